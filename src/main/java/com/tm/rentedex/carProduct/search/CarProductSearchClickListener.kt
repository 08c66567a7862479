/*
 * Handles clicks on the car search filter views and reads and writes CarProductSearchFragment's
 * state directly. Each instance serves one action, chosen by clickId. Most actions either toggle a
 * checkbox, open a dialog seeded with the fragment's current selection, or start a selection
 * screen through one of the fragment's launchers. The two group toggles instead change the
 * fragment's group and body state and then refresh its buttons, body row and results in that
 * order.
 */
package com.tm.rentedex.carProduct.search

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectActivity
import com.tm.rentedex.carProduct.color.CarColorSelectActivity
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.trim.CarTrimSelectActivity
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.otherProduct.search.AccountTypeFilter
import com.tm.rentedex.otherProduct.search.FilterOption
import kotlin.jvm.internal.Ref

/**
 * Click handler for the car search filter views; [clickId] selects the action.
 */
class CarProductSearchClickListener(
    private val fragment: CarProductSearchFragment,
    private val clickId: Int
) : View.OnClickListener {

    /**
     * clickId is fixed per instance, so the branch is known at construction and the clicked view
     * is never read.
     */
    override fun onClick(view: View) {
        // Any clickId outside 0..15, negatives included, falls to else and toggles the subscribe
        // checkbox.
        when (clickId) {
            // toggle newsletter checkbox
            0 -> fragment.binding.newsletterCheckBox.isChecked = !fragment.binding.newsletterCheckBox.isChecked

            // toggle confirm checkbox
            1 -> fragment.binding.confirmCheckBox.isChecked = !fragment.binding.confirmCheckBox.isChecked

            // engine filter dialog
            2 -> {
                val items = fragment.r().getStringArray(R.array.engine_filter_options)
                // The boxed index is shared by the single-choice callback and the OK listener, so
                // OK sees the last tapped row even after onClick has returned.
                val checked = Ref.IntRef()
                // Preselects the row whose index FilterOption.toTimeRange derives from the
                // fragment's engineText.
                checked.element = FilterOption.toTimeRange(fragment.engineText).index
                AlertDialog.Builder(fragment.V()).apply {
                    setTitle(R.string.engine)
                    setSingleChoiceItems(
                        items,
                        checked.element,
                        object : android.content.DialogInterface.OnClickListener {
                            override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
                                // Only records the tapped row; nothing is applied before OK, and
                                // Cancel has no listener, so cancelling leaves the fragment
                                // unchanged.
                                checked.element = which
                            }
                        }
                    )
                    // The last argument is 1 here and 0 in the model year dialog; apart from the
                    // items, it is the only difference between the two OK listeners.
                    setPositiveButton(R.string.ok, FilterOptionClickListener(checked, fragment, items, 1))
                    setNegativeButton(R.string.cancel, null)
                }.show()
            }

            // model year filter dialog
            3 -> {
                val items = fragment.r().getStringArray(R.array.exemption_options)
                val checked = Ref.IntRef()
                // Same pattern as the engine dialog, but the preselected index comes from
                // AccountTypeFilter.parseFilter applied to yearText, and the options come from
                // exemption_options.
                checked.element = AccountTypeFilter.parseFilter(fragment.yearText).index
                AlertDialog.Builder(fragment.V()).apply {
                    setTitle(R.string.model_year)
                    setSingleChoiceItems(
                        items,
                        checked.element,
                        object : android.content.DialogInterface.OnClickListener {
                            override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
                                checked.element = which
                            }
                        }
                    )
                    setPositiveButton(R.string.ok, FilterOptionClickListener(checked, fragment, items, 0))
                    setNegativeButton(R.string.cancel, null)
                }.show()
            }

            // year picker
            4 -> {
                val yearSelection = fragment.mileageState
                val picker = YearPickerDialogFragment().apply {
                    // The keys initial_selection and single_select are shared by the year, engine,
                    // transmission and drive pickers, and the mileage dialog passes only
                    // initial_selection.
                    Z(bundleOf("initial_selection" to yearSelection, "single_select" to false))
                }
                picker.i0(fragment.l(), "CarProductSearchYearDialog")
            }

            // body type dialog
            5 -> BodyTypeSelectDialog.newInstance(fragment.bodyState, false, group = fragment.selectedGroup)
                .i0(fragment.l(), "CarProductSearchBodyTypeDialog")

            // color select screen
            6 -> {
                val selection = fragment.colorSelection
                val intent = Intent(fragment.T(), CarColorSelectActivity::class.java)
                intent.putExtra("single_select", false)
                // A null colorSelection is replaced by an empty ColorSelection, so the color
                // screen always receives this extra.
                intent.putExtra("car_color_selection", selection ?: ColorSelection(emptyList(), emptyList()))
                fragment.colorLauncher.a(intent)
            }

            // engine dialog
            7 -> {
                val selection = fragment.driveState
                val dialog = EngineSelectionDialogFragment().apply {
                    Z(bundleOf("initial_selection" to selection, "single_select" to false))
                }
                dialog.i0(fragment.l(), "CarProductSearchEngineDialog")
            }

            // transmission dialog
            8 -> {
                val selection = fragment.transmissionState
                val dialog = TransmissionFilterDialog().apply {
                    Z(bundleOf("initial_selection" to selection, "single_select" to false))
                }
                dialog.i0(fragment.l(), "CarProductSearchTransmissionDialog")
            }

            // drive dialog
            9 -> {
                val selection = fragment.fuelState
                val dialog = DriveSelectionDialogFragment().apply {
                    Z(bundleOf("initial_selection" to selection, "single_select" to false))
                }
                dialog.i0(fragment.l(), "CarProductSearchDriveDialog")
            }

            // trim selection, only when exactly one model is selected
            10 -> {
                // Each entry carries a brandId and its modelIds. For example, one entry for brand
                // A with models 1 and 2 opens the trim screen for A with [1, 2], while two entries
                // show choose_only_one_model and open nothing.
                val models = fragment.brandState.brands
                when {
                    models.isEmpty() -> Toast.makeText(fragment.V(), R.string.error_type_filter, Toast.LENGTH_SHORT).show()
                    models.size > 1 -> Toast.makeText(fragment.V(), R.string.choose_only_one_model, Toast.LENGTH_SHORT).show()
                    else -> {
                        val selected = models.first()
                        fragment.engineLauncher.a(
                            CarTrimSelectActivity.createIntent(host = fragment.T(), brandId = selected.brandId, modelIds = selected.modelIds, selection = fragment.trimState)
                        )
                    }
                }
            }

            // mileage dialog
            11 -> {
                // Opens the mileage dialog only while F returns null for this tag; no other branch
                // has this check.
                if (fragment.l().F("CarProductSearchMileageDialog") == null) {
                    val selection = fragment.engineState
                    val dialog = MileageFilterDialog().apply { Z(bundleOf("initial_selection" to selection)) }
                    dialog.i0(fragment.l(), "CarProductSearchMileageDialog")
                }
            }

            // toggle TRANSPORT_GROUP
            12 -> {
                // The nullable equals is false for null, so tapping the active group clears it and
                // tapping from none or from trucks selects transport; for example, TRUCK_GROUP
                // becomes TRANSPORT_GROUP.
                fragment.selectedGroup = if (fragment.selectedGroup.equals("TRANSPORT_GROUP")) null else "TRANSPORT_GROUP"
                // bodyState is reset from bodyTypeOptions() before the buttons, body row and
                // results are refreshed, so those refreshes run after both group and body state
                // have changed.
                fragment.bodyState = fragment.bodyTypeOptions()
                fragment.updateGroupButtons()
                fragment.updateBodyRow()
                fragment.refreshResults()
            }

            // toggle TRUCK_GROUP
            13 -> {
                // Mirrors the transport toggle; selectedGroup holds a single value, so the two
                // groups exclude each other.
                fragment.selectedGroup = if (fragment.selectedGroup.equals("TRUCK_GROUP")) null else "TRUCK_GROUP"
                fragment.bodyState = fragment.bodyTypeOptions()
                fragment.updateGroupButtons()
                fragment.updateBodyRow()
                fragment.refreshResults()
            }

            // brand/model select screen
            14 -> {
                // Seeds the brand and model screen with the current brandState and selectedGroup.
                val intent = CarBrandModelSelectActivity.createIntent(fragment.T(), fragment.brandState, fragment.selectedGroup)
                fragment.yearLauncher.a(intent)
            }

            // city select screen
            15 -> {
                // Seeds the city screen with the current city id and name.
                val intent = CityHelper.createSelectCityIntent(fragment.T(), fragment.cityState.cityId, fragment.cityState.cityName)
                fragment.mileageLauncher.a(intent)
            }

            // toggle subscribe checkbox
            else -> fragment.binding.subscribeCheckBox.isChecked = !fragment.binding.subscribeCheckBox.isChecked
        }
    }
}
