// Stand-in for Android-PickerView (com.bigkoo.pickerview), a replacement for the project's runs and tests.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Called on submit with the picked index (options2/options3 are 0: one column only); v is the submit button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
