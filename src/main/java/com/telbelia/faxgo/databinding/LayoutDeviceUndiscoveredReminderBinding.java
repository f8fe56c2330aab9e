/*
 * Binds layout_device_undiscovered_reminder, a LinearLayout root with no looked-up children. bind
 * casts the root once and stores it both as rootView and as undiscoveredReminder, so the public
 * field and getRoot return the same view.
 */
package com.telbelia.faxgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telbelia.faxgo.R;

public final class LayoutDeviceUndiscoveredReminderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout undiscoveredReminder;

    private LayoutDeviceUndiscoveredReminderBinding(LinearLayout rootView, LinearLayout undiscoveredReminder) {
        this.rootView = rootView;
        this.undiscoveredReminder = undiscoveredReminder;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutDeviceUndiscoveredReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDeviceUndiscoveredReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_device_undiscovered_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDeviceUndiscoveredReminderBinding bind(View rootView) {
        // The explicit check gives a null root a NullPointerException with the message rootView.
        // No findViewById call would fail first here, and a cast of null alone does not throw.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout linearLayout = (LinearLayout) rootView;
        return new LayoutDeviceUndiscoveredReminderBinding((LinearLayout) rootView, linearLayout);
    }
}
