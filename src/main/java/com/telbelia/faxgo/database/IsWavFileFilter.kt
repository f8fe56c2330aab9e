/*
 * Predicate that keeps files whose extension is exactly lowercase wav, so WAV is rejected.
 */
package com.telbelia.faxgo.database

import java.io.File

val isWavFileFilter: (File) -> Boolean =
    { it.extension == "wav" }
