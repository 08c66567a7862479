/*
 * Shapes other-product data for search and display: it builds category labels, formats dates and
 * prices, picks Turkmen or Russian text, parses product JSON into OtherProductItem2, and moves
 * filter values between criteria, filter chips, selections and a query map. The language helpers
 * reread "app_language" from the "app_settings" preferences on each call, so a language change
 * applies on the next call. parseProduct reads every string through optNonEmptyString, so missing,
 * null, blank and "null" values all come out alike.
 */
package com.tm.rentedex.otherProduct

import android.content.Context
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.tm.rentedex.R
import com.tm.rentedex.common.city.CityHelper
import language.AppLanguage
import java.math.BigDecimal
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONObject

object OtherProductHelper {

    /**
     * Month names are in calendar order, with index 0 for January, as DateFormatSymbols.months
     * expects; formatDate uses the Russian table below only for the Russian code.
     */
    val TURKMEN_MONTHS = arrayOf(
        "Ýanwar", "Fewral", "Mart", "Aprel", "Maý", "Iýun",
        "Iýul", "Awgust", "Sentýabr", "Oktýabr", "Noýabr", "Dekabr"
    )

    val RUSSIAN_MONTHS = arrayOf(
        "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь",
        "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
    )

    fun appendSubCategories(
        categoryName: String,
        subCategoryItems: List<OtherProductCategoryItem>
    ): String {
        // A list whose only item has id "0" counts as having no sub-categories, so the plain
        // category name comes back unchanged.
        val hasMeaningfulSubCategories = subCategoryItems.isNotEmpty() &&
            !(subCategoryItems.size == 1 && subCategoryItems.first().id == "0")
        if (!hasMeaningfulSubCategories) {
            return categoryName
        }
        // Example: "Phones" with sub-categories "Cases" and "Cables" gives "Phones / (Cases,
        // Cables)", names in list order.
        return buildString {
            append(categoryName)
            append(" / ")
            append("(")
            append(subCategoryItems.joinToString(separator = ", ") { it.name })
            append(")")
        }
    }

    /**
     * Returns null for null, blank or unparseable input; otherwise the date comes back as "dd
     * <month> yyyy" with the month name from the Turkmen or Russian table.
     */
    fun formatDate(context: Context, rawDate: String?): String? {
        val date = rawDate?.trim().orEmpty()
        if (date.isEmpty()) return null
        // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
        // over into the next year instead of failing, and text after a valid date prefix is
        // ignored.
        val parser = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // SimpleDateFormat.parse throws ParseException when the start of the text is not a date,
        // so that exception is caught and malformed input returns null here.
        val parsedDate = try {
            parser.parse(date)
        } catch (e: ParseException) {
            null
        } ?: return null
        val sharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val currentLang = sharedPreferences.getString("app_language", null)
        val isRussian = currentLang == AppLanguage.RUSSIAN.code
        val months = if (isRussian) RUSSIAN_MONTHS else TURKMEN_MONTHS
        val symbols = DateFormatSymbols(Locale.getDefault()).apply {
            this.months = months
        }
        return SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            .apply { dateFormatSymbols = symbols }
            .format(parsedDate)
    }

    /**
     * Returns the text in the current language and falls back to the other language when that is
     * null or blank; when both are, it returns "". Example: with Russian set, ruValue " " and
     * tmValue "Kitap" give "Kitap".
     */
    fun pickLocalizedText(context: Context, tmValue: String?, ruValue: String?): String {
        val sharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val currentLang = sharedPreferences.getString("app_language", null)
        val isRussian = currentLang == AppLanguage.RUSSIAN.code
        val primary = if (isRussian) ruValue else tmValue
        val fallback = if (isRussian) tmValue else ruValue
        return primary?.takeIf { it.isNotBlank() } ?: fallback?.takeIf { it.isNotBlank() }.orEmpty()
    }

    /**
     * Unlike pickLocalizedText, this never falls back to the other language: only the current
     * language's pair is used.
     */
    fun joinLocalizedNames(
        context: Context,
        tmCategoryName: String?,
        tmSubCategoryName: String?,
        ruCategoryName: String?,
        ruSubCategoryName: String?
    ): String {
        val sharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val currentLang = sharedPreferences.getString("app_language", null)
        val isRussian = currentLang == AppLanguage.RUSSIAN.code

        val category = if (isRussian) ruCategoryName else tmCategoryName
        val subCategory = if (isRussian) ruSubCategoryName else tmSubCategoryName

        // Examples: "Phones" and "Cases" give "Phones / Cases", while "Phones" and "phones" give
        // "Phones" because a case-insensitive match is shown once. A blank side leaves only the
        // other one.
        return when {
            category.isNullOrBlank() && subCategory.isNullOrBlank() -> ""
            category.isNullOrBlank() -> subCategory.orEmpty()
            subCategory.isNullOrBlank() -> category
            category.equals(subCategory, ignoreCase = true) -> category
            else -> "$category / $subCategory"
        }
    }

    /**
     * Returns null for unparseable or zero input. Otherwise it returns the amount with "."
     * grouping and "," decimals, followed by the market_tmt string, so "1234567.5" becomes
     * "1.234.567,5" plus that suffix.
     */
    fun formatPrice(context: Context, raw: String?): String? {
        val normalized = raw?.trim().orEmpty()
        // toBigDecimalOrNull rejects text with grouping such as "1,000", giving null; negative
        // values are not rejected.
        val value = normalized.toBigDecimalOrNull() ?: return null
        // compareTo ignores scale, so "0", "0.00" and "-0" all count as zero.
        if (value.compareTo(BigDecimal.ZERO) == 0) return null

        val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = '.'
            decimalSeparator = ','
        }
        // Fraction digits and rounding come from the default-locale pattern of DecimalFormat();
        // only the separators and the group size of 3 are fixed here.
        val formatter = DecimalFormat().apply {
            decimalFormatSymbols = symbols
            groupingSize = 3
            isGroupingUsed = true
        }.format(value)

        return "$formatter ${context.getString(R.string.market_tmt)}"
    }

    /**
     * Returns null when the key is absent, holds JSON null, is blank or is the text "null" in any
     * case. Non-string values come back as their text, so 5 gives "5".
     */
    fun JSONObject.optNonEmptyString(name: String): String? {
        if (!has(name) || isNull(name)) return null
        return optString(name)
            .takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    /**
     * LinkedHashMap keeps insertion order, so fixed keys come first, then option params, then
     * extra params. Ids that are blank or "0" are left out; other text fields are left out only
     * when blank.
     */
    fun toQueryMap(selection: OtherProductSelection): LinkedHashMap<String, String> {
        return LinkedHashMap<String, String>().apply {
            selection.categoryId?.takeIf { it.isNotBlank() && it != "0" }?.let { put("categoryId", it) }
            selection.subCategoryId?.takeIf { it.isNotBlank() && it != "0" }?.let { put("subCategoryId", it) }
            selection.cityId?.takeIf { it.isNotBlank() && it != "0" }?.let { put("cityId", it) }
            selection.subCityIds?.takeIf { it.isNotBlank() && it != "0" }?.let { put("subCityIds", it) }
            selection.priceStart?.takeIf { it.isNotBlank() }?.let { put("priceStart", it) }
            selection.priceEnd?.takeIf { it.isNotBlank() }?.let { put("priceEnd", it) }
            selection.sort?.takeIf { it.isNotBlank() }?.let { put("sort", it) }
            selection.order?.takeIf { it.isNotBlank() }?.let { put("order", it) }
            selection.publishedDateRange?.takeIf { it.isNotBlank() }?.let { put("publishedDateRange", it) }
            selection.businessAd?.takeIf { it.isNotBlank() }?.let { put("businessAd", it) }
            // Flags are added only when true, so false leaves the key absent; includeNewProducts
            // is sent as "isNewProducts".
            if (selection.includePhoto) put("includePhoto", "true")
            if (selection.includeNewProducts) put("isNewProducts", "true")

            // An option param can replace a fixed key such as "sort": put on an existing key
            // changes its value but keeps its first position.
            selection.optionParams.forEach { (key, value) ->
                if (key.isNotBlank() && value.isNotBlank()) {
                    put(key, value)
                }
            }

            // Extra params never override values that are already set
            selection.extraParams.forEach { (key, value) ->
                if (key.isNotBlank() && value.isNotBlank() && !containsKey(key)) {
                    put(key, value)
                }
            }
        }
    }

    /**
     * Returns null when "id" is missing or blank; every other field defaults to "", null, false or
     * an empty list.
     */
    fun parseProduct(source: JSONObject, preferRussian: Boolean): OtherProductItem2? {
        val id = source.optNonEmptyString("id") ?: return null
        val title = source.optNonEmptyString("n").orEmpty()
        val description = source.optNonEmptyString("dsc").orEmpty()
        // Russian prefers "cnru" and falls back to "cn", while Turkmen reads only "cn". The
        // "pNameRu"/"pName" pair below follows the same rule.
        val headerRegion = if (preferRussian) {
            source.optNonEmptyString("cnru") ?: source.optNonEmptyString("cn")
        } else {
            source.optNonEmptyString("cn")
        }.orEmpty()
        val bodyRegion = source.optNonEmptyString("et").orEmpty()
        // A zero price is treated as no price
        val priceAmount = source.optNonEmptyString("price")?.takeIf { price ->
            val numericPrice = price.toDoubleOrNull()
            // Numeric prices equal to zero, such as "0" or "0.00", drop the price; text that is
            // not a number is kept as it is.
            if (numericPrice != null) numericPrice != 0.0 else price != "0"
        }
        val isVip = source.optBoolean("vip", false)
        val pkg = if (preferRussian) {
            source.optNonEmptyString("pNameRu") ?: source.optNonEmptyString("pName")
        } else {
            source.optNonEmptyString("pName")
        }
        val op = source.optNonEmptyString("info")
        val imageUrl = source.optNonEmptyString("img")
        val isTop = source.optBoolean("top", false)
        val videoExist = source.optBoolean("videoExist", false)
        val ignoreReason = source.optNonEmptyString("ig") ?: source.optNonEmptyString("ignoreReason")
        val optionsArray = source.optJSONArray("options")
        val options = optionsArray?.let { arr ->
            ContactAndJsonHelper.parseOptions(arr, preferRussian)
        }.orEmpty()

        // isVip feeds both isVip and showVipBadge; the "et" text lands in time and "info" in note.
        return OtherProductItem2(
            id = id,
            title = title,
            description = description,
            city = headerRegion,
            time = bodyRegion,
            priceAmount = priceAmount,
            imageUrl = imageUrl,
            accountName = pkg,
            isVip = isVip,
            isTop = isTop,
            hasVideo = videoExist,
            showVipBadge = isVip,
            ignoreReason = ignoreReason,
            options = options,
            note = op
        )
    }

    /**
     * Ids are trimmed and become null when empty or "0". subCityIds is trimmed but keeps "0", and
     * names are kept untrimmed when not blank. Other fields are copied unchanged, with
     * summaryLabel becoming detailedSummary.
     */
    fun createSearchParams(criteria: OtherProductDetailedCriteria): OtherProductFilterChip =
        OtherProductFilterChip(
            categoryId = criteria.categoryId
                ?.trim()
                ?.takeIf { it.isNotEmpty() && it != "0" },
            subCategoryId = criteria.subCategoryId
                ?.trim()
                ?.takeIf { it.isNotEmpty() && it != "0" },
            categoryName = criteria.categoryName?.takeIf { it.isNotBlank() },
            detailedSummary = criteria.summaryLabel,
            cityId = criteria.cityId?.trim()?.takeIf { it.isNotEmpty() && it != "0" },
            subCityIds = criteria.subCityIds?.trim()?.takeIf { it.isNotEmpty() },
            cityName = criteria.cityName?.takeIf { it.isNotBlank() },
            priceStart = criteria.priceStart,
            priceEnd = criteria.priceEnd,
            sort = criteria.sort,
            order = criteria.order,
            publishedDateRange = criteria.publishedDateRange,
            businessAd = criteria.businessAd,
            includePhoto = criteria.includePhoto,
            includeNewProducts = criteria.includeNewProducts,
            optionParams = criteria.optionParams
        )

    /**
     * Copies every filter value from the chip and marks it selected; isSaved becomes
     * ignoreDefaultCity and selectedAtMillis becomes revision.
     */
    fun mergeSearchParams(
        existing: OtherProductFilterChip,
        selectedAtMillis: Long,
        isSaved: Boolean,
        detailedCriteria: OtherProductSelection?
    ): OtherProductSelection {
        // The city is taken from the detailed criteria only when the chip has no city of its own
        val cityCriteria = detailedCriteria?.takeIf {
            // A city counts as present when CityHelper.normalizeCityId returns non-null. When the
            // criteria supply the city, cityId, subCityIds and cityName all come from them
            // together, so the three never mix sources.
            CityHelper.normalizeCityId(existing.cityId) == null &&
                CityHelper.normalizeCityId(it.cityId) != null
        }
        return OtherProductSelection(
            filterId = existing.filterId,
            filterName = existing.filterName,
            categoryId = existing.categoryId,
            subCategoryId = existing.subCategoryId,
            categoryName = existing.categoryName,
            detailedSummary = existing.detailedSummary,
            cityId = if (cityCriteria != null) cityCriteria.cityId else existing.cityId,
            subCityIds = if (cityCriteria != null) cityCriteria.subCityIds else existing.subCityIds,
            cityName = if (cityCriteria != null) cityCriteria.cityName else existing.cityName,
            priceStart = existing.priceStart,
            priceEnd = existing.priceEnd,
            sort = existing.sort,
            order = existing.order,
            publishedDateRange = existing.publishedDateRange,
            businessAd = existing.businessAd,
            includePhoto = existing.includePhoto,
            includeNewProducts = existing.includeNewProducts,
            optionParams = existing.optionParams,
            extraParams = existing.extraParams,
            filterChip = existing,
            filterChipSelected = true,
            ignoreDefaultCity = isSaved,
            revision = selectedAtMillis
        )
    }
}
