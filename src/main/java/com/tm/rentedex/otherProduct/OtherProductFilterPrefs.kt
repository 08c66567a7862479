/*
 * Persists product search filters in a private SharedPreferences file under three key groups:
 * plain keys for the applied selection, chip-prefixed keys for a filter chip, and draft-prefixed
 * keys for an unfinished search draft. saveSearchDraft writes only the draft group, clearFilters
 * resets every group, and loadFilterState rebuilds an OtherProductFilterState from whatever keys
 * exist. The hasData flag gates loading, so keys present while it is false are ignored. The Editor
 * extensions apply one rule across the class: blank strings and empty collections are removed
 * rather than stored, and reads treat a blank value as missing.
 */
package com.tm.rentedex.otherProduct

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.tm.rentedex.otherProduct.search.CategoryOptionParams
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.otherProduct.search.CategoryOptionValueUiState
import com.tm.rentedex.otherProduct.search.OtherProductSearchDraft
import org.json.JSONArray
import org.json.JSONObject

class OtherProductFilterPrefs(context: Context) {
    /**
     * Uses the application context so that holding this object does not keep an Activity alive.
     * The field is public, so other code can read or edit the same keys directly.
     */
    val prefs = context.applicationContext
        .getSharedPreferences("other_product_filters", Context.MODE_PRIVATE)

    /**
     * Also sets hasData, so a saved draft makes loadFilterState read the plain keys too, even when
     * none are set. Each blank draft field removes its key, so values from an earlier draft do not
     * linger.
     */
    fun saveSearchDraft(draft: OtherProductSearchDraft) {
        prefs.edit {
            putBoolean("hasData", true)
            putBoolean("hasSearchDraft", true)
            putNonBlankString("draftCategoryId", draft.categoryId)
            putNonBlankString("draftSubCategoryId", draft.subCategoryId)
            putNonBlankString("draftCategoryName", draft.categoryName)
            putNonBlankString("draftCityId", draft.cityId)
            putNonBlankString("draftSubCityIds", draft.subCityIds)
            putNonBlankString("draftCityName", draft.cityName)
            putNonBlankString("draftPriceStart", draft.priceStart)
            putNonBlankString("draftPriceEnd", draft.priceEnd)
            putBoolean("draftShowPrice", draft.showPrice)
            putNonBlankString("draftSort", draft.sort)
            putNonBlankString("draftOrder", draft.order)
            putNonBlankString("draftSortLabel", draft.sortLabel)
            putNonBlankString("draftPublishedDateRange", draft.publishedDateRange)
            putNonBlankString("draftDateLabel", draft.dateLabel)
            putNonBlankString("draftBusinessAd", draft.businessAd)
            putNonBlankString("draftSellerLabel", draft.sellerLabel)
            putBoolean("draftIncludePhoto", draft.includePhoto)
            putBoolean("draftIncludeNewProducts", draft.includeNewProducts)
            // Each option becomes an object with optionId, name, selectedValueIds, selectedLabel
            // and a values array of id and name pairs. loadFilterState parses this exact shape
            // back. An empty list removes the key instead of storing an empty array.
            val categoryOptionsJson = draft.categoryOptions
            if (categoryOptionsJson.isEmpty()) {
                remove("draftCategoryOptions")
            } else {
                val optionsArray = JSONArray()
                categoryOptionsJson.forEach { option ->
                    val optionJson = JSONObject().apply {
                        put("optionId", option.optionId)
                        put("name", option.name)
                        put("selectedValueIds", option.selectedValueIds)
                        put("selectedLabel", option.selectedLabel)
                        val valuesArray = JSONArray()
                        option.values.forEach { value ->
                            valuesArray.put(JSONObject().apply {
                                put("id", value.id)
                                put("name", value.name)
                            })
                        }
                        put("values", valuesArray)
                    }
                    optionsArray.put(optionJson)
                }
                putString("draftCategoryOptions", optionsArray.toString())
            }
            // putStringMap removes the key when the map is empty.
            putStringMap("draftOptionParams", draft.optionParams)
        }
    }

    /**
     * Booleans such as includePhoto and hasFilterChip are written as false rather than removed,
     * and hasData is set false. As a result, loadFilterState afterwards returns an empty selection
     * with no draft.
     */
    fun clearFilters() {
        prefs.edit {
            remove("filterId")
            remove("filterName")
            remove("categoryId")
            remove("subCategoryId")
            remove("categoryName")
            remove("detailedSummary")
            remove("cityId")
            remove("subCityIds")
            remove("cityName")
            remove("priceStart")
            remove("priceEnd")
            remove("sort")
            remove("order")
            remove("publishedDateRange")
            remove("businessAd")
            putBoolean("includePhoto", false)
            putBoolean("includeNewProducts", false)
            remove("optionParams")
            remove("extraParams")
            remove("savedSearchId")
            putBoolean("hasFilterChip", false)
            putBoolean("filterChipSelected", false)
            // Runs inside the same edit, so the chip keys go in the same commit as the plain keys.
            clearChipKeys()
            putBoolean("hasData", false)
        }
        // The draft is cleared in a second, separate edit. By then hasData is already false, so a
        // load between the two edits still sees no state.
        clearSearchDraft()
    }

    /**
     * Leaves hasData and the plain and chip keys alone, so the applied selection still loads after
     * the draft is dropped.
     */
    fun clearSearchDraft() {
        prefs.edit {
            putBoolean("hasSearchDraft", false)
            remove("draftCategoryId")
            remove("draftSubCategoryId")
            remove("draftCategoryName")
            remove("draftCityId")
            remove("draftSubCityIds")
            remove("draftCityName")
            remove("draftPriceStart")
            remove("draftPriceEnd")
            remove("draftShowPrice")
            remove("draftSort")
            remove("draftOrder")
            remove("draftSortLabel")
            remove("draftPublishedDateRange")
            remove("draftDateLabel")
            remove("draftBusinessAd")
            remove("draftSellerLabel")
            remove("draftIncludePhoto")
            remove("draftIncludeNewProducts")
            remove("draftCategoryOptions")
            remove("draftOptionParams")
        }
    }

    fun loadFilterState(): OtherProductFilterState {
        if (!prefs.getBoolean("hasData", false)) {
            return OtherProductFilterState(
                selection = OtherProductSelection(),
                searchDraft = null
            )
        }

        // Read once up front because both the chip fallback and the default for filterChipSelected
        // depend on whether a saved search is active.
        val savedSearchId = prefs.getNonBlankString("savedSearchId")
        // Without a stored chip, the main filter serves as the chip unless a saved search is active
        val filterChip = if (prefs.getBoolean("hasFilterChip", false)) {
            OtherProductFilterChip(
                filterId = prefs.getNonBlankString("chipFilterId"),
                filterName = prefs.getNonBlankString("chipFilterName"),
                categoryId = prefs.getNonBlankString("chipCategoryId"),
                subCategoryId = prefs.getNonBlankString("chipSubCategoryId"),
                categoryName = prefs.getNonBlankString("chipCategoryName"),
                detailedSummary = prefs.getNonBlankString("chipDetailedSummary"),
                cityId = prefs.getNonBlankString("chipCityId"),
                subCityIds = prefs.getNonBlankString("chipSubCityIds"),
                cityName = prefs.getNonBlankString("chipCityName"),
                priceStart = prefs.getNonBlankString("chipPriceStart"),
                priceEnd = prefs.getNonBlankString("chipPriceEnd"),
                sort = prefs.getNonBlankString("chipSort"),
                order = prefs.getNonBlankString("chipOrder"),
                publishedDateRange = prefs.getNonBlankString("chipPublishedDateRange"),
                businessAd = prefs.getNonBlankString("chipBusinessAd"),
                includePhoto = prefs.getBoolean("chipIncludePhoto", false),
                includeNewProducts = prefs.getBoolean("chipIncludeNewProducts", false),
                optionParams = CategoryOptionParams.fromJson(prefs.getNonBlankString("chipOptionParams")),
                extraParams = CategoryOptionParams.fromJson(prefs.getNonBlankString("chipExtraParams"))
            )
        } else if (savedSearchId == null) {
            // This fallback chip mirrors the applied selection but leaves cityName null and
            // carries no extraParams.
            OtherProductFilterChip(
                filterId = prefs.getNonBlankString("filterId"),
                filterName = prefs.getNonBlankString("filterName"),
                categoryId = prefs.getNonBlankString("categoryId"),
                subCategoryId = prefs.getNonBlankString("subCategoryId"),
                categoryName = prefs.getNonBlankString("categoryName"),
                detailedSummary = prefs.getNonBlankString("detailedSummary"),
                cityId = prefs.getNonBlankString("cityId"),
                subCityIds = prefs.getNonBlankString("subCityIds"),
                cityName = null,
                priceStart = prefs.getNonBlankString("priceStart"),
                priceEnd = prefs.getNonBlankString("priceEnd"),
                sort = prefs.getNonBlankString("sort"),
                order = prefs.getNonBlankString("order"),
                publishedDateRange = prefs.getNonBlankString("publishedDateRange"),
                businessAd = prefs.getNonBlankString("businessAd"),
                includePhoto = prefs.getBoolean("includePhoto", false),
                includeNewProducts = prefs.getBoolean("includeNewProducts", false),
                optionParams = CategoryOptionParams.fromJson(prefs.getNonBlankString("optionParams"))
            )
        } else {
            null
        }?.takeIf { it.displayName != null }

        // The selection is always built from the plain keys. Any missing key becomes null, or
        // false for the booleans.
        val selection = OtherProductSelection(
            filterId = prefs.getNonBlankString("filterId"),
            filterName = prefs.getNonBlankString("filterName"),
            categoryId = prefs.getNonBlankString("categoryId"),
            subCategoryId = prefs.getNonBlankString("subCategoryId"),
            categoryName = prefs.getNonBlankString("categoryName"),
            detailedSummary = prefs.getNonBlankString("detailedSummary"),
            cityId = prefs.getNonBlankString("cityId"),
            subCityIds = prefs.getNonBlankString("subCityIds"),
            cityName = prefs.getNonBlankString("cityName"),
            priceStart = prefs.getNonBlankString("priceStart"),
            priceEnd = prefs.getNonBlankString("priceEnd"),
            sort = prefs.getNonBlankString("sort"),
            order = prefs.getNonBlankString("order"),
            publishedDateRange = prefs.getNonBlankString("publishedDateRange"),
            businessAd = prefs.getNonBlankString("businessAd"),
            includePhoto = prefs.getBoolean("includePhoto", false),
            includeNewProducts = prefs.getBoolean("includeNewProducts", false),
            optionParams = CategoryOptionParams.fromJson(prefs.getNonBlankString("optionParams")),
            extraParams = CategoryOptionParams.fromJson(prefs.getNonBlankString("extraParams")),
            savedSearchId = savedSearchId,
            filterChip = filterChip,
            filterChipSelected = if (prefs.contains("filterChipSelected")) {
                prefs.getBoolean("filterChipSelected", false)
            } else {
                savedSearchId == null && filterChip != null
            }
        )

        // The draft is parsed only when hasSearchDraft is true, and clearSearchDraft sets that
        // flag false, which gives a null draft.
        val searchDraft = if (prefs.getBoolean("hasSearchDraft", false)) {
            val categoryOptions = prefs.getNonBlankString("draftCategoryOptions")?.let { raw ->
                runCatching {
                    val array = JSONArray(raw)
                    buildList {
                        for (index in 0 until array.length()) {
                            val item = array.optJSONObject(index) ?: continue
                            val optionId = item.optString("optionId").takeIf { it.isNotBlank() } ?: continue
                            val valuesArray = item.optJSONArray("values")
                            val values = buildList {
                                if (valuesArray != null) {
                                    for (valueIndex in 0 until valuesArray.length()) {
                                        val value = valuesArray.optJSONObject(valueIndex) ?: continue
                                        val id = value.optString("id").takeIf { it.isNotBlank() } ?: continue
                                        add(CategoryOptionValueUiState(id, value.optString("name")))
                                    }
                                }
                            }
                            add(
                                CategoryOptionUiState(
                                    optionId = optionId,
                                    name = item.optString("name"),
                                    values = values,
                                    selectedValueIds = item.optString("selectedValueIds")
                                        .takeIf { it.isNotBlank() && it != "null" },
                                    selectedLabel = item.optString("selectedLabel")
                                        .takeIf { it.isNotBlank() && it != "null" }
                                )
                            )
                        }
                    }
                }.getOrDefault(emptyList<CategoryOptionUiState>())
            }.orEmpty()
            // Missing draft strings become null and draft booleans default to false, which matches
            // how saveSearchDraft removes blank fields.
            OtherProductSearchDraft(
                categoryId = prefs.getNonBlankString("draftCategoryId"),
                subCategoryId = prefs.getNonBlankString("draftSubCategoryId"),
                categoryName = prefs.getNonBlankString("draftCategoryName"),
                cityId = prefs.getNonBlankString("draftCityId"),
                subCityIds = prefs.getNonBlankString("draftSubCityIds"),
                cityName = prefs.getNonBlankString("draftCityName"),
                priceStart = prefs.getNonBlankString("draftPriceStart"),
                priceEnd = prefs.getNonBlankString("draftPriceEnd"),
                showPrice = prefs.getBoolean("draftShowPrice", false),
                sort = prefs.getNonBlankString("draftSort"),
                order = prefs.getNonBlankString("draftOrder"),
                sortLabel = prefs.getNonBlankString("draftSortLabel"),
                publishedDateRange = prefs.getNonBlankString("draftPublishedDateRange"),
                dateLabel = prefs.getNonBlankString("draftDateLabel"),
                businessAd = prefs.getNonBlankString("draftBusinessAd"),
                sellerLabel = prefs.getNonBlankString("draftSellerLabel"),
                includePhoto = prefs.getBoolean("draftIncludePhoto", false),
                includeNewProducts = prefs.getBoolean("draftIncludeNewProducts", false),
                categoryOptions = categoryOptions,
                optionParams = CategoryOptionParams.fromJson(prefs.getNonBlankString("draftOptionParams"))
            )
        } else {
            null
        }

        return OtherProductFilterState(
            selection = selection,
            searchDraft = searchDraft
        )
    }

    /**
     * Removes all nineteen chip-prefixed keys that loadFilterState reads. hasFilterChip itself is
     * not touched here; clearFilters sets that flag on its own.
     */
    fun SharedPreferences.Editor.clearChipKeys() {
        remove("chipFilterId")
        remove("chipFilterName")
        remove("chipCategoryId")
        remove("chipSubCategoryId")
        remove("chipCategoryName")
        remove("chipDetailedSummary")
        remove("chipCityId")
        remove("chipSubCityIds")
        remove("chipCityName")
        remove("chipPriceStart")
        remove("chipPriceEnd")
        remove("chipSort")
        remove("chipOrder")
        remove("chipPublishedDateRange")
        remove("chipBusinessAd")
        remove("chipIncludePhoto")
        remove("chipIncludeNewProducts")
        remove("chipOptionParams")
        remove("chipExtraParams")
    }

    /**
     * Treats a blank stored string exactly like a missing key and returns null for both.
     */
    private fun SharedPreferences.getNonBlankString(key: String): String? {
        return getString(key, null)?.takeIf { it.isNotBlank() }
    }

    /**
     * Null or blank values remove the key, so writing an empty field clears any earlier value
     * instead of storing whitespace.
     */
    fun SharedPreferences.Editor.putNonBlankString(key: String, value: String?) {
        if (value.isNullOrBlank()) {
            remove(key)
        } else {
            putString(key, value)
        }
    }

    /**
     * Stores the map as one flat JSON object string. Example: mapOf("7" to "12") is stored as
     * {"7":"12"}. An empty map removes the key, so a later read gets null.
     */
    fun SharedPreferences.Editor.putStringMap(
        key: String,
        values: Map<String, String>
    ) {
        if (values.isEmpty()) {
            remove(key)
            return
        }
        val json = JSONObject().apply {
            values.forEach { (mapKey, mapValue) ->
                put(mapKey, mapValue)
            }
        }
        putString(key, json.toString())
    }
}
