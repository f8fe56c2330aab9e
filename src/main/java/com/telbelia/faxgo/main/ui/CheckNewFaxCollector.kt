/*
 * Turns each state from the new-fax check into UI changes on the received-fax fragment. A loading
 * state shows the sync banner with its progress. A success state hides that banner and reschedules
 * the fragment's handler task. A batch of 1 to 29 faxes also shows a count banner, merges the
 * faxes into the adapter's list and starts their file downloads. Loading and success are checked
 * separately, not as alternatives, so one value can drive both.
 */
package com.telbelia.faxgo.main.ui

import android.view.View

import com.telbelia.faxgo.R
import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact
import com.telbelia.faxgo.main.DownFaxInfoUiState

import kotlinx.coroutines.flow.FlowCollector

internal class CheckNewFaxCollector(
    private val f: ReceivedFaxFragment
) : FlowCollector<DownFaxInfoUiState<List<FaxesWithDeviceAndContact>>> {
    override suspend fun emit(value: DownFaxInfoUiState<List<FaxesWithDeviceAndContact>>) {
        if (value.isLoading) {
            // progress must be non-null and hold text, a comma, then an integer; a missing comma
            // or a non-integer second part throws here. For "abc,4" the banner reads "[abc] "
            // followed by the sync string formatted with 4.
            val progress = value.progress!!.split(",")
            val downloadPage = progress[1].toInt()
            val progressInfo = progress[0]
            with(f.binding) {
                layoutTipsLoadingFax.visibility = View.VISIBLE
                textTipsLoadingFax.text = "[$progressInfo] " + String.format(
                    f.resources.getString(R.string.tips_synchronizing_fax),
                    downloadPage
                )
            }
        }
        value.isSuccess?.let {
            // Every success, even an empty batch, posts f.task again after 30 seconds, replacing
            // a post still pending.
            f.binding.layoutTipsLoadingFax.visibility = View.GONE
            //设置一次自动刷新
            f.handler.removeCallbacks(f.task)
            f.handler.postDelayed(f.task, 30000L)
            if (it.isNotEmpty()) {
                // A batch of 30 or more skips the count banner, the merge and the downloads; only
                // reacquire runs.
                if (it.size >= 30) {
                    f.viewModel.reacquire()
                } else {
                    f.binding.textReceivedNewFax.visibility = View.VISIBLE
                    f.binding.textReceivedNewFax.text = String.format(
                        f.resources.getString(R.string.tips_received_new_fax),
                        it.size
                    )
                    // An empty list takes the whole batch in its given order, with no time or
                    // device check.
                    if (f.receivedFaxAdapter.data.isEmpty()) {
                        f.receivedFaxAdapter.addData(it)
                    } else {
                        // Each insert grows the list, so later faxes of the batch are compared
                        // against those already placed.
                        for (faxesWithDeviceAndContact in it) {
                            // Insert before the first entry it compares against, then stop scanning
                            for (index in 0..f.receivedFaxAdapter.data.size) {
                                // The index past the last row takes a fax that no entry compares
                                // true against. The break keeps each fax from being added more
                                // than once.
                                if (index == f.receivedFaxAdapter.data.size || TimeUtils.compareTime(
                                        faxesWithDeviceAndContact.receiveTime,
                                        f.receivedFaxAdapter.data[index].receiveTime
                                    )
                                ) {
                                    // With no device set, a fax goes in at the first index that
                                    // qualifies.
                                    if (f.viewModel.mDevice == null) {
                                        f.receivedFaxAdapter.addData(index, faxesWithDeviceAndContact)
                                        break
                                    }
                                    // With a device set, a fax of another productID fails at every
                                    // index, including the last, so it stays out of the list. It
                                    // is still passed to downloadFaxFileList below, which gets the
                                    // whole batch.
                                    if (faxesWithDeviceAndContact.productID == f.viewModel.mDevice!!.productID) {
                                        f.receivedFaxAdapter.addData(index, faxesWithDeviceAndContact)
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // 启动下载 faxDocument 的任务
                    f.viewModel.downloadFaxFileList(it)
                }
            }
        }
    }
}
