/*
 * Supplies the layout_error view that LoadSir shows for an error state.
 */
package com.telbelia.faxgo.callback.loadsir

import com.telbelia.faxgo.R
import com.kingja.loadsir.callback.Callback

class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_error
}
