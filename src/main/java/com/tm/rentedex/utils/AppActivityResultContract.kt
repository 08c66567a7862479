/*
 * Wraps one of the standard or cropper contracts behind a single class whose input is Any? and
 * whose output is O. The wrapped contract is picked once from kind, and every call is passed to
 * it. The casts are unchecked, so the caller must pass an input that fits the kind and choose O to
 * match.
 */
package com.tm.rentedex.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.canhub.cropper.CropImageContract

/**
 * The app's activity-result contracts in one class, selected by [kind]: 1 crops an image
 * (CropImageContractOptions to CropResult), 2 picks several photos and 5 one video
 * (PickVisualMediaRequest to Uris), 3 records a video and 10 takes a photo into a Uri (Boolean),
 * 7 asks for a permission (String to Boolean) and 8 starts an activity for its result (Intent to
 * ActivityResult). [O] is the result type the screen's callback takes.
 */
class AppActivityResultContract<O>(val kind: Int) : ActivityResultContract<Any?, O>() {

    @Suppress("UNCHECKED_CAST")
    private val contract = when (kind) {
        1 -> CropImageContract()
        2 -> ActivityResultContracts.PickMultipleVisualMedia()
        3 -> ActivityResultContracts.CaptureVideo()
        5 -> ActivityResultContracts.PickVisualMedia()
        7 -> ActivityResultContracts.RequestPermission()
        8 -> ActivityResultContracts.StartActivityForResult()
        10 -> ActivityResultContracts.TakePicture()
        else -> throw IllegalArgumentException("No activity-result contract $kind")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    /**
     * Passed through, so a contract that can answer without starting an activity still skips the
     * launch; RequestPermission does this for a permission already granted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<O>? =
        contract.getSynchronousResult(context, input) as SynchronousResult<O>?

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): O = contract.parseResult(resultCode, intent) as O
}
