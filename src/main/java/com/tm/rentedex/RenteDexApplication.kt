/*
 * Application class that makes itself reachable statically and prepares shared state before any
 * activity runs. attachBaseContext runs a one-time legacy preference migration and attaches a
 * localized context. onCreate hands the application context to the API, viewed-products and
 * view-event stores and queues their startup tasks. It also sets analytics user properties,
 * initializes Realm, brings the saved-accounts list up to date and registers the activity
 * lifecycle trackers.
 */
package com.tm.rentedex

import accounts.SavedAccounts
import android.app.Application
import android.content.Context
import language.AppLocale
import com.google.firebase.analytics.FirebaseAnalytics
import com.tm.rentedex.common.viewevents.ForegroundTracker
import com.tm.rentedex.common.viewevents.ViewEventStore
import com.tm.rentedex.network.ApiServiceProvider
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.CurrentActivityTracker
import com.tm.rentedex.user.PreferenceMigration
import language.AppLanguage
import products.ViewedProductsStore
import app.events.StorageTask
import app.ui.ActivityTracker
import java.io.File

class RenteDexApplication : Application() {

    init {
        // Assigned in the constructor, so it is set before attachBaseContext and onCreate; reading
        // it before the application object exists fails because the lateinit is still unset.
        instance = this
    }

    /** The application context, for the older helpers that have none of their own. */
    fun getContext(): Context = applicationContext

    companion object {
        private lateinit var instance: RenteDexApplication

        /** The running application. */
        @JvmStatic
        fun getInstance(): RenteDexApplication = instance

        /**
         * Gives the same context as getContext without needing an instance first.
         */
        @JvmStatic
        fun getmContext(): Context = instance.applicationContext

        /** The version every request reports. */
        @JvmStatic
        fun getAppVersion(): String = "4.0.7"

        /**
         * The newer version that the older settings screen offers, once one is known; the
         * running app learns of updates through Play's in-app update instead, so none is set.
         */
        @JvmStatic
        var appNewVersion: String? = null
    }

    override fun attachBaseContext(base: Context) {
        val migrationPrefs = base.getSharedPreferences("legacy_migration", Context.MODE_PRIVATE)
        // The migration is attempted at most once: runCatching discards any failure and the flag
        // is still set afterwards, so a failed migration is not retried.
        if (!migrationPrefs.getBoolean("prefsDone", false)) {
            runCatching {
                PreferenceMigration.migrateLegacyPreferences(base)
            }
            // commit writes synchronously, so the flag is stored before the base context is
            // attached.
            migrationPrefs.edit().putBoolean("prefsDone", true).commit()
        }
        // Attached through AppLocale so that application-level resources follow the stored
        // language.
        super.attachBaseContext(AppLocale.localizedContext(base))
    }

    override fun onCreate() {
        super.onCreate()
        ApiServiceProvider.appContext = applicationContext
        // The file is assigned before the StorageTask is queued on the same store's executor.
        ViewedProductsStore.file = File(applicationContext.filesDir, "viewed_products.json")
        ViewedProductsStore.executor.execute(StorageTask(4))
        ViewEventStore.executor.execute(AppStartupTask(applicationContext, 2))
        registerActivityLifecycleCallbacks(ForegroundTracker(this))
        AppLocale.applyAsDefault(AppLocale.storedLanguage(this))
        val context = applicationContext
        val storedLanguage =
            context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
        // The same mapping as in BaseLocalizedActivity: anything but the Russian tag, including no
        // value, is Turkmen.
        val currentLanguage =
            if (storedLanguage == AppLanguage.RUSSIAN.languageTag()) {
                AppLanguage.RUSSIAN
            } else {
                AppLanguage.TURKMEN
            }
        FirebaseAnalytics.getInstance(context.applicationContext)
            .setUserProperty(
                "selected_lang",
                currentLanguage.languageTag().take(36),
            )
        SettingsStore(context)
        FirebaseAnalytics.getInstance(context.applicationContext)
            .setUserProperty(
                "default_city",
                "not_selected".take(36),
            )
        RealmProvider.init()
        val settings = SettingsStore(this)
        val prefs = settings.prefs
        // Seeds the saved-accounts list once; afterwards only adds the signed-in account if it is missing
        if (prefs.getBoolean("saved_accounts_ready", false)) {
            if (settings.isLoggedIn()) {
                val currentUserId = settings.currentUserId()
                if (currentUserId != null && settings.findSavedAccount(currentUserId) == null) {
                    val account = SavedAccounts.fromSettings(settings)
                    if (account != null) {
                        settings.addSavedAccount(account)
                    }
                }
            }
        } else {
            // On a first run the list holds the signed-in account, or nothing if the user is
            // logged out; listOfNotNull also drops a null from fromSettings.
            val accounts =
                if (settings.isLoggedIn()) {
                    listOfNotNull(SavedAccounts.fromSettings(settings))
                } else {
                    emptyList()
                }
            // commit writes the list and the ready flag in one edit; if it fails, the flag stays
            // false and seeding is tried again on the next start.
            prefs.edit()
                .putString("saved_accounts", SavedAccounts.toJson(accounts))
                .putBoolean("saved_accounts_ready", true)
                .commit()
        }
        registerActivityLifecycleCallbacks(CurrentActivityTracker())
        registerActivityLifecycleCallbacks(ActivityTracker)
    }
}
