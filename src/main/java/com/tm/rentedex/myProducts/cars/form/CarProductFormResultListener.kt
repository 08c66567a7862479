/*
 * Routes the car form's callbacks back into CarProductFormActivity. The constructor's kind decides
 * which branch of each callback runs, so one instance is made per registered callback. Activity
 * results cover permission answers, picked or captured media, crop output and the brand, color and
 * city pickers. Fragment results cover the year, body, drive, transmission and engine picks. Each
 * branch casts the result to the type its kind expects, writes the activity's selection or media
 * fields, and then calls the matching bind or update methods to refresh the screen.
 */
package com.tm.rentedex.myProducts.cars.form

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageView
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.search.CarDriveSelection
import com.tm.rentedex.carProduct.search.CarEngineSelection
import com.tm.rentedex.carProduct.search.CarTransmissionSelection
import com.tm.rentedex.carProduct.search.CarYearSelection
import com.tm.rentedex.common.city.CitySelection
import kotlinx.coroutines.launch
import com.tm.rentedex.utils.DispatchRunnable
import com.tm.rentedex.R

/** Handles the form's activity results, the selection screens' fragment results and the window insets. */
class CarProductFormResultListener(
    private val activity: CarProductFormActivity,
    private val kind: Int
) : OnApplyWindowInsetsListener, ActivityResultCallback<Any?>, FragmentResultListener {

    /**
     * The cast in each branch must match the contract registered with that kind. A result of
     * another type throws ClassCastException, so a kind must not be reused for a different
     * launcher.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kinds 1, 3 and 10 are permission answers: true starts image capture, video capture
            // or the crop flow, and false only shows a toast.
            1 -> {
                if (result as Boolean) {
                    activity.launchImageCapture()
                } else {
                    Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                // A null uri means nothing was picked, so nothing is launched; otherwise the uri
                // is resolved in a coroutine tied to the activity's lifecycle.
                val uri = result as Uri?
                if (uri != null) {
                    activity.lifecycleScope.launch { activity.resolveVideoUri(uri) }
                }
            }

            3 -> {
                if (result as Boolean) {
                    activity.launchVideoCapture()
                } else {
                    Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                }
            }

            4 -> {
                val captured = result as Boolean
                val file = activity.captureImageFile
                // The pending file is cleared before the check, so a later capture result can
                // never reuse it, whatever the outcome here.
                activity.captureImageFile = null
                if (captured && file != null && file.exists()) {
                    activity.lifecycleScope.launch { activity.resolveCapture(file) }
                } else if (file != null) {
                    // Nothing usable was captured, so the target file is dropped.
                    file.delete()
                }
            }

            5 -> {
                val captured = result as Boolean
                val file = activity.captureVideoFile
                activity.captureVideoFile = null
                // Only a true result with an existing file is passed on; in every other case the
                // field has still been cleared.
                if (captured && file != null && file.exists()) {
                    activity.onVideoPicked(file)
                }
            }

            6 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val selection = activityResult.data
                        ?.getSerializableExtra("car_brand_model_selection") as? CarBrandModelSelection
                    if (selection != null) {
                        // Only applied when the first picked brand has exactly one model.
                        val brand = selection.brands.firstOrNull()
                        // For example, a selection whose first brand lists one model id is
                        // applied, while one with two ids, or with no brands at all, leaves every
                        // field untouched.
                        if (brand != null && brand.modelIds.size == 1) {
                            activity.selectedBrandModel = selection
                            // A new brand clears the year and the loaded options.
                            activity.selectedYear = null
                            // Year, trim and the loaded options all depend on the brand, so the
                            // pending specs job is cancelled and its loading flag and results are
                            // reset before the views are rebound.
                            activity.specsJob?.cancel()
                            activity.specsJob = null
                            activity.isSpecsLoading = false
                            activity.availableOptions = emptyList()
                            activity.selectedTrim = null
                            activity.bindBrand()
                            activity.bindYear()
                            activity.bindTrim()
                            // Colors are reloaded for the new brand here, but in this listener
                            // loadSpecsForBrand is called only from the year branch, after a year
                            // is picked.
                            activity.loadColorsForBrand()
                            activity.updateDriveSelection()
                            activity.updateTransmissionSelection()
                            activity.updateEngineSelection()
                        }
                    }
                }
            }

            7 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val selection = activityResult.data?.getSerializableExtra("car_color_selection") as? ColorSelection
                    if (selection != null) {
                        activity.selectedColor = selection
                        activity.bindColor()
                    }
                }
            }

            8 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val city = activityResult.data?.getSerializableExtra("city_selection") as? CitySelection
                    if (city != null) {
                        // A city whose id is empty is stored as a new default CitySelection
                        // instead of the returned object.
                        activity.selectedCity = if (city.isCityIdEmpty()) CitySelection() else city
                        activity.bindCity()
                    }
                }
            }

            9 -> {
                // A crop with an error or without a content uri is ignored; a good one is saved as
                // the main photo in a lifecycle coroutine.
                val cropResult = result as CropImageView.CropResult
                if (cropResult.error == null) {
                    val uri = cropResult.uriContent
                    if (uri != null) {
                        activity.lifecycleScope.launch { activity.MainPhotoSaver(uri) }
                    }
                }
            }

            10 -> {
                if (result as Boolean) {
                    activity.launchImageCrop()
                } else {
                    Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val uris = result as List<Uri>
                if (uris.isNotEmpty()) {
                    // Example: with 3 free slots and 5 picked uris, the first 3 are kept and the
                    // limit toast shows, then those 3 are resolved to files on the IO dispatcher
                    // and added. With 0 slots, only the toast shows and nothing is added.
                    val slots = activity.remainingExtraPhotoSlots()

                    if (slots <= 0) {
                        Toast.makeText(activity, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show()
                    } else {
                        // Only as many photos as there are free slots are taken.
                        val accepted = uris.take(slots)
                        if (uris.size > slots) {
                            Toast.makeText(activity, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show()
                        }
                        activity.lifecycleScope.launch { addAcceptedFiles(accepted, activity) }
                    }
                }
            }
        }
    }

    /**
     * Kinds 12 to 15 handle year, body, drive and transmission, and any other kind is treated as
     * the engine picker. The bundle key, not requestKey, decides what is read, and a missing or
     * wrongly typed value leaves the form as it is.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            12 -> {
                val selection = result.getSerializable("car_year_selection") as? CarYearSelection
                if (selection != null) {
                    // A range clears the year; only a single year is kept.
                    val year = selection.takeIf { it.isSingleYear() }?.yearStart
                    // Comparing with the current year makes picking the same year again a no-op,
                    // so loaded specs and the chosen trim survive. For example, current 2015 and a
                    // new single 2015 pick change nothing, while a range turns 2015 into null and
                    // resets everything below.
                    if (activity.selectedYear != year) {
                        activity.selectedYear = year
                        activity.specsJob?.cancel()
                        activity.specsJob = null
                        activity.isSpecsLoading = false
                        activity.availableOptions = emptyList()
                        activity.selectedTrim = null
                        activity.bindYear()
                        activity.bindTrim()
                        activity.updateDriveSelection()
                        activity.updateTransmissionSelection()
                        activity.updateEngineSelection()
                        // Specs are requested last, after the old options and trim were cleared
                        // and the dependent views rebound.
                        activity.loadSpecsForBrand()
                    }
                }
            }

            13 -> {
                val body = result.getSerializable("car_body_type_selection") as? CarBodyTypeSelection
                if (body != null) {
                    activity.selectedBody = body
                    activity.bindBodyType()
                }
            }

            14 -> {
                val drive = result.getSerializable("car_drive_selection") as? CarDriveSelection
                if (drive != null) {
                    activity.selectedDrive = drive
                    activity.bindDrive()
                }
            }

            15 -> {
                val transmission = result.getSerializable("car_transmission_selection") as? CarTransmissionSelection
                if (transmission != null) {
                    activity.selectedTransmission = transmission
                    activity.bindTransmission()
                }
            }

            else -> {
                val engine = result.getSerializable("car_engine_selection") as? CarEngineSelection
                if (engine != null) {
                    activity.selectedEngine = engine
                    activity.bindEngine()
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        // The root takes the system bar insets on the left, right and bottom, but none at the top.
        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        // The form content makes room for the keyboard at its bottom.
        val content = activity.binding.contentView
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, ime.bottom)
        // The extra step is queued on the view only while the keyboard is open, so it runs after
        // the current insets pass rather than inside it.
        if (ime.bottom > 0) {
            v.post(DispatchRunnable(activity, 13, ime))
        }
        // The insets are returned as received, so child views still get them.
        return insets
    }
}
