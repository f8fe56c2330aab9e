/*
 * Suspends while feeding viewModel.checkNewFax into a CheckNewFaxCollector for this fragment.
 */
package com.telbelia.faxgo.main.ui

internal suspend fun ReceivedFaxFragment.collectCheckNewFax() {
    viewModel.checkNewFax.collect(CheckNewFaxCollector(this))
}
