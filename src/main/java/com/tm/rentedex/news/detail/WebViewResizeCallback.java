/*
 * Resizes a WebView to fit its page from the scrollHeight string that evaluateJavascript returns.
 * The height is converted from CSS pixels to device pixels, padded, raised to a minimum dimension,
 * and written into the layout params. The follow-up callback runs whether or not a height was
 * parsed, but it is skipped along with everything else when canUpdateView is false.
 */
package com.tm.rentedex.news.detail;

import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import com.tm.rentedex.R;

public final class WebViewResizeCallback implements ValueCallback<String> {
    public final Function0<Unit> onHeightKnown;
    public final NewsDetailFragment owner;
    public final WebView webView;

    public WebViewResizeCallback(final NewsDetailFragment newsDetailFragment, final WebView webView, final Function0<Unit> onHeightKnown) {
        this.owner = newsDetailFragment;
        this.webView = webView;
        this.onHeightKnown = onHeightKnown;
    }

    @Override
    public final void onReceiveValue(final String value) {
        final NewsDetailFragment owner = this.owner;
        if (!owner.canUpdateView()) {
            return;
        }
        Object parsedHeight = null;
        parse: {
            if (value != null) {
                // evaluateJavascript delivers a JSON value, so surrounding quotes are stripped; a
                // non-numeric result such as null yields no height and leaves the size unchanged.
                final String trimmed = StringsKt.trim(value, '\"');
                if (trimmed != null) {
                    parsedHeight = StringsKt.toIntOrNull(trimmed);
                    break parse;
                }
            }
            parsedHeight = null;
        }
        if (parsedHeight != null) {
            // Example: a scrollHeight of 1200 at density 2.0 gives 2400, plus 40 makes 2440 px.
            // The int cast truncates before the 40 is added.
            final int scaledHeight = (int)(((Number)parsedHeight).intValue() * owner.getResources().getDisplayMetrics().density) + 40;
            final WebView webView = this.webView;
            final ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            final int dimensionPixelSize = owner.getResources().getDimensionPixelSize(R.dimen.news_web_min_height);
            int height;
            // A short page never shrinks the view below news_web_min_height.
            if (scaledHeight < dimensionPixelSize) {
                height = dimensionPixelSize;
            }
            else {
                height = scaledHeight;
            }
            layoutParams.height = height;
            // The params are assigned back because changing the height field alone does not
            // trigger a new layout.
            webView.setLayoutParams(layoutParams);
        }
        this.onHeightKnown.invoke();
    }
}
