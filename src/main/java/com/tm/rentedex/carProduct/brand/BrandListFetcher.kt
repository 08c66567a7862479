/*
 * Fetches brands for the current body type group; a null result leaves the selection unchanged.
 */
package com.tm.rentedex.carProduct.brand

internal suspend fun CarBrandModelSelectActivity.fetchBrandList() {
        val result = repository.fetchBrands(bodyTypeGroup)
        if (result != null) {
            viewModel.setSelectedBrands(result)
        }
}
