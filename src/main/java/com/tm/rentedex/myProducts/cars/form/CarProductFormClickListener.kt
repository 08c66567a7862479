/*
 * Routes clicks on the car listing form to pickers, dialogs, upload controls and submission, with
 * each listener instance bound to one control by an integer action code. Most branches read the
 * current selection from the activity and pass it either to a picker activity, through one of the
 * activity's result launchers, or to a dialog fragment, through its arguments Bundle. The submit
 * branch copies the form into a CarFormSnapshot and runs CarProductFormChecks on it. Only a Ready
 * outcome opens the confirmation dialog, whose confirm button receives the checked parameters. A
 * String extension at the end rewrites typed text into VIN form by dropping separators,
 * upper-casing and mapping look-alike characters.
 */
package com.tm.rentedex.myProducts.cars.form

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import databinding.DialogMyCarConfirmBinding
import androidx.core.os.bundleOf
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.ClickActionHandler
import com.tm.rentedex.carProduct.SelectionClickListener
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectActivity
import com.tm.rentedex.carProduct.color.CarColorSelectActivity
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.search.DriveSelectionDialogFragment
import com.tm.rentedex.carProduct.search.EngineSelectionDialogFragment
import com.tm.rentedex.carProduct.search.TransmissionFilterDialog
import com.tm.rentedex.carProductPart.search.SearchOptionClickListener
import com.tm.rentedex.common.LookalikeCharacters
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.common.city.SelectCityActivity
import com.tm.rentedex.common.listingReport.DismissClickListener
import dialogs.AlertDialogBuilder
import app.util.AppHelpers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import language.AppLanguage

/**
 * Each instance serves one control, chosen by the fixed action code. Any code not listed falls
 * through to activity.loadProduct().
 */
class CarProductFormClickListener(@JvmField val activity: CarProductFormActivity, @JvmField val action: Int) : View.OnClickListener {

    /**
     * The clicked view is ignored; only the action code picks the branch, so one class can be
     * attached to many controls.
     */
    override fun onClick(view: View) {
        when (action) {
            // Close the form
            0 -> activity.finish()

            // Brand selector
            1 -> {
                // An empty brand selection is sent as null, so the picker opens with nothing
                // preselected; bodyTypeGroup is put as an explicit null String extra.
                val b = activity.selectedBrandModel.takeUnless { it.hasNoBrands() }
                activity.brandPickerLauncher.launch(
                    Intent(activity, CarBrandModelSelectActivity::class.java)
                        .putExtra("singleSelect", true)
                        .putExtra("car_brand_model_selection", b)
                        .putExtra("bodyTypeGroup", null as String?)
                )
            }

            // Requires a brand with exactly one model
            2 -> {
                // Only the first brand is inspected. Year picking needs exactly one model id on
                // it, so a brand with two model ids shows the hint toast instead.
                val brand = activity.selectedBrandModel.brands.firstOrNull()
                if (brand != null && brand.modelIds.size == 1) {
                    // The year picker runs inside a coroutine on the activity's lifecycle scope,
                    // so it is cancelled if the activity is destroyed.
                    activity.lifecycleScope.launch { activity.YearPickerLauncher(brand) }
                } else {
                    Toast.makeText(activity, R.string.car_product_brand_single_hint, Toast.LENGTH_SHORT).show()
                }
            }

            // Body type selector (requires a brand and a model)
            3 -> {
                val brand = activity.selectedBrandModel.brands.firstOrNull()
                // The first model of the first brand is used. Unlike action 2, a brand with
                // several models does not block this picker.
                val model = brand?.modelIds?.firstOrNull()
                if (brand != null && model != null) {
                    // The sheet gets the current body selection together with the chosen brand and
                    // model ids.
                    val sheet = AppHelpers.newBodySelectionFragment(
                        activity.selectedBody,
                        true,
                        brand.brandId,
                        model
                    )
                    sheet.show(activity.supportFragmentManager, "CarProductSearchBodyTypeDialog")
                } else {
                    Toast.makeText(activity, R.string.car_product_brand_single_hint, Toast.LENGTH_SHORT).show()
                }
            }

            // Trim selector
            4 -> {
                // Returns without feedback while specs are loading or when no options exist, so an
                // empty trim list is never shown.
                if (activity.isSpecsLoading || activity.availableOptions.isEmpty()) return
                // Duplicate names are removed so each trim appears once in the list.
                val options = activity.availableOptions.map { it.name }.distinct()
                val noneLabel = activity.getString(R.string.common_none)
                // The items list is one longer than options because position 0 holds the None
                // label.
                val items = ArrayList<String>(options.size + 1)
                items.add(noneLabel)
                items.addAll(options)
                val currentName = activity.selectedTrim?.name
                // Example: options ["LX","EX"] and a selected trim "ex" give currentIndex 1 and
                // checked 2. With no trim or no match, checked is 0 and None is preselected.
                val currentIndex = if (currentName == null) -1 else options.indexOfFirst { it.equals(currentName, ignoreCase = true) }
                val checked = if (currentIndex >= 0) currentIndex + 1 else 0
                // The same IntRef is handed to both the single-choice listener and the OK
                // listener, so both share one mutable index. It starts at checked and uses the
                // items numbering, which is offset by one from options.
                val selectedIndex = Ref.IntRef().apply { element = checked }
                // Cancel has no listener and only closes the dialog.
                AlertDialog.Builder(activity)
                    .setTitle(R.string.car_product_field_trim)
                    .setSingleChoiceItems(items.toTypedArray(), checked, SelectionClickListener(selectedIndex, 5))
                    .setPositiveButton(R.string.dialog_ok, SearchOptionClickListener(activity, selectedIndex, options, 1))
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show()
            }

            // Drivetrain selector
            5 -> {
                // The current drive selection and the allowed codes are read before the fragment
                // is built.
                val initial = activity.selectedDrive
                val allowed = activity.collectDriveCodes()
                // allowed_codes is added only when the list is non-null and non-empty; otherwise
                // the key is left out of the Bundle.
                DriveSelectionDialogFragment().apply {
                    arguments = bundleOf(
                        "initial_selection" to initial,
                        "single_select" to true
                    ).also { bundle ->
                        if (!allowed.isNullOrEmpty()) bundle.putStringArrayList("allowed_codes", ArrayList(allowed))
                    }
                }.show(activity.supportFragmentManager, "CarProductSearchDriveDialog")
            }

            // Transmission selector
            6 -> {
                val initial = activity.selectedTransmission
                val allowed = activity.collectTransmissionCodes()
                // This branch follows the drive branch: the allowed transmission codes are put in
                // the arguments only when present.
                TransmissionFilterDialog().apply {
                    arguments = bundleOf(
                        "initial_selection" to initial,
                        "single_select" to true
                    ).also { bundle ->
                        if (!allowed.isNullOrEmpty()) bundle.putStringArrayList("allowed_codes", ArrayList(allowed))
                    }
                }.show(activity.supportFragmentManager, "CarProductSearchTransmissionDialog")
            }

            // Color selector
            7 -> {
                // Unlike the brand picker, the extra is never null; an empty selection is replaced
                // by a fresh empty ColorSelection.
                val b = activity.selectedColor.takeUnless { it.hasNoIds }
                activity.colorPickerLauncher.launch(
                    Intent(activity, CarColorSelectActivity::class.java)
                        .putExtra("single_select", true)
                        .putExtra("car_color_selection", b ?: ColorSelection(emptyList(), emptyList()))
                )
            }

            // Engine volume selector
            8 -> {
                val initial = activity.selectedEngine
                val allowed = activity.collectEngineVolumes()
                // Allowed engine volumes go under allowed_volumes, and only when the list is
                // non-null and non-empty.
                EngineSelectionDialogFragment().apply {
                    arguments = bundleOf(
                        "initial_selection" to initial,
                        "single_select" to true
                    ).also { bundle ->
                        if (!allowed.isNullOrEmpty()) bundle.putStringArrayList("allowed_volumes", ArrayList(allowed))
                    }
                }.show(activity.supportFragmentManager, "CarProductSearchEngineDialog")
            }

            // City selector
            9 -> {
                // The current city id and its sub-city ids are sent so the picker can preselect
                // them.
                val cityId = activity.selectedCity.cityId
                val subIds = activity.selectedCity.subCityIds
                activity.cityPickerLauncher.launch(
                    Intent(activity, SelectCityActivity::class.java)
                        .putExtra("singleSelect", true)
                        .putExtra("preselectedCityId", cityId)
                        .putExtra("preselectedSubIds", subIds)
                )
            }

            // Actions 10 and 11 both open the media picker.
            10 -> activity.showMediaPicker()

            11 -> activity.showMediaPicker()

            // Asks for confirmation first. FormDeferredAction with code 9 is passed as the action
            // tied to the confirmation.
            12 -> activity.showConfirmDialog(R.string.car_product_form_section_delete_confirm, FormDeferredAction(activity, 9))

            // Action 13 hands off to the activity's video upload.
            13 -> activity.startVideoUpload()

            // Cancel the video upload
            14 -> {
                // Uploads are cancelled first, then the flags are set to not-uploading and failed.
                // After that the section is rebound so it reflects the new state.
                activity.cancelUploads()
                activity.isVideoUploading = false
                activity.isVideoUploadFailed = true
                activity.bindVideoSection(false)
            }

            // Camera, requesting the permission first when it is missing
            15 -> if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // With the camera permission already granted, cropping starts at once. Otherwise
                // only the permission request is launched and cropping does not start here.
                activity.launchImageCrop()
            } else {
                activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

            }

            // Camera, requesting the permission first when it is missing
            16 -> if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Action 16 repeats the camera branch of action 15.
                activity.launchImageCrop()
            } else {
                activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

            }

            // Removal also asks for confirmation first, this time with FormDeferredAction code 8.
            17 -> activity.showConfirmDialog(R.string.car_product_form_remove_confirm, FormDeferredAction(activity, 8))

            // Main photo upload
            18 -> activity.mainPhoto?.let { activity.startPhotoUpload(it) }

            // Main photo cancel upload
            19 -> activity.mainPhoto?.let { photo ->
                activity.imageUploader.cancel(photo.id)
                // copy keeps every other property of the photo. It clears the server id, resets
                // progress to 0 and marks the photo failed and not uploading.
                activity.mainPhoto = photo.copy(serverId = null, progress = 0, failed = true, uploading = false)
                activity.bindMainPhoto(false)
            }

            // Photo source chooser
            20 -> if (activity.remainingExtraPhotoSlots() <= 0) {
                // With zero or fewer free extra slots, the limit toast is shown and no chooser
                // opens.
                Toast.makeText(activity, R.string.car_product_form_photos_limit, Toast.LENGTH_SHORT).show()
            } else {
                // The array order decides the item indexes: camera is 0 and gallery is 1.
                AlertDialogBuilder(activity)
                    .setItems(
                        arrayOf<CharSequence>(activity.getString(R.string.image_source_camera), activity.getString(R.string.image_source_gallery)),
                        CameraPermissionDialogListener(activity, 1)
                    )
                    .show()
            }

            // Boolean toggles
            21 -> { activity.hasFinance = !activity.hasFinance; activity.binding.financeCheck.isChecked = activity.hasFinance }
            22 -> { activity.hasWarranty = !activity.hasWarranty; activity.binding.warrantyCheck.isChecked = activity.hasWarranty }
            23 -> { activity.hasExchange = !activity.hasExchange; activity.binding.exchangeCheck.isChecked = activity.hasExchange }

            // Submit action
            24 -> {
                // The checks run on a snapshot of the form (CarProductFormChecks); the first failure
                // is shown and nothing is sent.
                val sellerPhone = PhoneInputFormatter.normalizePhone(activity.binding.phoneInput.text)
                // Only the first entry of each multi-valued selection goes into the snapshot; any
                // later entries are not used.
                val brand = activity.selectedBrandModel.brands.firstOrNull()
                // Empty text fields become "" through orEmpty. The language comes from the
                // app_settings preferences with a null default.
                val snapshot = CarFormSnapshot(
                    mode = activity.mode,
                    productId = activity.productId,
                    vinText = activity.binding.vinInput.text?.toString().orEmpty(),
                    mainPhoto = activity.mainPhoto,
                    extraPhotos = activity.extraPhotos.toList(),
                    hasVideo = activity.videoFile != null,
                    videoUploading = activity.isVideoUploading,
                    videoFailed = activity.isVideoUploadFailed,
                    videoServerId = activity.videoServerId,
                    brandId = brand?.brandId,
                    modelId = brand?.modelIds?.firstOrNull(),
                    year = activity.selectedYear,
                    bodyId = activity.selectedBody.codes.firstOrNull(),
                    colorId = activity.selectedColor.ids.firstOrNull(),
                    cityId = activity.selectedCity.cityId,
                    subCityIds = activity.selectedCity.subCityIds,
                    priceText = activity.binding.priceInput.text?.toString().orEmpty(),
                    sellerPhone = sellerPhone,
                    sellerPhoneValid = PhoneInputFormatter.isValidPhone(sellerPhone),
                    extraPhones = activity.extraPhones.validNumbers(),
                    extraPhoneRepeatsSeller = activity.extraPhones.repeatsNumber(sellerPhone),
                    hasDelivery = activity.hasDelivery,
                    description = activity.binding.descriptionInput.text?.toString().orEmpty(),
                    mileageText = activity.binding.mileageInput.text?.toString().orEmpty(),
                    trimName = activity.selectedTrim?.name,
                    driveCode = activity.selectedDrive.codes.firstOrNull(),
                    transmissionCode = activity.selectedTransmission.codes.firstOrNull(),
                    engineVolume = activity.selectedEngine.volumes.firstOrNull(),
                    tagIds = activity.selectedTagIds.toList(),
                    hasFinance = activity.hasFinance,
                    hasWarranty = activity.hasWarranty,
                    hasExchange = activity.hasExchange,
                    isBusiness = activity.prefs.hasBusinessData(),
                    deviceId = activity.prefs.getAndroidId(),
                    language = AppLanguage.fromCode(
                        activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null)
                    ),
                )
                val checks = CarProductFormChecks()
                // The outcome is either Failed or Ready, and both carry a normalised VIN.
                val outcome = checks.check(snapshot)
                // The VIN field shows the normalised VIN, rewritten only when it differs.
                val shownVin = when (outcome) {
                    is CarFormCheck.Failed -> outcome.normalizedVin
                    is CarFormCheck.Ready -> outcome.normalizedVin
                }
                // setText runs only when the text really differs. An unneeded setText would reset
                // the cursor and fire the field's text watchers.
                if (shownVin != null && activity.binding.vinInput.text?.toString() != shownVin) {
                    activity.binding.vinInput.setText(shownVin)
                }
                if (outcome is CarFormCheck.Failed) {
                    // The price error is set when the failure is about the price, and cleared when
                    // the price was accepted. In any other case it is left as it was.
                    if (outcome.priceField) {
                        activity.binding.priceInput.error = activity.getString(R.string.error_invalid_price)
                    } else if (outcome.priceAccepted) {
                        activity.binding.priceInput.error = null
                    }
                    // Only the first failure's message is shown, and the method returns before any
                    // dialog is built.
                    activity.showToast(outcome.message)
                    return
                }
                // The price error is cleared once every check has passed.
                activity.binding.priceInput.error = null
                // Only Ready reaches this point, because every Failed outcome returned above.
                val fieldErrors = (outcome as CarFormCheck.Ready).params

                val dialogView = DialogMyCarConfirmBinding.inflate(activity.layoutInflater)
                val dialog = AlertDialogBuilder(activity)
                    .setView(dialogView.root)
                    .create()
                // The title depends on mode: EDIT shows the save text, and any other mode shows
                // the add-listing text.
                dialogView.titleView.setText(
                    if (activity.mode == "EDIT") R.string.car_product_form_save else R.string.car_product_form_add_listing
                )
                (dialogView.closeButton as ImageButton).setOnClickListener(DismissClickListener(dialog, 10))
                (dialogView.cancelButton as TextView).setOnClickListener(DismissClickListener(dialog, 11))
                // The confirm button gets the dialog, the activity and the checked parameters,
                // with code 9.
                dialogView.confirmButton.setOnClickListener(ClickActionHandler(dialog, activity, fieldErrors, 9))
                dialog.show()
                // After showing, the dialog window is sized to the screen when it exists.
                dialog.window?.let { DialogSizing.fitToScreen(it, activity.resources) }
            }

            // Dismiss the upload dialog
            25 -> activity.uploadDialog?.dismiss()
            // Dismiss the upload dialog
            26 -> activity.uploadDialog?.dismiss()
            else -> activity.loadProduct()
        }
    }
}

// Drops spaces and dashes, upper-cases and replaces look-alike characters with the ones a VIN may contain
internal fun String.toVinCandidate(): String {
    // The builder is sized to the untrimmed length, which is an upper bound on the output.
    val builder = StringBuilder(length)
    // Leading and trailing whitespace is trimmed first; inner spaces and dashes are skipped
    // character by character.
    for (c in trim()) {
        if (c == ' ' || c == '-') continue
        var upper = c.uppercaseChar()
        // The upper-cased character is looked up in the look-alike map. A character with no entry
        // is kept as it is.
        val mapped = (LookalikeCharacters.lookalikeMap as Map<*, *>)[upper] as Char?
        if (mapped != null) {
            upper = mapped
        }
        // I, O and Q are then always replaced, whatever the map returned. Example: " ab-o i "
        // becomes "AB01" if the map has no entries for these letters.
        upper = when (upper) {
            'I' -> '1'
            'O', 'Q' -> '0'
            else -> upper
        }
        builder.append(upper)
    }
    // Empty or blank input gives an empty string.
    return builder.toString()
}
