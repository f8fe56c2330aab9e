/*
 * Room table linking a number id to a group id, one row per membership, with groupId indexed.
 */
package com.telbelia.faxgo.contacts.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class JoinNumberToGroup(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var numberId: Long = 0,
    @ColumnInfo(index = true) var groupId: Long = 0
)
