/*
 * Fax draft data: version, cover path, recipient fax-and-name pairs, pages.
 */
package com.telbelia.faxgo.faxcover

class Draft {
    var version = 0
    var faxCoverPath = ""
    var recipients: List<Recipient>? = null
    var faxPages: List<String>? = null

    class Recipient(var fax: String = "", var name: String = "")
}
