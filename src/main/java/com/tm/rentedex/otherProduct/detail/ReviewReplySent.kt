package com.tm.rentedex.otherProduct.detail

import com.google.android.gms.internal.mlkit_code_scanner.P3_2

/** The answer to a review was sent. */
object ReviewReplySent : P3_2()
