/*
 * Forwards contact inserts, updates and deletes to FaxContactsDao from the shared AppDatabase. It
 * passes MyApplication.CURRENT_USER.uid along with every lookup, so CURRENT_USER must be set
 * before any find call.
 */
package com.telbelia.faxgo.contacts

import android.app.Application
import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.contacts.dao.FaxContacts
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.dao.FaxContactsDao

class ContactRepository(application: Application) {

    private val contactsDao: FaxContactsDao

    init {
        val db = AppDatabase.getDatabase(application)
        contactsDao = db.faxContactsDao()
    }

    fun insertContact(faxContacts: FaxContacts) = contactsDao.insertContact(faxContacts)

    fun deleteContact(faxContacts: FaxContacts) = contactsDao.deleteContact(faxContacts)

    fun batchDeleteContact(faxContacts: List<FaxContacts>) = contactsDao.batchDeleteContact(faxContacts)

    //查找当前用户的所有联系人
    fun findContacts() = contactsDao.findContacts(MyApplication.CURRENT_USER.uid)

    /**
     * ContactDetailsViewModel observes this result through switchMap, so the DAO returns a
     * LiveData keyed by contact id and user uid.
     */
    fun findFaxContactNumber(id: Long) = contactsDao.findContactNumber(id,MyApplication.CURRENT_USER.uid)

    fun findContact(id: Long) = contactsDao.findContact(id,MyApplication.CURRENT_USER.uid)

    fun updateContact(faxContacts: FaxContacts) = contactsDao.updateContact(faxContacts)
}
