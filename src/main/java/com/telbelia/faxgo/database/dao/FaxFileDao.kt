/*
 * Inserts fax file rows and reads them back by id, plus a full wipe.
 */
package com.telbelia.faxgo.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.telbelia.faxgo.database.entity.FaxFile

@Dao
interface FaxFileDao {
    @Insert
    suspend fun insert(faxFile: FaxFile): Long

    @Query("SELECT * FROM faxFiles where id = :id")
    suspend fun findFaxFileById(id: Long): FaxFile?

    @Query("DELETE FROM faxFiles")
    suspend fun deleteAll()
}
