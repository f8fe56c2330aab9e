/*
 * Writes and reads the faxNumberGroups join rows that link a number_id to a group_id.
 */
package com.telbelia.faxgo.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.telbelia.faxgo.contacts.dao.JoinNumberToGroup

@Dao
interface JoinNumberToGroupDao {
    /**
     * Default ABORT conflict handling, so a duplicate key makes the whole batch fail.
     */
    @Insert
    fun insertJoinNumber(joinNumberToGroupList: List<JoinNumberToGroup>): List<Long>

    @Delete
    fun batchDeleteJoinNumberToGroup(joinNumberToGroupList: MutableList<JoinNumberToGroup>)

    @Delete
    fun deleteJoinNumberToGroup(joinNumberToGroup: JoinNumberToGroup)

    /**
     * Arguments are numberId then groupId, but they are bound by name, so the order in the query
     * text does not matter.
     */
    @Query("SELECT * FROM faxNumberGroups WHERE group_id =:groupId AND number_id =:numberId")
    fun findJoinNumber(numberId: Long, groupId: Long): JoinNumberToGroup?

    @Query("DELETE FROM faxNumberGroups")
    suspend fun deleteAll()

    /**
     * Returns a single row even when the number belongs to several groups.
     */
    @Query("SELECT * FROM faxNumberGroups WHERE number_id = :numberId")
    fun findEntityByNumberId(numberId: Long): JoinNumberToGroup?
}
