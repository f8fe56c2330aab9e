// Stand-in for Android-PickerView (com.bigkoo.pickerview), a replacement for the project's runs and tests.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private CharSequence cancelText, submitText;
    private int option;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) { submitText = text; return this; }

    public OptionsPickerBuilder setCancelText(String text) { cancelText = text; return this; }

    public OptionsPickerBuilder setSelectOptions(int option) { this.option = option; return this; }

    public <T> OptionsPickerView<T> build() {
        // This stub takes no cancel listener, so cancel only dismisses; the library's builder
        // offers addOnCancelClickListener.
        return new OptionsPickerView<>(context, listener, option, cancelText, submitText, null);
    }
}
