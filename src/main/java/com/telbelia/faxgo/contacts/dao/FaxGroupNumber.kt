/*
 * Plain data holder pairing a user's group name with nullable string fields for numbers,
 * descriptions, ids, companies and names.
 */
package com.telbelia.faxgo.contacts.dao

data class FaxGroupNumber(
        var id: Long = 0L,
        var userId: Long = 0L,
        var groupName: String = "",
        var numbers: String? = "",
        var descriptions: String? = "",
        var ids: String? = "",
        var companys: String? = "",
        var names: String? = "",
        var belongGroup: Boolean = true
)
