/*
 * Implements IUserModel by passing each lookup and insert to static UserDaoUtil helpers; it keeps
 * no state of its own.
 */
package com.telbelia.faxgo.mvp.model;

import com.telbelia.faxgo.common.utils.db.UserDaoUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.login.bean.User;

import java.util.List;

public class UserRepository implements IUserModel {


    @Override
    public List<User> findUsers(String username) {
        // May return several users for one username, whereas findUserByUsername returns a single
        // User.
        return UserDaoUtil.findUsersByUsername(username);
    }

    @Override
    public List<User> findUsers() {
        return UserDaoUtil.getAllUsers();
    }
    @Override
    public User findUserByUsername(String username) {
        return UserDaoUtil.findUserByUsername(username);
    }
    @Override
    public User findUserByPhoneNumberAndUsername(String account ,String userName) {
        // Looks a user up by the pair of account and userName rather than by either one alone.
        return UserDaoUtil.findUserByPhoneNumberAndUsername(account ,userName);
    }

    @Override
    public User insertLocalUser(String account, String userName, boolean isSave) {
        // isSave is passed unchanged to UserDaoUtil.saveLocalUser, which builds the returned User.
        return UserDaoUtil.saveLocalUser(account,userName,isSave);
    }

    @Override
    public User insertRemoteUserNumber(String account, String userName, String code ,boolean isSave) {
        // The number and email variants differ only in the UserDaoUtil method called; all
        // arguments pass through unchanged.
        return UserDaoUtil.saveRemoteUser(account,userName,code ,isSave);
    }

    @Override
    public User insertRemoteUserEmail(String account, String userName, String code,boolean isSave) {
        return UserDaoUtil.saveRemoteUserEmail(account,userName,code,isSave);
    }

    @Override
    public void updateAll() {
    }

    @Override
    public void delete() {

    }

    @Override
    public void getUserInfo() {

    }

    @Override
    public void insertDeviceForUser(User curentUser, Device device) {

    }
}
