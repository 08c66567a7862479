/*
 * Keeps the car-part filter state in a private SharedPreferences file and rebuilds it into a
 * CarProductPartFilterState. loadState checks the hasData flag first, then reads the selection
 * fields. It takes the filter chip from the chip-prefixed keys, or else from the plain filter
 * keys, and restores the search draft from Java serialization stored as Base64. saveSearchDraft
 * sets hasData and hasSearchDraft in the same edit as the draft, and clearFilters removes every
 * filter and chip key and resets both flags. All writes use apply(), so they reach disk
 * asynchronously.
 */
package com.tm.rentedex.carProductPart

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.tm.rentedex.carProductPart.search.CarProductPartSearchDraft
import filters.parseFilterParams
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class CarProductPartFilterStorage(context: Context) {

    /**
     * Using the application context means this instance does not hold on to an Activity.
     */
    val preferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun loadState(): CarProductPartFilterState {

        // When the flag is unset, every stored key is ignored and an empty selection with no draft
        // is returned.
        if (!preferences.getBoolean(KEY_HAS_DATA, false)) {
            return CarProductPartFilterState(
                selection = CarProductPartSelection(),
                searchDraft = null
            )
        }

        // Blank values are treated like absent ones, so "  " reads as null.
        val savedSearchId = getNonBlankString("savedSearchId")

        // Any single chip-prefixed key, even a blank one, marks the chip as explicitly stored, and
        // then all seven chip fields are read, each possibly null.
        val hasExplicitChip = preferences.contains(KEY_CHIP_FILTER_ID) ||
            preferences.contains(KEY_CHIP_FILTER_NAME) ||
            preferences.contains(KEY_CHIP_CATEGORY_ID) ||
            preferences.contains(KEY_CHIP_TYPE_ID) ||
            preferences.contains(KEY_CHIP_CATEGORY_NAME) ||
            preferences.contains(KEY_CHIP_DETAILED_SUMMARY) ||
            preferences.contains(KEY_CHIP_FILTER_PARAMS)

        val explicitChip = if (hasExplicitChip) {
            CarProductPartFilterChip(
                filterId = getNonBlankString("chipFilterId"),
                filterName = getNonBlankString("chipFilterName"),
                categoryId = getNonBlankString("chipCategoryId"),
                typeId = getNonBlankString("chipTypeId"),
                categoryName = getNonBlankString("chipCategoryName"),
                detailedSummary = getNonBlankString("chipDetailedSummary"),
                filterParams = parseFilterParams(getNonBlankString("chipFilterParams"))
            )
        } else {
            null
        }

        // The fallback chip is built only when no chip key exists and no saved search id is set;
        // it reads the same plain keys as the selection below, so for filterId "12" and filterName
        // "Brakes" the chip mirrors those values.
        val legacyChip = if (hasExplicitChip || savedSearchId != null) {
            null
        } else {
            CarProductPartFilterChip(
                filterId = getNonBlankString(KEY_FILTER_ID),
                filterName = getNonBlankString(KEY_FILTER_NAME),
                categoryId = getNonBlankString(KEY_CATEGORY_ID),
                typeId = getNonBlankString(KEY_TYPE_ID),
                categoryName = getNonBlankString(KEY_CATEGORY_NAME),
                detailedSummary = getNonBlankString(KEY_DETAILED_SUMMARY),
                filterParams = parseFilterParams(getNonBlankString(KEY_FILTER_PARAMS))
            )
        }

        // An explicit chip wins over the fallback, and whichever is chosen is dropped when its
        // displayName is null.
        val filterChip = (explicitChip ?: legacyChip)
            ?.takeIf { it.displayName != null }

        val selection = CarProductPartSelection(
            filterId = getNonBlankString("filterId"),
            filterName = getNonBlankString("filterName"),
            categoryId = getNonBlankString("categoryId"),
            typeId = getNonBlankString("typeId"),
            categoryName = getNonBlankString("categoryName"),
            detailedSummary = getNonBlankString("detailedSummary"),
            filterParams = parseFilterParams(getNonBlankString("filterParams")),
            savedSearchId = savedSearchId,
            filterChip = filterChip,
            filterChipSelected = if (preferences.contains(KEY_FILTER_CHIP_SELECTED)) {
                // A stored flag always wins, even false.
                preferences.getBoolean(KEY_FILTER_CHIP_SELECTED, false)
            } else {
                // With no stored flag, the chip counts as selected only when there is no saved
                // search and a chip survived the displayName check.
                savedSearchId == null && filterChip != null
            },
            revision = 0L
        )

        val searchDraft =
            if (preferences.getBoolean(KEY_HAS_SEARCH_DRAFT, false)) {
                // A draft that cannot be decoded or fails validation yields null here rather than
                // an error.
                deserializeSearchDraft(
                    getNonBlankString(KEY_SEARCH_DRAFT)
                )
            } else {
                null
            }

        return CarProductPartFilterState(
            selection = selection,
            searchDraft = searchDraft
        )
    }

    fun saveSearchDraft(draft: CarProductPartSearchDraft) {
        // If serialization fails, the method returns without writing, so any previously stored
        // draft and flags stay as they were.
        val encoded = serializeSearchDraft(draft) ?: return
        // hasData is set too, so a saved draft alone makes loadState read the other keys.
        preferences.edit()
            .putBoolean(KEY_HAS_DATA, true)
            .putBoolean(KEY_HAS_SEARCH_DRAFT, true)
            .putString(KEY_SEARCH_DRAFT, encoded)
            .apply()
    }

    fun clearSearchDraft() {
        // hasData is left untouched, so the filter keys stay readable.
        preferences.edit()
            .putBoolean(KEY_HAS_SEARCH_DRAFT, false)
            .remove(KEY_SEARCH_DRAFT)
            .apply()
    }

    fun clearFilters() {
        preferences.edit()
            .remove(KEY_FILTER_ID)
            .remove(KEY_FILTER_NAME)
            .remove(KEY_CATEGORY_ID)
            .remove(KEY_TYPE_ID)
            .remove(KEY_CATEGORY_NAME)
            .remove(KEY_DETAILED_SUMMARY)
            .remove(KEY_FILTER_PARAMS)
            .remove(KEY_SAVED_SEARCH_ID)
            .remove(KEY_CHIP_FILTER_ID)
            .remove(KEY_CHIP_FILTER_NAME)
            .remove(KEY_CHIP_CATEGORY_ID)
            .remove(KEY_CHIP_TYPE_ID)
            .remove(KEY_CHIP_CATEGORY_NAME)
            .remove(KEY_CHIP_DETAILED_SUMMARY)
            .remove(KEY_CHIP_FILTER_PARAMS)
            .putBoolean(KEY_FILTER_CHIP_SELECTED, false)
            .putBoolean(KEY_HAS_DATA, false)
            .apply()

        // This is a second, separate edit; since hasData is already false, loadState returns an
        // empty state whether or not this edit has landed.
        clearSearchDraft()
    }

    fun putStringMap(editor: SharedPreferences.Editor, key: String, values: Map<String, String>) {
        if (values.isEmpty()) {
            editor.remove(key)
            return
        }
        editor.putString(key, values.entries.joinToString("\u001e") { "${it.key}\u001f${it.value}" })
    }

    /**
     * A null or blank value removes the key, which matches getNonBlankString reading blanks as
     * null.
     */
    fun putNonBlankString(editor: SharedPreferences.Editor, key: String, value: String?) {
        if (!value.isNullOrBlank()) {
            editor.putString(key, value)
            return
        }
        editor.remove(key)
    }

    private fun getNonBlankString(key: String): String? {
        return preferences.getString(key, null)?.takeIf { it.isNotBlank() }
    }

    // Returns null when the stored draft cannot be decoded or fails validation
    private fun deserializeSearchDraft(encoded: String?): CarProductPartSearchDraft? {
        // Empty input skips decoding entirely.
        if (encoded.isNullOrBlank()) {
            return null
        }
        return try {
            val bytes = Base64.decode(encoded, Base64.NO_WRAP)
            ObjectInputStream(ByteArrayInputStream(bytes)).use { stream ->
                val draft = stream.readObject() as? CarProductPartSearchDraft
                // An object of another type fails the cast, and a draft whose validate() throws is
                // discarded; both cases give null.
                if (draft != null && runCatching { draft.validate() }.isFailure) null else draft
            }
        } catch (e: Exception) {
            // Bad Base64, a corrupt stream or an unknown class all end here as null.
            null
        }
    }

    private fun serializeSearchDraft(draft: CarProductPartSearchDraft): String? {
        return try {
            // The object stream is closed, which flushes it, before toByteArray, so buffered bytes
            // are included.
            val bytes = ByteArrayOutputStream().use { byteStream ->
                ObjectOutputStream(byteStream).use { it.writeObject(draft) }
                byteStream.toByteArray()
            }
            // NO_WRAP keeps the text on one line and matches the flag used when decoding.
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            // A null result makes saveSearchDraft skip the write.
            null
        }
    }

    companion object {

        private const val PREFS_NAME = "car_product_part_filters"

        /**
         * This flag gates all reads in loadState.
         */
        private const val KEY_HAS_DATA = "hasData"

        /**
         * loadState reads these plain keys by literal name both for the selection and for the
         * fallback chip.
         */
        private const val KEY_FILTER_ID = "filterId"
        private const val KEY_FILTER_NAME = "filterName"
        private const val KEY_CATEGORY_ID = "categoryId"
        private const val KEY_TYPE_ID = "typeId"
        private const val KEY_CATEGORY_NAME = "categoryName"
        private const val KEY_DETAILED_SUMMARY = "detailedSummary"
        private const val KEY_FILTER_PARAMS = "filterParams"
        private const val KEY_SAVED_SEARCH_ID = "savedSearchId"

        /**
         * If any of these keys is present, the chip counts as explicitly stored.
         */
        private const val KEY_CHIP_FILTER_ID = "chipFilterId"
        private const val KEY_CHIP_FILTER_NAME = "chipFilterName"
        private const val KEY_CHIP_CATEGORY_ID = "chipCategoryId"
        private const val KEY_CHIP_TYPE_ID = "chipTypeId"
        private const val KEY_CHIP_CATEGORY_NAME = "chipCategoryName"
        private const val KEY_CHIP_DETAILED_SUMMARY = "chipDetailedSummary"
        private const val KEY_CHIP_FILTER_PARAMS = "chipFilterParams"

        /**
         * When this key is absent, the chip's selected state is derived in loadState.
         */
        private const val KEY_FILTER_CHIP_SELECTED = "filterChipSelected"

        /**
         * This flag must be true for KEY_SEARCH_DRAFT to be read.
         */
        private const val KEY_HAS_SEARCH_DRAFT = "hasSearchDraft"
        private const val KEY_SEARCH_DRAFT = "searchDraft"
    }
}
