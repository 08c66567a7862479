/*
 * Either builds an object or runs a form action, chosen by the kind fixed at construction, and
 * always works on the shared form activity. Kinds 0, 1 and any kind above 4 build a new object on
 * every call; kinds 0 and 1 also pass the activity's prefs. Kind 2 opens the terms page through
 * LinkHelper. Kinds 3 and 4 clear the main photo or the video by cancelling their uploads,
 * deleting their files and resetting the activity's fields before redrawing that part of the UI.
 */
package com.tm.rentedex.myProducts.other.form

import android.content.Context
import com.tm.rentedex.utils.LinkHelper
import com.tm.rentedex.myProducts.common.form.ErrorResolver
import com.tm.rentedex.otherProduct.CategoryRepository
import language.AppLanguage
import com.tm.rentedex.R

class OtherProductFormProvider(
    private val activity: OtherProductFormActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? { return when (kind) {
        0 -> ErrorResolver(activity, activity.prefs)
        1 -> CollectFollowsStateCoroutine(activity, activity.prefs)
        2 -> {
            val claimed = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null)
            val app = AppLanguage
                .fromCode(claimed)
            // Only RUSSIAN gets an empty prefix; every other value that fromCode returns for the
            // stored code gets the tm/ prefix in the terms link.
            val prefix = if (app == AppLanguage.RUSSIAN) "" else "tm/"
            LinkHelper.openWebPage(activity, activity.getString(R.string.terms_link_format, prefix))
            Unit
        }
        3 -> {
            val main = activity.mainPhoto
            // Without a main photo nothing happens. The upload is cancelled before its file is
            // deleted and the field is nulled.
            if (main != null) {
                activity.imageUploader.cancel(main.id)
                main.deleteFile()
                activity.mainPhoto = null
                activity.updateMainPhotoUi(show = true)
            }
            Unit
        }
        4 -> {
            val current = activity.selectedVideoFile
            val previous = activity.previousVideoFile
            activity.cancelUploads()
            current?.delete()
            // The previous file is deleted only when its path differs from the current one, so a
            // shared file is not deleted twice.
            previous?.takeIf { it.absolutePath != current?.absolutePath }?.delete()
            activity.selectedVideoFile = null
            activity.previousVideoFile = null
            activity.selectedVideoDurationMs = 0L
            activity.selectedVideoServerId = null
            activity.selectedVideoPreview = null
            activity.videoUploading = false
            activity.videoUploadFailed = false
            activity.videoUploadProgress = 0
            activity.updateVideoUi(animated = true)
            Unit
        }
        else -> CategoryRepository(activity)
    } }
}
