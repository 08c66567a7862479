/*
 * Shows statistics for one product, filling its header from intent extras and its data from a
 * StatsViewModel. onCreate closes the screen when the id extra is blank. Otherwise it lays out
 * edge to edge and fills the text views and image, using fallbacks when an extra is missing. It
 * then wires the click listeners, starts state collection, and requests a refresh on first
 * creation only. configureChart styles a LineChart with a bottom x axis that uses the given
 * labels, and with the right axis turned off.
 */
package com.tm.rentedex.myProducts.common.stats

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.ActivityMyContactsStatsBinding
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis

import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class ContactsStatActivity : BaseLocalizedActivity() {

    /**
     * A missing extra becomes "", which onCreate treats as blank and so finishes the screen.
     */
    private val productId: String by lazy { intent.getStringExtra("id") ?: "" }
    private val productType: String by lazy { intent.getStringExtra("type") ?: "CAR" }
    private val mainPhone: String? by lazy { intent.getStringExtra("mainPhone") }
    /**
     * The lazy id, type and phone are read only when the view model is first used, which happens
     * after productId has been checked.
     */
    val viewModel: StatsViewModel by viewModels {
        StatsViewModelFactory(application, productId, productType, mainPhone)
    }

    lateinit var binding: ActivityMyContactsStatsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before inflation, so binding is never set on this path, and the early return
        // keeps every later line from touching it.
        if (productId.isBlank()) {
            finish()
            return
        }
        // Content now draws behind the system bars, and the inset listeners below add the needed
        // padding back.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityMyContactsStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.legendContainer, InsetsPaddingListener(29))
        ViewCompat.setOnApplyWindowInsetsListener(binding.extraView, ContactsStatInsetsPadder(0))

        binding.captionText.text = intent.getStringExtra("title") ?: ""

        val currencyLabel = intent.getStringExtra("price") ?: ""
        binding.unitText.text = currencyLabel
        // A blank price hides the unit label instead of leaving an empty gap.
        binding.unitText.visibility = if (currencyLabel.isNotBlank()) View.VISIBLE else View.GONE

        binding.valueText.text = intent.getStringExtra("subtitle") ?: ""

        (binding.gridView as TextView).text = intent.getStringExtra("viewCount") ?: "0"
        binding.maxText.text = intent.getStringExtra("favCount") ?: "0"

        val imageUrl = intent.getStringExtra("imageUrl")
        // A null or blank URL skips Glide, and Glide shows the same placeholder while loading and
        // on error.
        if (!imageUrl.isNullOrBlank()) {
            Glide.with(binding.iconImage).load(imageUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(binding.iconImage)
        } else {
            binding.iconImage.setImageResource(R.drawable.ic_image_placeholder)
        }

        binding.backButton.setOnClickListener(StatsActionClickListener(this, 0))
        binding.controlsLayout.setOnClickListener(StatsActionClickListener(this, 1))
        binding.iconImage.clipToOutline = true

        // The state is bound to the views by StateBindingCollector while the screen is started.
        lifecycleScope.launch(block = LifecycleCollector(this))

        // After recreation the view model kept by viewModels still holds its state, so it is not
        // reloaded.
        if (savedInstanceState == null) viewModel.refresh()
    }

    fun configureChart(chart: LineChart, labels: Array<String>, isLeftAxis: Boolean) {
        val textColor = ContextCompat.getColor(this, 2131100490)
        // The legend is shown only when isLeftAxis is true.
        chart.legend.isEnabled = isLeftAxis
        chart.description.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            // Granularity 1 stops small ranges from producing fractional steps such as 0.5.
            granularity = 1f
            isGranularityEnabled = true
            isGranularityEnabled = true
            this.textColor = textColor
            valueFormatter = ChartValueFormatter(labels)
        }
        chart.axisLeft.apply {
            granularity = 1f
            isGranularityEnabled = true
            isGranularityEnabled = true
            this.textColor = textColor
        }
        chart.extraLeftOffset = 0f
    chart.extraTopOffset = 0f
    chart.extraRightOffset = 0f
    chart.extraBottomOffset = 0f
    
    }
}
