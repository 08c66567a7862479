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
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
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
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.BusinessProfilesAdapter
import com.tm.rentedex.carProduct.detail.CarProductAdapter
import com.tm.rentedex.carProduct.search.ScrollListenerUtil
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter
import com.tm.rentedex.common.listingReport.ListingReportType
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.PhoneNumbers

import com.tm.rentedex.databinding.FragmentCarProductPartDetailBinding

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProductPartDetailFragment : Fragment() {

    private lateinit var binding: FragmentCarProductPartDetailBinding
    private lateinit var headerBinding: DetailSellerHeaderBinding

    private var pendingContact: ContactType? = null
    private lateinit var reviewAdapter: MultiTypeAdapter
    private lateinit var similarAdapter: CarProductAdapter
    private lateinit var businessProfilesAdapter: BusinessProfilesAdapter
    private var pendingJob: Job? = null
    private lateinit var descriptionExpander: o_2
    private var isLoaded = false
    private var isFavoriteAllowed = false
    private var isFavorite = false
    private var lastToolbarState: Boolean? = null


    /**
     * A missing "id" argument becomes "", which onViewCreated treats as blank. The view model
     * factory receives the same value.
     */
    private val partId by lazy { requireArguments().getString("id").orEmpty() }

    private val partInfo by lazy { requireArguments().getString("title").orEmpty() }
    private val user by lazy { settings.getUser() }
    private val isTablet by lazy { requireArguments().getBoolean("isTablet") }

    private val viewModel: CarProductPartDetailViewModel by viewModels {
        CarProductPartDetailViewModel.Factory(partId)
    }
    private val settings: SettingsStore by lazy { SettingsStore(requireContext()) }

    private val reviews by lazy { mutableListOf<Any>() }
    private val similar by lazy { requireArguments().getBoolean("showSimilar", true) }
    private val imageAdapter = HeroImageAdapter(true) { position ->
        viewModel.onImageClicked(position)
    }

    private var toolbarTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so a configuration change or restore does not count the
        // same screen twice. A missing count reads as 0, so the first open stores 1.
        if (savedInstanceState == null) {
            // Counts opened detail screens for the in-app review prompt
            val sharedPreferences = requireContext().applicationContext
                .getSharedPreferences("app_review", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt("detailViews", sharedPreferences.getInt("detailViews", 0) + 1)
            editor.apply()
            m5.a = true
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
        // Returns before any adapter, listener or collector is set up. The host is finished only
        // when it is a CarProductPartDetails activity.
        if (partId.isBlank()) {
            (activity as? CarProductPartDetails)?.finish()
            return
        }

        headerBinding = binding.carProductPartDetailHeader
        descriptionExpander = o_2(binding.carProductPartDetailDescription, binding.carProductPartDetailReadMore)

        // On phones the root takes the left and right system-bar insets as padding and keeps its
        // top padding. The bottom inset becomes the height of the spacer. On tablets the spacer is
        // collapsed to 0.
        if (!isTablet) {
            o4.b(requireActivity().window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.carProductPartDetailRoot) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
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
            binding.carProductPartDetailToolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        // verticalOffset runs from 0 when fully expanded down to -totalScrollRange, which is why
        // abs is taken.
        binding.carProductPartDetailAppBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                // The title is shown once the app bar is fully collapsed
                updateToolbar(abs(verticalOffset) >= appBarLayout.totalScrollRange)
            }
        )

        reviewAdapter = MultiTypeAdapter { text -> sendMessage(text) }
        binding.carProductPartDetailReviews.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reviewAdapter
            // The list is moved by the surrounding scroll container rather than scrolling on its
            // own.
            isNestedScrollingEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The first item gets no gap. Every later item gets 8dp above it, so at
                    // density 2.75 that is 22px.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.top = (8 * resources.displayMetrics.density).toInt()
                    }
                }
            })
        }

        similarAdapter = CarProductAdapter(onClick = { item -> viewModel.openSimilar(item) })
        binding.carProductPartDetailSimilar.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = similarAdapter
            isNestedScrollingEnabled = false
        }

        businessProfilesAdapter = BusinessProfilesAdapter { profile -> viewModel.openBusinessProfile(profile) }
        binding.carProductPartDetailBusinessProfiles.apply {
            // Two rows that scroll horizontally.
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
            adapter = businessProfilesAdapter
            ScrollListenerUtil.attachScrollListener(this)
        }

        // The arrows move by one page; updateImageControls hides each arrow at its end.
        binding.carProductPartDetailPrevImage.setOnClickListener { binding.carProductPartDetailImages.currentItem -= 1 }
        binding.carProductPartDetailNextImage.setOnClickListener { binding.carProductPartDetailImages.currentItem += 1 }
        binding.carProductPartDetailFavorite.setOnClickListener { viewModel.toggleFavorite() }
        binding.errorLayout.retryButton.setOnClickListener { viewModel.retry() }
        binding.carProductPartDetailReport.setOnClickListener { viewModel.report() }
        binding.carProductPartDetailReadMore.setOnClickListener {
            // Expanding is one way; the description is not collapsed again.
            binding.carProductPartDetailDescription.maxLines = Int.MAX_VALUE
            binding.carProductPartDetailReadMore.isVisible = false
        }
        binding.carProductPartDetailCall.setOnClickListener { onContactTypeClicked(ContactType.CALL) }
        binding.carProductPartDetailMessage.setOnClickListener { onContactTypeClicked(ContactType.MESSAGE) }
        binding.carProductPartDetailContactBar.callButton.setOnClickListener { onContactTypeClicked(ContactType.CALL) }
        binding.carProductPartDetailContactBar.messageButton.setOnClickListener { onContactTypeClicked(ContactType.MESSAGE) }
        binding.carProductPartDetailContactBar.shareButton.setOnClickListener { viewModel.share() }
        binding.carProductPartDetailAllReviews.setOnClickListener { viewModel.loadMoreReviews() }
        binding.carProductPartDetailAllSimilar.setOnClickListener { viewModel.loadMoreSimilar() }
        binding.carProductPartDetailAllBusinesses.setOnClickListener { viewModel.loadMoreBusinessProfiles() }
        binding.carProductPartDetailWriteReview.setOnClickListener { scrollToTop() }
        headerBinding.sellerRow.setOnClickListener { viewModel.openSeller() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                val part = state.part ?: return@collect
                toolbarTitle = part.title
                bindPart(part)
                // Resume a contact request that waited for the phone numbers to load
                val pending = pendingContact
                // pendingContact is cleared before resuming, so later state emissions do not start
                // the same contact request again.
                if (pending != null && O3_2.b(part.phone)) {
                    pendingContact = null
                    chooseContactValue(pending, part)
                }
            }
        }
    }

    private fun updateToolbar(show: Boolean) {
        // Acts only when the collapsed state flips. lastToolbarState starts as null, so the first
        // callback always applies. toolbarTitle is read only at these flips.
        if (show != lastToolbarState) {
            lastToolbarState = show
            binding.carProductPartDetailToolbar.title = if (show) toolbarTitle else ""
            if (isTablet) {
                binding.carProductPartDetailToolbar.navigationIcon = null
            } else if (show) {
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

    private fun bindPart(part: CarProductPartDetail) {
        val des = part.description.trim()
        // The reported flag is read again on every bind, so reporting takes effect on the next
        // state emission.
        val reported = SettingsStore(requireContext()).containsProductId(ListingReportType.PART.key, part.id)
        binding.carProductPartDetailReport.isVisible = !reported
        // The section hides only when the description is empty and the listing was already
        // reported. Otherwise it stays visible so the report button can show.
        binding.carProductPartDetailDescriptionSection.isVisible = des.isNotEmpty() || !reported
        binding.carProductPartDetailDescription.isVisible = des.isNotEmpty()
        if (des.isEmpty()) {
            binding.carProductPartDetailReadMore.isVisible = false
        } else {
            descriptionExpander.c(des)
        }
    }

    private fun onContactTypeClicked(type: ContactType) {
        // Nothing happens until the part has loaded. If O3_2.b rejects the phone, the requested
        // type is kept and contacts are loaded; the uiState collector finishes the request.
        val part = viewModel.uiState.value.part ?: return
        if (!O3_2.b(part.phone)) {
            pendingContact = type
            viewModel.loadContacts()
            return
        }
        chooseContactValue(type, part)
    }

    private fun contactByType(
        type: ContactType,
        part: CarProductPartDetail,
        value: String
    ) {
        // Normalises the number before use: " +12 (34) 56-78 " becomes "12345678". A call then
        // always dials "tel:+12345678", with exactly one leading plus.
        val digits = value.trim()
            .removePrefix("+")
            .filter { it.isDigit() }
        if (digits.isBlank()) {
            Toast.makeText(requireContext(),
                R.string.feedback_missing_type,
                Toast.LENGTH_SHORT).show()
            return
        }

        try {
            when (type) {
                ContactType.CALL -> {
                    val uri = Uri.parse("tel:+$digits")
                    // The call is registered only when y_2.b returns true. It runs in the
                    // fragment's lifecycleScope, not the view's.
                    if (y_2.b(requireContext(), uri, R.string.feedback_missing_type)) {
                        lifecycleScope.launch { viewModel.registerCall(part, digits) }
                    }
                }
                ContactType.MESSAGE -> {
                    val name = OtherProductHelper.getLocationName(requireContext(), part.location)
                        ?: ""
                    val message = getString(R.string.sms_message_start) + " " + part.title + " " + name +
                        getString(R.string.sms_message_end)
                    if (y_2.c(requireContext(), digits, message)) {
                        lifecycleScope.launch { viewModel.registerMessage(part, digits) }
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
        // A null phone is treated as "", which leaves the list empty.
        val phone = part.phone?.trim() ?: ""
        // Extra numbers are offered only when the main number is valid
        val list = if (!O3_2.b(phone)) {
            emptyList()
        } else {
            buildList {
                add(phone)
                // The main number always comes first. Extra numbers are trimmed and filtered
                // through O3_2.b, and duplicates are kept.
                addAll(part.phones.map { it.trim() }.filter { O3_2.b(it) })
            }
        }
        if (list.isEmpty()) {
            Toast.makeText(requireContext(),
                R.string.feedback_missing_type,
                Toast.LENGTH_SHORT).show()
            return
        }

        // A single number skips the chooser dialog.
        if (list.size == 1) {
            contactByType(type, part, list.first())
            return
        }

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_a_number)
            .setItems(list.map { PhoneNumbers.format(it) ?: it }.toTypedArray()) { _, index ->
                contactByType(type, part, list[index])
            }
            .show()
    }

    private fun sendMessage(message: String) {
        // The user is read from settings on each send rather than from the lazy user value, so a
        // login made after opening is seen.
        if (settings.getUser() == null) {
            y4_2.a(requireContext(), R.string.feedback_no_message_login)
            return
        }
        viewModel.send(message)
    }

    private fun scrollToTop() {
        // Collapses the app bar, then scrolls after a post so the scroll runs after the collapse
        // starts laying out.
        binding.carProductPartDetailAppBar.setExpanded(false, true)
        binding.carProductPartDetailScroll.post { binding.carProductPartDetailScroll.smoothScrollTo(0, 0) }
    }

    private fun updateFavoriteVisibility() {
        // Shown only while favouriting is allowed and the part is not already a favourite.
        binding.carProductPartDetailFavorite.isVisible = isFavoriteAllowed && !isFavorite
    }

    fun updateImageControls(position: Int) {
        val total = imageAdapter.imageUrls.size
        // With one image or none, the arrows and counter are hidden. The counter is 1-based, so
        // position 0 of 5 passes 1 and 5.
        val hasMultiple = total > 1

        binding.carProductPartDetailPrevImage.isVisible = hasMultiple && position > 0
        binding.carProductPartDetailNextImage.isVisible = hasMultiple && position < total - 1
        binding.carProductPartDetailImageCounter.isVisible = hasMultiple
        if (hasMultiple)
            binding.carProductPartDetailImageCounter.text = getString(R.string.n_image_counter, position + 1, total)
    }
}
