/*
 * Posts the given text as a JSON request body through FaxGoNetwork.pushDevices. It emits SUCCESS
 * when the result code is 0 and FAILED for any other code.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.network.FaxGoNetwork
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType
import okhttp3.RequestBody

private suspend fun FlowCollector<String>.pushDevice(content: String) {
    val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), content)

    val result = FaxGoNetwork.pushDevices(body)
    if (result.code == 0) {
        emit("SUCCESS")
    } else {
        emit("FAILED")
    }
}
