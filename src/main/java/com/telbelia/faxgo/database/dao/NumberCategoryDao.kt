/*
 * Holds the number categories, which are read as an observable list and written one at a time.
 */
package com.telbelia.faxgo.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telbelia.faxgo.contacts.dao.NumberCategory

@Dao
interface NumberCategoryDao {
    @Query("SELECT * FROM numberCategories")
    fun findAllNumberCategory(): LiveData<List<NumberCategory>>

    /**
     * Replaces an existing category that has the same key and returns its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNumberCategory(numberCategory: NumberCategory): Long

    @Query("DELETE FROM numberCategories")
    suspend fun deleteAll()
}
