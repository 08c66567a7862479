package com.tm.rentedex.myProducts.cars.form

import android.net.Uri
import com.google.android.gms.internal.mlkit_code_scanner.f3_2
import java.io.File

/**
 * Turns the picked video [Uri] into a [File], or null.
 */
internal suspend fun CarProductFormActivity.loadVideoFile(sourceUri: Uri): java.io.File? =
    f3_2.d(this, sourceUri)
