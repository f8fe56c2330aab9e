/*
 * Checks local account creation through UserRepository. A new user comes back from the insert flow
 * with the password stored in a form that differs from the input but that AESUtil.decryptAES turns
 * back into it. The same row is readable by username through userDao. A second insert with the
 * same username ends in an error state with no success value.
 */
package com.telbelia.faxgo.database

import org.robolectric.RuntimeEnvironment
import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.common.utils.AESUtil
import com.telbelia.faxgo.database.entity.User
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    /**
     * The also block resets the databases before the repository is built. Being a property
     * initializer, it runs once per test instance.
     */
    private val repository = UserRepository(RuntimeEnvironment.getApplication().also { Fixture.freshDatabases() })

    @Test
    fun localAccountIsStoredEncryptedAndANameIsTakenOnce() = runBlocking {
        val states = repository.insertLocalUser(User(username = "alice", password = "secret")).toList()
        // The last state of the flow carries the stored User; !! fails the test if that state is
        // not a success.
        val stored = states.last().isSuccess!!
        assertNull(states.last().isError)
        assertNotEquals("secret", stored.password)
        assertEquals("secret", AESUtil.decryptAES(stored.password))
        assertEquals(stored.uid, AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).userDao().findUserByUsername("alice")!!.uid)

        // A different password does not matter: the name alone is refused.
        val again = repository.insertLocalUser(User(username = "alice", password = "other")).toList().last()
        assertNull(again.isSuccess)
        assertNotEquals(null, again.isError)
    }
}
