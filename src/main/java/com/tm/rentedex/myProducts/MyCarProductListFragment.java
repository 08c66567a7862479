/*
 * Lists the signed-in user's own car listings in a paged RecyclerView, fetched from the server
 * with Volley in pages of max items. getMoreData builds the query from shared preferences (login,
 * business or premium keys, the archive toggle, the selected brand) and appends parsed CarProduct
 * entries to carProducts, a list the CarProductAdapter reads from. The first page may also carry
 * brand facelets, which fill a category list, and limit counts, which are shown in limitMapsTxt.
 * Pull-to-refresh, the active/archive buttons, brand selection and a refreshCarProducts preference
 * checked in onResume all clear the list and reload from offset 0. A network or timeout failure
 * retries once against another server URL before the no-connection state is shown.
 */
package com.tm.rentedex.myProducts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.businessAccount.BusinessProductCategory;
import com.tm.rentedex.businessAccount.BusinessProductCategoryAdapter;
import com.tm.rentedex.carProduct.AddCarProductActivity;
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.carProduct.CarProductAdapter;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered with the SwipeRefreshLayout as its refresh listener, so a pull gesture calls
 * onRefresh.
 */
public class MyCarProductListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed to startActivityForResult for the login screen and matched again in onActivityResult.
     */
    private static final int LOGIN_REQUEST_CODE = 100;
    private RecyclerView categoriesRecyclerView;
    /**
     * Sent as brandId. Null means no brand filter. It is set by the category adapter callback and
     * kept across refreshData.
     */
    private String selectedCategoryId;
    private ProgressBar progressBar;
    private CarProductAdapter carAdapter;
    private BusinessProductCategoryAdapter categoryAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter is built with this list, so each clear or append here is followed by a notify
     * call on carAdapter.
     */
    private ArrayList<CarProduct> carProducts = new ArrayList<>();
    private LinearLayout lyt_no_connection;
    /**
     * Page size sent as max. A response holding at least this many cars tells the adapter more
     * pages may follow.
     */
    private int max = 40;
    protected FragmentActivity mActivity;
    private TextView limitMapsTxt;
    /**
     * True while the category side panel is slid in. openMenu and closeMenu flip it, and the
     * filter button reads it to pick one.
     */
    boolean isMenuOpen = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires a FragmentActivity host. The stored activity supplies the Context for
        // adapters, preferences and the request queue, including inside network callbacks.
        mActivity = (FragmentActivity) context;
    }

    /**
     * Brand categories taken from the first page's facelets. The category adapter is built with
     * this list.
     */
    private ArrayList<BusinessProductCategory> productCategoryArrayList = new ArrayList<>();

    public MyCarProductListFragment() {
    }

    public static MyCarProductListFragment newInstance() {
        return new MyCarProductListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Retaining the instance keeps carProducts and productCategoryArrayList across
        // configuration changes, which is why initRecyclerView clears them before loading.
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.fragment_my_car_product_list, container, false);
        progressBar = rootView.findViewById(R.id.my_car_product_list_progress_bar);
        lyt_no_connection = rootView.findViewById(R.id.lyt_no_connection);
        limitMapsTxt = rootView.findViewById(R.id.limitMapTxt);
        // These views must be found before initRecyclerView, because it starts the first load, and
        // getMoreData and its error path use progressBar, lyt_no_connection and limitMapsTxt.
        view_scrim = rootView.findViewById(R.id.view_scrim);

        // Tapping the dimmed scrim closes the category panel.
        view_scrim.setOnClickListener(v -> closeMenu());

        initRecyclerView(rootView);
        FloatingActionButton fab = rootView.findViewById(R.id.add_car_product_button);

        fab.setOnClickListener(view -> initStartActivity());
        rootView.findViewById(R.id.btn_filter).setOnClickListener(v -> {
            if (!isMenuOpen) openMenu();
            else closeMenu();
        });

        return rootView;
    }


    /**
     * Fades the scrim out over 300 ms and sets it to GONE when the fade ends, so it stops taking
     * taps. It also slides the category list sideways. It relies on categoriesRecyclerView, which
     * is assigned only in initCategoriesRecyclerView.
     */
    private void closeMenu() {
        view_scrim.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(() -> view_scrim.setVisibility(View.GONE))
                .start();

        // The target offset is the list's current width passed through Utils.dpToPx.
        categoriesRecyclerView.animate()
                .translationX(Utils.dpToPx(mActivity, (int) categoriesRecyclerView.getWidth()))
                .setDuration(300)
                .start();
        isMenuOpen = false;

        Utils.log("closeMenu");
    }

    /**
     * The scrim is made visible at alpha 0 before it fades to 1, so the fade starts from
     * transparent. The panel slides back to Utils.dpToPx(mActivity, 0).
     */
    private void openMenu() {
        view_scrim.setVisibility(View.VISIBLE);
        view_scrim.setAlpha(0f);
        view_scrim.animate()
                .alpha(1f)
                .setDuration(300)
                .start();

        categoriesRecyclerView.animate()
                .translationX(Utils.dpToPx(mActivity, 0))
                .setDuration(300)
                .start();
        isMenuOpen = true;

        Utils.log("openMenu");
    }

    private Button activeBtn;
    private Button archiveBtn;
    /**
     * Selects the archive listing. getMoreData sends it as isArchive only when premiumData is
     * stored.
     */
    boolean isArchive = false;

    /**
     * Marks the active button selected with white text and the archive button with the normal text
     * colour, then hides the filter button. It does not reload: the click handlers call
     * refreshData afterwards.
     */
    private void setActiveProducts() {
        isArchive = false;
        activeBtn.setSelected(true);
        archiveBtn.setSelected(false);
        activeBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        archiveBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));
        // getView() must be non-null here. That holds because the only caller chain starts in
        // onViewCreated.
        getView().findViewById(R.id.btn_filter).setVisibility(View.GONE);
    }

    /**
     * Mirror of setActiveProducts for the archive mode.
     */
    private void setArchiveProducts() {
        isArchive = true;
        activeBtn.setSelected(false);
        archiveBtn.setSelected(true);
        activeBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));
        archiveBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        getView().findViewById(R.id.btn_filter).setVisibility(View.GONE);
    }

    /**
     * Returns early when there is no view. categoryLayout is shown only for accounts with
     * premiumData and no businessData.
     */
    private void initArchiveButtons() {
        if (getView() == null) return;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        if (!sharedPreferences.contains("businessData") && sharedPreferences.contains("premiumData")) {
            getView().findViewById(R.id.categoryLayout).setVisibility(View.VISIBLE);
        }
        activeBtn = getView().findViewById(R.id.active_btn);
        archiveBtn = getView().findViewById(R.id.archive_btn);

        // Each button reloads only when the mode actually changes, so tapping the current mode
        // does nothing.
        activeBtn.setOnClickListener(v -> {
            if (isArchive) {
                setActiveProducts();
                refreshData();
            }
        });

        archiveBtn.setOnClickListener(v -> {
            if (!isArchive) {
                setArchiveProducts();
                refreshData();
            }
        });
        // Starts in active mode. The first load from onCreateView already ran with isArchive at
        // its default false.
        setActiveProducts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returns, so getView() is available to initArchiveButtons.
        initArchiveButtons();
    }

    private void initRecyclerView(View rootView) {
        Utils.log("initRecyclerView");
        swipeRefreshLayout = rootView.findViewById(R.id.my_car_product_swipe_refresh_layout);
        // Pull-to-refresh calls onRefresh on this fragment.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        RecyclerView recyclerView = rootView.findViewById(R.id.cars_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_divider));
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter receives the shared carProducts list and the RecyclerView. The three
        // trailing arguments are passed as null.
        carAdapter = new CarProductAdapter(mActivity, carProducts, recyclerView,
                null, null, null
        );
        carAdapter.setPrivate(true);
        recyclerView.setAdapter(carAdapter);


        carAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Utils.log("onLoadMore: " + carProducts.size());
                Utils.log("count: " + carAdapter.getItemCount());
                // The offset sent is one less than the item count. For example, 40 loaded items
                // request offset 39.
                getMoreData(carProducts.size() - 1, Utils.getAvailableServerUrl(null), true);
            }
        });

        // Clearing first keeps a retained instance from mixing old items with the fresh page 0.
        // Clearing the categories lets the first response rebuild them.
        carProducts.clear();
        carAdapter.notifyDataSetChanged();
        productCategoryArrayList.clear();
        getMoreData(0, Utils.getAvailableServerUrl(null), true);
    }

    private void initStartActivity() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity().getApplicationContext());
        // A missing username means not signed in. The dialog's sign-in button opens UserActivity
        // for a result, and skip just closes the dialog.
        if (sharedPreferences.getString("username", null) == null) {
            new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom))
                    .setTitle(R.string.info)
                    .setMessage(R.string.not_sign_in)

                    .setPositiveButton(R.string.sign_in_process, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(getContext(), UserActivity.class);
                            startActivityForResult(intent, LOGIN_REQUEST_CODE);
                        }
                    })

                    .setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).show();
        } else {
            // A signed-in user goes straight to the add-car screen.
            startAddActitvity();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // refreshCarProducts works as a one-shot reload request. It is removed right away, so each
        // time it is set causes exactly one reload from offset 0.
        if (sharedPreferences.getBoolean("refreshCarProducts", false)) {
            Utils.log("refreshing");
            carProducts.clear();
            carAdapter.notifyDataSetChanged();
            productCategoryArrayList.clear();
            swipeRefreshLayout.setRefreshing(true);
            sharedPreferences.edit().remove("refreshCarProducts").apply();
            getMoreData(0, Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Loads one page starting at offset from availableServerUrl. isFirst allows a single retry
     * against another server after a network or timeout error, and the retry passes false so it
     * cannot chain further.
     */
    private void getMoreData(int offset, String availableServerUrl, boolean isFirst) {
        Utils.log("getMoreData my car products offset: " + offset);
        carAdapter.setLoading(true);
        // The device's ANDROID_ID is sent as devId.
        String deviceID = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        String lang = sharedPreferences.getString("mylang", "en");
        HashMap<String, String> param = new HashMap<>();
        if (sharedPreferences.getString("username", null) == null) {
            // Without a username no request is sent. setMoreData only refreshes the adapter and
            // stops the indicators.
            setMoreData();
            return;
        }
        final String relativeUrl = getResources().getString(R.string.listMyCarProductsAuthorized);
        // A non-null businessData or any premiumData asks the server for options, brand facelets
        // and limit counts.
        if ((sharedPreferences.contains("businessData") && sharedPreferences.getString("businessData", null) != null)
                || (sharedPreferences.contains("premiumData"))) {
            param.put("withOptions", "true");
            param.put("brandFacelets", "true");
            param.put("limitCounts", "true");
        }
        // The full-screen progress bar is shown only for the first page. Later pages rely on the
        // adapter's loading state.
        if (offset == 0)
            progressBar.setVisibility(View.VISIBLE);
        final String url = availableServerUrl + relativeUrl;
        param.put("devId", deviceID);
        param.put("lang", lang);
        param.put("appVersion", "3.7.7");
        param.put("appType", "android");
        param.put("offset", String.valueOf(offset));
        param.put("max", String.valueOf(max));
        if (sharedPreferences.contains("premiumData") && isArchive)
            param.put("isArchive", "true");
        if (selectedCategoryId != null)
            param.put("brandId", selectedCategoryId);
        try {
            // Utils builds the query string from param, and it is appended directly to the URL.
            String paramString = Utils.getParamsDataString(param);
            Utils.log("my cars url: " + url + paramString);

            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    url + paramString, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Utils.log("response my cars: " + response);
                        // Removes the current last item whenever more than two are held, before
                        // the new page is appended.
                        if (carProducts.size() > 2) {
                            carProducts.remove(carProducts.size() - 1);
                            carAdapter.notifyItemRemoved(carProducts.size());
                        }

                        JSONObject jsonObject = Utils.getJsonFromString(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("cars");
                        // Facelets are read only for page 0, and only while
                        // productCategoryArrayList is empty. A brand selection keeps that list, so
                        // its reload skips this block and the brands are not added twice.
                        if (offset == 0) {
                            if (productCategoryArrayList.isEmpty())
                                if (jsonObject.has("facelets")) {
                                    Utils.log("facelets: " + jsonObject.getJSONObject("facelets"));

                                    JSONObject facelets = jsonObject.getJSONObject("facelets");
                                    if (facelets.has("brands")) {
                                        JSONArray brands = facelets.getJSONArray("brands");
                                        for (int i = 0; i < brands.length(); i++) {
                                            productCategoryArrayList.add(new BusinessProductCategory(brands.getJSONObject(i)));
                                        }

                                        if (!productCategoryArrayList.isEmpty()) {
                                            // The category list is built only when at least one
                                            // brand arrived.
                                            initCategoriesRecyclerView();
                                        }
                                    }

                                }
                        }
                        if (offset == 0) {
                            if (jsonObject.has("limitCounts")) {
                                JSONObject limitCounts = jsonObject.getJSONObject("limitCounts");
                                Utils.log("limitCounts: " + limitCounts);
                                // With org.json, getString returns the text "null" for a JSON
                                // null, so this check skips a null limit. The message is filled
                                // from the limit_maps format with limit, current and available.
                                if (limitCounts.has("limit") && !limitCounts.getString("limit").equalsIgnoreCase("null")) {
                                    int limit = limitCounts.getInt("limit");
                                    int current = limitCounts.getInt("current");
                                    int available = limitCounts.getInt("available");
                                    limitMapsTxt.setText(
                                            getString(R.string.limit_maps, limit, current, available)
                                    );
                                    limitMapsTxt.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Each JSON object becomes a CarProduct appended to the shared list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            carProducts.add(new CarProduct(
                                    jsonArray.getJSONObject(i), mActivity
                            ));
                        }
                        // With max 40, a page of 40 cars keeps load-more enabled, while 39 cars
                        // marks the end of the list.
                        carAdapter.setHasMoreData(jsonArray.length() >= max);
                        carAdapter.setLoading(false);
                        // setMoreData notifies the adapter of the appended rows and stops every
                        // progress indicator.
                        setMoreData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // An auth failure clears the stored user tokens before the error is handled.
                    if (error instanceof AuthFailureError)
                        Utils.clearUserTokens(mActivity);
                    error.printStackTrace();
                    // While the device is connected and the fragment is added, a network or
                    // timeout error on the first try repeats the same offset against
                    // Utils.getAvailableServerUrl(availableServerUrl). A second failure shows the
                    // no-connection state, as does any other error while the fragment is added.
                    if (Utils.isNetworkConnected() && isAdded()
                            && (error instanceof NetworkError || error instanceof TimeoutError)) {
                        if (isFirst)
                            getMoreData(offset, Utils.getAvailableServerUrl(availableServerUrl), false);
                        else {
                            initNoInternetConnection(offset);
                        }
                    } else if (isAdded()) {
                        initNoInternetConnection(offset);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map headers = new HashMap();
                    SharedPreferences sharedPreferences = PreferenceManager
                            .getDefaultSharedPreferences(mActivity);
                    if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token")
                            && sharedPreferences.contains("token_type")) {

                        headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // The request goes onto the app-wide Volley queue from MySingleton.
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips when the fragment has no view or is detached. Business accounts get the horizontal
     * list and categoryLayout is hidden. Premium accounts get the vertical side list and the
     * filter button is shown.
     */
    private void initCategoriesRecyclerView() {
        View view = getView();
        if (view == null || !isAdded()) return;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        if (sharedPreferences.contains("businessData")) {
            categoriesRecyclerView = view.findViewById(R.id.categoryRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity
                    , LinearLayoutManager.HORIZONTAL, false);
            categoriesRecyclerView.setLayoutManager(layoutManager);
            view.findViewById(R.id.categoryLayout).setVisibility(View.GONE);
        } else if (sharedPreferences.contains("premiumData")) {
            categoriesRecyclerView = view.findViewById(R.id.categoryRecyclerViewVertical);
            view.findViewById(R.id.btn_filter).setVisibility(View.VISIBLE);
        }
        // A null category clears the brand filter, and any other category stores its id. Either
        // choice then empties the car list and reloads from offset 0.
        categoryAdapter = new BusinessProductCategoryAdapter(mActivity, productCategoryArrayList, category -> {
            if (category == null)
                selectedCategoryId = null;
            else
                selectedCategoryId = category.getId();
            progressBar.setVisibility(View.VISIBLE);
            carProducts.clear();
            carAdapter.notifyDataSetChanged();
            getMoreData(0, Utils.getAvailableServerUrl(null), true);
        });
        categoriesRecyclerView.setAdapter(categoryAdapter);
        // For premium accounts, after 500 ms the side list is moved off screen by its own width
        // with a zero-length animation and only then made visible, so it starts hidden until
        // openMenu slides it in.
        if (sharedPreferences.contains("premiumData")) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                categoriesRecyclerView.animate()
                        .translationX(categoriesRecyclerView.getWidth())
                        .setDuration(0)
                        .start();
                categoriesRecyclerView.setVisibility(View.VISIBLE);
            }, 500);
        } else {
            categoriesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private View view_scrim;

    /**
     * Stops both progress indicators. A failed first page shows lyt_no_connection, and tapping it
     * hides the layout and retries page 0 after 200 ms. A failed later page sets the adapter's
     * no_internet flag and redraws only its last item.
     */
    private void initNoInternetConnection(int offset) {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        if (offset == 0) {
            carAdapter.setLoading(false);
            lyt_no_connection.setVisibility(View.VISIBLE);
            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressBar.setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMoreData(0, Utils.getAvailableServerUrl(null), true);
                        }
                    }, 200);
                }
            });
        } else {
            carAdapter.setNo_internet(true);
            carAdapter.notifyItemChanged(carAdapter.getItemCount() - 1);
        }
    }

    /**
     * Shared end step for both a finished load and a skipped one: redraws the list and clears
     * every loading indicator.
     */
    public void setMoreData() {
        carAdapter.notifyDataSetChanged();
        carAdapter.setLoading(false);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                startAddActitvity();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), getString(R.string.log_in_cancelled), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        refreshData();
    }

    /**
     * Hides the no-connection layout and clears the cars. Categories are cleared only once their
     * adapter exists, so the next page 0 rebuilds them. selectedCategoryId is kept, so an active
     * brand filter stays in force.
     */
    private void refreshData() {
        lyt_no_connection.setVisibility(View.GONE);
        carProducts.clear();
        carAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        if (categoryAdapter != null) {
            productCategoryArrayList.clear();
            categoryAdapter.notifyDataSetChanged();
        }
        getMoreData(0, Utils.getAvailableServerUrl(null), true);
    }

    private void startAddActitvity() {
        startActivity(new Intent(getActivity(), AddCarProductActivity.class));
    }
}
