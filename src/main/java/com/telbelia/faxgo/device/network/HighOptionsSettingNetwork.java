/*
 * Transfers the device's service configuration file over the command port, either pulling it into
 * app storage or pushing a local file to the device. Both transfers log in through
 * loginSuccessToDownload and send an XML-like action header through the SocketBase. They then move
 * the file body in chunks no larger than bufferSize, with an "R" message exchanged before each
 * chunk. Each call owns its connection and closes the writer, input stream and socket in finally,
 * so every transfer makes a new login.
 */
package com.telbelia.faxgo.device.network;

import android.text.TextUtils;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.common.utils.ConvertUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;
import com.orhanobut.logger.Logger;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * <p>
 * 下载 "服务配置参数" 文件
 * <p>
 * {@link #getHighOptionsSetting(Device, String, int)}
 * <p>
 * <p>
 * 上传 "服务配置参数" 文件
 * <p>
 * {@link #highOptionsSetting(Device, File, int, int)}
 */

public class HighOptionsSettingNetwork
        extends LoginSuperMethod {

    private HighOptionsSettingNetwork() {
    }

    public static final HighOptionsSettingNetwork getInstance() {
        return HighOptionsSettingNetworkHolder.INSTANCE;
    }

    /**
     * <p>
     * 下载 "服务配置参数" 文件
     *
     * @param fileName 文件：SvrAdvParam.cfg
     */
    public String getHighOptionsSetting(Device device, String fileName, int bufferSize) {

        String receData = "";

        // A new logged-in connection per call; if the socket is missing or not connected, nothing
        // is sent and the method returns the empty string.
        SocketBase base = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = base.getSocket();
        if (socket != null && socket.isConnected()) {

            FileOutputStream fos = null;

            try {

                // The device answers this header with FEEDBACK and, on OK, FILE_LEN, the total
                // byte count that the loop below reads.
                base.sendData("<ACTION>DOWN_FILE</ACTION><FILE>" + fileName + "</FILE><BUFSIZE>" + bufferSize + "</BUFSIZE>");

                String response = base.receiveData();

                if (!TextUtils.isEmpty(response)) {

                    String feedback = ConvertUtil.getValue(response, "FEEDBACK");

                    if ("OK".equalsIgnoreCase(feedback)) {

                        // The local copy is always stored as SvrAdvParam.cfg in the app files
                        // directory, whatever fileName names on the device. It is written to a
                        // .tmp sibling first, so an interrupted download leaves any existing copy
                        // untouched.
                        File target = new File(FileUtil.getAPPFilesDir(MyApplication.sContext) + File.separator + "SvrAdvParam.cfg");
                        File temp = new File(target.getPath() + ".tmp");
                        fos = new FileOutputStream(temp);

                        // FILE_LEN must be a decimal integer; a missing or non-numeric value
                        // throws NumberFormatException, which the IOException handler does not
                        // catch.
                        int fileLength = Integer.parseInt(ConvertUtil.getValue(response, "FILE_LEN"));
                        int off = 0;
                        byte[] bbb = null;

                        while (off < fileLength) {

                            base.sendData("R");

                            int index = fileLength - off;

                            // Requests a full buffer while at least bufferSize bytes remain,
                            // otherwise just the remainder: for FILE_LEN 10000 and bufferSize 4096
                            // the requests are 4096, 4096 and 1808 bytes. bufferSize must be
                            // positive, since zero makes this division throw ArithmeticException.
                            if (index / bufferSize >= 1) {

                                bbb = new byte[bufferSize];

                            } else {

                                bbb = new byte[index];

                            }

                            // Reads straight from the socket stream rather than through
                            // SocketBase. One read may return fewer bytes than the array holds, so
                            // off advances by read, and the next pass sends another "R".
                            int read = socket.getInputStream().read(bbb);

                            if (read < 0) {

                                // A stream that ends early becomes an IOException, so the partial
                                // .tmp file is never renamed over the target.
                                throw new IOException("Connection closed after " + off + " of " + fileLength + " bytes");

                            }

                            off += read;

                            if (read > 0) {

                                fos.write(bbb, 0, read);

                            }
                            fos.flush();

                        }

                        fos.close();
                        if (!temp.renameTo(target)) {
                            throw new IOException("Cannot replace " + target.getPath());
                        }

                        return "OK";

                    }

                    // Reached when FEEDBACK is anything but OK. An empty response, an IOException
                    // or no connection all end at the final return of receData, which is also
                    // empty.
                    return "";

                }

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                try {

                    if (fos != null) {

                        fos.close();

                    }

                    if (base.getBufferedWriter() != null) {

                        base.getBufferedWriter().close();

                    }

                    if (base.getInputStream() != null) {

                        base.getInputStream().close();

                    }

                    socket.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }
            }
        }

        return receData;
    }

    /**
     * <p>
     * 上传 "服务配置参数" 文件
     */
    public String highOptionsSetting(Device device, File file, int bufferSize, int fileLength) {

        Logger.d("localIP:" + device.getLocalIP() + " , file: " + file.getAbsolutePath());

        SocketBase base = loginSuccessToDownload(device, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = base.getSocket();

        if (socket != null && socket.isConnected()) {

            FileInputStream fis = null;

            try {

                fis = new FileInputStream(file);
                // Chunk bytes go raw on the socket's own output stream, while protocol messages go
                // through SocketBase.sendData.
                DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
                // The remote path is fixed, and fileLength is taken from the caller rather than
                // measured from file; the loop counts against it.
                base.sendData("<ACTION>UP_FILE</ACTION><FILE>$STG_DIR$SvrAdvParam.cfg</FILE><BUFSIZE>" + bufferSize + "</BUFSIZE><FILELEN>" + fileLength + "</FILELEN>");

                //接受第一次的响应信息
                String response = base.receiveData();

                if (!TextUtils.isEmpty(response)) {

                    String feedback = ConvertUtil.getValue(response, "FEEDBACK");

                    if (!TextUtils.isEmpty(feedback) && "OK".equalsIgnoreCase(feedback)) {

                        base.sendData("<ACTION>UP_FILE</ACTION><UPLOAD>START</UPLOAD>");
                        int index = 0;
                        int len1 = 0;
                        byte[] buffer = null;

                        while (index < fileLength) {

                            // Any device message other than R is ignored and the loop waits for
                            // the next one; only an R sends a chunk.
                            String trim = base.receiveData().trim();

                            if ("R".equalsIgnoreCase(trim)) {

                                //每次读取之前，先判断剩余多少未读，如果剩余的大于缓冲区，则读缓冲区大小的，如果
                                //剩余的小于缓冲区大小，则读剩余大小的字节
                                int len = fileLength - index;

                                // Same sizing as the download: with fileLength 5000 and bufferSize
                                // 2048, the chunks are 2048, 2048 and 904 bytes.
                                if (len / bufferSize >= 1) {

                                    len = bufferSize;

                                }

                                buffer = new byte[len];

                                if (len > 0) {

                                    len1 = fis.read(buffer, 0, len);

                                } else {

                                    len = 0;
                                    len1 = 0;
                                }

                                dos.write(buffer, 0, len1);
                                dos.flush();

                                index += len;

                            }

                        }

                        return "OK";

                    }

                    // FAIL means the device replied without FEEDBACK OK, and FAILED means the
                    // first reply was empty. FAIL is returned again after an IOException or when
                    // no connection was made.
                    return "FAIL";

                }

                return "FAILED";

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                try {

                    if (base.getBufferedWriter() != null) {

                        base.getBufferedWriter().close();

                    }

                    if (fis != null) {

                        fis.close();

                    }

                    if (base.getInputStream() != null) {

                        base.getInputStream().close();

                    }

                    socket.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }
        }

        return "FAIL";
    }

    /**
     * The JVM initializes this holder, and so creates the one instance, on the first getInstance
     * call.
     */
    private static class HighOptionsSettingNetworkHolder {
        private static final HighOptionsSettingNetwork INSTANCE = new HighOptionsSettingNetwork();
    }
}
