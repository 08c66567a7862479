package com.tm.rentedex.myProducts.parts.form

import com.google.android.gms.internal.mlkit_code_scanner.f3_2
import java.io.File

/**
 * Returns null when the capture yields no file, and callers then add nothing.
 */
internal suspend fun capturePhotoJob(activity: PartProductFormActivity, capture: File): File? =
    f3_2.e(activity, capture)
