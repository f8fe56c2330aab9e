/*
 * Reads and writes Device rows through the greenDAO DeviceDao obtained from DaoManager, mostly
 * limited to one user's id. Rows are soft-deleted by setting DeleteTag and a new modified time,
 * and most queries skip rows whose DeleteTag is true. removeDeviceComplete and removeDevices
 * delete rows for real. The save and updateExistDevice paths also manage the Selected flag across
 * the user's devices, and an AsyncStatus of 9 takes a row out of findModifiedDevices.
 */
package com.telbelia.faxgo.common.utils.db;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.TimeUtils;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.greendao.DeviceDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;
import com.telbelia.faxgo.login.bean.User;

import java.util.List;

public class DeviceDaoUtil {
    /**
     * Queries the database, not the in-memory user.getDevices() list, for the user's non-deleted
     * rows with Selected true; the result may hold more than one row.
     */
    public static List<Device> getSelectDevices(User user){
        List<Device> devices = DaoManager.getInstance().getDeviceDao().queryBuilder().where(DeviceDao.Properties.UserId.eq(user.getId()), DeviceDao.Properties.Selected.eq(true),
                DeviceDao.Properties.DeleteTag.eq(false)).build().list();
        return devices;
    }

    /**
     * Matches ConnectStatus value 2 among the user's non-deleted devices.
     */
    public static List<Device> getConnectFailedDevices(User user){
        return DaoManager.getInstance().getDeviceDao().queryBuilder().where(DeviceDao.Properties.UserId.eq(user.getId()),
                DeviceDao.Properties.DeleteTag.eq(false),DeviceDao.Properties.ConnectStatus.eq(2)).build().list();
    }


    /**
     * Builds a new row from d rather than saving d. The password goes through
     * ConvertUtil.cal128MD5, DateTime gets a fixed value and modified gets the current time.
     * Selected is decided below, not copied from d.
     */
    public static Device saveDevice(User user, Device d){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        Device device = new Device();
        device.setDeviceName(d.getDeviceName());
        device.setDevicePassword(ConvertUtil.cal128MD5(d.getDevicePassword()));
        device.setTempServerId(d.getTempServerId());
        device.setLocalIP(d.getLocalIP());
        device.setRemoteIP(d.getRemoteIP());
        device.setProductID(d.getProductID());
        device.setServerName(d.getServerName());
        device.setPermission(d.getPermission());
        device.setExtNumber(d.getExtNumber());
        /*将本地时间2000-01-01 08:00:00转换为UTC时间*/
        device.setDateTime(TimeUtils.getUTCTimeStr("2000-01-01 08:00:00"));
        device.setConnectStatus(d.getConnectStatus());
        device.setTaskId(d.getTaskId());
        device.setAsyncStatus(d.getAsyncStatus());
        device.setModified(System.currentTimeMillis());

        device.setUserId(user.getId());
        user.getDevices().add(device);
        // The query runs before the new row is saved, so it only sees existing rows. If any are
        // selected, each is cleared and written back and the new device becomes selected; if none
        // are, the new device is saved unselected. For example, with two selected rows, both are
        // updated to false and the new one is saved true.
        List<Device> devices = getSelectDevices(user);
        if(devices.size()>0){
            Device d3;
            for(int i=0;i<devices.size();i++){
                d3 = devices.get(i);
                d3.setSelected(false);
                deviceDao.update(d3);
            }
            device.setSelected(true);

        }else {
            device.setSelected(false);

        }
        // greenDAO save inserts or updates depending on whether the entity already has a key.
        deviceDao.save(device);

        return device;

    }

    /**
     * Follows saveDevice step for step, including the selection rule; only the password handling
     * differs.
     */
    public static Device saveDevice2(User user, Device d){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        Device device = new Device();
        device.setDeviceName(d.getDeviceName());
        //密码按传入的值保存，不做MD5
        device.setDevicePassword(d.getDevicePassword());
        device.setTempServerId(d.getTempServerId());
        device.setLocalIP(d.getLocalIP());
        device.setRemoteIP(d.getRemoteIP());
        device.setProductID(d.getProductID());
        device.setServerName(d.getServerName());
        device.setPermission(d.getPermission());
        device.setExtNumber(d.getExtNumber());
        /*将本地时间2000-01-01 08:00:00转换为UTC时间*/
        device.setDateTime(TimeUtils.getUTCTimeStr("2000-01-01 08:00:00"));
        device.setConnectStatus(d.getConnectStatus());
        device.setTaskId(d.getTaskId());
        device.setAsyncStatus(d.getAsyncStatus());
        device.setModified(System.currentTimeMillis());


        device.setUserId(user.getId());
        user.getDevices().add(device);
        List<Device> devices = getSelectDevices(user);
        if(devices.size()>0){
            Device d3;
            for(int i=0;i<devices.size();i++){
                d3 = devices.get(i);
                d3.setSelected(false);
                deviceDao.update(d3);
            }
            device.setSelected(true);

        }else {
            device.setSelected(false);

        }
        deviceDao.save(device);

        return device;

    }


    /**
     * unique() returns null when no row matches and throws when more than one does. DeleteTag is
     * not checked, so a soft-deleted device can be returned.
     */
    public static Device findDeviceByFax(User user, Fax fax){
        Device device = DaoManager.getInstance().getDeviceDao().queryBuilder().where(DeviceDao.Properties.UserId.eq(user.getId()), DeviceDao.Properties.Id.eq(fax.getDeviceId())).build().unique();
        return device;
    }

    public static void removeDeviceComplete(Device device){
        DaoManager.getInstance().getDeviceDao().delete(device);
    }

    public static void removeDevices(List<Device> list){
        // Deletes every row in the list within one transaction, so they are removed together or
        // not at all.
        DaoManager.getInstance().getDeviceDao().deleteInTx(list);
    }

    public static void updateDeviceSelect(Device device,boolean isSelect){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        device.setSelected(isSelect);
        deviceDao.update(device);
    }

    /**
     * Only the task id is changed and written; no time field is touched.
     */
    public static void updateDeviceTimeAndTaskId(Device device,String taskId){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        device.setTaskId(taskId);
        deviceDao.update(device);
    }

    public static void updateDeviceRemoteIP(Device device,String remotIP){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        device.setRemoteIP(remotIP);
        deviceDao.update(device);

    }

    /**
     * Returns the user's rows whose AsyncStatus is below 9, including soft-deleted ones, since
     * DeleteTag is not filtered.
     */
    public static List<Device> findModifiedDevices(User user){
        return DaoManager.getInstance().getDeviceDao().queryBuilder().where(DeviceDao.Properties.UserId.eq(user.getId()),
                DeviceDao.Properties.AsyncStatus.lt(9)).build().list();
    }

    /**
     * Returns the first non-deleted match, or null. No ordering is set, so "first" is whatever
     * order the query returns.
     */
    public static Device findDeviceByProductID(User user,String productID){
        List<Device> list = DaoManager.getInstance().getDeviceDao().queryBuilder().where(DeviceDao.Properties.UserId.eq(user.getId()),
                DeviceDao.Properties.ProductID.eq(productID), DeviceDao.Properties.DeleteTag.eq(false)).build().list();
        if(list!=null && list.size()>0){
            return list.get(0);
        }
        return null;
    }

    /**
     * Looks only among soft-deleted rows; a match can be brought back with updateExistDevice.
     */
    public static Device findDeleteDeviceByProductID(User user, String productID){
        List<Device> list = DaoManager.getInstance().getDeviceDao().queryBuilder().where(DeviceDao.Properties.UserId.eq(user.getId()),
                DeviceDao.Properties.ProductID.eq(productID), DeviceDao.Properties.DeleteTag.eq(true)).build().list();
        if(list.size() > 0){
            return list.get(0);
        }
        return null;
    }

    public static List<Device> findDevicesByProductID(User user,String productID){
        return DaoManager.getInstance().getDeviceDao().queryBuilder().where(DeviceDao.Properties.ProductID.eq(productID), DeviceDao.Properties.UserId.eq(user.getId()),
                DeviceDao.Properties.DeleteTag.eq(false)).build().list();
    }

    /**
     * Setting AsyncStatus to 9 removes the row from findModifiedDevices results; modified is taken
     * from the caller rather than the clock.
     */
    public static void updateDeviceStatus(Device device,long modified){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        device.setAsyncStatus(9);
        device.setModified(modified);
        deviceDao.update(device);

    }

    /**
     * Stores newPsw as given, with no hashing.
     */
    public static void updateDevicePasswordAndExtNumber(Device device,String newPsw,String newNo){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        device.setDevicePassword(newPsw);
        device.setExtNumber(newNo);
        deviceDao.update(device);
    }

    public static void updateDeviceServerName(Device device,String name){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        device.setServerName(name);
        deviceDao.update(device);
    }

    /**
     * Besides the name, password, extension and permission, the task id is reset to 0.
     */
    public static void updateDeviceName(Device device,String newName,String newPsw,String newNo,int newPermission){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        device.setDeviceName(newName);
        device.setDevicePassword(newPsw);
        device.setExtNumber(newNo);
        device.setPermission(newPermission);
        device.setTaskId("0");
        deviceDao.update(device);
    }

    public static void updateDevice(Device device){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        deviceDao.update(device);
    }

    /**
     * Soft delete: the row stays in the table with DeleteTag true and a fresh modified time, so
     * the DeleteTag-filtered queries stop returning it.
     */
    public static void deleteDevice(Device device){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();
        device.setDeleteTag(true);
        device.setModified(System.currentTimeMillis());
        deviceDao.update(device);
    }


    public static List<Device> findDevices(User user){
        return DaoManager.getInstance().getDeviceDao().queryBuilder().where(DeviceDao.Properties.UserId.eq(user.getId()), DeviceDao.Properties.DeleteTag.eq(false)).build().list();
    }

    /**
     * Reuses the existing row in device: it clears DeleteTag, copies d's fields over it with the
     * password through ConvertUtil.cal128MD5, and applies the same selection rule as saveDevice.
     * DateTime is left as it was, and the final write is an update, so device must already be
     * stored.
     */
    public static Device updateExistDevice(User user, Device device, Device d){
        DeviceDao deviceDao = DaoManager.getInstance().getDeviceDao();

        device.setDeleteTag(false);
        device.setDeviceName(d.getDeviceName());
        device.setDevicePassword(ConvertUtil.cal128MD5(d.getDevicePassword()));
        device.setTempServerId(d.getTempServerId());
        device.setLocalIP(d.getLocalIP());
        device.setRemoteIP(d.getRemoteIP());
        device.setProductID(d.getProductID());
        device.setServerName(d.getServerName());
        device.setPermission(d.getPermission());
        device.setExtNumber(d.getExtNumber());
        device.setConnectStatus(d.getConnectStatus());
        device.setTaskId(d.getTaskId());
        device.setAsyncStatus(d.getAsyncStatus());
        device.setModified(System.currentTimeMillis());

        device.setUserId(user.getId());
        user.getDevices().add(device);
        List<Device> devices = getSelectDevices(user);
        if(devices.size()>0){
            Device d3;
            for(int i=0;i<devices.size();i++){
                d3 = devices.get(i);
                d3.setSelected(false);
                deviceDao.update(d3);
            }
            device.setSelected(true);

        }else {
            device.setSelected(false);

        }
        updateDevice(device);

        return device;
    }

    /**
     * Not limited to any user. unique() throws if several non-deleted rows share both values and
     * returns null if none do.
     */
    public static Device searchDeviceByProductIdAndName(String productID, String devName){
        return DaoManager.getInstance().getDeviceDao().queryBuilder().where(DeviceDao.Properties.ProductID.eq(productID),
                DeviceDao.Properties.DeviceName.eq(devName), DeviceDao.Properties.DeleteTag.eq(false)).build().unique();
    }

    public static long findMaxAnchor(User user){
        return 0;
    }
}
