package com.tm.rentedex.carProduct

/** A filter collection picked on the filter-collections tab: its id and its shown name. */
data class CarFilter(val id: String, val name: String)
