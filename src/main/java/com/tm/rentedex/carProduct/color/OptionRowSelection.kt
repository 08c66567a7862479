/*
 * Sets every affected view on each call, in both branches, so a recycled row never keeps the
 * colour, check visibility or box image of the option it showed before.
 */
package com.tm.rentedex.carProduct.color

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tm.rentedex.R

/**
 * The app's option-row helper: shows whether a row of a picker list is
 * selected. A picked row gets the accent text colour and a check. In multi-select lists every row
 * shows its check box, ticked or not; in single-select lists only the picked row shows a check.
 * The second image (the option's own picture) is not used by these rows and stays hidden.
 */
object OptionRowSelection {
    @JvmStatic
    fun show(label: TextView, check: ImageView, image: ImageView, selected: Boolean, multiSelect: Boolean) {
        val context = label.context
        // Colours are resolved through the label's own context, so they follow that context's
        // theme.
        label.setTextColor(ContextCompat.getColor(context, if (selected) R.color.primary_red else R.color.gray_700))
        image.visibility = View.GONE
        if (multiSelect) {
            check.visibility = View.VISIBLE
            check.setImageResource(if (selected) R.drawable.sharp_check_box_24 else R.drawable.baseline_check_box_outline_blank_24)
        } else {
            check.visibility = if (selected) View.VISIBLE else View.GONE
            // The filled box is set even while the check is hidden, so a later selection only has
            // to change visibility.
            check.setImageResource(R.drawable.sharp_check_box_24)
        }
    }
}
