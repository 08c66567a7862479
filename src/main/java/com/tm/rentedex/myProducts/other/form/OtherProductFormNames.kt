package com.tm.rentedex.myProducts.other.form

import android.widget.EditText
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.upload.VideoCompressor
import com.tm.rentedex.myProducts.common.form.ErrorResolver
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.myProducts.common.form.FormEvent
import com.tm.rentedex.myProducts.common.form.MessageResult
import com.tm.rentedex.otherProduct.CategoryRepository
import com.tm.rentedex.otherProduct.OtherProductCategoryOption
import com.tm.rentedex.otherProduct.OtherProductCategorySelection
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import java.io.File
import language.AppLanguage

// The other-product form's helpers read the shared form types under these names.

/** A photo's upload state as the form's helpers set it: [isRemote] is the failed flag. */
fun ExtraPhotoItem.copy(
    serverId: String? = this.serverId,
    progress: Int = this.progress,
    isRemote: Boolean,
    isUploading: Boolean,
): ExtraPhotoItem = copy(serverId = serverId, progress = progress, failed = isRemote, uploading = isUploading)

internal val MessageResult.message: String get() = text

internal suspend fun ErrorResolver.submitForm(path: String, fields: Map<String, String>): FormEvent =
    sendRequest(path, fields, false)

internal suspend fun ErrorResolver.submitFormFlagged(path: String, fields: Map<String, String>): FormEvent =
    sendRequest(path, fields, true)

fun OtherProductCategorySelection.categoryId(): String? = categoryId
fun OtherProductCategorySelection.subCategoryIds(): String? = subCategoryIds
fun OtherProductCategorySelection.hasPrice(): Boolean = showPrice
val OtherProductCategorySelection.isCategoryIdBlank: Boolean get() = isCategoryIdBlank()

/** The sub-category whose options the form loads (the first of the chosen ones). */
val OtherProductCategorySelection.section: String?
    get() = subCategoryIds?.split(",")?.map { it.trim() }?.firstOrNull { it.isNotEmpty() && it != "0" }

fun CitySelection.cityId(): String? = cityId
fun CitySelection.subCityIds(): String? = subCityIds
val CitySelection.isCityIdEmpty: Boolean get() = isCityIdEmpty()

fun CategoryOptionUiState.id(): String = optionId
fun CategoryOptionUiState.value(): String? = selectedValueIds

suspend fun CategoryRepository.getCategoryOptions(subCategoryId: String?, categoryId: String?): List<OtherProductCategoryOption> =
    loadCategoryOptions(subCategoryId, categoryId)

internal suspend fun VideoCompressor.compress(source: File, videoDurationSeconds: Long, progressListener: (Int) -> Any?): File? =
    compress(source, videoDurationSeconds) { progressListener(it) }

fun ExtraPhotoItem.delete() = deleteFile()

fun PhoneInputFormatter.normalize(input: CharSequence?): String = normalizePhone(input)
fun PhoneInputFormatter.isValid(phone: String?): Boolean = isValidPhone(phone)
fun PhoneInputFormatter.attach(editText: EditText) = attachPhoneFormatter(editText)
fun PhoneInputFormatter.format(phone: String): String = spaceEveryTwoDigits(phone)

fun AppLanguage.code(): String = code
