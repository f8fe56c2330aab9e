package com.telbelia.faxgo.login.bean;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.bean.TaskBean;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.greendao.DaoSession;
import com.telbelia.faxgo.greendao.UserDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Account of the legacy greenDAO database (table USER) with its devices, faxes and tasks as
 * lazily loaded to-many relations. Serializable so that it can be stored as the logged-in user;
 * the relations are not serialized and load again once the user is attached to a session.
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String username;
    private String password;
    private String imageUrl;
    private String extensionNumber;
    private String permission;
    private int cloudId;
    private String phoneNumber;
    private String email;
    private long asyncTime;
    private boolean login;

    private transient List<Device> devices;

    private transient List<Fax> faxes;

    private transient List<TaskBean> taskBeans;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    public User(Long id, String username, String password, String imageUrl, String extensionNumber, String permission, int cloudId, String phoneNumber, String email, long asyncTime, boolean login) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.imageUrl = imageUrl;
        this.extensionNumber = extensionNumber;
        this.permission = permission;
        this.cloudId = cloudId;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.asyncTime = asyncTime;
        this.login = login;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExtensionNumber() {
        return this.extensionNumber;
    }

    public void setExtensionNumber(String extensionNumber) {
        this.extensionNumber = extensionNumber;
    }

    public String getPermission() {
        return this.permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getCloudId() {
        return this.cloudId;
    }

    public void setCloudId(int cloudId) {
        this.cloudId = cloudId;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getAsyncTime() {
        return this.asyncTime;
    }

    public void setAsyncTime(long asyncTime) {
        this.asyncTime = asyncTime;
    }

    public boolean getLogin() {
        return this.login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Device> getDevices() {
        if (devices == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Device> devicesNew = daoSession.getDeviceDao()._queryUser_Devices(id);
            synchronized (this) {
                if (devices == null) {
                    devices = devicesNew;
                }
            }
        }
        return devices;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDevices() {
        devices = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Fax> getFaxes() {
        if (faxes == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Fax> faxesNew = daoSession.getFaxDao()._queryUser_Faxes(id);
            synchronized (this) {
                if (faxes == null) {
                    faxes = faxesNew;
                }
            }
        }
        return faxes;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFaxes() {
        faxes = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<TaskBean> getTaskBeans() {
        if (taskBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<TaskBean> taskBeansNew = daoSession.getTaskBeanDao()._queryUser_TaskBeans(id);
            synchronized (this) {
                if (taskBeans == null) {
                    taskBeans = taskBeansNew;
                }
            }
        }
        return taskBeans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTaskBeans() {
        taskBeans = null;
    }

    /** Convenient call for AbstractDao#delete(Object). Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for AbstractDao#refresh(Object). Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for AbstractDao#update(Object). Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }
}
