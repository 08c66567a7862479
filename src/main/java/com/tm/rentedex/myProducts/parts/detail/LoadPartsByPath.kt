/*
 * Fetches parts for the given path key through extra.LoadPartsCoroutine2 on the IO dispatcher,
 * passing true as the third argument.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.ProductAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PartDetailFragment.LoadPartsByPath(pathKey: String): ProductAction {
    val response = extra
   return withContext(Dispatchers.IO) { response.LoadPartsCoroutine2(pathKey, productId, true) }
}
