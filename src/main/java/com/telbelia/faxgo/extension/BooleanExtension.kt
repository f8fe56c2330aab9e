/*
 * Maps a Boolean to 1 for true and 0 for false.
 */
package com.telbelia.faxgo.extension

fun Boolean.toInt() =  if (this) 1 else 0
