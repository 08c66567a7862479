/*
 * Feeds edits from StoryAudioTrimView and the audio picker's fragment result back into
 * EditStoryActivity, which holds the trim range, the selected audio and the player; trim and
 * playhead callbacks both seek the player and update the shown position.
 */
package com.tm.rentedex.story.edit

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import androidx.core.os.BundleCompat
import com.tm.rentedex.story.StoryAudio

internal class ActionClickListener(private val activity: EditStoryActivity) : FragmentResultListener,
    StoryAudioTrimView.OnTrimChangeListener,
    StoryAudioTrimView.OnPlayheadChangeListener {

    override fun onTrimChanged(startMs: Long, endMs: Long) {
        // Example: (-500, 12_750) with durationMs 10_000 gives start 0 and end 10_000, so audio
        // gets startSec 0 and endSec 10; end never falls below start, and the duration cap applies
        // only once it is positive.
        val start = startMs.coerceAtLeast(0L)
        activity.trimStartMs = start
        activity.trimEndMs = endMs.coerceAtLeast(start)
        if (activity.durationMs > 0L) {
            activity.trimStartMs = activity.trimStartMs.coerceAtMost(activity.durationMs)
            activity.trimEndMs = activity.trimEndMs.coerceAtMost(activity.durationMs)
        }
        activity.audio = activity.audio?.copy(
            startSec = (activity.trimStartMs / 1000L).toInt(),
            endSec = (activity.trimEndMs / 1000L).toInt()
        )
        activity.player?.seekTo(activity.trimStartMs)
        activity.updatePlayPosition(activity.trimStartMs)
    }

    override fun onPlayheadChanged(playheadMs: Long, isDragging: Boolean) {
        activity.isPrepared = isDragging
        activity.player?.seekTo(playheadMs)
        activity.updatePlayPosition(playheadMs)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val pickedAudio = BundleCompat.getParcelable(
            bundle,
            "audio",
            StoryAudio::class.java
        ) ?: return

        // Picked audio with both seconds at 0 asks setAudio to apply a trim later; a bundle
        // without an "audio" parcelable changes nothing.
        val applyTrimAfterDownload = pickedAudio.startSec == 0 && pickedAudio.endSec == 0
        activity.setAudio(pickedAudio, applyTrimAfterDownload)
    }
}
