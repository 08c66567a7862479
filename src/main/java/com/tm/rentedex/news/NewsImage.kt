/*
 * Holds a nullable thumbnail string and a nullable original string.
 */
package com.tm.rentedex.news

data class NewsImage(
    val thumbnail: String?,
    val original: String?,
)
