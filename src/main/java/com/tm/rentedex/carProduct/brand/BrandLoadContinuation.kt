/*
 * Returns brands from the cache, else from the network, else an empty list.
 */
package com.tm.rentedex.carProduct.brand

suspend fun CarBrandRepository.loadBrands(bodyTypeGroup: String?): List<CarBrandItem> {
    return readCachedBrands(bodyTypeGroup) ?: fetchBrands(bodyTypeGroup) ?: emptyList()
}
