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

/**
 * Detail page fragment. binding is non-null only between onCreateView and onDestroyView, so code
 * reached outside that window must not use binding!!.
 */
class ProductDetailFragment2 : Fragment() {
    var binding: FragmentMyOtherDetailInfoBinding? = null

    /**
     * Scoped to the host activity, so loaded state outlives this fragment's view. The factory
     * casts the application to ProductDetailApplication2, and any other application class throws
     * here on first access.
     */
    val viewModel: OtherProductDetailViewModel by activityViewModels(
        factoryProducer = {
            ViewModelFactoryProvider(this, 0)() as ViewModelProvider.Factory
        }
    )

    var timeTextHelper: com.tm.rentedex.utils.DescriptionExpander? = null
    lateinit var reviewAdapter: MultiTypeAdapter
    var isDestroyed: Boolean = false

    /**
     * Built on first use. onDestroyView always calls it, so it is created then even if nothing
     * used it earlier.
     */
    val phoneManager: ProductPhoneManager by lazy { ViewModelFactoryProvider(this, 2)() as ProductPhoneManager }

    /**
     * Belongs to the fragment instance rather than the view, so it survives view recreation.
     * updatePageIndicator reads its imageUrls.
     */
    val heroImageAdapter = HeroImageAdapter2(false) { index -> viewModel.uiState.value.detail?.product?.let { p -> HeroImageViewerFragment.show(parentFragmentManager, p.fullImageUrls.ifEmpty { p.imageUrls }, index, p.title, p.mainVideo != null, p.id, "PRODUCT", p.hdImgExist) } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Every lookup below throws if the inflated layout lacks that id, and the first missing
        // view aborts view creation. Lookups whose result is dropped only check that the view is
        // present.
        val root = inflater.inflate(2131558576, container, false)
        val chipCompanyName = findRequired<TextView>(root, 2131363319)
        val companyLogoContainer = findRequired<LinearLayout>(root, 2131363320)
        val chipCompanyName2 = findRequired<TextView>(root, 2131363323)
        val chipLoan = findRequired<LinearLayout>(root, 2131363324)
        val productRoomName = findRequired<TextView>(root, 2131363325)
        val tabTitleText = findRequired<TextView>(root, 2131363326)
        val productPrice = findRequired<TextView>(root, 2131363327)
        val newPriceValue = findRequired<TextView>(root, 2131363329)
        val productDiscountPrice = findRequired<TextView>(root, 2131363330)
        val specsLayout = findRequired<LinearLayout>(root, 2131363331)
        val emptyView = findRequired<TextView>(root, 2131363332)
        findRequired<LinearLayout>(root, 2131363333)
        val chipSpacer = findRequired<Space>(root, 2131363334)
        val contentLayout = findRequired<LinearLayout>(root, 2131363335)
        findRequired<ViewPager2Container>(root, 2131363336)
        val pagerTabLayout = findRequired<TextView>(root, 2131363337)
        val cornerImage = findRequired<ViewPager2>(root, 2131363338)
        val carBrandLogo = findRequired<ImageView>(root, 2131363339)
        val quantityCoverText = findRequired<LinearLayout>(root, 2131363340)
        val monthsText = findRequired<TextView>(root, 2131363341)
        val replyLayout = findRequired<FrameLayout>(root, 2131363342)
        val rateFirstIcon = findRequired<LinearLayout>(root, 2131363343)
        val ratePriceText = findRequired<TextView>(root, 2131363344)
        val zoomCornerIcon = findRequired<FrameLayout>(root, 2131363345)
        val addressBackground = findRequired<ImageView>(root, 2131363346)
        val nestedScrollingLayout = findRequired<ImageView>(root, 2131363347)
        val compareIcon = findRequired<TextView>(root, 2131363348)
        val compareText = findRequired<TextView>(root, 2131363349)
        val contentRecyclerView = findRequired<ProgressBar>(root, 2131363350)
        val recyclerDivider = findRequired<TextView>(root, 2131363351)
        val scrollView = findRequired<NestedScrollView>(root, 2131363352)
        val colorLayout = findRequired<LinearLayout>(root, 2131363353)
        findRequired<LinearLayout>(root, 2131363354)
        val additiveLayout = findRequired<LinearLayout>(root, 2131363357)
        val photoOne = findRequired<TextView>(root, 2131363358)
        val supportText = findRequired<TextView>(root, 2131363359)
        val additiveComment = findRequired<LinearLayout>(root, 2131363360)
        val crossChatText = findRequired<TextView>(root, 2131363361)
        findRequired<TextView>(root, 2131363362)
        val imageOrVideo = findRequired<LinearLayout>(root, 2131363363)
        val critiquesText = findRequired<FrameLayout>(root, 2131363364)
        val couponAlternativeText = findRequired<TextView>(root, 2131363365)
        val identityThree = findRequired<ProgressBar>(root, 2131363366)
        val identityTwo = findRequired<ProgressBar>(root, 2131363367)
        val activityRecyclerview = findRequired<RecyclerView>(root, 2131363368)
        val useImageText = findRequired<TextView>(root, 2131363369)
        val activityCommentPlural = findRequired<LinearLayout>(root, 2131363370)
        val headImageOrVideo = findRequired<TextView>(root, 2131363371)
        val subLayout = findRequired<LinearLayout>(root, 2131363372)
        val activityThis = findRequired<TextView>(root, 2131363373)
        val findCriteriaText = findRequired<TextView>(root, 2131363375)
        val customActiveColor = findRequired<LinearLayout>(root, 2131363376)
        val customActivePlural = findRequired<View>(root, 2131363377)
        // The included row is wrapped in its own binding, and bind runs on the view just found.
        val subSubLayout = DetailRowBinding.bind(customActivePlural)
        val customActiveColorCode = findRequired<LinearLayout>(root, 2131363378)
        val activeColor = findRequired<TextView>(root, 2131363379)
        val customColorLayout = findRequired<View>(root, 2131363380)
        val subsubSubLayout = DetailRowBinding.bind(customColorLayout)
        val colorLayoutPlural = findRequired<LinearLayout>(root, 2131363381)
        val activityText = findRequired<ImageView>(root, 2131363382)
        val customColorLayoutLayout = findRequired<LinearLayout>(root, 2131363383)
        val customActivateLayoutPlural = findRequired<View>(root, 2131363384)
        val customTextReceiver = findRequired<View>(root, 2131363385)
        val singleBig = findRequired<TextView>(root, 2131363386)
        val customTextReceiverThis = findRequired<TextView>(root, 2131363391)
        val colorComments = findRequired<ImageView>(root, 2131363392)
        val activeDate = findRequired<TextView>(root, 2131363393)
        // The layout root must be a FrameLayout, or this cast throws.
        val layout2 = root as FrameLayout
        // Arguments are matched to ContentPageBinding's constructor by position. Many share a
        // type, so a swapped pair still compiles but wires the wrong view.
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

    /**
     * Controllers are cleared first, while the views still exist. After binding is nulled, only
     * safe calls on binding are valid.
     */
    override fun onDestroyView() {
        phoneManager.clearControllers()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding!! holds here only because onCreateView has just assigned it.
        timeTextHelper =
            com.tm.rentedex.utils.DescriptionExpander(binding!!.likesText, binding!!.commentsText)

        binding!!.contentLayout.clipToOutline = true
        binding!!.cornerImage.adapter = heroImageAdapter
        binding!!.cornerImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() { override fun onPageSelected(position: Int) = updatePageIndicator(position) })

        // One listener class serves all these views. The second argument tells the instances
        // apart, so each view's index sets which action it gets.
        binding!!.commentsText.setOnClickListener(ProductDetailClickListener(this, 0))

        reviewAdapter = MultiTypeAdapter(ReviewItemCallback(13, this))
        binding!!.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(reviewAdapter)
            // Disabled so the list scrolls with the enclosing NestedScrollView instead of
            // scrolling on its own.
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

        // Loads only when no detail is held yet. If the view is recreated while the
        // activity-scoped view model still has data, nothing is fetched again.
        if (viewModel.uiStateFlow.value.detail == null) {
            viewModel.loadDetails()
        }

        // The job is cancelled when the view lifecycle ends. The safe call on binding still guards
        // against a binding that has already been cleared.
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
        // From Android 13 the system shows its own confirmation when something is copied, so the
        // toast appears only on older versions to avoid showing it twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Toast.makeText(requireContext(), 2131952378, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * position is zero-based. For example, position 0 with 3 images shows "1/3". With 0 or 1 image
     * the label is hidden and its old text is left as it was.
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
    loadingView.isVisible = state.isLoading && detail == null
    errorLayout.isVisible = state.error && detail == null
    errorText.text = when {
        state.networkError -> getString(com.tm.rentedex.R.string.no_connection_message)
        state.errorCode != null -> getString(com.tm.rentedex.R.string.my_part_detail_error_code, state.errorCode)
        else -> getString(com.tm.rentedex.R.string.something_went_wrong)
    }
    scrollView.isVisible = detail != null
    if (detail == null) return@with
    val product = detail.product
    val context = requireContext()
    if (heroImageAdapter.itemCount == 0 && product.imageUrls.isNotEmpty()) {
        heroImageAdapter.setImages(product.imageUrls, false)
        timeTextHelper?.show(product.description)
    }
    updatePageIndicator(cornerImage.currentItem)
    titleText.text = product.title
    priceText.text = com.tm.rentedex.otherProduct.OtherProductHelper.formatPrice(context, product.priceAmount)
        ?: getString(com.tm.rentedex.R.string.my_part_detail_no_price)
    vipIcon.isVisible = product.isVip
    videoIcon.isVisible = product.mainVideo != null || detail.videoUpload
    categoryText.text = com.tm.rentedex.otherProduct.OtherProductHelper.pickLocalizedText(context, product.categoryName, product.categoryNameRu)
    locationText.text = com.tm.rentedex.otherProduct.OtherProductHelper.joinLocalizedNames(context, product.parentCityName, product.subCityName, product.parentCityNameRu, product.subCityNameRu)
    dateText.text = com.tm.rentedex.otherProduct.OtherProductHelper.formatDate(context, product.publishedDate) ?: product.publishedDate
    countsText.text = getString(com.tm.rentedex.R.string.my_part_detail_counts, product.viewCount, product.favoriteCount)
    statusNoteText.text = detail.ignoreReason
    statusNoteText.isVisible = !detail.ignoreReason.isNullOrBlank()
    badgeLayout.isVisible = detail.contactStatVisible
    callsText.text = getString(com.tm.rentedex.R.string.my_part_detail_calls, detail.totalCalls ?: "0")
    smsText.text = getString(com.tm.rentedex.R.string.my_part_detail_sms, detail.totalSms ?: "0")
    idText.text = getString(com.tm.rentedex.R.string.my_part_detail_id, product.id)
    supportLayout.isVisible = !detail.confirmationCode.isNullOrBlank()
    reviewsBlock.isVisible = product.reviewsEnabled
    chipLabel.text = getString(com.tm.rentedex.R.string.my_part_detail_reviews_count, product.reviewCount)
    val reviews = state.reviews
    replyLayout.isVisible = !reviews.hasLoaded && !reviews.isLoading && product.reviewCount > 0
    reviewsProgress.isVisible = reviews.isLoading
    pinnedText.isVisible = reviews.error
    emptyView.isVisible = reviews.hasLoaded && reviews.hasMore && !reviews.isLoadingMore
    reviewsMoreProgress.isVisible = reviews.isLoadingMore
    reviewAdapter.setReviews(reviews.items)
    if (isDestroyed && reviews.hasLoaded) {
        isDestroyed = false
        scrollView.post { scrollView.smoothScrollTo(0, reviewsBlock.top) }
    }
}
