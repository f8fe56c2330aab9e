package com.telbelia.faxgo.main.network;

import android.text.TextUtils;

import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.bean.FaxFile;
import com.telbelia.faxgo.bean.FaxStruct;
import com.telbelia.faxgo.bean.SendFaxConfig;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.TimeUtils;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.event.SendFaxData;
import com.telbelia.faxgo.extension.StringExtensionKt;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;
import com.telbelia.faxgo.ui.activity.bean.CFaxItem;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 传真发送（旧接口）：SENDFAX 上传到 3002 端口，SEND_FAX_RETRY 重发到 3007 端口
 */
public class SendFaxNetwork extends LoginSuperMethod {

    private static final int BUFFER_SIZE = 1200;
    private static final int SEND_PORT = NetworkConstant.NET_PORT_SENDFAX;
    private static final int COMMAND_PORT = NetworkConstant.NET_PORT_COMMAND;

    private SendFaxNetwork() {
    }

    private static class SendFaxNetworkHolder {
        private final static SendFaxNetwork INSTANCE = new SendFaxNetwork();
    }

    public final static SendFaxNetwork getInstance() {
        return SendFaxNetworkHolder.INSTANCE;
    }

    /**
     * 上传每个传真（各自的 .fax 文件）；成功的写入 taskId，失败的标记为未提交（状态 3）。
     * 返回上传成功的传真，一个都没成功时返回 null。
     */
    public ArrayList<Fax> uploadFaxes(SendFaxData sendFaxData, List<Fax> faxList) {
        SendFaxConfig config = sendFaxData.getSendFaxConfig() != null ? sendFaxData.getSendFaxConfig() : new SendFaxConfig();
        ArrayList<Fax> uploaded = new ArrayList<>();
        for (Fax fax : faxList) {
            FaxFile faxFile = fax.getFaxFile();
            String taskId = faxFile == null ? "" : uploadFax(faxFile.getFilePath(), sendFaxData.getDevice(), fax, config);
            if (TextUtils.isEmpty(taskId)) {
                fax.setStatus(3);
            } else {
                fax.setTaskId(Integer.parseInt(taskId));
                uploaded.add(fax);
            }
        }
        return uploaded.isEmpty() ? null : uploaded;
    }

    /**
     * 重新提交一个未提交的任务，使用固定的发送设置；返回新的 taskId，失败返回 ""。
     */
    public String commitSingleTask(Device device, Fax fax) {
        FaxFile faxFile = fax.getFaxFile();
        if (faxFile == null) {
            return "";
        }
        SendFaxConfig sendFaxConfig = new SendFaxConfig();
        sendFaxConfig.setMaxDialogTotal(3);
        return uploadFax(faxFile.getFilePath(), device, fax, sendFaxConfig);
    }

    /**
     * SENDFAX：先发 1024 字节的任务头，再发 TIFF；设备每回一个 R 发送下一块，
     * 最后回 RECV_OK 和 TASKID。faxFilePath 是 .fax 文件，其中记录了 TIFF 路径。
     */
    public String uploadFax(String faxFilePath, Device device, Fax fax, SendFaxConfig sendFaxConfig) {
        SocketBase socketBase = loginSuccess(device, SEND_PORT);
        if (socketBase == null) {
            return "";
        }
        try {
            byte[] header = toHeader(fax, sendFaxConfig).toByteArray();
            File tiffFile = new File(FaxStruct.decodeFax(faxFilePath).getTiffPath());
            long fileLen = tiffFile.length() + header.length;
            socketBase.sendData("<ACTION>SENDFAX</ACTION><FILELEN>" + fileLen + "</FILELEN><HEADERSIZE>"
                    + header.length + "</HEADERSIZE><BUFSIZE>" + BUFFER_SIZE + "</BUFSIZE>");
            OutputStream out = socketBase.getSocket().getOutputStream();
            try (DataInputStream in = new DataInputStream(new SequenceInputStream(
                    new ByteArrayInputStream(header), new FileInputStream(tiffFile)))) {
                long sent = 0;
                while (true) {
                    String reply = socketBase.receiveData().replace("\u0000", "");
                    if (!"R".equals(reply)) {
                        Logger.d("SENDFAX:" + reply);
                        return "RECV_OK".equals(ConvertUtil.getValue(reply, "FEEDBACK")) ? ConvertUtil.getValue(reply, "TASKID") : "";
                    }
                    if (sent < fileLen) {
                        byte[] buffer = new byte[(int) Math.min(BUFFER_SIZE, fileLen - sent)];
                        in.readFully(buffer);
                        out.write(buffer);
                        out.flush();
                        sent += buffer.length;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            socketBase.releaseSocket();
        }
    }

    /**
     * SEND_FAX_RETRY：设备回 RETRY_OK 时为 true。
     */
    public boolean retrySendFax(Device device, int taskId, int restartType) {
        SocketBase socketBase = loginSuccess(device, COMMAND_PORT);
        if (socketBase == null) {
            return false;
        }
        try {
            socketBase.sendData("<ACTION>SEND_FAX_RETRY</ACTION><TASKID>" + taskId + "</TASKID><RETRY_CNT>" + restartType + "</RETRY_CNT>");
            return "RETRY_OK".equals(ConvertUtil.getValue(socketBase.receiveData(), "FEEDBACK"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            socketBase.releaseSocket();
        }
    }

    /**
     * 任务头，与新界面（TransformTiffFlow）的填法相同：发送设置、收件人、页数，时间为 UTC。
     */
    private CFaxItem toHeader(Fax fax, SendFaxConfig config) {
        CFaxItem item = new CFaxItem();
        item.setPriority(config.getPriority());
        item.setFaxQuality(config.getQuality());
        item.setDialTotal(config.getMaxDialogTotal());
        item.setDialRetryTime(config.getDialogRetryTime());
        item.setDisableDialPrefix(config.getDisableDialPrefix() ? 1 : 0);
        item.setDisableSvrHeader(config.getDisableSvrHeader() ? 1 : 0);
        item.setStatus(5);
        item.setPageTotal(fax.getPageTotal());
        item.setDateTime(StringExtensionKt.toSystemTime(TimeUtils.getUTCTimeStr(TimeUtils.getToday())));
        item.setDateTimePlan(StringExtensionKt.toSystemTime(utc(config.getTimeStartSend())));
        item.setDateTimeStop(StringExtensionKt.toSystemTime(utc(config.getTimeEndSend())));
        item.setTimeLimitStart(StringExtensionKt.toSystemHour(config.getLimitStartSendTime()));
        item.setTimeLimitEnd(StringExtensionKt.toSystemHour(config.getLimitEndSendTime()));
        if (fax.getPhone() != null) {
            item.setPhone(StringExtensionKt.toShortArray(fax.getPhone()));
        }
        if (fax.getReceiver() != null) {
            item.setReceiver(StringExtensionKt.toShortArray(fax.getReceiver()));
        }
        return item;
    }

    private static String utc(String localTime) {
        return TextUtils.isEmpty(localTime) ? "" : TimeUtils.getUTCTimeStr(localTime);
    }
}
