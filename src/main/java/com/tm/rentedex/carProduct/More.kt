/*
 * Wraps a CarProductBrandGroup as one case of CarProductSealedBase, compared by value.
 */
package com.tm.rentedex.carProduct

data class More(val group: CarProductBrandGroup) : CarProductSealedBase()
