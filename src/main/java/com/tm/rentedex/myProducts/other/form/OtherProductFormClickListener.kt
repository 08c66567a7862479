/*
 * Routes taps on the other-product form to OtherProductFormActivity, choosing the branch by the
 * actionId fixed at construction, so one listener class serves many views. Most branches flip
 * flags on the activity, show dialogs, or launch pickers and permission requests, all sharing the
 * activity's mutable state. The primary action checks the form fields in a fixed order, stops at
 * the first failure with a toast, and builds a map of string request fields. That map reaches
 * createProductOrUpdate only after the user confirms in a submit dialog. Any id without its own
 * branch starts the video upload.
 */
package com.tm.rentedex.myProducts.other.form

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tm.rentedex.databinding.DialogProductSubmitBinding
import com.tm.rentedex.utils.DialogSizing
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.common.city.SelectCityActivity
import com.tm.rentedex.otherProduct.OtherProductSelectCategoryActivity
import dialogs.AlertDialogBuilder
import language.AppLanguage
import com.tm.rentedex.R

/**
 * Each instance is bound to one action id. The activity's fields are read again on every click, so
 * a toggle made through one instance is seen by the others.
 */
class OtherProductFormClickListener(
    private val activity: OtherProductFormActivity,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            ACTION_ADD_PHOTO -> {
                // Zero or fewer remaining slots blocks the chooser entirely.
                if (activity.remainingExtraPhotoSlots() <= 0) {
                    Toast.makeText(activity, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show()
                } else {
                    val options = arrayOf(activity.getString(R.string.other_form_photo_camera),
                        activity.getString(R.string.other_form_photo_gallery))
                    // The camera/gallery choice is handled by OtherProductFormClickListener2 with
                    // code 0.
                    AlertDialogBuilder(activity)
                        .setItems(options, OtherProductFormClickListener2(activity, 0))
                        .show()
                }
            }
            ACTION_OPEN_VIDEO -> {
                activity.onVideoPreviewClicked()
            }
            ACTION_OPEN_VIDEO_ALT -> {
                activity.onVideoPreviewClicked()
            }
            ACTION_REMOVE_EXTRA -> {
                // Nothing is removed here; OtherProductFormProvider with code 4 runs only when the
                // user confirms.
                activity.showConfirmDialog(R.string.other_form_remove_video_question, OtherProductFormProvider(activity, 4))
            }
            ACTION_RETRY_UPLOADS -> {
                activity.retryVideoUpload()
            }
            ACTION_CANCEL_UPLOADS -> {
                // The flags are set before updateUploadUi(false) so the UI redraws in the failed
                // state. While a video file stays selected, these flags make the submit check
                // reject the form.
                activity.cancelUploads()
                activity.videoUploading = false
                activity.videoUploadFailed = true
                activity.updateUploadUi(false)
            }
            ACTION_TOGGLE_REVIEWS -> {
                // The toggled flag is mirrored into the checkable row, so the value sent later as
                // reviewEnabled matches what the user sees.
                activity.reviewsChecked = !activity.reviewsChecked
                activity.binding.reviewsRow.isChecked = activity.reviewsChecked
            }
            ACTION_CLOSE_ACTIVITY -> activity.finish()
            ACTION_TOGGLE_NEW_PRODUCT -> {
                activity.newProductChecked = !activity.newProductChecked
                activity.binding.spacer2.isChecked = activity.newProductChecked
            }
            ACTION_TAKE_PHOTO -> {
                // A result of 0 is PackageManager.PERMISSION_GRANTED. Otherwise the permission is
                // requested, and the activity's launcher handles the result.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                    activity.openCamera()
                } else {
                    activity.cameraPermissionLauncher.launch("android.permission.CAMERA")
                }
            }
            ACTION_OPEN_CAMERA -> {
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                    activity.openCamera()
                } else {
                    activity.cameraPermissionLauncher.launch("android.permission.CAMERA")
                }
            }
            ACTION_CONFIRM_EXTRA -> {
                activity.showConfirmDialog(R.string.other_form_remove_main_photo_question, OtherProductFormProvider(activity, 3))
            }
            ACTION_SET_MAIN_PHOTO -> {
                // This does nothing when no main photo draft exists.
                val draft = activity.mainPhoto
                if (draft != null) {
                    activity.setMainPhotoFromDraft(draft)
                }
            }
            ACTION_CANCEL_MAIN_PHOTO -> {
                activity.mainPhoto?.let { draft ->
                    activity.imageUploader.cancel(draft.id)
                    activity.mainPhoto = draft.copy(failed = true, uploading = false)
                    activity.updateMainPhotoUi(false)
                }
            }
            ACTION_PICK_CATEGORY -> {
                // The current subcategory ids are passed so the picker can preselect them in
                // single-select mode. The intent is launched through the activity's
                // captureVideoContract launcher.
                val preselected = activity.selectedCategory.subCategoryIds
                val intent = Intent(activity, OtherProductSelectCategoryActivity::class.java)
                    .putExtra("singleSelect", true)
                    .putExtra("preselectedSubIds", preselected)
                activity.captureVideoContract.launch(intent)
            }
            ACTION_PRIMARY -> {
                handlePrimaryAction()
            }
            ACTION_PICK_CITY -> {
                // The current city and sub-city ids are passed so the picker opens with them
                // preselected.
                val cityId = activity.selectedCity.cityId
                val preselected = activity.selectedCity.subCityIds
                val intent = Intent(activity, SelectCityActivity::class.java)
                    .putExtra("singleSelect", true)
                    .putExtra("preselectedCityId", cityId)
                    .putExtra("preselectedSubIds", preselected)
                activity.pickMediaLauncher.launch(intent)
            }
            ACTION_DISMISS_DIALOG -> {
                // This is a no-op when no dialog is showing.
                activity.activeDialog?.dismiss()
            }
            ACTION_CLOSE_DIALOG -> {
                activity.activeDialog?.dismiss()
            }
            else -> {
                // Any id outside 0–18 ends up here.
                activity.startVideoUpload()
            }
        }
    }

    /**
     * Each check below returns early with a toast, so at most one message appears per tap. Keys
     * are added to dataDto as each check passes, but nothing is sent until the dialog's primary
     * button is pressed.
     */
    private fun handlePrimaryAction() {
        val dataDto = mutableMapOf<String, String>()
        val title = activity.binding.categoryRow.text?.toString().orEmpty().trim()
        // A new product needs any non-empty name, while EDIT mode also requires at least 3
        // characters. For example, "ab" passes when creating but is rejected when editing.
        if (title.isEmpty() || (activity.mode == "EDIT" && title.length < 3)) {
            activity.showToast(R.string.other_form_name_required)
            return
        }
        dataDto["name"] = title

        val description = activity.binding.dataPrivacyRow.text?.toString().orEmpty().trim()
        if (description.isEmpty() || (activity.mode == "EDIT" && description.length < 3)) {
            activity.showToast(R.string.other_form_description_required)
            return
        }
        dataDto["shortDescription"] = description

        // The price is read only for categories that show it. Input with no digits at all omits
        // the "price" key instead of failing.
        if (activity.selectedCategory.showPrice) {
            val priceText = activity.binding.thumbnailAspectRatio.text?.toString().orEmpty()
            // Keep only the digits of the entered price
            val digitsOnly = priceText.filter { it.isDigit() }
            if (digitsOnly.isNotEmpty()) {
                // toIntOrNull returns null when the digits overflow Int, and takeIf rejects 0. For
                // example, "1 500" becomes "1500" and is accepted, while "0" or "99999999999" sets
                // the field error.
                val price = digitsOnly.toIntOrNull()?.takeIf { it > 0 }
                if (price == null) {
                    activity.binding.thumbnailAspectRatio.error = activity.getString(R.string.price_field_invalid)
                    activity.showToast(R.string.form_price_required)
                    return
                }
                // This clears an error left by a previous failed attempt.
                activity.binding.thumbnailAspectRatio.error = null
                dataDto["price"] = price.toString()
            }
        }

        // A blank city id counts as no city.
        val location = activity.selectedCity.cityId?.takeUnless { it.isBlank() }
        if (location == null) {
            activity.showToast(R.string.form_city_required)
            return
        }
        dataDto["city"] = location

        // The first non-blank id other than "0" in the comma list is used, falling back to the
        // city id. For example, " ,0, 12" gives "12", and a null list gives the city id.
        dataDto["subCity"] = activity.selectedCity.subCityIds.orEmpty()
            .split(",")
            .map { it.trim() }
            .firstOrNull { id -> id.isNotBlank() && id != "0" } ?: location

        // The normalized number is validated first, and only then prefixed with "993".
        val phone = PhoneInputFormatter.normalizePhone(activity.binding.optionText.text)
        if (!PhoneInputFormatter.isValidPhone(phone)) {
            activity.showToast(R.string.invalid_phone_number)
            return
        }
        dataDto["sellerPhoneNumber"] = "993".plus(phone)

        // A null result from validNumbers is reported as an invalid number. repeatsNumber then
        // rejects extra phones that repeat the main one.
        val extraPhones = activity.extraPhones.validNumbers()
        if (extraPhones == null) {
            activity.showToast(R.string.invalid_phone_number)
            return
        }
        if (activity.extraPhones.repeatsNumber(phone)) {
            activity.showToast(R.string.form_extra_phone_duplicate)
            return
        }
        if (extraPhones.isNotEmpty()) {
            dataDto["extraPhoneNumbers"] = extraPhones.joinToString(",")
        }

        // The rules checkbox is required only outside EDIT mode.
        if (activity.mode != "EDIT" && !activity.rulesChecked) {
            activity.showToast(R.string.form_rules_required)
            return
        }

        val mainPhoto = activity.mainPhoto
        // A main photo is optional. When present, it must have finished uploading without failure
        // and have a server id.
        if (mainPhoto != null && (mainPhoto.uploading || mainPhoto.failed || mainPhoto.serverId.isNullOrBlank())) {
            activity.showToast(R.string.form_photos_not_uploaded)
            return
        }
        val photos = activity.extraPhotos
        val hasInvalidPhoto = photos.any { it.uploading || it.failed || it.serverId.isNullOrBlank() }
        if (hasInvalidPhoto) {
            activity.showToast(R.string.form_photos_not_uploaded)
            return
        }
        // The video is checked only when a file is selected.
        if (activity.selectedVideoFile != null && (activity.videoUploading || activity.videoUploadFailed || activity.selectedVideoServerId.isNullOrBlank())) {
            activity.showToast(R.string.form_video_not_uploaded)
            return
        }
        // A blank or "0" category id counts as missing. The subcategory is the first non-empty,
        // non-"0" entry of the comma list.
        val categoryId = activity.selectedCategory.categoryId?.trim().takeUnless { it.isNullOrEmpty() || it == "0" }
        val subCategoryId = activity.selectedCategory.subCategoryIds
            ?.split(",")
            ?.map { it.trim() }
            ?.firstOrNull { it.isNotEmpty() && it != "0" }
        if (categoryId == null || subCategoryId == null) {
            activity.showToast(R.string.form_category_required)
            return
        }
        dataDto["category"] = categoryId
        dataDto["subCategory"] = subCategoryId

        // Options mapped in attributeIds are always sent under upd_opts.<id>, with the literal
        // "null" when empty so a cleared value is still sent. Unmapped options are sent under
        // opts.<optionId> only when they have a value.
        activity.categoryOptions.forEach { option ->
            val value = option.selectedValueIds?.trim()?.takeIf { it.isNotEmpty() }
            val optionId = activity.attributeIds[option.optionId]
            if (optionId != null) {
                dataDto["upd_opts.$optionId"] = value ?: "null"
            } else if (value != null) {
                dataDto["opts.${option.optionId}"] = value
            }
        }

        mainPhoto?.serverId?.takeIf { it.isNotBlank() }?.let {
            dataDto["mainImageId"] = it
        }
        // Keys follow list positions, image0 upward. The earlier check ensures every photo has a
        // server id, so imageIdCount matches the number of image keys.
        photos.forEachIndexed { index, photo ->
            photo.serverId?.let { dataDto["image$index"] = it }
        }
        dataDto["imageIdCount"] = photos.size.toString()
        dataDto["reviewEnabled"] = activity.reviewsChecked.toString()
        if (activity.prefs.isBusinessAccount()) {
            dataDto["hasBusinessAd"] = "true"
        }
        val selectedVideoServerId = activity.selectedVideoServerId
            .takeIf { !it.isNullOrBlank() }
        selectedVideoServerId?.let { dataDto["mainVideoId"] = it }
        dataDto["devId"] = activity.prefs.deviceId()
        dataDto["appType"] = "android"
        dataDto["appVersion"] = "4.0.7"
        // Edits send the product id. New products send lang and isNewProduct instead, and lang is
        // Russian only when the stored language equals the Russian code; otherwise, including when
        // unset, it is Turkmen.
        if (activity.mode == "EDIT") {
            dataDto["id"] = activity.productId
        } else {
            val lang = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null)
            dataDto["lang"] = if (lang == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN.apiValue() else AppLanguage.TURKMEN.apiValue()
            dataDto["isNewProduct"] = activity.newProductChecked.toString()
        }

        // The primary button captures the map built above. Form changes made while the dialog is
        // open are not sent until the action is tapped again.
        val dialogBinding = DialogProductSubmitBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialogBuilder(activity)
            .setView(dialogBinding.root)
            .create()

        dialogBinding.messageText.setText(
            if (activity.mode == "EDIT") R.string.other_form_confirm_update else R.string.other_form_confirm_publish
        )
        dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.negativeButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.primaryButton.setOnClickListener {
            activity.createProductOrUpdate(dataDto)
            dialog.dismiss()
        }
        dialog.show()
        // The dialog is fitted to the screen after show(); this is skipped when it has no window.
        dialog.window?.let { window ->
            DialogSizing.fitToScreen(window, activity.resources)
        }
    }

    /**
     * Branches run for ids 0–18. Pairs 1/2, 9/10 and 17/18 run identical code.
     */
    companion object {
        private const val ACTION_ADD_PHOTO = 0
        private const val ACTION_OPEN_VIDEO = 1
        private const val ACTION_OPEN_VIDEO_ALT = 2
        private const val ACTION_REMOVE_EXTRA = 3
        private const val ACTION_RETRY_UPLOADS = 4
        private const val ACTION_CANCEL_UPLOADS = 5
        private const val ACTION_TOGGLE_REVIEWS = 6
        private const val ACTION_CLOSE_ACTIVITY = 7
        private const val ACTION_TOGGLE_NEW_PRODUCT = 8
        private const val ACTION_TAKE_PHOTO = 9
        private const val ACTION_OPEN_CAMERA = 10
        private const val ACTION_CONFIRM_EXTRA = 11
        private const val ACTION_SET_MAIN_PHOTO = 12
        private const val ACTION_CANCEL_MAIN_PHOTO = 13
        private const val ACTION_PICK_CATEGORY = 14
        private const val ACTION_PRIMARY = 15
        private const val ACTION_PICK_CITY = 16
        private const val ACTION_DISMISS_DIALOG = 17
        private const val ACTION_CLOSE_DIALOG = 18
    }
}
