package com.telbelia.faxgo.bean

/** A device user that a fax can be distributed to, and whether it is ticked. */
class UserDistribute {
    var username: String = ""
    var isCheck: Boolean = false
}
