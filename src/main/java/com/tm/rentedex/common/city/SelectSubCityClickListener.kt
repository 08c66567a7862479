/*
 * Handles the sub-city screen's buttons by action code: 0 closes without a result, any other value
 * returns the picked cities.
 */
package com.tm.rentedex.common.city

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.tm.rentedex.R

class SelectSubCityClickListener(val activity: SelectSubCityActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                val initialIndex = SelectSubCityActivity.INITIAL_INDEX
                activity.finish()
            }
            else -> {
                val selectedIds = activity.selectedIds
                val includesAll = selectedIds.contains("0")
                val sourceList = activity.cities
                val resultList = if (includesAll) {
                    // With "0" picked only that city is returned; first throws if the source list
                    // lacks it.
                    listOf(sourceList.first { it.id == "0" })
                } else {
                    // Otherwise "0" is excluded and order follows the source list, not the order
                    // of picking.
                    sourceList.filter { it.id != "0" && selectedIds.contains(it.id) }
                }
                if (resultList.isEmpty()) {
                    // An empty pick keeps the screen open and shows a toast instead of returning.
                    Toast.makeText(activity, R.string.ad_atLeastOneCity, Toast.LENGTH_LONG).show()
                } else {
                    // The list is copied into an ArrayList for the extra.
                    activity.setResult(Activity.RESULT_OK,
                        Intent().putExtra("selectedSubCities", ArrayList(resultList)))
                    activity.finish()
                }
            }
        }
    }
}
