/*
 * Mutable fax log entry. Ordering, equality and hashing all use faxLogDate alone, so hash sets
 * collapse entries with equal dates.
 */
package com.telbelia.faxgo.device.bean

class FaxLog : Comparable<FaxLog> {
    var faxLogDate: String = ""
    var shareFaxLogDate: String = ""
    var progress: Int = 0
    var productID = ""
    var check: Boolean = false
    var state: Int = 0
    var canDownload: Boolean = false
    var path: String = ""
    var parent: String = ""
    override fun compareTo(other: FaxLog): Int {
        // Comparison is lexicographic on the string. Dates sort correctly only if they share a
        // fixed-width format.
        return faxLogDate.compareTo(other.faxLogDate)
    }

    override fun equals(other: Any?): Boolean {
        if (other is FaxLog) {
            return faxLogDate == other.faxLogDate
        }
        // For any non-FaxLog argument this falls back to identity, which is false.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return faxLogDate.hashCode()
    }

    companion object {
        const val NONE = 0
        const val DOWNLOADING = 1
        const val DOWNLOADED = 2
    }
}
