/*
 * Builds a dashboard screen with a horizontal ad row (one top slideshow plus four feed sections),
 * a stories strip, a featured-products list and an optional business section, each filled by its
 * own coroutine started in onViewCreated on the view lifecycle scope. loadSliderAds fetches the
 * TOP ad, the side-banner ads and the SLIDER ads, inserts slides into sliderGroup, and on layouts
 * that have sliderHolder moves and rescales them through updateSliderWidths. loadFeaturedProducts
 * rotates the featured list by a counter kept in preferences, then refreshFeaturedIfNeeded may
 * start the business section on wide screens. All UI access goes through _binding, which exists
 * only while the view does, so every step after a suspension checks isUiReady first. uiHandler
 * drives an 8-second slideshow task between onStart and onStop, and onStop bumps refreshGeneration
 * so a bottom-banner load still in flight is dropped.
 */
package com.tm.rentedex.dashboard

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.databinding.FragmentDashboardHomeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.ad.loadAdsForPosition
import com.tm.rentedex.ad.loadFirstAdForPositions
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import com.tm.rentedex.dashboard.featuredProduct.EqualRowHeightGridLayoutManager
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductAdapter
import com.tm.rentedex.dashboard.featuredProduct.FeaturedJsonUtils
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductDialogFragment
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem
import com.tm.rentedex.dashboard.stories.StoryGroupRepository
import com.tm.rentedex.dashboard.stories.fetchStoryGroups
import com.tm.rentedex.settings.SettingsStore
import hints.FeaturedAnimator
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import com.tm.rentedex.databinding.AdSectionBinding

class DashboardFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * span, which is why code that resumes after a suspension calls isUiReady before touching it.
     */
    var _binding: FragmentDashboardHomeBinding? = null
    val binding: FragmentDashboardHomeBinding get() = _binding!!
    val adRepository by lazy { AdvStatisticHelper() }
    val featuredViewModel by lazy { FeaturedJsonUtils() }
    /**
     * The results are cast where they are used: storiesViewModel to StoryGroupRepository and
     * settingsHolder to SettingsStore, so any other result type fails with ClassCastException at
     * the first cast.
     */
    val dashboardViewModel by lazy { DashboardActionFunction(this, 5).invoke() }
    val storiesViewModel by lazy { DashboardActionFunction(this, 6).invoke() }
    val settingsHolder by lazy { DashboardActionFunction(this, 7).invoke() }
    val sectionAdapter = MultiTypeAdapter(DashboardItemClickHandler(this, 0))

    /**
     * Registered as a property initializer, so it runs while the fragment is constructed, which
     * the Activity Result API requires (registration must happen before the fragment is started).
     */
    val storyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DashboardCallbacks(this))
    @JvmField
    var adSlider: AdSlideshow? = null
    @JvmField
    val sliderList = ArrayList<AdSlideshow>()
    /**
     * Keys are the feed names (LEFT, RIGHT, NEWS, BUSINESS), so loadBusinessAds can send an ad to
     * a slideshow by its position string.
     */
    val slidersByFeed = LinkedHashMap<String, AdSlideshow>()
    var featuredAnimator: FeaturedAnimator? = null
    var featuredProducts: List<Any> = emptyList()
    /**
     * Next slot of sliderList that advanceRotation tries, kept in 0 until sliderList.size and
     * reset to 0 whenever the list is cleared.
     */
    var rotationIndex = 0
    var featuredCount = 0
    var featuredShown = false
    var businessLoading = false
    var businessLoaded = false
    /**
     * Incremented in onStop; loadBottomAd captures it before suspending and drops its result if
     * the value changed meanwhile.
     */
    var refreshGeneration = 0
    /**
     * The Glide target of the bottom banner load currently running, so clearGifTarget can cancel
     * it.
     */
    var pendingGifTarget: ImageLoadTarget? = null

    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Posted with an 8000 ms delay in onViewCreated and onStart and removed in onStop and
     * onDestroyView.
     */
    val nextUserTask = DashboardRefreshRunnable(this, 0)
    val refreshFeaturedTask = DashboardRefreshRunnable(this, 1)

    suspend fun loadSliderAds() {
        // fetchPosition suspends, so the view may be gone when it returns; each later suspension
        // point is followed by the same isUiReady check.
        val topAd = adRepository.fetchPosition("TOP")
        if (!isUiReady()) return
        if (topAd != null) {
            adSlider?.showAdAsync(topAd)
        }

        // sliderHolder is a nullable binding field, present only in layouts that declare it; its
        // presence decides whether slides stay in sliderGroup or move into the header row.
        val headerSlider = binding.sliderHolder != null
        // Without a header holder the side-banner ads load before the slider ads; with one they
        // load at the end, after the slides have been moved.
        if (!headerSlider) {
            loadBusinessAds()
            if (!isUiReady()) return
        }
        val sliderAds = loadAdsForPosition("SLIDER", adRepository)
        if (!isUiReady()) return
        val target = binding.sliderGroup

        // Removes ad slides from an earlier run so a repeated call doesn't stack duplicates; the
        // loop runs backwards so a removal doesn't shift the indices still to visit.
        for (idx in target.childCount - 1 downTo 0) {
            if (target.getChildAt(idx).tag == "slider_ad") {
                target.removeViewAt(idx)
            }
        }

        // Slides are inserted only when exactly four children remain after the old ads are
        // removed; any other count leaves the group without ad slides.
        if (sliderAds.isNotEmpty() && target.childCount == 4) {
            val inflater = LayoutInflater.from(requireContext())
            sliderAds.forEach { ad ->
                val url = ad.bannerUrl
                // An ad without a usable banner URL gets no slide at all.
                if (url.isNullOrBlank()) return@forEach

                val slide = inflater.inflate(R.layout.header_slide_ad, target, false)
                slide.tag = "slider_ad"

                val image = slide.findViewById<ImageView>(R.id.advertImage)
                val title = slide.findViewById<TextView>(R.id.advertTitle)
                // A null or blank title falls back to the sponsored string.
                title.text = ad.title?.takeIf { it.isNotBlank() } ?: getString(R.string.sponsored)

                Glide.with(image).load(url).listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide go on to set the placeholder or result on the
                    // view itself.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

                    // A shown slide counts as a view of its ad, while the view still exists.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val advId = ad.advId ?: return false
                        // Reads viewLifecycleOwnerLiveData instead of viewLifecycleOwner, which
                        // throws when there is no view; here a destroyed view yields null and no
                        // coroutine is launched.
                        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { reloadAdCoroutine(advId) }
                        return false
                    }
                }).into(image)
                image.setOnClickListener(DashboardAdClickListener(this, ad, 0))

                // The range is inclusive, so an index equal to childCount appends. With four
                // children, positionInList 2 inserts the slide as the third child, while 7 or -1
                // falls to the plain append below.
                if (ad.positionInList in 0..target.childCount) {
                    target.addView(slide, ad.positionInList)
                } else {
                    target.addView(slide)
                }
            }
        }

        // Without a header holder the method ends here, since the side-banner ads were already
        // loaded above.
        if (!headerSlider) return
        updateSliderWidths(target)

        if (!isUiReady()) return
        loadBusinessAds()
        refreshFeaturedIfNeeded()
    }

    // Moves up to three slides into the header row and scales everything to fit the screen width.
    fun updateSliderWidths(target: LinearLayout) {
        val group = binding.sliderHolder ?: return
        // Runs once per view: after the first call the holder has children and later calls leave
        // the layout untouched.
        if (group.childCount > 0) return

        val scrollView = binding.sliderScroll
        val gapPx = resources.getDimensionPixelSize(R.dimen.dashboard_gap)
        // At most three slides go into the header row; any further children stay in target.
        val hasSlides = target.childCount.coerceAtMost(3)
        val edgePadding = resources.getDimensionPixelSize(R.dimen.slider_padding)
        // The featured card's base width of 336 dp converted to pixels for the current density.
        val featuredWidthPx = (336 * resources.displayMetrics.density).toInt()
        val featuredImageHeightPx = resources.getDimensionPixelSize(R.dimen.dashboard_featured_image_height)
        val minSlideWidthPx = resources.getDimensionPixelSize(R.dimen.dashboard_slide_min_width)
        val mediaHeightPx = resources.getDimensionPixelSize(R.dimen.dashboard_media_height)
        // Available width is the screen width minus the padding on both edges and one gap per
        // moved slide.
        val maxWidthPx = resources.displayMetrics.widthPixels - (edgePadding * 2) - (gapPx * hasSlides)
        val baseWidthPx = (minSlideWidthPx * hasSlides) + featuredWidthPx
        // Both widths are scaled by the same factor. Say the screen is 1200 px, padding 16, gap 8,
        // three slides of 200 px and a 672 px featured card: max = 1200 - 32 - 24 = 1144, base =
        // 600 + 672 = 1272, scale about 0.9. A factor above 1 enlarges, and a non-positive width
        // keeps 1.
        val scale = if (baseWidthPx > 0 && maxWidthPx > 0) {
            maxWidthPx.toFloat() / baseWidthPx
        } else {
            1f
        }
        val scaledFeaturedWidthPx = (featuredWidthPx * scale).toInt()
        val scaledFeaturedImageHeightPx = (featuredImageHeightPx * scale).toInt()
        val scaledMinSlideWidthPx = (minSlideWidthPx * scale).toInt()
        val scaledHeightPx = (mediaHeightPx * scale).toInt()

        val featuredCard = binding.featuredFirst.card
        // Setting layoutParams again, not just mutating them, makes the view request a new layout.
        featuredCard.layoutParams = featuredCard.layoutParams.apply { width = scaledFeaturedWidthPx }
        val featuredImage = binding.featuredFirst.adSlideshow
        featuredImage.layoutParams = featuredImage.layoutParams.apply { height = scaledFeaturedImageHeightPx }

        // Always takes child 0 because each removal shifts the rest down; the first hasSlides
        // children move, whether they are ad slides or the layout's own views.
        repeat(hasSlides) {
            val slide = target.getChildAt(0)
            target.removeViewAt(0)
            slide.layoutParams = LinearLayout.LayoutParams(
                scaledMinSlideWidthPx,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Every moved slide except the first in the holder gets the gap as its start
                // margin.
                if (group.childCount > 0) {
                    marginStart = gapPx
                }
            }
            // The height goes to advertLayout when the slide has one, otherwise to advertImage; a
            // slide with neither keeps its media height.
            val media = slide.findViewById<View>(R.id.advertLayout)
                ?: slide.findViewById<View>(R.id.advertImage)
            if (media != null) {
                media.layoutParams = media.layoutParams.apply { height = scaledHeightPx }
            }
            group.addView(slide)
        }

        // Slides left in target get the same scaled width and media height; the first loses its
        // start margin so the row starts flush, and children without LinearLayout params are
        // skipped.
        for (idx in 0 until target.childCount) {
            val slide = target.getChildAt(idx)
            val lp = slide.layoutParams as? LinearLayout.LayoutParams ?: continue
            lp.width = scaledMinSlideWidthPx
            if (idx == 0) {
                lp.marginStart = 0
            }
            slide.layoutParams = lp
            val media = slide.findViewById<View>(R.id.advertLayout)
                ?: slide.findViewById<View>(R.id.advertImage)
                ?: continue
            media.layoutParams = media.layoutParams.apply { height = scaledHeightPx }
        }

        // The scroll row is hidden once every slide has moved into the header.
        scrollView.visibility = if (target.childCount > 0) View.VISIBLE else View.GONE
    }

    suspend fun loadBottomAd() {
        // Captured before the fetch suspends, so a fetch that outlives an onStop is ignored at the
        // check below.
        val generation = refreshGeneration
        val ad = adRepository.fetchPosition("BOTTOM") ?: return
        if (!isUiReady() || generation != refreshGeneration) return
        val url = ad.bannerUrl?.takeIf { it.isNotBlank() } ?: return

        // Clears any earlier banner request first so a slower earlier load can't replace the new
        // image; clearing doesn't suspend, but the check is repeated before the binding is read.
        clearGifTarget()
        if (!isUiReady() || generation != refreshGeneration) return
        val image = binding.bottomBanner.image
        val target = ImageLoadTarget(generation, this, image, ad)
        // Stored so onStop and a later call can cancel this request through clearGifTarget.
        pendingGifTarget = target
        Glide.with(image.context).load(url).into(target)
    }

    suspend fun loadStories() {
        val stories = try {
            (storiesViewModel as StoryGroupRepository).fetchStoryGroups()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            // On failure the strip is emptied and hidden, but only if the view still exists.
            if (isUiReady()) {
                sectionAdapter.setItems(emptyList<Any>())
                binding.storiesList.visibility = View.GONE
            }
            return
        }
        if (!isUiReady()) return
        // The stories are shown at once without flags, then replaced by the flagged list; if
        // flagging fails, the unflagged list stays on screen.
        sectionAdapter.setItems(stories)
        binding.storiesList.visibility = if (stories.isEmpty()) View.GONE else View.VISIBLE
        val flagged = try {
            (storiesViewModel as StoryGroupRepository).applyNewStoryFlags(stories)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            return
        }
        if (!isUiReady()) return
        sectionAdapter.setItems(flagged)
    }

    suspend fun loadFeaturedProducts() {
        val groups = featuredViewModel.fetch(requireContext())
        if (!isUiReady()) return

        val prefs = (settingsHolder as SettingsStore).prefs
        // The showing counter is persisted, so the rotation carries over between visits and app
        // restarts.
        val showing = prefs.getLong("featuredRotationShowing", 0L)
        val colCount = columnCount().coerceAtLeast(1)
        // Each showing shifts the list start so the featured items rotate between visits.
        val offset = if (groups.size > 1) {
            // One step moves the start by one row (cycle = columns, capped at the list size), and
            // when the size is a multiple of the cycle each full pass adds one more item. With 10
            // items, 4 columns and showing 3: start 12, 10 % 4 != 0, offset 12 % 10 = 2. With 8
            // items and showing 2: start 8, 8 % 4 == 0, so 8 + 8 / 8 = 9, offset 9 % 8 = 1 instead
            // of 0 again.
            val cycle = colCount.coerceIn(1, groups.size).toLong()
            val startPage = (if (showing < 0L) 0L else showing) * cycle
            val total = groups.size.toLong()
            ((startPage + (if (total % cycle == 0L) startPage / total else 0L)) % total).toInt()
        } else {
            0
        }
        val loaded = if (groups.isEmpty()) {
            groups
        } else {
            // mod keeps the start non-negative; drop plus take rotates the list, so start 2 of [a,
            // b, c, d] gives [c, d, a, b].
            val start = offset.mod(groups.size)
            groups.drop(start) + groups.take(start)
        }

        if (loaded.isNotEmpty()) {
            // The counter advances only when something was shown, so an empty result doesn't skip
            // a rotation step.
            prefs.edit().putLong("featuredRotationShowing", showing + 1).apply()
        }
        featuredProducts = loaded
        featuredCount = loaded.size
        // Lets refreshFeaturedIfNeeded proceed; onDestroyView resets it.
        featuredShown = true
        binding.featuredList.visibility = if (loaded.isEmpty()) View.GONE else View.VISIBLE
        if (loaded.isNotEmpty()) {
            val openProduct = ::openFeaturedProduct
            binding.featuredList.adapter = FeaturedProductAdapter(loaded, openProduct, true)
            binding.featuredList.layoutManager = EqualRowHeightGridLayoutManager(columnCount())
            binding.featuredGridButton.setOnClickListener(DashboardClickListener(this, 3))
            binding.featuredListButton.setOnClickListener(DashboardClickListener(this, 4))
            // setGridMode replaces the layout manager set just above and syncs the adapter and
            // both buttons to grid mode.
            setGridMode(true)
        }
        refreshFeaturedIfNeeded()
    }

    fun refreshFeaturedIfNeeded() {
        // Does nothing until the featured list has loaded at least once for this view.
        if (!featuredShown || !isUiReady()) return
        val prefs = (settingsHolder as SettingsStore).prefs

        // The business section loads only when enabled in settings, not yet loaded or loading, and
        // on a screen at least 600 dp at its smallest width.
        if (prefs.getBoolean("businessEnabled", false) && !businessLoaded && !businessLoading && resources.configuration.smallestScreenWidthDp >= 600) {
            val scroll = binding.businessScroll
            // The flags are checked again inside the post because another path may have started
            // the load in between; loadBusinessSection guards against a duplicate start as well.
            scroll.post {
                // The load starts just before the scroll view's next draw, once.
                if (isUiReady() && !businessLoaded && !businessLoading) {
                    OneShotPreDrawListener.add(scroll) { if (isUiReady()) loadBusinessSection() }
                }
            }
        }
    }

    fun columnCount(): Int {
        val config = resources.configuration
        // A 411 dp phone gets 2 columns; a tablet with 800 dp smallest width and 1280 dp width
        // gets 5; a 700 by 700 dp screen gets 4.
        return when {
            config.smallestScreenWidthDp < 600 -> 2
            config.screenWidthDp >= 900 -> 5
            else -> 4
        }
    }

    fun onAdClicked(ad: BannerSlide) {
        // An ad without an id is neither recorded nor opened.
        val adId = ad.advId ?: return
        viewLifecycleOwner.lifecycleScope.launch { loadAdCoroutine(adId) }
        AdImageLoader.openSlide(requireContext(), ad)
    }

    /** Shows the tapped featured product in the featured dialog, beside the rest of the list. */
    fun openFeaturedProduct(item: FeaturedProductItem) {
        // Showing the dialog after the state is saved would throw IllegalStateException, so the
        // tap is ignored then.
        if (!isAdded || childFragmentManager.isStateSaved) return
        FeaturedProductDialogFragment().apply {
            arguments = bundleOf("product_id" to item.productId, "type" to item.type, "show_similars" to true)
            // Only FeaturedProductItem entries are handed to the dialog; other entries of
            // featuredProducts are left out.
            pendingItems = featuredProducts.filterIsInstance<FeaturedProductItem>()
        }.show(childFragmentManager, "featured_product")
    }

    /** Loads the side-banner ads from the slide rotation of the Java tick. */
    fun launchLoadAds() {
        // viewLifecycleOwner throws when there is no view, so this is only callable while the view
        // exists; the coroutine is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { loadAdsCoroutine() }
    }

    /** Loads the bottom banner again from the refresh tick. */
    fun launchRefreshAds() {
        viewLifecycleOwner.lifecycleScope.launch { refreshAdsCoroutine() }
    }

    /**
     * Both conditions are needed: a fragment can still be added after onDestroyView has nulled the
     * binding.
     */
    fun isUiReady(): Boolean = isAdded && _binding != null

    fun loadBusinessSection() {
        if (!businessLoaded && !businessLoading) {
            // Set before launching so a second call while the load runs starts nothing.
            businessLoading = true
            viewLifecycleOwner.lifecycleScope.launch { loadRecyclerAdsCoroutine() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        _binding = FragmentDashboardHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The hint rotation is stopped and its pending rotate task and view animations cancelled,
        // so nothing touches the views after they are gone.
        featuredAnimator?.run {
            isRunning = false
            handler.removeCallbacks(rotateRunnable)
            firstView.animate().cancel()
            secondView.animate().cancel()
        }
        featuredAnimator = null
        featuredShown = false
        binding.businessScroll.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        // sectionAdapter is a fragment field that outlives the view, so the list is detached from
        // it here.
        binding.storiesList.adapter = null
        uiHandler.removeCallbacks(nextUserTask)
        adSlider = null
        sliderList.clear()
        slidersByFeed.clear()
        rotationIndex = 0
        // The binding is nulled only after all cleanup above has used it.
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        (activity as? MainActivity)?.setImmersive(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setImmersive(true)
        updateEventsBadge()
    }

    override fun onStart() {
        super.onStart()
        // The slideshow timer restarts only when some slideshow exists; removing first keeps at
        // most one pending post.
        if (adSlider != null || sliderList.isNotEmpty()) {
            uiHandler.removeCallbacks(nextUserTask)
            if (adSlider != null || sliderList.isNotEmpty()) {
                uiHandler.postDelayed(nextUserTask, 8000)
            }
        }

        uiHandler.removeCallbacks(refreshFeaturedTask)
        // Any pending post is dropped and the task runs once right away.
        refreshFeaturedTask.run()

        // The hint animator created in onViewCreated starts here and is stopped again in onStop.
        featuredAnimator?.apply {
            isRunning = true
            scheduleNext()
        }
    }

    override fun onStop() {
        featuredAnimator?.let { animator ->
            animator.isRunning = false
            animator.handler.removeCallbacks(animator.rotateRunnable)
        }
        uiHandler.removeCallbacks(nextUserTask)
        // Invalidates any bottom-banner load still in flight, whose result loadBottomAd then
        // discards.
        refreshGeneration++
        uiHandler.removeCallbacks(refreshFeaturedTask)
        clearGifTarget()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The padding is read before the listener is attached, so it is the layout's own value
        // rather than one already adjusted for insets.
        val paddingTop = binding.header.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(binding.header, SystemBarInsetsPadder(paddingTop, 3))
        // Asks for insets to be dispatched now so the header padding is applied without waiting
        // for the next inset change.
        ViewCompat.requestApplyInsets(binding.header)
        val paddingBottom = binding.businessScroll.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.businessScroll, SystemBarInsetsPadder(paddingBottom, 4))
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomContainer, InsetsPaddingListener(21))
        ViewCompat.requestApplyInsets(binding.businessScroll)

        binding.backButton.setOnClickListener(DashboardClickListener(this, 0))
        binding.eventsButton.setOnClickListener(DashboardClickListener(this, 1))
        binding.eventsLayout.setOnClickListener(DashboardClickListener(this, 2))
        updateEventsBadge()

        binding.storiesList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.storiesList.adapter = sectionAdapter
        // With no item animator, replacing the stories twice in loadStories doesn't animate every
        // item.
        binding.storiesList.itemAnimator = null
        binding.storiesList.visibility = View.GONE
        // The fragment can outlive its view, so slideshows from an earlier view are dropped before
        // new ones are built.
        sliderList.clear()
        slidersByFeed.clear()
        rotationIndex = 0

        binding.featuredFirst.apply {
            adView.setText(R.string.adv_head_title)
            val sliderImage = adSlideshow
            setupImageSwitcher(sliderImage)
            // Starts with placeholder slides from DASHBOARD_PLACEHOLDER_IDS until real ads arrive.
            val slider = AdSlideshow(
                this@DashboardFragment,
                sliderImage,
                adView,
                R.string.adv_head_title,
                ArrayList(DASHBOARD_PLACEHOLDER_IDS.map(::BannerSlide)),
                null,
                { loadTopAdsCoroutine() },
                { slide -> slide.advId?.let { loadAdCoroutine(it) } },
                DashboardActionFunction(this@DashboardFragment, 4),
            )
            slider.restart()
            val advertClick = DashboardCardClickListener(slider, 0)
            card.setOnClickListener(advertClick)
            adView.setOnClickListener(advertClick)
            // The slideshow height is set from the media height dimension; loadSliderAds may
            // rescale it later through updateSliderWidths.
            adSlideshow.layoutParams = adSlideshow.layoutParams.apply {
                height = adSlideshow.resources.getDimensionPixelSize(R.dimen.dashboard_media_height)
            }
            adSlideshow.requestLayout()
            adSlider = slider
        }

        // Each call adds one slideshow to sliderList and slidersByFeed, so this order is the order
        // advanceRotation visits.
        setupSection(binding.featuredSecond, R.string.adv_left_title, DASHBOARD_LEFT_FEED, DASHBOARD_LEFT_IDS, DashboardActionFunction(this, 0))
        setupSection(binding.featuredThird, R.string.adv_right_title, DASHBOARD_RIGHT_FEED, DASHBOARD_RIGHT_IDS, DashboardActionFunction(this, 1))
        setupSection(binding.newsSection, R.string.adv_news_title, DASHBOARD_NEWS_FEED, DASHBOARD_NEWS_IDS, DashboardActionFunction(this, 2))
        setupSection(binding.businessSection, R.string.adv_bottom_title, DASHBOARD_BUSINESS_FEED, DASHBOARD_BUSINESS_IDS, DashboardActionFunction(this, 3))

        binding.bottomBanner.root.visibility = View.GONE
        uiHandler.removeCallbacks(nextUserTask)
        // Scheduled only after the section slideshows exist, so the check sees the full list.
        if (adSlider != null || sliderList.isNotEmpty()) {
            uiHandler.postDelayed(nextUserTask, 8000)
        }

        binding.businessTitle.visibility = View.GONE
        binding.businessList.visibility = View.GONE
        // The scroll listener is attached only when the business section is enabled; onDestroyView
        // detaches it.
        if ((settingsHolder as SettingsStore).prefs.getBoolean("businessEnabled", false)) {
            binding.businessScroll.setOnScrollChangeListener(DashboardCallbacks(this))
        }

        // Created here but not running until onStart sets isRunning and schedules the first step.
        featuredAnimator = FeaturedAnimator(
            binding.hintFirst,
            binding.hintSecond,
            com.tm.rentedex.utils.BrandLogoAndHintHelper.searchHints(requireContext())
        )

        // Three separate coroutines, so a slow or failing load doesn't hold back the others; all
        // are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadSliderAds()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            loadStories()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            loadFeaturedProducts()
        }
    }

    // Advances the next idle slideshow other than the one that just rotated.
    fun advanceRotation(active: AdSlideshow?) {
        // With an empty list repeat runs zero times, so the modulo below never divides by zero.
        val total = sliderList.size
        // Tries each slideshow at most once, starting at rotationIndex. With four slideshows,
        // rotationIndex 1 and slot 1 active: slot 1 is skipped, slot 2 is idle with three ads and
        // moves to its next slide, and rotationIndex ends at 3.
        repeat(total) {
            val slider = sliderList[rotationIndex]
            rotationIndex = (rotationIndex + 1) % total
            if (slider === active || slider.loading || slider.paused) {
                return@repeat
            }
            // An idle slideshow with one ad or none still ends the turn without advancing, and if
            // every slideshow is skipped none advances.
            if (!slider.loading && !slider.paused && slider.ads.size > 1) {
                val next = slider.index + 1
                slider.showAt(next)
            }
            return
        }
    }

    fun setupSection(
        config: AdSectionBinding,
        adText: Int,
        feedName: String,
        adList: IntArray,
        fallbackLoader: () -> Any?
    ) {
        val adView = config.adView
        adView.setText(adText)
        val sliderImage = config.adSlideshow
        setupImageSwitcher(sliderImage)
        // Each drawable id becomes a placeholder slide shown until ads for this feed arrive.
        val slides = ArrayList(adList.map(::BannerSlide))
        val card = config.card
        // Brings the card into view once its ad shows: straight to its left edge, or to its place
        // inside the content row.
        val bringCardIntoView = {
            val b = _binding
            if (b != null) {
                val scrollView = b.scrollView
                val content = b.content
                if (content == null) {
                    // Without a content row the card sits directly in the scroll view, so its left
                    // edge is already the scroll target.
                    ObjectAnimator.ofInt(scrollView, "scrollX", card.left).setDuration(1500L).start()
                } else if (card.parent != content) {
                    scrollView.post {
                        // view is the fragment's view, null once destroyed, so a late post does
                        // nothing.
                        if (view != null) {
                            var x = card.left
                            var parent = card.parent as? View
                            // Adds each ancestor's left until reaching the child of the scroll
                            // view. A card at 40 px inside a column at 300 px inside content
                            // scrolls to 340.
                            while (parent != null && parent.parent !== scrollView && parent !== scrollView) {
                                x += parent.left
                                parent = parent.parent as? View
                            }
                            ObjectAnimator.ofInt(scrollView, "scrollX", x).setDuration(1500L).start()
                        }
                    }
                }
            }
        }
        val slider = AdSlideshow(
            this,
            sliderImage,
            adView,
            adText,
            slides,
            bringCardIntoView,
            null,
            { slide -> slide.advId?.let { loadAdCoroutine(it) } },
            fallbackLoader,
        )
        slider.restart()
        sliderList.add(slider)
        // An entry for a feed name set up twice replaces the earlier slideshow, while sliderList
        // keeps both.
        slidersByFeed[feedName] = slider
        val advertClick = DashboardCardClickListener(slider, 0)
        card.setOnClickListener(advertClick)
        adView.setOnClickListener(advertClick)
    }

    fun updateEventsBadge() {
        val badge = _binding?.eventsBadge ?: return
        // Mode 0 is private mode; eventsCount is read from the feeds preferences file.
        val prefs = badge.context.applicationContext.applicationContext
            .getSharedPreferences("feeds", 0)
        @Suppress("unused")
        val formatter =
            SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)
        SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.ENGLISH
        ).also { f ->
            f.timeZone = TimeZone.getTimeZone("UTC")
        }
        val count = prefs.getInt("eventsCount", 0)
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
        if (count > 0) {
            // Counts above 99 show as 99+, so 150 becomes 99+ and 7 stays 7.
            badge.text = if (count > 99) "99+" else count.toString()
        }
    }

    fun clearGifTarget() {
        val target = pendingGifTarget ?: return
        // The field is cleared even when the view is gone; in that case the target is dropped
        // without a Glide clear.
        pendingGifTarget = null
        val view = _binding ?: return
        val bottomImage = view.bottomBanner.image
        Glide.with(bottomImage).clear(target)
    }

    fun setGridMode(enabled: Boolean) {
        binding.featuredList.layoutManager = if (enabled) {
            EqualRowHeightGridLayoutManager(columnCount())
        } else {
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        val adapter = binding.featuredList.adapter as? FeaturedProductAdapter
        // compact is kept as the opposite of grid mode and the list is rebound only when it
        // actually changes.
        if (adapter != null && adapter.compact == enabled) {
            adapter.compact = !enabled
            adapter.notifyDataSetChanged()
        }
        // The active button gets the oval background and the accent tint; the other gets no
        // background and gray.
        binding.featuredGridButton.background =
            if (enabled) requireContext().getDrawable(R.drawable.selector_oval_gray_background_border) else null
        binding.featuredListButton.background =
            if (!enabled) requireContext().getDrawable(R.drawable.selector_oval_gray_background_border) else null
        binding.featuredGridButton.imageTintList = ContextCompat.getColorStateList(
            requireContext(),
            if (enabled) R.color.accent_400 else R.color.gray
        )
        binding.featuredListButton.imageTintList = ContextCompat.getColorStateList(
            requireContext(),
            if (!enabled) R.color.accent_400 else R.color.gray
        )
    }

    fun setupImageSwitcher(switcher: ImageSwitcher) {
        // The factory must be set before the switcher can show images; it supplies the two views
        // it swaps between.
        switcher.setFactory(DashboardImageViewFactory(this))
        switcher.inAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
        switcher.outAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
    }

    suspend fun loadBusinessAds() {
        // Only the first ad found for the side-banner positions is used.
        val ad = loadFirstAdForPositions(AdvStatisticHelper.sideBannerPositions, adRepository) ?: return
        if (!isUiReady()) return
        val feed = ad.position ?: return
        // The ad's position string selects the slideshow; a position with no matching feed is
        // ignored, so LEFT goes to the featuredSecond slideshow.
        slidersByFeed[feed]?.showAdAsync(ad)
    }

    companion object {
        /**
         * Placeholder drawables for the top slideshow; the other arrays below do the same for each
         * feed section.
         */
        val DASHBOARD_PLACEHOLDER_IDS = intArrayOf(
            R.drawable.demo_ad_0,
            R.drawable.demo_ad_1,
            R.drawable.demo_ad_2,
            R.drawable.demo_ad_3,
            R.drawable.demo_ad_4,
            R.drawable.demo_ad_5
        )

        val DASHBOARD_LEFT_IDS = intArrayOf(
            R.drawable.left_ad_0,
            R.drawable.left_ad_1,
            R.drawable.left_ad_2,
            R.drawable.left_ad_3
        )

        val DASHBOARD_RIGHT_IDS = intArrayOf(
            R.drawable.right_ad_0,
            R.drawable.right_ad_1,
            R.drawable.right_ad_2,
            R.drawable.right_ad_3,
            R.drawable.right_ad_4,
            R.drawable.right_ad_5
        )

        val DASHBOARD_NEWS_IDS = intArrayOf(
            R.drawable.center_ad_0,
            R.drawable.media_placeholder
        )

        val DASHBOARD_BUSINESS_IDS = intArrayOf(
            R.drawable.bottom_ad_0,
            R.drawable.bottom_ad_1,
            R.drawable.side_jetour
        )

        /**
         * These names key slidersByFeed and are matched against an ad's position in
         * loadBusinessAds.
         */
        const val DASHBOARD_LEFT_FEED = "LEFT"
        const val DASHBOARD_RIGHT_FEED = "RIGHT"
        const val DASHBOARD_NEWS_FEED = "NEWS"
        const val DASHBOARD_BUSINESS_FEED = "BUSINESS"

        // Replaces a running GIF with a still bitmap of its current frame.
        @JvmStatic
        fun freezeGif(view: ImageView) {
            val drawable = view.drawable
            // Views that don't show a GIF are left unchanged.
            val gif = drawable as? GifDrawable ?: return
            val bitmap = runCatching {
                // Bitmap.createBitmap throws on a zero size, so sizes are clamped to at least 1
                // pixel.
                val width = gif.intrinsicWidth.coerceAtLeast(1)
                val height = gif.intrinsicHeight.coerceAtLeast(1)
                val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(frame)
                gif.setBounds(0, 0, width, height)
                gif.draw(canvas)
                frame
            }.getOrNull()
            runCatching { gif.stop() }
            // The frame is wrapped with the view's resources so it is scaled for the screen
            // density.
            view.setImageDrawable(if (bitmap != null) BitmapDrawable(view.resources, bitmap) else null)
        }

        @JvmStatic
        fun freezeGifs(view: View) {
            // Walks the view tree depth first, freezing every ImageView found, the root included.
            if (view is ImageView) {
                freezeGif(view)
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    freezeGifs(view.getChildAt(i))
                }
            }
        }
    }
}
