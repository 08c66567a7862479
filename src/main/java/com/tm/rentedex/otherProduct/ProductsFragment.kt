package com.tm.rentedex.otherProduct

/** The browse page of other products under the name its helpers use. */
typealias ProductsFragment = OtherProductFragment3
