/*
 * Holds four read-only strings describing one time zone.
 */
package com.telbelia.faxgo.device.bean

class TimeZone(
    val fskTimeZone : String,
    val fskTimeZoneName : String,
    val fskTimeZoneOffset : String,
    val systemTimeZoneStr : String
) {
}
