/*
 * Supplies the layout_empty view that LoadSir shows for an empty state.
 */
package com.telbelia.faxgo.callback.loadsir

import com.telbelia.faxgo.R
import com.kingja.loadsir.callback.Callback

class EmptyCallback : Callback() {
    override fun onCreateView() = R.layout.layout_empty
}
