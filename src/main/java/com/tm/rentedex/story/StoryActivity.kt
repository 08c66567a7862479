/*
 * Shows a vertical, page-snapping feed of stories in a RecyclerView and pages more stories in as
 * the user scrolls to either end. At creation it picks one start-up path, tried in order: a story
 * passed in the intent, a story id from a deep-link URI, a slug, then a story id. Loads run as
 * coroutines in a single loadJob, and the loadRequested flag keeps a second paging request from
 * starting while one is pending. Player and holder pause, resume and release follow the activity
 * lifecycle, and view events are sent once on destroy.
 */
package com.tm.rentedex.story

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.PagerSnapHelper
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.notification.TaskRootGuard
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.databinding.ActivityStoryVerticalBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoryActivity : BaseLocalizedActivity() {

    /**
     * Both objects are built on first use, since they take this activity as their context.
     */
    val viewModel by lazy { StoryRepository(this) }
    val settings by lazy { SettingsStore(this) }

    private lateinit var binding: ActivityStoryVerticalBinding
    lateinit var verticalAdapter: StoryGroupAdapter
    private var layoutManager: LinearLayoutManager? = null

    private var loadJob: Job? = null
    private val prevStoryId by lazy { intent.getStringExtra(Params.PREV_STORY_ID) ?: Params.OFFSET_START.toString() }
    /**
     * Defaults to 0 when the extra is missing, which onCreate treats as "no story" and answers
     * with the error view.
     */
    val storyId by lazy { intent.getLongExtra(Params.STORY_ID, 0L) }
    val storyCategory by lazy { intent.getStringExtra(Params.STORY_CATEGORY) ?: "" }
    val slug by lazy { intent.getStringExtra(Params.STORY_SLUG) ?: "" }
    private val storyTitle by lazy { intent.getStringExtra(Params.STORY_TITLE) ?: "" }
    /**
     * A story handed over under the "storyItem" key; when present it is shown alone and nothing is
     * fetched.
     */
    private val preloadedStory by lazy { IntentCompat.getParcelableExtra(intent, "storyItem", StoryItem::class.java) }

    /**
     * While true, updateFooter returns at once, so scrolling cannot start overlapping page loads.
     */
    var loadRequested = false
    /**
     * Only set when showStories scrolls to the last item; finishWithResult needs it to report a
     * result.
     */
    var hasNewItems = false
    /**
     * Read by the scroll listener, to stop forward paging, and by the adapter through
     * isLastPosition.
     */
    var endReached = false
    /**
     * Keeps showStories from adding the same listener more than once, and tells onDestroy whether
     * there is one to remove.
     */
    private var scrollListenerAttached = false
    private var statsSent = false

    // ── Paging footer state machine ──────────────────────────────
    fun updateFooter(state: FooterState) {
        if (loadRequested) return

        // The pivot is the last loaded story for a forward page or the first for a backward one,
        // and it anchors the next request. With no loaded story there is no pivot and nothing is
        // requested.
        val pivotItem = when (state) {
            FooterState.HIDDEN -> null
            FooterState.AT_END -> (verticalAdapter.items.lastOrNull { it is StoryLoaded } as? StoryLoaded)?.item
            FooterState.AT_START -> (verticalAdapter.items.firstOrNull { it is StoryLoaded } as? StoryLoaded)?.item
            else -> null
        } ?: return

        if (state == FooterState.HIDDEN) return
        // The items list is not empty here, because a pivot was found in it, so last() cannot
        // throw. A spinner that is already shown blocks a second one.
        if (state == FooterState.AT_END && verticalAdapter.items.last() is LoadingItem) return

        if (state == FooterState.AT_END) {
            // The spinner is appended only for forward paging; a backward load adds no
            // placeholder.
            verticalAdapter.items.add(LoadingItem)
            verticalAdapter.notifyItemRangeInserted(verticalAdapter.items.lastIndex, 1)
        }

        loadRequested = true
        // Cancelling first leaves at most one load running in loadJob.
        loadJob?.cancel()
        // The page goes after the stories at the end, before them at the start.
        loadJob = lifecycleScope.launch {
            loadPage(if (state == FooterState.AT_END) FooterState.FORWARD else FooterState.BACKWARD, pivotItem)
        }
    }

    private fun showStories(list: List<StoryItem>, scrollToLast: Boolean) {
        // setItems replaces the whole list, so this is for first or refreshed loads, not for
        // appending a page.
        verticalAdapter.setItems(list)
        showContent()
        if (scrollToLast) {
            hasNewItems = true
            binding.storyVerticalRecycler.scrollToPosition(list.lastIndex)
        }
        if (scrollListenerAttached) return
        binding.storyVerticalRecycler.addOnScrollListener(scrollListener)
        scrollListenerAttached = true
    }

    // A scroll that reaches the end loads the next stories (unless the feed ended), one that
    // reaches the start the stories before.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Positive dy means scrolling down; canScrollVertically(1) is false once the bottom is
            // reached. Backward paging does not check endReached.
            if (dy > 0 && !recyclerView.canScrollVertically(1) && !endReached) {
                updateFooter(FooterState.AT_END)
            } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                updateFooter(FooterState.AT_START)
            }
        }
    }

    /** Fetches stories by slug when one is set, otherwise by story id. */
    private suspend fun fetchStories(sortItem: Long?, itemId: Long? = null, isFirstPage: Boolean = false, isRefresh: Boolean = false): List<StoryItem> {
        // The story id is passed only when slug is empty, so a slug always wins. The loader gets
        // the inverse of isFirstPage.
        return StoriesLoader(slug, storyId.takeIf { slug.isEmpty() }, viewModel, sortItem, itemId, !isFirstPage, isRefresh).load()
    }

    fun finishWithResult() {
        // Without all three conditions no result is set and the caller receives the default
        // cancelled result. The isInitialized check covers an exit before the adapter was built.
        if (hasNewItems && ::verticalAdapter.isInitialized && verticalAdapter.lastItemShown)
            setResult(RESULT_OK, Intent().putExtra("id", storyId))
        finish()
    }

    private fun refreshStories() {
        showLoading()
        loadRequested = true
        loadJob?.cancel()

        loadJob = lifecycleScope.launch {
            try {
                val list = fetchStories(null, null, isFirstPage = true, isRefresh = true)

                if (list.isNotEmpty()) {
                    showStories(list, false)
                } else {
                    showError()
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (_: Exception) {
                showError()
            }
            loadRequested = false
        }
    }

    fun showContent() {
        binding.storyLoading.visibility = View.GONE
        binding.storyError.visibility = View.GONE
        binding.storyVerticalRecycler.visibility = View.VISIBLE
    }

    fun showError() {
        binding.storyLoading.visibility = View.GONE
        binding.storyError.visibility = View.VISIBLE
        binding.storyVerticalRecycler.visibility = View.GONE
    }

    private fun showLoading() {
        binding.storyLoading.visibility = View.VISIBLE
        binding.storyError.visibility = View.GONE
        binding.storyVerticalRecycler.visibility = View.GONE
    }

    override fun attachBaseContext(newBase: Context) {
        // The night mode is set before super.attachBaseContext, so the base context this activity
        // gets is dark whatever the app theme is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On an early return here binding and the adapter are never set, which is why later
        // lifecycle methods check isInitialized first.
        if (TaskRootGuard.relaunchAboveMain(this)) return

        // The layout draws behind the system bars, and the insets listener on content pads it back
        // in.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityStoryVerticalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorBlack)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorBlack)

        val windowInsetsControllerCompat = WindowInsetsControllerCompat(window, binding.root)
        // Setting false gives light bar icons, which show against the black bars.
        windowInsetsControllerCompat.isAppearanceLightStatusBars = false
        windowInsetsControllerCompat.isAppearanceLightNavigationBars = false

        verticalAdapter = StoryGroupAdapter(
            groupId = storyId,
            groupTitle = storyTitle,
            isLastPosition = { endReached },
            onClose = ::finishWithResult,
            onPositionViewed = getStoryLikeHandler(),
            onPositionRemoved = getStoryDurationPause(),
            isLoggedIn = { settings.isLoggedIn() },
            isStoryLiked = ::hasGroupLiked,
            isStorySaved = ::hasGroupSaved,
            onRequireLogin = { ShortToast.show(this, R.string.login_first) },
            onToggleLike = getStoryActionHandler(),
            onToggleFavorite = getStoryDetailHandler(),
            isAudioMuted = { settings.prefs.getBoolean("audio_muted", false) },
            setAudioMuted = ::storeAudioMuted,
        )
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.storyVerticalRecycler.run {
            layoutManager = this@StoryActivity.layoutManager
            adapter = verticalAdapter
            setHasFixedSize(true)
            // With the animator turned off, inserting the loading spinner has no animation.
            itemAnimator = null   // no item animations
        }
        // The snap helper turns the vertical list into one-story-per-screen pages.
        PagerSnapHelper().attachToRecyclerView(binding.storyVerticalRecycler)

        ViewCompat.setOnApplyWindowInsetsListener(binding.content, ContactsStatInsetsPadder(27))
        ViewCompat.requestApplyInsets(binding.content)

        onBackPressedDispatcher.addCallback(this) { finishWithResult() }

        preloadedStory?.let {
            verticalAdapter.setItems(listOf(it))
            showContent()
            return
        }
        // Deep link: extract story id from URI path segments.
        intent.data?.pathSegments?.let { segments ->
            val idx = segments.indexOf("story")
            // For path segments ["x", "story", "42"], idx is 1 and the id is "42", giving 42. If
            // "story" is the last segment, or the next segment does not parse as a Long, this path
            // is skipped and the slug or id path is tried instead.
            val deepId = if (idx >= 0 && idx + 1 < segments.size)
                segments[idx + 1].substringBefore('?').trim().ifEmpty { null }
            else null
            deepId?.toLongOrNull()?.let { knownId ->
                showLoading()
                loadRequested = true
                loadJob?.cancel()
                loadJob = lifecycleScope.launch {
                    try {
                        val list = fetchStories(sortItem = null, itemId = knownId, isFirstPage = true)
                        if (list.isNotEmpty()) showStories(list, false)
                        else showError()
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        throw e
                    } catch (_: Exception) {
                        showError()
                    }
                    loadRequested = false
                }
                return
            }
        }
        // Slug navigation loads the feed by slug.
        if (slug.isNotEmpty()){
            refreshStories()
            return
        }

        // Reached only without a preloaded story, a usable deep-link id or a slug, so a missing id
        // ends here.
        if (storyId <= 0){
            showError()
            return
        }

        // Fire & forget
        lifecycleScope.launch { refreshStory() }

        refreshStories()

    }

    override fun onResume() {
        super.onResume()
        if (::verticalAdapter.isInitialized)
            // Only holders attached to the window resume; detached, recycled holders stay paused.
            verticalAdapter.viewHolders.forEach { if (it.itemView.isAttachedToWindow) it.resume() }
    }
    override fun onPause(){
        if (::verticalAdapter.isInitialized) {
            // All players and holders are paused in both onPause and onStop.
            StoryPlayers.pauseAll()
            verticalAdapter.viewHolders.forEach(StoryViewHolder2::pause)
        }
        super.onPause()
    }

    override fun onStop(){
        if (::verticalAdapter.isInitialized) {
            StoryPlayers.pauseAll()
            verticalAdapter.viewHolders.forEach(StoryViewHolder2::pause)
        }
        super.onStop()
    }

    override fun onDestroy() {
        // statsSent makes the view events go out at most once, and only for a real story id.
        if (!statsSent && storyId > 0L && ::verticalAdapter.isInitialized) {
            statsSent = true
            val rv = binding.storyVerticalRecycler
            // Only views still on screen are visited, and each one reports its view event through
            // the adapter's onPositionRemoved callback.
            for (i in 0 until rv.childCount) {
                val vh = rv.getChildViewHolder(rv.getChildAt(i)) as? StoryViewHolder2 ?: continue
                vh.sendViewEvent(verticalAdapter.onPositionRemoved)
            }
            // This runs on the repository's own scope rather than lifecycleScope, which is torn
            // down with this activity.
            StoryRepository.scope.launch { loadGroup(storyId, viewModel) }
        }
        loadJob?.cancel()
        if (::verticalAdapter.isInitialized) {
            // The shared set is copied before release runs on each entry, then cleared, all under
            // its own lock.
            synchronized(StoryAdapter.activeAdapters) { StoryAdapter.activeAdapters.toList().forEach(StoryAdapter::release); StoryAdapter.activeAdapters.clear() }
            verticalAdapter.viewHolders.forEach(StoryViewHolder2::release)
        }
        // Removed only if showStories attached it; binding is set whenever that flag is true.
        if (scrollListenerAttached) binding.storyVerticalRecycler.removeOnScrollListener(scrollListener)
        super.onDestroy()
    }
    companion object { const val DEFAULT_OFFSET = 0 }
}
