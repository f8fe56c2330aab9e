/*
 * Parameters for the UDP device search on the local network: the ports, the number of tries, the
 * timeouts, a cap on responses, and byte codes for the packet head, the packet types and the
 * device types.
 */
package com.telbelia.faxgo.common.constant;

public interface SearcherConst {
    int LAN_TRANSFER_SERVER_PORT = 9999;
    int DEVICE_SEARCH_UDPSERVER_PORT = 11000;
    int DEVICE_SEARCH_MAXTRIES = 3;
    int DEVICE_SEARCH_TIMEOUT = 1500;
    int DEVICE_SEARCH_SINGLERSP_TIMEOUT = 500;
    int MAX_RESPONSE_DEVICE = 99;
    byte PACKET_IDENTIFIER_HEAD = 0x24;
    byte PACKET_TYPE_DEVICE_SEARCH_REQ = 0x10;
    byte PACKET_TYPE_DEVICE_SEARCH_RSP = 0x11;
    byte DEVICE_TYPE_ANDROID = 0x20;
    byte DEVICE_TYPE_IOS = 0x21;
    byte DEVICE_TYPE_WINDOWS = 0x22;
    byte DEVICE_TYPE_MAC = 0x23;
    byte PACKET_TYPE_DEVICE_ONLINE = 0x12;
    byte PACKET_TYPE_DEVICE_OFFLINE = 0x13;
}
