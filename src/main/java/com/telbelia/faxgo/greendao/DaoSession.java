/*
 * Per-session bundle of the eleven DAOs. The constructor takes the master's DaoConfig map and, for
 * each DAO, clones the config, gives the clone an identity scope of the requested type and builds
 * the DAO on it. It then registers the DAO under its entity class, so AbstractDaoSession's generic
 * insert, load and delete calls can find it. The clones are kept in fields because clear() must
 * reach each one's identity scope. The DAOs are handed out through the getters and share this
 * session's database.
 */
package com.telbelia.faxgo.greendao;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.bean.FaxContacts;
import com.telbelia.faxgo.bean.FaxFile;
import com.telbelia.faxgo.bean.FaxGroup;
import com.telbelia.faxgo.bean.FaxNumber;
import com.telbelia.faxgo.bean.Feedback;
import com.telbelia.faxgo.bean.JoinNumberToGroup;
import com.telbelia.faxgo.bean.NumberCategory;
import com.telbelia.faxgo.bean.TaskBean;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.login.bean.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Configs cloned from the master; each holds this session's identity scope for one entity.
     */
    private final DaoConfig userDaoConfig;

    private final DaoConfig deviceDaoConfig;

    private final DaoConfig faxDaoConfig;

    private final DaoConfig faxFileDaoConfig;

    private final DaoConfig feedbackDaoConfig;

    private final DaoConfig taskBeanDaoConfig;

    private final DaoConfig faxContactsDaoConfig;

    private final DaoConfig faxNumberDaoConfig;

    private final DaoConfig faxGroupDaoConfig;

    private final DaoConfig joinNumberToGroupDaoConfig;

    private final DaoConfig numberCategoryDaoConfig;

    /**
     * DAOs bound to this session; DeviceDao keeps the session and hands it to the entities it
     * attaches.
     */
    private final UserDao userDao;

    private final DeviceDao deviceDao;

    private final FaxDao faxDao;

    private final FaxFileDao faxFileDao;

    private final FeedbackDao feedbackDao;

    private final TaskBeanDao taskBeanDao;

    private final FaxContactsDao faxContactsDao;

    private final FaxNumberDao faxNumberDao;

    private final FaxGroupDao faxGroupDao;

    private final JoinNumberToGroupDao joinNumberToGroupDao;

    private final NumberCategoryDao numberCategoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Keeps the database for the session's generic operations.
        super(db);

        // Cloned so each session has its own identity scope. get returns null, and this line
        // throws, if DaoMaster did not register UserDao.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // Session type gives the config a cache of entities keyed by id; None leaves the DAO
        // without one.
        userDaoConfig.initIdentityScope(type);
        userDao = new UserDao(userDaoConfig, this);
        // Maps the entity class to its DAO for generic calls such as insert(entity).
        registerDao(User.class, userDao);

        // The same four steps repeat for every entity. A new entity needs a field, a block like
        // this, a line in clear() and a getter, plus its registration in DaoMaster.
        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        registerDao(Device.class, deviceDao);

        faxDaoConfig = daoConfigMap.get(FaxDao.class).clone();
        faxDaoConfig.initIdentityScope(type);
        faxDao = new FaxDao(faxDaoConfig, this);
        registerDao(Fax.class, faxDao);

        faxFileDaoConfig = daoConfigMap.get(FaxFileDao.class).clone();
        faxFileDaoConfig.initIdentityScope(type);
        faxFileDao = new FaxFileDao(faxFileDaoConfig, this);
        registerDao(FaxFile.class, faxFileDao);

        feedbackDaoConfig = daoConfigMap.get(FeedbackDao.class).clone();
        feedbackDaoConfig.initIdentityScope(type);
        feedbackDao = new FeedbackDao(feedbackDaoConfig, this);
        registerDao(Feedback.class, feedbackDao);

        taskBeanDaoConfig = daoConfigMap.get(TaskBeanDao.class).clone();
        taskBeanDaoConfig.initIdentityScope(type);
        taskBeanDao = new TaskBeanDao(taskBeanDaoConfig, this);
        registerDao(TaskBean.class, taskBeanDao);

        faxContactsDaoConfig = daoConfigMap.get(FaxContactsDao.class).clone();
        faxContactsDaoConfig.initIdentityScope(type);
        faxContactsDao = new FaxContactsDao(faxContactsDaoConfig, this);
        registerDao(FaxContacts.class, faxContactsDao);

        faxNumberDaoConfig = daoConfigMap.get(FaxNumberDao.class).clone();
        faxNumberDaoConfig.initIdentityScope(type);
        faxNumberDao = new FaxNumberDao(faxNumberDaoConfig, this);
        registerDao(FaxNumber.class, faxNumberDao);

        faxGroupDaoConfig = daoConfigMap.get(FaxGroupDao.class).clone();
        faxGroupDaoConfig.initIdentityScope(type);
        faxGroupDao = new FaxGroupDao(faxGroupDaoConfig, this);
        registerDao(FaxGroup.class, faxGroupDao);

        joinNumberToGroupDaoConfig = daoConfigMap.get(JoinNumberToGroupDao.class).clone();
        joinNumberToGroupDaoConfig.initIdentityScope(type);
        joinNumberToGroupDao = new JoinNumberToGroupDao(joinNumberToGroupDaoConfig, this);
        registerDao(JoinNumberToGroup.class, joinNumberToGroupDao);

        numberCategoryDaoConfig = daoConfigMap.get(NumberCategoryDao.class).clone();
        numberCategoryDaoConfig.initIdentityScope(type);
        numberCategoryDao = new NumberCategoryDao(numberCategoryDaoConfig, this);
        registerDao(NumberCategory.class, numberCategoryDao);
    }

    /**
     * Empties every identity scope. Later loads read rows from the database again and build new
     * objects; objects already held are left as they are but are no longer the cached ones.
     */
    public void clear() {
        userDaoConfig.clearIdentityScope();
        deviceDaoConfig.clearIdentityScope();
        faxDaoConfig.clearIdentityScope();
        faxFileDaoConfig.clearIdentityScope();
        feedbackDaoConfig.clearIdentityScope();
        taskBeanDaoConfig.clearIdentityScope();
        faxContactsDaoConfig.clearIdentityScope();
        faxNumberDaoConfig.clearIdentityScope();
        faxGroupDaoConfig.clearIdentityScope();
        joinNumberToGroupDaoConfig.clearIdentityScope();
        numberCategoryDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, so repeated calls give the same
     * DAO.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public FaxDao getFaxDao() {
        return faxDao;
    }

    public FaxFileDao getFaxFileDao() {
        return faxFileDao;
    }

    public FeedbackDao getFeedbackDao() {
        return feedbackDao;
    }

    public TaskBeanDao getTaskBeanDao() {
        return taskBeanDao;
    }

    public FaxContactsDao getFaxContactsDao() {
        return faxContactsDao;
    }

    public FaxNumberDao getFaxNumberDao() {
        return faxNumberDao;
    }

    public FaxGroupDao getFaxGroupDao() {
        return faxGroupDao;
    }

    public JoinNumberToGroupDao getJoinNumberToGroupDao() {
        return joinNumberToGroupDao;
    }

    public NumberCategoryDao getNumberCategoryDao() {
        return numberCategoryDao;
    }
}
