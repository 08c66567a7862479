/*
 * Owns one ViewerServices built from the given context, and on each fetch passes it to hdImageUrls
 * together with the listing's type and id.
 */
package com.tm.rentedex.common.heroImageViewer

import android.content.Context

/** Fetches a listing's HD image urls ([hdImageUrls]). */
class ProductImageRepository(context: Context) {

    private val services = ViewerServices(context)

    suspend fun fetchImageUrls(productType: String, productId: String): List<String> =
        hdImageUrls(productType, services, productId)
}
