/*
 * Gives Room access to the faxContacts table, scoped by uid. Contacts are written through blocking
 * calls, and the LiveData reads return each contact together with its numbers through the
 * FaxContactNumber relation.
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
import com.telbelia.faxgo.contacts.dao.FaxContactNumber
import com.telbelia.faxgo.contacts.dao.FaxContacts

@Dao
interface FaxContactsDao {
    /**
     * Returns the row id of the inserted contact. On a key conflict the old row is replaced, not
     * merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContact(faxContacts: FaxContacts): Long

    @Update
    fun updateContact(contacts: FaxContacts)

    @Delete
    fun deleteContact(faxContacts: FaxContacts)

    @Query("SELECT * FROM faxContacts WHERE id = :id AND uid = :userId")
    fun findContact(id: Long, userId: Long): FaxContacts?

    @Delete
    fun batchDeleteContact(faxContacts: List<FaxContacts>)

    @Transaction
    @Query("SELECT * FROM faxContacts WHERE uid = :userId ORDER BY fullName DESC")
    fun findContacts(userId: Long): LiveData<List<FaxContactNumber>>

    @Transaction
    @Query("SELECT * FROM faxContacts WHERE id = :id AND uid = :userId ORDER BY fullName DESC")
    fun findContactNumber(id: Long, userId: Long): LiveData<FaxContactNumber>
}
