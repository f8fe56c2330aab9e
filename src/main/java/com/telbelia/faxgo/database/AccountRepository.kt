package com.telbelia.faxgo.database

import com.telbelia.faxgo.MyApplication
import com.telbelia.faxgo.database.entity.User

/** The signed-in account, i.e. MyApplication.CURRENT_USER; null before anyone has logged in. */
object AccountRepository {
    val currentUser: User?
        get() = try {
            MyApplication.CURRENT_USER
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
}
