/*
 * Holds one process-wide Realm opened lazily: init() builds a configuration over the listed model
 * classes and opens it, and get() returns that instance afterwards. Callers must call init()
 * first, or get() throws IllegalStateException.
 */
package com.tm.rentedex.realmModels

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.migration.AutomaticSchemaMigration

object RealmProvider {
    private const val TAG = "RealmProvider"

    private const val SCHEMA_VERSION = 27L

    @Volatile
    private var realm: Realm? = null

    /**
     * Opens the Realm; if that fails, the exception is reported and the database file is
     * deleted and recreated.
     */
    private fun openOrRecreate(config: RealmConfiguration): Realm {
        return try {
            Realm.open(config)
        } catch (e: Exception) {
            Log.w(TAG, "Realm could not be opened, recreating it", e)
            runCatching { FirebaseCrashlytics.getInstance().recordException(e) }
            // Deleting the file drops all stored data; if this second open also fails, its
            // exception reaches init() and realm stays null.
            Realm.deleteRealm(config)
            Realm.open(config)
        }
    }

    fun get(): Realm {
        return realm ?: throw IllegalStateException("Realm not initialized. Call RealmProvider.init() first.")
    }

    fun init() {
        // Fast path skips locking once opened; the check repeats under the lock so racing callers
        // open only once.
        if (realm != null) return
        synchronized(this) {
            if (realm != null) return
            val config = RealmConfiguration.Builder(
                schema = setOf(
                    AdvStatistic::class,
                    AdvViewTime::class,
                    AdvClickTime::class,
                    FeaturedProduct::class,
                    BusinessAdvStatistic::class,
                    LastViewedStoryItem::class,
                    LikedSavedStory::class,
                    SavedSearch::class,
                    PopupHistory::class,
                    NotificationHistory::class,
                    ProductContact::class
                )
            ).schemaVersion(SCHEMA_VERSION)
                // No manual migration steps; the automatic migration is used as is.
                .migration(AutomaticSchemaMigration { })
                .build()
            realm = openOrRecreate(config)
        }
    }
}
