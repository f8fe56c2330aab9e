/*
 * Fetches a device's outgoing fax queue over the command port and turns each binary record into a
 * FaxQueue. getSendFaxQueue logs in through the inherited loginSuccessToDownload and sends one
 * status request. It reads the record count from the reply, then for each record sends "R" and
 * reads one byte array, decoding fields from fixed byte ranges. The returned bean carries the list
 * and a result code: 0 after every record is read, 1 when there is no connection or an IOException
 * occurs. Callers share one instance obtained from getInstance.
 */
package com.telbelia.faxgo.device.network;

import com.telbelia.faxgo.bean.FaxQueueResultBean;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.TimeUtils;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.device.bean.FaxQueue;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public class FaxQueueNetwork extends LoginSuperMethod {
    /**
     * The holder class is loaded only when getInstance first touches it, so the single instance is
     * created lazily and thread-safely by the JVM's class initialisation.
     */
    private static class FaxQueueHolder {
        private static final FaxQueueNetwork INSTANCE = new FaxQueueNetwork();
    }

    private FaxQueueNetwork() {
    }

    public static final FaxQueueNetwork getInstance() {
        return FaxQueueHolder.INSTANCE;
    }

    /**
     * 获取设备队列信息
     */
    public FaxQueueResultBean getSendFaxQueue(Device device) {
        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        FaxQueueResultBean resultBean = new FaxQueueResultBean();
        ArrayList<FaxQueue> faxArrayList = new ArrayList<>();
        // Without a live connection the method returns at once with an empty list and code 1,
        // before the try block, so the finally cleanup below does not run for this case.
        if (socket == null || !socket.isConnected()) {
            resultBean.setQueueArrayList(faxArrayList);
            resultBean.setResultCode(1);
            return resultBean;
        }

        try {
            // The reply to this request must carry FEEDBACK and AMOUNT tags; any FEEDBACK other
            // than "OK" skips the loop and returns the bean without the list or code being set
            // here.
            socketBase.sendData("<ACTION>GET_SEND_FAX_STATUS</ACTION><TASK_ID_LIST>all in queue</TASK_ID_LIST>");
            String strFeedback = socketBase.receiveData();
            String strFeedbackValue = ConvertUtil.getValue(strFeedback, "FEEDBACK");
            if ("OK".equals(strFeedbackValue)) {
                String strAmout = ConvertUtil.getValue(strFeedback, "AMOUNT");
                // A non-numeric AMOUNT throws NumberFormatException, which the IOException handler
                // does not catch. A count of zero or less skips the loop and yields an empty list
                // with code 0.
                int amount = Integer.parseInt(strAmout);
                for (int i = 0; i < amount; i++) {
                    // Each record is requested separately: "R" must be sent before each receive,
                    // so one send and one read happen per iteration, in that order.
                    socketBase.sendData("R");

                    byte[] queue = socketBase.receiveByteArrayData();

                    ArrayList<Byte> queueList = new ArrayList<Byte>();
                    for (byte b : queue) {
                        queueList.add(b);
                    }
                    String sendFaxNumber = ConvertUtil.analysisByteArray(queue, 96, 160);
                    // The int at bytes 20 to 24 is shown as eight upper-case hex digits, for
                    // example 0x1A2B gives "1a2b", then "1A2B", then "    1A2B" from %8s, then
                    // "00001A2B". fileID below uses the same padding.
                    String productID = String.format("%8s", Integer.toHexString(ConvertUtil.analysisInt(queue, 20, 24)).toUpperCase()).replace(" ", "0");
                    int status = ConvertUtil.analysisInt(queue, 24, 28);
                    int taskID = ConvertUtil.analysisInt(queue, 4, 8);
                    String fileID = String.format("%8s", Integer.toHexString(ConvertUtil.analysisInt(queue, 8, 12)).toUpperCase()).replace(" ", "0");
                    String sender = ConvertUtil.analysisByteArray(queue, 468, 532);
                    String receiver = ConvertUtil.analysisByteArray(queue, 404, 468);
                    int priority = ConvertUtil.analysisInt(queue, 28, 32);
                    String remark = ConvertUtil.analysisByteArray(queue, 596, 852);
                    int dialRetryTime = ConvertUtil.analysisInt(queue, 172, 176);
                    int dialTotal = ConvertUtil.analysisInt(queue, 168, 172);
                    int lineNum = ConvertUtil.analysisInt(queue, 940, 944);
                    int spendTime = ConvertUtil.analysisInt(queue, 920, 924);
                    int speed = ConvertUtil.analysisInt(queue, 860, 864);

                    // send time fields are read from the 16-byte block at offset 176 by field position
                    short sendTime = ConvertUtil.analysisByteArray(queue, 176, 192, 0);
                    short sendMouth = ConvertUtil.analysisByteArray(queue, 176, 192, 2);
                    short sendDay = ConvertUtil.analysisByteArray(queue, 176, 192, 6);
                    short sendHour = (short) Math.abs(ConvertUtil.analysisByteArray(queue, 176, 192, 8));
                    short sendMinute = ConvertUtil.analysisByteArray(queue, 176, 192, 10);
                    short sendSecond = ConvertUtil.analysisByteArray(queue, 176, 192, 12);
                    // Parts are joined without zero padding, so a minute of 5 appears as "5". The
                    // string is then passed to TimeUtils.getLocalTimeFromUTC, whose result
                    // replaces it.
                    String strSendTime = sendTime + "-" + sendMouth + "-" + sendDay + " " + sendHour + ":" + sendMinute + ":" + sendSecond;
                    strSendTime = TimeUtils.getLocalTimeFromUTC(strSendTime);

                    FaxQueue fax = new FaxQueue();
                    fax.setSendFaxNumber(sendFaxNumber);
                    fax.setProductID(productID);
                    fax.setTaskId(taskID);
                    fax.setFileId(fileID);
                    fax.setSender(sender);
                    fax.setReceiver(receiver);
                    fax.setRemark(remark);
                    fax.setStatus(status);
                    fax.setPriority(priority);
                    fax.setSendTime(strSendTime);
                    fax.setDialRetryTime(dialRetryTime);
                    fax.setDialTotal(dialTotal);

                    fax.setLineNum(lineNum);
                    fax.setSpendTime(spendTime);
                    fax.setSpeed(speed);
                    faxArrayList.add(fax);
                }
                resultBean.setQueueArrayList(faxArrayList);
                resultBean.setResultCode(0);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Logger.w(e.toString());
            resultBean.setQueueArrayList(faxArrayList);
            resultBean.setResultCode(1);
        } finally {
            try {
                if (socketBase.getBufferedWriter() != null) {
                    socketBase.getBufferedWriter().close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (socketBase.getInputStream() != null) {
                    socketBase.getInputStream().close();
                }
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return resultBean;
    }
}
