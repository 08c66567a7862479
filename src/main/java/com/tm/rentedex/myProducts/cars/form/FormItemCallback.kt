package com.tm.rentedex.myProducts.cars.form

import androidx.recyclerview.widget.RecyclerView

/** Callback for the extra photo drag handle and the video progress updates. */
class FormItemCallback(
    private val activity: CarProductFormActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.extraPhotosTouchHelper?.startDrag(value as RecyclerView.ViewHolder)
            else -> {
                // The value is halved with integer division: 80 gives 40, and 81 also gives 40.
                activity.videoUploadProgress = (value as Int) / 2
                activity.bindVideoSection(false)
            }
        }
    }
}
