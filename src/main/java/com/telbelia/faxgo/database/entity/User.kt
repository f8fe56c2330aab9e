/*
 * User model for the account in use: login data, contact fields, a cloud id and a sync time,
 * serializable for passing between components.
 */
package com.telbelia.faxgo.database.entity

import java.io.Serializable

data class User constructor(
    var uid: Long = 0,
    var username: String? = "",
    var password: String? = "",
    var imageUrl: String? = "",
    var extensionNumber: String? = "",
    var permission: String? = "",
    var cloudId: Int = 0,
    var phone: String? = "",
    var email: String? = "",
    var asyncTime: Long = 0,
    var login: Boolean = false
): Serializable {
    //是否是云账号
    var cloudAccount: Boolean = false

    /**
     * Defaults to the "number" type string the device view model sends for phone logins. Like
     * cloudAccount, it sits outside the constructor, so data-class equals, hashCode, copy and
     * toString ignore it.
     */
    var loginType: String = "number"
}
