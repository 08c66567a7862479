/*
 * Shows a product's comments in a bottom sheet dialog, loads them through ReviewRepository, and
 * posts new comments or replies through a separate composer sheet. onCreate normalises the
 * arguments and builds the repository, onCreateView binds the views, and onViewCreated wires the
 * list, buttons and insets before starting the first load. onResume configures the sheet behavior
 * once per view. The visible height is set by applySlideOffset, which interpolates between
 * collapsedHeight and measuredHeight. Keyboard insets switch between updateExpandedHeight, which
 * shrinks the sheet above the keyboard, and settleSheet, which restores the remembered state once
 * the keyboard is gone.
 */
package com.tm.rentedex.story

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.tm.rentedex.databinding.ReviewBottomSheetBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ErrorViewUtils
import androidx.core.os.bundleOf
import com.tm.rentedex.utils.ShortToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.SpacingItemDecoration
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReviewRepository
import com.tm.rentedex.review.ReviewBottomSheetFragment
import com.tm.rentedex.review.ReviewResultListener
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import kotlin.Pair as QueryParam
import androidx.viewbinding.ViewBindings
import java.util.ArrayList
import kotlin.math.max

class StoryCommentsFragment : BaseBottomSheetDialogFragment() {

    /**
     * May be empty when the argument is absent; onViewCreated then shows the empty text and never
     * loads.
     */
    lateinit var productId: String
    lateinit var productType: String
    lateinit var prefs: SettingsStore
    lateinit var detailRepository: ReviewRepository
    lateinit var adapter: MultiTypeAdapter

    /**
     * Null outside the view lifecycle, so code that runs after a coroutine resumes reads it with
     * binding?.
     */
    var binding: ReviewBottomSheetBinding? = null

    /**
     * Backing list handed to the adapter; showComments replaces its contents and deleteComment
     * removes entries from it.
     */
    val items = ArrayList<Any>()
    var isLoading = false
    var hasLoaded = false
    /**
     * Set while a send is running, so repeated taps do not start parallel sends.
     */
    var isSubmitting = false

    /**
     * measuredHeight is the full-height end of the interpolation; collapsedHeight is the 60% peek,
     * or the space above the keyboard while the keyboard is shown.
     */
    private var measuredHeight = 0
    private var collapsedHeight = 0
    /**
     * Height before the keyboard appeared; both resize paths compare the current sheet height
     * against it.
     */
    private var lastMeasuredHeight = 0
    private var slideOffset = 0f
    private var sheetInitialized = false
    /**
     * True while the IME is visible, as set by onKeyboardVisibilityChanged, not when the sheet is
     * in STATE_EXPANDED.
     */
    private var isExpanded = false
    private var stableHeight = 0
    /**
     * Caps settleSheet's reposts at 30 frames.
     */
    private var retryCount = 0
    private var needsResize = false
    /**
     * State to restore once the keyboard hides, chosen when it appears.
     */
    private var targetState = BottomSheetBehavior.STATE_COLLAPSED

    private var behavior: BottomSheetBehavior<View>? = null
    private var sheetView: View? = null

    private val callback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // While the keyboard is shown updateExpandedHeight owns the height, so state changes
            // must not reset it to collapsed or full.
            if (isExpanded || sheetView == null || behavior == null) return
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> applySlideOffset(0f)
                BottomSheetBehavior.STATE_EXPANDED -> applySlideOffset(1f)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Not gated by isExpanded, so dragging still resizes the root while the keyboard is
            // up.
            applySlideOffset(slideOffset.coerceIn(0f, 1f))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productId = requireArguments().getString("productId").orEmpty()
        val requestedType = requireArguments().getString("productType")
        // Examples: "product" becomes "OTHER", "truck" becomes "TRUCK", and a missing type becomes
        // "OTHER".
        productType = when (requestedType?.uppercase()) {
            "CAR" -> "CAR"
            "PART" -> "PART"
            "PRODUCT" -> "OTHER"
            else -> (requestedType?.uppercase() ?: "OTHER")
        }
        prefs = SettingsStore(requireContext())
        detailRepository = ReviewRepository(requireContext(), productType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.review_bottom_sheet, container, false)
        // Tracks the id being checked, so the exception below names the first view that was not
        // found.
        var missingId = R.id.storyCommentsClose
        val closeButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton?
        if (closeButton != null) {
            missingId = R.id.storyCommentsEmpty
            val emptyText = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (emptyText != null) {
                missingId = R.id.storyCommentsInput
                val input = ViewBindings.findChildViewById<View>(view, missingId) as EditText?
                if (input != null) {
                    missingId = R.id.storyCommentsInputBar
                    // The input bar and title are only checked for presence; they are not kept in
                    // the binding.
                    if ((ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?) != null) {
                        missingId = R.id.storyCommentsProgress
                        val progress = ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar?
                        if (progress != null) {
                            missingId = R.id.storyCommentsList
                            val list = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
                            if (list != null) {
                                val root = view as LinearLayout
                                missingId = R.id.storyCommentsSend
                                val sendButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton?
                                if (sendButton != null) {
                                    missingId = R.id.storyCommentsTitle
                                    if ((ViewBindings.findChildViewById<View>(view, missingId) as TextView?) != null) {
                                        binding = ReviewBottomSheetBinding(root, closeButton, emptyText, progress, list, input, sendButton)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Reset so the next view's onResume configures the new sheet again and no stale keyboard
        // state carries over.
        sheetInitialized = false
        behavior = null
        sheetView = null
        isExpanded = false
        stableHeight = 0
        retryCount = 0
        needsResize = false
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Guarded by sheetInitialized so a later resume does not add a second layout listener and
        // callback.
        if (!sheetInitialized) {
            val dialog = dialog as? BaseBottomSheetDialog ?: return
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
            val sheetBehavior = BottomSheetBehavior.from(sheet)
            behavior = sheetBehavior
            sheetView = sheet
            val screenHeight = resources.displayMetrics.heightPixels
            // For example, a 2000 px screen gives a peek of 1200 px.
            collapsedHeight = (screenHeight * 0.6f).toInt()
            val params = sheet.layoutParams
            // Lets the sheet reach full screen; the visible height is then set on the root view by
            // applySlideOffset.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            sheet.layoutParams = params
            sheetBehavior.apply {
                isHideable = false
                skipCollapsed = false
                isFitToContents = true
                expandedOffset = 0
                peekHeight = collapsedHeight
            }
            // Reacts only when the height actually changes: with the keyboard shown it shrinks the
            // sheet, otherwise it settles it.
            sheet.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if (bottom - top != oldBottom - oldTop) {
                    if (isExpanded) {
                        updateExpandedHeight()
                    } else {
                        settleSheet()
                    }
                }
            }
            sheetBehavior.addBottomSheetCallback(callback)
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            sheetInitialized = true
            // Posted so the sheet has been laid out first; a zero height falls back to the screen
            // height.
            sheet.post {
                val height = sheet.height.takeIf { it > 0 } ?: screenHeight
                lastMeasuredHeight = height
                measuredHeight = height
                applySlideOffset(0f)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clicks on an OtherProductReview open a reply composer, and the reply is sent with that
        // review, isReply true and no parentId.
        adapter = MultiTypeAdapter { item ->
            if (item is OtherProductReview) {
                showReviewComposer(R.string.reply, "") { text ->
                    submitComment(text, item, true, null)
                }
            }
        }

        binding!!.let {
            it.storyCommentsList.layoutManager = LinearLayoutManager(requireContext())
            it.storyCommentsList.adapter = adapter
            it.storyCommentsList.isNestedScrollingEnabled = true
            it.storyCommentsList.addItemDecoration(
                SpacingItemDecoration(
                    (10 * resources.displayMetrics.density).toInt(),
                    8
                )
            )
            it.storyCommentsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Hide the keyboard once the user starts dragging the list
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        recyclerView.context.getSystemService(InputMethodManager::class.java)
                            ?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                    }
                }
            })
            it.storyCommentsClose.setOnClickListener { dismissAllowingStateLoss() }
            it.storyCommentsSend.setOnClickListener {
                showReviewComposer(R.string.write_comment, "") { text ->
                    submitComment(text, null, false, null)
                }
            }
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { insetsView, insetsCompat ->
                val sysBars = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                val ime = insetsCompat.getInsets(WindowInsetsCompat.Type.ime())
                // Pads by the larger of the navigation bar and the keyboard, so the input bar
                // stays above whichever is taller.
                val keyboardBottom = max(sysBars.bottom, ime.bottom)
                insetsView.setPadding(0, 0, 0, keyboardBottom)
                onKeyboardVisibilityChanged(insetsCompat.isVisible(WindowInsetsCompat.Type.ime()))
                // Consumed so child views do not apply the same insets again.
                WindowInsetsCompat.CONSUMED
            }
            ViewCompat.requestApplyInsets(it.root)
        }

        // A blank id makes no request and shows the empty state straight away.
        if (productId.isBlank()) {
            binding!!.let { it.storyCommentsProgress.visibility = View.GONE }
            binding!!.let { it.storyCommentsEmpty.visibility = View.VISIBLE }
            return
        }
        isLoading = true
        binding!!.let { it.storyCommentsProgress.visibility = View.VISIBLE }
        binding!!.let { it.storyCommentsEmpty.visibility = View.GONE }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showComments(detailRepository.loadComments(productId))
                // Set only after a successful load.
                hasLoaded = true
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so that cancelling the coroutine, for example when the
                // view is destroyed, never shows an error toast.
                if (throwable is CancellationException) throw throwable
                showError(throwable)
            } finally {
                isLoading = false
                // binding? because the view may already be gone when the load ends.
                binding?.let { it.storyCommentsProgress.visibility = View.GONE }
            }
        }
    }

    /** Replaces the list rather than appending to it, and shows the empty text when it is empty. */
    private fun showComments(comments: List<Any>) {
        items.clear()
        items.addAll(comments)
        adapter.setReviews(items)
        binding?.let {
            it.storyCommentsEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun getTheme(): Int = R.style.StoryCommentsBottomSheetTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BaseBottomSheetDialog(requireContext(), R.style.StoryCommentsBottomSheetTheme)
        // Resize mode makes the window shrink for the keyboard, which produces the IME insets
        // handled in onViewCreated.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    private fun submitComment(
        text: String,
        review: OtherProductReview?,
        isReply: Boolean,
        parentId: String?
    ) {
        // Login is checked before the busy flag, so a logged-out tap never leaves isSubmitting
        // set.
        if (!prefs.isLoggedIn()) {
            ShortToast.show(
                requireContext(),
                R.string.login_first
            )
            return
        }
        if (isSubmitting) return
        isSubmitting = true
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                detailRepository.sendComment(productId, text, review, isReply, parentId)
                // Reloads the whole list instead of inserting locally; if this reload fails after
                // a successful send, the error toast still appears.
                showComments(detailRepository.loadComments(productId))
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                showError(throwable)
            } finally {
                isSubmitting = false
            }
        }
    }

    fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Ignores repeated inset dispatches that report the same visibility.
        if (visible == isExpanded) return
        isExpanded = visible
        if (visible) {
            needsResize = false
            val state = behavior?.state
            // Remember which state to restore once the keyboard is hidden again
            targetState = if (state != BottomSheetBehavior.STATE_EXPANDED &&
                (state == BottomSheetBehavior.STATE_COLLAPSED || !(slideOffset >= 0.5f))
            ) {
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
            updateExpandedHeight()
            return
        }
        // Marks that settleSheet must run and restores the 60% peek.
        needsResize = true
        collapsedHeight = (resources.displayMetrics.heightPixels * 0.6f).toInt()
        behavior?.peekHeight = collapsedHeight
        settleSheet()
    }

    private fun settleSheet() {
        // The layout listener can call this at any time, so it acts only after the keyboard has
        // hidden.
        if (!needsResize || isExpanded) return
        val sheet = sheetView ?: return
        val height = sheet.height.takeIf { it > 0 } ?: return
        val fullHeight = lastMeasuredHeight
        // Wait (up to 30 frames) until the sheet has grown back to its full height
        if (fullHeight > 0 && height < fullHeight && retryCount < 30) {
            retryCount++
            sheet.post { settleSheet() }
            return
        }
        retryCount = 0
        stableHeight = 0
        needsResize = false
        // The accepted height becomes the new full height for later interpolation.
        lastMeasuredHeight = height
        measuredHeight = height
        val state = targetState
        behavior?.state = state
        applySlideOffset(if (state == BottomSheetBehavior.STATE_EXPANDED) 1f else 0f)
    }

    private fun showReviewComposer(
        @StringRes titleRes: Int,
        initial: String,
        onSubmit: (String) -> Unit
    ) {
        val fragmentManager = parentFragmentManager
        val owner = viewLifecycleOwner
        // nanoTime gives each composer its own key, so a result cannot reach an earlier listener;
        // the listener is tied to viewLifecycleOwner.
        val requestKey = "review_composer_${System.nanoTime()}"
        fragmentManager.setFragmentResultListener(
            requestKey,
            owner,
            ReviewResultListener(fragmentManager, requestKey, onSubmit, 1)
        )
        ReviewBottomSheetFragment().apply {
            arguments = bundleOf(
                QueryParam("request_key", requestKey),
                QueryParam("title_res", titleRes),
                QueryParam("initial", initial),
                QueryParam("require_terms", false)
            )
        }.show(fragmentManager, requestKey)
    }

    private fun updateExpandedHeight() {
        if (!isExpanded) return
        val sheet = sheetView ?: return
        val sheetBehavior = behavior ?: return
        val height = sheet.height.takeIf { it > 0 } ?: return
        val fullHeight = lastMeasuredHeight
        // Shrink the sheet to the space left above the keyboard
        if (fullHeight > 0 && height < fullHeight && (height != measuredHeight || collapsedHeight != height)) {
            stableHeight = height
            collapsedHeight = height
            measuredHeight = height
            sheetBehavior.peekHeight = height
            applySlideOffset(1f)
        }
    }

    private fun applySlideOffset(offset: Float) {
        val currentBinding = binding
        // Does nothing before onResume sets collapsedHeight or after the view is destroyed.
        if (currentBinding == null || collapsedHeight <= 0) return
        slideOffset = offset.coerceIn(0f, 1f)
        val fullHeight = measuredHeight.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        val collapsed = collapsedHeight
        // Example: full 2000, collapsed 1200 and offset 0.5 give 1600 px.
        val targetHeight = ((fullHeight - collapsed) * slideOffset + collapsed).toInt()
        val root: View = currentBinding.root as LinearLayout
        root.updateLayoutParams {
            // Never below the collapsed height; Gravity.TOP pins the content to the sheet's top
            // when the parent is a FrameLayout.
            height = targetHeight.coerceAtLeast(collapsed)
            if (this is FrameLayout.LayoutParams) {
                gravity = Gravity.TOP
            }
        }
    }

    /**
     * Deletes the user's comment [commentId] (its menu's delete, confirmed): on success it leaves
     * the list, a failure shows its message.
     */
    suspend fun deleteComment(commentId: String) {
        detailRepository.deleteReview(commentId)
            .onSuccess {
                // Removes only the entry with the matching id and refreshes the empty text to
                // match.
                items.removeAll { it is OtherProductReview && it.id == commentId }
                adapter.setReviews(items)
                binding?.let { it.storyCommentsEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE }
            }
            .onFailure { if (isAdded) showError(it) }
    }

    fun showError(
        throwable: Throwable,
        @StringRes fallbackRes: Int = R.string.error_occurred
    ) {
        // A null or blank message falls back to fallbackRes.
        val message = ErrorViewUtils.getErrorMessage(throwable, requireContext())
            ?.takeUnless { it.isBlank() }
            ?: getString(fallbackRes)
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
