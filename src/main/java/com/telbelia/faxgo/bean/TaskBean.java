package com.telbelia.faxgo.bean;

import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.greendao.DaoSession;
import com.telbelia.faxgo.greendao.TaskBeanDao;

import org.greenrobot.greendao.DaoException;

/**
 * A fax sending task of a user (legacy greenDAO table TASK_BEAN): the fax and the device that
 * sends it, both to-one relations.
 */
public class TaskBean {
    private Long id;
    private Long userId;
    private Long faxId;
    private Long deviceId;

    private Fax fax;

    private transient Long fax__resolvedKey;

    private Device device;

    private transient Long device__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TaskBeanDao myDao;

    public TaskBean(Long id, Long userId, Long faxId, Long deviceId) {
        this.id = id;
        this.userId = userId;
        this.faxId = faxId;
        this.deviceId = deviceId;
    }

    public TaskBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getFaxId() {
        return this.faxId;
    }

    public void setFaxId(Long faxId) {
        this.faxId = faxId;
    }

    public Long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    /** To-one relationship, resolved on first access. */
    public Fax getFax() {
        Long __key = this.faxId;
        if (fax__resolvedKey == null || !fax__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Fax faxNew = daoSession.getFaxDao().load(__key);
            synchronized (this) {
                fax = faxNew;
                fax__resolvedKey = __key;
            }
        }
        return fax;
    }

    /** Sets the related entity and its key faxId. */
    public void setFax(Fax fax) {
        synchronized (this) {
            this.fax = fax;
            faxId = fax == null ? null : fax.getId();
            fax__resolvedKey = faxId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Device getDevice() {
        Long __key = this.deviceId;
        if (device__resolvedKey == null || !device__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Device deviceNew = daoSession.getDeviceDao().load(__key);
            synchronized (this) {
                device = deviceNew;
                device__resolvedKey = __key;
            }
        }
        return device;
    }

    /** Sets the related entity and its key deviceId. */
    public void setDevice(Device device) {
        synchronized (this) {
            this.device = device;
            deviceId = device == null ? null : device.getId();
            device__resolvedKey = deviceId;
        }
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
        myDao = daoSession != null ? daoSession.getTaskBeanDao() : null;
    }
}
