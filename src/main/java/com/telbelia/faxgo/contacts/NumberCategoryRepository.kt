/*
 * Wraps the number-category DAO and supplies the built-in descriptions that are shown alongside
 * the stored categories. numberCategoryList is queried once, when the repository is created.
 */
package com.telbelia.faxgo.contacts

import android.app.Application
import android.content.Context
import com.telbelia.faxgo.R
import com.telbelia.faxgo.contacts.dao.NumberCategory
import com.telbelia.faxgo.database.AppDatabase
import com.telbelia.faxgo.database.dao.NumberCategoryDao
import java.util.LinkedHashMap

class NumberCategoryRepository(private val application: Application) {

    companion object {
        private const val DESC_FAX = "fax"
    }

    private val numberCategoryDao: NumberCategoryDao = AppDatabase.getDatabase(application).numberCategoryDao()
    val numberCategoryList = numberCategoryDao.findAllNumberCategory()

    /**
     * LinkedHashMap keeps insertion order, so built-in labels appear in the order they are put
     * here; it holds one entry, keyed "fax".
     */
    fun getSystemDescMap(context: Context): LinkedHashMap<String, String> {
        val systemDescMap = LinkedHashMap<String, String>()
        systemDescMap.put(DESC_FAX, context.getString(R.string.desc_fax))

        return systemDescMap
    }

    /**
     * Not suspend, so it runs on the caller's thread, which is IO when called from
     * ModifyContactViewModel.
     */
    fun insertNumberCategory(numberCategory: NumberCategory) {
        numberCategoryDao.insertNumberCategory(numberCategory)
    }

    suspend fun deleteAll() {
        numberCategoryDao.deleteAll()
    }
}
