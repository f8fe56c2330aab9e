/*
 * Reads and writes fax rows for one user. Every list query skips rows with is_batch_post_processed
 * or is_notified set, and the inbox, starred and sent views also skip isDeleted rows. Rows come
 * out newest first by start_time, either as a PagingSource, a LiveData list, or a LIMIT/OFFSET
 * slice for manual paging. The deleted-fax queries select isDeleted = 1 instead.
 */
package com.telbelia.faxgo.database.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.telbelia.faxgo.database.entity.Fax
import com.telbelia.faxgo.database.entity.FaxesWithDeviceAndContact

@Dao
interface FaxDao {
    /**
     * Returns one row id per input fax, in input order. Conflicting rows are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFax(faxList: List<Fax>): LongArray

    @Update
    suspend fun updateFax(fax: Fax)

    @Delete
    suspend fun deleteFax(fax: Fax)

    @Update
    suspend fun updateFax(faxList: List<Fax>)

    @Delete
    suspend fun deleteFax(faxes: List<Fax>)

    /**
     * PagingSource for one device. Room invalidates it when the faxes table changes, so the pager
     * reloads.
     */
    @Transaction
    @Query("SELECT * FROM faxes WHERE deviceId = :deviceId AND uid = :userId AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 ORDER BY start_time DESC")
    fun findDeviceReceiveFaxes(userId: Long, deviceId: Long): PagingSource<Int, FaxesWithDeviceAndContact>

    @Transaction
    @Query("SELECT * FROM faxes WHERE uid = :userId AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 ORDER BY start_time DESC")
    fun findAllDeviceReceiveFaxes(userId: Long): PagingSource<Int, FaxesWithDeviceAndContact>

    /**
     * With offset 20 and limit 20 this returns the 21st to 40th newest rows. Rows inserted between
     * page loads can shift later pages.
     */
    @Transaction
    @Query("SELECT * FROM faxes WHERE uid = :userId AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 ORDER BY start_time DESC LIMIT :limit OFFSET :offset")
    fun getAllDeviceReceiveFaxes(userId: Long, offset: Int, limit: Int): LiveData<List<FaxesWithDeviceAndContact>>

    /**
     * Blocking twin of getAllDeviceReceiveFaxes, returning the same slice once instead of
     * observing it.
     */
    @Transaction
    @Query("SELECT * FROM faxes WHERE uid = :userId AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 ORDER BY start_time DESC LIMIT :limit OFFSET :offset")
    fun queryAllDeviceReceiveFaxes(
        userId: Long,
        offset: Int,
        limit: Int
    ): List<FaxesWithDeviceAndContact>

    /**
     * Overload with no paging that returns bare Fax rows without device or contact data.
     */
    @Transaction
    @Query("SELECT * FROM faxes WHERE uid = :userId AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 ORDER BY start_time DESC")
    fun queryAllDeviceReceiveFaxes(userId: Long): List<Fax>

    // 收藏传真查询
    @Query("SELECT * FROM faxes WHERE is_star = 1 AND uid = :userId AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 ORDER BY start_time DESC")
    fun findStarFaxes(userId: Long): LiveData<List<Fax>>

    // 查询未读传真数量
    @Query("SELECT COUNT(*) FROM faxes WHERE is_read = 0 AND status = 'OK' AND box = 'IN' AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 AND uid = :userId")
    fun findUnReadCount(userId: Long): Int

    /**
     * Same filter as findDeviceReceiveFaxes but returns every row at once, blocking the caller.
     */
    @Transaction
    @Query("SELECT * FROM faxes WHERE deviceId = :deviceId AND uid = :userId AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 ORDER BY start_time DESC")
    fun querySpecifyFaxes(userId: Long, deviceId: Long): List<Fax>

    /**
     * Slice of the per-device list. Pass offset = pageIndex × limit to page through it.
     */
    @Transaction
    @Query("SELECT * FROM faxes WHERE deviceId = :deviceId AND uid = :userId AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 ORDER BY start_time DESC LIMIT :limit OFFSET :offset")
    fun querySpecifyFaxes(
        userId: Long,
        deviceId: Long,
        offset: Int,
        limit: Int
    ): List<FaxesWithDeviceAndContact>

    /**
     * Outgoing faxes only (box = 'OUT'), with device and contact loaded through the relation.
     */
    @Transaction
    @Query("SELECT * FROM faxes WHERE box = 'OUT' AND isDeleted = 0 AND is_batch_post_processed = 0 AND is_notified = 0 AND uid = :userId ORDER BY start_time DESC")
    fun findSendFaxes(userId: Long): LiveData<List<FaxesWithDeviceAndContact>>

    /**
     * Selects outgoing faxes still marked 'Sending'. Unlike the lists above it has no isDeleted
     * condition, and it is unordered.
     */
    @Transaction
    @Query("SELECT * FROM faxes WHERE box='OUT' AND send_status = 'Sending' AND is_batch_post_processed = 0 AND is_notified = 0 AND uid = :userId")
    fun findSendingFaxes(userId: Long): MutableList<FaxesWithDeviceAndContact>

    /**
     * Unordered blocking list of flagged faxes. findDeleteFaxes below is the observable version,
     * sorted by start_time.
     */
    @Query("SELECT * FROM faxes WHERE isDeleted = 1 AND is_batch_post_processed = 0 AND is_notified = 0 AND uid = :userId")
    fun queryDeleteFaxList(userId: Long): MutableList<Fax>

    @Transaction
    @Query("SELECT * FROM faxes WHERE isDeleted = 1 AND is_batch_post_processed = 0 AND is_notified = 0 AND uid = :userId ORDER BY start_time DESC")
    fun findDeleteFaxes(userId: Long): LiveData<List<FaxesWithDeviceAndContact>>

    /**
     * Clears the whole table for all users, with no uid filter.
     */
    @Query("DELETE FROM faxes")
    suspend fun deleteAll()
}
