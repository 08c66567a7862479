/*
 * Runs one deferred step of the car form, chosen by the constructor's kind. Kinds 0 to 6 build a
 * new repository or resolver bound to the activity and return it. Kinds 7 and 8, and any other
 * kind, perform a side effect on the activity and return Unit. Each invoke call on a repository
 * kind constructs a fresh object.
 */
package com.tm.rentedex.myProducts.cars.form

import android.content.Context
import com.tm.rentedex.utils.LinkHelper
import com.tm.rentedex.carProduct.body.BodyTypeRepository
import com.tm.rentedex.carProduct.brand.CarBrandRepository
import com.tm.rentedex.carProduct.color.CarColorRepository
import com.tm.rentedex.carProduct.tag.CarTagRepository
import com.tm.rentedex.myProducts.common.form.ErrorResolver
import language.AppLanguage
import com.tm.rentedex.R

/** Creates the form's helpers on demand and runs its deferred actions. */
class FormDeferredAction(
    private val activity: CarProductFormActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> CarBrandRepository(activity)
            1 -> CarTrimsRepository(activity)
            2 -> BodyTypeRepository(activity)
            3 -> CarTagRepository(activity)
            4 -> ErrorResolver(activity, activity.prefs)
            5 -> CarProductEditRepository(activity, activity.prefs)
            6 -> CarColorRepository(activity)
            7 -> {
                // A stored language code equal to Russian's selects Russian. Anything else,
                // including no stored value, falls back to Turkmen, which puts "tm/" into the
                // terms link format while Russian inserts nothing.
                val code = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null)
                val language = if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
                val link = activity.getString(R.string.terms_link_format, if (language == AppLanguage.RUSSIAN) "" else "tm/")
                LinkHelper.openWebPage(activity, link)
                Unit
            }

            8 -> {
                val photo = activity.mainPhoto
                if (photo != null) {
                    // The upload for the photo's id is cancelled before its file is deleted and
                    // the field is cleared, then the main photo view is rebound.
                    activity.imageUploader.cancel(photo.id)
                    photo.deleteFile()
                    activity.mainPhoto = null
                    activity.bindMainPhoto(true)
                }
                Unit
            }

            else -> {
                val videoFile = activity.videoFile
                val previousVideoFile = activity.previousVideoFile
                // Local copies of both file references are taken first, so the files can still be
                // deleted even though every video field, including progress and the upload flags,
                // is reset afterwards.
                activity.cancelUploads()
                videoFile?.delete()
                // Both may point at the same file; it is deleted only once.
                if (previousVideoFile != null && previousVideoFile.absolutePath != videoFile?.absolutePath) {
                    previousVideoFile.delete()
                }
                activity.videoFile = null
                activity.previousVideoFile = null
                activity.videoDurationMs = 0L
                activity.videoPreviewUrl = null
                activity.videoServerId = null
                activity.isVideoUploadFailed = false
                activity.isVideoUploading = false
                activity.videoUploadProgress = 0
                activity.bindVideoSection(true)
                Unit
            }
        }
    }
}
