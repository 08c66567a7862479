package com.tm.rentedex.search

import android.view.View
import android.widget.EditText

/**
 * Click listener of the suggest screen: [kind] 0 closes the screen, any other kind clears the
 * query field.
 */
class SearchSuggestClickListener(
    val activity: SearchSuggestActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only kind 0 closes the screen. Any other value clears the text.
        when (kind) {
            0 -> activity.finish()
            else -> (activity.binding.queryEdit as EditText).setText(null)
        }
    }
}
