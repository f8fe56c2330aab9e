/*
 * Keeps an editable list of fax recipients, one row per FaxNumberContact with number and name
 * fields. Each bind hooks TextWatchers that write typed text straight into that row's contact in
 * the adapter data; getRecipientData reads the list back without numberless rows, and
 * setRecipientData appends new contacts to those.
 */
package com.telbelia.faxgo.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.contacts.dao.FaxNumberContact

class FaxRecipientAdapter : BaseQuickAdapter<FaxNumberContact, BaseViewHolder>(R.layout.item_add_fax_recipients){

    init {
        // Taps on the directory and delete buttons go to the adapter's child click listener.
        addChildClickViewIds(R.id.ib_directories, R.id.deleteRecipients)
    }

    companion object {
        private const val FAX_NUMBER = 11
        private const val FAX_RECIPIENT = 12
    }


    override fun convert(holder: BaseViewHolder, item: FaxNumberContact) {

            // A recycled view still carries the watcher from its last binding, kept in a view tag;
            // removing it first stops the setText calls below and later typing from overwriting
            // the previous row's contact.
            holder.getView<EditText>(R.id.et_faxNumber).let { v -> (v.getTag(R.id.et_faxNumber) as? TextWatcher)?.let { v.removeTextChangedListener(it) } }
            holder.getView<EditText>(R.id.et_recipient).let { v -> (v.getTag(R.id.et_recipient) as? TextWatcher)?.let { v.removeTextChangedListener(it) } }
            holder.setText(R.id.tv_faxSequence,(holder.adapterPosition + 1).toString())
                .setText(R.id.et_faxNumber, item.number)
                .setText(R.id.et_recipient, item.belonger)
                .setVisible(R.id.deleteRecipients, holder.adapterPosition > 0)
            val etFaxNumber = holder.getView<EditText>(R.id.et_faxNumber)
            val etRecipients = holder.getView<EditText>(R.id.et_recipient)
            // Storing the watcher in the tag lets the next bind of this holder remove it.
            etFaxNumber.addTextChangedListener(MyTextWatcher(data[holder.adapterPosition], FAX_NUMBER).also { etFaxNumber.setTag(R.id.et_faxNumber, it) })
            etRecipients.addTextChangedListener(MyTextWatcher(data[holder.adapterPosition], FAX_RECIPIENT).also { etRecipients.setTag(R.id.et_recipient, it) })
    }

    fun getRecipientData(): ArrayList<FaxNumberContact> {
        val faxContacts = ArrayList<FaxNumberContact>()
        this.data.forEach {
            val number = it.number
            val receiver = it.belonger
            // Rows whose number is null or empty are skipped; an empty name is kept.
            if (!TextUtils.isEmpty(number)) {
                faxContacts.add(
                    FaxNumberContact(number = number, belonger = receiver)
                )
            }
        }
        return faxContacts
    }

    /**
     * Numberless rows are dropped before the new contacts go at the end, so rows [A, empty] plus
     * [B] become [A, B].
     */
    fun setRecipientData(faxNumberContacts: List<FaxNumberContact>) {
        val recipientData = this.getRecipientData()
        recipientData.addAll(faxNumberContacts)
        setList(recipientData)
    }


    class MyTextWatcher(private val faxNumberContact: FaxNumberContact, val type:Int) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
        {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            resetData(faxNumberContact, type, s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}

        private fun resetData(faxNumberContact: FaxNumberContact, type: Int, str: String){
            when (type) {
                FAX_NUMBER -> faxNumberContact.number = str
                FAX_RECIPIENT -> faxNumberContact.belonger = str
            }
        }

    }
}
