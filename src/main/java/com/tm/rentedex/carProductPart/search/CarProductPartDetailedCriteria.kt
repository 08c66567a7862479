/*
 * Carries the filter parameters of a part search together with optional display labels, as a
 * Serializable value that is passed in an Intent extra. It gives one label to show for the whole
 * search.
 */
package com.tm.rentedex.carProductPart.search

import java.io.Serializable

data class CarProductPartDetailedCriteria(
    val filterParams: Map<String, String> = emptyMap(),
    private val categoryLabel: String? = null,
    private val typeLabel: String? = null,
    private val brandLabel: String? = null,
    private val cityLabel: String? = null,
    private val newProductsLabel: String? = null,
    private val dateLabel: String? = null,
    private val sellerLabel: String? = null
) : Serializable {

    // First non-blank label in priority order, or null when no filter is set
    val displayLabel: String?
        get() {
            // Labels are ignored when there are no parameters. Otherwise newProductsLabel is tried
            // last, although it is declared fifth: with only cityLabel and newProductsLabel set,
            // cityLabel is returned.
            if (filterParams.isEmpty()) return null
            return listOf(
                categoryLabel,
                typeLabel,
                brandLabel,
                cityLabel,
                dateLabel,
                sellerLabel,
                newProductsLabel
            ).firstOrNull { !it.isNullOrBlank() }
        }

    fun isFilterParamsEmpty(): Boolean = filterParams.isEmpty()

    companion object {
        // A fixed value keeps previously serialized instances readable by Java serialization.
        private const val serialVersionUID = 1L
    }
}
