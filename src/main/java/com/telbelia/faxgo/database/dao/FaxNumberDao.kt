/*
 * Stores the fax numbers that belong to contacts, linked by contactId. Lookups run by number, by
 * contact, or by group through the faxNumberGroups join table. Most calls block, so callers run
 * them off the main thread, while the LiveData queries refresh when their tables change.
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
import com.telbelia.faxgo.contacts.dao.FaxNumber
import com.telbelia.faxgo.contacts.dao.FaxNumberContact

@Dao
interface FaxNumberDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFaxNumber(faxNumber: FaxNumber): Long

    /**
     * Returns a list because nothing here stops the same number being stored twice for one
     * contact.
     */
    @Query("SELECT * FROM faxNumbers WHERE contactNumber = :number AND contactId = :contactId")
    fun findFaxNumber(number: String, contactId: Long): MutableList<FaxNumber>

    @Query("SELECT * FROM faxNumbers WHERE contactId = :faxContactId")
    fun findFaxNumberList(faxContactId: Long): MutableList<FaxNumber>

    @Query("SELECT * FROM faxNumbers WHERE contactId = :faxContactId")
    fun findFaxNumberListLiveData(faxContactId: Long): LiveData<MutableList<FaxNumber>>

    /**
     * Returns the row ids in the order of the input list. Rows that conflict are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplaceFaxNumberList(faxNumberList: MutableList<FaxNumber>): MutableList<Long>

    @Update
    fun updateFaxNumberList(faxNumberList: MutableList<FaxNumber>)

    /**
     * Searches all contacts. If several rows hold this number, Room returns only the first.
     */
    @Transaction
    @Query("SELECT * FROM faxNumbers WHERE contactNumber = :number")
    fun findFaxNumberByNumber(number: String): FaxNumber?

    @Transaction
    @Query("SELECT faxNumbers.*,faxContacts.fullName FROM faxNumbers " + "JOIN faxContacts ON faxNumbers.contactId = faxContacts.id " + "WHERE faxNumbers.id IN (SELECT faxNumbers.id FROM faxNumberGroups " + "JOIN faxGroups ON faxNumberGroups.group_id = faxGroups.id " + "JOIN faxNumbers ON faxNumberGroups.number_id = faxNumbers.id " + "WHERE faxGroups.id = :groupId)")
    fun findFaxNumberByGroupId(groupId: Long): LiveData<List<FaxNumberContact>>

    /**
     * Rows are matched by primary key. Fields other than the key are not compared.
     */
    @Delete
    fun deleteFaxNumberList(faxNumberList: MutableList<FaxNumber>)

    /**
     * Clears numbers for every user.
     */
    @Query("DELETE FROM faxNumbers")
    suspend fun deleteAll()
}
