package com.tm.rentedex.myProducts.cars.detail

import android.content.ClipData
import android.content.ClipboardManager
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

class CarDetailFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: HomeBinding? = null

    // ViewModel & Adapters
    val viewModelDelegate = ViewModelLazy(
        CarDetailViewModel::class,
        { ActivityViewModelStoreProvider(this)() as androidx.lifecycle.ViewModelStore },
        { DetailFactoryProvider(this, 0)() as androidx.lifecycle.ViewModelProvider.Factory },
        { ActivityExtrasProvider(this)() as androidx.lifecycle.viewmodel.CreationExtras }
    )

    val detailLazy = lazy(DetailFactoryProvider(this, 1))
    val presenterLazy = lazy(DetailFactoryProvider(this, 2))
    val heroImageAdapter = HeroImageAdapter2(false) { index -> openImages(index) }
    /**
     * Assigned in onViewCreated; reading it before the first view is created throws.
     */
    lateinit var reviewAdapter: MultiTypeAdapter
    /**
     * Null until onViewCreated builds it from the sheet handle and skip views.
     */
    var summaryViews: com.tm.rentedex.utils.DescriptionExpander? = null
    var needsRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val viewInflate = inflater.inflate(R.layout.home, group, false)
        // Returning Nothing lets each elvis branch type as the non-null view, and inflation fails
        // at the first missing ID.
        fun missingId(v: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(id)}")

        fun child(id: Int): View? = ViewBindings.findChildViewById<View>(viewInflate, id)

        // Every child is looked up in layout order; the first missing one fails with its resource name.
        binding = HomeBinding(
            viewInflate as FrameLayout,
            child(2131363164) as TextView? ?: missingId(viewInflate, 2131363164),
            child(2131363167) as TextView? ?: missingId(viewInflate, 2131363167),
            child(2131363168) as LinearLayout? ?: missingId(viewInflate, 2131363168),
            child(2131363169) as TextView? ?: missingId(viewInflate, 2131363169),
            child(2131363170) as TextView? ?: missingId(viewInflate, 2131363170),
            child(2131363171) as TextView? ?: missingId(viewInflate, 2131363171),
            child(2131363173) as TextView? ?: missingId(viewInflate, 2131363173),
            child(2131363174) as TextView? ?: missingId(viewInflate, 2131363174),
            child(2131363175) as LinearLayout? ?: missingId(viewInflate, 2131363175),
            (child(2131363176) as TextView? ?: missingId(viewInflate, 2131363176)).also {
                // These lookups only check that the view exists; the result is not stored, but
                // inflation still fails if the layout lacks it.
                child(2131363177) as LinearLayout? ?: missingId(viewInflate, 2131363177)
                child(2131363178) as ViewPager2Container? ?: missingId(viewInflate, 2131363178)
            },
            child(2131363179) as TextView? ?: missingId(viewInflate, 2131363179),
            child(2131363180) as ViewPager2? ?: missingId(viewInflate, 2131363180),
            child(2131363181) as ImageView? ?: missingId(viewInflate, 2131363181),
            child(2131363182) as LinearLayout? ?: missingId(viewInflate, 2131363182),
            child(2131363183) as TextView? ?: missingId(viewInflate, 2131363183),
            child(2131363184) as FrameLayout? ?: missingId(viewInflate, 2131363184),
            child(2131363185) as LinearLayout? ?: missingId(viewInflate, 2131363185),
            child(2131363186) as TextView? ?: missingId(viewInflate, 2131363186),
            child(2131363187) as FrameLayout? ?: missingId(viewInflate, 2131363187),
            child(2131363188) as ImageView? ?: missingId(viewInflate, 2131363188),
            child(2131363189) as ImageView? ?: missingId(viewInflate, 2131363189),
            child(2131363190) as TextView? ?: missingId(viewInflate, 2131363190),
            child(2131363191) as TextView? ?: missingId(viewInflate, 2131363191),
            child(2131363192) as ProgressBar? ?: missingId(viewInflate, 2131363192),
            child(2131363193) as TextView? ?: missingId(viewInflate, 2131363193),
            child(2131363194) as NestedScrollView? ?: missingId(viewInflate, 2131363194),
            child(2131363195) as LinearLayout? ?: missingId(viewInflate, 2131363195),
            (child(2131363196) as TextView? ?: missingId(viewInflate, 2131363196)).also {
                child(2131363197) as ImageView? ?: missingId(viewInflate, 2131363197)
            },
            child(2131363198) as TextView? ?: missingId(viewInflate, 2131363198),
            child(2131363199) as LinearLayout? ?: missingId(viewInflate, 2131363199),
            (child(2131363200) ?: missingId(viewInflate, 2131363200)).also {
                child(2131363201) as LinearLayout? ?: missingId(viewInflate, 2131363201)
            },
            child(2131363223) as LinearLayout? ?: missingId(viewInflate, 2131363223),
            child(2131363224) as TextView? ?: missingId(viewInflate, 2131363224),
            child(2131363225) as TextView? ?: missingId(viewInflate, 2131363225),
            child(2131363236) as LinearLayout? ?: missingId(viewInflate, 2131363236),
            (child(2131363237) as TextView? ?: missingId(viewInflate, 2131363237)).also {
                child(2131363238) as TextView? ?: missingId(viewInflate, 2131363238)
            },
            child(2131363239) as LinearLayout? ?: missingId(viewInflate, 2131363239),
            child(2131363240) as FrameLayout? ?: missingId(viewInflate, 2131363240),
            child(2131363241) as TextView? ?: missingId(viewInflate, 2131363241),
            child(2131363242) as ProgressBar? ?: missingId(viewInflate, 2131363242),
            child(2131363243) as ProgressBar? ?: missingId(viewInflate, 2131363243),
            child(2131363244) as RecyclerView? ?: missingId(viewInflate, 2131363244),
            child(2131363245) as TextView? ?: missingId(viewInflate, 2131363245),
            child(2131363246) as LinearLayout? ?: missingId(viewInflate, 2131363246),
            child(2131363247) as TextView? ?: missingId(viewInflate, 2131363247),
            child(2131363248) as LinearLayout? ?: missingId(viewInflate, 2131363248),
            child(2131363249) as TextView? ?: missingId(viewInflate, 2131363249),
            child(2131363251) as TextView? ?: missingId(viewInflate, 2131363251),
            child(2131363252) as LinearLayout? ?: missingId(viewInflate, 2131363252),
            DetailRowBinding.bind(child(2131363253) ?: missingId(viewInflate, 2131363253)).also {
                child(2131363254) as LinearLayout? ?: missingId(viewInflate, 2131363254)
            },
            child(2131363255) as TextView? ?: missingId(viewInflate, 2131363255),
            DetailRowBinding.bind(child(2131363256) ?: missingId(viewInflate, 2131363256)),
            DetailRowBinding.bind(child(2131363257) ?: missingId(viewInflate, 2131363257)),
            DetailRowBinding.bind(child(2131363258) ?: missingId(viewInflate, 2131363258)),
            DetailRowBinding.bind(child(2131363259) ?: missingId(viewInflate, 2131363259)),
            DetailRowBinding.bind(child(2131363260) ?: missingId(viewInflate, 2131363260)),
            DetailRowBinding.bind(child(2131363261) ?: missingId(viewInflate, 2131363261)),
            DetailRowBinding.bind(child(2131363262) ?: missingId(viewInflate, 2131363262)),
            child(2131363263) as LinearLayout? ?: missingId(viewInflate, 2131363263),
            child(2131363264) as ImageView? ?: missingId(viewInflate, 2131363264),
            (child(2131363265) as TextView? ?: missingId(viewInflate, 2131363265)).also {
                child(2131363266) as LinearLayout? ?: missingId(viewInflate, 2131363266)
            },
            child(2131363267) as ImageView? ?: missingId(viewInflate, 2131363267),
            child(2131363268) as LinearLayout? ?: missingId(viewInflate, 2131363268),
            child(2131363269) ?: missingId(viewInflate, 2131363269),
            child(2131363270) ?: missingId(viewInflate, 2131363270),
            child(2131363271) as TextView? ?: missingId(viewInflate, 2131363271),
            child(2131363287) as GridLayout? ?: missingId(viewInflate, 2131363287),
            child(2131363289) as TextView? ?: missingId(viewInflate, 2131363289),
            child(2131363290) as ImageView? ?: missingId(viewInflate, 2131363290),
            child(2131363302) as TextView? ?: missingId(viewInflate, 2131363302)
        )
        return binding!!.root
    }

    /**
     * The phone manager is released while the view still exists, before the binding is dropped and
     * the base class tears the view down.
     */
    override fun onDestroyView() {
        (presenterLazy.value as ProductPhoneManager).release()
        // The fragment can outlive its view; clearing the binding lets the views be collected, and
        // any later binding!! access throws.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // onCreateView always sets the binding before this runs, so the assertion holds during
        // view setup.
        val binding1 = binding!!
        summaryViews = com.tm.rentedex.utils.DescriptionExpander(binding1.sheetHandle, binding1.skipForNow)
        // Children are clipped to the card's background outline, so content respects its shape.
        binding1.bodyCard.clipToOutline = true

        binding1.heroPager.adapter = heroImageAdapter
        binding1.heroPager.registerOnPageChangeCallback(PageChangeRouter(17, this))

        reviewAdapter = MultiTypeAdapter(ActionHandler(9, this))
        val reviewsList = binding1.moreButton
        reviewsList.layoutManager = LinearLayoutManager(requireContext())
        reviewsList.adapter = reviewAdapter
        reviewsList.isNestedScrollingEnabled = false
        reviewsList.addItemDecoration(TopSpacingDecoration(4, this))

        // Click Listeners
        binding1.skipForNow.setOnClickListener(ActionClickListener2(this, 0))
        binding1.errorReasonContainer.setOnClickListener(ActionClickListener2(this, 3))
        binding1.circle.setOnClickListener(ActionClickListener2(this, 4))
        binding1.cityCardTitle.setOnClickListener(ActionClickListener2(this, 5))
        binding1.shareButton.setOnClickListener(ActionClickListener2(this, 6))
        binding1.heroImage.setOnClickListener(ActionClickListener2(this, 7))
        binding1.phoneButton.setOnClickListener(ActionClickListener2(this, 8))
        binding1.backButton.setOnClickListener(ActionClickListener2(this, 9))
        binding1.menuButton.setOnClickListener(ActionClickListener2(this, 10))
        binding1.reviewsButton.setOnClickListener(ActionClickListener2(this, 1))
        binding1.copyIdButton.setOnClickListener(ActionClickListener2(this, 2))

        // Reload only when no detail is held yet, so a recreated view reuses data already loaded
        // instead of fetching it again.
        if (viewModel.uiStateFlow.value.detail == null) {

            viewModel.reload()
        }

        // UI State Collection
        viewLifecycleOwner.lifecycleScope.launch { LifecycleStateLambda(this@CarDetailFragment)(this) }

    }

    /**
     * Needs a live view; calling it after onDestroyView throws.
     */
    fun hideErrorView() {
        binding!!.myCarDetailInfoError.visibility = View.GONE
    }

    fun bindSpecRow(row: DetailRowBinding, iconRes: Int, value: String, titleRes: Int) {
        row.iconImage.setImageResource(iconRes)
        val text =
            if (value.isBlank()) "—" else value
        row.valueText.text = text
        row.titleText.text = getString(titleRes)
    }

    fun updatePageIndicator(position: Int) {
        val size = heroImageAdapter.imageUrls.size
        // The indicator appears only with two or more images; with zero or one it is hidden and
        // its text is left unchanged.
        binding!!.infoButton.visibility = if (size > 1) View.VISIBLE else View.GONE;
        if (size > 1) {
            // The position is zero-based, so position 0 of 3 images reads "1/3".
            val text = "${position + 1}/$size"
            binding!!.infoButton.text = text;
        }
    }

    fun copyToClipboard(text: String) {
        val systemService = requireContext().getSystemService("clipboard")
        (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("id", text))
        // From API 33 the system shows its own confirmation when content is copied, so the toast
        // appears only on older versions to avoid a double notice.
        if (Build.VERSION.SDK_INT < 33) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(requireContext(), R.string.copied_to_clipboard, 0).show()
        }
    }

    val viewModel: CarDetailViewModel
        get() = viewModelDelegate.value
}
