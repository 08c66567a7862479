/*
 * Rebuilds a saved car search from a flat map of string values into a CarProductSearchDraft.
 * Display labels come from the locally cached brands, body types, colors, cities and tags, so
 * every lookup falls back to the raw id or code when the cache lacks it. The interface language
 * read from preferences picks which name each cached item shows. splitCsv parses each
 * comma-separated field, and createDetailRow pairs a resource caption with a value for a
 * saved-search line.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.body.BodyTypeRepository
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.body.readCachedBodyTypesCoroutine
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.brand.CarBrandRepository
import com.tm.rentedex.carProduct.brand.SelectedBrand
import com.tm.rentedex.carProduct.color.CarColorRepository
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.tag.CarTagGroup
import com.tm.rentedex.carProduct.tag.CarTagRepository
import com.tm.rentedex.carProduct.trim.CarTrimSelection
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.common.city.CityRepository
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.otherProduct.search.AccountTypeFilter
import com.tm.rentedex.otherProduct.search.FilterOption
import app.gallery.GalleryHelper
import language.AppLanguage

object CarSearchService {
    private const val APP_SETTINGS_NAME = "app_settings"
    private const val APP_LANGUAGE_KEY = "app_language"

    suspend fun buildDraft(context: Context, values: Map<String, String>): CarProductSearchDraft {
        // Only an exact match with the Russian code selects Russian. A missing or any other stored
        // value selects Turkmen.
        val language = context.getSharedPreferences(APP_SETTINGS_NAME, Context.MODE_PRIVATE)
            .getString(APP_LANGUAGE_KEY, null)
            .let { if (it == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }
        // Only cached data is read, and null caches become empty lists, so the lookups below
        // resolve to raw ids instead of failing.
        val brands = CarBrandRepository(context).readCachedBrands().orEmpty()
        val bodyTypes = BodyTypeRepository(context).readCachedBodyTypesCoroutine()
            .orEmpty()
        val colors = CarColorRepository(context).getCachedColors().orEmpty()
        val cities = CityRepository(context).loadCachedCities().orEmpty()
        // Tags are flattened across their groups, so an id lookup finds a tag in any group.
        val tags = CarTagRepository(context).getCachedTags()
            .orEmpty()
            .flatMap(CarTagGroup::tags)

        // A missing or non-numeric brandCount gives zero, and no brand keys are read.
        val brandSize = values["brandCount"]?.toIntOrNull() ?: 0
        val selectedBrands = ArrayList<SelectedBrand>(brandSize)
        for (index in 0 until brandSize) {
            // A blank or missing brand key skips only that index. For example, brandCount=3 with
            // brand1 blank yields two brands.
            val id = values["brand$index"]?.takeIf { it.isNotBlank() } ?: continue
            val brand = brands.firstOrNull { it.id == id }
            val ids = splitCsv(values["model$index"])
            // When the brand isn't cached or the model id isn't among its models, the model id
            // itself serves as the name.
            val names = ids.map { modelId ->
                brand?.models.orEmpty().firstOrNull { it.id == modelId }?.name ?: modelId
            }
            selectedBrands.add(SelectedBrand(id, brand?.name ?: id, brand?.imageUrl, ids, names))
        }
        val bodyTypeCodes = splitCsv(values["bodyTypes"])
        // A blank or unmatched display name falls back to the body-type code.
        val bodyTypeLabels = bodyTypeCodes.map { code ->
            bodyTypes.firstOrNull { it.code == code }?.getDisplayName(language == AppLanguage.RUSSIAN)
                .orEmpty()
                .ifBlank { code }
        }
        val colorIds = splitCsv(values["carColorIds"])
        val colorLabels = colorIds.map { id ->
            colors.firstOrNull { it.id == id }?.pickName(language == AppLanguage.RUSSIAN)
                .orEmpty()
                .ifBlank { id }
        }

        // A blank cityId or "0" means no city and produces the default CitySelection().
        val scope = values["cityId"]
            ?.takeUnless { it.isBlank() || it == "0" }
            ?.let { id ->
                val city = cities.firstOrNull { it.id == id }
                val selectedIds = splitCsv(values["subCityIds"])
                // District ids that aren't children of the cached city are dropped from the
                // summary.
                val selectedCities = selectedIds.mapNotNull { districtId ->
                    city?.children.orEmpty().firstOrNull { it.id == districtId }
                }
                CitySelection(
                    id,
                    city?.name ?: id,
                    values["subCityIds"]?.takeUnless { it.isBlank() || it == "0" },
                    if (city == null) id else CityHelper.buildSummary(city.name, selectedCities)
                )
            }
            ?: CitySelection()

        // Trim values have no lookup, so the same list serves as both values and labels.
        val trimValues = splitCsv(values["trim"])
        val tagIds = splitCsv(values["tagIds"])
        val tagNames = tagIds.map { id ->
            tags.firstOrNull { it.id == id }?.localizedName(language) ?: id
        }

        val dateRange = values["publishedDateRange"]
        val dateOption = FilterOption.fromValue(dateRange)
        // The option index picks a label from the string array. An out-of-range index yields null,
        // and the All option always yields null.
        val dateLabel = context.resources.getStringArray(R.array.kergi_filter_options)
            .getOrNull(dateOption.index)
            .takeIf { dateOption != FilterOption.All }
        val businessAd = values["businessAd"]
        // The seller label follows the same rule: null for All or for an index outside the array.
        val businessFilter = AccountTypeFilter.fromValue(businessAd)
        val businessLabel = context.resources.getStringArray(R.array.account_type_options)
            .getOrNull(businessFilter.index)
            .takeIf { businessFilter != AccountTypeFilter.All }

        // The year and mileage bounds become null when absent or non-numeric, while the price
        // bounds stay raw strings. Each boolean flag is true only for "true" in any letter case. A
        // missing key gives false. tagsLabel is null when there are no tags.
        return CarProductSearchDraft(
            brandModel = CarBrandModelSelection(selectedBrands),
            city = scope,
            year = CarYearSelection(values["yearStart"]?.toIntOrNull(), values["yearEnd"]?.toIntOrNull()),
            priceStart = values["priceStart"],
            priceEnd = values["priceEnd"],
            mileage = GalleryHelper.createPriceFilter(
                values["mileageStart"]?.toIntOrNull(),
                values["mileageEnd"]?.toIntOrNull()
            ),
            body = CarBodyTypeSelection(bodyTypeCodes, bodyTypeLabels),
            color = ColorSelection(colorIds, colorLabels),
            engine = CarEngineSelection(splitCsv(values["engines"])),
            transmission = CarTransmissionSelection(splitCsv(values["transmissionType"])),
            drive = CarDriveSelection(splitCsv(values["driveTypes"])),
            trim = CarTrimSelection(trimValues, trimValues),
            isCredit = values["isCredit"].toBoolean(),
            isSwap = values["isSwap"].toBoolean(),
            isVinExists = values["isVinExists"].toBoolean(),
            publishedDateRange = dateRange,
            dateLabel = dateLabel,
            businessAd = businessAd,
            sellerLabel = businessLabel,
            tagIds = tagIds,
            tagsLabel = tagNames.takeIf(List<String>::isNotEmpty)?.joinToString(", ")
        )
    }

    @JvmStatic
    fun createDetailRow(captionId: Int, context: Context, value: String): CarSavedSearchLine = CarSavedSearchLine(
        caption = context.getString(captionId),
        value = value
    )

    // Comma-separated values, trimmed, without empty entries
    @JvmStatic
    fun splitCsv(value: String?): List<String> = value
        ?.split(",")
        ?.map { it.trim() }
        ?.filter(String::isNotEmpty)
        .orEmpty()
}
