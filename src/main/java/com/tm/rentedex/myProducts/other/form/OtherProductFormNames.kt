package com.tm.rentedex.myProducts.other.form

import com.tm.rentedex.otherProduct.OtherProductCategorySelection

/** The sub-category whose options the form loads (the first of the chosen ones). */
val OtherProductCategorySelection.section: String?
    get() = subCategoryIds?.split(",")?.map { it.trim() }?.firstOrNull { it.isNotEmpty() && it != "0" }
