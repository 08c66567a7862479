/*
 * Lists the searchable sections with their service type names. key, sectionKey and typesParam all
 * return that same type, and y turns a type or a section name back into a section.
 */
package com.tm.rentedex.search

/**
 * The sections the app-wide search covers. [type] is the section's listing type as the search
 * service names it (result groups, suggestions, cards); [key] is the same name as the app keeps it
 * (history keys, click events). Ordinals pick the section icons of the grouped results.
 */
enum class SearchSection(val type: String) {
    CARS("CAR_PRODUCT"),
    PARTS("CAR_PRODUCT_PART"),
    OTHERS("PRODUCT"),
    BUSINESS("BUSINESS_PROFILE"),
    NEWS("NEWS");

    val key: String get() = type

    fun key(): String = type

    fun sectionKey(): String = type

    /** The value of the suggestion request's "query.types" parameter for this section. */
    fun typesParam(): String = type

    companion object {
        // The names other screens call the same sections by.
        @JvmField val CAR_PRODUCT = CARS
        @JvmField val CAR_PRODUCT_PART = PARTS
        @JvmField val PRODUCT = OTHERS
        @JvmField val BUSINESS_PROFILES = BUSINESS
        @JvmField val CAR_BRAND = BUSINESS

        /** The section of a listing [type] (or a section name), ignoring case; null for none. */
        @JvmStatic
        fun y(type: String?): SearchSection? {
            if (type.isNullOrBlank()) return null
            // Matches either form regardless of case: y("car_product") and y("cars") both give
            // CARS. Blank input returns null without searching.
            return entries.firstOrNull { it.type.equals(type, true) || it.name.equals(type, true) }
        }
    }
}
