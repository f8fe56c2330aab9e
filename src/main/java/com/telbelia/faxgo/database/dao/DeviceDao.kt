/*
 * Declares the Room queries and writes for the devices table, always filtered by owner uid, with
 * flagged rows (is_delete = 1) left out of every query except the id-only LiveData lookup and the
 * deleted-device lookup. Most lookups also need a non-zero task_id, while findNewDevices asks for
 * task_id = 0, so the two sets never overlap.
 */
package com.telbelia.faxgo.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telbelia.faxgo.database.entity.Device
import com.telbelia.faxgo.database.entity.DeviceWithFaxesCount

@Dao
interface DeviceDao {

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts the new one, then returns
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(device: Device): Long

    /**
     * Deleted faxes are excluded in the join condition rather than in WHERE. A device whose faxes
     * are all deleted still shows up with faxesNum 0, because COUNT(faxes.id) skips the null join
     * rows.
     */
    @Query("SELECT devices.*,COUNT(faxes.id) AS faxesNum FROM devices " + "LEFT JOIN faxes ON devices.id = faxes.deviceId  " + "AND faxes.isDeleted = 0 WHERE devices.is_delete = 0 AND devices.uid = :userId GROUP BY devices.id")
    fun findDeviceWithCount(userId: Long): LiveData<MutableList<DeviceWithFaxesCount?>?>

    /**
     * Observable form of the same query as queryAll and getDevices. Room re-emits the list
     * whenever the devices table changes.
     */
    @Query("SELECT * FROM devices WHERE is_delete = 0 AND uid = :userId AND task_id != 0")
    fun findAll(userId: Long): LiveData<List<Device>>

    /**
     * Blocking version of the same query, so it must not run on the main thread unless the
     * database allows main-thread queries.
     */
    @Query("SELECT * FROM devices WHERE is_delete = 0 AND uid = :userId AND task_id != 0")
    fun queryAll(userId: Long): MutableList<Device>

    @Query("SELECT * FROM devices WHERE is_delete = 0 AND uid = :userId AND task_id != 0")
    suspend fun getDevices(userId: Long): MutableList<Device>

    @Query("SELECT * FROM devices WHERE is_delete = 0 AND product_id = :productID AND uid = :userId AND task_id != 0")
    suspend fun findDeviceByProductID(productID: String, userId: Long): Device?

    @Query("SELECT * FROM devices WHERE is_delete = 0 AND id = :id AND task_id != 0")
    suspend fun findDeviceById(id: Long): Device?

    @Query("SELECT * FROM devices WHERE id = :id")
    fun findDeviceByIdLiveData(id: Long): LiveData<Device?>

    /**
     * Matches only rows whose task_id is 0, while every other active-device query needs a non-zero
     * task_id.
     */
    @Query("SELECT * FROM devices WHERE is_delete = 0 AND status_msg = 'In use' AND task_id = 0 AND uid = :userId")
    fun findNewDevices(userId: Long): LiveData<List<Device>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(deviceList: List<Device>): List<Long>

    @Update
    suspend fun update(device: Device)

    @Update
    suspend fun update(deviceList: List<Device>)

    @Delete
    suspend fun delete(device: Device)

    @Delete
    suspend fun delete(deviceList: List<Device>)

    /**
     * Counterpart of findDeviceByProductID for flagged rows. It returns the first match if several
     * deleted rows share the product id.
     */
    @Query("SELECT * FROM devices WHERE is_delete = 1 AND product_id = :productID AND uid = :userId")
    suspend fun findDeleteDeviceByProductID(productID: String, userId: Long): Device?

    @Query("DELETE FROM devices")
    suspend fun deleteAll()

    @Query("SELECT * FROM devices WHERE is_delete = 0 AND uid = :userId AND task_id != 0")
    fun getDevicesWithTaskId(userId: Long): LiveData<List<Device>>

    //获取当前所选设备,有且只有一个
    @Query("SELECT * FROM devices WHERE is_delete = 0 AND status_msg = 'In use' AND uid = :userId AND task_id != 0")
    fun findSelectedDevice(userId: Long): LiveData<Device?>
}
