/*
 * Fixed int codes for account, verification code, connection and device permission outcomes, all
 * in the 1001–1014 range. Compare received codes against these members by value.
 */
package com.telbelia.faxgo.common.constant;

public class ErrorCode {

    public final static int DEVICE_ID_NOT_MATCH = 1012;
    public final static int DEVICE_PERMISSION_VERIFY_FAILED = 1013;
    public final static int DEVICE_REMOTE_LOGIN_REFUSE = 1014;

    /**
     * Account and verification codes run from 1001 to 1010, apart from the device codes 1012–1013.
     */
    public final static int GET_VERIFICATION_CODE = 1001;
    public final static int VERIFICATION_CODE_INVALID = 1002;
    public final static int NUMBER_REGISTERED = 1003;
    public final static int VERIFICATION_CODE_ERROR = 1004;
    public final static int ACCOUNT_OR_PASSWORD_ERROR = 1005;
    public final static int ACCOUNT_NOT_EXIST = 1006;
    public final static int SERVER_NOT_RESPONSE = 1014;
    public final static int UPDATE_INFO_FAILED = 1007;
    public final static int SEND_CODE_FAILED = 1008;
    public final static int EMAIL_REGISTED = 1009;
    public final static int FAILED_TO_CONNECTED = 1010;
}
