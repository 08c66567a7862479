/*
 * Sends the story id, its media URLs and its audio to the repository and acts on the result. If a
 * refresh is required, it closes the progress dialog, reports success and finishes with RESULT_OK.
 * Every other result shows an error message.
 */
package com.tm.rentedex.story.edit

import android.app.Activity
import android.widget.Toast
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.MessageResult
import com.tm.rentedex.myProducts.common.NetworkFailure
import com.tm.rentedex.myProducts.common.NoData
import com.tm.rentedex.myProducts.common.RefreshRequired

internal suspend fun EditStoryActivity.submitStory() {
    val repository = this.repository
    val currentStory = story
    val currentMediaUrls = mediaItems.map { it.url }
    val currentAudio = audio
    when (
        val result = repository.updateStory(currentStory.id, currentMediaUrls, currentAudio)
    ) {
        RefreshRequired -> {
            // Each branch first checks that the activity is still alive, since it may have been
            // closed while the update ran.
            if (isFinishing || isDestroyed) return
            // The listener is cleared before dismissing so that dismiss does not invoke it.
            progressDialog?.setOnDismissListener(null)
            progressDialog?.dismiss()
            progressDialog = null
            dialogViews = null
            isLoading = false
            Toast.makeText(this, R.string.story_update_success, Toast.LENGTH_SHORT).show()
            // Tells the launching screen that the story changed.
            setResult(Activity.RESULT_OK)
            finish()
        }
        is MessageResult -> {
            if (isFinishing || isDestroyed) return
            showError(result.text)
        }
        NetworkFailure -> {
            if (isFinishing || isDestroyed) return
            showError(getString(R.string.no_internet))
        }
        NoData -> {
            if (isFinishing || isDestroyed) return
            showError(getString(R.string.something_went_wrong))
        }
    }
}
