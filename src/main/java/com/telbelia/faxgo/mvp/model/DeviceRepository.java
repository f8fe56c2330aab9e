/*
 * Reads devices from the greenDAO DeviceDao, which is fetched once from DaoManager when the
 * repository is built.
 */
package com.telbelia.faxgo.mvp.model;

import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.greendao.DeviceDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;

import java.util.List;

public class DeviceRepository implements IDeviceModel {

    private DeviceDao mDeviceDao = DaoManager.getInstance().getDeviceDao();

    @Override
    public List<Device> findDevices(String serviceCode,int userId) {
        // Both conditions must hold, ProductID equal to serviceCode and UserId equal to userId; no
        // match gives an empty list.
        return mDeviceDao.queryBuilder()
                .where(DeviceDao.Properties.ProductID.eq(serviceCode),
                        DeviceDao.Properties.UserId.eq(userId))
                .list();
    }

    @Override
    public void insert(Device curentUser) {

    }
}
