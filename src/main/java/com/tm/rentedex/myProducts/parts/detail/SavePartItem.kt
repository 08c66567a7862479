/*
 * Sends the item's option together with the fragment's productId to extra.consumeCarPackage on the
 * IO dispatcher. It returns the resulting ProductAction, so the call runs off the calling thread.
 */
package com.tm.rentedex.myProducts.parts.detail

import com.tm.rentedex.myProducts.common.MyProductOptionItem
import com.tm.rentedex.myProducts.common.ProductAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PartDetailFragment.SavePartItem(item: MyProductOptionItem): ProductAction {
    val response = extra
    return withContext(Dispatchers.IO) { response.consumeCarPackage(productId, item.option) }
}
