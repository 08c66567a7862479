/*
 * Radio-group listener that shows the target EditText only while the edit_review_show button is
 * checked.
 */
package com.tm.rentedex.carProduct.detail

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import com.tm.rentedex.R

internal class VisibilityToggleListener(
    private val target: EditText,
    private val kind: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            // Any other checked id gives GONE, so the field takes no layout space. Every kind
            // value, including those above 4, yields the same result.
            0 -> target.visibility = if (checkedId == R.id.edit_review_show) View.VISIBLE else View.GONE
            1 -> target.visibility = if (checkedId == R.id.edit_review_show) View.VISIBLE else View.GONE
            2 -> target.visibility = if (checkedId == R.id.edit_review_show) View.VISIBLE else View.GONE
            3 -> target.visibility = if (checkedId == R.id.edit_review_show) View.VISIBLE else View.GONE
            4 -> target.visibility = if (checkedId == R.id.edit_review_show) View.VISIBLE else View.GONE
            else -> target.visibility = if (checkedId == R.id.edit_review_show) View.VISIBLE else View.GONE
        }
    }
}
