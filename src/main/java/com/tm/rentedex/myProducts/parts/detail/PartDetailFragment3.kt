/*
 * Shows the detail of one of the user's own part listings. onCreateView inflates the binding, and
 * onViewCreated wires the photo pager, the reviews list and the click listeners. It asks the
 * activity-scoped view model to load once if no detail is held yet, then renders every emitted
 * state through renderState until the view is destroyed. renderState fills in the part and its
 * reviews, setting the photos and description only on the first render per view, which the isReady
 * flag tracks. onDestroyView clears that flag and the binding, so a recreated view starts fresh.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.DescriptionExpander
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.TopSpacingDecoration
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter2
import com.tm.rentedex.myProducts.common.detail.ProductPhoneManager
import app.ui.binding.DetailRowBinding
import databinding.FragmentMyPartDetailInfoBinding
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.R
import partdetail.PartDetailIntents
import app.dispatch3.ActionHandler
import kotlinx.coroutines.launch

class PartDetailFragment3 : Fragment() {
    /**
     * Scoped to the activity, so the state outlives this fragment's view and any fragment of the
     * same activity asking for this type gets the same instance.
     */
    val viewModel: PartDetailViewModel by activityViewModels(
        factoryProducer = { PartDetailViewModelFactory(this, 0).invoke() as ViewModelProvider.Factory },
    )
    /**
     * Non-null only between onCreateView and onDestroyView; every `!!` below relies on being
     * called inside that window.
     */
    var binding: FragmentMyPartDetailInfoBinding? = null
    lateinit var summaryViews: DescriptionExpander
    lateinit var reviewAdapter: MultiTypeAdapter
    /**
     * Guards the one-time setting of photos and description in renderState; it is reset in
     * onDestroyView so the next view gets them again.
     */
    var isReady = false
    /** Set when the reviews are asked for from the header, so the list scrolls to them once shown. */
    var scrollToReviews = false

    /**
     * Built on first access; the settings extension reads it as a SettingsStore.
     */
    val marketPriceM by lazy(PartDetailViewModelFactory(this, 1))

    /**
     * Built on first access; onDestroyView treats it as a ProductPhoneManager, so reaching it
     * there creates it if nothing used it before.
     */
    val reviewsM by lazy(PartDetailViewModelFactory(this, 2))

    /**
     * Tapping a photo opens the full-screen viewer at that index, using fullImageUrls and falling
     * back to imageUrls when that list is empty; nothing opens while no detail is held.
     */
    val imageAdapter = HeroImageAdapter2(false) { index -> viewModel.uiState.value.detail?.product?.let { p -> HeroImageViewerFragment.show(parentFragmentManager, p.fullImageUrls.ifEmpty { p.imageUrls }, index, p.title, p.mainVideo != null, p.id, "PART", p.hdImgExist) } }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because the fragment manager attaches the returned root itself.
        binding = FragmentMyPartDetailInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        summaryViews = DescriptionExpander(binding!!.statePlace, binding!!.zipPlace)
        binding!!.termsRow.clipToOutline = true
        (binding!!.dobField as ViewPager2).adapter = imageAdapter
        // Keeps the "n/size" counter in step with the page the user swipes to.
        binding!!.dobField.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() { override fun onPageSelected(position: Int) = updatePageCounter(position) })
        // Each listener is the same class with a distinct index, and that index picks the action
        // it runs.
        binding!!.zipPlace.setOnClickListener(PartDetailClickListener2(this, 0))

        reviewAdapter = MultiTypeAdapter(ActionHandler(10, this))
        val reviewsList = binding!!.reviewsList
        reviewsList.layoutManager = LinearLayoutManager(requireContext())
        reviewsList.adapter = reviewAdapter
        // Lets the list scroll with the outer scroll container rather than on its own.
        reviewsList.isNestedScrollingEnabled = false
        reviewsList.addItemDecoration(TopSpacingDecoration(6, this))

        binding!!.ageField.setOnClickListener(PartDetailClickListener2(this, 1))
        (binding!!.divider7 as TextView).setOnClickListener(PartDetailClickListener2(this, 2))
        (binding!!.optionText as TextView).setOnClickListener(PartDetailClickListener2(this, 3))
        binding!!.progressRow.setOnClickListener(PartDetailClickListener2(this, 4))
        binding!!.progressWrap.setOnClickListener(PartDetailClickListener2(this, 5))
        binding!!.backButton.setOnClickListener(PartDetailClickListener2(this, 6))
        binding!!.homesField.setOnClickListener(PartDetailClickListener2(this, 7))
        (binding!!.zipWrap as TextView).setOnClickListener(PartDetailClickListener2(this, 8))
        (binding!!.typeWrap as TextView).setOnClickListener(PartDetailClickListener2(this, 9))

        // Load only when no detail has been fetched yet
        if (viewModel.uiState.value.detail == null) viewModel.loadParts()
        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed; the
        // safe call skips a state that arrives after the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding?.bindUi(state)
            }
        }
    }

    fun bindDetailRow(row: DetailRowBinding, iconRes: Int, value: String, labelRes: Int) {
        row.iconImage.setImageResource(iconRes)
        // Blank values are shown as an em dash
        row.valueText.text = if (value.isBlank()) "\u2014" else value
        row.titleText.text = getString(labelRes)
    }

    fun copyToClipboard(text: String) {
        val cb = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cb.setPrimaryClip(ClipData.newPlainText("id", text))
        // From Android 13 (TIRAMISU) the system shows its own copy confirmation, so the toast is
        // shown only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Toast.makeText(requireContext(), R.string.id_copied, Toast.LENGTH_SHORT).show()
        }
    }

    fun updatePageCounter(position: Int) {
        val size = imageAdapter.itemCount

        // The counter is only shown when there is more than one image
        binding!!.pageCounter.visibility = if (size > 1) View.VISIBLE else View.GONE
        // With 4 photos and position 0 the counter reads "1/4"; with one photo or none it stays
        // hidden and its text is left unchanged.
        if (size > 1) {
            binding!!.pageCounter.text = "${position + 1}/$size"
        }
    }

    /** Shows [state] in these views (see [renderState]). */
    fun FragmentMyPartDetailInfoBinding.bindUi(state: MyPartProductDetailUiState) = renderState(this, state)

    override fun onDestroyView() {
        (reviewsM as ProductPhoneManager).clearControllers()
        binding = null
        // Makes the next render of a new view set the photos and description again.
        isReady = false
        super.onDestroyView()
    }
}

/** The second tab's description control, under the name its click listener uses. */
val PartDetailFragment3.descriptionExpander get() = summaryViews

/** The settings store the fragment keeps lazily. */
val PartDetailFragment3.settings get() = marketPriceM as SettingsStore

/** Opens the public page of the part [id], as buyers see it. */
fun PartDetailFragment3.openProduct(id: String) =
    startActivity(PartDetailIntents.newIntent(requireContext(), id, false, 0))

/**
 * Shows [state]: the loading and error views while no detail is held, else the part (photos,
 * title, price, category, place, date, counts, description, the listing's status note, contact
 * counts) and its reviews.
 */
fun PartDetailFragment3.renderState(binding: FragmentMyPartDetailInfoBinding, state: MyPartProductDetailUiState) = with(binding) {
    val detail = state.detail
    // Loading and error screens appear only while no detail is held, so a later reload or failure
    // leaves the content shown.
    loadingView.visibility = if (state.isLoading && detail == null) View.VISIBLE else View.GONE
    errorLayout.visibility = if (state.error && detail == null) View.VISIBLE else View.GONE
    // A network error takes precedence over an error code; the text is set even while the error
    // layout is hidden.
    errorText.text = when {
        state.networkError -> getString(R.string.no_connection_message)
        state.errorCode != null -> getString(R.string.my_part_detail_error_code, state.errorCode)
        else -> getString(R.string.something_went_wrong)
    }
    scrollContainer.visibility = if (detail != null) View.VISIBLE else View.GONE
    // Nothing below runs without a detail, so the content views keep their last values.
    if (detail == null) return@with
    val part = detail.product
    val context = requireContext()
    // Only the first render per view sets the photos and description; later states leave them as
    // they are.
    if (!isReady) {
        isReady = true
        imageAdapter.setImages(part.imageUrls, false)
        summaryViews.show(part.description)
    }
    // Called after setImages so the counter reflects the adapter's new item count.
    updatePageCounter(dobField.currentItem)
    titleText.text = part.title
    // A null from formatPrice falls back to the no-price text.
    priceText.text = OtherProductHelper.formatPrice(context, part.priceAmount) ?: getString(R.string.my_part_detail_no_price)
    categoryText.text = OtherProductHelper.joinLocalizedNames(context, part.partCategory, part.partType, part.partCategoryRu, part.partTypeRu)
    locationText.text = OtherProductHelper.joinLocalizedNames(context, part.parentCityName, part.subCityName, part.parentCityNameRu, part.subCityNameRu)
    // The raw date string is shown when formatting returns null.
    dateText.text = OtherProductHelper.formatDate(context, part.publishedDate) ?: part.publishedDate
    countsText.text = getString(R.string.my_part_detail_counts, part.viewCount, part.favoriteCount)
    statusNoteText.text = detail.ignoreReason
    statusNoteText.visibility = if (detail.ignoreReason.isNullOrBlank()) View.GONE else View.VISIBLE
    progressWrap.visibility = if (detail.contactStatVisible) View.VISIBLE else View.GONE
    // Missing call and SMS totals are shown as "0".
    callsText.text = getString(R.string.my_part_detail_calls, detail.totalCalls ?: "0")
    smsText.text = getString(R.string.my_part_detail_sms, detail.totalSms ?: "0")
    homesField.text = getString(R.string.my_part_detail_id, part.id)
    // Shown only when a non-blank confirmation code exists.
    zipWrap.visibility = if (detail.confirmationCode.isNullOrBlank()) View.GONE else View.VISIBLE
    recentLayout.visibility = if (part.reviewsEnabled) View.VISIBLE else View.GONE
    divider7.text = getString(R.string.my_part_detail_reviews_count, part.reviewCount)
    val reviews = state.reviews
    // The load button appears only before any load has started and when reviews exist. For
    // example, reviewCount 3 with nothing loaded shows it, and it hides as soon as loading begins.
    ageField.visibility = if (!reviews.hasLoaded && !reviews.isLoading && part.reviewCount > 0) View.VISIBLE else View.GONE
    optionText.visibility = if (reviews.error) View.VISIBLE else View.GONE
    // The "more" row needs a loaded first page, further pages, and no page-load in flight.
    progressRow.visibility = if (reviews.hasLoaded && reviews.hasMore && !reviews.isLoadingMore) View.VISIBLE else View.GONE
    reviewAdapter.setReviews(reviews.items)
    // The flag is cleared first so the scroll happens once; post waits for layout so
    // recentLayout.top includes the newly bound reviews.
    if (scrollToReviews && reviews.hasLoaded) {
        scrollToReviews = false
        scrollContainer.post { scrollContainer.smoothScrollTo(0, recentLayout.top) }
    }
}


/** The shared part detail view model, in the getter form the review handlers call. */
fun PartDetailFragment3.getViewModel(): PartDetailViewModel = viewModel
