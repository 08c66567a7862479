package com.tm.rentedex.otherProduct.detail

import com.google.android.gms.internal.mlkit_code_scanner.P3_2

/**
 * text is nullable, so readers must handle a missing message.
 */
data class Error(val text: String?) : P3_2()
