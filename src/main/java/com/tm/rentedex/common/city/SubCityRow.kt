/*
 * One sub-city entry and its checked state, as the adapter shows it.
 */
package com.tm.rentedex.common.city

data class SubCityRow(
    val item: CityItem,
    val selected: Boolean
)
