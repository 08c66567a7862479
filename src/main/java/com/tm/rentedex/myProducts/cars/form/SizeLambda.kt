package com.tm.rentedex.myProducts.cars.form

import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem

// Marks a photo item as uploading with the given progress; every [kind] does the same.
class SizeLambda(
    val size: Int,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Every kind sets progress to size, marks uploading and clears failed.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> (arg as ExtraPhotoItem).copy(progress = size, failed = false, uploading = true)
            1 -> (arg as ExtraPhotoItem).copy(progress = size, failed = false, uploading = true)
            else -> (arg as ExtraPhotoItem).copy(progress = size, failed = false, uploading = true)
        }
    }
}
