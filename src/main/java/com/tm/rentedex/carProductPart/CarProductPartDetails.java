/*
 * Shows one car-part listing and every action a viewer can take on it. The listing id comes from a
 * VIEW intent URI, the "id" extra or a Firebase dynamic link. getProduct fetches the part through
 * Volley, falling back to one other server, and showProduct binds it, merging contact numbers
 * cached in Realm. User actions then reuse the shared state `part`, `id`, `productLoaded`, `realm`
 * and `collapsedMenu`: contact reveal, call or SMS, like/unlike with a note, reporting, paged
 * reviews, sharing and the bottom ad. Similar parts and business profiles load once, when the app
 * bar first collapses. Realm is opened in onCreate and closed in onDestroy, so every Realm use
 * must happen in between.
 */
package com.tm.rentedex.carProductPart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.ContextThemeWrapper;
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
import androidx.annotation.NonNull;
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
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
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
import com.tm.rentedex.databinding.ActivityCarProductPartDetailsBinding;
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
 * note views can all share one onClick dispatcher that switches on the view id.
 */
public class CarProductPartDetails extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout lyt_no_connection;
    private LinearLayout retry_layout;
    private FloatingActionButton likeButton;
    private ActivityCarProductPartDetailsBinding binding;
    private ProgressBar progressBar;
    /**
     * Null until the first product response parses in getProduct; most handlers dereference it,
     * which is why they first check productLoaded.
     */
    private Part part;
    /**
     * The menu captured in onCreateOptionsMenu; onPrepareOptionsMenu adds the "Like" item to it,
     * and addToFavorites/removeFromFavorites change the icon of item 0.
     */
    private Menu collapsedMenu;
    /**
     * Driven by the app bar offset listener in onCreate: false once the bar has scrolled more than
     * 350 px, true otherwise. onPrepareOptionsMenu reads it to pick the collapsed or expanded
     * toolbar state.
     */
    private boolean appBarExpanded = true;
    private Realm realm;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AppBarLayout appBarLayout;
    private AdapterImageSlider adapterImageSlider;
    private ViewPager mViewPager;
    /**
     * Set to true by getSimilarproducts before its request is queued. The offset listener fires on
     * every scroll step, so this flag keeps the similar-parts request to at most one per activity
     * instance.
     */
    private boolean isShowingAds = false;

    /**
     * Product id used by every request and every Realm lookup here; resolved in onCreate from the
     * deep-link URI, the "id" extra or a dynamic link, in that order.
     */
    private String id;
    /**
     * Taken from the "showSimilars" intent extra (default false); when false, no similar parts or
     * business profiles are ever requested.
     */
    private boolean showSimilars = false;
    /**
     * Created in showSimilarProducts; the launcher callback uses it to refresh a similar item that
     * a child details screen reports back by id.
     */
    private CarProductPartAdapter similarAdapter;
    /**
     * Becomes true at the end of showProduct and stays true; onClick, the share actions and
     * closeActivity's result all depend on it.
     */
    private boolean productLoaded = false;


    /**
     * Cancels the image slider's pending image loads when the screen is no longer visible; the
     * adapter exists only after initComponent has run.
     */
    @Override
    protected void onStop() {
        if (adapterImageSlider != null) {
            adapterImageSlider.cancelRequests();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Realm was opened in onCreate; after this close, any ProductContact object or query from
        // this instance is unusable, so no Realm work may run after onDestroy.
        realm.close();
        // Removes queued requests tagged with this activity; in this class only the getProduct
        // request sets that tag.
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    /**
     * Back and Up both land here. As task root, MainActivity is started and finishAffinity clears
     * the task, so leaving does not exit the app. Otherwise, a fragment back-stack entry is popped
     * first, and only with an empty stack does the activity finish.
     */
    private void closeActivity() {
        if (isTaskRoot()) {
            //open main activity

            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);

            finishAffinity();

        } else {

            if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
                getSupportFragmentManager().popBackStack();
            } else {

                // Whether or not the part is liked, a loaded product returns RESULT_OK with its
                // id, which lets a caller such as a similar-parts list refresh that item. If
                // loading never finished, no result is set and the caller gets the default.
                if (productLoaded && !part.isLiked()) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("id", id);
                    setResult(Activity.RESULT_OK, returnIntent);

                } else if (productLoaded) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("id", id);
                    setResult(Activity.RESULT_OK, returnIntent);
                }

                finish();
            }

        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Realm must be open before anything below can reach showProduct,
        // Utils.setNotificationOpened or getContacts, all of which query it.
        realm = Realm.getDefaultInstance();

        // The theme is set before setContentView so the layout inflates without a framework action
        // bar, which leaves room for the custom toolbar that setSupportActionBar installs.
        setTheme(R.style.AppTheme_NoActionBar);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        EdgeToEdge.enable(this);

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // With edge-to-edge the status bar sits over this screen's header; passing false selects
        // light status-bar icons.
        windowInsetsController.setAppearanceLightStatusBars(false);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_product_part_details);

        // Pads left, right and bottom by the system-bar insets but uses 0 at the top, so the
        // header extends under the status bar while content stays clear of the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Apply the insets as padding to the view.
            v.setPadding(insets.left, 0, insets.right, insets.bottom);

            return windowInsets;
        });

        likeButton = findViewById(R.id.floating_btn);

        progressBar = findViewById(R.id.progressBarDetails);
        lyt_no_connection = findViewById(R.id.lyt_no_connection);
        retry_layout = findViewById(R.id.retry_layout);

        Toolbar toolbar = findViewById(R.id.custom_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        //from intent
        final Intent intent = getIntent();
        // Deep-link path: the id is the URI text after a fixed prefix, whose length depends on
        // whether the link contains "/tm/parts/".
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            final Uri data = intent.getData();
            if (data != null) {
                String idContent;
                if (data.toString().contains("/tm/parts/")) {
                    // Skips the first 29 characters for links containing "/tm/parts/"; the else
                    // branch skips 26.
                    idContent = data.toString().substring(29);
                } else {
                    idContent = data.toString().substring(26);
                }
                // Keeps only the text before the first slash (47 is the char code of '/'). For
                // example, a remainder of "123/some-title" becomes "123".
                if (idContent.contains("/")) {
                    idContent = idContent.substring(0, idContent.indexOf(47));
                }
                id = idContent;
            }
        }

        // When the intent was not a VIEW with data, the id comes from the "id" extra, which may
        // also be null.
        if (id == null) {
            id = intent.getStringExtra("id");
        }

        showSimilars = intent.getBooleanExtra("showSimilars", false);

        appBarLayout = findViewById(R.id.appbar);
        // Called on every app bar offset change; each call invalidates the options menu so
        // onPrepareOptionsMenu can switch between collapsed and expanded states.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // More than 350 px of scroll counts as collapsed. The first collapse also starts
                // the similar-parts request when showSimilars is set; isShowingAds stops any
                // repeat.
                if (Math.abs(verticalOffset) > 350) {
                    appBarExpanded = false;
                    invalidateOptionsMenu();

                    //check if similar parts needed
                    if (!isShowingAds) {
                        if (showSimilars)
                            getSimilarproducts(id);
                    }
                } else {
                    appBarExpanded = true;
                    invalidateOptionsMenu();
                }
            }
        });

        // With no id from the intent, the id can only come from a Firebase dynamic link. That
        // lookup is asynchronous, so getProduct starts inside its success callback rather than
        // here.
        if (id == null) {

            // get deep link from fire base
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                @Override
                public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                    Utils.log("success");
                    if (pendingDynamicLinkData != null) {
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        Utils.log("deepLink: " + deepLink);

                        String idContent;
                        // The dynamic link uses the same 26-character prefix rule and first-slash
                        // cut as the plain deep link above.
                        idContent = deepLink.toString();
                        Utils.log("deepLink: " + idContent);
                        idContent = idContent.substring(26);
                        if (idContent.contains("/")) {
                            idContent = idContent.substring(0, idContent.indexOf(47));
                        }
                        id = idContent;

                        getProduct(Utils.getAvailableServerUrl(null), true);
                    } else {
                        Utils.log("else");
                        // The link resolved but carried no data, so nothing can be shown; the user
                        // is sent to MainActivity and this screen finishes.
                        startMainActivity();
                    }
                }
            }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // A failed lookup is only logged; the progress bar stays visible and no error
                    // layout is shown.
                    Utils.log("onFailure");
                }
            });

        } else {
            // Starts from the default server (null argument) with fallback allowed, so at most two
            // servers are tried.
            getProduct(Utils.getAvailableServerUrl(null), true);
        }

        // A "code" extra marks a notification as opened in Realm, which is why Realm was opened at
        // the top of onCreate.
        final String rentedexOpenKey = intent.getStringExtra("code");
        if (rentedexOpenKey != null) {
            Utils.setNotificationOpened(rentedexOpenKey, realm);
        }

        // Routes system back through closeActivity so it gets the same task-root and result
        // handling as the toolbar Up button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeActivity();
            }
        });
    }

    /**
     * Opens MainActivity and finishes this screen; used when a dynamic link resolves without link
     * data.
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @SuppressLint("HardwareIds")
    private void getProduct(String serviceUrl, boolean shouldTryNextServer) {
        // Retries are scheduled through Handler delays and recursive calls, so a response can
        // arrive after finish(); this guard stops work for a closing screen.
        if (isFinishing()) {
            return;
        }
        // Passes along the caller's "offsetPosition" extra, 0 when absent, as a query parameter.
        final int positionInList = getIntent().getIntExtra("offsetPosition", 0);

        if (id != null) {
            HashMap<String, String> params = new HashMap<>();
            String url = serviceUrl + getString(R.string.getPartV1);
            // The device's ANDROID_ID is sent as devId on this request and on the other requests
            // in this class.
            params.put("devId", android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID));
            params.put("id", id);
            params.put("appVersion", "3.7.7");
            params.put("appType", "android");
            params.put("offsetPosition", String.valueOf(positionInList));
            try {
                // Parameters travel in the query string of the GET URL, built by
                // Utils.getParamsDataString and appended to the endpoint.
                String data = Utils.getParamsDataString(params);
                Utils.log("params: " + url + data);
                StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url + data
                        , new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Any parse or binding failure here is only printed; the progress bar
                            // stays up and no error layout appears.
                            JSONObject jsonObject = Utils.getJsonFromString(response);
                            Utils.log("response part details: " + response);
                            part = new Part(jsonObject, CarProductPartDetails.this);
                            showProduct(part);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // Starts as true; only a 404 response clears it, which changes the error
                        // screen to "not found" with no retry.
                        boolean isConnectionProblem = true;
                        if (error instanceof NetworkError || error instanceof TimeoutError) {
                            // The no_internet event is logged only on the fallback attempt
                            // (shouldTryNextServer false), so a failure that a retry might still
                            // fix is not counted.
                            if (!shouldTryNextServer) {
                                Bundle bundle = new Bundle();
                                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PART");
                                if (error.networkResponse != null) {
                                    bundle.putString(FirebaseAnalytics.Param.VALUE,
                                            String.valueOf(error.networkResponse.statusCode));
                                }
                                mFirebaseAnalytics.logEvent("no_internet", bundle);
                            }
                        } else if (error instanceof ServerError) {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PART");
                            if (error.networkResponse != null) {
                                bundle.putString(FirebaseAnalytics.Param.VALUE,
                                        String.valueOf(error.networkResponse.statusCode));
                            }
                            mFirebaseAnalytics.logEvent("server_error", bundle);
                        } else if (error instanceof AuthFailureError) {
                            // An auth failure clears the stored tokens; the request then falls
                            // through to the error screen below.
                            Utils.clearUserTokens(CarProductPartDetails.this);
                        }

                        error.printStackTrace();

                        if (error.networkResponse != null) {
                            if (error.networkResponse.statusCode == 404) {
                                isConnectionProblem = false;
                            }
                        }
                        // Trace: a first-server timeout with connectivity calls getProduct on the
                        // next server with fallback disabled. A second timeout shows the retry
                        // screen. A ServerError 500 skips this branch and shows the retry screen
                        // at once, while a 404 shows "not found".
                        if (isConnectionProblem && (error instanceof NetworkError || error instanceof TimeoutError)) {
                            // Without connectivity, switching servers would not help, so the retry
                            // screen appears immediately.
                            if(Utils.isNetworkConnected()){
                                if (shouldTryNextServer) {
                                    getProduct(Utils.getAvailableServerUrl(serviceUrl), false);
                                } else {
                                    initNoInternetConnection(isConnectionProblem);
                                }
                            } else {
                                initNoInternetConnection(isConnectionProblem);
                            }
                        } else {
                            initNoInternetConnection(isConnectionProblem);
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CarProductPartDetails.this);
                        // The authorization header ("<token_type> <access_token>") is added only
                        // when all three login keys exist, so anonymous viewers send no header.
                        if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                            headers.put("authorization", prefs.getString("token_type", "")
                                    + " " + prefs.getString("access_token", ""));
                        }
                        return headers;
                    }
                };
                // The tag lets onDestroy cancel this request through cancelAll(this).
                jsonObjectRequest.setTag(this);
                MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Merges cached contact data, binds the part, then wires up the views that need a loaded
     * product. It ends by setting productLoaded and recording the view in Realm.
     */
    private void showProduct(Part part) {

        try {
            // Looks up contact numbers revealed earlier for this part, keyed by productId with
            // type "PART".
            ProductContact productContact = realm.where(ProductContact.class)
                    .equalTo("productId", id)
                    .equalTo("type", "PART")
                    .findFirst();
            if (productContact != null) {

                realm.beginTransaction();

                // The cache is stale when the server's contactUpdate is non-zero and not older
                // than the last time the cached numbers were seen. For example, contactUpdate 1000
                // with lastSeenTime 900 deletes the cache, while contactUpdate 0 always reuses it.
                if (part.getContactUpdate() != 0 && part.getContactUpdate() >= productContact.getLastSeenTime()) {
                    productContact.deleteFromRealm();
                } else {
                    if (productContact.getSellerPhoneNumber() != null) {
                        part.setSellerPhoneNumber(productContact.getSellerPhoneNumber());
                    }

                    if (productContact.getExtraPhoneNumber() != null && productContact.getExtraPhoneNumber().length() > 3) {
                        initExtraPhoneNumbers(productContact.getExtraPhoneNumber());
                    }

                    // Reusing the cached contact refreshes its lastSeenTime, which getContacts
                    // uses to evict the least recently seen entry once the cache fills.
                    productContact.setLastSeenTime(new Date().getTime());
                }

                realm.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.setPart(part);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Premium status is true whenever a "premiumData" preference exists, whatever its value.
        binding.setPremiumStatus(prefs.getString("premiumData", null) != null);

        progressBar.setVisibility(View.GONE);

        //init extra numbers
        if (part.getSender() != null) {
            // Extra numbers that come with the part itself are shown only when it has a sender and
            // the list text is longer than 3 characters.
            if (part.getExtraPhoneNumbers() != null && part.getExtraPhoneNumbers().length() > 3) {
                initExtraPhoneNumbers(part.getExtraPhoneNumbers());
            }
        }


        NestedScrollView nestedScrollView = findViewById(R.id.nested_scroll_view);
        nestedScrollView.setVisibility(View.VISIBLE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(part.getName());
            getSupportActionBar().setSubtitle(part.getPriceValueFormatted());
        }

        // VIP listings get a special background: on API levels above 21 a drawable looked up by
        // name through getIdentifier, otherwise a plain color.
        if (part.getVip()) {
            RelativeLayout mainBg = findViewById(R.id.shortMainData_CarProductPartDetails);
            if (Build.VERSION.SDK_INT > 21) {
                Context context = this;
                String resourceName = "vip_bg";
                mainBg.setBackground(ContextCompat.getDrawable(context, getResources().getIdentifier(resourceName, "drawable", getPackageName())));
            } else {
                mainBg.setBackgroundColor(getResources().getColor(R.color.vip));
            }
        }

        // The call and text listeners are attached only here, after binding; onClick still checks
        // productLoaded for views wired elsewhere.
        binding.callUserLayout.setVisibility(View.VISIBLE);
        binding.callUserButton.setOnClickListener(this);
        binding.textUserButton.setOnClickListener(this);

        // The external link button appears only when the part has an href longer than 3
        // characters.
        if (part.getProductHref() != null && part.getProductHref().length() > 3) {
            Button openLinkButton = findViewById(R.id.open_link_btn);
            openLinkButton.setVisibility(View.VISIBLE);
            openLinkButton.setOnClickListener(this);
        }

        initFirstMode();

        // The report entry is shown unless this id is already in the locally stored reported list.
        if (!isReported()) {
            RelativeLayout reportLayout = findViewById(R.id.reportLayout_CarProductPartDetails);
            reportLayout.setVisibility(View.VISIBLE);
        }

        //check if liked show red
        if (this.part.isLiked()) {
            likeButton.setImageResource(R.drawable.liked_filled);
        } else {
            likeButton.setImageResource(R.drawable.liked_outline);
        }

        binding.showNumberTxt.setOnClickListener(this);
        // Set only after everything above has run, so any handler gated on this flag can rely on
        // part being bound.
        productLoaded = true;

        updateNoteUI();

        Utils.setViewedProduct(realm, id, "PART");
    }

    /**
     * Shows the note on the note button, or an underlined "add note" prompt when there is none.
     * liking, unliking and note edits all call it.
     */
    private void updateNoteUI() {
        TextView textView = binding.showNoteBtn;
        String note = part.getInfo();

        if (note == null || note.isEmpty()) {
            SpannableString content = new SpannableString(getString(R.string.add_note));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

            textView.setText(content);
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
            );
        } else {
            textView.setText(note);
            // Setting paint flags to 0 clears the underline left by the prompt state, along with
            // any other paint flags on the view.
            textView.setPaintFlags(0);
        }
    }

    /**
     * Reported ids live in one comma-separated preference string. For example, "12,45" split on
     * commas gives ["12","45"], so id "45" is reported. An empty preference splits to [""], which
     * matches no real id.
     */
    private boolean isReported() {
        String strReportedProductIds;
        String reportedProductId = id;
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this.getApplicationContext());
        strReportedProductIds = sharedPrefs.getString("reportedPartIds", "");
        List<String> favoritesList = new ArrayList<>(Arrays.asList(strReportedProductIds.split(",")));

        return favoritesList.contains(reportedProductId);
    }

    /**
     * Builds the report dialog; the free-text reason field is visible only while "other" is
     * selected.
     */
    public void reportProduct(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        @SuppressLint("InflateParams") View reportDialogView = getLayoutInflater().inflate(R.layout.report_dialog, null);
        builder.setView(reportDialogView);

        RadioButton productSoldButton = reportDialogView.findViewById(R.id.product_sold_report);
        RadioButton noCommunicationButton = reportDialogView.findViewById(R.id.no_communication_report);
        RadioButton notRealProductButton = reportDialogView.findViewById(R.id.not_real_product_report);
        RadioButton otherButton = reportDialogView.findViewById(R.id.other_report);
        EditText reasonEdit = reportDialogView.findViewById(R.id.other_report_reason);
        RadioGroup reportGroup = reportDialogView.findViewById(R.id.radiogroupReport);

        builder.setTitle(getString(R.string.report_reason));

        reportGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            final int checkedId = radioGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.other_report) {
                reasonEdit.setVisibility(View.VISIBLE);
            } else {
                reasonEdit.setVisibility(View.GONE);
            }
        });

        // Set up the buttons
        builder.setPositiveButton(getResources().getString(R.string.language_change), (dialog, which) -> {
            int selectedId = reportGroup.getCheckedRadioButtonId();
            // With no radio selected, the dialog closes without sending anything. Each radio maps
            // to one report type code, and the reason text is sent whatever the type.
            if (selectedId != -1) {
                String reportType = "";

                if (selectedId == productSoldButton.getId()) {
                    reportType = "IS_SOLD";
                }

                if (selectedId == noCommunicationButton.getId()) {
                    reportType = "PHONE_SLEEP";
                }

                if (selectedId == notRealProductButton.getId()) {
                    reportType = "NOT_TRUE";
                }

                if (selectedId == otherButton.getId()) {
                    reportType = "OTHER";
                }

                sendReport(reportType, reasonEdit.getText().toString());
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Posts the report as form fields carProductId, devId, reportType and reason. Only a JSON
     * reply with "status" true marks the part as reported locally.
     */
    @SuppressLint("HardwareIds")
    private void sendReport(final String reportType, final String reason) {
        final String deviceId = android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        String url = Utils.getAvailableServerUrl(null) + getString(R.string.sendReport);

        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = Utils.getJsonFromString(response);

                        if (jsonObject.has("status")) {
                            if (jsonObject.getBoolean("status")) {
                                addToReported();
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The message is only logged; the user sees no error for a failed report.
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
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("carProductId", id);
                    params.put("devId", deviceId);
                    params.put("reportType", reportType);
                    params.put("reason", reason);

                    return params;
                }
            };

            MySingleton.getInstance(this).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the id to the stored comma list when absent. For example, an empty preference splits
     * to [""]; adding "45" and joining stores ",45", which still works because isReported only
     * tests membership.
     */
    private void addToReported() {
        String strReportedProductIds;
        String reportedId = id;
        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this.getApplicationContext());
        strReportedProductIds = sharedPrefs.getString("reportedPartIds", "");
        List<String> reportedList = new ArrayList<>(Arrays.asList(strReportedProductIds.split(",")));
        if (!reportedList.contains(reportedId)) {
            reportedList.add(reportedId);
            SharedPreferences.Editor editor;
            editor = sharedPrefs.edit();
            editor.putString("reportedPartIds", TextUtils.join(",", reportedList));
            editor.apply();
        }

        // The confirmation dialog is skipped when the activity is finishing, because showing a
        // dialog on a finishing activity can fail.
        if (!this.isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
            alertDialog.setTitle(getString(R.string.dialog_title_info));
            alertDialog.setMessage(getString(R.string.report_accepted));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.okT),
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        }
        // Hides the report entry right away, matching what isReported returns on the next visit.
        RelativeLayout reportLayout = findViewById(R.id.reportLayout_CarProductPartDetails);
        reportLayout.setVisibility(View.GONE);
    }

    /**
     * Despite its parameter name, callers pass isConnectionProblem. True shows a retry screen;
     * false means the product was not found, so the code logs "no_product" and offers no retry.
     */
    private void initNoInternetConnection(boolean isNetworkConnected) {
        NestedScrollView nestedScrollView = findViewById(R.id.nested_scroll_view);
        nestedScrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        lyt_no_connection.setVisibility(View.VISIBLE);
        TextView errorText = findViewById(R.id.error_text);
        ImageView errorImage = findViewById(R.id.error_image);
        if (isNetworkConnected) {
            errorText.setText(R.string.no_internet_connection);
            retry_layout.setVisibility(View.VISIBLE);
            (findViewById(R.id.lyt_no_connection)).setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.GONE);
                // Tapping the error layout shows the spinner and, after 500 ms, restarts
                // getProduct from the default server with fallback allowed again.
                new Handler().postDelayed(() -> getProduct(Utils.getAvailableServerUrl(null), true), 500);

            });
            errorImage.setImageResource(R.drawable.ic_signal_wifi_off);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PART");
            bundle.putString("product_id", id);
            mFirebaseAnalytics.logEvent("no_product", bundle);

            retry_layout.setVisibility(View.GONE);
            errorText.setText(R.string.advertising_not_found);
            errorImage.setImageResource(R.drawable.no_product);
        }
    }

    /**
     * The "data_mode" preference, default "standart", decides whether images load right away. In
     * other modes the slider is built at once only if the first image's "small" copy is already on
     * disk; otherwise the user taps "show images" first.
     */
    private void initFirstMode() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String savedMode = prefs.getString("data_mode", "standart");

        if (savedMode.equalsIgnoreCase("standart")) {
            initComponent();
        } else {
            // In a non-standard mode with no images, no slider is built and the pager keeps its
            // layout visibility.
            if (part.getRealImages().size() > 0) {
                if (Utils.loadFileInDiskFolder(this, Uri.parse(part.getRealImages().get(0)), "small") == null) {
                    final TextView showImages = findViewById(R.id.showImages_CarProductPartDetails);
                    showImages.setVisibility(View.VISIBLE);
                    final ViewPager pager = findViewById(R.id.pager);
                    final LinearLayout dotsLayout = findViewById(R.id.layout_dots);
                    pager.setVisibility(View.GONE);
                    dotsLayout.setVisibility(View.GONE);
                    showImages.setOnClickListener(view -> {
                        showImages.setVisibility(View.GONE);
                        initComponent();
                    });
                } else {
                    initComponent();

                }
            }
        }
    }

    /**
     * Builds the image slider from the real images, the main video and the extra and full-size
     * image lists, then draws the page dots.
     */
    private void initComponent() {

        LinearLayout mDotLayout = findViewById(R.id.layout_dots);
        mViewPager = findViewById(R.id.pager);
        mDotLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);

        adapterImageSlider = new AdapterImageSlider(this, part.getRealImages(),
                false, part.getMainVideo());
        adapterImageSlider.setExtraImgs(part.getExtraImgs());
        adapterImageSlider.setItemsFull(part.getFullImgs());
        adapterImageSlider.setExtraImgsFull(part.getExtraFullImgs());
        mViewPager.setAdapter(adapterImageSlider);
        mViewPager.setCurrentItem(0);
        // An offscreen limit of 1 keeps one neighbor page on each side alive, which bounds how
        // many images stay decoded.
        mViewPager.setOffscreenPageLimit(1);

        addBottomDots(mDotLayout, adapterImageSlider.getCount(), 0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // All dots are rebuilt on every page change so only the selected page is
                // highlighted.
                addBottomDots(mDotLayout, adapterImageSlider.getCount(), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Recreates every dot as a 15x15 px circle with 10 px margins, tinted white, then highlights
     * the current page. For example, size 3 with currentPage 1 draws three dots and colors the
     * middle one. With size 0 the guard skips the highlight.
     */
    private void addBottomDots(LinearLayout mDotLayout, int size, int currentPage) {
        ImageView[] dots = new ImageView[size];

        mDotLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(15, 15)
            );
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);

            mDotLayout.addView(dots[i]);
        }

        if (dots.length > currentPage) {
            dots[currentPage].setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Throttles calls and messages to senders without a profile using a counter in preferences. At
     * 10 counted contacts, or when Utils.shouldWarnCall accepts the last warning time, the counter
     * resets and the user must confirm a warning first.
     */
    private void approveCallDialog(boolean isCall) {

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CarProductPartDetails.this);
        int callCount = prefs.getInt("call_count", 0);
        String lastWarningTime = prefs.getString("call_warning_time", null);

        // Trace: call_count 9 goes to 10 and contacts directly; the next attempt sees 10, resets
        // to 0 and shows the warning. Dismissing the warning without OK makes no call, but the
        // counter has already reset.
        if (callCount >= 10 || Utils.shouldWarnCall(lastWarningTime)) {
            // show approve dialog
            prefs.edit()
                    .putInt("call_count", 0)
                    .putString("call_warning_time", new Date().toString())
                    .apply();

            //show warning
            new AlertDialog.Builder(CarProductPartDetails.this, R.style.MyAlertDialogStyle)
                    .setTitle(getString(R.string.approve))
                    .setMessage(getString(R.string.call_approve_text))
                    .setPositiveButton(getString(R.string.okT), (dialog, which) -> {
                        showCallDialog(isCall);
                    })
                    .show();
        } else {
            prefs.edit()
                    .putInt("call_count", callCount + 1)
                    .apply();

            showCallDialog(isCall);
        }
    }

    @Override
    public void onClick(View view) {

        // Clicks before the product has loaded are ignored, since every branch below reads part.
        if (!productLoaded) {
            return;
        }

        if (view.getId() == R.id.call_user_button) {

            // Parts without a sender go through the call-throttling approval; parts with a sender
            // go straight to the call dialog. The text button follows the same rule.
            if (part.getSender() == null) {
                approveCallDialog(true);
            } else {
                showCallDialog(true);
            }


        } else if (view.getId() == R.id.text_user_button) {
            if (part.getSender() == null) {
                approveCallDialog(false);
            } else {
                showCallDialog(false);
            }


        } else if (view.getId() == R.id.showNumberTxt) {
            // Fetches contacts silently: the numbers are revealed in place and no call dialog
            // opens.
            getContacts(Utils.getAvailableServerUrl(null), true, true, false);
        } else if (view.getId() == R.id.open_link_btn) {
            openLink(part.getProductHref());
        } else if (view.getId() == R.id.floating_btn) {
            if (!part.isLiked()) {
                initLikeProduct();
            } else {
                initDislikeProduct();
            }
        } else if (view.getId() == R.id.business_sender) {
            // Opens the sender's business profile only when the sender has a profile id, passing
            // its display data as extras.
            if (part.getSender() != null && part.getSender().getpId() != null) {
                final Intent intent = new Intent(this, BusinessProfileDetailActivity.class);
                intent.putExtra("profileId", part.getSender().getpId());
                intent.putExtra("name", part.getSender().getLocaleName());
                intent.putExtra("type", "PART");
                intent.putExtra("imageUrl", part.getSender().getImageUrl());
                intent.putExtra("shareUrl", part.getSender().getLocaleShareUrl());
                intent.putExtra("sinceDateStr", part.getSender().getSinceDateStr());
                startActivity(intent);
            }
        } else if (view.getId() == binding.showNoteBtn.getId()) {
            Utils.log("notes clicked");
            showNoteDialog();
        }
    }

    /**
     * Edits the personal note stored with a like. Saving and deleting both go through likeProduct,
     * so a note is saved by liking with info. A null info on delete becomes the literal "null"
     * parameter.
     */
    public void showNoteDialog() {
        String note = part.getInfo();

        final Dialog dialog = new Dialog(CarProductPartDetails.this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_note);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView titleTxt = dialog.findViewById(R.id.title);
        TextView countTextView = dialog.findViewById(R.id.tv_counter);

        titleTxt.setText(part.getName());

        final EditText editText = dialog.findViewById(R.id.et_post);
        // The delete button is made visible only when a note exists; the counter starts at the
        // note length, e.g. "12 / 500".
        if (note != null) {
            editText.setText(note);
            editText.setSelection(note.length());
            countTextView.setText(note.length() + " / " + 500);
            dialog.findViewById(R.id.bt_delete).setVisibility(View.VISIBLE);

        }

        dialog.findViewById(R.id.bt_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.bt_save).setOnClickListener(view -> {
            // The trimmed text is sent; an empty result counts as no note in likeProduct, which
            // then clears part's info.
            final String _note = editText.getText().toString().trim();
            // The dialog is passed along so likeProduct can dismiss it when the request finishes,
            // whether it succeeds or finally fails.
            likeProduct(Utils.getAvailableServerUrl(null), true, _note, dialog);
        });
        dialog.findViewById(R.id.bt_delete).setOnClickListener(view -> {
            likeProduct(Utils.getAvailableServerUrl(null), true, null, dialog);

        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Refreshes the counter on every edit; the 500 here is display text only and does
                // not limit input.
                countTextView.setText(charSequence.length() + " / " + 500);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dialog.show();
        // Width and height are applied after show(), because the dialog window is configured only
        // once it is shown.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Appends one inflated row per comma-separated number longer than 1 character into the
     * phone_numbers layout. Rows are never cleared, and showCallDialog later reads them back as
     * extra choices.
     */
    private void initExtraPhoneNumbers(String extraPhoneNumbers) {
        Utils.log("initExtraPhoneNumbers: " + extraPhoneNumbers);

        LinearLayout phoneNumbersLayout = findViewById(R.id.phone_numbers);
        if (phoneNumbersLayout != null) {
            // Skips the literal text "null" and anything shorter than 3 characters, both of which
            // can arrive from server or cache fields.
            if (extraPhoneNumbers != null && !extraPhoneNumbers.equalsIgnoreCase("null")
                    && extraPhoneNumbers.length() >= 3) {
                String[] numbers = extraPhoneNumbers.split(",");
                for (String number : numbers) {
                    if (number.length() > 1) {
                        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, R.style.AppTheme);
                        @SuppressLint("InflateParams") View customPhoneNumberLayout = View.inflate(themeWrapper, R.layout.item_product_phone_number, null);

                        TextView sellerPhoneNumberTextView = customPhoneNumberLayout
                                .findViewById(R.id.seller_phone_value);
                        sellerPhoneNumberTextView.setText(number);

                        phoneNumbersLayout.addView(customPhoneNumberLayout);
                    }
                }
            }
        }
    }

    /**
     * Opens only http or https links in an external viewer; any other scheme, or a failure to
     * launch, shows the "cannot be opened" toast.
     */
    private void openLink(String link) {
        if (link.startsWith("http://") || link.startsWith("https://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.link_can_not_be_opened), Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, getString(R.string.link_can_not_be_opened), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the server to reveal the seller's contacts. On success it writes them into the
     * ProductContact cache and the screen inside one Realm transaction. With isSilent false it
     * then continues into showCallDialog using isCall.
     */
    @SuppressLint("HardwareIds")
    private void getContacts(final String serviceUrl, final boolean shouldTryNextServer, final boolean isSilent, final boolean isCall) {
        HashMap<String, String> parameters = new HashMap<>();
        String realServiceUrl = serviceUrl + getString(R.string.contactRequestUrl);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        parameters.put("devId", android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID));

        parameters.put("productId", id);
        parameters.put("productType", "PART");
        parameters.put("appType", "android");
        parameters.put("appVersion", "3.7.7");

        try {
            String data = Utils.getParamsDataString(parameters);
            Utils.log("GET CONTACT params: " + realServiceUrl + data);
            StringRequest sr = new StringRequest(Request.Method.GET, realServiceUrl + data, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = Utils.getJsonFromString(response);
                        Utils.log("response contact is: " + response);
                        // A reply without "status" true means the contacts are not available yet;
                        // the user gets an info notice and nothing is cached.
                        if (!jsonObject.has("status") || !jsonObject.getBoolean("status")) {
                            Utils.showNotificationWithoutFinish(getString(R.string.info),
                                    (getString(R.string.wairForContactDetails)), CarProductPartDetails.this);
                            return;
                        }

                        JSONObject contacts = jsonObject.getJSONObject("contacts");
                        ProductContact productContactRealm = realm
                                .where(ProductContact.class)
                                .equalTo("productId", id)
                                .equalTo("type", "PART")
                                .findFirst();

                        realm.beginTransaction();

                        // One cache row per product id and type; a new row is created only when
                        // none exists.
                        if (productContactRealm == null) {
                            productContactRealm = realm.createObject(ProductContact.class);
                            productContactRealm.setType("PART");
                        }

                        productContactRealm.setProductId(id);

                        // The revealed number replaces the show-number link in the UI, and it also
                        // gets a fresh lastSeenTime so showProduct's staleness check accepts it.
                        if (contacts.has("phoneNumber")) {
                            binding.showNumberTxt.setVisibility(View.GONE);
                            part.setSellerPhoneNumber(contacts.getString("phoneNumber"));

                            binding.sellerPhoneCarProductPartDetails.setText(part.getSellerPhoneNumber());
                            binding.sellerPhoneCarProductPartDetails.setVisibility(View.VISIBLE);
                            binding.senderPhoneNumber.setText(part.getSellerPhoneNumber());

                            productContactRealm.setLastSeenTime(new Date().getTime());
                            productContactRealm.setSellerPhoneNumber(part.getSellerPhoneNumber());
                        }

                        if (contacts.has("extra")) {
                            productContactRealm.setExtraPhoneNumber(contacts.getString("extra"));
                            initExtraPhoneNumbers(contacts.getString("extra"));
                        }

                        // remove items if they excess

                        if (realm.where(ProductContact.class).equalTo("type", "PART").count() >= 1000) {
                            ProductContact _productContactRealm = realm.where(ProductContact.class)
                                    .equalTo("type", "PART")
                                    .sort("lastSeenTime", Sort.ASCENDING)
                                    .findFirst();
                            if (_productContactRealm != null) {
                                _productContactRealm.deleteFromRealm();
                            }
                        }

                        realm.commitTransaction();


                        // A non-silent reveal continues into the call dialog, which now finds a
                        // full-length number and skips another fetch.
                        if (!isSilent) {
                            showCallDialog(isCall);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    error.printStackTrace();

                    // A network error or timeout switches servers only on the first attempt.
                    if ((error instanceof NetworkError || error instanceof TimeoutError) && shouldTryNextServer) {
                        getContacts(Utils.getAvailableServerUrl(serviceUrl), false, isSilent, isCall);
                    } else {
                        Utils.showNotificationWithoutFinish(getString(R.string.info),
                                getString(R.string.error_title), CarProductPartDetails.this);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();

                    // Unlike getProduct, this header needs only the "username" key; missing token
                    // values read as empty strings.
                    if (sharedPreferences.getString("username", null) != null) {

                        headers.put("authorization", sharedPreferences.getString("token_type", "")
                                + " " +
                                sharedPreferences.getString("access_token", ""));
                    }

                    return headers;
                }
            };

            // Timeout of 10 s with zero Volley retries; server fallback is handled by this
            // method's own recursive call instead.
            sr.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));

            MySingleton.getInstance(this).addToRequestQueue(sr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a number of at least 7 characters; a shorter one triggers a non-silent contact fetch
     * that calls back here. Otherwise it offers the main number plus every extra row, or dials
     * directly when there is only one.
     */
    private void showCallDialog(boolean isCall) {

        if (part != null && part.getSellerPhoneNumber().length() < 7) {
            // get contact
            getContacts(Utils.getAvailableServerUrl(null), true, false, isCall);

        } else {


            TextView phoneNumberTextView = findViewById(R.id.seller_phone_CarProductPartDetails);
            LinearLayout phoneNumbersLayout = findViewById(R.id.phone_numbers);
            int count = phoneNumbersLayout.getChildCount();
            String[] numbers = new String[count + 1];
            // The main number is read from the visible TextView, so it reflects what getContacts
            // or the binding last showed.
            numbers[0] = phoneNumberTextView.getText().toString();

            int index = 0;

            while (index < count) {
                View v = phoneNumbersLayout.getChildAt(index);
                TextView extraNumberTextView = v.findViewById(R.id.seller_phone_value);
                // Pre-increment shifts each extra into the next slot: child 0 lands in numbers[1]
                // and child 1 in numbers[2], leaving numbers[0] for the main number.
                numbers[++index] = extraNumberTextView.getText().toString();
            }

            // Any extra row makes the array longer than 1. For example, one extra gives two
            // entries and the chooser appears.
            if (numbers.length > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CarProductPartDetails.this, R.style.MyAlertDialogStyle);
                builder.setTitle(getString(R.string.select_phone_number));

                builder.setItems(numbers, (dialogInterface, i) -> {
                    callNumber(numbers[i], isCall);
                });

                builder.show();

            } else {
                callNumber(numbers[0], isCall);
            }
        }
    }

    private void callNumber(String number, boolean isCall) {
        try {
            // Reports the contact to the server as "CALL" or "MSG" before launching the dialer or
            // messaging app.
            Utils.sendContactStat(Utils.getAvailableServerUrl(null), this, true, part.getId().toString(), "PART", number
                    , (isCall ? "CALL" : "MSG"));

            Intent intent = new Intent(isCall ? Intent.ACTION_DIAL : Intent.ACTION_VIEW);
            // The code adds "+" before the number in both the tel: and sms: URIs.
            intent.setData(Uri.parse((isCall ? "tel:+" : "sms:+") + number));

            if (!isCall) {
                // The SMS body is the preset lead text, then the part name, a space, the formatted
                // price and the closing text.
                intent.putExtra("sms_body", getString(R.string.preSmsTxt) + part.getName() + " " + part.getPriceValueFormatted() + getString(R.string.afterSmsTxt));
            }

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including no app able to handle the intent, ends in a "cannot be
            // called" toast.
            Toast.makeText(CarProductPartDetails.this, R.string.cant_be_called, Toast.LENGTH_SHORT).show();
        }
    }

    private void initLikeProduct() {
        //check if logged in

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The "username" preference serves as the login marker throughout this class.
        String token = prefs.getString("username", null);

        if (token == null) {
            new AlertDialog.Builder(CarProductPartDetails.this, R.style.MyAlertDialogStyle)
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_like)
                    .setPositiveButton(R.string.sign_in_process, (dialogInterface, i) -> {

                        Intent intent = new Intent(getApplicationContext(), UserActivity.class);
                        // Sign-in goes through UserActivity with LOGIN_REQUEST_CODE;
                        // onActivityResult retries the like when login returns RESULT_OK.
                        CarProductPartDetails.this.startActivityForResult(intent, LOGIN_REQUEST_CODE);
                    })
                    .setNegativeButton(R.string.skip, (dialog, which) -> {

                    })
                    .show();
        } else {
            // Likes keep the current note by resending it as info.
            likeProduct(Utils.getAvailableServerUrl(null), true, part.getInfo(), null);
        }
    }

    private void initDislikeProduct() {
        //check if logged in

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String token = prefs.getString("username", null);

        if (token == null) {
            new AlertDialog.Builder(CarProductPartDetails.this, R.style.MyAlertDialogStyle)
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_like)
                    .setPositiveButton(R.string.sign_in_process, (dialogInterface, i) -> {

                        Intent intent = new Intent(getApplicationContext(), UserActivity.class);
                        CarProductPartDetails.this.startActivityForResult(intent, LOGIN_REQUEST_CODE);
                    })
                    .setNegativeButton(R.string.skip, (dialog, which) -> {

                    })
                    .show();
        } else {

            // Unliking drops the stored note, so when one exists the user must confirm the warning
            // before dislikeProduct runs.
            if (part.getInfo() != null && !part.getInfo().trim().isEmpty()) {
                String title = getString(R.string.info);
                String message = getString(R.string.info_clearing_warning);

                Utils.showNotificationWithClickListener(title, message, this,
                        this::dislikeProduct);
            } else {
                dislikeProduct();
            }
        }
    }

    /**
     * Posts id, devId, type and info for both likes and note edits. On a true status it updates
     * part's note and runs addToFavorites. Any error retries once on the next server if the device
     * is online; otherwise the dialog is dismissed and a toast is shown.
     */
    @SuppressLint("HardwareIds")
    private void likeProduct(final String serviceUrl, final boolean shouldTryNextServer, final String info, final Dialog dialog) {
        final String deviceId = android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        String url = serviceUrl + getString(R.string.likeProduct);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = Utils.getJsonFromString(response);
                        // The note dialog is dismissed on any reply, even one with a false status.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (jsonObject.has("status")) {
                            if (jsonObject.getBoolean("status")) {

                                // add note if exists
                                if (info != null && !info.isEmpty()) {
                                    part.setInfo(info);
                                } else {
                                    part.setInfo(null);
                                }

                                addToFavorites();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String message = null;
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                        // clear user data
                        Utils.clearUserTokens(CarProductPartDetails.this);
                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof NoConnectionError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof TimeoutError) {
                        message = "Connection TimeOut! Please check your internet connection.";
                    }

                    Utils.log("VolleyError: " + message);

                    // Unlike getProduct, every error type here can trigger the single retry, not
                    // only network errors and timeouts.
                    if (shouldTryNextServer && Utils.isNetworkConnected()) {
                        likeProduct(Utils.getAvailableServerUrl(serviceUrl), false, info, dialog);
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(CarProductPartDetails.this, getString(R.string.could_not_like_product), Toast.LENGTH_LONG).show();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();

                    headers.put("authorization", prefs.getString("token_type", "")
                            + " " +
                            prefs.getString("access_token", ""));

                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", id);
                    params.put("devId", deviceId);
                    params.put("type", "PART");

                    // No note is sent as the literal text "null", not an omitted field.
                    if (info != null && !info.isEmpty()) {
                        params.put("info", info);
                    } else {
                        params.put("info", "null");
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
     * Posts the unlike to the default server only, with no fallback. On a true status it clears
     * the note and updates the UI through removeFromFavorites.
     */
    @SuppressLint("HardwareIds")
    private void dislikeProduct() {
        final String deviceId = android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        String url = Utils.getAvailableServerUrl(null) + getString(R.string.dislikeProduct);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = Utils.getJsonFromString(response);
                        if (jsonObject.has("status")) {
                            if (jsonObject.getBoolean("status")) {
                                part.setInfo(null);
                                removeFromFavorites();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String message = null;
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                        // clear user data
                        Utils.clearUserTokens(CarProductPartDetails.this);
                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof NoConnectionError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof TimeoutError) {
                        message = "Connection TimeOut! Please check your internet connection.";
                    }

                    Utils.log("VolleyError: " + message);
                    Toast.makeText(CarProductPartDetails.this, getString(R.string.could_not_dislike_product), Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();

                    headers.put("authorization", prefs.getString("token_type", "")
                            + " " +
                            prefs.getString("access_token", ""));

                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", id);
                    params.put("devId", deviceId);
                    params.put("type", "PART");

                    return params;
                }
            };

            MySingleton.getInstance(this).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps onPrepareOptionsMenu from scheduling more than one ad load per expanded state. It
     * resets to false when the bar collapses and is set again before each load.
     */
    private boolean adLoaded = false;

    /**
     * Shows the locally stored "PARTDETAILS" ad with the smallest view count in the bottom banner,
     * counts a view, and wires the click action. With no ad available it returns early and
     * adLoaded stays true.
     */
    private void loadBottomAd() {
        // show ads
        try {
            adLoaded = true;
            ImageView customAdView = findViewById(R.id.custom_ad_view_parts);

            LinearLayout adViewLayout = findViewById(R.id.adViewWrapper);

            JSONObject jsonObject = Utils.getSmallestViewCountAdByPosition("PARTDETAILS", realm);
            Utils.log("loadBottomAd: " + jsonObject);
            if (jsonObject == null) {
                return;
            }

            final AdProduct adProduct = new AdProduct();

            if (customAdView.getVisibility() != View.VISIBLE) {
                customAdView.setVisibility(View.VISIBLE);
            }

            if (adViewLayout.getVisibility() != View.VISIBLE) {
                adViewLayout.setVisibility(View.VISIBLE);
            }

            if (jsonObject.has("id") && !jsonObject.isNull("id")) {
                adProduct.setId(jsonObject.getLong("id"));
            }

            if (jsonObject.has("bannerUrl")) {
                adProduct.setBannerUrl(jsonObject.getString("bannerUrl"));
            }

            if (jsonObject.has("webview")) {
                adProduct.setWebview(jsonObject.getBoolean("webview"));
            }

            if (jsonObject.has("title")) {
                adProduct.setTitle(jsonObject.getString("title"));
            }

            if (jsonObject.has("url")) {
                // A "url" of the literal text "null" counts as no URL, which later makes the
                // banner ignore clicks.
                if (!jsonObject.getString("url").equalsIgnoreCase("null")) {
                    adProduct.setUrl(jsonObject.getString("url"));
                }
            }


            // A gif banner is loaded with asGif so it animates; otherwise it loads as a plain
            // drawable. Both use RGB_565 decoding and disk caching of the source data.
            if (jsonObject.has("gif")) {
                if (jsonObject.getBoolean("gif")) {
                    GlideApp.with(this)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerInside()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .load(adProduct.getBannerUrl())
                            .into(customAdView);
                } else {
                    GlideApp.with(this)
                            .asDrawable()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerInside()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .load(adProduct.getBannerUrl())
                            .into(customAdView);
                }
            } else {
                GlideApp.with(this)
                        .asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerInside()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(adProduct.getBannerUrl())
                        .into(customAdView);
            }

            Utils.increaseViewCount(jsonObject.getString("id"), realm);

            customAdView.setOnClickListener(v -> {
                // Clicks on an ad without an id or URL do nothing and count no click.
                if (adProduct.getId() == null || adProduct.getUrl() == null) {
                    return;
                }
                Utils.increaseClickCount(adProduct.getId().toString(), realm);
                // Only non-car ads open anything here: a Custom Tab by default, or the in-app
                // AdViewActivity when the ad's webview flag is set.
                if (!adProduct.isCar()) {
                    String url = adProduct.getUrl();

                    if (!adProduct.isWebview()) {
                        try {
                            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                            builder.addDefaultShareMenuItem();
                            builder.setShowTitle(true);

                            final CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(this, Uri.parse(url));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        final Intent intent = new Intent(this, AdViewActivity.class);
                        intent.putExtra("url", adProduct.getUrl());
                        intent.putExtra("title", adProduct.getTitle());
                        startActivity(intent);
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Request code for the sign-in flow started from the like and unlike prompts, matched in
     * onActivityResult.
     */
    private final int LOGIN_REQUEST_CODE = 320;

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. The similar-parts adapter launches child screens through
     * it, and a returned id refreshes that item.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();

            if (data == null || data.getStringExtra("id") == null) {

                return;
            }

            if (similarAdapter != null) {
                similarAdapter.notifyItemById(data.getStringExtra("id"));
            }
        }
    });

    /**
     * Reveals the similar-parts section, fills it with an adapter that does not itself show
     * similars, and gives it the launcher. Then it fixes the RecyclerView height to its content
     * plus 60 px.
     */
    private void showSimilarProducts(ArrayList<Part> parts) {
        try {
            RelativeLayout similarProductsLayout = findViewById(R.id.similar_product_layout_part);
            RecyclerView mRecyclerView = findViewById(R.id.grid_view_parts);
            similarProductsLayout.setVisibility(View.VISIBLE);

            DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider));
            mRecyclerView.addItemDecoration(itemDecorator);

            similarAdapter = new CarProductPartAdapter(this, parts, mRecyclerView, null, null, null);
            similarAdapter.setShowSimilars(false);
            similarAdapter.setLauncher(launcher);
            mRecyclerView.setAdapter(similarAdapter);

            setGridViewHeightBasedOnChildren(mRecyclerView, 1, 60);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches similar parts and related business profiles for the given id in one request. Since
     * isShowingAds is set before queuing, a failed request is never retried for this screen.
     */
    @SuppressLint("HardwareIds")
    private void getSimilarproducts(String productId) {
        if (productId == null) {
            return;
        }

        isShowingAds = true;

        HashMap<String, String> params = new HashMap<>();
        try {

            String url = Utils.getAvailableServerUrl(null) + getString(R.string.similarPartsUrl);

            params.put("devId", android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID));
            params.put("sourceProductId", productId);
            // "profiles" set to "true" asks for business profiles in the same response, which
            // loadBusinessProfiles handles.
            params.put("profiles", "true");

            Utils.log("getSimilarproducts: " + productId);

            final ArrayList<Part> similarParts = new ArrayList<>();

            final String data = Utils.getParamsDataString(params);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url + data
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Utils.log("response similar parts: " + response);
                    try {
                        final JSONObject jsonObject = Utils.getJsonFromString(response);

                        if (jsonObject.has("parts")) {
                            final JSONArray jsonArray = jsonObject.getJSONArray("parts");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                final JSONObject _productJson = jsonArray.getJSONObject(i);
                                final Part _part = new Part(_productJson, CarProductPartDetails.this);
                                similarParts.add(_part);
                            }

                            // The similar section appears only when at least one part parsed; an
                            // empty list leaves it hidden.
                            if (similarParts.size() > 0) {
                                showSimilarProducts(similarParts);
                            }
                        }

                        if (jsonObject.has("profiles")) {
                            final JSONArray profilesArray = jsonObject.getJSONArray("profiles");
                            loadBusinessProfiles(profilesArray);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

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
                }
            });

            MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Builds Sender objects, skipping any entry that fails to parse, and shows the section only
     * when at least one remains.
     */
    private void loadBusinessProfiles(JSONArray profilesArray) {
        final ArrayList<Sender> senders = new ArrayList<>();
        for (int i = 0; i < profilesArray.length(); i++) {
            try {
                senders.add(new Sender(profilesArray.getJSONObject(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (!senders.isEmpty()) {
            LinearLayout businessProfilesLayout = findViewById(R.id.business_products_layout);
            businessProfilesLayout.setVisibility(View.VISIBLE);

            RecyclerView mRecyclerView = findViewById(R.id.business_products_recycler_view);
            BusinessProfileAdapter businessProfileAdapter = new BusinessProfileAdapter(senders,
                    mRecyclerView, null, this);

            // More than two profiles switches the adapter out of full-width mode; exactly one
            // profile uses a single grid span.
            if (senders.size() > 2) {
                businessProfileAdapter.setFullWidth(false);
            }

            if (senders.size() == 1) {
                // This cast requires the layout to give this RecyclerView a GridLayoutManager.
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                gridLayoutManager.setSpanCount(1);
            }

            DividerItemDecoration itemDecorator = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_vertical));
            mRecyclerView.addItemDecoration(itemDecorator);

            mRecyclerView.setAdapter(businessProfileAdapter);
        }
    }

    /**
     * Creates the reviews adapter on the first tap only. It fetches the first page only when no
     * load is running and nothing has been loaded yet, so later taps fetch nothing.
     */
    public void onClickReviews(View view) {
        RecyclerView mRecyclerView = findViewById(R.id.reviews_recyclerview);
        if (mRecyclerView.getAdapter() == null) {

            reviewListAdapter = new ReviewListAdapter(reviewsList, this, false, part.getId(), "PART");
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            mRecyclerView.setAdapter(reviewListAdapter);
        }
        Utils.log("trying to get first reviews");
        if (!reviewsLoading && reviewsList.size() == 0) {
            getReviews(0, part.getId().toString(), true);
        }
    }

    public void onClickMoreReviews(View view) {
        // The next page's offset is the number of reviews already shown, e.g. 10 after one full
        // page. onClickReviews must have run first so the adapter exists.
        getReviews(reviewListAdapter.getItemCount(), part.getId().toString(), true);
        findViewById(R.id.load_more_comments_progressBar).setVisibility(View.VISIBLE);

    }


    /**
     * Backing list shared with reviewListAdapter; showReviews appends to it and submitReview
     * inserts or updates entries in place.
     */
    private final ArrayList<Review> reviewsList = new ArrayList<>();
    /**
     * Page size sent as "max"; showReviews compares each page's length against it to decide if
     * more pages exist.
     */
    private final int reviewMax = 10;
    private ReviewListAdapter reviewListAdapter;
    /**
     * Set while a reviews request is running; onClickReviews reads it to avoid starting a
     * duplicate first load.
     */
    private boolean reviewsLoading = false;


    /**
     * @param offset number of reviews already loaded
     */
    @SuppressLint("HardwareIds")
    private void getReviews(int offset, final String productId, boolean shouldTryNextServer) {

        reviewsLoading = true;
        HashMap<String, String> params = new HashMap<>();
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.reviewsUrl);
        params.put("devId", android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID));
        params.put("productId", productId);
        params.put("type", "PART");
        // Requests reviews in the app's current Lingver language, paged by max and offset.
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(reviewMax));
        params.put("offset", String.valueOf(offset));

        Utils.log("getReviews: " + productId);

        final ProgressBar mainProgressBar = findViewById(R.id.comments_progressBar);
        mainProgressBar.setVisibility(View.VISIBLE);

        String data;
        try {
            data = Utils.getParamsDataString(params);
            Utils.log("reviews params: " + data);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url + data
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Utils.log("get reviews response: " + response);
                        JSONObject jsonObject = Utils.getJsonFromString(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("reviews");

                        // reviewsLoading and the spinner are reset only after the reviews are
                        // appended.
                        showReviews(jsonArray);
                        reviewsLoading = false;
                        mainProgressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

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
                    mainProgressBar.setVisibility(View.GONE);
                    ProgressBar moreCommentsProgressBar = findViewById(R.id.load_more_comments_progressBar);
                    moreCommentsProgressBar.setVisibility(View.GONE);
                    // Errors hide both spinners and clear the loading flag so the user can try
                    // again.
                    reviewsLoading = false;
                }
            }) {

                @Override
                public Map getHeaders() {
                    HashMap headers = new HashMap();
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CarProductPartDetails.this);
                    if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                        headers.put("authorization", prefs.getString("token_type", "")
                                + " " + prefs.getString("access_token", ""));
                    }
                    return headers;
                }

            };

            MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends a page, shows the footer, and keeps the "more" button only when the page was full.
     * For example, 10 results keep it visible and 4 hide it. A total that is an exact multiple of
     * 10 costs one extra empty fetch before it hides.
     */
    private void showReviews(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                final Review review = new Review(jsonObject);
                reviewsList.add(review);
            }
            Utils.log("json array length: " + jsonArray.length());
            Utils.log("reviewsList: " + reviewsList.size());
            reviewListAdapter.notifyDataSetChanged();
            findViewById(R.id.new_more_comment_layout).setVisibility(View.VISIBLE);
            View moreButton = findViewById(R.id.more_comment_btn);
            if (jsonArray.length() < reviewMax) {
                moreButton.setVisibility(View.GONE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
            }

            ProgressBar moreCommentsProgressBar = findViewById(R.id.load_more_comments_progressBar);
            moreCommentsProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * One dialog serves both new reviews (null) and edits (prefilled text). Submitting needs
     * non-empty trimmed text and the terms checkbox, and the terms link opens the terms page in
     * the app's language.
     */
    public void showReviewDialog(Review review) {

        final Dialog dialog = new Dialog(CarProductPartDetails.this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_review);
        dialog.setCancelable(true);

        TextView commentTermsTextView = dialog.findViewById(R.id.comments_terms_text);
        final CheckBox termsCheckbox = dialog.findViewById(R.id.comment_terms_checkbox);

        commentTermsTextView.setPaintFlags(
                commentTermsTextView.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG
        );
        commentTermsTextView.setClickable(true);
        commentTermsTextView.setOnClickListener(view->{
            final Intent intent = new Intent(this, AdViewActivity.class);
            intent.putExtra("title", getString(R.string.comment_terms));
            intent.putExtra("url", getString(R.string.commentTermsPageUrl)
                    + "?lang=" + Lingver.getInstance().getLanguage());

            startActivity(intent);
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        String userNick = PreferenceManager
                .getDefaultSharedPreferences(CarProductPartDetails.this).getString("userNick", null);

        if (userNick != null) {
            TextView titleTxt = dialog.findViewById(R.id.user_nick);
            titleTxt.setText(userNick);
        }

        final EditText editText = dialog.findViewById(R.id.et_post);
        if (review != null) {
            editText.setText(review.getMessage());
        }
        dialog.findViewById(R.id.bt_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.bt_submit).setOnClickListener(view -> {
            final String message = editText.getText().toString().trim();
            if (!message.isEmpty()) {
                if(termsCheckbox.isChecked()){
                    submitReview(dialog, message, review);
                }else{
                    Toast.makeText(this, getResources().getString(R.string.commentTermsUrlTextPromt), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.send_comment_hint_text),
                        Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Anonymous users are sent to sign in with a plain startActivity, so nothing resumes
     * afterwards and they must tap again to write a review.
     */
    public void onClickAddReview(View view) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CarProductPartDetails.this);
        String token = prefs.getString("username", null);

        if (token == null) {
            // ask to log in
            new AlertDialog.Builder(CarProductPartDetails.this, R.style.MyAlertDialogStyle)
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_comment)
                    .setPositiveButton(R.string.sign_in_process, (dialogInterface, i) -> {
                        Intent intent = new Intent(CarProductPartDetails.this, UserActivity.class);
                        CarProductPartDetails.this.startActivity(intent);
                    })
                    .setNegativeButton(R.string.skip, (dialog, which) -> {

                    })
                    .show();
        } else {
            showReviewDialog(null);
        }


    }

    /**
     * A new review is POSTed with product, device, type and language fields. An edit PUTs only the
     * message to the reviews URL followed by "/" and the review id. The progress dialog is closed
     * on both success and error.
     */
    @SuppressLint("HardwareIds")
    private void submitReview(final Dialog dialog, final String message, final Review review) {
        final String deviceId = android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        ProgressDialog progressDialog;
        // Show progress dialog
        progressDialog = new ProgressDialog(this, R.style.AlertDialogCustom);
        progressDialog.setTitle(getString(R.string.waiting_save));
        progressDialog.setMessage(getString(R.string.wait_comment_save));
        progressDialog.show();

        final JSONObject json = new JSONObject();


        try {
            if (review == null) {
                json.put("productId", part.getId());
                json.put("devId", deviceId);
                json.put("type", "PART");
                json.put("lang", Lingver.getInstance().getLanguage());
            }

            json.put("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.log("save review json: " + json);

        String url = Utils.getAvailableServerUrl(null) + getString(R.string.reviewsUrl);
        url = review != null ? url + "/" + review.getId() : url;

        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(review == null
                    ? Request.Method.POST : Request.Method.PUT, url, json
                    , new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        if (dialog != null) {
                            if(dialog.isShowing()) dialog.dismiss();

                        }
                        // A new review from the response is inserted at the top. An edit updates
                        // the existing object's message and status in place and refreshes its row
                        // by index.
                        if (review == null) {
                            Review _review = new Review(response);
                            reviewsList.add(0, _review);
                            reviewListAdapter.notifyDataSetChanged();
                        } else {
                            int index = reviewsList.indexOf(review);
                            review.setMessage(message);
                            if (response.has("status")) {
                                review.setStatus(response.getString("status"));
                            }
                            reviewListAdapter.notifyItemChanged(index);
                        }

                        Toast.makeText(CarProductPartDetails.this, getString(R.string.reviewSavedMessage), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (error instanceof AuthFailureError) {
                        Utils.clearUserTokens(CarProductPartDetails.this);
                    }

                    // The server's error body is parsed for an "error" field shown as HTML; any
                    // other body, or none, falls back to the generic error text.
                    if (error.networkResponse != null && error.networkResponse.data != null) {
                        String text = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(text);

                            if (jsonObject.has("error")) {
                                String htmlContent = jsonObject.getString("error");
                                Toast.makeText(CarProductPartDetails.this, Html.fromHtml(htmlContent), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(CarProductPartDetails.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CarProductPartDetails.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(CarProductPartDetails.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }

                    error.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }) {
                @Override
                public Map getHeaders() {
                    HashMap headers = new HashMap();
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CarProductPartDetails.this);
                    if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                        headers.put("authorization", prefs.getString("token_type", "")
                                + " " + prefs.getString("access_token", ""));
                    }
                    return headers;
                }
            };

            MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets an explicit height measured from the first visible child. totalHeight = px + itemHeight
     * * (rows / columns), or just one itemHeight when rows ≤ columns. For example, 4 rows, 1
     * column, 120 px items and px 60 give 540. Integer division means 5 rows in 2 columns count as
     * 2.
     */
    public void setGridViewHeightBasedOnChildren(RecyclerView mRecyclerView, int columns, int px) {
        RecyclerView.Adapter listAdapter = mRecyclerView.getAdapter();
        if (listAdapter == null) return;

        int rows = listAdapter.getItemCount();

        // When position 0 has not been laid out yet this is null, and the height is left
        // unchanged.
        View item = mRecyclerView.getLayoutManager().findViewByPosition(0);
        int totalHeight = px;

        if (item != null) {
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int itemHeight = item.getMeasuredHeight();
            totalHeight += rows > columns ? itemHeight * (rows / columns) : itemHeight;

            // KEY-POINT: SETTING THE listAdapter HEIGHT EQUAL TO TOTAL HEIGHT. THUS SUCCESSFULLY ACHIEVING VERTICALLY EXPANDING RECYCLERVIEW.
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            layoutParams.height = totalHeight; // set total height
            mRecyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds a screenshot of the listing and shares it. The ad is hidden and the view reset to the
     * top, then after 500 ms the expanded app bar is captured and collapsed. After 200 ms more,
     * the scroll content is captured, stacked under it, saved and shared.
     */
    private void shareImage() {

        try {

            Handler startingHandler = new Handler();

            NestedScrollView scrollView = findViewById(R.id.nested_scroll_view);

            findViewById(R.id.adViewWrapper).setVisibility(View.GONE);

            // Expanding without animation and scrolling to the top happen before the delay so the
            // capture shows the top of the listing.
            appBarLayout.setExpanded(true, false);
            scrollView.scrollTo(0, 0);
            invalidateOptionsMenu();

            ArrayList<Bitmap> bitmaps = new ArrayList<>();

            startingHandler.postDelayed(() -> {

                // get top image
                bitmaps.add(Utils.viewToBitmap(appBarLayout));

                appBarLayout.setExpanded(false, false);
                invalidateOptionsMenu();

                // wait
                new Handler().postDelayed(() -> {

                    // get bottom bitmap
                    bitmaps.add(Utils.viewToBitmap(scrollView));

                    // create single bitmap
                    Bitmap finalImage = Utils.combineImageIntoOne(bitmaps);

                    // save into file
                    final String filename = Utils.saveImageFile(finalImage, this);

                    File shareFile = new File(filename);
                    final Uri shareUri = FileProvider.getUriForFile(CarProductPartDetails.this,
                            getApplicationContext().getPackageName() + ".provider", shareFile);

                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setType("image/*");
                    startActivity(Intent.createChooser(share, "Share with"));

                    // Brings the bottom ad back after it was hidden for the capture.
                    loadBottomAd();
                }, 200);


            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Shares the part's public site URL as plain text and logs a "share_site_link" event.
     */
    private void shareSiteLink() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PART");
        mFirebaseAnalytics.logEvent("share_site_link", bundle);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, binding.getPart().getShareSiteUrl());
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, "Share with"));
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // After a successful sign-in started from a like prompt, the like is retried with the
        // current note; a cancelled sign-in only shows a toast.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                likeProduct(Utils.getAvailableServerUrl(null), true, part.getInfo(), null);

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), getString(R.string.log_in_cancelled), Toast.LENGTH_SHORT).show();
            }

        }
    }


    /*
    Actionbar menu for expanded and collapsed
     */

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Collapsed state, or a menu whose size is not 2, adds a "Like" item whose icon matches
        // the liked state and shows the toolbar title. The expanded state hides the title and
        // schedules the bottom ad once through adLoaded.
        if (collapsedMenu != null && part != null && (!appBarExpanded || collapsedMenu.size() != 2)) {
            // collapsed
            if (part.isLiked()) {
                collapsedMenu.add("Like").setIcon(R.drawable.liked_filled_white)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            } else {
                collapsedMenu.add("Like").setIcon(R.drawable.liked_outline_white)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
            adLoaded = false;
        } else {
            // expanded or share clicked from expanded
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            if (!adLoaded) {
                adLoaded = true;
                // The 200 ms delay lets the menu and layout settle before the ad views are made
                // visible.
                new Handler().postDelayed(this::loadBottomAd, 200);

            }
        }
        return super.onPrepareOptionsMenu(collapsedMenu);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.car_product_details_menu, menu);
        // Kept so later code can add the Like item and update its icon outside the menu callbacks.
        collapsedMenu = menu;
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                closeActivity();
                return true;
            case R.id.action_share:
                // Both share actions need a loaded product, since they read part data or capture
                // the filled-in screen.
                if (productLoaded)
                    shareImage();
                return true;
            case R.id.action_share_link:
                Utils.log("share link clicked");
                if (productLoaded)
                    shareSiteLink();
                return true;
            default:
                // Items added in onPrepareOptionsMenu have no resource id, so the Like item is
                // recognised by its "Like" title and then toggles like or unlike.
                if (item.getTitle() == "Like") {
                    if (productLoaded) {
                        if (!part.isLiked()) {
                            initLikeProduct();
                        } else {
                            initDislikeProduct();
                        }
                    }
                }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reflects a successful unlike: outline icons on the menu item and the floating button, liked
     * false, note UI reset, and a "dislike_product" event.
     */
    private void removeFromFavorites() {
        collapsedMenu.getItem(0).setIcon(R.drawable.liked_outline_white);

        // Hiding and re-showing the floating button animates the icon swap.
        likeButton.hide();
        likeButton.setImageResource(R.drawable.liked_outline);
        likeButton.show();
        part.setLiked(false);
        updateNoteUI();
        Toast.makeText(this, getString(R.string.removed_like_product), Toast.LENGTH_SHORT).show();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PART");
        mFirebaseAnalytics.logEvent("dislike_product", bundle);
    }

    /**
     * Reflects a successful like or note save: filled icons, liked true, refreshed note UI and a
     * "like_product" event. Because the liked state was read before setLiked, the first toast
     * appears only when the part was not liked before.
     */
    private void addToFavorites() {
        collapsedMenu.getItem(0).setIcon(R.drawable.liked_filled_white);

        likeButton.hide();
        likeButton.setImageResource(R.drawable.liked_filled);
        likeButton.show();
        if (!part.isLiked()) {
            Toast.makeText(this, getString(R.string.added_like_product), Toast.LENGTH_SHORT).show();
        }
        part.setLiked(true);
        updateNoteUI();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_PART");
        mFirebaseAnalytics.logEvent("like_product", bundle);

        Toast.makeText(this, getString(R.string.added_like_product), Toast.LENGTH_SHORT).show();
    }
}
