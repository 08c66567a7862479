/*
 * Shows a paged, searchable list of other products fetched over HTTP with Volley and filtered by
 * settings read from default SharedPreferences and by saved searches stored in Realm. onCreateView
 * builds the views, and startFragment then rebuilds filter_params from preferences and requests
 * the first page. Search actions, pull-to-refresh, the reset icon, saved-search clicks and the
 * adapter's load-more callback all end in getMoreData, each with its own offset and refresh flag.
 * getMoreData merges device, language, search text and filter_params into GET query parameters,
 * then appends, prepends or replaces entries in the shared otherProducts list. Requests are tagged
 * with the activity, so each new search cancels pending ones before it starts.
 */
package com.tm.rentedex.otherProduct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.MainActivity;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdvStatistic;
import com.tm.rentedex.carProduct.search.SavedSearchAdapter;
import com.tm.rentedex.carProduct.search.SavedSearchItem;
import com.tm.rentedex.common.AutoCompleteItem;
import com.tm.rentedex.common.OnFilterClickListener;
import com.tm.rentedex.common.ProductAutoCompleteAdapter;
import com.tm.rentedex.realmModels.SavedSearch;
import com.tm.rentedex.utils.SearchDescriptionDialogFragment;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherProductListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnFilterClickListener {

    /**
     * Page size, sent as "max". It is also compared with the returned page length: a page of 100
     * products keeps load-more enabled, and a page of 37 turns it off.
     */
    private static final int MAX = 100;
    /**
     * Backing list shared by reference with OtherProductAdapter. The fragment mutates it in place
     * and then notifies the adapter, so it must never be reassigned.
     */
    private final ArrayList<OtherProduct> otherProducts = new ArrayList<>();
    /**
     * List positions of non-AdMob ads for the PRODUCTS placement. getAdList fills it once in
     * onCreate, and the same set is handed to the adapter.
     */
    private final HashSet<Integer> adPositions = new HashSet<>();
    private Realm realm;
    private RecyclerView savedSearchRecyclerView;
    private ImageView search_reset_image_view;
    /**
     * Query parameters built by startFragment. They are merged into every request after the
     * built-in ones, so a key here overrides the same key set earlier in getMoreData.
     */
    private HashMap<String, String> filter_params;
    private AutoCompleteTextView maskText;
    private TextView exactSearchImageView;
    /**
     * Selects whether the search text is sent as "exactMask" (true) or "mask" (false).
     */
    private boolean isExactSearch = false;
    private LinearLayout lyt_no_connection;
    private FloatingActionButton goToTop;
    protected FragmentActivity mActivity;
    private ProgressBar cars_loading_bar;
    private RecyclerView recyclerView;
    private OtherProductAdapter productAdapter;
    /**
     * Server timestamp taken only from a response to an offset-0 request. It is echoed on every
     * later request and stays null until such a response carries it.
     */
    private Long loadTime;
    private FirebaseAnalytics mFirebaseAnalytics;
    private final ArrayList<SavedSearchItem> searchItems = new ArrayList<>();
    private SavedSearchAdapter savedSearchAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. The adapter launches with it; on RESULT_OK with an "id"
     * extra, only that item is refreshed.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null && data.getStringExtra("id") != null && productAdapter != null) {
                        productAdapter.notifyItemById(data.getStringExtra("id"));
                    }
                }
            });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so realm, the lists and loadTime
        // survive rotation.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to be a FragmentActivity; otherwise the cast throws. onCreate relies
        // on this field, and onAttach runs before it.
        mActivity = (FragmentActivity) context;
    }

    public static OtherProductListFragment newInstance() {
        return new OtherProductListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here and closed in onDestroy. It is shared with the adapter and queried by
        // getAdList and startFragment, so it must be open before either runs.
        realm = Realm.getDefaultInstance();
        // Wipes stored filter preferences on a background thread, so every visit to this screen
        // starts unfiltered.
        clearFilterParams();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        // Fills adPositions before onCreateView builds the adapter with that set.
        getAdList();
        if ((getActivity()) != null) {
            ((MainActivity) getActivity()).setOtherProductsFeedsAsRead();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in onCreate. Any later use of it by the adapter would fail.
        realm.close();
        super.onDestroy();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_other_product_list, container, false);
        lyt_no_connection = view.findViewById(R.id.lyt_no_connection);
        maskText = view.findViewById(R.id.other_product_list_filter_text);
        search_reset_image_view = view.findViewById(R.id.other_product_list_reset_icon);
        goToTop = view.findViewById(R.id.go_top);
        search_reset_image_view.setOnClickListener(this);
        cars_loading_bar = view.findViewById(R.id.car_product_list_progress_bar);
        exactSearchImageView = view.findViewById(R.id.exact_search_icon);
        // Flips between exact and fuzzy matching and updates the button text and background. A new
        // request is made only when there is search text, since the mode affects nothing else.
        exactSearchImageView.setOnClickListener(buttonView -> {
            isExactSearch = !isExactSearch;
            exactSearchImageView.setText(isExactSearch ? " = " : " ~ ");
            exactSearchImageView.setBackground(ContextCompat.getDrawable(mActivity, isExactSearch ? R.drawable.btn_rounded_dark_gray : R.drawable.btn_rounded_gray));
            if (!maskText.getText().toString().trim().isEmpty()) {
                if (!otherProducts.isEmpty()) {
                    recyclerView.smoothScrollToPosition(0);
                }
                // Reloads from offset 0 as a refresh, which keeps the pull-to-refresh spinner
                // showing.
                onRefresh();
            }
        });
        TextView helpButton = view.findViewById(R.id.exact_search_help_icon);
        helpButton.setOnClickListener(v -> new SearchDescriptionDialogFragment().show(getChildFragmentManager(), "help-message"));
        // The order matters: initRecyclerView ends in startFragment. That call casts maskText's
        // adapter to ProductAutoCompleteAdapter and fills savedSearchAdapter, so both must already
        // be set up.
        initAutoComplete();
        initSavedSearchRecyclerView(view);
        initRecyclerView(view);
        return view;
    }

    private void initSavedSearchRecyclerView(View view) {
        savedSearchRecyclerView = view.findViewById(R.id.savedSearchRecyclerView);
        // Wraps the shared searchItems list, which getSavedSearchData refills in place before
        // notifying this adapter.
        savedSearchAdapter = new SavedSearchAdapter(mActivity, searchItems, false);
        savedSearchAdapter.setOnFilterClickListener(this);
        savedSearchRecyclerView.setAdapter(savedSearchAdapter);
    }

    private void initRecyclerView(View view) {
        Utils.log("initRecyclerView");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_other_product);
        // A swipe calls onRefresh, which fetches newer items and places them at the top.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);
        recyclerView = view.findViewById(R.id.cars_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(mActivity, R.drawable.item_divider);
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter receives the shared product list, the ad positions and the go-to-top button
        // it controls.
        productAdapter = new OtherProductAdapter(mActivity, otherProducts, recyclerView, goToTop, realm, adPositions);
        productAdapter.setLauncher(launcher);
        recyclerView.setAdapter(productAdapter);
        //load more event
        productAdapter.setOnLoadMoreListener(() -> {
            Utils.log("onLoadMore: " + otherProducts.size());
            String url = Utils.getAvailableServerUrl(null);
            getMoreData(otherProducts.size() - 1, false, url, true);
        });
        goToTop.setOnClickListener(v -> recyclerView.scrollToPosition(0));

        // Builds the filters and loads the first page as soon as the list exists.
        startFragment();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initAutoComplete() {
        ProductAutoCompleteAdapter adapter = new ProductAutoCompleteAdapter(mActivity, "2");
        maskText.setAdapter(adapter);
        // Suggestions appear only after three characters are typed.
        maskText.setThreshold(3);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // A type 2 suggestion runs a plain search on the typed text. A type 4 suggestion also
        // stores its category and subcategory in filter_params and in preferences, so a later
        // startFragment rebuild keeps them. Other types do nothing.
        maskText.setOnItemClickListener((parent, view, position, id) -> {
            AutoCompleteItem item = adapter.getItem(position);
            if (item.getType() == 2) {
                startSearch();
            } else if (item.getType() == 4) {
                filter_params.put("categoryId", item.getrId());
                filter_params.put("subCategoryId", item.getpId());
                pref.edit().putString("categoryIdProduct", item.getrId()).putString("subCategoryIdsProduct", item.getpId()).apply();
                search_reset_image_view.setVisibility(View.VISIBLE);
                String name = item.getName().substring(0, 1).toUpperCase() + item.getName().substring(1);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setTitleCustom(name);
                }
                // Search starts first; afterwards the autocomplete adapter is scoped to the chosen
                // category for the next suggestions.
                startSearch();
                ((ProductAutoCompleteAdapter)maskText.getAdapter()).setCategoryId(item.getrId());
                ((ProductAutoCompleteAdapter)maskText.getAdapter()).setSubCategoryId(item.getpId());
            }
        });

        // Only the keyboard's search action is consumed. Other actions return false, so their
        // default handling still runs.
        maskText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
                handled = true;
            }
            return handled;
        });
    }

    @SuppressLint({"NotifyDataSetChanged", "SourceLockedOrientationActivity"})
    @Override
    public void onResume() {
        super.onResume();
        // Acts only while the view exists. isClearOtherProducts forces a full rebuild. When
        // refreshSavedSearch is set, the flag is consumed: with no saved search selected only the
        // chips are reloaded, otherwise filters and list are rebuilt.
        if (getView() != null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
            if (pref.getBoolean("isClearOtherProducts", false)) {
                startFragment();
            } else if (pref.getBoolean("refreshSavedSearch", false)) {
                pref.edit().remove("refreshSavedSearch").apply();
                if (pref.getString("saved_search_name", "not_selected").equalsIgnoreCase("not_selected")) {
                    getSavedSearchData();
                } else {
                    startFragment();
                }
            }
        }
    }

    private void getAdList() {
        try {
            // Reads ad statistics for the PRODUCTS placement in ascending positionInList order and
            // keeps positions of non-AdMob ads. Any exception is only logged, leaving the set
            // possibly empty.
            RealmResults<AdvStatistic> statistics = this.realm.where(AdvStatistic.class).equalTo("position", "PRODUCTS").sort("positionInList", Sort.ASCENDING).findAll();
            if (statistics != null) {
                for (int i = 0; i < statistics.size(); i++) {
                    AdvStatistic adv = statistics.get(i);
                    if (adv != null && !adv.isAdmob()) {
                        adPositions.add(adv.getPositionInList());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void startFragment() {
        // A fresh map on each call drops every filter from the previous build before preferences
        // are read again.
        filter_params = new HashMap<>();
        lyt_no_connection.setVisibility(View.GONE);
        // Saved searches are reloaded first so the selection loop below can find and mark the
        // chosen one.
        getSavedSearchData();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
        boolean isFilterClicked = pref.getBoolean("isFilterOtherProducts", false);
        boolean isClearClicked = pref.getBoolean("isClearOtherProducts", false);
        String cityId = pref.getString("cityIdProduct", null);
        String subCitiesId = pref.getString("subCityIdsProduct", null);
        String cityName = pref.getString("cityTextProduct", null);
        String categoryId = pref.getString("categoryIdProduct", null);
        String categorySubId = pref.getString("subCategoryIdsProduct", null);
        String categoryName = pref.getString("categoryTextProduct", null);
        String filter_name = "";
        boolean hasPhoto = pref.getBoolean("photoIncluded", false);
        boolean isNew = pref.getBoolean("isNewProduct", false);
        // Stored option parameters are merged even when isFilterOtherProducts is false. Later puts
        // override matching keys, and the saved-search branch replaces the map entirely.
        String templateOptionsString = pref.getString("optionParams", null);
        if (templateOptionsString != null) {
            try {
                Utils.log("optionParams: " + templateOptionsString);
                JSONObject templateOptions = new JSONObject(templateOptionsString);
                HashMap<String, String> map = Utils.jsonToMap(templateOptions);
                Utils.log("optionParamsMap: " + map);
                filter_params.putAll(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Consumes the clear flag by emptying the list, showing the progress bar and writing false
        // back, so onResume does not trigger this rebuild again.
        if (isClearClicked) {
            otherProducts.clear();
            productAdapter.notifyDataSetChanged();
            cars_loading_bar.setVisibility(View.VISIBLE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("isClearOtherProducts", false);
            edit.apply();
        }
        // Filter precedence: a stored filter id other than "0", then a selected saved search name,
        // then the category preferences. City, price, sort, photo and new-item filters are then
        // added on top in every case.
        if (isFilterClicked) {
            search_reset_image_view.setVisibility(View.VISIBLE);
            if (!pref.getString("filterIdOtherProducts", "0").equals("0")) {
                String filterName = pref.getString("filterNameOtherProducts", "");
                filter_name = filter_name + filterName;
                filter_params.put("filterId", pref.getString("filterIdOtherProducts", "0"));
            } else if (!pref.getString("saved_search_name", "not_selected").equalsIgnoreCase("not_selected")) {
                String searchName = pref.getString("saved_search_name", "not_selected");
                // Looks up the saved search by name with type OTHER and marks only matching chips
                // as selected. With duplicate names, the view scrolls to the last match; with
                // none, it scrolls to 0.
                SavedSearch savedSearchData = realm.where(SavedSearch.class).equalTo("name", searchName).equalTo("type", "OTHER").findFirst();
                if (savedSearchData != null) {
                    filter_name = savedSearchData.getName();
                    int position = 0;
                    int index = 0;
                    for (SavedSearchItem searchItem : searchItems) {
                        if (searchItem.getName().equalsIgnoreCase(savedSearchData.getName())) {
                            searchItem.setSelected(true);
                            position = index;
                        } else {
                            searchItem.setSelected(false);
                        }
                        index++;
                    }
                    savedSearchAdapter.notifyDataSetChanged();
                    savedSearchRecyclerView.scrollToPosition(position);
                    Map<String, String> map = Utils.stringToMap(savedSearchData.getParams());
                    // The saved parameters replace the whole map, discarding anything merged
                    // above. The cast needs the returned map to be a HashMap.
                    filter_params = (HashMap<String, String>) map;
                }
            } else {
                if (categoryId != null) {
                    filter_name = filter_name + categoryName + ",";
                    filter_params.put("categoryId", categoryId);
                    productAdapter.setCategoryId(categoryId);
                    if (categorySubId != null) {
                        filter_params.put("subCategoryId", categorySubId);
                        productAdapter.setSubCategoryId(categorySubId);
                    }
                }
            }
            if (cityId != null) {
                filter_name = filter_name + cityName + ",";
                filter_params.put("cityId", cityId);
                if (subCitiesId != null) {
                    filter_params.put("subCityIds", subCitiesId);
                }
            }
            if (pref.contains("priceStart") && pref.getString("priceStart", null) != null) {
                filter_params.put("priceStart", pref.getString("priceStart", null));
            }
            if (pref.contains("priceEnd") && pref.getString("priceEnd", null) != null) {
                filter_params.put("priceEnd", pref.getString("priceEnd", null));
            }
            // Sort and order are sent only together, when both are stored and non-null.
            if (pref.contains("sort") && pref.getString("sort", null) != null && pref.contains("order") && pref.getString("order", null) != null) {
                filter_params.put("sort", pref.getString("sort", null));
                filter_params.put("order", pref.getString("order", null));
            }
            if (hasPhoto) {
                filter_params.put("includePhoto", "true");
            }
            if (isNew) {
                filter_params.put("isNewProducts", "true");
            }
            // Drops the separator left after the last part, so "CategoryA,CityB," becomes
            // "CategoryA,CityB".
            if (!filter_name.isEmpty() && filter_name.endsWith(",")) {
                filter_name = filter_name.substring(0, filter_name.length() - 1);
            }
            // The custom title is set only when the name is longer than one character after
            // trimming. With no parameters at all, the reset icon is hidden and the default title
            // is shown.
            if (!filter_params.isEmpty()) {
                if (getActivity() != null && filter_name.trim().length() > 1) {
                    ((MainActivity) getActivity()).setTitleCustom(filter_name);
                }

            } else {
                search_reset_image_view.setVisibility(View.GONE);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setTitleCustom(getString(R.string.other_products));
                }
            }

            // These two filters are added after the emptiness check above. A filter holding only
            // them still gets the default title there, but the final check below then finds the
            // map non-empty.
            if (pref.getString("otherPublishedDateRange", null) != null) {
                filter_params.put("publishedDateRange", pref.getString("otherPublishedDateRange", null));
            }
            if (pref.contains("businessAd")) {
                filter_params.put("businessAd", String.valueOf(pref.getBoolean("businessAd", false)));
            }

        } else {
            search_reset_image_view.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setTitleCustom(getString(R.string.other_products));
            }
        }
        // This final check covers both branches. With nothing to filter on, it resets the title
        // and icon and clears the adapter's category scoping.
        if (filter_params.isEmpty()) {
            search_reset_image_view.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setTitleCustom(getString(R.string.other_products));
            }
            productAdapter.setCategoryId(null);
            productAdapter.setSubCategoryId(null);
        }
        // Keeps autocomplete suggestions scoped to the same category and subcategory as the list.
        // Without a categoryId, only the category is cleared.
        if (filter_params.containsKey("categoryId")) {
            ((ProductAutoCompleteAdapter) maskText.getAdapter()).setCategoryId(filter_params.get("categoryId"));
            if (filter_params.containsKey("subCategoryId")) {
                ((ProductAutoCompleteAdapter) maskText.getAdapter()).setSubCategoryId(filter_params.get("subCategoryId"));
            } else {
                ((ProductAutoCompleteAdapter) maskText.getAdapter()).setSubCategoryId(null);
            }
        } else {
            ((ProductAutoCompleteAdapter) maskText.getAdapter()).setCategoryId(null);
        }
        Bundle productViewParams = new Bundle();
        productViewParams.putString(FirebaseAnalytics.Param.ITEM_ID, "OTHERS");
        productViewParams.putString(FirebaseAnalytics.Param.ITEM_NAME, "Beylekiler");
        // Adds the stored filter name to the analytics event whenever a filter id key exists, even
        // when its value is "0".
        if (pref.contains("filterIdOtherProducts")){
            productViewParams.putString("filterName", pref.getString("filterNameOtherProducts", "OTHERS_FILTER"));
        }

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, productViewParams);
        // Clears the list and cancels pending activity-tagged requests, so a late response from
        // the old filters cannot mix in. The first page is then fetched at offset 0 without
        // refresh.
        otherProducts.clear();
        productAdapter.notifyDataSetChanged();
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
        String url = Utils.getAvailableServerUrl(null);
        getMoreData(0, false, url, true);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getSavedSearchData() {
        // Uses a separate Realm closed by try-with-resources and copies name, params and type into
        // plain items, so the chips stay valid after the Realm closes. The row is hidden when
        // there are none.
        searchItems.clear();
        try (Realm backgroundRealm = Realm.getDefaultInstance()) {
            RealmResults<SavedSearch> results = backgroundRealm.where(SavedSearch.class)
                    .equalTo("type", "OTHER")
                    .findAll();
            for (SavedSearch savedSearch : results) {
                searchItems.add(new SavedSearchItem(savedSearch.getName(), savedSearch.getParams(),
                        savedSearch.getType()));
            }
        }
        savedSearchAdapter.notifyDataSetChanged();
        savedSearchRecyclerView.setVisibility(searchItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void startSearch() {
        // Skips everything when detached, since the code below needs the activity and views. It
        // hides the dropdown and keyboard and restarts from offset 0 with the current text and
        // filter_params.
        if (isAdded()) {
            maskText.dismissDropDown();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(maskText.getApplicationWindowToken(), 0);
            otherProducts.clear();
            productAdapter.notifyDataSetChanged();
            cars_loading_bar.setVisibility(View.VISIBLE);
            MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
            String url = Utils.getAvailableServerUrl(null);
            getMoreData(0, false, url, true);
        }
    }

    @SuppressLint("HardwareIds")
    private void getMoreData(int lastPosition, boolean isRefresh, String url, boolean retry) {
        // Parameter order decides overrides: base paging and device values, then the default city
        // only when filter_params has no cityId, then loadTime and search text, then
        // filter_params, and finally lastItemDate for refreshes.
        String lang = Lingver.getInstance().getLanguage();
        Utils.log("getMoredata: " + lastPosition);
        String input_mask = maskText.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        String requestUrl = url + getString(R.string.listOtherProducts);
        // Needs an attached activity; getActivity() is dereferenced directly here.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("max", String.valueOf(MAX));
        params.put("offset", String.valueOf(lastPosition));
        params.put("devId", deviceId);
        params.put("lang", lang);
        params.put("appVersion", "3.7.7");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        if (!filter_params.containsKey("cityId") && pref.getString("defaultCityId", null) != null) {
            params.put("cityId", pref.getString("defaultCityId", null));
        }
        if (loadTime != null) {
            params.put("loadTime", loadTime.toString());
        }
        if (!input_mask.trim().isEmpty()) {
            params.put(isExactSearch ? "exactMask" : "mask", input_mask.trim());
        }
        params.putAll(filter_params);
        if (isRefresh && !otherProducts.isEmpty()) {
            // A refresh sends the id of the first (newest) product, so the response can contain
            // only newer items.
            params.put("lastItemDate", otherProducts.get(0).getId().toString());
        }
        try {
            String paramsData = Utils.getParamsDataString(params);
            Utils.log("url other: " + requestUrl + paramsData);
            StringRequest otherProductsRequest = new StringRequest(Request.Method.GET, requestUrl + paramsData, response -> {
                try {
                    // Before a later page is applied, its trailing loading entry is dropped when
                    // the list holds more than two entries. A first page or a refresh (offset 0)
                    // removes nothing.
                    if (lastPosition > 0 && otherProducts.size() > 2) {
                        otherProducts.remove(otherProducts.size() - 1);
                        productAdapter.notifyItemRemoved(productAdapter.getItemCount());
                    }
                    JSONObject responseObject = Utils.getJsonFromString(response);
                    JSONArray productArray = responseObject.getJSONArray("products");
                    // loadTime is updated only from offset-0 responses, so later pages are
                    // requested with the same value as their first page.
                    if (lastPosition == 0 && responseObject.has("loadTime")) {
                        loadTime = responseObject.getLong("loadTime");
                    }
                    // When the server reports skippedItems, the refresh replaces the whole list.
                    // Otherwise the array is inserted at index 0 from last to first, so [A,B,C]
                    // ends up as A,B,C ahead of the old items.
                    if (isRefresh) {
                        if (responseObject.has("skippedItems") && responseObject.getBoolean("skippedItems")) {
                            otherProducts.clear();
                            for (int i = 0; i < productArray.length(); i++) {
                                JSONObject obj = productArray.getJSONObject(i);
                                otherProducts.add(new OtherProduct(obj, getActivity()));
                            }
                            setMoreData();
                        } else {
                            for (int i = productArray.length() - 1; i >= 0; i--) {
                                otherProducts.add(0, new OtherProduct(productArray.getJSONObject(i), getActivity()));
                            }
                            setMoreData();
                        }
                        // A successful refresh also marks the feed as read in MainActivity.
                        if ((getActivity()) != null) {
                            ((MainActivity) getActivity()).setOtherProductsFeedsAsRead();
                        }
                    } else {
                        // Normal pages, the first one included, are appended in server order.
                        for (int i = 0; i < productArray.length(); i++) {
                            JSONObject obj = productArray.getJSONObject(i);
                            otherProducts.add(new OtherProduct(obj, getActivity()));
                        }
                        setMoreData();
                    }
                    // A full page keeps load-more enabled; any shorter page ends paging.
                    productAdapter.setHasMoreData(productArray.length() >= MAX);
                    productAdapter.setLoading(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                // The message is only logged and is never shown to the user.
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
                Utils.log(message);
                // When online and attached, the first failure retries once with the URL that
                // Utils.getAvailableServerUrl returns for the failed one, using retry=false. A
                // second failure, or any failure while offline, shows the no-connection state.
                if (Utils.isNetworkConnected() && isAdded()) {
                    if (retry) {
                        String availableUrl = Utils.getAvailableServerUrl(url);
                        getMoreData(lastPosition, isRefresh, availableUrl, false);
                    } else {
                        initNoInternetConnection(lastPosition);
                    }
                } else {
                    if (isAdded()) {
                        initNoInternetConnection(lastPosition);
                    }
                }
            });
            // The activity tag lets each cancelAll(mActivity) call drop this request when a new
            // search starts.
            otherProductsRequest.setTag(mActivity);
            MySingleton.getInstance(mActivity).addToRequestQueue(otherProductsRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMoreData() {
        productAdapter.notifyDataSetChanged();
        productAdapter.setLoading(false);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        cars_loading_bar.setVisibility(View.GONE);
    }

    /**
     * For a first page (skip 0), the list is hidden and a full-screen retry layout is shown;
     * tapping it reloads from offset 0 after 200 ms. For a later page, only the adapter's last
     * entry is switched to its no-internet state.
     */
    private void initNoInternetConnection(int skip) {
        cars_loading_bar.setVisibility(View.GONE);
        if (skip == 0) {
            productAdapter.setLoading(false);
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_no_connection.setVisibility(View.VISIBLE);
            lyt_no_connection.setOnClickListener(v -> {
                cars_loading_bar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(() -> {
                    productAdapter.setLoading(true);
                    String url = Utils.getAvailableServerUrl(null);
                    getMoreData(0, false, url, true);
                }, 200);
            });
        } else {
            productAdapter.setNo_internet(true);
            productAdapter.notifyItemChanged(productAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onRefresh() {
        lyt_no_connection.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
        String url = Utils.getAvailableServerUrl(null);
        getMoreData(0, true, url, true);
    }

    @Override
    public void onClick(View v) {
        // Only the reset icon is handled here; other views attach their own listeners.
        int id = v.getId();
        if (id == R.id.other_product_list_reset_icon) {
            resetFilter();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void clearFilterParams() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setTitleCustom(getString(R.string.other_products));
        }
        new Thread(() -> Utils.clearOtherProductFilterFromPreferences(getActivity())).start();
    }

    @Override
    public void onFilterClick(SavedSearchItem item) {
        // Ignored without a view. A null item means the selection was cleared, so filters are
        // reset; otherwise startFragment rebuilds from preferences, where it reads the selected
        // saved search name.
        if (getView() != null) {
            if (item == null) {
                resetFilter();
            } else {
                startFragment();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void resetFilter() {
        // Clears filters, search text, category scoping and chip selection, then fetches from
        // offset 0. The list is already empty at that point, so the refresh flag sends no
        // lastItemDate.
        search_reset_image_view.setVisibility(View.GONE);
        lyt_no_connection.setVisibility(View.GONE);
        clearFilterParams();
        // filter_params is cleared directly because the preference wipe in clearFilterParams runs
        // asynchronously and may not have finished.
        filter_params.clear();
        otherProducts.clear();
        productAdapter.setCategoryId(null);
        productAdapter.setSubCategoryId(null);
        productAdapter.notifyDataSetChanged();
        maskText.setText("");
        ((ProductAutoCompleteAdapter) maskText.getAdapter()).setCategoryId(null);
        ((ProductAutoCompleteAdapter) maskText.getAdapter()).setSubCategoryId(null);
        cars_loading_bar.setVisibility(View.VISIBLE);
        savedSearchAdapter.setAllDeSelected();
        savedSearchAdapter.notifyDataSetChanged();
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
        String url = Utils.getAvailableServerUrl(null);
        getMoreData(0, true, url, true);
    }
}
