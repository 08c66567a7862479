/*
 * Three values, so a when over the result covers adding, removing and failing.
 */
package com.tm.rentedex.carProduct.detail

/** Outcome of a favourite toggle on the detail screen. */
enum class ProductActionResult {
    ADDED,
    REMOVED,
    ERROR,
}
