/*
 * Holds option items under a title and an optional code; the item list may contain null entries.
 */
package com.tm.rentedex.myProducts.common

import java.util.ArrayList

data class MyProductOptionGroup(
    val code: String?,
    val title: String,
    val items: ArrayList<MyProductOptionItem?>
)
