// Stand-in for material-dialogs (com.afollestad.materialdialogs), a replacement for the project's runs and tests.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An android.app.AlertDialog whose title and buttons are the platform ones and whose body holds,
 * top to bottom, the content text, progress, text input, item list / RecyclerView and custom view.
 * Button clicks run the input / single-choice callback (positive), onPositive/onNegative, onAny,
 * then dismiss when autoDismiss is on (the default).
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback { void onClick(MaterialDialog dialog, DialogAction which); }

    public interface InputCallback { void onInput(MaterialDialog dialog, CharSequence input); }

    /** Return true to accept the choice (with no positive button the dialog then auto-dismisses). */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private final Builder b;
    private final TextView contentView;
    private ProgressBar progressBar;
    private TextView progressText;
    private EditText input;
    private TextView inputCounter;
    private ListView listView;
    private RecyclerView recyclerView;
    private int selected;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        b = builder;
        Context c = b.context;
        if (b.title != null) setTitle(b.title);
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside != null ? b.canceledOnTouchOutside : b.cancelable);

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(12), dp(20), dp(4));
        contentView = new TextView(c);
        contentView.setTextSize(16);
        if (b.contentColor != null) contentView.setTextColor(b.contentColor);
        setContent(b.content);
        if (b.progressMax != null) {
            if (b.progressIndeterminate) {
                LinearLayout row = new LinearLayout(c);
                row.setGravity(Gravity.CENTER_VERTICAL);
                progressBar = new ProgressBar(c);
                progressBar.setIndeterminate(true);
                row.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));
                contentView.setPadding(dp(16), 0, 0, 0);
                row.addView(contentView, new LinearLayout.LayoutParams(0, -2, 1));
                root.addView(row, new LinearLayout.LayoutParams(-1, -2));
            } else {
                root.addView(contentView, new LinearLayout.LayoutParams(-1, -2));
                progressBar = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setIndeterminate(false);
                progressBar.setMax(b.progressMax);
                root.addView(progressBar, new LinearLayout.LayoutParams(-1, -2));
                if (b.showMinMax) {
                    progressText = new TextView(c);
                    progressText.setGravity(Gravity.END);
                    root.addView(progressText, new LinearLayout.LayoutParams(-1, -2));
                    updateProgressText();
                }
            }
        } else {
            root.addView(contentView, new LinearLayout.LayoutParams(-1, -2));
        }
        if (b.inputCallback != null) {
            input = new EditText(c);
            input.setHint(b.inputHint);
            if (b.inputType != -1) {
                input.setInputType(b.inputType);
                if ((b.inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
            if (b.inputPrefill != null) {
                input.setText(b.inputPrefill);
                input.setSelection(input.length());
            }
            root.addView(input, new LinearLayout.LayoutParams(-1, -2));
            if (b.inputMax > 0) {
                inputCounter = new TextView(c);
                inputCounter.setGravity(Gravity.END);
                root.addView(inputCounter, new LinearLayout.LayoutParams(-1, -2));
            }
            input.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int st, int cn, int af) { }
                @Override public void onTextChanged(CharSequence s, int st, int bf, int cn) { }
                @Override public void afterTextChanged(Editable s) { checkInputRange(); }
            });
        }
        if (b.items != null) {
            selected = b.selectedIndex;
            listView = new ListView(c);
            listView.setChoiceMode(b.singleChoiceCallback != null ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
            int layout = b.singleChoiceCallback != null ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1;
            listView.setAdapter(new ArrayAdapter<CharSequence>(c, layout, b.items) {
                @Override public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    if (b.choiceWidgetColor != null && v instanceof CheckedTextView) {
                        ((CheckedTextView) v).setCheckMarkTintList(b.choiceWidgetColor);
                    }
                    return v;
                }
            });
            if (selected >= 0 && selected < b.items.size()) listView.setItemChecked(selected, true);
            listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(view, position));
            root.addView(listView, new LinearLayout.LayoutParams(-1, -2));
        }
        if (b.adapter != null) {
            recyclerView = new RecyclerView(c);
            recyclerView.setLayoutManager(b.layoutManager);
            recyclerView.setAdapter(b.adapter);
            root.addView(recyclerView, new LinearLayout.LayoutParams(-1, -2));
        }
        if (b.customView != null) {
            View custom = b.customView;
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(c);
                scroll.addView(custom, new ViewGroup.LayoutParams(-1, -2));
                custom = scroll;
            } else if (custom.getLayoutParams() == null) {
                custom.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            }
            root.addView(custom);
        }
        setView(root);
        if (b.positiveText != null) setButton(BUTTON_POSITIVE, b.positiveText, (DialogInterface.OnClickListener) null);
        if (b.negativeText != null) setButton(BUTTON_NEGATIVE, b.negativeText, (DialogInterface.OnClickListener) null);
        if (b.neutralText != null) setButton(BUTTON_NEUTRAL, b.neutralText, (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (DialogAction a : DialogAction.values()) {
            Button button = getButton(which(a));
            if (button != null) button.setOnClickListener(v -> onButton(a));
        }
        checkInputRange();
    }

    private static int which(DialogAction a) {
        return a == DialogAction.POSITIVE ? BUTTON_POSITIVE : a == DialogAction.NEGATIVE ? BUTTON_NEGATIVE : BUTTON_NEUTRAL;
    }

    private void onButton(DialogAction a) {
        if (a == DialogAction.POSITIVE) {
            if (b.inputCallback != null) b.inputCallback.onInput(this, input.getText());
            if (b.singleChoiceCallback != null && selected >= 0 && selected < b.items.size()) {
                b.singleChoiceCallback.onSelection(this, itemView(selected), selected, b.items.get(selected));
            }
            if (b.onPositive != null) b.onPositive.onClick(this, a);
        } else if (a == DialogAction.NEGATIVE && b.onNegative != null) {
            b.onNegative.onClick(this, a);
        }
        if (b.onAny != null) b.onAny.onClick(this, a);
        if (b.autoDismiss) dismiss();
    }

    private void onItemClicked(View view, int position) {
        if (b.singleChoiceCallback == null) return;
        if (b.positiveText != null) {
            selected = position;
            return;
        }
        if (b.singleChoiceCallback.onSelection(this, view, position, b.items.get(position))) {
            selected = position;
            if (b.autoDismiss) dismiss();
        } else if (selected >= 0) {
            listView.setItemChecked(selected, true);
        } else {
            listView.clearChoices();
        }
    }

    private View itemView(int position) {
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    private void checkInputRange() {
        if (input == null) return;
        int len = input.length();
        boolean ok = len >= b.inputMin && (b.inputMax <= 0 || len <= b.inputMax);
        if (inputCounter != null) {
            inputCounter.setText(len + "/" + b.inputMax);
            if (ok) inputCounter.setTextColor(contentView.getCurrentTextColor());
            else inputCounter.setTextColor(b.inputErrorColor);
        }
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) positive.setEnabled(ok);
    }

    private void updateProgressText() {
        if (progressText != null) progressText.setText(progressBar.getProgress() + "/" + progressBar.getMax());
    }

    private int dp(int v) {
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }

    /** The real button of the action; creates the dialog's views first if needed. */
    public final Button getActionButton(DialogAction which) {
        // create() builds the AlertDialog's views so that getButton can return the platform Button
        // for the action. The library's own method returns its own button class, not an
        // android.widget.Button.
        create();
        return getButton(which(which));
    }

    public final void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
    }

    public final void incrementProgress(int by) {
        if (progressBar == null) return;
        progressBar.incrementProgressBy(by);
        updateProgressText();
    }

    public final RecyclerView getRecyclerView() {
        // Only the adapter() path fills this. Lists given through items() go into a ListView here,
        // so a dialog with items only returns null. The library draws items in its RecyclerView
        // and returns that one.
        return recyclerView;
    }

    public static class Builder {
        protected final Context context;
        CharSequence title, content, positiveText, negativeText, neutralText, inputHint, inputPrefill;
        Integer contentColor, progressMax;
        boolean progressIndeterminate, showMinMax, wrapInScrollView, cancelable = true, autoDismiss = true;
        Boolean canceledOnTouchOutside;
        List<CharSequence> items;
        int selectedIndex = -1, inputType = -1, inputMin, inputMax, inputErrorColor;
        ListCallbackSingleChoice singleChoiceCallback;
        InputCallback inputCallback;
        RecyclerView.Adapter<?> adapter;
        RecyclerView.LayoutManager layoutManager;
        View customView;
        ColorStateList choiceWidgetColor;
        SingleButtonCallback onPositive, onNegative, onAny;

        public Builder(Context context) { this.context = context; }

        public Builder title(int titleRes) { title = context.getText(titleRes); return this; }

        public Builder content(int contentRes) { content = context.getText(contentRes); return this; }

        public Builder content(CharSequence content) { this.content = content; return this; }

        public Builder contentColor(int color) { contentColor = color; return this; }

        public Builder positiveText(int res) { positiveText = context.getText(res); return this; }

        public Builder negativeText(int res) { negativeText = context.getText(res); return this; }

        public Builder neutralText(int res) { neutralText = context.getText(res); return this; }

        public Builder items(Collection<?> collection) {
            items = new ArrayList<>();
            for (Object o : collection) items.add(String.valueOf(o));
            return this;
        }

        public Builder items(CharSequence... array) { items = new ArrayList<>(Arrays.asList(array)); return this; }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        public Builder choiceWidgetColor(ColorStateList color) { choiceWidgetColor = color; return this; }

        /** Text input; without a positive text the positive button reads "OK". */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            if (positiveText == null) positiveText = context.getText(android.R.string.ok);
            return this;
        }

        public Builder inputType(int type) { inputType = type; return this; }

        /** Positive is disabled while the input length is outside [min, max]; the counter turns errorColorRes. */
        public Builder inputRangeRes(int minLength, int maxLength, int errorColorRes) {
            inputMin = minLength;
            inputMax = maxLength;
            inputErrorColor = ContextCompat.getColor(context, errorColorRes);
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            return customView(LayoutInflater.from(context).inflate(layoutRes, new LinearLayout(context), false), wrapInScrollView);
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) { return progress(indeterminate, max, false); }

        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            progressIndeterminate = indeterminate;
            progressMax = max;
            this.showMinMax = showMinMax;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder canceledOnTouchOutside(boolean canceled) { canceledOnTouchOutside = canceled; return this; }

        public Builder autoDismiss(boolean dismiss) { autoDismiss = dismiss; return this; }

        public Builder onPositive(SingleButtonCallback callback) { onPositive = callback; return this; }

        public Builder onNegative(SingleButtonCallback callback) { onNegative = callback; return this; }

        public Builder onAny(SingleButtonCallback callback) { onAny = callback; return this; }

        public MaterialDialog build() { return new MaterialDialog(this); }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
