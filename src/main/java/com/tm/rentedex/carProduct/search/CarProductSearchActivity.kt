/*
 * Hosts a ViewPager2 whose page at DEFAULT_TAB_INDEX is the search form (CarProductSearchFragment)
 * and whose page 1 is opened from the second tab, and keeps the tab strip, bottom bar and clear
 * button in step with the page shown. The form fragment is looked up by its pager tag and driven
 * from here: saved searches picked through SavedSearchesContract are applied to it, and an OK
 * activity result restarts it with its current filter. Result counts and saved-search counts are
 * written back into the bars. Progress is shown as one non-cancelable dialog, and a notification
 * permission request holds one pending handler between launch and result.
 */
package com.tm.rentedex.carProduct.search

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import android.Manifest
import androidx.core.view.WindowCompat
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.databinding.ActivityCarProductSearchTabsBinding as ItemRowBinding
import kotlinx.coroutines.launch

class CarProductSearchActivity : BaseLocalizedActivity(), SavedSearchesContract {

    lateinit var binding: ItemRowBinding
    var resultHandler: ((Any?) -> Unit)? = null
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            getListFragment()?.restartWithCurrentFilter()
            updateTabSelection(binding.pager.currentItem)
        }
    }
    private var progressDialog: AlertDialog? = null
    val authStore: SettingsStore by lazy { ActivityFactory(this, 0).invoke() as SettingsStore }
    val savedSearchRepository: SavedSearchRepository by lazy { ActivityFactory(this, 1).invoke() as SavedSearchRepository }
    var permissionHandler: SearchToggleHandler? = null
    /**
     * The handler is cleared after it runs, so a later permission result never reaches a handler
     * that belongs to an earlier request.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        permissionHandler?.invoke(granted)
        permissionHandler = null
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateTabSelection(position)
        }
    }

    /**
     * Position DEFAULT_TAB_INDEX is the search form; any other position counts as the second tab.
     * The indicator background and active color move between rightHint and footerLayout/leftHint,
     * and the bottom bar is shown only on the form.
     */
    fun updateTabSelection(position: Int) {
        val isSearch = position == DEFAULT_TAB_INDEX
        binding.carProductSearchBottomBar.isVisible = isSearch
        val activeColor = ContextCompat.getColor(this, R.color.primary)
        val inactiveColor = ContextCompat.getColor(this, R.color.toolbar_subtitle_text)
        binding.rightHint.setBackgroundResource(
            if (isSearch) R.drawable.bg_car_search_tab_indicator else 0
        )
        binding.rightHint.setTextColor(if (isSearch) activeColor else inactiveColor)
        binding.footerLayout.setBackgroundResource(
            if (isSearch) 0 else R.drawable.bg_car_search_tab_indicator
        )
        binding.leftHint.setTextColor(if (isSearch) inactiveColor else activeColor)
        // On the form, the fragment decides the filter button state; elsewhere the clear button is
        // simply hidden.
        if (isSearch) {
            getListFragment()?.updateFilterButton()
        } else {
            binding.carProductSearchClear.isVisible = false
        }
    }

    fun getListFragment(): CarProductSearchFragment? {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, so the form is "f0".
        // The result is null until the pager has made that page, or if the page is of another
        // type.
        return supportFragmentManager.findFragmentByTag("f" + DEFAULT_TAB_INDEX) as? CarProductSearchFragment
    }

    override fun showProgress() {
        // An already showing dialog is reused, so repeated calls never stack several dialogs.
        progressDialog?.takeIf { it.isShowing }?.let { return }

        progressDialog = AlertDialog.Builder(this).apply {
            setCancelable(false)
            setTitle(R.string.please_wait)
            setMessage(R.string.loading)
            setView(ProgressBar(this@CarProductSearchActivity))
        }.create()

        progressDialog?.show()
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
        // Dropping the reference lets the next showProgress build a fresh dialog.
        progressDialog = null
    }

    override fun onItemSelected(item: CarSavedSearch) {
        // Switches to the form tab and then applies the search. If the form fragment does not
        // exist yet, getListFragment returns null and the saved search is not applied.
        lifecycleScope.launch {
            binding.pager.currentItem = DEFAULT_TAB_INDEX
            getListFragment()?.applySavedSearch(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ItemRowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Night mode is read from the masked uiMode bits. In day mode the bars are marked as
        // light, which makes the system draw dark icons over the card-colored bars.
        val isNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val systemBarColor = ContextCompat.getColor(this, R.color.card)

        window.statusBarColor = systemBarColor
        window.navigationBarColor = systemBarColor

        WindowInsetsControllerCompat(window, window.decorView).apply {
            val lightIcons = !isNightMode
            isAppearanceLightStatusBars = lightIcons
            isAppearanceLightNavigationBars = lightIcons
        }

        // With edge-to-edge drawing, buttonLayout gets the navigation bar height as bottom
        // padding. The insets are returned unconsumed, so dividerView's listener also receives
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.buttonLayout) { view, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(bottom = navInsets.bottom)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.dividerView) { view, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(top = navInsets.bottom)
            insets
        }

        // From API 33 the typed getSerializableExtra is used. Below 33, takeIf yields null and the
        // untyped call after ?: reads the extra; for example on API 30 only the second call runs.
        // A missing or mistyped extra gives a null draft.
        val initialDraft = intent?.takeIf { Build.VERSION.SDK_INT >=  33 }?.getSerializableExtra(
            "car_product_search_initial_draft",
            CarProductSearchDraft::class.java
        ) as? CarProductSearchDraft
            ?: intent?.getSerializableExtra("car_product_search_initial_draft") as? CarProductSearchDraft

        binding.pager.adapter = SearchPagerAdapter(this, initialDraft)
        // Keeps one page on each side of the current one alive, so the form fragment is still
        // attached, and still found by tag, while the other tab is shown.
        binding.pager.offscreenPageLimit = 1
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // Styles the tabs for the starting page before any page change fires the callback.
        updateTabSelection(binding.pager.currentItem)

        binding.closeButton.setOnClickListener { finish() }
        binding.carProductSearchClear.setOnClickListener { getListFragment()?.onMessageButtonClicked() }
        binding.rightText.setOnClickListener(CarProductSearchClickListener2(this, 4))
        binding.messageText.setOnClickListener(CarProductSearchClickListener2(this, 5))

        // Two views lead to each tab: rightHint and leftText open the form (0), and footerLayout
        // and titleText open page 1.
        binding.rightHint.setOnClickListener {
            binding.pager.currentItem = DEFAULT_TAB_INDEX
        }
        binding.footerLayout.setOnClickListener {
            binding.pager.currentItem = 1
        }

        binding.leftText.setOnClickListener {
            binding.pager.currentItem = DEFAULT_TAB_INDEX
        }
        binding.titleText.setOnClickListener {
            binding.pager.currentItem = 1
        }

        onBackPressedDispatcher.addCallback(this, com.tm.rentedex.utils.ScreenBackCallback(5, this))
    }

    override fun onDestroy() {
        // binding is lateinit, so the check avoids an access error when the activity is destroyed
        // before onCreate assigned it.
        if (::binding.isInitialized) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        // Dismisses any open progress dialog so it does not outlive the window.
        hideProgress()
        super.onDestroy()
    }

    override fun onPageChanged(count: Int) {
        // The badge is hidden for zero; a count of 3 shows "3".
        binding.carProductSearchSavedBadge.isVisible = count > 0
        binding.carProductSearchSavedBadge.text = count.toString()
    }

    override fun isRefreshing(): Boolean = true

    /** The form's fragment, once the pager has made it. */
    val listFragment: CarProductSearchFragment? @JvmName("currentListFragment") get() = getListFragment()

    /** The count of listings the form's filters find; null while unknown (or when it failed). */
    fun showResultCount(count: Int?) {
        // A null count shows the generic label, while 12 is formatted into search_show_count.
        binding.messageText.text =
            if (count == null) getString(R.string.search_show_results) else getString(R.string.search_show_count, count)
    }

    /** Asks for the notification permission (API 33 on) and tells [handler] whether it is granted. */
    fun requestNotificationPermission(handler: SearchToggleHandler) {
        // Below API 33 there is no runtime notification permission, so the handler gets true at
        // once; it also gets true at once when the permission is already granted.
        if (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            handler(true)
            return
        }
        // Only one handler is held; a second request made before the result arrives replaces the
        // first handler.
        permissionHandler = handler
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
