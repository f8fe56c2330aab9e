/*
 * Model contract for users: lookups by username or by account and username, and creation of local
 * users. Remote users are created by number or by email with a code and an isSave flag. It also
 * declares device linking, user info loading, bulk update and delete.
 */
package com.telbelia.faxgo.mvp.model;

import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.login.bean.User;

import java.util.List;

public interface IUserModel {

    //关联设备
    void insertDeviceForUser(User curentUser ,Device device);
    //获取用户信息
    void getUserInfo();

    List<User> findUsers();
    //根据用户名查找用户
    List<User> findUsers(String username);
    User findUserByUsername(String username);

    User findUserByPhoneNumberAndUsername(String account ,String userName);

    User insertLocalUser(String account, String userName, boolean isSave);

    User insertRemoteUserNumber(String account ,String userName ,String code ,boolean isSave);
    User insertRemoteUserEmail(String account ,String userName ,String code,boolean isSave);
    //更新数据库用户信息
    void updateAll();
    //删除用户
    void delete();
}
