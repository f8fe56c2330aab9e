/*
 * Holds one fax row together with its database link: the full constructor fills every stored
 * column, and a session arrives through __setDaoSession. With a session attached, getFaxFile loads
 * the related FaxFile by faxFileId and caches it against that key, and delete, refresh and update
 * go through the entity's FaxDao. Without a session, each of these four calls throws DaoException,
 * except getFaxFile when its cache already matches. faxFile, faxFileId and faxFile__resolvedKey
 * are kept in step, and each pair written during resolution is set under the object's lock.
 */
package com.telbelia.faxgo.bean;

import com.telbelia.faxgo.greendao.DaoSession;
import com.telbelia.faxgo.greendao.FaxDao;

import org.greenrobot.greendao.DaoException;

/**
 * Fax of the legacy greenDAO database (table FAX, greendao.FaxDao), with a to-one relation to its
 * FaxFile. sendingState and sendingBaudrate are sending progress and are not stored.
 */
public class Fax {
    /**
     * Boxed so it can be null, as on a Fax built with the no-arg constructor.
     */
    private Long id;
    private int status;
    private int pageTotal;
    private int pageSended;
    private int dialTotal;
    private int priority;
    private String receiveTime;
    private String sendTime;
    private String serverId;
    private String remark;
    private String time;
    private boolean read;
    private String phone;
    private int sendingPercentage;
    private String name;
    private int taskId;
    private String issue;
    private String receiver;
    private String sender;
    private boolean isDelete;
    private boolean star;
    private int line;
    private int spendTime;
    private int speed;
    private Long userId;
    private Long deviceId;
    /**
     * Key of the related FaxFile; getFaxFile compares it with faxFile__resolvedKey to decide
     * whether the cached faxFile is still current.
     */
    private Long faxFileId;
    private String file;
    private boolean downloadComplete;
    private boolean downloadFailed;
    private int downloadProgress;

    /**
     * Not a constructor parameter, so a Fax built from the full constructor starts with 0 here and
     * in sendingBaudrate.
     */
    private int sendingState;
    private int sendingBaudrate;

    private FaxFile faxFile;

    /**
     * The faxFileId value that faxFile was loaded for; null until the first resolution or
     * setFaxFile.
     */
    private transient Long faxFile__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FaxDao myDao;

    /**
     * Takes every stored column in one call; sendingState, sendingBaudrate, faxFile and the
     * session stay at their defaults.
     */
    public Fax(Long id, int status, int pageTotal, int pageSended, int dialTotal, int priority, String receiveTime, String sendTime, String serverId, String remark, String time, boolean read, String phone, int sendingPercentage, String name, int taskId, String issue, String receiver, String sender, boolean isDelete, boolean star, int line, int spendTime, int speed, Long userId, Long deviceId, Long faxFileId, String file, boolean downloadComplete, boolean downloadFailed, int downloadProgress) {
        this.id = id;
        this.status = status;
        this.pageTotal = pageTotal;
        this.pageSended = pageSended;
        this.dialTotal = dialTotal;
        this.priority = priority;
        this.receiveTime = receiveTime;
        this.sendTime = sendTime;
        this.serverId = serverId;
        this.remark = remark;
        this.time = time;
        this.read = read;
        this.phone = phone;
        this.sendingPercentage = sendingPercentage;
        this.name = name;
        this.taskId = taskId;
        this.issue = issue;
        this.receiver = receiver;
        this.sender = sender;
        this.isDelete = isDelete;
        this.star = star;
        this.line = line;
        this.spendTime = spendTime;
        this.speed = speed;
        this.userId = userId;
        this.deviceId = deviceId;
        this.faxFileId = faxFileId;
        this.file = file;
        this.downloadComplete = downloadComplete;
        this.downloadFailed = downloadFailed;
        this.downloadProgress = downloadProgress;
    }

    /**
     * Leaves all fields at their defaults and the entity detached, so the DAO calls below throw
     * until a session is set.
     */
    public Fax() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageTotal() {
        return this.pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getPageSended() {
        return this.pageSended;
    }

    public void setPageSended(int pageSended) {
        this.pageSended = pageSended;
    }

    public int getDialTotal() {
        return this.dialTotal;
    }

    public void setDialTotal(int dialTotal) {
        this.dialTotal = dialTotal;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getReceiveTime() {
        return this.receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getServerId() {
        return this.serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSendingPercentage() {
        return this.sendingPercentage;
    }

    public void setSendingPercentage(int sendingPercentage) {
        this.sendingPercentage = sendingPercentage;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTaskId() {
        return this.taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getIssue() {
        return this.issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean getStar() {
        return this.star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public int getLine() {
        return this.line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public int getSpendTime() {
        return this.spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public Long getFaxFileId() {
        return this.faxFileId;
    }

    /**
     * Changing the key does not touch faxFile; the next getFaxFile sees a key different from
     * faxFile__resolvedKey and loads again.
     */
    public void setFaxFileId(Long faxFileId) {
        this.faxFileId = faxFileId;
    }

    public String getFile() {
        return this.file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean getDownloadComplete() {
        return this.downloadComplete;
    }

    public void setDownloadComplete(boolean downloadComplete) {
        this.downloadComplete = downloadComplete;
    }

    public boolean getDownloadFailed() {
        return this.downloadFailed;
    }

    public void setDownloadFailed(boolean downloadFailed) {
        this.downloadFailed = downloadFailed;
    }

    public int getDownloadProgress() {
        return this.downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getSendingState() {
        return this.sendingState;
    }

    public void setSendingState(int sendingState) {
        this.sendingState = sendingState;
    }

    public int getSendingBaudrate() {
        return this.sendingBaudrate;
    }

    public void setSendingBaudrate(int sendingBaudrate) {
        this.sendingBaudrate = sendingBaudrate;
    }

    /** To-one relationship, resolved on first access. */
    public FaxFile getFaxFile() {
        // The key is read once into a local, so the comparison, the load and the cached key all
        // use the same value.
        Long __key = this.faxFileId;
        // Example: faxFileId 5 and no resolved key triggers a load of 5 and caches it; a second
        // call with 5 returns the cache without a query; after setFaxFileId(7) the keys differ and
        // 7 is loaded.
        if (faxFile__resolvedKey == null || !faxFile__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // A detached Fax is only a problem when a load is needed; a matching cached key
            // returns faxFile without touching the session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock, so two threads may both query, but each writes
            // faxFile and its key together.
            FaxFile faxFileNew = daoSession.getFaxFileDao().load(__key);
            synchronized (this) {
                faxFile = faxFileNew;
                faxFile__resolvedKey = __key;
            }
        }
        return faxFile;
    }

    /** Sets the related entity and its key faxFileId. */
    public void setFaxFile(FaxFile faxFile) {
        // Sets object, key and resolved key in one locked step, so getFaxFile does not reload what
        // was just set.
        synchronized (this) {
            this.faxFile = faxFile;
            // A null faxFile clears the key; with both keys null, the next getFaxFile goes back to
            // the session.
            faxFileId = faxFile == null ? null : faxFile.getId();
            faxFile__resolvedKey = faxFileId;
        }
    }

    /** Convenient call for AbstractDao#delete(Object). Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession; until then this throws, as do refresh and update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for AbstractDao#refresh(Object). Entity must attached to an entity context. */
    public void refresh() {
        // Reloads this entity's fields from its row, so unsaved changes to the fields are
        // replaced.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for AbstractDao#update(Object). Entity must attached to an entity context. */
    public void update() {
        // Writes the current field values back to this entity's row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, detaching the entity for delete, refresh and update.
        myDao = daoSession != null ? daoSession.getFaxDao() : null;
    }

}
