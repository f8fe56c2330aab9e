package com.telbelia.faxgo.bean;

import com.telbelia.faxgo.greendao.DaoSession;
import com.telbelia.faxgo.greendao.FaxNumberDao;

import org.greenrobot.greendao.DaoException;

/** Fax number of a contact (legacy greenDAO table FAX_NUMBER); isDefined marks a user-defined description. */
public class FaxNumber {
    private Long id;
    private String number;
    private String belonger;
    private String description;
    private boolean isDefined;
    private Long contactsID;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FaxNumberDao myDao;

    public FaxNumber(Long id, String number, String belonger, String description, boolean isDefined, Long contactsID) {
        this.id = id;
        this.number = number;
        this.belonger = belonger;
        this.description = description;
        this.isDefined = isDefined;
        this.contactsID = contactsID;
    }

    public FaxNumber() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBelonger() {
        return this.belonger;
    }

    public void setBelonger(String belonger) {
        this.belonger = belonger;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIsDefined() {
        return this.isDefined;
    }

    public void setIsDefined(boolean isDefined) {
        this.isDefined = isDefined;
    }

    public Long getContactsID() {
        return this.contactsID;
    }

    public void setContactsID(Long contactsID) {
        this.contactsID = contactsID;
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
        myDao = daoSession != null ? daoSession.getFaxNumberDao() : null;
    }
}
