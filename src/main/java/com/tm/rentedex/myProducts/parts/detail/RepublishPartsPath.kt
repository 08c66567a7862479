package com.tm.rentedex.myProducts.parts.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PartDetailFragment.RepublishPartsPath():Any{
    val response = extra
   // This is the same IO call as LoadPartsByPath, but with a fixed path key and the flag false.
   return  withContext(Dispatchers.IO,LoadPartsCoroutine2(response, "path.part_republish", productId, false,null))
}
