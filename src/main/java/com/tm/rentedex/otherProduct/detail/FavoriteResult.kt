/*
 * The three possible ends of a favourite toggle, including failure.
 */
package com.tm.rentedex.otherProduct.detail

/** Outcome of adding a product to, or removing it from, the favourites. */
enum class FavoriteResult {
    ADDED,
    REMOVED,
    ERROR,
}
