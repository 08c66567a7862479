/*
 * Pairs an image's display URL with the id the server uses for it.
 */
package com.tm.rentedex.myProducts.cars.form

data class CarProductEditImage(
    val url: String,
    val serverId: String
)
