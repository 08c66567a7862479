package com.tm.rentedex

import com.tm.rentedex.feeds.FeedsCache
import com.tm.rentedex.feeds.FeedsRepository
import com.tm.rentedex.popup.PopupChecker
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.UserProfileRepository

/**
 * Creates one of the services used by [MainActivity]; [caseIndex] selects which one.
 * All but the popup checker are built from the application context.
 */
internal class ServiceFactory(
    private val activity: MainActivity,
    private val caseIndex: Int,
) : Function0<Any?> {

    /**
     * Indices 0 to 3 receive the application context, so those objects do not hold the activity;
     * any other index builds a PopupChecker with the activity itself. Every call creates a new
     * instance.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            FeedsCache(activity.applicationContext)
        }
        1 -> {
            FeedsRepository(activity.applicationContext)
        }
        2 -> {
            SettingsStore(activity.applicationContext)
        }
        3 -> {
            UserProfileRepository(activity.applicationContext)
        }
        else -> {
            PopupChecker(activity)
        }
    }
}
