// Stand-in for the iOS-style dialog library (com.adorkable.iosdialog), a replacement for the project's runs and tests.
package com.adorkable.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet listing the added items, each in its colour, above a Cancel row. Tapping an item
 * dismisses the sheet and calls its listener with the item's 1-based position in adding order.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) { this.name = name; }

        public String getName() { return name; }
    }

    public interface OnSheetItemClickListener { void onClick(int which); }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;

    public ActionSheetDialog(Context context) { this.context = context; }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int m = dp(8);
        root.setPadding(m, m, m, m);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackground(card());
        root.addView(itemLayout, new LinearLayout.LayoutParams(-1, -2));
        TextView cancel = row(context.getText(android.R.string.cancel), SheetItemColor.Blue);
        cancel.setBackground(card());
        cancel.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, dp(48));
        lp.topMargin = m;
        root.addView(cancel, lp);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        final int which = itemLayout.getChildCount() + 1;
        TextView item = row(name, color == null ? SheetItemColor.Blue : color);
        item.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(which);
        });
        itemLayout.addView(item, new LinearLayout.LayoutParams(-1, dp(48)));
        return this;
    }

    public void show() { dialog.show(); }

    private TextView row(CharSequence text, SheetItemColor color) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextSize(18);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(Color.parseColor(color.getName()));
        return t;
    }

    private GradientDrawable card() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        d.setCornerRadius(dp(10));
        return d;
    }

    private int dp(int v) { return Math.round(v * context.getResources().getDisplayMetrics().density); }
}
