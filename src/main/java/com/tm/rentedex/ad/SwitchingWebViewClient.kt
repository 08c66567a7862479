/*
 * One WebViewClient serves three screens, chosen by the mode int: 0 with an AdViewActivity host, 1
 * with a NewsDetailFragment host, and 2 with a PaymentWebViewActivity host. Each callback branches
 * on mode and casts host to the matching type, so a host that does not match its mode throws
 * ClassCastException. Page starts drive loading indicators or a load timeout. Page finishes hide
 * progress, inject theme CSS or record a payment result. Errors switch to an error page, an error
 * screen or an SSL confirmation dialog. Any mode value other than 0 or 1 falls into the payment
 * branches of the error and page callbacks.
 */
package com.tm.rentedex.ad

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tm.rentedex.utils.ContactAndJsonHelper
import com.tm.rentedex.R
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.news.detail.ScrollHeightCallback
import com.tm.rentedex.payment.PaymentWebViewActivity
import com.tm.rentedex.payment.SslErrorDialogClickListener
import java.net.URLDecoder
import kotlin.text.trimIndent

// host는 mode에 따라 다른 객체로 캐스팅됨
class SwitchingWebViewClient(val mode: Int, val host: Any) : WebViewClient() {

    /**
     * The framework's default request-based onReceivedError forwards main-frame errors here, so
     * ad-view errors on every API level end up in this method through the else branch of the newer
     * override.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (mode) {
            MODE_AD_VIEW -> {
                val activity = host as AdViewActivity
                // Builds a small page with the localized connect_error text, centered with a
                // translate transform.
                val html = "<html><body><div style=\"position: relative; text-align:center; top: 50%; left: 50%; white-space: pre; transform: translate(-50%, -50%);\" ><strong>" + activity.getString(R.string.connect_error) + "</strong></div></body>"
                // Blanking the WebView first drops the failed page before the error markup
                // replaces it.
                activity.binding.adViewWeb.loadUrl("about:blank")
                activity.binding.adViewWeb.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                activity.binding.adViewWeb.invalidate()
            }
            MODE_NEWS_DETAIL -> {
                // On M and above the request-based override already handles news detail errors, so
                // this check keeps the error page from being shown twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    val fragment = host as NewsDetailFragment
                    // The framework may pass a null view, so the fragment's own WebView is used
                    // instead.
                    fragment.showErrorPage(view ?: fragment.binding.webView)
                }
            }
            else -> {
                // This branch covers payment mode and any unknown mode, and the host must be a
                // PaymentWebViewActivity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    PaymentWebViewActivity.showError(host as PaymentWebViewActivity)
                }
            }
        }
    }

    /**
     * Only payment mode asks the user. The other modes use the default WebViewClient behaviour,
     * which cancels the load.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        when (mode) {
            MODE_PAYMENT -> {
                val activity = host as PaymentWebViewActivity
                // The loading indicator is hidden before the dialog appears.
                activity.hideLoading()
                val builder = AlertDialog.Builder(activity)
                // Because the dialog cannot be cancelled, it is left only through a button. Both
                // buttons wrap the same handler, with 0 for the positive button and 1 for the
                // negative one.
                builder.setTitle(R.string.cus_payment_sslerror_title).setMessage(R.string.cus_payment_sslerror_message).setCancelable(false)
                    .setPositiveButton(R.string.cus_payment_dialog_ok, SslErrorDialogClickListener(handler, activity, 0))
                    .setNegativeButton(R.string.cus_payment_dialog_cancel, SslErrorDialogClickListener(handler, activity, 1))
                builder.show()
            }
            else -> {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        when (mode) {
            MODE_NEWS_DETAIL -> {
                // Only main-frame HTTP errors replace the article, so a failing image or script
                // does not.
                if (request.isForMainFrame) {
                    (host as NewsDetailFragment).showErrorPage(view)
                }
            }
            MODE_AD_VIEW, MODE_PAYMENT -> {
                super.onReceivedHttpError(view, request, errorResponse)
            }
            else -> {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }
    }

    /**
     * On API 24 and above the default request overload forwards to this string overload, which is
     * how ad-view mode reaches its branch here. Returning true stops the WebView from loading the
     * URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when (mode) {
            MODE_AD_VIEW -> {
                if (url == null) {
                    false
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    val activity = host as AdViewActivity
                    // With keepLinksInside, http(s) links load inside the WebView. Before it, they open
                    // externally. If no activity can take the link, false lets the WebView load
                    // it.
                    if (activity.keepLinksInside) {
                        false
                    } else {
                        runCatching {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                        }.isSuccess
                    }
                } else if (url.startsWith("tel:")) {
                    val activity = host as AdViewActivity
                    // Errors from parsing the URI or from openDialer are swallowed. The method
                    // still returns true, so the WebView never tries to load a tel: link.
                    runCatching {
                        val uri = url.toUri()
                        ContactAndJsonHelper.openDialer(activity, uri, R.string.cus_common_dial_title)
                    }
                    true
                } else if (!url.startsWith("mailto:")) {
                    false
                } else {
                    val activity = host as AdViewActivity
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    // The intent data is a bare "mailto:", and the recipients, subject and body
                    // travel as extras.
                    emailIntent.data = "mailto:".toUri()
                    val temp = url.split(":", "?")
                    val receivers = if (temp.size >= 2) temp[1] else ""
                    if (!TextUtils.isEmpty(receivers)) {
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, receivers.split(";").toTypedArray())
                    }
                    val ccMatch = Regex("[?&]cc=([^&]*)").find(url)
                    if (ccMatch != null) {
                        val cc = ccMatch.groupValues[1]
                        if (!TextUtils.isEmpty(cc)) {
                            emailIntent.putExtra(Intent.EXTRA_CC, cc.split(";").toTypedArray())
                        }
                    }
                    // The text from the first "bcc=" up to the next & is used as is, without URL
                    // decoding.
                    if (url.contains("bcc=")) {
                        val bcc = url.substringAfter("bcc=").substringBefore("&")
                        if (!TextUtils.isEmpty(bcc)) {
                            emailIntent.putExtra(Intent.EXTRA_BCC, bcc.split(";").toTypedArray())
                        }
                    }
                    if (url.contains("subject=")) {
                        val subject = url.substringAfter("subject=").substringBefore("&")
                        if (!TextUtils.isEmpty(subject)) {
                            emailIntent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                runCatching { URLDecoder.decode(subject, "UTF-8") }.getOrDefault(subject)
                            )
                        }
                    }
                    if (url.contains("body=")) {
                        val body = url.substringAfter("body=").substringBefore("&")
                        if (!TextUtils.isEmpty(body)) {
                            emailIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                runCatching { URLDecoder.decode(body, "UTF-8") }.getOrDefault(body)
                            )
                        }
                    }
                    // Without receivers no intent is started, yet true is still returned, so
                    // mailto links never load in the WebView.
                    if (!TextUtils.isEmpty(receivers)) {
                        runCatching {
                            activity.startActivity(emailIntent)
                        }.onFailure {
                            Toast.makeText(activity, "No email client found.", Toast.LENGTH_SHORT).show()
                        }
                    }
                    true
                }
            }
            MODE_NEWS_DETAIL -> {
                val uri = url?.toUri()
                // Only with both a URI and a view does handleUrl decide the result. Otherwise the
                // WebView loads the URL itself.
                if (uri != null && view != null) {
                    (host as NewsDetailFragment).handleUrl(view, uri)
                } else {
                    false
                }
            }
            else -> {
                // Payment mode and any unknown mode use the default behaviour.
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * Newer request-based overload. Ad-view mode falls to super, which forwards to the string
     * overload above.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return when (mode) {
            MODE_NEWS_DETAIL -> {
                val url = request.url
                if (url != null) {
                    (host as NewsDetailFragment).handleUrl(view, url)
                } else {
                    false
                }
            }
            MODE_PAYMENT -> {
                (host as PaymentWebViewActivity).showLoading()
                false
            }
            else -> {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * Only main-frame failures matter for news and payment. For ad-view mode, super forwards
     * main-frame errors to the legacy overload.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            MODE_NEWS_DETAIL -> {
                if (request.isForMainFrame) {
                    (host as NewsDetailFragment).showErrorPage(view)
                }
            }
            MODE_PAYMENT -> {
                if (request.isForMainFrame) {
                    PaymentWebViewActivity.showError(host as PaymentWebViewActivity)
                }
            }
            else -> {
                super.onReceivedError(view, request, error)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            MODE_AD_VIEW -> {
                // 처리 없음
            }
            MODE_NEWS_DETAIL -> {
                // javascript: URLs are script runs, not page loads, so they start no timeout.
                if (url?.startsWith("javascript:") == true) return
                val fragment = host as NewsDetailFragment
                // Once the error page is shown, no further load timeout is scheduled.
                if (!fragment.isErrorShown && view != null) {
                    fragment.scheduleLoadTimeout(view)
                }
            }
            else -> {
                (host as PaymentWebViewActivity).showLoading()
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            MODE_AD_VIEW -> {
                val activity = host as AdViewActivity
                // The progress bar is hidden, the WebView is revealed and the swipe-refresh
                // spinner is stopped on each finished page.
                activity.binding.adViewProgress.visibility = View.GONE
                view?.visibility = View.VISIBLE
                activity.binding.adViewRefresh.isRefreshing = false
                super.onPageFinished(view, url)
            }
            MODE_NEWS_DETAIL -> {
                // A null view or a javascript: URL stops here, matching the skip in onPageStarted.
                if (view == null || url?.startsWith("javascript:") == true) return
                val fragment = host as NewsDetailFragment
                if (fragment.isErrorShown) return
                // isContentShown is set before the canUpdateView check, so it is recorded even
                // when the view cannot be styled.
                fragment.isContentShown = true
                if (!fragment.canUpdateView()) return
                // Masking uiMode leaves only the night bits. When they equal UI_MODE_NIGHT_YES,
                // black.css is picked, and otherwise white.css.
                val nightMode = fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                val assetPath = if (nightMode == Configuration.UI_MODE_NIGHT_YES) "black.css" else "white.css"
                runCatching {
                    val inputStream = fragment.requireContext().assets.open(assetPath)
                    // NO_WRAP keeps the Base64 text on one line so it fits inside the
                    // single-quoted JavaScript string, where atob decodes it back.
                    val encoded = inputStream.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
                    val script = """
            (function() {
                var style = document.createElement('style');
                style.type = 'text/css';
                style.innerHTML = window.atob('$encoded');
                document.head.appendChild(style);
            })();
        """.trimIndent()
                    @Suppress("UNCHECKED_CAST")
                    view.evaluateJavascript(script, ScrollHeightCallback(fragment, view) as ValueCallback<String>)
                }.onFailure {
                    // If opening the asset, reading it or evaluating the script throws,
                    // onPageLoaded is called directly.
                    fragment.onPageLoaded(view)
                }
            }
            else -> {
                val activity = host as PaymentWebViewActivity
                activity.hideLoading()
                if (url != null) {
                    // Only a URL containing order/success or order/fail sets backPresses to 5 and
                    // resultSet to true. Other URLs leave both unchanged.
                    val containsOrderSuccess = url.contains("order/success")
                    val containsOrderFail = url.contains("order/fail")
                    if (containsOrderSuccess || containsOrderFail) {
                        activity.backPresses = 5
                        activity.resultSet = true
                    }
                }
            }
        }
    }

    private fun onPageUpdate(view: WebView?, url: String?, title: Bitmap?) {
    }

    /**
     * These constants are private, so callers pass the raw ints 0, 1 and 2 to the constructor.
     */
    companion object {
        private const val MODE_AD_VIEW = 0
        private const val MODE_NEWS_DETAIL = 1
        private const val MODE_PAYMENT = 2
    }
}
