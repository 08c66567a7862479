/*
 * Provides a Function0 whose invoke does one fixed job chosen by index. Indices 0, 4 and 5 build a
 * new brand repository, category repository or error resolver on each call. VIDEO_PICKER opens a
 * language-dependent web page. CLEAR_MAIN_PHOTO and CANCEL_VIDEO reset media state on the
 * activity. Any other index builds a PartProductJsonReader.
 */
package com.tm.rentedex.myProducts.parts.form

import android.content.Context
import com.tm.rentedex.carProduct.brand.CarBrandRepository
import com.tm.rentedex.carProductPart.PartCategoryRepository
import com.tm.rentedex.myProducts.common.form.ErrorResolver
import language.AppLanguage
import com.tm.rentedex.R

/** Factory behind the form activity's lazy values and deferred actions, chosen by [index]. */
class PartFormLazyProvider(
    private val activity: PartProductFormActivity,
    private val index: Int
) : Function0<Any?> {

    companion object {
        const val BRAND_REPO = 0
        const val VIDEO_PICKER = 1
        const val CLEAR_MAIN_PHOTO = 2
        const val CANCEL_VIDEO = 3
        const val CATEGORY_REPO = 4
        const val ERROR_RESOLVER = 5
    }

    override fun invoke(): Any? {
        return when (index) {
            BRAND_REPO -> CarBrandRepository(activity)
            VIDEO_PICKER -> {
                // If no app_language is stored, null is passed to AppLanguage.fromCode.
                val saved = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .getString("app_language", null)
                val lang = AppLanguage.fromCode(saved)
                // The format argument is empty for Russian and "tm/" for every other language, so
                // only non-Russian links gain that path segment.
                val baseUrl = activity.getString(
                    R.string.terms_link_format,
                    if (lang == AppLanguage.RUSSIAN) "" else "tm/"
                )
                com.tm.rentedex.utils.LinkHelper.openWebPage(activity, baseUrl)
            }
            CLEAR_MAIN_PHOTO -> {
                // With no main photo, nothing is cancelled or redrawn and Unit is returned.
                val photo = activity.mainPhoto ?: return Unit
                // The photo's upload is cancelled before its file is deleted. The field is then
                // cleared and the views are refreshed with scrolling.
                activity.imageUploader.cancel(photo.id)
                photo.deleteFile()
                activity.mainPhoto = null
                activity.updateMainPhotoViews(scroll = true)
            }
            CANCEL_VIDEO -> {
                val old = activity.selectedVideoFile
                val pending = activity.pendingVideoFile
                // Video work is cancelled before either file is deleted. Afterwards every video
                // field returns to its empty value (null, false or zero) before the views are
                // redrawn.
                activity.cancelVideoWork()
                old?.delete()
                // The pending file may point at the same path as the selected one.
                if (pending?.absolutePath != old?.absolutePath) pending?.delete()
                activity.selectedVideoFile = null
                activity.pendingVideoFile = null
                activity.selectedVideoDurationMs = 0L
                activity.selectedVideoServerId = null
                activity.selectedVideoPreview = null
                activity.videoUploading = false
                activity.videoUploadFailed = false
                activity.videoProgress = 0
                activity.updateVideoViews(scroll = true)
            }
            CATEGORY_REPO -> PartCategoryRepository(activity)
            ERROR_RESOLVER -> ErrorResolver(activity, activity.prefs)
            else -> PartProductJsonReader(activity, activity.prefs)
        }
    }
}
