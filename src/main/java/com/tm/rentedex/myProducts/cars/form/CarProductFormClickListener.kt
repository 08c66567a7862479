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
import bindings.ReportDialogBinding
import com.google.android.gms.internal.mlkit_code_scanner.S_2
import com.google.android.gms.internal.mlkit_code_scanner.k4_2
import com.google.android.gms.internal.mlkit_code_scanner.q_2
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
import kotlin.Pair as QueryParam

/**
 * Each instance serves one control, chosen by the fixed action code. Any code not listed falls
 * through to activity.loadProduct().
 */
class CarProductFormClickListener(@JvmField val activity: CarProductFormActivity, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Close the form
            0 -> activity.finish()

            // Brand selector
            1 -> {
                // An empty brand selection is passed as a null extra rather than as an empty
                // object.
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
                val brand = activity.selectedBrandModel.brands.firstOrNull()
                // The year picker needs exactly one brand model. An empty model list or several
                // models shows the hint instead.
                if (brand != null && brand.modelIds.size == 1) {
                    activity.lifecycleScope.launch { activity.showYearPicker(brand) }
                } else {
                    Toast.makeText(activity, R.string.car_product_brand_single_hint, Toast.LENGTH_SHORT).show()
                }
            }

            // Body type selector (requires a brand and a model)
            3 -> {
                val brand = activity.selectedBrandModel.brands.firstOrNull()
                val model = brand?.modelIds?.firstOrNull()
                // Only the first brand and its first model are sent to the body type sheet.
                if (brand != null && model != null) {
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
                // Returns silently while specs are loading or when there are no trims, so no empty
                // dialog is shown.
                if (activity.isSpecsLoading || activity.availableOptions.isEmpty()) return
                // Duplicate names are removed so each row appears once. The same deduplicated list
                // goes to the OK listener, so the indexes line up.
                val options = activity.availableOptions.map { it.name }.distinct()
                val noneLabel = activity.getString(R.string.common_none)
                val items = ArrayList<String>(options.size + 1)
                items.add(noneLabel)
                items.addAll(options)
                val currentName = activity.selectedTrim?.name
                // The match ignores case. When no trim is selected, or the name is no longer
                // offered, the result is -1.
                val currentIndex = if (currentName == null) -1 else options.indexOfFirst { it.equals(currentName, ignoreCase = true) }
                // Row 0 is the "none" entry, so option rows are shifted by one. Example: options
                // [A, B] and current "b" give index 1, so row 2 is checked.
                val checked = if (currentIndex >= 0) currentIndex + 1 else 0
                val selectedIndex = Ref.IntRef().apply { element = checked }
                AlertDialog.Builder(activity)
                    .setTitle(R.string.car_product_field_trim)
                    .setSingleChoiceItems(items.toTypedArray(), checked, SelectionClickListener(selectedIndex, 5))
                    .setPositiveButton(R.string.dialog_ok, SearchOptionClickListener(activity, selectedIndex, options, 1))
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show()
            }

            // Drivetrain selector
            5 -> {
                val initial = activity.selectedDrive
                val allowed = activity.collectDriveCodes()
                DriveSelectionDialogFragment().apply {
                    arguments = k4_2.a(
                        QueryParam("initial_selection", initial),
                        QueryParam("single_select", true)
                    ).also { bundle ->
                        if (!allowed.isNullOrEmpty()) bundle.putStringArrayList("allowed_codes", ArrayList(allowed))
                    }
                }.show(activity.supportFragmentManager, "CarProductSearchDriveDialog")
            }

            // Transmission selector
            6 -> {
                val initial = activity.selectedTransmission
                val allowed = activity.collectTransmissionCodes()
                TransmissionFilterDialog().apply {
                    arguments = k4_2.a(
                        QueryParam("initial_selection", initial),
                        QueryParam("single_select", true)
                    ).also { bundle ->
                        if (!allowed.isNullOrEmpty()) bundle.putStringArrayList("allowed_codes", ArrayList(allowed))
                    }
                }.show(activity.supportFragmentManager, "CarProductSearchTransmissionDialog")
            }

            // Color selector
            7 -> {
                // Unlike the brand selector, an empty color selection is replaced by an empty
                // ColorSelection rather than null.
                val b = activity.selectedColor.takeUnless { it.hasNoIds() }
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
                EngineSelectionDialogFragment().apply {
                    arguments = k4_2.a(
                        QueryParam("initial_selection", initial),
                        QueryParam("single_select", true)
                    ).also { bundle ->
                        if (!allowed.isNullOrEmpty()) bundle.putStringArrayList("allowed_volumes", ArrayList(allowed))
                    }
                }.show(activity.supportFragmentManager, "CarProductSearchEngineDialog")
            }

            // City selector
            9 -> {
                val cityId = activity.selectedCity.cityId()
                val subIds = activity.selectedCity.subCityIds()
                activity.cityPickerLauncher.launch(
                    Intent(activity, SelectCityActivity::class.java)
                        .putExtra("singleSelect", true)
                        .putExtra("preselectedCityId", cityId)
                        .putExtra("preselectedSubIds", subIds)
                )
            }

            10 -> activity.showMediaPicker()

            11 -> activity.showMediaPicker()

            12 -> activity.showConfirmDialog(R.string.car_product_form_section_delete_confirm, FormDeferredAction(activity, 9))

            13 -> activity.startVideoUpload()

            // Cancel the video upload
            14 -> {
                activity.cancelUploads()
                // Marking the upload failed makes submit reject the form while a video file is
                // still attached.
                activity.isVideoUploading = false
                activity.isVideoUploadFailed = true
                activity.bindVideoSection(false)
            }

            // Camera, requesting the permission first when it is missing
            15 -> if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                activity.launchImageCrop()
            } else {
                // The crop is not started from here once the permission is granted. This click
                // only asks for the permission.
                activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

            }

            // Camera, requesting the permission first when it is missing
            16 -> if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                activity.launchImageCrop()
            } else {
                activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

            }

            17 -> activity.showConfirmDialog(R.string.car_product_form_remove_confirm, FormDeferredAction(activity, 8))

            // Main photo upload
            18 -> activity.mainPhoto?.let { activity.startPhotoUpload(it) }

            // Main photo cancel upload
            19 -> activity.mainPhoto?.let { photo ->
                activity.imageUploader.cancel(photo.id)
                // Clearing serverId and setting failed makes the submit check reject the main
                // photo until it is uploaded again.
                activity.mainPhoto = photo.copy(serverId = null, progress = 0, failed = true, uploading = false)
                activity.bindMainPhoto(false)
            }

            // Photo source chooser
            20 -> if (activity.remainingExtraPhotoSlots() <= 0) {
                Toast.makeText(activity, R.string.car_product_form_photos_limit, Toast.LENGTH_SHORT).show()
            } else {
                AlertDialogBuilder(activity)
                    .setItems(
                        arrayOf<CharSequence>(activity.getString(R.string.image_source_gallery), activity.getString(R.string.image_source_camera)),
                        ImageSourceClickListener(activity, 1)
                    )
                    .show()
            }

            // Boolean toggles
            21 -> { activity.hasFinance = !activity.hasFinance; activity.binding.financeCheck.isChecked = activity.hasFinance }
            22 -> { activity.hasWarranty = !activity.hasWarranty; activity.binding.warrantyCheck.isChecked = activity.hasWarranty }
            23 -> { activity.hasExchange = !activity.hasExchange; activity.binding.exchangeCheck.isChecked = activity.hasExchange }

            // Submit action
            24 -> {
                val fieldErrors = LinkedHashMap<String, String>()
                // The VIN is optional. An empty or whitespace-only field skips all VIN checks.
                val vinInput = activity.binding.vinInput.text?.toString().orEmpty().trim()
                if (vinInput.isNotEmpty()) {
                    // The input is normalised before validation, so only the normalised form has
                    // to pass the check digit test.
                    val vin = vinInput.toVinCandidate().takeIf { isValidVin(it) }
                    if (vin == null) {
                        activity.showToast(R.string.car_product_toast_vin_invalid)
                        return
                    }
                    // The field is rewritten only when the normalised VIN differs from the raw
                    // text, which avoids a needless setText.
                    if (activity.binding.vinInput.text?.toString() != vin) {
                        activity.binding.vinInput.setText(vin)
                    }
                    fieldErrors["vin"] = vin
                }

                val mainPhoto = activity.mainPhoto
                // A main photo is optional. If one is present, it must be fully uploaded with a
                // non-blank server id.
                if (mainPhoto != null && (mainPhoto.uploading || mainPhoto.failed || mainPhoto.serverId.isNullOrBlank())) {
                    activity.showToast(R.string.car_product_toast_main_photo_invalid)
                    return
                }
                val extra = activity.extraPhotos
                if (extra.any { it.uploading || it.failed || it.serverId.isNullOrBlank() }) {
                    activity.showToast(R.string.car_product_toast_main_photo_invalid) // same message for any bad photo
                    return
                }
                // At least three extra photos are required. This runs after the upload check, so
                // only uploaded photos are counted.
                if (extra.size < 3) {
                    activity.showToast(R.string.car_product_toast_photos_required)
                    return
                }
                // The video is checked only when a file is attached.
                if (activity.videoFile != null && (activity.isVideoUploading || activity.isVideoUploadFailed || activity.videoServerId.isNullOrBlank())) {
                    activity.showToast(R.string.car_product_toast_video_invalid)
                    return
                }
                val brand = activity.selectedBrandModel.brands.firstOrNull()
                if (brand == null) {
                    activity.showToast(R.string.car_product_field_brand_hint)
                    return
                }
                // A blank first model id counts as missing.
                val modelId = brand.modelIds.firstOrNull().takeUnless { it.isNullOrBlank() }
                if (modelId == null) {
                    activity.showToast(R.string.car_product_field_model_hint)
                    return
                }
                fieldErrors["brand"] = brand.brandId
                fieldErrors["model"] = modelId
                val year = activity.selectedYear
                if (year == null) {
                    activity.showToast(R.string.car_product_field_year_hint)
                    return
                }
                fieldErrors["year"] = year.toString()
                val bodyId = activity.selectedBody.codes().firstOrNull().takeUnless { it.isNullOrBlank() }
                if (bodyId == null) {
                    activity.showToast(R.string.car_product_field_body_type_hint)
                    return
                }
                fieldErrors["bodyType"] = bodyId
                val colorId = activity.selectedColor.colorIds().firstOrNull().takeUnless { it.isNullOrBlank() }
                if (colorId == null) {
                    activity.showToast(R.string.car_product_field_color_hint)
                    return
                }
                fieldErrors["carColor"] = colorId
                val cityId = activity.selectedCity.cityId().takeUnless { it.isNullOrBlank() }
                if (cityId == null) {
                    activity.showToast(R.string.car_product_field_city_hint)
                    return
                }
                fieldErrors["city"] = cityId
                val subCityRaw = activity.selectedCity.subCityIds()?.let { ids ->
                    val parts = ArrayList<String>()
                    for (part in ids.split(",")) {
                        S_2.x(part, parts)
                    }
                    parts.firstOrNull { it.isNotBlank() && it != "0" }
                }
                val subCityId = subCityRaw ?: cityId
                fieldErrors["subCity"] = subCityId

                val priceDigits = activity.binding.priceInput.text?.toString().orEmpty().filter { it.isDigit() }
                // toIntOrNull returns null for an empty string and for values past Int.MAX_VALUE,
                // so both are rejected. Prices below 1000 are rejected too.
                val parsedPrice = priceDigits.toIntOrNull()
                if (parsedPrice == null || parsedPrice < 1000) {
                    activity.binding.priceInput.error = activity.getString(R.string.error_invalid_price)
                    activity.showToast(R.string.car_product_toast_price_invalid)
                    return
                }
                // The field error is cleared only after the price passes.
                activity.binding.priceInput.error = null
                fieldErrors["price"] = parsedPrice.toString()
                val sellerPhone = PhoneInputFormatter.normalizePhone(activity.binding.phoneInput.text)
                if (!PhoneInputFormatter.isValidPhone(sellerPhone)) {
                    activity.showToast(R.string.car_product_toast_phone_invalid)
                    return
                }
                // The prefix is added only to the value sent. Validation and the duplicate check
                // use the unprefixed number.
                fieldErrors["sellerPhoneNumber"] = "993" + sellerPhone
                val extraPhones = activity.extraPhones.d()
                // A null result is reported as an invalid phone and stops the submit.
                if (extraPhones == null) {
                    activity.showToast(R.string.car_product_toast_phone_invalid)
                    return
                }
                if (activity.extraPhones.e(sellerPhone)) {
                    activity.showToast(R.string.car_product_toast_duplicate_extra_phone)
                    return
                }
                if (extraPhones.isNotEmpty()) fieldErrors["extraPhoneNumbers"] = extraPhones.joinToString(",")

                // Creating a listing requires delivery to be set. Editing skips that requirement.
                if (activity.mode == "EDIT" || activity.hasDelivery) {
                    val commentText = activity.binding.descriptionInput.text?.toString().orEmpty().trim()
                    // When editing, the description is sent even if empty. When creating, it is
                    // sent only if non-empty.
                    if (activity.mode == "EDIT" || commentText.isNotEmpty()) {
                        fieldErrors["shortDescription"] = commentText
                    }
                    val kmDigits = activity.binding.mileageInput.text?.toString().orEmpty().filter { it.isDigit() }
                    // Only digits are kept. An empty result leaves mileage out.
                    if (kmDigits.isNotEmpty()) {
                        fieldErrors["mileage"] = kmDigits
                    }
                } else {
                    activity.showToast(R.string.car_product_toast_delivery_select)
                    return
                }

                mainPhoto?.serverId?.takeUnless { it.isBlank() }?.let { fieldErrors["mainImageId"] = it }
                // The keys run image0, image1 and so on, in list order. The upload check above
                // guarantees every id here is non-blank.
                extra.forEachIndexed { index, image -> image.serverId?.let { fieldErrors["image$index"] = it } }
                fieldErrors["imageIdCount"] = extra.size.toString()
                activity.selectedTrim?.name?.takeIf { it.isNotBlank() }?.let { fieldErrors["trim"] = it }
                activity.selectedDrive.getCodes().firstOrNull()?.let {
                    // "4WD" is sent as "WD4", matched regardless of case. Other codes pass through
                    // unchanged.
                    fieldErrors["driveType"] = if (it.equals("4WD", ignoreCase = true)) "WD4" else it
                }
                activity.selectedTransmission.getCodes().firstOrNull()?.let { fieldErrors["transmissionType"] = it }
                activity.selectedEngine.getVolumes().firstOrNull()?.let { fieldErrors["engine"] = it }
                if (activity.selectedTagIds.isNotEmpty()) fieldErrors["tagIds"] = activity.selectedTagIds.joinToString(",")
                // Editing sends both flags as "true" or "false". Creating sends them only when
                // true.
                if (activity.mode == "EDIT") {
                    fieldErrors["isSwap"] = activity.hasFinance.toString()
                    fieldErrors["isCredit"] = activity.hasWarranty.toString()
                } else {
                    if (activity.hasFinance) fieldErrors["isSwap"] = "true"
                    if (activity.hasWarranty) fieldErrors["isCredit"] = "true"
                }
                fieldErrors["reviewEnabled"] = activity.hasExchange.toString()
                if (activity.prefs.hasBusinessData()) fieldErrors["hasBusinessAd"] = "true"
                activity.videoServerId?.takeIf { it.isNotBlank() }?.let { fieldErrors["mainVideoId"] = it }
                fieldErrors["devId"] = activity.prefs.getAndroidId()
                fieldErrors["appType"] = "android"
                fieldErrors["appVersion"] = "4.0.7"

                // Brand, model and the seller phone are validated above but removed from an edit
                // request, so they still must be filled in before saving.
                if (activity.mode == "EDIT") {
                    fieldErrors["id"] = activity.productId
                    fieldErrors.remove("brand")
                    fieldErrors.remove("model")
                    fieldErrors.remove("sellerPhoneNumber")
                } else {
                    val savedLanguage = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                        .getString("app_language", null)
                    // Anything other than Russian falls back to Turkmen
                    val language = if (savedLanguage != AppLanguage.RUSSIAN.code) AppLanguage.TURKMEN else AppLanguage.RUSSIAN
                    fieldErrors["lang"] = language.apiCode
                }

                val dialogView = ReportDialogBinding.inflate(activity.layoutInflater)
                val dialog = AlertDialogBuilder(activity)
                    .setView(dialogView.root as LinearLayout)
                    .create()
                (dialogView.title as TextView).setText(
                    if (activity.mode == "EDIT") R.string.car_product_form_save else R.string.car_product_form_add_listing
                )
                (dialogView.closeButton as ImageButton).setOnClickListener(DismissClickListener(dialog, 10))
                (dialogView.cancelButton as TextView).setOnClickListener(DismissClickListener(dialog, 11))
                (dialogView.sendButton as TextView).setOnClickListener(ClickActionHandler(dialog, activity, fieldErrors, 9))
                dialog.show()
                dialog.window?.let { q_2.a(it, activity.resources) }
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
private fun String.toVinCandidate(): String {
    // Spaces and dashes are dropped after trimming. Example: " 1hg-cm 82" becomes "1HGCM82".
    val builder = StringBuilder(length)
    for (c in trim()) {
        if (c == ' ' || c == '-') continue
        var upper = c.uppercaseChar()
        val mapped = LookalikeCharacters.map[upper]
        if (mapped != null) {
            upper = mapped
        }
        // These replacements are applied after the look-alike mapping, so a mapped result of I, O
        // or Q is still turned into 1 or 0.
        upper = when (upper) {
            'I' -> '1'
            'O', 'Q' -> '0'
            else -> upper
        }
        builder.append(upper)
    }
    return builder.toString()
}

// Checks the length, the allowed characters and the check digit at the ninth position
private fun isValidVin(vin: String): Boolean {
    // Only a normalised VIN of exactly 17 characters can pass.
    if (vin.length != 17) return false
    // Characters not found in the table are rejected before the sum is taken.
    if (vin.any { "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ".indexOf(it) < 0 }) return false
    var sum = 0
    for (i in 0 until 17) {
        // The table index modulo 10 gives the character's value. Digits keep their own value; A
        // and J become 1, S becomes 2.
        val value = "0123456789.ABCDEFGH..JKLMN.P.R..STUVWXYZ".indexOf(vin[i]) % 10
        // Each weight is its index in "0123456789X", so 'X' counts as 10. Position 9 has weight 0,
        // so the check digit does not count towards its own sum.
        sum += "0123456789X".indexOf("8765432X098765432"[i]) * value
    }
    // A remainder of 10 maps to 'X'. Any other remainder must equal the digit at index 8.
    return "0123456789X"[sum % 11] == vin[8]
}
