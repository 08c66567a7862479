package com.tm.rentedex.review

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.carProduct.CarProductPagerAdapter
import com.tm.rentedex.common.bankCard.MultiTypeAdapter
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.notification.ClickDispatcher
import com.tm.rentedex.story.StoryPageChangeListener
import databinding.ActivityReviewBinding
import kotlinx.coroutines.launch

class ReviewsActivity : BaseLocalizedActivity() {

    private val viewModel: ReviewViewModel by viewModels()
    private lateinit var binding: ActivityReviewBinding
    private lateinit var chipAdapter: MultiTypeAdapter
    private var source = "incoming"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing edge to edge stops the window padding for system bars, so the insets listener on
        // the bottom layout has to supply that padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomLayout, ActivityCallbackDispatcher(25, this))
        // Triggers requesting the apply inset listeners to ensure padding is immediately set
        ViewCompat.requestApplyInsets(binding.bottomLayout)

        // Only the night bits of uiMode are compared, so other uiMode flags cannot change the
        // result.
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.navigation_bar_color)

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Dark bar icons are wanted only in the light theme, so both bars flip with the night
        // flag.
        windowInsetsController.isAppearanceLightStatusBars = !isDarkTheme
        windowInsetsController.isAppearanceLightNavigationBars = !isDarkTheme

        binding.viewPager.adapter = CarProductPagerAdapter(
            supportFragmentManager,
            lifecycle,
            5
        )

        binding.viewPager.registerOnPageChangeCallback(StoryPageChangeListener(1, this))

        chipAdapter = MultiTypeAdapter(DispatchLambda(16, this), 0)

        // Chips scroll sideways in a single row, starting from the start edge because
        // reverseLayout is false.
        val layoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false,
        )
        binding.recyclerList.layoutManager = layoutManager
        binding.recyclerList.adapter = chipAdapter


        binding.backButton.setOnClickListener(ClickDispatcher(5, this))

        // lifecycleScope cancels this collection when the activity is destroyed; each emitted
        // state hands its whole chip list to the adapter.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                chipAdapter.submitList(state.chips)
            }
        }
    }
}
