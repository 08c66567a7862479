/*
 * Handles each activity result the form registers, plus window insets, branching on the kind fixed
 * at construction. Crop, picked-photo, picked-video and captured-photo results start suspending
 * work on the activity's lifecycle scope. Permission results either launch the matching camera or
 * show a denied toast. Category and city results replace the activity's selections and refresh
 * their labels. Captured-file results read the pending file field and clear it before checking the
 * outcome, so each captured file is handled at most once. Each branch casts the raw result to its
 * expected type, so a wrongly typed value throws.
 */
package com.tm.rentedex.myProducts.other.form

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageView
import com.tm.rentedex.utils.DispatchRunnable
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.otherProduct.OtherProductCategorySelection
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class OtherProductFormResultCallback(
    private val activity: OtherProductFormActivity,
    private val kind: Int,
) : ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onActivityResult(value: Any?) { when (kind) {
        // Only a crop with no error and a non-null content URI reaches onMainPhotoSelected; any
        // other crop result is dropped without notice.
        1 -> {
            val result = value as CropImageView.CropResult
            if (result.error == null) {
                result.uriContent?.let { uri -> activity.lifecycleScope.launch { activity.onMainPhotoSelected(uri) } }
            }
        }
        2 -> {
            val granted = value as Boolean
            if (granted) activity.launchCropCamera()
            else Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        }
        3 -> {
            // The picked URIs are trimmed to the free extra-photo slots. With 3 slots left and 5
            // picked, the first 3 are processed and the limit toast shows. With 0 slots left,
            // nothing is processed. An empty pick does nothing.
            if ((value as List<Uri>).isNotEmpty()) {
                val remaining = activity.remainingExtraPhotoSlots()
                if (remaining <= 0) {
                    Toast.makeText(
                        activity,
                        R.string.photo_limit_reached,
                        Toast.LENGTH_SHORT,
                    ).show()
                } else {
                    val taken = value.take(remaining)
                    if (value.size > remaining) {
                        Toast.makeText(
                            activity,
                            R.string.photo_limit_reached,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    activity.lifecycleScope.launch { activity.processAcceptedFiles(taken) }
                }
            }
        }
        4 -> {
            val granted = value as Boolean
            if (granted) activity.launchCameraForPhoto()
            else Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        }
        5 -> {
            val uri: Uri? = value as Uri?
            if (uri != null) activity.lifecycleScope.launch { activity.onVideoSelected(uri) }
        }
        6 -> {
            val granted = value as Boolean
            if (granted) activity.launchCameraForVideo()
            else Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        }
        // If the capture failed or the file is missing, the file (when there is one) is deleted
        // instead of being passed on.
        7 -> {
            val success = value as Boolean
            val file = activity.capturedVideoFile
            activity.capturedVideoFile = null
            if (success && file != null && file.exists()) {
                activity.onVideoPicked(file)
            } else {
                file?.delete()
            }
        }
        8 -> {
            val success = value as Boolean
            val file = activity.capturedPhotoFile
            activity.capturedPhotoFile = null
            // Only a successful capture whose file still exists goes to handleCaptureResult on the
            // lifecycle scope.
            if (success && file != null && file.exists()) {
                activity.lifecycleScope.launch { activity.handleCaptureResult(file) }
            }
        }
        9 -> {
            val result = value as ActivityResult
            if (result.resultCode == Activity.RESULT_OK) {
                // If the extra is missing or not an OtherProductCategorySelection, the safe cast
                // yields null and the result is ignored.
                val sel = result.data
                    ?.let {
                        it.getSerializableExtra("other_product_category_selection") as? OtherProductCategorySelection
                    }
                if (sel != null) {
                    // A blank category id resets the selection to all nulls and false. It empties
                    // the attributes and options and refreshes the label, options and price rows.
                    if (sel.isCategoryIdBlank()) {
                        // Cleared.
                        activity.selectedCategory = OtherProductCategorySelection(null, null, null, null, false)
                        activity.attributeIds = emptyMap()
                        activity.categoryOptions = emptyList()
                        activity.updateCategoryLabel()
                        activity.updateCategoryOptions()
                        activity.updatePriceRow()
                    } else {
                        // Attributes and options are dropped only when the category id or the
                        // subcategory ids differ. Reselecting the same category keeps them, and
                        // empty attributes are sent only on a change.
                        val categoryChanged =
                            activity.selectedCategory.categoryId != sel.categoryId ||
                                    activity.selectedCategory.subCategoryIds != sel.subCategoryIds
                        activity.selectedCategory = sel
                        if (categoryChanged) {
                            activity.attributeIds = emptyMap()
                            activity.categoryOptions = emptyList()
                        }
                        activity.updateCategoryLabel()
                        activity.updatePriceRow()
                        if (categoryChanged) activity.sendAttributes(emptyMap())
                    }
                }
            }
        }
        else -> {
            val result = value as ActivityResult
            if (result.resultCode == Activity.RESULT_OK) {
                val parcel = result.data
                    ?.let {
                        it.getSerializableExtra("city_selection") as? CitySelection
                    }
                if (parcel != null) {
                    // An empty city id is replaced by a selection with city id 15 and no name,
                    // subcities or label. The selection is never set to null.
                    activity.selectedCity = if (parcel.isCityIdEmpty())
                        CitySelection(
                            cityId = "15",
                            cityName = null,
                            subCityIds = null,
                            cityLabel = null,
                        )
                    else parcel
                    activity.updateCityLabel()
                }
            }
        }
    } }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Pad the root by the system bars and the form scroll by the IME bottom inset.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Top padding stays zero, so the root takes only the left, right and bottom system-bar
        // insets.
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        activity.binding.formScroll.setPadding(
            activity.binding.formScroll.paddingLeft,
            activity.binding.formScroll.paddingTop,
            activity.binding.formScroll.paddingRight,
            ime.bottom,
        )
        // Only while the IME inset is nonzero is a DispatchRunnable carrying the IME insets posted
        // to the view's queue, so it runs after this callback returns.
        if (ime.bottom > 0) {
            view.post(
                DispatchRunnable(
                    activity,
                    17,
                    ime,
                ),
            )
        }
        return insets
    }
}
