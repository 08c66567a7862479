/*
 * Common type for the entries held in the filter list's UI state.
 */
package com.tm.rentedex.otherProduct

sealed interface FilterListEntry
