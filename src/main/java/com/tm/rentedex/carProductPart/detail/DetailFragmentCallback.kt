package com.tm.rentedex.carProductPart.detail

/** The part page's callbacks with an argument under the name its click handler uses. */
typealias DetailFragmentCallback = PartDetailCallback
