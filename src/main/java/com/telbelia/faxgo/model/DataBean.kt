/*
 * Holds user account fields; only number and email may be null.
 */
package com.telbelia.faxgo.model

data class DataBean(
     val number: String?,
     val code: String,
     val nickname: String,
     val password: String,
     val email: String?
)
