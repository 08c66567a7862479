/*
 * Shows notifications in a pager that has one page per chip, with a horizontal strip of chips
 * above it that follows the pager's scrolling. Chips come from the view model's screen state, and
 * each new chip list replaces the data of both the chip adapter and the pager adapter. Scrolling
 * between pages sets each chip's progress so the strip animates between neighbours. Selecting a
 * page marks its chip as selected and passes any pending notification id to the
 * NotificationFragment whose event type matches that chip.
 */
package com.tm.rentedex.notification

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.common.bankCard.MultiTypeAdapter
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.news.NewsPagerAdapter
import app.ui.binding.ListPagerBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class NotificationsActivity : BaseLocalizedActivity() {

    lateinit var binding: ListPagerBinding
    val viewModel by viewModels<NotificationViewModel>()
    lateinit var chipAdapter: MultiTypeAdapter
    lateinit var pagerAdapter: NewsPagerAdapter

    /** Id of a notification to open once its page is shown; null when there is none. */
    private var pendingNotificationId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw behind the system bars; insets are applied below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val root = layoutInflater.inflate(R.layout.list_pager_layout, null, false)
        binding = ListPagerBinding.bind(root)
        setContentView(root)

        // Pad the bottom view by the system bar inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            // Returning CONSUMED stops the insets from reaching the bottom layout's children.
            WindowInsetsCompat.CONSUMED
        }
        // Asks for a new inset pass so the padding is applied even if insets were already
        // dispatched before the listener was set.
        ViewCompat.requestApplyInsets(binding.bottomLayout)

        // Dark system bar icons are used outside night mode and light icons in night mode, so the
        // icons stay readable against the bar colours set below.
        val isNightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isNightMode
            isAppearanceLightNavigationBars = !isNightMode
        }

        // The pager starts with a single chip page until the view model's chip list arrives in the
        // collector below.
        pagerAdapter = NewsPagerAdapter(supportFragmentManager, lifecycle, 1).apply {
            items = listOf(NotificationChip())
        }
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The current page's chip gets the remaining progress and the next chip gets the
            // offset; for example, at position 2 with offset 0.3, chip 2 gets 0.7, chip 3 gets 0.3
            // and every other chip gets 0.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
                val currentList = chipAdapter.dataList
                currentList.forEachIndexed { index, item ->
                    val chip = item as NotificationChip
                    when (index) {
                        position -> chip.progress = 1 - positionOffset
                        position + 1 -> chip.progress = positionOffset
                        else -> chip.progress = 0f
                    }
                }
                chipAdapter.notifyItemRangeChanged(0, currentList.size)
            }

            override fun onPageSelected(position: Int) {
                // Skips the callback when the pager's current item is no longer the reported
                // position.
                if (binding.viewPager.currentItem != position) return
                val currentList = chipAdapter.dataList
                currentList.forEachIndexed { index, item ->
                    val chip = item as NotificationChip
                    // The selected key follows the page, and the collector uses it later to find
                    // the fragment for a pending id.
                    if (index == position) chipAdapter.selectedKey = chip.eventType
                    chip.progress = if (index == position) 1f else 0f
                }
                chipAdapter.notifyItemRangeChanged(0, currentList.size)
                binding.recyclerList.scrollToPosition(position)
                // Fragments are found through the fragment manager by event type, with a null type
                // treated as empty, so a page whose chip has no event type matches a fragment with
                // none.
                supportFragmentManager.fragments.filterIsInstance<NotificationFragment>()
                    .firstOrNull { it.eventType.orEmpty() == (currentList.getOrNull(position) as NotificationChip?)?.eventType.orEmpty() }?.let { selectedFragment ->
                    pendingNotificationId?.let {
                        selectedFragment.viewModel.setPendingNotificationId(it)
                        // Handed over once; later opens of the page start from the top.
                        pendingNotificationId = null
                    }
                }
            }
        })

        // The clicked chip's event type selects the page that shows it.
        chipAdapter = MultiTypeAdapter(DispatchLambda(9, this))
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerList.layoutManager = layoutManager
        binding.recyclerList.adapter = chipAdapter

        binding.backButton.setOnClickListener { finish() }

        // Collects only while the activity is started and restarts collecting each time it comes
        // back to that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged skips screen states whose chip list equals the previous
                // one, so other state changes do not reset both adapters.
                viewModel.screenState.map { it.chips }
                    .distinctUntilChanged()
                    .collect { items ->
                        chipAdapter.dataList = items
                        chipAdapter.notifyDataSetChanged()
                        // The pager shows one page per chip.
                        pagerAdapter.items = items
                        pagerAdapter.notifyDataSetChanged()
                        // An id that page selection has not yet passed on goes to the fragment of
                        // the chip that matches the selected key; if no chip matches, the empty
                        // bucket only matches a fragment with no event type.
                        pendingNotificationId?.let { id ->
                            val bucket = items
                                .firstOrNull { it.eventType == chipAdapter.selectedKey }
                                ?.eventType.orEmpty()
                            supportFragmentManager.fragments.filterIsInstance<NotificationFragment>()
                                .firstOrNull { it.eventType.orEmpty() == bucket }
                                ?.viewModel?.setPendingNotificationId(id)
                            // Cleared even when no fragment matched, so the id is passed on at
                            // most once.
                            pendingNotificationId = null
                        }
                    }
            }
        }
    }

    companion object {
        const val ENTRY_ID = 0
    }
}
