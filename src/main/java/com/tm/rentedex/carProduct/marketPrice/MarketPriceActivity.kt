/*
 * Shows a market price for one product whose id comes from the launching intent, and finishes at
 * once when that id is blank. ProductArgumentProvider reads the argument and builds the ViewModel
 * factory by kind, and the factory reads productId, so the id resolves first. After inflating the
 * layout, the activity pads views for system insets, wires two click targets and starts
 * lifecycle-bound collection. The market price is requested only on a fresh start.
 */
package com.tm.rentedex.carProduct.marketPrice

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.BaseLocalizedActivity
import app.ui.binding.PlaybackBinding
import kotlinx.coroutines.launch

class MarketPriceActivity : BaseLocalizedActivity() {

    @Suppress("UNCHECKED_CAST")
    internal val productId: String by lazy(ProductArgumentProvider(this, KIND_ACTIVITY) as () -> String)
    lateinit var binding: PlaybackBinding
    var initialized = false

    @Suppress("UNCHECKED_CAST")
    val viewModel: MarketPriceViewModel by viewModels(
        factoryProducer = ProductArgumentProvider(this, KIND_VIEW_MODEL_FACTORY) as () -> ViewModelProvider.Factory,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing to show without a product id
        if (productId.isBlank()) {
            finish()
            return
        }
        // Content draws behind the system bars, which is why the footer and overlay get inset
        // listeners below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = PlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.footerLayout, ContactsStatInsetsPadder(25))

        ViewCompat.setOnApplyWindowInsetsListener(binding.overlay, ContactsStatInsetsPadder(26))

        binding.iconImage.clipToOutline=true
        binding.thumbnail.clipToOutline=true
        binding.backButton.setOnClickListener(MarketPriceClickListener(this, 0))
        binding.headerLayout.setOnClickListener(MarketPriceClickListener(this, 1))

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The flag is set on each entry to STARTED and is never reset here.
                initialized = true
            }
        }
        lifecycleScope.launch { collectLifecycle() }
        // A non-null bundle means the activity is being recreated, so the load is not repeated
        // then.
        if (savedInstanceState == null) {
            viewModel.loadMarketPrice()
        }
    }
    companion object {
        private const val KIND_ACTIVITY: Int = 0
        private const val KIND_VIEW_MODEL_FACTORY: Int = 1
        internal const val DEFAULT_FLAG: String = "id"
    }
}
