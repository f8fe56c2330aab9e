package com.telbelia.faxgo.callback.loadsir

import com.kingja.loadsir.callback.Callback
import com.telbelia.faxgo.R

/**
 * Shown by LoadSir while a page loads; the view is layout_loading.
 */
class LoadingCallback : Callback() {
    override fun onCreateView() = R.layout.layout_loading
}
