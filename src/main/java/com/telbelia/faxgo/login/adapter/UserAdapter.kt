/*
 * Binds User records to item_user rows, showing a short avatar title colored from the username,
 * the full username, and a type label that hides when the user has no email or phone.
 */
package com.telbelia.faxgo.login.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.CircleColorUtil
import com.telbelia.faxgo.common.utils.RegularUtils
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.ui.widget.RoundedLetterView

/**
 * 历史帐号管理
 */
class UserAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_user) {

    init {
        // Registering image_delete lets the adapter's child-click listener tell delete taps apart
        // from row clicks.
        addChildClickViewIds(R.id.image_delete)
    }

    override fun convert(holder: BaseViewHolder, item: User) {
        // A null username throws here, so every bound User must have one.
        val username = item.username!!
        holder.getView<RoundedLetterView>(R.id.text_rounded_username).run {
            // Chinese names show their last two characters, others their first two
            if (username.length > 2) {
                if (RegularUtils.hasChineseByReg(username)) {
                    this.setTitleText(username.substring(username.length - 2))
                } else {
                    this.setTitleText(username.substring(0, 2))
                }
            } else this.setTitleText(username)
            CircleColorUtil.setColorValue(username, this, this@UserAdapter.context)
        }
        holder.setText(R.id.text_username, username)
        // Both branches set visibility because recycled rows keep the state from their previous
        // item.
        if (TextUtils.isEmpty(item.email) && TextUtils.isEmpty(item.phone)) {
            holder.setGone(R.id.text_username_type, true)
        } else holder.setGone(R.id.text_username_type, false)
    }

}
