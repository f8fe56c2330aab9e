/*
 * Holds a server reply: a status code, a message and one DataBean payload.
 */
package com.telbelia.faxgo.model

data class AccountResponse (
    val code: Int,
    val msg: String,
    val data: DataBean
)
