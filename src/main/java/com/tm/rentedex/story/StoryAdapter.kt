/*
 * Shows story media as pages in a RecyclerView, each page either an image or a video. One
 * ExoPlayer per adapter is created lazily on the first video bind. It moves, together with that
 * holder's progress bar, to whichever holder's PlayerView was bound last. Each bind or recycle
 * cancels the holder's pending image work and bumps its requestId, so older loads no longer match.
 * playItemAt drives play and pause as pages change, and release tears the player down.
 */
package com.tm.rentedex.story

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.tm.rentedex.databinding.ItemStoryMediaBinding
import androidx.core.view.isVisible
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.utils.JsonAndGlideHelper
import app.player.VideoPlayerFactory
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.tm.rentedex.R

class StoryAdapter(val autoPlay: Boolean) : RecyclerView.Adapter<StoryViewHolder>() {
    val items = mutableListOf<StoryMedia>()
    var player: ExoPlayer? = null
    var playerView: PlayerView? = null
    var progressBar: ProgressBar? = null
    /**
     * This is the URL last set on the player. A bind sets and prepares media only when the item's
     * URL differs, so rebinding the same video keeps its position.
     */
    var currentUrl: String? = null
    /**
     * playItemAt sets this to true in autoPlay mode; while it is true a video bind plays, and
     * otherwise it pauses.
     */
    var paused = false
    /**
     * Keeps the shared listener from being added twice to the same player; release resets it so a
     * newly created player gets the listener.
     */
    var listenerAttached = false
    val playerListener = StoryPlayerListener(this)
    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
        @JvmField val imageExecutor: ExecutorService = Executors.newSingleThreadExecutor(BlurThreadFactory())
        val activeAdapters = Collections.synchronizedSet(LinkedHashSet<StoryAdapter>())
    }
    init {
        if (autoPlay) {activeAdapters.add(this)}
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == MediaType.VIDEO) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_story_media, parent, false)
        // Id reported if one of the required child views is missing
        var missingId = R.id.story_media_backdrop
        val backdropImage = ViewBindings.findChildViewById<ImageView>(view, R.id.story_media_backdrop)
        if (backdropImage != null) {
            missingId = R.id.story_media_overlay
            val overlay = ViewBindings.findChildViewById<View>(view, R.id.story_media_overlay)
            if (overlay != null) {
                missingId = R.id.story_media_image
                val mediaImage = ViewBindings.findChildViewById<ImageView>(view, R.id.story_media_image)
                if (mediaImage != null) {
                    missingId = R.id.story_media_video
                    val mediaVideo = ViewBindings.findChildViewById<PlayerView>(view, R.id.story_media_video)
                    if (mediaVideo != null) {
                        missingId = R.id.story_media_progress
                        val mediaProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.story_media_progress)
                        if (mediaProgress != null) {
                            val binding = ItemStoryMediaBinding(view as FrameLayout, backdropImage, overlay, mediaImage, mediaVideo, mediaProgress)
                            return StoryViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // missingId is advanced before each lookup, so it names the first child not found; for
        // example, a missing overlay leaves it at story_media_overlay.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewRecycled(holder: StoryViewHolder) {
        holder.clearPendingCallback()
        // Bumping requestId makes the id captured by any earlier load differ from the holder's
        // current one.
        holder.requestId += 1
        holder.releasePlayer()
        holder.boundPosition = null
        holder.boundUrl = null
        holder.imageLoadCount = 0
        holder.clearImage()
        JsonAndGlideHelper.clearImage(holder.binding.storyMediaImage)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val item = items[position]
        holder.boundPosition = position
        val isVideo = item.type == MediaType.VIDEO
        val binding = holder.binding
        if (isVideo) {
            holder.clearPendingCallback()
            holder.requestId += 1
            holder.boundUrl = null
            JsonAndGlideHelper.clearImage(binding.storyMediaImage)
            binding.storyMediaImage.apply {
                setImageDrawable(null)
                isVisible = false
            }
            holder.clearImage()
            val backdropUrl = item.imageUrl?.takeIf { it.isNotBlank() }
            if (backdropUrl != null) {
                val backdropRequestManager = JsonAndGlideHelper.glideOrNull(binding.storyMediaBackdrop)
                if (backdropRequestManager != null) {
                    // These values are read after clearImage bumped generation, so the target
                    // carries the holder's current requestId and generation.
                    val requestId = holder.requestId
                    val generation = holder.generation
                    val target = BackdropBlurTarget(requestId, holder, generation)
                    holder.imageTarget = target
                    backdropRequestManager.asBitmap()
                        .load(backdropUrl)
                        .into(target)
                }
            }
            val videoView = binding.storyMediaVideo
            videoView.isVisible = true
            // The adapter keeps the progress bar of the holder that now hosts the player.
            progressBar = binding.storyMediaProgress

            var exoPlayer = player
            if (exoPlayer == null) {
                val context = binding.root.context
                exoPlayer = VideoPlayerFactory.create(context).player.also {
                    it.repeatMode = Player.REPEAT_MODE_ONE
                    player = it
                }
            }
            if (!listenerAttached) {
                exoPlayer.addListener(playerListener)
                listenerAttached = true
            }
            // Detaching the player from the previous view first keeps the single player attached
            // to one PlayerView at a time.
            if (playerView !== videoView) {playerView?.setPlayer(null);playerView = videoView;videoView.setPlayer(exoPlayer)}
            if (currentUrl != item.url) {
                exoPlayer.setMediaItem(MediaItem.fromUri(item.url))
                exoPlayer.prepare()
                currentUrl = item.url
            }

            // In autoPlay mode the controller stays hidden; otherwise the player is paused and the
            // controller is shown for manual control.
            if (autoPlay) {
                if (paused) {exoPlayer.play()} else {exoPlayer.pause()}
                videoView.hideController()
            } else {
                exoPlayer.pause()
                videoView.showController()
            }

            val state = exoPlayer.playbackState
            progressBar?.isVisible = state == Player.STATE_BUFFERING
        } else {
            holder.clearPendingCallback()
            // An image page takes back the player view and progress bar if this holder held them.
            holder.releasePlayer()
            binding.storyMediaVideo.isVisible = false
            val imageView = binding.storyMediaImage
            imageView.isVisible = true
            holder.boundUrl = item.url
            holder.imageLoadCount = 0
            if (item.url.isBlank()) {
                binding.storyMediaProgress.isVisible = false
                JsonAndGlideHelper.clearImage(imageView)
                imageView.setImageDrawable(null)
                holder.clearImage()
                return
            }
            holder.loadImage(position, item.url)
        }
    }

    /**
     * Called as the visible page changes. In autoPlay mode it sets paused to true, then plays for
     * a video item and pauses for an image; an out-of-range position changes nothing else. Without
     * autoPlay a video item is left as it is, and any other position, including one out of range,
     * pauses the player.
     */
    fun playItemAt(position: Int) {
        val item = items.getOrNull(position)
        if (autoPlay) {
            paused = true
            if (item != null) {
                if (item.type == MediaType.VIDEO) {player?.play()} else {player?.pause()}
            }
        } else {
            if (item?.type == MediaType.VIDEO) {return}
            player?.pause()
        }
    }

    /**
     * Removes the listener and resets its flag, detaches the view and spinner, and releases the
     * player. The next video bind then builds a new player and, with currentUrl cleared, loads its
     * media again.
     */
    fun release() {
        player?.let { it.removeListener(playerListener) }
        listenerAttached = false
        playerView?.setPlayer(null)
        playerView = null
        progressBar?.isVisible = false
        progressBar = null
        player?.release()
        player = null
        currentUrl = null
        paused = false
    }
}
