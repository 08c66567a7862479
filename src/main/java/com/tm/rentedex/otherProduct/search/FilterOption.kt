/*
 * Maps the published-date filter between list rows, saved text and the server value. index is the
 * ordinal, so entries must keep the option arrays' order. fromIndex gives All for an index out of
 * range.
 */
package com.tm.rentedex.otherProduct.search

/**
 * Published-date range of a search filter. [index] is the row in the date-range option arrays
 * (All first); [code] is the value stored in a saved search ("publishedDateRange") and sent to the
 * server; All has none.
 */
enum class FilterOption(val code: String?) {
    All(null),
    Last1Hour("1"),
    Last5Hours("2"),
    Last1Day("3"),
    Last3Days("4");

    val index: Int
        get() = ordinal

    val apiValue: String?
        get() = code

    companion object {
        @JvmStatic
        fun fromIndex(index: Int): FilterOption = entries.getOrNull(index) ?: All

        @JvmStatic
        fun fromValue(value: String?): FilterOption {
            val trimmed = value?.trim()
            // The trimmed text must equal a code exactly, so " 3 " gives Last1Day, while null,
            // blank or "9" give All.
            return entries.firstOrNull { it.code != null && it.code == trimmed } ?: All
        }

        @JvmStatic
        fun toTimeRange(value: String?): FilterOption = fromValue(value)
    }
}
