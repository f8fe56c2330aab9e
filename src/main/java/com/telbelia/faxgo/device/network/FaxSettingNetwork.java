/*
 * Reads and writes the fax settings of one device line over the command port, through a shared
 * instance. Each method logs in with the inherited loginSuccessToDownload, sends one tagged
 * request, and reads the reply. It then closes the writer, the input stream and the socket in a
 * finally block. Both methods return the reply text, or "" when there is no live connection or an
 * IOException occurs.
 */
package com.telbelia.faxgo.device.network;

import android.text.TextUtils;

import com.telbelia.faxgo.common.constant.NetworkConstant;
import com.telbelia.faxgo.device.bean.Device;
import com.telbelia.faxgo.network.LoginSuperMethod;
import com.telbelia.faxgo.network.SocketBase;

import java.io.IOException;
import java.net.Socket;

public class FaxSettingNetwork extends LoginSuperMethod {
    /**
     * Lazy holder: the single instance is built when getInstance first loads this class.
     */
    private static class FaxSettingNetworkHolder {
        private static final FaxSettingNetwork INSTANCE = new FaxSettingNetwork();
    }

    private FaxSettingNetwork() {
    }

    public static final FaxSettingNetwork getInstance() {
        return FaxSettingNetworkHolder.INSTANCE;
    }

    /**
     * 获取传真参数
     */
    public String getFaxSettingDetail(Device uuidDevice, String lineNum) {
        SocketBase socketBase = loginSuccessToDownload(uuidDevice, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        // When the socket is missing or not connected, nothing is sent and the method falls
        // through to return "".
        if (socket != null && socket.isConnected()) {
            try {
                // lineNum is placed into the tag as given; a null argument is written as the text
                // "null" by string concatenation.
                socketBase.sendData("<ACTION>GET_FAX_SETTING</ACTION><LINE_NUM>"+lineNum+"</LINE_NUM>");
                // The whole reply is returned unparsed, read with receiveLongData, whereas
                // faxSetting reads its reply with receiveData.
                String strFaxSettingFeedback = socketBase.receiveLongData();
                // The finally block still runs after this return value is computed, so the
                // connection is closed before the caller receives the text.
                return strFaxSettingFeedback;
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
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

        return "";
    }

    /**
     * 传真通用设置
     */
    public String faxSetting(Device uuidDevice, String TagFormat, String company, String faxNum, String csid, String ecm,
                             String max_speed, String recv_speed, String ringcnt, String local_code, String ip_prf,
                             String out_prf, String in_prf, String auto_recv, String mustdiv, String dis_beep,
                             String rstline, String diverr_recv, String dis_sendvoice, String dis_welcome, String send_priority,
                             String mrecv_code, String lineNum) {
        SocketBase socketBase = loginSuccessToDownload(uuidDevice, NetworkConstant.NET_PORT_COMMAND);
        Socket socket = socketBase.getSocket();
        if (socket != null && socket.isConnected()) {
            try {
                // Each parameter is placed in its own tag in the order listed, ending with
                // LINE_NUM; any null argument is written as the text "null".
                socketBase.sendData("<ACTION>SET_FAX_SETTING</ACTION><TAG_FORMAT>"+ TagFormat +"</TAG_FORMAT><COMPANY>"+ company +"</COMPANY><FAX_NUM>"+ faxNum +
                        "</FAX_NUM><CSID>"+ csid +"</CSID><ECM>"+ ecm +"</ECM><MAX_SPEED>"+ max_speed +"</MAX_SPEED><RECV_SPEED>"+
                        recv_speed +"</RECV_SPEED><RINGCNT>"+ ringcnt +"</RINGCNT><LOCAL_CODE>"+ local_code +"</LOCAL_CODE><IP_PRF>"+
                        ip_prf +"</IP_PRF><OUT_PRF>"+ out_prf +"</OUT_PRF><IN_PRF>"+ in_prf +"</IN_PRF><AUTO_RECV>"+
                        auto_recv +"</AUTO_RECV><MUST_DIV>"+ mustdiv +"</MUST_DIV><DIS_BEEP>"+ dis_beep +
                        "</DIS_BEEP><RST_LINE>"+ rstline +"</RST_LINE><DIVERR_RECV>"+ diverr_recv +"</DIVERR_RECV><DIS_SEND_VOICE>"+
                        dis_sendvoice +"</DIS_SEND_VOICE><DIS_WELCOME>"+ dis_welcome +"</DIS_WELCOME>"+
                        "<SEND_PRIORITY>"+send_priority+"</SEND_PRIORITY><MRECV_CODE>"+mrecv_code+"</MRECV_CODE><LINE_NUM>"+ lineNum +"</LINE_NUM>");

                String strFaxSettingFeedback = socketBase.receiveData();
                // TextUtils.isEmpty is true for both null and "", so an empty reply falls through
                // to the final return "" after cleanup.
                if (!TextUtils.isEmpty(strFaxSettingFeedback)) {
                    return strFaxSettingFeedback;
                }
            } catch (IOException e) {
                e.printStackTrace();

            } finally {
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

        // Reached when there is no live connection, when an IOException occurred, or when the
        // reply was empty, so callers cannot tell these cases apart.
        return "";

    }
}
