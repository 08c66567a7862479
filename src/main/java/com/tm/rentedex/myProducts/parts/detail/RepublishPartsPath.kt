/*
 * Makes the same IO-dispatcher call as LoadPartsByPath, but with the fixed key
 * "path.part_republish" and false as the third argument.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.ProductAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PartDetailFragment.RepublishPartsPath(): ProductAction {
    val response = extra
   return  withContext(Dispatchers.IO) { response.LoadPartsCoroutine2("path.part_republish", productId, false) }
}
