/*
 * Popup with one TimePicker that edits either a start or an end time of day, plus two labels
 * showing both times as H:MM. tag records which end the picker is editing. Tapping a label sets
 * tag and loads that end's stored values into the picker, and the picker's change callback writes
 * back into the matching fields and label. setTimeLimit seeds all four values, switches to 24-hour
 * mode and selects the start. OK reports the four values and Clear asks the listener to clear;
 * each closes the popup only when a listener is set.
 */
package com.telbelia.faxgo.ui.widget.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TimePicker;

import com.telbelia.faxgo.R;
import com.telbelia.faxgo.base.BasePopupWindow;
import com.telbelia.faxgo.databinding.PopupTimeLimitBinding;

public class TimeLimitPopupWindow extends BasePopupWindow<PopupTimeLimitBinding> implements View.OnClickListener{

    public interface OnTimeLimitSelectListener{
        void onTimeLimitSelect(int fromHours,int fromMinutes,int toHours,int toMinutes);
        void clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_time_limit;
    }

    @Override
    protected PopupTimeLimitBinding getViewBinding() {
        return PopupTimeLimitBinding.inflate(LayoutInflater.from(mContext));
    }

    private OnTimeLimitSelectListener timeLimitSelectListener;
    /**
     * Hours and minutes as last given by the picker or by setTimeLimit. All are 0 until one of
     * those sets them.
     */
    private int fromHourOfDays;
    private int fromMinutesOfHour;
    private int toHoursOfDays;
    private int toMinutesOfHour;
    private String AM_PM;


    // 0 while editing the start time, 1 while editing the end time
    private int tag=0;

    public TimeLimitPopupWindow(Context context) {
        this(context, null);
    }

    public TimeLimitPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor sets the size and wires the views; the other two pass null attrs and
     * style 0 down to it.
     */
    public TimeLimitPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        init();
    }

    private void init() {

        binding.timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Hours are not padded but minutes are: hour 7 and minute 5 give "7:05", and 14
                // and 30 give "14:30".
                String s=hourOfDay+":"+(minute<10?"0"+minute:minute);
                if (tag==0) {
                    fromHourOfDays = hourOfDay;
                    fromMinutesOfHour = minute;
                    binding.textTimePickStart.setText(s);
                }else {
                    toHoursOfDays = hourOfDay;
                    toMinutesOfHour = minute;
                    binding.textTimePickEnd.setText(s);
                }
            }
        });
        binding.textTimePickStart.setOnClickListener(this);
        binding.textTimePickEnd.setOnClickListener(this);

        binding.actionOk.setOnClickListener(this);
        binding.actionClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_time_pick_start:
                tag=0;
                // The minute is copied before setCurrentHour because moving the hour fires the
                // change callback with the picker's old minute. With tag already 0, that
                // overwrites fromMinutesOfHour. For example, with a start of 9:15 while the picker
                // shows an end of 17:45, the callback first stores 9:45, then setCurrentMinute(15)
                // restores 9:15.
                int startMinute=fromMinutesOfHour;
                binding.timePicker.setCurrentHour(fromHourOfDays);
                binding.timePicker.setCurrentMinute(startMinute);
                break;
            case R.id.text_time_pick_end:
                tag=1;
                // Same copy as for the start, so moving the hour cannot overwrite the stored end
                // minute.
                int endMinute=toMinutesOfHour;
                binding.timePicker.setCurrentHour(toHoursOfDays);
                binding.timePicker.setCurrentMinute(endMinute);
                break;
            case R.id.action_ok:
                // The values are reported as stored; nothing checks that the start comes before
                // the end.
                if (timeLimitSelectListener != null) {
                    timeLimitSelectListener.onTimeLimitSelect(fromHourOfDays, fromMinutesOfHour, toHoursOfDays, toMinutesOfHour);
                    dismiss();
                }
                break;
            case R.id.action_clear:
                if (timeLimitSelectListener != null) {
                    timeLimitSelectListener.clear();
                    dismiss();
                }
                break;
        }
    }

    public void setTimeLimitSelectListener(OnTimeLimitSelectListener timeLimitSelectListener) {
        this.timeLimitSelectListener = timeLimitSelectListener;
    }

    public void setTimeLimit(int fromHourOfDays,int fromMinutesOfHour,int toHoursOfDays,int toMinutesOfHour){
        this.fromHourOfDays = fromHourOfDays;
        this.fromMinutesOfHour = fromMinutesOfHour;
        this.toHoursOfDays = toHoursOfDays;
        this.toMinutesOfHour = toMinutesOfHour;

        // 24-hour mode matches the labels, which show hours from 0 to 23.
        binding.timePicker.setIs24HourView(true);
        // tag is reset to 0 before the picker moves, so its change callbacks update the start
        // fields. The parameters, not the fields, are read afterwards, so those callbacks cannot
        // change the start label set below.
        tag=0;
        binding.timePicker.setCurrentHour(fromHourOfDays);
        binding.timePicker.setCurrentMinute(fromMinutesOfHour);

        String s=fromHourOfDays+":"+(fromMinutesOfHour<10?"0"+fromMinutesOfHour:fromMinutesOfHour);
        binding.textTimePickStart.setText(s);

        s=toHoursOfDays+":"+(toMinutesOfHour<10?"0"+toMinutesOfHour:toMinutesOfHour);
        binding.textTimePickEnd.setText(s);
    }
}
