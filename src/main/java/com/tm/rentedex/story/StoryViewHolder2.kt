/*
 * Drives a single story detail screen inside a RecyclerView row. The init block wires the pager
 * and its page-change callback, and routes every click to StoryActionClickListener with an action
 * index. The bind methods set the like and saved icons and counters from a StoryItem, and two
 * methods collapse the description. pause, resume and release share the player, a progress
 * runnable posted on the main handler and a cover rotation animator. After release, resume does
 * nothing until a new player is assigned. sendViewEvent reports how long the story was on screen,
 * using viewStartTime and currentStory.
 */
package com.tm.rentedex.story

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailScreenBinding
import pager.ProgressRunnable
import com.tm.rentedex.R

/**
 * Decisions come from the owner through callbacks. The like and favorite toggles hand back a
 * nullable result through a second callback.
 */
class StoryViewHolder2(
    val binding: DetailScreenBinding,
    val storyKey: String?,
    val onClose: () -> Unit,
    val isLoggedIn: () -> Boolean,
    val isStoryLiked: (Long) -> Boolean,
    val isStorySaved: (Long) -> Boolean,
    val onRequireLogin: () -> Unit,
    val onToggleLike: (StoryItem, (StoryLikeResult?) -> Unit) -> Unit,
    val onToggleFavorite: (StoryItem, (StoryFavoriteResult?) -> Unit) -> Unit,
    val isAudioMuted: () -> Boolean,
    val setAudioMuted: (Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val pagerAdapter = StoryAdapter(autoPlay = true)

    val avatarSize = binding.root.resources.getDimensionPixelSize(R.dimen.story_dot_size)
    val avatarMargin = binding.root.resources.getDimensionPixelSize(R.dimen.story_dot_margin)
    /**
     * This is the collapsed height of the description scroll view, applied by both collapse
     * methods.
     */
    val maxHeightPx = binding.root.resources.getDimensionPixelSize(R.dimen.story_description_max_height)
    val storyPadding = binding.root.resources.getDimensionPixelSize(R.dimen.story_description_expanded_max_height)

    /**
     * Progress callbacks run on the main thread, and pause, release and resume remove any pending
     * one before doing anything else.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var currentPosition = 0
    var lastPosition = 0
    var isExpanded = false
    var isTextTruncated = false
    var isLikePending = false
    var isSavePending = false
    var player: ExoPlayer? = null
    /**
     * resume only starts the progress loop while the duration exceeds the position. release sets
     * both back to zero.
     */
    var playbackPosition: Long = 0L
    var playbackDuration: Long = 0L
    var progressRunnable: ProgressRunnable? = null
    var rotationAnimator: ObjectAnimator? = null
    var currentStory: StoryItem? = null
    /**
     * A null value means no view is being timed. sendViewEvent consumes the value and clears it.
     */
    var viewStartTime: Long? = null

    init {
        val pageChangeCallback = StoryPageChangeListener(0, this)
        // Each listener dispatches on its action index.
        val onTextClickListener = StoryActionClickListener(this, 0)
        val onAvatarClickListener = StoryActionClickListener(this, 1)
        binding.pager.apply {
            adapter = pagerAdapter
            // This keeps one page on each side of the current one built.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(pageChangeCallback)
        }
        binding.backButton.setOnClickListener(StoryActionClickListener(this, 2))
        binding.dateText.setOnClickListener(onTextClickListener)
        binding.grid.setOnClickListener(onTextClickListener)
        binding.avatar.setOnClickListener(onAvatarClickListener)
        binding.footerText.setOnClickListener(onAvatarClickListener)
        binding.countText.setOnClickListener(onAvatarClickListener)
        binding.subtitleText.setOnClickListener(StoryActionClickListener(this, 3))
        binding.favoriteButton.setOnClickListener(StoryActionClickListener(this, 4))
        binding.closeButton.setOnClickListener(StoryActionClickListener(this, 5))
        binding.shareButton.setOnClickListener(StoryActionClickListener(this, 6))
        binding.nextButton.setOnClickListener(StoryActionClickListener(this, 7))
        binding.prevButton.setOnClickListener(StoryActionClickListener(this, 8))
        binding.overlayLayout.setOnClickListener(StoryActionClickListener(this, 9))
    }

    /**
     * Nothing changes unless the dots container is visible. For 5 dots and position 2, the third
     * dot gets the selected drawable and the rest get the plain one. A position outside the range
     * leaves every dot unselected.
     */
    fun updateDots(position: Int) {
        val dotsContainer = binding.detailsLayout
        val isDotsContainerVisible = dotsContainer.visibility == View.VISIBLE
        if (isDotsContainerVisible) {
            val pos = position
            for (i in 0 until dotsContainer.childCount) {
                val dot = dotsContainer.getChildAt(i)
                dot.setBackgroundResource(
                    if (i == pos) {
                        R.drawable.story_dot_selected
                    } else {
                        R.drawable.story_dot
                    }
                )
            }
        }
    }

    /**
     * closeButton shows the bookmark. A saved story gets the filled icon with its tint cleared,
     * and an unsaved one gets the outline tinted with reaction_active.
     */
    fun bindFavorite(current: StoryItem) {
        if (current.isSaved) {
            binding.closeButton.setImageResource(R.drawable.ic_story_bookmark_filled)
            binding.closeButton.imageTintList = null
        } else {
            binding.closeButton.setImageResource(R.drawable.ic_story_bookmark)
            binding.closeButton.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.root.context, R.color.reaction_active)
            )
        }

        // A null count becomes empty and, like a blank one, hides the label.
        val statusStr = current.favCount.orEmpty()
        binding.timeText.apply {
            text = statusStr
            visibility = if (statusStr.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * This mirrors bindFavorite: favoriteButton shows the like icon and statusText shows
     * likeCount, which is hidden when null or blank.
     */
    fun bindLike(current: StoryItem) {
        if (current.isLiked) {
            binding.favoriteButton.setImageResource(R.drawable.ic_story_like_filled)
            binding.favoriteButton.imageTintList = null
        } else {
            binding.favoriteButton.setImageResource(R.drawable.ic_story_like)
            binding.favoriteButton.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.root.context, R.color.reaction_active)
            )
        }

        val countStr = current.likeCount.orEmpty()
        binding.statusText.apply {
            text = countStr
            visibility = if (countStr.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * prevButton's icon and content description follow the mute state passed in.
     */
    fun setSoundIcon(muted: Boolean) {
        if (muted) {
            binding.prevButton.apply {
                setImageResource(R.drawable.ic_story_sound_off)
                contentDescription = binding.root.context.getString(R.string.media_sound_on)
            }
        } else {
            binding.prevButton.apply {
                setImageResource(R.drawable.ic_story_sound_on)
                contentDescription = binding.root.context.getString(R.string.media_pause)
            }
        }
    }

    /** Shows a newly bound story's description collapsed to two lines. */
    fun updateExpandState() {
        // This clears the truncation flag that resetDescription reads to decide whether grid is
        // visible.
        isTextTruncated = false
        binding.dateText.maxLines = 2
        binding.dateText.ellipsize = TextUtils.TruncateAt.END
        binding.scrollView.setMaxHeightPx(maxHeightPx)
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * This collapses the description back to two lines. grid shows only when the text was marked
     * truncated and is under 20 characters, so a truncated 15-character text shows it and a
     * 40-character one hides it.
     */
    fun resetDescription() {
        isExpanded = false
        binding.dateText.apply {
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        binding.grid.visibility = if (isTextTruncated && binding.dateText.text.length < 20) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.scrollView.apply {
            setMaxHeightPx(maxHeightPx)
            scrollTo(0, 0)
        }
    }

    fun sendViewEvent(onSendViewStory: (Long, Long) -> Unit) {
        // The start time is cleared before currentStory is checked, so a second call reports
        // nothing even if the first found no story.
        val start = viewStartTime ?: return
        viewStartTime = null
        val current = currentStory ?: return
        // Integer division truncates the duration, so 3.9 s becomes 3 and is reported, while 2.9 s
        // becomes 2 and is dropped.
        val durationSec = (System.currentTimeMillis() - start) / 1000L
        if (durationSec >= 3L) {
            onSendViewStory(current.id, durationSec)
        }
    }

    /**
     * This stops playback without discarding the player or its position. The animator is paused
     * only if running, so resume can continue from the same angle.
     */
    fun pause() {
        progressRunnable?.let(mainHandler::removeCallbacks)
        progressRunnable = null
        player?.pause()
        rotationAnimator?.takeIf { it.isRunning }?.pause()
    }

    /**
     * This is a full teardown. The player becomes null and the cover returns to 0°, so a later
     * resume returns early until a new player is set.
     */
    fun release() {
        progressRunnable?.let(mainHandler::removeCallbacks)
        progressRunnable = null
        player?.release()
        player = null
        playbackPosition = 0L
        playbackDuration = 0L
        rotationAnimator?.cancel()
        rotationAnimator = null
        binding.coverImage.rotation = 0f
    }

    fun resume() {
        val p = player ?: return
        // While muted, nothing plays and neither progress nor rotation restarts.
        if (isAudioMuted()) return
        p.play()
        // Any earlier runnable is removed before a new one is posted, so only one progress loop
        // runs at a time.
        progressRunnable?.let(mainHandler::removeCallbacks)
        progressRunnable = null
        // When both values are still zero there is nothing left to track, so no runnable is
        // posted.
        if (player != null && playbackDuration > playbackPosition) {
            val r = ProgressRunnable(17, this)
            progressRunnable = r
            mainHandler.post(r)
        }
        if (player != null) {
            // Rotation runs only while the overlay is visible.
            if (binding.overlayLayout.visibility == View.VISIBLE) {
                var animator = rotationAnimator
                // The animator is built once and then reused. It turns 360° every 10 s at a
                // constant speed, repeating forever.
                if (animator == null) {
                    animator = ObjectAnimator.ofFloat(
                        binding.coverImage,
                        View.ROTATION,
                        0f,
                        360f,
                    ).apply {
                        duration = 10_000L
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                    }
                    rotationAnimator = animator
                }
                // A paused animator resumes from its current angle, an unstarted one starts at 0°,
                // and one already running is left alone.
                if (animator.isPaused) {
                    animator.resume()
                } else if (!animator.isStarted) {
                    animator.start()
                }
            }
        }
    }
}
