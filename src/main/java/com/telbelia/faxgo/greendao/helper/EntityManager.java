/*
 * Hands out the contact, group, number, category and join DAOs of the session that DaoManager
 * owns. It keeps no state of its own; each getter goes through DaoManager.getInstance(), so the
 * first call opens the database if nothing has yet.
 */
package com.telbelia.faxgo.greendao.helper;

import com.telbelia.faxgo.greendao.FaxContactsDao;
import com.telbelia.faxgo.greendao.FaxGroupDao;
import com.telbelia.faxgo.greendao.FaxNumberDao;
import com.telbelia.faxgo.greendao.JoinNumberToGroupDao;
import com.telbelia.faxgo.greendao.NumberCategoryDao;

/** The contact DAOs of the legacy greenDAO database (the session of DaoManager). */
public class EntityManager {
    /**
     * Created eagerly when the class loads; it holds nothing, so this does not touch the database.
     */
    private static final EntityManager INSTANCE = new EntityManager();

    private EntityManager() {
    }

    public static EntityManager getInstance() {
        return INSTANCE;
    }

    public FaxContactsDao getContactsDao() {
        // Looks up the session on every call instead of caching it, so the result always comes
        // from DaoManager's single session.
        return DaoManager.getInstance().getSession().getFaxContactsDao();
    }

    public FaxGroupDao getGroupDao() {
        return DaoManager.getInstance().getSession().getFaxGroupDao();
    }

    public FaxNumberDao getNumberDao() {
        return DaoManager.getInstance().getSession().getFaxNumberDao();
    }

    public NumberCategoryDao getNumberCategoryDao() {
        return DaoManager.getInstance().getSession().getNumberCategoryDao();
    }

    public JoinNumberToGroupDao getNumberToGroupDao() {
        // Returns the DAO for the table that links numbers to groups.
        return DaoManager.getInstance().getSession().getJoinNumberToGroupDao();
    }
}
