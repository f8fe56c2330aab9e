/*
 * Runs the client side of a tagged command protocol with a fax device: deleting a fax, downloading
 * a fax TIFF and turning it into page previews, and finding which of a device's local, stored
 * remote or freshly looked-up remote address answers. The command methods get a logged-in
 * SocketBase from the inherited loginSuccessToDownload, send one tagged request, read fields from
 * the reply with ConvertUtil.getValue, and close the connection in finally. Address probes open
 * their sockets through SocketManager, so each one also lands in that shared pool. The class is a
 * lazily created singleton, and the retry counter used by reconnectToHost is state on that one
 * instance.
 */
package com.telbelia.faxgo.network;

import android.text.TextUtils;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.bean.FaxPage;
import com.telbelia.faxgo.bean.FaxStruct;
import com.telbelia.faxgo.common.constant.ConstantValue;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.FaxDisposeUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.HttpUtil;
import com.telbelia.faxgo.common.utils.db.DeviceDaoUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

/**
 * 说明：Socket连接
 */

public class SocketClient extends LoginSuperMethod {

    private static final int BUFFER_SIZE = 1024;
    /**
     * Chunk size the device is told to use for a download, and the most bytes requested in any one
     * round.
     */
    private static final int BUFSIZE = 1200;

    private SocketClient() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call, with no explicit locking.
     */
    public static final SocketClient getInstance() {
        return SocketClientHolder.INSTANCE;
    }


    /**
     * 功能：完全删除传真
     */
    public int removeFaxCompletely(Device moreDeviceBean, int uid){
        int type = NetworkConstant.NET_PORT_COMMAND;
        // The returned SocketBase is used only if its socket is present and connected; otherwise
        // resultCode stays 2.
        SocketBase socketBase = loginSuccessToDownload(moreDeviceBean, type);
        Socket mSocket = socketBase.getSocket();
        // Result when the socket is missing or not connected, or when sending or reading throws.
        int resultCode = 2;
        if (mSocket != null && mSocket.isConnected()) {
            try {
                // TASKID carries uid, and the DELETE and REMOVE tags are both sent as true.
                socketBase.sendData("<ACTION>DELETE_FAX</ACTION>" + "<TASKID>" + uid + "</TASKID>" + "<DELETE>" + "true" + "</DELETE>" + "<REMOVE>" + "true" + "</REMOVE>");
                String response = socketBase.receiveData();
                String feedBack = ConvertUtil.getValue(response, "FEEDBACK");
                //注意大小写
                if ("OK".equalsIgnoreCase(feedBack)) {
                    //success
                    String remove = ConvertUtil.getValue(response, "REMOVE");
                    // parseBoolean gives true only for "true" in any letter case, so a missing or
                    // different REMOVE value is reported as no permission.
                    boolean isSuccess = Boolean.parseBoolean(remove);
                    if (isSuccess) {
                        resultCode = ConstantValue.REMOVE_FAX_SUCCESS;
                    } else {
                        //失败
                        resultCode = ConstantValue.REMOVE_FAX_NO_PERMISSION;
                    }

                } else {
                    //failure
                    resultCode = ConstantValue.REMOVE_FAX_FAILED;
                }

            } catch (IOException e) {
                e.printStackTrace();
                resultCode = 2;
            } finally {
                // Closing the writer or the input stream also closes the socket, so the final
                // close has no further effect.
                try {
                    if (socketBase.getBufferedWriter() != null) {
                        socketBase.getBufferedWriter().close();
                    }
                    if (socketBase.getInputStream() != null) {
                        socketBase.getInputStream().close();
                    }
                    mSocket.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultCode;
    }


    //使用SocketBase
    public FaxStruct downloadFaxFileMethod2(Device device, String desFaxPath) {
        // desFaxPath needs at least 8 characters; its first four 2-character pairs become three
        // folders and a file name, both on the device and locally. For "12345678" the device path
        // is $STG_DIR$FaxFiles/12/34/56/78.tif and the local file is <app files
        // dir>/<productID>/12/34/56/78.tif.
        int type = NetworkConstant.NET_PORT_COMMAND;
        SocketBase socketBase = loginSuccessToDownload(device, type);
        Socket mSocket = socketBase.getSocket();
        // Returned with its empty path when the socket is unusable or any step throws, such as a
        // short desFaxPath or a FILE_LEN that is not a number.
        FaxStruct faxStruct = new FaxStruct("");
        FileOutputStream myfileOutputStream = null;
        if (mSocket != null && mSocket.isConnected()) {
            try {
                String srcFaxPath = "$STG_DIR$FaxFiles" + File.separator + desFaxPath.substring(0, 2) + File.separator + desFaxPath.substring(2, 4) + File.separator + desFaxPath.substring(4, 6) + File.separator + desFaxPath.substring(6, 8) + ".tif";
                File mfFile = new File(FileUtil.getAPPFilesDir(MyApplication.sContext) + File.separator + device.getProductID() + File.separator + desFaxPath.substring(0, 2) + File.separator + desFaxPath.substring(2, 4) + File.separator + desFaxPath.substring(4, 6));
                //判断文件夹是否存在,如果不存在就创建文件
                if (!mfFile.exists()) {
                    // 通过file的mkdirs()方法创建目录中包含却不存在的文件夹
                    synchronized (SocketClient.class) {
                        // Serialises directory creation across threads on the class lock.
                        mfFile.mkdirs();
                    }
                }

                File myFaxFile = new File(FileUtil.getAPPFilesDir(MyApplication.sContext) + File.separator + device.getProductID() + File.separator + desFaxPath.substring(0, 2) + File.separator + desFaxPath.substring(2, 4) + File.separator + desFaxPath.substring(4, 6) + File.separator + desFaxPath.substring(6, 8) + ".tif");
                // Creates or truncates the local TIFF before the request is sent.
                myfileOutputStream = new FileOutputStream(myFaxFile);

                // Asks for the file in chunks of BUFSIZE; the first reply gives its total size in
                // the FILE_LEN tag.
                socketBase.sendData("<ACTION>" + "DOWN_FILE" + "</ACTION>" + "<FILE>" + srcFaxPath + "</FILE>" + "<BUFSIZE>" + BUFSIZE + "</BUFSIZE>");
                String feedBack = socketBase.receiveData();
                String str_filen_len = ConvertUtil.getValue(feedBack, "FILE_LEN");
                int FILE_LEN = Integer.parseInt(str_filen_len, 10);
                int SVR_RECEIVED = 0;

                // Each round sends "R" and reads at most min(BUFSIZE, bytes left): for a FILE_LEN
                // of 3000 the requests are 1200, 1200 and 600. A read can return fewer bytes than
                // asked for, and SVR_RECEIVED grows only by what arrived, so the loop keeps asking
                // until the total is reached.
                while (SVR_RECEIVED < FILE_LEN) {
                    int size;
                    // 循环获取文件数据，递增SVR_RECEIVED，直到SVR_RECEIVED大于FILE_LEN
                    int left_len = FILE_LEN - SVR_RECEIVED;
                    if (left_len >= BUFSIZE) {
                        size = BUFSIZE;
                    } else {
                        size = left_len;
                    }
                    socketBase.sendData("R");
                    byte[] bytes_buffer = new byte[size];
                    // Reads the raw socket stream instead of calling receiveData, because the
                    // chunk is binary file data that must not be decoded as text.
                    int read_len = mSocket.getInputStream().read(bytes_buffer);
                    if (read_len < 0) {
                        throw new IOException("connection closed before file was received");
                    }
                    SVR_RECEIVED += read_len;
                    myfileOutputStream.write(bytes_buffer, 0, read_len);
                    myfileOutputStream.flush();
                }// while 循环读取数据块

                //生成预览图
                // 获取tiff图片总页数
                FaxDisposeUtil.getTiffDirectoryCount(myFaxFile.getAbsolutePath());
                // One image path per TIFF page; with no pages, no .fax file is written and
                // faxStruct keeps its empty path.
                ArrayList<String> jpgList = FaxDisposeUtil.tiff2image(myFaxFile.getAbsolutePath());
                if (jpgList.size() > 0) {
                    StringBuilder tiffNetPath = new StringBuilder();
                    for (int i = 0; i < jpgList.size(); i++) {
                        if (i == jpgList.size() - 1)
                        	tiffNetPath.append(jpgList.get(i));
                        else
                        	tiffNetPath.append(jpgList.get(i) + ";");
                    }
                    ArrayList<FaxPage> faxPageList = new ArrayList<>();
                    for (String item : jpgList) {
                        FaxPage faxPage = new FaxPage(item);
                        faxPageList.add(faxPage);
                    }
                    String dest_file_path = myFaxFile.getParent() + File.separator;
                    // The .fax file sits next to the TIFF under the same base name, so 78.tif
                    // gives 78.fax, and it stores the TIFF path and the page list.
                    String ss = dest_file_path + FileUtil.getFileNameNoEx(myFaxFile.toString()) + ".fax";
                    faxStruct.setFaxPath(dest_file_path + FileUtil.getFileNameNoEx(myFaxFile.toString()) + ".fax");
                    faxStruct.setFaxPages(faxPageList);
                    faxStruct.setTiffPath(myFaxFile.toString());
                    faxStruct.saveFax(ss);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The file stream and the socket are closed whether the transfer finished or
                // threw.
                if (myfileOutputStream != null) {
                    try {
                        myfileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return faxStruct;
    }

    /**
     * 功能：检测连接IP的可用性
     *
     * @return String
     */
    public String getConnectIPAddress(Device moreDeviceBean, int port) {
        // Tries the stored local IP, then the stored remote IP, then an address looked up over
        // HTTP by product ID, and returns the first one that accepts a connection, or "" if none
        // does. Only the address is handed back: the probe socket is closed in finally, though it
        // stays in SocketManager's pool until removeAllSocket.
        String localIPAddress = moreDeviceBean.getLocalIP();
        String remoteIPAddress = moreDeviceBean.getRemoteIP();
        String productID = moreDeviceBean.getProductID();
        boolean isLocalIPAvailable;
        boolean isRemoteIPAvailable;
        Socket mSocket = null;
        try {
            //测试客户端socket
            mSocket = SocketManager.createSocket(localIPAddress, port).getSocket();
            isLocalIPAvailable = mSocket.isConnected();
            if (isLocalIPAvailable) {
                return localIPAddress;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();

            //检测服务器IP的可用性
            try {
                mSocket = SocketManager.createSocket(remoteIPAddress, port).getSocket();
                isRemoteIPAvailable = mSocket.isConnected();
                if (isRemoteIPAvailable) {
                    return remoteIPAddress;
                }
                return "";
            } catch (Exception e1) {
                e1.printStackTrace();

                try {
                    // Asks a web service for the device's current remote address by product ID; it
                    // is tried only when it is non-empty and differs from the stored remote IP,
                    // which must be non-empty too.
                    String currentRemoteIpAddress = HttpUtil.httpGetSync(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://liveupdate.faxvendor.example/?act=getremoteip2&") + "svrid=" + productID);
                    if (!TextUtils.isEmpty(remoteIPAddress) &&
                            !TextUtils.isEmpty(currentRemoteIpAddress) && !currentRemoteIpAddress.equals(remoteIPAddress)) {
                        mSocket = SocketManager.createSocket(currentRemoteIpAddress, port).getSocket();
                        //查看当前IP
                        boolean isCurrentRemoteIpAvailable = mSocket.isConnected();
                        if (isCurrentRemoteIpAvailable) {
                            // Stores the new address in the device record, so later calls try it
                            // as the remote IP.
                            DeviceDaoUtil.updateDeviceRemoteIP(moreDeviceBean, currentRemoteIpAddress);
                            return currentRemoteIpAddress;
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return "";
            }
        } finally {
            // mSocket holds the last socket that connected; probes that threw never assigned it.
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same fallback order as getConnectIPAddress but returns the connected socket, which
     * the caller must close. Returns null when the looked-up address is empty, matches the stored
     * remote IP, or fails to connect as well.
     */
    public Socket getConnectIPAddressSocket(Device moreDeviceBean, int port) {
        String localIPAddress = moreDeviceBean.getLocalIP();
        String remoteIPAddress = moreDeviceBean.getRemoteIP();
        String productID = moreDeviceBean.getProductID();
        Socket mSocket = null;
        try {
            // An empty local IP is handled like a failed connect, so the remote addresses are
            // tried.
            if (TextUtils.isEmpty(localIPAddress)) throw new IOException();
            //检测本地IP的可用性 测试客户端socket
            mSocket = SocketManager.createSocket(localIPAddress, port).getSocket();
        } catch (Exception e) {
            e.printStackTrace();

            //检测服务器IP的可用性
            try {
                mSocket = SocketManager.createSocket(remoteIPAddress, port).getSocket();
            } catch (Exception e1) {
                e1.printStackTrace();
                mSocket = null;
                try {
                    String currentRemoteIpAddress = HttpUtil.httpGetSync(com.telbelia.faxgo.common.constant.NetworkConstant.url("https://liveupdate.faxvendor.example/?act=getremoteip2&") + "svrid=" + productID);
                    if (!TextUtils.isEmpty(remoteIPAddress) &&
                            !TextUtils.isEmpty(currentRemoteIpAddress) && !currentRemoteIpAddress.equals(remoteIPAddress)) {
                        mSocket = SocketManager.createSocket(currentRemoteIpAddress, port).getSocket();
                        //查看当前IP
                        boolean isCurrentRemoteIpAvailable = mSocket != null && mSocket.isConnected();
                        if (isCurrentRemoteIpAvailable) {
                            // The socket is returned whether or not the device record is updated.
                            DeviceDaoUtil.updateDeviceRemoteIP(moreDeviceBean, currentRemoteIpAddress);
                        }
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return mSocket;
    }

    public void serverUpdate(){
        File tempUpdateFile = new File(FileUtil.getAPPFilesDir(MyApplication.sContext) + File.separator + "SwUpdate_5052A.img");
        if (tempUpdateFile.exists() && tempUpdateFile.length() > 0 && (tempUpdateFile.length() - 4 <= 0)){

        }
    }

    /**
     * 说明：手动指定 最大重试次数
     */
    private int maxConnectCount = 2;
    /**
     * Shared by every reconnectToHost call on the singleton: 0 selects the local IP and 1 the
     * remote IP, and each observer callback sets it back to 0.
     */
    private int currentRetryCount = 0;

    /**
     * Tests the login port on a background thread, local IP first and remote IP after an
     * IOException, and closes any socket it gets; the outcome is neither returned nor stored.
     */
    public void reconnectToHost(Device moreDeviceBean) {
        moreDeviceBean.getDeviceName();
        moreDeviceBean.getDevicePassword();
        moreDeviceBean.getProductID();
        final String localIPAddress = moreDeviceBean.getLocalIP();
        final String remoteIPAddress = moreDeviceBean.getRemoteIP();
        Observable.create(new ObservableOnSubscribe<Socket>() {
            @Override
            public void subscribe(ObservableEmitter<Socket> e) throws Exception {
                Socket cmdslocalSocket;
                // When currentRetryCount is neither 0 nor 1, nothing is emitted.
                switch (currentRetryCount) {
                    case 0:
                        cmdslocalSocket = SocketManager.createSocket(localIPAddress, NetworkConstant.NET_PORT_LOGIN).getSocket();
                        e.onNext(cmdslocalSocket);
                        break;
                    case 1:
                        cmdslocalSocket = SocketManager.createSocket(remoteIPAddress, NetworkConstant.NET_PORT_LOGIN).getSocket();
                        e.onNext(cmdslocalSocket);
                        break;
                }
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        if (throwable instanceof IOException) {
                            Logger.d("属于IO异常");
                            // With maxConnectCount at 2 there is only one retry: the first
                            // IOException moves the count from 0 to 1 and resubscribes against the
                            // remote IP, and a second finds 1 < 1 false and ends in an error.
                            if (currentRetryCount < maxConnectCount - 1) {
                                currentRetryCount++; //[有限次重试]：如果失败次数小于最大重设次数
                                return Observable.just(1);
                            } else {
                                return Observable.error(new Throwable("重试次数已超过设置次数 = " + currentRetryCount + "，即 不再重试"));
                            }
                        } else {
                            // Any other exception ends the stream at once, with no retry.
                            return Observable.error(new Throwable("发生了非网络异常（非I/O异常）"));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Socket>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Socket socket) {
                // The next call starts again from the local IP; the socket only proved the host
                // was reachable and is closed.
                currentRetryCount = 0;
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                currentRetryCount = 0;
            }

            @Override
            public void onComplete() {
                currentRetryCount = 0;
            }
        });
    }

    private static class SocketClientHolder {
        private static final SocketClient INSTANCE = new SocketClient();
    }

}
