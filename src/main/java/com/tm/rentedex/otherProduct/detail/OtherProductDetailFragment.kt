/*
 * Shows one product's detail screen and keeps it in step with OtherProductDetailViewModel.
 * onViewCreated wires the views, adapters and click listeners, then starts a coroutine in the
 * view's lifecycle scope, and renderState redraws the whole screen from each
 * OtherProductDetailUiState it is given. The shown* fields and boundProduct remember what was last
 * drawn, so toasts appear once per new value and product views are rebound only when the product
 * changes. A call or SMS runs contact, then showPhoneChooser, then openContact; when no full
 * number is loaded yet, the request waits in pendingContact until renderState sees the number.
 * Review reactions and menu actions arrive through ReviewActionListener and run as coroutines in
 * the view model's scope.
 */
package com.tm.rentedex.otherProduct.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.utils.DescriptionExpander
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.tm.rentedex.utils.ListingPhoneCheck
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.google.android.material.appbar.AppBarLayout
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessProfilesAdapter
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.carProduct.detail.CarProductAdapter
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter
import com.tm.rentedex.common.viewevents.ListingViewObserver
import com.tm.rentedex.common.listingReport.ListingReportType
import com.tm.rentedex.network.ContactError
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.settings.SettingsStore
import databinding.FragmentOtherProductDetailBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The other-product detail screen: photos, title, price, attributes, description, seller, call and
 * SMS with contact statistics, favourite, share, report, reviews and similar products. It fills its
 * own activity ([OtherProductDetails]) or sits embedded in a list, the favourites or the featured
 * dialog ("embedded" argument).
 */
class OtherProductDetailFragment : Fragment(), ReviewActionListener {

    /** Launch values, read from the arguments on first use. */
    val productId: String by lazy { LazyArgumentProvider(this, 0)() as String }
    /**
     * Also sets whether the similar-products container is visible, and is what
     * isAppBarCheckEnabled returns.
     */
    val showSimilars: Boolean by lazy { LazyArgumentProvider(this, 1)() as Boolean }
    /** How many detail screens deep this one was opened from a similar product. */
    val productSource: Int by lazy { LazyArgumentProvider(this, 2)() as Int }
    /**
     * When true, the toolbar never shows a navigation icon, both at setup and after every collapse
     * change.
     */
    val embedded: Boolean by lazy { LazyArgumentProvider(this, 3)() as Boolean }

    /**
     * The factory is taken from the arguments the first time the view model is needed, and the
     * view model is scoped to this fragment.
     */
    val viewModel: OtherProductDetailViewModel by viewModels(
        factoryProducer = { LazyArgumentProvider(this, 4)() as ViewModelProvider.Factory },
    )
    val settings: SettingsStore by lazy { LazyArgumentProvider(this, 5)() as SettingsStore }
    val dependencies: OtherDetailDependencies by lazy { LazyArgumentProvider(this, 6)() as OtherDetailDependencies }

    /**
     * Assigned in onCreateView; any method that reaches a view before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOtherProductDetailBinding
    /**
     * Created with the fragment rather than with the view; updateImageControls reads its item
     * count.
     */
    val heroImageAdapter = HeroImageAdapter()
    /**
     * Assigned in onViewCreated, so showDescription works only after that.
     */
    lateinit var descriptionExpander: DescriptionExpander
    lateinit var reviewAdapter: MultiTypeAdapter
    internal lateinit var similarAdapter: CarProductAdapter
    lateinit var profilesAdapter: BusinessProfilesAdapter

    /** True once the user asked for the reviews, so they stay open. */
    var isExpanded = false
    /** The similar products load when the app bar has nothing left to collapse. */
    val isAppBarCheckEnabled: Boolean get() = showSimilars

    /** A call or SMS asked for before the seller's numbers were loaded. */
    private var pendingContact: ContactType? = null
    /**
     * At most one progress coroutine runs at a time; renderState starts it while the favourite
     * request is loading and cancels it when loading ends.
     */
    private var favoriteProgressJob: Job? = null
    /**
     * Last favourite result already toasted; renderState compares against it so a repeated state
     * does not toast again.
     */
    private var shownFavoriteResult: FavoriteResult? = null
    private var shownContactError: ContactError? = null
    private var shownReviewMessage: Any? = null
    /**
     * Last product given to bindDetails; an equal product is not bound again, and reviews reload
     * only when the id differs.
     */
    private var boundProduct: OtherProductDetail? = null
    /**
     * Last collapsed flag that setToolbarCollapsed applied; it is null at first, so the first
     * offset change is always applied.
     */
    var lastFavoriteState: Boolean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtherProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a product id there is nothing to show, so the host activity is finished.
        if (productId.isBlank()) {
            (activity as? OtherProductDetails)?.finish()
            return
        }
        // Registered on the view lifecycle, so it follows the view rather than the fragment, with
        // the "OTHER" type and this product id.
        viewLifecycleOwner.lifecycle.addObserver(ListingViewObserver(this, "OTHER", productId))
        val b = binding
        if (embedded) {
            b.otherProductDetailToolbar.navigationIcon = null
        } else {
            b.otherProductDetailToolbar.setNavigationOnClickListener(OtherProductClickListener(this, 0))
        }
        // Collapsed once the offset's absolute value reaches the full scroll range: with a range
        // of 600, an offset of -600 collapses and -599 does not.
        binding.otherProductDetailAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            setToolbarCollapsed(abs(verticalOffset) >= appBar.totalScrollRange)
        })

        b.otherProductDetailGalleryPager.adapter = heroImageAdapter
        // Each page change updates the arrows and the counter for the new position.
        b.otherProductDetailGalleryPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateImageControls(position)
            }
        })
        // The integer passed to OtherProductClickListener chooses which action a click runs.
        b.otherProductDetailImagePrevious.setOnClickListener(OtherProductClickListener(this, 1))
        b.otherProductDetailImageNext.setOnClickListener(OtherProductClickListener(this, 8))

        descriptionExpander = DescriptionExpander(b.otherProductDetailDescription, b.otherProductDetailDescriptionMore)
        b.otherProductDetailDescriptionMore.setOnClickListener(OtherProductClickListener(this, 12))
        b.otherProductDetailSeller.setOnClickListener(OtherProductClickListener(this, 13))
        b.otherProductDetailRetry.setOnClickListener(OtherProductClickListener(this, 10))
        b.otherProductDetailShare.setOnClickListener(OtherProductClickListener(this, 15))
        b.otherProductDetailCall.setOnClickListener(OtherProductClickListener(this, 16))
        b.otherProductDetailSms.setOnClickListener(OtherProductClickListener(this, 2))
        b.otherProductDetailFavorite.setOnClickListener(OtherProductClickListener(this, 9))
        b.otherProductDetailReport.setOnClickListener(OtherProductClickListener(this, 11))
        b.otherProductDetailWriteReview.setOnClickListener(OtherProductClickListener(this, 6))
        b.otherProductDetailReviewsMore.setOnClickListener(OtherProductClickListener(this, 5))
        b.otherProductDetailReviewsRetry.setOnClickListener(OtherProductClickListener(this, 4))

        // This fragment is handed to the adapter as its ReviewActionListener.
        reviewAdapter = MultiTypeAdapter(this as ReviewActionListener)
        b.otherProductDetailReviewList.layoutManager = LinearLayoutManager(requireContext())
        b.otherProductDetailReviewList.adapter = reviewAdapter
        // With nested scrolling off, the list moves with the outer NestedScrollView instead of
        // scrolling by itself.
        b.otherProductDetailReviewList.isNestedScrollingEnabled = false

        // A tap on a similar product passes its id to DetailActionHandler with action 0.
        similarAdapter = CarProductAdapter(true, { id -> DetailActionHandler(this, 0)(id) }, 2)
        b.otherProductDetailSimilarList.layoutManager = LinearLayoutManager(requireContext())
        b.otherProductDetailSimilarList.adapter = similarAdapter
        b.otherProductDetailSimilarList.isNestedScrollingEnabled = false
        profilesAdapter = BusinessProfilesAdapter { item -> DetailActionHandler(this, 2)(item) }
        b.otherProductDetailBusinessProfileList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        b.otherProductDetailBusinessProfileList.adapter = profilesAdapter
        b.otherProductDetailSimilarContainer.isVisible = showSimilars

        // Similar products load when the user scrolls to the end of the page.
        b.otherProductDetailScroll.setOnScrollChangeListener { v: androidx.core.widget.NestedScrollView, _, scrollY, _, _ ->
            val child = v.getChildAt(0) ?: return@setOnScrollChangeListener
            // With a view height of 800 and content height of 3000, this fires when scrollY
            // reaches 1800. It fires again on every later scroll event past that point.
            if (scrollY + v.height >= child.height - v.height / 2) viewModel.loadSimilars()
        }

        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { LifecycleRepeatCoroutine(this@OtherProductDetailFragment).run() }
    }

    /** Draws one state of the screen. */
    fun renderState(state: OtherProductDetailUiState) {
        val b = binding
        val product = state.product
        // The spinner shows only while nothing is bound, so a refresh keeps the existing content
        // on screen.
        b.otherProductDetailLoading.isVisible = state.isLoading && product == null
        val error = state.loadError
        // The error panel appears only when loading has stopped, no product exists and there is an
        // error.
        b.otherProductDetailError.isVisible = !state.isLoading && product == null && error != null
        if (error != null) {
            // A non-blank message from the error wins; otherwise the network flag picks between
            // the no-connection text and the generic failure text.
            b.otherProductDetailErrorText.text = error.message?.takeIf { it.isNotBlank() }
                ?: getString(if (error.network) R.string.other_detail_no_connection else R.string.other_detail_load_failed)
        }
        b.otherProductDetailContent.isVisible = product != null
        // Compares by equality, so an updated copy of the same product is rebound.
        if (product != null && product != boundProduct) {
            val isNewProduct = boundProduct?.id != product.id
            bindDetails(product)
            // The first page of reviews loads with the product.
            if (isNewProduct) {
                viewModel.loadNextPage()
                // Posted so the scroll work runs after the new content has been laid out.
                b.otherProductDetailScroll.post(DetailScrollRunnable(this, 1))
            }
        }

        if (state.isFavoriteLoading) {
            // A null job counts as inactive, so the first loading state starts a progress
            // coroutine.
            if (favoriteProgressJob?.isActive != true) {
                favoriteProgressJob = viewLifecycleOwner.lifecycleScope.launch { FavoriteProgressShower(this@OtherProductDetailFragment).show() }
            }
        } else {
            favoriteProgressJob?.cancel()
            favoriteProgressJob = null
            // When loading ends, the spinner is hidden and the icon comes back, whatever the
            // cancelled job had left.
            b.otherProductDetailFavoriteProgress.isVisible = false
            b.otherProductDetailFavoriteIcon.isVisible = true
        }
        if (product != null) {
            b.otherProductDetailFavoriteIcon.setImageResource(
                if (product.isFavorite) R.drawable.car_detail_favorite_on else R.drawable.car_detail_favorite_off,
            )
            b.otherProductDetailFavoriteCount.text = product.favoriteCount.toString()
        }
        val result = state.favoriteResult
        // A Toast is shown only for a result that differs from the one already shown.
        if (result != null && result != shownFavoriteResult) {
            Toast.makeText(
                requireContext(),
                when (result) {
                    FavoriteResult.ADDED -> R.string.other_detail_favorite_added
                    FavoriteResult.REMOVED -> R.string.other_detail_favorite_removed
                    FavoriteResult.ERROR -> R.string.failure_try_again
                },
                Toast.LENGTH_SHORT,
            ).show()
        }
        // Saved even when null, so the same result toasts again after the state has cleared it.
        shownFavoriteResult = result

        val contactError = state.contactError
        // A new contact error drops any waiting call or SMS, so it cannot start later by surprise.
        if (contactError != null && contactError != shownContactError) pendingContact = null
        shownContactError = contactError
        b.otherProductDetailContactError.isVisible = contactError != null
        if (contactError != null) {
            b.otherProductDetailContactError.setText(
                if (contactError == ContactError.DENIED) R.string.other_detail_contacts_denied else R.string.failure_try_again,
            )
        }
        // A call or SMS that waited for the numbers goes on once they arrive.
        val pending = pendingContact
        // Resumes only once contact loading has finished and the product holds a full number.
        if (pending != null && product != null && !state.isContactLoading && ListingPhoneCheck.isFullNumber(product.phoneNumber)) {
            pendingContact = null
            showPhoneChooser(pending, product)
        }

        val reviews = state.reviews
        // Replaces all rows on every render and redraws the whole list.
        reviewAdapter.items.clear()
        reviewAdapter.items.addAll(reviews.items)
        reviewAdapter.notifyDataSetChanged()
        b.otherProductDetailReviewsProgress.isVisible = reviews.isLoading || reviews.isLoadingMore
        // The more button stays hidden while either kind of review load is running.
        b.otherProductDetailReviewsMore.isVisible = reviews.hasMore && !reviews.isLoading && !reviews.isLoadingMore
        b.otherProductDetailReviewsRetry.isVisible = reviews.error && !reviews.isLoading
        b.otherProductDetailWriteReview.isVisible = product?.reviewsEnabled == true
        b.otherProductDetailReviewsTitle.text = getString(R.string.other_detail_review_count, product?.reviewCount ?: 0)
        val message = state.reviewActionMessage
        // Only messages of type Error produce a Toast, and only once per distinct message.
        if (message is Error && message != shownReviewMessage) {
            Toast.makeText(requireContext(), message.text ?: getString(R.string.failure_try_again), Toast.LENGTH_SHORT).show()
        }
        shownReviewMessage = message

        val similar = state.similarProducts
        b.otherProductDetailSimilarProgress.isVisible = similar.isLoading
        b.otherProductDetailSimilarList.isVisible = similar.items.isNotEmpty()
        similarAdapter.submitList(similar.items)
        profilesAdapter.submitList(similar.profiles)
        b.otherProductDetailBusinessProfileList.isVisible = similar.profiles.isNotEmpty()

        val banner = state.detailBanner
        val bannerUrl = banner?.bannerUrl
        // The banner is hidden when its URL is null or blank.
        b.otherProductDetailBanner.isVisible = !bannerUrl.isNullOrBlank()
        if (banner != null && !bannerUrl.isNullOrBlank()) {
            Glide.with(b.otherProductDetailBanner).load(bannerUrl).into(b.otherProductDetailBanner)
            // A click listener is set only when the banner has an advert id.
            banner.advId?.let { advId -> b.otherProductDetailBanner.setOnClickListener { DetailActionHandler(this, 4)(advId) } }
        }
    }

    /** Fills the product's own views; also called after the listing was reported. */
    fun bindDetails(product: OtherProductDetail) {
        boundProduct = product
        val b = binding
        val context = requireContext()
        b.otherProductDetailTitle.text = product.title
        // A null formatted price hides the price view.
        val price = OtherProductHelper.formatPrice(context, product.priceAmount)
        b.otherProductDetailPrice.isVisible = price != null
        b.otherProductDetailPrice.text = price
        val russian = settings.prefs.getString("app_language", null) == language.AppLanguage.RUSSIAN.code
        // In Russian the Russian category name comes first, with the default name as fallback;
        // otherwise the order is reversed. City names fall back only within the same language.
        val category = if (russian) product.categoryNameRu ?: product.categoryName else product.categoryName ?: product.categoryNameRu
        val city = if (russian) product.subCityNameRu ?: product.parentCityNameRu else product.subCityName ?: product.parentCityName
        // With category "Phones", no city and a blank date, the text is "Phones", two spaces, then
        // the views string.
        b.otherProductDetailMeta.text = listOfNotNull(category, city, product.publishedDate.takeIf { it.isNotBlank() })
            .joinToString(" · ") + "  " + getString(R.string.other_detail_views, product.viewCount)
        // Old attribute rows are cleared first, so binding again does not duplicate them.
        b.otherProductDetailAttributes.removeAllViews()
        product.attributes.forEach { attribute ->
            b.otherProductDetailAttributes.addView(TextView(context).apply { text = attribute.name + ": " + attribute.value })
        }
        // The second argument tells the gallery whether the product has a main video.
        heroImageAdapter.submit(product.imageUrls, product.mainVideo != null)
        // The image count may have changed, so the arrows and counter are recomputed for the
        // current page.
        updateImageControls(b.otherProductDetailGalleryPager.currentItem)

        showDescription(product)

        val sender = product.businessSender
        b.otherProductDetailSellerName.text = sender?.name ?: product.sellerName.orEmpty()
        b.otherProductDetailSellerDescription.text = sender?.description.orEmpty()
        // The seller row shows when there is a business sender or a non-blank seller name.
        b.otherProductDetailSeller.isVisible = sender != null || !product.sellerName.isNullOrBlank()
        // A listing the user reported loses its contact buttons and the report link.
        val reported = settings.isReported(ListingReportType.OTHER.key, product.id)
        b.otherProductDetailSms.isVisible = !reported
        b.otherProductDetailReport.isVisible = !reported
    }

    fun setToolbarCollapsed(isCollapsed: Boolean) {
        // Repeated offsets with the same collapsed state change nothing.
        if (isCollapsed == lastFavoriteState) return
        lastFavoriteState = isCollapsed
        // The title shows only while collapsed and is read from the current view-model state.
        binding.otherProductDetailToolbar.title = if (isCollapsed) viewModel.stateFlow.value.product?.title.orEmpty() else ""
        if (embedded) {
            binding.otherProductDetailToolbar.navigationIcon = null
            return
        }
        if (isCollapsed) {
            binding.otherProductDetailToolbar.setNavigationIcon(R.drawable.filled_arrow_back_24px)
            // The collapsed arrow is tinted to contrast with the toolbar.
            binding.otherProductDetailToolbar.navigationIcon?.setTint(ContextCompat.getColor(binding.otherProductDetailToolbar.context, R.color.inverse_on_surface))
        } else {
            binding.otherProductDetailToolbar.setNavigationIcon(R.drawable.ic_arrow_back_circle)
            // The expanded circle icon drops any tint left from the collapsed state.
            binding.otherProductDetailToolbar.navigationIcon?.setTintList(null)
        }
    }

    fun showDescription(product: OtherProductDetail) {
        val description = product.description.trim()
        val isReported = settings.isReported(ListingReportType.OTHER.key, product.id)
        // A reported listing loses its call button.
        binding.otherProductDetailCall.visibility = if (!isReported) View.VISIBLE else View.GONE
        // The about section stays hidden only when the listing is reported and has no description.
        binding.otherProductDetailAbout.visibility = if (description.isNotEmpty() || !isReported) View.VISIBLE else View.GONE
        binding.otherProductDetailDescription.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        if (description.isEmpty()) {
            binding.otherProductDetailDescriptionMore.visibility = View.GONE
            // Returns before the expander is used, so an empty description never reaches it.
            return
        }
        descriptionExpander.show(description)
    }

    /** Calls or texts the seller; the numbers are requested first when the product has none. */
    fun contact(type: ContactType) {
        // With no product loaded, the tap does nothing.
        val product = viewModel.stateFlow.value.product ?: return
        if (!ListingPhoneCheck.isFullNumber(product.phoneNumber)) {
            pendingContact = type
            // The contact is kept in pendingContact, and renderState resumes it once a full number
            // arrives.
            viewModel.saveProduct()
            return
        }
        showPhoneChooser(type, product)
    }

    fun showPhoneChooser(type: ContactType, product: OtherProductDetail) {
        // A null primary number becomes empty and fails the check below.
        val primary = product.phoneNumber?.trim().orEmpty()
        // The primary number comes first and the extra numbers pass the same check.
        val phones = if (!ListingPhoneCheck.isFullNumber(primary)) emptyList() else buildList {
            add(primary)
            addAll(product.extraPhoneNumbers.map { it.trim() }.filter { ListingPhoneCheck.isFullNumber(it) })
        }
        if (phones.isEmpty()) {
            Toast.makeText(requireContext(), R.string.failure_try_again, Toast.LENGTH_SHORT).show()
            return
        }
        // A single number opens directly, without a chooser.
        if (phones.size == 1) {
            openContact(type, product, phones.single())
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_phone_number)
            .setItems(phones.toTypedArray()) { _, which -> openContact(type, product, phones[which]) }
            .show()
    }

    fun openContact(type: ContactType, product: OtherProductDetail, phone: String) {
        // Digits only: " +993 (65) 01-02-03" gives "9936501020 3" without spaces or signs.
        val digits = phone.trim().removePrefix("+").filter { it.isDigit() }
        // Blank when the number held no digits at all.
        if (digits.isBlank()) {
            Toast.makeText(requireContext(), R.string.failure_try_again, Toast.LENGTH_SHORT).show()
            return
        }
        when (type) {
            // The call is tracked only when the dialer actually opened.
            ContactType.CALL -> if (ContactAndJsonHelper.openDialer(requireContext(), "tel:+$digits".toUri(), R.string.failure_try_again)) {
                // Runs in the fragment's lifecycle scope, not the view's.
                lifecycleScope.launch { ProductCallTracker(this@OtherProductDetailFragment)(product, digits) }
            }
            // The message body is filled from a string resource that includes the product title.
            ContactType.SMS -> if (ContactAndJsonHelper.openSms(requireContext(), "+$digits", getString(R.string.other_detail_sms_body, product.title))) {
                lifecycleScope.launch { submitDigits(product, digits) }
            }
        }
    }

    /** A review written in the message sheet; [text] is null when no sheet text came with it. */
    fun submitReview(text: String?) {
        // Text that is only whitespace is ignored.
        val message = text?.trim().orEmpty()
        if (message.isEmpty()) return
        // Without an auth header the user is asked to log in, and nothing is sent.
        if (settings.getAuthHeader() == null) {
            Toast.makeText(requireContext(), R.string.other_detail_login_to_review, Toast.LENGTH_SHORT).show()
            return
        }
        DetailActionHandler(this, 3)(message)
    }

    fun collapseHeader() {
        // Collapses the app bar with animation, then posts scroll action 0 to run after layout.
        binding.otherProductDetailAppBar.setExpanded(false, true)
        binding.otherProductDetailScroll.post(DetailScrollRunnable(this, 0))
    }

    fun updateImageControls(currentIndex: Int) {
        // With 5 images at index 0, previous is hidden, next is shown and the counter reads 1 / 5.
        // With one image or none, all three controls are hidden.
        val total = heroImageAdapter.items.size
        // The controls appear only when there are at least two images.
        val several = total > 1
        binding.otherProductDetailImagePrevious.isVisible = several && currentIndex > 0
        binding.otherProductDetailImageNext.isVisible = several && currentIndex < total - 1
        binding.otherProductDetailImageCounter.isVisible = several
        // The counter is 1-based: index 2 of 5 reads 3 / 5.
        if (several) binding.otherProductDetailImageCounter.text = getString(R.string.local_image_progress, currentIndex + 1, total)
    }

    override fun onReviewReaction(review: OtherProductReview, isLike: Boolean, primaryReview: OtherProductReview) {
        // Runs in the view model's scope, so the request continues even if the view goes away.
        viewModel.viewModelScope.launch {
            // A reaction to a top-level review is sent with the answer flag false and no parent
            // id.
            viewModel.setReviewReaction(if (isLike) ReactionType.LIKE else ReactionType.DISLIKE, review.id, false, null)
        }
    }

    override fun onAnswerReaction(answer: OtherProductReview, isLike: Boolean, primaryReview: OtherProductReview) {
        viewModel.viewModelScope.launch {
            // A reaction to an answer is sent with the answer flag true and the id of the review
            // it belongs to.
            viewModel.setReviewReaction(if (isLike) ReactionType.LIKE else ReactionType.DISLIKE, answer.id, true, primaryReview.id)
        }
    }

    override fun onReviewMenuClick(review: OtherProductReview, anchor: View) {
        // The writer edits or deletes a review; the product's owner answers or reports it.
        val actions = if (review.toMe) {
            // Each label is paired with an action code, so the dialog's index maps back to the
            // action.
            listOf(R.string.other_review_edit to 0, R.string.other_review_delete to 1)
        } else {
            listOf(R.string.other_review_answer to 2, R.string.other_review_report to 3)
        }
        AlertDialog.Builder(requireContext())
            .setItems(actions.map { getString(it.first) }.toTypedArray()) { _, which ->
                when (actions[which].second) {
                    // The edit sheet opens pre-filled with the review's current message.
                    0 -> com.tm.rentedex.review.ReviewMessageSheet.show(
                        parentFragmentManager, viewLifecycleOwner, R.string.other_review_edit, review.message, false,
                        { text -> ReviewMessageSender(this, review, 0)(text) },
                    )
                    // Deletion is launched in the view model's scope with the review's id.
                    1 -> viewModel.viewModelScope.launch { RemoveReviewJob(viewModel, review.id).run() }
                    // The answer sheet opens empty; ReviewMessageSender mode 1 sends what the user
                    // writes.
                    2 -> com.tm.rentedex.review.ReviewMessageSheet.show(
                        parentFragmentManager, viewLifecycleOwner, R.string.other_review_answer, null, false,
                        { text -> ReviewMessageSender(this, review, 1)(text) },
                    )
                    else -> viewModel.viewModelScope.launch { ReportReviewJob(viewModel, review.id, "OTHER", "").run() }
                }
            }
            .show()
    }
}
