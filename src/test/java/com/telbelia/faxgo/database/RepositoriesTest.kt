/*
 * Tests the repositories and DAO layers directly. This covers Room-style repositories for faxes
 * and contacts, the upgrade of a version-15 greenDAO database file, and feedback rows stored
 * through FeedbackDaoUtil. LiveData results are read through the await helper, which pumps the
 * main looper. Tests that need a clean database call Fixture.freshDatabases first.
 */
package com.telbelia.faxgo.database

import androidx.lifecycle.LiveData
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.bean.Feedback
import com.telbelia.faxgo.common.utils.db.FeedbackDaoUtil
import com.telbelia.faxgo.contacts.ContactRepository
import com.telbelia.faxgo.contacts.FaxGroupRepository
import com.telbelia.faxgo.contacts.FaxNumberRepository
import com.telbelia.faxgo.contacts.JoinNumberToGroupRepository
import com.telbelia.faxgo.contacts.dao.FaxContacts
import com.telbelia.faxgo.contacts.dao.FaxGroup
import com.telbelia.faxgo.contacts.dao.FaxNumber
import com.telbelia.faxgo.contacts.dao.JoinNumberToGroup
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxFile
import com.telbelia.faxgo.greendao.DaoMaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.greendao.database.StandardDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    /**
     * Shared application context used to build every repository.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Registers a permanent observer and idles the main looper up to 100 times, sleeping 20 ms
     * between rounds (about 2 s). It returns the first non-null value seen. An empty list counts
     * as a value, so the isEmpty check after the delete still works. The observer is never
     * removed.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (value != null) return value!!
            Thread.sleep(20)
        }
        error("no value")
    }

    @Test
    fun faxesAndTheirFilesAreStoredQueriedAndDeleted() = runBlocking {
        val user = Fixture.signIn()
        val files = FaxFileRepository(app)
        val faxes = FaxRepository(app)
        // insertFaxFile returns the new row id as a Long; Fax takes it as an Int.
        val fileId = files.insertFaxFile(FaxFile(fileName = "1001", filePath = "/f/1001.tif", totalPage = 2))
        val ids = faxes.insertFax(listOf(Fax(userId = user.uid.toInt(), faxFileId = fileId.toInt(), star = true, taskId = 1001)))
        assertEquals(2, files.findFaxFileById(fileId)!!.totalPage)
        // Only the starred fax with taskId 1001 is expected among this user's starred faxes.
        assertEquals(listOf(1001), faxes.findStarFaxes(user.uid).await().map { it.taskId })

        // Deletion works from a Fax holding just the stored id and the user id.
        faxes.deleteFax(Fax(id = ids[0], userId = user.uid.toInt()))
        assertTrue(faxes.findStarFaxes(user.uid).await().isEmpty())
    }

    @Test
    fun contactsNumbersAndGroupsAreStoredJoinedAndDeleted() = runBlocking(Dispatchers.IO) {
        val user = Fixture.signIn()
        val contacts = ContactRepository(app)
        val numbers = FaxNumberRepository(app)
        val groups = FaxGroupRepository(app)
        val joins = JoinNumberToGroupRepository(app)
        val contactId = contacts.insertContact(FaxContacts(name = "Bob", userId = user.uid))
        // Both numbers point at the same contact. The returned ids come back in list order and are
        // used to join the first number to the group.
        val numberIds = numbers.insertOrReplaceFaxNumber(mutableListOf(
            FaxNumber(number = "5551234", contactsId = contactId), FaxNumber(number = "5555678", contactsId = contactId)))
        val groupId = groups.insertFaxGroup(FaxGroup(userId = user.uid, groupName = "Office"))
        joins.insertNumberToGroup(mutableListOf(JoinNumberToGroup(numberId = numberIds[0], groupId = groupId)))

        // The numbers are sorted because the query's row order is not relied on.
        assertEquals(listOf("5551234", "5555678"), numbers.findFaxNumberList(contactId).map { it.number }.sorted())
        assertEquals("Office", groups.findFaxGroup(groupId)!!.groupName)
        assertEquals(groupId, joins.findNumberToGroup(numberIds[0], groupId)!!.groupId)

        // Rows are deleted in this order: the join, then the numbers, then the contact. Each
        // delete is then checked on its own.
        joins.batchDeleteNumberToGroup(mutableListOf(joins.findEntityByNumberId(numberIds[0])!!))
        numbers.deleteFaxNumberList(numbers.findFaxNumberList(contactId))
        contacts.deleteContact(contacts.findContact(contactId)!!)
        assertNull(joins.findNumberToGroup(numberIds[0], groupId))
        assertTrue(numbers.findFaxNumberList(contactId).isEmpty())
        assertNull(contacts.findContact(contactId))
    }

    /** The version-15 (greenDAO) file is upgraded in place: a contact stored without a company stays readable. */
    @Test
    fun aVersion15ContactWithoutACompanyIsReadableAfterTheUpgrade() = runBlocking(Dispatchers.IO) {
        // Deleting the file after the reset forces the version-15 file to be rebuilt from scratch.
        Fixture.freshDatabases()
        app.deleteDatabase("telbelia.db")
        app.openOrCreateDatabase("telbelia.db", 0, null).use { db ->
            DaoMaster.createAllTables(StandardDatabase(db), false)
            db.execSQL("ALTER TABLE DEVICE ADD COLUMN INTERNET_PORT INTEGER NOT NULL DEFAULT 0") // version 15 had it, greenDAO's class here not
            // Contact 7 for user 1 is stored with COMPANY set to NULL, the case the upgrade must
            // keep readable.
            db.execSQL("INSERT INTO FAX_CONTACTS (_id, FAMILY_NAME, NAME, COMPANY, SORT_KEY, REMARKS, IS_ASTERISK, DISPLAY_NAME, USER_ID)" +
                " VALUES (7, 'B', 'Bob', NULL, 'B', '', 0, 'Bob', 1)")
            // Stamping version 15 makes the following AppDatabase.getDatabase open this file as a
            // version-15 database to be upgraded.
            db.version = 15
        }
        // The contact is looked up by its id 7 and user id 1, the values inserted above. The NULL
        // company must read back as "".
        val contact = AppDatabase.getDatabase(app).faxContactsDao().findContact(7, 1)!!
        assertEquals("Bob" to "", contact.name to contact.company)
    }

    @Test
    fun feedbackRowsGoThroughTheGreenDaoSession() {
        Fixture.freshDatabases()
        // The two rows are saved through the greenDAO session in the order first, then second.
        FeedbackDaoUtil.saveFeedback(Feedback("first", "", 1, "1000", 0))
        FeedbackDaoUtil.saveFeedback(Feedback("second", "", 2, "2000", 0))
        // findAllFeedbacks returns them in the reverse of their save order.
        assertEquals(listOf("second", "first"), FeedbackDaoUtil.findAllFeedbacks().map { it.content })
    }
}
