package com.telbelia.faxgo.extension

/** Plain-function form of [String.subValue]: the text between the first <name> and </name> of src. */
fun subValue(src: String, name: String): String = src.subValue(name)
