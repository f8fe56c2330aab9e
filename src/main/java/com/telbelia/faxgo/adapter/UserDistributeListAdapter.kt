/*
 * Lists users with a check mark shown only for those marked isCheck, and getSelectedUserList
 * collects the usernames of the checked users in list order.
 */
package com.telbelia.faxgo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.bean.UserDistribute

class UserDistributeListAdapter : BaseQuickAdapter<UserDistribute, BaseViewHolder>(R.layout.item_user_distribute) {

    override fun convert(holder: BaseViewHolder, item: UserDistribute) {
        holder.setText(R.id.text_user_name, item.username)
            .setVisible(R.id.check_user, item.isCheck)

        addChildClickViewIds()
    }


    fun getSelectedUserList(): List<String> {

        val selectedUser = ArrayList<String>()

        this.data.forEach {
            if (it.isCheck) selectedUser.add(it.username)
        }

        return selectedUser
    }

}
