/*
 * Holds a car search's filter map plus an optional display label for each filter, and is
 * Serializable so it can be put into an Intent as an extra. Both isFilterEmpty and getSummaryLabel
 * look only at filterParams to decide emptiness, so labels set alongside an empty map are never
 * shown. getSummaryLabel reduces the whole search to one short label by checking the labels in a
 * fixed priority order.
 */
package com.tm.rentedex.carProduct.search

import java.io.Serializable

data class CarProductDetailedCriteria(
    val filterParams: Map<String, String> = emptyMap(),
    val brandLabel: String? = null,
    val cityLabel: String? = null,
    val yearLabel: String? = null,
    val priceStart: String? = null,
    val priceEnd: String? = null,
    val mileageLabel: String? = null,
    val bodyLabel: String? = null,
    val colorLabel: String? = null,
    val engineLabel: String? = null,
    val transmissionLabel: String? = null,
    val driveLabel: String? = null,
    val trimLabel: String? = null,
    val creditLabel: String? = null,
    val swapLabel: String? = null,
    val vinLabel: String? = null,
    val dateLabel: String? = null,
    val sellerLabel: String? = null,
    val tagsLabel: String? = null
) : Serializable {

    fun isFilterEmpty(): Boolean {
        return filterParams.isEmpty()
    }

    fun getSummaryLabel(): String? {
        // An empty filter map yields null even when some labels are non-blank.
        if (filterParams.isEmpty()) return null

        // Each label is taken only if it is non-null and non-blank, and the first match returns at
        // once, so later labels are ignored.
        brandLabel?.takeIf { it.isNotBlank() }?.let { return it }
        cityLabel?.takeIf { it.isNotBlank() }?.let { return it }
        yearLabel?.takeIf { it.isNotBlank() }?.let { return it }
        // Price is the one combined label: priceStart "1000" with a blank priceEnd gives "1000",
        // while both set gives "1000 – 5000".
        listOf(priceStart?.takeIf { it.isNotBlank() }, priceEnd?.takeIf { it.isNotBlank() })
            .filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.let { return it.joinToString(" – ") }

        mileageLabel?.takeIf { it.isNotBlank() }?.let { return it }
        bodyLabel?.takeIf { it.isNotBlank() }?.let { return it }
        colorLabel?.takeIf { it.isNotBlank() }?.let { return it }
        engineLabel?.takeIf { it.isNotBlank() }?.let { return it }
        transmissionLabel?.takeIf { it.isNotBlank() }?.let { return it }
        driveLabel?.takeIf { it.isNotBlank() }?.let { return it }
        trimLabel?.takeIf { it.isNotBlank() }?.let { return it }
        tagsLabel?.takeIf { it.isNotBlank() }?.let { return it }
        dateLabel?.takeIf { it.isNotBlank() }?.let { return it }
        sellerLabel?.takeIf { it.isNotBlank() }?.let { return it }
        creditLabel?.takeIf { it.isNotBlank() }?.let { return it }
        swapLabel?.takeIf { it.isNotBlank() }?.let { return it }
        // Returns null when every label, including this last one, is null or blank.
        return vinLabel?.takeIf { it.isNotBlank() }
    }

    companion object {
        /**
         * A fixed id means Java serialization does not derive one from the class shape.
         */
        private const val serialVersionUID = 1L
    }
}
