/*
 * Pages a fullscreen viewer through image URLs, with an optional video page at position 0. Every
 * page uses one layout; binding shows either the PhotoView or the PlayerView and hides the other.
 * The adapter owns one ExoPlayer, created lazily, that is attached to at most one PlayerView at a
 * time. Photo pages load through the holder's HeroImageLoader, which retries and reports progress
 * through the callbacks built in onBindViewHolder. Per-position rotations and loading marks live
 * here, so submit must clear them whenever positions change meaning.
 */
package com.tm.rentedex.common.heroImageViewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import app.player.QualityMenu
import app.player.VideoPlayerFactory
import com.github.chrisbanes.photoview.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.tm.rentedex.utils.JsonAndGlideHelper
import com.tm.rentedex.R
import androidx.viewbinding.ViewBindings

class HeroImageAdapter :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Page URLs by adapter position; with a video header, items[0] is the video URL.
     */
    val items = ArrayList<String>()
    /**
     * Read by photo index, which is the adapter position minus one when a video header is present.
     */
    val photoUrls = ArrayList<String>()
    /**
     * Rotation in degrees keyed by adapter position; a missing key means 0.
     */
    val rotations = LinkedHashMap<Int, Int>()
    /**
     * Positions whose image is loading; the rotate button ignores these pages.
     */
    @JvmField val loadingPositions = LinkedHashSet<Int>()
    var player: ExoPlayer? = null
    /**
     * Handed to QualityMenu.bind together with the player.
     */
    var trackSelector: DefaultTrackSelector? = null
    /**
     * Becomes true only once QualityMenu.bind has run for the currently attached PlayerView; it is
     * reset whenever the player moves to another view or is released.
     */
    var subtitlesApplied: Boolean = false
    var activePlayerView: PlayerView? = null
    /**
     * Lets a rebind of the same video skip setMediaItem and prepare, so playback is not restarted.
     */
    var currentVideoUrl: String? = null
    var hasVideoHeader: Boolean = false

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int = if (isVideoItem(position)) 1 else 0
    /**
     * Both view types inflate the same page; viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hero_image_fullscreen_page, parent, false)
        // missingId follows the first required child not yet found, so the thrown message names
        // the view that is missing; the root must be a FrameLayout for the binding cast.
        var missingId = R.id.hero_image_fullscreen_image
        val image = ViewBindings.findChildViewById<View>(view, R.id.hero_image_fullscreen_image) as PhotoView?
        if (image != null) {
            missingId = R.id.hero_image_fullscreen_hd_image
            val hdImage = ViewBindings.findChildViewById<View>(view, R.id.hero_image_fullscreen_hd_image) as PhotoView?
            if (hdImage != null) {
                missingId = R.id.hero_image_fullscreen_player
                val playerView = ViewBindings.findChildViewById<View>(view, R.id.hero_image_fullscreen_player) as PlayerView?
                if (playerView != null) {
                    missingId = R.id.hero_image_fullscreen_progress
                    val progressBar = ViewBindings.findChildViewById<View>(view, R.id.hero_image_fullscreen_progress) as ProgressBar?
                    if (progressBar != null) {
                        val binding = HeroImagePageBinding(view as FrameLayout, image, hdImage, playerView, progressBar)
                        return HeroImageViewHolder(this, binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        // Pages are always HeroImageViewHolder instances, since onCreateViewHolder builds nothing
        // else. rotationLimit is this adapter's loadingPositions set.
        val photoHolder = holder as HeroImageViewHolder
        val isVideo = isVideoItem(position)
        val adapter = photoHolder.adapter
        val binding = photoHolder.binding
        val rotationLimit = adapter.loadingPositions
        val imageLoader = photoHolder.imageLoader

        // The video branch cancels any image load and clears the photo, so a recycled photo page
        // leaves no image or spinner behind.
        if (isVideo) {
            val videoUrl = items[position]
            imageLoader.reset()
            photoHolder.boundPosition = position
            photoHolder.hdLoaded = false
            rotationLimit.remove(position)
            photoHolder.resetHdImage()
            JsonAndGlideHelper.clearImage(binding.heroImageFullscreenImage)
            binding.heroImageFullscreenImage.let { imageView ->
                imageView.setImageDrawable(null)
                imageView.visibility = View.GONE
            }
            binding.progressBar.visibility = View.GONE
            val playerView = binding.playerView
            playerView.visibility = View.VISIBLE
            // The first video bind creates the player through VideoPlayerFactory and sets it to
            // repeat the one item; later binds reuse it.
            val exoPlayer = adapter.player ?: run {
                val context = binding.root.context
                VideoPlayerFactory.create(context).also { factory ->
                    adapter.player = factory.player.also { it.repeatMode = Player.REPEAT_MODE_ONE }
                    adapter.trackSelector = factory.trackSelector
                    adapter.subtitlesApplied = false
                }.player
            }
            val selector = adapter.trackSelector
            // A player is shown on one view at a time: the old view is detached first, and
            // clearing subtitlesApplied makes the quality menu bind again on the new view.
            if (adapter.activePlayerView !== playerView) {
                adapter.activePlayerView?.player = null
                adapter.activePlayerView = playerView
                playerView.player = exoPlayer
                adapter.subtitlesApplied = false
            }
            // When the player view has no qualityButton, the flag stays false and binding is tried
            // again on the next bind.
            if (!adapter.subtitlesApplied && selector != null) {
                playerView.findViewById<TextView>(R.id.qualityButton)?.let { button ->
                    QualityMenu.bind(button, exoPlayer, selector)
                    adapter.subtitlesApplied = true
                }
            }
            if (adapter.currentVideoUrl != videoUrl) {
                exoPlayer.setMediaItem(MediaItem.fromUri(videoUrl))
                exoPlayer.prepare()
                adapter.currentVideoUrl = videoUrl
            }
            return
        }

        val photoUrl = getPhotoUrl(position)
        // A non-blank gallery URL wins, then the page's own item, then "". For example, with a
        // video header at position 2, photoUrls[1] is used when present and non-blank, otherwise
        // items[2].
        val url =
            photoUrl ?: items.getOrNull(position)?.takeUnless { it.isBlank() }.orEmpty()
        val rotationDegrees = rotations[position] ?: 0
        // This holder's PlayerView may still hold the shared player from an earlier video bind, so
        // it gives the player up before showing a photo.
        if (adapter.activePlayerView === binding.playerView) {
            binding.playerView.apply {
                player = null
                adapter.activePlayerView = null
                adapter.subtitlesApplied = false
            }
        }

        // reset cancels any pending retry and advances the loader's token, so listeners from the
        // previous load on this holder are ignored.
        imageLoader.reset()
        photoHolder.boundPosition = position
        photoHolder.hdLoaded = false
        photoHolder.resetHdImage()
        binding.playerView.visibility = View.GONE

        binding.heroImageFullscreenImage.run {
            visibility = View.VISIBLE

            if (url.isBlank()) {
                rotationLimit.remove(position)
                JsonAndGlideHelper.clearImage(this)
                setImageDrawable(null)
                binding.progressBar.visibility = View.GONE
            } else {
                val galleryUrl = adapter.getPhotoUrl(position) != null
                minimumScale = 1f
                // Zoom is capped at 10x for gallery URLs and 5x otherwise.
                maximumScale = if (galleryUrl) 10f else 5f

                // Fills the loader's isActive slot, which each listener callback and retry checks
                // before acting.
                val onRetry = VisibilityCheck(photoHolder, position, 0)
                // A retry keeps the page marked as loading; the spinner shows unless a retry finds
                // an image already shown.
                val onHdLoad: (Int) -> Unit = { attempt ->
                    adapter.loadingPositions.add(position)
                    binding.progressBar.isVisible = attempt != 1 || binding.heroImageFullscreenImage.drawable == null
                }
                // Kind 0 fills the loader's success slot and kind 1 its failure slot.
                val onHideProgress = HideProgressTask(adapter, position, photoHolder, 0)
                val onProgressVisible =
                    HideProgressTask(adapter, position, photoHolder, 1)
                // A quarter-turned page loads the image turned by its angle.
                val onHdError: (HeroImageRetryListener) -> Unit = { listener ->
                    val image = binding.heroImageFullscreenImage
                    val request = Glide.with(image).load(url)
                    val turned = if (rotationDegrees % 360 == 0) request.fitCenter()
                    else request.transform(FitCenter(), RotateTransformation(rotationDegrees))
                    turned.listener(listener).into(image)
                }

                // The order follows HeroImageLoader.start: url, isActive, onRetry, onSuccess,
                // onFailure, loader.
                photoHolder.imageLoader.start(
                    url,
                    onRetry,
                    onHdLoad,
                    onHideProgress,
                    onProgressVisible,
                    onHdError
                )
            }
        }
    }

    override fun onViewRecycled(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        val photoHolder = holder as HeroImageViewHolder
        // The position loses its loading mark, and the loader is reset, before boundPosition is
        // cleared, so no late callback or retry acts on a reused holder.
        photoHolder.boundPosition?.let(loadingPositions::remove)
        photoHolder.imageLoader.reset()
        val adapter = photoHolder.adapter
        if (adapter.activePlayerView === photoHolder.binding.playerView) {
            photoHolder.binding.playerView.apply {
                player = null
                adapter.activePlayerView = null
                adapter.subtitlesApplied = false
            }
        }
        photoHolder.boundPosition = null
        photoHolder.hdLoaded = false
        photoHolder.resetHdImage()
        JsonAndGlideHelper.clearImage(photoHolder.binding.heroImageFullscreenImage)
    }

    /** Pages through [urls]; with [includeMainVideo], the first one is the video. */
    fun submit(urls: List<String>, includeMainVideo: Boolean) {
        items.clear()
        // Rotations, loading marks and gallery URLs are keyed by position, so they are dropped
        // along with the old list.
        items.addAll(urls)
        photoUrls.clear()
        rotations.clear()
        loadingPositions.clear()
        // An empty list never has a video header, even when includeMainVideo is true. For example,
        // submit(["v", "a", "b"], true) gives photoCount 2, and getPhotoUrl(1) reads photoUrls[0].
        hasVideoHeader = includeMainVideo && urls.isNotEmpty()
        notifyDataSetChanged()
    }

    /** Frees the shared player and detaches it from its view. */
    fun releasePlayer() {
        // The view is detached before release, and currentVideoUrl is cleared, so the next video
        // bind builds a fresh player and sets its media again.
        activePlayerView?.player = null
        activePlayerView = null
        player?.release()
        player = null
        trackSelector = null
        subtitlesApplied = false
        currentVideoUrl = null
    }

    /** The number of photo pages (the video page not counted). */
    val photoCount: Int get() = items.size - if (hasVideoHeader) 1 else 0

    fun getUrl(position: Int): String? = items.getOrNull(position)

    fun getRotation(position: Int): Int = rotations[position] ?: 0

    fun isVideoAt(position: Int): Boolean = isVideoItem(position)

    fun isVideoItem(position: Int): Boolean = hasVideoHeader && position == 0

    fun getPhotoUrl(position: Int): String? {
        if (isVideoItem(position)) return null
        // Maps a position to a photo index. Position 0 with a video header returns null earlier;
        // an index outside photoUrls gives null through getOrNull.
        val index = if (hasVideoHeader) position - 1 else position
        return photoUrls.getOrNull(index)?.takeUnless { it.isBlank() }
    }

}
