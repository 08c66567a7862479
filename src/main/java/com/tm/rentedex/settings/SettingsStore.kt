/*
 * Wraps one private SharedPreferences file with typed getters and setters for the session, profile
 * data, saved accounts, cached-data timestamps and flags. Many members are aliases of one another,
 * so Java and Kotlin callers can reach the same value by several names. The @JvmName annotations
 * keep property getters from clashing with the like-named get functions. Session and profile
 * writes use commit, so they are on disk when the call returns, while flags and timestamps use
 * apply. The keys in PROFILE_KEYS are dropped whenever the signed-in user changes or logs out, and
 * users are matched with sameIdentifier.
 */
package com.tm.rentedex.settings

import accounts.SavedAccounts
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import com.tm.rentedex.common.city.CitySelection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.json.JSONObject

/**
 * The app's preferences and session store over the "app_settings" SharedPreferences: the signed-in
 * account (username, token, profile data), the saved accounts, the common search city, refresh
 * flags and last-update stamps of the cached reference data.
 */
open class SettingsStore(context: Context) {

    /**
     * The application context is held when it is available, so a store created from an activity
     * does not keep that activity alive.
     */
    val appContext: Context = context.applicationContext ?: context

    @JvmField
    val prefs: SharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val preferences: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs

    // ---- device ----

    /**
     * The device's ANDROID_ID; where the system has none, an id made once and kept under
     * "androidId".
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        // runCatching turns any exception from the system query into null, which then falls
        // through to the stored id.
        val systemId = runCatching {
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()
        if (!systemId.isNullOrBlank()) return systemId
        prefs.getString(KEY_ANDROID_ID, null)?.takeIf { it.isNotBlank() }?.let { return it }
        // A dash-free random UUID has 32 hex characters, and only the first 16 are kept. Once
        // stored, this id is returned by every later call for as long as the system gives none.
        val made = UUID.randomUUID().toString().replace("-", "").take(16)
        prefs.edit().putString(KEY_ANDROID_ID, made).apply()
        return made
    }

    /**
     * The JvmName gives this getter a JVM name other than getAndroidId, which the function above
     * already uses. The same pattern recurs on the properties below.
     */
    @get:JvmName("androidIdValue")
    val androidId: String get() = getAndroidId()

    fun getDeviceId(): String = getAndroidId()

    fun deviceId(): String = getAndroidId()

    @get:JvmName("deviceNameValue")
    val deviceName: String get() = getDeviceName()

    fun getFirebaseId(): String? = prefs.getString("firebaseId", null)?.takeIf { it.isNotBlank() }

    @get:JvmName("firebaseIdValue")
    val firebaseId: String? get() = getFirebaseId()

    fun firebaseId(): String? = getFirebaseId()

    /** The device name sent with requests; the same as [SettingsStore.Companion.getDeviceName]. */
    @JvmName("deviceNameOfStore")
    fun getDeviceName(): String = Companion.getDeviceName()

    // ---- the signed-in account ----

    fun getUsername(): String? = prefs.getString(KEY_USERNAME, null)?.takeIf { it.isNotBlank() }

    fun username(): String? = getUsername()

    @get:JvmName("usernameValue")
    val username: String? get() = getUsername()

    fun getAccessToken(): String? = prefs.getString(KEY_ACCESS_TOKEN, null)?.takeIf { it.isNotBlank() }

    fun accessToken(): String? = getAccessToken()

    @get:JvmName("accessTokenValue")
    val accessToken: String? get() = getAccessToken()

    /**
     * An absent or blank token type reads as "Bearer".
     */
    fun getTokenType(): String = prefs.getString(KEY_TOKEN_TYPE, null)?.takeIf { it.isNotBlank() } ?: "Bearer"

    /** "<token type> <token>", or null when no one is signed in. */
    fun getAuthHeader(): String? {
        // For example, token type "Bearer" and token "abc" give "Bearer abc".
        val token = getAccessToken() ?: return null
        return "${getTokenType()} $token"
    }

    fun authToken(): String? = getAuthHeader()

    fun getAuthToken(): String? = getAuthHeader()

    @get:JvmName("authHeaderValue")
    val authHeader: String? get() = getAuthHeader()

    val token: String? get() = getAccessToken()

    /** Signed in means a username and an access token are both stored. */
    fun isLoggedIn(): Boolean = getUsername() != null && getAccessToken() != null

    @get:JvmName("loggedInValue")
    val isLoggedIn: Boolean get() = isLoggedIn()

    fun currentUserId(): String? = getUsername()

    val userId: String? get() = currentUserId()

    /**
     * Unlike getUsername, this returns null when a username is stored without a token.
     */
    fun getUser(): String? = if (isLoggedIn()) getUsername() else null

    fun getUserNick(): String? = prefs.getString("userNick", null)?.takeIf { it.isNotBlank() }

    /** Stores a new session; the previous user's profile data is dropped when the user changes. */
    fun saveLogin(identifier: String, tokenType: String, accessToken: String) {
        val editor = prefs.edit()
        // sameIdentifier is false when no username is stored, so the first login also clears any
        // leftover profile keys.
        if (!sameIdentifier(getUsername(), identifier)) {
            PROFILE_KEYS.forEach { editor.remove(it) }
        }
        // Values are trimmed, and a blank token type becomes "Bearer". Because commit writes
        // synchronously, isLoggedIn is true as soon as this returns.
        editor.putString(KEY_USERNAME, identifier.trim())
            .putString(KEY_TOKEN_TYPE, tokenType.ifBlank { "Bearer" })
            .putString(KEY_ACCESS_TOKEN, accessToken.trim())
            .commit()
    }

    /**
     * Takes the profile answer of the server: the nick, the business and premium data (a missing
     * or null value removes the stored one), the package flag and the profile counters.
     */
    fun applyProfileJson(json: JSONObject) {
        val editor = prefs.edit()
        // A missing or empty nick keeps the stored one, unlike businessData and premiumData below,
        // which are removed.
        json.text("nick")?.let { editor.putString("userNick", it) }
        for (key in listOf("businessData", "premiumData")) {
            val value = json.text(key)
            if (value != null) editor.putString(key, value) else editor.remove(key)
        }
        // Only true is stored; false or absent removes the key.
        if (json.optBoolean("showPackageDetails", false)) {
            editor.putBoolean("showPackageDetails", true)
        } else {
            editor.remove("showPackageDetails")
        }
        // These three keep their stored values when the answer omits them.
        if (json.has("codeBySms")) editor.putBoolean("codeBySms", json.optBoolean("codeBySms"))
        if (json.has("hasVerifiedPhone")) editor.putBoolean("hasVerifiedPhone", json.optBoolean("hasVerifiedPhone"))
        if (json.has("maxVideoSec")) editor.putInt("maxVideoSec", json.optInt("maxVideoSec"))
        // Counters are read from a nested "stats" object when one is present, otherwise from the
        // top level of the answer.
        val stats = json.optJSONObject("stats") ?: json
        for (key in STAT_KEYS) {
            // An absent or null counter keeps its previous stored value. Each counter is stored
            // with a "stat_" prefix, so followers becomes "stat_followers".
            if (stats.has(key) && !stats.isNull(key)) editor.putInt("stat_$key", stats.optInt(key))
        }
        // profileGetTime records when this answer was stored, in milliseconds since the epoch.
        editor.putLong("profileGetTime", System.currentTimeMillis())
        editor.commit()
    }

    /**
     * Blank text or a stored literal "null" counts as no data, and premiumJson below works the
     * same way.
     */
    fun businessJson(): String? = prefs.getString("businessData", null)?.takeIf { it.isNotBlank() && it != "null" }

    fun premiumJson(): String? = prefs.getString("premiumData", null)?.takeIf { it.isNotBlank() && it != "null" }

    fun hasBusinessData(): Boolean = isLoggedIn() && businessJson() != null

    fun hasPremiumData(): Boolean = isLoggedIn() && premiumJson() != null

    fun isBusinessAccount(): Boolean = hasBusinessData()

    fun isBusiness(): Boolean = isBusinessAccount()

    fun hasBusinessAd(): Boolean = hasBusinessData()

    fun getPremiumData(): String? = premiumJson()

    /**
     * A business account counts as premium even without premium data.
     */
    fun isPremium(): Boolean = hasPremiumData() || hasBusinessData()

    fun isCodeBySms(): Boolean = prefs.getBoolean("codeBySms", false)

    @get:JvmName("codeBySmsValue")
    val isCodeBySms: Boolean get() = isCodeBySms()

    fun hasVerifiedPhone(): Boolean = prefs.getBoolean("hasVerifiedPhone", false)

    fun getMaxVideoSec(): Int = prefs.getInt("maxVideoSec", 0)

    fun getFollowerCount(): Int = prefs.getInt("stat_followers", 0)

    /** The profile counters; a favourite split that was never reported stays null. */
    fun getStats(): ProfileStats {
        fun count(key: String) = prefs.getInt("stat_$key", 0)
        // contains tells a stored zero apart from a counter that was never reported; split returns
        // null for the latter.
        fun split(key: String) = if (prefs.contains("stat_$key")) prefs.getInt("stat_$key", 0) else null
        return ProfileStats(
            listings = count("listings"),
            favorites = count("favorites"),
            comments = count("comments"),
            following = count("following"),
            followers = count("followers"),
            favoriteCars = split("favoriteCars"),
            favoriteParts = split("favoriteParts"),
            favoriteOthers = split("favoriteOthers"),
        )
    }

    fun getPendingConfirmedEmail(): String? = prefs.getString("confirmEmail", null)?.takeIf { it.isNotBlank() }

    fun getPendingConfirmedManual(): String? = prefs.getString("confirmManual", null)?.takeIf { it.isNotBlank() }

    /**
     * The phone code is hidden while a manual confirmation is pending.
     */
    fun getPendingConfirmedPhoneCode(): String? =
        if (getPendingConfirmedManual() == null) prefs.getString("confirmSignPhone", null)?.takeIf { it.isNotBlank() } else null

    /** Drops the signed-in user's profile data; the session stays. */
    fun clearProfile() {
        val editor = prefs.edit()
        PROFILE_KEYS.forEach { editor.remove(it) }
        editor.commit()
    }

    /** Marks the app settings as changed, so the next start fetches them again. */
    fun notifyChanged() {
        prefs.edit().putBoolean("changed", true).apply()
    }

    /** Drops the session and the signed-in user's profile data; saved accounts stay. */
    fun clearSessionAsLogout() {
        // The device id, flags, timestamps and report lists are left untouched.
        val editor = prefs.edit().remove(KEY_USERNAME).remove(KEY_TOKEN_TYPE).remove(KEY_ACCESS_TOKEN)
        PROFILE_KEYS.forEach { editor.remove(it) }
        editor.commit()
    }

    /** The session of [username] has ended on the server: its saved entry goes, and so does the session when it is the signed-in one. */
    fun expireSession(username: String) {
        // A blank name returns at once, so neither the session nor any saved entry is touched.
        if (username.isBlank()) return
        // The match ignores case and surrounding spaces. The saved entry is removed whether or not
        // this was the signed-in user.
        if (isLoggedIn() && sameIdentifier(getUsername(), username)) {
            clearSessionAsLogout()
        }
        removeAccount(username)
    }

    // ---- saved accounts ----

    fun getSavedAccounts(): List<SavedAccount> = SavedAccounts.fromJson(prefs.getString(KEY_SAVED_ACCOUNTS, null))

    fun findSavedAccount(username: String): SavedAccount? =
        getSavedAccounts().firstOrNull { sameIdentifier(it.username, username) }

    /** Adds [account], replacing a saved entry of the same user. */
    fun addSavedAccount(account: SavedAccount) {
        // The entry is re-added at the end, so an update moves it last. Adding b to [a, b] gives
        // [a, b], and adding a gives [b, a].
        val others = getSavedAccounts().filterNot { sameIdentifier(it.username, account.username) }
        prefs.edit().putString(KEY_SAVED_ACCOUNTS, SavedAccounts.toJson(others + account)).commit()
    }

    fun removeAccount(username: String) {
        val accounts = getSavedAccounts()
        val kept = accounts.filterNot { sameIdentifier(it.username, username) }
        // Nothing is written when no entry matched.
        if (kept.size != accounts.size) {
            prefs.edit().putString(KEY_SAVED_ACCOUNTS, SavedAccounts.toJson(kept)).commit()
        }
    }

    /**
     * Brings the signed-in account's saved entry up to date with the stored session and profile
     * (its old entry is replaced); does nothing when no one is signed in.
     */
    fun removeCurrentAccount() {
        val account = SavedAccounts.fromSettings(this) ?: return
        addSavedAccount(account)
    }

    // ---- values and flags ----

    /** Stores [value] under [key] by its type; null removes the key. */
    fun setOrRemovePref(key: String, value: Any?) {
        val editor = prefs.edit()
        // Types other than Boolean, Int, Long and Float, such as Double, are stored as their
        // toString text. apply writes asynchronously.
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * Each part is null when it was never stored; subCityIds is kept as a single string.
     */
    fun getCommonSearchCity(): CitySelection = CitySelection(
        cityId = prefs.getString("commonSearchCityId", null),
        cityName = prefs.getString("commonSearchCityName", null),
        subCityIds = prefs.getString("commonSearchSubCityIds", null),
        cityLabel = prefs.getString("commonSearchCityLabel", null),
    )

    fun setRefreshMyCarProducts(value: Boolean) = prefs.edit().putBoolean("refreshCarProducts", value).apply()

    fun isRefreshMyCarProductsRequired(): Boolean = prefs.getBoolean("refreshCarProducts", false)

    fun setRefreshMyPartProducts(value: Boolean) = prefs.edit().putBoolean("refreshPartProducts", value).apply()

    fun setRefreshMyOtherProducts(refreshMyOtherProducts: Boolean) =
        prefs.edit().putBoolean("refreshOtherProducts", refreshMyOtherProducts).apply()

    /**
     * This property shares the "refreshPartProducts" key with setRefreshMyPartProducts.
     */
    var refreshMyPartProductsRequested: Boolean
        get() = prefs.getBoolean("refreshPartProducts", false)
        set(value) = setRefreshMyPartProducts(value)

    fun setRefreshAccountData(value: Boolean) = prefs.edit().putBoolean("refreshAccountData", value).apply()

    fun setMyProductsChanged(value: Boolean) = prefs.edit().putBoolean("myProductsChanged", value).apply()

    fun setColorsLastUpdated(time: Long?) = setOrRemovePref("colorsLastUpdated", time)

    fun setCategoriesLastUpdated(time: Long?) = setOrRemovePref("categoriesLastUpdated", time)

    fun setUserPhonesLastUpdated(time: Long?) = setOrRemovePref("userPhonesLastUpdated", time)

    fun setBodyTypesLastUpdated(time: Long?) = setOrRemovePref("bodyTypesLastUpdated", time)

    fun setNewsCategoriesLastUpdated(time: Long?) = setOrRemovePref("newsCategoriesLastUpdated", time)

    /**
     * This goes through citiesLastUpdated, so null removes the stored stamp.
     */
    fun setCitiesUpdatedAt(time: Long?) {
        citiesLastUpdated = time
    }

    /** The city the common search is narrowed to, or null for any city. */
    val storedCityId: String? get() = getCommonSearchCity().cityId

    fun markCarTagsUpdated(time: Long) = setOrRemovePref("carTagsLastUpdated", time)

    /**
     * A stored zero and an absent key both read as null, so a zero stamp cannot be told apart from
     * none. citiesLastUpdated below works the same way.
     */
    fun getCarTagsLastUpdated(): Long? = prefs.getLong("carTagsLastUpdated", 0L).takeIf { it > 0L }

    var citiesLastUpdated: Long?
        get() = prefs.getLong("citiesLastUpdated", 0L).takeIf { it > 0L }
        set(value) = setOrRemovePref("citiesLastUpdated", value)

    // ---- app settings ----

    /** The format of "settingsGetTime". */
    val timestampFormat: SimpleDateFormat get() = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)

    /** The server answered the app settings: they are current as of now until they change again. */
    fun saveSettings(json: JSONObject) {
        // The "changed" flag is reset to the server's value, or to false when it is absent.
        // settingsGetTime is written with timestampFormat, which builds a new "dd.MM.yyyy
        // HH:mm:ss" formatter in the US locale on each access.
        prefs.edit()
            .putBoolean("changed", json.optBoolean("changed", false))
            .putString("settingsGetTime", timestampFormat.format(Date()))
            .commit()
    }

    // ---- reported listings ----

    /** The comma-separated id lists of the reported listings, by key. */
    fun getStoredValues(): Map<String, String> =
        REPORT_KEYS.mapNotNull { key -> prefs.getString(key, null)?.let { key to it } }.toMap()

    /** Replaces the reported-id lists with [values]; keys missing from [values] are cleared. */
    fun putStoredValues(values: Map<String, String>) {
        val editor = prefs.edit()
        // All report keys are cleared first, then blank values are skipped, so a blank list also
        // clears its key. Keys outside REPORT_KEYS are still written, but getStoredValues never
        // reads them.
        REPORT_KEYS.forEach { editor.remove(it) }
        values.forEach { (key, value) -> if (value.isNotBlank()) editor.putString(key, value) }
        editor.commit()
    }

    /**
     * Splits on commas, trims and drops empty parts, so "a, b,,a" gives {a, b}. The LinkedHashSet
     * keeps first-seen order and collapses duplicates.
     */
    fun getStoredIds(key: String): Set<String> =
        prefs.getString(key, null).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toCollection(LinkedHashSet())

    /**
     * The id is trimmed so it can match the trimmed stored entries.
     */
    fun containsProductId(key: String, id: String): Boolean = id.trim() in getStoredIds(key)

    fun isReported(key: String, id: String): Boolean = containsProductId(key, id)

    companion object {
        const val PREFS_NAME = "app_settings"
        const val KEY_USERNAME = "username"
        const val KEY_TOKEN_TYPE = "token_type"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_SAVED_ACCOUNTS = "saved_accounts"
        private const val KEY_ANDROID_ID = "androidId"

        /** Data of the signed-in user that is dropped with the session. */
        private val PROFILE_KEYS = listOf(
            "userNick", "businessData", "premiumData", "showPackageDetails", "codeBySms", "hasVerifiedPhone",
            "maxVideoSec", "profileGetTime", "stat_listings", "stat_favorites", "stat_comments", "stat_following",
            "stat_followers", "stat_favoriteCars", "stat_favoriteParts", "stat_favoriteOthers",
        )
        // applyProfileJson stores these with a "stat_" prefix, and PROFILE_KEYS lists the same
        // prefixed names.
        private val STAT_KEYS = listOf(
            "listings", "favorites", "comments", "following", "followers", "favoriteCars", "favoriteParts", "favoriteOthers",
        )
        // The three report lists that getStoredValues and putStoredValues handle.
        private val REPORT_KEYS = listOf("reportedIds", "reportedPartIds", "reportedProductIds")

        /** "Maker Model", or the model alone when it already starts with the maker. */
        @JvmStatic
        fun getDeviceName(): String {
            val maker = Build.MANUFACTURER.orEmpty()
            val model = Build.MODEL.orEmpty()
            // Maker "Maker" with model "Maker X1" gives "Maker X1", and model "X1" also gives
            // "Maker X1". The prefix test ignores case.
            return if (model.startsWith(maker, ignoreCase = true)) model else "$maker $model".trim()
        }

        @JvmStatic
        fun deviceName(): String = getDeviceName()

        /** Usernames are e-mails or phone numbers: compared trimmed and ignoring case. */
        @JvmStatic
        fun sameIdentifier(first: String?, second: String?): Boolean =
            first != null && second != null && first.trim().equals(second.trim(), ignoreCase = true)

        private fun JSONObject.text(key: String): String? {
            // Returns null for an absent key, a JSON null, blank text, or the text "null" in any
            // case.
            if (!has(key) || isNull(key)) return null
            return optString(key).takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        }
    }
}
