/*
 * Shows a story's media pages in a reorderable grid and plays its song, with a trim window over
 * the song. onCreate restores the story and media list from saved state or the launching intent,
 * fills the grid adapter and wires the buttons, then calls setAudio, which builds an ExoPlayer for
 * the song's stream and sets the trim window on playView. The trim and playhead times are shared
 * millisecond fields that setAudio, the player listener, the position-update loop and
 * updatePlayPosition all read and write. onSaveInstanceState writes the media as per-index
 * parallel arrays that onCreate reads back, and onPause and onDestroy stop the update loop.
 */
package com.tm.rentedex.story.edit

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.ItemTouchHelper
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.utils.DispatchRunnable
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.businessAccount.ReorderTouchCallback
import com.tm.rentedex.businessAccount.SpacingItemDecoration
import com.tm.rentedex.common.bankCard.MultiTypeAdapter
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.story.StoryAudio
import com.tm.rentedex.story.StoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.tm.rentedex.databinding.ActivityEditStoryBinding
import com.tm.rentedex.myProducts.common.MyProductStoriesRepository
import com.tm.rentedex.R

class EditStoryActivity : BaseLocalizedActivity() {
    lateinit var binding: ActivityEditStoryBinding
    lateinit var story: StoryItem
    var audio: StoryAudio? = null
    lateinit var mediaAdapter: MultiTypeAdapter
    lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Backs the grid adapter directly, so every add, remove or in-place change must be followed by
     * the matching adapter notify call.
     */
    internal val mediaItems = ArrayList<EditStoryMedia>()
    var player: ExoPlayer? = null
    /**
     * The trim window in milliseconds; once setAudio knows the length, both ends are whole seconds
     * with the end at least one second after the start.
     */
    var trimStartMs = 0L
    var trimEndMs = 0L
    /**
     * The song length from its duration text, or from the player once it is ready if the text gave
     * zero.
     */
    var durationMs = 0L
    /**
     * Kept between zero and durationMs by updatePlayPosition whenever the length is known.
     */
    var playPositionMs = 0L
    var isPrepared = false
    var hasPlayerSource = false
    /**
     * Bound to the main looper, so the position-update runnables run on the UI thread and may
     * touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The one update runnable currently posted; cancelPositionUpdates removes it, so it must stay
     * the runnable that reposts itself.
     */
    private var pendingPositionUpdate: Runnable? = null
    var progressDialog: AlertDialog? = null
    /**
     * showError does nothing to the dialog while either this or progressDialog is null.
     */
    var dialogViews: DialogProgressBinding? = null
    var isLoading = false
    /** Saves the story's pages and song. */
    val repository by lazy { MyProductStoriesRepository(this) }
    private val backCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                isEnabled = false
                if (!this@EditStoryActivity.isFinishing && !this@EditStoryActivity.isDestroyed) {
                    @Suppress("DEPRECATION")
                    this@EditStoryActivity.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The story comes from saved state first and only then from the intent; a missing story or
        // an id of zero or less shows a toast and finishes before any layout is inflated.
        story = (savedInstanceState?.let {
            BundleCompat.getParcelable(it, "state_story", StoryItem::class.java)
        }
            ?: IntentCompat.getParcelableExtra(intent, "storyItem", StoryItem::class.java))
            ?.takeIf { it.id > 0L }
                ?: run {
                    Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }
        binding = ActivityEditStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = !isNightMode()
        windowInsetsController.isAppearanceLightNavigationBars = !isNightMode()
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)
        ViewCompat.setOnApplyWindowInsetsListener(binding.audioTrim, ContactsStatInsetsPadder(28))
        ViewCompat.setOnApplyWindowInsetsListener(binding.statusView, ContactsStatInsetsPadder(29))
        val progressBarHeighFromView = binding.timeText
        progressBarHeighFromView.post(DispatchRunnable(progressBarHeighFromView, 28, this))
        // These four lists are parallel by index and come from onSaveInstanceState.
        val restoredUrls = savedInstanceState?.getStringArrayList("state_media_urls")
        val restoredVideo = savedInstanceState?.getBooleanArray("state_media_video")
        val restoredPreview =
            savedInstanceState?.getStringArrayList("state_media_preview")
        val restoredDurations = savedInstanceState?.getLongArray("state_media_duration")
        mediaItems.clear()
        // Saved media is used only when the URL and video-flag lists have the same length;
        // otherwise the list is rebuilt from the story.
        if (restoredUrls != null && restoredVideo != null && restoredUrls.size == restoredVideo.size) {
            restoredUrls.forEachIndexed { index, url ->
                val preview = restoredPreview?.getOrNull(index) ?: url
                // A saved -1 marks an unknown duration and turns back into null here.
                val duration = restoredDurations?.getOrNull(index)?.takeIf { it >= 0L }
                val isVideo = restoredVideo[index]
                mediaItems.add(
                    EditStoryMedia(
                        durationMs = duration,
                        url = url,
                        previewUrl = preview,
                        isVideo = isVideo
                    )
                )
            }
        } else {
            // Builds the order video first, then the non-blank image URLs other than the video,
            // and falls back to imgUrl only when nothing else exists; for example videoUrl "v" and
            // imageUrls ["a", "", "v"] give ["v", "a"].
            val videoUrl = story.videoUrl?.takeIf { it.isNotBlank() }
            val imgUrl = story.imgUrl?.takeIf { it.isNotBlank() }
            val mediaUrls = ArrayList<String>()
            if (videoUrl != null) {
                mediaUrls.add(videoUrl)
            }
            story.imageUrls
                .filter { it.isNotBlank() && it != videoUrl }
                .forEach { mediaUrls.add(it) }
            if (mediaUrls.isEmpty() && imgUrl != null) {
                mediaUrls.add(imgUrl)
            }
            val items = mediaUrls.map { url ->
                EditStoryMedia(
                    durationMs = null,
                    url = url,
                    previewUrl = if (url == videoUrl) imgUrl ?: url else url,
                    isVideo = url == videoUrl
                )
            }
            mediaItems.addAll(items)
        }
        // A song saved in state, even one the user picked, takes precedence over the story's own
        // song.
        audio = savedInstanceState?.let {
            BundleCompat.getParcelable(it, "state_audio", StoryAudio::class.java)
        } ?: story.audio
        mediaAdapter = MultiTypeAdapter(
            mediaItems,
            DispatchLambda(22, this),
            { onDeleteMedia(it as EditStoryMedia) }
        )
        val spacing = resources.getDimensionPixelSize(R.dimen.item_spacing)
        binding.progressTrack.layoutManager = MediaGridLayoutManager(this, 2)
        binding.progressTrack.adapter = mediaAdapter
        binding.progressTrack.itemAnimator = null
        binding.progressTrack.isNestedScrollingEnabled = false
        binding.progressTrack.addItemDecoration(
            SpacingItemDecoration(spacing, 9)
        )
        val mediaTouchCallback = ReorderTouchCallback(this, 4)
        itemTouchHelper = ItemTouchHelper(mediaTouchCallback)
        itemTouchHelper.attachToRecyclerView(binding.progressTrack)
        scheduleLayoutRefresh()
        binding.bottomDivider.setOnClickListener {
            finish()
        }
        binding.rootLayout.setOnClickListener(EditStoryActionListener(this, 3))
        binding.topDivider.setOnClickListener(EditStoryActionListener(this, 4))
        binding.sideView.setOnClickListener(EditStoryActionListener(this, 5))
        // With no player (no song yet, or a song without a stream URL), a tap rebuilds it through
        // setAudio with autoPlay on.
        binding.playButton.setOnClickListener {
            if (player == null) {
                setAudio(audio, true)
                return@setOnClickListener
            }
            // When the player has ended (state 4), it jumps back to the trim start before
            // toggling; play() alone would not leave the ended state.
            if (player!!.playbackState == 4) {
                player!!.seekTo(trimStartMs)
                updatePlayPosition(trimStartMs)
            }
            if (player!!.isPlaying) {
                player!!.pause()
                updatePlayButton(false)
            } else {
                player!!.play()
                updatePlayButton(true)
            }
        }
        // Saving sends the pages in their order and the song with its part to the server.
        binding.endText.setOnClickListener(EditStoryActionListener(this, 7))
        val trimListener = ActionClickListener(this)
        binding.playView.onTrimChangeListener = trimListener
        binding.playView.onPlayheadChangeListener = trimListener
        // A result without an audio parcel gives null, which removes the song through setAudio.
        supportFragmentManager.setFragmentResultListener("select_story_audio", this) { requestKey, result ->
            if (requestKey != "select_story_audio") {
                return@setFragmentResultListener
            }
            val selectedAudio = BundleCompat.getParcelable(
                result,
                "extra_audio",
                StoryAudio::class.java
            )
            setAudio(selectedAudio)
        }
        setAudio(audio, false)
        // Videos whose duration is unknown or not positive get it read from their metadata after
        // the screen is shown.
        val pendingVideos =
            mediaItems
                .filter { it.isVideo && (it.durationMs ?: 0L) <= 0L }
        if (pendingVideos.isNotEmpty()) {
            // The loop runs on lifecycleScope, so it stops when the activity is destroyed; each
            // read is one video at a time on the IO dispatcher.
            lifecycleScope.launch {
                for (item in pendingVideos) {
                    val path = item.url
                    val resolved = withContext(Dispatchers.IO) {
                        readVideoDuration(path)
                    }
                    if (resolved != null && resolved > 0L) {
                        item.durationMs = resolved
                        // The index is looked up again after the read because the item may have
                        // been deleted or moved meanwhile; a deleted item is skipped.
                        val index = mediaItems.indexOf(item)
                        if (index != -1) {
                            mediaAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /** Reads a video's duration from its metadata, or null when it cannot be read. */
    private fun readVideoDuration(path: String): Long? {
        val retriever = MediaMetadataRetriever()
        return try {
            // Remote addresses go through the overload that takes request headers, here an empty
            // map; any other path is opened as a local path.
            if (path.startsWith("http")) {
                retriever.setDataSource(path, HashMap())
            } else {
                retriever.setDataSource(path)
            }
            // Missing or non-numeric duration metadata yields null, as does any exception thrown
            // while opening the source.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: Exception) {
            null
        } finally {
            // Runs after both success and failure, so the retriever's native resources are always
            // freed.
            retriever.release()
        }
    }

    /**
     * Stops the periodic playhead updates; called before a player is released or replaced and in
     * onPause.
     */
    fun cancelPositionUpdates() {
        pendingPositionUpdate?.let { handler.removeCallbacks(it) }
        pendingPositionUpdate = null
    }

    fun scheduleLayoutRefresh() {
        val recyclerView = binding.progressTrack
        recyclerView.post(DispatchRunnable(this, 27, recyclerView))
    }

    /**
     * Stops the update loop and playback and resets the button to its play icon whenever the
     * screen leaves the foreground.
     */
    override fun onPause() {
        cancelPositionUpdates()
        player?.pause()
        updatePlayButton(false)
        super.onPause()
    }

    override fun onDestroy() {
        cancelPositionUpdates()
        player?.release()
        player = null
        progressDialog?.dismiss()
        progressDialog = null
        dialogViews = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each media field goes out as its own list in the same order; a null duration is written
        // as -1 because a long array cannot hold null.
        outState.putParcelable("state_story", story)
        outState.putParcelable("state_audio", audio)
        val mediaUrls = mediaItems.map { it.url }
        outState.putStringArrayList("state_media_urls", ArrayList(mediaUrls))
        outState.putBooleanArray(
            "state_media_video",
            mediaItems.map { it.isVideo }.toBooleanArray()
        )
        val mediaPreview = mediaItems.map { it.previewUrl }
        outState.putStringArrayList("state_media_preview", ArrayList(mediaPreview))
        val durations = mediaItems.map { it.durationMs ?: -1L }.toLongArray()
        outState.putLongArray("state_media_duration", durations)
    }

    /**
     * Replaces the current song and rebuilds all playback state; null removes the song, resets
     * every time field to zero and hides the trim controls.
     */
    fun setAudio(selectedAudio: StoryAudio?, autoPlay: Boolean = false) {
        audio = selectedAudio
        // With a song, cardLayout, topDivider and sideView are shown and rootLayout hidden;
        // without one it is the reverse.
        binding.cardLayout.visibility = if (selectedAudio != null) View.VISIBLE else View.GONE
        binding.topDivider.visibility = if (selectedAudio != null) View.VISIBLE else View.GONE
        binding.sideView.visibility = if (selectedAudio != null) View.VISIBLE else View.GONE
        binding.rootLayout.visibility = if (selectedAudio != null) View.GONE else View.VISIBLE
        if (selectedAudio == null) {
            cancelPositionUpdates()
            player?.release()
            player = null
            hasPlayerSource = false
            updatePlaybackControls()
            trimStartMs = 0L
            trimEndMs = 0L
            durationMs = 0L
            playPositionMs = 0L
            isPrepared = false
            hasPlayerSource = false
            binding.controlLayout.visibility = View.GONE
            updatePlayPosition(0L)
            return
        }
        binding.startText.text = selectedAudio.name.orEmpty()
        binding.nameText.text = selectedAudio.artistNames.orEmpty()
        val imgStory = binding.trimView
        Glide.with(imgStory)
            .load(selectedAudio.img)
            .centerCrop()
            .placeholder(R.color.screen_background)
            .error(R.color.screen_background)
            .into(binding.trimView)
        // Duration text is "ss", "mm:ss" or "hh:mm:ss"; unparsable text counts as zero.
        val durationText = selectedAudio.duration?.trim() ?: ""
        val parsedDuration = if (durationText.isNotEmpty()) {
            try {
                // Segments are read from the right: "3:25" gives 25 * 1000 + 3 * 60000 = 205000 ms
                // and "1:02:03" gives 3723000 ms; a fourth segment would also count as hours.
                durationText.split(":").reversed()
                    .foldIndexed(0L) { index, total, segment ->
                        val value = segment.toInt()
                        total + when (index) {
                            0 -> value * 1_000L
                            1 -> value * 60_000L
                            else -> value * 3_600_000L
                        }
                    }
            } catch (e: Exception) {
                0L
            }
        } else {
            0L
        }
        durationMs = parsedDuration
        trimStartMs = selectedAudio.startSec * 1_000L
        // An endSec of zero means the whole song; for startSec 10, endSec 0 and a 205000 ms song
        // the window becomes 10000 to 205000 ms, and a negative end also falls back to durationMs.
        trimEndMs = (if (selectedAudio.endSec == 0) durationMs else selectedAudio.endSec * 1_000L).takeIf { it > 0L } ?: durationMs
        if (trimStartMs < 0L) {
            trimStartMs = 0L
        }
        if (trimEndMs < trimStartMs) {
            trimEndMs = trimStartMs
        }
        playPositionMs = 0L
        // Songs shorter than one second give max 0, which hides the trim controls.
        val max = (durationMs / 1_000L).toInt()
        binding.controlLayout.visibility = if (max > 0) View.VISIBLE else View.GONE
        if (max <= 0) {
            updatePlayPosition(playPositionMs)
        } else {
            // Keep at least one second between the trim start and end.
            var startSec = ((trimStartMs / 1_000L).toInt()).coerceIn(0, max)
            var endSec = ((trimEndMs / 1_000L).toInt()).coerceIn(0, max)
            // For max 205 and a start of 210 s, both clamp to 205, the end cannot move past max,
            // so the start drops to 204 and the end stays 205.
            if (endSec <= startSec) {
                endSec =
                    if (startSec + 1 <= max) startSec + 1 else max
                if (endSec <= startSec) {
                    startSec =
                        if (max - 1 >= 0) max - 1 else 0
                    endSec = max
                }
            }
            trimStartMs = startSec * 1_000L
            trimEndMs = endSec * 1_000L
            binding.playView.setTrim(trimStartMs, trimEndMs, durationMs, false)
            updatePlayPosition(playPositionMs)
        }
        updatePlayPosition(
            0L
        )
        // Any old player is released before a new one is built, so only one player and one
        // listener exist at a time.
        cancelPositionUpdates()
        player?.release()
        player = null
        hasPlayerSource = false
        updatePlaybackControls()
        // Without a stream URL no player is made, and the play button will retry through setAudio.
        val previewUrl = selectedAudio.streamUrl?.takeIf { it.isNotBlank() }
        if (previewUrl != null) {
            val exoPlayer = ExoPlayer.Builder(this).build()
            exoPlayer.setMediaItem(MediaItem.fromUri(previewUrl))
            hasPlayerSource = true
            exoPlayer.prepare()
            exoPlayer.seekTo(0L)
            val listener =
                object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        updatePlaybackControls()
                        // State 3 is ready; only then is the player's duration read, and only when
                        // the duration text gave nothing, since the player reports a negative
                        // unset value before it knows the length.
                        if (playbackState == 3 &&
                            durationMs <= 0L
                        ) {
                            val total = exoPlayer.duration
                            if (total > 0L) {
                                durationMs = total
                                if (trimEndMs <= 0L) {
                                    trimEndMs = total
                                }
                                if (trimEndMs > total) {
                                    trimEndMs = total
                                }
                                binding.controlLayout.visibility =
                                    if (total >= 1_000L) View.VISIBLE else View.GONE
                                binding
                                    .playView
                                    .setTrim(trimStartMs, trimEndMs, durationMs, false)
                                updatePlayPosition(playPositionMs)
                                scheduleLayoutRefresh()
                            }
                        }
                    }

                    // Each start or stop of playback restarts the loop, which ticks only while
                    // playing.
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        scheduleNextPositionUpdate()
                    }
                }
            exoPlayer.addListener(listener)
            player = exoPlayer
            updatePlayButton(false)
            updatePlaybackControls()
            updatePlayPosition(0L)
            if (autoPlay) {
                exoPlayer.play()
            }
        }
    }

    /**
     * Posts a self-repeating playhead update while the player plays; any earlier update is
     * cancelled first.
     */
    private fun scheduleNextPositionUpdate() {
        cancelPositionUpdates()
        if (player?.isPlaying != true) {
            return
        }
        val current = player ?: return
        // The delay works out to 800 ms and is never below 16 ms.
        val delaypositionMs = (800L / maxOf(1f, 1f).toDouble()).coerceAtLeast(16.0).toLong()
        val runnable = object : Runnable {
            override fun run() {
                // The identity check stops the loop once this player is released or replaced;
                // after a pause, one last update places the playhead where it stopped.
                if (player === current && current.isPlaying && durationMs > 0L) {
                    updatePlayPosition(current.currentPosition)
                    scheduleLayoutRefresh()
                    handler.postDelayed(this, delaypositionMs)
                } else if (durationMs > 0L) {
                    updatePlayPosition(current.currentPosition)
                    scheduleLayoutRefresh()
                }
            }
        }
        pendingPositionUpdate = runnable
        handler.postDelayed(runnable, delaypositionMs)
    }

    /**
     * Returns quietly when the layout was never inflated, as when onCreate finished early for a
     * missing story.
     */
    fun updatePlayPosition(positionMs: Long) {
        if (!::binding.isInitialized) {
            return
        }
        val clamped = positionMs.coerceAtLeast(0L)
        playPositionMs = clamped
        // A position past the known length is held at durationMs; with no known length only
        // negatives are corrected.
        if (durationMs > 0L && clamped > durationMs) {
            playPositionMs = durationMs
        }
        binding.playView.setPlayPosition(playPositionMs)
    }

    fun updatePlayButton(isPlaying: Boolean) {
        if (!::binding.isInitialized) {
            return
        }
        binding.playButton.setImageResource(
            if (isPlaying) {
                R.drawable.ic_edit_pause
            } else R.drawable.ic_edit_play
        )
        binding.playButton.contentDescription = getString(
            if (isPlaying) {
                R.string.media_pause
            } else {
                R.string.media_play
            }
        )
        updatePlaybackControls()
    }

    private fun updatePlaybackControls() {
        if (!::binding.isInitialized) {
            return
        }
        // The player counts as loading in states 1 (idle) and 2 (buffering) once it has a source;
        // the spinner then takes the play button's place.
        val isLoading = player?.let {
            hasPlayerSource && (it.playbackState == 1 || it.playbackState == 2)
        } ?: false
        binding.circularProgressDrawable.visibility =
            if (isLoading) View.VISIBLE else View.GONE
        binding.playButton.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * An item no longer in the list is ignored; otherwise it is removed and the adapter told of
     * that single position.
     */
    private fun onDeleteMedia(media: EditStoryMedia) {
        val index = mediaItems.indexOf(media)
        if (index != -1) {
            mediaItems.removeAt(index)
            mediaAdapter.notifyItemRemoved(index)
        }
    }

    /** Takes the song off the story. */
    fun removeAudio() = setAudio(null)

    /** Shows [message] in the saving dialog. */
    fun showError(message: String) = showError(this, message)

    /**
     * Masks uiMode to its night bits; used in onCreate to pick light or dark status and navigation
     * bar icons.
     */
    private fun isNightMode(): Boolean = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    companion object {
        @JvmStatic
        fun showError(activity: EditStoryActivity, message: String) {
            activity.isLoading = false
            val dialog = activity.progressDialog ?: return
            val views = activity.dialogViews ?: return
            views.progressIndicator.visibility = View.GONE
            views.closeButton.visibility = View.VISIBLE
            views.titleText.setText(R.string.something_went_wrong)
            views.messageText.text = message
            views.doneButton.visibility = View.VISIBLE
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }
}
