/*
 * Routes every activity result and window-insets event for the part product form back into
 * PartProductFormActivity, with one instance created per launcher and the `kind` fixed at
 * construction choosing which branch handles the incoming value. Permission results start the
 * matching capture or cropper flow, or show a toast on denial. Picked, captured or cropped media
 * is handed to suspend jobs launched in the activity's lifecycleScope. Picker results update the
 * activity's brand/model, category or city state and then call its bind methods to refresh the
 * views. The insets listener pads the root view and the scroll view for system bars and the
 * keyboard.
 */
package com.tm.rentedex.myProducts.parts.form

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageView.CropResult
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProductPart.search.PartCategoryPick
import com.tm.rentedex.common.city.CitySelection
import kotlinx.coroutines.launch
import util.IntentExtrasCompat

// Shared callback for the form's activity result launchers and insets; `kind` selects the handler.
class PartProductFormCallback(
    @JvmField val activity: PartProductFormActivity,
    @JvmField val kind: Int,
) : ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {
    /**
     * The `kind` value decides how `value` is cast, so each instance must only be registered with
     * a launcher whose result type matches that branch; a mismatch throws a ClassCastException
     * here.
     */
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                val granted = value as Boolean
                if (granted) {
                    activity.launchImageCropper()
                } else {
                    Toast.makeText(activity, R.string.my_products_full_menu_photo_permission_denied, Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val list = value as List<Uri?>
                if (list.isNotEmpty()) {
                    // Limits the batch to the free photo slots, e.g. with 2 slots left and 4 Uris
                    // picked, the first 2 non-null Uris are kept and the limit toast is shown.
                    val remainingSlots = activity.getRemainingPhotoSlots()
                    if (remainingSlots <= 0) {
                        Toast.makeText(activity, R.string.part_product_form_max_6, Toast.LENGTH_SHORT).show()
                    } else {
                        val allowed = list.filterNotNull().take(remainingSlots)
                        if (list.size > remainingSlots) {
                            Toast.makeText(activity, R.string.part_product_form_max_6, Toast.LENGTH_SHORT).show()
                        }
                        // The save runs in lifecycleScope, so it is cancelled if the activity is
                        // destroyed before it finishes.
                        activity.lifecycleScope.launch {
                            saveAcceptedFilesJob(activity, allowed)
                        }
                    }
                }
            }
            2 -> {
                val granted = value as Boolean
                if (granted) {
                    activity.launchPhotoCapture()
                } else {
                    Toast.makeText(activity, R.string.my_products_full_menu_photo_permission_denied, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                // A null Uri means nothing was chosen, and the form is left unchanged.
                val uri = value as Uri?
                if (uri != null) {
                    activity.lifecycleScope.launch {
                        activity.importUriSuspend(uri)
                    }
                }
            }
            4 -> {
                val granted = value as Boolean
                if (granted) {
                    activity.launchVideoCapture()
                } else {
                    Toast.makeText(activity, R.string.my_products_full_menu_photo_permission_denied, Toast.LENGTH_SHORT).show()
                }
            }
            6 -> {
                val success = value as Boolean
                val videoFile = activity.captureVideoFile
                // The pending file reference is cleared before it is checked, so a later result
                // cannot act on the same file again; a failed or missing capture has its file
                // deleted.
                activity.captureVideoFile = null
                if (success && videoFile != null && videoFile.exists()) {
                    activity.onVideoCaptured(videoFile)
                } else {
                    videoFile?.delete()
                }
            }
            7 -> {
                val success = value as Boolean
                val imageFile = activity.captureImageFile
                // As with video, the pending image reference is cleared first, and only an
                // existing file from a successful capture is saved.
                activity.captureImageFile = null
                if (success && imageFile != null && imageFile.exists()) {
                    activity.lifecycleScope.launch {
                        captureAndSaveJob(activity, imageFile)
                    }
                }
            }
            8 -> {
                val result = value as ActivityResult
                // Cancelled pickers leave the form unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val selection = result.data?.getSerializableExtra("car_brand_model_selection") as? CarBrandModelSelection
                    if (selection != null) {
                        val brand = selection.brands.firstOrNull()
                        // The selection is applied only when its first brand has exactly one model
                        // id; any other selection is ignored and the previous one stays.
                        if (brand != null && brand.modelIds.size == 1) {
                            activity.brandModelSelection = selection
                            activity.bindBrandModel()
                        }
                    }
                }
            }
            9 -> {
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val pick = if (data != null) {
                        // On API 33 and above the pick is read through IntentExtrasCompat; older
                        // versions cast the result of getSerializableExtra instead.
                        if (Build.VERSION.SDK_INT >= 33) {
                            IntentExtrasCompat.readPartCategoryPick(data) as PartCategoryPick?
                        } else {
                            data.getSerializableExtra("part_category_pick") as? PartCategoryPick
                        }
                    } else {
                        null
                    }
                    if (pick != null) {
                        // An unset pick is replaced by an all-null PartCategoryPick, so clearing
                        // the category stores a uniform empty value.
                        val resolved = if (pick.isUnset()) PartCategoryPick(null, null, null, null) else pick
                        // An unset pick never counts as the same category. If the current id and
                        // typeId both equal the new ones, the stored options and attribute ids are
                        // kept and only the name is rebound.
                        val sameCategory = !resolved.isUnset() &&
                                activity.selectedCategory.id == resolved.id &&
                                activity.selectedCategory.typeId == resolved.typeId
                        activity.selectedCategory = resolved
                        val emptyMap = emptyMap<String, String>()
                        if (!sameCategory) {
                            activity.categoryOptions = emptyList()
                            activity.attributeIds = emptyMap
                        }
                        activity.bindCategoryName()
                        // On a real change, clearing the category refreshes the category options,
                        // while choosing a new one saves the product with an empty attribute map.
                        if (!sameCategory) {
                            if (activity.selectedCategory.isUnset()) {
                                activity.updateCategoryOptions()
                            } else {
                                activity.saveProduct(emptyMap)
                            }
                        }
                    }
                }
            }
            10 -> {
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val selection = result.data?.getSerializableExtra("city_selection") as? CitySelection
                    if (selection != null) {
                        // A selection with an empty city id is stored as a default CitySelection.
                        activity.selectedCity = if (selection.isCityIdEmpty()) CitySelection() else selection
                        activity.bindCityName()
                    }
                }
            }
            else -> {
                // Any kind not listed above reaches this branch and is treated as a crop result.
                val result = value as CropResult
                // Proceeds only when there is no error and the cropped image has a Uri.
                if (result.error == null) {
                    val croppedUri = result.uriContent
                    if (croppedUri != null) {
                        activity.lifecycleScope.launch {
                            applyPickedPhotoJob(activity, croppedUri)
                        }
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 7: system bars, 8: IME
        val systemBars = insets.getInsets(7)
        val imeInsets = insets.getInsets(8)
        // The root view takes the system-bar insets on the left, right and bottom, with top
        // padding set to 0.
        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        val nestedScrollView = activity.binding.mainScroll
        val paddingLeft = nestedScrollView.paddingLeft
        val paddingTop = activity.binding.mainScroll.paddingTop
        val paddingRight = activity.binding.mainScroll.paddingRight
        val imeBottom = imeInsets.bottom
        // Keeps the scroll view's own left, top and right padding and sets its bottom padding to
        // the keyboard height, so the content can scroll above the keyboard.
        nestedScrollView.setPadding(paddingLeft, paddingTop, paddingRight, imeBottom)
        if (imeBottom > 0) {
            // Posted so that the scroll runs after layout has applied the new padding; scrolling
            // by the first child's height moves the view to its bottom.
            v.post {
                activity.binding.mainScroll.scrollTo(0, activity.binding.mainScroll.getChildAt(0).height)
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
