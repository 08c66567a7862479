package com.tm.rentedex.carProduct.search

/** The drive picker under the name its row taps (DispatchingFunction kind 15) use. */
typealias BodyTypeSelectDialog = DriveSelectionDialogFragment
