package com.telbelia.faxgo.account.ui

import com.telbelia.faxgo.network.FaxGoNetwork
import kotlinx.coroutines.runBlocking
import standin.StandIn

/** A cloud account made on the stand-in through the app's own requests: code, check, then name and password. */
fun cloudAccount(standIn: StandIn, email: String, nickname: String, password: String) = runBlocking {
    FaxGoNetwork.getVerifyCode(hashMapOf("type" to "email", "email" to email))
    FaxGoNetwork.verifyCode(hashMapOf("type" to "email", "email" to email, "code" to standIn.lastVerificationCode()))
    check(FaxGoNetwork.updateUserInfo(hashMapOf("type" to "email", "email" to email, "nickname" to nickname, "password" to password)).code == 0)
}
