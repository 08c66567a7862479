/*
 * Receives the value of an earlier script evaluation and ignores it, then asks the WebView for
 * document.body.scrollHeight. WebViewResizeCallback applies that height and afterwards runs
 * onPageLoaded on the owner.
 */
package com.tm.rentedex.news.detail;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollHeightCallback implements ValueCallback<String> {
    public final WebView webView;
    public final NewsDetailFragment owner;

    public ScrollHeightCallback(final NewsDetailFragment newsDetailFragment, final WebView webView) {
        this.owner = newsDetailFragment;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(final String obj) {
        final WebView webView = this.webView;
        final NewsDetailFragment owner = this.owner;
        // This callback is deferred so that onPageLoaded runs only after the resize is attempted,
        // and it receives the same WebView.
        final Function0<Unit> onHeightKnown = () -> { owner.onPageLoaded(webView); return Unit.INSTANCE; };
        webView.evaluateJavascript("(function() { return document.body.scrollHeight; })();", new WebViewResizeCallback(owner, webView, onHeightKnown));
    }
}
