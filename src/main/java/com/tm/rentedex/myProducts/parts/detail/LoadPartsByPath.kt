package com.tm.rentedex.myProducts.parts.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PartDetailFragment.LoadPartsByPath(pathKey: String):Any{
    val response = extra
   // Runs the load on Dispatchers.IO and returns its result to the caller's context.
   return withContext(Dispatchers.IO,LoadPartsCoroutine2(response, pathKey, productId, true,null))
}
