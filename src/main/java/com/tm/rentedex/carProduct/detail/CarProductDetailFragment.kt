/*
 * Shows one car listing and reacts to CarProductDetailViewModel. onViewCreated wires the app bar,
 * photo pager, buttons and lists, then starts two collectors on the view's lifecycle.
 * collectOnStartCoroutine draws the main detail state, and renderState draws the loading,
 * favourite, contact, similar-car, business and banner parts of uiState. Launch values come lazily
 * from the arguments through DetailLazyProvider; clicks go through DetailClickListener and adapter
 * callbacks through DetailCallbackFunction. Fields such as currentDetail, pendingContact and the
 * last-shown result and error carry state between renders, so each toast fires once and a waiting
 * call or SMS resumes.
 */
package com.tm.rentedex.carProduct.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tm.rentedex.utils.DescriptionExpander
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.businessAccount.BusinessProfilesAdapter
import com.tm.rentedex.common.viewevents.ListingViewObserver
import com.tm.rentedex.network.ContactError
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs
import language.AppLanguage

/**
 * The car detail screen: photos, title, price with the market comparison, specs, description,
 * seller, call/SMS with contact statistics, favourite, share, report, similar cars and nearby
 * businesses. It fills its own activity ([CarProductDetails]) or sits embedded in a list, the
 * favourites or the featured dialog ("embedded" argument).
 */
class CarProductDetailFragment : Fragment() {

    /** Launch values, read from the arguments on first use. */
    @Suppress("UNCHECKED_CAST")
    val productId: String by lazy(DetailLazyProvider(this, 0) as () -> String)

    /**
     * Controls whether the similar-car section is visible; when false, the "more" link stays
     * hidden too.
     */
    @Suppress("UNCHECKED_CAST")
    val showSimilars: Boolean by lazy(DetailLazyProvider(this, 1) as () -> Boolean)

    @Suppress("UNCHECKED_CAST")
    val similarDepth: Int by lazy(DetailLazyProvider(this, 2) as () -> Int)

    /**
     * When true, the toolbar loses its navigation icon and gets no back handler.
     */
    @Suppress("UNCHECKED_CAST")
    val embedded: Boolean by lazy(DetailLazyProvider(this, 3) as () -> Boolean)

    /** Options of the price preview; a host passes "wantsCredit" to show the credit terms first. */
    val args: DetailArgs by lazy { DetailArgs(arguments?.getBoolean("wantsCredit", false) ?: false) }

    /**
     * The factory is requested from DetailLazyProvider only when the view model is first created.
     */
    val viewModel: CarProductDetailViewModel by viewModels(
        factoryProducer = { DetailLazyProvider(this, 4)() as ViewModelProvider.Factory },
    )

    val settings: SettingsStore by lazy { DetailLazyProvider(this, 5)() as SettingsStore }

    /** The review callbacks read the session under this name. */
    val prefs: SettingsStore get() = settings

    val phoneCallHelper: PhoneCallHelper by lazy { DetailLazyProvider(this, 6)() as PhoneCallHelper }

    /** Ad statistics of the detail banner (its click and its position). */
    val locale get() = AdvStatisticHelper

    /**
     * Created on first contact, so requireContext is called only once the fragment is attached.
     */
    val analytics: CarContactStats by lazy { CarContactStats(requireContext()) }

    val contactStatRecorder: CarContactStats get() = analytics

    /**
     * Assigned anew in each onCreateView; using it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CarProductDetailBinding

    /**
     * Created with the fragment, not the view, so the same adapter and its URLs are reattached to
     * each new pager.
     */
    val galleryAdapter = CarGalleryAdapter { index -> DetailCallbackFunction(this, 1)(index) }

    lateinit var descriptionExpander: DescriptionExpander

    /**
     * Built in onViewCreated; renderState and onAppBarCollapseChanged rely on it existing.
     */
    internal lateinit var similarAdapter: CarProductAdapter

    lateinit var profilesAdapter: BusinessProfilesAdapter

    /** The string resource of the currency shown after prices. */
    val currencySymbol: Int = R.string.car_detail_currency

    /** The last car drawn; kept while an error or a reload is shown. */
    var currentDetail: CarProductDetail? = null

    /** Set when the user asked for a reload, so the next state is drawn from scratch. */
    var reloadRequested = false

    /**
     * Updated from the app bar's offset listener; true once the bar has scrolled its full range.
     */
    var isAppBarCollapsed = false

    /** True while the similar list waits for the app bar to collapse before it is redrawn. */
    val shouldRefreshOnCollapse = MutableStateFlow(false)

    /** A call or SMS asked for before the seller's numbers were loaded. */
    private var pendingContact: ContactAction? = null
    /**
     * The running favourite-progress job, kept so repeated loading states start no second one and
     * the end of loading can cancel it.
     */
    private var favoriteProgressJob: Job? = null
    /**
     * The favourite result and the contact error last seen, so each new value shows its toast once
     * rather than on every state emission.
     */
    private var shownFavoriteResult: ProductActionResult? = null
    private var shownContactError: ContactError? = null
    /**
     * Set once a report for this car is sent; keeps the report button hidden for the rest of this
     * fragment's life.
     */
    private var reported = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = CarProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A blank id ends the standalone activity; when embedded, the view stays with no listeners
        // or collectors.
        if (productId.isBlank()) {
            (activity as? CarProductDetails)?.finish()
            return
        }
        // Registered on the view's lifecycle, so it follows each view's creation and destruction
        // rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(ListingViewObserver(this, "CAR", productId))
        val b = binding
        if (embedded) {
            b.carProductDetailToolbar.navigationIcon = null
        } else {
            b.carProductDetailToolbar.setNavigationOnClickListener(DetailClickListener(this, 11))
        }
        // The offset is negative while collapsing, and the bar counts as collapsed once its
        // absolute value reaches totalScrollRange (for example, offset -600 with range 600). Each
        // change may flush a held-back similar list and updates the toolbar title.
        b.carProductDetailAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset ->
            isAppBarCollapsed = abs(offset) >= appBar.totalScrollRange
            onAppBarCollapseChanged(isAppBarCollapsed)
            refreshToolbar()
        })

        b.carProductDetailGalleryPager.adapter = galleryAdapter
        // Keeps the counter and arrows in step with swipes as well as arrow taps.
        b.carProductDetailGalleryPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateImageCounter(position)
            }
        })
        b.carProductDetailPrevImage.setOnClickListener(DetailClickListener(this, 0))
        b.carProductDetailNextImage.setOnClickListener(DetailClickListener(this, 16))

        descriptionExpander = DescriptionExpander(b.carProductDetailDescription, b.carProductDetailReadMore)
        b.carProductDetailReadMore.setOnClickListener(DetailClickListener(this, 4))
        b.carProductDetailMarketPrice.setOnClickListener(DetailClickListener(this, 5))
        b.carProductDetailSeller.setOnClickListener(DetailClickListener(this, 6))
        b.carProductDetailRetry.setOnClickListener(DetailClickListener(this, 12))
        b.carProductDetailShare.setOnClickListener(DetailClickListener(this, 13))
        b.carProductDetailCall.setOnClickListener(DetailClickListener(this, 14))
        b.carProductDetailSms.setOnClickListener(DetailClickListener(this, 15))
        b.carProductDetailFavorite.setOnClickListener(DetailClickListener(this, 17))
        b.carProductDetailReport.setOnClickListener(DetailClickListener(this, 3))
        b.carProductDetailAsk.setOnClickListener(DetailClickListener(this, 10))
        b.carProductDetailSimilarMore.setOnClickListener(DetailClickListener(this, 9))

        similarAdapter = CarProductAdapter(true, { id -> DetailCallbackFunction(this, 0)(id) }, 0)
        b.carProductDetailSimilarList.layoutManager = LinearLayoutManager(requireContext())
        b.carProductDetailSimilarList.adapter = similarAdapter
        // Nested scrolling is off, so the list moves with the page's NestedScrollView instead of
        // scrolling on its own.
        b.carProductDetailSimilarList.isNestedScrollingEnabled = false
        profilesAdapter = BusinessProfilesAdapter { item -> DetailCallbackFunction(this, 3)(item) }
        b.carProductDetailProfilesList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        b.carProductDetailProfilesList.adapter = profilesAdapter
        b.similarProductsContainer.isVisible = showSimilars

        // Similar cars load when the user scrolls to the end of the page, or at once when the page
        // is too short to scroll.
        b.contentScrollView.setOnScrollChangeListener { v: androidx.core.widget.NestedScrollView, _, scrollY, _, _ ->
            val child = v.getChildAt(0) ?: return@setOnScrollChangeListener
            // Fires once the viewport's bottom is within half a viewport of the content's end.
            // With a 1000 px view and 5000 px of content, that is from scrollY 3500 on, and
            // loadSimilars is called again on every scroll event past that point.
            if (scrollY + v.height >= child.height - v.height / 2) viewModel.loadSimilars()
        }

        // The main detail state is drawn by collectOnStartCoroutine; the collector below feeds
        // renderState with everything else.
        viewLifecycleOwner.lifecycleScope.launch { collectOnStartCoroutine() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is STARTED and starts again on each return, so
            // renderState reruns with the current state after the screen comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state -> renderState(state) }
            }
        }
    }

    /** The parts of the state that the main collector does not draw. */
    private fun renderState(state: CarProductDetailUiState) {
        val b = binding
        // The full-screen spinner shows only before any car has been drawn; a reload keeps the
        // earlier content on screen.
        b.carProductDetailLoading.isVisible = state.isLoading && currentDetail == null
        val product = state.product

        if (state.isFavoriteLoading) {
            // Only one progress job runs at a time; further loading states leave the running one
            // alone.
            if (favoriteProgressJob?.isActive != true) {
                favoriteProgressJob = viewLifecycleOwner.lifecycleScope.launch { showFavoriteProgressCoroutine() }
            }
        } else {
            // When loading ends the job is cancelled and the icon restored, even if the job never
            // showed its progress.
            favoriteProgressJob?.cancel()
            favoriteProgressJob = null
            b.carProductDetailFavoriteProgress.isVisible = false
            b.carProductDetailFavoriteIcon.isVisible = true
        }
        if (product != null) {
            b.carProductDetailFavoriteIcon.setImageResource(
                if (product.isFavorite) R.drawable.car_detail_favorite_on else R.drawable.car_detail_favorite_off,
            )
            b.carProductDetailFavoriteCount.text = product.favoriteCount.toString()
        }
        val result = state.favoriteResult
        // Compared with the last seen value, so a toast shows once per new result. A null in
        // between resets the memory, so the same result arriving again later shows again.
        if (result != null && result != shownFavoriteResult) {
            Toast.makeText(
                requireContext(),
                when (result) {
                    ProductActionResult.ADDED -> R.string.car_detail_favorite_added
                    ProductActionResult.REMOVED -> R.string.car_detail_favorite_removed
                    ProductActionResult.ERROR -> R.string.car_detail_request_failed
                },
                Toast.LENGTH_SHORT,
            ).show()
        }
        shownFavoriteResult = result

        val contactError = state.contactError
        if (contactError != null && contactError != shownContactError) {
            // A failed number request drops the waiting call or SMS, so it cannot fire later.
            pendingContact = null
            Toast.makeText(
                requireContext(),
                if (contactError == ContactError.DENIED) R.string.car_detail_contacts_denied else R.string.car_detail_request_failed,
                Toast.LENGTH_SHORT,
            ).show()
        }
        shownContactError = contactError
        // A call or SMS that waited for the numbers goes on once they arrive.
        val pending = pendingContact
        // Waits until the number request has finished and yielded at least one number with digits;
        // contactSeller then dials, texts or offers the choice.
        if (pending != null && product != null && !state.isContactLoading && sellerNumbers(product).isNotEmpty()) {
            pendingContact = null
            contactSeller(pending)
        }

        val similar = state.similarProducts
        b.carProductDetailSimilarProgress.isVisible = similar.isLoading
        b.carProductDetailSimilarList.isVisible = similar.items.isNotEmpty()
        // Shown only while the similar cars are neither loading nor loaded, and never when the
        // section is hidden.
        b.carProductDetailSimilarMore.isVisible = showSimilars && !similar.isLoading && !similar.hasLoaded
        // The list is swapped only while the app bar is collapsed or the adapter is still empty. A
        // change seen while the header is expanded is only flagged, and onAppBarCollapseChanged
        // submits it when the bar next collapses.
        if (isAppBarCollapsed || similarAdapter.currentList.isEmpty()) {
            similarAdapter.submitList(similar.items)
            shouldRefreshOnCollapse.value = false
        } else if (similarAdapter.currentList != similar.items) {
            shouldRefreshOnCollapse.value = true
        }
        profilesAdapter.submitList(similar.profiles)
        b.carProductDetailProfilesList.isVisible = similar.profiles.isNotEmpty()

        bindBanner(state.detailBanner)
        // Without a product the count shows zero.
        b.carProductDetailReviewCount.text = getString(R.string.car_detail_review_count, product?.reviewCount ?: 0)
        b.carProductDetailReport.isVisible = !reported
    }

    private fun bindBanner(banner: BannerSlide?) {
        val image = binding.carProductDetailBanner
        val url = banner?.bannerUrl
        // Hidden when there is no banner or its URL is blank; otherwise the image is loaded and
        // made tappable.
        image.isVisible = !url.isNullOrBlank()
        if (banner == null || url.isNullOrBlank()) return
        Glide.with(image).load(url).into(image)
        image.setOnClickListener {
            val advId = banner.advId
            // A banner without an ad id ignores taps: no statistic is recorded and no slide is
            // opened.
            if (advId != null) {
                // The statistic job runs on the fragment's lifecycle scope, not the view's, while
                // the slide opens at once.
                lifecycleScope.launch(block = AdvIdSecondCoroutine(this, advId, null))
                AdImageLoader.openSlide(requireContext(), banner)
            }
        }
    }

    fun showError(text: String?) {
        val b = binding
        b.carProductDetailLoading.isVisible = false
        b.carProductDetailError.isVisible = true
        // A null or blank message falls back to the generic load error.
        b.carProductDetailErrorText.text = text?.takeIf { it.isNotBlank() } ?: getString(R.string.car_detail_load_failed)
        // The last drawn car stays visible under the error; when no car was drawn, only the error
        // shows.
        b.contentScrollView.isVisible = currentDetail != null
    }

    fun clearLastError() {
        reloadRequested = false
        binding.carProductDetailError.isVisible = false
        // Brings back the content area that showError may have hidden.
        binding.contentScrollView.isVisible = true
    }

    fun renderLoading() {
        binding.carProductDetailError.isVisible = false
        binding.carProductDetailLoading.isVisible = true
    }

    fun bindHeroImages(detail: CarProductDetail) {
        // Falls back to the full-size URLs when the listing has no preview images.
        val urls = detail.imageUrls.ifEmpty { detail.fullImageUrls }
        // Resubmits only a changed list, so redrawing the same car does not reload every page.
        if (urls != galleryAdapter.items) galleryAdapter.setImages(urls)
        // Recomputes the arrows and counter for the pager's current page, since the image count
        // may have changed.
        updateImageCounter(binding.carProductDetailGalleryPager.currentItem)
    }

    fun bindTopTitle(detail: CarProductDetail) {
        binding.carProductDetailTitle.text = detail.title
        refreshToolbar()
    }

    /** The spec rows: only values the listing has are shown. */
    fun renderSegments(detail: CarProductDetail) {
        val context = requireContext()
        // Pairs each label with its value; rows with null or blank values are dropped, so the VIN
        // row exists only when a VIN does, which makes the non-null assertion below hold.
        val rows = listOf(
            R.string.car_detail_spec_year to detail.year,
            R.string.car_detail_spec_mileage to detail.mileage,
            R.string.car_detail_spec_engine to detail.engine,
            R.string.car_detail_spec_transmission to detail.transmissionTypeCode,
            R.string.car_detail_spec_drive to detail.driveTypeCode,
            R.string.car_detail_spec_body to detail.bodyType,
            R.string.car_detail_spec_color to detail.colorName,
            R.string.car_detail_spec_vin to detail.vin,
        ).filter { !it.second.isNullOrBlank() }
        val container = binding.carProductDetailSpecs
        // Rows are rebuilt from scratch on each call, so redrawing never duplicates them.
        container.removeAllViews()
        for ((label, value) in rows) {
            val row = TextView(context)
            row.text = getString(R.string.car_detail_spec_row, getString(label), value)
            // Padding here is in raw pixels, not dp.
            row.setPadding(0, 4, 0, 4)
            // Only the VIN row copies its value on a tap.
            if (label == R.string.car_detail_spec_vin) row.setOnClickListener(ClipboardCopyListener(this, value!!, 1))
            container.addView(row)
        }
        val seller = detail.businessSender
        binding.carProductDetailSeller.isVisible = seller != null
        if (seller != null) {
            binding.carProductDetailSellerName.text = seller.name
            binding.carProductDetailSellerDescription.text = seller.description
        }
        // Tags are joined with two spaces. In Russian the Russian name is preferred, otherwise the
        // default name; each falls back to the other and then to an empty string.
        binding.carProductDetailTags.text = detail.tags.joinToString("  ") { tag ->
            (if (isRussian()) tag.nameRu ?: tag.name else tag.name ?: tag.nameRu).orEmpty()
        }
        binding.carProductDetailTags.isVisible = detail.tags.isNotEmpty()
        // A description of only whitespace counts as none and hides both the text and the
        // read-more link.
        val description = detail.description.trim()
        binding.carProductDetailDescription.isVisible = description.isNotEmpty()
        if (description.isEmpty()) binding.carProductDetailReadMore.isVisible = false
        else descriptionExpander.show(description)
        // City plus either the elapsed time or, failing that, a non-blank publish date; with none
        // of them, the place part of the text is empty.
        val place = listOfNotNull(detail.cityName, detail.elapsedTime ?: detail.publishedDate.takeIf { it.isNotBlank() })
        binding.carProductDetailInfo.text = getString(R.string.car_detail_info, place.joinToString(", "), detail.viewCount)
    }

    /** Price, market comparison and the credit and swap badges. */
    fun bindQuickPreview(data: CarProductDetail, currencySymbol: String, wantsCredit: Boolean) {
        val b = binding
        val price = OtherProductHelper.formatPrice(requireContext(), data.priceAmount)
        // A null from formatPrice shows the price-on-request text instead.
        b.carProductDetailPrice.text = price ?: getString(R.string.car_detail_price_on_request)
        val badges = buildList {
            if (data.isCredit) add(getString(R.string.car_detail_credit))
            if (data.isSwap) add(getString(R.string.car_detail_swap))
            if (data.isVip) add(getString(R.string.car_detail_vip))
        }
        // Without wantsCredit, sortedBy puts the credit label first, because false sorts before
        // true. The sort is stable, so swap and VIP keep their relative order.
        b.carProductDetailBadges.text = (if (wantsCredit) badges else badges.sortedBy { it != getString(R.string.car_detail_credit) })
            .joinToString("  ")
        b.carProductDetailBadges.isVisible = badges.isNotEmpty()
        val priceData = data.priceData
        b.carProductDetailMarketPrice.isVisible = priceData != null
        if (priceData != null) {
            val market = priceData.marketPrice
            b.carProductDetailMarketPrice.text = if (market != null) {
                // With a market price, the text combines it with the currency and the difference
                // label and is trimmed so an empty label leaves no stray space; otherwise the
                // server's own text is shown.
                getString(R.string.car_detail_market_price, market, currencySymbol, priceData.diffLabel.orEmpty()).trim()
            } else {
                priceData.text
            }
        }
    }

    fun updateImageCounter(page: Int) {
        val total = galleryAdapter.items.size
        val b = binding
        // The counter and arrows appear only with two or more photos. For example, page 0 of 3
        // shows "1" and 3 with only the next arrow, and page 2 shows only the previous arrow.
        b.carProductDetailImageCounter.isVisible = total > 1
        b.carProductDetailPrevImage.isVisible = total > 1 && page > 0
        b.carProductDetailNextImage.isVisible = total > 1 && page < total - 1
        if (total > 1) b.carProductDetailImageCounter.text = getString(R.string.car_detail_image_counter, page + 1, total)
    }

    fun onAppBarCollapseChanged(collapsed: Boolean) {
        // Submits the list that renderState held back, taking it from the view model's current
        // state rather than from a stored copy.
        if (collapsed && shouldRefreshOnCollapse.value) {
            similarAdapter.submitList(viewModel.uiState.value.similarProducts.items)
            shouldRefreshOnCollapse.value = false
        }
    }

    /** The toolbar shows the car's title once the photos have scrolled away. */
    fun refreshToolbar() {
        // Reads currentDetail, so the title stays empty until a car has been drawn.
        binding.carProductDetailToolbar.title = if (isAppBarCollapsed) currentDetail?.title.orEmpty() else ""
    }

    /** The list the app bar refreshes when it collapses. */
    fun contentAdapter(): RecyclerView.Adapter<*> = similarAdapter

    /** After signing in the listing is loaded again, so favourite and contact state follow the user. */
    fun reloadAfterLogin(@Suppress("UNUSED_PARAMETER") result: Any?) {
        viewModel.reload()
    }

    /** A report was sent for this car: the report button goes away and the user is told. */
    fun onListingReported(product: CarProductDetail) {
        // Results for any other listing id are ignored.
        if (product.id != productId) return
        reported = true
        // The view may be gone when the result arrives; the flag still hides the button in the
        // next renderState.
        if (view != null) binding.carProductDetailReport.isVisible = false
        Toast.makeText(requireContext(), R.string.car_detail_report_sent, Toast.LENGTH_SHORT).show()
    }

    fun saveFavoriteNote(note: String?) {
        viewModel.saveFavoriteNote(note)
    }

    suspend fun openAdvertisement(advId: String) {
        AddPhoneJob(this, advId)()
    }

    /** The seller's main number first, then the extra ones, each kept only when it has digits. */
    private fun sellerNumbers(product: CarProductDetail): List<String> =
        (listOfNotNull(product.phoneNumber) + product.extraPhoneNumbers)
            .map { it.trim() }
            .filter { number -> number.any { it.isDigit() } }
            .distinct()

    /**
     * Calls or texts the seller. Without numbers yet they are requested first and the action goes
     * on when they arrive; with several numbers the user picks one.
     */
    fun contactSeller(action: ContactAction) {
        // Does nothing until a product has been loaded.
        val product = viewModel.uiState.value.product ?: return
        val numbers = sellerNumbers(product)
        if (numbers.isEmpty()) {
            pendingContact = action
            // Forgets the last contact error, so a repeated failure shows its toast again.
            shownContactError = null
            viewModel.loadSellerPhones()
            return
        }
        // A single number is used directly; with several, the chooser's listener receives the
        // action, product and number list.
        if (numbers.size == 1) {
            dialOrMessage(action, product, numbers.first())
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.car_detail_select_number)
            .setItems(numbers.toTypedArray(), ReportReasonDialogListener(this, action, product, numbers, 0))
            .show()
    }

    fun dialOrMessage(type: ContactAction, product: CarProductDetail, number: String) {
        // Drops a leading plus and every other non-digit, so "+12 345-67" becomes "1234567"; a
        // number that is left with nothing gets a toast instead.
        val digits = number.trim().removePrefix("+").filter { it.isDigit() }
        if (digits.isEmpty()) {
            Toast.makeText(requireContext(), R.string.car_detail_cant_contact, Toast.LENGTH_SHORT).show()
            return
        }
        when (type) {
            // The statistic is recorded only when dial reports success; the SMS branch does the
            // same with sms.
            ContactAction.CALL -> if (phoneCallHelper.dial(digits)) {
                lifecycleScope.launch { ClearPositionSuspend(this@CarProductDetailFragment, product, digits)() }
            }
            ContactAction.SMS -> {
                // The SMS body carries the listing's title.
                val text = getString(R.string.car_detail_sms_text, product.title)
                if (phoneCallHelper.sms(digits, text)) {
                    lifecycleScope.launch { sendProductCodeCoroutine(product, digits) }
                }
            }
        }
    }

    /**
     * Reads the language from the app_settings preferences on every call; a missing value counts
     * as not Russian.
     */
    private fun isRussian(): Boolean =
        requireContext().getSharedPreferences("app_settings", 0).getString("app_language", null) == AppLanguage.RUSSIAN.code

    /** Options of the price preview. */
    data class DetailArgs(val wantsCredit: Boolean)
}
