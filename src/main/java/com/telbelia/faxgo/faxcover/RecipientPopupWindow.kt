package com.telbelia.faxgo.faxcover

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.telbelia.faxgo.R
import com.telbelia.faxgo.base.BasePopupWindow
import com.telbelia.faxgo.databinding.PopupFaxCoverRecipientBinding

/**
 * Dropdown list of the cover's recipients. Row taps are handled by the caller through the
 * adapter's item click listener, which also dismisses the popup.
 */
class RecipientPopupWindow(context: Context, recipientListAdapter: RecipientListAdapter) :
    BasePopupWindow<PopupFaxCoverRecipientBinding>(context) {

    init {
        binding.listRecipient.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = recipientListAdapter
        }
    }

    override fun getViewBinding(): PopupFaxCoverRecipientBinding =
        PopupFaxCoverRecipientBinding.inflate(LayoutInflater.from(mContext))

    override fun getLayoutId() = R.layout.popup_fax_cover_recipient
}
