/*
 * Stores a checkbox's new state in one of three flags on the fragment, picked by filterIndex, then
 * refreshes the results.
 */
package com.tm.rentedex.carProduct.search

import android.widget.CompoundButton

class FilterCheckListener(
    private val fragment: CarProductSearchFragment,
    private val filterIndex: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any filterIndex other than 0 or 1, negative ones included, sets flagThree.
        when (filterIndex) {
            0 -> { fragment.flagOne = isChecked; fragment.refreshResults() }
            1 -> { fragment.flagTwo = isChecked; fragment.refreshResults() }
            else -> { fragment.flagThree = isChecked; fragment.refreshResults() }
        }
    }
}
