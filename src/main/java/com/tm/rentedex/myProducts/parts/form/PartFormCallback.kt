/*
 * Acts as a function object whose behaviour is fixed by the index given at construction: 0 starts
 * a drag on the given view holder, 1 shows a chooser for a category option, and any other index
 * updates the activity's video progress.
 */
package com.tm.rentedex.myProducts.parts.form

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView.ViewHolder as K0_2
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.DialogActionListener
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState

class PartFormCallback(
    private val activity: PartProductFormActivity,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> activity.photoTouchHelper?.startDrag(value as K0_2)
            1 -> {
                val option = value as CategoryOptionUiState
                if (option.values.isEmpty()) return
                AlertDialog.Builder(activity)
                    .setTitle(option.name)
                    .setItems(
                        arrayOf(activity.getString(R.string.no_option)) + option.values.map {
                            it.name
                        },
                        DialogActionListener(option, 8, activity)
                    )
                    .show()
            }
            else -> {
                // Integer division halves the reported value, so 100 becomes 50 and 7 becomes 3.
                activity.videoProgress = (value as Int) / 2
                activity.updateVideoViews(false)
            }
        }
    }
}
