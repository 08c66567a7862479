/*
 * Picks a price order from a saved or requested sort and order pair.
 */
package com.tm.rentedex.otherProduct.search

/** The sort of an other-products search: none, or by price up or down. */
enum class OtherProductSort {
    None,
    PriceAsc,
    PriceDesc;

    companion object {
        /** "price" with "asc" or "desc" (trimmed, any case) picks a price order; anything else is None. */
        @JvmStatic
        fun fromSortAndOrder(sort: String?, order: String?): OtherProductSort {
            // Any sort other than price, including null, returns None before the order is read, so
            // ("date", "asc") gives None.
            if (!sort?.trim().equals("price", ignoreCase = true)) return None
            return when (order?.trim()?.lowercase()) {
                "asc" -> PriceAsc
                "desc" -> PriceDesc
                else -> None
            }
        }
    }
}
