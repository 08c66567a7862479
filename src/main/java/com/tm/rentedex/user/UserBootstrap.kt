/*
 * At startup, does nothing unless SettingsStore reports a logged-in user. Otherwise it fires the
 * saved-search job on its own scope and a story load on StoryRepository's scope, and returns
 * without waiting for either.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.story.StoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object UserBootstrap {
    /**
     * SupervisorJob keeps one failed launch from cancelling others on this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun start(context: Context) {
        // The application context is used so the launched work does not hold the caller's context.
        val appContext = context.applicationContext
        if (!SettingsStore(appContext).isLoggedIn()) return

        scope.launch {
            ClearSearchCacheJob(appContext).run()
        }

        val storyRepository = StoryRepository(appContext)
        StoryRepository.scope.launch {
            storyRepository.loadStories(sortItem = null, uid = null, searchBefore = false, includeLast = false)
        }
    }
}
