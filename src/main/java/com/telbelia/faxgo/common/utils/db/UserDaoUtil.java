package com.telbelia.faxgo.common.utils.db;

import com.telbelia.faxgo.greendao.UserDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;
import com.telbelia.faxgo.login.bean.User;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserDaoUtil {

    /**
     * 根据用户名查询用户(无关密码)
     * @param userName 用户名
     * @return 返回第一个匹配的用户,没有则返回null
     */
    public static User findUserByUsername(String userName) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.Username.eq(userName));
        List<User> users = queryBuilder.build().list();
        if (users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    /**
     * 根据用户Id查询用户
     * @param userId 用户Id
     * @return 返回唯一用户
     */
    public static User findUserById(Long userId) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.Id.eq(userId));
        return queryBuilder.build().unique();
    }

    /**
     * 根据电话号码和用户名查询唯一用户
     * @param phone    电话号码
     * @param userName 用户名
     * @return 返回唯一用户
     */
    public static User findUserByPhoneNumberAndUsername(String phone, String userName) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.Username.eq(userName), UserDao.Properties.PhoneNumber.eq(phone));
        return queryBuilder.build().unique();
    }

    /**
     * 根据邮箱地址和用户名查询唯一用户
     * @param email    邮箱地址
     * @param userName 用户名
     * @return 返回唯一用户
     */
    public static User findUserByEmailAndUsername(String email, String userName) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.Username.eq(userName), UserDao.Properties.Email.eq(email));
        return queryBuilder.build().unique();
    }

    /**
     * 根据账号密码查询用户
     * @param userName 用户名
     * @param passWord 密码
     * @return 返回第一个匹配的用户,没有则返回null
     */
    public static User findUserByUsernameAndPassword(String userName, String passWord) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.Username.eq(userName), UserDao.Properties.Password.eq(passWord));
        List<User> users = queryBuilder.build().list();
        if (users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    /**
     * 根据电话号码和密码查询用户
     * @param phone    电话号码
     * @param passWord 密码
     * @return 返回唯一用户
     */
    public static User findUserByNumberAndPassword(String phone, String passWord) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.PhoneNumber.eq(phone), UserDao.Properties.Password.eq(passWord));
        return queryBuilder.build().unique();
    }

    /**
     * 根据电话号码查询用户
     * @param phone 电话号码
     * @return 返回唯一用户
     */
    public static User findUserByPhoneNumber(String phone) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.PhoneNumber.eq(phone));
        return queryBuilder.build().unique();
    }

    /**
     * 根据Email查询用户
     * @param email 邮箱地址
     * @return 返回唯一用户
     */
    public static User findUserByEmail(String email) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.Email.eq(email));
        return queryBuilder.build().unique();
    }

    /**
     * 查询数据库中所有同名用户
     * @param username 用户名
     * @return 返回同名用户列表
     */
    public static List<User> findUsersByUsername(String username) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.Username.eq(username));
        return queryBuilder.build().list();
    }

    /**
     * 获取数据库中所有用户
     * @return 返回所有用户列表
     */
    public static List<User> getAllUsers() {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        return userDao.loadAll();
    }

    /**
     * 查询电话号码不为空的用户
     * @return 用户列表
     */
    public static List<User> findUsersWherePhoneNumberNotNull() {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.PhoneNumber.isNotNull());
        return queryBuilder.build().list();
    }

    /**
     * 根据用户名查询电话号码为空的用户
     * @param username 用户名
     * @return 返回第一个匹配的用户,没有则返回null
     */
    public static User findUsersWherePhoneNumberNull(String username) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        QueryBuilder<User> queryBuilder = userDao.queryBuilder().where
                (UserDao.Properties.Username.eq(username), UserDao.Properties.PhoneNumber.isNull());
        List<User> users = queryBuilder.build().list();
        if (users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    /**
     * 为用户绑定手机号
     * @param user        用户
     * @param phoneNumber 电话号码
     */
    public static void updateUser(User user, String phoneNumber) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        user.setPhoneNumber(phoneNumber);
        userDao.update(user);
    }

    /**
     * 为用户绑定邮箱
     * @param user  用户
     * @param email 邮箱地址
     */
    public static void updateUserEmail(User user, String email) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        user.setEmail(email);
        userDao.update(user);
    }

    /**
     * 为用户设置新密码
     * @param user        用户
     * @param newPassword 新密码
     */
    public static void updateUserPassword(User user, String newPassword) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        user.setPassword(newPassword);
        userDao.update(user);
    }

    /**
     * 修改用户名和密码
     * @param user     用户
     * @param username 用户名
     * @param password 密码
     */
    public static void updateUser(User user, String username, String password) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        user.setUsername(username);
        user.setPassword(password);
        userDao.update(user);
    }

    /**
     * 创建本地用户
     * @param username 用户名
     * @param userpass 密码
     * @param isLogin  是否登录
     * @return 返回创建的用户
     */
    public static User saveLocalUser(String username, String userpass, boolean isLogin) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        User user = new User();
        user.setLogin(isLogin);
        user.setUsername(username);
        user.setPassword(userpass);
        userDao.save(user);
        return user;
    }

    /**
     * 保存带电话号码的用户
     * @param phoneNumber 电话号码
     * @param username 用户名
     * @param userpass 密码
     * @param isLogin  是否登录
     * @return 返回创建的用户
     */
    public static User saveRemoteUser(String phoneNumber, String username, String userpass, boolean isLogin) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        User user = new User();
        user.setLogin(isLogin);
        user.setUsername(username);
        user.setPassword(userpass);
        user.setPhoneNumber(phoneNumber);
        userDao.save(user);
        return user;
    }

    /**
     * 保存带邮箱地址的用户
     * @param email    邮箱地址
     * @param username 用户名
     * @param userpass 密码
     * @param isLogin  是否登录
     * @return 返回创建的用户
     */
     public static User saveRemoteUserEmail(String email, String username, String userpass, boolean isLogin) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        User user = new User();
        user.setLogin(isLogin);
        user.setUsername(username);
        user.setPassword(userpass);
        user.setEmail(email);
        userDao.save(user);
        return user;
    }

    /**
     * 删除用户
     * @param user 用户
     */
    public static void deleteUser(User user) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        userDao.delete(user);
    }

    /**
     * 更新用户同步数据的时间
     * @param user 用户
     * @param time 同步数据的时间
     */
    public static void updateUserAsyncTime(User user, long time) {
        UserDao userDao = DaoManager.getInstance().getUserDao();
        user.setAsyncTime(time);
        userDao.update(user);
    }

}
