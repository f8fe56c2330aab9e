/*
 * Fetches received-fax records and their TIFF files from fax devices over a text-command socket
 * protocol, and stores them in the local greenDAO database. Record sync logs in to each device and
 * keeps asking for the fax after the device's last task id. It saves records not yet stored for
 * that user and device, and advances the device's stored task id. File download runs on
 * ExecutorManager threads: each fax's file maps to a local path under the device's product id, is
 * fetched in fixed-size chunks with progress posted on EventBus, and is then split into page
 * images and wrapped in a .fax file whose row is linked to the fax. Failures mark the fax as
 * failed and notify the view most recently passed to getInstance.
 */
package com.telbelia.faxgo.main.network;

import android.text.TextUtils;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.bean.Fax;
import com.telbelia.faxgo.bean.FaxFile;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.bean.FaxProgress;
import com.telbelia.faxgo.bean.FaxStruct;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.TimeUtils;
import com.telbelia.faxgo.common.utils.db.DeviceDaoUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.event.DeviceStatus;
import com.telbelia.faxgo.event.FaxFileProgress;
import com.telbelia.faxgo.greendao.FaxDao;
import com.telbelia.faxgo.greendao.FaxFileDao;
import com.telbelia.faxgo.greendao.helper.DaoManager;
import com.telbelia.faxgo.login.bean.User;
import com.telbelia.faxgo.manager.ExecutorManager;
import com.telbelia.faxgo.mvp.contract.ReceivedFaxContract;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 传真接收
 */

public class ReceiveFaxNetwork extends LoginSuperMethod {

    /**
     * Chunk size sent to the device in the DOWN_FILE request, and the largest number of bytes read
     * per "R" round.
     */
    private static final int BUFFER_SIZE = 1200;
    /**
     * Static and shared by every caller; updateFaxStatusByFax reports failures to whichever view
     * was passed last.
     */
    private static ReceivedFaxContract.IReceivedFaxView mReceivedFaxView;

    /**
     * Both DAOs come from the shared DaoManager and are used from executor threads as well as the
     * caller's thread.
     */
    private FaxDao mFaxDao = DaoManager.getInstance().getFaxDao();
    private FaxFileDao mFaxFileDao = DaoManager.getInstance().getFaxFileDao();

    private ReceiveFaxNetwork() {
    }

    /**
     * The holder class builds the single instance lazily on first access to INSTANCE, with
     * class-initialisation guarding concurrent first calls.
     */
    private static class ReceiveFaxNetworkHolder {
        private final static ReceiveFaxNetwork INSTANCE = new ReceiveFaxNetwork();
    }

    /**
     * Each call replaces the shared view for all later failure reports, including downloads
     * already running on executor threads.
     */
    public final static ReceiveFaxNetwork getInstance(ReceivedFaxContract.IReceivedFaxView receivedFaxView) {
        mReceivedFaxView = receivedFaxView;
        return ReceiveFaxNetworkHolder.INSTANCE;
    }

    /**
     * 循环接收单个设备的传真接收信息
     */
    public ArrayList<Fax> receivedFaxInfoFromSingleDevice(int accessPort, User user, Device device) {
        // The device name is sent as the USER field of each GET_NEW_FAX request.
        String serverName = device.getDeviceName();
        String productId = device.getProductID();
        ArrayList<Fax> receivedFaxArrayList = new ArrayList<>();
        // Registers the device in ExecutorManager under its product id while the sync runs; it is
        // removed again once the sync ends, whether or not login worked.
        if (!ExecutorManager.getInstance().existRunnable(productId)) {
            ExecutorManager.getInstance().addRunnable(productId, device);
        }
        // A null result means login failed, so no records are fetched and the method returns an
        // empty list rather than null.
        SocketBase socketBase = loginSuccess(device, accessPort);
        if (null != socketBase) {
            receivedFaxArrayList = downloadFaxInfoMethod(device, serverName, socketBase, user, mReceivedFaxView);
        } else {
            // Posts a sticky status with code 2 so that subscribers registering later still see
            // that this device could not be reached.
            EventBus.getDefault().postSticky(new DeviceStatus(2, productId, device.getRemoteIP(), device.getServerName()
                    , String.valueOf(device.getPermission()), device.getExtNumber()));
        }
        if (ExecutorManager.getInstance().existRunnable(productId)) {
            ExecutorManager.getInstance().removeRunnable(productId);
        }
        return receivedFaxArrayList;
    }

    /**
     * 循环接收所有设备的传真接收信息
     */
    public synchronized ArrayList<Fax> receivedFaxInfoFromAllDevice(User user, ReceivedFaxContract.IReceivedFaxView iBaseView) {
        // Synchronized on the singleton, so this and receivedFaxInfoFromAddedDevice never sync at
        // the same time. Devices are handled one after another, and each device's new records are
        // appended in device order.
        ArrayList<Fax> receivedFaxArrayList = new ArrayList<>();
        List<Device> deviceArrayList = DeviceDaoUtil.findDevices(user);
        for (int i = 0; i < deviceArrayList.size(); i++) {
            // Every device is queried on the command port, and the single-device call always
            // returns a list, empty on failure.
            ArrayList<Fax> tempFaxArrayList = receivedFaxInfoFromSingleDevice(NetworkConstant.NET_PORT_COMMAND, user, deviceArrayList.get(i));
            if (null != tempFaxArrayList) {
                receivedFaxArrayList.addAll(tempFaxArrayList);
            }
        }
        return receivedFaxArrayList;
    }

    /**
     * 循环接收已添加设备的传真接收信息
     */
    public synchronized ArrayList<Fax> receivedFaxInfoFromAddedDevice(User user) {
        // Same merge as receivedFaxInfoFromAllDevice, but over the devices currently registered in
        // ExecutorManager rather than those stored for the user.
        ArrayList<Fax> receivedFaxArrayList = new ArrayList<>();
        List<Device> deviceArrayList = ExecutorManager.getInstance().getAllDevice();
        for (int i = 0; i < deviceArrayList.size(); i++) {
            ArrayList<Fax> tempFaxArrayList = receivedFaxInfoFromSingleDevice(NetworkConstant.NET_PORT_COMMAND, user, deviceArrayList.get(i));
            if (null != tempFaxArrayList) {
                receivedFaxArrayList.addAll(tempFaxArrayList);
            }
        }
        return receivedFaxArrayList;
    }

    /**
     * 下载某单个设备的传真
     */
    public void downloadFaxFileFromSingleDevice(final Device device, List<Fax> faxList) {
        // Submits one executor task per fax whose download is not complete, so several files of
        // the device can download at once; faxes already complete are skipped without any call.
        for (int i = 0; i < faxList.size(); i++) {
            final Fax fax = faxList.get(i);
            if (!fax.getDownloadComplete()) {
                ExecutorManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        String file = fax.getFile();
                        File faxFile = getLocalFaxFile(device.getProductID(), file);
                        // A null path means the fax's file name resolves outside the device's
                        // folder; the fax is marked failed and nothing is downloaded.
                        if (null == faxFile) {
                            updateFaxStatusByFax(fax);
                            return;
                        }
                        // A non-empty local file is treated as already downloaded and only parsed,
                        // which is why every failure path deletes the partial file.
                        if (faxFile.exists() && faxFile.length() != 0) {
                            resolveTiffFile(faxFile, fax, file);
                        } else {
                            SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
                            Socket socket = socketBase.getSocket();
                            if (null != socket && socket.isConnected()) {
                                downloadFaxFileMethod(device, socket, socketBase, file, fax);
                            } else {
                                updateFaxStatusByFax(fax);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * 下载传真文件
     */
    private void downloadFaxFileMethod(Device device, Socket socket, SocketBase socketBase, String file, Fax fax) {
        // Resolves the same path again and still guards against null before downloading.
        File faxFile = getLocalFaxFile(device.getProductID(), file);
        try {
            if (null == faxFile) {
                updateFaxStatusByFax(fax);
                return;
            }
            downloadFileCMDMethod(socketBase, faxFile, 0, fax, file, device.getProductID());
            // Parsing runs only after the whole file is written, since downloadFileCMDMethod
            // throws before returning on a short transfer.
            resolveTiffFile(faxFile, fax, file);
        } catch (Exception e) {
            Logger.d("有异常:" + e.toString());
            e.printStackTrace();
            // Deleting the partial file matters: otherwise the next attempt would find a non-empty
            // file, skip the transfer and try to parse a truncated TIFF.
            if (faxFile.exists()) {
                faxFile.delete();
            }
            updateFaxStatusByFax(fax);
        }  finally {
            try {
                // The socket is closed on every path, including success and early return.
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按照某个位置下载传真文件
     */
    public void downloadFaxFileByPositionMethod(Device device, int position, Fax fax, ReceivedFaxContract.IReceivedFaxView iBaseView) {
        // Position is only passed through to the FaxFileProgress events so the view can update
        // that row.
        String productId = device.getProductID();
        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        if (null != socket && socket.isConnected()) {
            String file = fax.getFile();
            // An already complete fax just closes the connection, without touching its status.
            if (fax.getDownloadComplete()) {
                closeSocket(socket);
                return;
            }
            File faxFile = getLocalFaxFile(productId, file);
            if (null == faxFile) {
                closeSocket(socket);
                updateFaxStatusByFax(fax);
                return;
            }
            try {
                // Only IOException is caught here; an unchecked error from the transfer, such as a
                // bad FILE_LEN value, leaves this method after the socket is closed without
                // marking the fax failed.
                downloadFileCMDMethod(socketBase, faxFile, position, fax, file, productId);
                resolveTiffFile(faxFile, fax, file);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.w("下载文件失败:" + e.toString());
                if (faxFile.exists()) {
                    faxFile.delete();
                }
                updateFaxStatusByFax(fax);
            } finally {
                closeSocket(socket);
            }
        } else {
            // A socket that never connected counts as a failed download.
            updateFaxStatusByFax(fax);
        }
    }

    /**
     * 下载具体传真文件
     */
    private void downloadFileCMDMethod(SocketBase socketBase, File faxFile, int faxPosition, Fax fax, String file, String productId) throws IOException {
        // Remote path is built from the same four two-character segments of the file id as the
        // local path, under a fixed storage prefix, so the id needs at least eight characters.
        String fileName = "$STG_DIR$FaxFiles" + File.separator + file.substring(0, 2) + File.separator + file.substring(2, 4) + File.separator
                + file.substring(4, 6) + File.separator + file.substring(6, 8) + ".tif";
        File downloadFile = faxFile.getParentFile();
        if (!downloadFile.exists()) {
            // mkdirs runs under the class lock because several executor tasks may create the same
            // nested folders at once.
            synchronized (ReceiveFaxNetwork.class) {
                downloadFile.mkdirs();
            }
        }
        // The transfer happens only when no usable local file exists; an existing non-empty file
        // is left as it is.
        if (!faxFile.exists() || faxFile.length() == 0) {
            FileOutputStream fileOutputStream = new FileOutputStream(faxFile);
            try {
                // Protocol: request the file with the chunk size, read FILE_LEN from the text
                // reply, then send "R" before each chunk.
                socketBase.sendData("<ACTION>DOWN_FILE</ACTION><FILE>" + fileName + "</FILE><BUFSIZE>" + BUFFER_SIZE + "</BUFSIZE>");
                String faxLen = ConvertUtil.getValue(socketBase.receiveData(), "FILE_LEN");
                int faxFileValue = Integer.parseInt(faxLen);
                int step = 0, readLen = 0;
                do {
                    // The last chunk is cut to the bytes that remain. For a 3000-byte file with
                    // full reads, step goes 0, 1200, 2400; the third round asks for 3000 - 2400 =
                    // 600 bytes, and progress posts 40, 80 and 100.
                    if ((BUFFER_SIZE + step) > faxFileValue) {
                        readLen = faxFileValue - step;
                    } else {
                        readLen = BUFFER_SIZE;
                    }
                    socketBase.sendData("R");
                    byte[] buffer = new byte[readLen];
                    // A read may return fewer bytes than asked; step advances by the actual count,
                    // so the next round simply asks again.
                    int aRead = socketBase.getInputStream().read(buffer);
                    // A negative count means the stream ended early; throwing lets callers delete
                    // the partial file.
                    if (aRead < 0) {
                        throw new IOException("connection closed before file end");
                    }
                    fileOutputStream.write(buffer, 0, aRead);
                    step = step + aRead;
                    // Percentage of FILE_LEN received so far, posted after each chunk.
                    int progress = step * 100 / faxFileValue;
                    FaxFileProgress apkFileProgress = new FaxFileProgress(faxPosition, progress, fax);
                    EventBus.getDefault().post(apkFileProgress);
                } while (step < faxFileValue);
            } finally {
                // The output stream is closed even when the transfer fails, so the caller can
                // delete the file.
                fileOutputStream.close();
            }
        }
    }

    /**
     * 通过直接下载传真信息的方式获取设备的新传真信息
     */
    private ArrayList<Fax> downloadFaxInfoMethod(Device device, String serverName, SocketBase socketBase, User user, ReceivedFaxContract.IReceivedFaxView iBaseView) {
        ArrayList<Fax> receivedFaxArrayList = new ArrayList<>();
        Socket socket = socketBase.getSocket();
        try {
            // Starts from the device's stored task id, so only faxes after the last synced one are
            // requested.
            String taskId = device.getTaskId();
            String startDate = "2001-01-01 00:00:00";
            // Loops one fax per round trip until the device reports COUNT 0; an empty reply sends
            // the same request again with the task id unchanged.
            do {
                socketBase.sendData("<ACTION>GET_NEW_FAX</ACTION><DATETIME>" + startDate + "</DATETIME><TASK>" + taskId + "</TASK><USER>" + serverName + "</USER>");
                String receivedSingleFaxString = socketBase.receiveData();
                if (TextUtils.isEmpty(receivedSingleFaxString)) {
                    continue;
                }
                int faxCount = Integer.parseInt(ConvertUtil.getValue(receivedSingleFaxString, "COUNT"));
                if (faxCount > 0) {
                    String time = ConvertUtil.getValue(receivedSingleFaxString, "TIME");        //传真接收时间
                    String phone = ConvertUtil.getValue(receivedSingleFaxString, "CID");        //电话号码
                    String file = ConvertUtil.getValue(receivedSingleFaxString, "FILE");
                    // Replacing taskId with the reply's TASK makes the next request ask for the
                    // fax after this one.
                    taskId = ConvertUtil.getValue(receivedSingleFaxString, "TASK");
                    String sender = ConvertUtil.getValue(receivedSingleFaxString, "SENDER");
                    String receiver = ConvertUtil.getValue(receivedSingleFaxString, "RECEIVER");
                    String serverId = ConvertUtil.getValue(receivedSingleFaxString, "SVRID");
                    String remark = ConvertUtil.getValue(receivedSingleFaxString, "REMARK");
                    String status = ConvertUtil.getValue(receivedSingleFaxString, "STATUS_ID");
                    Fax fax = new Fax();
                    // A second query on the same socket fetches send-status details for this task;
                    // its binary record is read only when FEEDBACK is OK and AMOUNT is above zero.
                    socketBase.sendData("<ACTION>GET_SEND_FAX_STATUS</ACTION><TASK_ID_LIST>" + taskId + "</TASK_ID_LIST>");
                    String faxStringData = socketBase.receiveData();
                    String feedBack = ConvertUtil.getValue(faxStringData, "FEEDBACK");
                    ArrayList<Byte> byteArrayList = new ArrayList<>();
                    if ("OK".equals(feedBack)) {
                        String amount = ConvertUtil.getValue(faxStringData, "AMOUNT");
                        int amountValue = Integer.parseInt(amount);
                        if (amountValue > 0) {
                            // "R" asks the device to send the binary status record.
                            socketBase.sendData("R");
                            byte[] singleFaxForDevice = socketBase.receiveByteArrayData();
                            for (int j = 0; j < singleFaxForDevice.length; j++) {
                                byteArrayList.add(singleFaxForDevice[j]);
                            }
                            // Integers read at fixed byte offsets of the record are stored as
                            // line, spend time and speed. Without a record these fields stay
                            // unset.
                            int line = ConvertUtil.analysisInt(singleFaxForDevice, 940, 944);
                            int usedTime = ConvertUtil.analysisInt(singleFaxForDevice, 920, 924);
                            int speed = ConvertUtil.analysisInt(singleFaxForDevice, 860, 864);
                            fax.setLine(line);
                            fax.setSpeed(speed);
                            fax.setSpendTime(usedTime);
                        }
                    }
                    fax.setSender(sender);
                    // Receive time and time both hold the reply's UTC TIME converted to local
                    // time.
                    fax.setReceiveTime(TimeUtils.getLocalTimeFromUTC(time));
                    fax.setTime(TimeUtils.getLocalTimeFromUTC(time));
                    fax.setServerId(serverId);
                    fax.setReceiver(receiver);
                    fax.setTaskId(Integer.parseInt(taskId));
                    fax.setPhone(phone);
                    fax.setFile(file);
                    if (!TextUtils.isEmpty(remark)) {
                        fax.setRemark(remark);
                    }
                    if (!TextUtils.isEmpty(status)) {
                        fax.setStatus(Integer.parseInt(status));
                    }
                    fax.setUserId(user.getId());
                    fax.setDeviceId(device.getId());
                    // De-duplicates on user, device and task id, so re-syncing a fax already
                    // stored neither saves it again nor returns it.
                    List<Fax> aFaxList = mFaxDao.queryBuilder().where(FaxDao.Properties.UserId.eq(user.getId()),
                            FaxDao.Properties.DeviceId.eq(device.getId()),
                            FaxDao.Properties.TaskId.eq(taskId)
                    ).build().list();
                    if (aFaxList.size() <= 0) {
                        mFaxDao.save(fax);
                        receivedFaxArrayList.add(fax);
                    }
                    // The device's task id is advanced even for duplicates, so an interrupted sync
                    // resumes after the last fax handled.
                    DeviceDaoUtil.updateDeviceTimeAndTaskId(device, taskId);
                    if (null != iBaseView) {
                        // Reports the task id just handled and the reply's COUNT for progress
                        // display.
                        iBaseView.showProgressTips(device, Integer.parseInt(taskId), faxCount);
                    }
                } else {
                    break;
                }
            } while (true);
        } catch (Exception exception) {
            // Any error, including a non-numeric COUNT or TASK, ends the sync. The faxes saved so
            // far stay saved and are still returned.
            exception.printStackTrace();
            if (null != iBaseView) {
                // Code 2 is the same device-status code posted when login fails.
                iBaseView.showDeviceStatus(2, device, device.getTempServerId());
            }
        } finally {
            if (null != socket) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return receivedFaxArrayList;
    }

    /**
     * Converts a downloaded TIFF into page images, saves them as a .fax file beside the TIFF, and
     * records the result. Any exception deletes the TIFF and marks the fax failed, so the next
     * attempt downloads again.
     */
    private void resolveTiffFile(File faxFile, Fax fax, String file) {
        try {
            // The page count comes from the TIFF's directory count, counted apart from the
            // conversion.
            int totalPages = FaxDisposeUtil.getTiffDirectoryCount(faxFile.getAbsolutePath());
            ArrayList<String> faxPathArrayList = FaxDisposeUtil.tiff2image(faxFile.getAbsolutePath());
            // No page images counts as a failed download, but the TIFF is kept, so a later attempt
            // parses it again without downloading.
            if (faxPathArrayList.size() <= 0) {
                updateFaxStatusByFax(fax);
                return;
            }
            // Page paths are joined with ";" and no trailing separator, e.g. pages a, b, c give
            // "a;b;c".
            StringBuffer stringBuffer = new StringBuffer();
            for (int j = 0; j < faxPathArrayList.size(); j++) {
                if (j == (faxPathArrayList.size() - 1)) {
                    stringBuffer.append(faxPathArrayList.get(j));
                } else {
                    stringBuffer.append(faxPathArrayList.get(j) + ";");
                }
            }
            ArrayList<FaxPage> faxPageArrayList = new ArrayList<>();
            for (String filePage : faxPathArrayList) {
                FaxPage faxPage = new FaxPage(filePage);
                faxPageArrayList.add(faxPage);
            }
            // The .fax file takes the TIFF's folder and base name with a .fax extension, e.g.
            // .../DD.tif becomes .../DD.fax.
            String fileName = faxFile.getParent() + File.separator + FileUtil.getFileNameNoEx(faxFile.toString()) + ".fax";
            //先创建Fax文件
            FaxStruct faxStruct = new FaxStruct(fileName);
            faxStruct.setFaxPages(faxPageArrayList);
            faxStruct.setTiffPath(faxFile.toString());
            faxStruct.saveFax(fileName);
            //将生成后的数据保存到数据库
            FaxFile faxFileDB = new FaxFile();
            faxFileDB.setFilePath(fileName);
            // File name is the fourth two-character segment of the file id, the same part that
            // names the .tif.
            faxFileDB.setFileName(file.substring(6, 8));
            faxFileDB.setTotalPage(totalPages);
            faxFileDB.setFileContent(stringBuffer.toString());
            mFaxFileDao.insert(faxFileDB);

            //更新传真文件对应的数据状态
            fax.setDownloadComplete(true);
            fax.setDownloadFailed(false);
            fax.setFaxFile(faxFileDB);
            mFaxDao.update(fax);
            //更新文件下载进度
            FaxProgress faxProgress = new FaxProgress(fax);
            EventBus.getDefault().post(faxProgress);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("解析TIFF异常...");
            if (faxFile.exists()) {
                faxFile.delete();
            }
            updateFaxStatusByFax(fax);
        }
    }

    /**
     * Maps a file id to <app files dir>/<productId>/AA/BB/CC/DD.tif from its first eight
     * characters.
     */
    private File getLocalFaxFile(String productId, String file) {
        String baseDir = FileUtil.getAPPFilesDir(MyApplication.sContext) + File.separator + productId;
        File faxFile = new File(baseDir + File.separator + file.substring(0, 2) + File.separator + file.substring(2, 4) + File.separator
                + file.substring(4, 6) + File.separator + file.substring(6, 8) + ".tif");
        try {
            // Both paths are made canonical so that ".." segments are resolved. The file is
            // returned only if it stays inside the product-id folder; otherwise, or if resolving
            // fails, null is returned and callers mark the fax failed.
            String basePath = new File(baseDir).getCanonicalPath() + File.separator;
            if (faxFile.getCanonicalPath().startsWith(basePath)) {
                return faxFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Common failure path: flags the fax failed, resets its progress to 0, saves it, then notifies
     * the shared view.
     */
    private void updateFaxStatusByFax(Fax fax) {
        fax.setDownloadFailed(true);
        fax.setDownloadProgress(0);
        mFaxDao.update(fax);
        mReceivedFaxView.showDownloadFaxFailedByPosition(fax);
    }

    private void closeSocket(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载所有设备的传真文件
     */
    public void downloadFaxFileFromAllDevice(int accessPort, List<Fax> faxList, User user, ReceivedFaxContract.IReceivedFaxView iReceivedFaxView) {
        // Like downloadFaxFileFromSingleDevice, but each fax's device is looked up from the user's
        // devices, and the given port is used for login.
        for (int i = 0; i < faxList.size(); i++) {
            final Fax fax = faxList.get(i);
            if (!fax.getDownloadComplete()) {
                fax.getServerId();
                Device device = DeviceDaoUtil.findDeviceByFax(user, fax);
                // A fax whose device is no longer found is marked failed at once, on the caller's
                // thread, instead of being queued.
                if (null == device) {
                    updateFaxStatusByFax(fax);
                    continue;
                }
                ExecutorManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        String file = fax.getFile();
                        File faxFile = getLocalFaxFile(device.getProductID(), file);
                        if (null == faxFile) {
                            updateFaxStatusByFax(fax);
                            return;
                        }
                        if (faxFile.exists() && faxFile.length() != 0) {
                            resolveTiffFile(faxFile, fax, file);
                        } else {
                            SocketBase socketBase = loginSuccessToDownload(device, accessPort);
                            Socket socket = socketBase.getSocket();
                            if (null != socket && socket.isConnected()) {
                                downloadFaxFileMethod(device, socket, socketBase, file, fax);
                            } else {
                                updateFaxStatusByFax(fax);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 修改传真状态：已读
     */
    public boolean modifyFaxStatus(Device device, int position, String serverName) {
        boolean modifyStatus = false;
        // Opens a new login connection for this single command.
        SocketBase socketBase = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        if (null != socket && socket.isConnected()) {
            try {
                // The position argument is sent as the TASKID and the server name as REMARK.
                socketBase.sendData("<ACTION>MODIFY_FAX</ACTION><TASKID>" + position +
                        "</TASKID><STATUS>read</STATUS><REMARK>" + serverName + "</REMARK>");
                String feedBackString = ConvertUtil.getValue(socketBase.receiveData(), "FEEDBACK");
                // Only an OK feedback counts as success; a failed connection or an IOException
                // returns false.
                if ("OK".equals(feedBackString)) {
                    modifyStatus = true;
                } else {
                    modifyStatus = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.w(e.toString());
                modifyStatus = false;
            } finally {
                try {
                    // Closes the writer and input stream before the socket, skipping any that are
                    // null.
                    if (null != socketBase.getBufferedWriter()) {
                        socketBase.getBufferedWriter().close();
                    }
                    if (null != socketBase.getInputStream()) {
                        socketBase.getInputStream().close();
                    }
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return modifyStatus;
    }

}
