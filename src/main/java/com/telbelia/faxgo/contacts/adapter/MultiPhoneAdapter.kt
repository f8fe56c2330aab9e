/*
 * Lists phone entries with optional checkboxes and records checked rows in a SparseBooleanArray
 * keyed by adapter position. Callers toggle rows through setCheckBoxState, read the count or the
 * checked contacts, and save or restore the state with getCheckStates and setCheckStates.
 */
package com.telbelia.faxgo.contacts.adapter

import android.util.SparseBooleanArray
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.contacts.dao.FaxNumberContact

class MultiPhoneAdapter(
    data: MutableList<FaxNumberContact>,
    private val showCheckBox: Boolean
) : BaseQuickAdapter<FaxNumberContact, BaseViewHolder>(
    R.layout.item_multi_phone,
    data
) {

    /**
     * A position missing from this array counts as unchecked, and each key is a position, not an
     * item.
     */
    private var checkStateSpareArray = SparseBooleanArray()


    override fun convert(holder: BaseViewHolder, item: FaxNumberContact) {
        holder.setText(R.id.text_company_name_number, item.detail)
            .setText(R.id.tv_describe, item.description)
            .setGone(R.id.cb_checkBox, !showCheckBox)
        mangeCheckBox(holder)
    }

    private fun mangeCheckBox(helper: BaseViewHolder) {
        val checkBox = helper.getView<CheckBox>(R.id.cb_checkBox)
        val adapterPosition = helper.adapterPosition
        // Set on every bind, because a recycled view would otherwise keep another row's check
        // mark.
        checkBox.isChecked = checkStateSpareArray.get(adapterPosition, false)


    }

    fun setCheckBoxState(checkBox: CheckBox, position: Int) {
        checkBox.isChecked = !checkBox.isChecked
        // Unchecking stores false instead of removing the key, so both counting methods test each
        // value.
        checkStateSpareArray.put(position, checkBox.isChecked)
    }

    fun getCheckedSize(): Int {
        val sparseBooleanArray = checkStateSpareArray
        val size = sparseBooleanArray.size()
        var checknum = 0
        for (i in 0 until size) {
            val position = sparseBooleanArray.keyAt(i)
            val value = sparseBooleanArray.valueAt(i)
            if (value) {
                checknum++
            }
        }
        return checknum
    }

    fun getCheckedFaxNumberContact(): ArrayList<FaxNumberContact> {
        val listContacts = arrayListOf<FaxNumberContact>()
        val sparseBooleanArray = checkStateSpareArray

        val size = sparseBooleanArray.size()
        for (i in 0 until size) {
            val position = sparseBooleanArray.keyAt(i)
            val value = sparseBooleanArray.valueAt(i)

            if (value) {
                // Keys index data directly, so the result depends on the current item order.
                val result = data[position]
                listContacts.add(result)
            }
        }

        return listContacts
    }

    fun getCheckStates(): SparseBooleanArray {
        return checkStateSpareArray
    }

    fun setCheckStates(checkStates: SparseBooleanArray?) {
        if (checkStates != null) {
            // The passed array itself becomes the state, and every row is rebound to show it. A
            // null argument leaves the state unchanged.
            checkStateSpareArray = checkStates
            notifyDataSetChanged()
        }
    }

}
