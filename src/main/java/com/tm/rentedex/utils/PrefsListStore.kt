/*
 * Persists two unrelated lists as JSON text in private SharedPreferences, with the file picked by
 * the constructor: search history per signed-in user, and bank cards with a separate map of client
 * links. Each load reads the stored text through readArray or readObject, which turn missing or
 * unreadable data into empty JSON, then rebuilds objects field by field. Each save rewrites the
 * whole list in one apply. A card's link falls back to the map written by saveClientUris when its
 * own link is blank.
 */
package com.tm.rentedex.utils

import android.content.Context
import android.content.SharedPreferences
import com.tm.rentedex.search.SearchTargetJson
import com.tm.rentedex.common.bankCard.BankCard
import com.tm.rentedex.search.SearchCategory
import com.tm.rentedex.search.SearchHistoryEntry
import com.tm.rentedex.settings.SettingsStore
import app.rentedex.support.RentedexUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Two small stores kept in the app's preferences: the signed-in user's search history (built with
 * the settings), and the saved bank cards (built with a mode number).
 */
class PrefsListStore private constructor(context: Context, private val settings: SettingsStore?, fileName: String) {

    /** The preferences file the store keeps its entries in. */
    @JvmField
    val preferences: Any = context.applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * The file is opened from the application context, so no activity is kept. preferences is
     * typed Any and is cast back here on each read and write.
     */
    private val prefs: SharedPreferences get() = preferences as SharedPreferences

    /** The search history of the user that [settings] hold. */
    constructor(context: Context, settings: SettingsStore) : this(context, settings, "search_history")

    /** The saved bank cards; [mode] is the caller's store number. */
    constructor(context: Context, @Suppress("UNUSED_PARAMETER") mode: Int) : this(context, null, "bank_cards")

    /**
     * The history key carries the normalized username, so users on one device keep separate
     * histories. Without settings or with a blank username, all entries share the bare "entries:"
     * key.
     */
    private val entriesKey: String
        get() = "entries:" + (settings?.username?.takeIf { it.isNotBlank() }?.let { RentedexUtil.normalizeIdentifier(it) } ?: "")

    /** The search history, newest first. */
    fun loadSearchHistory(): List<SearchHistoryEntry> {
        val array = readArray(entriesKey)
        val entries = ArrayList<SearchHistoryEntry>(array.length())
        for (i in 0 until array.length()) {
            val json = array.optJSONObject(i) ?: continue
            // Non-object entries and entries without text are skipped.
            val text = json.optString("text").takeIf { it.isNotEmpty() } ?: continue
            // The scope is matched by enum name, so an unknown or missing name gives a null scope.
            // A missing target passes null to SearchTargetJson.decode.
            val scope = json.optString("scope").takeIf { it.isNotEmpty() }
                ?.let { name -> SearchCategory.entries.firstOrNull { it.name == name } }
            entries.add(SearchHistoryEntry(text, scope, SearchTargetJson.decode(json.optJSONObject("target")?.toString())))
        }
        return entries
    }

    /** Keeps [entries] as the search history. */
    fun saveSearchHistory(entries: List<SearchHistoryEntry>) {
        // org.json's put drops a key whose value is null, so a null scope or target is simply
        // absent and reads back as missing.
        val array = JSONArray()
        entries.forEach { entry ->
            array.put(
                JSONObject()
                    .put("text", entry.text)
                    .put("scope", entry.scope?.name)
                    .put("target", entry.target?.toJson())
            )
        }
        // apply writes in the background, and the whole list replaces the old one.
        prefs.edit().putString(entriesKey, array.toString()).apply()
    }

    /** The saved bank cards, in the order they were added. */
    fun loadCards(): ArrayList<BankCard> {
        val array = readArray("cards")
        val clientUris = readObject("client_uris")
        val cards = ArrayList<BankCard>(array.length())
        for (i in 0 until array.length()) {
            val json = array.optJSONObject(i) ?: continue
            // A missing id reads as an empty string, as do the other missing fields.
            val clientId = json.optString("bankClientId")
            // A blank stored link is replaced by the client_uris entry for the card's bank client
            // id. For example, a card with id "b1" and no link takes whatever saveClientUris
            // stored under "b1", or an empty string if nothing was stored.
            cards.add(
                BankCard(
                    bankName = json.optString("bankName"),
                    cardNumber = json.optString("cardNumber"),
                    expiryDate = json.optString("expiryDate"),
                    holderName = json.optString("holderName"),
                    bankClientId = clientId,
                    bankClientUri = json.optString("bankClientUri").ifBlank { clientUris.optString(clientId) },
                )
            )
        }
        return cards
    }

    /** Keeps [cards] as the saved bank cards. */
    fun saveCards(cards: List<BankCard>) {
        val array = JSONArray()
        cards.forEach { card ->
            array.put(
                JSONObject()
                    .put("bankName", card.bankName)
                    .put("cardNumber", card.cardNumber)
                    .put("expiryDate", card.expiryDate)
                    .put("holderName", card.holderName)
                    .put("bankClientId", card.bankClientId)
                    .put("bankClientUri", card.bankClientUri)
            )
        }
        prefs.edit().putString("cards", array.toString()).apply()
    }

    /** Keeps the banks' client links ([uris]: bank client id to link); blank links are skipped. */
    fun saveClientUris(uris: Map<String, String>) {
        val stored = readObject("client_uris")
        // Existing links stay, and entries with the same id are overwritten; a blank link never
        // replaces a stored one.
        uris.forEach { (clientId, uri) -> if (uri.isNotBlank()) stored.put(clientId, uri) }
        prefs.edit().putString("client_uris", stored.toString()).apply()
    }

    private fun readArray(key: String): JSONArray = try {
        // A missing value, or text that is not a JSON array, yields an empty array, so the loaders
        // return empty lists instead of throwing.
        JSONArray(prefs.getString(key, null) ?: "[]")
    } catch (e: JSONException) {
        JSONArray()
    }

    private fun readObject(key: String): JSONObject = try {
        // The client link map has the same fallback: missing or unreadable text gives an empty
        // object.
        JSONObject(prefs.getString(key, null) ?: "{}")
    } catch (e: JSONException) {
        JSONObject()
    }
}
