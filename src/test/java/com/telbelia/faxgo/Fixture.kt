package com.telbelia.faxgo

import com.telbelia.faxgo.common.utils.EncryptSPUtil
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.DeviceManageRepository
import com.telbelia.faxgo.database.DeviceRepository
import com.telbelia.faxgo.greendao.helper.DaoManager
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

    /**
     * Each test has a new application and data folder, but the app keeps its databases in
     * process-wide singletons (and screens of earlier tests stay on the event bus): drop them so
     * that this test opens its own.
     */
    fun freshDatabases() {
        val singletons = listOf(AppDatabase::class.java to "instance", DaoManager::class.java to "instance",
            DeviceManageRepository::class.java to "INSTANCE", Repository::class.java to "INSTANCE",
            org.greenrobot.eventbus.EventBus::class.java to "defaultInstance")
        for ((owner, field) in singletons) {
            val singleton = owner.getDeclaredField(field).apply { isAccessible = true }
            (singleton.get(null) as? AppDatabase)?.close()
            singleton.set(null, null)
        }
    }

    /** Consent given and a local user logged in, with the session the login screen stores. */
    fun signIn(name: String = "alice", password: String = "secret"): User = runBlocking {
        freshDatabases()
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

}
