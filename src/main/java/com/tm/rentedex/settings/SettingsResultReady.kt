package com.tm.rentedex.settings

/** The settings fetched earlier are recent enough: nothing was fetched. */
object SettingsResultReady : Result()
