/*
 * Forwards insert, lookup by id and delete-all for fax files to the DAO taken from AppDatabase, as
 * suspend calls.
 */
package com.telbelia.faxgo.database

import android.app.Application

import com.telbelia.faxgo.database.dao.FaxFileDao
import com.telbelia.faxgo.database.entity.FaxFile

class FaxFileRepository(application: Application) {

    private val faxFileDao: FaxFileDao =
        AppDatabase.getDatabase(application)
            .faxFileDao()

    /**
     * Returns the Long that the DAO's insert gives back for this row.
     */
    suspend fun insertFaxFile(faxFile: FaxFile): Long {
        return faxFileDao.insert(faxFile)
    }

    suspend fun findFaxFileById(id: Long): FaxFile? {
        return faxFileDao.findFaxFileById(id)
    }

    suspend fun deleteAll() {
        return faxFileDao.deleteAll()
    }
}
