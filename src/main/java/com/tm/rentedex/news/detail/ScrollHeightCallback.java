package com.tm.rentedex.news.detail;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.tm.rentedex.carProduct.ActionRunner;

/**
 * Ignores the value from the first script run and then measures the page height with a second
 * script.
 */
public final class ScrollHeightCallback implements ValueCallback {
    public final WebView webView;
    public final NewsDetailFragment owner;

    public ScrollHeightCallback(final NewsDetailFragment newsDetailFragment, final WebView webView) {
        this.owner = newsDetailFragment;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(final Object obj) {
        final WebView webView = this.webView;
        final NewsDetailFragment owner = this.owner;
        // Passed on to the resize step, which runs it after resizing, or after skipping the resize
        // when the height can't be read.
        final ActionRunner onHeightKnown = new ActionRunner(owner, 15, webView);
        webView.evaluateJavascript("(function() { return document.body.scrollHeight; })();", new WebViewResizeCallback(owner, webView, onHeightKnown));
    }
}
