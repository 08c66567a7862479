/*
 * Shows the signed-in user's own listed products as a paged list, with active and archive tabs,
 * pull-to-refresh and an optional sub-category filter. Every load goes through getMoreData. It
 * builds a GET query from stored preferences and the current tab and category, sends it on the
 * shared Volley queue with an authorization header, and appends the returned products. On the
 * first page it also builds the category list, and it ends in setMoreData, which clears the
 * loading indicators. Refresh, tab switches, category picks and a preference flag read in onResume
 * all reload from offset 0, while the adapter's load-more callback continues from the current
 * size.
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.businessAccount.BusinessProductCategory;
import com.tm.rentedex.businessAccount.BusinessProductCategoryAdapter;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.otherProduct.AddOtherProductActivity;
import com.tm.rentedex.otherProduct.OtherProduct;
import com.tm.rentedex.otherProduct.OtherProductAdapter;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOtherProductListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView categoriesRecyclerView;
    /**
     * Rows behind the adapter. The same list instance is handed to OtherProductAdapter, so it is
     * only cleared and appended in place, and each change is followed by an adapter notify.
     */
    private ArrayList<OtherProduct> carProducts = new ArrayList<>();
    private ProgressBar progressBar;
    private LinearLayout lyt_no_connection;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OtherProductAdapter adapter;
    /**
     * Page size sent as "max". A page shorter than this ends paging: ask for 40, get 25, and
     * setHasMoreData(false) stops further load-more calls.
     */
    private int max = 40;
    private static final int LOGIN_REQUEST_CODE = 100;

    protected FragmentActivity mActivity;
    /**
     * Tab state. It reaches the server only when "premiumData" is stored.
     */
    boolean isArchive = false;

    private Button activeBtn, archiveBtn;
    private BusinessProductCategoryAdapter categoryAdapter;
    /**
     * Shared with categoryAdapter. It is filled only from a first page's facelets while it is
     * empty.
     */
    private ArrayList<BusinessProductCategory> productCategoryArrayList = new ArrayList<>();
    /**
     * Null means no category filter. refreshData and the tab buttons leave it unchanged, so a
     * chosen category carries over to the other tab.
     */
    private String selectedCategoryId;
    private TextView limitMapsTxt;
    /**
     * Tracks the slide-in category panel that the filter button toggles and the scrim closes.
     */
    boolean isMenuOpen = false;
    private View view_scrim;

    public static MyOtherProductListFragment newInstance() {
        return new MyOtherProductListFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws. mActivity then serves as the
        // context for preferences, colors and the request queue.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment object and its fields outlive a configuration change and only the view is
        // rebuilt, which is why initRecyclerView clears the retained lists before loading.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_my_other_product_list, container, false);

        progressBar = view.findViewById(R.id.my_other_product_list_progress_bar);
        lyt_no_connection = view.findViewById(R.id.lyt_no_connection);
        limitMapsTxt = view.findViewById(R.id.limitMapTxt);
        view_scrim = view.findViewById(R.id.view_scrim);
        view_scrim.setOnClickListener(v -> closeMenu());

        FloatingActionButton addNewCarProductFab = view.findViewById(R.id.add_other_product_button);
        addNewCarProductFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initStartActivity();
            }
        });

        View fabForMenu = view.findViewById(R.id.btn_filter);
        fabForMenu.setOnClickListener(v -> {
            if (!isMenuOpen) {
                openMenu();
            } else {
                closeMenu();
            }
        });

        // This starts the first request before onViewCreated wires the tab buttons.
        initRecyclerView(view);
        return view;
    }

    private void closeMenu() {
        view_scrim.animate().alpha(0f).setDuration(300).withEndAction(() -> {
            view_scrim.setVisibility(View.GONE);
        }).start();
        // Slides the panel sideways by an amount derived from its current width, leaving it laid
        // out but off its resting position. categoriesRecyclerView is assigned only in
        // initCategoriesRecyclerView.
        categoriesRecyclerView.animate()
                .translationX(Utils.dpToPx(mActivity, categoriesRecyclerView.getWidth()))
                .setDuration(300)
                .start();
        // The flag flips at once rather than at the animation's end, so a second tap during the
        // 300 ms animation reverses it.
        isMenuOpen = false;

        Utils.log("closeMenu");
    }

    private void openMenu() {
        view_scrim.setVisibility(View.VISIBLE);
        view_scrim.setAlpha(0f);
        view_scrim.animate().alpha(1f).setDuration(300).start();
        // A translation of 0 returns the panel to its laid-out position.
        categoriesRecyclerView.animate()
                .translationX(Utils.dpToPx(mActivity, 0))
                .setDuration(300)
                .start();
        isMenuOpen = true;

        Utils.log("openMenu");
    }

    /**
     * Only updates the tab state and the button looks; callers reload afterwards. Hiding the
     * filter button lasts until initCategoriesRecyclerView shows it again for a premium account.
     */
    private void setActiveProducts() {
        isArchive = false;
        activeBtn.setSelected(true);
        archiveBtn.setSelected(false);
        activeBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        archiveBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));

        // Reached from initArchiveButtons after its null check, or from a tab click while the view
        // exists.
        View view = getView();
        view.findViewById(R.id.btn_filter).setVisibility(View.GONE);
    }

    private void setArchiveProducts() {
        isArchive = true;
        activeBtn.setSelected(false);
        archiveBtn.setSelected(true);
        activeBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));
        archiveBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));

        View view = getView();
        view.findViewById(R.id.btn_filter).setVisibility(View.GONE);
    }

    private void initArchiveButtons() {
        // Without a view the method returns before activeBtn and archiveBtn are assigned.
        if (getView() == null) return;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // The category layout is shown only for accounts with premium data and no business data.
        if (!pref.contains("businessData") && pref.contains("premiumData")) {
            getView().findViewById(R.id.categoryLayout).setVisibility(View.VISIBLE);
        }
        activeBtn = getView().findViewById(R.id.active_btn);
        archiveBtn = getView().findViewById(R.id.archive_btn);
        activeBtn.setOnClickListener(view -> {
            // A click on the tab already selected does nothing, so no reload is sent.
            if (isArchive) {
                setActiveProducts();
                refreshData();
            }
        });
        archiveBtn.setOnClickListener(view -> {
            if (!isArchive) {
                setArchiveProducts();
                refreshData();
            }
        });
        // Starts on the active tab without reloading, since initRecyclerView has already requested
        // the first page.
        setActiveProducts();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArchiveButtons();
    }

    /**
     * Clears rows and categories but keeps selectedCategoryId. Because the category list is empty
     * and the offset is 0, the response rebuilds the categories.
     */
    private void refreshData() {
        lyt_no_connection.setVisibility(View.GONE);
        carProducts.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        if (categoryAdapter != null) {
            productCategoryArrayList.clear();
            categoryAdapter.notifyDataSetChanged();
        }
        // Passing null picks a base URL from scratch; the error handler passes the failed URL when
        // it retries.
        getMoreData(0, Utils.getAvailableServerUrl(null), true);
    }

    private void initRecyclerView(View rootView) {
        Utils.log("initRecyclerView");

        swipeRefreshLayout = rootView.findViewById(R.id.my_other_product_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        RecyclerView recyclerView = rootView.findViewById(R.id.cars_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter holds this fragment's carProducts list and runs in private mode.
        adapter = new OtherProductAdapter(mActivity, carProducts, recyclerView, null, null, null);
        adapter.setPrivate(true);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Utils.log("onLoadMore: " + carProducts.size());
                Utils.log("count: " + adapter.getItemCount());
                // The offset is the size minus one, which pairs with the response handler dropping
                // the last row before it appends. With 40 rows loaded, the next request asks for
                // offset 39.
                getMoreData(carProducts.size() - 1, Utils.getAvailableServerUrl(null), true);
            }
        });
        // A retained instance keeps its rows when the view is created again, and the new view
        // starts on the active tab, so the first page and the categories are loaded from scratch.
        carProducts.clear();
        adapter.notifyDataSetChanged();
        // Emptying the category list lets the first page rebuild it.
        productCategoryArrayList.clear();
        getMoreData(0, Utils.getAvailableServerUrl(null), true);
    }

    private void initStartActivity() {
        // No stored username means not signed in. The dialog offers the login screen, and
        // onActivityResult opens the add screen after RESULT_OK.
        String username = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext()).getString("username", null);
        if (username == null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.info)
                    .setMessage(R.string.not_sign_in)
                    .setPositiveButton(R.string.sign_in_process, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(getContext(), UserActivity.class);
                            // Started from the fragment so the result comes back to this
                            // fragment's onActivityResult under LOGIN_REQUEST_CODE.
                            startActivityForResult(i, LOGIN_REQUEST_CODE);
                        }
                    })
                    .setNegativeButton(R.string.skip, null)
                    .show();
        } else {
            startAddActitvity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The flag is removed once it is read, so each time it is set it causes exactly one reload
        // from offset 0.
        if (pref.getBoolean("refreshOtherProducts", false)) {
            carProducts.clear();
            adapter.notifyDataSetChanged();
            productCategoryArrayList.clear();
            if (categoryAdapter != null) categoryAdapter.notifyDataSetChanged();
            pref.edit().remove("refreshOtherProducts").apply();
            getMoreData(0, Utils.getAvailableServerUrl(null), true);
        }
    }

    private void getMoreData(final int offset, String currentUrl, final boolean shouldRetry) {
        final String android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String lang = Lingver.getInstance().getLanguage();

        HashMap<String, String> data = new HashMap<>();

        String username = pref.getString("username", null);
        // Without a stored username no request is made, and the loading state that a refresh or a
        // tab switch has shown is cleared.
        if (username == null) {
            setMoreData();
            return;
        }

        String listProductsUrl = getString(R.string.listMyOtherProductsAuthorized);

        // Both branches add the same three flags, asking for options, sub-category facelets and
        // limit counts. The business branch needs a non-null value; the premium branch needs only
        // the key.
        if (pref.contains("businessData") && pref.getString("businessData", null) != null) {
            data.put("withOptions", "true");
            data.put("subCategoryFacelets", "true");
            data.put("limitCounts", "true");
        } else if (pref.contains("premiumData")) {
            data.put("withOptions", "true");
            data.put("subCategoryFacelets", "true");
            data.put("limitCounts", "true");
        }


        // The full-screen progress bar appears only for a first page; later pages rely on the
        // adapter's loading state.
        if (offset == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        final String url = currentUrl + listProductsUrl;
        data.put("devId", android_id);
        data.put("lang", lang);
        data.put("appVersion", "3.7.7");
        data.put("appType", "android");
        data.put("offset", String.valueOf(offset));
        data.put("max", String.valueOf(max));
        // The archive flag is sent only for premium accounts; otherwise the tab does not change
        // the query.
        if (pref.contains("premiumData") && isArchive) data.put("isArchive", "true");
        if (selectedCategoryId != null) data.put("subCategoryId", selectedCategoryId);

        try {
            // Utils.getParamsDataString turns the map into the query string appended to the URL.
            // If this throws, the outer catch prints the error and no request is queued.
            String params = Utils.getParamsDataString(data);
            Utils.log("url: " + url + params);

            final StringRequest stringRequest = new StringRequest(Request.Method.GET, url + params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject mainObject = Utils.getJsonFromString(response);

                        JSONArray productsArray = mainObject.getJSONArray("products");
                        Utils.log("response is: " + mainObject);
                        // Categories are parsed only on a first page while the list is empty. A
                        // reload caused by picking a category keeps its list and is not
                        // duplicated.
                        if (offset == 0 && productCategoryArrayList.isEmpty() && mainObject.has("facelets")) {
                            Utils.log("facelets: " + mainObject.getJSONObject("facelets"));
                            JSONObject faceletsObject = mainObject.getJSONObject("facelets");
                            if (faceletsObject.has("subCategories")) {
                                JSONArray categories = faceletsObject.getJSONArray("subCategories");
                                for (int i = 0; i < categories.length(); i++) {
                                    productCategoryArrayList.add(new BusinessProductCategory(categories.getJSONObject(i)));
                                }
                                if (!productCategoryArrayList.isEmpty()) {
                                    // Each time categories are parsed, a new categoryAdapter is
                                    // built over the shared list.
                                    initCategoriesRecyclerView();
                                }
                            }
                        }
                        if (offset == 0 && mainObject.has("limitCounts")) {
                            JSONObject limitCounts = mainObject.getJSONObject("limitCounts");
                            Utils.log("limitCounts: " + limitCounts);
                            // A limit read as the text "null" leaves the label hidden. Otherwise
                            // it shows the limit, the current count and the available count.
                            if (limitCounts.has("limit") && !limitCounts.getString("limit").equalsIgnoreCase("null")) {
                                int limit = limitCounts.getInt("limit");
                                int count = limitCounts.getInt("current");
                                int left = limitCounts.getInt("available");
                                limitMapsTxt.setText(getString(R.string.limit_maps, limit, count, left));
                                limitMapsTxt.setVisibility(View.VISIBLE);
                            }
                        }

                        // Lists of two rows or fewer are left as they are. With 40 rows and a page
                        // of 40 products, row 39 is removed and then 40 are added, giving 79.
                        if (carProducts.size() > 2) {
                            carProducts.remove(carProducts.size() - 1);
                            adapter.notifyItemRemoved(carProducts.size());
                        }

                        for (int i = 0; i < productsArray.length(); i++) {
                            carProducts.add(new OtherProduct(productsArray.getJSONObject(i), getActivity()));
                        }

                        // A page of exactly max items keeps paging on; the next call may then
                        // return an empty page and end it.
                        if (productsArray.length() < max) {
                            adapter.setHasMoreData(false);
                        } else {
                            adapter.setHasMoreData(true);
                        }

                        setMoreData();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    if (error instanceof AuthFailureError) {
                        // An authorization failure clears the stored tokens through
                        // Utils.clearUserTokens before the retry decision.
                        Utils.clearUserTokens(mActivity);
                    }
                    // Each error either retries once or shows the no-connection state. The first
                    // call carries shouldRetry true; the retry passes false and the failed URL, so
                    // a second failure shows no-connection. A detached fragment or no network
                    // skips the retry.
                    if (!isAdded() || !Utils.isNetworkConnected()) {
                        initNoInternetConnection(offset);
                    } else {
                        if (shouldRetry) {
                            getMoreData(offset, Utils.getAvailableServerUrl(url), false);
                        } else {
                            initNoInternetConnection(offset);
                        }
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    // The header is added only when all three keys exist. Its value is the token
                    // type, a space, then the access token.
                    if (pref.contains("username") && pref.contains("access_token") && pref.contains("token_type")) {
                        String authString = pref.getString("token_type", "") + " " + pref.getString("access_token", "");
                        headers.put("authorization", authString);
                    }
                    return headers;
                }
            };

            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A business account gets a horizontal category strip. A premium account gets a vertical side
     * panel opened by the filter button, which is made visible here.
     */
    private void initCategoriesRecyclerView() {
        View rootView = getView();
        if (rootView == null || !isAdded()) return;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        if (pref.contains("businessData")) {
            categoriesRecyclerView = rootView.findViewById(R.id.categoryRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
            categoriesRecyclerView.setLayoutManager(layoutManager);
            rootView.findViewById(R.id.categoryLayout).setVisibility(View.GONE);
        } else if (pref.contains("premiumData")) {
            categoriesRecyclerView = rootView.findViewById(R.id.categoryRecyclerViewVertical);
            rootView.findViewById(R.id.btn_filter).setVisibility(View.VISIBLE);
        }

        // A null category clears the filter. Either way, the rows reload from offset 0 while the
        // category list is kept.
        categoryAdapter = new BusinessProductCategoryAdapter(mActivity, productCategoryArrayList, category -> {
            if (category == null) {
                selectedCategoryId = null;
            } else {
                selectedCategoryId = category.getId();
            }
            progressBar.setVisibility(View.VISIBLE);
            carProducts.clear();
            adapter.notifyDataSetChanged();
            getMoreData(0, Utils.getAvailableServerUrl(null), true);
        });
        categoriesRecyclerView.setAdapter(categoryAdapter);
        if (pref.contains("premiumData")) {
            // After 500 ms the panel is moved aside by its own width and then made visible, so it
            // starts out of view until openMenu slides it in.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                categoriesRecyclerView.animate().translationX(categoriesRecyclerView.getWidth()).setDuration(0L).start();
                categoriesRecyclerView.setVisibility(View.VISIBLE);

            }, 500);
        } else {
            categoriesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resetting the adapter's loading flag lets load-more fire again. It also ends the swipe
     * spinner and hides the progress bar after every successful page and on the no-username path.
     */
    public void setMoreData() {
        adapter.notifyDataSetChanged();
        adapter.setLoading(false);
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    private void initNoInternetConnection(final int offset) {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        // A failed first page shows the full-screen retry layout. A failed later page marks the
        // adapter's last row as no-internet instead.
        if (offset == 0) {

            lyt_no_connection.setVisibility(View.VISIBLE);
            adapter.setLoading(false);

            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressBar.setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);
                    // Retries 200 ms after the tap with a fresh server choice. The Handler uses
                    // the calling thread's looper, which is the main thread for a click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMoreData(0, Utils.getAvailableServerUrl(null), true);
                        }
                    }, 200);
                }
            });
        } else {
            adapter.setNo_internet(true);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onRefresh() {
        // Keeps the spinner showing while refreshData clears the rows and reloads from offset 0.
        swipeRefreshLayout.setRefreshing(true);
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the login request started from initStartActivity is handled here. Any result code
        // other than OK or CANCELED is ignored.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                startAddActitvity();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), getString(R.string.log_in_cancelled), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startAddActitvity() {
        startActivity(new Intent(getActivity(), AddOtherProductActivity.class));
    }
}
