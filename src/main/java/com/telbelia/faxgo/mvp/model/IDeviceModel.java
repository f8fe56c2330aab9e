/*
 * Model contract for finding a user's devices by service code and for storing a Device.
 */
package com.telbelia.faxgo.mvp.model;

import com.telbelia.faxgo.device.bean.Device;

import java.util.List;

public interface IDeviceModel {
    List<Device> findDevices(String serviceCode,int userId);
    void insert(Device device);
}
