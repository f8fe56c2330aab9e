/*
 * Fetches fax send history from a device over its command port and turns each returned binary
 * record into a FaxQueue. getFaxHistory logs in, calls sendCommand, then closes the socket.
 * sendCommand sends a GET_SEND_FAX_STATUS query. If the device reports too few items, it moves the
 * start date back and calls itself on the same socket until validateDate marks the query as the
 * last one. The singleton keeps the query settings in fields that the nested calls share, so two
 * overlapping queries on the one instance would overwrite each other's state.
 */
package com.telbelia.faxgo.device.network;

import android.text.TextUtils;

import com.telbelia.faxgo.bean.FaxQueueResultBean;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.TimeUtils;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.device.bean.FaxQueue;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public class FaxHistoryNetwork extends LoginSuperMethod {
    /**
     * Set by sendCommand and by each of its nested calls; the outermost call returns whatever the
     * deepest call left here, which is why the nested calls' return values can be ignored.
     */
    private FaxQueueResultBean faxQueueResultBean;
    /**
     * Recorded by getFaxHistory so validateDate can clamp every nested query to the caller's own
     * start time.
     */
    private boolean mSetStartTime;
    private String mQueryBeginTime;
    /**
     * Count of 30-day widenings so far; getFaxHistory resets it to 0 only after a connected query.
     */
    private int dayInCreateOffset = 0;
    /**
     * Item count below which sendCommand widens the window: 1 for a single task id, 30 otherwise.
     */
    private int num;
    /**
     * Written by validateDate on each sendCommand call; when true, a short or empty reply is final
     * instead of triggering another widening.
     */
    private boolean lastQuery;

    private FaxHistoryNetwork() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily by the class loader.
     */
    private static class FaxHistoryNetworkHolder {
        private final static FaxHistoryNetwork INSTANCE = new FaxHistoryNetwork();
    }

    public static final FaxHistoryNetwork getInstance() {
        return FaxHistoryNetworkHolder.INSTANCE;
    }

    /**
     * 查询传真历史记录
     *
     * @param dayInCreate 查询开始时间
     * @param endDate     查询结束时间
     * @return FaxQueueResultBean
     */
    public FaxQueueResultBean getFaxHistory(Device device, String user, String dayInCreate,
                                            String endDate, String filter, boolean setStartTime, String taskid) {
        ArrayList<FaxQueue> queues = new ArrayList<>();
        FaxQueueResultBean resultBean = new FaxQueueResultBean();
        mQueryBeginTime = dayInCreate;
        mSetStartTime = setStartTime;
        if (!TextUtils.isEmpty(taskid)) {
            num = 1;
        } else {
            num = 30;
        }
        // Both branches below return a result with code 1 on failure; code 0 comes only from
        // sendCommand.
        SocketBase base = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket mDownloadSocket = base.getSocket();
        if (mDownloadSocket != null && mDownloadSocket.isConnected()) {
            try {
                resultBean = sendCommand(base, user, dayInCreate, endDate, filter);
            } finally {
                try {
                    mDownloadSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            dayInCreateOffset = 0;
        } else {
            // With no connection, the caller gets an empty list and code 1.
            resultBean.setQueueArrayList(queues);
            resultBean.setResultCode(1);
        }
        return resultBean;
    }

    private FaxQueueResultBean sendCommand(SocketBase base, String user, String dayInCreate,
                                           String endDate, String filter) {
        // This must run before the command is built, because it sets lastQuery, which the branches
        // below read.
        String beginDate = validateDate(dayInCreate);
        faxQueueResultBean = new FaxQueueResultBean();
        faxQueueResultBean.setResultCode(1);
        try {
            base.sendData("<ACTION>GET_SEND_FAX_STATUS</ACTION><TASK_ID_LIST>query history" + "</TASK_ID_LIST>" + "<QY_USER>" + user
                    + "</QY_USER>" + "<QY_DTBGN>" + beginDate + "</QY_DTBGN>" + "<QY_DTEND>" + endDate + "</QY_DTEND>"
                    + "<QY_TYPE>" + filter + "</QY_TYPE>");
            String historyCommandReturnStr = base.receiveData();
            if (!TextUtils.isEmpty(historyCommandReturnStr)) {
                String feedback = ConvertUtil.getValue(historyCommandReturnStr, "FEEDBACK");
                if ("OK".equals(feedback)) {
                    String amount = ConvertUtil.getValue(historyCommandReturnStr, "AMOUNT");

                    if (!TextUtils.isEmpty(amount)) {
                        int amountNum = Integer.parseInt(amount);
                        // With a task id, num is 1, so only AMOUNT 0 widens the window; without
                        // one, 0 to 29 items do.
                        if (amountNum < num) {
                            if (lastQuery) {
                                faxQueueResultBean = new FaxQueueResultBean();
                                ArrayList<FaxQueue> faxQueues = downloadFaxHistory(amountNum, base);
                                faxQueueResultBean.setQueueArrayList(faxQueues);
                                // Code 0 only if every announced record was downloaded; a download
                                // cut short by an IOException yields fewer and so code 1.
                                faxQueueResultBean.setResultCode(faxQueues.size() == amountNum ? 0 : 1);
                            } else {
                                // The date for the nested call is derived from this call's own
                                // start date, which in a nested call is already shifted, so the
                                // shifts add up: 30, then 60 more, then 90 more (30, 90, 180 in
                                // total).
                                beginDate = TimeUtils.getSpecifiedDayBefore(dayInCreate, 30 * ++dayInCreateOffset);
                                sendCommand(base, user, beginDate, endDate, filter);
                            }
                        } else {
                            faxQueueResultBean = new FaxQueueResultBean();
                            ArrayList<FaxQueue> faxQueues = downloadFaxHistory(amountNum, base);
                            faxQueueResultBean.setQueueArrayList(faxQueues);
                            faxQueueResultBean.setResultCode(faxQueues.size() == amountNum ? 0 : 1);
                        }
                    }
                } else if ("FAX ITEM NOT FOUND".equals(ConvertUtil.getValue(historyCommandReturnStr, "ERROR"))) {
                    if (lastQuery) {
                        faxQueueResultBean = new FaxQueueResultBean();
                        faxQueueResultBean.setResultCode(0);
                    } else {
                        beginDate = TimeUtils.getSpecifiedDayBefore(dayInCreate, 30 * ++dayInCreateOffset);
                        sendCommand(base, user, beginDate, endDate, filter);
                    }

                } else {
                    faxQueueResultBean = new FaxQueueResultBean();
                    faxQueueResultBean.setResultCode(1);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            faxQueueResultBean = new FaxQueueResultBean();
            faxQueueResultBean.setResultCode(1);
        }
        // A reply that is empty, or an OK without AMOUNT, keeps the result code 1 set at the
        // start of this call.
        return faxQueueResultBean;
    }

    /**
     * The candidate date and a floor are passed to TimeUtils.compareTime. When it returns true,
     * the floor replaces the date and this becomes the last query. The floor is the caller's start
     * time if setStartTime was given, otherwise the fixed literal below.
     */
    private String validateDate(String dayInCreate) {
        if (mSetStartTime) {
            if (TimeUtils.compareTime(mQueryBeginTime, dayInCreate)) {
                dayInCreate = mQueryBeginTime;
                lastQuery = true;
            } else {
                lastQuery = false;
            }
        } else {
            if (TimeUtils.compareTime("2000-01-01 00:00:01", dayInCreate)) {
                dayInCreate = "2000-01-01 00:00:01";
                lastQuery = true;
            } else {
                lastQuery = false;
            }
        }
        return dayInCreate;

    }

    /**
     * Pulls historyNum records one at a time; each "R" sent asks for the next record, and the
     * reply is one byte array.
     */
    private ArrayList<FaxQueue> downloadFaxHistory(int historyNum, SocketBase base) {
        ArrayList<FaxQueue> faxQueues = new ArrayList<>();
        try {
            for (int i = 0; i < historyNum; i++) {
                base.sendData("R");
                byte[] historyBytes = base.receiveByteArrayData();
                ArrayList<Byte> list = new ArrayList<Byte>();
                for (int j = 0; j < historyBytes.length; j++) {
                    list.add(historyBytes[j]);
                }
                //工作进度
                int sendstatus = ConvertUtil.analysisInt(historyBytes, 6 * 4, 7 * 4);
                //   工作中任务号
                int taskid = (ConvertUtil.analysisInt(historyBytes, 4 * 1, 4 * 2));
                //文件号
                String fileid = String.format("%8s", Integer.toHexString(ConvertUtil.analysisInt(historyBytes, 4 * 2, 4 * 3)).toUpperCase()).replace(" ", "0");
                //产品ID
                String productID = String.format("%8s", Integer.toHexString(ConvertUtil.analysisInt(historyBytes, 4 * 5, 4 * 6)).toUpperCase()).replace(" ", "0");
                //创建时间
                short vYear = (ConvertUtil.analysisByteArray(historyBytes, 44 * 4, 48 * 4, 0));
                short vMonth = (ConvertUtil.analysisByteArray(historyBytes, 44 * 4, 48 * 4, 2));
                short vDay = (ConvertUtil.analysisByteArray(historyBytes, 44 * 4, 48 * 4, 2 * 3));
                // Only the hour is taken as an absolute value before use.
                short vHour = (short) Math.abs(ConvertUtil.analysisByteArray(historyBytes, 44 * 4, 48 * 4, 2 * 4));
                short vMinute = (ConvertUtil.analysisByteArray(historyBytes, 44 * 4, 48 * 4, 2 * 5));
                short vSecond = (ConvertUtil.analysisByteArray(historyBytes, 44 * 4, 48 * 4, 2 * 6));
                // The parts are joined without zero padding, e.g. hour 9, minute 3, second 2 gives
                // "9:3:2"; the text is then passed to TimeUtils.getLocalTimeFromUTC.
                String sendTime = new StringBuffer().append(vYear + "-").append(vMonth + "-").
                        append(vDay + "").append(" ").append(vHour + ":").append(vMinute + ":").append(vSecond).toString();
                //实际发送传真号
                String sendFaxNumber = ConvertUtil.analysisByteArray(historyBytes, 24 * 4, 40 * 4);
                //对方cid
                String cid = ConvertUtil.analysisByteArray(historyBytes, 8 * 4, 24 * 4);
                //用户名
                String sender = ConvertUtil.analysisByteArray(historyBytes, 117 * 4, 133 * 4);
                //收件人
                String receiver = ConvertUtil.analysisByteArray(historyBytes, 101 * 4, 117 * 4);

                int priority = ConvertUtil.analysisInt(historyBytes, 7 * 4, 8 * 4);
                //备注
                String remark = ConvertUtil.analysisByteArray(historyBytes, 149 * 4, 213 * 4);
                int lineNumber = ConvertUtil.analysisInt(historyBytes, 235 * 4, 236 * 4);
                int spendTime = ConvertUtil.analysisInt(historyBytes, 230 * 4, 231 * 4);
                int speed = ConvertUtil.analysisInt(historyBytes, 215 * 4, 216 * 4);
                int pageTotal = ConvertUtil.analysisInt(historyBytes, 40 * 4, 41 * 4);

                FaxQueue faxQueue = new FaxQueue();
                faxQueue.setCid(cid);
                faxQueue.setStatus(sendstatus);
                faxQueue.setSpendTime(spendTime);
                faxQueue.setLineNum(lineNumber);
                faxQueue.setSendFaxNumber(sendFaxNumber);
                faxQueue.setProductID(productID);
                faxQueue.setTaskId(taskid);
                faxQueue.setFileId(fileid);
                faxQueue.setSender(sender);
                faxQueue.setReceiver(receiver);
                faxQueue.setRemark(remark);
                faxQueue.setPriority(priority);
                faxQueue.setSendTime(TimeUtils.getLocalTimeFromUTC(sendTime));
                faxQueue.setSpeed(speed);
                faxQueue.setPageTotal(pageTotal);
                faxQueues.add(faxQueue);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return faxQueues;
    }

}
