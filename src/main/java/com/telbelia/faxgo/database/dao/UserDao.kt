/*
 * Reads and writes rows in the users table. Rows with uid -1 are the ones matched by
 * findUserByPhoneOrEmail and findLocalUserByUsername.
 */
package com.telbelia.faxgo.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.telbelia.faxgo.database.entity.User
import com.telbelia.faxgo.database.entity.UserWithDevices

@Dao
interface UserDao {

    /**
     * Replaces any conflicting user row and returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: User): Long

    /**
     * Returns how many rows were updated, which is 0 when no row has this user's key.
     */
    @Update
    suspend fun updateUser(user: User): Int

    @Delete
    suspend fun deleteUser(user: User)

    @Query("SELECT * FROM users")
    fun findAll(): LiveData<List<User>>

    /**
     * Returns null when no user has this uid.
     */
    @Query("SELECT * FROM users WHERE uid = :uid")
    suspend fun findUserByID(uid: Long): User?

    @Query("SELECT * FROM users WHERE username = :username AND password = :password")
    suspend fun findUserByUsernameAndPassword(username: String, password: String): User?

    @Query("SELECT * FROM users WHERE (phone = :phoneOrEmail OR email = :phoneOrEmail) AND uid = -1")
    suspend fun findUserByPhoneOrEmail(phoneOrEmail: String): User?

    @Query("SELECT * FROM users WHERE username = :username")
    suspend fun findUserByUsername(username: String): User?

    @Query("SELECT * FROM users WHERE username = :username AND uid = -1")
    suspend fun findLocalUserByUsername(username: String): User?

    @Query("DELETE FROM users")
    suspend fun deleteAll()

    /**
     * Blocking read that loads every user with their devices in one transaction, so it must run
     * off the main thread.
     */
    @Transaction
    @Query("SELECT * FROM users")
    fun getUsersWithDevices(): List<UserWithDevices>
}
