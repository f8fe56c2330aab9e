/*
 * Holds one fax device record for a greenDAO database: addresses, credentials, names, status codes
 * and timestamps, plus a lazily loaded list of its faxes. A device's identity is its product ID
 * compared without regard to case, and hashCode folds case the same way so devices work as keys in
 * hash collections. getFaxes, delete, refresh and update need __setDaoSession to have attached a
 * session first, and throw DaoException otherwise. The session fields are transient, so a copy
 * restored through Java serialization comes back detached and must be attached again.
 */
package com.telbelia.faxgo.device.bean;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.greendao.DaoSession;
import com.telbelia.faxgo.greendao.DeviceDao;
import com.telbelia.faxgo.greendao.FaxDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Device implements Serializable {
    /**
     * A fixed serial version keeps serialized copies readable for as long as this value stays
     * unchanged.
     */
    private static final long serialVersionUID = -8302704834194776725L;
    private Long id;

    private String localIP;

    private String remoteIP;

    private String productID;

    private String serverName;

    /**
     * These defaults apply only to the no-argument constructor: selected starts false and startUp
     * starts true, and the full constructor overwrites both.
     */
    private boolean selected = false;

    private boolean startUp = true;

    private String taskId;

    private int downloadTaskId;

    private String deviceName;

    private String devicePassword;

    private boolean existDB;

    private String tempServerId;

    private int connectStatus;

    private int permission;

    private String dateTime;

    private long millseconds;

    private Long userId;

    private int asyncStatus;

    private long modified;

    private boolean downloadFax;

    /**
     * Package-private cache for getFaxes. Null means the list has not been loaded yet or was
     * reset, and the next getFaxes call then queries the database.
     */
    List<Fax> faxes;

    private String extNumber;

    private String lineStatus;

    private boolean md5Encrypt;

    private boolean recommend;

    private boolean deleteTag;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient DeviceDao myDao;


    @Override
    public boolean equals(Object obj) {
        // Two devices are equal when their product IDs match ignoring case. A device without a
        // product ID equals only itself. Any other object falls back to the inherited comparison.
        if (obj instanceof Device) {
            Device anthorDevice = (Device) obj;
            String pid = this.getProductID();
            return pid == null ? this == anthorDevice : pid.equalsIgnoreCase(anthorDevice.getProductID());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses a 17/31 mix of the productID characters, folded the same way equalsIgnoreCase
        // compares them, so equal devices share a hash code. Without a productID the result is 17.
        int result = 17;
        // The hash is derived from productID, so calling setProductID on a device already held in
        // a hash set or used as a map key changes its hash code.
        String pid = getProductID();
        if (pid != null) {
            for (int i = 0; i < pid.length(); i++) {
                // Upper-casing and then lower-casing each character matches how equalsIgnoreCase
                // compares characters. For example, "ab" and "AB" both give 17*31+97 = 624, then
                // 624*31+98 = 19442.
                result = 31 * result + Character.toLowerCase(Character.toUpperCase(pid.charAt(i)));
            }
        }
        return result;
    }

    public long getMillseconds() {
        return this.millseconds;
    }

    public void setMillseconds(long millseconds) {
        this.millseconds = millseconds;
    }

    /**
     * Sets only the listed fields. millseconds, downloadFax, lineStatus, md5Encrypt, recommend and
     * faxes keep their defaults, and the session fields stay null until __setDaoSession is called.
     */
    public Device(Long id, String localIP, String remoteIP, String productID, String serverName, boolean selected,
                  boolean startUp, String taskId, int downloadTaskId, String deviceName, String devicePassword, boolean existDB,
                  String tempServerId, String dateTime, boolean deleteTag, int connectStatus, int permission, String extNumber,
                  Long userId, int asyncStatus, long modified) {
        this.id = id;
        this.localIP = localIP;
        this.remoteIP = remoteIP;
        this.productID = productID;
        this.serverName = serverName;
        this.selected = selected;
        this.startUp = startUp;
        this.taskId = taskId;
        this.downloadTaskId = downloadTaskId;
        this.deviceName = deviceName;
        this.devicePassword = devicePassword;
        this.existDB = existDB;
        this.tempServerId = tempServerId;
        this.dateTime = dateTime;
        this.deleteTag = deleteTag;
        this.connectStatus = connectStatus;
        this.permission = permission;
        this.extNumber = extNumber;
        this.userId = userId;
        this.asyncStatus = asyncStatus;
        this.modified = modified;
    }

    /**
     * All fields take their defaults, and the entity stays detached until a session is attached.
     */
    public Device() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocalIP() {
        return this.localIP;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public String getRemoteIP() {
        return this.remoteIP;
    }

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    public String getProductID() {
        return this.productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getStartUp() {
        return this.startUp;
    }

    public void setStartUp(boolean startUp) {
        this.startUp = startUp;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getDownloadTaskId() {
        return this.downloadTaskId;
    }

    public void setDownloadTaskId(int downloadTaskId) {
        this.downloadTaskId = downloadTaskId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePassword() {
        return this.devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public boolean getExistDB() {
        return this.existDB;
    }

    public void setExistDB(boolean existDB) {
        this.existDB = existDB;
    }

    public String getTempServerId() {
        return this.tempServerId;
    }

    public void setTempServerId(String tempServerId) {
        this.tempServerId = tempServerId;
    }

    public int getConnectStatus() {
        return this.connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getPermission() {
        return this.permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Fax> getFaxes() {
        // Double-checked loading: the query runs outside the lock, so two threads may both query,
        // but only the first result is stored and both callers return that stored list.
        if (faxes == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FaxDao targetDao = daoSession.getFaxDao();
            // The result reflects the database at first access, and faxes added later are not seen
            // until resetFaxes clears the cache.
            List<Fax> faxesNew = targetDao._queryDevice_Faxes(id);
            synchronized (this) {
                if (faxes == null) {
                    faxes = faxesNew;
                }
            }
        }
        return faxes;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetFaxes() {
        // Uses the same lock as the store step in getFaxes, so the next getFaxes call queries the
        // database again.
        faxes = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so this throws on a device that is detached or was
        // restored by deserialization.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // refresh overwrites this object's fields with the values read back from the database.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // update writes the current field values to the row matching this entity's id.
        myDao.update(this);
    }

    public String getExtNumber() {
        return this.extNumber;
    }

    public void setExtNumber(String extNumber) {
        this.extNumber = extNumber;
    }

    public int getAsyncStatus() {
        return this.asyncStatus;
    }

    public void setAsyncStatus(int asyncStatus) {
        this.asyncStatus = asyncStatus;
    }

    public long getModified() {
        return this.modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public boolean isMd5Encrypt() {
        return this.md5Encrypt;
    }

    public void setMd5Encrypt(boolean md5Encrypt) {
        this.md5Encrypt = md5Encrypt;
    }

    /**
     * A second accessor for the same field as isMd5Encrypt, so both always return the same value.
     */
    public boolean getMd5Encrypt() {
        return this.md5Encrypt;
    }


    public boolean isRecommend() {
        return this.recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isDeleteTag() {
        return this.deleteTag;
    }

    public void setDeleteTag(boolean deleteTag) {
        this.deleteTag = deleteTag;
    }

    /**
     * Reads the same field as isDeleteTag.
     */
    public boolean getDeleteTag() {
        return this.deleteTag;
    }


    public String getLineStatus() {
        return this.lineStatus;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
    }


    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both session fields become null, and the DAO-backed
        // calls throw again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDeviceDao() : null;
    }
}
