/*
 * Pages a gallery of images and videos in a RecyclerView, sharing one ExoPlayer among all video
 * pages. submitItems fills the list and refresh redraws it. onBindViewHolder then either hands a
 * video holder to playVideo when its page is current, or starts an image load through the holder's
 * loader. selectPosition switches the current page: it detaches the player, pauses the old video,
 * and plays the new one, using holdersByPosition to reach a bound video holder. onViewRecycled
 * undoes per-holder state so a recycled view keeps neither the player nor a stale position.
 */
package com.tm.rentedex.businessAccount

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.common.MediaItem
import com.bumptech.glide.Glide
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.databinding.ItemMediaBinding
import com.github.chrisbanes.photoview.PhotoView
import com.tm.rentedex.R
import com.tm.rentedex.chat.ChatCallback
import app.player.QualityMenu
import app.player.VideoPlayerFactory
import androidx.viewbinding.ViewBindings

class GalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list. submitItems replaces its contents in place without notifying, so refresh must
     * follow.
     */
    val items = ArrayList<BusinessProfileGalleryItem>()
    /**
     * Bound video holders keyed by adapter position, so selectPosition can find the view to play
     * into. Image binds remove their position.
     */
    val holdersByPosition = LinkedHashMap<Int, GalleryViewHolder>()
    /**
     * Positions whose image load has reported a stage. GalleryCallback mode 0 adds them;
     * recycling, or an image with no URL, drops them.
     */
    val pendingPositions = LinkedHashSet<Int>()
    /**
     * Single player created lazily by playVideo and kept across pages. releasePlayer only detaches
     * it from a view.
     */
    var player: ExoPlayer? = null
    var trackSelector: DefaultTrackSelector? = null
    /**
     * True once the quality menu is attached for the current playerView. It is reset whenever the
     * player moves to another view.
     */
    var trackSelectionSet = false
    var playerView: PlayerView? = null
    /**
     * URL last prepared on the player, so rebinding the same video does not reload it.
     */
    var currentVideoUrl: String? = null
    /**
     * Selected page. It starts at 0, so the first item plays on bind if it is a video.
     */
    var currentPosition: Int = 0

    override fun getItemCount(): Int = items.size

    /**
     * 1 marks a video page and 0 an image page. onCreateViewHolder inflates the same layout for
     * both.
     */
    override fun getItemViewType(position: Int): Int = if (isVideoAt(position)) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val galleryHolder = holder as GalleryViewHolder
        val item = items[position]
        // The type comparison ignores case, so "VIDEO" also takes the video path.
        val isVideo = item.type.equals("video", ignoreCase = true)
        val adapter = galleryHolder.adapter
        var url = item.url
        val binding = galleryHolder.binding
        val imageLoader = galleryHolder.imageLoader
        if (isVideo) {
            // Recorded so selectPosition can start playback here once this page becomes current.
            holdersByPosition[position] = galleryHolder
            val videoUrl = item.original
            // Videos prefer original over url. With original "a.mp4" and url "b.jpg", a.mp4 plays;
            // a blank original falls back to url.
            if (!videoUrl.isBlank()) {
                url = videoUrl
            }
            val isCurrent = position == currentPosition
            imageLoader.reset()
            galleryHolder.boundPosition = galleryHolder.bindingAdapterPosition
            val photo = binding.photo
            // A reused view may still show, or be loading, an earlier image, so it is cleared
            // before the video view is shown.
            Glide.with(photo).clear(photo)
            photo.setImageDrawable(null)
            photo.isVisible = false
            binding.progress.isVisible = false
            binding.video.isVisible = true
            if (isCurrent) {
                adapter.playVideo(galleryHolder, url)
                return
            }
            // A non-current page gives up the shared player if its view holds it, so only the
            // selected page shows video.
            if (adapter.playerView === galleryHolder.getPlayerView()) {
                adapter.releasePlayer()
            }
            return
        }
        // An image now occupies this position, so selectPosition must not find a video holder
        // here.
        holdersByPosition.remove(position)
        // Images try url, then original, then thumbnail. For example, with url and original blank
        // and thumbnail "t.jpg", t.jpg loads.
        if (url.isBlank()) {
            url = item.original
        }
        val imageUrl = if (url.isBlank()) item.thumbnail else url
        // The holder may have shown a video before being rebound as an image.
        if (adapter.playerView === galleryHolder.getPlayerView()) {
            adapter.releasePlayer()
        }
        imageLoader.reset()
        galleryHolder.boundPosition = position
        binding.video.isVisible = false
        val photo = binding.photo
        photo.isVisible = true
        // Lets the user zoom the image up to five times its size.
        photo.maximumScale = 5.0f
        // With no usable URL, the page is left empty, with no spinner and no pending entry.
        if (imageUrl.isBlank()) {
            adapter.pendingPositions.remove(position)
            Glide.with(photo).clear(photo)
            photo.setImageDrawable(null)
            binding.progress.isVisible = false
            return
        }
        // These callbacks go to the loader. The stage callback marks the position pending and
        // toggles the spinner. The URL action runs the Glide request into the photo with a
        // rotation of 0 degrees.
        val chatCallback = ChatCallback(galleryHolder, position, 2)
        val loadingCallback = { chatCallback() as Boolean }
        val stageCallback = GalleryCallback(adapter, position, galleryHolder, 0)
        val hideAction = ProgressHideAction(adapter, position, galleryHolder, 0)
        val secondHideAction = ProgressHideAction(adapter, position, galleryHolder, 1)
        val urlAction = GalleryCallback(photo, 0, imageUrl, 7)
        imageLoader.start(imageUrl, loadingCallback, stageCallback, hideAction, secondHideAction, urlAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        // missingId tracks the view being looked up, so the exception names the first one absent.
        // Lookups run in the order photo, video, progress.
        var missingId = R.id.media_photo
        val photo = ViewBindings.findChildViewById<View>(view, R.id.media_photo) as PhotoView?
        if (photo != null) {
            missingId = R.id.media_video
            val video = ViewBindings.findChildViewById<View>(view, R.id.media_video) as PlayerView?
            if (video != null) {
                missingId = R.id.media_progress
                val progress = ViewBindings.findChildViewById<View>(view, R.id.media_progress) as ProgressBar?
                if (progress != null) {
                    val binding = ItemMediaBinding(view as FrameLayout, photo, video, progress)
                    return GalleryViewHolder(this, binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val galleryHolder = holder as GalleryViewHolder
        // Only a bound holder carries a position. It is cleared below, so a second recycle skips
        // this block.
        galleryHolder.boundPosition?.let { position ->
            pendingPositions.remove(position)
            // Another holder may have been bound to this position since, so only this holder's own
            // entry is removed.
            if (holdersByPosition[position] === galleryHolder) {
                holdersByPosition.remove(position)
            }
        }
        if (playerView === galleryHolder.getPlayerView()) {
            releasePlayer()
        }
        galleryHolder.imageLoader.reset()
        galleryHolder.boundPosition = null
        com.tm.rentedex.utils.JsonAndGlideHelper.clearImage(galleryHolder.binding.photo)
    }

    fun playVideo(holder: GalleryViewHolder, videoUrl: String) {
        // Creates the shared player on first use. Repeat mode 1 is Media3's repeat-one mode. A
        // fresh track selector starts with no menu attached.
        val activePlayer = player ?: VideoPlayerFactory.create(holder.itemView.context).also {
            it.player.repeatMode = 1
            player = it.player
            trackSelector = it.trackSelector
            trackSelectionSet = false
        }.player
        val selector = trackSelector
        // When the player moves, the old view is detached first so one player never renders into
        // two views. The menu must then be attached again on the new view.
        if (playerView !== holder.getPlayerView()) {
            playerView?.player = null
            playerView = holder.getPlayerView()
            holder.getPlayerView().player = activePlayer
            trackSelectionSet = false
        }
        // The menu view is looked up inside the player's controls. If it is absent, the flag stays
        // false and the lookup repeats on the next call.
        if (!trackSelectionSet && selector != null) {
            holder.getPlayerView()
                .findViewById<TextView?>(R.id.exo_track_selection_view)
                ?.let {
                    QualityMenu.attach(it, activePlayer, selector)
                    trackSelectionSet = true
                }
        }
        // Only a changed URL sets and prepares new media, so rebinding the current video keeps its
        // playback position.
        if (currentVideoUrl != videoUrl) {
            activePlayer.setMediaItem(MediaItem.fromUri(videoUrl))
            activePlayer.prepare()
            currentVideoUrl = videoUrl
        }
    }

    /** Shows [list] as the gallery's pages. */
    fun submitItems(list: List<BusinessProfileGalleryItem>) {
        items.clear()
        items.addAll(list)
    }

    /** Redraws every page. */
    fun refresh() = notifyDataSetChanged()

    /** Pauses the video that plays, when the gallery is left. */
    fun pauseActivePlayback() {
        player?.pause()
    }

    /**
     * Detaches the player from its view without freeing the ExoPlayer, which playVideo reuses.
     */
    fun releasePlayer() {
        playerView?.player = null
        playerView = null
        trackSelectionSet = false
    }

    /**
     * Out-of-range positions count as not video instead of throwing.
     */
    fun isVideoAt(position: Int): Boolean {
        val item = items.getOrNull(position)
        return item != null && item.type.equals("video", ignoreCase = true)
    }

    /**
     * Positions outside items are ignored; with 3 items, 3 or -1 change nothing.
     */
    fun selectPosition(position: Int) {
        if (position >= 0) {
            val items = this.items
            if (position < items.size) {
                // On a real page change, the view is detached and the old video is paused before
                // currentPosition moves.
                if (currentPosition != position) {
                    releasePlayer()
                    if (isVideoAt(currentPosition)) {
                        player?.pause()
                    }
                    currentPosition = position
                }
                if (isVideoAt(position)) {
                    // If the video page is not bound yet, play() resumes whatever media is loaded,
                    // and onBindViewHolder attaches it once the page binds as current.
                    val holder = holdersByPosition[position]
                    if (holder != null) {
                        val item = items[position]
                        val videoUrl = item.original
                        playVideo(holder, if (videoUrl.isBlank()) item.url else videoUrl)
                    }
                    player?.play()
                } else {
                    // Image pages pause any playing video.
                    player?.pause()
                }
            }
        }
    }
}
