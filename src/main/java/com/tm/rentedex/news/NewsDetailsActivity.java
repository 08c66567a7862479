/*
 * Shows one news article. It fetches the article record from the backend by id, fills the header
 * views and an image or video slider from it, and renders the article body in a WebView. When a
 * page finishes loading, the WebView client schedules the tag grid, a bottom ad banner and a list
 * of nearest news, so those three depend on a finished page load. A like button toggles the
 * article's like state on the server for signed-in users. Server requests retry once against the
 * URL that Utils.getAvailableServerUrl gives for the failed one, and ad banners are picked from
 * Realm by lowest view count.
 */
package com.tm.rentedex.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.MainActivity;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdViewActivity;
import com.tm.rentedex.common.AdapterImageSlider;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTagClickListener so that the TagAdapter built in loadTags can report taps back to
 * onTagClick.
 */
public class NewsDetailsActivity extends AppCompatActivity implements OnTagClickListener {
    /**
     * The article id sent with every request. onCreate sets it from the "id" extra, or
     * handleDeepLink parses it from a VIEW link, and it stays null if neither supplies one.
     */
    private String id;
    /**
     * Null until the first successful getNewsDetails response reaches manageResponse.
     * loadErrorPage, loadTags and the share menu item read it after that.
     */
    private NewsModel newsModel;
    /**
     * True while the app bar has scrolled 250 px or less. onPrepareOptionsMenu shows the toolbar
     * title only when this is false.
     */
    private boolean appBarExpanded = true;
    /**
     * Mirrors the server's like state. manageResponse seeds it from the article, and it flips only
     * after a like or dislike request reports success. The button reads it to decide which of the
     * two requests to send.
     */
    private boolean isLiked = false;
    /**
     * Opened in onCreate and closed in onDestroy. The ad helpers and the notification bookkeeping
     * use it on the main thread.
     */
    private Realm realm;
    /**
     * Assigned in loadUrl, so it stays null until the article response arrives; loadErrorPage
     * checks for that.
     */
    private WebView webview;
    private ProgressBar spinner;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The menu passed to onCreateOptionsMenu. Once it is non-null, onPrepareOptionsMenu knows the
     * menu has been built.
     */
    private Menu collapsedMenu;
    private FloatingActionButton like_btn;
    /**
     * Request code used when a signed-out user chooses to sign in through UserActivity before
     * liking.
     */
    private final int LOGIN_REQUEST_CODE = 201;
    /**
     * Counts reloads started by loadErrorPage. At 0, a main-frame failure triggers one reload from
     * another server; at 1 or more, the error text is shown and no reload follows.
     */
    private int errorCount = 0;
    /**
     * Read once in attachBaseContext. onPageFinished also uses it to decide whether to inject the
     * dark stylesheet.
     */
    private boolean isDarkModeOn;
    ViewPager mViewPager;
    private AdapterImageSlider adapterImageSlider;
    /**
     * Works with loadBottomAdEnabled to stop the scroll listener in loadUrl from reloading the
     * same banner twice in a row. Firing one flag re-arms the other.
     */
    boolean loadTopAdEnabled = true;
    boolean loadBottomAdEnabled = true;
    /**
     * Overwritten with the WebView's measured height after each finished page; 500 holds only
     * until the first page finishes.
     */
    int contentHeight = 500;

    /**
     * Handles Up navigation. When this activity is the root of its task, it starts MainActivity
     * and finishes every activity sharing the task's affinity, so leaving the article lands on the
     * main screen. Otherwise the default back handling returns to the previous activity.
     */
    private void closeActivity() {

        if (isTaskRoot()) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Applies the stored dark mode choice before the base context is attached. Preferences are
     * read through newBase because this activity has no base context yet at this point. The value
     * defaults to false when it was never stored, and any failure is printed and leaves the night
     * mode unchanged.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        try {
            isDarkModeOn = PreferenceManager.getDefaultSharedPreferences(newBase).getBoolean("isDarkModeOn", false);
            Utils.log("attachBaseContext isDarkmode: "+isDarkModeOn);
            if(isDarkModeOn) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw behind the system bars. The insets listener below pads left, right
        // and bottom but leaves the top at 0, so the layout extends under the status bar.
        EdgeToEdge.enable(this);
        var windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Passing false asks for light status bar icons, which suit the dark area drawn behind
        // them.
        windowInsetsController.setAppearanceLightStatusBars(false);
        // Set before setContentView so the layout inflates with the no-action-bar theme.
        // initToolbar later installs the toolbar as the support action bar.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_news);
        // The listener returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.coordinator_layout), (v, insets) -> {
            var systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
        spinner = findViewById(R.id.progressBar);
        like_btn = findViewById(R.id.fab_like);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        realm = Realm.getDefaultInstance();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Reapplies Lingver's current language to this activity. The same call is repeated at
        // several later steps.
        Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());
        // Without an "id" extra, handleDeepLink tries to read the id from the intent's VIEW data.
        if (id == null)
            handleDeepLink();

        // First attempt with retry allowed. Everything else on screen except the top banner waits
        // for this response.
        getNewsDetails(id, Utils.getAvailableServerUrl(null), true);

        String code = intent.getStringExtra("code");
        if (code != null)
            Utils.setNotificationOpened(code, realm);

        // The request sent follows isLiked, which changes only when the server confirms the
        // previous toggle.
        like_btn.setOnClickListener(v -> {

            if (!isLiked)
                initLikeProduct();
            else
                initDislikeProduct();

        });

        // The top banner loads at once, independent of the article request; the bottom banner
        // waits for loadTags.
        loadTopAd();
    }

    /**
     * Builds the slider from the article images and main video and shows its page indicator.
     * manageResponse calls it only when the article has a main image. With one page or none, the
     * method returns before adding dots or a page listener, although the dots container has
     * already been made visible.
     */
    private void initComponent() {

        LinearLayout layout_dots = findViewById(R.id.layout_dots);
        mViewPager = findViewById(R.id.pager);
        layout_dots.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);

        adapterImageSlider = new AdapterImageSlider(this, newsModel.getRealImages(),false, newsModel.getMainVideo());
        adapterImageSlider.setItemsFull(newsModel.getFullImgs());
        mViewPager.setAdapter(adapterImageSlider);
        mViewPager.setCurrentItem(0);
        // Keeps one page built on each side of the current one, so at most three pages hold views
        // at a time.
        mViewPager.setOffscreenPageLimit(1);

        if (adapterImageSlider.getCount() <= 1)
            return;

        // Starts with the first dot highlighted, matching setCurrentItem(0).
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds the whole dot row on every page change rather than recolouring a single
                // dot.
                addBottomDots(layout_dots, adapterImageSlider.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Rebuilds the indicator. It clears the container, adds size white circles of 15 by 15 px with
     * 10 px margins, then tints the one at index current. For size 3 and current 1, the row reads
     * white, highlighted, white. With size 0 the row is left empty.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];

        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }

        // Keeps current inside the array; an index equal to or above size would throw.
        if (size > current) {
            dots[current].setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }
    }


    /**
     * Fills the top banner from the Realm ad with the lowest view count for position
     * "NEWSDETAILS". With no ad stored, the banner views keep their current visibility. Otherwise
     * they are shown and the ad's view count rises immediately, before the image loads. The scroll
     * listener calls this again, which picks an ad anew and counts another view. Every JSON or
     * setup failure is caught and printed.
     */
    private void loadTopAd() {
        try {
            ImageView adImage = findViewById(R.id.custom_ad_view);
            LinearLayout adWrapper = findViewById(R.id.adViewWrapper);
            var randomMap = Utils.getSmallestViewCountAdByPosition("NEWSDETAILS",realm);

            if (randomMap == null) {
                return;
            }

            AdProduct adProduct = new AdProduct();

            adImage.setVisibility(View.VISIBLE);
            adWrapper.setVisibility(View.VISIBLE);

            // The id is stored on the product and also keys the view counter. A missing or
            // JSON-null id leaves the ad uncounted and, through the click check below, not
            // clickable.
            if (randomMap.has("id") && !randomMap.isNull("id")) {
                adProduct.setId(randomMap.getLong("id"));
                Utils.increaseViewCount(randomMap.getString("id"),realm);
            }

            if (randomMap.has("bannerUrl")) {
                adProduct.setBannerUrl(randomMap.getString("bannerUrl"));
            }

            if (randomMap.has("webview")) {
                adProduct.setWebview(randomMap.getBoolean("webview"));
            }

            if (randomMap.has("title")) {
                adProduct.setTitle(randomMap.getString("title"));
            }

            // The text "null", in any letter case, counts as a missing URL, so taps on the banner
            // are ignored.
            if (randomMap.has("url") && !randomMap.getString("url").equalsIgnoreCase("null")) {
                adProduct.setUrl(randomMap.getString("url"));
            }

            //gif image
            if (randomMap.has("gif") && randomMap.getBoolean("gif")) {
                // Animated banners go through asGif so every frame is decoded. DATA caching stores
                // the downloaded source on disk, and RGB 565 is preferred because it uses half the
                // memory of ARGB 8888 for images without alpha.
                GlideApp.with(this).asGif()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(adProduct.getBannerUrl())
                        .into(adImage);
            } else {
                GlideApp.with(this).asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(adProduct.getBannerUrl())
                        .into(adImage);
            }

            // A click counts only for ads with both an id and a URL. The count rises before the
            // target opens, so it is recorded even if opening fails.
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adProduct.getId() == null || adProduct.getUrl() == null) {
                        return;
                    }
                    Utils.increaseClickCount(adProduct.getId().toString(), realm);

                    if (adProduct.isCar()) {

                    } else {
                        String url = adProduct.getUrl();
                        // Ads flagged webview open inside the app in AdViewActivity with the ad
                        // title. Other ads open in a Custom Tab with a share menu item and the
                        // page title shown.
                        if (adProduct.isWebview()) {
                            Intent intent = new Intent(NewsDetailsActivity.this, AdViewActivity.class);
                            intent.putExtra("url", adProduct.getUrl());
                            intent.putExtra("title", adProduct.getTitle());
                            startActivity(intent);
                        } else {
                            try {
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.addDefaultShareMenuItem();
                                builder.setShowTitle(true);
                                CustomTabsIntent customTabsIntent = builder.build();
                                // A launch failure, such as no app handling the URL, is only
                                // printed.
                                customTabsIntent.launchUrl(NewsDetailsActivity.this, Uri.parse(url));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the selection, view counting and click handling of loadTopAd to position
     * "NEWSDETAILSBOTTOM" and the bottom banner views, after first reapplying the Lingver
     * language. loadTags schedules it 200 ms in, and the scroll listener calls it again whenever
     * it is re-armed.
     */
    private void loadBottomAd(){
        try {
            Utils.log("loadBottomAd");
            Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());
            ImageView adImage = findViewById(R.id.custom_ad_view_bottom);
            LinearLayout adWrapper = findViewById(R.id.adViewWrapper_bottom);
            var randomMap = Utils.getSmallestViewCountAdByPosition("NEWSDETAILSBOTTOM",realm);

            if (randomMap == null) {
                return;
            }

            AdProduct adProduct = new AdProduct();

            adImage.setVisibility(View.VISIBLE);
            adWrapper.setVisibility(View.VISIBLE);

            if (randomMap.has("id") && !randomMap.isNull("id")) {
                adProduct.setId(randomMap.getLong("id"));
                Utils.increaseViewCount(randomMap.getString("id"),realm);
            }

            if (randomMap.has("bannerUrl")) {
                adProduct.setBannerUrl(randomMap.getString("bannerUrl"));
            }

            if (randomMap.has("webview")) {
                adProduct.setWebview(randomMap.getBoolean("webview"));
            }

            if (randomMap.has("title")) {
                adProduct.setTitle(randomMap.getString("title"));
            }

            if (randomMap.has("url") && !randomMap.getString("url").equalsIgnoreCase("null")) {
                adProduct.setUrl(randomMap.getString("url"));
            }

            //gif image
            if (randomMap.has("gif") && randomMap.getBoolean("gif")) {
                GlideApp.with(this).asGif()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(adProduct.getBannerUrl())
                        .into(adImage);
            } else {
                GlideApp.with(this).asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(adProduct.getBannerUrl())
                        .into(adImage);
            }

            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adProduct.getId() == null || adProduct.getUrl() == null) {
                        return;
                    }
                    Utils.increaseClickCount(adProduct.getId().toString(), realm);

                    if (adProduct.isCar()) {
                    } else {
                        String url = adProduct.getUrl();
                        if (adProduct.isWebview()) {
                            Intent intent = new Intent(NewsDetailsActivity.this, AdViewActivity.class);
                            intent.putExtra("url", adProduct.getUrl());
                            intent.putExtra("title", adProduct.getTitle());
                            startActivity(intent);
                        } else {
                            try {
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.addDefaultShareMenuItem();
                                builder.setShowTitle(true);
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.launchUrl(NewsDetailsActivity.this, Uri.parse(url));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signed-in state is judged only by a stored "username". Without one, the user is offered
     * UserActivity for LOGIN_REQUEST_CODE instead of sending the like, and choosing skip closes
     * the dialog. With one, the like goes to the first available server with one retry allowed.
     */
    private void initLikeProduct() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPreferences.getString("username", null) == null) {
            new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_like)
                    .setPositiveButton(R.string.sign_in_process, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(getApplicationContext(), UserActivity.class);
                            startActivityForResult(intent, LOGIN_REQUEST_CODE);
                        }
                    })
                    .setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
        } else {
            likeProduct(Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Mirror of initLikeProduct for removing a like. It shows the same sign-in prompt and text.
     */
    private void initDislikeProduct() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPreferences.getString("username", null) == null) {
            new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_like)
                    .setPositiveButton(R.string.sign_in_process, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(getApplicationContext(), UserActivity.class);
                            startActivityForResult(intent, LOGIN_REQUEST_CODE);
                        }
                    })
                    .setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .show();
        } else {
            dislikeProduct(Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Sends a POST with the article id and the device's ANDROID_ID as form fields, authorized by
     * the stored token type and access token. When the response's "status" is true, the button
     * switches to the filled icon and isLiked is set. Any other body leaves the state unchanged
     * and shows no message.
     */
    private void likeProduct(String previousServerUrl, boolean retry) {
        @SuppressLint("HardwareIds") final String devId = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ANDROID_ID);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String url = previousServerUrl + getString(R.string.likeNews);

        try {
            Utils.log("like url: " + url);
            StringRequest getRequest = new StringRequest(Request.Method.POST, url,
                    response -> {
                        try {

                            JSONObject json = Utils.getJsonFromString(response);
                            if (json.has("status") && json.getBoolean("status")) {
                                // Hiding before the icon change and showing after it plays the
                                // button's exit and enter animation around the swap.
                                like_btn.hide();
                                like_btn.setImageResource(R.drawable.liked_filled);
                                isLiked = true;
                                like_btn.show();
                                Toast.makeText(this, getString(R.string.added_like_product), Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        // The message goes only to the log. Once retries are spent, the user sees
                        // the same could_not_like_product toast whatever the error type.
                        String message = "Cannot connect to Internet...Please check your connection!";

                        if (error instanceof NetworkError) {
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            // An authentication failure clears the stored user tokens through
                            // Utils.clearUserTokens before the retry check below.
                            Utils.clearUserTokens(NewsDetailsActivity.this);
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        } else {
                            message = null;
                        }

                        Utils.log("VolleyError: " + message);

                        // At most one retry, because the retried call passes false. The next
                        // server is requested with the failed base URL. Example: a call to server
                        // A fails, likeProduct(getAvailableServerUrl(A), false) runs, and if that
                        // also fails the toast appears.
                        if (retry && Utils.isNetworkConnected()) {
                            likeProduct(Utils.getAvailableServerUrl(previousServerUrl), false);
                            return;
                        }

                        Toast.makeText(NewsDetailsActivity.this, getString(R.string.could_not_like_product), Toast.LENGTH_LONG).show();

                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    // Built when Volley sends the request, so it reads the preferences at that
                    // moment. Missing values fall back to empty strings around the single space.
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Volley sends these as the form-encoded body of the POST.
                    params.put("id", id);
                    params.put("devId", devId);
                    return params;
                }

            };

            MySingleton.getInstance(this).addToRequestQueue(getRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirror of likeProduct against the R.string.dislikeNews path. Success switches to the outline
     * icon and clears isLiked.
     */
    private void dislikeProduct(String previousServerUrl, boolean retry) {
        @SuppressLint("HardwareIds") final String devId = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ANDROID_ID);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String url = previousServerUrl + getString(R.string.dislikeNews);

        try {

            StringRequest getRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                JSONObject json = Utils.getJsonFromString(response);
                                if (json.has("status") && json.getBoolean("status")) {
                                    like_btn.hide();
                                    like_btn.setImageResource(R.drawable.liked_outline);
                                    isLiked = false;
                                    like_btn.show();
                                    Toast.makeText(NewsDetailsActivity.this, getString(R.string.removed_like_product), Toast.LENGTH_LONG).show();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // Only logged, as in likeProduct. The user sees
                            // could_not_dislike_product after the single retry is spent or when
                            // offline.
                            String message = "Cannot connect to Internet...Please check your connection!";

                            if (error instanceof NetworkError) {
                            } else if (error instanceof ServerError) {
                                message = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                Utils.clearUserTokens(NewsDetailsActivity.this);
                            } else if (error instanceof ParseError) {
                                message = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof NoConnectionError) {
                            } else if (error instanceof TimeoutError) {
                                message = "Connection TimeOut! Please check your internet connection.";
                            } else {
                                message = null;
                            }

                            Utils.log("VolleyError: " + message);

                            if (retry && Utils.isNetworkConnected()) {
                                dislikeProduct(Utils.getAvailableServerUrl(previousServerUrl), false);
                                return;
                            }

                            Toast.makeText(NewsDetailsActivity.this, getString(R.string.could_not_dislike_product), Toast.LENGTH_LONG).show();

                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", id);
                    params.put("devId", devId);
                    return params;
                }
            };

            MySingleton.getInstance(this).addToRequestQueue(getRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Closed here, so any callback that reaches Realm after this point would use a closed
        // instance.
        realm.close();
        // Drops pending requests tagged with this activity, which getNewsDetails and
        // getNearestNews set. The like and dislike requests are queued without that tag.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());
        super.onDestroy();
    }

    /**
     * Installs the toolbar as the action bar with an Up arrow. The title is set but hidden at
     * first. The offset listener marks the bar collapsed once it has scrolled more than 250 px.
     * For example, an offset of -300 gives 300 > 250, so the bar is collapsed and the title shows;
     * -100 keeps it expanded and hidden.
     */
    private void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);

        // Calls invalidateOptionsMenu on every offset change, not only when the state flips, so
        // onPrepareOptionsMenu re-runs each time.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (Math.abs(i) > 250) {
                    appBarExpanded = false;
                    invalidateOptionsMenu();
                } else {
                    appBarExpanded = true;
                    invalidateOptionsMenu();
                }
            }
        });
    }

    /**
     * Colours the category label from the cached list in "news_categories.json". Every entry whose
     * categoryName equals categoryTitle, ignoring case, sets the background from its colorCode, so
     * with several matches the last one wins. With no cache nothing changes. A malformed entry or
     * unparsable colour throws, which is caught and ends the loop at that entry.
     */
    private void readCategoriesFromCache(String categoryTitle, TextView categoryTextView) {
        try {
            String input = Utils.loadCacheText(this, "news_categories.json");

            if (input != null) {
                JSONArray jsonArray = Utils.getJsonArrayFromString(input);
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (categoryTitle.equalsIgnoreCase(jsonArray.getJSONObject(i).getString("categoryName"))) {
                        categoryTextView.setBackgroundColor(Color.parseColor(jsonArray.getJSONObject(i).getString("colorCode")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the article record with a GET request whose query carries the device id, app version,
     * app type and article id. The authorization header is added only when username, access token
     * and token type are all stored. A successful body goes to manageResponse; a body that fails
     * to parse is only printed.
     */
    private void getNewsDetails(String detailId, String previousServerUrl, boolean retry) {
        String url = previousServerUrl + getString(R.string.getNews);

        final String devId = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ANDROID_ID);

        HashMap<String, String> params = new HashMap<>();
        params.put("devId", devId);
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");
        params.put("id", detailId);

        try {

            String parameters = Utils.getParamsDataString(params);
            Utils.log("news detail url: " + url + parameters);

            StringRequest getRequest = new StringRequest(Request.Method.GET, url + parameters,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.log("response news details: " + response);

                            try {

                                JSONObject json = Utils.getJsonFromString(response);
                                manageResponse(json);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            error.printStackTrace();

                            // "no_internet" is logged only on the last attempt, so a first failure
                            // that recovers is not reported. "server_error" is logged on every
                            // server error, and authentication failures clear the stored tokens.
                            if (error instanceof NetworkError || error instanceof TimeoutError) {
                                if (!retry) {
                                    Bundle logNoInternet = new Bundle();
                                    logNoInternet.putString(FirebaseAnalytics.Param.ITEM_ID, "NEWS");
                                    mFirebaseAnalytics.logEvent("no_internet", logNoInternet);
                                }
                            } else if (error instanceof ServerError) {
                                Bundle logBackEndError = new Bundle();
                                logBackEndError.putString(FirebaseAnalytics.Param.ITEM_ID, "NEWS");
                                mFirebaseAnalytics.logEvent("server_error", logBackEndError);
                            } else if (error instanceof AuthFailureError) {
                                Utils.clearUserTokens(NewsDetailsActivity.this);
                            }

                            // Only network and timeout failures retry, and only once while online.
                            // Server, auth and parse errors go straight to the no-connection
                            // screen. Example: a timeout on the first call retries on the next
                            // server with retry false; a timeout there logs no_internet and shows
                            // the screen.
                            if (retry && Utils.isNetworkConnected() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                                getNewsDetails(detailId, Utils.getAvailableServerUrl(previousServerUrl), false);
                                return;
                            }

                            initNoInternetConnection();

                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NewsDetailsActivity.this);
                    if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {
                        header.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return header;
                }

            };

            // The tag lets onDestroy cancel this request if the activity goes away before the
            // response arrives.
            getRequest.setTag(this);

            MySingleton.getInstance(this).addToRequestQueue(getRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the spinner with the no-connection layout. Tapping the layout shows the spinner
     * again and, after 500 ms, restarts the request from the first available server with a fresh
     * retry. Each call installs a new click listener in place of the old one.
     */
    private void initNoInternetConnection() {
        spinner.setVisibility(View.GONE);
        LinearLayout lyt_no_connection = findViewById(R.id.lyt_no_connection);
        lyt_no_connection.setVisibility(View.VISIBLE);
        lyt_no_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.GONE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getNewsDetails(id, Utils.getAvailableServerUrl(null), true);
                    }
                }, 500);
            }
        });
    }

    /**
     * Fills the screen from the parsed article. The slider is built only when there is a main
     * image URL, the category label only for a category that is present and not the text "null",
     * and the like count only when it is not "-". The toolbar and the like icon from the server's
     * state follow, and finally the WebView load, whose completion drives the rest of the page.
     */
    private void manageResponse(JSONObject json) {
        newsModel = new NewsModel(json, this);
        if (newsModel.getMainImgUrl() != null)
            initComponent();

        if (newsModel.getElapsedTime() != null) {
            TextView date = findViewById(R.id.date);
            date.setText(newsModel.getElapsedTime());
        }

        TextView newsViewCount = findViewById(R.id.view_count);

        if (newsModel.getCategory() != null && !newsModel.getCategory().equalsIgnoreCase("null")) {
            TextView newsCategory = findViewById(R.id.category);
            readCategoriesFromCache(newsModel.getCategory(), newsCategory);
            newsCategory.setText(newsModel.getCategory());
            newsCategory.setVisibility(View.VISIBLE);

        }
        // The view count is set whether or not a category is shown.
        newsViewCount.setText(newsModel.getViewCount());

        Utils.log("fav count is: "+newsModel.getFavCount());
        // getFavCount must not return null here, since equals is called on it directly.
        if(!newsModel.getFavCount().equals("-")) {
            TextView favCount = findViewById(R.id.favCount);
            ImageView favCountImage = findViewById(R.id.favCountImage);
            favCount.setText(newsModel.getFavCount());
            favCountImage.setVisibility(View.VISIBLE);
            favCount.setVisibility(View.VISIBLE);
        }

        initToolbar(newsModel.getTitle());
        isLiked = newsModel.isLiked();

        if (isLiked) {
            like_btn.setImageResource(R.drawable.liked_filled);
        } else {
            like_btn.setImageResource(R.drawable.liked_outline);
        }

        loadUrl(newsModel.getOpenUrl(), newsModel.getTitle());
    }

    /**
     * Runs 500 ms after a page finishes. Before looking at tags, it schedules the bottom banner
     * after 200 ms and the nearest news request after 100 ms, so those run even for an article
     * without tags. Tags are then sorted by their natural order and laid out in a 40-column grid,
     * where a tag's width grows with its name.
     */
    private void loadTags() {
        Utils.log("loadTags");
        //existing tags
        Handler bottomAdHandler = new Handler();
        bottomAdHandler.postDelayed(this::loadBottomAd, 200);

        Handler handler = new Handler();
        handler.postDelayed(() -> getNearestNews(Utils.getAvailableServerUrl(null),true), 100);

        // With no tags it returns here, and the tag title keeps its state from the layout.
        if (newsModel == null || newsModel.getTags() == null || newsModel.getTags().size() == 0) return;
        final RecyclerView rv = findViewById(R.id.tags_recyclerview);
        final ArrayList<Tag> tags = newsModel.getTags();
        // Sorts the model's own list in place.
        Collections.sort(tags);
        final TagAdapter tagAdapter = new TagAdapter(tags);

        tagAdapter.setOnTagClickListener(this);

        final GridLayoutManager glm = new GridLayoutManager(this, 40);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Columns per tag come from the trimmed localized name length. A lone tag fills
                // all 40 columns. Lengths up to 6 add 5, up to 13 add 4, up to 23 add 3, and up to
                // 38 add 2; longer names take the full row. For example, "Sport" takes 5 + 5 = 10
                // columns, a 10-letter name 14, a 20-letter name 23 and a 30-letter name 32. A
                // null name takes 1 column.
                if (tagAdapter.getItemCount() == 1) return 40;
                String tag = tagAdapter.getItem(i).getLocaleName();
                if (tag != null) {
                    int tagLength = tag.trim().length();
                    if (tagLength <= 6) {
                        return tagLength + 5;
                    } else if (tagLength <= 13) {
                        return tagLength + 4;
                    } else if (tagLength <= 23) {
                        return tagLength + 3;
                    } else if (tagLength <= 38) {
                        return tagLength + 2;
                    }else{
                        return 40;
                    }
                }
                return 1;
            }
        });

        rv.setLayoutManager(glm);
        rv.setAdapter(tagAdapter);

        TextView tagTitle = findViewById(R.id.tag_title);
        tagTitle.setText(getString(R.string.tags));
        tagTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Dark mode styling. The whole "black.css" asset is read and Base64-encoded without line
     * breaks, so it fits inside one single-quoted JavaScript string. The injected script decodes
     * it with atob and appends it as a style element to the page head. 200 ms later the WebView is
     * made opaque and the spinner hidden. If reading the asset fails, neither happens and the
     * spinner stays.
     */
    private void injectCSS() {
        Utils.log("injectCSS");
        try {
            InputStream inputStream = getAssets().open("black.css");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            final String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            webview.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    "style.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(style)" +
                    "})()");

            Handler handler = new Handler();
            handler.postDelayed(() -> {
                webview.setAlpha(1f);
                spinner.setVisibility(View.GONE);
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prepares the WebView for the article. It installs CustomWebViewClient, enables JavaScript
     * (which injectCSS needs) and DOM storage, and turns off the overscroll effect, then loads url
     * and sets the title text. The spinner shown here stays until onPageFinished or injectCSS
     * hides it.
     */
    private void loadUrl(String url, String title) {
        webview = findViewById(R.id.details_webview);
        TextView titleTextView = findViewById(R.id.title);

        spinner = findViewById(R.id.progressBar);
        spinner.setVisibility(View.VISIBLE);


        CustomWebViewClient customWebViewClient = new CustomWebViewClient();

        webview.setWebViewClient(customWebViewClient);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());

        NestedScrollView nestedScrollView = findViewById(R.id.news_nested_scroll_view);
        // Swaps banners as the reader scrolls; i1 is the new vertical offset and i3 the old one.
        // Scrolling down to 650 px or more reloads the top banner and re-arms the bottom one.
        // Scrolling up to 150 px or less reloads the bottom banner and re-arms the top one. For
        // example, moving down from 600 to 700 fires loadTopAd once, and further downward
        // scrolling does nothing until an upward scroll below 150 has fired loadBottomAd.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                if (i1 > i3 && i1 >= 650 && loadTopAdEnabled) {
                    loadTopAdEnabled = false;
                    loadBottomAdEnabled = true;
                    loadTopAd();
                }else if (i1 < i3 && i1 <= 150 && loadBottomAdEnabled) {
                    loadBottomAdEnabled = false;
                    loadTopAdEnabled = true;
                    loadBottomAd();
                }
            }
        });

        webview.loadUrl(url);
        titleTextView.setText(title);
    }

    /**
     * Requests the nearest articles for this article id, using the same optional authorization
     * rule as getNewsDetails. The response must be a JSON array. On failure, one retry goes to the
     * next server if the device is online; if that also fails, nothing is shown.
     */
    private void getNearestNews(String previousServerUrl, boolean retry) {
        String url = previousServerUrl + getString(R.string.nearestNewsUrl);
        @SuppressLint("HardwareIds") final String devId = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String parameters;
        HashMap<String, String> params = new HashMap<>();
        params.put("devId", devId);
        params.put("sourceId", id);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        Utils.log("params: " + params);
        try {
            parameters = Utils.getParamsDataString(params);

            Response.Listener<String> responseListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Utils.log("response nearest: " + response);
                        JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                        manageNearestNews(jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // The retried call passes false, so a second failure ends here without another
                    // request.
                    if (Utils.isNetworkConnected() && retry)
                        getNearestNews(Utils.getAvailableServerUrl(previousServerUrl), false);
                }
            };
            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + parameters,
                    responseListener, errorListener) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token") && sharedPreferences.contains("token_type")) {
                        header.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return header;
                }
            };

            stringRequest.setTag(this);
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a model for each array element and sets a new adapter on the nearest news list. An
     * element that fails to parse aborts the whole list and leaves the previous adapter in place.
     */
    private void manageNearestNews(final JSONArray jsonArray) {
        try {
            final ArrayList<NewsModel> nearestArray = new ArrayList<>();
            for(int i = 0; i < jsonArray.length(); i++)
                nearestArray.add(new NewsModel(jsonArray.getJSONObject(i),this));
            final NearestNewsAdapter nearestNewsAdapter = new NearestNewsAdapter(this,nearestArray);
            RecyclerView nearestRecyclerView = findViewById(R.id.nearest_news_recyclerview);
            nearestRecyclerView.setAdapter(nearestNewsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // The title shows only once the menu exists and the app bar is collapsed. The offset
        // listener re-runs this through invalidateOptionsMenu.
        getSupportActionBar().setDisplayShowTitleEnabled(collapsedMenu != null && !appBarExpanded);

        return super.onPrepareOptionsMenu(collapsedMenu);
    }

    /**
     * Called for a main-frame load failure. It first shows a centred page, blank on the first
     * failure and showing error_page_desc afterwards. On the first failure only, after 200 ms it
     * shows the spinner, sets errorCount to 1 and reloads the article URL with its fixed backend
     * prefix swapped for the server that Utils.getAvailableServerUrl returns for that URL. A
     * second failure therefore ends on the error text with no further reload.
     */
    public void loadErrorPage() {
        Utils.log("load error page + " + errorCount);
        if (webview != null) {
            Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());
            String html = "<html><body><div style=\"position: relative; text-align:center; top: 50%; left: 50%; white-space: pre; transform: translate(-50%, -50%);\" ><strong>" + ((errorCount < 1) ? "" : getString(R.string.error_page_desc)) + "</strong></div></body>";
            // Loading about:blank first clears the failed page before the inline HTML replaces it.
            webview.loadUrl("about:blank");
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            webview.invalidate();
            if (errorCount < 1) {
                new Handler().postDelayed(() -> {
                    spinner.setVisibility(View.VISIBLE);
                    errorCount++;
                    // newsModel is set here because webview is only assigned after manageResponse
                    // created it. replaceFirst reads the prefix as a regular expression, and a URL
                    // without that prefix reloads unchanged.
                    webview.loadUrl(newsModel.getOpenUrl().replaceFirst("https://backend.example:8443/app/", Utils.getAvailableServerUrl(newsModel.getOpenUrl())));
                }, 200);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a new intent delivered to a running instance. The intent is stored so that
        // handleDeepLink reads it, and then the article is fetched again. The id changes only for
        // a VIEW link; an "id" extra in the new intent is not read, so otherwise the current
        // article reloads.
        super.onNewIntent(intent);
        setIntent(intent);
        handleDeepLink();
        getNewsDetails(id, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Extracts the article id from a VIEW link longer than 26 characters. Links containing
     * "/tm/post/" drop their first 28 characters and other links their first 25, and the rest is
     * cut at its first slash, so a remainder of "1234/slug" becomes "1234". Any other intent
     * leaves id unchanged, which in onCreate means null.
     */
    private void handleDeepLink() {
        // Get Intent, check Action and Data
        Intent intent = getIntent();
        final String appLinkAction = intent.getAction();
        final Uri appLinkData = intent.getData();
        Utils.log("appLinkAction:  " + appLinkAction);
        Utils.log("appLinkData:  " + appLinkData);
        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null && appLinkData.toString().length() > 26) {
            Utils.log("uri: " + appLinkData);
            // Local variable that shadows the field until it is copied over at the end.
            String id;

            if (appLinkData.toString().contains("/tm/post/"))
                id = appLinkData.toString().substring(28);
            else
                id = appLinkData.toString().substring(25);

            if (id.contains("/"))
                id = id.substring(0, id.indexOf('/'));

            this.id = id;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_details_menu, menu);
        // Kept for onPrepareOptionsMenu, which decides title visibility from it.
        collapsedMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Item ids are compared with if-else rather than a switch over resource ids.
        int id = item.getItemId();

        if (id == R.id.action_share_link) {
            Utils.log("share link clicked");
            // Share acts only once the article is loaded and a share URL in either language is
            // longer than one character.
            if (newsModel != null && (newsModel.getShareSiteUrl().length() > 1 || newsModel.getShareSiteUrlRu().length() > 1)) {
                shareSiteLink();
            }
        } else if (id == android.R.id.home) {
            Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());
            // Up reapplies the language and leaves through closeActivity. Both handled items
            // return true.
            closeActivity();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Shares the Russian site URL when the Lingver language is "ru", and the default one
     * otherwise. A "share_site_link" analytics event is logged before the share sheet opens.
     */
    private void shareSiteLink() {
        String url;
        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru"))
            url = newsModel.getShareSiteUrlRu();
        else
            url = newsModel.getShareSiteUrl();

        Bundle shareAppLink = new Bundle();
        shareAppLink.putString(FirebaseAnalytics.Param.ITEM_ID, "NEWS_DETAIL");

        mFirebaseAnalytics.logEvent("share_site_link", shareAppLink);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");

        // createChooser presents the app picker even when a default app for plain text exists.
        startActivity(Intent.createChooser(sendIntent, "Share with"));

    }

    /**
     * Opens the tag search screen with the tapped Tag under "selectedTag". The TagAdapter set up
     * in loadTags calls this.
     */
    @Override
    public void onTagClick(Tag tag) {

        Utils.log("clicked tag is: "+tag.getName());
        Intent intent = new Intent(this, NewsSearchActivity.class);
        intent.putExtra("selectedTag", tag);
        startActivity(intent);
    }

    /**
     * Routes the WebView's page events into the activity. Completion reveals the page and
     * schedules loadTags, main-frame errors go to loadErrorPage, and taps on http, https, tel and
     * mailto links are handed off.
     */
    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Utils.log("page start url is: " + url);

            // Reapplies Lingver's current language to the activity at each page start.
            Lingver.getInstance().setLocale(NewsDetailsActivity.this, Lingver.getInstance().getLanguage());
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            Lingver.getInstance().setLocale(NewsDetailsActivity.this, Lingver.getInstance().getLanguage());

            // In dark mode, injectCSS reveals the page and hides the spinner after its delay; in
            // light mode this happens immediately.
            if (isDarkModeOn) {
                injectCSS();
            } else {
                spinner.setVisibility(View.GONE);
                view.setAlpha(1);
            }

            Handler handler = new Handler();
            // Tags, the bottom banner and nearest news follow 500 ms after each finished page.
            handler.postDelayed(() -> loadTags(), 500);
            super.onPageFinished(view, url);
            // Stores the WebView view's measured height at the moment the page reports finished.
            contentHeight = webview.getMeasuredHeight();
            Utils.log("contentHeight: "+contentHeight);

        }

        /**
         * This overload is called for any failed resource request, main frame or not. Only a
         * failed main frame goes to loadErrorPage; a failed image, script or ad leaves the article.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                loadErrorPage();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // web links, phone numbers and mail links are handed to other apps

            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                // Returning true stops the WebView from loading the link itself. A null URL and
                // any other scheme return false, so the WebView loads them in place.
                try {
                    view.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url != null && url.startsWith("tel:")) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if(url != null && url.startsWith("mailto:")) {
                handleMailToLink(url);
                return true;
            }
            return false;
        }
    }

    /**
     * Turns a mailto link into a SENDTO intent. The recipients are the text between the first
     * colon and the first question mark, split on semicolons. The cc check needs "?cc=" or "&cc=",
     * so a bcc parameter does not match it. Each value ends at the next '&', and subject and body
     * are URL-decoded. For "mailto:x;y?subject=Hi%20there&body=A%2BB", the recipients are x and y,
     * the subject is "Hi there" and the body is "A+B".
     */
    protected void handleMailToLink(String link) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

        // The bare "mailto:" data limits matching apps to email handlers; recipients travel as
        // extras.
        emailIntent.setData(Uri.parse("mailto:"));

        // Extract address
        String address = link.split("[:?]")[1];
        if (!TextUtils.isEmpty(address))
            emailIntent.putExtra(Intent.EXTRA_EMAIL, address.split(";"));

        // Extract CC
        if (link.matches(".*[?&]cc=.*")) {
            String cc = link.split("[?&]cc=")[1];
            if (!TextUtils.isEmpty(cc))
                emailIntent.putExtra(Intent.EXTRA_CC, cc.split("&")[0].split(";"));
        }

        // Extract BCC
        if (link.contains("bcc=")) {
            String bcc = link.split("bcc=")[1];
            if (!TextUtils.isEmpty(bcc))
                emailIntent.putExtra(Intent.EXTRA_BCC, bcc.split("&")[0].split(";"));
        }

        // Extract Subject
        if (link.contains("subject=")) {
            String subject = link.split("subject=")[1];
            if (!TextUtils.isEmpty(subject)) {
                subject = subject.split("&")[0];
                try {
                    subject = URLDecoder.decode(subject, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
        }

        // Extract Body
        if (link.contains("body=")) {
            String body = link.split("body=")[1];
            if (!TextUtils.isEmpty(body)) {
                body = body.split("&")[0];
                try {
                    body = URLDecoder.decode(body, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            }
        }

        // Nothing is started without an address. When no app resolves the intent, a toast appears
        // instead.
        if (!TextUtils.isEmpty(address)) {
            if (emailIntent.resolveActivity(getPackageManager()) != null)
                startActivity(emailIntent);
            else
                Toast.makeText(this, "No email client found.", Toast.LENGTH_SHORT).show();
        }
    }

}
