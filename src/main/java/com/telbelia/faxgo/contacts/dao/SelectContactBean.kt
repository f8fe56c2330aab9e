/*
 * Holds selected groups, contacts and numbers; the number set removes duplicates by number and
 * belongGroup and keeps insertion order.
 */
package com.telbelia.faxgo.contacts.dao

class SelectContactBean {
    var faxGroupList = ArrayList<FaxGroupNumber>()
    var faxContactList = ArrayList<FaxContactNumber>()
    var faxNumberList: MutableSet<FaxNumberContact> = LinkedHashSet()
}
