/*
 * Shows a web page passed in the intent in a full-screen WebView with a toolbar and
 * pull-to-refresh. onCreate inflates the layout and builds the binding by hand. It then sets bar
 * colours and inset listeners and reads the url, keep_links_inside and title extras. Finally it
 * wires the WebView client and loads the url if it passed the web-URL check. Tapped links either
 * stay in the WebView or go to another app, depending on keep_links_inside. adjustForTablet runs
 * at creation and on every handled configuration change. The up button returns to MainActivity
 * when this activity is the task root.
 */
package com.tm.rentedex.ad

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.tm.rentedex.utils.ScreenBackCallback
import com.tm.rentedex.databinding.ActivityAdViewBinding
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.viewbinding.ViewBindings
import com.tm.rentedex.utils.WebUrlCheck
import com.google.android.material.appbar.MaterialToolbar
import com.tm.rentedex.myProducts.common.stats.ContactsStatInsetsPadder
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.MainActivity
import com.tm.rentedex.R

class AdViewActivity : BaseLocalizedActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var binding: ActivityAdViewBinding
    /**
     * Set from the url extra in onCreate; it stays empty when the extra is missing or fails
     * WebUrlCheck, and then no page is loaded.
     */
    var url = ""
    /**
     * When true, tapped links load in the same WebView; when false, they are handed to other apps
     * through ACTION_VIEW.
     */
    var keepLinksInside = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // smallestScreenWidthDp does not change with rotation, so the 600 dp threshold separates
        // tablets from phones in either orientation; adjustForTablet uses the same threshold.
        val isTablet = resources.configuration.smallestScreenWidthDp >= 600
        // Phones are locked to portrait
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // With decor fitting turned off, window insets reach the listeners set below instead of
        // being applied by the system.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val view = layoutInflater.inflate(R.layout.activity_ad_view, null, false)
        // Builds the exception for a missing child, naming its resource; each lookup below throws
        // it, so a layout lacking one of these views fails at once in onCreate.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.ad_view_progress) as ProgressBar?
            ?: throw missingView(R.id.ad_view_progress)
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        val rootLayout = view as RelativeLayout
        val insetView = ViewBindings.findChildViewById<View>(view, R.id.ad_view_status_bar) as View?
            ?: throw missingView(R.id.ad_view_status_bar)
        val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.ad_view_refresh) as SwipeRefreshLayout?
            ?: throw missingView(R.id.ad_view_refresh)
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.ad_view_toolbar) as MaterialToolbar?
            ?: throw missingView(R.id.ad_view_toolbar)
        val webView = ViewBindings.findChildViewById<View>(view, R.id.ad_view_web) as WebView?
            ?: throw missingView(R.id.ad_view_web)
        binding = ActivityAdViewBinding(rootLayout, insetView, toolbar, refreshLayout, webView, progressBar)
        setContentView(rootLayout)

        // Masks out the night bits of uiMode; only UI_MODE_NIGHT_YES counts as dark, so an
        // undefined night mode is treated as light.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES

        window.statusBarColor =
            ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.screen_background)

        // Dark bar icons in light mode, light icons in night mode
        val appearanceController = WindowCompat.getInsetsController(window, window.decorView)
        appearanceController.isAppearanceLightStatusBars = !isDarkMode
        appearanceController.isAppearanceLightNavigationBars = !isDarkMode

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ContactsStatInsetsPadder(10))
        ViewCompat.setOnApplyWindowInsetsListener(binding.adViewStatusBar, ContactsStatInsetsPadder(11))

        // A url that WebUrlCheck.isWebUrl rejects becomes empty, the same as a missing extra.
        url = intent.getStringExtra("url")?.takeIf { WebUrlCheck.isWebUrl(it) } ?: ""
        keepLinksInside = intent.getBooleanExtra("keep_links_inside", false)
        val title = intent.getStringExtra("title")
        setSupportActionBar(binding.adViewToolbar)

        val web = binding.adViewWeb

        web.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {

                // This local url shadows the activity's field; a request without a url falls back
                // to the WebView's default handling.
                val url = request.url?.toString() ?: return false

                if (keepLinksInside) {
                    view.loadUrl(url)
                    return true
                }

                // The link goes to whichever app handles ACTION_VIEW for the URI; returning true
                // below stops the WebView from loading it itself.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so it is left unopened.
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                // After any page finishes, the spinner stops and pull-to-refresh is disabled;
                // nothing here enables it again.
                binding.adViewRefresh.isRefreshing = false
                binding.adViewRefresh.isEnabled = false
            }
        }

        web.apply {
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            // Pages are always fetched from the network, never from the WebView cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            overScrollMode = WebView.OVER_SCROLL_NEVER
            // this@AdViewActivity is needed because inside apply a bare url would resolve to the
            // WebView's own url property.
            if (this@AdViewActivity.url.isNotBlank()) loadUrl(this@AdViewActivity.url)
        }

        binding.adViewRefresh.setOnRefreshListener {
            binding.adViewWeb.reload()
        }

        val actionBar = supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // A null or blank title gives an empty toolbar title.
            setTitle(title?.takeIf { it.isNotBlank() } ?: "")
        }

        adjustForTablet()

        // Back presses go to ScreenBackCallback, registered with this activity as lifecycle owner.
        onBackPressedDispatcher.addCallback(this, ScreenBackCallback(3, this))
    }

    // On tablets: padded toolbar, tablet title style and background
    fun adjustForTablet() {
        val screenWidthDp = resources.configuration.smallestScreenWidthDp
        // Below 600 dp this returns without reverting any tablet styling applied earlier.
        if (screenWidthDp < 600) return

        val density = resources.displayMetrics.density
        // 24 dp converted to pixels and truncated; at density 2.0 this is 48, at 2.625 it is 63.
        val sidePaddingPx = (24 * density).toInt()


        val backgroundRes = R.color.screen_background
        binding.root
            .setBackgroundResource(backgroundRes)


        binding.adViewToolbar.apply {
            setContentInsetsRelative(sidePaddingPx, sidePaddingPx)
            setTitleTextAppearance(this@AdViewActivity, R.style.AdViewTabletTitle)
        }

        // The insets are applied again once the tablet layout has changed.
        binding.root.post { ViewCompat.requestApplyInsets(window.decorView) }
    }

    /**
     * Runs when the activity handles a configuration change itself instead of being recreated, so
     * the tablet adjustments are applied again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustForTablet()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // When this is the only activity left in the task, MainActivity is started and
                // finishAffinity closes this one, so up leads to the main screen instead of
                // leaving the app; otherwise finish returns to the previous activity.
                if (isTaskRoot) {
                    startActivity(
                        Intent(
                            this,
                            MainActivity::class.java
                        )
                    )
                    finishAffinity()
                } else finish()
                // The up event is consumed here.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
