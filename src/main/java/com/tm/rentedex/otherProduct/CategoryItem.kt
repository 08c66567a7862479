package com.tm.rentedex.otherProduct

/** A card of the other-products filter list (name, product count, picture), as its adapter names it. */
typealias CategoryItem = OtherProductFilterItem
