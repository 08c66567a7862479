/*
 * Handles clicks on the part listing form, with each instance bound to one action code that routes
 * to navigation, pickers, media upload controls or checkbox toggles. Picker actions pass the
 * current selection as extras to result launchers owned by PartProductFormActivity, and all state
 * read or written here lives on that activity. The submit action first calls collectFormData,
 * which validates inputs in a fixed order and stops at the first failure with a toast. Only when
 * it succeeds does a confirmation dialog open, and that dialog's submit button receives the
 * collected map.
 */
package com.tm.rentedex.myProducts.parts.form

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.ClickActionHandler
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectActivity
import com.tm.rentedex.carProductPart.search.PartSelectCategoryActivity
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.common.city.SelectCityActivity
import com.tm.rentedex.common.listingReport.DismissClickListener
import com.tm.rentedex.premium.DialogDismissListener
import com.tm.rentedex.databinding.DialogPartSubmitBinding
import language.AppLanguage
import dialogs.AlertDialogBuilder

class PartFormClickListener(
    private val activity: PartProductFormActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                // The current category's type id, which may be null, goes out under
                // preselectedTypeIds; the choice comes back through categoryPickerLauncher.
                val preselectedTypeIds = activity.selectedCategory.typeId
                val intent = Intent(activity, PartSelectCategoryActivity::class.java)
                    .putExtra("preselectedTypeIds", preselectedTypeIds)
                activity.categoryPickerLauncher.launch(intent)
            }
            2 -> {
                // An empty selection is sent as null rather than as an object with no brands.
                val preselectedSelection = activity.brandModelSelection.takeUnless { it.hasNoBrands() }
                val intent = Intent(activity, CarBrandModelSelectActivity::class.java)
                    .putExtra("singleSelect", true)
                    .putExtra("car_brand_model_selection", preselectedSelection)
                    .putExtra("bodyTypeGroup", null as String?)
                activity.brandPickerLauncher.launch(intent)
            }
            3 -> {
                val preselectedCityId = activity.selectedCity.cityId
                val preselectedSubIds = activity.selectedCity.subCityIds
                val intent = Intent(activity, SelectCityActivity::class.java)
                    .putExtra("singleSelect", true)
                    .putExtra("preselectedCityId", preselectedCityId)
                    .putExtra("preselectedSubIds", preselectedSubIds)
                activity.cityPickerLauncher.launch(intent)
            }
            4 -> activity.loadProduct()
            5 -> {
                // When no photo slots remain, only the toast is shown and the source dialog never
                // opens.
                if (activity.getRemainingPhotoSlots() <= 0) {
                    Toast.makeText(activity, R.string.top_5_photos, Toast.LENGTH_SHORT).show()
                    return
                }
                AlertDialogBuilder(activity)
                    .setItems(
                        arrayOf(
                            activity.getString(R.string.take_photo),
                            activity.getString(R.string.choose_from_gallery)
                        ),
                        ProductFormDialogListener(activity, 1)
                    )
                    .show()
            }
            6 -> {
                // Flips the flag on the activity and mirrors it into the checkbox, so the two stay
                // in step; action 7 follows the same pattern.
                activity.reviewsChecked = !activity.reviewsChecked
                activity.binding.saleCheck.isChecked = activity.reviewsChecked
            }
            7 -> {
                activity.newProductChecked = !activity.newProductChecked
                activity.binding.agreeCheck.isChecked = activity.newProductChecked
            }
            8 -> {
                // Without camera permission the launcher requests it instead of opening the
                // cropper; with permission the cropper starts at once.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    activity.storagePermissionLauncher.launch(android.Manifest.permission.CAMERA)
                } else {
                    activity.launchImageCropper()
                }
            }
            9 -> {
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    activity.storagePermissionLauncher.launch(android.Manifest.permission.CAMERA)
                } else {
                    activity.launchImageCropper()
                }
            }
            // Deletion is not done here; a callback with code 2 is handed to showConfirmDialog.
            10 -> activity.showConfirmDialog(R.string.confirm_photo_delete, ConfirmedActionCallback(activity, 2))
            // Retries the upload of the current main photo and does nothing when there is none.
            11 -> activity.mainPhoto?.let { activity.uploadMainPhoto(it) }
            12 -> activity.mainPhoto?.let {
                // After cancelling by photo id, the photo is replaced by a copy marked failed,
                // with zero progress and no server id, so collectFormData refuses submission until
                // it is uploaded again.
                activity.imageUploader.cancel(it.id)
                activity.mainPhoto = it.copy(uploading = false, failed = true, progress = 0, serverId = null)
                activity.updateMainPhotoViews(false)
            }
            13 -> activity.showVideoSourceDialog()
            14 -> activity.showVideoSourceDialog()
            15 -> activity.showConfirmDialog(R.string.confirm_video_delete, ConfirmedActionCallback(activity, 3))
            16 -> activity.startVideoProcessing()
            17 -> {
                // Like the photo cancel, marking the video failed makes collectFormData reject
                // submission while a video file is selected.
                activity.cancelVideoWork()
                activity.videoUploading = false
                activity.videoUploadFailed = true
                activity.updateVideoViews(false)
            }
            18 -> {
                // Every failure inside collectFormData has already shown its message, so a null
                // result simply ends the click.
                val formData = collectFormData() ?: return

                val dialogBinding = DialogPartSubmitBinding.inflate(activity.layoutInflater)
                val dialog = AlertDialogBuilder(activity)
                    .setView(dialogBinding.root)
                    .create()
                // EDIT mode uses the edited title and any other mode uses the published one.
                dialogBinding.titleText.setText(
                    if (activity.mode == "EDIT") R.string.your_car_part_edited
                    else R.string.your_car_part_published
                )
                dialogBinding.closeButton.setOnClickListener(DismissClickListener(dialog, 28))
                dialogBinding.dismissText.setOnClickListener(DialogDismissListener(dialog, 1))
                // The collected map goes to the submit button's handler together with the dialog
                // and the activity.
                dialogBinding.submitText.setOnClickListener(ClickActionHandler(dialog, activity, formData, 13))
                dialog.show()
                // Sizing is applied after show(); a null window skips it.
                dialog.window?.let { window ->
                    DialogSizing.fitToScreen(window, activity.resources)
                }
            }
            19 -> activity.progressDialog?.dismiss()
            else -> activity.progressDialog?.dismiss()
        }
    }

    /**
     * Builds the request fields in insertion order, checking required inputs one after another and
     * returning null after the first failure, so later checks never run. Keys for optional values
     * are left out when unset.
     */
    private fun collectFormData(): LinkedHashMap<String, String>? {
        val formData = LinkedHashMap<String, String>()

        // Null text becomes an empty string, and trimming makes a whitespace-only name count as
        // empty.
        val partName = (activity.binding.partNameInput.text?.toString() ?: "").trim()
        if (partName.isEmpty()) {
            activity.showToast(R.string.form_part_name_required)
            return null
        }
        formData["partName"] = partName

        val description = (activity.binding.descriptionInput.text?.toString() ?: "").trim()
        if (description.isEmpty()) {
            activity.showToast(R.string.form_description_required)
            return null
        }
        formData["shortDescription"] = description

        val priceText: CharSequence? = activity.binding.priceInput.text
        var priceDigits = ""
        // Only digits are kept, so "1 500" becomes "1500" and parses to 1500. A number too large
        // for Int makes toIntOrNull return null, so it fails like an empty or zero price.
        if (!priceText.isNullOrEmpty()) {
            priceDigits = priceText.filter { it.isDigit() }.toString()
        }
        val price = priceDigits.toIntOrNull()
        if (price == null || price <= 0) {
            activity.binding.priceInput.error = activity.getString(R.string.price_field_invalid)
            activity.showToast(R.string.form_price_required)
            return null
        }
        // Clears a field error left by an earlier failed attempt.
        activity.binding.priceInput.error = null
        formData["price"] = price.toString()

        // A blank city id is treated the same as no city.
        val cityId = activity.selectedCity.cityId?.takeUnless { it.isBlank() }
        if (cityId == null) {
            activity.showToast(R.string.form_city_required)
            return null
        }
        formData["city"] = cityId

        // Falls back to the city when no sub-city is selected.
        var subCity: String = cityId
        val subCityIds = activity.selectedCity.subCityIds
        if (subCityIds != null) {
            // For "0, 12,15" the trimmed ids are 0, 12 and 15, and the first that is neither blank
            // nor "0" gives sub-city 12; if every id is skipped, the city id stays.
            val parts = subCityIds.split(",")
            val subIds = ArrayList<String>(parts.size)
            for (part in parts) {
                subIds.add(part.trim())
            }
            val firstSubCity = subIds.firstOrNull { !it.isBlank() && it != "0" }
            if (firstSubCity != null) {
                subCity = firstSubCity
            }
        }
        formData["subCity"] = subCity

        val phone = PhoneInputFormatter.normalizePhone(activity.binding.phoneInput.text)
        if (!PhoneInputFormatter.isValidPhone(phone)) {
            activity.showToast(R.string.invalid_phone_number)
            return null
        }
        formData["sellerPhoneNumber"] = "993$phone"

        // A null list is rejected as an invalid number, while an empty list passes and leaves
        // extraPhoneNumbers out.
        val extraPhoneList = activity.extraPhones.validNumbers()
        if (extraPhoneList == null) {
            activity.showToast(R.string.invalid_phone_number)
            return null
        }
        // repeatsNumber compares the extra phones with the normalized main phone and has its own
        // duplicate message.
        if (activity.extraPhones.repeatsNumber(phone)) {
            activity.showToast(R.string.form_extra_phone_duplicate)
            return null
        }
        if (extraPhoneList.isNotEmpty()) {
            formData["extraPhoneNumbers"] = extraPhoneList.joinToString(",")
        }

        // Accepting the rules is required only when the mode is not EDIT.
        if (activity.mode != "EDIT" && !activity.rulesChecked) {
            activity.showToast(R.string.form_rules_required)
            return null
        }

        val photos = activity.extraPhotos
        if (photos.isEmpty()) {
            activity.showToast(R.string.form_photos_required)
            return null
        }

        // Every photo must be uploaded and have a server id before submitting.
        val mainPhoto = activity.mainPhoto
        // A missing main photo is allowed, but a present one must meet the same rule as the extra
        // photos: not uploading, not failed, and with a non-blank server id.
        val mainPhotoReady = mainPhoto == null ||
            (!mainPhoto.uploading && !mainPhoto.failed && !mainPhoto.serverId.isNullOrBlank())
        val photosReady = photos.all { !it.uploading && !it.failed && !it.serverId.isNullOrBlank() }
        if (!mainPhotoReady || !photosReady) {
            activity.showToast(R.string.form_photos_not_uploaded)
            return null
        }

        // The video checks apply only when a file is selected, so upload flags are ignored when no
        // video is chosen.
        if (activity.selectedVideoFile != null) {
            if (activity.videoUploading || activity.videoUploadFailed) {
                activity.showToast(R.string.form_video_not_uploaded)
                return null
            }
            if (activity.selectedVideoServerId.isNullOrBlank()) {
                activity.showToast(R.string.form_video_not_uploaded)
                return null
            }
        }

        // The id is dropped whenever isUnset reports the category as unset, so a leftover id does
        // not pass.
        val categoryId = activity.selectedCategory.id
            ?.takeUnless { activity.selectedCategory.isUnset() }
        if (categoryId == null) {
            activity.showToast(R.string.form_category_required)
            return null
        }
        formData["partCategory"] = categoryId

        // The type id is optional, and a blank value or "0" leaves partType out.
        activity.selectedCategory.typeId?.trim()?.toString()
            ?.takeIf { it.isNotEmpty() && it != "0" }
            ?.let { formData["partType"] = it }

        for (option in activity.categoryOptions) {
            val value = option.selectedValueIds?.trim()?.toString()?.takeIf { it.isNotEmpty() }
            // Options already stored on the product, found through attributeIds, are sent as
            // upd_opts keyed by the stored id, and a cleared value is sent as the text "null". New
            // options go under opts only when a value was chosen. For example, option 5 with
            // stored id 40 and no value yields upd_opts.40=null.
            val existingOptionId = activity.attributeIds[option.optionId]
            if (existingOptionId != null) {
                formData["upd_opts.$existingOptionId"] = value ?: "null"
                continue
            }
            if (value != null) {
                formData["opts.${option.optionId}"] = value
            }
        }

        // Only the first brand and its first model are sent, and each is sent only when it is not
        // blank.
        val brand = activity.brandModelSelection.brands.firstOrNull()
        if (brand != null && !brand.brandId.isBlank()) {
            formData["brand"] = brand.brandId
            brand.modelIds.firstOrNull()
                ?.takeUnless { it.isBlank() }
                ?.let { formData["model"] = it }
        }

        mainPhoto?.serverId
            ?.takeUnless { it.isBlank() }
            ?.let { formData["mainImageId"] = it }

        // The validation above ensures every photo has a server id, so the keys run from image0 to
        // image(n-1) without gaps and imageIdCount equals n.
        photos.forEachIndexed { index, photo ->
            photo.serverId?.let { formData["image$index"] = it }
        }
        formData["imageIdCount"] = photos.size.toString()
        formData["reviewEnabled"] = activity.reviewsChecked.toString()
        if (activity.prefs.hasBusinessAd()) {
            formData["hasBusinessAd"] = "true"
        }
        activity.selectedVideoServerId
            ?.takeUnless { it.isBlank() }
            ?.let { formData["mainVideoId"] = it }
        formData["devId"] = activity.prefs.deviceId()
        formData["appType"] = "android"
        formData["appVersion"] = "4.0.7"
        // EDIT sends the product id, while any other mode sends the type, the language and the
        // new-product flag instead.
        if (activity.mode == "EDIT") {
            formData["id"] = activity.productId
        } else {
            formData["type"] = "PART"
            // Any stored language other than Russian, including none, falls back to Turkmen.
            val language = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null)
            formData["lang"] = (
                if (language == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN
                else AppLanguage.TURKMEN
                ).apiCode()
            formData["isNewProduct"] = activity.newProductChecked.toString()
        }
        return formData
    }
}
