/*
 * Mutable record of one fax task. It holds nullable counters and flags, fixed-size character
 * buffers and SYSTEMTIME stamps for creation, plan, stop and the allowed sending window.
 */
package com.telbelia.faxgo.device.bean

class FAX_ITEM {
    var REMOVE: Boolean? = false
    var TASK_ID: Int? = 0
    var FILE_ID: Int? = 0
    var IS_DEL: Boolean? = false
    var ID: Int? = 0
    var SERVER_ID: Int? = 0
    var STATUS: Int? = 0
    var PRIORITY: Int? = 0
    /**
     * Each CharArray field starts as a buffer of NUL characters. It is 32 here, 64 for ISSUE and
     * 128 for REMARK. Assigning a new array replaces the buffer with no length check.
     */
    var CID: CharArray? = CharArray(32)
    var PHONE: CharArray? = CharArray(32)
    var PAGE_TOTAL: Int? = 0
    /**
     * No code ties PAGE_SENDED to PAGE_TOTAL or DIAL_ALREADY to DIAL_TOTAL.
     */
    var PAGE_SENDED: Int? = 0
    var DIAL_TOTAL: Int? = 0
    var DIAL_ALREADY: Int? = 0
    /**
     * Each SYSTEMTIME field gets its own fresh instance per item, so items never share time
     * objects.
     */
    var DATE_TIME: SYSTEMTIME? = SYSTEMTIME()
    var DATE_TIME_PLAN: SYSTEMTIME? = SYSTEMTIME()
    var REMARK_ID: Int? = 0
    var ISSUE: CharArray? = CharArray(64)
    var FILE_NAME: CharArray? = CharArray(32)
    var RECEIVER: CharArray? = CharArray(32)
    var SENDER: CharArray? = CharArray(32)
    var REVIEWER: CharArray? = CharArray(32)
    var REMARK: CharArray? = CharArray(128)
    var SENDING_PERCENTAGE: Int? = 0
    var SENDING_STATE: Int? = 0
    var SENDING_BAUDRATE: Int? = 0
    var DATE_TIME_STOP: SYSTEMTIME? = SYSTEMTIME()
    var TIME_LIMIT_START: SYSTEMTIME? = SYSTEMTIME()
    var TIME_LIMIT_END: SYSTEMTIME? = SYSTEMTIME()
    var DIAL_RETRY_TIME: Int? = 0
    var FAX_QUALITY: Int? = 0
    var SPEED_TIME: Int? = 0
    var DISABLE_SVR_HEADER: Boolean? = false
    var TASK_GROUP: Int? = 0
    var DISABLE_DIAL_PREFIX: Boolean? = false
    var IS_PUBLIC_FAX: Boolean? = false
    var LINE_NUM: Int? = 0
    /**
     * Unlike the other fields, resv is non-nullable.
     */
    var resv: CharArray = CharArray(80)
}
