/*
 * Loads a business profile by an id taken from the intent extra or a deep-link path, then shows it
 * in a three-page pager with tabs for listings, home and gallery. onCreate sets up edge-to-edge
 * insets, normalizes the listing type and wires tab clicks to the pager; the pager's page callback
 * restyles the tabs. showLoading, showError and setupTabs switch between the progress view, the
 * header's error views and the tabs with the pager. Follow changes go back to the caller as an
 * activity result, compared against the follow state remembered at open, which survives recreation
 * through saved instance state.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.notification.TaskRootGuard
import androidx.core.view.WindowCompat
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ActivityBusinessAccountDetailBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.ErrorViewUtils
import app.ui.ListLoadError

class BusinessProfileDetailActivity : BaseLocalizedActivity() {
  val viewModel: BusinessProfileDetailViewModel by viewModels()

  lateinit var binding: ActivityBusinessAccountDetailBinding
  /**
   * Returns null until onCreate inflates the layout, so callers can check for a view without
   * hitting the lateinit exception.
   */
  val _binding get() = if (::binding.isInitialized) binding else null

  /**
   * The single in-flight load; loadProfile cancels it before starting another.
   */
  private var loadJob: Job? = null

  /**
   * Last successfully loaded profile; updateFollowState keeps its follow fields current.
   */
  var profile: BusinessAccountMain? = null

  /**
   * Follow state before the first change made on this screen; null until the first
   * updateFollowState call or a restore from saved state.
   */
  var followingAtOpen: Boolean? = null

  var type = "PART"

  /**
   * Tab clicks only set currentItem, so this callback is what restyles the tabs for both clicks
   * and swipes.
   */
  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      selectTab(position)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // containsKey is checked because getBoolean returns false for a missing key, which would
    // invent a known starting state.
    if (savedInstanceState?.containsKey("following_at_open") == true) {
      followingAtOpen = savedInstanceState.getBoolean("following_at_open")

    }


    if (resources.configuration.smallestScreenWidthDp < 600) {
      requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    // When this returns true, setup stops before inflation and binding stays uninitialized, which
    // is why later lifecycle methods check ::binding.isInitialized.
    if (TaskRootGuard.relaunchAboveMain(this)) return

    WindowCompat.setDecorFitsSystemWindows(window, false)
    binding = ActivityBusinessAccountDetailBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // With edge-to-edge drawing, the root is padded for the status and navigation bars.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.setPadding(0, bars.top, 0, bars.bottom)
      insets
    }
    // The content container is padded by the keyboard's bottom inset so its lower content stays
    // above the keyboard.
    ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { v, insets ->
      val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
      v.setPadding(0, 0, 0, ime.bottom)
      insets
    }

    applySystemBarColors()

    // Example: " car " becomes "CAR", while a missing extra or "truck" becomes "PART".
    type = intent.getStringExtra("extra_type").orEmpty().trim().uppercase().let {
      when {
        it == "CAR" -> "CAR"
        it == "OTHER" -> "OTHER"
        else -> "PART"
      }
    }

    binding.backButton.setOnClickListener { finish() }


    // Retry reads the profile id from the intent again and restarts the load.
    binding.header.retryButton.setOnClickListener { loadProfile() }

    // Tabs map to pager pages: 0 listings, 1 home, 2 gallery.
    binding.tabListings.setOnClickListener {
      binding.businessAccountDetailPager.currentItem = 0
    }
    binding.tabHome.setOnClickListener {

      binding.businessAccountDetailPager.currentItem = 1
    }
    binding.tabGallery.setOnClickListener {
      binding.businessAccountDetailPager.currentItem = 2
    }

    binding.businessAccountDetailPager.isUserInputEnabled = true

    binding.businessAccountDetailPager.registerOnPageChangeCallback(pageChangeCallback)

    showLoading()
    loadProfile()
  }

  /**
   * Example: opened while not following, the first state with following = true stores
   * followingAtOpen = false and reports changed = true. A later unfollow compares false with false
   * and reports no net change. A null followerCount keeps the old count.
   */
  fun updateFollowState(state: BusinessFollowState) {
    profile = profile?.copy(
      following = state.following,
      followerCount = state.followerCount ?: profile?.followerCount,
    )
    val originalFollowing = followingAtOpen ?: !state.following
    followingAtOpen = originalFollowing
    setResult(
      RESULT_OK,
      Intent().putExtra("extra_follow_changed", state.following != originalFollowing),
    )
  }

  fun applySystemBarColors() {
    // In day mode the bars get the light appearance (dark icons); in night mode they get the dark
    // appearance.
    val isNight = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    window.statusBarColor = ContextCompat.getColor(this, R.color.detail_status_bar)
    window.navigationBarColor = ContextCompat.getColor(this, R.color.detail_navigation_bar)
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    controller.isAppearanceLightStatusBars = !isNight
    controller.isAppearanceLightNavigationBars = !isNight
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Written only once the value is known, matching the containsKey check in onCreate.
    followingAtOpen?.let { outState.putBoolean("following_at_open", it) }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // Runs before the binding check because it touches only the window, and night mode can change
    // with the configuration.
    applySystemBarColors()
    if (!::binding.isInitialized) return

    supportFragmentManager.fragments.filterIsInstance<BusinessAccountDetailFragment>()
      .forEach { fragment ->
        fragment.updateGridSpans()
      }

    supportFragmentManager.fragments.filterIsInstance<BusinessFollowersFragment>()
      .forEach { fragment ->
        val binding = fragment.binding ?: return@forEach
        val layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager ?: return@forEach
        val configuration = fragment.resources.configuration
        // Example: smallest width 720dp with screen width 1280dp gives 6 columns, with 800dp gives
        // 4; any width under 600dp smallest gives 3.
        val spanCount = when {
          configuration.smallestScreenWidthDp < 600 -> 3
          configuration.screenWidthDp >= 900 -> 6
          else -> 4
        }
        if (layoutManager.spanCount != spanCount) {
          layoutManager.spanCount = spanCount
        }
      }
  }

  override fun onDestroy() {
    loadJob?.cancel()
    if (::binding.isInitialized) {
      binding.businessAccountDetailPager.unregisterOnPageChangeCallback(pageChangeCallback)
      // The pager's adapter is released along with the callback before the activity goes away.
      binding.businessAccountDetailPager.adapter = null
    }
    super.onDestroy()
  }

  fun loadProfile() {
    // The explicit extra wins; the deep-link path is consulted only when the extra is blank.
    var profileId = intent.getStringExtra("extra_profile_id").orEmpty().trim()
    if (profileId.isEmpty()) {
      // Deep links carry the id in the path segment that follows "businessprofile"
      profileId = intent.data?.pathSegments?.let { segments ->
        val index = segments.indexOf("businessprofile")
        // Example: path segments [businessprofile, abc123] give "abc123"; a path ending at
        // businessprofile gives null, which becomes an empty id.
        if (index >= 0 && index + 1 < segments.size) {
          segments[index + 1].substringBefore('?').trim().ifEmpty { null }
        } else {
          null
        }
      }.orEmpty()
    }
    if (profileId.isEmpty()) {
      // A missing id goes straight to the error state without calling the view model.
      showError(ListLoadError(14, null, null, false))
      return
    }

    // Cancelling first stops an older request from binding a stale profile over a newer one.
    loadJob?.cancel()
    showLoading()


    loadJob = lifecycleScope.launch {
      // Any other state is ignored, leaving the progress view showing.
      when (val state = viewModel.loadProfile(profileId)) {
        is BusinessProfileUiState.Success -> {
          profile = state.profile
          bindProfile(state.profile)
        }
        is BusinessProfileUiState.Error -> showError(state.error)
        else -> Unit
      }
    }

  }

  fun showLoading() {
    binding.businessAccountDetailTabs.visibility = View.GONE
    binding.businessAccountDetailPager.visibility = View.GONE
    binding.header.listStatusRoot.visibility = View.GONE
    binding.businessAccountDetailProgress.visibility = View.VISIBLE
  }

  fun showError(error: ListLoadError) {
    if (::binding.isInitialized) {
      // Dropping the adapter removes the pages of any earlier profile before the error views
      // appear.
      binding.businessAccountDetailPager.adapter = null
    }
    binding.businessAccountDetailTabs.visibility = View.GONE
    binding.businessAccountDetailPager.visibility = View.GONE
    binding.businessAccountDetailProgress.visibility = View.GONE

    ErrorViewUtils.bindStateViewsDefault(
      binding.header,
      true,
      false,
      error,
    )



  }

  fun bindProfile(prof: BusinessAccountMain) {
    // The gallery tab appears only when gallerySize is above zero, and the adapter gets the same
    // flag so page count and tabs agree.
    val hasClips = prof.gallerySize > 0
    setupTabs(hasClips)

    // Posted so that fragments created by the new adapter can be added before the profile is
    // pushed to them.
    binding.businessAccountDetailPager.post {
      supportFragmentManager.fragments.filterIsInstance<BusinessAccountDetailFragment>()
        .forEach { it.bindProfile(prof) }
    }
  }

  private fun setupTabs(hasClips: Boolean) {

    binding.tabGallery.visibility = if (hasClips) View.VISIBLE else View.GONE

    binding.businessAccountDetailTabs.visibility = View.VISIBLE
    binding.businessAccountDetailProgress.visibility = View.GONE
    binding.header.listStatusRoot.visibility = View.GONE

    val pagerAdapter = BusinessDetailPagerAdapter(this, hasClips)
    binding.businessAccountDetailPager.adapter = pagerAdapter

    // Keeps one page on each side of the current one alive.
    binding.businessAccountDetailPager.offscreenPageLimit = 1
    binding.businessAccountDetailPager.visibility = View.VISIBLE

    // Jumps to listings without animation and styles tab 0 directly, since the page callback may
    // not fire when the pager is already at 0; the count badge is reset to hidden.
    binding.businessAccountDetailPager.setCurrentItem(0, false)
    updateListingsCount(null)
    selectTab(0)
  }

  fun updateListingsCount(listingsCount: Int?) {
    if (!::binding.isInitialized) return
    // Null or zero hides the badge; only positive counts are shown.
    val showCount = listingsCount != null && listingsCount > 0
    binding.tabListingsCount.visibility = if (showCount) View.VISIBLE else View.GONE
    if (showCount) binding.tabListingsCount.text = listingsCount.toString()
  }

  fun styleTab(
    view: TextView,
    isSelected: Boolean,
  ) {
    if (isSelected) {
      view.setBackgroundResource(R.drawable.bg_tab_selected_blue_track)
      view.setTextColor(ContextCompat.getColor(this, R.color.primaryColor))
    } else {
      view.setBackgroundResource(R.drawable.bg_tab_unselected)
      view.setTextColor(ContextCompat.getColor(this, R.color.gray_400))
    }
  }

  /**
   * The listings tab is a container whose background and separate label are styled here, while
   * home and gallery are plain TextViews styled by styleTab; any position above 2 leaves every tab
   * unselected.
   */
  fun selectTab(position: Int) {
    val activeBg = R.drawable.bg_tab_selected_blue_track
    val inactiveBg = R.drawable.bg_tab_unselected
    if (position == 0) {
      binding.tabListings.setBackgroundResource(activeBg)
      binding.tabListingsLabel.setTextColor(ContextCompat.getColor(this, R.color.primaryColor))
    } else {
      binding.tabListings.setBackgroundResource(inactiveBg)
      binding.tabListingsLabel.setTextColor(ContextCompat.getColor(this, R.color.gray_400))
    }
    styleTab(binding.tabHome, position == 1)
    styleTab(binding.tabGallery, position == 2)
  }

  companion object {
    const val DEFAULT_TAB = 0

    /**
     * Exposes DEFAULT_TAB to Java callers as a static getter.
     */
    @JvmStatic
    val defaultTab: Int get() = DEFAULT_TAB

    /** The profile page of the business [profileId], titled [name]; [type] picks its listings (CAR, PART, OTHER). */
    @JvmStatic
    @JvmOverloads
    fun newIntent(context: Context, profileId: String, name: String?, type: String?, imageUrl: String? = null): Intent =
      Intent(context, BusinessProfileDetailActivity::class.java)
        .putExtra("extra_profile_id", profileId)
        .putExtra("extra_name", name)
        .putExtra("extra_type", type)
        .putExtra("extra_image_url", imageUrl)

  }
}
