/*
 * Shows one car part listing and lets the user favorite it, contact the seller and work with its
 * reviews. onViewCreated checks partId, sets up insets, the image pager, the collapsing toolbar,
 * the three lists and the click listeners, then launches render() in the view lifecycle scope.
 * bindUiState redraws the screen from each CarProductPartDetailUiState and remembers the last
 * favorite result, contact error and review message it saw, so a repeated state does not toast
 * again. A contact tap goes from onContactTypeClicked, possibly parked in pendingContact until
 * phone numbers load, through chooseContactValue to contactByType, which opens the dialer or SMS
 * app and records the contact. Review actions arrive through the ReviewActionListener callbacks
 * and ReviewMessageSheet, and each one launches its view model call in viewModelScope.
 */
package com.tm.rentedex.carProductPart.detail

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.utils.DescriptionExpander
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.databinding.DetailSellerHeaderBinding

import com.bumptech.glide.Glide
import com.tm.rentedex.utils.ListingPhoneCheck
import com.tm.rentedex.review.ReviewMessageSheet
import com.tm.rentedex.utils.AppReviewState
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.google.android.material.appbar.AppBarLayout
import com.tm.rentedex.R
import app.ui.ErrorViewUtils
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.BusinessProfilesAdapter
import com.tm.rentedex.carProduct.detail.CarProductAdapter
import com.tm.rentedex.carProduct.search.ScrollListenerUtil
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter2
import com.tm.rentedex.common.viewevents.ListingViewObserver
import com.tm.rentedex.common.listingReport.ListingReportType
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.otherProduct.detail.ContactType
import com.tm.rentedex.otherProduct.detail.Error
import com.tm.rentedex.otherProduct.detail.FavoriteResult
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReactionType
import com.tm.rentedex.otherProduct.detail.ReviewActionListener
import com.tm.rentedex.network.ContactError
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.PhoneNumbers

import com.tm.rentedex.databinding.FragmentCarProductPartDetailBinding

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements ReviewActionListener so the review adapter, built with this fragment, can route like,
 * answer and menu taps back here.
 */
class ProductPartDetailFragment : Fragment(), ReviewActionListener {

    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCarProductPartDetailBinding
    /**
     * Set in onViewCreated only after the partId check passes, so it stays uninitialized when the
     * fragment bails out early.
     */
    private lateinit var headerBinding: DetailSellerHeaderBinding

    /**
     * The contact type the user asked for while the main number was not yet a full number.
     * bindUiState clears it when it resumes the request or shows a contact error.
     */
    private var pendingContact: ContactType? = null
    private lateinit var reviewAdapter: MultiTypeAdapter
    private lateinit var similarAdapter: CarProductAdapter
    private lateinit var businessProfilesAdapter: BusinessProfilesAdapter
    private var pendingJob: Job? = null
    lateinit var descriptionExpander: DescriptionExpander
    var isLoaded = false
    /**
     * False while a favorite change is loading. Together with isFavorite it is refreshed on every
     * state that has a part.
     */
    private var isFavoriteAllowed = false
    private var isFavorite = false
    /**
     * Null until the first app bar offset callback, so that first call to updateToolbar always
     * applies. True means collapsed with the title shown.
     */
    private var lastToolbarState: Boolean? = null


    /**
     * The arguments that CarProductPartDetails and the parts list put in: a missing
     * "car_product_part_id" becomes "", which onViewCreated treats as blank. The view model
     * factory receives the same value. "embedded" marks the detail pane beside the list.
     */
    val partId by lazy { DetailValueProvider(this, 0)() as String }

    private val user by lazy { settings.getUser() }
    private val isTablet by lazy { DetailValueProvider(this, 3)() as Boolean }
    val similarDepth by lazy { DetailValueProvider(this, 2)() as Int }

    /**
     * The factory reads partId and similar lazily, so the first access to viewModel also resolves
     * those values.
     */
    val viewModel: CarProductPartDetailViewModel by viewModels {
        CarProductPartDetailViewModel.Factory(partId, similar)
    }
    val settings: SettingsStore by lazy { SettingsStore(requireContext()) }
    /** Records the part's contact statistics (CallProductCoroutine, MessageProductCoroutine). */
    val similarLazy = lazy { CarProductPartDetailRepository(requireContext()) }

    val similar by lazy { DetailValueProvider(this, 1)() as Boolean }
    /**
     * Built when the fragment object is created, before any view exists. Its images arrive later
     * from bindUiState.
     */
    val imageAdapter = HeroImageAdapter2(true) { position ->
        PartDetailCallback(this, 2)(position)
    }

    /**
     * Kept so updateToolbar can show the title when the bar collapses after the part was bound.
     */
    private var toolbarTitle = ""
    /**
     * The image list last given to the adapter. The equality check lets states carrying an equal
     * list skip resetting the pager.
     */
    private var boundImages: List<String>? = null
    /**
     * The shown* fields hold the previous state's value, not only toasted ones. If the value goes
     * back to null and then returns to the same value, it toasts again.
     */
    private var shownFavoriteResult: FavoriteResult? = null
    private var shownContactError: ContactError? = null
    private var shownReviewMessage: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null only on the first creation, so a configuration change does not count the same
        // screen twice.
        if (savedInstanceState == null) {
            // Counts opened detail screens for the in-app review prompt
            val sharedPreferences = requireContext().applicationContext
                .getSharedPreferences("app_review", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // Read, add one, write back, for example 4 becomes 5. apply() saves asynchronously.
            editor.putInt("detailViews", sharedPreferences.getInt("detailViews", 0) + 1)
            editor.apply()
            AppReviewState.detailOpened = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCarProductPartDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // With a blank id nothing is wired up. Only a CarProductPartDetails host is finished; any
        // other host keeps an empty fragment.
        if (partId.isBlank()) {
            (activity as? CarProductPartDetails)?.finish()
            return
        }
        // Tied to the view lifecycle, so it follows view creation and destruction rather than the
        // fragment's.
        viewLifecycleOwner.lifecycle.addObserver(ListingViewObserver(this, "PART", partId))

        headerBinding = binding.carProductPartDetailHeader
        descriptionExpander = DescriptionExpander(binding.carProductPartDetailDescription, binding.carProductPartDetailReadMore)

        // On phones the content draws behind the system bars. The root takes the side insets as
        // padding, and the bottom spacer grows to the navigation bar height, e.g. a 48px bar gives
        // a 48px spacer. On tablets the spacer is collapsed to zero.
        if (!isTablet) {
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.carProductPartDetailRoot) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the left and right padding follow the bars; the existing top and bottom
                // padding are kept.
                v.setPadding(bars.left, v.paddingTop, bars.right, v.paddingBottom)
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(binding.navigationBarSpace) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val lp = v.layoutParams
                lp.height = bars.bottom
                v.layoutParams = lp
                insets
            }
        } else {
            val lp = binding.navigationBarSpace.layoutParams
            lp.height = 0
            binding.navigationBarSpace.layoutParams = lp
        }

        binding.carProductPartDetailImages.adapter = imageAdapter
        // Keeps the arrows and counter right after swipes as well as after arrow taps.
        binding.carProductPartDetailImages.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateImageControls(position)
                }
            }
        )

        if (isTablet) {
            binding.carProductPartDetailToolbar.navigationIcon = null
        } else {
            binding.carProductPartDetailToolbar.setNavigationOnClickListener(CarProductPartClickListener(this, 11))
        }

        binding.carProductPartDetailAppBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                // The title is shown once the app bar is fully collapsed
                updateToolbar(abs(verticalOffset) >= appBarLayout.totalScrollRange)
            }
        )

        reviewAdapter = MultiTypeAdapter(this as ReviewActionListener)
        binding.carProductPartDetailReviews.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reviewAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The first review gets no gap. Each later one gets 8dp above it, e.g. 22px at
                    // density 2.75.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.top = (8 * resources.displayMetrics.density).toInt()
                    }
                }
            })
        }

        // The click casts the item to CarProductPartItem, so an item of another type would throw
        // ClassCastException.
        similarAdapter = CarProductAdapter(false, { item -> PartDetailCallback(this, 0)((item as CarProductPartItem).id) }, 1)
        binding.carProductPartDetailSimilar.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = similarAdapter
            isNestedScrollingEnabled = false
        }

        businessProfilesAdapter = BusinessProfilesAdapter { profile -> PartDetailCallback(this, 3)(profile) }
        binding.carProductPartDetailBusinessProfiles.apply {
            // A horizontal grid with two rows, so the profiles fill column by column.
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
            adapter = businessProfilesAdapter
            ScrollListenerUtil.attachScrollListener(this)
        }

        binding.carProductPartDetailPrevImage.setOnClickListener(CarProductPartClickListener(this, 12))
        binding.carProductPartDetailNextImage.setOnClickListener(CarProductPartClickListener(this, 2))
        binding.carProductPartDetailFavorite.setOnClickListener(CarProductPartClickListener(this, 3))
        binding.errorLayout.retryButton.setOnClickListener(CarProductPartClickListener(this, 4))
        binding.carProductPartDetailReport.setOnClickListener(CarProductPartClickListener(this, 5))
        binding.carProductPartDetailReadMore.setOnClickListener(CarProductPartClickListener(this, 6))
        binding.carProductPartDetailCall.setOnClickListener(CarProductPartClickListener(this, 10))
        binding.carProductPartDetailMessage.setOnClickListener(CarProductPartClickListener(this, 13))
        binding.carProductPartDetailContactBar.callButton.setOnClickListener(CarProductPartClickListener(this, 10))
        binding.carProductPartDetailContactBar.messageButton.setOnClickListener(CarProductPartClickListener(this, 13))
        binding.carProductPartDetailContactBar.shareButton.setOnClickListener(CarProductPartClickListener(this, 9))
        binding.carProductPartDetailAllReviews.setOnClickListener(CarProductPartClickListener(this, 16))
        // Both buttons ask the view model for similar parts.
        binding.carProductPartDetailAllSimilar.setOnClickListener { viewModel.loadSimilars() }
        binding.carProductPartDetailAllBusinesses.setOnClickListener { viewModel.loadSimilars() }
        // Passing null makes sendMessage open the writing sheet instead of posting.
        binding.carProductPartDetailWriteReview.setOnClickListener { sendMessage(null) }
        headerBinding.sellerRow.setOnClickListener(CarProductPartClickListener(this, 7))

        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            render()
        }
    }

    /** Draws one state of the view model: the part, its loading or error, reviews and similar parts. */
    fun bindUiState(state: CarProductPartDetailUiState) {
        // The error view covers only the case with no part loaded yet; once a part exists the
        // scroll content is shown instead.
        ErrorViewUtils.bindErrorView(binding.errorLayout, state.product == null, state.isLoading, state.loadError, false, true)
        binding.carProductPartDetailScroll.isVisible = state.product != null
        val part = state.product
        if (part != null) {
            toolbarTitle = part.title
            // The title is applied here only if the bar is already collapsed; otherwise
            // updateToolbar applies it on collapse.
            if (lastToolbarState == true) binding.carProductPartDetailToolbar.title = toolbarTitle
            bindPart(part)
            if (boundImages != part.imageUrls) {
                boundImages = part.imageUrls
                imageAdapter.setImages(part.imageUrls, false)
                // itemCount may change while currentItem stays the same, so the controls are
                // recomputed after new images.
                updateImageControls(binding.carProductPartDetailImages.currentItem)
            }
            isFavoriteAllowed = !state.isFavoriteLoading
            isFavorite = part.isFavorite
            binding.carProductPartDetailFavorite.setImageResource(
                if (part.isFavorite) R.drawable.car_detail_favorite_on else R.drawable.car_detail_favorite_off
            )
            binding.carProductPartDetailFavorite.isEnabled = isFavoriteAllowed
            headerBinding.sellerRow.isVisible = part.businessSender != null
            binding.carProductPartDetailWriteReview.isVisible = part.reviewsEnabled
            // Resume a contact request that waited for the phone numbers to load
            val pending = pendingContact
            // pendingContact is cleared before resuming, so a later state does not start the same
            // contact twice.
            if (pending != null && ListingPhoneCheck.isFullNumber(part.phoneNumber)) {
                pendingContact = null
                chooseContactValue(pending, part)
            }
        }
        val favoriteResult = state.favoriteResult
        // The result toasts once per change. ERROR shows the failure text; any other result shows
        // the saved text.
        if (favoriteResult != null && favoriteResult != shownFavoriteResult) {
            ShortToast.show(requireContext(), if (favoriteResult == FavoriteResult.ERROR) R.string.failure_try_again else R.string.part_detail_favorite_saved)
        }
        shownFavoriteResult = favoriteResult
        val contactError = state.contactError
        // A new contact error also drops any parked contact request. DENIED gets its own text;
        // other errors get the generic failure.
        if (contactError != null && contactError != shownContactError) {
            pendingContact = null
            ShortToast.show(requireContext(), if (contactError == ContactError.DENIED) R.string.part_detail_contacts_denied else R.string.failure_try_again)
        }
        shownContactError = contactError
        val reviews = state.reviews
        // The whole review list is replaced and redrawn on every state, even if it has not
        // changed.
        reviewAdapter.items.clear()
        reviewAdapter.items.addAll(reviews.items)
        reviewAdapter.notifyDataSetChanged()
        // The all-reviews button is hidden while more reviews are loading, so it cannot be tapped
        // twice.
        binding.carProductPartDetailAllReviews.isVisible = reviews.hasMore && !reviews.isLoadingMore
        val message = state.reviewActionMessage
        // Only an Error message toasts, with its text or the generic failure text when that is
        // null.
        if (message is Error && message != shownReviewMessage) {
            Toast.makeText(requireContext(), message.text ?: getString(R.string.failure_try_again), Toast.LENGTH_SHORT).show()
        }
        shownReviewMessage = message
        val similarState = state.similarProducts
        similarAdapter.submitList(similarState.items)
        businessProfilesAdapter.submitList(similarState.profiles)
        binding.carProductPartDetailSimilar.isVisible = similarState.items.isNotEmpty()
        binding.carProductPartDetailBusinessProfiles.isVisible = similarState.profiles.isNotEmpty()
        // Shown only when the similar flag is set and similar parts are neither loading nor
        // loaded.
        binding.carProductPartDetailAllSimilar.isVisible = similar && !similarState.isLoading && !similarState.hasLoaded
        binding.carProductPartDetailAllBusinesses.isVisible = false
        // The reviews and similar parts are fetched once the part is shown.
        if (part != null && !state.isLoading) {
            if (!reviews.hasLoaded && !reviews.isLoading && !reviews.error) viewModel.loadMore()
            viewModel.loadSimilars()
        }
    }

    /**
     * A reaction to a top-level review passes false and no parent id.
     */
    override fun onReviewReaction(review: OtherProductReview, isLike: Boolean, primaryReview: OtherProductReview) {
        viewModel.viewModelScope.launch {
            viewModel.ReactToReview(if (isLike) ReactionType.LIKE else ReactionType.DISLIKE, review.id, false, null)
        }
    }

    /**
     * A reaction to an answer passes true and the id of the review it answers.
     */
    override fun onAnswerReaction(answer: OtherProductReview, isLike: Boolean, primaryReview: OtherProductReview) {
        viewModel.viewModelScope.launch {
            viewModel.ReactToReview(if (isLike) ReactionType.LIKE else ReactionType.DISLIKE, answer.id, true, primaryReview.id)
        }
    }

    /** The writer edits or deletes a review; the part's owner answers or reports it. */
    override fun onReviewMenuClick(review: OtherProductReview, anchor: View) {
        // Each label is paired with a code, so the tapped index maps to an action whatever the
        // list holds. For example, with toMe false, index 1 maps to code 3 and reports the review.
        val actions = if (review.toMe) {
            listOf(R.string.edit_review to 0, R.string.review_delete to 1)
        } else {
            listOf(R.string.reply_to_review to 2, R.string.review_report to 3)
        }
        AlertDialog.Builder(requireContext())
            .setItems(actions.map { getString(it.first) }.toTypedArray()) { _, which ->
                when (actions[which].second) {
                    0 -> ReviewMessageSheet.show(childFragmentManager, this, R.string.edit_review, review.message, false, MessageSender(this, review, 0))
                    // Deleting and reporting run in viewModelScope, so they keep going after the
                    // dialog or view is gone. A report always uses the reason OTHER with empty
                    // text.
                    1 -> viewModel.viewModelScope.launch { viewModel.deleteReviewCoroutine(review.id) }
                    2 -> ReviewMessageSheet.show(childFragmentManager, this, R.string.reply_to_review, null, true, MessageSender(this, review, 1))
                    else -> viewModel.viewModelScope.launch { viewModel.reportReviewCoroutine(review.id, "OTHER", "") }
                }
            }
            .show()
    }

    private fun updateToolbar(show: Boolean) {
        // Offset callbacks fire on every scroll step, so the title and icon change only when the
        // collapsed state flips.
        if (show != lastToolbarState) {
            lastToolbarState = show
            binding.carProductPartDetailToolbar.title = if (show) toolbarTitle else ""
            if (isTablet) {
                binding.carProductPartDetailToolbar.navigationIcon = null
            } else if (show) {
                // When collapsed the arrow is the white drawable tinted colorPrimary. When
                // expanded it is the black drawable with its tint cleared.
                binding.carProductPartDetailToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
                binding.carProductPartDetailToolbar.navigationIcon?.setTint(
                    ContextCompat.getColor(binding.carProductPartDetailToolbar.context, R.color.colorPrimary)
                )
            } else {
                binding.carProductPartDetailToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
                binding.carProductPartDetailToolbar.navigationIcon?.setTintList(null)
            }
        }
    }

    fun bindPart(part: CarProductPartDetail) {
        val des = part.description.trim()
        // Whether this part was reported is read from a new SettingsStore on each bind.
        val reported = SettingsStore(requireContext()).containsProductId(ListingReportType.PART.key, part.id)
        binding.carProductPartDetailReport.isVisible = !reported
        // The section hides only when the description is empty and the part was already reported,
        // since then neither text nor the report button remains.
        binding.carProductPartDetailDescriptionSection.isVisible = des.isNotEmpty() || !reported
        binding.carProductPartDetailDescription.isVisible = des.isNotEmpty()
        // With no text the read-more button is hidden here; otherwise descriptionExpander decides
        // what to show.
        if (des.isEmpty()) {
            binding.carProductPartDetailReadMore.isVisible = false
        } else {
            descriptionExpander.show(des)
        }
    }

    fun onContactTypeClicked(type: ContactType) {
        // Nothing happens until the part has loaded. If ListingPhoneCheck.isFullNumber rejects the phone, the requested
        // type is kept and contacts are loaded; the uiState collector finishes the request.
        val part = viewModel.uiState.value.product ?: return
        if (!ListingPhoneCheck.isFullNumber(part.phoneNumber)) {
            pendingContact = type
            viewModel.fetchContacts()
            return
        }
        chooseContactValue(type, part)
    }

    fun contactByType(
        type: ContactType,
        part: CarProductPartDetail,
        value: String
    ) {
        // Keeps digits only, e.g. " +1 555-0100 " becomes "15550100".
        val digits = value.trim()
            .removePrefix("+")
            .filter { it.isDigit() }
        if (digits.isBlank()) {
            Toast.makeText(requireContext(),
                R.string.feedback_missing_type,
                Toast.LENGTH_SHORT).show()
            return
        }

        // Any exception while opening the dialer or SMS app is caught and shown as the same
        // missing-type toast.
        try {
            when (type) {
                ContactType.CALL -> {
                    // The number is always dialed with a leading plus.
                    val uri = Uri.parse("tel:+$digits")
                    // The call is registered only when ContactAndJsonHelper.openDialer returns true. It runs in the
                    // fragment's lifecycleScope, not the view's.
                    if (ContactAndJsonHelper.openDialer(requireContext(), uri, R.string.feedback_missing_type)) {
                        // callProduct runs in the fragment's lifecycleScope, so it survives view
                        // recreation but not the fragment.
                        lifecycleScope.launch { callProduct(part, digits) }
                    }
                }
                ContactType.SMS -> {
                    // Joins the city names that are present, e.g. "A, B", or gives "" when both
                    // are null.
                    val name = listOfNotNull(part.parentCityName, part.subCityName).joinToString(", ")
                    // Start text, space, title, space, city names, then the end text with no space
                    // before it.
                    val message = getString(R.string.sms_message_start) + " " + part.title + " " + name +
                        getString(R.string.sms_message_end)
                    if (ContactAndJsonHelper.openSms(requireContext(), digits, message)) {
                        lifecycleScope.launch { messageProduct(part, digits) }
                    }
                }
            }
        } catch (_: Exception) {
            Toast.makeText(requireContext(),
                R.string.feedback_missing_type,
                Toast.LENGTH_SHORT).show()
        }
    }

    private fun chooseContactValue(
        type: ContactType,
        part: CarProductPartDetail
    ) {
        // A null phone becomes "", which fails the full-number check and leads to the empty-list
        // toast.
        val phone = part.phoneNumber?.trim() ?: ""
        // Extra numbers are offered only when the main number is valid
        val list = if (!ListingPhoneCheck.isFullNumber(phone)) {
            emptyList()
        } else {
            buildList {
                add(phone)
                // The main number always comes first. Extra numbers are trimmed and filtered
                // through ListingPhoneCheck.isFullNumber, and duplicates are kept.
                addAll(part.extraPhoneNumbers.map { it.trim() }.filter { ListingPhoneCheck.isFullNumber(it) })
            }
        }
        if (list.isEmpty()) {
            Toast.makeText(requireContext(),
                R.string.feedback_missing_type,
                Toast.LENGTH_SHORT).show()
            return
        }

        // A single number skips the chooser.
        if (list.size == 1) {
            contactByType(type, part, list.first())
            return
        }

        // Each row shows the formatted number, or the raw one when formatPhone returns null. The
        // tapped index picks the raw number from list.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_a_number)
            .setItems(list.map { PhoneNumbers.formatPhone(it) ?: it }.toTypedArray()) { _, index ->
                contactByType(type, part, list[index])
            }
            .show()
    }

    /**
     * Posts [information] as a review of the part; without text, the sheet to write one opens and
     * its text comes back here.
     */
    fun sendMessage(information: String?) {
        // Login is checked again when the sheet returns text, because that text comes back through
        // this same method.
        if (settings.getUser() == null) {
            ShortToast.show(requireContext(), R.string.feedback_no_message_login)
            return
        }
        if (information == null) {
            ReviewMessageSheet.show(childFragmentManager, this, R.string.part_detail_write_review, null, true) { text -> sendMessage(text) }
            return
        }
        // Posting runs in viewModelScope, so it continues if the sheet or view is gone.
        viewModel.viewModelScope.launch { SendMessageAction(viewModel, information)() }
    }

    fun scrollToTop() {
        // Collapses the app bar, then posts the scroll so it runs after the current layout pass.
        binding.carProductPartDetailAppBar.setExpanded(false, true)
        binding.carProductPartDetailScroll.post { binding.carProductPartDetailScroll.smoothScrollTo(0, 0) }
    }

    private fun updateFavoriteVisibility() {
        binding.carProductPartDetailFavorite.isVisible = isFavoriteAllowed && !isFavorite
    }

    fun updateImageControls(position: Int) {
        // For example, with 3 images, position 0 hides the previous arrow and position 2 hides the
        // next one. With one image or none, both arrows and the counter are hidden and the counter
        // text is left unchanged.
        val total = imageAdapter.itemCount
        val hasMultiple = total > 1

        binding.carProductPartDetailPrevImage.isVisible = hasMultiple && position > 0
        binding.carProductPartDetailNextImage.isVisible = hasMultiple && position < total - 1
        binding.carProductPartDetailImageCounter.isVisible = hasMultiple
        if (hasMultiple)
            binding.carProductPartDetailImageCounter.text = getString(R.string.n_image_counter, position + 1, total)
    }
}
