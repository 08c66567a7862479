/*
 * Shows one business profile's listings in a two-column grid: cars, other products, or parts,
 * chosen by the type argument. The type picks one of three backing lists, adapters and loaders.
 * Each loader sends a paged GET request through the shared Volley queue and appends the results.
 * On the first page it also builds the category chips from the response's facelets. Category taps
 * and debounced searches set the shared filter state (selectedCategoryId, mask), clear the list
 * and reload from offset 0. In order mode the user drags items to new positions, and
 * updateSortOrders then posts each item's index in the list as its sort order.
 */
package com.tm.rentedex.businessAccount;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.BusinessCarProductAdapter;
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.carProductPart.BusinessCarPartAdapter;
import com.tm.rentedex.carProductPart.Part;
import com.tm.rentedex.otherProduct.BusinessOtherProductAdapter;
import com.tm.rentedex.otherProduct.OtherProduct;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessProductListFragment extends Fragment {

    private static final String ARG_PROFILE_ID = "profileId";
    private static final String ARG_TYPE = "type";
    /**
     * Page size sent as "max". A page of exactly this many items tells the adapter more data may
     * follow.
     */
    private final int MAX = 40;
    /**
     * Only the list that matches type is ever filled. The adapter for that type shares the same
     * list instance, so adding to or moving entries in it changes what the grid shows.
     */
    private final ArrayList<CarProduct> carProducts = new ArrayList<>();
    private final ArrayList<OtherProduct> otherProducts = new ArrayList<>();
    private final ArrayList<Part> carParts = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView categoriesRecyclerView;
    private ItemTouchHelper itemTouchHelper;
    private BusinessOtherProductAdapter productAdapter;
    private BusinessCarProductAdapter carAdapter;
    private BusinessCarPartAdapter partAdapter;
    private ProgressBar loading_bar;
    private LinearLayout lyt_no_connection;
    /**
     * Read from the arguments in onCreate. A type of "CAR" or "OTHER" (any case) picks cars or
     * other products, and any other value picks parts. Most methods call type.equalsIgnoreCase, so
     * type must be set before the view is built.
     */
    private String profileId, type;
    /**
     * Set in onAttach and cleared in onDetach. It serves as the Volley request tag, so
     * cancelAll(mActivity) cancels every request queued with that tag.
     */
    private FragmentActivity mActivity;
    /**
     * Id of the tapped category chip, or null for no filter. Each loader sends it under its own
     * key: brandId for cars, subCategoryId for other products, partCategoryId for parts.
     */
    private String selectedCategoryId;
    /**
     * Search text set by refreshProducts. The loaders send it only when it is non-null and not
     * blank after trimming.
     */
    private String mask = null;
    /**
     * Together with workRunnable, this debounces search. Each startSearching call removes the
     * pending runnable before posting a new one.
     */
    private final Handler handler = new Handler();
    private Runnable workRunnable;
    /**
     * Reported by getOrderMode and changed only through setOrderMode, which also attaches or
     * detaches drag handling.
     */
    private boolean orderMode = false;
    /**
     * Kept so a category adapter created after setVibrantColour was called still gets the colour
     * in initCategoriesRecyclerView.
     */
    private int vibrantColour = 0;

    /**
     * Drag is allowed in all four directions because items sit in a two-column grid. Swipe flags
     * are 0, so swiping is disabled. Each move shifts the entry to its new index in the backing
     * list, so the list order is the order that updateSortOrders later sends.
     */
    ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            final int fromPosition = source.getBindingAdapterPosition();
            final int toPosition = target.getBindingAdapterPosition();
            if (type.equalsIgnoreCase("CAR")) {
                carProducts.add(toPosition, carProducts.remove(fromPosition));
            } else if (type.equalsIgnoreCase("OTHER")) {
                otherProducts.add(toPosition, otherProducts.remove(fromPosition));
            } else {
                carParts.add(toPosition, carParts.remove(fromPosition));
            }


            // The backing list has already been reordered, so the adapter only needs the move
            // notification to animate the two positions.
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            }
            // The list and adapter are already updated at this point. Returning false only stops
            // ItemTouchHelper from calling its onMoved hook.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };
    /**
     * Filled only from the first page's facelets, and only while it is empty. The chips are
     * therefore built once and survive later filter and search reloads.
     */
    private ArrayList<BusinessProductCategory> productCategoryArrayList = new ArrayList<>();
    private BusinessProductCategoryAdapter categoryAdapter;

    public BusinessProductListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast the context as your Activity and assign it to a field variable
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Set your Activity to null when it's being detached
        mActivity = null;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BusinessProductListFragment.
     */
    public static BusinessProductListFragment newInstance(String profileId, String type) {
        BusinessProductListFragment fragment = new BusinessProductListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROFILE_ID, profileId);
        args.putString(ARG_TYPE, type);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, profileId and type stay null.
        if (getArguments() != null) {
            profileId = getArguments().getString(ARG_PROFILE_ID);
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_product_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView(view);
    }

    /**
     * Can be called before the chips exist. The value is stored and then applied when
     * categoryAdapter is created.
     */
    public void setVibrantColour(int vibrantColour) {
        this.vibrantColour = vibrantColour;
        if (categoryAdapter != null) {
            categoryAdapter.setSelectedColour(vibrantColour);
        }
    }

    public boolean getOrderMode() {
        return orderMode;
    }


    /**
     * Requires initRecyclerView to have run, since the adapter for the type and itemTouchHelper
     * are used without null checks. The whole data set is rebound so every row picks up the
     * adapter's new mode.
     */
    public void setOrderMode(boolean isOrdering) {
        orderMode = isOrdering;
        if (type.equalsIgnoreCase("CAR")) {
            carAdapter.setOrderMode(isOrdering);
            carAdapter.notifyDataSetChanged();
        } else if (type.equalsIgnoreCase("OTHER")) {
            productAdapter.setOrderMode(isOrdering);
            productAdapter.notifyDataSetChanged();
        } else {
            partAdapter.setOrderMode(isOrdering);
            partAdapter.notifyDataSetChanged();
        }
        // Passing null detaches the helper, so dragging works only while ordering.
        itemTouchHelper.attachToRecyclerView(isOrdering ? recyclerView : null);

        if (categoryAdapter != null) {
            categoryAdapter.setOrderMode(isOrdering);
        }
    }

    /**
     * Builds the grid and adapter for the current type, wires load-more, and starts the first load
     * at offset 0 on the server URL Utils returns for null.
     */
    private void initRecyclerView(View view) {
        Utils.log("initRecyclerView");
        loading_bar = view.findViewById(R.id.progress_bar);
        lyt_no_connection = view.findViewById(R.id.lyt_no_connection);
        recyclerView = view.findViewById(R.id.recycler_view);
        itemTouchHelper = new ItemTouchHelper(simpleCallback);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(layoutManager);

        if (type.equalsIgnoreCase("CAR")) {
            carAdapter = new BusinessCarProductAdapter(mActivity, carProducts, recyclerView);
            recyclerView.setAdapter(carAdapter);

            carAdapter.setOnLoadMoreListener(() -> {
                // The next offset is one less than the current list size. For example, with 40
                // items loaded the request asks for offset 39.
                int start = carProducts.size() - 1;
                getCarProducts(start, Utils.getAvailableServerUrl(null), true);
            });
            getCarProducts(0, Utils.getAvailableServerUrl(null), true);
        } else if (type.equalsIgnoreCase("OTHER")) {
            productAdapter = new BusinessOtherProductAdapter(mActivity, otherProducts, recyclerView);
            recyclerView.setAdapter(productAdapter);


            productAdapter.setOnLoadMoreListener(() -> {
                int start = otherProducts.size() - 1;
                getOtherProducts(start, Utils.getAvailableServerUrl(null), true);

            });
            getOtherProducts(0, Utils.getAvailableServerUrl(null), true);
        } else {
            partAdapter = new BusinessCarPartAdapter(mActivity, carParts, recyclerView);
            recyclerView.setAdapter(partAdapter);


            partAdapter.setOnLoadMoreListener(() -> {
                int start = carParts.size() - 1;
                getCarParts(start, Utils.getAvailableServerUrl(null), true);

            });
            getCarParts(0, Utils.getAvailableServerUrl(null), true);
        }
    }

    private void getCarProducts(int current_page, String server_url, boolean shouldTryAgainOnFail) {
        // Cancels every pending request tagged with the activity, so a slower earlier page cannot
        // append to a list that has since been cleared.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);

        String lang = Lingver.getInstance().getLanguage();

        // Flags the adapter as loading before the request. The success path clears it, and so does
        // the first-page failure path in initNoInternetConnection.
        carAdapter.setLoading(true);

        Utils.log("getMoredata: " + current_page);

        HashMap<String, String> params2 = new HashMap<>();
        String url = server_url + getString(R.string.listCarProducts);

        // The device's ANDROID_ID is sent as devId with every listing request.
        String id = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        params2.put("max", String.valueOf(MAX));
        params2.put("offset", String.valueOf(current_page));
        params2.put("devId", id);
        params2.put("lang", lang);
        // sortInProfile asks for the profile's sort order, and brandFacelets asks for the brand
        // facets used to build the chips.
        params2.put("sortInProfile", "true");
        params2.put("appVersion", "3.7.7");
        params2.put("pId", profileId);
        params2.put("brandFacelets", "true");
        // When a chip is selected, the car list is limited to that brand id.
        if (selectedCategoryId != null) {
            params2.put("brandId", selectedCategoryId);
        }
        if (mask != null && !mask.trim().isEmpty()) {
            params2.put("mask", mask);
        }
        try {
            String dataString = Utils.getParamsDataString(params2);
            Utils.log("url params: " + url + dataString);

            StringRequest senderAddressRequest = new StringRequest(Request.Method.GET, url + dataString, response -> {
                try {
                    // Once the list holds more than two entries, its last entry is removed before
                    // the new page is appended. After the removal the size equals the removed
                    // index, so that index is what notifyItemRemoved receives.
                    if (carProducts.size() > 2) {
                        carProducts.remove(carProducts.size() - 1);
                        carAdapter.notifyItemRemoved(carProducts.size());
                    }
                    JSONObject jsonResponse = Utils.getJsonFromString(response);
                    JSONArray products = jsonResponse.getJSONArray("cars");
                    // Chips are built only from a first-page response while none exist yet. For
                    // example, a later search that returns page 0 again does not add a second set
                    // of brands.
                    if (current_page == 0 && productCategoryArrayList.size() == 0) {
                        if (jsonResponse.has("facelets")) {
                            Utils.log("facelets: " + jsonResponse.getJSONObject("facelets"));
                            JSONObject facelets = jsonResponse.getJSONObject("facelets");
                            if (facelets.has("brands")) {
                                JSONArray brands = facelets.getJSONArray("brands");
                                for (int y = 0; y < brands.length(); y++) {
                                    productCategoryArrayList.add(new BusinessProductCategory(brands.getJSONObject(y)));
                                }
                                if (productCategoryArrayList.size() > 0) {
                                    initCategoriesRecyclerView();
                                }
                            }
                        }
                    }

                    for (int x = 0; x < products.length(); x++) {
                        CarProduct product = new CarProduct(products.getJSONObject(x), getActivity());
                        carProducts.add(product);
                    }

                    // For example, 40 returned cars keep load-more enabled, while 12 turn it off.
                    carAdapter.setHasMoreData(products.length() >= MAX);
                    carAdapter.setLoading(false);
                    carAdapter.notifyDataSetChanged();
                    loading_bar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                error.printStackTrace();
                // On a network or timeout error, while still connected and attached, the first
                // failure retries once. It calls itself with the URL Utils gives for the failed
                // server and shouldTryAgainOnFail set to false, so a second failure goes to
                // initNoInternetConnection. Any other error goes straight to
                // initNoInternetConnection if the fragment is still added.
                if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                    if (shouldTryAgainOnFail) {
                        String available_url = Utils.getAvailableServerUrl(server_url);
                        getCarProducts(current_page, available_url, false);
                    } else {
                        initNoInternetConnection(current_page);
                    }
                } else {
                    if (isAdded()) {
                        initNoInternetConnection(current_page);
                    }
                }
            }
            );

            senderAddressRequest.setTag(mActivity);
            // 20000 ms initial timeout, one retry, and a backoff multiplier of 1.0, so the retry
            // uses the same timeout.
            senderAddressRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            MySingleton.getInstance(mActivity).addToRequestQueue(senderAddressRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOtherProducts(int current_page, String server_url, boolean shouldTryAgainOnFail) {
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);

        String lang = Lingver.getInstance().getLanguage();

        productAdapter.setLoading(true);

        Utils.log("getMoredata: " + current_page);

        HashMap<String, String> params2 = new HashMap<>();
        String url = server_url + getString(R.string.listOtherProducts);

        String id = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        params2.put("max", String.valueOf(MAX));
        params2.put("offset", String.valueOf(current_page));
        params2.put("devId", id);
        params2.put("lang", lang);
        params2.put("sortInProfile", "true");
        params2.put("appVersion", "3.7.7");
        // subCategoryFacelets asks for sub-category facets. They are read from
        // facelets.subCategories when the chips are built.
        params2.put("subCategoryFacelets", "true");
        params2.put("pId", profileId);
        if (selectedCategoryId != null) {
            params2.put("subCategoryId", selectedCategoryId);
        }
        if (mask != null && !mask.trim().isEmpty()) {
            params2.put("mask", mask);
        }
        try {
            String dataString = Utils.getParamsDataString(params2);
            Utils.log("url params: " + url + dataString);

            StringRequest senderAddressRequest = new StringRequest(Request.Method.GET, url + dataString, response -> {
                try {
                    Utils.log("business other products: " + response);
                    if (otherProducts.size() > 2) {
                        otherProducts.remove(otherProducts.size() - 1);
                        productAdapter.notifyItemRemoved(otherProducts.size());
                    }
                    JSONObject jsonResponse = Utils.getJsonFromString(response);
                    // Other products arrive under "products", not under "cars" as in the car
                    // loader.
                    JSONArray products = jsonResponse.getJSONArray("products");
                    Utils.log("count: " + products.length());

                    if (current_page == 0 && productCategoryArrayList.size() == 0) {
                        if (jsonResponse.has("facelets")) {
                            Utils.log("facelets: " + jsonResponse.getJSONObject("facelets"));
                            JSONObject facelets = jsonResponse.getJSONObject("facelets");
                            if (facelets.has("subCategories")) {
                                JSONArray subCategories = facelets.getJSONArray("subCategories");
                                for (int y = 0; y < subCategories.length(); y++) {
                                    productCategoryArrayList.add(new BusinessProductCategory(subCategories.getJSONObject(y)));
                                }
                                if (productCategoryArrayList.size() > 0) {
                                    initCategoriesRecyclerView();
                                }
                            }
                        }
                    }

                    for (int x = 0; x < products.length(); x++) {
                        OtherProduct product = new OtherProduct(products.getJSONObject(x), mActivity);
                        otherProducts.add(product);
                    }

                    productAdapter.setHasMoreData(products.length() >= MAX);
                    productAdapter.setLoading(false);
                    productAdapter.notifyDataSetChanged();
                    loading_bar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                error.printStackTrace();
                if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                    if (shouldTryAgainOnFail) {
                        String available_url = Utils.getAvailableServerUrl(server_url);
                        getOtherProducts(current_page, available_url, false);
                    } else {
                        initNoInternetConnection(current_page);
                    }
                } else {
                    if (isAdded()) {
                        initNoInternetConnection(current_page);
                    }
                }
            }
            );

            senderAddressRequest.setTag(mActivity);
            senderAddressRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            MySingleton.getInstance(mActivity).addToRequestQueue(senderAddressRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the view is gone or the fragment is detached, which can happen when the
     * first response arrives late. The chip adapter shares productCategoryArrayList.
     */
    private void initCategoriesRecyclerView() {
        View view = getView();
        if (view != null && isAdded()) {
            categoriesRecyclerView = view.findViewById(R.id.categoryRecyclerView);

            categoryAdapter = new BusinessProductCategoryAdapter(mActivity, productCategoryArrayList, productCategory -> {
                // Leaves order mode first, so drag handling is detached before the list is cleared
                // and reloaded.
                setOrderMode(false);
                // A null category from the adapter clears the filter, and the reload then covers
                // all items.
                if (productCategory == null) {
                    selectedCategoryId = null;
                } else {
                    selectedCategoryId = productCategory.getId();
                }

                // Each branch clears the list, rebinds the empty grid, and reloads from offset 0
                // with the new filter and any current search mask.
                loading_bar.setVisibility(View.VISIBLE);
                if (type.equalsIgnoreCase("OTHER")) {
                    otherProducts.clear();
                    productAdapter.notifyDataSetChanged();
                    getOtherProducts(0, Utils.getAvailableServerUrl(null), true);
                } else if (type.equalsIgnoreCase("CAR")) {
                    carProducts.clear();
                    carAdapter.notifyDataSetChanged();
                    getCarProducts(0, Utils.getAvailableServerUrl(null), true);
                } else {
                    carParts.clear();
                    partAdapter.notifyDataSetChanged();
                    getCarParts(0, Utils.getAvailableServerUrl(null), true);
                }
            });
            categoryAdapter.setSelectedColour(vibrantColour);
            categoriesRecyclerView.setAdapter(categoryAdapter);

        }
    }

    /**
     * Reports false until chips exist. After that it defers to the chip adapter.
     */
    public boolean hasAnySelection() {
        if (categoryAdapter != null) {
            return categoryAdapter.hasAnySelection();
        }
        return false;
    }

    /**
     * Same flow as the other loaders, for parts. It cancels earlier requests like the others. Its
     * error handler retries on another server for any error while connected and added, not only
     * network or timeout errors. It uses the default retry policy.
     */
    private void getCarParts(int current_page, String server_url, boolean shouldTryAgainOnFail) {
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);

        String lang = Lingver.getInstance().getLanguage();

        Utils.log("getMoredata: " + current_page);

        partAdapter.setLoading(true);

        HashMap<String, String> params2 = new HashMap<>();
        String url = server_url + getString(R.string.listCarProductsParts);

        String id = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        params2.put("max", String.valueOf(MAX));
        params2.put("offset", String.valueOf(current_page));
        params2.put("devId", id);
        params2.put("lang", lang);
        params2.put("sortInProfile", "true");
        params2.put("appVersion", "3.7.7");
        params2.put("pId", profileId);
        // categoryFacelets asks for part categories. They are read from facelets.categories.
        params2.put("categoryFacelets", "true");
        if (selectedCategoryId != null) {
            params2.put("partCategoryId", selectedCategoryId);
        }
        if (mask != null && !mask.trim().isEmpty()) {
            params2.put("mask", mask);
        }
        try {
            String dataString = Utils.getParamsDataString(params2);
            Utils.log("url parts: " + url + dataString);

            StringRequest senderAddressRequest = new StringRequest(Request.Method.GET, url + dataString, response -> {
                try {
                    if (carParts.size() > 2) {
                        carParts.remove(carParts.size() - 1);
                        partAdapter.notifyItemRemoved(carParts.size());
                    }
                    JSONObject jsonResponse = Utils.getJsonFromString(response);
                    // Parts arrive under "parts".
                    JSONArray products = jsonResponse.getJSONArray("parts");
                    if (current_page == 0 && productCategoryArrayList.size() == 0) {
                        if (jsonResponse.has("facelets")) {
                            Utils.log("facelets: " + jsonResponse.getJSONObject("facelets"));
                            JSONObject facelets = jsonResponse.getJSONObject("facelets");
                            if (facelets.has("categories")) {
                                JSONArray brands = facelets.getJSONArray("categories");
                                for (int y = 0; y < brands.length(); y++) {
                                    productCategoryArrayList.add(new BusinessProductCategory(brands.getJSONObject(y)));
                                }
                                if (productCategoryArrayList.size() > 0) {
                                    initCategoriesRecyclerView();
                                }
                            }
                        }
                    }
                    for (int x = 0; x < products.length(); x++) {
                        Part part = new Part(products.getJSONObject(x), getActivity());
                        carParts.add(part);
                    }

                    partAdapter.setHasMoreData(products.length() >= MAX);
                    partAdapter.setLoading(false);
                    partAdapter.notifyDataSetChanged();
                    loading_bar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                error.printStackTrace();
                if (Utils.isNetworkConnected() && isAdded()) {
                    if (shouldTryAgainOnFail) {
                        String available_url = Utils.getAvailableServerUrl(server_url);
                        getCarParts(current_page, available_url, false);
                    } else {
                        initNoInternetConnection(current_page);
                    }
                } else {
                    if (isAdded()) {
                        initNoInternetConnection(current_page);
                    }
                }
            }
            );

            senderAddressRequest.setTag(mActivity);
            MySingleton.getInstance(mActivity).addToRequestQueue(senderAddressRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current order of the list for this type to the server. Each item's 0-based
     * position becomes its sortOrder. For example, a list A, B, C posts A:0, B:1, C:2, along with
     * pType set to the type string.
     */
    public void updateSortOrders() {
        JSONObject params = new JSONObject();
        JSONArray sortOrders = new JSONArray();

        try {
            params.put("pType", type);
            if (type.equalsIgnoreCase("CAR")) {
                int order = 0;
                for (CarProduct product : carProducts
                ) {
                    JSONObject val = new JSONObject();
                    val.put("productId", product.getId());
                    val.put("sortOrder", order);
                    sortOrders.put(val);
                    order++;
                }
            } else if (type.equalsIgnoreCase("OTHER")) {
                int order = 0;
                for (OtherProduct product : otherProducts
                ) {
                    JSONObject val = new JSONObject();
                    val.put("productId", product.getId());
                    val.put("sortOrder", order);
                    sortOrders.put(val);
                    order++;
                }
            } else {
                int order = 0;
                for (Part part : carParts
                ) {
                    JSONObject val = new JSONObject();
                    val.put("productId", part.getId());
                    val.put("sortOrder", order);
                    sortOrders.put(val);
                    order++;
                }
            }
            // An empty list sends nothing, so no dialog appears.
            if (sortOrders.length() == 0) {
                return;
            }
            params.put("sortOrders", sortOrders);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("ORDERS", params.toString());
        String server_url = Utils.getAvailableServerUrl(null);
        String url = server_url + getString(R.string.updateBusinessProductSortOrders);

        try {
            // The dialog is dismissed in both the success and the error handler.
            ProgressDialog pDialog = new ProgressDialog(mActivity, R.style.AlertDialogCustom);
            pDialog.setTitle(mActivity.getString(R.string.waiting_save));
            pDialog.setMessage(mActivity.getString(R.string.waiting_save_messsage));
            pDialog.show();

            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, params, response -> {
                try {
                    Utils.log("reorder response: " + response);
                    pDialog.dismiss();
                    // "Saved" is shown only when the response has a status that is true. Any other
                    // response just closes the dialog.
                    if (response.has("status") && response.getBoolean("status")) {
                        Toast.makeText(mActivity, getString(R.string.saved), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                pDialog.dismiss();
                if (isAdded() && mActivity != null) {
                    Toast.makeText(mActivity, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                public Map getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

                    if (defaultSharedPreferences.contains("username") && defaultSharedPreferences.contains("access_token") && defaultSharedPreferences.contains("token_type")) {
                        params.put("authorization", defaultSharedPreferences.getString("token_type", "") + " " + defaultSharedPreferences.getString("access_token", ""));
                    }
                    return params;
                }

            };

            jsonRequest.setTag(mActivity);
            // 0 ms initial timeout with one retry and a backoff multiplier of 1.0.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
            MySingleton.getInstance(mActivity).addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a failed load. The first page and later pages are handled differently, because a
     * first page has nothing on screen to keep.
     */
    private void initNoInternetConnection(int current_page) {
        loading_bar.setVisibility(View.GONE);
        // A first-page failure clears the loading flag and shows the full-screen no-connection
        // layout. Tapping that layout becomes the retry action.
        if (current_page == 0) {
            if (type.equalsIgnoreCase("CAR")) {
                carAdapter.setLoading(false);
            } else if (type.equalsIgnoreCase("OTHER")) {
                productAdapter.setLoading(false);
            } else {
                partAdapter.setLoading(false);
            }

            lyt_no_connection.setVisibility(View.VISIBLE);

            //retry Button onClickListener
            lyt_no_connection.setOnClickListener(v -> {
                loading_bar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.INVISIBLE);

                // After a 200 ms delay, the retry sets loading and reloads offset 0 on a freshly
                // chosen server, with one server switch allowed again.
                new Handler().postDelayed(() -> {

                    if (type.equalsIgnoreCase("CAR")) {
                        carAdapter.setLoading(true);
                        getCarProducts(0, Utils.getAvailableServerUrl(null), true);
                    } else if (type.equalsIgnoreCase("OTHER")) {
                        productAdapter.setLoading(true);
                        getOtherProducts(0, Utils.getAvailableServerUrl(null), true);
                    } else {
                        partAdapter.setLoading(true);
                        getCarParts(0, Utils.getAvailableServerUrl(null), true);
                    }

                }, 200);
            });
        } else {
            // For a later page, items already shown stay. The adapter gets the no-internet flag
            // and its last row is rebound.
            if (type.equalsIgnoreCase("CAR")) {
                carAdapter.setNo_internet(true);
                carAdapter.notifyItemChanged(carAdapter.getItemCount() - 1);
            } else if (type.equalsIgnoreCase("OTHER")) {
                productAdapter.setNo_internet(true);
                productAdapter.notifyItemChanged(productAdapter.getItemCount() - 1);
            } else {
                partAdapter.setNo_internet(true);
                partAdapter.notifyItemChanged(partAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Stores the search text as the mask, then clears the list and reloads page 0 with the text
     * and any selected category. The chips are not rebuilt, because productCategoryArrayList is
     * only filled while empty.
     */
    public void refreshProducts(String newText) {
        mask = newText;
        loading_bar.setVisibility(View.VISIBLE);

        if (type.equalsIgnoreCase("OTHER")) {
            otherProducts.clear();
            productAdapter.notifyDataSetChanged();
            getOtherProducts(0, Utils.getAvailableServerUrl(null), true);
        } else if (type.equalsIgnoreCase("CAR")) {
            carProducts.clear();
            carAdapter.notifyDataSetChanged();
            getCarProducts(0, Utils.getAvailableServerUrl(null), true);
        } else {
            carParts.clear();
            partAdapter.notifyDataSetChanged();
            getCarParts(0, Utils.getAvailableServerUrl(null), true);
        }
    }

    /**
     * Debounced entry point for search input. The search runs 1000 ms after the last call.
     */
    public void startSearching(String newText) {
        // Empty text with no earlier mask means nothing is being searched and nothing needs
        // clearing.
        if (newText.isEmpty() && mask == null) {
            return;
        }
        Utils.log("searching: " + newText);

        loading_bar.setVisibility(View.VISIBLE);
        lyt_no_connection.setVisibility(View.GONE);

        // Pending loads are cancelled at once, so results from the old query stop arriving while
        // the new one waits.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
        handler.removeCallbacks(workRunnable);

        workRunnable = () -> {
            //Do search work here.
            refreshProducts(newText);
        };

        // Text typed within the second replaces the queued search, so only the last text is sent.
        handler.postDelayed(workRunnable, 1000L);
    }
}
