package com.tm.rentedex.myProducts.parts.form

import android.net.Uri
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.brand.SelectedBrand
import com.tm.rentedex.carProductPart.search.PartCategoryPick
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.upload.VideoCompressor
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import java.io.File
import kotlinx.coroutines.CoroutineScope

/*
 * The part form's jobs and values under the names its helpers and its activity use for them.
 * Each stands for the member of the activity, or of the picked value, that holds the same thing.
 */

// ---- The coroutines the activity launches ----

/** Loads the listing being edited and fills the form with it. */
internal fun ProductLoadTask(activity: PartProductFormActivity): suspend CoroutineScope.() -> Unit =
    { activity.loadDataJob() }

/** Loads the options of the picked category, with [params] preselected. */
internal fun CategoryOptionsTask(
    activity: PartProductFormActivity,
    categoryId: String,
    params: Map<String, String>,
): suspend CoroutineScope.() -> Unit = { activity.loadOptionsJob(categoryId, params) }

/** Compresses the picked video and uploads it. */
internal fun VideoUploadTask(activity: PartProductFormActivity, file: File): suspend CoroutineScope.() -> Unit =
    { activity.compressVideoSuspend(file) }

/** Reads the listing [productId] through the form's reader ([reader]). */
internal fun PartProductLoadCoroutine(productId: String, reader: Any?): suspend CoroutineScope.() -> PartProductEditDraft =
    { (reader as PartProductJsonReader).loadPartProduct(productId) }

/** Copies the picked photos ([uris]) into the form's files. */
internal fun AcceptedUriFileLoader(uris: List<Uri>, activity: PartProductFormActivity): suspend CoroutineScope.() -> List<File> =
    { loadAcceptedFiles(activity, uris) }

// ---- The activity's members ----

/** The reader of a listing being edited. */
internal val PartProductFormActivity.cityLazy: Lazy<Any?> get() = productRepository

internal val PartProductFormActivity.partRepositoryLazy get() = lazyOf(partRepository)

internal val PartProductFormActivity.videoCompressor: VideoCompressor get() = videoTransformer!!

/** Shows the compression's progress on the video's progress line. */
internal val PartProductFormActivity.partFormCallback: (Int) -> Unit get() = { PartFormCallback(this, 2).invoke(it) }

internal suspend fun PartProductFormActivity.loadProductDetails(product: PartProductEditDraft) = applyLoadedProduct(product)

internal fun PartProductFormActivity.loadProductById() = loadProduct()

internal fun PartProductFormActivity.showCategoryOptions() = updateCategoryOptions()

internal fun PartProductFormActivity.showValidationError(messageRes: Int) = showToast(messageRes)

internal fun PartProductFormActivity.updateExtraPhoto(itemId: String, transform: (ExtraPhotoItem) -> ExtraPhotoItem) =
    updateExtraPhotoState(itemId, transform)

/** Redraws the main photo; [resetTransform] or [scroll] also reloads its image. */
internal fun PartProductFormActivity.updateMainPhotoViews(resetTransform: Boolean? = null, scroll: Boolean? = null) =
    updateMainPhotoViews(refreshImages = resetTransform ?: scroll ?: false)

internal fun PartProductFormActivity.updateVideoViews(scroll: Boolean?) = updateVideoViews(refreshModels = scroll ?: false)

internal fun PartProductFormActivity.updateVisibility(hideProductViews: Boolean) = updateVideoViews(refreshModels = !hideProductViews)

internal fun PartProductFormActivity.Companion.addExtraPhoto(activity: PartProductFormActivity, file: File) =
    activity.addExtraPhoto(file)

internal val PartProductFormActivity.remainingPhotoSlots: Int get() = getRemainingPhotoSlots()
internal val PartProductFormActivity.rulesAccepted: Boolean get() = rulesChecked
internal val PartProductFormActivity.photos: List<ExtraPhotoItem> get() = extraPhotos
internal val PartProductFormActivity.videoUri: File? get() = selectedVideoFile
internal val PartProductFormActivity.videoId: String? get() = selectedVideoServerId

/** The picked category's options. */
internal val PartProductFormActivity.options: List<CategoryOptionUiState> get() = categoryOptions

/** The stored value id of each option already filled on the listing being edited. */
internal val PartProductFormActivity.existingOptionIds: Map<String, String> get() = attributeIds

internal val CategoryOptionUiState.id: String get() = optionId
internal val CategoryOptionUiState.selectedValue: String? get() = selectedValueIds

// ---- The picked values ----

internal fun CitySelection.cityId(): String? = cityId
internal fun CitySelection.subCityIds(): String? = subCityIds
internal fun CitySelection.isEmpty(): Boolean = isCityIdEmpty()
internal val CitySelection.name: String? get() = cityName
internal val CitySelection.displayName: String? get() = cityLabel

internal fun PartCategoryPick.categoryId(): String? = id
internal fun PartCategoryPick.typeIds(): String? = typeId
internal fun PartCategoryPick.isUnspecified(): Boolean = isUnset()
internal fun PartCategoryPick.isEmpty(): Boolean = isUnset() && name.isNullOrBlank()
internal val PartCategoryPick.displayName: String? get() = label

internal fun CarBrandModelSelection.brands(): List<SelectedBrand> = brands
internal fun CarBrandModelSelection.isEmpty(): Boolean = hasNoBrands()
internal fun SelectedBrand.brandId(): String = brandId
internal fun SelectedBrand.modelIds(): List<String> = modelIds

// ---- A photo's state ----

internal val ExtraPhotoItem.isUploading: Boolean get() = uploading
internal val ExtraPhotoItem.hasFailed: Boolean get() = failed
internal fun ExtraPhotoItem.isRemote(): Boolean = isRemote

/** What the photo's image view loads: its address, or its local file. */
internal fun ExtraPhotoItem.imageModel(): Any = source

/** A copy with a new upload state, under either set of names the form's helpers use. */
internal fun ExtraPhotoItem.copy(
    serverId: String? = this.serverId,
    progress: Int? = null,
    uploadProgress: Int? = null,
    hasFailed: Boolean? = null,
    hasError: Boolean? = null,
    isUploading: Boolean? = null,
) = copy(
    serverId = serverId,
    progress = uploadProgress ?: progress ?: this.progress,
    failed = hasError ?: hasFailed ?: failed,
    uploading = isUploading ?: uploading,
)

internal val PartCategoryPick.isUnset: Boolean get() = isUnset()

/** Sends the form's [fields] (a new listing or the edited one) and shows the outcome. */
@Suppress("UNCHECKED_CAST")
fun SaveProductSuspend(
    activity: PartProductFormActivity,
    fields: Map<*, *>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
): suspend CoroutineScope.() -> Unit = { activity.saveProductSuspend(fields as Map<String, String>) }

/** The compressor's run, with the argument names the video job passes. */
internal suspend fun VideoCompressor.compress(inputFile: File, videoDurationMs: Long, callback: (Int) -> Unit): File? =
    compress(input = inputFile, durationMs = videoDurationMs, onProgress = callback)

/** The action a confirmation runs: 2 clears the main photo, 3 drops the video. */
internal fun ConfirmedActionCallback(activity: PartProductFormActivity, index: Int): () -> Unit =
    { PartFormLazyProvider(activity, index).invoke() }

/** The form's sender of a new or an edited listing. */
internal val PartProductFormActivity.parts: com.tm.rentedex.myProducts.common.form.ErrorResolver
    get() = partFinder.value as com.tm.rentedex.myProducts.common.form.ErrorResolver

/** Sends an edited listing, off the main thread. */
internal suspend fun com.tm.rentedex.myProducts.common.form.ErrorResolver.updateProduct(path: String, fields: Map<String, String>) =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        com.tm.rentedex.myProducts.common.form.FormSubmitFlaggedContinuation.submitFlaggedForm(this@updateProduct, path, fields)
    }

/** Sends a new listing, off the main thread. */
internal suspend fun com.tm.rentedex.myProducts.common.form.ErrorResolver.saveProduct(path: String, fields: Map<String, String>) =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        com.tm.rentedex.myProducts.common.form.FormSubmitContinuation.submitForm(this@saveProduct, path, fields)
    }

internal val CitySelection.isCityIdEmpty: Boolean get() = isCityIdEmpty()
