/*
 * Downloads log files from a device over its command port, either one date or a list of dates per
 * session. Each download sends a DOWN_FILE request and reads FILE_LEN from the reply. It then
 * alternates sending "R" with reading one chunk of at most bufferSize bytes into a .download file,
 * posting a ServerLogProgress event on EventBus after each chunk. FileUtil.rename is then handed
 * that file and the CFXLOG_<date>.txt name. Both methods return "OK" or "FAILED" and, in finally
 * blocks, close the socket's writer, input stream and socket, then the file stream.
 */
package com.telbelia.faxgo.device.network;

import android.text.TextUtils;

import com.telbelia.faxgo.bean.ServerLogProgress;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FaxLogNetwork extends LoginSuperMethod {

    private FaxLogNetwork() {
    }

    private static class FaxLogNetworkHolder {
        private final static FaxLogNetwork INSTANCE = new FaxLogNetwork();
    }

    public static final FaxLogNetwork getInstance() {
        return FaxLogNetworkHolder.INSTANCE;
    }

    /**
     * Fills b completely by repeated reads, since one read may return fewer bytes than asked. It
     * returns b.length on success, or -1 as soon as the stream ends, even if some bytes were
     * already read.
     */
    private static int readChunk(InputStream in, byte[] b) throws IOException {
        int len = 0;
        while (len < b.length) {
            int n = in.read(b, len, b.length - len);
            if (n < 0) {
                return -1;
            }
            len += n;
        }
        return len;
    }

    /**
     * 单一下载
     */

    public String getSingleServerLog(Device device, int bufferSize, ServerLogProgress shareServerLogProgress,
                                     String shareFileDirPath) {

        // The result stays "FAILED" unless the whole file is read and the rename call is reached.
        String resultCode = "FAILED";

        File faxLogDir = new File(shareFileDirPath);
        if (!faxLogDir.exists()) {
            faxLogDir.mkdirs();
        }
        File finalFile = new File(faxLogDir, "CFXLOG_"
                + shareServerLogProgress.getShareServerLogDate() + ".txt");

        // A stale .txt for this date is removed only when this entry is marked downloadable.
        if (finalFile.exists() && shareServerLogProgress.isCanDownload()) {// 文件已经存在的，但是现在进行下载的，先删除
            finalFile.delete();
        }


        // If no connected socket is returned, the try body does nothing and "FAILED" is returned
        // after cleanup.
        SocketBase base = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket mDownloadSocket = base.getSocket();
        FileOutputStream fos = null;
        try {
            if (mDownloadSocket != null && mDownloadSocket.isConnected()) {

                // Data goes to a separate .download file so that the .txt name is only given to a
                // completed download.
                File downloadFile = new File(faxLogDir, "CFXLOG_"
                        + shareServerLogProgress.getShareServerLogDate() + ".download");
                if (!downloadFile.exists()) {
                    downloadFile.createNewFile();
                }
                // Chunks are written as the GBK bytes received.
                fos = new FileOutputStream(downloadFile);
                String listServerFileDate = shareServerLogProgress.getServerLogDate();

                // The server path is built from getServerLogDate, while the local names use
                // getShareServerLogDate.
                base.sendData("<ACTION>DOWN_FILE</ACTION>" + "<FILE>" + "$STG_DIR$log\\" + listServerFileDate
                        + ".log</FILE>" + "<BUFSIZE>" + bufferSize + "</BUFSIZE>");


                String endStr = base.receiveData();
                if (!TextUtils.isEmpty(endStr)) {
                    String mFEEDBACK = ConvertUtil.getValue(endStr, "FEEDBACK");
                    if (!TextUtils.isEmpty(mFEEDBACK) && "OK".equalsIgnoreCase(mFEEDBACK)) {

                        String newFileSizeStr = ConvertUtil.getValue(endStr, "FILE_LEN");

                        // A negative length is turned into an IOException so that it ends in
                        // "FAILED"; a length of 0 skips the loop and goes straight to the rename.
                        int newFileSize = Integer.parseInt(newFileSizeStr);
                        if (newFileSize < 0) {
                            throw new IOException("Invalid file length: " + newFileSize);
                        }

                        int readLength = 0;
                        while (readLength < newFileSize) {
                            base.sendData("R");
                            int eachLength;
                            // Each chunk is bufferSize bytes until less than that remains. For
                            // example, FILE_LEN 2500 with bufferSize 1024 gives chunks of 1024,
                            // 1024 and 452.
                            if ((newFileSize - readLength) / bufferSize >= 1) {
                                eachLength = bufferSize;
                            } else {
                                eachLength = newFileSize - readLength;
                            }
                            byte[] b = new byte[eachLength];
                            // Each chunk is read in full before the next R is sent, and the loop
                            // keeps asking until FILE_LEN is reached.
                            int len = readChunk(mDownloadSocket.getInputStream(), b);
                            // A stream that ends before the chunk is full aborts the download,
                            // leaving the .download file in place.
                            if (len < 0) {
                                throw new IOException("Unexpected end of stream");
                            }
                            fos.write(b, 0, len);
                            readLength += len;

                            ServerLogProgress progressState = new ServerLogProgress();
                            progressState.setServerLogDate(listServerFileDate);
                            // Integer percent of bytes so far; with the chunks above it reports
                            // 40, 81, then 100.
                            progressState.setProgress(readLength * 100 / newFileSize);
                            EventBus.getDefault().post(progressState);

                        }
                        FileUtil.rename(downloadFile,
                                "CFXLOG_" + shareServerLogProgress.getShareServerLogDate()
                                        + ".txt");
                        resultCode = "OK";
                    }
                }
            }

        } catch (IOException ioe) {
            Logger.w(ioe.getMessage());
            ioe.printStackTrace();
            resultCode = "FAILED";
        } finally {
            // The socket's streams and the socket are closed before the file stream, and each
            // group's IOException is only printed, so one failure does not skip the other group.
            try {
                if (base.getBufferedWriter() != null) {
                    base.getBufferedWriter().close();
                }
                if (base.getInputStream() != null) {
                    base.getInputStream().close();
                }
                if (mDownloadSocket != null) {
                    mDownloadSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultCode;
    }

    /**
     * 列表下载
     */
    public String getListServerLog(Device device, int bufferSize, List<ServerLogProgress> serverLogProgresses,
                                   String shareFileDirPath) {
        // "OK" is set only after every entry has been processed; an entry whose reply is empty or
        // not OK is skipped without changing the result.
        String resultCode = "FAILED";
        File faxLogDir = new File(shareFileDirPath);
        // Stale .txt files for all downloadable entries are deleted before logging in, so they are
        // gone even if the connection then fails.
        for (int i = 0; i < serverLogProgresses.size(); i++) {
            ServerLogProgress shareServerLogProgress = serverLogProgresses.get(i);
            if (shareServerLogProgress.isCanDownload()) {// 文件已经存在的，但是现在进行下载的，先删除
                File finalFile = new File(faxLogDir, "CFXLOG_"
                        + shareServerLogProgress.getShareServerLogDate() + ".txt");

                if (finalFile.exists()) {
                    finalFile.delete();
                }
            }
        }
        SocketBase base = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket mDownloadSocket = base.getSocket();
        FileOutputStream fos = null;


        try {
            // All entries share one login and socket, and each request is fully read before the
            // next is sent.
            if (mDownloadSocket != null && mDownloadSocket.isConnected()) {
                for (int i = 0; i < serverLogProgresses.size(); i++) {
                    ServerLogProgress shareServerLogProgress = serverLogProgresses.get(i);
                    if (shareServerLogProgress.isCanDownload()) {
                        String listServerFileDate = shareServerLogProgress.getServerLogDate();
                        base.sendData("<ACTION>DOWN_FILE</ACTION>" + "<FILE>" + "$STG_DIR$log\\" + listServerFileDate
                                + ".log</FILE>" + "<BUFSIZE>" + bufferSize + "</BUFSIZE>");
                        String endStr = base.receiveData();
                        if (!TextUtils.isEmpty(endStr)) {
                            String mFEEDBACK = ConvertUtil.getValue(endStr, "FEEDBACK");
                            if (!TextUtils.isEmpty(mFEEDBACK) && "OK".equalsIgnoreCase(mFEEDBACK)) {
                                // Here the directory is created only once a download is accepted,
                                // not up front as in the single download.
                                if (!faxLogDir.exists()) {
                                    faxLogDir.mkdirs();
                                }
                                File downloadFile = new File(faxLogDir, "CFXLOG_"
                                        + shareServerLogProgress.getShareServerLogDate()
                                        + ".download");
                                if (!downloadFile.exists()) {
                                    downloadFile.createNewFile();
                                }
                                // A new stream is opened for each file; the previous one was
                                // closed below before this runs.
                                fos = new FileOutputStream(downloadFile);
                                String newFileSizeStr = ConvertUtil.getValue(endStr, "FILE_LEN");
                                int newFileSize = Integer.parseInt(newFileSizeStr);
                                if (newFileSize < 0) {
                                    throw new IOException("Invalid file length: " + newFileSize);
                                }
                                int readLength = 0;
                                while (readLength < newFileSize) {
                                    base.sendData("R");
                                    int eachLength;
                                    if ((newFileSize - readLength) / bufferSize >= 1) {
                                        eachLength = bufferSize;
                                    } else {
                                        eachLength = newFileSize - readLength;
                                    }
                                    byte[] b = new byte[eachLength];
                                    int len = readChunk(mDownloadSocket.getInputStream(), b);
                                    if (len < 0) {
                                        throw new IOException("Unexpected end of stream");
                                    }
                                    fos.write(b, 0, len);
                                    readLength += len;

                                    ServerLogProgress progressState = new ServerLogProgress();
                                    progressState.setServerLogDate(listServerFileDate);
                                    progressState.setProgress(readLength * 100 / newFileSize);
                                    EventBus.getDefault().post(progressState);
                                }
                                // The stream is closed before the rename so the .download file is
                                // complete when it is handed over.
                                fos.close();
                                FileUtil.rename(downloadFile,
                                        "CFXLOG_"
                                                + shareServerLogProgress.getShareServerLogDate()
                                                + ".txt");
                            }
                        }
                    }
                }
                // Any IOException in any entry skips this line and makes the whole list "FAILED",
                // including entries already renamed.
                resultCode = "OK";
            }

        } catch (IOException ioe) {
            Logger.w(ioe.getMessage());
            ioe.printStackTrace();
            resultCode = "FAILED";
        } finally {
            // After a normal loop, fos is the last file's stream, which was already closed above.
            try {
                if (base.getBufferedWriter() != null) {
                    base.getBufferedWriter().close();
                }
                if (base.getInputStream() != null) {
                    base.getInputStream().close();
                }
                if (mDownloadSocket != null) {
                    mDownloadSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultCode;
    }

}
