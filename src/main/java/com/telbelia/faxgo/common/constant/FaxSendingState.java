/*
 * Int codes 0–3 for the stage of an outgoing call, from none through dialing and connected to
 * training.
 */
package com.telbelia.faxgo.common.constant;

public class FaxSendingState {

    public static final int SENDING_STATE_NONE = 0;

    public static final int SENDING_STATE_DIAL = 1; // 拨号中

    public static final int SENDING_STATE_CONNECTED = 2; // 连接成功

    public static final int SENDING_STATE_TRAINING = 3; // 训练中
}
