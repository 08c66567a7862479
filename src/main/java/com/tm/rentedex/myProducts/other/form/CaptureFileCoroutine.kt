package com.tm.rentedex.myProducts.other.form

import com.tm.rentedex.myProducts.common.form.FormMediaFiles
import java.io.File

/** IO work for [handleCapture]. */
internal fun captureFile(host: OtherProductFormActivity, capture: File): File? = FormMediaFiles.resolveCapture(host, capture)
