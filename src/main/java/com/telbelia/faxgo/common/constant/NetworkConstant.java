/*
 * Defines the app's network endpoints: fixed server urls, the per-service TCP ports, and REST
 * endpoints built on two base urls. Every base url passes through url(), so setting the faxgo.host
 * system property moves them all onto one plain-http host and keeps each port and path. The static
 * fields rely on SERVER_HOST being declared above them, because Java runs static initialisers top
 * to bottom; declared later, it would still be null when url() runs.
 */
package com.telbelia.faxgo.common.constant;

public class NetworkConstant {
    /** The host a run points the fixed server addresses at (system property faxgo.host); unset keeps them. */
    public static final String SERVER_HOST = System.getProperty("faxgo.host");

    /** The url itself, or with SERVER_HOST set http://SERVER_HOST:its port (8080 where it names none)/its path. */
    public static String url(String url) {
        // Matches the scheme and host at the start of the url, with any port in group 1;
        // everything after m.end() is the path and query.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^https?://[^/:]+(?::(\\d+))?").matcher(url);
        if (SERVER_HOST == null || !m.find()) return url;
        // For example, a https url with port 8888 and path users/ becomes http, SERVER_HOST, :8888
        // and users/, and a url that names no port gets :8080.
        return "http://" + SERVER_HOST + ":" + (m.group(1) != null ? m.group(1) : "8080") + url.substring(m.end());
    }

    /** Where the discovery probe goes: the broadcast address, or SERVER_HOST when set. */
    public static String broadcastAddress() {
        return SERVER_HOST != null ? SERVER_HOST : "255.255.255.255";
    }

    public static final String REMOTE_HTTP_URL = url("https://update.vendor.example/");
    public static final String HTTP_URL = url("https://update.vendor.example/?act=getremoteip2&svrid=");
    public static final int NET_PORT_LOGIN = 3001;
    public static final int NET_PORT_SENDFAX = 3002;
    public static final int NET_PORT_VOICE = 3003;
    public static final int NET_PORT_RECVFAX = 3005;
    public static final int NET_PORT_ADMIN = 3006;
    public static final int NET_PORT_COMMAND = 3007;
    public static final int NET_PORT_DOWNFILE = 3008;

    /**
     * Each helper offsets a base port in the same way the NET_PORT constants sit above
     * NET_PORT_LOGIN: from 3001 this one gives 3002, and the helpers below give 3005, 3006, 3007
     * and 3008.
     */
    public static int getNetPortSendFax(int port)
    {
        return port + 1;
    }

    public static int getNetPortRecvfax(int port)
    {
        return port + 4;
    }

    public static int getNetPortAdmin(int port)
    {
        return port + 5;
    }

    public static int getNetPortCommand(int port)
    {
        return port + 6;
    }

    public static int getNetPortDownfile(int port)
    {
        return port + 7;
    }

    public static final String LOCAL_DOMAIN_NAME = url("https://api.backend.example:8888/");

    /**
     * The endpoint paths have no leading slash because the base url already ends in one, and they
     * pick up any faxgo.host rewrite made to that base.
     */
    public static final String HTTP_LOGIN = NetworkConstant.LOCAL_DOMAIN_NAME + "users/login";

    public static final String HTTP_GET_VERIFY_CODE = "users/getVerificationCode";

    public static final String HTTP_RESET_PASSWORD = NetworkConstant.LOCAL_DOMAIN_NAME + "users/resetPassword";

    public static final String HTTP_UPDATE_USER_INFO = NetworkConstant.LOCAL_DOMAIN_NAME + "users/completeUserInfo";

    public static final String HTTP_PUSH_USER_DEVICES = NetworkConstant.LOCAL_DOMAIN_NAME + "users/asyncUserDevices";

    public static final String HTTP_PULL_DEVICES = LOCAL_DOMAIN_NAME + "devices";

    public static final String HTTP_PUSH_DEVICES = NetworkConstant.LOCAL_DOMAIN_NAME + "devices/synchronize";

    public static final String HTTP_DELETE_DEVICE = NetworkConstant.LOCAL_DOMAIN_NAME + "devices/deleteDevice";

    public static final String HTTP_PUSH_FEEDBACK = NetworkConstant.LOCAL_DOMAIN_NAME + "feedback/uploadFeedback";

    public static final String HTTP_VERIFY_CODE = NetworkConstant.LOCAL_DOMAIN_NAME + "users/verifyCode";

    public static final String MESSAGE_DOMAIN_NAME = url("https://api.backend.example:8000/");

    /**
     * Built on the second base url, so these two endpoints keep that base's own port when the host
     * is rewritten.
     */
    public static final String HTTP_REGISTER_SERVER = MESSAGE_DOMAIN_NAME + "observer/register";

    public static final String HTTP_UNREGISTER_SERVER = MESSAGE_DOMAIN_NAME + "observer/unregister";

    /**
     * Three distinct results of connecting to a device: reached on the local network, reached
     * remotely, or not reached.
     */
    public static final int CONNECT_DEVICE_LOCAL_SUCCESS = 0;
    public static final int CONNECT_DEVICE_REMOTE_SUCCESS = 1;
    public static final int CONNECT_DEVICE_FAILED = 2;
}
