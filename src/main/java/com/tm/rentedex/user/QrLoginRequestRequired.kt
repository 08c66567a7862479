package com.tm.rentedex.user

/** The approval request got no usable answer; it may be sent again. */
data object QrLoginRequestRequired : PackageUiEvent
