/*
 * Shows a payment page in a WebView, loading the "url" extra and using the "title" extra for the
 * action bar. A progress dialog covers each page load and closes when the page finishes. When a
 * loaded URL contains order/success or order/fail, the operation is marked done, and back or up
 * navigation then closes the screen with RESULT_OK. Otherwise, back steps through WebView history
 * up to max_press times and then finishes without a result. Load and SSL errors replace the
 * content with a local error message.
 */
package com.tm.rentedex.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

public class PaymentWebviewActivity extends AppCompatActivity {


    private WebView webView;
    private ProgressDialog pd;
    private boolean isResume = false;
    /**
     * Counts back steps taken in WebView history. navigateBack stops going back once this reaches
     * max_press.
     */
    private int press_count;
    private int max_press = 5;
    /**
     * Set once a success or failure page has loaded. It decides whether finishing returns
     * RESULT_OK.
     */
    private boolean isOperationDone = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_payment_webview);

        Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());


        // Edge-to-edge layout: the root takes side and bottom system-bar padding, while the top
        // inset becomes the height of status_bar_view instead of top padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, insets) -> {
            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = statusBarInsets.top;
            v.setLayoutParams(params);
            return WindowInsetsCompat.CONSUMED;
        });
        press_count = 0;
        pd = new ProgressDialog(PaymentWebviewActivity.this, R.style.AlertDialogCustom);
        pd.setMessage(getString(R.string.data_loading));
        // Cancelable, so the user can close the dialog while a slow page loads.
        pd.setCancelable(true);
        pd.show();

        Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (title != null) {
                getSupportActionBar().setTitle(title);
            }
        }
        Utils.log("url is: " + url);
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadErrorPage(webView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Utils.log("onPageFinished: " + url);
                if (pd != null && pd.isShowing()) pd.dismiss();
                // Either outcome page sets press_count to max_press, so the next back press
                // finishes at once instead of stepping back into the payment flow.
                if (url.contains("order/success") || url.contains("order/fail")) {
                    press_count = max_press;
                    isOperationDone = true;
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Utils.log("override url: " + url);
                pd.show();
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                Utils.log("https error");


                if (pd != null && pd.isShowing()) pd.dismiss();
                super.onReceivedSslError(view, handler, error);
                loadErrorPage(webView);
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.loadUrl(url);

    }
    /**
     * Each call goes back one page while history exists and fewer than max_press steps have been
     * taken. With max_press 5, presses one to five go back and the sixth finishes, even if history
     * remains.
     */
    private void navigateBack() {
        Utils.log("press count: " + press_count);
        Utils.log("max_press count: " + max_press);

        if (pd != null && pd.isShowing()) pd.dismiss();
        if (webView.canGoBack() && press_count < max_press) {
            isResume = true;
            webView.goBack();
            press_count++;
        } else {
            Utils.log("can not go back finishing");
            Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());
            if(isOperationDone) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                finish();
            }
        }
    }
    public void loadErrorPage(WebView webView) {
        Utils.log("load error page");
        if(webView != null) {
            Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());

            // Centres the localized message in both directions by moving the block to the middle
            // and shifting it back by half its own size.
            String errorHtml = "<html><body>" +
                    "<div style=\"position: relative; text-align:center; top: 50%; left: 50%; white-space: pre; transform: translate(-50%, -50%);\" >" +
                    "<strong>" + getString(R.string.error_page_desc) + "</strong></div></body>";

            // displays a custom error page
            webView.loadUrl("about:blank"); // Clear previous content
            // With null base and history URLs, the error HTML is loaded as plain data.
            webView.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
            webView.invalidate(); // Refresh the WebView
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }
}
