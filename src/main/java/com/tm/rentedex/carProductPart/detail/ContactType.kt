package com.tm.rentedex.carProductPart.detail

/** How the buyer reaches the seller from the part page: the detail screens' own contact type. */
typealias ContactType = com.tm.rentedex.otherProduct.detail.ContactType
