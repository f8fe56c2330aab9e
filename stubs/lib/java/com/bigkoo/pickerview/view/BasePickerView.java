// Stand-in for Android-PickerView (com.bigkoo.pickerview), a replacement for the project's runs and tests.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom dialog with a cancel / submit bar above a row of pickers. Cancel dismisses and runs the
 * cancel listener; submit reports the picked value and dismisses.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    /** Horizontal row the subclasses fill with their NumberPickers. */
    protected final LinearLayout content;

    protected BasePickerView(Context context, CharSequence cancelText, CharSequence submitText,
                             View.OnClickListener cancelListener) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(cancelText != null ? cancelText : context.getText(android.R.string.cancel));
        TextView submit = button(submitText != null ? submitText : context.getText(android.R.string.ok));
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) cancelListener.onClick(v);
        });
        submit.setOnClickListener(v -> {
            returnData(v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        root.addView(content, new LinearLayout.LayoutParams(-1, -2));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(CharSequence text) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextSize(16);
        t.setTextColor(Color.parseColor("#057DFF"));
        int p = Math.round(12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(p * 2, p, p * 2, p);
        return t;
    }

    /** Reports the current selection to the listener; v is the submit button. */
    protected abstract void returnData(View v);

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public boolean isShowing() { return dialog.isShowing(); }
}
