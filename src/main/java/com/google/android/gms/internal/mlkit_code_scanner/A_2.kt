package com.google.android.gms.internal.mlkit_code_scanner

import com.tm.rentedex.carProduct.body.CarBodyTypeItem

/** Finds a car body type by its code. */
object A_2 {

    /**
     * The body type in [bodyTypes], or among their children, whose code is [code] (letter case
     * aside); null when none is.
     */
    @JvmStatic
    fun c(code: String, bodyTypes: List<CarBodyTypeItem>): CarBodyTypeItem? {
        for (bodyType in bodyTypes) {
            if (bodyType.code.equals(code, ignoreCase = true)) return bodyType
            c(code, bodyType.children)?.let { return it }
        }
        return null
    }
}
