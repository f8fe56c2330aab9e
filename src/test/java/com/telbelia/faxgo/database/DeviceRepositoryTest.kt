/*
 * Exercises DeviceRepository against a running StandIn. A bind by address with a wrong password is
 * collected as a flow of states and must end in an error with no success. Fixture.bindDevice then
 * binds for real, and the stored row is read back by id to check its productID and owner.
 */
package com.telbelia.faxgo.database

import com.telbelia.faxgo.Fixture
import com.telbelia.faxgo.database.entity.Device
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceRepositoryTest {

    @Test
    fun bindingByAddressStoresTheDeviceAndAWrongPasswordIsRefused() {
        // use closes the StandIn when the block ends, including after a failed assert.
        Fixture.standIn().use { standIn ->
            val user = Fixture.signIn()
            val repository = DeviceRepository(RuntimeEnvironment.getApplication())
            val refused = runBlocking {
                // toList gathers every emitted state; only the last one decides the outcome.
                repository.addDevice(Device(localIP = "127.0.0.1", deviceName = "admin", devicePassword = "wrong")).toList().last()
            }
            assertNull(refused.isSuccess)
            assertNotNull(refused.isError)

            val device = Fixture.bindDevice()
            assertEquals(standIn.serverId(), device.productID)
            // findDeviceById reads the row back from the database, not from the value that
            // bindDevice returned.
            assertEquals(device.productID, runBlocking { repository.findDeviceById(device.id) }!!.productID)
            assertEquals(user.uid, device.userId)
        }
    }
}
