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
import app.ui.binding.ChartScreenBinding
import com.github.mikephil.charting.charts.LineChart
import com.google.android.gms.internal.mlkit_code_scanner.S_2
import com.google.android.gms.internal.mlkit_code_scanner.o4
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import kotlinx.coroutines.launch

class ContactsStatActivity : BaseLocalizedActivity() {

    private val productId: String by lazy { intent.getStringExtra("id") ?: "" }
    /**
     * Without a "type" extra, stats are requested as "CAR".
     */
    private val productType: String by lazy { intent.getStringExtra("type") ?: "CAR" }
    private val mainPhone: String? by lazy { intent.getStringExtra("mainPhone") }
    /**
     * The factory is built lazily on first access of viewModel. It reads the lazy intent extras
     * only at that point, which is after the blank-id check.
     */
    private val viewModel: StatsViewModel by viewModels {
        StatsViewModelFactory(application, productId, productType, mainPhone)
    }

    private lateinit var binding: ChartScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or blank id closes the screen before the view model is first touched. The
        // factory therefore never receives an empty productId, and binding is never read
        // uninitialised.
        if (productId.isBlank()) {
            finish()
            return
        }
        o4.b(window, false)

        binding = ChartScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.legendContainer, InsetsPaddingListener(29))
        ViewCompat.setOnApplyWindowInsetsListener(binding.extraView, ContactsStatInsetsPadder(0))

        binding.captionText.text = intent.getStringExtra("title") ?: ""

        val currencyLabel = intent.getStringExtra("price") ?: ""
        binding.unitText.text = currencyLabel
        // Without a price label, the unit view takes no space.
        binding.unitText.visibility = if (currencyLabel.isNotBlank()) View.VISIBLE else View.GONE

        binding.valueText.text = intent.getStringExtra("subtitle") ?: ""

        (binding.gridView as TextView).text = intent.getStringExtra("viewCount") ?: "0"
        binding.maxText.text = intent.getStringExtra("favCount") ?: "0"

        val imageUrl = intent.getStringExtra("imageUrl")
        if (!imageUrl.isNullOrBlank()) {
            S_2.e(binding.iconImage, binding.iconImage, imageUrl)
                .o(2131231604)
                .i(2131231604)
                .into(binding.iconImage)
        } else {
            binding.iconImage.setImageResource(2131231604)
        }

        binding.backButton.setOnClickListener { finish() }
        binding.controlsLayout.setOnClickListener { finish() }
        binding.iconImage.clipToOutline = true

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts on
            // return. Every state collected then is applied to the views again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // This collector and the listingStats one both write progressBar and
                // contactsContainer. Whichever state arrives last decides their visibility.
                launch {
                    viewModel.totalProductViews.collect { state ->
                        when (state) {
                            is ContactsStatViewState.Idle -> Unit

                            is ContactsStatViewState.Loading -> {
                                binding.progressBar.visibility = View.VISIBLE
                                binding.contactsContainer.visibility = View.GONE
                            }

                            is ContactsStatViewState.Error -> {
                                // An error only hides the spinner. If a Loading state hid the
                                // container before, it stays hidden.
                                binding.progressBar.visibility = View.GONE
                            }

                            is ContactsStatViewState.Success -> {
                                binding.progressBar.visibility = View.GONE
                                binding.contactsContainer.visibility = View.VISIBLE
                                binding.totalViewsText.text = state.data.data?.toTotalString()
                                state.data.dailyViews?.toTypedArray()?.also {
                                    configureChart(binding.viewsChart, it, true)
                                }
                            }
                        }
                    }
                }

                launch {
                    viewModel.listingStats.collect { state ->
                        when (state) {
                            is ContactsStatViewState.Idle -> Unit

                            is ContactsStatViewState.Loading -> {
                                binding.progressBar.visibility = View.VISIBLE
                                binding.contactsContainer.visibility = View.GONE
                            }

                            is ContactsStatViewState.Error -> {
                                binding.progressBar.visibility = View.GONE
                            }

                            is ContactsStatViewState.Success -> {
                                binding.progressBar.visibility = View.GONE
                                binding.contactsContainer.visibility = View.VISIBLE
                                val data = state.data.dailyStats?.firstOrNull()
                                binding.customerTotalText.text = data?.toTotalString()
                                // These calls have no ?., so they are extensions on a nullable
                                // receiver and handle an empty dailyStats themselves. The lines
                                // above set null text instead.
                                binding.customerTotalToday.text = data.toTodayDiffString()
                                binding.phoneTotalText.text = data?.toPhoneString()
                                binding.phoneTotalToday.text = data.toTodayPhoneDiffString()
                                // The detail texts are overwritten only when the first day has
                                // data. Otherwise they keep whatever they showed before.
                                state.data.dailyStats?.elementAtOrNull(0)?.takeIf { it.hasData() }
                                    ?.also { stats ->
                                        binding.customerClicksText.text = stats.toFormattedTotalPhoneClicks()
                                        binding.customerTodayText.text = stats.toFormattedTodayRegistered()
                                        binding.phoneClicksText.text = stats.toFormattedTotalPhone()
                                        binding.phoneTodayText.text = stats.toFormattedTodayPhone()
                                        binding.customerClicksValue.text = stats.toTotalPhoneClicksString()
                                        binding.phoneClicksValue.text = stats.toTodayPhoneString()
                                    }
                                // The phone chart takes one label per monthly entry, formatted as
                                // day and month.
                                state.data.monthlyStats?.also { list ->
                                    val labels = list.map { it.toDateDayMonth() }.toTypedArray()
                                    configureChart(binding.phoneChart, labels, false)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The ViewModel outlives recreation, so data is fetched only on first creation. A
        // recreated activity re-renders from the states the flows already hold.
        if (savedInstanceState == null) viewModel.refresh()
    }

    private fun configureChart(chart: LineChart, labels: Array<String>, isLeftAxis: Boolean) {
        // configureChart runs on every Success. Each setting is assigned outright, so repeated
        // calls leave the chart configured the same way.
        val textColor = ContextCompat.getColor(this, 2131100490)
        chart.legend.a = isLeftAxis
        chart.description.a = false
        chart.axisRight.a = false
        chart.xAxis.apply {
            this.z = 2
            this.q = false
            this.o = 1f
            this.p = true
            this.p = true
            this.e = textColor
            this.f = ChartValueFormatter(labels)
        }
        chart.axisLeft.apply {
            this.o = 1f
            this.p = true
            this.p = true
            this.e = textColor
        }
        chart.extraLeftOffset = 0f
    chart.extraTopOffset = 0f
    chart.extraRightOffset = 0f
    chart.extraBottomOffset = 0f
    
    }
}
