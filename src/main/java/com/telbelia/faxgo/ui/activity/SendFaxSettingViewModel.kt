/*
 * Holds the send-settings choices for SendFaxSettingActivity: the list selection indexes, the
 * daily enable window, and option lists filled once in init from localized strings. The activity
 * reads and writes these fields directly.
 */
package com.telbelia.faxgo.ui.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.telbelia.faxgo.R

class SendFaxSettingViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * 默认9:00
     */
    var fromHourOfDays: Int = 9
    var fromMinutesOfHour: Int = 0

    /**
     * 默认18:00
     */
    var toHoursOfDays: Int = 18
    var toMinutesOfHour: Int = 0

    /**
     * Index 1 selects the second priority entry, text_default, and quality index 0 selects
     * text_normal; the activity adds 1 to each when it builds the config.
     */
    var  priorityIndex  : Int = 1
    var  qualityIndex   : Int = 0

    val  priorities    : MutableList<String> = ArrayList<String>()
    val  qualities     : MutableList<String> = ArrayList<String>()
    /**
     * Stored as strings so the picker's displayed text can be found directly with indexOf.
     */
    val  maxDialogAttempt: MutableList<String> = ArrayList<String>()

    init {
        priorities.add(application.resources.getString(R.string.text_low))
        priorities.add(application.resources.getString(R.string.text_default))
        priorities.add(application.resources.getString(R.string.text_high))
        priorities.add(application.resources.getString(R.string.text_critical))

        qualities.add(application.resources.getString(R.string.text_normal))
        qualities.add(application.resources.getString(R.string.text_fine))

        maxDialogAttempt.add("1")
        maxDialogAttempt.add("2")
        maxDialogAttempt.add("3")
        maxDialogAttempt.add("4")
        maxDialogAttempt.add("5")
        maxDialogAttempt.add("6")
        maxDialogAttempt.add("7")
        maxDialogAttempt.add("8")
        maxDialogAttempt.add("9")
    }
}
