/*
 * Rebuilds a part-search draft from a flat map of saved filter strings, turning stored ids back
 * into display labels. buildSearchResult reads cached brands, cities and part categories first,
 * then works through each filter section in turn: brands and models, part category and type,
 * published date, ad type, category options, city and the new-items flag. Everything is packed
 * into one CarProductPartSearchDraft. Where a lookup misses, the raw id is used as the label, so a
 * draft is still built when the caches are empty or null. splitCsv parses the comma lists that
 * hold model and sub-city ids.
 */
package com.tm.rentedex.carProductPart.search

import android.content.Context
import com.tm.rentedex.otherProduct.search.CategoryOptionParams
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.brand.CarBrandRepository
import com.tm.rentedex.carProduct.brand.SelectedBrand
import com.tm.rentedex.carProduct.search.CarSavedSearchLine
import com.tm.rentedex.carProductPart.PartCategoryRepository
import com.tm.rentedex.carProductPart.findPartTypeOptions
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.common.city.CityRepository
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.otherProduct.search.AccountTypeFilter
import com.tm.rentedex.otherProduct.search.FilterOption
import language.AppLanguage

object PartSearchBuilder {

    suspend fun buildSearchResult(
        context: Context,
        filterRows: Map<String, String>
    ): CarProductPartSearchDraft {
        val prefs = context.getSharedPreferences(
            "app_settings",
            Context.MODE_PRIVATE
        )

        val appLanguage = AppLanguage.fromCode(
            prefs.getString("app_language", null)
        )

        // Any language other than Russian, including a missing setting, gives false here.
        val useRussianLabels = appLanguage == AppLanguage.RUSSIAN

        val brands = CarBrandRepository(context).readCachedBrands().orEmpty()
        val categoryRepository = PartCategoryRepository(context)
        // The repository is kept in a variable because the option lookup further down reuses it.
        val categories = categoryRepository
            .refreshCategories(true)
            .orEmpty()

        val cities = CityRepository(context).loadCachedCities().orEmpty()

        //SELECTED BRANDS + MODELS

        val brandCount = filterRows["brandCount"]?.toIntOrNull() ?: 0

        // The count sets both the list capacity and how many indexed keys are read. A missing or
        // blank brandN skips that index, so with brandCount=2, brand0="5" and brand1="", the list
        // holds one brand.
        val selectedBrands = buildList(brandCount) {

            repeat(brandCount) { index ->

                val brandId = filterRows["brand$index"]
                    ?.takeIf { it.isNotBlank() } ?: return@repeat
                val brandName = brands.find { it.id == brandId }?.name ?: brandId
                val brandImage = brands.find { it.id == brandId }?.imageUrl

                // Model ids are kept even when unknown, and each name falls back to its id, so
                // modelIds and modelNames stay the same length and aligned by index.
                val csvModelIds = splitCsv(filterRows["model$index"])
                val models = brands.find { it.id == brandId }?.models.orEmpty()

                val modelNames = csvModelIds.map { modelId ->

                    models.find { it.id == modelId }?.name
                        ?: modelId
                }

                add(
                    SelectedBrand(
                        brandId = brandId,
                        brandName = brandName,
                        brandImageUrl = brandImage,
                        modelIds = csvModelIds,
                        modelNames = modelNames
                    )
                )
            }
        }

        //PART TYPE

        val partCategoryId = filterRows["partCategoryId"]
            ?.takeIf { it.isNotBlank() && it != "0" }

        // A value of "0" is treated the same as an absent filter for both category and type.
        val partTypeId = filterRows["partTypeId"]
            ?.takeIf { it.isNotBlank() && it != "0" }

        val parentCategory = categories.find {
            it.id == partCategoryId
        }

        // The type is searched only among the children of the matched category, so without that
        // category the type label falls back to the raw id.
        val selectedPartType = parentCategory?.children?.find {
            it.id == partTypeId && it.id != "0"
        }

        //CREATED TIME

        val dateRangeKey =
            filterRows["publishedDateRange"]

        val dateRange =
            FilterOption.toTimeRange(dateRangeKey)

        val dateOptions =
            context.resources.getStringArray(
                R.array.published_date_range_options
            )

        // getOrNull yields null when the range index is outside the string array, and the label is
        // then left empty.
        val publishedDateRangeKey =
            dateOptions.getOrNull(
                dateRange.index
            )

        //AD TYPE

        val businessAdKey =
            filterRows["businessAd"]

        val adType =
            AccountTypeFilter.encodeType(
                businessAdKey
            )

        val adTypeOptions =
            context.resources.getStringArray(
                R.array.ad_type_options
            )

        val adTypeKey =
            adTypeOptions.getOrNull(
                adType.index
            )

        //OPTIONS

        val options =
            filterRows
                .filterKeys { it.startsWith("opts.") }

        // With no category there are no options to show; otherwise partTypeId may still be null
        // when passed to the lookup.
        val chosenPartTypeItem =
            when (partCategoryId) {
                null ->
                    emptyList()

                else ->
                    categoryRepository.findPartTypeOptions(
                        partTypeId,
                        partCategoryId
                    )
            }

        // Only the entries whose keys start with "opts." are passed, with their full keys.
        val partOptions =
            CategoryOptionParams.toUiStates(
                chosenPartTypeItem,
                useRussianLabels,
                options
            )

        //LOCATION

        val cityId =
            filterRows["cityId"]
                ?.takeIf { it.isNotBlank() && it != "0" }

        val subCityIds =
            filterRows["subCityIds"]

        // Sub-city ids missing from the cached city's children are dropped from the display text.
        // The stored subCityIds string is kept unchanged, so "3, 9" stays as it is even when only
        // 3 is known.
        val selectionWithName =
            cityId?.let { allCityId ->

                val all =
                    cities.find { it.id == allCityId }

                val selectedChildren =
                    splitCsv(subCityIds)
                        .mapNotNull {
                            all?.children?.find { ct -> ct.id == it }
                        }

                val displayText =
                    all?.let {
                        CityHelper.buildDisplayName(
                            it.name,
                            selectedChildren
                        )
                    } ?: allCityId

                CitySelection(
                    cityId = allCityId,
                    cityName = all?.name ?: allCityId,
                    subCityIds = subCityIds?.takeIf { it.isNotBlank() && it != "0" },
                    cityLabel = displayText
                )
            } ?: run {
                // With no city id, an empty default selection is used.
                CitySelection()
            }

        //NEW PRODUCTS

        val isNew =
            filterRows["isNewProducts"]
                .equals("true")

        // isNewProducts is true only for the exact string "true"; a missing key gives false.
        return CarProductPartSearchDraft(

            categoryId = partCategoryId,
            categoryLabel = parentCategory?.name ?: partCategoryId,
            typeId = partTypeId,
            typeLabel = selectedPartType?.name ?: partTypeId,
            brandModel = CarBrandModelSelection(selectedBrands),
            city = selectionWithName,
            isNewProducts = isNew,
            publishedDateRange = dateRangeKey,
            dateLabel = publishedDateRangeKey
                ?.takeUnless {
                    // The "All" date range gets no label even when the array has text for it.
                    dateRange == FilterOption.All
                },

            businessAd = businessAdKey,
            sellerLabel = adTypeKey
                ?.takeUnless {
                    // Likewise, the "All" ad type gets no seller label.
                    adType == AccountTypeFilter.All
                },

            categoryOptions = partOptions
        )
    }

    fun createOptionItem(
        nameResId: Int,
        context: Context,
        value: String
    ): CarSavedSearchLine =
        CarSavedSearchLine(context.getString(nameResId), value)

    /**
     * A null input gives an empty list, and pieces are trimmed with empty ones removed, so " a,
     * ,b" becomes [a, b].
     */
    fun splitCsv(raw: String?): List<String> =
        raw
            ?.split(",")
            .orEmpty()
            .map { it.trim() }
            .filter { it.isNotEmpty() }

}
