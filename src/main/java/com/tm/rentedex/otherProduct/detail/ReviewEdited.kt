package com.tm.rentedex.otherProduct.detail

import com.google.android.gms.internal.mlkit_code_scanner.P3_2

/** A review was edited. */
object ReviewEdited : P3_2()
