/*
 * Hosts two review inbox pages in a ViewPager2 under a horizontal chip row, drawing edge to edge
 * behind the system bars. The source field holds the name of the page in view. Each page change
 * updates it, resubmits the chips with it as the selection and scrolls the chip row to the same
 * index. Chips come from viewModel.stateFlow, so new state and page changes both reach
 * chipAdapter.submit with the current source.
 */
package com.tm.rentedex.review

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.common.bankCard.MultiTypeAdapter
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.notification.ClickDispatcher
import com.tm.rentedex.databinding.ActivityReviewBinding
import kotlinx.coroutines.launch

class ReviewsActivity : BaseLocalizedActivity() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes of this
     * activity.
     */
    val viewModel: ReviewViewModel by viewModels()
    lateinit var binding: ActivityReviewBinding
    lateinit var chipAdapter: MultiTypeAdapter
    /**
     * Starts as "incoming" to match page 0, which the pager shows first.
     */
    var source = "incoming"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the status and navigation bars, so the insets listener below has to
        // size and pad views itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout) { _, insets ->
            // The overlay takes the status bar's height; the page list keeps clear of the side and
            // bottom bars.
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.overlay.updateLayoutParams { height = bars.top }
            // ViewPager2's first child is its inner RecyclerView; the as? cast skips the padding
            // if the child is anything else.
            val list = binding.viewPager.getChildAt(0) as? RecyclerView
            list?.setPadding(bars.left, 0, bars.right, bars.bottom)
            // Lets list items scroll through the bottom padding instead of being clipped at its
            // edge.
            list?.clipToPadding = false
            insets
        }
        // Triggers requesting the apply inset listeners to ensure padding is immediately set
        ViewCompat.requestApplyInsets(binding.bottomLayout)

        // Night mode decides icon contrast: the bars are set to light appearance only when the
        // configuration is not in night mode.
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.navigation_bar_color)

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = !isDarkTheme
        windowInsetsController.isAppearanceLightNavigationBars = !isDarkTheme

        binding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount() = 2

            // Page 0 holds the reviews of my listings, page 1 my own reviews.
            override fun createFragment(position: Int): Fragment = ReviewInboxFragment().apply {
                // The page name passed here matches the values the source field takes.
                arguments = bundleOf("page" to if (position == 0) "incoming" else "outgoing")
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The chip of the page shown is the selected one.
                source = if (position == 1) "outgoing" else "incoming"
                // Reads the latest state value, so the selected chip changes without waiting for a
                // new emission.
                chipAdapter.submit(viewModel.stateFlow.value.chips, source)
                // Chip index equals page index, so this brings the chip of the shown page into
                // view.
                binding.recyclerList.smoothScrollToPosition(position)
            }
        })

        chipAdapter = MultiTypeAdapter(DispatchLambda(16, this), 0)

        val layoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false,
        )
        binding.recyclerList.layoutManager = layoutManager
        binding.recyclerList.adapter = chipAdapter


        binding.backButton.setOnClickListener(ClickDispatcher(5, this))

        // The collection runs in lifecycleScope and is cancelled with the activity; each emitted
        // state resubmits the chips with the current source.
        lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                chipAdapter.submit(state.chips, source)
            }
        }
    }
}
