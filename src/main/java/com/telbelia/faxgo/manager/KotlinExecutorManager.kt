/*
 * Runs suspend blocks on a shared pool of two threads; each execute launches in a fresh scope and
 * returns nothing, so callers can neither cancel nor await the work.
 */
package com.telbelia.faxgo.manager

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.asCoroutineDispatcher

object KotlinExecutorManager {

    private val coroutineDispatcher =
        Executors.newFixedThreadPool(2)
            .asCoroutineDispatcher()

    fun execute(block:suspend ExecutorCoroutineDispatcher.() -> Unit) {
        coroutineDispatcher.let {
            CoroutineScope(it).launch { it.block() }
        }
    }
}
