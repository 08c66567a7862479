package com.tm.rentedex.myProducts.cars.detail

import android.view.View
import com.tm.rentedex.databinding.ActivityConfirmationCodeBinding
import kotlin.jvm.internal.Ref

/**
 * Listener for the two option rows of the dialog opened from [DetailClickListener2].
 *
 *
 * choice 0 → sets isCodeSelected = true, updates UI
 * other    → sets isCodeSelected = false, updates UI
 */
class DialogChoiceClickListener(
    private val isCodeSelected: Ref.BooleanRef,
    private val viewHolder: ActivityConfirmationCodeBinding,
    private val activity: MyCarProductDetailActivity,
    private val choice: Int
) : View.OnClickListener {

    /**
     * Both branches recolour through updateTabColors with the same flag the Done button reads, so
     * the last tapped row wins.
     */
    override fun onClick(v: View) {
        when (choice) {
            0 -> {
                isCodeSelected.element = true
                MyCarProductDetailActivity.updateTabColors(
                    viewHolder,
                    activity,
                    isCodeSelected
                )
            }

            else -> {
                // Any choice other than 0 clears the flag.
                isCodeSelected.element = false
                MyCarProductDetailActivity.updateTabColors(
                    viewHolder,
                    activity,
                    isCodeSelected
                )
            }
        }
    }
}
