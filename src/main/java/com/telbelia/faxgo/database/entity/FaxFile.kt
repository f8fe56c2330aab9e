/*
 * Plain data holder for a fax file's name, path, content and total pages.
 */
package com.telbelia.faxgo.database.entity

data class FaxFile(
    val id: Long = 0,
    var fileName: String? = "",
    var filePath: String? = "",
    var fileContent: String? = "",
    var totalPage: Int = 0
)
