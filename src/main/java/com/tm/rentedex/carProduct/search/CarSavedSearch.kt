/*
 * Holds one saved car search: its id, name, parameter string and notification flag.
 */
package com.tm.rentedex.carProduct.search

data class CarSavedSearch(
    @JvmField val searchId: String,
    val name: String,
    val params: String,
    @JvmField val notificationEnabled: Boolean
)
