/*
 * Shows a paged list of car listings loaded over HTTP, with a strip of saved car searches and a
 * one-line filter summary above it. startFragment turns filter choices stored in default
 * SharedPreferences into request parameters (filter_params) and a readable summary, then empties
 * the list and asks for the first page. getMoreData sends a GET request made of fixed paging
 * fields plus filter_params, and its callback prepends, replaces or appends items in carProducts,
 * the same list the adapter draws. Network and timeout failures retry once against another server
 * URL before an error state is shown. The views and both adapters must exist before startFragment
 * runs, so onCreateView builds them first.
 */
package com.tm.rentedex;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.ad.AdvStatistic;
import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.carProduct.CarProductAdapter;
import com.tm.rentedex.carProduct.search.CarProductSearchMainActivity;
import com.tm.rentedex.carProduct.search.SavedSearchAdapter;
import com.tm.rentedex.carProduct.search.SavedSearchItem;
import com.tm.rentedex.common.OnFilterClickListener;
import com.tm.rentedex.realmModels.SavedSearch;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarProductListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnFilterClickListener {


    private ProgressBar cars_loading_bar;
    /**
     * Set in onAttach and cleared in onDetach; used as the context for preferences and requests,
     * and as the Volley tag that lets getMoreData cancel earlier requests.
     */
    protected FragmentActivity mActivity;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView search_text_view;
    private ImageView search_image_view;
    private ImageView search_reset_image_view;
    private LinearLayout lyt_no_connection;
    private FloatingActionButton goToTop;
    /**
     * Request code for the search screen; onActivityResult rebuilds the list only for this code.
     */
    private final int FILTER_CODE = 200;
    private CarProductAdapter carAdapter;
    /**
     * The same list instance is given to CarProductAdapter, so every change here must be followed
     * by a notify call on carAdapter.
     */
    private final ArrayList<CarProduct> carProducts = new ArrayList<>();
    private Realm realm;
    /**
     * List positions of the non-AdMob CARS ads, filled once in onCreate and handed to the adapter
     * when initRecyclerView builds it.
     */
    private final HashSet<Integer> adPositions = new HashSet<>();
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Page size sent as "max"; a response with fewer entries than this turns paging off.
     */
    private final int max = 40;
    /**
     * Server-supplied value from a first-page response; null until then, and echoed in every later
     * request once set.
     */
    private Long loadTime;
    /**
     * Request parameters built from preferences; startFragment replaces the map on each rebuild,
     * resetFilter empties it, and getMoreData merges it into every request.
     */
    HashMap<String, String> filter_params;
    /**
     * Backing list of savedSearchAdapter, refilled from Realm by getSavedSearchData.
     */
    private final ArrayList<SavedSearchItem> searchItems = new ArrayList<>();
    private RecyclerView savedSearchRecyclerView;
    private SavedSearchAdapter savedSearchAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host is not a FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public static CarProductListFragment newInstance() {
        return new CarProductListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This Realm stays open until onDestroy and is also handed to the adapter and used for the
        // saved-search lookup in startFragment.
        realm = Realm.getDefaultInstance();
        // mActivity is already set here because onAttach runs before onCreate.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        // Runs before onCreateView, so adPositions is filled by the time initRecyclerView gives it
        // to the adapter.
        getAdList();
        filter_params = new HashMap<>();
        // Assumes the host activity is MainActivity; marks car feeds as read when the fragment is
        // created.
        if (getActivity()!=null) {
            ((MainActivity) getActivity()).setCarProductsFeedsAsRead();
        }
    }

    /**
     * Collects the list position of every AdvStatistic stored with position "CARS" that is not
     * flagged as AdMob; repeated positions collapse in the set.
     */
    private void getAdList() {
        try {
            RealmResults<AdvStatistic> results = realm.where(AdvStatistic.class).equalTo("position", "CARS").findAll();
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    AdvStatistic adv = results.get(i);
                    if (adv != null && !adv.isAdmob()) {
                        adPositions.add(adv.getPositionInList());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the instance opened in onCreate; the adapter holds the same instance and cannot
        // use it afterwards.
        realm.close();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Clearing sort and order means they apply only for the life of this fragment;
        // startFragment otherwise sends them with every rebuild.
        pref.edit().remove("order").apply();
        pref.edit().remove("sort").apply();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_product_list, container, false);
        // These views are looked up before initRecyclerView because the startFragment call at its
        // end uses lyt_no_connection, and the adapter receives goToTop.
        lyt_no_connection = rootView.findViewById(R.id.lyt_no_connection);
        goToTop = rootView.findViewById(R.id.go_top);
        // Must come before initRecyclerView, whose startFragment call reloads searchItems through
        // savedSearchAdapter.
        initCategoryRecyclerView(rootView);
        initRecyclerView(rootView);
        return rootView;
    }

    private void initCategoryRecyclerView(View rootView) {

        savedSearchRecyclerView = rootView.findViewById(R.id.categoriesRecyclerView);
        savedSearchAdapter = new SavedSearchAdapter(mActivity, searchItems, false);
        savedSearchAdapter.setOnFilterClickListener(this);
        savedSearchRecyclerView.setAdapter(savedSearchAdapter);
    }

    /**
     * Copies name, params and type into plain items so they remain usable after try-with-resources
     * closes this short-lived Realm; new items start unselected, and startFragment may select one
     * afterwards.
     */
    private void getSavedSearchData() {
        searchItems.clear();
        try (Realm r = Realm.getDefaultInstance()) {
            RealmResults<SavedSearch> realmResults = r.where(SavedSearch.class).equalTo("type", "CAR").findAll();
            for (SavedSearch searchItem : realmResults)
                searchItems.add(new SavedSearchItem(searchItem.getName(), searchItem.getParams(), searchItem.getType()));
        }
        savedSearchAdapter.notifyDataSetChanged();

        // The saved-search strip is hidden when no CAR searches are stored.
        savedSearchRecyclerView.setVisibility(searchItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds the whole list from the stored filter. It returns early when called with getView()
     * before the view exists; otherwise every path ends by clearing the list and loading offset 0.
     */
    private void startFragment(View rootView) {
        if(rootView==null) {
            return;
        }


        Utils.log("startFragment");
        getSavedSearchData();

        search_text_view = rootView.findViewById(R.id.car_product_list_filter_text);
        search_image_view = rootView.findViewById(R.id.car_product_list_search_icon);
        search_reset_image_view = rootView.findViewById(R.id.car_product_list_reset_icon);

        search_text_view.setOnClickListener(this);
        search_image_view.setOnClickListener(this);
        search_reset_image_view.setOnClickListener(this);


        // A fresh map each time, so filters dropped since the last rebuild do not linger in
        // requests.
        filter_params = new HashMap<>();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());

        // isFilter decides whether filter keys are read at all; isClearCars asks for an emptied
        // list with the loading bar shown.
        boolean isFilter = pref.getBoolean("isFilter", false);
        boolean isClearCars = pref.getBoolean("isClearCars", false);

        lyt_no_connection.setVisibility(View.GONE);

        // The flag is reset here, so later onResume or visibility calls do not rebuild again
        // unless it is set anew.
        if (isClearCars) {
            carProducts.clear();
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isClearCars", false);
            editor.apply();
            carAdapter.notifyDataSetChanged();
            cars_loading_bar.setVisibility(View.VISIBLE);
        }

        if (isFilter) {
            search_reset_image_view.setVisibility(View.VISIBLE);
            String overWritesB = pref.getString("selectedBrand", null);
            String overWritesY = pref.getString("selectedCarYearText", null);
            String overWritesP = pref.getString("selectedPriceText", null);
            String cityId = pref.getString("cityId", null);
            String selectedProductIds = pref.getString("subCityIds", null);
            String city = pref.getString("cityText", null);
            String selectedCarColor = pref.getString("selectedCarColor", null);
            String selectedCarColorId = pref.getString("selectedCarColorId", null);
            String selectedTransmission = pref.getString("selectedTransmission", null);
            String selectedBodyTypes = pref.getString("selectedBodyTypes", null);
            String selectedDriveTypes = pref.getString("selectedDriveTypes", null);
            String selectedBodyTypesText = pref.getString("selectedBodyTypesText", null);
            String selectedDriveTypesText = pref.getString("selectedDriveTypesText", null);
            String selectedCarTrimNames = pref.getString("selectedCarTrimNames", null);
            // The summary grows piece by piece; most pieces end with a comma, while engines, date
            // range, transmission, body, drive and tag text are added without one.
            String text = "";
            search_text_view.setText(text);

            Utils.log("cityId: " + cityId);
            Utils.log("subCityIds: " + selectedProductIds);
            Utils.log("cityText: " + city);

            // Sources are tried in this order and only one is used: a stored filterId other than
            // "0", then a saved search name, then the individual filter keys.
            if (!pref.getString("filterId", "0").equals("0")) {
                text += pref.getString("filterName", "");
                filter_params.put("filterId", pref.getString("filterId", "0"));
            } else {

                // The saved search is looked up by name and CAR type, and its params replace
                // filter_params completely. If it is not found, text and params stay empty and the
                // reset icon is hidden below.
                if (!pref.getString("saved_search_name", "not_selected").equalsIgnoreCase("not_selected")) {
                    String savedSearchName = pref.getString("saved_search_name", "not_selected");
                    SavedSearch savedSearch = realm.where(SavedSearch.class).equalTo("name", savedSearchName).equalTo("type", "CAR").findFirst();
                    int index = 0;
                    if (savedSearch != null) {
                        text += savedSearch.getName();
                        // Names are matched ignoring case; if several items match, index ends on
                        // the last one, and that is the position scrolled to.
                        for (SavedSearchItem searchItem : searchItems) {

                            if (searchItem.getName().equalsIgnoreCase(savedSearch.getName())) {
                                searchItem.setSelected(true);
                                index = searchItems.indexOf(searchItem);
                            } else {
                                searchItem.setSelected(false);
                            }
                        }
                        savedSearchAdapter.notifyDataSetChanged();
                        savedSearchRecyclerView.scrollToPosition(index);
                        filter_params = (HashMap<String, String>) Utils.stringToMap(savedSearch.getParams());
                    }
                } else {
                    String brandIds = pref.getString("selectedBrandId", null);
                    Utils.log("brand ids in list: " + brandIds);
                    // The value must contain a colon after at least one character. Each non-blank
                    // comma-separated entry must itself contain a colon and yields brandN from the
                    // text before its first colon. For example, "12:,,34:" gives brand0=12,
                    // brand1=34 and brandCount=2, because the blank entry is skipped and does not
                    // advance count.
                    if (brandIds != null && brandIds.indexOf(":") > 0) {
                        text += overWritesB;

                        List<String> braIdsList = new ArrayList<>(Arrays.asList(brandIds.split(",")));

                        int count = 0;
                        for (String s : braIdsList) {
                            if (!s.trim().isEmpty()) {
                                String brandId = s.substring(0, s.indexOf(":"));
                                String modelId = "";
                                if (s.contains("{") && s.contains("}")) {
                                    try {
                                        // The model text is taken from just after "{" up to the
                                        // index one before "}", with dots turned into commas.
                                        modelId = s.substring(s.indexOf("{") + 1, s.indexOf("}") - 1).replaceAll("\\.", ",");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        modelId = "";
                                    }
                                }

                                filter_params.put("brand" + count, brandId);
                                if (!modelId.trim().isEmpty())
                                    filter_params.put("model" + count, modelId);
                                count++;
                            }
                        }
                        filter_params.put("brandCount", String.valueOf(count));
                    }

                    // Each text field is compared with the localized "not selected" string, so
                    // only real choices are added to the summary.
                    if (selectedCarTrimNames != null && !selectedCarTrimNames.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
                        text += selectedCarTrimNames + ",";

                        if (!pref.getString("selectedCarTrimIds", "").isEmpty())
                            filter_params.put("trim", pref.getString("selectedCarTrimIds", ""));

                    }

                    if (overWritesY != null && !overWritesY.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
                        text += overWritesY + ",";

                        // Each year bound is sent only when non-empty, so a range can be open at
                        // either end.
                        if (!pref.getString("selectedFromYear", "").isEmpty())
                            filter_params.put("yearStart", pref.getString("selectedFromYear", ""));
                        if (!pref.getString("selectedToYear", "").isEmpty())
                            filter_params.put("yearEnd", pref.getString("selectedToYear", ""));
                    }


                    if (overWritesP != null && !overWritesP.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
                        text += overWritesP + ",";

                        if (!pref.getString("selectedPriceStartValue", "").isEmpty())
                            filter_params.put("priceStart", pref.getString("selectedPriceStartValue", ""));
                        if (!pref.getString("selectedPriceEndValue", "").isEmpty())
                            filter_params.put("priceEnd", pref.getString("selectedPriceEndValue", ""));
                    }

                    // The city text is added whenever cityId exists; subCityIds is sent only
                    // together with a cityId.
                    if (cityId != null) {
                        text += city + ",";
                        filter_params.put("cityId", cityId);
                        if (selectedProductIds != null)
                            filter_params.put("subCityIds", selectedProductIds);
                    }

                    // The literal string "null" in either color value counts as no color.
                    if (selectedCarColor != null && selectedCarColorId != null && !selectedCarColor.equalsIgnoreCase("null") && !selectedCarColorId.equalsIgnoreCase("null")) {
                        text += selectedCarColor + ",";
                        filter_params.put("carColorIds", selectedCarColorId);
                    }

                    // Swap, credit and VIN flags are sent as "true" only when set; a false flag is
                    // left out of the request.
                    if (pref.getBoolean("isSwap", false)) {
                        text += getString(R.string.swap) + ",";
                        filter_params.put("isSwap", "true");
                    }
                    if (pref.getBoolean("isCredit", false)) {
                        text += getString(R.string.credit) + ",";
                        filter_params.put("isCredit", "true");
                    }

                    if (pref.getBoolean("isVinExists", false)) {
                        text += getString(R.string.car_isVinExists_filter_title) + ",";
                        filter_params.put("isVinExists", "true");
                    }

                    // Engines are sent as stored and added to the summary with a label.
                    if (pref.getString("selectedEngines", null) != null) {
                        String engines = pref.getString("selectedEngines", null);
                        filter_params.put("engines", engines);
                        text += " " + getString(R.string.engine) + ": " + engines;
                    }

                    if (pref.getString("publishedDateRange", null) != null) {
                        String publishedDateRange = pref.getString("publishedDateRange", null);
                        filter_params.put("publishedDateRange", publishedDateRange);
                        text += pref.getString("publishedDateRangeText", "");
                    }


                    // The stored value picks the display name by its position in the fixed code
                    // list; for example "AUTOMATIC" gives index 2 and the third localized name.
                    // Unknown values show the first name but are still sent raw.
                    if (selectedTransmission != null) {
                        int selectedIndex = 0;
                        String[] transmissionTypeNames = getResources().getStringArray(R.array.transmission_types);
                        String[] transmissionTypes = {"NOT_SELECTED", "MANUAL", "AUTOMATIC", "TIPTRONIC"};
                        for (int i = 0; i < 4; i++) {
                            if (transmissionTypes[i].equalsIgnoreCase(selectedTransmission)) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        text += transmissionTypeNames[selectedIndex];
                        filter_params.put("transmissionType", selectedTransmission);
                    }

                    if (selectedBodyTypes != null) {
                        filter_params.put("bodyTypes", selectedBodyTypes);
                        if (selectedBodyTypesText != null)
                            text += selectedBodyTypesText;
                    }

                    if (selectedDriveTypes != null) {
                        filter_params.put("driveTypes", selectedDriveTypes);
                        if (selectedDriveTypesText != null)
                            text += selectedDriveTypesText;
                    }

                    // Sent only when the key exists with a non-null value.
                    if (pref.contains("tagIds") && pref.getString("tagIds", null) != null) {
                        filter_params.put("tagIds", pref.getString("tagIds", null));
                        text += pref.getString("tagText", "");
                    }

                    // Unlike the flags above, businessAd is sent whenever the key exists, so a
                    // stored false is sent as "false".
                    if (pref.contains("businessAd")) {
                        filter_params.put("businessAd", String.valueOf(pref.getBoolean("businessAd", false)));
                    }
                }
            }
            // Even with isFilter set, the reset icon is hidden when nothing was collected. Sort
            // and order are added after this check, so they never make the reset icon appear.
            if (filter_params.isEmpty()) {
                search_reset_image_view.setVisibility(View.GONE);
                search_text_view.setText("");
            } else {
                search_text_view.setText(text);
            }

        } else {
            search_reset_image_view.setVisibility(View.GONE);
            search_text_view.setText("");
        }

        // Sort and order apply whether or not a filter is active, and are removed only in
        // onDestroy.
        if (pref.contains("sort")) {
            filter_params.put("sort", pref.getString("sort", null));
        }

        if (pref.contains("order")) {
            filter_params.put("order", pref.getString("order", null));
        }

        // Logs a list-view event; filterName is added whenever a filterId key is stored, even when
        // it is "0".
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CARS");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Awtoulaglar");
        if (pref.contains("filterId")) {
            bundle.putString("filterName", pref.getString("filterName", "CARS_FILTER"));
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);

        // Clearing before the request means the first-page response appends onto an empty list.
        carProducts.clear();
        carAdapter.notifyDataSetChanged();
        getMoreData(0, false, Utils.getAvailableServerUrl(null), true);
    }

    private void initRecyclerView(View rootView) {
        Utils.log("initRecyclerView");
        cars_loading_bar = rootView.findViewById(R.id.car_product_list_progress_bar);
        swipeRefreshLayout = rootView.findViewById(R.id.car_product_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is off at start; cars_loading_bar is the first-load indicator.
        swipeRefreshLayout.setRefreshing(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView = rootView.findViewById(R.id.cars_recycler_view);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable itemDrawable = ContextCompat.getDrawable(mActivity, R.drawable.item_divider);
        if (itemDrawable != null) {
            itemDecorator.setDrawable(itemDrawable);
        }

        recyclerView.addItemDecoration(itemDecorator);

        // The adapter shares carProducts, the fragment's Realm and adPositions; the launcher is
        // attached so screens it opens can report back.
        carAdapter = new CarProductAdapter(mActivity, carProducts, recyclerView, goToTop, realm, adPositions);
        carAdapter.setLauncher(launcher);
        recyclerView.setAdapter(carAdapter);

        carAdapter.setOnLoadMoreListener(() -> {
            Utils.log("onLoadMore: " + carProducts.size());
            Utils.log("count: " + carAdapter.getItemCount());
            // The offset is one less than the list size, and the load-more response drops the last
            // entry, the loading row, before appending. With 40 entries loaded, the request asks
            // for offset 39, one entry is removed, and a full page brings the list to 79.
            getMoreData(carProducts.size() - 1, false, Utils.getAvailableServerUrl(null), true);
        });

        // Scrolling jumps straight to the top with no animation.
        goToTop.setOnClickListener(v -> recyclerView.scrollToPosition(0));
        // Runs on every view creation, so each new view fetches a fresh first page.
        startFragment(rootView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            Utils.log("getView status");
            if (getView() != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
                Utils.log("isClearCars: " + prefs.getBoolean("isClearCars", false));
                if (prefs.getBoolean("isClearCars", false)) {
                    startFragment(getView());
                }
            } else {
                Utils.log("getView is null ");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getView()!=null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
            if (prefs.getBoolean("isClearCars", false)) {
                startFragment(getView());
            } else if(prefs.getBoolean("refreshSavedSearch", false)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("refreshSavedSearch");
                editor.apply();
                if (prefs.getString("saved_search_name", "not_selected").equalsIgnoreCase("not_selected")) {
                    getSavedSearchData();
                }else{
                    startFragment(getView());
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        lyt_no_connection.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        getMoreData(0, true, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * offset is the paging start, isRefresh picks the merge mode of the response, server is the
     * base URL, and shareTry allows one retry on another server after a network or timeout error.
     */
    private void getMoreData(final int offset, final boolean isRefresh, String server, final boolean shareTry) {
        final String urlBase = server;
        // Cancels every request tagged with this activity so an older page cannot arrive after a
        // newer one; Volley does not deliver responses of cancelled requests.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
        final String lang = Lingver.getInstance().getLanguage();
        // Marks the adapter as loading so it does not ask for another page while this request is
        // pending.
        carAdapter.setLoading(true);

        Utils.log("getMoredata: " + offset);
        HashMap<String, String> params = new HashMap<>();
        final String url = urlBase + getString(R.string.listCarProducts);

        String deviceId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        params.put("devId", deviceId);
        params.put("lang", lang);
        params.put("appType", "android");
        params.put("appVersion", "3.7.7");

        // Added after the fixed fields, so a filter key of the same name overrides them.
        params.putAll(filter_params);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // The default city is used only when the filter chose no city.
        if (!filter_params.containsKey("cityId") && (pref.getString("defaultCityId", null) != null)) {
            params.put("cityId", pref.getString("defaultCityId", null));
        }


        Utils.log("params: " + filter_params);
        // Sent only for refreshes of a non-empty list, using the id of the current first item.
        if (isRefresh && !carProducts.isEmpty()) {
            params.put("lastItemDate", carProducts.get(0).getId().toString());
        }

        // Once a first page has returned a loadTime, every later request sends it, refreshes
        // included.
        if (loadTime != null) {

            params.put("loadTime", loadTime.toString());
        }

        try {
            String param = Utils.getParamsDataString(params);
            Utils.log("url params: " + param);

            // A GET request with the encoded parameters appended to the endpoint URL.
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, (url + param),
                    response -> {

                        try {
                            // A load-more response removes the trailing loading entry once the
                            // list holds more than two. Refreshes and first loads (offset 0)
                            // remove nothing.
                            if (offset > 0 && carProducts.size() > 2) {
                                carProducts.remove(carProducts.size() - 1);
                                carAdapter.notifyItemRemoved(carAdapter.getItemCount());
                            }

                            JSONObject object = Utils.getJsonFromString(response);
                            JSONArray array = object.getJSONArray("cars");

                            // loadTime is updated only from first-page responses, so later pages
                            // keep the first page's value.
                            if (offset == 0 && object.has("loadTime")) {
                                loadTime = object.getLong("loadTime");
                            }
                            // A refresh either replaces the list when the server reports
                            // skippedItems, or inserts the new entries at the top.
                            if (isRefresh) {

                                if (object.has("skippedItems") && object.getBoolean("skippedItems")) {
                                    carProducts.clear();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = array.getJSONObject(i);
                                        carProducts.add(new CarProduct(obj, getActivity()));
                                    }
                                } else {
                                    // Walking the array backwards while inserting at 0 keeps
                                    // server order: with [A, B] arriving and [C] held, B goes in
                                    // first giving [B, C], then A giving [A, B, C].
                                    for (int i = array.length() - 1; i >= 0; i--) {
                                        JSONObject obj = array.getJSONObject(i);
                                        carProducts.add(0, new CarProduct(obj, getActivity()));
                                    }
                                }

                                setMoreData();
                                if (getActivity()!=null) {
                                    ((MainActivity) getActivity()).setCarProductsFeedsAsRead();
                                }
                            } else {
                                // Normal and first loads append in server order.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    carProducts.add(new CarProduct(obj, getActivity()));
                                }
                                setMoreData();
                            }
                            // Paging stays on only after a full page; for example, 25 entries out
                            // of 40 means no further load-more.
                            carAdapter.setHasMoreData(array.length() >= max);
                            carAdapter.setLoading(false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    },
                    error -> {
                        // Stored tokens are cleared on an auth failure; such an error is neither a
                        // network nor a timeout error, so it reaches the no-connection state
                        // through the isAdded branch below.
                        if (error instanceof AuthFailureError) {
                            Utils.clearUserTokens(mActivity);
                        }

                        error.printStackTrace();
                        // Retries once on the URL that Utils picks given the failed one, passing
                        // shareTry false so a second failure shows the error. isAdded stops view
                        // work after the fragment is gone.
                        if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                            if (shareTry) {
                                getMoreData(offset, isRefresh, Utils.getAvailableServerUrl(urlBase), false);
                            } else {
                                initNoInternetConnection(offset);
                            }
                        } else if (isAdded()) {
                            initNoInternetConnection(offset);
                        }
                    });
            // The tag makes this request one that the next getMoreData call cancels.
            jsonObjectRequest.setTag(mActivity);
            // A 20-second timeout, one retry, and a backoff multiplier of 1.0.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            MySingleton.getInstance(mActivity).addToRequestQueue(jsonObjectRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Final step for both append and refresh: redraws everything, ends loading, and swaps spinners
     * for the list.
     */
    public void setMoreData() {
        carAdapter.notifyDataSetChanged();
        carAdapter.setLoading(false);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        cars_loading_bar.setVisibility(View.GONE);
    }

    /**
     * Shows an error that matches the failed request: a full-screen retry layout for offset 0, or
     * a no-internet mark on the adapter's last row for a later page.
     */
    private void initNoInternetConnection(final int offset) {
        cars_loading_bar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        if (offset == 0) {
            carAdapter.setLoading(false);
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_no_connection.setVisibility(View.VISIBLE);

            // Tapping the error layout shows the loading bar and reloads the first page 200 ms
            // later on the main thread.
            lyt_no_connection.setOnClickListener(v -> {
                cars_loading_bar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(() -> {
                    carAdapter.setLoading(true);
                    getMoreData(0, false, Utils.getAvailableServerUrl(null), true);
                }, 200);
            });
        } else {
            carAdapter.setNo_internet(true);
            // Redraws only the last row, where the adapter shows the no-internet state.
            carAdapter.notifyItemChanged(carAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.car_product_list_filter_text
                || v.getId() == R.id.car_product_list_search_icon) {
            onClickSearch();
        } else if (v.getId() == R.id.car_product_list_reset_icon) {
            resetFilter();
        }
    }

    /**
     * Clears the summary, params, list and saved-search selection at once. The fetch sends an
     * empty filter_params, so it does not wait for the preferences to clear on the background
     * thread.
     */
    private void resetFilter() {
        search_text_view.setText("");
        search_reset_image_view.setVisibility(View.GONE);

        new Thread(() -> Utils.clearFilterFromPreferences(getActivity())).start();

        filter_params.clear();
        carProducts.clear();
        carAdapter.notifyDataSetChanged();

        savedSearchAdapter.setAllDeSelected();
        savedSearchAdapter.notifyDataSetChanged();

        cars_loading_bar.setVisibility(View.VISIBLE);
        // Uses refresh mode on an empty list, so no lastItemDate is sent and the result simply
        // fills the list.
        getMoreData(0, true, Utils.getAvailableServerUrl(null), true);
    }

    private void onClickSearch() {
        // The result comes back through onActivityResult with FILTER_CODE, where startFragment
        // rereads the filter from preferences.
        Intent intent = new Intent(mActivity, CarProductSearchMainActivity.class);
        startActivityForResult(intent, FILTER_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result rebuilds; startFragment returns early if the view is gone.
        if (requestCode == FILTER_CODE && resultCode == Activity.RESULT_OK) {
            startFragment(getView());
        }
    }

    /**
     * Setting isClearCars makes startFragment empty the list and show the loading bar, and
     * startFragment resets the flag afterwards.
     */
    public void sortProducts() {
        if(getView()!=null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(requireContext());
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isClearCars", true);
            editor.apply();
            startFragment(getView());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, with its list, loadTime and filter_params, across configuration
        // changes.
        setRetainInstance(true);
    }


    @Override
    public void onFilterClick(SavedSearchItem item) {
        if(getView()!=null) {
            if (item == null) {
                resetFilter();
            } else {
                startFragment(getView());
            }
        }
    }

    /**
     * Registered as a field initializer, which registerForActivityResult requires before the
     * fragment is created. When a screen opened by the adapter returns OK with an "id" extra, the
     * adapter updates that item.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null || data.getStringExtra("id") == null) return;
                    if (carAdapter != null) {
                        carAdapter.notifyItemById(data.getStringExtra("id"));
                    }
                }
            }
    );
}
