/*
 * Routes each click on a story viewer control to one action, chosen by the integer given at
 * construction and matched against the companion constants. Every branch reads or writes state on
 * the shared StoryViewHolder2 host, such as the current story, pending flags and bound views. Like
 * and bookmark disable their button and set a pending flag before handing the host a
 * StoryResultCallback, so repeat taps are ignored while that flag stays set. An id matching no
 * constant opens the music info sheet when the current story has audio.
 */
package com.tm.rentedex.story

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.gallery.GalleryHelper
import com.tm.rentedex.R

class StoryActionClickListener(
    val host: StoryViewHolder2,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            ACTION_EXPAND_TOGGLE -> {
                // The flag is set by the branch below, so when it is already set the tap collapses
                // the text through resetDescription instead.
                if (host.isTextTruncated) {
                    host.resetDescription()
                } else {
                    host.isTextTruncated = true
                    host.binding.dateText.maxLines = Integer.MAX_VALUE
                    host.binding.dateText.ellipsize = null
                    // The grid shows only when the host's isExpanded is set, and the scroll view's
                    // height is capped at storyPadding pixels.
                    host.binding.grid.visibility = if (host.isExpanded) View.VISIBLE else View.GONE
                    host.binding.scrollView.setMaxHeightPx(host.storyPadding)
                }
            }
            ACTION_PROFILE -> host.currentStory?.let { story ->
                val root = host.binding.root
                val context = root.context
                val profileId = story.profileId
                // Stories without a profile id open their listing instead. Otherwise the profile
                // screen gets the story title (empty when null), its image, and fixed empty and
                // zero arguments.
                if (profileId == null) {
                    StoryListingOpener.open(context, story)
                } else {
                    root.context.startActivity(
                        GalleryHelper.buildBusinessProfileIntentWithDefaults(
                            context,
                            profileId.toString(),
                            story.title ?: "",
                            "",
                            story.imgUrl,
                            0
                        )
                    )
                }
            }
            ACTION_CLOSE -> host.onClose()
            ACTION_DIRECT_CONTACT -> host.currentStory?.let { story ->
                StoryListingOpener.open(host.binding.root.context, story)
            }
            ACTION_LIKE -> host.currentStory?.let { story ->
                if (!host.isLoggedIn()) host.onRequireLogin() else {
                    if (!host.isLikePending) {
                        // Set before the call and checked above, so a tap while the like request
                        // is outstanding does nothing.
                        host.isLikePending = true
                        host.binding.favoriteButton.isEnabled = false
                        host.onToggleLike(story, StoryResultCallback(host, story, 0))
                    }
                }
            }
            ACTION_BOOKMARK -> host.currentStory?.let { story ->
                if (!host.isLoggedIn()) host.onRequireLogin() else {
                    // Same guard as the like action, using isSavePending and closeButton, with
                    // callback tag 1 instead of 0.
                    if (!host.isSavePending) {
                        host.isSavePending = true
                        host.binding.closeButton.isEnabled = false
                        host.onToggleFavorite(story, StoryResultCallback(host, story, 1))
                    }
                }
            }
            ACTION_COMMENTS -> host.currentStory?.let { story ->
                val sid = story.itemId ?: return@let
                val sortType = story.type ?: return@let
                val activity = host.binding.root.context as? FragmentActivity ?: return@let
                if (sid <= 0 || sortType.isBlank()) return@let
                // Example: itemId 42 with type "post" passes productId "42" and productType "post"
                // to the comments sheet.
                val args = Bundle().apply {
                    putString("productId", sid.toString())
                    putString("productType", sortType)
                }
                StoryCommentsFragment().apply { arguments = args }
                    .show(activity.supportFragmentManager, "StoryComments")
            }
            ACTION_SHARE -> host.currentStory?.let { story ->
                val url = story.shareUrl?.takeIf { it.isNotBlank() }
                // A null or blank share URL shows a toast instead of opening a chooser.
                if (url == null) {
                    Toast.makeText(host.binding.root.context, R.string.story_share_url_not_found, Toast.LENGTH_SHORT).show()
                } else {
                    val context = host.binding.root.context
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, url)
                        // The subject may be null when the story has no title.
                        putExtra(Intent.EXTRA_SUBJECT, story.title)
                    }
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.partager)))
                }
            }
            // Does nothing without a player. Example: with audio unmuted, a tap mutes it, passes
            // true to setSoundIcon and pauses playback; the next tap reverses all three.
            ACTION_SOUND_TOGGLE -> if (host.player != null) {
                val nextMuted = !host.isAudioMuted()
                host.setAudioMuted(nextMuted)
                host.setSoundIcon(nextMuted)
                if (nextMuted) host.pause() else host.resume()
            }
            else -> host.currentStory?.let { story ->
                story.audio?.let { music ->
                    val activity = host.binding.root.context as? FragmentActivity ?: return@let
                    // Stories without audio, or a context that is not a FragmentActivity, open
                    // nothing. These bundle keys match the ones StoryMusicInfoDialog reads.
                    StoryMusicInfoDialog().apply {
                        arguments = Bundle().apply {
                            putString("name", music.name)
                            putString("artistNames", music.artistNames)
                            putString("img", music.img)
                            putString("shareUrl", music.shareUrl)
                        }
                    }.show(activity.supportFragmentManager, "StoryMusicInfo")
                }
            }
        }
    }

    /**
     * Action ids passed to the constructor. Values 0 to 8 are handled explicitly, and any other
     * value falls to the music branch.
     */
    companion object {
        private const val ACTION_EXPAND_TOGGLE = 0
        private const val ACTION_PROFILE = 1
        private const val ACTION_CLOSE = 2
        private const val ACTION_DIRECT_CONTACT = 3
        private const val ACTION_LIKE = 4
        private const val ACTION_BOOKMARK = 5
        private const val ACTION_COMMENTS = 6
        private const val ACTION_SHARE = 7
        private const val ACTION_SOUND_TOGGLE = 8
    }
}
