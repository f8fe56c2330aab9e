/*
 * Declares a view holder that adds nothing to BaseViewHolder.
 */
package com.telbelia.faxgo.main.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeviceMainHolder(view: View) : BaseViewHolder(view)
