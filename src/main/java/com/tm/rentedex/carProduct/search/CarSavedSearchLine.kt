package com.tm.rentedex.carProduct.search

/**
 * One caption and value pair shown when a saved search is listed.
 */
data class CarSavedSearchLine(val caption: String, val value: String) {
    /** The caption, as the saved-search card labels it. */
    val label: String get() = caption
}
