/*
 * Searches the body-type tree depth first, checking each item and then all of its children before
 * the next sibling, so the first match in that order wins.
 */
package com.tm.rentedex.carProduct.body

import com.tm.rentedex.carProduct.body.CarBodyTypeItem

/** Finds a car body type by its code. */
object CarBodyTypeLookup {

    /**
     * The body type in [bodyTypes], or among their children, whose code is [code] (letter case
     * aside); null when none is.
     */
    @JvmStatic
    fun findByCode(code: String, bodyTypes: List<CarBodyTypeItem>): CarBodyTypeItem? {
        for (bodyType in bodyTypes) {
            if (bodyType.code.equals(code, ignoreCase = true)) return bodyType
            findByCode(code, bodyType.children)?.let { return it }
        }
        return null
    }
}
