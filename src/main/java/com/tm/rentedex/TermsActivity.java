/*
 * Shows one web page in a WebView, titled and addressed by the title and url extras, and by
 * default appends the current Lingver language as a lang query unless the caller passes useLang as
 * false. JavaScript and zoom controls are on, and a load error replaces the page with an inline
 * message from loadErrorPage. Insets are handled as on the settings screen: side and bottom
 * padding on the root, and the top inset given to the status bar spacer.
 */
package com.tm.rentedex;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

public class TermsActivity extends AppCompatActivity {

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            EdgeToEdge.enable(this);
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            controller.setAppearanceLightStatusBars(false);
            
            setContentView(R.layout.activity_terms);
            
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                return insets;
            });

            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, insets) -> {
                Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = statusBars.top;
                v.setLayoutParams(params);
                return WindowInsetsCompat.CONSUMED;
            });

        webview =  findViewById(R.id.web_terms);

        // The client is set before loadUrl, so errors from the first load reach onReceivedError.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view,
                                        int errorCode, String description, String failingUrl) {

                loadErrorPage(webview);

            }
        });

        String title = null;
        String turl = null;
        // Callers must pass url; title is optional, and without it the action bar is left
        // untouched.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("url")) {
            turl = getIntent().getStringExtra("url");
        }
        // Defaults to true when the extra is absent; when it is present, its value is read with
        // false as the fallback. Example: a url ending in /help with language ru becomes
        // /help?lang=ru.
        Boolean useLang = true;
        if (getIntent().hasExtra("useLang")) {
            useLang = getIntent().getBooleanExtra("useLang", false);
        }

        String lang = Lingver.getInstance().getLanguage();
        if(useLang)
            turl = turl + "?lang=" + lang;

        Utils.log("load url: " + turl);

        if (getSupportActionBar() != null && title != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // fromHtml lets the title carry markup.
            getSupportActionBar().setTitle(Utils.fromHtml(title));
        }

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.loadUrl(turl);

    }

    /**
     * Loads about:blank first to drop the failed page, then the centered message as HTML with no
     * base URL; does nothing when given null.
     */
    public void loadErrorPage(WebView webView) {
        if (webView != null) {
            final String error_content = "<html><body>" +
                    "<div style=\"position: relative; text-align:center; top: 50%; left: 50%; white-space: pre; transform: translate(-50%, -50%);\" >" +
                    "<strong>" + getString(R.string.error_page_desc) + "</strong>" +
                    "</div>" +
                    "</body>";
            webView.loadUrl("about:blank");
            webView.loadDataWithBaseURL(null, error_content, "text/html", "UTF-8", null);
            webView.invalidate();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
