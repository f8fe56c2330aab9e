/*
 * Lazily opens the greenDAO database file named by DB_NAME and keeps a single DaoSession for the
 * whole process. The first getInstance call builds it; every later call and every DAO getter
 * reuses that session, so all callers work with the same DAO objects.
 */
package com.telbelia.faxgo.greendao.helper;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.greendao.DaoMaster;
import com.telbelia.faxgo.greendao.DaoSession;
import com.telbelia.faxgo.greendao.DeviceDao;
import com.telbelia.faxgo.greendao.FaxDao;
import com.telbelia.faxgo.greendao.FaxFileDao;
import com.telbelia.faxgo.greendao.FeedbackDao;
import com.telbelia.faxgo.greendao.TaskBeanDao;
import com.telbelia.faxgo.greendao.UserDao;

/**
 * Opens the legacy greenDAO database once per process and hands out its DAOs. It lives in its own
 * file, apart from the Room database "telbelia.db". The session is also published as
 * MyApplication.daoSession.
 */
public class DaoManager {
    /**
     * File name passed to the open helper; changing it opens a different, empty database.
     */
    public static final String DB_NAME = "faxgo-green.db";

    /**
     * volatile so a thread that sees a non-null instance also sees its fully built session.
     */
    private static volatile DaoManager instance;

    private final DaoSession session;

    private DaoManager() {
        // The context is read once, when the first getInstance call runs this constructor.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.sContext, DB_NAME);
        // Opening a writable database creates the file on first use; the one session made here
        // serves every later caller.
        session = new DaoMaster(helper.getWritableDb()).newSession();
        // Also stores the session in a static field on MyApplication, so code reaching it there
        // gets this same session.
        MyApplication.daoSession = session;
    }

    public static DaoManager getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two racing threads from each opening
        // the database.
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }

    public FaxDao getFaxDao() {
        // Each getter returns the DAO owned by the shared session, not a new one.
        return session.getFaxDao();
    }

    public UserDao getUserDao() {
        return session.getUserDao();
    }

    public DeviceDao getDeviceDao() {
        return session.getDeviceDao();
    }

    public FaxFileDao getFaxFileDao() {
        return session.getFaxFileDao();
    }

    public FeedbackDao getFeedbackDao() {
        return session.getFeedbackDao();
    }

    public TaskBeanDao getTaskBeanDao() {
        return session.getTaskBeanDao();
    }
}
