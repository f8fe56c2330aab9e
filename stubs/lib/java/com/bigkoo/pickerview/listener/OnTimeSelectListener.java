// Stand-in for Android-PickerView (com.bigkoo.pickerview), a replacement for the project's runs and tests.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called on submit with the picked time; v is the submit button. */
    void onTimeSelect(Date date, View v);
}
