package com.telbelia.faxgo.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.SPUtil

/**
 * Lets the user pick the app's language: 0 follows the system, 1 to 7 are the fixed languages.
 * The pick goes to the host activity, which sets the locale and restarts the screens.
 */
class SelectLanguageFragment : DialogFragment() {

    interface SelectLanguageListener {
        fun onDialogPositiveClick(language: Int, languageString: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val languages = resources.getStringArray(R.array.languages)
        var selected = languages.indexOf(SPUtil.get(requireContext(), "LANGUAGE_STRING", "") as String)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.text_language)
            .setSingleChoiceItems(languages, selected) { _, which -> selected = which }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Dismissed first: the activity recreates itself for the new language, and a
                // dialog still attached then would be saved and shown again.
                dismiss()
                if (selected >= 0) (activity as? SelectLanguageListener)?.onDialogPositiveClick(selected, languages[selected])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
