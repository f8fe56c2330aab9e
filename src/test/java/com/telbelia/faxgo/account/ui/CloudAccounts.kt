package com.telbelia.faxgo.account.ui

import com.telbelia.faxgo.network.FaxGoNetwork
import kotlinx.coroutines.runBlocking
import standin.StandIn

/** A cloud account made on the stand-in through the app's own requests: code, check, then name and password. */
fun cloudAccount(standIn: StandIn, account: String, nickname: String, password: String, type: String = "email") = runBlocking {
    FaxGoNetwork.getVerifyCode(hashMapOf("type" to type, type to account))
    FaxGoNetwork.verifyCode(hashMapOf("type" to type, type to account, "code" to standIn.lastVerificationCode()))
    check(FaxGoNetwork.updateUserInfo(hashMapOf("type" to type, type to account, "nickname" to nickname, "password" to password)).code == 0)
}
