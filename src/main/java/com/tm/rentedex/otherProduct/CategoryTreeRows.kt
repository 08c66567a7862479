package com.tm.rentedex.otherProduct

/** The parent row's category. */
val Parent.category: OtherProductCategoryItem get() = item

/** The child row's parent category. */
val Child.category: OtherProductCategoryItem get() = parent

/** The child row's own (sub)category. */
val Child.subcategory: OtherProductCategoryItem get() = child
