package com.tm.rentedex.user

/**
 * Outcome of approving or rejecting a QR login for another device (approveQrLogin).
 */
interface PackageUiEvent
