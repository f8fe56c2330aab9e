package com.telbelia.faxgo.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.telbelia.faxgo.MyApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Preferences of the application context whose values are stored as text encrypted with
 * [AESUtil]; a value is read back as the type of the default passed to [get]
 * (`EncryptSPUtil["isLogin", false]`). Objects are stored as Base64 of their Java serialization.
 */
object EncryptSPUtil {

    private const val FILE_NAME = "secure_config"

    private val sp: SharedPreferences
        get() = MyApplication.sContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) {
        if (value == null) sp.edit().remove(key).apply()
        else sp.edit().putString(key, AESUtil.encryptAES(value.toString())).apply()
    }

    /** The stored value converted to the default's type, or the default when absent or not convertible. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T {
        val stored = sp.getString(key, null) ?: return default
        val text = AESUtil.decryptAES(stored)
        return when (default) {
            is Boolean -> text.toBooleanStrictOrNull() ?: default
            is Int -> text.toIntOrNull() ?: default
            is Long -> text.toLongOrNull() ?: default
            is Float -> text.toFloatOrNull() ?: default
            is Double -> text.toDoubleOrNull() ?: default
            else -> text
        } as T
    }

    /** Stores a Serializable (e.g. the logged-in user); anything else removes the key. */
    @JvmStatic
    fun putObject(key: String, value: Any?) {
        if (value !is Serializable) {
            sp.edit().remove(key).apply()
            return
        }
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
    }

    /** The stored object, or null when absent or no longer readable (e.g. its class changed). */
    @JvmStatic
    fun getObject(key: String): Any? {
        val text = get(key, "")
        if (text.isEmpty()) return null
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
        } catch (e: Exception) {
            null
        }
    }
}
