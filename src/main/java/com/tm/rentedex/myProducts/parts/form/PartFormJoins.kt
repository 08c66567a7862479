/*
 * Adapts the part form's helpers to its activity: loading and saving are wrapped as coroutine
 * blocks, other argument names are mapped onto the activity's own redraw methods and onto
 * ExtraPhotoItem.copy, and submissions run on Dispatchers.IO. The load block casts the reader to
 * PartProductJsonReader when it runs, so another reader type fails there with a
 * ClassCastException. The save block's map cast is unchecked, so non-String entries surface only
 * where they are read. Where two names carry one value, the first given wins: resetTransform false
 * with scroll true refreshes nothing, and uploadProgress beats progress, hasError beats hasFailed.
 */
package com.tm.rentedex.myProducts.parts.form

import com.tm.rentedex.carProductPart.search.PartCategoryPick
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import kotlinx.coroutines.CoroutineScope

/*
 * The part form's jobs and values in the forms its helpers and its activity use them: a cast
 * reader, nullable or other-named arguments, a combined check.
 */

// ---- The coroutines the activity launches ----

/** Reads the listing [productId] through the form's reader ([reader]). */
internal fun PartProductLoadCoroutine(productId: String, reader: Any?): suspend CoroutineScope.() -> PartProductEditDraft =
    { (reader as PartProductJsonReader).loadPartProduct(productId) }

// ---- The activity's members ----

/** Shows the compression's progress on the video's progress line. */
internal val PartProductFormActivity.partFormCallback: (Int) -> Unit get() = { PartFormCallback(this, 2).invoke(it) }

/** Redraws the main photo; [resetTransform] or [scroll] also reloads its image. */
internal fun PartProductFormActivity.updateMainPhotoViews(resetTransform: Boolean? = null, scroll: Boolean? = null) =
    updateMainPhotoViews(refreshImages = resetTransform ?: scroll ?: false)

/**
 * A null scroll means the models are not refreshed.
 */
internal fun PartProductFormActivity.updateVideoViews(scroll: Boolean?) = updateVideoViews(refreshModels = scroll ?: false)

/**
 * Hiding the product views redraws the video without refreshing models; showing them refreshes.
 */
internal fun PartProductFormActivity.updateVisibility(hideProductViews: Boolean) = updateVideoViews(refreshModels = !hideProductViews)

// ---- The picked values ----

internal fun PartCategoryPick.isEmpty(): Boolean = isUnset() && name.isNullOrBlank()

// ---- A photo's state ----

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

/** Sends the form's [fields] (a new listing or the edited one) and shows the outcome. */
@Suppress("UNCHECKED_CAST")
fun SaveProductSuspend(
    activity: PartProductFormActivity,
    fields: Map<*, *>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
): suspend CoroutineScope.() -> Unit = { activity.saveProductSuspend(fields as Map<String, String>) }

/** The action a confirmation runs: 2 clears the main photo, 3 drops the video. */
internal fun ConfirmedActionCallback(activity: PartProductFormActivity, index: Int): () -> Unit =
    { PartFormLazyProvider(activity, index).invoke() }

/** The form's sender of a new or an edited listing. */
internal val PartProductFormActivity.parts: com.tm.rentedex.myProducts.common.form.ErrorResolver
    get() = partFinder.value as com.tm.rentedex.myProducts.common.form.ErrorResolver

/** Sends an edited listing, off the main thread. */
internal suspend fun com.tm.rentedex.myProducts.common.form.ErrorResolver.updateProduct(path: String, fields: Map<String, String>) =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // withContext(Dispatchers.IO) moves the flagged submit onto the IO pool and suspends the
        // caller until its result returns.
        com.tm.rentedex.myProducts.common.form.FormSubmitFlaggedContinuation.submitFlaggedForm(this@updateProduct, path, fields)
    }

/** Sends a new listing, off the main thread. */
internal suspend fun com.tm.rentedex.myProducts.common.form.ErrorResolver.saveProduct(path: String, fields: Map<String, String>) =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // As updateProduct, but through submitForm, for a listing that does not exist yet.
        com.tm.rentedex.myProducts.common.form.FormSubmitContinuation.submitForm(this@saveProduct, path, fields)
    }

