package com.telbelia.faxgo.callback.loadsir

import com.kingja.loadsir.callback.Callback
import com.telbelia.faxgo.R

/**
 * Shown by LoadSir when a page's request timed out; the view is layout_timeout.
 */
class TimeoutCallback : Callback() {
    override fun onCreateView() = R.layout.layout_timeout
}
