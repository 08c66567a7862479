/*
 * Dispatches one argument according to the kind fixed at construction. Kind 0 starts a drag of the
 * given view holder on the activity's extra-photo touch helper. Kind 1 opens a list dialog of the
 * option's values. Every other kind stores a progress value and redraws the video UI without
 * animation. Each branch casts the argument to its expected type, so a mismatched value throws
 * ClassCastException.
 */
package com.tm.rentedex.myProducts.other.form

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.carProduct.DialogActionListener
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.R

class OtherProductFormConsumer(
    private val activity: OtherProductFormActivity,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? { return when (kind) {
        0 -> {
            val holder = value as RecyclerView.ViewHolder
            activity.extraPhotoTouchHelper.startDrag(holder)
            Unit
        }
        1 -> {
            val displayOption = value as CategoryOptionUiState
            // An option with no values shows no dialog at all.
            if (displayOption.values.isNotEmpty()) {
                    // Index 0 is an extra entry placed ahead of the option values.
                    val labels = arrayOf<CharSequence>(activity.getString(R.string.not_selected)) +
                        displayOption.values.map { it.name }
                    AlertDialog.Builder(activity)
                        .setTitle(displayOption.name)
                        .setItems(labels, DialogActionListener(displayOption, 6, activity))
                        .show()
                }
            Unit
        }
        else -> {
            val percent = value as Int
            // Integer division halves the reported value, so 80 becomes 40 and 99 becomes 49.
            activity.videoUploadProgress =
                percent / 2
            activity.updateVideoUi(animated = false)
            Unit
        }
    } }
}
