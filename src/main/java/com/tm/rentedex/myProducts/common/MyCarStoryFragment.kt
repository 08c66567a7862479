/*
 * Shows a product's story as media pages in a ViewPager2, with dot indicators, an audio bar, and
 * loading, error and empty states. The view model is built from the "product_id" and
 * "product_type" arguments. onViewCreated wires insets, clicks and the pager, asks for a reload if
 * nothing has loaded yet, and starts launchLifecycleCoroutine in the view's lifecycle scope.
 * renderState switches the visible block and refills the pager only when the media list has
 * changed. onPause stops playback and the pending auto-advance, onResume restarts video on the
 * current page, and onDestroyView releases both players and clears the binding so later callbacks
 * stop early.
 */
package com.tm.rentedex.myProducts.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.databinding.FragmentMyProductStoriesBinding
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.R
import com.tm.rentedex.story.MediaType
import com.tm.rentedex.story.StoryAdapter
import kotlinx.coroutines.launch

/* ====================== Fragment ====================== */

class MyCarStoryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window, so code that may run after teardown reads _binding and returns early instead.
     */
    private var _binding: FragmentMyProductStoriesBinding? = null
    val binding get() = _binding!!

    /**
     * requireArguments throws if the fragment has no arguments; a missing id or type reaches the
     * factory as an empty string.
     */
    val viewModel: MyProductStoriesViewModel by viewModels<MyProductStoriesViewModel> {
        ProductOptionsViewModelFactory(requireActivity().application, requireArguments().getString("product_id").orEmpty(), requireArguments().getString("product_type").orEmpty(), 1)
    }

    /**
     * showDialogError needs both this dialog and dialogBinding and does nothing if either is null;
     * onDestroyView dismisses the dialog and clears both.
     */
    var progressDialog: AlertDialog? = null

    var dialogBinding: DialogProgressBinding? = null

    /**
     * Runs on the main thread; autoAdvanceRunnable is removed from it in onPause and
     * releasePlayer, so no advance fires after playback stops.
     */
    val handler = Handler(Looper.getMainLooper())
    var player: ExoPlayer? = null
    /**
     * releasePlayer resets these two fields to 0 and lastSeekPosition to null.
     */
    var playbackPositionMs: Long = 0L
    var playbackDurationMs: Long = 0L
    private var lastSeekPosition: Long? = null

    /**
     * Kept current by pageChangeCallback; onResume uses it to pick the item to play, and
     * updateDots uses it to pick the highlighted dot.
     */
    var currentPage = 0
    private var pendingPage = 0

    var autoAdvanceRunnable: Runnable? = null

    /**
     * Shows the stop icon while playing and the play icon otherwise, with the matching content
     * description, and does nothing once the view is gone.
     */
    fun updatePlayPauseIcon(isPlaying: Boolean) {
        val b = _binding ?: return
        val icon = if (isPlaying) R.drawable.ic_stop else R.drawable.ic_play
        val button = b.myStoryPlayPause
        button.setImageResource(icon)
        button.contentDescription = getString(
            if (isPlaying) R.string.cd_pause else R.string.cd_play
        )
    }

    val pagerAdapter = StoryAdapter(false)

    /**
     * Registered at construction, as registerForActivityResult requires; any result reloads the
     * story, whatever its result code.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.reload()
        }


    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            updateDots(position)
        }
    }

    // Shows the failure state in the progress dialog and lets the user dismiss it.
    fun showDialogError(message: String) {
        // Replaces the spinner with the error title, message, close and done buttons, and lets the
        // user cancel the dialog by back or an outside tap.
        val dialog = progressDialog ?: return
        val dialogViews = dialogBinding ?: return
        dialogViews.progressIndicator.visibility = View.GONE
        dialogViews.closeButton.visibility = View.VISIBLE
        dialogViews.titleText.setText(R.string.something_went_wrong)
        dialogViews.messageText.text = message
        dialogViews.doneButton.visibility = View.VISIBLE
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    // Falls back to "0" for missing or blank values.
    private fun valueOrZero(value: String?): String {
        // For example, null and "  " both give "0", while "12" stays "12".
        return value?.takeUnless { it.isBlank() } ?: "0"
    }

    /**
     * Builds the binding by hand: each child is looked up by id, a missing one throws with its
     * resource name, and a root that is not a FrameLayout fails the cast.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_my_product_stories, container, false)

        // Looks up a required child view, failing with its resource name when it is absent.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        val textView1 = requireChild<TextView>(R.id.myStoryBack)
        val linearLayout1 = requireChild<LinearLayout>(R.id.myStoryBottomBar)
        val linearLayout2 = requireChild<LinearLayout>(R.id.myStoryError)
        val textView2 = requireChild<TextView>(R.id.myStoryErrorTitle)
        val frameLayout1 = requireChild<FrameLayout>(R.id.myStoryErrorIconFrame)
        val imageView1 = requireChild<ImageView>(R.id.myStoryErrorIcon)
        val imageView2 = requireChild<ImageView>(R.id.myStoryErrorNoInternet)
        val textView3 = requireChild<TextView>(R.id.myStoryErrorMessage)
        val textView4 = requireChild<TextView>(R.id.myStoryErrorCode)
        val progressBar = requireChild<ProgressBar>(R.id.myStoryProgress)
        val textView5 = requireChild<TextView>(R.id.myStoryRetry)
        val scrollView = requireChild<NestedScrollView>(R.id.myStoryContent)
        val imageButton1 = requireChild<ImageButton>(R.id.myStoryEdit)
        val textView6 = requireChild<TextView>(R.id.myStoryTitle)
        val textView7 = requireChild<TextView>(R.id.myStoryDate)
        val linearLayout3 = requireChild<LinearLayout>(R.id.myStoryDots)
        val pager = requireChild<ViewPager2>(R.id.myStoryPager)
        val textView8 = requireChild<TextView>(R.id.myStoryStatus)
        val linearLayout4 = requireChild<LinearLayout>(R.id.myStoryAudio)
        val shapeableImageView = requireChild<ShapeableImageView>(R.id.myStoryAudioCover)
        val imageButton2 = requireChild<ImageButton>(R.id.myStoryPlayPause)
        val textView9 = requireChild<TextView>(R.id.myStoryAudioTitle)
        val textView10 = requireChild<TextView>(R.id.myStoryAudioArtist)
        val imageButton3 = requireChild<ImageButton>(R.id.myStoryOpen)
        // Only checked for presence; this view is not handed to the binding.
        requireChild<FrameLayout>(R.id.myStoryEmpty)
        val textView11 = requireChild<TextView>(R.id.myStoryEmptyText)
        val textView12 = requireChild<TextView>(R.id.myStoryCreate)

        val rootLayout = root as FrameLayout
        // The views must be passed in the order of the binding constructor's parameters; swapping
        // two of the same type would compile but bind the wrong views.
        _binding = FragmentMyProductStoriesBinding(
            rootLayout,
            textView1, linearLayout1, linearLayout2, textView2, frameLayout1,
            imageView1, imageView2, textView3, textView4, progressBar, textView5,
            scrollView, imageButton1, textView6, textView7, linearLayout3,
            pager, textView8, linearLayout4, shapeableImageView, imageButton2,
            textView9, textView10, imageButton3, textView11, textView12
        )
        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setPadding replaces all four sides, so the content loses any horizontal padding and gets
        // the system bar heights at top and bottom; the insets are returned, not consumed, so
        // other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.myStoryContent) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, sb.top, 0, sb.bottom)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.myStoryBottomBar) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // updatePadding changes only the bottom, so the bar keeps its layout padding on the
            // other sides.
            v.updatePadding(bottom = sb.bottom)
            insets
        }

        binding.myStoryRetry.setOnClickListener { viewModel.reload() }
        binding.myStoryBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.myStoryPlayPause.setOnClickListener {
            // Toggles the pager's shared player; with no player the icon stays at play.
            val storyPlayer = pagerAdapter.player
            if (storyPlayer?.playWhenReady == false) storyPlayer.play() else storyPlayer?.pause()
            // The icon follows playWhenReady after the toggle, not the state before the tap.
            updatePlayPauseIcon(storyPlayer?.playWhenReady == true)
        }

        binding.myStoryPager.adapter = pagerAdapter
        // Keeps one page on each side of the current page attached, so neighbouring pages stay
        // built while swiping.
        binding.myStoryPager.offscreenPageLimit = 1
        // Unregistered in onDestroyView so the callback does not outlive the view.
        binding.myStoryPager.registerOnPageChangeCallback(pageChangeCallback)

        val storyText = binding.myStoryAudioTitle
        // Posting waits for the first layout pass, then colours any dots that renderState has
        // already added.
        storyText.post { updateDots(currentPage) }

        // A view model kept across view recreation keeps its loaded state, so returning to this
        // fragment does not fetch again.
        if (viewModel.uiState.value.loaded.not()) {
            viewModel.reload()
        }

        // The coroutine is cancelled when the view is destroyed, so it never touches a cleared
        // binding.
        viewLifecycleOwner.lifecycleScope.launch {
            launchLifecycleCoroutine()
        }
    }

    /**
     * Acts only while the story content is shown: with no pager player yet, it starts the current
     * page if that page is a video; with a player and autoPlay off, it resumes the player attached
     * to playerView.
     */
    override fun onResume() {
        super.onResume()
        val b = _binding
        if (b != null && b.myStoryContent.visibility == View.VISIBLE) {
            val i = currentPage
            if (pagerAdapter.player == null) {
                val item = pagerAdapter.items.getOrNull(i)
                if (item?.type == MediaType.VIDEO) {
                    pagerAdapter.playItemAt(i)
                }
            } else if (!pagerAdapter.autoPlay) {
                pagerAdapter.playerView?.let { it.player?.play() }
            }
        }
    }

    /**
     * Pauses both the pager player and this fragment's player and cancels any pending auto-advance
     * before the fragment leaves the foreground.
     */
    override fun onPause() {
        pagerAdapter.paused = false
        pagerAdapter.player?.pause()
        autoAdvanceRunnable?.let { handler.removeCallbacks(it) }
        autoAdvanceRunnable = null
        player?.pause()
        if (_binding != null) updatePlayPauseIcon(false)
        super.onPause()
    }

    override fun onDestroyView() {
        // Must run before _binding is cleared below, because binding throws once it is null.
        binding.myStoryPager.unregisterOnPageChangeCallback(pageChangeCallback)
        pagerAdapter.release()
        releasePlayer()
        progressDialog?.dismiss()
        progressDialog = null
        dialogBinding = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Shows one state of the listing's story: the spinner while it loads, the error block (no
     * internet, or the server's code) with its retry button, the empty text when the listing has
     * no story, or the story itself with its pages, dots and edit and open buttons.
     */
    fun renderState(state: MyProductStoriesUiState) {
        val b = _binding ?: return
        b.myStoryProgress.isVisible = state.isLoading
        // While loading, the error block stays hidden even if the error flag is set; for example,
        // error=true with isLoading=true shows only the spinner.
        val failed = state.error && !state.isLoading
        b.myStoryError.isVisible = failed
        if (failed) {
            b.myStoryErrorNoInternet.isVisible = state.networkError
            b.myStoryErrorIcon.isVisible = !state.networkError
            b.myStoryErrorCode.isVisible = !state.errorCode.isNullOrBlank()
            b.myStoryErrorCode.text = state.errorCode.orEmpty()
        }
        val story = state.story
        // Content and empty text stay hidden until loaded; after loading, a story shows the
        // content and a null story shows the empty text.
        b.myStoryContent.isVisible = state.loaded && !failed && story != null
        b.myStoryBottomBar.isVisible = b.myStoryContent.isVisible
        b.myStoryEmptyText.isVisible = state.loaded && !failed && story == null
        // With no story, the pager keeps its earlier items and the title, buttons and audio bar
        // are left unchanged.
        if (story == null) return
        b.myStoryTitle.text = story.title.orEmpty()
        b.myStoryDate.text = story.subTitle.orEmpty()
        // Edit and open share one listener class, told apart only by the last argument, 0 or 1.
        b.myStoryEdit.setOnClickListener(StoryItemClickListener(this, story, 0))
        b.myStoryOpen.setOnClickListener(StoryItemClickListener(this, story, 1))
        val media = story.getMediaList()
        // Compares the lists by equality, so a state that carries the same media again does not
        // reset the pager or rebuild the dots.
        if (pagerAdapter.items != media) {
            pagerAdapter.items.clear()
            pagerAdapter.items.addAll(media)
            pagerAdapter.notifyDataSetChanged()
            b.myStoryDots.removeAllViews()
            // Dots are 8dp squares with a 4dp end margin; at density 2.75 that is 22 px with an 11
            // px margin.
            val size = (8 * resources.displayMetrics.density).toInt()
            // A single page gets no dots; three pages get three.
            repeat(if (media.size > 1) media.size else 0) {
                b.myStoryDots.addView(View(requireContext()), LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 2 })
            }
            b.myStoryDots.isVisible = media.size > 1
            updateDots(currentPage)
        }
        b.myStoryAudio.isVisible = story.audio != null
    }

    private fun hideStoriesError() {
        val storiesError = binding.myStoryError
        storiesError.visibility = View.GONE
    }

    /**
     * Removes the pending auto-advance before releasing, so it cannot run against a released
     * player.
     */
    private fun releasePlayer() {
        autoAdvanceRunnable?.let { handler.removeCallbacks(it) }
        autoAdvanceRunnable = null
        player?.release()
        player = null
        playbackPositionMs = 0L
        playbackDurationMs = 0L
        lastSeekPosition = null
    }

    /**
     * Marks only the dot at selectedIndex as active; with three dots and index 1 they read
     * inactive, active, inactive, and an index outside the range leaves all three inactive.
     */
    fun updateDots(selectedIndex: Int) {
        val dots = binding.myStoryDots
        if (!dots.isVisible) return              // نقاط مخفية → لا داعي
        for (i in 0 until dots.childCount) {
            val v = dots.getChildAt(i)
           val bg= if (i == selectedIndex)
                R.drawable.dot_active
            else
                R.drawable.dot_inactive

            v.setBackgroundResource(bg)
        }
    }

}
