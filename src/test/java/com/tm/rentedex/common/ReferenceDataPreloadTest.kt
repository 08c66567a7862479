package com.tm.rentedex.common

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The launcher's reference-data preload (cities, brands, body types, categories, colours, tags, news). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferenceDataPreloadTest {

    @Test
    fun thePreloadStartsOnceAndEndsWithoutAServer() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()

        val preload = AsyncLauncher.getOrStartReferenceData(context)
        assertSame(preload, AsyncLauncher.getOrStartReferenceData(context))
        withTimeout(20_000) { preload.await() }

        assertTrue(preload.isCompleted)
        // Every list was missing, so each was fetched; without a server none got cached.
        assertFalse(File(context.getDir("profile", Context.MODE_PRIVATE), "cities.json").exists())
    }
}
