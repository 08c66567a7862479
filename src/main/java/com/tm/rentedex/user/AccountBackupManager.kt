/*
 * Saves and restores one account's local data as a single JSON file per username under
 * filesDir/account_stash, so that several accounts can take turns on the device. backupAccount
 * gathers the Realm saved searches, likes, viewed stories and contacts, the filter and feeds
 * preference files and the SettingsStore values into one object, writes it, and then wipes local
 * data. restoreAccount wipes local data and rebuilds it from that file; when the file has no feeds
 * section, it writes fresh read dates instead. Preference files round-trip through dumpPrefs and
 * restorePrefs, which tag each value with its type. resetReadDates, restoreAccount and
 * backupAccount run under the shared LOCK object.
 */
package com.tm.rentedex.user

import android.content.Context
import com.tm.rentedex.realmModels.LastViewedStoryItem
import com.tm.rentedex.realmModels.LikedSavedStory
import com.tm.rentedex.realmModels.ProductContact
import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.realmModels.SavedSearch
import com.tm.rentedex.settings.SettingsStore
import io.realm.kotlin.ext.query
import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject
import app.rentedex.support.RentedexUtil

class AccountBackupManager(context: Context) {

    /**
     * Only the application context is kept, so an instance does not hold on to the Activity or
     * other Context it was built from.
     */
    val appContext: Context = context.applicationContext

    /**
     * Wipes the current account: every object in the Realm, the SettingsStore values (by storing
     * an empty map) and each preference file in prefsFileNames. The "feeds" file is not cleared
     * here, so callers that need it reset do that themselves. This method takes no lock; the
     * callers in this class hold LOCK around it.
     */
    fun clearLocalData() {
        RealmProvider.get().writeBlocking {
            deleteAll()
        }
        SettingsStore(appContext).putStoredValues(emptyMap())
        // commit() writes each file synchronously, so the wipe is on disk before the caller
        // continues.
        prefsFileNames.forEach { name ->
            appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
        }
    }

    /**
     * Wipes local data and starts the feeds file over with every read date set to now, so nothing
     * older counts as unread. The four product and news dates use the day.month.year hour:minute
     * pattern in the device time zone, while eventsReadDate uses ISO in UTC. notifCacheDate holds
     * epoch milliseconds as text.
     */
    fun resetReadDates() {
        synchronized(LOCK) {
            clearLocalData()
            val prefs = appContext.applicationContext.getSharedPreferences("feeds", Context.MODE_PRIVATE)
            val shortFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)
            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val now = Date()
            prefs.edit()
                .clear()
                .putString("carProductsReadDate", shortFormat.format(now))
                .putString("partsReadDate", shortFormat.format(now))
                .putString("productsReadDate", shortFormat.format(now))
                .putString("newsReadDate", shortFormat.format(now))
                .putString("eventsReadDate", isoFormat.format(now))
                .putString("notifCacheDate", System.currentTimeMillis().toString())
                .commit()
        }
    }

    /**
     * Replaces the contents of a preferences file with entries encoded as
     * `{"t": type, "v": value}` objects, as produced by [dumpPrefs].
     */
    fun restorePrefs(prefName: String, json: JSONObject?) {
        // Starting from clear() makes this a full replace: keys absent from json are dropped, and
        // a null json leaves the file empty.
        val editor = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear()
        if (json != null) {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Entries that are not objects are skipped. Objects whose "t" matches none of the
                // six known tags are also skipped, because the when has no else branch.
                val entry = json.optJSONObject(key) ?: continue
                // A missing "v" falls back to the opt defaults: an empty string, 0, 0L, NaN for
                // float, or false.
                when (entry.optString("t")) {
                    "string" -> editor.putString(key, entry.optString("v"))
                    "int" -> editor.putInt(key, entry.optInt("v"))
                    "long" -> editor.putLong(key, entry.optLong("v"))
                    "float" -> editor.putFloat(key, entry.optDouble("v").toFloat())
                    "boolean" -> editor.putBoolean(key, entry.optBoolean("v"))
                    "set" -> {
                        // A missing or non-array "v" stores an empty set rather than skipping the
                        // key.
                        val arr = entry.optJSONArray("v") ?: JSONArray()
                        val set = buildSet {
                            for (i in 0 until arr.length()) add(arr.optString(i))
                        }
                        editor.putStringSet(key, set)
                    }
                }
            }
        }
        // commit() writes synchronously, so restoreAccount can read the restored feeds file right
        // after this call.
        editor.commit()
    }

    /**
     * Serializes every entry of a preferences file as {"t": type, "v": value}, the format that
     * restorePrefs reads back. Floats are widened to double because JSON numbers have no float
     * type, and restorePrefs narrows them again. Set elements become text, with null elements as
     * empty strings. Values of any other type hit continue and are left out of the output.
     */
    fun dumpPrefs(prefName: String): JSONObject {
        val out = JSONObject()
        for ((key, raw) in appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).all) {
            val entry = JSONObject()
            when (raw) {
                is String -> entry.put("t", "string").put("v", raw)
                is Boolean -> entry.put("t", "boolean").put("v", raw)
                is Int -> entry.put("t", "int").put("v", raw)
                is Long -> entry.put("t", "long").put("v", raw)
                is Float -> entry.put("t", "float").put("v", raw.toDouble())
                is Set<*> -> entry.put("t", "set").put("v", JSONArray(raw.map { it?.toString().orEmpty() }))
                else -> continue
            }
            out.put(key, entry)
        }
        return out
    }

    /**
     * Returns null when the file is absent or when reading or parsing throws, so callers treat an
     * unreadable backup the same as no backup.
     */
    fun readBackupFile(username: String): JSONObject? {
        val file = File(accountStashDir(username), NEW_MAIN_FILENAME)
        if (!file.isFile) return null
        return runCatching { JSONObject(file.readText(Charsets.UTF_8)) }
            .getOrNull()
    }

    /**
     * The dates of [username]'s backup, or null without one: today is when that account last read
     * its events (its "feeds" eventsReadDate), updatedAt when the backup was written (ISO, UTC).
     */
    fun loadBackup(username: String): AccountBackupDates? {
        // This handle is used only for its modification time; readBackupFile opens the same path
        // separately to parse the contents.
        val file = File(accountStashDir(username), NEW_MAIN_FILENAME)
        val backup = readBackupFile(username) ?: return null
        // Reads the stored {"t","v"} entry directly; if any step is missing, today is the empty
        // string.
        val today = backup.optJSONObject("feeds")?.optJSONObject("eventsReadDate")?.optString("v").orEmpty()
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return AccountBackupDates(today, isoFormat.format(Date(file.lastModified())))
    }

    /**
     * Replaces all local data with the backup for username. A blank username returns before
     * anything is wiped. Without a backup file, local data is still cleared and the feeds file
     * gets fresh read dates, the same as in resetReadDates.
     */
    fun restoreAccount(username: String) {
        if (username.isBlank()) return
        synchronized(LOCK) {
            // Wiping first means the restored objects go into an empty Realm rather than alongside
            // the previous account's objects.
            clearLocalData()
            val backup = readBackupFile(username)
            val feeds = backup?.optJSONObject("feeds")
            if (feeds != null) {
                // The whole feeds file is rewritten from the backup, and then only notifCacheDate
                // is set to the current epoch milliseconds.
                restorePrefs("feeds", feeds)
                val prefs = appContext.applicationContext.getSharedPreferences("feeds", Context.MODE_PRIVATE)
                val shortFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)
                val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                // apply() writes to disk in the background, unlike the commit() calls elsewhere in
                // this class.
                prefs.edit()
                    .putString("notifCacheDate", System.currentTimeMillis().toString())
                    .apply()
            } else {
                // This branch runs when there is no feeds section, including when there is no
                // backup at all: the feeds file starts fresh with every read date at now.
                val prefs = appContext.applicationContext.getSharedPreferences("feeds", Context.MODE_PRIVATE)
                val shortFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)
                val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val now = Date()
                prefs.edit()
                    .clear()
                    .putString("carProductsReadDate", shortFormat.format(now))
                    .putString("partsReadDate", shortFormat.format(now))
                    .putString("productsReadDate", shortFormat.format(now))
                    .putString("newsReadDate", shortFormat.format(now))
                    .putString("eventsReadDate", isoFormat.format(now))
                    .putString("notifCacheDate", System.currentTimeMillis().toString())
                    .commit()
            }
            if (backup != null) {
                // Each Realm section is skipped when it is absent or empty. Within a section,
                // non-object elements are skipped, and missing fields take the opt defaults ("",
                // 0, false).
                backup.optJSONArray("searches")?.takeIf { it.length() > 0 }?.let { arr ->
                    RealmProvider.get().writeBlocking {
                        for (i in 0 until arr.length()) {
                            val obj = arr.optJSONObject(i) ?: continue
                            copyToRealm(SavedSearch().apply {
                                searchId = obj.optString("searchId")
                                type = obj.optString("type")
                                name = obj.optString("name")
                                params = obj.optString("params")
                                notificationEnabled = obj.optBoolean("notificationEnabled")
                            })
                        }
                    }
                }
                backup.optJSONArray("likes")?.takeIf { it.length() > 0 }?.let { arr ->
                    RealmProvider.get().writeBlocking {
                        for (i in 0 until arr.length()) {
                            val obj = arr.optJSONObject(i) ?: continue
                            copyToRealm(LikedSavedStory().apply {
                                storyId = obj.optLong("storyId")
                                type = obj.optString("type")
                            })
                        }
                    }
                }
                backup.optJSONArray("stories")?.takeIf { it.length() > 0 }?.let { arr ->
                    RealmProvider.get().writeBlocking {
                        for (i in 0 until arr.length()) {
                            val obj = arr.optJSONObject(i) ?: continue
                            copyToRealm(LastViewedStoryItem().apply {
                                storyGroupId = obj.optLong("storyGroupId")
                                sortItemId = obj.optLong("sortItemId")
                                checkGroupForNewItems = obj.optBoolean("checkGroupForNewItems")
                            })
                        }
                    }
                }
                // Every file in prefsFileNames is replaced even when the backup has no filters
                // section: restorePrefs given null leaves that file empty.
                val filters = backup.optJSONObject("filters")
                prefsFileNames.forEach { name ->
                    restorePrefs(name, filters?.optJSONObject(name))
                }
                backup.optJSONArray("contacts")?.takeIf { it.length() > 0 }?.let { arr ->
                    RealmProvider.get().writeBlocking {
                        for (i in 0 until arr.length()) {
                            val obj = arr.optJSONObject(i) ?: continue
                            copyToRealm(ProductContact().apply {
                                type = obj.optString("type")
                                productId = obj.optString("productId")
                                // isNull is true both for an explicit JSON null and for a missing
                                // key, so either case restores a null phone number. This matches
                                // the JSONObject.NULL that exportContacts writes.
                                sellerPhoneNumber = if (obj.isNull("sellerPhoneNumber")) null else obj.optString("sellerPhoneNumber")
                                extraPhoneNumber = if (obj.isNull("extraPhoneNumber")) null else obj.optString("extraPhoneNumber")
                                lastSeenTime = obj.optLong("lastSeenTime")
                            })
                        }
                    }
                }
                // Every value in reports is read back as text through optString, whatever JSON
                // type it was stored as.
                backup.optJSONObject("reports")?.let { obj ->
                    val map = buildMap {
                        val keys = obj.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            put(key, obj.optString(key))
                        }
                    }
                    SettingsStore(appContext).putStoredValues(map)
                }
            }
        }
    }

    /**
     * Writes the current account's data to its stash file, replacing any earlier backup, and then
     * clears local data. Taking the snapshot and doing the wipe under LOCK keeps restoreAccount
     * and resetReadDates from interleaving with them.
     */
    fun backupAccount(username: String) {
        if (username.isBlank()) return
        synchronized(LOCK) {
            val searchesArr = exportSearches()
            val likesArr = exportLikes()
            val storiesArr = exportStories()
            val filtersObj = JSONObject()
            prefsFileNames.forEach { filtersObj.put(it, dumpPrefs(it)) }
            val feedsObj = dumpPrefs("feeds")
            // Whatever getStoredValues returns is copied into the backup; restoreAccount later
            // reads each of these values back as a string.
            val reportsObj = JSONObject(SettingsStore(appContext).getStoredValues())
            val contactsArr = exportContacts()
            val root = JSONObject().apply {
                put("searches", searchesArr)
                put("likes", likesArr)
                put("stories", storiesArr)
                put("filters", filtersObj)
                put("feeds", feedsObj)
                put("reports", reportsObj)
                put("contacts", contactsArr)
            }
            // mkdirs creates account_stash and the user's directory on the first backup. If the
            // write below throws, clearLocalData is never reached, so local data stays in place.
            val dir = accountStashDir(username).apply { mkdirs() }
            File(dir, NEW_MAIN_FILENAME).writeText(root.toString())
            clearLocalData()
        }
    }

    /**
     * Maps a username to its own directory. The identifier is normalized and then URL-encoded, so
     * a '/' in it becomes %2F instead of adding a path level.
     */
    fun accountStashDir(username: String): File {
        val safe = URLEncoder.encode(RentedexUtil.normalizeIdentifier(username), Charsets.UTF_8.name())
        return File(appContext.filesDir, "account_stash/$safe")
    }

    companion object {
        private const val NEW_MAIN_FILENAME = "private.json"

        /**
         * These preference files are saved under "filters" in the backup and are cleared by
         * clearLocalData. The "feeds" file is handled separately.
         */
        @JvmField
        val prefsFileNames = listOf(
            "car_product_filters",
            "car_product_part_filters",
            "other_product_filters",
            "notification_reads",
        )

        /**
         * Shared monitor for resetReadDates, restoreAccount and backupAccount. Because it lives in
         * the companion, it serializes those calls across all instances.
         */
        @JvmField
        val LOCK = Any()

        /**
         * Each export reads every object of its Realm type into a JSONArray, using the same field
         * names that restoreAccount reads back.
         */
        @JvmStatic
        fun exportSearches(): JSONArray {
            val arr = JSONArray()
            for (search in RealmProvider.get().query<SavedSearch>().find()) {
                arr.put(JSONObject().apply {
                    put("searchId", search.searchId)
                    put("type", search.type)
                    put("name", search.name)
                    put("params", search.params)
                    put("notificationEnabled", search.notificationEnabled)
                })
            }
            return arr
        }

        @JvmStatic
        fun exportLikes(): JSONArray {
            val arr = JSONArray()
            for (like in RealmProvider.get().query<LikedSavedStory>().find()) {
                arr.put(JSONObject().apply {
                    put("storyId", like.storyId)
                    put("type", like.type)
                })
            }
            return arr
        }

        @JvmStatic
        fun exportStories(): JSONArray {
            val arr = JSONArray()
            for (story in RealmProvider.get().query<LastViewedStoryItem>().find()) {
                arr.put(JSONObject().apply {
                    put("storyGroupId", story.storyGroupId)
                    put("sortItemId", story.sortItemId)
                    put("checkGroupForNewItems", story.checkGroupForNewItems)
                })
            }
            return arr
        }

        @JvmStatic
        fun exportContacts(): JSONArray {
            val arr = JSONArray()
            for (contact in RealmProvider.get().query<ProductContact>().find()) {
                arr.put(JSONObject().apply {
                    put("type", contact.type)
                    put("productId", contact.productId)
                    // Null phone numbers are written as JSONObject.NULL, so the key stays present
                    // and restoreAccount restores them as null.
                    put("sellerPhoneNumber", contact.sellerPhoneNumber ?: JSONObject.NULL)
                    put("extraPhoneNumber", contact.extraPhoneNumber ?: JSONObject.NULL)
                    put("lastSeenTime", contact.lastSeenTime)
                })
            }
            return arr
        }
    }
}
