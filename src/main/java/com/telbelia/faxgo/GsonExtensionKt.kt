/*
 * Deserializes JSON into a reified type, keeping generic type arguments through an anonymous
 * TypeToken.
 */
package com.telbelia.faxgo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String): T =
    fromJson(json, object : TypeToken<T>() {}.type)
