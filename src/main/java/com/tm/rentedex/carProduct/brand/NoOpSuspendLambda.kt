package com.tm.rentedex.carProduct.brand

// A suspend callback that does nothing.
val NO_OP: suspend (Map<String, *>, String) -> Unit = { _, _ -> }
