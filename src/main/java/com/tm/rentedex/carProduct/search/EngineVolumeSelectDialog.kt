package com.tm.rentedex.carProduct.search

/** The engine-volume picker under the name its row taps use. */
typealias EngineVolumeSelectDialog = EngineSelectionDialogFragment
