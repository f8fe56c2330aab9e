package com.telbelia.faxgo.device.bean

class SYSTEMTIME {
    /**
     * All fields are nullable but start at zero, even month and day.
     */
    var year: Short? = 0    //年
    var month: Short? = 0    //月
    var dayOfWeek: Short? = 0   //星期
    var day: Short? = 0    //日
    var hour: Short? = 0    //时
    var minute: Short? = 0 //分
    var second: Short? = 0    //秒
    var milliseconds: Short? = 0 //毫秒
}
