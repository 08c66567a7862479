/*
 * Shows a business profile's header and a paged, chip-filtered grid of its listings inside a
 * fragment whose view binding can disappear at any time. onViewCreated takes the profile id from
 * the host activity or the intent, wires the header buttons, builds the chips row and the grid
 * (listings plus a load-more footer in one ConcatAdapter), then starts the first load.
 * refreshPendingState reloads from offset 0, and loadNextPage appends from the current item count;
 * both go through loadListings, guarded by isLoadingListings and isLoaded. Every view helper
 * returns early once onDestroyView has cleared the binding. The same paging also serves the
 * featured products dialog through getItems, hasMore and loadMore.
 */
package com.tm.rentedex.businessAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import app.ui.ListLoadStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tm.rentedex.ClickDispatcher
import com.tm.rentedex.R
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductDialogFragment
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem
import com.tm.rentedex.databinding.DialogProgressBinding
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The home page of a business profile (the first page of [BusinessProfileDetailActivity]): its
 * header with the follow, stories and share buttons, the facelet chips and the profile's listings,
 * paged, filtered by the selected chip and, for the profile's owner, reordered by drag.
 */
class BusinessAccountDetailFragment : Fragment(), FeaturedProductDialogFragment.FeaturedProductSource {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView, so helpers that run after the
     * view is gone see null and do nothing.
     */
    var binding: FragmentBusinessAccountDetailBinding? = null
    /**
     * Kept together with dialogBinding: dismissDialog clears both, and showErrorDialog only works
     * while dialogBinding is set.
     */
    var dialog: AlertDialog? = null
    var dialogBinding: DialogProgressBinding? = null
    var player: ExoPlayer? = null

    /**
     * A blank id makes refreshPendingState show error code 14 instead of loading anything.
     */
    var profileId: String = ""
    /**
     * Taken from the host activity's type, so "PART" remains whenever the host is not a
     * BusinessProfileDetailActivity or has no type.
     */
    var listingType: String = "PART"
    var shareUrl: String? = null

    /** Whether the user follows the profile now: the follow button then unfollows. */
    var isHighlighted = false

    /** Whether the listings are in reorder mode. */
    var isScrolling = false

    /** The id of the selected facelet chip, null for all listings. */
    var pendingTag: String? = null

    /** The facelet the listings are loaded for. */
    val appendTag: String? get() = pendingTag

    var loadJob: Job? = null
    var followJob: Job? = null
    var isLoadingListings = false

    /** Whether another page of listings can be asked for. */
    var isLoaded = false

    /** Whether the chips were filled (or hidden) for the current listings. */
    var hasMorePages = false

    /** The error of a first page that failed with nothing shown. */
    var pageCursor: ListLoadError? = null
    var requestCounter = 0

    /** Chips and other page actions wait while the listings are being reordered. */
    val isActionBlocked: Boolean get() = isScrolling

    /**
     * Its items decide whether the list or the state views show, the offset of the next page and
     * the rows handed to the featured dialog.
     */
    val listingsAdapter = ProductListAdapter(ProfileItemHandler(this, 1), ProfileItemHandler(this, 2))
    /**
     * The footer's callback goes through loadNextPage, so it obeys the same no-view,
     * already-loading and no-more-pages guards.
     */
    @JvmField val loadMoreAdapter = ListLoadStateAdapter { loadNextPage() }
    val chipsAdapter = FaceletChipsAdapter(ProfileItemHandler(this, 0), BusinessDeferredProvider(this, 5))
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Each of these is a separate Lazy, so each runs its own initializer on first access, even
     * where two are built from the same provider argument.
     */
    val listingsLazy: Lazy<BusinessAccountLoader> = lazy(BusinessDeferredProvider(this, 0))
    val profileLazy: Lazy<BusinessAccountLoader> = lazy(BusinessDeferredProvider(this, 0))
    val profileRepositoryLazy: Lazy<BusinessRepository> = lazy(BusinessDeferredProvider(this, 1))
    val featuredLazy: Lazy<SettingsStore> = lazy(BusinessDeferredProvider(this, 2))

    /** The listings dialog that tablets open beside the list, while it shows. */
    val featuredFragment: FeaturedProductDialogFragment?
        get() = if (isAdded) childFragmentManager.findFragmentByTag(FEATURED_TAG) as? FeaturedProductDialogFragment else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBusinessAccountDetailBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        val host = activity as? BusinessProfileDetailActivity
        val intent = requireActivity().intent
        // A non-blank id from the host's profile wins, then the "extra_profile_id" intent extra,
        // and otherwise an empty string, which leads to the error state.
        profileId = host?.profile?.id?.takeIf { it.isNotBlank() } ?: intent.getStringExtra("extra_profile_id").orEmpty()
        listingType = host?.type ?: "PART"

        b.backButton.setOnClickListener { requireActivity().finish() }
        b.selectButton.setOnClickListener(ContactType(this, 2))
        b.followButton.setOnClickListener(ContactType(this, 3))
        b.storiesButton.setOnClickListener(ContactType(this, 4))
        b.shareButton.setOnClickListener(ContactType(this, 5))
        // Retry starts again from the first page rather than resuming paging.
        b.stateHolder.retryButton.setOnClickListener { refreshPendingState() }

        b.markerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        b.markerView.adapter = chipsAdapter
        // The grid and its adapters are installed before the first load starts, so results arrive
        // in a list that is already attached.
        setupListObservers()
        // The header is filled at once when the host already holds the profile; otherwise it stays
        // empty until bindProfile or bindAccount is called.
        host?.profile?.let { bindProfile(it) }
        refreshPendingState()
    }

    override fun onDestroyView() {
        // Coroutines launched in viewLifecycleOwner.lifecycleScope are also cancelled when the
        // view is destroyed.
        loadJob?.cancel()
        dismissDialog()
        // The adapters are fields that outlive the view, so the destroyed RecyclerView is detached
        // from them and from the touch helper.
        binding?.listingsRecyclerView?.adapter = null
        itemTouchHelper?.attachToRecyclerView(null)
        super.onDestroyView()
        binding = null
    }

    /** The listings grid with its paging footer, the reorder helper and the paging scroll. */
    fun setupListObservers() {
        val list = binding?.listingsRecyclerView ?: return
        val concat = ConcatAdapter(listingsAdapter, loadMoreAdapter)
        val layoutManager = GridLayoutManager(requireContext(), spanCount())
        layoutManager.spanSizeLookup = HeaderSpanSizeLookup(concat, this, layoutManager.spanCount)
        list.layoutManager = layoutManager
        list.adapter = concat
        // Clearing first keeps a repeated setup from stacking a second paging listener on the same
        // list.
        list.clearOnScrollListeners()
        list.addOnScrollListener(ListingsScrollListener(this, layoutManager))
        itemTouchHelper = ItemTouchHelper(ReorderTouchCallback(this))
    }

    /** Columns of the listings: 2 on phones, 3 below 900dp wide, 4 above. */
    private fun spanCount(): Int {
        val configuration = resources.configuration
        return when {
            // For example, a phone with a smallest width of 411dp gets 2 columns, a 800dp-wide
            // tablet in portrait gets 3, and the same tablet at 1280dp in landscape gets 4.
            configuration.smallestScreenWidthDp < 600 -> 2
            configuration.screenWidthDp < 900 -> 3
            else -> 4
        }
    }

    /**
     * Recomputes the columns from the current configuration; the span lookup is rebuilt because it
     * was given the old count when it was created. The cast holds because setupListObservers
     * installs a ConcatAdapter.
     */
    fun updateGridSpans() {
        val manager = binding?.listingsRecyclerView?.layoutManager as? GridLayoutManager ?: return
        manager.spanCount = spanCount()
        manager.spanSizeLookup = HeaderSpanSizeLookup(binding!!.listingsRecyclerView.adapter as ConcatAdapter, this, manager.spanCount)
    }

    /** Shows the header of [profile]. */
    fun bindProfile(profile: BusinessAccountMain) {
        val b = binding ?: return
        // Only a non-blank id replaces profileId, so a profile without an id keeps the one read in
        // onViewCreated.
        profile.id?.takeIf { it.isNotBlank() }?.let { profileId = it }
        shareUrl = profile.shareSiteUrl
        b.nameText.text = profile.name.orEmpty()
        b.captionText.text = profile.name.orEmpty()
        // With no date the text is empty and the view is hidden.
        b.sinceText.text = profile.sinceDateStr?.let { getString(R.string.business_since, it) }.orEmpty()
        b.sinceText.isVisible = !profile.sinceDateStr.isNullOrBlank()
        b.descriptionText.text = profile.description.orEmpty()
        b.descriptionText.isVisible = !profile.description.isNullOrBlank()
        // A null count leaves the previous follower text in place.
        profile.followerCount?.let { setFollowersText(it) }
        setFollowState(profile.following)
        // The owner cannot follow the own profile, but may reorder its listings.
        b.followButton.isVisible = !profile.myProfile
        b.selectButton.isVisible = profile.myProfile
        val imageUrl = profile.imageUrl
        if (imageUrl.isNullOrBlank()) {
            b.imageView.setImageResource(R.drawable.app_non_image)
        } else {
            Glide.with(b.imageView).load(imageUrl).into(b.imageView)
        }
        val video = profile.mainVideo
        // With no video the view is hidden; the thumbnail and click handler are set only when a
        // video exists.
        b.videoView.isVisible = video != null
        if (video != null) {
            video.thumbnail?.takeIf { it.isNotBlank() }?.let { Glide.with(b.videoView).load(it).into(b.videoView) }
            b.videoView.setOnClickListener(ClickDispatcher(this, 1, video))
        }
    }

    /** The name the push and list callbacks use for [bindProfile]. */
    fun bindAccount(account: BusinessAccountMain) = bindProfile(account)

    fun setFollowState(following: Boolean) {
        // Clearing the loading state here means any finished follow request restores a usable
        // button with the matching label.
        isHighlighted = following
        setFollowLoading(false)
        binding?.followButton?.setText(if (following) R.string.business_unfollow else R.string.business_follow)
    }

    fun setFollowLoading(loading: Boolean) {
        val b = binding ?: return
        b.followProgress.isVisible = loading
        // The button stays disabled while its progress shows, so it cannot be pressed again during
        // a request.
        b.followButton.isEnabled = !loading
    }

    fun setFollowersText(text: String) {
        // The count text selects both the plural form and the number shown: "12" gives the form
        // for 12 and shows 12, while text that is not a whole number, such as "1,200", shows as 0.
        binding?.followersText?.text = resources.getQuantityString(
            R.plurals.follower_account_count, text.toIntOrNull() ?: 0, text.toIntOrNull() ?: 0
        )
    }

    /** Reloads the listings from the first page for the selected chip. */
    fun refreshPendingState() {
        val b = binding ?: return
        // Without an id, error code 14 is shown as a non-loading state and no request starts.
        if (profileId.isBlank()) {
            pageCursor = ListLoadError(14, null, null, false)
            updateEmptyState(false)
            return
        }
        // Paging flags and the previous error are reset before the reload, and isLoadingListings
        // blocks loadNextPage until it finishes.
        hasMorePages = false
        isLoadingListings = true
        pageCursor = null
        // When listings are already shown, the overlay covers them during the reload instead of
        // replacing them with the full-page loading state.
        b.overlayView.isVisible = listingsAdapter.items.isNotEmpty()
        updateEmptyState(true)
        viewLifecycleOwner.lifecycleScope.launch { loadListings(0, false) }
    }

    /** Asks for the next page of listings while one can follow and none is loading. */
    fun loadNextPage() {
        // isLoadingListings is set before the launch, so a second scroll or footer event that
        // arrives before the load ends returns here.
        if (binding == null || isLoadingListings || !isLoaded) return
        isLoadingListings = true
        loadMoreAdapter.setState(true, true, null)
        // The offset is the number of items already held: with 20 listings shown, the next request
        // starts at 20 and appends.
        viewLifecycleOwner.lifecycleScope.launch { loadListings(listingsAdapter.items.size, true) }
    }

    /** Shows the list, or in its place the loading, empty or error state. */
    fun updateEmptyState(loading: Boolean) {
        val b = binding ?: return
        val empty = listingsAdapter.items.isEmpty()
        b.listingsRecyclerView.isVisible = !empty
        // Loading is passed only when the list is empty: a reload over 12 shown items gives
        // loading && empty = false, so no full-page spinner covers them.
        ErrorViewUtils.bindStateViews(b.stateHolder, empty, loading && empty, pageCursor, true, true)
    }

    /** Runs [action] after the listings' next layout pass. */
    fun runAfterLayout(action: () -> Unit) {
        // Without a list the action runs at once; otherwise it is posted to the list's queue and
        // runs after the work already pending there.
        val list = binding?.listingsRecyclerView ?: return action()
        list.post { action() }
    }

    fun dismissDialog() {
        dialog?.dismiss()
        // Clearing both references makes a later showErrorDialog a no-op.
        dialog = null
        dialogBinding = null
    }

    /** Turns the progress dialog into an error with [titleRes] and [message]. */
    fun showErrorDialog(titleRes: Int, message: String?) {
        // Nothing happens when no progress dialog is shown.
        val dialogViews = dialogBinding ?: return
        // The spinner is hidden and both buttons are shown, so the user can leave the error state.
        dialogViews.progressIndicator.visibility = View.GONE
        dialogViews.titleText.setText(titleRes)
        dialogViews.messageText.text = message.orEmpty()
        dialogViews.doneButton.visibility = View.VISIBLE
        dialogViews.closeButton.visibility = View.VISIBLE
    }

    /**
     * Only BusinessProfileListingItem rows are passed on; any other row type in the adapter is
     * dropped.
     */
    override fun getItems(): List<FeaturedProductItem> =
        ListingRows.toFeaturedRows(0, listingsAdapter.items.filterIsInstance<BusinessProfileListingItem>())

    /**
     * The featured dialog pages through the same isLoaded flag and the same guarded loadNextPage
     * as the grid.
     */
    override fun hasMore(): Boolean = isLoaded

    override fun loadMore() = loadNextPage()

    companion object {
        // The tag under which featuredFragment looks the dialog up in childFragmentManager.
        const val FEATURED_TAG = "business_featured"
    }
}
