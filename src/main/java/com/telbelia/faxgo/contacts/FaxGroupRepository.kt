/*
 * Gives callers one entry point to fax-group storage by wrapping the FaxGroupDao taken from the
 * shared AppDatabase. Methods that list or look up groups add the signed-in user's uid from
 * MyApplication.CURRENT_USER, while insert, update and delete pass the group objects through
 * unchanged. Only insertFaxGroup and deleteAll are suspend functions; the rest run on whatever
 * thread calls them.
 */
package com.telbelia.faxgo.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.contacts.dao.FaxGroup
import com.telbelia.faxgo.contacts.dao.FaxGroupNumber
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.dao.FaxGroupDao

class FaxGroupRepository(application: Application) {

    private val faxNumberGroupDao: FaxGroupDao = AppDatabase.getDatabase(application).faxGroupDao()

    suspend fun insertFaxGroup(faxGroup: FaxGroup): Long {
        return faxNumberGroupDao.insertFaxGroup(faxGroup)
    }

    fun findFaxGroupList(): LiveData<List<FaxGroupNumber>> {
        return faxNumberGroupDao.findFaxGroupList(MyApplication.CURRENT_USER.uid)
    }

    fun findFaxGroup(id: Long): FaxGroup? {
        return faxNumberGroupDao.findFaxGroup(id, MyApplication.CURRENT_USER.uid)
    }

    /**
     * Overload of the id lookup above; both are scoped to the current user's uid, and the nullable
     * result lets callers handle a missing group.
     */
    fun findFaxGroup(groupName: String): FaxGroup? {
        return faxNumberGroupDao.findFaxGroup(groupName, MyApplication.CURRENT_USER.uid)
    }

    fun updateFaxGroup(faxGroup: FaxGroup) {
        faxNumberGroupDao.updateFaxGroup(faxGroup)
    }

    fun deleteFaxGroup(faxGroup: FaxGroup) {
        faxNumberGroupDao.deleteFaxGroup(faxGroup)
    }

    fun batchDeleteFaxGroup(faxGroupList: List<FaxGroup>) {
        faxNumberGroupDao.batchDeleteFaxGroup(faxGroupList)
    }

    suspend fun deleteAll() {
        faxNumberGroupDao.deleteAll()
    }
}
