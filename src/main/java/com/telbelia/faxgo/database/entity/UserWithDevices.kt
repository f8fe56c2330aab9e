/*
 * Pairs one User with one Device in a single value.
 */
package com.telbelia.faxgo.database.entity

data class UserWithDevices(
    val user: User,
    val device: Device
)
