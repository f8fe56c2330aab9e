/*
 * Suspends while feeding viewModel.refresh into a RefreshStateCollector for this fragment.
 */
package com.telbelia.faxgo.main.ui

internal suspend fun ReceivedFaxFragment.collectRefresh() {
    viewModel.refresh.collect(RefreshStateCollector(this))
}
