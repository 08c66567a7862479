/*
 * Holds a chosen city id, name, label and sub-city ids as optional strings, serializable as one
 * value.
 */
package com.tm.rentedex.common.city

import java.io.Serializable

data class CitySelection(
    val cityId: String? = null,
    val cityName: String? = null,
    val subCityIds: String? = null,
    val cityLabel: String? = null,
) : Serializable {
    /**
     * True for a null or blank city id.
     */
    fun isCityIdEmpty(): Boolean = cityId.isNullOrBlank()

    private companion object {
        private const val serialVersionUID = 1L
    }
}
