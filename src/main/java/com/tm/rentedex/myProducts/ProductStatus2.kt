package com.tm.rentedex.myProducts

/** Status of one of my listings: on sale, moved to the archive, or rejected by moderation. */
enum class ProductStatus2 { ACTIVE, ARCHIVE, REJECTED }
