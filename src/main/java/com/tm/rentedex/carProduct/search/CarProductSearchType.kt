/*
 * Each value carries a field and a direction, and the list request gets sort parameters only when
 * both are set.
 */
package com.tm.rentedex.carProduct.search

/**
 * The sort orders of the car list, in the order of its sort dialog's labels
 * (R.array.car_search_sort_labels); [None] keeps the server's own order.
 */
enum class CarProductSearchType(private val field: String?, private val order: String?) {
    /**
     * For example, PriceAsc adds sort=price and order=asc.
     */
    PriceAsc("price", "asc"),
    PriceDesc("price", "desc"),
    YearDesc("year", "desc"),
    YearAsc("year", "asc"),
    None(null, null);

    /** The list request's "sort" and "order" parameters; none for [None]. */
    fun queryParams(): Map<String, String> =
        if (field == null || order == null) emptyMap() else mapOf("sort" to field, "order" to order)
}
