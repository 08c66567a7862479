/*
 * Pairs one filter item with its brand group and its position within a block.
 */
package com.tm.rentedex.carProduct

data class Brand(
    val group: CarProductBrandGroup,
    val item: CarProductFilterItem,
    val indexInBlock: Int,
    val blockSize: Int,
) : CarProductSealedBase()
