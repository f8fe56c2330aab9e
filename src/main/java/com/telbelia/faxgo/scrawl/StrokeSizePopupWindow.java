package com.telbelia.faxgo.scrawl;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.databinding.PopupStrokeSizeAdjustBinding;

/**
 * Bar with a seek bar for the stroke size (1..MAX_SIZE), shown just above an anchor view. Each
 * change by the user is reported to the listener.
 */
public class StrokeSizePopupWindow extends PopupWindow {

    public static final int MAX_SIZE = 30;

    private final PopupStrokeSizeAdjustBinding binding;

    public StrokeSizePopupWindow(Activity activity, OnChangeStrokeSizeListener listener) {
        super(activity);
        binding = PopupStrokeSizeAdjustBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.grayToolbar)));
        binding.seekStrokeSize.setMax(MAX_SIZE);
        binding.seekStrokeSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) listener.changeStrokeSize(Math.max(1, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setSeekbarProgress(int progress) {
        binding.seekStrokeSize.setProgress(Math.max(1, Math.min(MAX_SIZE, progress)));
    }

    /** Shows the bar across the screen with its bottom on the anchor's top. */
    public void showUp(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] - content.getMeasuredHeight());
    }

    public interface OnChangeStrokeSizeListener {
        void changeStrokeSize(int newStrokeSize);
    }
}
