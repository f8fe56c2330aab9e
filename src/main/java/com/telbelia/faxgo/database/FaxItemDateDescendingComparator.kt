/*
 * Passing the second item first to compareValues reverses natural order, so later localTime values
 * sort ahead.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.ui.activity.bean.CFaxItem

/** 传真列表按 dateTime.localTime 降序。 */
class FaxItemDateDescendingComparator : Comparator<CFaxItem> {
    override fun compare(first: CFaxItem, second: CFaxItem): Int {
        return compareValues(second.dateTime.localTime, first.dateTime.localTime)
    }
}
