/*
 * Presenter that runs fax sending for a view: it uploads faxes, resubmits a user's stored tasks,
 * polls a device for a task's progress, pauses a task and asks a device to restart one. Blocking
 * network work runs off the main thread, through RxJava on the io scheduler or through
 * ExecutorManager, and most results come back to the view on the Android main thread. The view
 * reference is shared state that detachView clears, so each callback checks it for null first.
 * retrySendFax and commitTask both hand off to getFaxStatus, which polls once a second until
 * status 1, 2 or 7 is read or the activity is destroyed.
 */
package com.telbelia.faxgo.mvp.presenter;

import android.text.TextUtils;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.bean.FaxFile;
import com.telbelia.faxgo.bean.SendFaxConfig;
import com.telbelia.faxgo.bean.TaskBean;
import com.telbelia.faxgo.bean.UnCommitTaskBean;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.event.SendFaxData;
import com.telbelia.faxgo.login.bean.User;
import com.telbelia.faxgo.main.network.SendFaxNetwork;
import com.telbelia.faxgo.manager.ExecutorManager;
import com.telbelia.faxgo.mvp.contract.SendFaxContract;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Device connections come from the inherited loginSuccessToDownload, which returns null when it
 * cannot connect.
 */
public class SendFaxPresenter extends LoginSuperMethod implements SendFaxContract.ISendFaxPresenter {

    /**
     * Set in the constructor and nulled by detachView; callbacks that run after detach see null
     * and skip the view.
     */
    private SendFaxContract.ISendFaxView mSendFaxView;

    public SendFaxPresenter(SendFaxContract.ISendFaxView mSendFaxView) {
        this.mSendFaxView = mSendFaxView;
        // Registers this presenter with the view so the view can call back into it.
        mSendFaxView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void detachView() {
        // Pending Rx callbacks are inner classes that still reach this presenter, so clearing the
        // field lets them finish without touching a detached view.
        this.mSendFaxView = null;
    }

    /**
     * synchronized covers only building and subscribing the chain; the upload itself runs later on
     * an io thread, and the outcome is delivered on the main thread.
     */
    @Override
    public synchronized void sendFax(final SendFaxData sendFaxData, final ArrayList<Fax> faxArrayList) {
        Observable.create(new ObservableOnSubscribe<ArrayList<Fax>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Fax>> e) throws Exception {
                // Blocking call; the returned list only decides success or failure.
                ArrayList<Fax> uploadFaxList = SendFaxNetwork.getInstance().uploadFaxes(sendFaxData, faxArrayList);
                e.onNext(uploadFaxList);
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ArrayList<Fax>>() {
                @Override
                public void accept(ArrayList<Fax> faxes) throws Exception {
                    if (mSendFaxView == null) return;
                    // Both branches pass the caller's faxArrayList, not the returned list; only
                    // the null check sets the flag.
                    if (faxes != null)
                        mSendFaxView.uploadResult(true, sendFaxData.getDevice(), faxArrayList);
                    else
                        mSendFaxView.uploadResult(false, sendFaxData.getDevice(), faxArrayList);
                }
            });
    }

    @Override
    public void distributeSendFax(final Device device, final int status, final String type) {

    }

    /**
     * Polls the device once per second, with the first tick after one second, for one task's
     * status. observeOn(Schedulers.io()) puts each tick's blocking socket work on io threads, and
     * bindUntilEvent ends the stream when the activity reaches DESTROY. Each tick opens its own
     * command connection and closes it in finally, so no connection is reused between ticks.
     */
    @Override
    public void getFaxStatus(final LifecycleProvider<ActivityEvent> provider, final int taskId, final Device device) {
        Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Observer<Long>() {
                // Kept so onNext can cancel the interval itself once a status of 1, 2 or 7
                // arrives.
                Disposable disposable;
                // These are fields of the observer, so each tick overwrites the references left by
                // the tick before it.
                SocketBase socketBase;
                Socket socket = null;

                BufferedWriter writer = null;
                InputStream is = null;

                InputStreamReader isr = null;

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    // Logs in and connects to the command port; a null result skips this tick, and
                    // the next tick tries again.
                    socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
                    //socket连接失败
                    if (socketBase == null) {
                        return;
                    }
                    // A null or unconnected socket falls into the empty branch below, so the tick
                    // does nothing further.
                    socket = socketBase.getSocket();
                    //socket连接失败
                    if (socket == null || !socket.isConnected()) {

                    } else {
                        // A new Fax is built on each tick and carries only the task id until a
                        // status record is parsed.
                        Fax fax = new Fax();
                        fax.setTaskId(taskId);
                        try {
                            // Commands are written as UTF-16LE text, and the first reply is
                            // decoded with the same charset.
                            writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-16LE"));
                            isr = new InputStreamReader(socket.getInputStream(), "UTF-16LE");
                            is = socket.getInputStream();
                            // Asks for the status of one task id; e.g. taskId 42 gives
                            // <ACTION>GET_SEND_FAX_STATUS</ACTION><TASK_ID_LIST>42</TASK_ID_LIST>.
                            String orderForSending = "<ACTION>GET_SEND_FAX_STATUS</ACTION><TASK_ID_LIST>" + taskId + "</TASK_ID_LIST>";
                            writer.write(orderForSending);
                            writer.flush();
                            byte[] b = new byte[1024];
                            // One read of up to 1024 bytes; the whole buffer is decoded, including
                            // any bytes the read did not fill.
                            is.read(b);
                            String data = new String(b, "UTF-16LE");
                            String result = ConvertUtil.getValue(data, "FEEDBACK");
                            String amount = ConvertUtil.getValue(data, "AMOUNT");
                            // Continues only when FEEDBACK is OK and AMOUNT is positive. parseInt
                            // throws NumberFormatException on a missing or non-numeric AMOUNT, and
                            // since that is not an IOException it leaves onNext after finally has
                            // closed the streams.
                            if ("OK".equals(result) && Integer.parseInt(amount) > 0) {
                                // After the "R" request, the next read goes into a fresh 1024-byte
                                // buffer and is parsed as a fixed-layout binary record.
                                String second = "R";
                                writer.write(second);
                                writer.flush();
                                b = new byte[1024];
                                is.read(b);
                                // Each field comes from a fixed start and end byte offset; e.g.
                                // status is the four-byte int at 24 to 28 and phone the 64 bytes
                                // from 96 to 160. All offsets, up to 944, fall inside the
                                // 1024-byte buffer.
                                int status = ConvertUtil.analysisInt(b, 24, 28);
                                String phone = ConvertUtil.analysisByteArray(b, 96, 160);
                                int priority = ConvertUtil.analysisInt(b, 28, 32);
                                int sendingPercentage = ConvertUtil.analysisInt(b, 852, 856);
                                String issue = ConvertUtil.analysisByteArray(b, 212, 340);
                                int pageTotal = ConvertUtil.analysisInt(b, 160, 164);
                                int pageSended = ConvertUtil.analysisInt(b, 164, 168);
                                int dialTotal = ConvertUtil.analysisInt(b, 168, 172);
                                int sendingState = ConvertUtil.analysisInt(b, 856, 860);
                                int sendingBaudrate = ConvertUtil.analysisInt(b, 860, 864);
                                int line = ConvertUtil.analysisInt(b, 940, 944);
                                int spendTime = ConvertUtil.analysisInt(b, 920, 924);
                                int speed = ConvertUtil.analysisInt(b, 860, 864);
                                fax.setStatus(status);
                                fax.setPhone(phone);
                                fax.setPriority(priority);
                                fax.setSendingPercentage(sendingPercentage);
                                fax.setIssue(issue);
                                fax.setPageTotal(pageTotal);
                                fax.setPageSended(pageSended);
                                fax.setDialTotal(dialTotal);
                                fax.setSendingState(sendingState);
                                fax.setSendingBaudrate(sendingBaudrate);
                                fax.setLine(line);
                                fax.setSpendTime(spendTime);
                                fax.setSpeed(speed);
                                fax.setIssue(issue);
                                // This runs on an io thread, not the main thread, because the
                                // chain only observes on Schedulers.io().
                                if (mSendFaxView != null) {
                                    mSendFaxView.updateUI(fax);
                                }

                                // Status values 1, 2 and 7 end polling by disposing the interval;
                                // any other value lets the next tick query again.
                                if (status == 1 || status == 2 || status == 7) {
                                    if (!disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                }
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } finally {
                            // Runs after success or failure, so the next tick starts with a new
                            // connection.
                            try {
                                if (writer != null) {
                                    writer.close();
                                }
                                if (isr != null) {
                                    isr.close();
                                }

                                if (is != null) {
                                    is.close();
                                }
                                if (socket != null) {
                                    socket.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Errors and completion are only logged; after either one, polling has stopped.
                @Override
                public void onError(Throwable e) {
                    Logger.d("onError");
                }

                @Override
                public void onComplete() {
                    Logger.d("onComplete");
                }
            });
    }

    /**
     * Resubmits the user's stored tasks on an io thread through commitTask and reports each
     * resubmitted task to the view on the main thread.
     */
    @Override
    public void retryUploadFailedFax(final LifecycleProvider<ActivityEvent> provider, final User user) {
        Observable.create(new ObservableOnSubscribe<ArrayList<UnCommitTaskBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<UnCommitTaskBean>> e) throws Exception {
                // commitTask also starts status polling for tasks it does not resubmit, so those
                // tasks are not in the result list.
                ArrayList<UnCommitTaskBean> result = commitTask(provider, user);
                e.onNext(result);
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ArrayList<UnCommitTaskBean>>() {
                @Override
                public void accept(ArrayList<UnCommitTaskBean> unCommitTaskBeans) throws Exception {
                    if (mSendFaxView == null) return;
                    for (int i = 0; i < unCommitTaskBeans.size(); i++) {
                        UnCommitTaskBean unCommitTaskBean = unCommitTaskBeans.get(i);
                        Device device = unCommitTaskBean.getDevice();
                        Fax fax = unCommitTaskBean.getFax();
                        String taskId = unCommitTaskBean.getTaskId();
                        // A non-empty id is shown as success with its parsed value; an empty or
                        // null id is shown as failure with id 0.
                        if (! TextUtils.isEmpty(taskId)) {
                            mSendFaxView.showResult(true, Integer.parseInt(taskId), device, fax);
                        } else {
                            mSendFaxView.showResult(false, 0, device, fax);
                        }
                    }
                }
            });
    }

    /**
     * Commits one fax to one device on an io thread and shows the outcome on the main thread with
     * the same success or failure mapping as retryUploadFailedFax.
     */
    @Override
    public void retryUploadFailedFaxByPosition(final Fax fax, final Device device) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The returned string is the new task id; empty or null counts as failure.
                String taskId = SendFaxNetwork.getInstance().commitSingleTask(device, fax);
                e.onNext(taskId);
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String taskId) throws Exception {
                    if (mSendFaxView == null) return;
                    if (! TextUtils.isEmpty(taskId)) {
                        mSendFaxView.showResult(true, Integer.parseInt(taskId), device, fax);
                    } else {
                        mSendFaxView.showResult(false, 0, device, fax);
                    }
                }
            });
    }

    /**
     * Walks the user's tasks in order and skips any task with no fax, no fax file or no device. A
     * status 3 task is uploaded again with a fixed config and recorded with the returned id, even
     * when that id is empty; any other status starts its own status poll instead. It runs on the
     * caller's thread, so each upload blocks it, and it returns an empty list when nothing is
     * resubmitted.
     */
    private ArrayList<UnCommitTaskBean> commitTask(final LifecycleProvider<ActivityEvent> provider, User user) {
        ArrayList<UnCommitTaskBean> unCommitTaskBeanArrayList = new ArrayList<>();
        List<TaskBean> mTaskBeans = user.getTaskBeans();
        for (int i = 0; i < mTaskBeans.size(); i++) {
            TaskBean taskBean = mTaskBeans.get(i);
            Fax fax = taskBean.getFax();
            if (fax != null) {
                Device device = taskBean.getDevice();
                FaxFile faxFile = fax.getFaxFile();
                if (faxFile != null) {
                    if (device != null) {
                        // status 3: task not yet committed, upload it again
                        if (fax.getStatus() == 3) {
                            // Fixed settings: prefix and header not disabled, MaxDialogTotal 3,
                            // quality 1, priority 2.
                            SendFaxConfig sendFaxConfig = new SendFaxConfig();
                            sendFaxConfig.setDisableDialPrefix(false);
                            sendFaxConfig.setDisableSvrHeader(false);
                            sendFaxConfig.setMaxDialogTotal(3);
                            sendFaxConfig.setQuality(1);
                            sendFaxConfig.setPriority(2);
                            String newTaskId = SendFaxNetwork.getInstance().uploadFax(faxFile.getFilePath(), device, fax, sendFaxConfig);
                            UnCommitTaskBean unCommitTaskBean = new UnCommitTaskBean();
                            unCommitTaskBean.setTaskId(newTaskId);
                            unCommitTaskBean.setDevice(device);
                            unCommitTaskBean.setFax(fax);
                            unCommitTaskBeanArrayList.add(unCommitTaskBean);
                        } else {
                            int taskId = fax.getTaskId();
                            // Starts a separate one-second poll for this task, tied to provider so
                            // it stops when the activity is destroyed.
                            getFaxStatus(provider, taskId, device);
                        }
                    }
                }
            }
        }

        return unCommitTaskBeanArrayList;
    }

    /**
     * Sends a pause request for one task on an ExecutorManager thread; the reply is only logged
     * and the view is not told.
     */
    @Override
    public void stopSendFax(final Device device, final int taskId) {
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
                //socket连接失败
                if (socketBase == null) {
                    return;
                }
                Socket socket = socketBase.getSocket();
                if (socket == null || !socket.isConnected()) {
                } else {
                    try {
                        // e.g. taskId 42 gives <ACTION>SEND_FAX_PAUSE</ACTION><TASKID>42</TASKID>;
                        // this tag is TASKID, not TASK_ID_LIST as in the status query.
                        String order = "<ACTION>SEND_FAX_PAUSE</ACTION>" +
                            "<TASKID>" + taskId + "</TASKID>";
                        socketBase.sendData(order);
                        String result = socketBase.receiveData();
                        String feedback = ConvertUtil.getValue(result, "FEEDBACK");
                        // Only a PAUSE_OK reply, matched without regard to case, is logged; any
                        // other reply is ignored.
                        if ("PAUSE_OK".equalsIgnoreCase(feedback)) {
                            Logger.d("FEEDBACK: " + feedback);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the SocketBase streams and the socket whatever happened, because
                        // each call opens its own connection.
                        try {
                            if (socketBase.getBufferedWriter() != null) {
                                socketBase.getBufferedWriter().close();
                            }
                            if (socketBase.getInputStream() != null) {
                                socketBase.getInputStream().close();
                            }
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the device on an io thread to restart a task with the given restartType. A true result
     * starts polling that task through getFaxStatus; a false result does nothing.
     */
    @Override
    public void retrySendFax(final LifecycleProvider<ActivityEvent> provider, final Device device, final int taskId, final int restartType) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean result = SendFaxNetwork.getInstance().retrySendFax(device, taskId, restartType);
                e.onNext(result);
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) throws Exception {
                    // Unboxes the emitted value, which comes from a primitive boolean and so is
                    // never null.
                    if (result) {
                        getFaxStatus(provider, taskId, device);
                    }
                }
            });
    }
}
