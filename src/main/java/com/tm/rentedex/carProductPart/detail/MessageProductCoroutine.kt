/*
 * Records a MSG contact statistic for the product id and digits, running RecordContactStat on the
 * IO dispatcher with similarLazy's repository.
 */
package com.tm.rentedex.carProductPart.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProductPartDetailFragment.messageProduct(product: CarProductPartDetail, digits: String) {
    val repository = similarLazy.value
    val productId = product.id
    withContext(Dispatchers.IO) {
        RecordContactStat(repository, digits, productId, "MSG")()
    }
}
