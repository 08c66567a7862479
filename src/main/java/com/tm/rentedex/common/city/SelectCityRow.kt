/*
 * Pairs a city with whether it is selected, for one row.
 */
package com.tm.rentedex.common.city

data class SelectCityRow(
    val city: CityItem,
    val selected: Boolean
)
