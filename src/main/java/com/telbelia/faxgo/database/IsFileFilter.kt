/*
 * Predicate that keeps regular files and drops directories from a tree walk.
 */
package com.telbelia.faxgo.database

import java.io.File

val isFileFilter: (File) -> Boolean = { it.isFile }
