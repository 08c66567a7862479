/*
 * Shows three favourite lists (cars, parts, others) as pages of a ViewPager2, each page a
 * FavoritesFragment told its type through the "favorite_type" argument. onCreate inflates the
 * layout, builds the binding by hand and applies the system-bar insets and colours. It then wires
 * the tab clicks and the pager, and picks the starting page from the intent. Every page change
 * goes through pageChangeCallback to selectTab, which re-reads the counts and restyles all three
 * tab pills through styleTab. The callback is registered in onCreate and removed in onDestroy.
 */
package com.tm.rentedex.favorite

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.databinding.ActivityFavoritesBinding
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore

class FavoritesActivity : BaseLocalizedActivity() {
    lateinit var binding: ActivityFavoritesBinding
    /**
     * Null until onCreate has assigned binding, so callers can test for it without touching the
     * lateinit field.
     */
    val _binding get() = if (::binding.isInitialized) binding else null
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The guard stops a callback that arrives before binding is assigned from throwing
            // UninitializedPropertyAccessException.
            if (::binding.isInitialized) selectTab(position)
        }
    }

    /** Sekmeyi seçili/pasif yapar; adet rozeti yalnız değer varsa görünür (>99 → "99+"). */
    fun styleTab(container: View, label: TextView, count: TextView, value: Int?, selected: Boolean) {
        container.setBackgroundResource(if (selected) R.drawable.bg_glass_pill_active else R.drawable.bg_glass_pill)
        label.setTextColor(ContextCompat.getColor(this, if (selected) R.color.header_action_icon else R.color.header_label_dim))
        count.visibility = if (value != null) View.VISIBLE else View.GONE
        // Worked cases: 150 shows "99+", 7 shows "7", and null leaves an empty, hidden badge.
        count.text = value?.let { if (it > 99) "99+" else it.toString() } ?: ""
        count.setBackgroundResource(if (selected) R.drawable.bg_badge_white else R.drawable.bg_badge_red)
    }

    fun selectTab(position: Int) {
        // The counts are read fresh from SettingsStore on every call, so each page change shows
        // the latest stored figures.
        val stats = SettingsStore(this).getStats()
        // Exactly one of the three calls gets selected true for positions 0, 1 and 2, because
        // position is compared with TAB_CARS (0), 1 and 2.
        styleTab(binding.iconView as LinearLayout, binding.subtitleText, binding.titleText, stats.favoriteCars, position == TAB_CARS)
        styleTab(binding.leftDivider as LinearLayout, binding.actionLabel, binding.centerLabel, stats.favoriteParts, position == 1)
        styleTab(binding.menuContainer as LinearLayout, binding.rightLabel, binding.leftLabel, stats.favoriteOthers, position == 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens under 600dp at their smallest width are locked to portrait, and wider ones keep
        // the default orientation.
        if (resources.configuration.smallestScreenWidthDp < 600) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Drawing edge to edge means the insets listener below must supply the spacing the system
        // would otherwise add.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val root = layoutInflater.inflate(R.layout.activity_favorites, null, false)

        // Zorunlu alt görünümü bulur; yoksa kaynak adıyla birlikte hata fırlatır.
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val backButton = findRequired<ImageButton>(R.id.favorites_back)
        val viewPager = findRequired<ViewPager2>(R.id.favorites_pager)
        val rootLayout = root as LinearLayout
        val tabCars = findRequired<LinearLayout>(R.id.favorites_tab_cars)
        val tabCarsCount = findRequired<TextView>(R.id.favorites_tab_cars_count)
        val tabCarsLabel = findRequired<TextView>(R.id.favorites_tab_cars_label)
        val tabOther = findRequired<LinearLayout>(R.id.favorites_tab_other)
        val tabOtherCount = findRequired<TextView>(R.id.favorites_tab_other_count)
        val tabOtherLabel = findRequired<TextView>(R.id.favorites_tab_other_label)
        val tabParts = findRequired<LinearLayout>(R.id.favorites_tab_parts)
        val tabPartsCount = findRequired<TextView>(R.id.favorites_tab_parts_count)
        val tabPartsLabel = findRequired<TextView>(R.id.favorites_tab_parts_label)
        val statusBarBackground = findRequired<View>(R.id.status_bar_background)
        // The arguments are positional and must follow the ActivityFavoritesBinding constructor order;
        // rootLayout fills two of the slots.
        binding = ActivityFavoritesBinding(
            rootLayout, backButton, viewPager, rootLayout, tabCars,
            tabCarsCount, tabCarsLabel, tabOther, tabOtherCount, tabOtherLabel, tabParts, tabPartsCount,
            tabPartsLabel, statusBarBackground
        )
        setContentView(binding.rootLayout)

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { view, insets ->
            // The sides follow the system bars; the status bar background takes the top inset.
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(bars.left, 0, bars.right, 0)
            statusBarBackground.updateLayoutParams { height = bars.top }
            insets
        }
        // Asks for an insets pass now, so the padding and the status bar height are set without
        // waiting for a later layout change.
        ViewCompat.requestApplyInsets(binding.rootLayout)

        // Doğrudan durum çubuğu yönetimi
        val isDarkModeActive = (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES

        window.statusBarColor = ContextCompat.getColor(this, R.color.app_status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.nav_bottom)

        val windowController = WindowInsetsControllerCompat(window, window.decorView)
        // A light bar appearance uses dark icons, so this applies only outside night mode.
        windowController.isAppearanceLightStatusBars = !isDarkModeActive
        windowController.isAppearanceLightNavigationBars = !isDarkModeActive

        // TabClickListener gets this activity and an index: the back button takes 0, and the three
        // containers styled in selectTab take 1, 2 and 3.
        binding.backButton.setOnClickListener(TabClickListener(this, 0))
        (binding.iconView as LinearLayout).setOnClickListener(TabClickListener(this, 1))
        (binding.leftDivider as LinearLayout).setOnClickListener(TabClickListener(this, 2))
        (binding.menuContainer as LinearLayout).setOnClickListener(TabClickListener(this, 3))

        val adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount() = 3

            // Page 1 lists parts, page 2 other products, page 0 cars.
            override fun createFragment(position: Int): Fragment = FavoritesFragment().apply {
                arguments = bundleOf("favorite_type" to when (position) {
                    1 -> "PART"
                    2 -> "OTHER"
                    else -> "CAR"
                })
            }
        }
        (binding.pagerContainer as ViewPager2).adapter = adapter
        (binding.pagerContainer as ViewPager2).offscreenPageLimit = 2
        (binding.pagerContainer as ViewPager2).registerOnPageChangeCallback(pageChangeCallback)

        // The page is taken from the intent only on a fresh start; otherwise the pager keeps the
        // position it already has.
        if (savedInstanceState == null) {
            // The extra key is "favorites_type", not the fragment's "favorite_type". "PART" gives
            // page 1 and "OTHER" gives page 2. Null or any other value gives page 0, which the
            // pager moves to without animation.
            val tab = intent.getStringExtra("favorites_type")
            (binding.pagerContainer as ViewPager2).setCurrentItem(when (tab) {
                "PART" -> 1
                "OTHER" -> 2
                else -> 0
            }, false)
        }
        // Styles the tabs directly, because setting the page the pager is already on may not
        // report a selection.
        selectTab((binding.pagerContainer as ViewPager2).currentItem)
    }

    override fun onDestroy() {
        // Binding can be unset if onCreate threw, for example in findRequired, so the guard avoids
        // a second exception while the callback is removed.
        if (::binding.isInitialized) (binding.pagerContainer as ViewPager2).unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    companion object {
        private const val TAB_CARS = 0
    }
}
