/*
 * Queries received faxes from the greenDAO FaxDao with raw where clauses. Each query keeps one
 * user's rows that have a receive time and is_delete = 0, and may narrow them to one device and
 * server_id. Results come newest first, one page at a time. Two methods hand the page to the
 * listener given at construction; two return it.
 */
package com.telbelia.faxgo.mvp.model;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.greendao.FaxDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;

import java.util.List;

public class ReceivedFaxImpl implements IReceivedFaxModel {

    private OnReceivedFaxListener mReceivedFaxListener;
    private FaxDao mFaxDao ;

    public ReceivedFaxImpl(OnReceivedFaxListener receivedFaxListener){
        this.mReceivedFaxListener = receivedFaxListener;
        // The DAO is fetched once here and reused by every query.
        mFaxDao = DaoManager.getInstance().getFaxDao();

    }

    //获取接收的传真
    @Override
    public void getReceivedFax(long userId, long deviceId,String status,int pageSize ,int pageIndex) {

        // Paging is 1-based: offset is (pageIndex - 1) * pageSize, so pageIndex 3 with pageSize 20
        // gives limit 40, 20. Sorting by _id desc after receive_time keeps the order stable across
        // pages when receive times are equal.
        List<Fax> faxList = mFaxDao.queryRawCreate("where user_id = ? and device_id = ? and receive_time not null and server_id = ? and is_delete = 0 " +
                " order by receive_time desc " +
                ", _id desc " +
                "limit "+((pageIndex - 1) * pageSize )
                +", " + pageSize,userId,deviceId,status).list();

        // The listener from the constructor is called here without a null check, so it must be
        // non-null.
        mReceivedFaxListener.onLoadReceivedFaxSuccess(faxList);
    }

    @Override
    public void getAllDeviceReceivedFax(long userId,int pageSize ,int pageIndex) {
        // Same filter as getReceivedFax but across all devices of the user, with no server_id
        // condition.
        List<Fax> faxList = mFaxDao.queryRawCreate("where user_id = ?  and receive_time not null and is_delete = 0 " +
                " order by receive_time desc " +
                ", _id desc "+
                "limit "+((pageIndex - 1) * pageSize )
                +" , " + pageSize,userId).list();
        mReceivedFaxListener.onLoadReceivedFaxSuccess(faxList);
    }
    @Override
    public List<Fax> getReceivedFaxFromAllDevice(long userId, int pageSize ,int pageIndex){
        return mFaxDao.queryRawCreate("where user_id = ?  and receive_time not null and is_delete = 0 " +
                "order by receive_time desc " +
                ", _id desc "+
                "limit "+((pageIndex - 1) * pageSize)
                +", " + pageSize,userId).list();
    }
    @Override
    public List<Fax> getReceivedFaxFromSingelDeivce(long userId, long deviceId,String status,int pageSize ,int pageIndex) {

        // The status argument is bound to server_id, not to a status column.
        return mFaxDao.queryRawCreate("where user_id = ? and device_id = ? and receive_time not null and server_id = ?" +
                " and is_delete = 0 " +
                "order by receive_time desc " +
                ", _id desc "+
                "limit "+((pageIndex - 1) * pageSize )
                +" , " + pageSize,userId,deviceId,status).list();
    }
}
