package com.tm.rentedex.carProductPart.search

import android.content.Context
import com.tm.rentedex.otherProduct.search.CategoryOptionParams
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import java.io.Serializable
import com.tm.rentedex.R

/**
 * Serializable so a draft can be stored in serialized form; every field type must stay
 * Serializable too.
 */
data class CarProductPartSearchDraft(
    val categoryId: String? = null,
    val categoryLabel: String? = null,
    val typeId: String? = null,
    val typeLabel: String? = null,
    val brandModel: CarBrandModelSelection = CarBrandModelSelection(emptyList()),
    val city: com.tm.rentedex.common.city.CitySelection = com.tm.rentedex.common.city.CitySelection(),
    val isNewProducts: Boolean = false,
    val publishedDateRange: String? = null,
    val dateLabel: String? = null,
    val businessAd: String? = null,
    val sellerLabel: String? = null,
    val categoryOptions: List<CategoryOptionUiState> = emptyList(),
) : Serializable {

    // Clears the selected values of every category option that has any.
    fun clearCategoryOptionSelections(): CarProductPartSearchDraft {
        // Options without a selection are kept as the same instance, so only the changed entries
        // are copied.
        val cleared = categoryOptionsOrEmpty().map { option ->
            if (!option.selectedValueIds.isNullOrEmpty()) {
                option.copy(selectedValueIds = null, selectedLabel = null)
            } else {
                option
            }
        }
        return copy(categoryOptions = cleared)
    }

    /**
     * Throws when a draft read back from storage lacks a value that is never null here, as a draft
     * stored by an older form of this class may.
     */
    fun validate() {
        checkNotNull(brandModel as CarBrandModelSelection?) { "brandModel" }
        checkNotNull(city as CitySelection?) { "city" }
    }

    /**
     * The draft with only the category options that have a selection, which are all its query
     * params need; the others come back with the category's options.
     */
    fun withCleanedOptions(): CarProductPartSearchDraft =
        copy(categoryOptions = categoryOptionsOrEmpty().filter { !it.selectedValueIds.isNullOrBlank() })

    // Falls back to an empty list when categoryOptions is null.
    fun categoryOptionsOrEmpty(): List<CategoryOptionUiState> = categoryOptions ?: emptyList()

    /**
     * Blank labels become null so they drop out of the summary. Location prefers displayLabel and
     * falls back to cityName.
     */
    fun toSummary(context: Context): CarProductPartDetailedCriteria {
        val params = toQueryParams()
        val category = categoryLabel?.takeIf { it.isNotBlank() }
        val type = typeLabel?.takeIf { it.isNotBlank() }
        val brand = brandModel.summaryText().takeIf { it.isNotBlank() }
        val location = city.cityLabel?.takeIf { it.isNotBlank() }
            ?: city.cityName?.takeIf { it.isNotBlank() }
        val newProducts = if (isNewProducts) context.getString(R.string.search_only_new) else null
        val date = dateLabel?.takeIf { it.isNotBlank() }
        val seller = sellerLabel?.takeIf { it.isNotBlank() }
        return CarProductPartDetailedCriteria(params, category, type, brand, location, newProducts, date, seller)
    }

    /**
     * Insertion order is kept. Category option params are added last, so putAll overwrites any
     * earlier key with the same name.
     */
    fun toQueryParams(): LinkedHashMap<String, String> {
        val options = categoryOptionsOrEmpty()
        val params = LinkedHashMap<String, String>()
        // An empty id or "0" means no selection, so the key is left out.
        categoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }?.let { params["partCategoryId"] = it }
        typeId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }?.let { params["partTypeId"] = it }
        // The index ties each model list to its brand. For example, two brands where the second
        // has models 5 and 7 give brand0, brand1, model1="5,7" and brandCount=2.
        brandModel.brands.forEachIndexed { index, entry ->
            params["brand$index"] = entry.brandId
            // A brand with all its models (no model ids) sends no model key, only the brand.
            if (entry.modelIds.isNotEmpty()) {
                params["model$index"] = entry.modelIds.joinToString(",")
            }
        }
        if (brandModel.brands.isNotEmpty()) {
            params["brandCount"] = brandModel.brands.size.toString()
        }
        city.cityId?.takeIf { it.isNotBlank() && it != "0" }?.let { params["cityId"] = it }
        city.subCityIds?.takeIf { it.isNotBlank() && it != "0" }?.let { params["subCityIds"] = it }
        if (isNewProducts) {
            params["isNewProducts"] = "true"
        }
        publishedDateRange?.trim()?.takeIf { it.isNotEmpty() }?.let { params["publishedDateRange"] = it }
        businessAd?.trim()?.takeIf { it.isNotEmpty() }?.let { params["businessAd"] = it }
        params.putAll(CategoryOptionParams.toQueryParams(options))
        return params
    }

    companion object {
        /**
         * Changing this makes previously serialized drafts fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }
}
