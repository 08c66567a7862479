/*
 * Feeds a RecyclerView with the stories of one group. Each story is shown in a StoryViewHolder2
 * built on DetailScreenBinding, and any entry that is not StoryLoaded gets a static loading row.
 * Binding resets the holder, then fills in the captions, an attribute grid, the like and favorite
 * state, an optional looping audio player, and a media pager with one dot per media entry. The
 * window hooks drive playback and viewing callbacks: attaching reports the story as viewed and
 * starts its media, and detaching reports removal and pauses. The paging helpers insert pages at
 * either end and drop LoadingItem entries, and every change made here is followed by a matching
 * notify call.
 */
package com.tm.rentedex.story

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tm.rentedex.R
import com.tm.rentedex.news.NewsDashboardAdapter.LoadingViewHolder
import app.ui.binding.DetailScreenBinding

/**
 * Most callbacks are passed to each story holder when it is created. groupId, isLastPosition,
 * onPositionViewed and onPositionRemoved are used by the adapter's own attach and detach hooks.
 */
class StoryGroupAdapter(
    val groupId: Long,
    val groupTitle: String,
    val isLastPosition: () -> Boolean,
    val onClose: () -> Unit,
    val onPositionViewed: (Long, Boolean) -> Unit,
    val onPositionRemoved: (Long, Long) -> Unit,
    val isLoggedIn: () -> Boolean,
    val isStoryLiked: (Long) -> Boolean,
    val isStorySaved: (Long) -> Boolean,
    val onRequireLogin: () -> Unit,
    val onToggleLike: (StoryItem, (StoryLikeResult?) -> Unit) -> Unit,
    val onToggleFavorite: (StoryItem, (StoryFavoriteResult?) -> Unit) -> Unit,
    val isAudioMuted: () -> Boolean,
    val setAudioMuted: (Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds loaded stories mixed with loading placeholders; indexes here are adapter positions, so
     * every structural change must be notified.
     */
    val items = mutableListOf<StoryBase>()
    /**
     * Every story holder created is added here, and nothing in this adapter removes one, so the
     * set can include holders that are currently recycled.
     */
    val activeHolders = mutableSetOf<StoryViewHolder2>()
    val viewHolders get() = activeHolders
    /**
     * Set once the final story is attached while isLastPosition() is true; nothing here resets it.
     */
    var lastItemShown = false

    /**
     * Replaces everything, including any loading placeholders, and notifies a full refresh because
     * every position may shift.
     */
    fun setItems(newItems: List<StoryItem>) {
        items.clear()
        items.addAll(newItems.map { StoryLoaded(it) })
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // StoryLoaded maps to type 0 and any other entry to 1; onCreateViewHolder depends on this
        // pairing.
        return when(items[position]) {
            is StoryLoaded -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // The loading layout's root must be a FrameLayout for the cast below.
            val loadingView = LayoutInflater.from(parent.context).inflate(
                R.layout.loading_experience_item,
                parent,
                false
            ) ?: throw NullPointerException("rootView")
            LoadingViewHolder(loadingView as FrameLayout)
        } else {
            val storyView = LayoutInflater.from(parent.context).inflate(R.layout.story_detail, parent, false)
            val binding = DetailScreenBinding.bind(storyView)
            StoryViewHolder2(
                binding,
                groupTitle,
                onClose,
                isLoggedIn,
                isStoryLiked,
                isStorySaved,
                onRequireLogin,
                onToggleLike,
                onToggleFavorite,
                isAudioMuted,
                setAudioMuted,
            ).also { activeHolders.add(it) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindItem = items[position]
        when(holder) {
            is StoryViewHolder2 -> if (bindItem is StoryLoaded) {
                val item = bindItem.item
                holder.release()
                holder.currentStory = item
                
                // Like and saved flags are re-read on every bind and written into the item, so
                // bindLike and bindFavorite below see current values.
                val liked = holder.isStoryLiked(item.id)
                item.isLiked = liked
                
                val favorited = holder.isStorySaved(item.id)
                item.isSaved = favorited

                with(holder.binding) {
                    val htmlTitle = item.subTitle
                    footerText.text = item.title.orEmpty()
                    countText.text = htmlTitle.orEmpty()
                    countText.visibility = if (htmlTitle.isNullOrBlank()) View.GONE else View.VISIBLE


                    val description = item.description
                    val hasDescription = !description.isNullOrBlank()
                    val attrs = item.attrs
                    val hasAttrs = attrs.isNotEmpty()

                    // isExpanded starts true whenever attributes exist, and it decides the grid
                    // visibility, scroll area and click states below.
                    holder.isExpanded = hasAttrs

                    dateText.text = description.orEmpty()
                    dateText.visibility = if (hasDescription) View.VISIBLE else View.GONE


                    // Cleared first because a recycled holder may still carry rows from an earlier
                    // story.
                    grid.removeAllViews()
                    if (hasAttrs) {
                        val context = grid.context
                        val scale = context.resources.displayMetrics.density
                        val boldFont = ResourcesCompat.getFont(context, R.font.montserrat_700bold)
                        val textColor = ContextCompat.getColor(context, R.color.fixed_white)
                        val maxKeyLen = attrs.fold(0) { acc, attr -> maxOf(acc, attr.opt.length) }
                        // Width in dp is 12 per character of the longest key, clamped to 50..120:
                        // a 3-character key gives 50, 6 gives 72, 15 gives 120. The result is then
                        // scaled by density, so 72 dp at density 2.0 becomes 144 px.
                        val keyColumnWidthPx = (maxOf(minOf(maxKeyLen * 12, 120), 50) * scale).toInt()
                        // Each attribute fills one grid row. The bold key sits in column 0 at a
                        // fixed width, and the value sits in column 1 with width 0 and weight 1 so
                        // it takes the remaining space.
                        attrs.forEachIndexed { index, attr ->
                            val optionView = TextView(context).apply {
                                text = attr.opt
                                setTextColor(textColor)
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                maxLines = 2
                                setTypeface(boldFont, Typeface.BOLD)
                                setWidth(keyColumnWidthPx)
                                isClickable = false
                                isFocusable = false
                            }
                            val valueView = TextView(context).apply {
                                text = attr.value
                                setTextColor(textColor)
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                maxLines = 2
                                setTypeface(boldFont, Typeface.NORMAL)
                                setPadding((5 * scale).toInt(), 0, 0, 0)
                                isClickable = false
                                isFocusable = false
                            }
                            val optionLp = GridLayout.LayoutParams().apply {
                                width = keyColumnWidthPx
                                height = GridLayout.LayoutParams.WRAP_CONTENT
                                columnSpec = GridLayout.spec(0)
                                rowSpec = GridLayout.spec(index)
                            }
                            val valueLp = GridLayout.LayoutParams().apply {
                                width = 0
                                height = GridLayout.LayoutParams.WRAP_CONTENT
                                columnSpec = GridLayout.spec(1, 1f)
                                rowSpec = GridLayout.spec(index)
                            }
                            grid.addView(optionView, optionLp)
                            grid.addView(valueView, valueLp)
                        }
                    }
                    grid.visibility = if (holder.isExpanded) View.VISIBLE else View.GONE
                    // The scroll area is hidden entirely when there is neither a description nor
                    // an expanded attribute grid.
                    scrollView.visibility =
                        if (hasDescription || holder.isExpanded) View.VISIBLE else View.GONE

                    dateText.isClickable = hasDescription || holder.isExpanded
                    grid.isClickable = holder.isExpanded

                    holder.updateExpandState()
                    holder.bindLike(item)
                    holder.bindFavorite(item)

                    headerLayout.visibility =
                        if (item.reviewEnabled) View.VISIBLE else View.GONE

                    val reviewCount = item.reviewCount
                    titleText.text = reviewCount.orEmpty()
                    titleText.visibility =
                        if (reviewCount.isNullOrBlank()) View.GONE else View.VISIBLE

                    val audio = item.audio
                    // hasAudio needs a non-blank stream URL, while the overlay and cover are shown
                    // for any audio object, even one without a playable stream.
                    val hasAudio =
                        audio?.streamUrl?.let { it.isNotBlank() } == true

                    overlayLayout.visibility =
                        if (audio != null) View.VISIBLE else View.GONE

                    prevButton.visibility =
                        if (hasAudio) View.VISIBLE else View.GONE

                    audio?.let {
                        Glide.with(coverImage)
                            .load(it.img)
                            .centerCrop()
                            .placeholder(R.color.story_cover_placeholder)
                            .error(R.color.story_cover_placeholder)
                            .into(coverImage)
                    }

                    if (hasAudio) {
                        holder.setSoundIcon(holder.isAudioMuted())
                        // The non-null assertion is backed by hasAudio, which is only true when
                        // audio is non-null.
                        val originalUrl = audio!!.streamUrl?.takeIf { it.isNotBlank() }
                        if (originalUrl != null) {
                            // Start and end seconds are converted to milliseconds only when start
                            // precedes end. For example, 10 and 25 store 10000 and 25000;
                            // otherwise both stay 0, and the player seeks to 0.
                            holder.playbackPosition = 0
                            holder.playbackDuration = 0
                            val total = audio.startSec
                            val end = audio.endSec
                            if (total < end) {
                                holder.playbackPosition = total * 1000L
                                holder.playbackDuration = end * 1000L
                            }

                            val ctx = root.context

                            // A new player is built on each bind, prepared, seeked and set to
                            // repeat its single item; nothing here starts playback.
                            val p = ExoPlayer.Builder(ctx).build().apply {
                                setMediaItem(MediaItem.fromUri(originalUrl))
                                prepare()
                                seekTo(holder.playbackPosition)
                                repeatMode = Player.REPEAT_MODE_ONE
                            }
                            holder.player = p

                        }
                    }

                    // Falls back to holder.storyKey when the story has no image URL.
                    val imageUrl = item.imgUrl ?: holder.storyKey
                    Glide.with(avatar)
                        .load(imageUrl)
                        .centerCrop()
                        .into(avatar)

                    // With no media list, a non-blank image URL becomes a single media page; with
                    // neither, the pager is empty.
                    val mediaList: List<StoryMedia> = item.getMediaList().ifEmpty {
                        item.imgUrl?.takeIf { it.isNotBlank() }?.let {
                            listOf(StoryMedia(it))
                        } ?: emptyList()
                    }


                    // lastPosition holds the media count, not an index; the attach hook starts
                    // pager playback only when it is above 0.
                    holder.lastPosition = mediaList.size
                    holder.currentPosition = 0

                    // Old pager media is released before its list is swapped and fully refreshed,
                    // and the pager jumps back to page 0 without animation.
                    holder.pagerAdapter.release()
                    holder.pagerAdapter.items.apply {
                        clear()
                        addAll(mediaList)
                    }
                    holder.pagerAdapter.notifyDataSetChanged()

                    pager.setCurrentItem(0, false)

                    val totalCount = holder.lastPosition
                    val container = detailsLayout

                    container.removeAllViews()

                    // Dots appear only for two or more media. Each is an avatarSize square, with
                    // avatarMargin before every dot except the first.
                    if (totalCount <= 1) {
                        container.visibility = View.GONE
                    } else {
                        container.visibility = View.VISIBLE

                        val ctx = root.context

                        for (i in 0 until totalCount) {
                            val view = View(ctx)
                            val params = LinearLayout.LayoutParams(
                                holder.avatarSize,
                                holder.avatarSize
                            )
                            if (i > 0) {
                                params.marginStart = holder.avatarMargin
                            }
                            view.layoutParams = params
                            view.setBackgroundResource(R.drawable.gray_dot_bg)
                            container.addView(view)
                        }
                    }

                    // Index 0 matches the pager position set above.
                    holder.updateDots(0)
                }
            }
            is LoadingViewHolder -> { /* Static */ }
        }
    }

    /**
     * Runs each time a story page enters the window, so a story can be reported as viewed more
     * than once.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is StoryViewHolder2) {

            val pos = holder.bindingAdapterPosition
            val item = holder.currentStory
            // Reporting needs a bound position, a story and a positive groupId; stories without a
            // sortItem are skipped.
            if (pos != RecyclerView.NO_POSITION && item != null && groupId > 0) {
                val sortItem = item.sortItem
                if (sortItem != null) {
                    // The story counts as fully seen only when it is this adapter's last item and
                    // isLastPosition() returns true. The final story with isLastPosition() false
                    // reports false.
                    val mark = isLastPosition() && pos == items.lastIndex
                    if (mark) lastItemShown = true
                    onPositionViewed(sortItem, mark)
                }
            }

            holder.viewStartTime = System.currentTimeMillis()
            holder.setSoundIcon(holder.isAudioMuted())

            // Everything in StoryPlayers is paused first. Then the current media page starts, and
            // the holder's audio resumes only when not muted.
            StoryPlayers.pauseAll()
            if (holder.lastPosition > 0) holder.pagerAdapter.playItemAt(holder.currentPosition)

            if (!holder.isAudioMuted()) {
                holder.resume()
            }

        }
    }

    /**
     * Reports removal through the holder, clears the pager's paused flag, and pauses both the
     * pager player and the holder's audio so a page leaving the window stops playing.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is StoryViewHolder2) {
            holder.sendViewEvent(onPositionRemoved)

            holder.pagerAdapter.apply {
                if (paused) paused = false
                player?.pause()
            }

            holder.pause()
        }
    }

    /**
     * Frees pager and holder resources when the view is handed back to the recycled pool.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is StoryViewHolder2) {
            holder.pagerAdapter.release()
            holder.release()
        }
    }

    /**
     * The trailing placeholder is removed even when the page is empty, so an empty result still
     * ends the loading row; new stories are inserted after the current last index.
     */
    fun appendItems(list: List<StoryItem>) {
        removeLastLoadingItem()
        if (list.isEmpty()) return
        val start = items.size
        items.addAll(list.map { StoryLoaded(it) })
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * Removes the first placeholder, then inserts older stories at index 0, which shifts every
     * existing position by the list size.
     */
    fun prependItems(list: List<StoryItem>) {
        removeFirstLoadingItem()
        if (list.isEmpty()) return
        items.addAll(0, list.map { StoryLoaded(it) })
        notifyItemRangeInserted(0, list.size)
    }

    /**
     * Removes only the first LoadingItem found, and notifies at its own index before any insertion
     * happens.
     */
    fun removeFirstLoadingItem() {
        val index = items.indexOfFirst { it is LoadingItem }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Same as removeFirstLoadingItem, but removes the last LoadingItem, which is the one
     * appendItems expects at the tail.
     */
    fun removeLastLoadingItem() {
        val index = items.indexOfLast { it is LoadingItem }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }


}
