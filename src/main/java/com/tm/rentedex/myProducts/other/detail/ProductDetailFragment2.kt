/*
 * Shows the detail tab for one of the user's own listings: a photo pager, the product's facts,
 * contact counts and a reviews list. onCreateView builds the view binding by hand from the
 * inflated layout. onViewCreated then wires the pager, the list and the click listeners, asks the
 * activity-scoped view model to load if it holds no detail yet, and collects its UI state for the
 * life of the view. Each emission goes through renderState, which switches between the loading,
 * error and content views and fills the fields. The binding exists only between onCreateView and
 * onDestroyView, so anything that reads it must run while the view is alive.
 */
package com.tm.rentedex.myProducts.other.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.TopSpacingDecoration
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter2
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import androidx.lifecycle.ViewModelProvider
import com.tm.rentedex.myProducts.common.detail.ProductPhoneManager
import com.tm.rentedex.story.ViewPager2Container
import databinding.FragmentMyOtherDetailInfoBinding
import app.ui.binding.DetailRowBinding
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class ProductDetailFragment2 : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! read in this class assumes
     * the view currently exists.
     */
    var binding: FragmentMyOtherDetailInfoBinding? = null

    /**
     * Scoped to the hosting activity, so the loaded detail and UI state outlive this fragment's
     * view and are shared with other fragments of that activity; the factory comes from
     * ViewModelFactoryProvider with selector 0.
     */
    val viewModel: OtherProductDetailViewModel by activityViewModels(
        factoryProducer = {
            ViewModelFactoryProvider(this, 0)() as ViewModelProvider.Factory
        }
    )

    /**
     * Built in onViewCreated over the likes and comments text views; renderState hands it each new
     * description.
     */
    var timeTextHelper: com.tm.rentedex.utils.DescriptionExpander? = null
    lateinit var reviewAdapter: MultiTypeAdapter
    /**
     * When true, the next render that has loaded reviews clears it and scrolls to the reviews
     * block.
     */
    var isDestroyed: Boolean = false

    /**
     * Created on first access and then reused for the fragment's lifetime, across view
     * recreations; if nothing touched it earlier, onDestroyView creates it just to clear it.
     */
    val phoneManager: ProductPhoneManager by lazy { ViewModelFactoryProvider(this, 2)() as ProductPhoneManager }

    /**
     * A tap on a photo opens the full-screen viewer at that index, using the full-size URLs or the
     * regular ones when the full-size list is empty; with no detail loaded the tap does nothing.
     */
    val heroImageAdapter = HeroImageAdapter2(false) { index -> viewModel.uiState.value.detail?.product?.let { p -> HeroImageViewerFragment.show(parentFragmentManager, p.fullImageUrls.ifEmpty { p.imageUrls }, index, p.title, p.mainVideo != null, p.id, "PRODUCT", p.hdImgExist) } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_my_other_detail_info, container, false)
        val chipCompanyName = findRequired<TextView>(root, R.id.myOtherInfoTitleText)
        val companyLogoContainer = findRequired<LinearLayout>(root, R.id.myOtherInfoHeaderLayout)
        val chipCompanyName2 = findRequired<TextView>(root, R.id.myOtherInfoPriceText)
        val chipLoan = findRequired<LinearLayout>(root, R.id.myOtherInfoChipLoan)
        val productRoomName = findRequired<TextView>(root, R.id.myOtherInfoCategoryText)
        val tabTitleText = findRequired<TextView>(root, R.id.myOtherInfoTabTitleText)
        val productPrice = findRequired<TextView>(root, R.id.myOtherInfoLocationText)
        val newPriceValue = findRequired<TextView>(root, R.id.myOtherInfoDateText)
        val productDiscountPrice = findRequired<TextView>(root, R.id.myOtherInfoCountsText)
        val specsLayout = findRequired<LinearLayout>(root, R.id.myOtherInfoSpecsLayout)
        val emptyView = findRequired<TextView>(root, R.id.myOtherInfoEmptyView)
        // Looked up only so a layout without this view fails here; the result is discarded.
        findRequired<LinearLayout>(root, R.id.myOtherInfo605)
        val chipSpacer = findRequired<Space>(root, R.id.myOtherInfoChipSpacer)
        val contentLayout = findRequired<LinearLayout>(root, R.id.myOtherInfoContentLayout)
        findRequired<ViewPager2Container>(root, R.id.myOtherInfo608)
        val pagerTabLayout = findRequired<TextView>(root, R.id.myOtherInfoStatusNoteText)
        val cornerImage = findRequired<ViewPager2>(root, R.id.myOtherInfoCornerImage)
        val carBrandLogo = findRequired<ImageView>(root, R.id.myOtherInfoVipIcon)
        val quantityCoverText = findRequired<LinearLayout>(root, R.id.myOtherInfoStatsLayout)
        val monthsText = findRequired<TextView>(root, R.id.myOtherInfoCallsText)
        val replyLayout = findRequired<FrameLayout>(root, R.id.myOtherInfoReplyLayout)
        val rateFirstIcon = findRequired<LinearLayout>(root, R.id.myOtherInfoBadgeLayout)
        val ratePriceText = findRequired<TextView>(root, R.id.myOtherInfoSmsText)
        val zoomCornerIcon = findRequired<FrameLayout>(root, R.id.myOtherInfoErrorLayout)
        val addressBackground = findRequired<ImageView>(root, R.id.myOtherInfoErrorIcon)
        val nestedScrollingLayout = findRequired<ImageView>(root, R.id.myOtherInfoVideoIcon)
        val compareIcon = findRequired<TextView>(root, R.id.myOtherInfoErrorText)
        val compareText = findRequired<TextView>(root, R.id.myOtherInfoCommentsText)
        val contentRecyclerView = findRequired<ProgressBar>(root, R.id.myOtherInfoLoadingView)
        val recyclerDivider = findRequired<TextView>(root, R.id.myOtherInfoLikesText)
        val scrollView = findRequired<NestedScrollView>(root, R.id.myOtherInfoScrollView)
        val colorLayout = findRequired<LinearLayout>(root, R.id.myOtherInfoBodyLayout)
        findRequired<LinearLayout>(root, R.id.myOtherInfo61A)
        val additiveLayout = findRequired<LinearLayout>(root, R.id.myOtherInfoReviewsBlock)
        val photoOne = findRequired<TextView>(root, R.id.myOtherInfoChipLabel)
        val supportText = findRequired<TextView>(root, R.id.myOtherInfoEmptyText)
        val additiveComment = findRequired<LinearLayout>(root, R.id.myOtherInfoSupportLayout)
        val crossChatText = findRequired<TextView>(root, R.id.myOtherInfoReplyDivider)
        findRequired<TextView>(root, R.id.myOtherInfo622)
        val imageOrVideo = findRequired<LinearLayout>(root, R.id.myOtherInfoIdLayout)
        val critiquesText = findRequired<FrameLayout>(root, R.id.myOtherInfoReviewsFrame)
        val couponAlternativeText = findRequired<TextView>(root, R.id.myOtherInfoPinnedText)
        val identityThree = findRequired<ProgressBar>(root, R.id.myOtherInfoReviewsProgress)
        val identityTwo = findRequired<ProgressBar>(root, R.id.myOtherInfoReviewsMoreProgress)
        val activityRecyclerview = findRequired<RecyclerView>(root, R.id.myOtherInfoRecyclerView)
        val useImageText = findRequired<TextView>(root, R.id.myOtherInfoCoverImage)
        val activityCommentPlural = findRequired<LinearLayout>(root, R.id.myOtherInfoActivityCommentPlural)
        val headImageOrVideo = findRequired<TextView>(root, R.id.myOtherInfoBottomLayout)
        val subLayout = findRequired<LinearLayout>(root, R.id.myOtherInfoSubLayout)
        val activityThis = findRequired<TextView>(root, R.id.myOtherInfoIdText)
        val findCriteriaText = findRequired<TextView>(root, R.id.myOtherInfoFindCriteriaText)
        val customActiveColor = findRequired<LinearLayout>(root, R.id.myOtherInfoCustomActiveColor)
        val customActivePlural = findRequired<View>(root, R.id.myOtherInfoCustomActivePlural)
        // This row is an included layout with its own binding, so it is wrapped rather than passed
        // as a plain view.
        val subSubLayout = DetailRowBinding.bind(customActivePlural)
        val customActiveColorCode = findRequired<LinearLayout>(root, R.id.myOtherInfoCustomActiveColorCode)
        val activeColor = findRequired<TextView>(root, R.id.myOtherInfoActiveColor)
        val customColorLayout = findRequired<View>(root, R.id.myOtherInfoCustomColorLayout)
        val subsubSubLayout = DetailRowBinding.bind(customColorLayout)
        val colorLayoutPlural = findRequired<LinearLayout>(root, R.id.myOtherInfoColorLayoutPlural)
        val activityText = findRequired<ImageView>(root, R.id.myOtherInfoActivityText)
        val customColorLayoutLayout = findRequired<LinearLayout>(root, R.id.myOtherInfoCustomColorLayoutLayout)
        val customActivateLayoutPlural = findRequired<View>(root, R.id.myOtherInfoCustomActivateLayoutPlural)
        val customTextReceiver = findRequired<View>(root, R.id.myOtherInfoCustomTextReceiver)
        val singleBig = findRequired<TextView>(root, R.id.myOtherInfoSingleBig)
        val customTextReceiverThis = findRequired<TextView>(root, R.id.myOtherInfoCustomTextReceiverThis)
        val colorComments = findRequired<ImageView>(root, R.id.myOtherInfoColorComments)
        val activeDate = findRequired<TextView>(root, R.id.myOtherInfoActiveDate)
        // The layout's root must be a FrameLayout, or this cast throws.
        val layout2 = root as FrameLayout
        // Arguments are positional and must follow the constructor's parameter order; swapping two
        // views of the same type would still compile but bind the wrong view to a field.
        binding = FragmentMyOtherDetailInfoBinding(
            layout2,
            chipCompanyName,
            companyLogoContainer,
            chipCompanyName2,
            chipLoan,
            productRoomName,
            tabTitleText,
            productPrice,
            newPriceValue,
            productDiscountPrice,
            specsLayout,
            emptyView,
            chipSpacer,
            contentLayout,
            pagerTabLayout,
            cornerImage,
            carBrandLogo,
            quantityCoverText,
            monthsText,
            replyLayout,
            rateFirstIcon,
            ratePriceText,
            zoomCornerIcon,
            addressBackground,
            nestedScrollingLayout,
            compareIcon,
            compareText,
            contentRecyclerView,
            recyclerDivider,
            scrollView,
            colorLayout,
            additiveLayout,
            photoOne,
            supportText,
            additiveComment,
            crossChatText,
            imageOrVideo,
            critiquesText,
            couponAlternativeText,
            identityThree,
            identityTwo,
            activityRecyclerview,
            useImageText,
            activityCommentPlural,
            headImageOrVideo,
            subLayout,
            activityThis,
            findCriteriaText,
            customActiveColor,
            subSubLayout,
            customActiveColorCode,
            activeColor,
            subsubSubLayout,
            colorLayoutPlural,
            activityText,
            customColorLayoutLayout,
            customActivateLayoutPlural,
            customTextReceiver,
            singleBig,
            customTextReceiverThis,
            colorComments,
            activeDate,
        )
        return layout2
    }

    // Finds a view the layout must contain; a missing one fails with its resource name.
    private fun <T : View> findRequired(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onDestroyView() {
        // The phone manager belongs to the fragment and outlives the view, so its controllers are
        // released on each view teardown.
        phoneManager.clearControllers()
        // Dropping the binding lets the view tree be collected while the fragment instance stays
        // alive, for example on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requires the binding, so this must run after onCreateView; descriptionExpander throws
        // until this line has run.
        timeTextHelper =
            com.tm.rentedex.utils.DescriptionExpander(binding!!.likesText, binding!!.commentsText)

        binding!!.contentLayout.clipToOutline = true
        binding!!.cornerImage.adapter = heroImageAdapter
        // Each page change refreshes the position counter.
        binding!!.cornerImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() { override fun onPageSelected(position: Int) = updatePageIndicator(position) })

        binding!!.commentsText.setOnClickListener(ProductDetailClickListener(this, 0))

        // The list sits inside the scroll view, so its nested scrolling is turned off and it
        // scrolls with the page instead of on its own.
        reviewAdapter = MultiTypeAdapter(ReviewItemCallback(13, this))
        binding!!.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(reviewAdapter)
            isNestedScrollingEnabled = false
            addItemDecoration(TopSpacingDecoration(5, this@ProductDetailFragment2))
        }

        binding!!.replyLayout.setOnClickListener(ProductDetailClickListener(this, 1))
        binding!!.chipLabel.setOnClickListener(ProductDetailClickListener(this, 2))
        binding!!.pinnedText.setOnClickListener(ProductDetailClickListener(this, 3))
        binding!!.emptyView.setOnClickListener(ProductDetailClickListener(this, 4))
        binding!!.badgeLayout.setOnClickListener(ProductDetailClickListener(this, 5))
        binding!!.coverImage.setOnClickListener(ProductDetailClickListener(this, 6))
        binding!!.bottomLayout.setOnClickListener(ProductDetailClickListener(this, 7))
        binding!!.replyDivider.setOnClickListener(ProductDetailClickListener(this, 8))
        binding!!.emptyText.setOnClickListener(ProductDetailClickListener(this, 9))

        // Loads only when the shared state has no detail, so recreating the view reuses what the
        // activity-scoped view model already holds.
        if (viewModel.uiStateFlow.value.detail == null) {
            viewModel.loadDetails()
        }

        // Collection is tied to the view lifecycle and stops when the view is destroyed; the null
        // check skips rendering when no binding exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.collect { state ->
                binding?.let { renderState(it, state) }
            }
        }
    }

    fun copyToClipboard(idString: String) {
        val clipboard =
            requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("id", idString)
        clipboard.setPrimaryClip(clip)
        // From Android 13 the system shows its own confirmation for clipboard copies, so the toast
        // appears only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Toast.makeText(requireContext(), R.string.id_copied, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The counter is 1-based and appears only with more than one image: position 0 of 3 reads
     * "1/3", and with zero or one image it is hidden.
     */
    fun updatePageIndicator(position: Int) {
        val count = heroImageAdapter.itemCount
        binding!!.tabTitleText.isVisible = count > 1
        if (count > 1) {
            binding!!.tabTitleText.text = "${position + 1}/$count"
        }
    }

}

/** The description control, under the name the tab's click listener uses. */
val ProductDetailFragment2.descriptionExpander get() = timeTextHelper!!

/** The settings store the tab keeps lazily. */
val ProductDetailFragment2.settings get() = ViewModelFactoryProvider(this, 1)() as com.tm.rentedex.settings.SettingsStore

/**
 * Shows [state]: the loading and error views while no detail is held, else the product (photos,
 * title, price, category, place, date, counts, description, the listing's status note, contact
 * counts, number) and its reviews.
 */
fun ProductDetailFragment2.renderState(binding: FragmentMyOtherDetailInfoBinding, state: MyOtherProductDetailUiState) = with(binding) {
    val detail = state.detail
    // Loading and error views appear only while no detail is held, so a reload after success keeps
    // the content on screen.
    loadingView.isVisible = state.isLoading && detail == null
    errorLayout.isVisible = state.error && detail == null
    // The message is chosen in priority order: a network error first, then a known error code,
    // else the generic text.
    errorText.text = when {
        state.networkError -> getString(com.tm.rentedex.R.string.no_connection_message)
        state.errorCode != null -> getString(com.tm.rentedex.R.string.my_part_detail_error_code, state.errorCode)
        else -> getString(com.tm.rentedex.R.string.something_went_wrong)
    }
    scrollView.isVisible = detail != null
    // Nothing below runs without a detail, which leaves the last product fields as they were.
    if (detail == null) return@with
    val product = detail.product
    val context = requireContext()
    // Images are set only once, when the adapter is still empty; later states with other URLs
    // don't replace them.
    if (heroImageAdapter.itemCount == 0 && product.imageUrls.isNotEmpty()) {
        heroImageAdapter.setImages(product.imageUrls, false)
    }
    // Compares with the text already shown so an unchanged description isn't passed to the
    // expander again on each emission.
    if (likesText.text.toString() != product.description) timeTextHelper?.show(product.description)
    // Re-run here because the adapter may have just been filled, which changes the count the
    // counter depends on.
    updatePageIndicator(cornerImage.currentItem)
    titleText.text = product.title
    // formatPrice may return null, for example when there is no price, and the placeholder string
    // is shown then.
    priceText.text = com.tm.rentedex.otherProduct.OtherProductHelper.formatPrice(context, product.priceAmount)
        ?: getString(com.tm.rentedex.R.string.my_part_detail_no_price)
    vipIcon.isVisible = product.isVip
    videoIcon.isVisible = product.mainVideo != null || detail.videoUpload
    categoryText.text = com.tm.rentedex.otherProduct.OtherProductHelper.pickLocalizedText(context, product.categoryName, product.categoryNameRu)
    locationText.text = com.tm.rentedex.otherProduct.OtherProductHelper.joinLocalizedNames(context, product.parentCityName, product.subCityName, product.parentCityNameRu, product.subCityNameRu)
    // Falls back to the raw published date string when formatting returns null.
    dateText.text = com.tm.rentedex.otherProduct.OtherProductHelper.formatDate(context, product.publishedDate) ?: product.publishedDate
    countsText.text = getString(com.tm.rentedex.R.string.my_part_detail_counts, product.viewCount, product.favoriteCount)
    statusNoteText.text = detail.ignoreReason
    statusNoteText.isVisible = !detail.ignoreReason.isNullOrBlank()
    badgeLayout.isVisible = detail.contactStatVisible
    // Missing call or SMS totals are shown as "0".
    callsText.text = getString(com.tm.rentedex.R.string.my_part_detail_calls, detail.totalCalls ?: "0")
    smsText.text = getString(com.tm.rentedex.R.string.my_part_detail_sms, detail.totalSms ?: "0")
    idText.text = getString(com.tm.rentedex.R.string.my_part_detail_id, product.id)
    supportLayout.isVisible = !detail.confirmationCode.isNullOrBlank()
    reviewsBlock.isVisible = product.reviewsEnabled
    chipLabel.text = getString(com.tm.rentedex.R.string.my_part_detail_reviews_count, product.reviewCount)
    val reviews = state.reviews
    // The prompt to load reviews appears only before any load: with reviewCount 4, nothing loaded
    // and no load running it shows, and once loading starts it hides while the progress bar shows.
    replyLayout.isVisible = !reviews.hasLoaded && !reviews.isLoading && product.reviewCount > 0
    reviewsProgress.isVisible = reviews.isLoading
    pinnedText.isVisible = reviews.error
    // Acts as the load-more control: shown after a load when more pages exist, and hidden while
    // the next page is loading.
    emptyView.isVisible = reviews.hasLoaded && reviews.hasMore && !reviews.isLoadingMore
    reviewsMoreProgress.isVisible = reviews.isLoadingMore
    // The adapter receives the full review list on each render.
    reviewAdapter.setReviews(reviews.items)
    if (isDestroyed && reviews.hasLoaded) {
        isDestroyed = false
        // Posted so the scroll runs after the visibility changes above have been laid out, which
        // lets reviewsBlock.top reflect the new layout.
        scrollView.post { scrollView.smoothScrollTo(0, reviewsBlock.top) }
    }
}
