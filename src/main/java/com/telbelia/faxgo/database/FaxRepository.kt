/*
 * Routes every fax read and write to the fax DAO taken from AppDatabase. Writes are suspend
 * functions. Reads come back as a PagingSource for paged lists, as LiveData for observed lists, as
 * plain lists for direct queries, or as a LiveData of Result for the unread count. Most reads are
 * scoped by a user id, and some also by a device id.
 */
package com.telbelia.faxgo.database

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.PagingSource

import com.telbelia.faxgo.database.dao.FaxDao
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact

import kotlinx.coroutines.Dispatchers

class FaxRepository(application: Application) {

    private val faxDao: FaxDao =
        AppDatabase.getDatabase(application)
            .faxDao()

    suspend fun insertFax(faxList: List<Fax>): LongArray {
        return faxDao.insertFax(faxList)
    }

    suspend fun updateFax(fax: Fax) {
        faxDao.updateFax(fax)
    }

    suspend fun updateFax(faxList: List<Fax>) {
        faxDao.updateFax(faxList)
    }

    suspend fun deleteFax(fax: Fax) {
        faxDao.deleteFax(fax)
    }

    suspend fun deleteFax(faxList: List<Fax>) {
        faxDao.deleteFax(faxList)
    }

    suspend fun deleteAll() {
        faxDao.deleteAll()
    }

    fun getAllFaxes(userId: Long): PagingSource<Int, FaxesWithDeviceAndContact> {
        return faxDao.findAllDeviceReceiveFaxes(userId)
    }

    fun getAllReceiveFaxes(
        userId: Long,
        limit: Int,
        offset: Int
    ): LiveData<List<FaxesWithDeviceAndContact>> {
        // The call passes userId, offset, limit, so the last two swap places compared with this
        // method's own parameters; the two paged queries below do the same.
        return faxDao.getAllDeviceReceiveFaxes(userId, offset, limit)
    }

    fun queryAllReceiveFaxes(
        userId: Long,
        limit: Int,
        offset: Int
    ): List<FaxesWithDeviceAndContact> {
        return faxDao.queryAllDeviceReceiveFaxes(userId, offset, limit)
    }

    /**
     * Without limit and offset, this overload returns plain Fax rows instead of
     * FaxesWithDeviceAndContact.
     */
    fun queryAllReceiveFaxes(userId: Long): List<Fax> {
        return faxDao.queryAllDeviceReceiveFaxes(userId)
    }

    fun querySpecifyFaxes(
        userId: Long,
        deviceId: Long,
        limit: Int,
        offset: Int
    ): List<FaxesWithDeviceAndContact> {
        return faxDao.querySpecifyFaxes(userId, deviceId, offset, limit)
    }

    fun querySpecifyFaxes(userId: Long, deviceId: Long): List<Fax> {
        return faxDao.querySpecifyFaxes(userId, deviceId)
    }

    fun queryDeleteFaxList(userId: Long) : List<Fax> {
        return faxDao.queryDeleteFaxList(userId)
    }

    fun getSpecifyFaxes(
        userId: Long,
        deviceId: Long
    ): PagingSource<Int, FaxesWithDeviceAndContact> {
        return faxDao.findDeviceReceiveFaxes(userId, deviceId)
    }

    fun findSendFaxes(userId: Long): LiveData<List<FaxesWithDeviceAndContact>> {
        return faxDao.findSendFaxes(userId)
    }

    fun findSendingFaxes(userId: Long): List<FaxesWithDeviceAndContact> {
        return faxDao.findSendingFaxes(userId)
    }

    fun findStarFaxes(userId: Long): LiveData<List<Fax>> {
        return faxDao.findStarFaxes(userId)
    }

    fun findDeletedFaxes(userId: Long): LiveData<List<FaxesWithDeviceAndContact>> {
        return faxDao.findDeleteFaxes(userId)
    }

    /**
     * The block runs on Dispatchers.IO once the LiveData becomes active and emits one value; after
     * that it does not query again when fax rows change.
     */
    fun getUnReadFaxesCount(userId: Long): LiveData<Result<Int>> = liveData(context = Dispatchers.IO) {
        // Any Exception from the query becomes Result.failure and the error does not leave the
        // coroutine; for example, a count of 3 arrives as Result.success(3).
        val result = try {
            val unReadCount = faxDao.findUnReadCount(userId)
            Result.success(unReadCount)
        } catch (e: Exception){
            Result.failure(e)
        }
        emit(result)
    }

}
