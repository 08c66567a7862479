/*
 * Shows a paged list of the user's archived cars, car parts or other products, chosen by the type
 * argument given to newInstance, with a horizontal filter bar built from facets in the server's
 * first response. onCreateView builds the views, and initRecyclerView sets up the adapter for the
 * type and requests page 0 through getCars, getParts or getProducts. Each of these sends an
 * authorized GET with paging, archive and filter parameters, adds the parsed items to the matching
 * list, and shows a usage-limit text on the first page. A network or timeout failure is retried
 * once against the URL from Utils.getAvailableServerUrl, after which initNoInternetConnection
 * shows a retry layout or marks the adapter's last row. Picking a category, tapping retry or
 * swiping to refresh clears the list and reloads from offset 0 using the current
 * selectedCategoryId.
 */
package com.tm.rentedex.myProducts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.businessAccount.BusinessProductCategory;
import com.tm.rentedex.businessAccount.BusinessProductCategoryAdapter;
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.carProduct.CarProductAdapter;
import com.tm.rentedex.carProductPart.CarProductPartAdapter;
import com.tm.rentedex.carProductPart.Part;
import com.tm.rentedex.otherProduct.OtherProduct;
import com.tm.rentedex.otherProduct.OtherProductAdapter;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe layout can call onRefresh directly. Only the list and
 * adapter that match type are used; the other two lists stay empty and the other two adapter
 * fields stay null.
 */
public class MyArchiveCarProductListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "type";

    // has three types of lists to display
    // 1. CARS  --> cars
    // 2. PARTS --> car parts
    // 3. OTHERS --> other products
    private String type;

    /**
     * Horizontal filter bar. It is looked up only when the first page returns at least one facet
     * entry, so it stays unset if no facets arrive.
     */
    private RecyclerView categoriesRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Full-area retry layout, shown only when loading page 0 fails.
     */
    private LinearLayout lyt_no_connection;
    private ProgressBar progressBar;

    /**
     * Shows the limit, current and available counts from the first page's limitCounts object. It
     * becomes visible only when the server sends a non-null limit.
     */
    private TextView limitMapsTxt;
    private BusinessProductCategoryAdapter categoryAdapter;
    /**
     * Filter entries parsed from the first page's facets: brands for cars, categories for parts
     * and sub-categories for other products. They are filled only while this list is empty, so it
     * decides whether the bar is built again.
     */
    private ArrayList<BusinessProductCategory> productCategoryArrayList;
    /**
     * Id of the chosen filter entry, sent as brandId, partCategoryId or subCategoryId depending on
     * type. A null value means every entry, and the parameter is then left out of the request.
     */
    private String selectedCategoryId;

    /**
     * Each item list below is handed to its adapter in initRecyclerView. The fragment adds to and
     * clears these same list objects and then calls the adapter's notify methods, so the lists
     * must not be replaced by new instances.
     */
    private ArrayList<CarProduct> carProducts;
    private CarProductAdapter carAdapter;

    private ArrayList<Part> parts;
    private CarProductPartAdapter partAdapter;

    private ArrayList<OtherProduct> products;
    private OtherProductAdapter productAdapter;

    /**
     * Page size. It is sent as the max parameter and is also the threshold for detecting the last
     * page: a page shorter than 40 items ends paging.
     */
    private int max = 40;

    // activity context
    protected FragmentActivity mActivity;

    /**
     * The lists are created once per instance. Because setRetainInstance keeps this instance
     * across configuration changes, the same lists survive and are cleared again in
     * initRecyclerView.
     */
    public MyArchiveCarProductListFragment(){
        this.carProducts = new ArrayList<>();
        this.parts = new ArrayList<>();
        this.products = new ArrayList<>();
        this.productCategoryArrayList = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity and throws ClassCastException
        // otherwise. mActivity is the context used by every adapter, preference read and request
        // queue lookup below.
        mActivity = (FragmentActivity) context;
    }

    /**
     * Use this factory so that type is set. onCreate reads it from the arguments, and every later
     * branch calls type.equalsIgnoreCase, so type must be non-null by the time the view is
     * created.
     */
    public static MyArchiveCarProductListFragment newInstance(String type) {
        MyArchiveCarProductListFragment fragment = new MyArchiveCarProductListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The car product list layout is reused for all three types; it is inflated with
        // attachToRoot false, and the fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_my_car_product_list, container, false);

        // retain instances of the fragment
        setRetainInstance(true);

        progressBar = view.findViewById(R.id.my_car_product_list_progress_bar);
        lyt_no_connection = view.findViewById(R.id.lyt_no_connection);
        limitMapsTxt = view.findViewById(R.id.limitMapTxt);

        // The add button from the shared layout is hidden, so this list offers no way to add an
        // item.
        view.findViewById(R.id.add_car_product_button).setVisibility(View.GONE);

        // Must run after the view fields above are set, because it starts the first request, whose
        // callbacks use progressBar, limitMapsTxt and lyt_no_connection.
        initRecyclerView(view);

        return view;
    }

    /**
     * Init RecyclerView to list archived cars, parts or other products
     */
    private void initRecyclerView(View view) {
        // Builds a new adapter for the current view each time and starts loading page 0. Only one
        // of the three type branches matches a valid type. If type matches none, no adapter is set
        // and no request is sent.
        Utils.log("initRecyclerView");

        swipeRefreshLayout = view.findViewById(R.id.my_car_product_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Page 0 progress is shown by progressBar rather than the swipe spinner, which stays off
        // until a refresh.
        swipeRefreshLayout.setRefreshing(false);

        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        RecyclerView recyclerView = view.findViewById(R.id.cars_recycler_view);
        recyclerView.setLayoutManager(llm);
        // setHasFixedSize tells RecyclerView that content changes do not change its own size, so
        // it can skip a full layout pass when items change.
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // A retained instance keeps its lists when the view is created again, so the first page
        // and the category bar are loaded from scratch for the new view.
        carProducts.clear();
        parts.clear();
        products.clear();
        productCategoryArrayList.clear();
        selectedCategoryId = null;

        // Type is compared without regard to case, so "cars" and "CARS" both select this branch.
        // The three branches are separate ifs but test distinct values, so at most one runs.
        if(type.equalsIgnoreCase("CARS")) {
            carAdapter = new CarProductAdapter(mActivity, carProducts, recyclerView, null, null,
                    null);
            // setPrivate(true) is applied to every adapter in this list.
            carAdapter.setPrivate(true);
            recyclerView.setAdapter(carAdapter);

            // The load-more offset is one less than the number of entries in the list. For
            // example, with 40 entries the next request asks for offset 39 and max 40.
            carAdapter.setOnLoadMoreListener(() -> {
                Utils.log("onLoadMore: " + carProducts.size());
                getCars(carProducts.size() - 1, Utils.getAvailableServerUrl(null), true);
            });

            // get cars
            getCars(0, Utils.getAvailableServerUrl(null), true);
        }

        if(type.equalsIgnoreCase("PARTS")) {
            partAdapter = new CarProductPartAdapter(mActivity, parts, recyclerView, null, null,
                    null);
            partAdapter.setPrivate(true);
            recyclerView.setAdapter(partAdapter);

            partAdapter.setOnLoadMoreListener(() -> {
                Utils.log("onLoadMore: " + parts.size());
                getParts(parts.size() - 1, Utils.getAvailableServerUrl(null), true);
            });

            // get parts
            getParts(0, Utils.getAvailableServerUrl(null), true);
        }

        if(type.equalsIgnoreCase("OTHERS")) {
            productAdapter = new OtherProductAdapter(mActivity, products, recyclerView, null, null,
                    null);
            productAdapter.setPrivate(true);
            recyclerView.setAdapter(productAdapter);

            productAdapter.setOnLoadMoreListener(() -> {
                Utils.log("onLoadMore: " + products.size());
                getProducts(products.size() - 1, Utils.getAvailableServerUrl(null), true);
            });

            // get products
            getProducts(0, Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Requests one page of archived cars starting at offset. BASE_URL is the server root, and
     * firstTry controls whether a network or timeout failure retries once. The response handler
     * parses the page, builds the brand bar and limit text on offset 0, and ends the loading
     * state.
     */
    private void getCars(final int offset, final String BASE_URL, boolean firstTry) {

        // set loading
        carAdapter.setLoading(true);

        // The device's ANDROID_ID from Settings.Secure is sent as devId with every list request.
        String devId = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        SharedPreferences defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Language preference stored under mylang; "en" is used when the key is absent.
        String mylang = defaultSharedPreferences.getString("mylang", "en");

        Map<String, String> paramsList = new HashMap<>();
        StringRequest stringRequest;
        // The endpoint path comes from a string resource and is prefixed with BASE_URL a few lines
        // below.
        String url = getResources().getString(R.string.listMyCarProductsAuthorized);

        // withOptions, isArchive and limitCounts are sent as literal "true" strings; limitCounts
        // is what makes the server return the limitCounts object read on page 0.
        paramsList.put("withOptions", "true");
        paramsList.put("isArchive", "true");
        paramsList.put("limitCounts", "true");
        url = BASE_URL + url;

        paramsList.put("devId", devId);
        paramsList.put("lang", mylang);
        paramsList.put("appVersion", "3.7.7");
        paramsList.put("appType", "android");
        paramsList.put("offset", String.valueOf(offset));
        paramsList.put("max", String.valueOf(max));
        // brandFacelets asks for the brands facet used to build the filter bar. The brandId filter
        // is added only when a bar entry other than "all" is chosen.
        paramsList.put("brandFacelets", "true");
        if(selectedCategoryId != null)
            paramsList.put("brandId", selectedCategoryId);

        try {
            // The query string returned here is appended directly to url, so the request is a GET
            // with every parameter in the URL.
            String params = Utils.getParamsDataString(paramsList);
            Utils.log("archived params: " + url + params);

            // Volley delivers both callbacks on the main thread, so they can touch views and the
            // shared lists directly.
            stringRequest = new StringRequest(Request.Method.GET, url + params,
                    response -> {

                        try {
                            // remove loading view
                            if(carProducts.size() > 2) {
                                carProducts.remove(carProducts.size() - 1);
                                carAdapter.notifyItemRemoved(carProducts.size());
                            }

                            JSONObject jsonObject = Utils.getJsonFromString(response);

                            // getJSONArray throws if the cars key is missing. The catch below only
                            // prints the exception, so the adapter stays in its loading state and
                            // the progress views stay as they were.
                            JSONArray jsonArray = jsonObject.getJSONArray("cars");

                            // Facets are read only from the first page and only while the category
                            // bar is empty. The bar is therefore built once per view. Picking
                            // a category or refreshing does not rebuild it, because
                            // productCategoryArrayList is cleared only when the view is created.
                            if(offset == 0 && productCategoryArrayList.isEmpty()) {
                                if(jsonObject.has("facelets")) {
                                    Utils.log("facelets: " + jsonObject.getJSONObject("facelets"));
                                    JSONObject facelets = jsonObject.getJSONObject("facelets");
                                    if(facelets.has("brands")) {
                                        JSONArray jsonBrands = facelets.getJSONArray("brands");
                                        for (int i = 0; i < jsonBrands.length(); i++) {
                                            JSONObject brandObj = jsonBrands.getJSONObject(i);
                                            productCategoryArrayList.add(new BusinessProductCategory(brandObj));
                                        }

                                        if(!productCategoryArrayList.isEmpty())
                                            initCategoriesRecyclerView();
                                    }
                                }
                            }

                            // Limit data is read only for page 0. The string check skips a JSON
                            // null limit, because getString returns the text "null" for it; the
                            // three getInt calls throw if current or available is missing, and the
                            // exception goes to the same catch.
                            if(offset == 0 && jsonObject.has("limitCounts")) {
                                JSONObject limitObj = jsonObject.getJSONObject("limitCounts");
                                Utils.log("limitCounts: " + limitObj);
                                if(limitObj.has("limit") && !limitObj.getString("limit")
                                        .equalsIgnoreCase("null")) {
                                    int limit = limitObj.getInt("limit");
                                    int allMaps = limitObj.getInt("current");
                                    int available = limitObj.getInt("available");
                                    // limit, current and available are passed in that order as the
                                    // format arguments of R.string.limit_maps.
                                    limitMapsTxt.setText(getString(R.string.limit_maps
                                            , limit, allMaps, available));
                                    limitMapsTxt.setVisibility(View.VISIBLE);
                                }
                            }

                            // Each JSON item becomes a CarProduct built with the activity context
                            // and is added after any items already loaded.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                carProducts.add(new CarProduct(jsonObject2, mActivity));
                            }

                            // check if last page
                            if (jsonArray.length() < max)
                                carAdapter.setHasMoreData(false);
                            else
                                carAdapter.setHasMoreData(true);

                            carAdapter.setLoading(false);
                            // A full data set change is used even after the single removal above,
                            // so every row is rebound.
                            carAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    },
                    error -> {
                        // An auth failure clears the stored tokens through Utils.clearUserTokens
                        // before the usual handling, so getHeaders adds no authorization header on
                        // later requests.
                        if (error instanceof AuthFailureError)
                            Utils.clearUserTokens(mActivity);
                        error.printStackTrace();
                        // Only network and timeout errors, while Utils reports a connection and
                        // the fragment is still added, can retry. The retry asks
                        // Utils.getAvailableServerUrl with the failed BASE_URL and passes firstTry
                        // false, so there is at most one retry per page.
                        if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError
                                || (error instanceof TimeoutError))) {

                           if (firstTry) {
                                getCars(offset, Utils.getAvailableServerUrl(BASE_URL), false);
                            } else {
                                initNoInternetConnection(offset);
                            }
                        } else {
                            // Other errors, including auth failures, go straight to the
                            // no-connection handling, but only while the fragment is still added.
                            if (isAdded())
                                initNoInternetConnection(offset);
                        }
                    }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    // Volley calls this when it sends the request, so the header reflects the
                    // preferences at that moment. The authorization header is added only when
                    // username, access_token and token_type are all stored, as token_type, a
                    // space, then access_token.
                    Map<String, String> params = new HashMap<>();
                    SharedPreferences sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (sharedPreferences.contains("username")
                            && sharedPreferences.contains(("access_token"))
                            && sharedPreferences.contains("token_type")) {
                        String token = sharedPreferences.getString("token_type", "")
                                + " " + sharedPreferences.getString("access_token", "");
                        params.put("authorization", token);
                    }
                    return params;
                }
            };

            // The request is queued on the queue from MySingleton.getInstance; the method returns
            // right away and the page arrives in the callbacks above.
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

        } catch (Exception authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    /**
     * Init CategoriesRecyclerView to list categories of the current type
     */
    private void initCategoriesRecyclerView() {

        // A response can arrive after the view is destroyed or the fragment is detached; then the
        // bar is not shown. The parsed entries stay in productCategoryArrayList, so they are not
        // read again until a new view clears the list.
        View view = getView();
        if (view == null || !isAdded())
            return;

        categoriesRecyclerView = view.findViewById(R.id.categoryRecyclerView);
        // Horizontal, not reversed, so the entries scroll sideways in the order the server sent
        // them.
        LinearLayoutManager llm = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        categoriesRecyclerView.setLayoutManager(llm);

        // The click handler receives the chosen entry, or null for the "all" entry. It stores the
        // id, shows the progress bar, clears the list of the current type and reloads from offset
        // 0 with the new filter.
        categoryAdapter = new BusinessProductCategoryAdapter(mActivity, productCategoryArrayList,
                category -> {

                    // this mean clicked on all categories so set null
                    if(category == null)
                        selectedCategoryId = null;
                    else
                        selectedCategoryId = category.getId();

                    progressBar.setVisibility(View.VISIBLE);
                    if(type.equalsIgnoreCase("CARS")) {
                        // clear old data, cause change the category and get new result
                        carProducts.clear();
                        carAdapter.notifyDataSetChanged();

                        // get cars with brandid selectedCategoryId
                        getCars(0, Utils.getAvailableServerUrl(null), true);

                    } else if(type.equalsIgnoreCase("PARTS")) {
                        // clear old data, cause change the category and get new result
                        parts.clear();
                        partAdapter.notifyDataSetChanged();

                        // get parts with partcategory selectedCategoryId
                        getParts(0, Utils.getAvailableServerUrl(null),true);

                    } else if(type.equalsIgnoreCase("OTHERS")) {
                        // clear old data, cause change the category and get new result
                        products.clear();
                        productAdapter.notifyDataSetChanged();

                        // get products with subcategory selectedCategoryId
                        getProducts(0, Utils.getAvailableServerUrl(null), true);
                    }

                });

        // The bar stays hidden until this point, so it appears only when at least one facet entry
        // was parsed.
        categoriesRecyclerView.setAdapter(categoryAdapter);
        categoriesRecyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Same flow as getCars for car parts: it reads the parts array, asks for categoryFacelets,
     * builds the bar from facelets.categories and filters with partCategoryId.
     */
    private void getParts(final int offset, final String BASE_URL, boolean firstTry) {

        // set loading
        partAdapter.setLoading(true);

        String devId = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        SharedPreferences defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mActivity);
        String mylang = defaultSharedPreferences.getString("mylang", "en");

        Map<String, String> paramsList = new HashMap<>();
        StringRequest stringRequest;
        String url = getString(R.string.listMyPartsAuthorized);

        paramsList.put("withOptions", "true");
        paramsList.put("isArchive", "true");
        paramsList.put("limitCounts", "true");
        url = BASE_URL + url;

        paramsList.put("devId", devId);
        paramsList.put("lang", mylang);
        paramsList.put("appVersion", "3.7.7");
        paramsList.put("appType", "android");
        paramsList.put("offset", String.valueOf(offset));
        paramsList.put("max", String.valueOf(max));
        // categoryFacelets asks for the categories facet read below. partCategoryId is added only
        // when a bar entry other than "all" is chosen.
        paramsList.put("categoryFacelets", "true");
        if(selectedCategoryId != null)
            paramsList.put("partCategoryId", selectedCategoryId);

        try {
            String params = Utils.getParamsDataString(paramsList);
            Utils.log("archived params: " + url + params);

            stringRequest = new StringRequest(Request.Method.GET, url + params,
                    response -> {

                        try {
                            // remove loading view
                            if(parts.size() > 2) {
                                parts.remove(parts.size() - 1);
                                partAdapter.notifyItemRemoved(parts.size());
                            }

                            JSONObject jsonObject = Utils.getJsonFromString(response);

                            // A missing parts key throws here, and the catch below only prints it,
                            // so loading is not ended.
                            JSONArray jsonArray = jsonObject.getJSONArray("parts");

                            // The bar is built from the first page only while the shared facet
                            // list is empty, so later pages, category picks and refreshes do not
                            // rebuild it.
                            if(offset == 0 && productCategoryArrayList.isEmpty()) {
                                if(jsonObject.has("facelets")) {
                                    Utils.log("facelets: " + jsonObject.getJSONObject("facelets"));
                                    JSONObject facelets = jsonObject.getJSONObject("facelets");
                                    if(facelets.has("categories")) {
                                        JSONArray jsonCategories = facelets.getJSONArray("categories");
                                        for (int i = 0; i < jsonCategories.length(); i++) {
                                            JSONObject catObj = jsonCategories.getJSONObject(i);
                                            productCategoryArrayList.add(new BusinessProductCategory(catObj));
                                        }

                                        if(!productCategoryArrayList.isEmpty())
                                            initCategoriesRecyclerView();
                                    }
                                }
                            }

                            // Same limit handling as for cars: page 0 only, skipped when limit is
                            // JSON null, shown with limit, current and available.
                            if(offset == 0 && jsonObject.has("limitCounts")) {
                                JSONObject limitObj = jsonObject.getJSONObject("limitCounts");
                                Utils.log("limitCounts: " + limitObj);
                                if(limitObj.has("limit") && !limitObj.getString("limit")
                                        .equalsIgnoreCase("null")) {
                                    int limit = limitObj.getInt("limit");
                                    int allMaps = limitObj.getInt("current");
                                    int available = limitObj.getInt("available");
                                    limitMapsTxt.setText(getString(R.string.limit_maps
                                            , limit, allMaps, available));
                                    limitMapsTxt.setVisibility(View.VISIBLE);
                                }
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                parts.add(new Part(jsonObject2, mActivity));
                            }

                            // check if last page
                            if (jsonArray.length() < max)
                                partAdapter.setHasMoreData(false);
                            else
                                partAdapter.setHasMoreData(true);

                            partAdapter.setLoading(false);
                            partAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    },
                    error -> {
                        if (error instanceof AuthFailureError)
                            Utils.clearUserTokens(mActivity);
                        error.printStackTrace();
                        // Network or timeout errors with a connection and an attached fragment
                        // retry once through Utils.getAvailableServerUrl; a second failure, or any
                        // other error, goes to initNoInternetConnection while the fragment is
                        // added.
                        if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError
                                || (error instanceof TimeoutError))) {

                           if (firstTry) {
                                getParts(offset, Utils.getAvailableServerUrl(BASE_URL), false);
                            } else {
                                initNoInternetConnection(offset);
                            }
                        } else {
                            if (isAdded())
                                initNoInternetConnection(offset);
                        }
                    }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    // The authorization header is added only when all three token keys are stored.
                    Map<String, String> params = new HashMap<>();
                    SharedPreferences sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (sharedPreferences.contains("username")
                            && sharedPreferences.contains(("access_token"))
                            && sharedPreferences.contains("token_type")) {
                        String token = sharedPreferences.getString("token_type", "")
                                + " " + sharedPreferences.getString("access_token", "");
                        params.put("authorization", token);
                    }
                    return params;
                }
            };

            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

        } catch (Exception authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    /**
     * Same flow as getCars for other products: it reads the products array, asks for
     * subCategoryFacelets, builds the bar from facelets.subCategories and filters with
     * subCategoryId.
     */
    private void getProducts(final int offset, final String BASE_URL, boolean firstTry) {

        // set loading
        productAdapter.setLoading(true);

        String devId = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        SharedPreferences defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(mActivity);
        String mylang = defaultSharedPreferences.getString("mylang", "en");

        Map<String, String> paramsList = new HashMap<>();
        StringRequest stringRequest;
        String url = getString(R.string.listMyOtherProductsAuthorized);

        paramsList.put("withOptions", "true");
        paramsList.put("isArchive", "true");
        paramsList.put("subCategoryFacelets", "true");
        paramsList.put("limitCounts", "true");
        url = BASE_URL + url;

        paramsList.put("devId", devId);
        paramsList.put("lang", mylang);
        paramsList.put("appVersion", "3.7.7");
        paramsList.put("appType", "android");
        paramsList.put("offset", String.valueOf(offset));
        paramsList.put("max", String.valueOf(max));
        // subCategoryId is sent only when a bar entry other than "all" is chosen.
        if(selectedCategoryId != null)
            paramsList.put("subCategoryId", selectedCategoryId);

        try {
            String params = Utils.getParamsDataString(paramsList);
            Utils.log("archived params: " + url + params);

            stringRequest = new StringRequest(Request.Method.GET, url + params,
                    response -> {

                        try {
                            // remove loading view
                            if(products.size() > 2) {
                                products.remove(products.size() - 1);
                                productAdapter.notifyItemRemoved(products.size());
                            }

                            JSONObject jsonObject = Utils.getJsonFromString(response);

                            // A missing products key throws here, and the catch below only prints
                            // it, leaving the loading state on.
                            JSONArray jsonArray = jsonObject.getJSONArray("products");

                            // Sub-category facets are read from page 0 only while the shared facet
                            // list is empty, so the bar is built once per view.
                            if(offset == 0 && productCategoryArrayList.isEmpty()) {
                                if(jsonObject.has("facelets")) {
                                    Utils.log("facelets: " + jsonObject.getJSONObject("facelets"));
                                    JSONObject facelets = jsonObject.getJSONObject("facelets");
                                    if(facelets.has("subCategories")) {
                                        JSONArray jsonSubCats = facelets.getJSONArray("subCategories");
                                        for (int i = 0; i < jsonSubCats.length(); i++) {
                                            JSONObject subCatObj = jsonSubCats.getJSONObject(i);
                                            productCategoryArrayList.add(new BusinessProductCategory(subCatObj));
                                        }

                                        if(!productCategoryArrayList.isEmpty())
                                            initCategoriesRecyclerView();
                                    }
                                }
                            }

                            // Same limit handling as the other types: page 0 only and skipped for
                            // a JSON null limit.
                            if(offset == 0 && jsonObject.has("limitCounts")) {
                                JSONObject limitObj = jsonObject.getJSONObject("limitCounts");
                                Utils.log("limitCounts: " + limitObj);
                                if(limitObj.has("limit") && !limitObj.getString("limit")
                                        .equalsIgnoreCase("null")) {
                                    int limit = limitObj.getInt("limit");
                                    int allMaps = limitObj.getInt("current");
                                    int available = limitObj.getInt("available");
                                    limitMapsTxt.setText(getString(R.string.limit_maps
                                            , limit, allMaps, available));
                                    limitMapsTxt.setVisibility(View.VISIBLE);
                                }
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                products.add(new OtherProduct(jsonObject2, mActivity));
                            }

                            // check if last page
                            if (jsonArray.length() < max)
                                productAdapter.setHasMoreData(false);
                            else
                                productAdapter.setHasMoreData(true);

                            productAdapter.setLoading(false);
                            productAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    },
                    error -> {
                        if (error instanceof AuthFailureError)
                            Utils.clearUserTokens(mActivity);
                        error.printStackTrace();
                        // Retries once against Utils.getAvailableServerUrl(BASE_URL) for network
                        // or timeout errors; after that, or for other errors, the no-connection
                        // handling runs while the fragment is added.
                        if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError
                                || (error instanceof TimeoutError))) {

                           if (firstTry) {
                                getProducts(offset, Utils.getAvailableServerUrl(BASE_URL), false);
                            } else {
                                initNoInternetConnection(offset);
                            }
                        } else {
                            if (isAdded())
                                initNoInternetConnection(offset);
                        }
                    }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    // The authorization header is added only when username, access_token and
                    // token_type are all stored.
                    Map<String, String> params = new HashMap<>();
                    SharedPreferences sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (sharedPreferences.contains("username")
                            && sharedPreferences.contains(("access_token"))
                            && sharedPreferences.contains("token_type")) {
                        String token = sharedPreferences.getString("token_type", "")
                                + " " + sharedPreferences.getString("access_token", "");
                        params.put("authorization", token);
                    }
                    return params;
                }
            };

            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

        } catch (Exception authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    /**
     * Init or show No Internet Layout if there is error with internet connections
     */
    private void initNoInternetConnection(final int offset) {
        // Both progress indicators are stopped for either offset, since no response will end them.
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        // For page 0, loading is switched off here because no successful response will do it.
        if (offset == 0) {
            if(type.equalsIgnoreCase("CARS"))
                carAdapter.setLoading(false);
            if(type.equalsIgnoreCase("PARTS"))
                partAdapter.setLoading(false);
            if(type.equalsIgnoreCase("OTHERS"))
                productAdapter.setLoading(false);

            lyt_no_connection.setVisibility(View.VISIBLE);
            // The listener is set again on each failure, so only the latest one is kept. A tap
            // hides the layout, shows progress and reloads page 0 with firstTry true, so the
            // one-retry rule starts over.
            lyt_no_connection.setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.INVISIBLE);
                // Handler() binds to the looper of the calling thread, here the main thread that
                // runs the click listener, so the reload starts 200 ms later on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type.equalsIgnoreCase("CARS")) {
                            // get cars
                            getCars(0, Utils.getAvailableServerUrl(null), true);

                        } else if (type.equalsIgnoreCase("PARTS")) {
                            // get Parts
                            getParts(0, Utils.getAvailableServerUrl(null), true);

                        } else if (type.equalsIgnoreCase("OTHERS")) {
                            // get Products
                            getProducts(0, Utils.getAvailableServerUrl(null), true);
                        }
                    }
                }, 200);
            });
        } else {
            // For later pages the adapter's no_internet flag is set and only the last item is
            // redrawn. The adapter's loading flag is left as it was here.
            if (type.equalsIgnoreCase("CARS"))
            {
                carAdapter.setNo_internet(true);
                carAdapter.notifyItemChanged(carAdapter.getItemCount() - 1);
            }
            if (type.equalsIgnoreCase("PARTS"))
            {
                partAdapter.setNo_internet(true);
                partAdapter.notifyItemChanged(partAdapter.getItemCount() - 1);
            }
            if (type.equalsIgnoreCase("OTHERS"))
            {
                productAdapter.setNo_internet(true);
                productAdapter.notifyItemChanged(productAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Swipe-to-refresh handler. It hides the retry layout, clears the list of the current type and
     * reloads page 0. selectedCategoryId is kept, so a refresh reloads within the chosen filter,
     * and the filter bar is not rebuilt because its list is not empty.
     */
    @Override
    public void onRefresh() {
        // The spinner is set on here in case the method is called other than by a swipe; the
        // success handler turns it off.
        swipeRefreshLayout.setRefreshing(true);
        lyt_no_connection.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        if (type.equalsIgnoreCase("CARS")) {
            // clear old data and load it again
            carProducts.clear();
            // The adapter is told about the cleared list before the request is sent, so the old
            // rows disappear while the new page loads.
            carAdapter.notifyDataSetChanged();

            // get cars
            getCars(0, Utils.getAvailableServerUrl(null), true);
        }

        if (type.equalsIgnoreCase("PARTS")) {
            // clear old data and load it again
            parts.clear();
            partAdapter.notifyDataSetChanged();

            // get parts
            getParts(0, Utils.getAvailableServerUrl(null), true);
        }

        if (type.equalsIgnoreCase("OTHERS")) {
            // clear old data and load it again
            products.clear();
            productAdapter.notifyDataSetChanged();

            // get products
            getProducts(0, Utils.getAvailableServerUrl(null), true);
        }
    }

}
