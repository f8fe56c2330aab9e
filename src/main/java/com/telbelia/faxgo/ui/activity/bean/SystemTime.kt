/*
 * Holds one date-time as eight Short fields and passes it between Android components as a
 * Parcelable. writeToParcel writes each field as an Int in a fixed order, and CREATOR reads them
 * back in that same order, narrowing each to Short. localTime and formatTime both build a
 * "year-month-day hour:minute:second" string. localTime then passes that string through
 * TimeUtils.getLocalTimeFromUTC.
 */
package com.telbelia.faxgo.ui.activity.bean

import android.os.Parcel
import android.os.Parcelable
import com.telbelia.faxgo.common.utils.TimeUtils

class SystemTime : Parcelable {
    var year: Short = 0
    var month: Short = 0
    var dayOfWeek: Short = 0
    var day: Short = 0
    var hour: Short = 0
    var minute: Short = 0
    var second: Short = 0
    var milliseconds: Short = 0

    /**
     * Every parameter defaults to 0, so SystemTime() gives an instance with all fields zero.
     */
    constructor(
        year: Short = 0,
        month: Short = 0,
        dayOfWeek: Short = 0,
        day: Short = 0,
        hour: Short = 0,
        minute: Short = 0,
        second: Short = 0,
        milliseconds: Short = 0
    ) {
        this.year = year
        this.month = month
        this.dayOfWeek = dayOfWeek
        this.day = day
        this.hour = hour
        this.minute = minute
        this.second = second
        this.milliseconds = milliseconds
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the argument order in createFromParcel, with dayOfWeek third
        // and milliseconds last, or fields come back swapped.
        parcel.writeInt(year.toInt())
        parcel.writeInt(month.toInt())
        parcel.writeInt(dayOfWeek.toInt())
        parcel.writeInt(day.toInt())
        parcel.writeInt(hour.toInt())
        parcel.writeInt(minute.toInt())
        parcel.writeInt(second.toInt())
        parcel.writeInt(milliseconds.toInt())
    }

    /**
     * Fields are not zero-padded, so month 3 gives "-3-" rather than "-03-"; dayOfWeek and
     * milliseconds are left out of the string.
     */
    val localTime: String get() {
        val utcTime =
            year.toString() + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second
        return TimeUtils.getLocalTimeFromUTC(utcTime)
    }

    /**
     * Returns the same string that localTime builds, without the TimeUtils step.
     */
    fun formatTime(): String {
        return year.toString() + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemTime> = object : Parcelable.Creator<SystemTime> {
            override fun createFromParcel(parcel: Parcel): SystemTime {
                // Each read value was written from a Short, so toShort restores it exactly.
                return SystemTime(
                    parcel.readInt().toShort(),
                    parcel.readInt().toShort(),
                    parcel.readInt().toShort(),
                    parcel.readInt().toShort(),
                    parcel.readInt().toShort(),
                    parcel.readInt().toShort(),
                    parcel.readInt().toShort(),
                    parcel.readInt().toShort()
                )
            }

            override fun newArray(size: Int): Array<SystemTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
