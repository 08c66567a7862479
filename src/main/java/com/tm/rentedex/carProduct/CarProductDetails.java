/*
 * Shows one car listing. The listing id comes from an app-link URI, an id extra or a Firebase
 * dynamic link, and the listing is loaded with Volley and bound to the data-bound layout. Once
 * loaded, it wires up the image slider, tags, contacts, report, like, share, bottom ad, similar
 * listings and reviews. Requests go through the MySingleton queue with an authorization header
 * built from saved token preferences, and several retry once on the host from
 * Utils.getAvailableServerUrl(host). Realm holds cached contacts, viewed marks and ad counters and
 * stays open from onCreate to onDestroy. productLoaded, set at the end of showProduct, gates
 * clicks, shares, likes and the result handed back by closeActivity.
 */
package com.tm.rentedex.carProduct;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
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
import com.tm.rentedex.databinding.ActivityCarProductDetailsBinding;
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
 * Acts as its own OnClickListener, so onClick dispatches every routed tap by view id; showProduct
 * registers the call button, the text button and the show-number text.
 */
public class CarProductDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * The loaded listing; it stays null until the first successful getProduct response, so code
     * that reads it runs after showProduct or checks productLoaded first.
     */
    private CarProduct carProduct;
    /**
     * Listing id used in every server request and Realm lookup; onCreate or handleDeepLink fills
     * it, and closeActivity returns it to the caller.
     */
    private String id;
    /**
     * Floating like button whose icon mirrors isLiked.
     */
    private FloatingActionButton likeButton;
    ViewPager mViewPager;
    private AdapterImageSlider adapterImageSlider;
    /**
     * Menu handed over in onCreateOptionsMenu; it is null until then, and onPrepareOptionsMenu and
     * the favorites methods change its items directly.
     */
    private Menu collapsedMenu;
    private AppBarLayout appBarLayout;
    /**
     * Request code for the login screen started from the like and dislike prompts;
     * onActivityResult matches on it.
     */
    private final int LOGIN_REQUEST_CODE = 101;
    /**
     * Set by the app bar offset listener: false once the bar has scrolled more than 350 pixels.
     * onPrepareOptionsMenu reads it to switch the title and the Like item.
     */
    private boolean appBarExpanded = true;
    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout lyt_no_connection, retry_layout;
    private ProgressBar progressBar;
    private Realm realm;
    /**
     * isLiked follows the server response and later like calls. isShowingAds stops further
     * similar-listing requests after the first one. productLoaded gates clicks, shares and likes.
     * adLoaded keeps the bottom ad from reloading while the bar stays collapsed.
     */
    private boolean isLiked = false, isShowingAds = false, productLoaded = false, adLoaded = false;
    private ActivityCarProductDetailsBinding binding;

    /**
     * Receives the result of a listing opened from the similar list; that child instance's
     * closeActivity puts its id into the result.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent resultIntent = result.getData();
                    if (resultIntent != null && resultIntent.getStringExtra("id") != null) {
                        // The similar adapter exists only after a similar-listing response
                        // arrived, so a result that comes back before then is ignored.
                        if (this.similarAdapter != null) {
                            this.similarAdapter.notifyItemById(resultIntent.getStringExtra("id"));
                        }

                    }
                }
            });

    /**
     * Runs after the server confirmed a like: it switches the menu icon and the floating button to
     * the filled heart, logs a like_product event and shows a toast.
     */
    private void addToFavorites() {
        isLiked = true;
        // Needs onCreateOptionsMenu to have run already; the new icon goes to the first item of
        // the menu.
        collapsedMenu.getItem(0).setIcon(R.drawable.liked_filled_white);
        // Hiding and showing the button around the icon swap runs the FloatingActionButton hide
        // and show animations.
        likeButton.hide();
        likeButton.setImageResource(R.drawable.liked_filled);
        likeButton.show();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PRODUCT");
        mFirebaseAnalytics.logEvent("like_product", params);
        Toast.makeText(CarProductDetails.this, getString(R.string.added_like_product), Toast.LENGTH_LONG).show();
    }

    /**
     * Mirror of addToFavorites after a confirmed unlike: outline icons, a dislike_product event
     * and the removed toast.
     */
    private void removeFromFavorites() {
        isLiked = false;
        collapsedMenu.getItem(0).setIcon(R.drawable.liked_outline_white);
        likeButton.hide();
        likeButton.setImageResource(R.drawable.liked_outline);
        likeButton.show();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PRODUCT");
        mFirebaseAnalytics.logEvent("dislike_product", params);
        Toast.makeText(CarProductDetails.this, getString(R.string.removed_like_product), Toast.LENGTH_LONG).show();
    }

    /**
     * Records the listing as reported on this device, confirms this in a dialog and hides the
     * report row; it is called only after the server accepted the report.
     */
    private void addToReported() {
        String id = this.id;
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String savedString = mPrefs.getString("reportedIds", "");
        // reportedIds is a comma-joined id list. Example: stored 12,34 with id 56 splits to [12,
        // 34], 56 is appended and 12,34,56 is written back. An empty preference splits to one
        // empty element, so the first save writes a leading comma; later contains checks are
        // unaffected.
        List<String> ids = new ArrayList<>(Arrays.asList(savedString.split(",")));

        // The write is skipped when the id is already listed, so reporting twice does not grow the
        // list.
        if (!ids.contains(id)) {
            ids.add(id);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putString("reportedIds", TextUtils.join(",", ids));
            editor.apply();
        }

        // The confirmation is skipped when the activity is finishing, because the response can
        // arrive after the user has left the screen.
        if (!isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(
                    new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.dialog_title_info));
            alertDialog.setMessage(getString(R.string.report_accepted));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.okT), (dialog, which) -> {
                dialog.dismiss();
            });
            alertDialog.show();
        }

        RelativeLayout reportLayout = findViewById(R.id.reportLayout_CarProductDetails);
        reportLayout.setVisibility(View.GONE);
    }

    /**
     * Uses the same comma split as addToReported; showProduct calls it to decide whether to show
     * the report row. Matching is exact per element, so id 5 does not match a stored 15.
     */
    private boolean isReported() {
        String id = this.id;
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String savedString = mPrefs.getString("reportedIds", "");
        List<String> ids = new ArrayList<>(Arrays.asList(savedString.split(",")));

        return ids.contains(id);
    }

    /**
     * Shared exit path for the back gesture and the home arrow. As the task root, it opens
     * MainActivity and finishes the whole affinity so that back does not leave the app. Otherwise
     * it pops a stacked fragment if there is one, or else sets the result and finishes.
     */
    private void closeActivity() {
        if (isTaskRoot()) {
            startActivity(new Intent(CarProductDetails.this, MainActivity.class));
            finishAffinity();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                // Once a listing is loaded, the caller always gets RESULT_OK with the id, whether
                // the listing is liked or not, and the caller's launcher refreshes that item.
                // Before loading, no result is set.
                if (productLoaded && !isLiked) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("id", id);
                    setResult(RESULT_OK, returnIntent);
                } else if (productLoaded) {
                    Utils.log("return intent setting data");
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("id", id);
                    setResult(RESULT_OK, returnIntent);
                }
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Realm is closed here because showProduct, the contact cache, the viewed marks and the ad
        // counters all use this instance until the activity ends.
        realm.close();
        // Cancels only the requests tagged with this activity, which are the listing load and the
        // review submit; other requests still deliver their callbacks.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // The slider exists only once the images were set up; stopping releases its pending image
        // loads.
        if (adapterImageSlider != null)
            adapterImageSlider.cancelRequests();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing is turned on before the layout is set; the insets listener below
        // then pads the content.
        EdgeToEdge.enable(this);
        setTheme(R.style.AppTheme_NoActionBar);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        realm = Realm.getDefaultInstance();
        // Passing false keeps light status bar icons.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_product_details);
        // Pads the coordinator on the left, right and bottom by the system bar insets but not at
        // the top, so the app bar draws under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.coordinator_layout),
                (v, windowInsets) -> {
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(insets.left, 0, insets.right, insets.bottom);
                    return windowInsets;
                });
        likeButton = findViewById(R.id.floating_btn);
        progressBar = findViewById(R.id.progressBarDetails);
        lyt_no_connection = (LinearLayout) findViewById(R.id.lyt_no_connection);
        retry_layout = findViewById(R.id.retry_layout);

        Intent intent = getIntent();
        String action = intent.getAction();

        // App links arrive as ACTION_VIEW with a URI, and URIs of 26 characters or fewer are
        // ignored. Otherwise the first 28 characters are dropped when the URI contains /tm/cars/
        // and the first 25 are dropped in any other case. The rest, up to the next slash, becomes
        // the id.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null && uri.toString().length() > 26) {
                Utils.log("uri: " + uri);
                String substr;
                if (uri.toString().contains("/tm/cars/")) {
                    substr = uri.toString().substring(28);
                } else {
                    substr = uri.toString().substring(25);
                }
                if (substr.contains("/"))
                    id = substr.substring(0, substr.indexOf('/'));
                else
                    id = substr;
            }
        }


        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // An id taken from the URI wins; the id extra is the fallback for launches from inside the
        // app.
        if (id == null)
            id = intent.getStringExtra("id");
        boolean showSimilars = intent.getBooleanExtra("showSimilars", false);
        appBarLayout = findViewById(R.id.appbar);

        // Fires on every offset change; invalidating the menu makes onPrepareOptionsMenu run again
        // with the new expanded state.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //on app bar collapse
            if (Math.abs(verticalOffset) > 350) {
                appBarExpanded = false;
                invalidateOptionsMenu();
            } else {
                //on app bar expand
                appBarExpanded = true;
                invalidateOptionsMenu();
            }
        });


        // With no id at all, the intent is treated as a Firebase dynamic link, which loads the
        // listing once it resolves.
        if (id != null) {
            getProduct(Utils.getAvailableServerUrl(null), true);
        } else {
            handleDeepLink();
        }

        // Only callers that pass showSimilars true get the scroll listener that fetches similar
        // listings.
        if (showSimilars) {
            addListenerToScrollView();
        }

        // A code extra marks the matching notification as opened in Realm.
        String notificationCode = intent.getStringExtra("code");
        if (notificationCode != null)
            Utils.setNotificationOpened(notificationCode, realm);

        // Back goes through closeActivity, so the caller's result is set the same way as for the
        // home arrow.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeActivity();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Replaces the content with the error layout. withButton true means a connection problem: the
     * whole error layout becomes tappable, and 500 ms after a tap the load restarts as a first
     * attempt, so it may again retry another host. withButton false means the listing was not
     * found: there is no retry, and a no_product event is logged with the id.
     */
    private void initNoInternetConnection(boolean withButton) {
        NestedScrollView scrollView = findViewById(R.id.nested_scroll_view);
        scrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        lyt_no_connection.setVisibility(View.VISIBLE);
        TextView errorText = findViewById(R.id.error_text);
        ImageView errorImage = findViewById(R.id.error_image);

        if (withButton) {
            errorText.setText(R.string.no_internet_connection);
            retry_layout.setVisibility(View.VISIBLE);
            lyt_no_connection.setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.GONE);
                new Handler().postDelayed(
                        () -> getProduct(Utils.getAvailableServerUrl(null), true), 500);
            });
            errorImage.setImageResource(R.drawable.ic_signal_wifi_off);
        } else {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PRODUCT");
            params.putString("product_id", id);
            mFirebaseAnalytics.logEvent("no_product", params);
            retry_layout.setVisibility(View.GONE);
            errorText.setText(R.string.advertising_not_found);
            errorImage.setImageResource(R.drawable.no_product);
        }
    }

    /**
     * Resolves a Firebase dynamic link from the launch intent. With link data, the first 25
     * characters of the link are dropped and the rest, up to the next slash, becomes the id before
     * the listing loads. With no link data the app restarts at MainActivity. A failure is only
     * logged.
     */
    private void handleDeepLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    Utils.log("success");
                    if (pendingDynamicLinkData != null) {
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        Utils.log("deepLink: " + deepLink);

                        String deepLinkStr = deepLink.toString();
                        Utils.log("deepLink: " + deepLinkStr);
                        String substr = deepLinkStr.substring(25);
                        if (substr.contains("/"))
                            id = substr.substring(0, substr.indexOf('/'));
                        else
                            id = substr;
                        getProduct(Utils.getAvailableServerUrl(null), true);
                    } else {
                        Utils.log("else");
                        startMainActivity();
                    }
                })
                .addOnFailureListener(this, e -> Utils.log("onFailure"));
    }

    /**
     * Clears the task, starts MainActivity as a fresh task and finishes this screen, so back does
     * not return to an empty details page.
     */
    private void startMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Loads the listing from host and shows it; initOnFailure true marks the first attempt. A
     * network error or timeout while the device is online retries once on
     * Utils.getAvailableServerUrl(host) with initOnFailure false. A 404 shows the not-found view,
     * and every other failure shows the retry view.
     */
    private void getProduct(String host, boolean initOnFailure) {
        // offsetPosition from the launching intent, 0 by default, is passed through to the server.
        final int offsetPosition = getIntent().getIntExtra("offsetPosition", 0);
        // Returns without sending a request when no id was resolved; the progress bar then keeps
        // showing.
        if (id == null)
            return;
        final String url;
        HashMap<String, String> params = new HashMap<>();
        url = host + getString(R.string.getCarProductV1);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // All parameters go in the query string of a GET request, built by
        // Utils.getParamsDataString.
        params.put("devId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("id", id);
        params.put("appVersion", "3.6.7");
        params.put("appType", "android");
        params.put("offsetPosition", String.valueOf(offsetPosition));

        try {
            String myUrl = url + Utils.getParamsDataString(params);
            Utils.log("params: " + myUrl);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, myUrl,
                    response -> {
                        try {
                            JSONObject responseObject = Utils.getJsonFromString(response);
                            Utils.log("response car detail is: " + response);
                            // The parsed listing replaces carProduct, and its liked flag seeds
                            // isLiked before showProduct uses both. A parse or bind exception is
                            // only printed, which leaves the progress bar visible.
                            carProduct = new CarProduct(responseObject, CarProductDetails.this);
                            isLiked = carProduct.isLiked();
                            showProduct(carProduct);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                // Connection failures are logged to analytics only on the second attempt, so a
                // failure that the host switch recovers from is not counted.
                if (error instanceof NetworkError || error instanceof TimeoutError) {
                    if (!initOnFailure) {
                        Bundle params1 = new Bundle();
                        params1.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PRODUCT");
                        if (error.networkResponse != null)
                            params1.putString("value", String.valueOf(error.networkResponse.statusCode));
                        mFirebaseAnalytics.logEvent("no_internet", params1);
                    }


                } else if (error instanceof ServerError) {
                    Bundle params1 = new Bundle();
                    params1.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PRODUCT");
                    if (error.networkResponse != null)
                        params1.putString("value", String.valueOf(error.networkResponse.statusCode));
                    mFirebaseAnalytics.logEvent("server_error", params1);
                } else if (error instanceof AuthFailureError) {
                    // An auth failure drops the saved tokens, so later requests go out without the
                    // authorization header.
                    Utils.clearUserTokens(CarProductDetails.this);
                }

                error.printStackTrace();
                boolean initRetryButton = true;
                // A 404 means the listing is gone, so the retry button is turned off and the
                // not-found view is shown instead.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    initRetryButton = false;
                }
                // Example: the first attempt times out while the device is online, so a second
                // request goes to the next host. If that also times out, initOnFailure is false
                // and the retry view appears. When the device is offline, the retry view appears
                // straight away.
                if (initRetryButton && (error instanceof NetworkError || error instanceof TimeoutError)) {

                    if (Utils.isNetworkConnected()) {
                        if (initOnFailure) {
                            getProduct(Utils.getAvailableServerUrl(host), false);
                        } else {
                            initNoInternetConnection(initRetryButton);
                        }
                    } else {
                        initNoInternetConnection(initRetryButton);
                    }

                } else {
                    // Server errors other than 404, parse errors and auth failures end here, with
                    // the retry view.
                    initNoInternetConnection(initRetryButton);
                }
            }) {
                // The authorization header is sent only when a username is saved; its value is
                // token_type, a space, then access_token.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    String username = sharedPref.getString("username", null);
                    if (username != null) {
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    }

                    return headers;
                }
            };

            // Tagging the request lets onDestroy cancel it.
            stringRequest.setTag(this);
            // Access the RequestQueue through your singleton class.
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a loaded listing and enables its actions. It then fills the views, shows the report
     * row unless this device already reported the listing, sets the like icon, sets productLoaded
     * and marks the listing as viewed in Realm.
     */
    private void showProduct(CarProduct product) {

        try {
            ProductContact productContact = realm.where(ProductContact.class)
                    .equalTo("productId", id).equalTo("type", "CAR")
                    .findFirst();
            if (productContact != null) {
                realm.beginTransaction();
                // A cached contact is dropped when the server reports a contact change at or after
                // the time it was last seen. Example: contactUpdate 2000 and lastSeenTime 1500
                // delete the entry, so the numbers are fetched again. contactUpdate 0 or 1400
                // keeps it, copies the cached numbers into the listing and refreshes lastSeenTime.
                if (product.getContactUpdate() != 0 && product.getContactUpdate() >= productContact.getLastSeenTime()) {
                    productContact.deleteFromRealm();
                } else {
                    if (productContact.getSellerPhoneNumber() != null) {
                        product.setSellerPhoneNumber(productContact.getSellerPhoneNumber());
                    }
                    // Cached extra numbers longer than three characters are added as rows under
                    // the main number.
                    if (productContact.getExtraPhoneNumber() != null && productContact.getExtraPhoneNumber().length() > 3) {
                        initExtraPhoneNumbers(productContact.getExtraPhoneNumber());
                    }
                    productContact.setLastSeenTime(new Date().getTime());
                }
                realm.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listing reaches the layout through data binding before the progress bar is hidden.
        binding.setCarProduct(product);
        progressBar.setVisibility(View.GONE);
        // The listing's own extra numbers are shown only when it has a sender.
        if (product.getSender() != null) {
            if (product.getExtraPhoneNumbers() != null && product.getExtraPhoneNumbers().length() > 3) {
                initExtraPhoneNumbers(product.getExtraPhoneNumbers());
            }
        }
        NestedScrollView scrollView = findViewById(R.id.nested_scroll_view);
        scrollView.setVisibility(View.VISIBLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(product.getBrandModelTrimDetails());
            getSupportActionBar().setSubtitle(product.getPriceValueFormatted());
        }


        try {
            // VIP listings get the vip_bg drawable, looked up by name, on versions newer than
            // Lollipop, and the plain vip color on older ones.
            if (product.getVip()) {
                RelativeLayout descriptionLyt = findViewById(R.id.shortMainData_CarProductDetails);
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP)
                    descriptionLyt.setBackground(ContextCompat.getDrawable(this, getResources().getIdentifier("vip_bg", "drawable", getPackageName())));
                else
                    descriptionLyt.setBackgroundColor(getResources().getColor(R.color.vip));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View callLayout = findViewById(R.id.call_user_layout);
        callLayout.setVisibility(View.VISIBLE);

        Button callS = findViewById(R.id.call_user_button);
        Button textS = findViewById(R.id.text_user_button);
        callS.setOnClickListener(this);
        textS.setOnClickListener(this);

        // Sets up the image slider now or defers it, depending on the data_mode preference.
        initFirstMode();
        if (product.getCarTags() != null)
            initCarTags(product.getCarTags());

        // The report row is shown only for listings this device has not reported yet.
        if (!isReported()) {
            RelativeLayout carProductReportLayout = findViewById(R.id.reportLayout_CarProductDetails);
            carProductReportLayout.setVisibility(View.VISIBLE);
        }
        if (isLiked) {
            likeButton.setImageResource(R.drawable.liked_filled);
        } else {
            likeButton.setImageResource(R.drawable.liked_outline);
        }
        binding.showNumberTxt.setOnClickListener(this);
        // From here on, clicks, shares, likes and the caller result are enabled.
        productLoaded = true;
        Utils.setViewedProduct(realm, id, "CAR");
    }

    /**
     * Opens the report-reason dialog from a layout onClick. The other-reason text box is visible
     * only while Other is checked. On confirm, the checked button maps to IS_SOLD, PHONE_SLEEP,
     * NOT_TRUE or OTHER and is sent with the reason text. With nothing checked, the dialog closes
     * without sending anything.
     */
    public void reportProduct(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.report_dialog, null);

        dialogBuilder.setView(dialogView);
        RadioButton productSold = dialogView.findViewById(R.id.product_sold_report);
        RadioButton noCommunication = dialogView.findViewById(R.id.no_communication_report);
        RadioButton notRealProduct = dialogView.findViewById(R.id.not_real_product_report);
        RadioButton other = dialogView.findViewById(R.id.other_report);
        EditText otherReason = dialogView.findViewById(R.id.other_report_reason);
        RadioGroup radioGroup = dialogView.findViewById(R.id.radiogroupReport);

        dialogBuilder.setTitle(getString(R.string.report_reason));
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
                if (i == R.id.other_report) {
                    otherReason.setVisibility(View.VISIBLE);
                } else {
                    otherReason.setVisibility(View.GONE);
                }
        });

        // The lambda parameter named id shadows the listing id field inside this block; sendReport
        // reads the field explicitly.
        dialogBuilder.setPositiveButton(getResources().getString(R.string.language_change), (dialog, id) -> {
            int checked = radioGroup.getCheckedRadioButtonId();
            if (checked != -1) {
                String reportType = "";

                if (checked == productSold.getId()) {
                    reportType = "IS_SOLD";
                }
                if (checked == noCommunication.getId()) {
                    reportType = "PHONE_SLEEP";
                }
                if (checked == notRealProduct.getId()) {
                    reportType = "NOT_TRUE";
                }
                if (checked == other.getId()) {
                    reportType = "OTHER";
                }
                // The reason box text is sent with every report type, even when the box is hidden.
                sendReport(reportType, otherReason.getText().toString());
                dialog.dismiss();
            }
        });

        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    /**
     * Posts the report as form parameters and, when the response status is true, records it
     * locally through addToReported. Failures are only printed, so the user sees no message and
     * the report row stays visible.
     */
    private void sendReport(String reportType, String otherString) {
        String devId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.sendReport);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    JSONObject responseObject = Utils.getJsonFromString(response);
                    if (responseObject.has("status")) {
                        if (responseObject.getBoolean("status")) {
                            addToReported();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> error.printStackTrace()) {
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // CarProductDetails.this.id is the listing id field, read when Volley builds
                    // the request body.
                    params.put("carProductId", CarProductDetails.this.id);
                    params.put("devId", devId);
                    params.put("reportType", reportType);
                    params.put("reason", otherString);

                    return params;
                }
            };

            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the data_mode preference, with standart as the default, in which the slider loads at
     * once. In any other mode, the slider also builds at once when the first real image is in the
     * small-image disk cache. If it is not, the pager and dots are hidden behind a show-images
     * button that builds the slider on tap. With no real images in a non-standart mode, no slider
     * is built.
     */
    private void initFirstMode() {
        final TextView layout_images = findViewById(R.id.showImages_CarProductDetails);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String value = sharedPref.getString("data_mode", "standart");

        if (value.equalsIgnoreCase("standart")) {
            initComponent();
        } else {
            if (carProduct.getRealImages().size() > 0) {
                //check does image is in cache
                File smallImage = Utils.loadFileInDiskFolder(this, Uri.parse((String) carProduct.getRealImages().get(0)), "small");
                if (smallImage == null) { // if not in cache display show images button
                    layout_images.setVisibility(View.VISIBLE);

                    ViewPager pager = findViewById(R.id.pager);
                    LinearLayout dots = findViewById(R.id.layout_dots);
                    pager.setVisibility(View.GONE);
                    dots.setVisibility(View.GONE);
                    layout_images.setOnClickListener(view -> {
                        layout_images.setVisibility(View.GONE);
                        initComponent();
                    });
                } else {
                    initComponent();
                }

            }
        }
    }

    /**
     * Builds the image slider from the listing's real images, main video, extra images and their
     * full-size versions, and keeps the dot row in step with the selected page.
     */
    private void initComponent() {
        final LinearLayout layout_dots = findViewById(R.id.layout_dots);
        mViewPager = findViewById(R.id.pager);

        layout_dots.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        adapterImageSlider = new AdapterImageSlider(this, carProduct.getRealImages(),
                false, carProduct.getMainVideo());

        adapterImageSlider.setExtraImgs(carProduct.getExtraImgs());
        adapterImageSlider.setItemsFull(carProduct.getFullImgs());
        adapterImageSlider.setExtraImgsFull(carProduct.getExtraFullImgs());

        mViewPager.setAdapter(adapterImageSlider);
        mViewPager.setCurrentItem(0);

        // Only one page on each side of the current one is kept alive, which limits how many
        // images load at once.
        mViewPager.setOffscreenPageLimit(1);
        addBottomDots(layout_dots, adapterImageSlider.getCount(), 0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addBottomDots(layout_dots, adapterImageSlider.getCount(), position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


    }


    /**
     * Redraws the whole dot row for size pages. Each dot is a 15 by 15 pixel circle with 10 pixel
     * margins, tinted white, and the current one is tinted colorPrimaryLight. Example: size 3 and
     * current 1 give white, highlighted, white. When current is not below size, no dot is
     * highlighted, and size 0 leaves the row empty.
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

        if (size > current) {
            dots[current].setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Counts call and text openings, for listings without a sender, in the call_count preference.
     * When the count reaches 10, or Utils.shouldWarnCall decides from the saved warning time, the
     * count resets to 0 and the current time is saved. The user must then accept a confirmation
     * before the number chooser opens. Example: count 9 proceeds and saves 10; the next tap shows
     * the confirmation and saves 0.
     */
    private void approveCallDialog(boolean isCall) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final int callCount = sharedPreferences.getInt("call_count", 0);
        final String callWarningTimeString = sharedPreferences.getString("call_warning_time", null);
        boolean showCallDialog = false;
        if (callCount >= 10 || Utils.shouldWarnCall(callWarningTimeString)) {
            sharedPreferences.edit().putInt("call_count", 0).putString("call_warning_time", new Date().toString()).apply();
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                    .setTitle(getString(R.string.approve))
                    .setMessage(getString(R.string.call_approve_text))
                    .setPositiveButton(getString(R.string.okT), (d, w) -> {
                        showCallDialog(isCall);
                    })
                    .show();
        } else {
            sharedPreferences.edit().putInt("call_count", callCount + 1).apply();
            showCallDialog = true;
        }
        if (showCallDialog) {
            showCallDialog(isCall);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until showProduct has set productLoaded, because carProduct may still
        // be null before then.
        if (!productLoaded)
            return;

        // Listings with a sender open the number chooser directly; others go through the call
        // counter first.
        if (view.getId() == R.id.call_user_button) {
            if (carProduct.getSender() == null) {
                approveCallDialog(true);
            } else {
                showCallDialog(true);
            }
        } else if (view.getId() == R.id.text_user_button) {
            if (carProduct.getSender() == null) {
                approveCallDialog(false);
            } else {
                showCallDialog(false);
            }
        } else if (view.getId() == R.id.showNumberTxt) {
            // Only fetches and shows the numbers; checkingOnLoad true keeps the call chooser
            // closed.
            getContacts(Utils.getAvailableServerUrl(null), true, true, false);
        } else if (view.getId() == R.id.floating_btn) {
            if (!isLiked) {
                initLikeProduct();
            } else {
                initDislikeProduct();
            }
        } else if (view.getId() == R.id.business_sender) {
            // The profile screen opens only when the sender has a profile id; the sender's name,
            // image, share link and since-date go with it as extras.
            if (carProduct.getSender() != null && carProduct.getSender().getpId() != null) {
                Intent intent = new Intent(CarProductDetails.this, BusinessProfileDetailActivity.class);
                intent.putExtra("profileId", carProduct.getSender().getpId());
                intent.putExtra("type", "CAR");
                intent.putExtra("name", carProduct.getSender().getLocaleName());
                intent.putExtra("imageUrl", carProduct.getSender().getImageUrl());
                intent.putExtra("shareUrl", carProduct.getSender().getLocaleShareUrl());
                intent.putExtra("sinceDateStr", carProduct.getSender().getSinceDateStr());
                startActivity(intent);
            }
        }
    }

    /**
     * Adds one inflated row per tag entry and makes the tag section visible; a null or empty array
     * leaves the section hidden. The ru name is used when the app language is ru, the default name
     * otherwise. An entry that fails to parse stops the loop, and the rows already added stay.
     */
    private void initCarTags(JSONArray carTags) {
        Utils.log("initCarTags: " + carTags);
        if (carTags == null || carTags.length() == 0)
            return;
        try {
            LinearLayout carTagsLyt = binding.carTagsLyt;
            carTagsLyt.setVisibility(View.VISIBLE);
            LinearLayout carTagsView = binding.carTags;

            for (int i = 0; i < carTags.length(); i++) {
                JSONObject carTag = carTags.getJSONObject(i);
                View itemLayoutView = View.inflate(new ContextThemeWrapper(this, R.style.AppTheme), R.layout.item_car_tag, null);

                TextView carTagText = itemLayoutView.findViewById(R.id.car_tag);
                if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
                    carTagText.setText(carTag.getString("nameRu"));
                } else {
                    carTagText.setText(carTag.getString("name"));
                }
                carTagsView.addView(itemLayoutView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the seller's phone numbers and caches them in Realm under (productId, "CAR").
     * checkingOnLoad true only fills the views; false then opens the call or SMS chooser for
     * isCall. A network error or timeout retries on another host only on the first attempt, and
     * any other failure shows a notification.
     */
    private void getContacts(String host, boolean initOnFailure, boolean checkingOnLoad, boolean isCall) {
        // Sends the same device, product and app parameters as the listing request, as a GET query
        // string.
        HashMap<String, String> params = new HashMap<>();
        String url = host + getString(R.string.contactRequestUrl);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        params.put("devId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("productId", id);
        params.put("productType", "CAR");
        params.put("appType", "android");
        params.put("appVersion", "3.6.7");

        try {

            String myUrl = url + Utils.getParamsDataString(params);
            Utils.log("GET CONTACT params: " + myUrl);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, myUrl,
                    response -> {
                        try {
                            JSONObject responseObject = Utils.getJsonFromString(response);
                            Utils.log("response contact is: " + response);
                            if (responseObject.has("status") && responseObject.getBoolean("status")) {
                                JSONObject contactDetails = responseObject.getJSONObject("contacts");
                                // An existing cache entry for this listing is updated in place; a
                                // new one is created only when none exists.
                                ProductContact productContact = realm.where(ProductContact.class)
                                        .equalTo("productId", id).equalTo("type", "CAR")
                                        .findFirst();
                                realm.beginTransaction();
                                if (productContact == null) {
                                    productContact = realm.createObject(ProductContact.class);
                                    productContact.setType("CAR");
                                }
                                productContact.setProductId(id);

                                // A returned phoneNumber replaces the show-number text with the
                                // number in both phone views and refreshes the cache entry's
                                // last-seen time.
                                if (contactDetails.has("phoneNumber")) {
                                    binding.showNumberTxt.setVisibility(View.GONE);
                                    carProduct.setSellerPhoneNumber(contactDetails.getString("phoneNumber"));
                                    binding.sellerPhoneCarProductDetails.setText(carProduct.getSellerPhoneNumber());
                                    binding.sellerPhoneCarProductDetails.setVisibility(View.VISIBLE);
                                    binding.senderPhoneNumber.setText(carProduct.getSellerPhoneNumber());

                                    productContact.setLastSeenTime(new Date().getTime());
                                    productContact.setSellerPhoneNumber(carProduct.getSellerPhoneNumber());
                                }


                                // The literal text null means there are no extra numbers.
                                // initExtraPhoneNumbers appends rows and does not clear rows added
                                // earlier.
                                if (contactDetails.has("extra") && !contactDetails.getString("extra").equalsIgnoreCase("null")) {
                                    productContact.setExtraPhoneNumber(contactDetails.getString("extra"));
                                    initExtraPhoneNumbers(contactDetails.getString("extra"));
                                }


                                // keep the stored contacts bounded by dropping the least recently seen one
                                if (realm.where(ProductContact.class).equalTo("type", "CAR").count() >= 1000L) {
                                    ProductContact oldestContact = realm.where(ProductContact.class).equalTo("type", "CAR")
                                            .sort("lastSeenTime", Sort.ASCENDING).findFirst();
                                    if (oldestContact != null) {
                                        oldestContact.deleteFromRealm();
                                    }
                                }
                                realm.commitTransaction();
                                // For a call or text request, the flow resumes in showCallDialog
                                // once the numbers are filled in.
                                if (!checkingOnLoad) {
                                    showCallDialog(isCall);
                                }
                            } else {
                                // A false or missing status shows the wait-for-contact
                                // notification without closing the screen.
                                Utils.showNotificationWithoutFinish(getString(R.string.info),
                                        getString(R.string.wairForContactDetails), this);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                // Only a network error or timeout on the first attempt retries on the next host;
                // any other error, or a second failure, shows the error notification.
                if ((error instanceof NetworkError || error instanceof TimeoutError) && initOnFailure) {
                    getContacts(Utils.getAvailableServerUrl(host), false, checkingOnLoad, isCall);
                } else {
                    Utils.showNotificationWithoutFinish(getString(R.string.info), getString(R.string.error_title), this);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    String username = sharedPref.getString("username", null);
                    if (username != null) {
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    }

                    return headers;
                }
            };
            // A 10 second timeout and no Volley retries, so the host switch above is the only
            // retry.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                    0, 1));
            // Access the RequestQueue through your singleton class.
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one row per comma-separated extra number under the main number. Text under three
     * characters, or equal to null, adds nothing, and parts of one character are skipped. Example:
     * 99361,x,99362 adds two rows. Existing rows are kept, and nothing happens when the layout
     * lacks the container.
     */
    private void initExtraPhoneNumbers(String extraPhoneNumbers) {
        Utils.log("initExtraPhoneNumbers: " + extraPhoneNumbers);
        LinearLayout phoneNumberView = findViewById(R.id.phone_numbers);
        if (phoneNumberView == null)
            return;

        if (extraPhoneNumbers != null &&
                !extraPhoneNumbers.equalsIgnoreCase("null") && extraPhoneNumbers.length() >= 3) {


            String[] extraPhones = extraPhoneNumbers.split(",");
            for (String phone : extraPhones) {
                if (phone.length() > 1) {
                    View convertView = View.inflate(new ContextThemeWrapper(this, R.style.AppTheme), R.layout.item_product_phone_number, null);
                    TextView phoneNumber = convertView.findViewById(R.id.seller_phone_value);
                    phoneNumber.setText(phone);
                    phoneNumberView.addView(convertView);
                }
            }
        }
    }

    /**
     * Opens the dialer or messaging for the seller. A seller number shorter than seven characters
     * means the numbers have not been fetched yet, so getContacts runs with checkingOnLoad false
     * and calls back here. Otherwise the choices are the main number text followed by each extra
     * row. With extra rows the user picks one; with none, the main number is used directly.
     */
    private void showCallDialog(boolean isCall) {
        if (carProduct != null && carProduct.getSellerPhoneNumber().length() < 7) {
            getContacts(Utils.getAvailableServerUrl(null), true, false, isCall);
        } else {
            TextView sellerPhone = findViewById(R.id.seller_phone_CarProductDetails);
            LinearLayout phoneNumberView = findViewById(R.id.phone_numbers);
            // Example: two extra rows give an array of three, with the main number first, and open
            // the picker.
            int childCount = phoneNumberView.getChildCount();
            String[] phoneNumbers = new String[childCount + 1];
            int index = 0;
            phoneNumbers[index] = sellerPhone.getText().toString();
            while (index < childCount) {
                View itemView = phoneNumberView.getChildAt(index);
                TextView phone = itemView.findViewById(R.id.seller_phone_value);
                phoneNumbers[index + 1] = phone.getText().toString();
                index++;
            }

            if (phoneNumbers.length > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle(getString(R.string.select_phone_number));
                builder.setItems(phoneNumbers, (dialog, which) -> {
                    callNumber(phoneNumbers[which], isCall);
                });

                builder.show();
            } else {
                callNumber(phoneNumbers[0], isCall);
            }
        }

    }

    /**
     * The number gets a leading plus sign in the URI. Calls use ACTION_DIAL, which only opens the
     * dialer; texts use ACTION_VIEW with an sms URI. When no app can handle the intent, the
     * exception shows the cannot-be-called toast.
     */
    private void callNumber(String phoneNumber, boolean isCall) {
        try {
            Intent callIntent = new Intent(isCall ? Intent.ACTION_DIAL : Intent.ACTION_VIEW);
            callIntent.setData(Uri.parse(isCall ? ("tel:+") + phoneNumber : ("sms:+") + phoneNumber));
            startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CarProductDetails.this, R.string.cant_be_called, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * initLikeProduct and initDislikeProduct both start login with LOGIN_REQUEST_CODE. A
     * successful login always sends a like, and a cancelled one shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LOGIN_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                likeProduct(Utils.getAvailableServerUrl(null), true);

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, getString(R.string.log_in_cancelled), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a screenshot of the listing and shares it. It hides the ad, expands the app bar and
     * scrolls to the top. After 500 ms it captures the app bar and collapses it, and 200 ms later
     * it captures the scroll view. The two bitmaps are combined, saved and shared through a
     * chooser, and then the bottom ad is reloaded.
     */
    private void shareImage() {
        Utils.log("share images started");
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PRODUCT");
        mFirebaseAnalytics.logEvent("share_image", bundle);
        try {
            final Handler handler = new Handler();
            final NestedScrollView scrollView = findViewById(R.id.nested_scroll_view);

            findViewById(R.id.adViewWrapper).setVisibility(View.GONE);
            // Expanding without animation puts the bar in its final state before the delayed
            // capture.
            appBarLayout.setExpanded(true, false);
            scrollView.scrollTo(0, 0);
            invalidateOptionsMenu();

            final ArrayList<Bitmap> bitmaps = new ArrayList<>();

            // The delays give the expand, scroll and collapse changes time to lay out before each
            // capture.
            handler.postDelayed(() -> {
                Bitmap appbarBitmap = Utils.viewToBitmap(appBarLayout);
                bitmaps.add(appbarBitmap);
                appBarLayout.setExpanded(false, false);
                invalidateOptionsMenu();

                final Handler handler1 = new Handler();

                handler1.postDelayed(() -> {
                    Uri contentUri;
                    Bitmap scrollViewBitmap = Utils.viewToBitmap(scrollView);
                    bitmaps.add(scrollViewBitmap);

                    Bitmap finalBitmap = Utils.combineImageIntoOne(bitmaps);
                    // Android 9 and later get a content URI straight from saveImageFileNew; older
                    // versions save a file and wrap it with the FileProvider whose authority is
                    // the package name plus .provider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        contentUri = Utils.saveImageFileNew(finalBitmap, CarProductDetails.this);
                        Utils.log("uri is: " + contentUri);
                    } else {
                        String filename = Utils.saveImageFile(finalBitmap, CarProductDetails.this);
                        Utils.log("filename is: " + filename);
                        contentUri = FileProvider.getUriForFile(CarProductDetails.this, this.getApplicationContext().getPackageName() + ".provider", new File(filename));
                    }
                    // A null URI ends the share silently, and the ad stays hidden.
                    if (contentUri == null) {
                        Utils.log("content uri is null");
                        return;
                    }

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    // The read grant lets the receiving app open the saved image.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("image/*");
                    startActivity(Intent.createChooser(shareIntent, "Share with"));

                    loadBottomAd();
                }, 200);
            }, 500);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares the listing's site URL as plain text and logs share_site_link.
     */
    private void shareSiteLink() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PRODUCT");
        mFirebaseAnalytics.logEvent("share_site_link", bundle);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, carProduct.getShareSiteUrl());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }


    /**
     * Shows one banner under the listing. Realm supplies the CARDETAILS ad with the smallest view
     * count, its view count is increased, and Glide loads it as a GIF or as a plain image.
     * adLoaded is set first, even when no ad is found, so onPrepareOptionsMenu does not try again
     * until the bar expands.
     */
    private void loadBottomAd() {

        try {
            adLoaded = true;
            ImageView mainAdView = findViewById(R.id.custom_ad_view);
            LinearLayout mainAdViewWrapper = findViewById(R.id.adViewWrapper);
            JSONObject data = Utils.getSmallestViewCountAdByPosition("CARDETAILS", realm);

            if (data == null) return;

            AdProduct adProduct = new AdProduct();
            mainAdView.setVisibility(View.VISIBLE);
            mainAdViewWrapper.setVisibility(View.VISIBLE);

            if (data.has("id") && !data.isNull("id")) {
                adProduct.setId(data.getLong("id"));
                Utils.increaseViewCount(data.getString("id"), realm);
            }
            if (data.has("bannerUrl")) {
                adProduct.setBannerUrl(data.getString("bannerUrl"));
            }
            if (data.has("webview")) {
                adProduct.setWebview(data.getBoolean("webview"));
            }
            if (data.has("title")) {
                adProduct.setTitle(data.getString("title"));
            }
            // A missing url, or one that reads null, leaves the ad without a link, and taps on it
            // then do nothing.
            if (data.has("url") && data.getString("url") != null && !data.getString("url").equalsIgnoreCase("null")) {
                adProduct.setUrl(data.getString("url"));
            }
            if (data.has("gif") && data.getBoolean("gif")) {
                GlideApp.with(this).asGif().diskCacheStrategy(
                        DiskCacheStrategy.DATA).centerInside().format(DecodeFormat.PREFER_RGB_565).load(adProduct.getBannerUrl()).
                        into(mainAdView);
            } else {
                GlideApp.with(this).asDrawable().diskCacheStrategy(
                        DiskCacheStrategy.DATA).centerInside().format(DecodeFormat.PREFER_RGB_565).load(adProduct.getBannerUrl()).
                        into(mainAdView);
            }
            mainAdView.setOnClickListener(v -> {
                // A tap counts a click only when the ad has both an id and a link. Non-car ads
                // open in AdViewActivity when webview is set and in a Custom Tab otherwise. Car
                // ads only get the click count here.
                if (adProduct.getId() != null && adProduct.getUrl() != null) {
                    Utils.increaseClickCount(adProduct.getId().toString(), realm);
                    if (!adProduct.isCar()) {
                        if (adProduct.isWebview()) {
                            Intent intent = new Intent(CarProductDetails.this, AdViewActivity.class);
                            intent.putExtra("url", adProduct.getUrl());
                            intent.putExtra("title", adProduct.getTitle());
                            startActivity(intent);
                        } else {
                            try {
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.addDefaultShareMenuItem();
                                builder.setShowTitle(true);
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.launchUrl(CarProductDetails.this, Uri.parse(adProduct.getUrl()));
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
     * Starts the similar-listing request once the user scrolls to within 300 pixels of the bottom
     * of the content. Example: content 3000 pixels high in a 1000 pixel view triggers at scrollY
     * 1700 or more. isShowingAds turns true inside the request, so it runs once per screen.
     */
    private void addListenerToScrollView() {
        NestedScrollView nestedScrollView = findViewById(R.id.nested_scroll_view);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // on scroll change we are checking when users scroll as bottom.
                    View contentView = view.getChildAt(0);
                    if (scrollY >= (contentView.getMeasuredHeight() - view.getMeasuredHeight()) - 300) {
                        if (!isShowingAds) {
                            getSimilarproducts(id);
                        }
                    }
                });
    }

    private CarProductAdapter similarAdapter;

    /**
     * Shows the similar-listing section as a list with vertical dividers. The adapter gets the
     * result launcher, so a listing opened from it reports back. The list height is then fixed to
     * fit one column plus 60 pixels, and is left unchanged when the first item is not laid out
     * yet.
     */
    private void showSimilarProducts(ArrayList<CarProduct> similarProductsList) {
        try {
            RelativeLayout similarProductLyt;
            RecyclerView gridView;

            similarProductLyt = findViewById(R.id.similar_product_layout);
            gridView = findViewById(R.id.grid_view);

            similarProductLyt.setVisibility(View.VISIBLE);

            DividerItemDecoration itemDecorator = new DividerItemDecoration(gridView.getContext(),
                    DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));
            gridView.addItemDecoration(itemDecorator);

            similarAdapter = new CarProductAdapter(this,
                    similarProductsList, gridView, null, null, null);
            similarAdapter.setShowSimilars(false);
            similarAdapter.setLauncher(launcher);
            gridView.setAdapter(similarAdapter);
            setGridViewHeightBasedOnChildren(gridView, 1, 60);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches listings similar to productId together with related profiles. A non-empty cars array
     * becomes the similar list, and profiles fills the business section. Errors are only printed.
     */
    private void getSimilarproducts(String productId) {
        isShowingAds = true;
        HashMap<String, String> params = new HashMap<>();
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.similarCarsUrl);
        params.put("devId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("sourceProductId", productId);
        params.put("profiles", "true");

        Utils.log("getSimilarproducts: " + productId);
        final ArrayList similarProducts = new ArrayList();
        try {
            String myUrl = url + Utils.getParamsDataString(params);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, myUrl,
                    response -> {
                        try {
                            JSONObject responseObject = Utils.getJsonFromString(response);
                            Utils.log("similar resp: " + response);

                            if (responseObject.has("cars")) {
                                responseObject.getJSONArray("cars");
                                JSONArray similarArr = responseObject.getJSONArray("cars");
                                for (int i = 0; i < similarArr.length(); i++) {
                                    // This local carProduct shadows the field, so the listing on
                                    // screen is not replaced.
                                    CarProduct carProduct = new CarProduct(similarArr.getJSONObject(i), CarProductDetails.this);
                                    similarProducts.add(carProduct);
                                }
                                if (similarProducts.size() > 0) {
                                    showSimilarProducts(similarProducts);
                                }
                            }
                            if (responseObject.has("profiles")) {
                                loadBusinessProfiles(responseObject.getJSONArray("profiles"));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }

                    }, error -> error.printStackTrace()
            );

            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds senders from the profiles array, skipping entries that fail to parse, and shows the
     * section only when at least one is left. More than two profiles turn off full-width items,
     * and exactly one sets the grid to a single span; this cast needs a GridLayoutManager.
     */
    private void loadBusinessProfiles(JSONArray profilesArray) {
        ArrayList<Sender> profiles = new ArrayList<>();

        for (int i = 0; i < profilesArray.length(); i++) {
            try {
                Sender sender = new Sender(profilesArray.getJSONObject(i));
                profiles.add(sender);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!profiles.isEmpty()) {
            LinearLayout businessProductLayout = findViewById(R.id.business_products_layout);
            businessProductLayout.setVisibility(View.VISIBLE);
            RecyclerView gridView = findViewById(R.id.business_products_recycler_view);
            BusinessProfileAdapter businessListAdapter = new BusinessProfileAdapter(profiles, gridView, null, this);
            if (profiles.size() > 2) {
                businessListAdapter.setFullWidth(false);
            }
            if (profiles.size() == 1) {
                GridLayoutManager layoutManager = (GridLayoutManager) gridView.getLayoutManager();
                layoutManager.setSpanCount(1);
            }
            DividerItemDecoration itemDecorator = new DividerItemDecoration(gridView.getContext(),
                    DividerItemDecoration.HORIZONTAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_vertical));
            gridView.addItemDecoration(itemDecorator);

            gridView.setAdapter(businessListAdapter);
        }
    }

    ///reviews

    private ReviewListAdapter reviewListAdapter;
    /**
     * Shared by the adapter and by the load, submit and edit paths; new reviews go in at the top,
     * and pages are appended at the end.
     */
    final private ArrayList<Review> reviewsList = new ArrayList<>();
    /**
     * Page size sent as max; a page shorter than this hides the load-more button.
     */
    final private int reviewMax = 10;
    /**
     * True while a review page request is in flight; onClickReviews checks it before the first
     * load.
     */
    private boolean reviewsLoading = false;

    /**
     * Layout onClick that opens the reviews. The adapter is created only once, and the first page,
     * at offset 0, is requested only when nothing is loaded or loading.
     */
    public void onClickReviews(View view) {
        RecyclerView reviewsRecyclerview = findViewById(R.id.reviews_recyclerview);
        if (reviewsRecyclerview.getAdapter() == null) {
            reviewListAdapter = new ReviewListAdapter(reviewsList, this, false, carProduct.getId(), "CAR");
            reviewsRecyclerview.addItemDecoration(new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL));
            reviewsRecyclerview.setAdapter(reviewListAdapter);
        }
        Utils.log("trying to get first reviews");
        if (!reviewsLoading && reviewsList.isEmpty()) {
            getReviews(0, carProduct.getId().toString(), true);
        }
    }

    /**
     * Requests the next page, starting at the number of items already in the adapter. Example: ten
     * reviews shown give offset 10.
     */
    public void onClickMoreReviews(View view) {
        getReviews(reviewListAdapter.getItemCount(), carProduct.getId().toString(), true);
        ProgressBar divLoading = findViewById(R.id.load_more_comments_progressBar);
        divLoading.setVisibility(View.VISIBLE);
    }


    /**
     * Fetches up to reviewMax reviews from offset, in the app language. On success they are
     * appended through showReviews and the loading flag is cleared. On any error both progress
     * bars are hidden and the flag is cleared too.
     */
    private void getReviews(int offset, String productId, boolean initOnFailure) {
        reviewsLoading = true;
        final String url;

        HashMap<String, String> params = new HashMap<>();
        url = Utils.getAvailableServerUrl(null) + getString(R.string.reviewsUrl);
        params.put("devId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("productId", productId);
        params.put("type", "CAR");
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(reviewMax));
        params.put("offset", String.valueOf(offset));

        Utils.log("getReviews: " + productId);

        final ProgressBar divLoading = findViewById(R.id.comments_progressBar);
        divLoading.setVisibility(View.VISIBLE);

        try {
            String body = Utils.getParamsDataString(params);
            Utils.log("reviews params: " + body);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + body,
                    response -> {
                        try {
                            Utils.log("get reviews response: " + response);
                            JSONObject responseObject = Utils.getJsonFromString(response);
                            JSONArray reviewsArray = responseObject.getJSONArray("reviews");
                            showReviews(reviewsArray);
                            reviewsLoading = false;
                            divLoading.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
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
                divLoading.setVisibility(View.GONE);
                ProgressBar loadMoreProgressBar = findViewById(R.id.load_more_comments_progressBar);
                loadMoreProgressBar.setVisibility(View.GONE);
                reviewsLoading = false;
            }) {
                @Override
                public Map getHeaders() {
                    HashMap params = new HashMap();
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CarProductDetails.this);

                    // Unlike the listing request, this header needs username, access_token and
                    // token_type to all be saved.
                    if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                        params.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    }

                    return params;
                }
            };

            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the page to reviewsList, refreshes the adapter and shows the write-review row. The
     * load-more button shows only for a full page. Example: 10 reviews keep the button and 7 hide
     * it; when exactly 10 remain, the next tap returns none and hides it then.
     */
    private void showReviews(JSONArray reviews) {
        try {

            for (int i = 0; i < reviews.length(); i++) {
                JSONObject reviewObj = reviews.getJSONObject(i);
                Review review = new Review(reviewObj);
                reviewsList.add(review);
            }

            Utils.log("json array length: " + reviews.length());
            Utils.log("reviewsList: " + reviewsList.size());
            reviewListAdapter.notifyDataSetChanged();

            View writeReviewLayout = findViewById(R.id.new_more_comment_layout);
            writeReviewLayout.setVisibility(View.VISIBLE);
            View more_comment_btn = findViewById(R.id.more_comment_btn);

            if (reviews.length() < reviewMax) {
                more_comment_btn.setVisibility(View.GONE);
            } else {
                more_comment_btn.setVisibility(View.VISIBLE);
            }
            ProgressBar loadMoreProgressBar = findViewById(R.id.load_more_comments_progressBar);
            loadMoreProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the write or edit dialog; a non-null review means editing and pre-fills its text.
     * Submit needs a non-blank message and a checked terms box, then hands over to submitReview,
     * which closes the dialog on success.
     */
    public void showReviewDialog(Review review) {
        final boolean isEdit = review != null;
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);

        final TextView termsLyt = dialog.findViewById(R.id.comments_terms_text);
        final CheckBox termsCheckBox = dialog.findViewById(R.id.comment_terms_checkbox);
        termsLyt.setPaintFlags(termsLyt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsLyt.setClickable(true);
        // The underlined terms text opens the comment terms page in AdViewActivity, with the app
        // language passed as lang.
        termsLyt.setOnClickListener(v -> {
            Intent intent = new Intent(CarProductDetails.this, AdViewActivity.class);
            intent.putExtra("title", getString(R.string.comment_terms));
            intent.putExtra("url", getString(R.string.commentTermsPageUrl) + "?lang=" + Lingver.getInstance().getLanguage());
            startActivity(intent);
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        String userNick = pref.getString("userNick", null);
        if (userNick != null) {
            TextView userName = dialog.findViewById(R.id.user_nick);
            userName.setText(userNick);
        }

        EditText postMsg = dialog.findViewById(R.id.et_post);

        if (isEdit)
            postMsg.setText(review.getMessage());

        dialog.findViewById(R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.bt_submit).setOnClickListener(v -> {
            String message = postMsg.getText().toString().trim();
            if (message.isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.send_comment_hint_text), Toast.LENGTH_SHORT).show();
            } else {
                if (termsCheckBox.isChecked()) {
                    submitReview(dialog, message, review);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.commentTermsUrlTextPromt), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
        // The wrap-content width and height are applied to the window once the dialog is shown.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Layout onClick for adding a review. A saved username counts as signed in. Otherwise the user
     * is offered the login screen, which starts without waiting for a result, so the review dialog
     * does not open after login.
     */
    public void onClickAddReview(View view) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String token = sharedPref.getString("username", null);
        if (token != null) {
            showReviewDialog(null);
        } else {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialog.setTitle(R.string.info);
            alertDialog.setMessage(R.string.sign_in_to_comment);
            alertDialog.setPositiveButton(R.string.sign_in_process, (dialog, which) -> {
                Intent intent = new Intent(CarProductDetails.this, UserActivity.class);
                startActivity(intent);
            });

            alertDialog.setNegativeButton(R.string.skip, (dialog, which) -> {
            });
            alertDialog.show();
        }

    }

    /**
     * Saves a new review with POST, or edits one with PUT to the reviews URL plus the review id. A
     * new review sends product, device, type, language and message; an edit sends only the
     * message. A progress dialog covers the request.
     */
    private void submitReview(Dialog dialog, String content, Review review) {
        final String devID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.reviewsUrl);

        ProgressDialog progressDialog = new ProgressDialog(this, R.style.AlertDialogCustom);
        progressDialog.setTitle(getString(R.string.waiting_save));
        progressDialog.setMessage(getString(R.string.wait_comment_save));
        progressDialog.show();

        JSONObject postData = new JSONObject();
        try {
            if (review == null) {
                postData.put("productId", carProduct.getId());
                postData.put("devId", devID);
                postData.put("type", "CAR");
                postData.put("lang", Lingver.getInstance().getLanguage());
            }
            postData.put("message", content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.log("save review json: " + postData);
        if (review != null)
            url += "/" + review.getId();
        try {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(review == null ? Request.Method.POST : Request.Method.PUT, url, postData,
                    response -> {
                        try {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            // A new review from the response goes to the top. An edit updates the
                            // same object's text and status and refreshes its position, found by
                            // indexOf.
                            if (review == null) {
                                Review newReview = new Review(response);
                                reviewsList.add(0, newReview);
                                reviewListAdapter.notifyDataSetChanged();
                            } else {
                                int index = reviewsList.indexOf(review);
                                review.setMessage(content);
                                if (response.has("status")) {
                                    review.setStatus(response.getString("status"));
                                }

                                reviewListAdapter.notifyItemChanged(index);
                            }
                            Toast.makeText(this, getString(R.string.reviewSavedMessage), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    },
                    error -> {
                        // Auth failures clear the tokens. A JSON error body with an error field is
                        // shown as HTML in a toast, and other failures show the generic error. The
                        // review dialog stays open so the typed text is not lost.
                        if (error instanceof AuthFailureError) {
                            Utils.clearUserTokens(this);
                        }

                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String responseBody = new String(error.networkResponse.data);
                            try {
                                JSONObject errorObj = new JSONObject(responseBody);
                                if (errorObj.has("error")) {
                                    Toast.makeText(this, Html.fromHtml(errorObj.getString("error")), Toast.LENGTH_LONG).show();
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
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }) {
                @Override
                public Map getHeaders() {
                    HashMap params = new HashMap();
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CarProductDetails.this);

                    if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                        params.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    }

                    return params;
                }
            };

            jsonObjReq.setTag(this);
            MySingleton.getInstance(this).addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes a RecyclerView to show every row without scrolling, by measuring the first item. The
     * row count is totalItems divided by columns, rounded down, and one row when the items do not
     * exceed columns. Example: 5 items, 2 columns, item height 200 and margin 60 give 2 rows, so
     * 460 pixels. With no adapter, or no laid-out first item, the size is left unchanged.
     */
    public void setGridViewHeightBasedOnChildren(RecyclerView recyclerView, int columns, int margin) {
        final RecyclerView.Adapter listAdapter = recyclerView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalItems = listAdapter.getItemCount();
        //Get the first item from RecyclerView.
        View firstItem = recyclerView.getLayoutManager().findViewByPosition(0);
        if (firstItem == null) {
            return;
        }

        //Measure it, otherwise the width and height would return 0.
        firstItem.measure(0, 0);
        int itemHeight = firstItem.getMeasuredHeight();
        int totalHeight = (totalItems) > columns ? (itemHeight * (int) ((float) (totalItems) / columns)) : itemHeight;
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = totalHeight + margin;
        recyclerView.setLayoutParams(params);
        recyclerView.requestLayout();
    }

    /**
     * Runs whenever the menu is invalidated. While the bar is collapsed, or the menu does not hold
     * exactly two items, it adds a Like item with the current heart icon, shows the title and
     * loads the bottom ad once. Otherwise it clears adLoaded so the next collapse loads the ad
     * again, and hides the title.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (collapsedMenu != null && (!appBarExpanded || collapsedMenu.size() != 2)) {
            if (isLiked) {
                collapsedMenu.add("Like")
                        .setIcon(R.drawable.liked_filled_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            } else {
                collapsedMenu.add("Like")
                        .setIcon(R.drawable.liked_outline_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            if (!adLoaded) {
                loadBottomAd();
            }

        } else {
            adLoaded = false;
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // collapsedMenu, not the menu parameter, is what goes to the superclass.
        return super.onPrepareOptionsMenu(collapsedMenu);
    }

    /**
     * Keeps the inflated menu in collapsedMenu so later code can change its items outside the menu
     * callbacks.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.car_product_details_menu, menu);
        collapsedMenu = menu;
        return true;
    }

    /**
     * The home arrow exits through closeActivity, and both share actions wait for productLoaded.
     * Items titled Like, added in onPrepareOptionsMenu, toggle the like state.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Utils.log("item clicked: " + item.getItemId());
        switch (item.getItemId()) {
            case android.R.id.home:
                closeActivity();
                return true;
            case R.id.action_share:
                Utils.log("share image clicked");
                if (productLoaded)
                    shareImage();
                return true;
            case R.id.action_share_link:
                Utils.log("share link clicked");
                if (productLoaded)
                    shareSiteLink();
                return true;
        }
        if (item.getTitle() == "Like" && productLoaded) {

            if (isLiked) {
                initDislikeProduct();
            } else {
                initLikeProduct();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a like when a username is saved. Otherwise it offers login with LOGIN_REQUEST_CODE so
     * that onActivityResult can send the like afterwards.
     */
    private void initLikeProduct() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String username = sharedPref.getString("username", null);
        if (username != null) {
            likeProduct(Utils.getAvailableServerUrl(null), true);
        } else {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialog.setTitle(R.string.info);
            alertDialog.setMessage(R.string.sign_in_to_like);
            alertDialog.setPositiveButton(R.string.sign_in_process, (dialog, which) -> {
                Intent intent = new Intent(getApplicationContext(), UserActivity.class);
                startActivityForResult(intent, LOGIN_REQUEST_CODE);
            });

            alertDialog.setNegativeButton(R.string.skip, (dialog, which) -> {
            });
            alertDialog.show();
        }
    }

    /**
     * Applies the same sign-in gate as initLikeProduct before sending an unlike.
     */
    private void initDislikeProduct() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String username = sharedPref.getString("username", null);
        if (username != null) {
            dislikeProduct(Utils.getAvailableServerUrl(null), true);
        } else {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialog.setTitle(R.string.info);
            alertDialog.setMessage(R.string.sign_in_to_like);
            alertDialog.setPositiveButton(R.string.sign_in_process, (dialog, which) -> {
                Intent intent = new Intent(getApplicationContext(), UserActivity.class);
                startActivityForResult(intent, LOGIN_REQUEST_CODE);
            });

            alertDialog.setNegativeButton(R.string.skip, (dialog, which) -> {
            });
            alertDialog.show();
        }
    }

    /**
     * Posts the like as form parameters and, when the status is true, updates the UI through
     * addToFavorites. Any failure on the first attempt while online retries once on the next host;
     * a second failure, or no connection, shows a toast. Auth failures also clear the saved
     * tokens.
     */
    private void likeProduct(String host, boolean initOnFailure) {
        String devId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String url = host + getString(R.string.likeProduct);

        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    JSONObject responseObject = Utils.getJsonFromString(response);
                    if (responseObject.has("status")) {
                        if (responseObject.getBoolean("status")) {
                            addToFavorites();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                    Utils.clearUserTokens(CarProductDetails.this);
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                Utils.log("VolleyError: " + message);

                if (initOnFailure && Utils.isNetworkConnected()) { // Error handling
                    likeProduct(Utils.getAvailableServerUrl(host), false);
                } else {
                    Toast.makeText(CarProductDetails.this, getString(R.string.could_not_like_product), Toast.LENGTH_LONG).show();
                }
            }) {
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", CarProductDetails.this.id);
                    params.put("devId", devId);
                    params.put("type", "CAR");
                    return params;
                }

                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();

                    // The header is always sent here, because callers check for a saved username
                    // first.
                    headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    return headers;
                }
            };

            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike counterpart of likeProduct, with the same retry rule; when the status is true,
     * removeFromFavorites updates the UI.
     */
    private void dislikeProduct(String host, boolean initOnFailure) {
        String devId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        final String url = host + getString(R.string.dislikeProduct);

        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    JSONObject responseObject = Utils.getJsonFromString(response);
                    if (responseObject.has("status")) {
                        if (responseObject.getBoolean("status")) {
                            removeFromFavorites();
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                    Utils.clearUserTokens(CarProductDetails.this);
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                Utils.log("VolleyError: " + message);
                // Error handling
                if (initOnFailure && Utils.isNetworkConnected()) {
                    dislikeProduct(Utils.getAvailableServerUrl(host), false);
                } else {
                    Toast.makeText(CarProductDetails.this, getString(R.string.could_not_dislike_product), Toast.LENGTH_LONG).show();
                }
            }) {
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", CarProductDetails.this.id);
                    params.put("devId", devId);
                    params.put("type", "CAR");
                    return params;
                }

                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();

                    headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    return headers;
                }
            };

            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }
}
