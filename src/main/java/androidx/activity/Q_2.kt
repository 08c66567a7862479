package androidx.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectActivity

/**
 * The screens' system-back handlers, selected by [kind]: 3 steps back in the page's web history
 * before closing (the ad page), 4 returns from the model list to the brand list before closing
 * (CarBrandModelSelectActivity's own handler); the search, category, type and sign-in screens
 * (5, 6, 7, 8, 13, 18) keep no steps of their own and close.
 */
class Q_2(val kind: Int, val host: Activity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            3 -> {
                val web = findWebView(host.window.decorView)
                if (web != null && web.canGoBack()) web.goBack() else host.finish()
            }
            4 -> (host as CarBrandModelSelectActivity).backCallback.value.handleOnBackPressed()
            else -> host.finish()
        }
    }

    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findWebView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
