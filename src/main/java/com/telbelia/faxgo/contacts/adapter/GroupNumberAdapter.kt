/*
 * Binds recipient contacts into rows that show the number, a display name built from company and
 * belonger, and a letter badge coloured from those fields.
 */
package com.telbelia.faxgo.contacts.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.ui.widget.RoundedLetterView

/**
 * Description: 收件人列表Adapter
 */
class GroupNumberAdapter :
    BaseQuickAdapter<FaxNumberContact, BaseViewHolder>(R.layout.item_group_number_info) {

    override fun convert(holder: BaseViewHolder, item: FaxNumberContact) {
        var name: String? = ""
        var shortName = ""
        // Company wins. With both fields set, the name is "company belonger" and the badge uses
        // the company's short name. With only belonger set, both the name and the badge use it.
        // With neither set, the name and the badge text stay empty.
        if (!item.company.isNullOrEmpty()) {
            shortName = ConvertUtil.getShortName(item.company)
            name = if (item.belonger.isNullOrEmpty()) {
                item.company
            } else {
                "${item.company} ${item.belonger}"
            }
        } else if (!item.belonger.isNullOrEmpty()) {
            shortName = ConvertUtil.getShortName(item.belonger)
            name = item.belonger
        }

        val view = holder.getView<RoundedLetterView>(R.id.rlv_icon)
        view.setTitleText(shortName)
        CircleColorUtil.setColorValue(item.company + item.belonger, view, view.context)
        holder.setText(R.id.tv_number, item.number)
            .setText(R.id.tv_name, name)
    }

}
