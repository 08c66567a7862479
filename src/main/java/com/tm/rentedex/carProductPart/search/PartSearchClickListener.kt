/*
 * One click listener per filter control of the part search fragment, with kind choosing the
 * action. Kinds 0 to 2 open picker screens through the fragment's result launchers, and kind 3
 * toggles the checkbox. Kind 4 and every other value open single-choice dialogs, where the chosen
 * row is kept in a Ref.IntRef.
 */
package com.tm.rentedex.carProductPart.search

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.checkbox.MaterialCheckBox
import com.tm.rentedex.carProduct.SelectionClickListener
import com.tm.rentedex.common.city.CityHelper
import kotlin.jvm.internal.Ref
import com.tm.rentedex.otherProduct.search.AccountTypeFilter
import app.util.AppHelpers
import com.tm.rentedex.otherProduct.search.FilterOption
import com.tm.rentedex.R

class PartSearchClickListener(
    val fragment: PartSearchFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The fragment's partNumber is sent as the preselectedTypeIds extra.
                val intent = Intent(fragment.requireActivity(), PartSelectCategoryActivity::class.java)
                    .putExtra("preselectedTypeIds", fragment.partNumber)
                // The category screen reports back through modelLauncher, so its result callback
                // is where that result is handled.
                fragment.modelLauncher.launch(intent)
            }
            1 -> {
                fragment.brandLauncher.launch(AppHelpers.createCarBrandSelectIntent(fragment.requireActivity(), fragment.brandSelection, null))
            }
            2 -> {
                // The current cityId and subCityIds are passed to the picker along with the
                // intent.
                fragment.locationLauncher.launch(CityHelper.createSelectCityIntent(fragment.requireActivity(), fragment.location.cityId, fragment.location.subCityIds))
            }
            // Changing isChecked notifies the checkbox's own checked-change listener if one is
            // set. Any state update therefore happens there, not here.
            3 -> {
                (fragment.binding!!.checkBox as MaterialCheckBox).isChecked =
                    !(fragment.binding!!.checkBox as MaterialCheckBox).isChecked
            }
            4 -> {
                val items = fragment.resources.getStringArray(R.array.published_date_range_options)
                // The same IntRef goes to both the row listener and the OK listener. Whatever one
                // writes into it is what the other reads.
                val checked = Ref.IntRef()
                // The preselected row is the index of FilterOption for the fragment's current trim
                // value.
                checked.element = FilterOption.fromValue(fragment.trim).index
                AlertDialog.Builder(fragment.requireContext()).apply {
                    setTitle(R.string.part_search_date_title)
                    setSingleChoiceItems(items, checked.element, SelectionClickListener(checked, 4))
                    setPositiveButton(R.string.ok, SearchFilterClickListener(checked, fragment, items, 1))
                    // Cancel has no listener, so it only closes the dialog.
                    setNegativeButton(R.string.cancel, null)
                    show()
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here. It works like kind 4 but with seller-type
                // options: the start row is the AccountTypeFilter position of drivetrain, and the
                // listener tags are 3 and 0.
                val items2 = fragment.resources.getStringArray(R.array.ad_type_options)
                val checked2 = Ref.IntRef()
                checked2.element = AccountTypeFilter.fromValue(fragment.drivetrain).position
                AlertDialog.Builder(fragment.requireContext()).apply {
                    setTitle(R.string.part_search_seller_title)
                    setSingleChoiceItems(items2, checked2.element, SelectionClickListener(checked2, 3))
                    setPositiveButton(R.string.ok, SearchFilterClickListener(checked2, fragment, items2, 0))
                    setNegativeButton(R.string.cancel, null)
                    show()
                }
            }
        }
    }
}
