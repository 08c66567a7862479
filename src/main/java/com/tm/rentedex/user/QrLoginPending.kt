package com.tm.rentedex.user

/** The approval request was rate limited; the code stays valid. */
data object QrLoginPending : PackageUiEvent
