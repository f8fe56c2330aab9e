/*
 * Binds each recipient row to a text label and shows the check mark only for the contact whose
 * check flag is set.
 */
package com.telbelia.faxgo.faxcover

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.contacts.dao.FaxNumberContact

class RecipientListAdapter : BaseQuickAdapter<FaxNumberContact, BaseViewHolder>(R.layout.item_fax_cover_recipient) {
    override fun convert(holder: BaseViewHolder, item: FaxNumberContact) {
        holder.setText(
            R.id.text_recipient,
            if (!TextUtils.isEmpty(item.belonger) && !TextUtils.isEmpty(item.number)) {
                item.belonger + "<" + item.number + ">"
            } else if (TextUtils.isEmpty(item.belonger) && !TextUtils.isEmpty(item.number)) {
                item.number
            } else {
                item.belonger
            }
        ).setVisible(R.id.check_user,item.check)
    }
}
