package com.tm.rentedex.myProducts.cars.form

import com.google.android.gms.internal.mlkit_code_scanner.f3_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CarProductFormActivity.resolveCapture(capture: File) {
    // The decode runs on the IO dispatcher to keep disk work off the main thread.
    val resolved = withContext(Dispatchers.IO) { f3_2.e(this@resolveCapture, capture) }
    // The capture file is deleted whether or not decoding produced a result; a null result adds
    // nothing.
    capture.delete()
    resolved?.let { addExtraPhoto(it) }
}
