package com.tm.rentedex

import kotlinx.coroutines.delay

/** Sets `hasPendingNav = false` after a 6-second delay. */
internal suspend fun MainActivity.resetFlagCoroutine(): Any? {
    // If the coroutine is cancelled during the delay, the flag stays set.
    delay(6000L)
    hasPendingNav = false
    return Unit
}
