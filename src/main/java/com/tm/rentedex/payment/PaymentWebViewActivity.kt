/*
 * Hosts a payment page in a WebView below a toolbar, drawn edge to edge with system bar padding
 * applied by insets listeners. onCreate reads the page address and title from the intent, sets up
 * the WebView, and shows the loading overlay while the first page loads. Back presses and the
 * toolbar's up arrow both go through handleBack, which uses the backPresses counter and resultSet
 * flag to decide between stepping back in history and closing. showError swaps the page for a
 * short error message.
 */
package com.tm.rentedex.payment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.ad.SwitchingWebViewClient
import com.tm.rentedex.databinding.ActivityPaymentWebViewBinding

class PaymentWebViewActivity : BaseLocalizedActivity() {

    private lateinit var binding: ActivityPaymentWebViewBinding
    var url: String = ""
    var resultSet: Boolean = false
    var backPresses: Int = 0

    fun showLoading() {
        binding.paymentLoading.visibility = View.VISIBLE
        binding.paymentLoading.bringToFront()
    }

    fun hideLoading() {
        binding.paymentLoading.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the decor no longer fitting system windows, content runs under the bars, so the two
        // listeners below supply the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityPaymentWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Light bar appearance means dark icons, so icons turn dark only outside night mode, to
        // contrast with the bar colours set next.
        val isDark =
            (resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
        window.statusBarColor = ContextCompat.getColor(this, R.color.appBarColor)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.bg_primary)
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isDark
            isAppearanceLightNavigationBars = !isDark
        }

        // The root takes only the bottom inset; the top inset goes to the app bar, so the toolbar
        // sits below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, 0, 0, sb.bottom)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = sb.top)
            insets
        }

        // A missing extra becomes an empty string, which makes the check at the end of onCreate
        // skip loading.
        url = intent.getStringExtra("url").orEmpty()
        // A missing or blank title falls back to the generic payment method label.
        val title = intent.getStringExtra("title")?.takeIf { it.isNotBlank() }
            ?: getString(R.string.payment_method)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            this.title = title
        }

        binding.webView.settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        binding.webView.webViewClient = SwitchingWebViewClient(2, this)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            },
        )

        // With no address the WebView stays empty and the loading overlay is never shown.
        if (url.isNotBlank()) {
            showLoading()
            binding.webView.loadUrl(url)
        }
    }

    // Steps back through at most five history entries before closing the screen
    fun handleBack() {
        // The overlay is hidden on every back press, whether the page steps back or the screen
        // closes.
        hideLoading()
        // backPresses is never reset in this class, so the five-step limit counts over the whole
        // life of the screen; the sixth press closes it even if history remains.
        if (binding.webView.canGoBack() && backPresses < 5) {
            binding.webView.goBack()
            backPresses++
        } else {
            // Without resultSet the caller gets the default cancelled result.
            if (resultSet) {
                setResult(RESULT_OK)
            }
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves exactly like the system back button.
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** The request code a payment page is started with for its result. */
        const val defaultCode = 0

        /**
         * Hides the overlay and replaces the page with a centred, bold failure message loaded as
         * inline HTML with no base URL.
         */
        fun showError(activity: PaymentWebViewActivity) {
            activity.hideLoading()
            val html =
                "<html><body><div style=\"text-align:center;padding:24px;\"><strong>" +
                    activity.getString(R.string.payment_page_failed) +
                    "</strong></div></body></html>"
            activity.binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }
}
