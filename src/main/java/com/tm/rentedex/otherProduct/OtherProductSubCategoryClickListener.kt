/*
 * Handles the buttons of the sub-category picker. Action 0 closes the screen with no result set,
 * so the caller gets RESULT_CANCELED. Any other action turns the selected ids into items. It
 * returns them as an ArrayList under "selectedSubCategories" with RESULT_OK, or shows a toast and
 * stays open when nothing matches.
 */
package com.tm.rentedex.otherProduct

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.tm.rentedex.R

class OtherProductSubCategoryClickListener(
    private val activity: OtherProductSelectSubCategoryActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                val selectedIds = activity.selectedIds
                // "0" is the id of the "all sub categories" entry
                val selected = if (selectedIds.contains("0")) {
                    // first throws NoSuchElementException if items has no entry with id "0".
                    val allItem = activity.items.first { it.id == "0" }
                    listOf(allItem)
                } else {
                    // The result keeps the order of items. Selected ids with no matching item are
                    // dropped.
                    activity.items.filter { it.id != "0" && selectedIds.contains(it.id) }
                }
                if (selected.isEmpty()) {
                    Toast.makeText(activity, R.string.other_sub_category_none_selected, Toast.LENGTH_LONG).show()
                } else {
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "selectedSubCategories",
                            ArrayList(selected),
                        ),
                    )
                    activity.finish()
                }
            }
        }
    }
}
