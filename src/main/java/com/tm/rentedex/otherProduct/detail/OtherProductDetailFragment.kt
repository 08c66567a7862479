package com.tm.rentedex.otherProduct.detail

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.o_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.databinding.DetailSellerHeaderBinding

import com.google.android.gms.internal.mlkit_code_scanner.O3_2
import com.google.android.gms.internal.mlkit_code_scanner.m5
import com.google.android.gms.internal.mlkit_code_scanner.o4
import com.google.android.gms.internal.mlkit_code_scanner.y4_2
import com.google.android.gms.internal.mlkit_code_scanner.y_2
import com.google.android.material.appbar.AppBarLayout
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessProfilesAdapter
import com.tm.rentedex.businessAccount.ReviewAdapter
import com.tm.rentedex.carProduct.detail.SimilarProductsAdapter
import com.tm.rentedex.carProduct.search.ScrollListenerUtil
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter
import com.tm.rentedex.common.listingReport.ListingReportType
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.settings.AppSettings
import com.tm.rentedex.user.PhoneNumber

import com.tm.rentedex.databinding.FragmentOtherProductDetailBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.math.abs

class OtherProductDetailFragment : Fragment() {

    private val productId: String by lazy { requireArguments().getString("productId") ?: "" }
    private val productTitle: String? by lazy { requireArguments().getString("productTitle") }
    private val productSource: String? by lazy { requireArguments().getString("productSource") }

    private val isCompact: Boolean by lazy { requireArguments().getBoolean("isCompactMode", false) }

    private lateinit var binding: FragmentOtherProductDetailBinding
    private lateinit var headerBinding: DetailSellerHeaderBinding
    private lateinit var businessProfilesAdapter: BusinessProfilesAdapter
    private lateinit var reviewAdapter: ReviewAdapter
    private lateinit var similarAdapter: SimilarProductsAdapter
    private lateinit var descriptionExpander: o_2

    // Contact type waiting for the phone numbers to be loaded.
    private var onItemClick: ContactType? = null

    var loadJob: Job? = null
    var hasLoaded = false
    var canFavorite = false
    var isOwnListing = false
    var lastFavoriteState: Boolean? = null
    var toolbarTitle: String = ""

    private val viewModel: OtherProductDetailViewModel by viewModels {
        OtherProductDetailViewModel.Factory(requireContext().applicationContext, productId)
    }
    private val settings by lazy { AppSettings(requireContext()) }
    private val pendingAction by lazy { DetailDefaultsFactory() }
    private val formatter by lazy { CarProductFormatter(requireContext()) }

    private val heroImageAdapter = HeroImageAdapter(true, onFullscreenClick = { imageList, startPosition -> })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counts a detail view only on first creation. A restore after rotation or process death
        // carries saved state and is not counted again.
        if (savedInstanceState == null) {
            val reviewPrefs = requireContext().applicationContext.getSharedPreferences("app_review", 0)
            val currentViews = reviewPrefs.getInt("detailViews", 0)
            reviewPrefs.edit { putInt("detailViews", currentViews + 1) }
            m5.a = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentOtherProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing "productId" reads as "". The host activity is finished before any view setup,
        // so later code can assume a non-blank id.
        if (productId.isBlank()) {
            (activity as? OtherProductDetails)?.finish()
            return
        }

        headerBinding = binding.otherProductDetailHeader

        descriptionExpander = o_2(binding.otherProductDetailDescription, binding.otherProductDetailDescriptionMore)

        if (isCompact) {
            // In compact mode there is no edge-to-edge layout, so the bottom spacer collapses to
            // zero.
            binding.otherProductDetailNavigationBarSpacer.updateLayoutParams { height = 0 }
        } else {
            // Edge-to-edge applies only outside compact mode. The spacers then take the bar sizes
            // from the insets, and returning the insets unchanged lets other listeners see them
            // too.
            o4.b(requireActivity().window, false)

            ViewCompat.setOnApplyWindowInsetsListener(binding.otherProductDetailStatusBarSpacer) { v, insets ->
                v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(binding.otherProductDetailNavigationBarSpacer) { v, insets ->
                v.updateLayoutParams { height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom }
                insets
            }
        }

        binding.otherProductDetailImagePager.adapter = heroImageAdapter
        binding.otherProductDetailImagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateImageControls(position)
            }
        })

        if (isCompact) {
            // Compact mode never shows a back arrow, and setToolbarCollapsed clears it again on
            // each change.
            binding.otherProductDetailToolbar.navigationIcon = null
        } else {
            binding.otherProductDetailToolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        binding.otherProductDetailAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            setToolbarCollapsed(abs(verticalOffset) >= appBar.totalScrollRange)
        })

        reviewAdapter = ReviewAdapter { text -> submitReview(text) }
        val reviewLayoutManager = LinearLayoutManager(requireContext())
        binding.otherProductDetailReviewList.apply {
            layoutManager = reviewLayoutManager
            adapter = reviewAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val tenDp = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10f, view.resources.displayMetrics).toInt()
                    rect.right = tenDp
                }
            })
        }

        similarAdapter = SimilarProductsAdapter(false, { listingId ->
            viewModel.loadProduct(listingId)
            collapseHeader()
        })
        val simLayoutManager = LinearLayoutManager(requireContext())
        binding.otherProductDetailSimilarList.apply { layoutManager = simLayoutManager; adapter = similarAdapter; isNestedScrollingEnabled = false }

        businessProfilesAdapter = BusinessProfilesAdapter { businessProfileId ->
            viewModel.selectBusinessProfile(businessProfileId)
        }
        val gridLayoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        binding.otherProductDetailBusinessProfileList.apply { layoutManager = gridLayoutManager; adapter = businessProfilesAdapter }
        ScrollListenerUtil.setup(binding.otherProductDetailBusinessProfileList)

        binding.otherProductDetailImagePrevious.setOnClickListener {
            // Previous and next are hidden at the ends by updateImageControls, so these steps stay
            // in range.
            binding.otherProductDetailImagePager.currentItem = binding.otherProductDetailImagePager.currentItem - 1
        }
        binding.otherProductDetailImageNext.setOnClickListener {
            binding.otherProductDetailImagePager.currentItem = binding.otherProductDetailImagePager.currentItem + 1
        }

        binding.otherProductDetailFavorite.setOnClickListener { viewModel.toggleFavorite() }

        binding.otherProductDetailActions.shareButton.setOnClickListener {
            // Sharing does nothing until a product has loaded, and it sends only the title.
            val product = viewModel.uiState.value.product ?: return@setOnClickListener
            val shareIntent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, product.title)
            startActivity(Intent.createChooser(shareIntent, null))
        }

        binding.otherProductDetailCall.setOnClickListener { contact(ContactType.CALL) }
        binding.otherProductDetailDescriptionMore.setOnClickListener {
            // Expands the description fully and hides the button. Nothing here collapses it again.
            binding.otherProductDetailDescription.maxLines = Int.MAX_VALUE
            binding.otherProductDetailDescriptionMore.visibility = View.GONE
        }
        binding.otherProductDetailReport.setOnClickListener { viewModel.reportListing() }
        binding.otherProductDetailWhatsapp.setOnClickListener { contact(ContactType.WHATSAPP) }

        binding.otherProductDetailSeller.sellerFrame.setOnClickListener { headerBinding.sellerRow.performClick() }
        binding.otherProductDetailSeller.callText.setOnClickListener { contact(ContactType.CALL) }
        binding.otherProductDetailSeller.whatsappText.setOnClickListener { contact(ContactType.WHATSAPP) }

        binding.otherProductDetailRetry.setOnClickListener { viewModel.reload() }
        binding.otherProductDetailReviewsMore.setOnClickListener { viewModel.loadMoreReviews() }
        binding.otherProductDetailReviewsRetry.setOnClickListener { viewModel.loadMoreReviews() }
        binding.otherProductDetailContact.setOnClickListener { contact(ContactType.CALL) }

        headerBinding.sellerRow.setOnClickListener { viewModel.openSellerProfile() }

        // Collection runs only while the view is at least STARTED and restarts on return, so the
        // current state is applied again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    val product = state.product ?: return@collect
                    toolbarTitle = product.title
                    showDescription(product)
                    // A contact tap made before the numbers arrived is replayed here once the
                    // state carries a phone that passes O3_2.b. onItemClick is cleared before
                    // opening the chooser, so later emissions do not open it again.
                    onItemClick?.let { type ->
                        if (O3_2.b(product.phone)) {
                            onItemClick = null
                            showPhoneChooser(type, product)
                        }
                    }
                }
            }
        }
    }

    fun setToolbarCollapsed(isCollapsed: Boolean) {
        // The offset listener fires on every scroll step. This early return applies title and icon
        // changes only when the collapsed state actually flips. lastFavoriteState starts null, so
        // the first call always applies.
        if (isCollapsed == lastFavoriteState) return
        lastFavoriteState = isCollapsed
        binding.otherProductDetailToolbar.title = if (isCollapsed) toolbarTitle else ""
        if (isCompact) {
            binding.otherProductDetailToolbar.navigationIcon = null
            return
        }
        if (isCollapsed) {
            binding.otherProductDetailToolbar.setNavigationIcon(R.drawable.filled_arrow_back_24px)
            binding.otherProductDetailToolbar.navigationIcon?.setTint(ContextCompat.getColor(binding.otherProductDetailToolbar.context, R.color.inverse_on_surface))
        } else {
            binding.otherProductDetailToolbar.setNavigationIcon(R.drawable.ic_arrow_back_circle)
            binding.otherProductDetailToolbar.navigationIcon?.setTintList(null)
        }
    }

    fun showDescription(product: ProductDetail) {
        val description = product.description.trim()
        val isReported = settings.isReported(ListingReportType.OTHER.key, product.id)
        // Reported listings lose the call button. The about section hides only when there is also
        // no description.
        binding.otherProductDetailCall.visibility = if (!isReported) View.VISIBLE else View.GONE
        binding.otherProductDetailAbout.visibility = if (description.isNotEmpty() || !isReported) View.VISIBLE else View.GONE
        binding.otherProductDetailDescription.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        if (description.isEmpty()) {
            binding.otherProductDetailDescriptionMore.visibility = View.GONE
            return
        }
        descriptionExpander.c(description)
    }

    fun contact(type: ContactType) {
        // A tap before the product has loaded is dropped. A phone that fails O3_2.b stores the
        // contact type and requests the numbers. The uiState collector finishes the action when
        // they arrive.
        val product = viewModel.uiState.value.product ?: return
        if (!O3_2.b(product.phone)) {
            onItemClick = type
            viewModel.loadPhoneNumbers()
            return
        }
        showPhoneChooser(type, product)
    }

    fun openContact(type: ContactType, product: ProductDetail, fetchedNumber: String) {
        // Keeps digits only, for example " +1 (555) 010-2030" becomes "15550102030". The "+" is
        // added back in the tel: URI. A number with no digits ends at the toast.
        val numberToUse = fetchedNumber.trim().removePrefix("+").filter { it.isDigit() }
        if (numberToUse.isBlank()) {
            Toast.makeText(requireContext(), R.string.failure_try_again, Toast.LENGTH_SHORT).show()
            return
        }
        try {
            when (type) {
                ContactType.CALL -> {
                    // The contact is tracked only when y_2.b reports success. Tracking runs in the
                    // fragment's lifecycleScope, so it is cancelled if the fragment is destroyed.
                    if (y_2.b(requireContext(), "tel:+$numberToUse".toUri(), R.string.failure_try_again)) {
                        lifecycleScope.launch {
                            viewModel.trackContact(product = product, methodGroup = "phone", methodAction = "phone_call", tappedPhoneNumber = numberToUse)
                        }
                    }
                }
                ContactType.WHATSAPP -> {
                    val typeName = OtherProductHelper.getTypeName(requireContext(), product.type) ?: ""
                    val messageBody = getString(R.string.whatsapp_message_intro) + " " + product.title + " " + typeName + getString(R.string.whatsapp_message_body_carProduct)
                    if (y_2.c(requireContext(), numberToUse, messageBody)) {
                        lifecycleScope.launch {
                            viewModel.trackContact(product = product, methodGroup = "phone", methodAction = "whatsapp_call", tappedPhoneNumber = numberToUse)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.failure_try_again, Toast.LENGTH_SHORT).show()
        }
    }

    fun showPhoneChooser(type: ContactType, product: ProductDetail) {
        val fetchedNumber = product.phone?.trim() ?: ""
        // If the primary phone fails O3_2.b the list stays empty even when product.phones has
        // entries. The primary always comes first, and the extra numbers are filtered by the same
        // check. Duplicates are kept.
        val phoneList: List<String> = if (!O3_2.b(fetchedNumber)) {
            emptyList()
        } else {
            buildList {
                add(fetchedNumber)
                addAll(product.phones.map { it.trim() }.filter { O3_2.b(it) })
            }
        }
        if (phoneList.isEmpty()) {
            Toast.makeText(requireContext(), R.string.failure_try_again, Toast.LENGTH_SHORT).show()
            return
        }
        // A single number skips the dialog.
        if (phoneList.size == 1) {
            openContact(type, product, phoneList.single())
            return
        }
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setTitle(R.string.select_phone_number)
        // The dialog shows formatted text, and a number that cannot be formatted is shown as it
        // is. The chosen index still reads phoneList, so openContact gets the raw trimmed number.
        dialog.setItems(phoneList.map { PhoneNumber.format(it) ?: it }.toTypedArray()) { _, which -> openContact(type, product, phoneList[which]) }
        dialog.show()
    }

    fun submitReview(text: String) {
        // Users without an id get a login prompt. With no product, or while a submission is
        // running, the text is dropped without notice.
        if (settings.userId == null) {
            y4_2.a(requireContext(), R.string.login_required)
            return
        }
        val state = viewModel.uiState.value
        val product = state.product
        if (product == null || state.isSubmitting) return
        viewModel.viewModelScope.launch { viewModel.postReview(product, text) }
    }

    fun collapseHeader() {
        binding.otherProductDetailAppBar.setExpanded(false, true)

        // post defers the scroll until pending layout has run, so the newly loaded listing starts
        // at the top.
        binding.otherProductDetailScroll.post { binding.otherProductDetailScroll.scrollTo(0, 0) }
    }

    fun updateFavoriteVisibility() {
        // The favorite button shows only when favoriting is allowed and the listing is not the
        // user's own.
        val showFavorite = canFavorite && !isOwnListing
        binding.otherProductDetailFavorite.visibility = if (showFavorite) View.VISIBLE else View.GONE
    }

    fun updateImageControls(currentIndex: Int) {
        // With 5 images at index 0, previous is hidden, next is shown and the counter gets 1 and
        // 5. With one image or none, all three controls are hidden.
        val totalImages = heroImageAdapter.images.size
        val hasMultipleImages = totalImages > 1
        binding.otherProductDetailImagePrevious.visibility = if (hasMultipleImages && currentIndex > 0) View.VISIBLE else View.GONE
        binding.otherProductDetailImageNext.visibility = if (hasMultipleImages && currentIndex < totalImages - 1) View.VISIBLE else View.GONE
        binding.otherProductDetailImageCounter.visibility = if (hasMultipleImages) View.VISIBLE else View.GONE
        if (hasMultipleImages) {
            binding.otherProductDetailImageCounter.text = getString(R.string.local_image_progress, currentIndex + 1, totalImages)
        }
    }
}
