/*
 * Binds each FaxGroup to a row of the simple contact layout, showing the group name as text and as
 * a coloured letter badge.
 */
package com.telbelia.faxgo.contacts.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.ConvertUtil
import com.telbelia.faxgo.contacts.dao.FaxGroup
import com.telbelia.faxgo.ui.widget.RoundedLetterView

/**
 * Description: 分组列表Adapter
 */
class FaxGroupAdapter :  BaseQuickAdapter<FaxGroup, BaseViewHolder>(R.layout.item_contacts_simple_info) {

    override fun convert(holder: BaseViewHolder, item: FaxGroup) {
        val view = holder.getView<RoundedLetterView>(R.id.rlv_icon)
        // The badge title is ConvertUtil.getGroupName of the name, or an empty string when that
        // returns null.
        view.setTitleText(ConvertUtil.getGroupName(item?.groupName) ?: "")
        view.setBackgroundColor(CircleColorUtil.getColorValue(view.context, item?.groupName))
        holder.setText(R.id.tv_name, item.groupName)
    }

}
