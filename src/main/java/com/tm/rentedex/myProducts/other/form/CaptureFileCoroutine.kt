package com.tm.rentedex.myProducts.other.form

import com.google.android.gms.internal.mlkit_code_scanner.f3_2
import java.io.File

/** IO work for [handleCapture]. */
internal fun captureFile(host: OtherProductFormActivity, capture: File): File? = f3_2.e(host, capture)
