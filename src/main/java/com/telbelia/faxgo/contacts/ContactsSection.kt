/*
 * Holds one row of the contacts list, either a contact or a group, together with the key used for
 * sorting and indexing.
 */
package com.telbelia.faxgo.contacts

import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.contacts.dao.FaxGroupNumber

class ContactsSection {
    var faxContacts: FaxContactNumber? = null

    var faxGroup: FaxGroupNumber? = null

    /**
     * Empty keys read back as #.
     */
    var indexKey = ""
        get() = field.ifEmpty { "#" }

    var category = Category.CONTACTS

    enum class Category(category: String) {
        CONTACTS("Contacts"), ASTERISK("Asterisk"), GROUP("Group"), OTHER("Other")
    }
}
