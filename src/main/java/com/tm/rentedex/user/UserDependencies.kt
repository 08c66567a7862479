/*
 * Builds the settings, network and backup helpers that user features share from one context.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore

class UserDependencies(context: Context) {
        val settings: SettingsStore = SettingsStore(context)
        /**
         * Settings is created first because the API repository takes it.
         */
        val network: ApiRepository = ApiRepository(context, settings)
        val repository: AccountBackupManager = AccountBackupManager(context)
    }
