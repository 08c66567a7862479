/*
 * One checked-change listener serves several screens. kind decides how target is cast and which of
 * its fields receives the new checked state.
 */
package com.tm.rentedex.carProductPart.search

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity

class CheckedChangeListener(
    val kind: Int,
    val target: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // For kind 0, newOnly is stored before refreshResults is called, so the refresh already
        // runs with the new value.
        when (kind) {
            0 -> {
                val fragment = target as PartSearchFragment
                fragment.newOnly = isChecked
                fragment.refreshResults()
            }
            // Kinds 1 to 3 only store the flag on their form activity and trigger no refresh.
            1 -> {
                (target as CarProductFormActivity).hasDelivery = isChecked
            }
            2 -> {
                (target as OtherProductFormActivity).rulesChecked = isChecked
            }
            3 -> {
                (target as PartProductFormActivity).rulesChecked = isChecked
            }
            else -> {
                // A chip's state reaches its own listeners through the material library, which
                // keeps them to itself; nothing is forwarded here.
                target as Chip
            }
        }
    }
}
