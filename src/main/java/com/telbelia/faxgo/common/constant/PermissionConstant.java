/*
 * Each permission is a distinct single bit, so a set of rights fits in one int: OR combines them
 * and AND tests them, so send plus receive is 0x000C.
 */
package com.telbelia.faxgo.common.constant;

public interface PermissionConstant {
    public static final int PERMISSION_NONE = 0x0000;
    public static final int PERMISSION_ADMIN = 0x0001;
    public static final int PERMISSION_PUB = 0x0002;
    public static final int PERMISSION_SEND = 0x0004;
    public static final int PERMISSION_RECV = 0x0008;
    public static final int PERMISSION_REMOTE = 0x0010;
    public static final int PERMISSION_FAX2EMAIL = 0x0020;
}
