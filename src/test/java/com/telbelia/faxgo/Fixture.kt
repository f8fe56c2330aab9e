package com.telbelia.faxgo

import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.database.UserRepository
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.User
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import standin.StandIn
import java.nio.file.Files

/**
 * What the tests start from: the stand-in device and cloud on a fresh data folder, a signed-in
 * local user as the login screen leaves it, and the stand-in bound as the manual bind does it.
 */
object Fixture {

    /** The address the app's fixed hosts point at (faxgo.host); the stand-in listens there. */
    val host: String = System.getProperty("faxgo.host") ?: "127.0.0.1"

    fun standIn(): StandIn = StandIn.start(Files.createTempDirectory("standin"), StandIn.Options().host(host).verbose(false))

    /** Consent given and a local user logged in, with the session the login screen stores. */
    fun signIn(name: String = "alice", password: String = "secret"): User = runBlocking {
        freshSingletons()
        EncryptSPUtil.put("showPrivacyUserDialog", true)
        val user = UserRepository(RuntimeEnvironment.getApplication())
            .insertLocalUser(User(username = name, password = password)).toList().last().isSuccess!!
        MyApplication.CURRENT_USER = user
        EncryptSPUtil.put("encryptusername", name)
        EncryptSPUtil.put("isLogin", true)
        EncryptSPUtil.putObject("USER", user)
        user
    }

    /** The stand-in's device bound by its address with its admin account, through DeviceRepository.addDevice. */
    fun bindDevice(user: String = "admin", password: String = "admin"): Device = runBlocking {
        DeviceRepository(RuntimeEnvironment.getApplication())
            .addDevice(Device(localIP = host, deviceName = user, devicePassword = password)).toList().last()
            .isSuccess ?: error("the stand-in could not be bound")
    }

    /** Each test gets a fresh app, but the app's singletons outlive it (same class loader): drop them. */
    private fun freshSingletons() {
        for ((cls, field) in listOf(AppDatabase::class.java to "instance", DeviceManageRepository::class.java to "INSTANCE")) {
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }
}
