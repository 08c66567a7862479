package com.tm.rentedex.search

/**
 * A filter chip: the [field] it stands for and the [label] shown on it.
 */
data class FilterChip(val field: FilterField, val label: String)
