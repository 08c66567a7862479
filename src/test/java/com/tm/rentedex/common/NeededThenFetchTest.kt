/*
 * Calls NeededThenFetchCoroutine directly inside runBlocking. It takes a check and a fetch, and
 * runs the fetch only when the check returns true. A failure in either one is swallowed, while a
 * CancellationException is passed on to the caller.
 */
package com.tm.rentedex.common

import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule each reference-data list is preloaded by: fetch only when the check asks for it. */
class NeededThenFetchTest {

    @Test
    fun theFetchRunsOnlyWhenNeededAndItsFailureIsSwallowed() = runBlocking {
        var fetches = 0
        // The check returns false, so the fetch is skipped and the counter stays at 0.
        NeededThenFetchCoroutine({ false }, { fetches++ })
        assertEquals(0, fetches)

        NeededThenFetchCoroutine({ true }, { fetches++; error("no server") })
        // The fetch ran once and threw, yet the call returned normally, which shows that its error
        // was not rethrown.
        assertEquals(1, fetches)
        // A failing check is swallowed too, and nothing is fetched.
        NeededThenFetchCoroutine({ error("unreadable cache") }, { fetches++ })
        assertEquals(1, fetches)
    }

    @Test
    fun aCancelledPreloadStaysCancelled() {
        val thrown = runCatching {
            // A CancellationException from the check reaches the caller, so a cancelled preload
            // stops instead of being treated as an ordinary failure.
            runBlocking { NeededThenFetchCoroutine({ throw CancellationException("stop") }, { }) }
        }.exceptionOrNull()
        assertTrue(thrown is CancellationException)
    }
}
