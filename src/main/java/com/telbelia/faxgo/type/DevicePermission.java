/*
 * Maps numeric device permission codes to named levels, each with a code and a display label. The
 * last three labels are read from string resources through MyApplication.sContext, so that context
 * must be set before the enum is first loaded.
 */
package com.telbelia.faxgo.type;

import com.telbelia.faxgo.MyApplication;
import com.telbelia.faxgo.R;

public enum DevicePermission {
    NONE(0x00, "none"),
    SETTING(0x01, "setting"),
    PUB(0x02, "pub"),
    SEND(0x04, "send"),
    RECV(0x08, "recv"),
    REMOTE(0x0A, "remote"),
    FAX2MAIL(0x14, "fax2mail"),
    USER(0x0C, MyApplication.sContext.getResources().getString(R.string.text_users)),
    POWERUSER(0x0E, MyApplication.sContext.getResources().getString(R.string.text_distributor)),
    ADMIN(0x0F, MyApplication.sContext.getResources().getString(R.string.text_admin));

    private int code;
    private String name;
    DevicePermission(int code, String text){
        this.code = code;
        name = text;
    }

    public int getCode(){
        return code;
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }

    /**
     * Keeps only the low four bits, then returns the first constant whose code equals them. For
     * example, 0x1E becomes 0x0E and yields POWERUSER, while 0x03 matches nothing and yields NONE.
     */
    public static DevicePermission getPermission(int code) {
        code = code & 0x0F;
        for (DevicePermission permission : DevicePermission.values()) {
            if (permission.getCode() == code) {
                return permission;
            }
        }

        return NONE;
    }
}
