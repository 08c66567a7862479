/*
 * Holds a brand group and whether that group is shown expanded.
 */
package com.tm.rentedex.carProduct

data class Header(
    val group: CarProductBrandGroup,
    val expanded: Boolean,
) : CarProductSealedBase()
