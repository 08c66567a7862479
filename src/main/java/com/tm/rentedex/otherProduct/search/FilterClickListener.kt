/*
 * Handles clicks on the search filter rows, picking the action by the kind number. Kinds 0 and 1
 * launch the category and city pickers through the fragment's two launchers, using the current
 * state for preselection. Kinds 2 to 4 open single-choice dialogs for sort, date range and account
 * type. Each dialog's OK button goes to FilterDialogClickListener, which writes the chosen value
 * back to the view model. Kind 5 toggles the include-new checkbox, and any higher kind toggles the
 * include-photo checkbox.
 */
package com.tm.rentedex.otherProduct.search

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.SelectionClickListener
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.otherProduct.OtherProductSelectCategoryActivity
import kotlin.jvm.internal.Ref

class FilterClickListener(
    val fragment: OtherProductSearchFragment,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = fragment
        when (kind) {
            // Opens the category picker with singleSelect set to false and the current
            // subCategoryId passed as preselectedSubIds.
            0 -> fragment.firstLauncher.launch(
                Intent(
                    fragment.requireActivity(),
                    OtherProductSelectCategoryActivity::class.java
                )
                    .putExtra("singleSelect", false)
                    .putExtra(
                        "preselectedSubIds",
                        fragment.viewModel.state.value.subCategoryId
                    )
            )
            // Passes the current cityId and subCityIds so the city picker can open with them
            // preselected.
            1 -> fragment.secondLauncher.launch(
                CityHelper.createSelectCityIntent(
                    fragment.requireActivity(),
                    fragment.viewModel.state.value.cityId,
                    fragment.viewModel.state.value.subCityIds
                )
            )
            2 -> {
                val options = fragment.resources.getStringArray(R.array.product_sort_options)
                // One IntRef is given to both the item listener and the OK listener, and the OK
                // handler reads selection.element when it runs. Cancel has a null listener, so it
                // leaves the state unchanged.
                val selection = Ref.IntRef()
                // Indices 0, 1 and 2 are the same ones FilterDialogClickListener kind 2 turns back
                // into None, PriceAsc and PriceDesc, so the dialog opens on the saved sort.
                selection.element = when (OtherProductSort.fromSortAndOrder(
                    fragment.viewModel.state.value.sort,
                    fragment.viewModel.state.value.order
                )) {
                    OtherProductSort.None -> 0
                    OtherProductSort.PriceAsc -> 1
                    OtherProductSort.PriceDesc -> 2
                }
                // Dialog kind 2 here matches the sort branch of FilterDialogClickListener.
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.product_sort)
                    .setSingleChoiceItems(options, selection.element, SelectionClickListener(selection, 8))
                    .setPositiveButton(R.string.ok, FilterDialogClickListener(selection, options, fragment, 2))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            3 -> {
                val options = fragment.resources.getStringArray(R.array.product_filter_price_options)
                val selection = Ref.IntRef()
                // The preselected row is the index of the FilterOption built from the stored
                // publishedDateRange, and OK goes to dialog kind 1.
                selection.element = FilterOption.fromValue(fragment.viewModel.state.value.publishedDateRange).index
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.product_filter_price)
                    .setSingleChoiceItems(options, selection.element, SelectionClickListener(selection, 7))
                    .setPositiveButton(R.string.ok, FilterDialogClickListener(selection, options, fragment, 1))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            4 -> {
                val options = fragment.resources.getStringArray(R.array.product_filter_account_type_options)
                val selection = Ref.IntRef()
                // The preselected row is the position of the AccountTypeFilter built from
                // businessAd, and OK goes to dialog kind 0.
                selection.element = AccountTypeFilter.fromValue(fragment.viewModel.state.value.businessAd).position
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.product_filter_account_type)
                    .setSingleChoiceItems(options, selection.element, SelectionClickListener(selection, 6))
                    .setPositiveButton(R.string.ok, FilterDialogClickListener(selection, options, fragment, 0))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            // Kind 5 and above flip the checkbox instead of writing state directly. Both use
            // binding!!, so they throw if the fragment's binding is null.
            5 -> fragment.binding!!.includeNewCheckBox.isChecked =
                !fragment.binding!!.includeNewCheckBox.isChecked
            else -> fragment.binding!!.includePhotoCheckBox.isChecked =
                !fragment.binding!!.includePhotoCheckBox.isChecked
        }
    }

}
