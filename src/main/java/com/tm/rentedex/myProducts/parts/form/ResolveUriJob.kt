package com.tm.rentedex.myProducts.parts.form

import android.net.Uri
import com.google.android.gms.internal.mlkit_code_scanner.f3_2
import java.io.File

/**
 * Returns null when the uri can't be resolved, and the picked photo is then dropped.
 */
internal suspend fun resolveUriJob(activity: PartProductFormActivity, uri: Uri): File? =
    f3_2.c(activity, uri)
