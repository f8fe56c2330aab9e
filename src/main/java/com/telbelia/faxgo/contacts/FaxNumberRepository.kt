/*
 * Wraps FaxNumberDao from the shared AppDatabase so screens can store, look up and remove fax
 * numbers by contact id, group id or number text. Each method forwards straight to the DAO, so
 * results, ordering and conflict handling come from there, and unlike the group repository no
 * current-user uid is added. Contact lookups exist both as LiveData for observing and as a plain
 * list for one-off reads.
 */
package com.telbelia.faxgo.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import com.telbelia.faxgo.contacts.dao.FaxNumber
import com.telbelia.faxgo.contacts.dao.FaxNumberContact
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.dao.FaxNumberDao

class FaxNumberRepository(application: Application) {

    private val faxNumberDao: FaxNumberDao = AppDatabase.getDatabase(application).faxNumberDao()

    fun insertOrReplaceFaxNumber(faxNumberList: MutableList<FaxNumber>): MutableList<Long> {
        return faxNumberDao.insertOrReplaceFaxNumberList(faxNumberList)
    }

    fun findFaxNumberListLiveData(contactId: Long): LiveData<MutableList<FaxNumber>> {
        return faxNumberDao.findFaxNumberListLiveData(contactId)
    }

    fun findFaxNumberList(contactId: Long): MutableList<FaxNumber> {
        return faxNumberDao.findFaxNumberList(contactId)
    }

    fun findFaxNumberListByGroupId(groupId: Long): LiveData<List<FaxNumberContact>> {
        return faxNumberDao.findFaxNumberByGroupId(groupId)
    }

    fun findFaxNumber(faxNumber: String, contactId: Long): MutableList<FaxNumber> {
        return faxNumberDao.findFaxNumber(faxNumber, contactId)
    }

    fun findFaxNumberByNumber(faxNumber: String): FaxNumber? {
        return faxNumberDao.findFaxNumberByNumber(faxNumber)
    }


    fun deleteFaxNumberList(faxNumberList: MutableList<FaxNumber>) {
        // An empty list skips the DAO call entirely, so nothing reaches the database when there is
        // nothing to delete.
        if (faxNumberList.isNotEmpty()) {
            faxNumberDao.deleteFaxNumberList(faxNumberList)
        }
    }

    suspend fun deleteAll() {
        faxNumberDao.deleteAll()
    }

}
