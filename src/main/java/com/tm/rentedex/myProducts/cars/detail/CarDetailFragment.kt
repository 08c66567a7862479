/*
 * Shows the detail screen for one car listing: a hero image pager with a page counter, a reviews
 * list, spec rows, and a set of tappable rows. onCreateView inflates the layout and builds
 * HomeBinding from views looked up one by one. onViewCreated then attaches adapters and click
 * listeners, asks the view model to reload if it has no detail yet, and collects UI state in the
 * view lifecycle's scope. The nullable binding is shared by every helper and is only valid between
 * onCreateView and onDestroyView. Adapters, lazies and the view model belong to the fragment and
 * so outlive any single view.
 */
package com.tm.rentedex.myProducts.cars.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.DetailRowBinding
import app.ui.binding.HomeBinding
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.TopSpacingDecoration
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter2
import com.tm.rentedex.myProducts.common.detail.ProductPhoneManager
import com.tm.rentedex.story.ViewPager2Container
import androidx.lifecycle.ViewModelLazy
import app.dispatch3.ActionHandler
import kotlinx.coroutines.launch
import app.pager.PageChangeRouter
import androidx.viewbinding.ViewBindings

/**
 * The view model's store, factory and creation extras each come from a provider object built with
 * this fragment; ViewModelLazy resolves all three only when viewModel is first read.
 */
class CarDetailFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every helper below dereferences it with
     * !!, so calling one while no view exists throws a NullPointerException.
     */
    var binding: HomeBinding? = null

    // ViewModel & Adapters
    val viewModelDelegate = ViewModelLazy(
        CarDetailViewModel::class,
        { ActivityViewModelStoreProvider(this)() as androidx.lifecycle.ViewModelStore },
        { DetailFactoryProvider(this, 0)() as androidx.lifecycle.ViewModelProvider.Factory },
        { ActivityExtrasProvider(this)() as androidx.lifecycle.viewmodel.CreationExtras }
    )

    val settingsStoreLazy = lazy(DetailFactoryProvider(this, 1))
    val presenterLazy = lazy(DetailFactoryProvider(this, 2))
    /**
     * Built once per fragment and reattached to each new pager in onViewCreated. A tap hands the
     * image index to openImages. Its imageUrls list decides what updatePageIndicator shows.
     */
    val heroImageAdapter = HeroImageAdapter2(false) { index -> openImages(index) }
    /**
     * Rebuilt in every onViewCreated; reading it before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reviewAdapter: MultiTypeAdapter
    /**
     * Null until onViewCreated builds it from the description and its more/less control.
     */
    var descriptionExpander: com.tm.rentedex.utils.DescriptionExpander? = null
    var needsRefresh = false

    /**
     * Must finish before onViewCreated, which assumes binding is non-null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        val viewInflate = inflater.inflate(R.layout.home, group, false)
        // Returns Nothing, so it can sit on the right of ?: and each cast keeps a non-null type.
        // The message carries the full resource name of the missing id.
        fun missingId(v: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")

        // Returns null when no descendant has the id, which sends that lookup into missingId.
        fun child(id: Int): View? = ViewBindings.findChildViewById<View>(viewInflate, id)

        // Every child is looked up in layout order; the first missing one fails with its resource name.
        binding = HomeBinding(
            viewInflate as FrameLayout,
            child(R.id.myCarInfoPrice) as TextView? ?: missingId(viewInflate, R.id.myCarInfoPrice),
            child(R.id.myCarInfoCounts) as TextView? ?: missingId(viewInflate, R.id.myCarInfoCounts),
            child(R.id.myCarInfoHeader) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoHeader),
            child(R.id.myCarInfoDate) as TextView? ?: missingId(viewInflate, R.id.myCarInfoDate),
            child(R.id.myCarInfoLocation) as TextView? ?: missingId(viewInflate, R.id.myCarInfoLocation),
            child(R.id.myCarInfoDescriptionMore) as TextView? ?: missingId(viewInflate, R.id.myCarInfoDescriptionMore),
            child(R.id.myCarInfoDescription) as TextView? ?: missingId(viewInflate, R.id.myCarInfoDescription),
            child(R.id.myCarInfoTitle) as TextView? ?: missingId(viewInflate, R.id.myCarInfoTitle),
            child(R.id.myCarInfoIdRow) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoIdRow),
            (child(R.id.myCarInfoIdCopy) as TextView? ?: missingId(viewInflate, R.id.myCarInfoIdCopy)).also {
                // Looked up only to check it exists; the result is dropped and not passed to
                // HomeBinding, yet a missing view still aborts inflation.
                child(R.id.myCarInfoHeroFrame) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoHeroFrame)
                child(R.id.myCarInfoHeroContainer) as ViewPager2Container? ?: missingId(viewInflate, R.id.myCarInfoHeroContainer)
            },
            child(R.id.myCarInfoId) as TextView? ?: missingId(viewInflate, R.id.myCarInfoId),
            child(R.id.myCarInfoHeroPager) as ViewPager2? ?: missingId(viewInflate, R.id.myCarInfoHeroPager),
            child(R.id.myCarInfoVipIcon) as ImageView? ?: missingId(viewInflate, R.id.myCarInfoVipIcon),
            child(R.id.myCarInfoPageRow) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoPageRow),
            child(R.id.myCarInfoPageIndicator) as TextView? ?: missingId(viewInflate, R.id.myCarInfoPageIndicator),
            child(R.id.myCarInfoNoteFrame) as FrameLayout? ?: missingId(viewInflate, R.id.myCarInfoNoteFrame),
            child(R.id.myCarInfoNoteRow) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoNoteRow),
            child(R.id.myCarInfoNoteTitle) as TextView? ?: missingId(viewInflate, R.id.myCarInfoNoteTitle),
            child(R.id.myCarInfoHeroCard) as FrameLayout? ?: missingId(viewInflate, R.id.myCarInfoHeroCard),
            child(R.id.myCarInfoReviewsIcon) as ImageView? ?: missingId(viewInflate, R.id.myCarInfoReviewsIcon),
            child(R.id.myCarInfoMarketIcon) as ImageView? ?: missingId(viewInflate, R.id.myCarInfoMarketIcon),
            child(R.id.myCarInfoMarketPrice) as TextView? ?: missingId(viewInflate, R.id.myCarInfoMarketPrice),
            child(R.id.myCarInfoActiveUntil) as TextView? ?: missingId(viewInflate, R.id.myCarInfoActiveUntil),
            child(R.id.myCarInfoProgress) as ProgressBar? ?: missingId(viewInflate, R.id.myCarInfoProgress),
            child(R.id.myCarInfoNote) as TextView? ?: missingId(viewInflate, R.id.myCarInfoNote),
            child(R.id.myCarInfoScroll) as NestedScrollView? ?: missingId(viewInflate, R.id.myCarInfoScroll),
            child(R.id.myCarInfoStats) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoStats),
            (child(R.id.myCarInfoCalls) as TextView? ?: missingId(viewInflate, R.id.myCarInfoCalls)).also {
                // Presence check only, like the hero frame and container above; the calls text
                // view is what HomeBinding receives.
                child(R.id.myCarInfoStatsIcon) as ImageView? ?: missingId(viewInflate, R.id.myCarInfoStatsIcon)
            },
            child(R.id.myCarInfoSms) as TextView? ?: missingId(viewInflate, R.id.myCarInfoSms),
            child(R.id.myCarInfoBody) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoBody),
            (child(R.id.myCarInfoDivider) ?: missingId(viewInflate, R.id.myCarInfoDivider)).also {
                // The confirm block is checked for presence here, while the divider itself is
                // passed on as a plain View.
                child(R.id.myCarInfoConfirmBlock) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoConfirmBlock)
            },
            child(R.id.myCarInfoConfirmRow) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoConfirmRow),
            child(R.id.myCarInfoConfirmLabel) as TextView? ?: missingId(viewInflate, R.id.myCarInfoConfirmLabel),
            child(R.id.myCarInfoConfirmCode) as TextView? ?: missingId(viewInflate, R.id.myCarInfoConfirmCode),
            child(R.id.myCarInfoError) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoError),
            (child(R.id.myCarInfoErrorText) as TextView? ?: missingId(viewInflate, R.id.myCarInfoErrorText)).also {
                // Presence check only; the error text view, not the title, is handed to
                // HomeBinding.
                child(R.id.myCarInfoErrorTitle) as TextView? ?: missingId(viewInflate, R.id.myCarInfoErrorTitle)
            },
            child(R.id.myCarInfoReviews) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoReviews),
            child(R.id.myCarInfoReviewsFrame) as FrameLayout? ?: missingId(viewInflate, R.id.myCarInfoReviewsFrame),
            child(R.id.myCarInfoRetry) as TextView? ?: missingId(viewInflate, R.id.myCarInfoRetry),
            child(R.id.myCarInfoReviewsProgress) as ProgressBar? ?: missingId(viewInflate, R.id.myCarInfoReviewsProgress),
            child(R.id.myCarInfoReviewsMoreProgress) as ProgressBar? ?: missingId(viewInflate, R.id.myCarInfoReviewsMoreProgress),
            child(R.id.myCarInfoReviewsList) as RecyclerView? ?: missingId(viewInflate, R.id.myCarInfoReviewsList),
            child(R.id.myCarInfoReviewsTitle) as TextView? ?: missingId(viewInflate, R.id.myCarInfoReviewsTitle),
            child(R.id.myCarInfoReviewsShowRow) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoReviewsShowRow),
            child(R.id.myCarInfoReviewsShow) as TextView? ?: missingId(viewInflate, R.id.myCarInfoReviewsShow),
            child(R.id.myCarInfoReviewsErrorRow) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoReviewsErrorRow),
            child(R.id.myCarInfoReviewsRetry) as TextView? ?: missingId(viewInflate, R.id.myCarInfoReviewsRetry),
            child(R.id.myCarInfoReviewsMore) as TextView? ?: missingId(viewInflate, R.id.myCarInfoReviewsMore),
            child(R.id.myCarInfoSpecs) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoSpecs),
            DetailRowBinding.bind(child(R.id.myCarInfoSpecYear) ?: missingId(viewInflate, R.id.myCarInfoSpecYear)).also {
                // Checked after the year row is bound; DetailRowBinding.bind wraps the year row's
                // included view.
                child(R.id.myCarInfoSpecRows) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoSpecRows)
            },
            child(R.id.myCarInfoSpecsTitle) as TextView? ?: missingId(viewInflate, R.id.myCarInfoSpecsTitle),
            DetailRowBinding.bind(child(R.id.myCarInfoSpecMileage) ?: missingId(viewInflate, R.id.myCarInfoSpecMileage)),
            DetailRowBinding.bind(child(R.id.myCarInfoSpecBody) ?: missingId(viewInflate, R.id.myCarInfoSpecBody)),
            DetailRowBinding.bind(child(R.id.myCarInfoSpecColor) ?: missingId(viewInflate, R.id.myCarInfoSpecColor)),
            DetailRowBinding.bind(child(R.id.myCarInfoSpecEngine) ?: missingId(viewInflate, R.id.myCarInfoSpecEngine)),
            DetailRowBinding.bind(child(R.id.myCarInfoSpecTransmission) ?: missingId(viewInflate, R.id.myCarInfoSpecTransmission)),
            DetailRowBinding.bind(child(R.id.myCarInfoSpecDrive) ?: missingId(viewInflate, R.id.myCarInfoSpecDrive)),
            DetailRowBinding.bind(child(R.id.myCarInfoSpecVin) ?: missingId(viewInflate, R.id.myCarInfoSpecVin)),
            child(R.id.myCarInfoFlags) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoFlags),
            child(R.id.myCarInfoCreditIcon) as ImageView? ?: missingId(viewInflate, R.id.myCarInfoCreditIcon),
            (child(R.id.myCarInfoFlagsText) as TextView? ?: missingId(viewInflate, R.id.myCarInfoFlagsText)).also {
                // Presence check only; the flags text is what HomeBinding receives.
                child(R.id.myCarInfoFlagsRow) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoFlagsRow)
            },
            child(R.id.myCarInfoSwapIcon) as ImageView? ?: missingId(viewInflate, R.id.myCarInfoSwapIcon),
            child(R.id.myCarInfoTags) as LinearLayout? ?: missingId(viewInflate, R.id.myCarInfoTags),
            child(R.id.myCarInfoTagsLabel) ?: missingId(viewInflate, R.id.myCarInfoTagsLabel),
            child(R.id.myCarInfoTagsDivider) ?: missingId(viewInflate, R.id.myCarInfoTagsDivider),
            child(R.id.myCarInfoTagsTitle) as TextView? ?: missingId(viewInflate, R.id.myCarInfoTagsTitle),
            child(R.id.myCarInfoTagsGrid) as GridLayout? ?: missingId(viewInflate, R.id.myCarInfoTagsGrid),
            child(R.id.myCarInfoTagsText) as TextView? ?: missingId(viewInflate, R.id.myCarInfoTagsText),
            child(R.id.myCarInfoTagsChevron) as ImageView? ?: missingId(viewInflate, R.id.myCarInfoTagsChevron),
            child(R.id.myCarInfoFooter) as TextView? ?: missingId(viewInflate, R.id.myCarInfoFooter)
        )
        // binding was assigned just above, so !! cannot fail here; the root is the inflated
        // FrameLayout.
        return binding!!.root
    }

    /**
     * Releases the presenter before the view goes away. Because presenterLazy is a Kotlin lazy,
     * this first read creates the presenter if nothing has read it earlier.
     */
    override fun onDestroyView() {
        (presenterLazy.value as ProductPhoneManager).release()
        // Drops references to the destroyed views; any helper called after this point throws on
        // binding!!.
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs on each new view, so the adapters, callbacks and listeners below are wired again every
     * time.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        val binding1 = binding!!
        // A new expander is built for each view, because the previous one holds the old
        // description views.
        descriptionExpander = com.tm.rentedex.utils.DescriptionExpander(binding1.description, binding1.descriptionMore)
        // Clips the card's children to its outline so images cannot draw past the card's shape.
        binding1.heroCard.clipToOutline = true

        binding1.pager.adapter = heroImageAdapter
        // The callback is registered on the fresh pager of this view.
        binding1.pager.registerOnPageChangeCallback(PageChangeRouter(17, this))

        // A new adapter per view; item actions go to an ActionHandler built with this fragment.
        reviewAdapter = MultiTypeAdapter(ActionHandler(9, this))
        val reviewsList = binding1.detailList
        reviewsList.layoutManager = LinearLayoutManager(requireContext())
        reviewsList.adapter = reviewAdapter
        // With nested scrolling off, the list moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        reviewsList.isNestedScrollingEnabled = false
        reviewsList.addItemDecoration(TopSpacingDecoration(4, this))

        // Click Listeners
        binding1.descriptionMore.setOnClickListener(ActionClickListener2(this, 0))
        // Every control uses the same listener class, told apart only by the number passed with
        // this fragment.
        binding1.marketPrice.setOnClickListener(ActionClickListener2(this, 3))
        binding1.contactStats.setOnClickListener(ActionClickListener2(this, 4))
        binding1.reviewsRetry.setOnClickListener(ActionClickListener2(this, 5))
        binding1.reviewsShow.setOnClickListener(ActionClickListener2(this, 6))
        binding1.reviewsIcon.setOnClickListener(ActionClickListener2(this, 7))
        binding1.feedbackText.setOnClickListener(ActionClickListener2(this, 8))
        binding1.copyGroup.setOnClickListener(ActionClickListener2(this, 9))
        binding1.copyIcon.setOnClickListener(ActionClickListener2(this, 10))
        binding1.actionRow.setOnClickListener(ActionClickListener2(this, 1))
        binding1.retry.setOnClickListener(ActionClickListener2(this, 2))

        // The view model outlives the view, so a recreated view with a detail already loaded does
        // not fetch it again; only an empty state triggers reload.
        if (viewModel.uiStateFlow.value.detail == null) {

            viewModel.reload()
        }

        // UI State Collection
        viewLifecycleOwner.lifecycleScope.launch { LifecycleStateLambda(this@CarDetailFragment)(this) }

    }

    fun hideErrorView() {
        // Needs a live view; calling it after onDestroyView throws.
        binding!!.myCarDetailInfoError.visibility = View.GONE
    }

    /**
     * Fills one spec row with an icon, a value and a localized title. Example: value "2015" is
     * shown as is, while "" or "   " shows the dash "—". getString needs the fragment attached to
     * a context.
     */
    fun bindSpecRow(row: DetailRowBinding, iconRes: Int, value: String, titleRes: Int) {
        row.iconImage.setImageResource(iconRes)
        val text =
            if (value.isBlank()) "—" else value
        row.valueText.text = text
        row.titleText.text = getString(titleRes)
    }

    fun updatePageIndicator(position: Int) {
        // The counter depends only on the adapter's image count, not on the pager.
        val size = heroImageAdapter.imageUrls.size
        // Zero or one image hides the label. Example: with one image it is hidden and its old text
        // is left untouched.
        binding!!.pageLabel.visibility = if (size > 1) View.VISIBLE else View.GONE;
        if (size > 1) {
            // The position is zero-based, so position 0 of 3 images reads "1/3" and position 2
            // reads "3/3".
            val text = "${position + 1}/$size"
            binding!!.pageLabel.text = text;
        }
    }

    fun copyToClipboard(text: String) {
        // requireContext throws if the fragment is not attached.
        val systemService = requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
        (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("id", text))
        // From API 33 the system shows its own confirmation after a copy, so the toast appears
        // only on older versions.
        if (Build.VERSION.SDK_INT < 33) {
            Toast.makeText(requireContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each read goes through viewModelDelegate; the first read creates the view model, and later
     * reads return the same instance.
     */
    val viewModel: CarDetailViewModel
        get() = viewModelDelegate.value
}
