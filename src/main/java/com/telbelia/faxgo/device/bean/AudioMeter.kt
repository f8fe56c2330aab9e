/*
 * Mutable pair of integer bounds, both starting at zero.
 */
package com.telbelia.faxgo.device.bean

class AudioMeter(
    var maxValue: Int = 0,
    var minValue: Int = 0
)
