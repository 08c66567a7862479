/*
 * Rebuilds an OtherProductSearchDraft from a flat map of query parameters, such as the one
 * resultSavedSearch parses from a saved search. Category and city ids are resolved against cached
 * lists to produce display names. Sort, date-range and seller parameters are turned into enum
 * values and then into localized labels from string arrays. Parameters prefixed "opts." are
 * combined with the loaded category options to form option UI states. The raw parameters are also
 * kept in the draft next to the labels.
 */
package com.tm.rentedex.otherProduct.search

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.otherProduct.CategoryRepository
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.common.city.CityRepository
import language.AppLanguage

object SearchDraftBuilder {

    /**
     * Trims each piece and drops blank ones, so " 5, ,7 " gives ["5","7"] and null gives an empty
     * list.
     */
    fun splitCommaList(s: String?): List<String> =
        s?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    suspend fun buildDraft(context: Context, params: Map<String, String>): OtherProductSearchDraft {
        // This is true only when the stored language equals the Russian code; a missing preference
        // counts as false.
        val isRussian = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null) == AppLanguage.RUSSIAN.code
        // A missing cache becomes an empty list, so names below fall back to the raw ids.
        val categories = CategoryRepository(context).loadCachedCategories(false) ?: emptyList()
        val cities = CityRepository(context).loadCachedCities() ?: emptyList()

        // Both blank and "0" mean no category and are normalized to null.
        val categoryId = params["categoryId"]?.takeIf { it.isNotBlank() && it != "0" }
        val subCategoryId = params["subCategoryId"]?.takeIf { it.isNotBlank() && it != "0" }
        val category = categories.firstOrNull { it.id == categoryId }
        // Sub-category ids are matched only against the found category's children. With children
        // ["12"] and input "12,99", only 12 is kept, and nothing is kept if the category is
        // unknown.
        val selectedSubCategories = splitCommaList(subCategoryId)
            .mapNotNull { id -> category?.children?.firstOrNull { it.id == id } }
        // A category id missing from the cache is shown as its raw id, and a null id gives a null
        // name.
        val categoryName = if (category == null) categoryId
        else OtherProductHelper.appendSubCategories(category.name, selectedSubCategories)

        val cityId = params["cityId"]?.takeIf { it.isNotBlank() && it != "0" }
        val city = cities.firstOrNull { it.id == cityId }
        val selectedSubCities = splitCommaList(params["subCityIds"])
            .mapNotNull { id -> city?.children?.firstOrNull { it.id == id } }
        // No city gives no name, an uncached id shows the id itself, and a known city gets a
        // summary of its selected sub-cities.
        val cityName = when {
            cityId == null -> null
            city == null -> cityId
            else -> CityHelper.buildSummary(city.name, selectedSubCities)
        }

        val sort = params["sort"]
        val dir = params["order"]
        val sortOrder = OtherProductSort.fromSortAndOrder(sort, dir)
        val sortLabels = context.resources.getStringArray(R.array.other_product_sort_options)
        // The label is looked up by enum position, so the string array must follow OtherProductSort's
        // order; an out-of-range position gives no label.
        val sortLabel = sortLabels.getOrNull(sortOrder.ordinal).takeIf { sortOrder != OtherProductSort.None }

        val publishedDateRange = params["publishedDateRange"]
        // The range's index selects the label, and the All option deliberately gets none.
        val timeRange = FilterOption.toTimeRange(publishedDateRange)
        val timeLabels = context.resources.getStringArray(R.array.time_frames)
        val timeLabel = timeLabels.getOrNull(timeRange.index).takeIf { timeRange != FilterOption.All }

        val businessAd = params["businessAd"]
        val businessFilter = AccountTypeFilter.parseFilter(businessAd)
        val businessLabels = context.resources.getStringArray(R.array.business_options)
        // This follows the same pattern as the date label: a missing index gives null, and All
        // gives no label.
        val businessLabel = businessLabels.getOrNull(businessFilter.index).takeIf { businessFilter != AccountTypeFilter.All }

        // Only the exact string "true" enables these flags.
        val includePhoto = params["includePhoto"] == "true"
        val isNewProducts = params["isNewProducts"] == "true"

        // Options are loaded only when a category is selected, and subCategoryId may be null or a
        // comma list.
        val categoryOptions = if (categoryId == null) emptyList()
        else CategoryRepository(context).loadCategoryOptions(subCategoryId, categoryId)
        // Keys keep their "opts." prefix, both when passed to the UI mapping and when stored in
        // the draft.
        val optionQueryParams = params.filterKeys { it.startsWith("opts.") }
        val optionItems = CategoryOptionParams.toUiStates(categoryOptions, isRussian, optionQueryParams)

        // Price fields apply when a price or sort parameter is set, or a selected sub-category requires them.
        val priceRelevant = params.containsKey("priceStart")
            || params.containsKey("priceEnd")
            || params.containsKey("sort")
            || selectedSubCategories.any { it.id != "0" && it.isPriced }

        return OtherProductSearchDraft(
            categoryId = categoryId,
            subCategoryId = subCategoryId,
            categoryName = categoryName,
            cityId = cityId,
            subCityIds = params["subCityIds"]?.takeIf { it.isNotBlank() && it != "0" },
            cityName = cityName,
            priceStart = params["priceStart"],
            priceEnd = params["priceEnd"],
            showPrice = priceRelevant,
            sort = sort,
            order = dir,
            sortLabel = sortLabel,
            publishedDateRange = publishedDateRange,
            dateLabel = timeLabel,
            businessAd = businessAd,
            sellerLabel = businessLabel,
            includePhoto = includePhoto,
            includeNewProducts = isNewProducts,
            categoryOptions = optionItems,
            optionParams = optionQueryParams
        )
    }
}
