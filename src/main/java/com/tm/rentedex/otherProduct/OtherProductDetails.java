/*
 * Shows one listing of the "OTHER" product type, fetched by id from the server, and lets the user
 * contact the seller, like it with a note, report it, read and write reviews, browse similar
 * listings and share it. The id comes from a VIEW intent's link, then from an "id" extra, then
 * from a Firebase Dynamic Link. getProduct requests the listing, and showProduct binds it and sets
 * productLoaded; most click and menu handlers do nothing until that flag is set. Seller contacts
 * are cached as Realm ProductContact rows and reused on later visits. Each network action is a
 * separate Volley request, and several are retried once against another URL from
 * Utils.getAvailableServerUrl. Collapsing the app bar adds a Like menu item and can start the
 * similar-listings fetch, while expanding it loads a bottom banner ad.
 */
package com.tm.rentedex.otherProduct;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.tm.rentedex.MainActivity;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdViewActivity;
import com.tm.rentedex.businessAccount.BusinessProfileAdapter;
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity;
import com.tm.rentedex.common.AdapterImageSlider;
import com.tm.rentedex.common.Review;
import com.tm.rentedex.common.ReviewListAdapter;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.databinding.ActivityOtherProductDetailsBinding;
import com.tm.rentedex.realmModels.ProductContact;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the call, text, show-number, link, like, business-sender and
 * note views share one onClick dispatcher. Volley delivers responses on the main thread, so the
 * fields below are read and written from a single thread.
 */
public class OtherProductDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Listing id sent with every request. It is set in onCreate or by handleDeepLink, and while it
     * is null getProduct returns at once.
     */
    private String id;
    /**
     * Parsed server response. It stays null until the first successful getProduct response, so
     * code that can run earlier, such as menu preparation and onClick, checks it or productLoaded
     * first.
     */
    private OtherProduct otherProduct;
    /**
     * Menu received in onCreateOptionsMenu. addToFavorites and removeFromFavorites change the icon
     * of its first item, so they depend on that method having already run.
     */
    private Menu collapsedMenu;
    /**
     * Updated by the app bar offset listener. onPrepareOptionsMenu reads it to choose between
     * adding the Like item and loading the bottom ad.
     */
    private boolean appBarExpanded = true;
    private LinearLayout lyt_no_connection, retry_layout;
    private ProgressBar progressBar;
    private AppBarLayout appBarLayout;
    private ViewPager mViewPager;
    private AdapterImageSlider adapterImageSlider;
    private FloatingActionButton likeButton;
    private ActivityOtherProductDetailsBinding binding;
    /**
     * Set as soon as getSimilarproducts starts, so later collapses of the app bar never request
     * similar listings a second time.
     */
    private boolean isShowingAds = false;
    /**
     * Read from the "showSimilars" extra. When it is false, the similar-listings section is never
     * requested.
     */
    private boolean showSimilars = false;
    /**
     * Request code used when the like and dislike prompts start UserActivity for sign-in.
     */
    private int LOGIN_REQUEST_CODE = 325;
    /**
     * Becomes true near the end of showProduct. onClick, the share menu actions, the result set in
     * closeActivity and the similar-products trigger all wait for it.
     */
    private boolean productLoaded = false;
    private ReviewListAdapter reviewListAdapter;
    /**
     * Reviews shown by reviewListAdapter, in display order. Each fetched page is appended to the
     * end, and a newly posted review is inserted at index 0.
     */
    private final ArrayList<Review> reviewsList = new ArrayList<Review>();
    /**
     * Page size sent as "max". A page that comes back shorter than this hides the load-more
     * button.
     */
    private final int reviewMax = 10;
    /**
     * True while a reviews request is outstanding. onClickReviews skips a first-page fetch while
     * it is set.
     */
    private boolean reviewsLoading = false;
    /**
     * Opened in onCreate and closed in onDestroy. Every Realm read and write in this class uses
     * this instance on the main thread.
     */
    private Realm realm;
    /**
     * Adapter for the similar listings. It stays null until showSimilarProducts runs, which is why
     * the launcher callback checks it.
     */
    private OtherProductAdapter similarAdapter;
    /**
     * Registered as a field initializer, as the Activity Result API requires before the activity
     * starts, and handed to similarAdapter through setLauncher. When the launched screen returns
     * RESULT_OK with an "id" extra, the matching row is refreshed. closeActivity in this class
     * returns exactly that shape of result.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null && data.getStringExtra("id") != null && similarAdapter != null) {
                        similarAdapter.notifyItemById(data.getStringExtra("id"));
                    }
                }
            });
    /**
     * Ensures the banner is requested only once per expanded state. onPrepareOptionsMenu clears it
     * when the bar collapses and sets it before scheduling a load.
     */
    private boolean adLoaded = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onStop() {
        // Stops pending slider image loads once the screen is no longer visible. The adapter
        // exists only after initComponent, hence the null check.
        if (adapterImageSlider != null){
            adapterImageSlider.cancelRequests();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Realm must be closed on the thread that opened it. cancelAll(this) drops queued requests
        // tagged with this activity, and the getProduct request carries that tag.
        realm.close();
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the content view is inflated below, so the layout uses the
        // no-action-bar style and the custom toolbar can serve as the action bar.
        setTheme(R.style.AppTheme_NoActionBar);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        EdgeToEdge.enable(this);

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Turning off light status bar appearance gives light status bar icons over the app bar,
        // which edge-to-edge draws beneath the status bar.
        windowInsetsController.setAppearanceLightStatusBars(false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_product_details);
        // Pads the left, right and bottom edges for system bars but leaves the top at 0. The
        // collapsing app bar therefore stays under the status bar, while content keeps clear of
        // the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The floating like button. Its icon follows otherProduct.isLiked in showProduct,
        // addToFavorites and removeFromFavorites.
        likeButton = findViewById(R.id.floating_btn);


        // The progress bar shown until the listing loads. showProduct and initNoInternetConnection
        // hide it.
        progressBar = findViewById(R.id.progressbar_otherProductDetails);
        lyt_no_connection = findViewById(R.id.lyt_no_connection);
        retry_layout = findViewById(R.id.retry_layout);

        Intent intent = getIntent();
        String action = intent.getAction();

        // A VIEW intent carries the listing link, and the id follows a fixed-length prefix. When
        // the link contains "/tm/others/", 30 characters are cut; otherwise 27 are cut. Links of
        // 28 characters or fewer are skipped, and the "id" extra is used instead. Example: a
        // 40-character link without that path keeps characters 27 to 39, and if they contain a
        // '/', only the part before it becomes the id.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                if (data.toString().length() > 28) {
                    String idStr;
                    if (data.toString().contains("/tm/others/")) {
                        idStr = data.toString().substring(30);
                    } else {
                        idStr = data.toString().substring(27);
                    }
                    if (idStr.contains("/")) {
                        id = idStr.substring(0, idStr.indexOf('/'));
                    } else {
                        id = idStr;
                    }
                }
            }
        }
        // Opened before anything that touches Realm, including Utils.setNotificationOpened below
        // and, later, showProduct.
        realm = Realm.getDefaultInstance();
        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The extra is read only when the link gave no id, so a link always takes precedence over
        // the extra.
        if (id == null) {
            id = intent.getStringExtra("id");
        }
        // Controls whether getSimilarproducts can ever run for this screen.
        showSimilars = intent.getBooleanExtra("showSimilars", false);


        appBarLayout = findViewById(R.id.appbar);
        // An offset of more than 350 pixels counts as collapsed. Every offset change calls
        // invalidateOptionsMenu, so onPrepareOptionsMenu can add the Like item or load the bottom
        // ad. Similar listings are requested on the first collapse after the product has loaded,
        // and only when the showSimilars extra was true.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) > 350) {
                appBarExpanded = false;
                invalidateOptionsMenu();
                if (!isShowingAds && showSimilars && productLoaded) {
                    getSimilarproducts(id);
                }
            } else {
                appBarExpanded = true;
                invalidateOptionsMenu();
            }
        });
        // With no id from the intent, the id can only come from a Firebase Dynamic Link, which
        // handleDeepLink resolves asynchronously before it calls getProduct.
        if (id != null) {
            getProduct(Utils.getAvailableServerUrl(null), true);
        } else {
            handleDeepLink();
        }

        // A notification "code" extra marks that notification as opened in Realm.
        String code = intent.getStringExtra("code");
        if (code != null) {
            Utils.setNotificationOpened(code, realm);
        }
        // Back presses go through closeActivity, so a screen opened directly from a link returns
        // to MainActivity instead of leaving the app.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeActivity();
            }
        });
    }

    /**
     * Resolves a Firebase Dynamic Link from the launch intent. On success, the id is the link text
     * after its first 27 characters, cut at the first '/', and the listing is then fetched. With
     * no link data, the user is sent to MainActivity in a fresh task. A failure is only logged, so
     * the progress bar keeps showing.
     */
    private void handleDeepLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    Utils.log("success");
                    if (pendingDynamicLinkData != null) {
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        Utils.log("deepLink: " + deepLink);
                        String deepStr = deepLink.toString();
                        Utils.log("deepLink: " + deepStr);
                        String idStr = deepStr.substring(27);
                        if (idStr.contains("/")) {
                            id = idStr.substring(0, idStr.indexOf('/'));
                        } else {
                            id = idStr;
                        }
                        getProduct(Utils.getAvailableServerUrl(null), true);
                    } else {
                        Utils.log("else");
                        startMainActivity();
                    }
                })
                .addOnFailureListener(this, e -> Utils.log("onFailure"));
    }

    /**
     * Used when a dynamic-link launch carries no link data, so the user reaches the home screen
     * rather than an empty details screen. finish closes this activity after the new task starts.
     */
    private void startMainActivity() {
        Intent myIntent = new Intent(this, MainActivity.class);
        // Clear the back stack and start MainActivity in a fresh task
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
        finish();
    }

    /**
     * Shared back handling for the toolbar up arrow and the system back button. When this is the
     * only activity in its task, as after a link or notification launch, MainActivity is started
     * and finishAffinity closes this task's activities. Otherwise one fragment back-stack entry is
     * popped if present. With none left, RESULT_OK carrying the listing id is set when the listing
     * loaded, then the screen finishes, so a caller can refresh that listing.
     */
    private void closeActivity(){
        if (isTaskRoot()) {

            // Instead of finish(), start MainActivity
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

            // Finish this activity and all others
            finishAffinity();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                if (productLoaded && !otherProduct.isLiked()) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    setResult(RESULT_OK, intent);
                } else if (productLoaded) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        }
    }

    /**
     * Shows the banner ad for the "OTHERDETAILS" position that Utils reports as having the
     * smallest stored view count, then counts one more view for it. adLoaded is set first, so when
     * no ad is stored nothing more is scheduled until onPrepareOptionsMenu clears the flag. Any
     * parse or lookup error is caught and printed.
     */
    private void loadBottomAd() {
        try {
            adLoaded = true;
            ImageView adView;
            adView = findViewById(R.id.custom_ad_view_other);
            LinearLayout adWrapper = findViewById(R.id.adViewWrapper);
            JSONObject jsonObject = Utils.getSmallestViewCountAdByPosition("OTHERDETAILS", realm);
            Utils.log("loadBottomAd: " + jsonObject);
            if (jsonObject == null) {
                return;
            }
            AdProduct item = new AdProduct();
            // The ad view and its wrapper are shown only once an ad record exists. shareImage
            // hides the wrapper again before taking its screenshot.
            if (adView.getVisibility() != View.VISIBLE) {
                adView.setVisibility(View.VISIBLE);
                adWrapper.setVisibility(View.VISIBLE);
            }
            // Each field is copied only when present, so a record without an id leaves
            // item.getId() null, and the click handler then ignores taps.
            if (jsonObject.has("id") && !jsonObject.isNull("id")) {
                item.setId(jsonObject.getLong("id"));
            }
            if (jsonObject.has("bannerUrl")) {
                item.setBannerUrl(jsonObject.getString("bannerUrl"));
            }

            if (jsonObject.has("webview")) {
                item.setWebview(jsonObject.getBoolean("webview"));
            }

            if (jsonObject.has("title")) {
                item.setTitle(jsonObject.getString("title"));
            }
            // A literal "null" string in the record counts as no URL, so clicks on this banner do
            // nothing.
            if (jsonObject.has("url") && !jsonObject.getString("url").equalsIgnoreCase("null")) {
                item.setUrl(jsonObject.getString("url"));
            }
            // GIF banners need Glide's asGif to animate. Both branches cache the source data on
            // disk and decode to RGB_565, which uses 2 bytes per pixel instead of 4 and has no
            // alpha.
            if (jsonObject.has("gif") && jsonObject.getBoolean("gif")) {
                GlideApp.with(this)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(item.getBannerUrl())
                        .into(adView);
            } else {
                GlideApp.with(this)
                        .asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(item.getBannerUrl())
                        .into(adView);
            }
            // A click is ignored unless the ad has both an id and a URL. Otherwise the click count
            // is raised. Non-car ads open either in a Custom Tab with a share item and title, or
            // in AdViewActivity when the webview flag is set.
            adView.setOnClickListener(view -> {
                if (item.getId() == null || item.getUrl() == null) return;
                Utils.increaseClickCount(item.getId().toString(), realm);
                if (!item.isCar()) {
                    String url;
                    url = item.getUrl();
                    if (!item.isWebview()) {
                        try {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.addDefaultShareMenuItem();
                            builder.setShowTitle(true);
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(OtherProductDetails.this, Uri.parse(url));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Intent i = new Intent(OtherProductDetails.this, AdViewActivity.class);
                        i.putExtra("url", item.getUrl());
                        i.putExtra("title", item.getTitle());
                        startActivity(i);

                    }

                }

            });
            // The view is counted only after the ad has been set up, so an exception earlier in
            // this method skips it.
            Utils.increaseViewCount(jsonObject.getString("id"), realm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the listing with a GET to serverUrl plus the listing path. The query holds the
     * device id, listing id, app version and app type. The response is parsed into otherProduct
     * and shown, and a parse failure is only printed, leaving the progress bar visible.
     * shouldTryAgain allows one retry: after a network or timeout error while online, the call
     * repeats once against Utils.getAvailableServerUrl(serverUrl) with the flag off.
     */
    private void getProduct(String serverUrl, boolean shouldTryAgain) {
        Intent intent = getIntent();
        String idStr = id;
        if (idStr == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        String url = serverUrl + getString(R.string.getOtherProductV1);
        // ANDROID_ID is sent as "devId" so the server can identify this device; the same value is
        // sent by every request in this class.
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("devId", deviceId);
        params.put("id", idStr);
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(OtherProductDetails.this);
        try {
            String postData = Utils.getParamsDataString(params);
            Utils.log("get product: " + url + postData);
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url + postData,
                    response -> {
                        try {
                            Utils.log("response is: " + response);
                            // The parse happens in the response callback, after showProduct's
                            // dependencies such as realm and binding already exist from onCreate.
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            otherProduct = new OtherProduct(jsonObject, this);
                            showProduct(otherProduct);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    },
                    volleyError -> {
                        // Network and timeout errors are logged to analytics only on the final
                        // attempt, so a failure fixed by the retry is never counted.
                        if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
                            if (!shouldTryAgain) {
                                Bundle params1 = new Bundle();
                                params1.putString(FirebaseAnalytics.Param.ITEM_ID, "OTHER_PRODUCT");
                                if (volleyError.networkResponse != null) {
                                    params1.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(volleyError.networkResponse.statusCode));
                                }
                                mFirebaseAnalytics.logEvent("no_internet", params1);
                            }
                        } else if (volleyError instanceof ServerError) {
                            Bundle params1 = new Bundle();
                            params1.putString(FirebaseAnalytics.Param.ITEM_ID, "OTHER_PRODUCT");
                            if (volleyError.networkResponse != null) {
                                params1.putString(FirebaseAnalytics.Param.VALUE, String.valueOf(volleyError.networkResponse.statusCode));
                            }
                            mFirebaseAnalytics.logEvent("server_error", params1);
                        } else if (volleyError instanceof AuthFailureError) {
                            Utils.clearUserTokens(this);
                        }
                        volleyError.printStackTrace();
                        // A 404 means the listing does not exist. It sets showEror to false, skips
                        // any retry and calls initNoInternetConnection(false), which shows the
                        // not-found variant. A first-try timeout while online instead retries on
                        // another server, and a second failure shows the retry panel.
                        boolean showEror = true;
                        if (volleyError.networkResponse != null) {
                            int statusCode = volleyError.networkResponse.statusCode;
                            if (statusCode == 404) {
                                showEror = false;
                            }
                        }
                        if (showEror && (volleyError instanceof NetworkError || volleyError instanceof TimeoutError)) {
                            // Retrying is pointless when the device is offline, so the retry panel
                            // is shown at once.
                            if (Utils.isNetworkConnected()) {
                                if (shouldTryAgain) {
                                    getProduct(Utils.getAvailableServerUrl(serverUrl), false);
                                } else {
                                    initNoInternetConnection(showEror);
                                }

                            } else {
                                initNoInternetConnection(showEror);
                            }
                        } else {
                            initNoInternetConnection(showEror);
                        }

                    }) {
                // The authorization header is added only when a username is stored, as the token
                // type and access token joined by a space. Signed-out users send no header.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    if (prefs.getString("username", null) != null) {
                        headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // The tag lets onDestroy cancel this request if the activity goes away before the
            // response arrives.
            stringRequest.setTag(this);
            MySingleton.getInstance(this)
                    .addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds a loaded listing to the layout and enables its interactions. Cached seller contacts
     * from Realm are merged first, so a number fetched on an earlier visit appears without a new
     * request. Then the binding, premium flag, toolbar titles, VIP background, contact buttons,
     * link button, report section, attributes, slider and like icon are set up. productLoaded is
     * set only at the end, so onClick stays inert while these steps run.
     */
    private void showProduct(OtherProduct other_product) {
        try {

            ProductContact productContact = realm.where(ProductContact.class)
                    .equalTo("productId", id)
                    .equalTo("type", "OTHER")
                    .findFirst();
            if (productContact != null) {
                realm.beginTransaction();
                // The cached contact is stale when the server's contactUpdate time is non-zero and
                // not older than the cache's lastSeenTime; the row is then deleted and the number
                // must be fetched again. Example: contactUpdate 2000 with lastSeenTime 1500
                // deletes the row, while contactUpdate 0 always keeps it and resets lastSeenTime
                // to now.
                if (other_product.getContactUpdate() != 0 && other_product.getContactUpdate() >= productContact.getLastSeenTime()) {
                    productContact.deleteFromRealm();
                } else {
                    if (productContact.getSellerPhoneNumber() != null) {
                        other_product.setSellerPhoneNumber(productContact.getSellerPhoneNumber());
                    }
                    // Extra numbers of 3 characters or fewer count as none, matching the same
                    // check in initExtraPhoneNumbers.
                    if (productContact.getExtraPhoneNumber() != null && productContact.getExtraPhoneNumber().length() > 3) {
                        initExtraPhoneNumbers(productContact.getExtraPhoneNumber());
                    }
                    productContact.setLastSeenTime(new Date().getTime());
                }
                realm.commitTransaction();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Binding the model fills the layout's data-bound views, and the seller number merged
        // above appears through this binding.
        binding.setOtherProduct(other_product);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(OtherProductDetails.this);
        // Premium status depends only on whether a "premiumData" preference exists; its contents
        // are not read here.
        binding.setPremiumStatus(prefs.getString("premiumData", null) != null);
        progressBar.setVisibility(View.GONE);
        // Listings with a sender already carry their extra numbers in the response, so these rows
        // appear without a contacts request.
        if (other_product.getSender() != null && other_product.getExtraPhoneNumbers() != null) {
            if (other_product.getExtraPhoneNumbers().length() > 3) {
                initExtraPhoneNumbers(other_product.getExtraPhoneNumbers());
            }
        }
        NestedScrollView nestedScrollView = findViewById(R.id.nested_scroll_view);
        nestedScrollView.setVisibility(View.VISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(other_product.getTitle());
            getSupportActionBar().setSubtitle(other_product.getCity());
        }
        if (other_product.getVip()) {
            RelativeLayout mainShortDataLayout = findViewById(R.id.shortMainData_OtherProductDetails);
            // The check is SDK_INT > 21, so API 21 itself gets the plain VIP color, and later
            // versions get the vip_bg drawable looked up by name.
            if (Build.VERSION.SDK_INT > 21) {
                int resVip = getResources().getIdentifier("vip_bg", "drawable", getPackageName());
                mainShortDataLayout.setBackground(ContextCompat.getDrawable(this, resVip));
            } else {
                mainShortDataLayout.setBackgroundColor(getResources().getColor(R.color.vip));
            }
        }


        // The contact buttons and the show-number text are wired only after the data is bound, so
        // clicks never see a null otherProduct.
        binding.callUserLayout.setVisibility(View.VISIBLE);
        binding.callUserButton.setOnClickListener(this);
        binding.textUserButton.setOnClickListener(this);
        binding.showNumberTxt.setOnClickListener(this);
        if (other_product.getProductHref() != null && other_product.getProductHref().length() > 3) {
            Button open_link_btn = findViewById(R.id.open_link_btn);
            open_link_btn.setVisibility(View.VISIBLE);
            open_link_btn.setOnClickListener(this);
        }
        // Sets up the image slider according to the data-saving preference, which may defer image
        // loading until the user taps.
        initFirstMode();

        // The report section stays hidden for listings already recorded in the reportedProductIds
        // preference.
        if (!isReported()) {
            RelativeLayout reportLayout_OtherProductDetails = findViewById(R.id.reportLayout_OtherProductDetails);
            reportLayout_OtherProductDetails.setVisibility(View.VISIBLE);
        }
        // The attribute list appears only when the response has at least one attribute.
        if (other_product.getAttributeArrayList() != null && other_product.getAttributeArrayList().size() > 0) {
            AttributesAdapter attributesAdapter = new AttributesAdapter(other_product.getAttributeArrayList());
            binding.attrsRecyclerView.setAdapter(attributesAdapter);
        }
        if (other_product.isLiked()) {
            likeButton.setImageResource(R.drawable.liked_filled);
        } else {
            likeButton.setImageResource(R.drawable.liked_outline);
        }
        productLoaded = true;
        updateNoteUI();
        // Records this listing in Realm as viewed under the OTHER type.
        Utils.setViewedProduct(realm, id, "OTHER");
    }

    /**
     * Shows the user's note as plain text with all paint flags cleared, or an underlined "add
     * note" prompt without compound drawables when there is no note. It runs after loading and
     * after every like, unlike or note change.
     */
    private void updateNoteUI() {
        TextView tvShowNote = binding.showNoteBtn;
        String info = otherProduct.getInfo();
        if (info != null && !info.isEmpty()) {
            tvShowNote.setText(info);
            tvShowNote.setPaintFlags(0);
        } else {
            SpannableString content = new SpannableString(getString(R.string.add_note));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvShowNote.setText(content);
            tvShowNote.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Builds business profile cards from the similar-products response. Entries that fail to parse
     * are skipped, and the section stays hidden when none remain. With more than 2 profiles the
     * cards are not full width. With exactly 1, the grid drops to a single span, and the cast
     * requires the recycler's layout manager to be a GridLayoutManager. With 2, the layout's own
     * span count is kept.
     */
    private void loadBusinessProfiles(JSONArray array) {
        ArrayList<Sender> mSenderList = new ArrayList<Sender>();
        for (int i = 0; i < array.length(); i++) {
            try {
                Sender item = new Sender(array.getJSONObject(i));
                mSenderList.add(item);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (!mSenderList.isEmpty()) {
            LinearLayout featuredLayout = findViewById(R.id.business_products_layout);
            featuredLayout.setVisibility(View.VISIBLE);
            RecyclerView mRecyclerVIew = findViewById(R.id.business_products_recycler_view);
            BusinessProfileAdapter mAdapter = new BusinessProfileAdapter(mSenderList, mRecyclerVIew, null, this);
            if (mSenderList.size() > 2) {
                mAdapter.setFullWidth(false);
            }
            if (mSenderList.size() == 1) {
                ((GridLayoutManager) mRecyclerVIew.getLayoutManager()).setSpanCount(1);
            }
            // A horizontal divider drawn with the vertical-divider drawable separates the cards
            // side by side.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerVIew.getContext(), DividerItemDecoration.HORIZONTAL);
            Drawable dividerVertical = ContextCompat.getDrawable(this, R.drawable.item_divider_vertical);
            dividerItemDecoration.setDrawable(dividerVertical);
            mRecyclerVIew.addItemDecoration(dividerItemDecoration);
            mRecyclerVIew.setAdapter(mAdapter);
        }

    }

    /**
     * Replaces the content with the error panel. With show true, it offers a retry: tapping the
     * panel shows the progress bar and refetches from a freshly chosen server after 200 ms, with
     * one retry allowed again. With show false, the listing was not found: the retry area is
     * hidden, a no_product event with the id is logged, and the not-found text and image are
     * shown.
     */
    private void initNoInternetConnection(boolean show) {
        NestedScrollView nestedScrollView = findViewById(R.id.nested_scroll_view);
        nestedScrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        lyt_no_connection.setVisibility(View.VISIBLE);
        TextView error_text = findViewById(R.id.error_text);
        ImageView error_image = findViewById(R.id.error_image);
        if (show) {
            error_text.setText(R.string.no_internet_connection);
            retry_layout.setVisibility(View.VISIBLE);
            lyt_no_connection.setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.GONE);
                Handler handler = new Handler();
                // The panel is hidden and the progress bar shown before the delayed request, so a
                // second tap has nothing to hit while the retry is pending.
                handler.postDelayed(() -> getProduct(Utils.getAvailableServerUrl(null), true), 200);
            });
            error_image.setImageResource(R.drawable.ic_signal_wifi_off);
        } else {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "OTHER_PRODUCT");
            params.putString("product_id", id);
            mFirebaseAnalytics.logEvent("no_product", params);
            retry_layout.setVisibility(View.GONE);
            error_text.setText(R.string.advertising_not_found);
            error_image.setImageResource(R.drawable.no_product);
        }
    }

    /**
     * Reads the comma-separated id list written by addToReported. An id matches only a whole
     * entry, so "12" is not found in "123,45".
     */
    private boolean isReported() {
        String productId = this.id;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String commaSep = prefs.getString("reportedProductIds", "");
        List<String> idList = new ArrayList<String>(Arrays.asList(commaSep.split(",")));
        return idList.contains(productId);
    }

    /**
     * Opens the report dialog, where the free-text reason field is visible only while the "other"
     * option is checked. Pressing the positive button with nothing selected sends nothing.
     * Otherwise the selected option maps to a fixed report type, which goes to sendReport together
     * with the reason text, even when that field is hidden.
     */
    public void reportProduct(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.report_dialog, null);
        dialogBuilder.setView(dialogView);
        final RadioButton soldRadioButton = dialogView.findViewById(R.id.product_sold_report);
        final RadioButton noCommunication = dialogView.findViewById(R.id.no_communication_report);
        final RadioButton notTruePhoto = dialogView.findViewById(R.id.not_real_product_report);
        final RadioButton otherReason = dialogView.findViewById(R.id.other_report);
        final EditText otherReasonText = dialogView.findViewById(R.id.other_report_reason);

        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radiogroupReport);
        dialogBuilder.setTitle(getString(R.string.report_reason));
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.other_report) {
                otherReasonText.setVisibility(View.VISIBLE);
            } else {
                otherReasonText.setVisibility(View.GONE);
            }
        });

        dialogBuilder.setPositiveButton(getString(R.string.language_change), (dialog, whichButton) -> {
            String reportType = "";
            final int selectedId = radioGroup.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns -1 when nothing is checked, which is the only case
            // where the dialog closes without a report.
            if (selectedId != -1) {
                if (selectedId == soldRadioButton.getId()) {
                    reportType = "IS_SOLD";
                }
                if (selectedId == noCommunication.getId()) {
                    reportType = "PHONE_SLEEP";
                }
                if (selectedId == notTruePhoto.getId()) {
                    reportType = "NOT_TRUE";
                }
                if (selectedId == otherReason.getId()) {
                    reportType = "OTHER";
                }
                sendReport(reportType, otherReasonText.getText().toString());
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * POSTs the report as form parameters built in getParams. When the response's status is true,
     * the id is recorded locally through addToReported, which also hides the report section.
     * Errors are only logged, so the user gets no message on failure.
     */
    private void sendReport(String reportType, String reportReason) {
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.sendReportProduct);
        try {

            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    response -> {
                        try {
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                                addToReported();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        String message = null;
                        if (error instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof NoConnectionError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Utils.log("VolleyError: " + message);
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("productId", id);
                    params.put("devId", deviceId);
                    params.put("reportType", reportType);
                    params.put("reason", reportReason);
                    return params;
                }
            };

            MySingleton.getInstance(this).addToRequestQueue(postRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Appends the id to the comma-separated reportedProductIds preference unless it is already
     * there. It then confirms with a dialog while the activity is still alive and hides the report
     * section. Example: stored "5,9" with id 7 becomes "5,9,7".
     */
    private void addToReported() {
        String productId = this.id;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String commaSep = prefs.getString("reportedProductIds", "");
        List<String> idList = new ArrayList<String>(Arrays.asList(commaSep.split(",")));
        if (!idList.contains(productId)) {
            idList.add(productId);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("reportedProductIds", TextUtils.join(",", idList));
            editor.apply();

        }
        // The response can arrive after the user has left, and showing a dialog for a finishing
        // activity would fail, so the confirmation is skipped in that case.
        if (!isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.dialog_title_info));
            alertDialog.setMessage(getString(R.string.report_accepted));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.okT),
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        }
        RelativeLayout reportLayout_OtherProductDetails = findViewById(R.id.reportLayout_OtherProductDetails);
        reportLayout_OtherProductDetails.setVisibility(View.GONE);
    }

    /**
     * Creates the reviews adapter and its divider only on the first call, then loads the first
     * page unless a request is running or reviews are already listed. It must run before
     * onClickMoreReviews, which reads reviewListAdapter.
     */
    public void onClickReviews(View view) {
        RecyclerView reviewsRecycler = findViewById(R.id.reviews_recyclerview);
        if (reviewsRecycler.getAdapter() == null) {
            reviewListAdapter = new ReviewListAdapter(reviewsList, this, false, otherProduct.getId(), "OTHER");
            reviewsRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            reviewsRecycler.setAdapter(reviewListAdapter);
        }
        Utils.log("trying to get first reviews");
        if (!reviewsLoading && reviewsList.size() == 0) {
            getReviews(0, otherProduct.getId().toString(), true);
        }
    }

    /**
     * Requests the next page using the adapter's item count as the offset. With 10 reviews shown,
     * offset 10 asks for the following page of up to 10.
     */
    public void onClickMoreReviews(View view) {
        getReviews(reviewListAdapter.getItemCount(), otherProduct.getId().toString(), true);
        ProgressBar loadMoreCommentsProgressBar = findViewById(R.id.load_more_comments_progressBar);
        loadMoreCommentsProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a GET for one page of reviews, with reviewMax items starting at offset, in the app's
     * current language. reviewsLoading is raised on entry and cleared after a parsed response or
     * an error. The comments progress bar is shown here and hidden by those same paths.
     */
    private void getReviews(int offset, String productId, boolean shouldTryAgain) {
        reviewsLoading = true;
        HashMap<String, String> params = new HashMap<>();
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.reviewsUrl);
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("devId", deviceId);
        params.put("productId", productId);
        params.put("type", "OTHER");
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(reviewMax));
        params.put("offset", String.valueOf(offset));
        Utils.log("getReviews: " + productId);
        ProgressBar pprogressBar = findViewById(R.id.comments_progressBar);
        pprogressBar.setVisibility(View.VISIBLE);
        try {
            String postData = Utils.getParamsDataString(params);
            Utils.log("reviews params: " + postData);
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET, url + postData,
                    response -> {
                        try {
                            Utils.log("get reviews response: " + response);
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            // A response without a "reviews" array throws here and is only
                            // printed, so the progress bar stays visible.
                            JSONArray reviewsArray = jsonObject.getJSONArray("reviews");
                            showReviews(reviewsArray);
                            reviewsLoading = false;
                            pprogressBar.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    },
                    volleyError -> {
                        String message = null;
                        if (volleyError instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (volleyError instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (volleyError instanceof NoConnectionError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Utils.log("VolleyError: " + message);
                        pprogressBar.setVisibility(View.GONE);
                        ProgressBar loadMoreCommentsProgressBar = findViewById(R.id.load_more_comments_progressBar);
                        loadMoreCommentsProgressBar.setVisibility(View.GONE);
                        reviewsLoading = false;
                    }
            ) {
                @Override
                public Map getHeaders() {
                    HashMap headers = new HashMap();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(OtherProductDetails.this);
                    if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                        headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            MySingleton.getInstance(this).
                    addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Appends the parsed page to reviewsList and refreshes the whole adapter. The load-more area
     * becomes visible, and its button stays only when the page was full. Example: 10 reviews
     * returned with reviewMax 10 keeps the button, while 7 hides it.
     */
    private void showReviews(JSONArray reviewsArray) {
        try {
            for (int i = 0; i < reviewsArray.length(); i++) {
                JSONObject jsonReview = reviewsArray.getJSONObject(i);
                Review review = new Review(jsonReview);
                reviewsList.add(review);
            }
            Utils.log("json array length: " + reviewsArray.length());
            Utils.log("reviewsList: " + reviewsList.size());
            reviewListAdapter.notifyDataSetChanged();
            View loadMoreCommentsLayout = findViewById(R.id.new_more_comment_layout);
            loadMoreCommentsLayout.setVisibility(View.VISIBLE);
            View moreBtn = findViewById(R.id.more_comment_btn);
            if (reviewsArray.length() < reviewMax) {
                moreBtn.setVisibility(View.GONE);
            } else {
                moreBtn.setVisibility(View.VISIBLE);
            }
            ProgressBar loadMoreCommentsProgressBar = findViewById(R.id.load_more_comments_progressBar);
            loadMoreCommentsProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialog for writing or editing a review; with oldReview, the text is prefilled and
     * submitting edits that review. Submitting requires non-blank trimmed text and a checked terms
     * box, and otherwise a toast says what is missing. The terms link opens AdViewActivity with
     * the current language appended as "lang".
     */
    public void showReviewDialog(Review oldReview) {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);
        TextView commentTermsUrl_text = dialog.findViewById(R.id.comments_terms_text);
        CheckBox commentTermsCheckbox = dialog.findViewById(R.id.comment_terms_checkbox);
        commentTermsUrl_text.setPaintFlags(commentTermsUrl_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        commentTermsUrl_text.setClickable(true);
        commentTermsUrl_text.setOnClickListener(view -> {
            Intent spIntent = new Intent(OtherProductDetails.this, AdViewActivity.class);
            spIntent.putExtra("title", getString(R.string.comment_terms));
            spIntent.putExtra("url", getString(R.string.commentTermsPageUrl) + "?lang=" + Lingver.getInstance().getLanguage());
            startActivity(spIntent);
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The layout params copy the window's current attributes and change only the size. They
        // are applied after show() at the end of this method.
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String userNick = prefs.getString("userNick", null);
        if (userNick != null) {
            TextView userNickTxt = dialog.findViewById(R.id.user_nick);
            userNickTxt.setText(userNick);
        }
        final EditText commentMessage = dialog.findViewById(R.id.et_post);
        if (oldReview != null) {
            commentMessage.setText(oldReview.getMessage());
        }
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.bt_submit).setOnClickListener(v -> {
            String messageSend = commentMessage.getText().toString().trim();
            if (messageSend.isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.send_comment_hint_text), Toast.LENGTH_SHORT).show();
            } else if (commentTermsCheckbox.isChecked()) {
                submitReview(dialog, messageSend, oldReview);
            } else {
                Toast.makeText(this, getResources().getString(R.string.commentTermsUrlTextPromt), Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * Writing a review requires a stored username. Signed-out users are offered the sign-in screen
     * instead, started without a result.
     */
    public void onClickAddReview(View view) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getString("username", null) == null) {
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_comment)
                    .setPositiveButton(R.string.sign_in_process, (dialogInterface, i) -> {
                        Intent userIntent = new Intent(this, UserActivity.class);
                        startActivity(userIntent);
                    })
                    .setNegativeButton(R.string.skip, (dialogInterface, i) -> {
                    })
                    .show();
        } else {
            showReviewDialog(null);
        }
    }

    /**
     * Saves a review as JSON. A new review is POSTed to the reviews URL with product id, device
     * id, type, language and message. An edit PUTs only the message to that URL plus "/" and the
     * review id. A progress dialog covers the request and is dismissed on both success and error.
     */
    private void submitReview(Dialog dialog, String messageSend, Review oldReview) {
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.AlertDialogCustom);
        progressDialog.setTitle(getString(R.string.waiting_save));
        progressDialog.setMessage(getString(R.string.wait_comment_save));
        progressDialog.show();

        JSONObject reviewJsonObject = new JSONObject();
        try {
            if (oldReview == null) {
                reviewJsonObject.put("productId", otherProduct.getId());
                reviewJsonObject.put("devId", deviceId);
                reviewJsonObject.put("type", "OTHER");
                reviewJsonObject.put("lang", Lingver.getInstance().getLanguage());
            }
            reviewJsonObject.put("message", messageSend);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.log("save review json: " + reviewJsonObject);
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.reviewsUrl);
        if (oldReview != null) {
            url += "/" + oldReview.getId();
        }

        try {
            JsonObjectRequest stringRequest = new JsonObjectRequest(oldReview == null ? Request.Method.POST : Request.Method.PUT, url,
                    reviewJsonObject,
                    response -> {
                        try {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // A new review is built from the server response and placed first. An
                            // edit instead updates the message and status in place and refreshes
                            // only its row.
                            if (oldReview == null) {
                                Review review = new Review(response);
                                reviewsList.add(0, review);
                                reviewListAdapter.notifyDataSetChanged();
                            } else {
                                // indexOf matches through Review's equals. If oldReview is not in
                                // the list, the index is -1.
                                int index = reviewsList.indexOf(oldReview);
                                oldReview.setMessage(messageSend);
                                if (response.has("status")) {
                                    oldReview.setStatus(response.getString("status"));
                                }
                                reviewListAdapter.notifyItemChanged(index);
                            }
                            Toast.makeText(this, getString(R.string.reviewSavedMessage), Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    },
                    error -> {
                        if (error instanceof AuthFailureError) {
                            Utils.clearUserTokens(this);
                        }
                        // On failure, the server's "error" field is shown as HTML when the body is
                        // JSON that has one; any other body, or none, shows the generic error
                        // title.
                        if (error.networkResponse != null && error.networkResponse.data != null) {


                            String errorStr = new String(error.networkResponse.data);
                            try {
                                JSONObject jsonObject = new JSONObject(errorStr);
                                if (jsonObject.has("error")) {
                                    Toast.makeText(this, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                        error.printStackTrace();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
            ) {
                @Override
                public Map getHeaders() {
                    HashMap headers = new HashMap();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(OtherProductDetails.this);
                    if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                        headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            MySingleton.getInstance(this).
                    addToRequestQueue(stringRequest);
        } catch (
                Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shows similar listings in a single-column list with a divider. The adapter's own similar
     * section is switched off, and the adapter gets the launcher so a returned id refreshes its
     * row. The list height is then set through setGridViewHeightBasedOnChildren.
     */
    private void showSimilarProducts(ArrayList<OtherProduct> mProductList) {
        try {
            RelativeLayout simLayoutProductDetails = findViewById(R.id.similar_product_layout_product);
            RecyclerView mRecyclerView = findViewById(R.id.grid_view_parts);
            simLayoutProductDetails.setVisibility(View.VISIBLE);
            int columnCount = 1;
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
            Drawable verticalDivider = ContextCompat.getDrawable(this, R.drawable.item_divider);
            dividerItemDecoration.setDrawable(verticalDivider);
            mRecyclerView.addItemDecoration(dividerItemDecoration);

            similarAdapter = new OtherProductAdapter(this, mProductList, mRecyclerView, null, null, null);
            similarAdapter.setShowSimilars(false);
            similarAdapter.setLauncher(launcher);
            mRecyclerView.setAdapter(similarAdapter);
            setGridViewHeightBasedOnChildren(mRecyclerView, columnCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests listings similar to productId, together with business profiles. isShowingAds is set
     * before the request, so the app bar listener starts this only once. Products are parsed in
     * order and shown only when at least one exists, and profiles go to loadBusinessProfiles.
     * Errors are only logged.
     */
    private void getSimilarproducts(String productId) {
        if (productId == null) return;
        isShowingAds = true;
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            String url = Utils.getAvailableServerUrl(null) + getString(R.string.similarProductsUrl);
            String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            params.put("devId", deviceId);
            params.put("profiles", "true");
            params.put("sourceProductId", productId);
            ArrayList<OtherProduct> mProductList = new ArrayList<OtherProduct>();
            String postData = Utils.getParamsDataString(params);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + postData,
                    response -> {
                        Utils.log("response nearest products: " + response);
                        try {
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            // The products and profiles parts are handled separately, so a
                            // response with only profiles still shows the profile cards.
                            if (jsonObject.has("products")) {
                                JSONArray productsArray = jsonObject.getJSONArray("products");
                                for (int i = 0; i < productsArray.length(); i++) {
                                    OtherProduct item = new OtherProduct(productsArray.getJSONObject(i), this);
                                    mProductList.add(item);
                                }
                                if (mProductList.size() > 0) {
                                    showSimilarProducts(mProductList);
                                }
                            }
                            if (jsonObject.has("profiles")) {
                                loadBusinessProfiles(jsonObject.getJSONArray("profiles"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    },
                    volleyError -> {
                        String message = null;
                        if (volleyError instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (volleyError instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (volleyError instanceof NoConnectionError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Utils.log("VolleyError: " + message);
                    }
            );
            MySingleton.getInstance(this).
                    addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the recycler's height from its first laid-out child: one row's height times the number
     * of full rows, plus 60 pixels. Example: a 200 px row with 5 items in 1 column gives 200 × 5 +
     * 60 = 1060, and with 2 columns gives 200 × 2 + 60 = 460 by integer division. Nothing changes
     * when there is no adapter or no child at position 0 yet.
     */
    public void setGridViewHeightBasedOnChildren(RecyclerView mRecyclerView, int columns) {
        RecyclerView.Adapter listAdapter = mRecyclerView.getAdapter();
        if (listAdapter == null) return;
        int mNumColumns = 0;
        int totalItems = listAdapter.getItemCount();
        int totalHeight = 0;
        View listItem = mRecyclerView.getLayoutManager().findViewByPosition(0);
        if (listItem != null) {
            // measure(0, 0) passes UNSPECIFIED specs, so the child reports its natural height
            // rather than one limited by the parent.
            listItem.measure(0, 0);
            totalHeight = listItem.getMeasuredHeight();
        } else {
            return;
        }
        mNumColumns = columns;
        // With items not exceeding the column count, the height stays one row; for example, 1 item
        // in 1 column gives 200 + 60.
        if (totalItems > mNumColumns) {
            int x = (totalItems / mNumColumns);
            totalHeight *= x;
        }

        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();

        totalHeight += 60; //margins
        params.height = totalHeight;
        mRecyclerView.setLayoutParams(params);
    }

    /**
     * Decides when slider images load, based on the "data_mode" preference, which defaults to
     * "standart". In that mode they load at once. In any other mode they load at once only if the
     * first image is already cached on disk. Otherwise the slider and dots are hidden behind a
     * tap-to-show text that loads them when tapped. In the non-standard mode, a listing without
     * images gets no slider.
     */
    private void initFirstMode() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String dataMode = prefs.getString("data_mode", "standart");
        if (dataMode.equalsIgnoreCase("standart")) {
            initComponent();
        } else {
            if (otherProduct.getRealImages().size() > 0) {
                Uri mainImageUri = Uri.parse(otherProduct.getRealImages().get(0));
                File file = Utils.loadFileInDiskFolder(this, mainImageUri, "small");
                if (file == null) {
                    TextView showImagesTxt = findViewById(R.id.showImages_OtherProductDetails);
                    showImagesTxt.setVisibility(View.VISIBLE);
                    ViewPager viewPager = findViewById(R.id.pager);
                    LinearLayout layoutDots = findViewById(R.id.layout_dots);
                    viewPager.setVisibility(View.GONE);
                    layoutDots.setVisibility(View.GONE);
                    showImagesTxt.setOnClickListener(view -> {
                        showImagesTxt.setVisibility(View.GONE);
                        initComponent();
                    });
                } else {
                    initComponent();
                }
            }
        }
    }

    /**
     * Builds the image slider from the listing's images, main video, extra images and their
     * full-size variants. It starts at page 0 and keeps one page loaded on each side. The dots are
     * redrawn on every page change, with the current page highlighted.
     */
    private void initComponent() {
        LinearLayout layoutDots = findViewById(R.id.layout_dots);
        mViewPager = findViewById(R.id.pager);
        layoutDots.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        adapterImageSlider = new AdapterImageSlider(OtherProductDetails.this, otherProduct.getRealImages(), false, otherProduct.getMainVideo());
        adapterImageSlider.setExtraImgs(otherProduct.getExtraImgs());
        adapterImageSlider.setItemsFull(otherProduct.getFullImgs());
        adapterImageSlider.setExtraImgsFull(otherProduct.getExtraFullImgs());
        mViewPager.setAdapter(adapterImageSlider);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(1);
        addBottomDots(layoutDots, adapterImageSlider.getCount(), 0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                addBottomDots(layoutDots, adapterImageSlider.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // Method for adding the dots
    private void addBottomDots(LinearLayout layoutDots, int size, int current) {
        // Rebuilds all dots on each call. Old dots are removed, then size new 15 × 15 px white
        // circles with 10 px margins are added, and the current one is tinted with the primary
        // light color. A current index out of range, such as 0 with size 0, leaves every dot
        // white.
        ImageView[] dots = new ImageView[size];

        layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            layoutParams.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            layoutDots.addView(dots[i]);
        }
        if (dots.length > current) {
            dots[current].setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }

    }


    /**
     * Gates calls and messages to listings without a sender, using a counter in preferences. At
     * 10, the counter resets to 0, the current time is stored as the warning time, and a
     * confirmation dialog must be accepted before continuing. Below 10, the same reset and dialog
     * happen when Utils.shouldWarnCall accepts the stored warning time; otherwise the counter goes
     * up by one and the call proceeds at once. Example: count 9 with no warning due becomes 10, so
     * the next attempt shows the dialog.
     */
    private void approveCallDialog(boolean isSukn) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int callCount = prefs.getInt("call_count", 0);
        if (callCount < 10) {
            if (Utils.shouldWarnCall(prefs.getString("call_warning_time", null))) {
                prefs.edit()
                        .putInt("call_count", 0)
                        .putString("call_warning_time", new Date().toString())
                        .apply();
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setTitle(getString(R.string.approve))
                        .setMessage(getString(R.string.call_approve_text))
                        .setPositiveButton(getString(R.string.okT), (dialogInterface, i) -> showCallDialog(isSukn))
                        .show();
            } else {
                prefs.edit().putInt("call_count", callCount + 1).apply();
                showCallDialog(isSukn);
            }
        } else {
            prefs.edit()
                    .putInt("call_count", 0)
                    .putString("call_warning_time", new Date().toString())
                    .apply();
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                    .setTitle(getString(R.string.approve))
                    .setMessage(getString(R.string.call_approve_text))
                    .setPositiveButton(getString(R.string.okT), (dialogInterface, i) -> showCallDialog(isSukn))
                    .show();
        }
    }

    /**
     * Single click dispatcher for every view wired to this listener; all clicks are ignored until
     * productLoaded is true. Call and text both go through approveCallDialog when the listing has
     * no sender, and straight to showCallDialog otherwise. The show-number text fetches contacts
     * without dialing.
     */
    @Override
    public void onClick(View v) {
        if (!productLoaded) return;
        if (v.getId() == R.id.call_user_button) {
            if (otherProduct.getSender() == null) {
                approveCallDialog(true);
            } else {
                showCallDialog(true);
            }
        } else if (v.getId() == R.id.text_user_button) {
            if (otherProduct.getSender() == null) {
                approveCallDialog(false);
            } else {
                showCallDialog(false);
            }
        } else if (v.getId() == R.id.showNumberTxt) {
            getContacts(Utils.getAvailableServerUrl(null), true, true, false);
        } else if (v.getId() == R.id.open_link_btn) {
            openLink(otherProduct.getProductHref());
        } else if (v.getId() == R.id.floating_btn) {
            if (!otherProduct.isLiked()) {
                initLikeProduct();
            } else {
                initDislikeProduct();
            }
        }else if (v.getId() == R.id.business_sender){
            // The business profile screen needs the sender's profile id, so a sender without one
            // opens nothing.
            if (otherProduct.getSender() == null || otherProduct.getSender().getpId() == null) return;

            Intent intent = new Intent(OtherProductDetails.this, BusinessProfileDetailActivity.class);
            intent.putExtra("profileId", otherProduct.getSender().getpId());
            intent.putExtra("name", otherProduct.getSender().getLocaleName());
            intent.putExtra("type", otherProduct.getSender().getpType());
            intent.putExtra("imageUrl", otherProduct.getSender().getImageUrl());
            intent.putExtra("shareUrl", otherProduct.getSender().getLocaleShareUrl());
            intent.putExtra("sinceDateStr", otherProduct.getSender().getSinceDateStr());
            startActivity(intent);
        } else if (v.getId() == binding.showNoteBtn.getId()) {
            Utils.log("notes clicked");
            showNoteDialog();
        }
    }
    /**
     * Opens the note editor, prefilled with the existing note and its length shown out of 500.
     * Save sends the trimmed text through likeProduct, so saving a note also likes the listing.
     * Delete sends a null note, which likeProduct turns into the "null" info value and a cleared
     * local note. The delete button is visible only when a note already exists.
     */
    public void showNoteDialog(){
        String previousNote = otherProduct.getInfo();
        Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_note);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView tvTitle = dialog.findViewById(R.id.title);
        TextView tvCounter = dialog.findViewById(R.id.tv_counter);
        tvTitle.setText(otherProduct.getTitle());
        final EditText noteEditText = dialog.findViewById(R.id.et_post);
        if (previousNote != null) {
            noteEditText.setText(previousNote);
            noteEditText.setSelection(previousNote.length());
            tvCounter.setText(previousNote.length() + " / 500");
            dialog.findViewById(R.id.bt_delete).setVisibility(View.VISIBLE);
        }
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.bt_save).setOnClickListener(v -> {
            String noteSend = noteEditText.getText().toString().trim();
            likeProduct(Utils.getAvailableServerUrl(null), true, noteSend, dialog);
        });
        dialog.findViewById(R.id.bt_delete).setOnClickListener(v -> likeProduct(Utils.getAvailableServerUrl(null), true, null, dialog));
        noteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every edit, showing the current length against 500.
                tvCounter.setText(s.length() + " / 500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Fetches the seller's contacts for this listing. On a true status, the phone number is
     * displayed and stored with any extra numbers in the listing's Realm ProductContact row, which
     * is created if missing. sendContact true, from the show-number text, stops there. sendContact
     * false, from showCallDialog, reopens showCallDialog now that the number is known. A false
     * status shows a notification asking the user to wait for contact details.
     */
    private void getContacts(String serverUrl, boolean shouldTryAgain, boolean sendContact, boolean isSukn) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = serverUrl + getString(R.string.contactRequestUrl);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(OtherProductDetails.this);
        String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("devId", deviceId);
        params.put("productId", id);
        params.put("productType", "OTHER");
        params.put("appType", "android");
        params.put("appVersion", "3.7.7");
        try {
            String postData = Utils.getParamsDataString(params);
            Utils.log("GET CONTACT params: " + url + postData);
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url + postData,
                    response -> {
                        try {
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            Utils.log("response contact is: " + response);
                            if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                                JSONObject jsonObjectK = jsonObject.getJSONObject("contacts");
                                ProductContact productContact = realm.where(ProductContact.class)
                                        .equalTo("productId", id)
                                        .equalTo("type", "OTHER")
                                        .findFirst();
                                // Everything up to commitTransaction runs in one Realm write
                                // transaction, so the new row, its numbers and any eviction are
                                // committed together.
                                realm.beginTransaction();
                                if (productContact == null) {
                                    productContact = realm.createObject(ProductContact.class);
                                    productContact.setType("OTHER");
                                }
                                productContact.setProductId(id);
                                if (jsonObjectK.has("phoneNumber")) {
                                    TextView showNumberTxt = binding.showNumberTxt;
                                    showNumberTxt.setVisibility(View.GONE);
                                    otherProduct.setSellerPhoneNumber(jsonObjectK.getString("phoneNumber"));
                                    TextView sellerPhoneOtherProductDetails = binding.sellerPhoneOtherProductDetails;
                                    sellerPhoneOtherProductDetails.setText(otherProduct.getSellerPhoneNumber());
                                    sellerPhoneOtherProductDetails.setVisibility(View.VISIBLE);
                                    binding.senderPhoneNumber.setText(otherProduct.getSellerPhoneNumber());
                                    // lastSeenTime is refreshed only when a phone number arrives;
                                    // showProduct compares it with the listing's contactUpdate
                                    // time to decide whether the cache is stale.
                                    productContact.setLastSeenTime(new Date().getTime());
                                    productContact.setSellerPhoneNumber(otherProduct.getSellerPhoneNumber());
                                }
                                if (jsonObjectK.has("extra")) {
                                    productContact.setExtraPhoneNumber(jsonObjectK.getString("extra"));
                                    initExtraPhoneNumbers(jsonObjectK.getString("extra"));
                                }
                                // Caps cached OTHER contacts. When the count taken in this
                                // transaction reaches 1000, the row with the smallest lastSeenTime
                                // is deleted.
                                long productCount = realm.where(ProductContact.class).equalTo("type","OTHER").count();
                                if (productCount >= 1000) {
                                    ProductContact oldProductContact = realm.where(ProductContact.class)
                                            .equalTo("type","OTHER")
                                            .sort("lastSeenTime"
                                                    , Sort.ASCENDING)
                                            .findFirst();
                                    if (oldProductContact != null) {
                                        oldProductContact.deleteFromRealm();
                                    }
                                }
                                realm.commitTransaction();
                                if (!sendContact) {
                                    showCallDialog(isSukn);
                                }
                            } else {
                                Utils.showNotificationWithoutFinish(getString(R.string.info), getString(R.string.wairForContactDetails), this);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        // Only network and timeout errors get the one manual retry on another
                        // server. Any other error, or a second failure, shows a generic error
                        // notification.
                        if ((error instanceof NetworkError || error instanceof TimeoutError) && shouldTryAgain) {
                            getContacts(Utils.getAvailableServerUrl(serverUrl), false, sendContact, isSukn);
                        } else {
                            Utils.showNotificationWithoutFinish(getString(R.string.info), getString(R.string.error_title), this);
                        }

                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    if (prefs.getString("username", null) != null) {
                        headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // A 10,000 ms timeout with 0 retries makes Volley give up after one attempt, so the
            // error callback can switch servers itself.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MySingleton.getInstance(this).
                    addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds one phone row per comma-separated number to the phone_numbers container, skipping
     * entries of one character or less. Input that is null, the text "null", or shorter than 3
     * characters adds nothing. Rows are added after any already present, and showCallDialog reads
     * them back as dial choices. Example: "5,0123456" adds only the second number.
     */
    private void initExtraPhoneNumbers(String extraPhoneNumbers) {
        Utils.log("initExtraPhoneNumbers: " + extraPhoneNumbers);
        LinearLayout phone_numbers = findViewById(R.id.phone_numbers);
        if (phone_numbers != null && extraPhoneNumbers != null && !extraPhoneNumbers.equalsIgnoreCase("null") && extraPhoneNumbers.length() >= 3) {
            String[] numbers = extraPhoneNumbers.split(",");
            for (String number : numbers) {
                if (number.length() <= 1) continue;
                View phone = View.inflate(new ContextThemeWrapper(this, R.style.AppTheme), R.layout.item_product_phone_number, null);
                TextView phoneTxt = phone.findViewById(R.id.seller_phone_value);
                phoneTxt.setText(number);
                phone_numbers.addView(phone);
            }
        }
    }

    /**
     * Builds the dial choices: the displayed seller number first, then each extra-number row. A
     * seller number shorter than 7 characters counts as not yet fetched, so contacts are requested
     * and this method runs again from the getContacts response. With only the main number, it
     * dials directly; with extras, the user picks from a list.
     */
    private void showCallDialog(boolean isCall) {
        if (otherProduct != null && otherProduct.getSellerPhoneNumber().length() < 7) {
            getContacts(Utils.getAvailableServerUrl(null), true, false, isCall);
            return;
        }
        TextView sellerPhoneTxt = findViewById(R.id.seller_phone_OtherProductDetails);
        LinearLayout layout = findViewById(R.id.phone_numbers);
        int childCount = layout.getChildCount();
        // The array has one slot for the main number plus one per extra row, so it always has at
        // least one entry.
        String[] phones = new String[1 + childCount];
        phones[0] = sellerPhoneTxt.getText().toString();

        for (int i = 0; i < childCount; i++) {
            View phone = layout.getChildAt(i);
            TextView phoneTxt = phone.findViewById(R.id.seller_phone_value);
            phones[1 + i] = phoneTxt.getText().toString();
        }

        if (phones.length > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle(getString(R.string.select_phone_number));
            builder.setItems(phones, (dialog, which) -> {
                callNumber(phones[which], isCall);
            });
            builder.show();
        } else {
            callNumber(phones[0], isCall);
        }
    }

    /**
     * Only http and https links are opened, through whichever app handles ACTION_VIEW. Other
     * schemes, and a missing handler, both show the cannot-open toast.
     */
    private void openLink(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Toast.makeText(this, getString(R.string.link_can_not_be_opened), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, getString(R.string.link_can_not_be_opened), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Reports the contact to the server as CALL or MSG, then opens the dialer or the SMS app with
     * a plus sign before the number. Example: number 123 with isCall gives tel:+123. A message
     * gets a body made of the pre-text, the title, the formatted price and the after-text. Any
     * failure shows a cannot-be-called toast.
     */
    private void callNumber(String phone, boolean isCall) {
        try {
            Utils.sendContactStat(Utils.getAvailableServerUrl(null), this, true, otherProduct.getId().toString(), "OTHER", phone, isCall ? "CALL" : "MSG");
            Intent intent = new Intent(isCall ? Intent.ACTION_DIAL : Intent.ACTION_VIEW);
            intent.setData(Uri.parse((isCall ? "tel:+" : "sms:+") + phone));
            if (!isCall) {
                intent.putExtra("sms_body", getString(R.string.preSmsTxt) + otherProduct.getTitle() + " " + otherProduct.getPriceValueFormatted() + getString(R.string.afterSmsTxt));
            }
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, R.string.cant_be_called, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Liking requires a stored username, and UserActivity is offered for sign-in otherwise. A
     * signed-in user likes the listing while keeping the current note.
     */
    private void initLikeProduct() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getString("username", null) == null) {
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_like)
                    .setPositiveButton(R.string.sign_in_process, (dialogInterface, i) -> {
                        Intent userIntent = new Intent(getApplicationContext(), UserActivity.class);
                        startActivityForResult(userIntent, LOGIN_REQUEST_CODE);
                    })
                    .setNegativeButton(R.string.skip, (dialogInterface, i) -> {
                    })
                    .show();
        } else {
            likeProduct(Utils.getAvailableServerUrl(null), true, otherProduct.getInfo(), null);
        }
    }

    /**
     * Unliking clears the note locally when it succeeds. So when a non-blank note exists, the user
     * is warned first, and the request is sent only from the notification's click listener.
     */
    private void initDislikeProduct() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getString("username", null) == null) {
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_like)
                    .setPositiveButton(R.string.sign_in_process, (dialogInterface, i) -> {
                        Intent userIntent = new Intent(getApplicationContext(), UserActivity.class);
                        startActivityForResult(userIntent, LOGIN_REQUEST_CODE);
                    })
                    .setNegativeButton(R.string.skip, (dialogInterface, i) -> {
                    })
                    .show();
        } else if (otherProduct.getInfo() != null && !otherProduct.getInfo().trim().isEmpty()) {
            Utils.showNotificationWithClickListener(getString(R.string.info), getString(R.string.info_clearing_warning), this, () -> {
                dislikeProduct(Utils.getAvailableServerUrl(null), true);
            });
        } else {
            dislikeProduct(Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * POSTs a like, sending the note as form field "info"; a null or empty note is sent as the
     * text "null". On a true status the local note is set or cleared, and addToFavorites updates
     * the icons. The optional note dialog is dismissed as soon as a response arrives. On an error
     * while online with shouldTryAgain, it retries once on another server; otherwise a toast
     * reports the failure and the dialog closes.
     */
    private void likeProduct(String serverUrl, boolean shouldTryAgain, String note, Dialog dialog) {
        final String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String url = serverUrl + getString(R.string.likeProduct);
        try {
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    response -> {
                        try {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                                if (note == null || note.isEmpty()) {
                                    otherProduct.setInfo(null);
                                } else {
                                    otherProduct.setInfo(note);
                                }
                                addToFavorites();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    },
                    volleyError -> {
                        String message = null;
                        if (volleyError instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (volleyError instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                            Utils.clearUserTokens(this);
                        } else if (volleyError instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (volleyError instanceof NoConnectionError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Utils.log("VolleyError: " + message);
                        if (shouldTryAgain && Utils.isNetworkConnected()) {
                            likeProduct(Utils.getAvailableServerUrl(serverUrl), false, note, dialog);
                        } else {
                            Toast.makeText(this, getString(R.string.could_not_like_product), Toast.LENGTH_LONG).show();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    // Unlike the fetch requests, this header is sent without checking for a stored
                    // username; initLikeProduct and initDislikeProduct check that before calling.
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", id);
                    params.put("devId", deviceId);
                    params.put("type", "OTHER");
                    if (note == null || note.isEmpty()) {
                        params.put("info", "null");
                    } else {
                        params.put("info", note);
                    }
                    return params;
                }
            };
            MySingleton.getInstance(this).
                    addToRequestQueue(postRequest);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * POSTs an unlike for this listing. On a true status, the local note is cleared and
     * removeFromFavorites updates the icons. Retries follow likeProduct: one retry on another
     * server while online, then a failure toast.
     */
    private void dislikeProduct(String serverUrl, boolean shouldTryAgain) {
        final String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String url = serverUrl + getString(R.string.dislikeProduct);
        try {
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    response -> {
                        try {
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                                otherProduct.setInfo(null);
                                removeFromFavorites();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    },
                    volleyError -> {
                        String message = null;
                        if (volleyError instanceof NetworkError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof ServerError) {
                            message = "The server could not be found. Please try again after some time!!";
                        } else if (volleyError instanceof AuthFailureError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                            Utils.clearUserTokens(this);
                        } else if (volleyError instanceof ParseError) {
                            message = "Parsing error! Please try again after some time!!";
                        } else if (volleyError instanceof NoConnectionError) {
                            message = "Cannot connect to Internet...Please check your connection!";
                        } else if (volleyError instanceof TimeoutError) {
                            message = "Connection TimeOut! Please check your internet connection.";
                        }
                        Utils.log("VolleyError: " + message);
                        if (shouldTryAgain && Utils.isNetworkConnected()) {
                            dislikeProduct(Utils.getAvailableServerUrl(serverUrl), false);
                        } else {
                            Toast.makeText(this, getString(R.string.could_not_dislike_product), Toast.LENGTH_LONG).show();
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", id);
                    params.put("devId", deviceId);
                    params.put("type", "OTHER");
                    return params;
                }
            };
            MySingleton.getInstance(this).
                    addToRequestQueue(postRequest);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates the first item of the stored menu and the floating button, which is hidden and shown
     * again around its icon change. The toast appears only when the listing was not already liked,
     * so saving a note on a liked listing adds no toast.
     */
    private void addToFavorites() {
        collapsedMenu.getItem(0).setIcon(R.drawable.liked_filled_white);
        likeButton.hide();
        likeButton.setImageResource(R.drawable.liked_filled);
        likeButton.show();
        if (!otherProduct.isLiked()) {
            Toast.makeText(this, getString(R.string.added_like_product), Toast.LENGTH_LONG).show();
        }
        otherProduct.setLiked(true);
        updateNoteUI();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "OTHER_PRODUCT");
        mFirebaseAnalytics.logEvent("like_product", params);
    }

    /**
     * The unliked counterpart of addToFavorites. Here the toast is always shown, and the note UI
     * switches back to the add-note prompt because the note was cleared first.
     */
    private void removeFromFavorites() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "OTHER_PRODUCT");
        mFirebaseAnalytics.logEvent("dislike_product", params);
        collapsedMenu.getItem(0).setIcon(R.drawable.liked_outline_white);
        likeButton.hide();
        likeButton.setImageResource(R.drawable.liked_outline);
        likeButton.show();
        otherProduct.setLiked(false);
        updateNoteUI();
        Toast.makeText(this, getString(R.string.removed_like_product), Toast.LENGTH_LONG).show();
    }

    /**
     * Shares a screenshot made from two captures. The ad wrapper is hidden, the app bar expanded
     * and the scroll view scrolled to the top. 500 ms later the app bar is captured and collapsed,
     * and 200 ms after that the scroll view is captured. The two bitmaps are combined by Utils,
     * saved, exposed through the app's FileProvider with read access for the receiver, and offered
     * in a share chooser, after which loadBottomAd shows the ad again.
     */
    private void shareImage() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "OTHER_PRODUCT");
        mFirebaseAnalytics.logEvent("share_image", params);
        try {
            Handler handler = new Handler();
            NestedScrollView nestedScrollView = findViewById(R.id.nested_scroll_view);
            LinearLayout adViewWrapper = findViewById(R.id.adViewWrapper);
            adViewWrapper.setVisibility(View.GONE);
            appBarLayout.setExpanded(true, false);
            nestedScrollView.scrollTo(0, 0);
            invalidateOptionsMenu();
            final ArrayList<Bitmap> bitmapList = new ArrayList<>();
            // The delays give the layout time to apply the expand, scroll and collapse before each
            // view is drawn into a bitmap.
            handler.postDelayed(() -> {
                Bitmap appBarBitmap = Utils.viewToBitmap(appBarLayout);
                bitmapList.add(appBarBitmap);
                appBarLayout.setExpanded(false, false);
                invalidateOptionsMenu();
                new Handler().postDelayed(() -> {
                    Bitmap bitmap = Utils.viewToBitmap(nestedScrollView);
                    bitmapList.add(bitmap);
                    Bitmap combined = Utils.combineImageIntoOne(bitmapList);
                    String path = Utils.saveImageFile(combined, OtherProductDetails.this);
                    // The authority is the package name plus ".provider", which must match the
                    // FileProvider declared for this app.
                    Uri imageUri = FileProvider.getUriForFile(OtherProductDetails.this, getApplicationContext().getPackageName() + ".provider", new File(path));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/*");
                    startActivity(Intent.createChooser(shareIntent, "Share with"));
                    loadBottomAd();
                }, 200);

            }, 500);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares the listing's site URL as plain text, read from the binding. It therefore needs
     * showProduct to have bound a listing, which the menu handler checks through productLoaded.
     */
    private void shareSiteLink() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "OTHER_PRODUCT");
        mFirebaseAnalytics.logEvent("share_site_link", params);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, binding.getOtherProduct().getShareSiteUrl());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }


    /**
     * Treats the toolbar up arrow like back, and runs the two share actions only after the listing
     * has loaded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                closeActivity();
                return true;
            case R.id.action_share:
                if (productLoaded) {
                    shareImage();
                }
                return true;
            case R.id.action_share_link:
                if (productLoaded) {
                    shareSiteLink();
                }
                return true;
        }

        // The Like item added in onPrepareOptionsMenu has no id, so it is matched by its title. It
        // toggles like and unlike the same way the floating button does.
        if ((item.getTitle() == "Like") && productLoaded) {
            if (!otherProduct.isLiked()) {
                initLikeProduct();
            } else {
                initDislikeProduct();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after each invalidateOptionsMenu call from the app bar listener and shareImage. When
     * the bar is collapsed, or the menu does not hold exactly two items, and a listing exists, a
     * Like item with the current icon is added and the title is shown. adLoaded is then cleared so
     * the next expansion can load the ad. When expanded, the title is hidden and the bottom ad
     * loads 200 ms later, once per expansion.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (collapsedMenu != null
                && otherProduct != null && (!appBarExpanded || collapsedMenu.size() != 2)) {
            if (otherProduct.isLiked()) {
                collapsedMenu.add("Like")
                        .setIcon(R.drawable.liked_filled_white)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            } else {
                collapsedMenu.add("Like")
                        .setIcon(R.drawable.liked_outline_white)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
            adLoaded = false;
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            // adLoaded is set before the delayed post, so repeated menu preparations during one
            // expansion schedule only one load.
            if (!adLoaded) {
                Handler handler = new Handler();
                adLoaded = true;
                handler.postDelayed(this::loadBottomAd, 200);

            }

        }
        return super.onPrepareOptionsMenu(collapsedMenu);
    }


    /**
     * Inflates the details menu and keeps a reference to it for later icon changes; returning true
     * makes the menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.car_product_details_menu, menu);
        this.collapsedMenu = menu;
        return true;
    }

}
