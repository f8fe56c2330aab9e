/*
 * Manages contact groups in faxGroups. Member counts come from the faxNumberGroups join table, and
 * all lookups are scoped to a uid except the full wipe.
 */
package com.telbelia.faxgo.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.telbelia.faxgo.contacts.dao.FaxGroup
import com.telbelia.faxgo.contacts.dao.FaxGroupNumber

@Dao
interface FaxGroupDao {
    /**
     * IGNORE keeps the existing row on conflict, and Room then returns -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFaxGroup(faxGroup: FaxGroup): Long

    @Delete
    fun deleteFaxGroup(faxGroup: FaxGroup)

    @Delete
    fun batchDeleteFaxGroup(faxGroupList: List<FaxGroup>)

    @Update
    fun updateFaxGroup(faxGroup: FaxGroup)

    /**
     * Lookup by id. The overload below looks up by name and returns the first match if names
     * repeat.
     */
    @Transaction
    @Query("SELECT * FROM faxGroups WHERE id = :id AND uid = :userId")
    fun findFaxGroup(id: Long, userId: Long): FaxGroup?

    @Transaction
    @Query("SELECT * FROM faxGroups WHERE group_name = :groupName AND uid = :userId")
    fun findFaxGroup(groupName: String, userId: Long): FaxGroup?

    @Transaction
    @Query("SELECT faxGroups.id,faxGroups.uid,faxGroups.group_name,faxGroups.latest_modified_time,COUNT(faxNumberGroups.group_id) AS num " +
            "FROM faxGroups LEFT JOIN faxNumberGroups ON faxGroups.id = faxNumberGroups.group_id " +
            "WHERE faxGroups.uid =:userId GROUP BY faxGroups.id ORDER BY faxGroups.pin_top DESC,faxGroups.id DESC")
    /**
     * LEFT JOIN keeps groups with no members, giving num 0. Pinned groups sort first by pin_top,
     * then newer ids first.
     */
    fun findFaxGroupList(userId: Long): LiveData<List<FaxGroupNumber>>

    @Query("DELETE FROM faxGroups")
    suspend fun deleteAll()
}
