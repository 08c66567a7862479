/*
 * Serializes suspend blocks behind one shared Mutex: each execute call waits until any earlier
 * block has finished, then runs its own.
 */
package com.tm.rentedex.ad

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs the ad requests one at a time, so that a load and a refresh never overlap. */
internal object AdRequestExecutor {
    private val mutex = Mutex()

    suspend fun execute(block: suspend () -> Unit) {
        mutex.withLock { block() }
    }
}
