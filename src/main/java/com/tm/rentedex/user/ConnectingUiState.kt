package com.tm.rentedex.user

/** A QR login token is being requested. */
data object ConnectingUiState : UserListener
