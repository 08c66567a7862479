/*
 * Sealed base for search rows, so its subclasses form a closed set.
 */
package com.tm.rentedex.search

sealed class SearchRowItem
