/*
 * Room table of named categories whose ids are supplied by the caller, not generated.
 */
package com.telbelia.faxgo.contacts.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NumberCategory(
    @PrimaryKey(autoGenerate = false) var id: Long = 0,
    var name: String = "",
    var isDeprecated: Boolean = false
)
