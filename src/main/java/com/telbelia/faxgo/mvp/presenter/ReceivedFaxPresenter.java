/*
 * Presenter for the received-fax screen, linking the view to the ReceiveFaxNetwork singleton, the
 * greenDAO tables and the received-fax model. Listing methods read a page of cached faxes on an IO
 * thread, show it on the main thread, then start backgroundDownloadFaxInfo to fetch new fax info
 * from the devices. Retrying one failed download runs on the ExecutorManager pool: it clears the
 * fax's failed flag in the database and then asks the network layer for that file again.
 * Subscriptions kept in mDisposables are cleared by detachView, which also drops the view; the
 * subscriptions in modifyFaxStatus and makeAllRead are never added there.
 */
package com.telbelia.faxgo.mvp.presenter;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.db.FaxDaoUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.greendao.DeviceDao;
import com.telbelia.faxgo.greendao.FaxDao;
import com.telbelia.faxgo.greendao.FaxFileDao;
import com.telbelia.faxgo.greendao.UserDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;
import com.telbelia.faxgo.login.bean.User;
import com.telbelia.faxgo.main.network.ReceiveFaxNetwork;
import com.telbelia.faxgo.manager.ExecutorManager;
import com.telbelia.faxgo.mvp.contract.ReceivedFaxContract;
import com.telbelia.faxgo.mvp.model.DeviceRepository;
import com.telbelia.faxgo.mvp.model.IDeviceModel;
import com.telbelia.faxgo.mvp.model.IReceivedFaxModel;
import com.telbelia.faxgo.mvp.model.ReceivedFaxImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the model's OnReceivedFaxListener, so ReceivedFaxImpl is created holding this
 * presenter and can report database results back through onLoadReceivedFaxSuccess.
 */
public class ReceivedFaxPresenter implements ReceivedFaxContract.IReceivedFaxPresenter, IReceivedFaxModel.OnReceivedFaxListener {

    private ReceivedFaxContract.IReceivedFaxView mReceivedFaxView;
    private IDeviceModel mIDeviceModel;
    private IReceivedFaxModel mIReceivedFaxModel;
    private UserDao mUserDao;
    private DeviceDao mDeviceDao;
    private FaxDao mFaxDao;
    private FaxFileDao mFaxFileDao;
    /**
     * Holds the tracked subscriptions so detachView can cancel pending work. clear() rather than
     * dispose() leaves the composite usable if more calls are made later.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Error handler shared by every subscription here. It only prints the stack trace: the view is
     * not told, and dismissProgressTips is called only on the success paths.
     */
    private final Consumer<Throwable> mOnError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
        }
    };

    public ReceivedFaxPresenter(ReceivedFaxContract.IReceivedFaxView receivedFaxView) {
        mReceivedFaxView = receivedFaxView;
        // The view receives its presenter reference during construction, before the models and
        // DAOs below are assigned.
        mReceivedFaxView.setPresenter(this);
        // The model is built with this presenter as its listener.
        mIReceivedFaxModel = new ReceivedFaxImpl(this);
        mIDeviceModel = new DeviceRepository();

        // All DAOs come from the shared DaoManager singleton rather than being created per
        // presenter.
        mUserDao = DaoManager.getInstance().getUserDao();
        mDeviceDao = DaoManager.getInstance().getDeviceDao();
        mFaxDao = DaoManager.getInstance().getFaxDao();
        mFaxFileDao = DaoManager.getInstance().getFaxFileDao();
    }

    @Override
    public synchronized void downloadFaxInfo(final User user, final Device device) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<Fax>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Fax>> emitter) throws Exception {
                // Blocking network request for one device, run on Schedulers.io(). The returned
                // list is not used by the success consumer, which only passes the device back to
                // the view.
                emitter.onNext(ReceiveFaxNetwork.getInstance(mReceivedFaxView).receivedFaxInfoFromSingleDevice(NetworkConstant.NET_PORT_COMMAND, user,device));
            }
        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ArrayList<Fax>>() {
                            @Override
                            public void accept(ArrayList<Fax> faxes) throws Exception {
                                mReceivedFaxView.dismissProgressTips();
                                mReceivedFaxView.downloadFaxInfoResult(device);
                            }
                        }, mOnError));
    }

    @Override
    public synchronized void downloadAllFaxInfo(final User user, final Device device) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<Fax>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Fax>> emitter) throws Exception {
                // Fetches fax info for every device added by the user. The device argument plays
                // no part in the request and is only handed back to the view on success.
                emitter.onNext(ReceiveFaxNetwork.getInstance(mReceivedFaxView).receivedFaxInfoFromAddedDevice(user));
            }
        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ArrayList<Fax>>() {
                            @Override
                            public void accept(ArrayList<Fax> faxes) throws Exception {
                                mReceivedFaxView.dismissProgressTips();
                                mReceivedFaxView.downloadFaxInfoResult(device);
                            }
                        }, mOnError));
    }

    @Override
    public void downloadFaxFile(Device device,List<Fax> list) {
        // Runs on the caller's thread with no scheduler switch, unlike the info-download methods
        // above.
        ReceiveFaxNetwork.getInstance(mReceivedFaxView).downloadFaxFileFromSingleDevice(device,list);
    }

    @Override
    public void downloadAllFaxFile(List<Fax> list,final User user) {
        ReceiveFaxNetwork.getInstance(mReceivedFaxView).downloadFaxFileFromAllDevice(NetworkConstant.NET_PORT_COMMAND, list, user,mReceivedFaxView);
    }

    @Override
    public void downloadFaxFileByPosition(final Device device, final int position, final Fax fax) {
        // The executor moves the database update and the retry request off the calling thread.
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                downloadFaxByPosition(device, position, fax,mReceivedFaxView);
            }
        });
    }

    @Override
    public void downloadAllFaxFileByPosition(final User user, final int position, final Fax fax) {
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                downloadAllFaxByPosition(user, position, fax,mReceivedFaxView);
            }
        });
    }

    // 下载全部传真中某一个get失败的进度项
    private void downloadAllFaxByPosition(User user,int position, Fax fax,ReceivedFaxContract.IReceivedFaxView receivedFaxView) {
        // Finds the device by matching the fax's server id against ProductID and the user's id.
        // greenDAO's unique() returns null when no row matches and throws when more than one does.
        Device device = mDeviceDao.queryBuilder().where(DeviceDao.Properties.ProductID.eq(fax.getServerId())
                ,DeviceDao.Properties.UserId.eq(user.getId())).build().unique();
        // Only faxes marked as failed are retried. The flag is cleared and saved before the
        // request, so a later call for the same fax finds it false and does nothing.
        if (fax.getDownloadFailed()) {
            // 显示下载菊花
            fax.setDownloadFailed(false);
            mFaxDao.update(fax);
            // Called on the executor thread, not the main thread.
            receivedFaxView.showDownloadFaxFailedByPosition(fax);

            // 发送下载请求
            ReceiveFaxNetwork.getInstance(mReceivedFaxView).downloadFaxFileByPositionMethod(device,position,fax,mReceivedFaxView);
        }
    }

    // 下载对应的get传真失败的进度项
    private void downloadFaxByPosition(Device device, int position, Fax fax,ReceivedFaxContract.IReceivedFaxView receivedFaxView) {
        // Same retry steps as downloadAllFaxByPosition, but the caller supplies the device instead
        // of it being looked up.
        if (fax.getDownloadFailed()) {
            fax.setDownloadFailed(false);
            mFaxDao.update(fax);
            receivedFaxView.showDownloadFaxFailedByPosition(fax);
            ReceiveFaxNetwork.getInstance(mReceivedFaxView).downloadFaxFileByPositionMethod(device,position,fax,mReceivedFaxView);
        }
    }

    @Override
    public void getDownloadFax(long userId, long deviceId, String productId, int limit, int offset) {

        // Delegates the paged query to the model, which was built with this presenter as its
        // listener.
        mIReceivedFaxModel.getReceivedFax(userId, deviceId, productId, limit, offset);
    }

    // 获取对应用户所有设备传真
    @Override
    public void getAllDownloadFax(long userId, int limit, int offset) {
        mIReceivedFaxModel.getAllDeviceReceivedFax(userId, limit, offset);
        // dismiss runs right after the query is started, without waiting for its result.
        mReceivedFaxView.dismiss();
    }

    @Override
    public void start() {

    }

    @Override
    public void detachView() {
        // Clearing first cancels tracked chains still in progress, so their main-thread consumers
        // do not run against the null view.
        mDisposables.clear();
        mReceivedFaxView = null;
    }

    @Override
    public void onLoadReceivedFaxSuccess(List<Fax> list) {
        // The view shows the loaded list, then dismiss is called.
        mReceivedFaxView.showReceivedFaxFromDB(list);
        mReceivedFaxView.dismiss();
    }

    @Override
    public void backgroundDownloadFaxInfo(final User user, final Device device, final boolean isDownloadFile) {

        mDisposables.add(Observable.create(new ObservableOnSubscribe<List<Fax>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Fax>> emitter) throws Exception {
                // Fetches fax info from all of the user's devices. The cast to ArrayList when this
                // is displayed needs the network layer to return an ArrayList.
                emitter.onNext(ReceiveFaxNetwork.getInstance(mReceivedFaxView).receivedFaxInfoFromAllDevice(
                        user,mReceivedFaxView));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Fax>>() {
                    @Override
                    public void accept(List<Fax> faxes) throws Exception {
                        mReceivedFaxView.dismissProgressTips();
                        // isDownloadFile is forwarded so the view can decide whether file
                        // downloads should follow.
                        mReceivedFaxView.showBackgroundDownloadFaxInfo((ArrayList<Fax>) faxes, device,isDownloadFile);
                    }
                }, mOnError));

    }

    @Override
    public void backgroundDownloadAllFaxFile(List<Device> allDevice, User user, String startTime, List<Fax> allFax, int limit) {
        ReceiveFaxNetwork.getInstance(mReceivedFaxView).downloadFaxFileFromAllDevice(
                NetworkConstant.NET_PORT_COMMAND, allFax, user, mReceivedFaxView);
    }

    @Override
    public void backgroundDownloadFaxFile(String startTime, Device device, List<Fax> list, int limit) {
        // startTime and limit are ignored here as well; this matches downloadFaxFile.
        ReceiveFaxNetwork.getInstance(mReceivedFaxView).downloadFaxFileFromSingleDevice(
                device, list);
    }

    @Override // all
    public void getReceivedFaxFromAllDevice(final User user, final int limit, final int offset) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<List<Fax>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<Fax>> emitter) throws Exception {
                                    // Database page query on the IO thread using limit and offset.
                                    emitter.onNext(mIReceivedFaxModel.getReceivedFaxFromAllDevice(user.getId(), limit, offset));
                                }
                            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Fax>>() {
                    @Override
                    public void accept(List<Fax> list) throws Exception {
                        mReceivedFaxView.showReceivedFaxFromDB(list);
                        // After the cached page is shown, a device refresh starts with file
                        // downloads requested. The new Device() is only passed through to the
                        // view.
                        backgroundDownloadFaxInfo(user, new Device(), true);
                    }
                }, mOnError));
    }

    @Override // single
    public void getReceivedFaxFromSingleDevice(final User user, final long deviceId, final String productId,
                                                               final Device device,final int limit, final int page) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<List<Fax>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Fax>> emitter) throws Exception {
                // Page query for one device, keyed by user id, deviceId and productId.
                emitter.onNext(mIReceivedFaxModel.getReceivedFaxFromSingelDeivce(user.getId(),
                        deviceId, productId, limit,  page));
            }
        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Fax>>() {
                            @Override
                            public void accept(List<Fax> list) throws Exception {
                                mReceivedFaxView.showReceivedFaxFromDB(list);
                                backgroundDownloadFaxInfo(user,device,true);
                            }
                        }, mOnError));
    }

    @Override
    public void modifyFaxStatus(final Device device, final int taskId, final String remark) {
        // Not added to mDisposables and has no observeOn. The Boolean result is ignored, so only
        // errors have any effect, through mOnError.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(ReceiveFaxNetwork.getInstance(mReceivedFaxView).modifyFaxStatus(device, taskId,
                        remark));
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, mOnError);
    }

    @Override
    public boolean makeAllRead(final User user, final Device device,final boolean isAllDevice) {

        // This chain is not tracked in mDisposables and can finish after detachView, so the
        // success consumer checks the view for null before refreshing.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(makeAllReadAction(user, device, isAllDevice));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (mReceivedFaxView != null) {
                            mReceivedFaxView.refreshList();
                        }
                    }
                }, mOnError);

        // Returns false at once, before the marking runs. The real outcome only shows up as a
        // refreshList call on the view.
        return false;
    }

    private boolean makeAllReadAction(User user, Device device, boolean isAllDeivce) {
        // When isAllDeivce is false, only the given device's faxes are marked read; when it is
        // true, faxes from every device of the user are. Both paths return true.
        if (!isAllDeivce) {
            FaxDaoUtil.makeReadListByAssignDevice(user, device);
        } else {
            FaxDaoUtil.makeReadListByAllDevice(user);
        }
        return true;
    }
}
