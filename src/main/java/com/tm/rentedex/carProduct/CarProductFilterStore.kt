/*
 * Stores the car product list's filter selection, an optional filter chip and a serialized search
 * draft in private SharedPreferences, and rebuilds them as a CarProductFilterState. loadState is
 * the only reader. saveSearchDraft, clearSearchDraft and clearFilters write, and the companion
 * helpers store strings and maps so that blank strings and empty maps become removed keys. The
 * hasData flag gates every read: until a write sets it true, loadState returns an empty selection
 * and no draft, and clearFilters sets it back to false.
 */
package com.tm.rentedex.carProduct

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.tm.rentedex.carProduct.search.CarProductSearchDraft
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class CarProductFilterStore(context: Context) {

    /**
     * Bound to the application context, so the store keeps no reference to the Context it was
     * given.
     */
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun loadState(): CarProductFilterState {
        if (!preferences.getBoolean(KEY_HAS_DATA, false)) {
            return CarProductFilterState(
                selection = CarProductSelection(),
                searchDraft = null
            )
        }

        // Read first because it decides which branch builds the chip and whether the chip defaults
        // to selected.
        val savedSearchId = read(KEY_SAVED_SEARCH_ID)
        // contains is true even for a blank stored value, so a blank chip key still picks the chip
        // branch, whose fields then read as null.
        val hasChipValues = preferences.contains(KEY_CHIP_FILTER_ID) ||
            preferences.contains(KEY_CHIP_FILTER_NAME) ||
            preferences.contains(KEY_CHIP_BRAND_ID) ||
            preferences.contains(KEY_CHIP_BRAND_NAME) ||
            preferences.contains(KEY_CHIP_BODY_TYPES) ||
            preferences.contains(KEY_CHIP_DETAILED_SUMMARY) ||
            preferences.contains(KEY_CHIP_FILTER_PARAMS)

        // Whichever branch builds the chip, the chip becomes null when displayTitle() returns
        // null.
        val filterChip = if (hasChipValues) {
            CarProductFilterChip(
                filterId = read(KEY_CHIP_FILTER_ID),
                filterName = read(KEY_CHIP_FILTER_NAME),
                brandId = read(KEY_CHIP_BRAND_ID),
                brandName = read(KEY_CHIP_BRAND_NAME),
                bodyTypes = read(KEY_CHIP_BODY_TYPES),
                detailedSummary = read(KEY_CHIP_DETAILED_SUMMARY),
                filterParams = parseParams(read(KEY_CHIP_FILTER_PARAMS))
            )
        } else if (savedSearchId == null) {
            // With no chip keys and no saved search, the chip is built from the same plain filter
            // keys as the selection below.
            CarProductFilterChip(
                filterId = read(KEY_FILTER_ID),
                filterName = read(KEY_FILTER_NAME),
                brandId = read(KEY_BRAND_ID),
                brandName = read(KEY_BRAND_NAME),
                bodyTypes = read(KEY_BODY_TYPES),
                detailedSummary = read(KEY_DETAILED_SUMMARY),
                filterParams = parseParams(read(KEY_FILTER_PARAMS))
            )
        } else {
            null
        }?.takeIf { it.displayTitle() != null }

        val selection = CarProductSelection(
            filterId = read(KEY_FILTER_ID),
            filterName = read(KEY_FILTER_NAME),
            brandId = read(KEY_BRAND_ID),
            brandName = read(KEY_BRAND_NAME),
            bodyTypes = read(KEY_BODY_TYPES),
            detailedSummary = read(KEY_DETAILED_SUMMARY),
            filterParams = parseParams(read(KEY_FILTER_PARAMS)),
            savedSearchId = savedSearchId,
            filterChip = filterChip,
            filterChipSelected = if (preferences.contains(KEY_FILTER_CHIP_SELECTED)) {
                // An explicitly stored flag, true or false, wins over the derived default.
                preferences.getBoolean(KEY_FILTER_CHIP_SELECTED, false)
            } else {
                // Example: no stored flag, a null savedSearchId and a surviving chip give true;
                // any saved search gives false.
                savedSearchId == null && filterChip != null
            }
        )

        // The flag, not just the presence of the string, decides whether a draft is read;
        // clearSearchDraft sets it false.
        val searchDraft = if (preferences.getBoolean(KEY_HAS_SEARCH_DRAFT, false)) {
            read(KEY_SEARCH_DRAFT)?.let { serialized ->
                try {
                    // Reverses saveSearchDraft: Base64 without line wraps, then Java
                    // deserialization. Any other object type casts to null, and a draft whose
                    // toQueryMap() throws is discarded.
                    ObjectInputStream(
                        ByteArrayInputStream(Base64.decode(serialized, Base64.NO_WRAP))
                    ).use { stream ->
                        stream.readObject() as? CarProductSearchDraft
                    }?.takeIf { draft ->
                        runCatching { draft.toQueryMap() }.isSuccess
                    }
                } catch (e: Exception) {
                    // Bad Base64 or an unreadable stream yields no draft instead of failing the
                    // whole load; the stored string stays until it is cleared.
                    null
                }
            }
        } else {
            null
        }

        return CarProductFilterState(
            selection = selection,
            searchDraft = searchDraft
        )
    }

    fun saveSearchDraft(searchDraft: CarProductSearchDraft) {
        // If serialization throws, the method returns and nothing is written.
        val serialized = try {
            ByteArrayOutputStream().use { bytes ->
                ObjectOutputStream(bytes).use { stream ->
                    stream.writeObject(searchDraft)
                }
                // Runs after the ObjectOutputStream has been closed, which flushes its buffer, so
                // the bytes hold the whole object.
                Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            null
        } ?: return

        // Sets hasData too, so a saved draft on its own is enough for loadState to get past its
        // early return.
        preferences
            .edit()
            .putBoolean(KEY_HAS_DATA, true)
            .putBoolean(KEY_HAS_SEARCH_DRAFT, true)
            .putString(KEY_SEARCH_DRAFT, serialized)
            .apply()
    }

    /**
     * Touches only the draft; the filter keys and hasData stay as they are.
     */
    fun clearSearchDraft() {
        preferences
            .edit()
            .putBoolean(KEY_HAS_SEARCH_DRAFT, false)
            .remove(KEY_SEARCH_DRAFT)
            .apply()
    }

    fun clearFilters() {
        preferences
            .edit()
            .remove(KEY_FILTER_ID)
            .remove(KEY_FILTER_NAME)
            .remove(KEY_BRAND_ID)
            .remove(KEY_BRAND_NAME)
            .remove(KEY_BODY_TYPES)
            .remove(KEY_DETAILED_SUMMARY)
            .remove(KEY_FILTER_PARAMS)
            .remove(KEY_SAVED_SEARCH_ID)
            .remove(KEY_CHIP_FILTER_ID)
            .remove(KEY_CHIP_FILTER_NAME)
            .remove(KEY_CHIP_BRAND_ID)
            .remove(KEY_CHIP_BRAND_NAME)
            .remove(KEY_CHIP_BODY_TYPES)
            .remove(KEY_CHIP_DETAILED_SUMMARY)
            .remove(KEY_CHIP_FILTER_PARAMS)
            .putBoolean(KEY_FILTER_CHIP_SELECTED, false)
            .putBoolean(KEY_HAS_DATA, false)
            .apply()
        // The draft is cleared in a second, separate edit after the filter edit has been applied.
        clearSearchDraft()
    }

    private fun read(key: String): String? =
        getNonBlankString(preferences, key)

    /**
     * The chip keys mirror the plain filter keys one for one, so the chip can hold values that
     * differ from the selection.
     */
    companion object {
        private const val PREF_NAME = "car_product_filters"
        private const val KEY_HAS_DATA = "hasData"
        private const val KEY_FILTER_ID = "filterId"
        private const val KEY_FILTER_NAME = "filterName"
        private const val KEY_BRAND_ID = "brandId"
        private const val KEY_BRAND_NAME = "brandName"
        private const val KEY_BODY_TYPES = "bodyTypes"
        private const val KEY_DETAILED_SUMMARY = "detailedSummary"
        private const val KEY_FILTER_PARAMS = "filterParams"
        private const val KEY_SAVED_SEARCH_ID = "savedSearchId"
        private const val KEY_CHIP_FILTER_ID = "chipFilterId"
        private const val KEY_CHIP_FILTER_NAME = "chipFilterName"
        private const val KEY_CHIP_BRAND_ID = "chipBrandId"
        private const val KEY_CHIP_BRAND_NAME = "chipBrandName"
        private const val KEY_CHIP_BODY_TYPES = "chipBodyTypes"
        private const val KEY_CHIP_DETAILED_SUMMARY = "chipDetailedSummary"
        private const val KEY_CHIP_FILTER_PARAMS = "chipFilterParams"
        private const val KEY_FILTER_CHIP_SELECTED = "filterChipSelected"
        private const val KEY_HAS_SEARCH_DRAFT = "hasSearchDraft"
        private const val KEY_SEARCH_DRAFT = "searchDraft"

        @JvmStatic
        fun putNonBlankString(
            editor: SharedPreferences.Editor,
            key: String,
            value: String?
        ) {
            // Null, empty or whitespace-only values remove the key instead of being stored.
            if (value.isNullOrBlank()) {
                editor.remove(key)
            } else {
                editor.putString(key, value)
            }
        }

        @JvmStatic
        fun putMapAsString(
            editor: SharedPreferences.Editor,
            key: String,
            map: Map<*, *>
        ) {
            // An empty map removes the key, and parseParams reads that back as an empty map.
            if (map.isEmpty()) {
                editor.remove(key)
            } else {
                // Entries are joined with the ASCII record separator character; for example a=1
                // and b=x=y become a=1, the separator, then b=x=y.
                val serialized = map.entries.joinToString("\u001e") { (entryKey, entryValue) ->
                    "$entryKey=$entryValue"
                }
                editor.putString(key, serialized)
            }
        }

        /** Reads back what [putMapAsString] wrote; a missing value gives an empty map. */
        @JvmStatic
        fun parseParams(value: String?): Map<String, String> {
            if (value.isNullOrEmpty()) return emptyMap()
            return value.split("\u001e").mapNotNull { entry ->
                val sep = entry.indexOf('=')
                // Splits at the first '=', so b=x=y gives b to x=y. Entries with no '=' or with an
                // empty key are dropped, and toMap keeps the last of any duplicate keys.
                if (sep <= 0) null else entry.substring(0, sep) to entry.substring(sep + 1)
            }.toMap()
        }

        // Missing and blank values both come back as null, which read() relies on.
        @JvmStatic
        fun getNonBlankString(preferences: SharedPreferences, key: String): String? =
            preferences.getString(key, null)?.takeIf { it.isNotBlank() }
    }
}

/** Editor forms of the store's writers, as the view model's edit blocks call them. */
internal fun SharedPreferences.Editor.putNonBlankString(key: String, value: String?) =
    CarProductFilterStore.putNonBlankString(this, key, value)

internal fun SharedPreferences.Editor.putMapAsString(key: String, map: Map<String, String>) =
    CarProductFilterStore.putMapAsString(this, key, map)
