package com.tm.rentedex.otherProduct.detail

import com.google.android.gms.internal.mlkit_code_scanner.P3_2

/** No review message to show: set after a review action succeeds. */
object NoneState : P3_2()
