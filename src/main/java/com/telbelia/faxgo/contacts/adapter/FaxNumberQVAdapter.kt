/*
 * Renders editable fax number rows whose typed text is written back into the adapter's data list.
 * Each row's TextWatcher is kept as a view tag, so it can be detached when the holder is rebound.
 */
package com.telbelia.faxgo.contacts.adapter

import android.text.Editable
import android.text.TextWatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.contacts.dao.FaxNumber
import com.rengwuxian.materialedittext.MaterialEditText

class FaxNumberQVAdapter : BaseQuickAdapter<FaxNumber, BaseViewHolder>(R.layout.item_add_fax_number) {

    init {
        addChildClickViewIds(R.id.ib_reduce, R.id.tv_description)
    }

    override fun convert(holder: BaseViewHolder, item: FaxNumber) {
        val etNumber = holder.getView<MaterialEditText>(R.id.et_number)
        (etNumber.getTag(R.id.et_number) as? TextWatcher)?.let { etNumber.removeTextChangedListener(it) }
        holder.setText(R.id.et_number, item.number)
            .setText(R.id.tv_description, item.description)
            .setGone(R.id.ib_reduce, holder.layoutPosition < 1)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Write the edited number back into the item at this holder's position
            override fun afterTextChanged(s: Editable?) {
                data[holder.adapterPosition].number = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        }
        etNumber.addTextChangedListener(watcher)
        // The next convert for this holder reads this tag back to detach the watcher.
        etNumber.setTag(R.id.et_number, watcher)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

}
