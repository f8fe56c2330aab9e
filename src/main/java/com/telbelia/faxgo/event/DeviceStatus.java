package com.telbelia.faxgo.event;

/**
 * Sticky EventBus event: a device was reached (state 0 local, 1 remote) or not (2), with what its
 * login reported.
 */
public class DeviceStatus {
    public final int state;

    public final String productId;

    public final String ip;

    public final String serverName;

    public final String permission;

    public final String extNumber;

    public DeviceStatus(int state, String productId, String ip, String serverName, String permission,
            String extNumber) {
        this.state = state;
        this.productId = productId;
        this.ip = ip;
        this.serverName = serverName;
        this.permission = permission;
        this.extNumber = extNumber;
    }
}
