/*
 * Applies a picker's result to one field of CarProductSearchFragment, chosen by the requestType
 * given at construction. Activity results for 5, 6 and 7 set brand, city and color, and any other
 * type sets trim. Fragment results for 0 to 4 set mileage, body, engine, transmission and drive,
 * and any other type sets year. Each accepted value is stored in the fragment's state, its row is
 * redrawn, and refreshResults is called last. A result code other than -1, a missing extra or a
 * value of the wrong type changes nothing.
 */
package com.tm.rentedex.carProduct.search

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.trim.CarTrimSelection
import com.tm.rentedex.common.city.CitySelection

class SelectionResultListener(
    private val fragment: CarProductSearchFragment,
    private val requestType: Int
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        when (requestType) {
            5 -> {
                if (activityResult.resultCode != -1) return
                val selection = activityResult.data
                    ?.getSerializableExtra("car_brand_model_selection") as? CarBrandModelSelection
                if (selection != null) {
                    // Read before brandState is replaced, so the old and new first brands can be
                    // compared.
                    val oldBrand = fragment.brandState.brands.firstOrNull()
                    fragment.brandState = selection
                    val newBrand = selection.brands.firstOrNull()
                    // A different brand or model invalidates the chosen trim.
                    if (newBrand == null ||
                        oldBrand == null ||
                        oldBrand.brandId != newBrand.brandId ||
                        oldBrand.modelIds != newBrand.modelIds
                    ) {
                        // Also reached when either selection has no first brand; a matching
                        // brandId and modelIds keeps the trim.
                        fragment.trimState = CarTrimSelection()
                    }
                    // The trim row is redrawn too, since the trim may have just been reset.
                    fragment.updateBrandRow()
                    fragment.updateTrimRow()
                    fragment.refreshResults()
                }
            }
            6 -> {
                if (activityResult.resultCode != -1) return
                val selection = activityResult.data
                    ?.getSerializableExtra("city_selection") as? CitySelection
                if (selection != null) {
                    // A selection with an empty city id is stored as a default CitySelection
                    // instead.
                    fragment.cityState = if (selection.isCityIdEmpty()) CitySelection() else selection
                    fragment.updateCityRow()
                    fragment.refreshResults()
                }
            }
            7 -> {
                if (activityResult.resultCode != -1) return
                val selection = activityResult.data
                    ?.getSerializableExtra("car_color_selection") as? ColorSelection
                if (selection != null) { fragment.colorState = selection; fragment.updateColorRow(); fragment.refreshResults() }
            }
            else -> {
                // Every request type other than 5, 6 and 7, including 0 to 4, lands here.
                if (activityResult.resultCode == -1) {
                    val selection = activityResult.data
                        ?.getSerializableExtra("car_trim_selection") as? CarTrimSelection
                    // The brand row is redrawn after the trim change, as well as the trim row.
                    if (selection != null) { fragment.trimState = selection; fragment.updateTrimRow(); fragment.updateBrandRow(); fragment.refreshResults() }
                }
            }
        }
    }

    /**
     * The key argument is not used; the bundle entry read depends only on requestType.
     */
    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (requestType) {
            0 -> {
                (bundle.getSerializable("car_mileage_selection") as? CarMileageSelection)?.let {
                    fragment.mileageState = it
                    fragment.updateMileageRow()
                    fragment.refreshResults()
                }
            }
            1 -> {
                (bundle.getSerializable("car_body_type_selection") as? CarBodyTypeSelection)?.let {
                    fragment.bodyState = it
                    fragment.updateBodyRow()
                    fragment.refreshResults()
                }
            }
            2 -> {
                (bundle.getSerializable("car_engine_selection") as? CarEngineSelection)?.let {
                    fragment.engineState = it
                    fragment.updateEngineRow()
                    fragment.refreshResults()
                }
            }
            3 -> {
                (bundle.getSerializable("car_transmission_selection") as? CarTransmissionSelection)?.let {
                    fragment.transmissionState = it
                    fragment.updateTransmissionRow()
                    fragment.refreshResults()
                }
            }
            4 -> {
                (bundle.getSerializable("car_drive_selection") as? CarDriveSelection)?.let {
                    fragment.driveState = it
                    fragment.updateDriveRow()
                    fragment.refreshResults()
                }
            }
            else -> {
                (bundle.getSerializable("car_year_selection") as? CarYearSelection)?.let {
                    fragment.yearState = it
                    fragment.updateYearRow()
                    fragment.refreshResults()
                }
            }
        }
    }
}
