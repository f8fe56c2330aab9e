/*
 * String helpers that pull tag-delimited values, derive pinyin sort keys, and convert date or time
 * text into SystemTime and fixed-size short arrays.
 */
package com.telbelia.faxgo.extension

import com.telbelia.faxgo.common.utils.TimeUtils
import com.telbelia.faxgo.contacts.CharacterParser
import com.telbelia.faxgo.ui.activity.bean.SystemTime
import java.util.Calendar
import java.util.Locale

/**
 * Returns the text between the first opening and closing tag, matched case-insensitively. For
 * example, "<a>x</a>".subValue("a") finds start 0 and end 4, moves start to 3, and gives "x". A
 * missing tag or a closing tag before the opening one gives "".
 */
fun String.subValue(strName: String): String {
    var startIndex: Int = indexOf("<$strName>", ignoreCase = true)
    var endIndex: Int = indexOf("</$strName>", ignoreCase = true)
    if (startIndex < 0 || endIndex - startIndex <= 0) return ""
    startIndex += strName.length + 2
    return substring(startIndex, endIndex)
}

/**@return 返回拼音首字母(大写),不是字母时返回#*/
fun String.getSortKey(): String {
    val characterParser = CharacterParser.getInstance()
    val pinyin: String = characterParser.getSelling(this)
    // Locale.ROOT keeps uppercasing independent of the device locale; any first character outside
    // A–Z maps to "#".
    val sortString = pinyin.substring(0, 1).uppercase(Locale.ROOT)
    return if (sortString.matches("[A-Z]".toRegex())) {
        sortString
    } else {
        "#"
    }
}

/**
 * 字符串转SystemTime
 */
fun String.toSystemTime(): SystemTime {
    if(this.isEmpty()) return SystemTime()
    val calendar = Calendar.getInstance()
    calendar.time = TimeUtils.stringTimeToDate(this)
    return SystemTime().apply {
        year = calendar.get(Calendar.YEAR).toShort()
        // Calendar months are zero-based, so January's 0 becomes 1.
        month = (calendar.get(Calendar.MONTH)+1).toShort()
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK).toShort()
        day = calendar.get(Calendar.DAY_OF_MONTH).toShort()
        hour = calendar.get(Calendar.HOUR_OF_DAY).toShort()
        minute = calendar.get(Calendar.MINUTE).toShort()
        second = calendar.get(Calendar.SECOND).toShort()
        milliseconds = calendar.get(Calendar.MILLISECOND).toShort()
    }
}

/**
 * 字符串转SystemTime
 */
fun String.toSystemHour(): SystemTime {
    if(this.isEmpty()) return SystemTime()
    var tmpArray = this.split(":")
    return SystemTime().apply {
        // "09:30" gives hour 9 and minute 30; a non-numeric part becomes 0.
        hour = tmpArray[0].toShortOrNull() ?: 0
        minute = tmpArray[1].toShortOrNull() ?: 0
    }
}

fun String.toShortArray(): ShortArray{
    // Each UTF-8 byte fills one slot of a 32-slot array, so the input must encode to at most 32
    // bytes; unused slots stay 0.
    val buf = ShortArray(32)
    var i = 0
    for(b in this.toByteArray()){
        buf[i] = b.toShort()
        i++
    }
    return buf
}
