/*
 * A two-value tag; SEARCH and LAST are the only cases to handle.
 */
package com.tm.rentedex.search

/** What a list's filter chip stands for: the current search text, or the last applied filter. */
enum class FilterField {
    SEARCH,
    LAST,
}
