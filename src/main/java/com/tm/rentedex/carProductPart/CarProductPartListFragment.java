/*
 * Shows a paged, searchable list of car parts fetched from a server, with text search, category
 * autocomplete, saved searches and filters kept in SharedPreferences. startFragment turns
 * preference flags and Realm saved searches into filter_params. getMoreDataNew then merges those
 * filters with paging, mask and device fields into one GET request, and its response appends to,
 * prepends to or replaces the shared carProducts list that the adapter displays. Search, reset,
 * refresh and load-more all go through getMoreDataNew. Each request is tagged with the hosting
 * activity so startSearch can cancel pending requests before clearing the list.
 */
package com.tm.rentedex.carProductPart;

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
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarProductPartListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnFilterClickListener {

    /**
     * Full-screen progress indicator, shown while the list is cleared and the first page is
     * pending, hidden by setMoreData or the no-connection path.
     */
    private ProgressBar cars_loading_bar;
    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * a notify call on part_adapter.
     */
    private final ArrayList<Part> carProducts = new ArrayList<>();
    /**
     * List positions reserved for non-AdMob ads, filled once in onCreate and handed to the
     * adapter.
     */
    private final HashSet<Integer> adPositions = new HashSet<>();
    private CarProductPartAdapter part_adapter;
    /**
     * Page size sent as "max"; a response with fewer items than this marks the end of the list.
     */
    private final int max = 40;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout lyt_no_connection;
    /**
     * Server-supplied timestamp from the first page, sent back on later requests so paging and
     * refresh use the same point of reference.
     */
    private Long loadTime;
    /**
     * Active filters merged into every request; rebuilt from preferences by startFragment and
     * emptied by the reset paths.
     */
    private HashMap<String, String> filter_params;

    private AutoCompleteTextView maskText;
    private TextView exactSearchImageView;
    /**
     * Toggled by the exact-search button; picks whether the typed text is sent as "exactMask" or
     * "mask".
     */
    private boolean isExactSearch = false;

    private FloatingActionButton goToTop;

    protected FragmentActivity mActivity;
    private RecyclerView recyclerView;
    private ImageView search_reset_image_view;
    /**
     * Suffix on preference keys so this screen's filter values are kept apart from other screens
     * that use the same key names.
     */
    private final String fromClass = "CarProductPartSearchMainActivity";
    private FirebaseAnalytics mFirebaseAnalytics;
    private RecyclerView savedSearchRecyclerView;
    private SavedSearchAdapter savedSearchAdapter;
    private final ArrayList<SavedSearchItem> searchItems = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is set here, before onCreate runs, so onCreate and later callbacks can use it
        // as their Context.
        mActivity = (FragmentActivity) context;
    }

    public CarProductPartListFragment() {
    }

    public static CarProductPartListFragment newInstance() {
        return new CarProductPartListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance, and with it the list and filter state, across
        // configuration changes.
        setRetainInstance(true);
    }

    /**
     * Realm instance owned by this fragment, opened in onCreate and closed in onDestroy; the
     * adapter also receives it, so it must stay open while the list is shown.
     */
    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        // Resets the title and wipes stored part filters on a background thread, so each new
        // fragment starts unfiltered.
        clearFilterParams();
        getAdList();
        // Assigned after clearFilterParams and getAdList, neither of which reads filter_params.
        filter_params = new HashMap<>();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setPartsFeedsAsRead();
        }
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_car_product_part_list, container, false);
        maskText = rootView.findViewById(R.id.car_product_list_filter_text);

        exactSearchImageView = rootView.findViewById(R.id.exact_search_icon);
        cars_loading_bar = rootView.findViewById(R.id.car_product_list_progress_bar);
        lyt_no_connection = rootView.findViewById(R.id.lyt_no_connection);
        goToTop = rootView.findViewById(R.id.go_top);
        search_reset_image_view = rootView.findViewById(R.id.car_product_list_reset_icon);
        search_reset_image_view.setOnClickListener(this);
        // Flips between exact and fuzzy matching, updates the label and background, and reruns the
        // search only when text is present, scrolling to the top first so the new first page is in
        // view.
        exactSearchImageView.setOnClickListener(view -> {
            isExactSearch = !isExactSearch;
            exactSearchImageView.setText(isExactSearch ? " = " : " ~ ");
            exactSearchImageView.setBackground(ContextCompat.getDrawable(mActivity, isExactSearch ? R.drawable.btn_rounded_dark_gray : R.drawable.btn_rounded_gray));
            if (!maskText.getText().toString().trim().isEmpty()) {
                if (!carProducts.isEmpty()) {
                    recyclerView.smoothScrollToPosition(0);
                }
                startSearch();
            }
        });

        TextView exactSearchHelpImageView = rootView.findViewById(R.id.exact_search_help_icon);
        exactSearchHelpImageView.setOnClickListener(v -> {
            SearchDescriptionDialogFragment searchDescriptionDialogFragment = new SearchDescriptionDialogFragment();
            searchDescriptionDialogFragment.show(getChildFragmentManager(), "help-message");
        });
        initAutoComplete();
        initSavedSearchRecyclerView(rootView);
        // Runs last because initRecyclerView calls startFragment, which needs the autocomplete
        // adapter and the saved-search adapter already in place.
        initRecyclerView(rootView);
        return rootView;
    }

    private void initSavedSearchRecyclerView(View rootView) {
        savedSearchRecyclerView = rootView.findViewById(R.id.savedSearchRecyclerView);
        savedSearchAdapter = new SavedSearchAdapter(mActivity, searchItems, false);
        savedSearchAdapter.setOnFilterClickListener(this);
        savedSearchRecyclerView.setAdapter(savedSearchAdapter);
    }

    private void initAutoComplete() {

        // Suggestions start after three typed characters.
        ProductAutoCompleteAdapter adapter = new ProductAutoCompleteAdapter(mActivity, "1");
        maskText.setAdapter(adapter);
        maskText.setThreshold(3);
        SharedPreferences sp_u = PreferenceManager.getDefaultSharedPreferences(mActivity);
        maskText.setOnItemClickListener((parent, view, position, id) -> {
            AutoCompleteItem item = adapter.getItem(position);
            // Type 1 items only fill in the text, so a normal text search runs. Type 5 items are
            // category picks: their ids become filters and are stored in preferences so
            // startFragment can rebuild the same filter later.
            if (item.getType() == 1) {
                startSearch();
            } else if (item.getType() == 5) {
                filter_params.put("partCategoryId", item.getrId());
                filter_params.put("partTypeId", item.getpId());
                // Capitalises the first letter for the title, e.g. "brakes" becomes "Brakes".
                String name = item.getName().substring(0, 1).toUpperCase() + item.getName().substring(1);

                sp_u.edit().putString("selectedPartCategoryId" + fromClass, item.getrId())
                        .putString("selectedPartTypeId" + fromClass, item.getpId())
                        .putString("selectedPartCategory" + fromClass, name)
                        .apply();

                search_reset_image_view.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setTitleCustom(name);
                }
                startSearch();
                ((ProductAutoCompleteAdapter) maskText.getAdapter()).setCategoryId(item.getrId());
                ((ProductAutoCompleteAdapter) maskText.getAdapter()).setSubCategoryId(item.getpId());
            }
        });
        // The keyboard's search action starts a search and consumes the event; any other action is
        // passed on.
        maskText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
                return true;
            }
            return false;
        });
    }

    private void getAdList() {
        try {
            // Only ad records for the "PARTS" placement are read, and AdMob ones are skipped, so
            // adPositions keeps just the list slots of ads shown directly.
            RealmResults<AdvStatistic> listAds = realm.where(AdvStatistic.class).equalTo("position", "PARTS").findAll();
            if (listAds != null) {
                for (int i = 0; i < listAds.size(); i++) {
                    AdvStatistic advStatistic = listAds.get(i);
                    if (advStatistic != null && !advStatistic.isAdmob()) {
                        adPositions.add(advStatistic.getPositionInList());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView(View rootView) {
        Utils.log("initRecyclerView");
        cars_loading_bar = rootView.findViewById(R.id.car_product_list_progress_bar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);

        swipeRefreshLayout = rootView.findViewById(R.id.car_product_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);
        recyclerView = rootView.findViewById(R.id.parts_recycler_view);

        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.item_divider);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }

        recyclerView.addItemDecoration(dividerItemDecoration);

        part_adapter = new CarProductPartAdapter(mActivity, carProducts, recyclerView, goToTop, realm, adPositions);
        part_adapter.setLauncher(launcher);
        recyclerView.setAdapter(part_adapter);
        // Asks for the next page at an offset one less than the current list size, e.g. 41 entries
        // give offset 40. The response handler removes the last entry before appending the new
        // page.
        part_adapter.setOnLoadMoreListener(() -> getMoreDataNew(carProducts.size() - 1, false, Utils.getAvailableServerUrl(null), true));

        goToTop.setOnClickListener(view -> recyclerView.scrollToPosition(0));
        // Loads filters and fetches the first page as soon as the list is ready.
        startFragment();
    }


    private void startFragment() {
        // Starts from an empty filter map each time, so filters from an earlier call cannot leak
        // into this one.
        filter_params = new HashMap<>();
        lyt_no_connection.setVisibility(View.GONE);
        getSavedSearchData();
        SharedPreferences sp_u = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
        boolean isFilter = sp_u.getBoolean("partIsFilter", false);
        boolean isClean = sp_u.getBoolean("isClearParts", false);
        boolean isNewProduct = sp_u.getBoolean("isNewPart", false);

        // "isClearParts" is a one-shot flag: it is reset here after the list is emptied and the
        // loader shown.
        if (isClean) {
            carProducts.clear();

            SharedPreferences.Editor editor = sp_u.edit();
            editor.putBoolean("isClearParts", false);
            editor.apply();

            part_adapter.notifyDataSetChanged();
            cars_loading_bar.setVisibility(View.VISIBLE);
        }
        if (isFilter) {
            search_reset_image_view.setVisibility(View.VISIBLE);
            String selectedBrand = sp_u.getString("selectedBrand" + fromClass, null);
            String cityId = sp_u.getString("cityId" + fromClass, null);
            String subCityIds = sp_u.getString("subCityIds" + fromClass, null);
            String cityText = sp_u.getString("cityText" + fromClass, null);
            String selectedPartCategory = sp_u.getString("selectedPartCategory" + fromClass, null);
            String selectedPartType = sp_u.getString("selectedPartType" + fromClass, null);
            String title = "";
            // Filter source is picked in order: a named server filter when "partFilterId" is set
            // to something other than "0", else a saved search named in preferences, else the
            // individual brand, category, type and city keys.
            boolean isFilterFromSearch = sp_u.getString("partFilterId", "0").equals("0");
            if (!isFilterFromSearch) {
                title += sp_u.getString("partFilterName", "");
                filter_params.put("filterId", sp_u.getString("partFilterId", "0"));
            } else {
                if (!sp_u.getString("saved_search_name", "not_selected").equalsIgnoreCase("not_selected")) {
                    String name = sp_u.getString("saved_search_name", "not_selected");
                    SavedSearch savedSearch = realm.where(SavedSearch.class).equalTo("name", name).equalTo("type", "PART").findFirst();
                    if (savedSearch != null) {
                        title = savedSearch.getName();
                        int counter = 0;
                        int position = 0;
                        // Marks only the saved search that matches by name (case-insensitive) as
                        // selected and remembers its index, so the chip row can scroll to it.
                        for (SavedSearchItem item : searchItems) {
                            if (item.getName().equalsIgnoreCase(savedSearch.getName())) {
                                item.setSelected(true);
                                position = counter;
                            } else {
                                item.setSelected(false);
                            }
                            counter++;
                        }
                        savedSearchAdapter.notifyDataSetChanged();
                        savedSearchRecyclerView.scrollToPosition(position);
                        // A saved search replaces filter_params entirely with its stored
                        // parameters.
                        filter_params = (HashMap<String, String>) Utils.stringToMap(savedSearch.getParams());
                    }
                } else {
                    String selectedBrandString = sp_u.getString("selectedBrandId" + fromClass, null);
                    Utils.log("brand ids in list: " + selectedBrandString);
                    // Brands are stored as comma-separated entries, each with a brand id before
                    // ":" and optional model ids inside braces. They become numbered keys brand0,
                    // model0, brand1, … plus "brandCount". The check also requires ":" not to be
                    // the first character.
                    if (selectedBrandString != null && selectedBrandString.indexOf(":") > 0) {
                        title += selectedBrand;
                        ArrayList<String> selectedBrandsIds = new ArrayList<>(Arrays.asList(selectedBrandString.split(",")));

                        int brandCounter = 0;
                        for (String it : selectedBrandsIds) {
                            // Blank entries, e.g. from a trailing comma, are skipped and don't
                            // advance the counter.
                            if (it.trim().isEmpty()) continue;
                            String brandId = it.substring(0, it.indexOf(":"));
                            String modelId = "";
                            if (it.contains("{") && it.contains("}")) {
                                try {
                                    // Model ids come from inside the braces, with dots turned into
                                    // commas; if the braces are malformed the exception is logged
                                    // and the brand is sent without models.
                                    modelId = it.substring(it.indexOf("{") + 1, it.indexOf("}") - 1).replaceAll("\\.", ",");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            filter_params.put("brand" + brandCounter, brandId);
                            if (!modelId.trim().isEmpty()) {
                                filter_params.put("model" + brandCounter, modelId);
                            }
                            brandCounter++;
                        }
                        filter_params.put("brandCount", String.valueOf(brandCounter));
                    }

                    // The "not selected" label from resources counts as no category, so it is left
                    // out of both the title and the filters.
                    if (selectedPartCategory != null && !selectedPartCategory.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
                        title += selectedPartCategory + ",";
                        filter_params.put("partCategoryId", sp_u.getString("selectedPartCategoryId" + fromClass, "0"));
                    }

                    if (selectedPartType != null && !selectedPartType.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
                        title += selectedPartType + ",";
                        filter_params.put("partTypeId", sp_u.getString("selectedPartTypeId" + fromClass, "0"));
                    }
                    // A sub-city list is only sent together with a city.
                    if (cityId != null) {
                        title += cityText + ",";
                        filter_params.put("cityId", cityId);
                        if (subCityIds != null) {
                            filter_params.put("subCityIds", subCityIds);
                        }
                    }
                    if (isNewProduct) {
                        filter_params.put("isNewProducts", "true");
                    }
                }
            }
            if (!(filter_params.isEmpty())) {
                // The custom title is only shown when filters exist and the built title has more
                // than one non-blank character, so a title of just "," is not shown.
                if (getActivity() != null && title.trim().length() > 1) {
                    ((MainActivity) getActivity()).setTitleCustom(title);
                }
            }
            // The business-ad flag is added whenever the key exists, even if it is false, so
            // "false" is sent to the server as well.
            if (sp_u.contains("businessAd")) {
                filter_params.put("businessAd", String.valueOf(sp_u.getBoolean("businessAd", false)));
            }
        } else {
            search_reset_image_view.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setTitleCustom(getString(R.string.car_enjams));
            }
        }
        // Even when "partIsFilter" is set, empty results fall back to the default title and hide
        // the reset icon.
        if (filter_params.isEmpty()) {
            search_reset_image_view.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setTitleCustom(getString(R.string.car_enjams));
            }
        }
        // Scopes autocomplete suggestions to the active category and type; without a category both
        // scopes end up null.
        if (filter_params.containsKey("partCategoryId")) {
            ((ProductAutoCompleteAdapter) maskText.getAdapter()).setCategoryId(filter_params.get("partCategoryId"));
            if (filter_params.containsKey("partTypeId")) {
                ((ProductAutoCompleteAdapter) maskText.getAdapter()).setSubCategoryId(filter_params.get("partTypeId"));
            } else ((ProductAutoCompleteAdapter) maskText.getAdapter()).setSubCategoryId(null);
        } else ((ProductAutoCompleteAdapter) maskText.getAdapter()).setCategoryId(null);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "PARTS");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Awtoshaylar");
        if (sp_u.contains("partFilterId")) {
            bundle.putString("filterName", sp_u.getString("partFilterName", "PARTS_FILTER"));
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);

        // Always fetches the first page from the default server after filters are built.
        getMoreDataNew(0, false, Utils.getAvailableServerUrl(null), true);
    }

    private void getSavedSearchData() {
        searchItems.clear();
        // Uses a short-lived Realm that closes on exit. The values are first copied into plain
        // SavedSearchItem objects, which is why the list stays usable after the close.
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<SavedSearch> savedSearches = realm.where(SavedSearch.class).equalTo("type", "PART").findAll();
            for (SavedSearch item : savedSearches) {
                searchItems.add(new SavedSearchItem(item.getName(), item.getParams(), item.getType()));
            }
        }
        savedSearchAdapter.notifyDataSetChanged();
        // Hides the saved-search row when there are none.
        savedSearchRecyclerView.setVisibility(searchItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void startSearch() {
        // Guards against calls after the fragment is detached, when mActivity and the views may no
        // longer be valid.
        if (!isAdded()) {
            return;
        }
        maskText.dismissDropDown();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(maskText.getApplicationWindowToken(), 0);

        // Cancels every pending request tagged with the activity, so a late page from the previous
        // search cannot append into the list cleared next.
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
        carProducts.clear();
        part_adapter.notifyDataSetChanged();
        cars_loading_bar.setVisibility(View.VISIBLE);
        getMoreDataNew(0, false, Utils.getAvailableServerUrl(null), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            SharedPreferences sp_u = PreferenceManager.getDefaultSharedPreferences(mActivity);
            // Another screen can ask for a full reload with "isClearParts". "refreshSavedSearch"
            // is removed once read, so it is handled only once: with no saved search selected just
            // the chip row reloads, otherwise the filters are rebuilt.
            if (sp_u.getBoolean("isClearParts", false)) {
                startFragment();
            } else if (sp_u.getBoolean("refreshSavedSearch", false)) {
                sp_u.edit().remove("refreshSavedSearch").apply();
                if (sp_u.getString("saved_search_name", "not_selected").equalsIgnoreCase("not_selected")) {
                    getSavedSearchData();
                } else {
                    startFragment();
                }
            }
        }
    }

    @Override
    public void onRefresh() {

        lyt_no_connection.setVisibility(View.GONE);

        swipeRefreshLayout.setRefreshing(true);
        // Pull-to-refresh asks only for items newer than the current top item, see the get_new
        // handling in getMoreDataNew.
        getMoreDataNew(0, true, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * id_limit is the offset, get_new selects refresh-at-top mode, url is the server base, and
     * isFirst allows one retry against another server. All pages, refreshes and searches go
     * through here.
     */
    private void getMoreDataNew(final int id_limit, final boolean get_new, final String url, boolean isFirst) {
        String trueLang = Lingver.getInstance().getLanguage();

        Utils.log("getMoredata: " + id_limit);
        String mask = maskText.getText().toString();
        final String url_id = url + getString(R.string.listCarProductsParts);
        String android_id = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        HashMap<String, String> params = new HashMap<>();
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(id_limit));
        params.put("devId", android_id);
        params.put("lang", trueLang);
        params.put("appType", "android");
        params.put("appVersion", "3.7.7");

        SharedPreferences sp_u = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // The user's default city applies only when the filters don't name a city.
        if (!filter_params.containsKey("cityId") && sp_u.getString("defaultCityId", null) != null) {
            params.put("cityId", sp_u.getString("defaultCityId", null));
        }

        if (loadTime != null) {
            params.put("loadTime", loadTime.toString());
        }
        if (!mask.trim().isEmpty()) {
            params.put(isExactSearch ? "exactMask" : "mask", mask.trim());
        }
        // Filters are added after the base fields, so a filter key with the same name as a base
        // field replaces it.
        params.putAll(filter_params);

        if (get_new && !carProducts.isEmpty()) {
            // In refresh mode the id of the current top item is sent as "lastItemDate" so the
            // server can return only newer items; with an empty list this field is omitted.
            params.put("lastItemDate", carProducts.get(0).getId().toString());
        }

        try {
            String string_params = Utils.getParamsDataString(params);
            Utils.log("url parts: " + string_params);
            StringRequest postRequest = new StringRequest(
                    Request.Method.GET, url_id + string_params,
                    response -> {
                        try {
                            // When paging (offset above zero) with more than two entries, the last
                            // entry is removed before the new page is appended.
                            if (id_limit > 0 && carProducts.size() > 2) {
                                carProducts.remove(carProducts.size() - 1);
                                part_adapter.notifyItemRemoved(part_adapter.getItemCount());
                            }
                            JSONObject object = Utils.getJsonFromString(response);
                            JSONArray array = object.getJSONArray("parts");

                            // loadTime is taken only from first-page responses, so later pages
                            // keep the first page's reference point.
                            if (id_limit == 0) {
                                if (object.has("loadTime")) {
                                    loadTime = object.getLong("loadTime");
                                }
                            }

                            if (get_new) {
                                // If the server says items were skipped, the list is replaced by
                                // the response. Otherwise the items are inserted at index 0 from
                                // last to first, which keeps server order on top: for [A, B, C], C
                                // then B then A go to the front, giving A, B, C before the old
                                // items.
                                if (object.has("skippedItems") && object.getBoolean("skippedItems")) {
                                    carProducts.clear();
                                    for (int i = 0; i < array.length(); i++) {
                                        carProducts.add(new Part(array.getJSONObject(i), getActivity()));
                                    }
                                } else {
                                    for (int i = array.length() - 1; i >= 0; i--) {
                                        carProducts.add(0, new Part(array.getJSONObject(i), getActivity()));
                                    }
                                }
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).setPartsFeedsAsRead();
                                }
                            } else {
                                for (int i = 0; i < array.length(); i++) {
                                    carProducts.add(new Part(array.getJSONObject(i), getActivity()));
                                }
                            }
                            setMoreData();
                            // A full page, e.g. 40 of max 40, allows more loading; a short page,
                            // e.g. 25, ends paging.
                            part_adapter.setHasMoreData(array.length() >= max);
                            part_adapter.setLoading(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        if (Utils.isNetworkConnected() && isAdded()) {
                            // With a network present, the first failure retries once on the next
                            // server from getAvailableServerUrl(url). A second failure, or no
                            // network at all, shows the no-connection state.
                            if (isFirst) {
                                getMoreDataNew(id_limit, get_new, Utils.getAvailableServerUrl(url), false);
                            } else {
                                initNoInternetConnection(id_limit);
                            }
                        } else {
                            if (isAdded()) {
                                initNoInternetConnection(id_limit);
                            }
                        }
                    }
            );

            // The activity tag is what startSearch uses to cancel these requests.
            postRequest.setTag(mActivity);
            MySingleton.getInstance(mActivity).addToRequestQueue(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initNoInternetConnection(int id_limit) {
        cars_loading_bar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // A failed first page hides the list and shows a tap-to-retry panel; a failed later page
        // only flags the adapter's last row.
        if (id_limit == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_no_connection.setVisibility(View.VISIBLE);
            part_adapter.setLoading(false);
            lyt_no_connection.setOnClickListener(view -> {
                cars_loading_bar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.INVISIBLE);
                // Retries after a 200 ms delay, and only if the fragment is still attached, from
                // offset zero on the default server.
                new Handler().postDelayed(() -> {
                    if (isAdded()) {
                        part_adapter.setLoading(true);
                        getMoreDataNew(0, false, Utils.getAvailableServerUrl(null), true);
                    }
                }, 200);
            });
        } else {
            part_adapter.setNo_internet(true);
            part_adapter.notifyItemChanged(part_adapter.getItemCount() - 1);
        }
    }


    /**
     * Refreshes the whole adapter and clears every loading indicator. It also makes the list
     * visible again in case the no-connection path hid it.
     */
    public void setMoreData() {
        part_adapter.notifyDataSetChanged();
        part_adapter.setLoading(false);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        cars_loading_bar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.car_product_list_reset_icon) {
            maskText.setText("");
            search_reset_image_view.setVisibility(View.GONE);
            // Stored part filters are cleared on a background thread, but the fetch below reads
            // only the in-memory filter_params, which is emptied right away, so it doesn't wait
            // for that thread.
            clearFilterParams();
            filter_params.clear();
            carProducts.clear();
            ((ProductAutoCompleteAdapter) maskText.getAdapter()).setCategoryId(null);
            ((ProductAutoCompleteAdapter) maskText.getAdapter()).setSubCategoryId(null);
            part_adapter.notifyDataSetChanged();
            savedSearchAdapter.setAllDeSelected();
            savedSearchAdapter.notifyDataSetChanged();
            cars_loading_bar.setVisibility(View.VISIBLE);
            getMoreDataNew(0, false, Utils.getAvailableServerUrl(null), true);
        }
    }

    private void clearFilterParams() {
        ((MainActivity) getActivity()).setTitleCustom(getString(R.string.car_enjams));
        new Thread(() -> Utils.clearPartFilterFromPreferences(getActivity())).start();
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created. A result with
     * an "id" extra tells the adapter to update that one item.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null && intent.getStringExtra("id") != null) {
                if (part_adapter != null) {
                    part_adapter.notifyItemById(intent.getStringExtra("id"));
                }
            }
        }
    });

    @Override
    public void onFilterClick(SavedSearchItem savedSearchItem) {
        if (getView() != null) {
            // A null item means the saved-search selection was cleared; otherwise startFragment
            // rebuilds the filters from preferences, including "saved_search_name".
            if (savedSearchItem == null) {
                resetFilter();
            } else {
                startFragment();
            }
        }
    }

    private void resetFilter() {
        maskText.setText("");
        search_reset_image_view.setVisibility(View.GONE);
        // Unlike the reset icon, this clears filters through clearFilterFromPreferences.
        new Thread(() -> Utils.clearFilterFromPreferences(getActivity())).start();
        filter_params.clear();
        carProducts.clear();
        part_adapter.notifyDataSetChanged();
        savedSearchAdapter.setAllDeSelected();
        savedSearchAdapter.notifyDataSetChanged();
        ((MainActivity) getActivity()).setTitleCustom(getString(R.string.car_enjams));
        cars_loading_bar.setVisibility(View.VISIBLE);
        // Refresh mode with an already empty list sends no "lastItemDate", so this loads a fresh
        // first page.
        getMoreDataNew(0, true, Utils.getAvailableServerUrl(null), true);
    }
}
