/*
 * Reads and writes Fax rows for one user through the shared DaoManager FaxDao: counts, lists and
 * flag changes for received, sent, starred and recycle-bin faxes, scoped by the user's id and
 * sometimes by one device. Received faxes are told apart by a non-null ReceiveTime, sent ones by a
 * non-null SendTime, and the recycle bin by IsDelete true. Flag setters change the passed entity
 * in memory and then write it back with update, so that entity must already be stored with a key.
 * saveFax inserts a new outgoing fax and also appends it to the cached fax lists of its device and
 * user.
 */
package com.telbelia.faxgo.common.utils.db;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.bean.FaxFile;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.greendao.FaxDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;
import com.telbelia.faxgo.login.bean.User;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class FaxDaoUtil {

    /**
     * 返回单个设备的未读传真数量
     */
    public static int getUnReadCountByAssignDevice(User user, Device device) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();

        // Unread received faxes of one device: all five conditions are ANDed, so a fax counts only
        // with a non-null ReceiveTime, Read false, IsDelete false and matching user and device
        // ids; count() returns a long that is narrowed to int.
        QueryBuilder<Fax> faxQueryBuilder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()),
                        FaxDao.Properties.ReceiveTime.isNotNull(),
                        FaxDao.Properties.Read.eq(false),
                        FaxDao.Properties.DeviceId.eq(device.getId()),
                        FaxDao.Properties.IsDelete.eq(false));
        return (int) faxQueryBuilder.count();
    }

    /**
     * 返回所有设备的未读传真数量
     */
    public static int getUnReadCountByAllDevice(User user) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();

        // Same as the per-device unread count without the DeviceId condition, so unread faxes from
        // every device of the user are added together.
        QueryBuilder<Fax> faxQueryBuilder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()),
                        FaxDao.Properties.ReceiveTime.isNotNull(),
                        FaxDao.Properties.Read.eq(false),
                        FaxDao.Properties.IsDelete.eq(false));
        return (int) faxQueryBuilder.count();
    }

    /**
     * 返回单个设备 收件箱传真的总数
     */
    public static int getReceiveBoxTotalCountByAssignDevice(User user, Device device) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();

        // Besides the device id, this count also requires ServerId to equal the device's product
        // id, a condition the all-device inbox count does not apply.
        QueryBuilder<Fax> faxQueryBuilder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()),
                        FaxDao.Properties.DeviceId.eq(device.getId()),
                        FaxDao.Properties.ReceiveTime.isNotNull(),
                        FaxDao.Properties.ServerId.eq(device.getProductID()),
                        FaxDao.Properties.IsDelete.eq(false));
        return (int) faxQueryBuilder.count();
    }

    /**
     * 返回所有设备 收件箱传真的总数
     */
    public static int getReceiveBoxTotalCountByAllDevice(User user) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();

        QueryBuilder<Fax> faxQueryBuilder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()),
                        FaxDao.Properties.ReceiveTime.isNotNull(),
                        FaxDao.Properties.IsDelete.eq(false));

        return (int) faxQueryBuilder.count();
    }

    /**
     * 返回单个设备 发件箱传真的总数
     */
    public static int getSendBoxTotalCountByAssignDevice(User user, Device device) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();

        // Sent faxes are those with a non-null SendTime; no ServerId condition is used here,
        // unlike the per-device inbox count.
        QueryBuilder<Fax> faxQueryBuilder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()),
                        FaxDao.Properties.DeviceId.eq(device.getId()),
                        FaxDao.Properties.SendTime.isNotNull(),
                        FaxDao.Properties.IsDelete.eq(false));
        return (int) faxQueryBuilder.count();
    }

    /**
     * 返回所有设备 发件箱传真的总数
     */
    public static int getSendBoxTotalCountByAllDevice(User user) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();

        QueryBuilder<Fax> faxQueryBuilder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()),
                        FaxDao.Properties.SendTime.isNotNull(),
                        FaxDao.Properties.IsDelete.eq(false));
        return (int) faxQueryBuilder.count();
    }

    /**
     * 返回单个设备的回收站 传真的总数
     */
    public static int getDeleteBoxTotalCountByAssignDevice(User user, Device device) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();

        // The recycle-bin count has no ReceiveTime or SendTime condition, so it includes both
        // received and sent faxes marked deleted, limited to the device id and to ServerId equal
        // to its product id.
        QueryBuilder<Fax> faxQueryBuilder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()),
                        FaxDao.Properties.DeviceId.eq(device.getId()),
                        FaxDao.Properties.ServerId.eq(device.getProductID()),
                        FaxDao.Properties.IsDelete.eq(true));
        return (int) faxQueryBuilder.count();
    }

    /**
     * 返回所有设备的回收站 传真的总数
     */
    public static int getDeleteBoxTotalCountByAllDevice(User user) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();

        QueryBuilder<Fax> faxQueryBuilder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()),
                        FaxDao.Properties.IsDelete.eq(true));
        return (int) faxQueryBuilder.count();
    }

    /**
     * 通过选定设备清空未读状态
     */
    public static void makeReadListByAssignDevice(User user, Device device) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // Loads the matching unread faxes first and then flips each one; the
        // ServerId-equals-product-id condition applies here too, so only faxes passing it are
        // marked.
        List<Fax> faxes = faxDao.queryBuilder().where(FaxDao.Properties.UserId.eq(user.getId()),
                FaxDao.Properties.ReceiveTime.isNotNull(),
                FaxDao.Properties.Read.eq(false),
                FaxDao.Properties.DeviceId.eq(device.getId()),
                FaxDao.Properties.ServerId.eq(device.getProductID()),
                FaxDao.Properties.IsDelete.eq(false)).build().list();
        for (Fax fax : faxes) {
            fax.setRead(true);
            // Each entity is written in its own transaction, so a failure part way leaves earlier
            // faxes already marked read; an empty result list does nothing.
            faxDao.updateInTx(fax);
        }
    }

    /**
     * 标记所有为已读
     */
    public static void makeReadListByAllDevice(User user) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();

        List<Fax> faxes = faxDao.queryBuilder().where(FaxDao.Properties.UserId.eq(user.getId()),
                FaxDao.Properties.ReceiveTime.isNotNull(),
                FaxDao.Properties.Read.eq(false),
                FaxDao.Properties.IsDelete.eq(false)).build().list();
        for (Fax fax : faxes) {
            fax.setRead(true);
            faxDao.updateInTx(fax);
        }
    }

    /**
     * 标识传真为已读或未读
     */
    public static void makeFaxReadOrUnRead(Fax fax, boolean isRead) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // Changing the caller's entity before writing keeps the in-memory object and the row in
        // step.
        fax.setRead(isRead);
        faxDao.update(fax);
    }

    /**
     * 标识传真为收藏或取消收藏
     */
    public static void makeFaxStarOrUnStar(Fax fax, boolean isStar) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        fax.setStar(isStar);
        faxDao.update(fax);
    }

    /**
     * 彻底删除传真
     */
    public static void removeFaxComplete(Fax fax) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // Removes the row itself, unlike makeFaxDelete, which only sets the IsDelete flag that the
        // recycle-bin queries select on.
        faxDao.delete(fax);
    }

    /**
     * 删除传真
     */
    public static void makeFaxDelete(Fax fax, boolean isDelete) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // Passing false moves the fax back out of the recycle bin, since the inbox, outbox and bin
        // queries split on IsDelete.
        fax.setIsDelete(isDelete);
        faxDao.update(fax);
    }

    /**
     * 保存Fax实体
     */
    public static Fax saveFax(User user, FaxFile faxFile, Device device, int pageTotal, String sendTime, String phone, String receiver) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        DaoManager.getInstance().getDeviceDao();
        // 预传的传真
        Fax fax = new Fax();
        fax.setPageTotal(pageTotal);
        fax.setSendTime(sendTime);
        // Time gets the same value as SendTime; getStarFax orders by Time.
        fax.setTime(sendTime);
        // Status 4 is one of the values getProcessFax matches, so a newly saved fax appears in the
        // unfinished list.
        fax.setStatus(4);
        fax.setServerId(device.getProductID());
        fax.setSender(device.getDeviceName());
        fax.setPhone(phone);
        fax.setReceiver(receiver);
        fax.setUserId(user.getId());
        fax.setDeviceId(device.getId());
        fax.setFaxFile(faxFile);
        // insert assigns the row id to the entity, so the relation lists below hold a stored fax.
        faxDao.insert(fax);
        // 双方建立连接
        device.__setDaoSession(DaoManager.getInstance().getSession());
        List<Fax> faxEntities = device.getFaxes();
        faxEntities.add(fax);

        // The user's cached fax list is extended the same way, here without attaching a session
        // first, so it relies on the user already being attached.
        List<Fax> faxes = user.getFaxes();
        faxes.add(fax);
        return fax;
    }

    /**
     * 更新Fax实体
     */
    public static void updateFax(Fax fax, int status, String phone, int sendingPercentage, String issue, int pageSended, int dialTotal) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // Overwrites every progress field from the arguments in one update, so callers must pass
        // current values for fields they do not mean to change.
        fax.setStatus(status);
        fax.setSendingPercentage(sendingPercentage);
        fax.setIssue(issue);
        fax.setPageSended(pageSended);
        fax.setDialTotal(dialTotal);
        fax.setPhone(phone);
        faxDao.update(fax);
    }

    /**
     * Writes whatever fields the caller has already changed on the entity.
     */
    public static void updateFax(Fax fax) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        faxDao.update(fax);
    }

    /**
     * 批量彻底删除传真实体
     */
    public static void removeFaxesComplete(List<Fax> faxes) {
        // Deletes the whole list in a single transaction.
        DaoManager.getInstance().getFaxDao().deleteInTx(faxes);
    }

    /**
     * 获取已发送的传真(无关是否是未完成传真,完成传真)
     *
     * @param user 当前用户
     * @return 返回传真列表
     */
    public static List<Fax> getSendFaxes(User user) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // There is no IsDelete condition, so faxes in the recycle bin are returned as well, in no
        // set order.
        QueryBuilder<Fax> builder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()), FaxDao.Properties.SendTime.isNotNull());
        return builder.build().list();
    }

    /**
     * 通过taskId查找一个传真   防止其他用户出现错乱
     * @param taskId 传真任务号
     * @return 通过taskId找到唯一传真
     */
    public static Fax findFax(User user, int taskId) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // Scoping by user id as well as task id keeps one user's task number from matching another
        // user's fax; unique returns null when nothing matches and throws when more than one row
        // does.
        QueryBuilder<Fax> builder = faxDao.queryBuilder()
                .where(FaxDao.Properties.UserId.eq(user.getId()),FaxDao.Properties.TaskId.eq(taskId),FaxDao.Properties.SendTime.isNotNull());
        return builder.build().unique();
    }

    /**
     * 获取未完成传真
     *
     * @param user   当前用户
     * @param device 传真设备
     * @return 返回传真列表
     */
    public static List<Fax> getProcessFax(User user, Device device) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // This builder only forms the or-condition; each query is built from a fresh builder.
        QueryBuilder<Fax> builder = faxDao.queryBuilder();

        // A fax counts as unfinished when its Status is any of 3, 4, 5, 6 or 7.
        Integer mOne = 3;
        Integer mTwo = 5;
        Integer mThree = 4;
        Integer mFour = 6;
        Integer mFive = 7;
        // A null device widens the query to all of the user's devices; in both branches the
        // or-group of statuses is ANDed with the other conditions and results come newest SendTime
        // first.
        if (device != null) {
            return faxDao.queryBuilder()
                    .where(FaxDao.Properties.UserId.eq(user.getId()), FaxDao.Properties.DeviceId.eq(device.getId()),
                            FaxDao.Properties.SendTime.isNotNull(), FaxDao.Properties.IsDelete.eq(false),
                            builder.or(FaxDao.Properties.Status.eq(mOne), FaxDao.Properties.Status.eq(mTwo),
                                    FaxDao.Properties.Status.eq(mThree), FaxDao.Properties.Status.eq(mFour)
                                    , FaxDao.Properties.Status.eq(mFive))).orderDesc(FaxDao.Properties.SendTime).build().list();
        } else {
            return faxDao.queryBuilder()
                    .where(FaxDao.Properties.UserId.eq(user.getId()), FaxDao.Properties.SendTime.isNotNull(), FaxDao.Properties.IsDelete.eq(false),
                            builder.or(FaxDao.Properties.Status.eq(mOne), FaxDao.Properties.Status.eq(mTwo),
                                    FaxDao.Properties.Status.eq(mThree), FaxDao.Properties.Status.eq(mFour)
                                    , FaxDao.Properties.Status.eq(mFive))).orderDesc(FaxDao.Properties.SendTime).build().list();
        }
    }

    /**
     * 获取完成传真
     *
     * @param user   当前用户
     * @param device 传真设备
     * @return 返回传真列表
     */
    public static List<Fax> getFinishFax(User user, Device device) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        QueryBuilder<Fax> builder = faxDao.queryBuilder();
        // Status 1 or 2 counts as finished; these values do not overlap the unfinished set, so a
        // fax lands in at most one of the two lists.
        Integer mOne = 2;
        Integer mTwo = 1;
        if (device != null) {
            return faxDao.queryBuilder()
                    .where(FaxDao.Properties.UserId.eq(user.getId()), FaxDao.Properties.DeviceId.eq(device.getId()),
                            FaxDao.Properties.SendTime.isNotNull(), FaxDao.Properties.IsDelete.eq(false),
                            builder.or(FaxDao.Properties.Status.eq(mTwo), FaxDao.Properties.Status.eq(mOne)))
                    .orderDesc(FaxDao.Properties.SendTime).build().list();
        } else {
            return faxDao.queryBuilder()
                    .where(FaxDao.Properties.UserId.eq(user.getId()), FaxDao.Properties.SendTime.isNotNull(), FaxDao.Properties.IsDelete.eq(false),
                            builder.or(FaxDao.Properties.Status.eq(mTwo), FaxDao.Properties.Status.eq(mOne)))
                    .orderDesc(FaxDao.Properties.SendTime).build().list();
        }
    }

    /**
     * 加载更多
     */
    public static List<Fax> findDeleteFax(User user, Device device, int currentPage, int pageSize) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // 绑定哪个用户,哪台设备
        String sql = "where user_id = ? and device_id = ? and is_delete = 1 "
                + " order by receive_time desc , _id desc limit " + ((currentPage - 1) * pageSize) + " , " + pageSize;
        if (null != device) {
           return faxDao.queryRawCreate(sql, user.getId(), device.getId()).list();
        } else {
           // Without a device only the user id is bound, so the page spans the bin of every
           // device.
           return faxDao.queryRawCreate("where user_id = ? and is_delete = 1  order by receive_time desc , _id desc limit " + ((currentPage - 1) * pageSize) + " , " + pageSize,user.getId()).list();
        }
    }

    /**
     * 为传真设置备注
     * @param fax    传真
     * @param remarks 备注
     */
    public static void setFaxRemark(Fax fax, String remarks) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        fax.setRemark(remarks);
        // Saving a remark also marks the fax read.
        fax.setRead(true);
        faxDao.update(fax);
    }

    /**
     * 查询当前用户的收藏传真
     * @param user      用户
     * @return 返回收藏列表
     */
    public static List<Fax> getStarFax(User user) {
        FaxDao faxDao = DaoManager.getInstance().getFaxDao();
        // Starred faxes that sit in the recycle bin are left out; results come newest Time first.
        QueryBuilder<Fax> builder = faxDao.queryBuilder().where(FaxDao.Properties.UserId.eq(user.getId()),
                FaxDao.Properties.IsDelete.eq(false), FaxDao.Properties.Star.eq(true));
        return builder.orderDesc(FaxDao.Properties.Time).build().list();
    }
}
