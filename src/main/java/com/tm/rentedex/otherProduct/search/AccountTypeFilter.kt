/*
 * Maps the seller account filter between list positions, stored text and query values. index and
 * position both give the ordinal, and code and apiValue both give value, so the entry order must
 * match the option arrays. The companion's lookups fall back to All for an index out of range or
 * for any text other than true or false.
 */
package com.tm.rentedex.otherProduct.search

import java.util.Locale

/**
 * Seller account filter of a search. [index] is the row in the account-type option arrays (All,
 * private, business); [value] is the stored and sent "businessAd" value; All has none.
 */
enum class AccountTypeFilter(val value: String?) {
    All(null),
    Private("false"),
    Business("true");

    val index: Int
        get() = ordinal

    val position: Int
        get() = ordinal

    val code: String?
        get() = value

    val apiValue: String?
        get() = value

    companion object {
        @JvmStatic
        fun fromIndex(index: Int): AccountTypeFilter = entries.getOrNull(index) ?: All

        /**
         * The text is trimmed and lower-cased first, so " TRUE " gives Business, while null, blank
         * or "yes" give All.
         */
        @JvmStatic
        fun fromValue(value: String?): AccountTypeFilter = when (value?.trim()?.lowercase(Locale.ROOT)) {
            "true" -> Business
            "false" -> Private
            else -> All
        }

        @JvmStatic
        fun parseFilter(value: String?): AccountTypeFilter = fromValue(value)

        @JvmStatic
        fun encodeType(value: String?): AccountTypeFilter = fromValue(value)
    }
}
