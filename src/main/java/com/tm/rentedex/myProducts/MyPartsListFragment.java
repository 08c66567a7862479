/*
 * Shows the signed-in user's own parts as a paged list loaded by GET requests, with an
 * active/archive switch, an optional category filter, swipe-to-refresh and a button that opens the
 * add-part screen. Every load goes through getMoreData(offset, serverUrl, retryFlag). Its response
 * appends parts to carProducts and, on the first page, builds the category list and the limit
 * text; setMoreData then clears the loading indicators. A failed request either retries once
 * against another server URL or goes to initNoInternetConnection. Each request reads isArchive and
 * selectedCategoryId, and callers that restart at offset 0 clear carProducts first. onCreateView
 * builds the views and sends the first request, then onViewCreated wires the archive buttons; the
 * category list is only created after a first-page response that carries categories.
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
import com.tm.rentedex.carProductPart.AddCarProductPartActivity;
import com.tm.rentedex.carProductPart.CarProductPartAdapter;
import com.tm.rentedex.carProductPart.Part;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the swipe listener so the pull gesture on the list calls onRefresh.
 */
public class MyPartsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Links the sign-in screen launched from initStartActivity to the result check in
     * onActivityResult.
     */
    private final static int LOGIN_REQUEST_CODE = 100;

    /**
     * Parts loaded so far, in page order; it grows by one page per response, and the fragment
     * follows its changes with adapter notify calls.
     */
    private ArrayList<Part> carProducts = new ArrayList<>();
    private CarProductPartAdapter adapter;
    /**
     * Page size: sent as the max parameter and compared with each page's length to decide whether
     * more pages remain.
     */
    private int max = 40;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout lyt_no_connection;
    private TextView limitMapsTxt;
    /**
     * Host activity set in onAttach; the cast throws ClassCastException if the host is not a
     * FragmentActivity.
     */
    protected FragmentActivity mActivity;

    private Button activeBtn, archiveBtn;
    /**
     * True while the archive tab is selected; it only reaches the request for premium users.
     */
    boolean isArchive = false;
    /**
     * Whether the vertical category panel is slid in; the filter button opens or closes it based
     * on this flag.
     */
    boolean isMenuOpen = false;
    private View view_scrim;
    private RecyclerView categoriesRecyclerView;
    private BusinessProductCategoryAdapter categoryAdapter;
    private ArrayList<BusinessProductCategory> productCategoryArrayList = new ArrayList<>();
    /**
     * Category filter for requests; null means no partCategoryId is sent, so all categories are
     * listed.
     */
    private String selectedCategoryId;

    public static MyPartsListFragment newInstance() {
        return new MyPartsListFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Keeps this fragment instance across configuration changes, so fields such as carProducts
        // and isArchive survive while the views are inflated again.
        setRetainInstance(true);

        View view = inflater.inflate(R.layout.fragment_my_part_list, container, false);

        progressBar = view.findViewById(R.id.my_part_list_progress_bar);
        lyt_no_connection = view.findViewById(R.id.lyt_no_connection);
        limitMapsTxt = view.findViewById(R.id.limitMapTxt);

        this.view_scrim = view.findViewById(R.id.view_scrim);

        // Tapping the dimmed scrim behind the category panel closes the panel.
        view_scrim.setOnClickListener(v -> closeMenu());



        FloatingActionButton fab = view.findViewById(R.id.add_part_button);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initStartActivity();
            }
        });

        // The filter button only becomes visible in the premium branch of
        // initCategoriesRecyclerView, which is also where categoriesRecyclerView is assigned for
        // openMenu and closeMenu to animate.
        view.findViewById(R.id.btn_filter).setOnClickListener(v -> {
            if (!isMenuOpen) {
                openMenu();
            } else {
                closeMenu();
            }
        });

        // Sets up the list and sends the first page request; this runs before onViewCreated, so
        // isArchive is still false for that request.
        initRecyclerView(view);

        return view;
    }


    private void closeMenu() {
        // The scrim is set to GONE only at the end of the fade, so the fade stays visible and the
        // scrim then stops catching touches; the panel slides right by an offset derived from its
        // own width.
        view_scrim.animate().alpha(0).setDuration(300).withEndAction(() -> view_scrim.setVisibility(View.GONE)).start();
        categoriesRecyclerView.animate().translationX(Utils.dpToPx(mActivity, categoriesRecyclerView.getWidth())).setDuration(300).start();
        isMenuOpen = false;

        Utils.log("closeMenu");

    }

    private void openMenu() {
        // The scrim is made visible at alpha 0 before the animation so it fades in from
        // transparent instead of jumping in at its last alpha.
        view_scrim.setVisibility(View.VISIBLE);
        view_scrim.setAlpha(0f);
        view_scrim.animate().alpha(1f).setDuration(300).start();
        categoriesRecyclerView.animate().translationX(Utils.dpToPx(mActivity, 0)).setDuration(300).start();
        isMenuOpen = true;

        Utils.log("openMenu");
    }

    /**
     * Selects the active listing and restyles both tab buttons; callers reload the list
     * themselves.
     */
    private void setActiveProducts() {
        isArchive = false;
        activeBtn.setSelected(true);
        archiveBtn.setSelected(false);
        activeBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        archiveBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));

        // Both tab setters hide the filter button; it comes back only when the next first-page
        // response rebuilds a non-empty category list and initCategoriesRecyclerView takes its
        // premium branch.
        getView().findViewById(R.id.btn_filter).setVisibility(View.GONE);
    }

    /**
     * Mirror of setActiveProducts for the archive tab; the next getMoreData reads the new
     * isArchive value.
     */
    private void setArchiveProducts() {
        isArchive = true;
        activeBtn.setSelected(false);
        archiveBtn.setSelected(true);
        activeBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.textColor));
        archiveBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));

        getView().findViewById(R.id.btn_filter).setVisibility(View.GONE);
    }

    private void initArchiveButtons() {

        // getView() is null when there is no view yet or it has been destroyed, and every later
        // step needs the view.
        if (getView() == null) return;

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(mActivity);

        // categoryLayout is shown only for premium users without business data; for business users
        // initCategoriesRecyclerView hides it and uses a horizontal list instead.
        if (!settings.contains("businessData") && settings.contains("premiumData")) {
            getView().findViewById(R.id.categoryLayout).setVisibility(View.VISIBLE);
        }

        activeBtn = getView().findViewById(R.id.active_btn);
        archiveBtn = getView().findViewById(R.id.archive_btn);

        // Both click handlers act only when switching tabs, so tapping the tab already selected
        // does not reload.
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

        // Starts on the active tab without reloading, because initRecyclerView has already asked
        // for the first page.
        setActiveProducts();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so getView() inside initArchiveButtons and the tab
        // setters is not null.
        initArchiveButtons();
    }

    /**
     * Full reload from offset 0, used by swipe refresh and tab switches; emptying the category
     * list lets the first-page response build it again, since category parsing is skipped while
     * that list holds entries.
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

        // Retry flag true allows one fallback server if this request fails.
        getMoreData(0, Utils.getAvailableServerUrl(null), true);
    }

    private void initRecyclerView(View view) {

        Utils.log("initRecyclerView");

        swipeRefreshLayout = view.findViewById(R.id.my_part_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);

        RecyclerView recyclerView = view.findViewById(R.id.cars_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_divider));

        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new CarProductPartAdapter(mActivity, carProducts, recyclerView, null, null, null);
        adapter.setPrivate(true);

        recyclerView.setAdapter(adapter);
        // The adapter calls this when it needs more rows; the offset sent is carProducts.size() -
        // 1, so with 40 parts loaded the request asks for offset 39.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                Utils.log("onLoadMore: " + carProducts.size());
                Utils.log("count: "+adapter.getItemCount());
                getMoreData(carProducts.size() - 1, Utils.getAvailableServerUrl(null), true);
            }
        });

        // Empties the parts and categories before the first page, since a retained instance can
        // still hold data from an earlier view.
        carProducts.clear();
        adapter.notifyDataSetChanged();
        productCategoryArrayList.clear();

        getMoreData(0, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Opening the add screen needs a stored username; without one a dialog offers to sign in
     * first.
     */
    private void initStartActivity() {

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(getActivity().getApplicationContext());

        if (settings.getString("username", null) == null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.info)
                    .setMessage(R.string.not_sign_in)
                    .setPositiveButton(R.string.sign_in_process, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(getContext(), UserActivity.class);
                            // Launched from the fragment so the result comes back to this
                            // fragment's onActivityResult with LOGIN_REQUEST_CODE.
                            startActivityForResult(intent, LOGIN_REQUEST_CODE);
                        }
                    })
                    .setNegativeButton(R.string.skip, new DialogInterface.OnClickListener() {
                        // Skip just closes the dialog, and the add screen is not opened.
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).show();
        } else {
            startAddActitvity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(getContext());

        // When this flag is set, returning to the fragment reloads the list from offset 0;
        // removing the flag afterwards stops later resumes from reloading until it is set again.
        if (pref.getBoolean("refreshCarParts", false)) {

            carProducts.clear();
            adapter.notifyDataSetChanged();

            productCategoryArrayList.clear();
            if (categoryAdapter != null)
                categoryAdapter.notifyDataSetChanged();

            pref.edit().remove("refreshCarParts").apply();

            getMoreData(0, Utils.getAvailableServerUrl(null), true);
        }

    }

    /**
     * Requests one page starting at lastIndex from url plus the list endpoint. isNeedAllTry true
     * allows one retry against another server URL on error; the retry passes false, so the chain
     * stops after a second failure.
     */
    private void getMoreData(final int lastIndex, final String url, final boolean isNeedAllTry) {
        // The device's ANDROID_ID goes to the server as the devId parameter.
        String deviceId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String lang = Lingver.getInstance().getLanguage();
        Map<String, String> params = new HashMap<>();

        // Without a stored username no request is sent, and the progress bar and refresh spinner
        // are cleared.
        if (settings.getString("username", null) == null) {
            setMoreData();
            return;
        }

        String api = getResources().getString(R.string.listMyPartsAuthorized);
        // && binds tighter than ||, so the extra options are requested when businessData is stored
        // with a non-null value, or when premiumData is present at all.
        if (settings.contains("businessData") && settings.getString("businessData", null) != null || settings.contains("premiumData")) {
            params.put("withOptions", "true");
            params.put("categoryFacelets", "true");
            params.put("limitCounts", "true");
        }

        // The full-screen progress bar is shown only for the first page; later pages rely on the
        // adapter's loading state.
        if (lastIndex == 0)
            progressBar.setVisibility(View.VISIBLE);

        final String baseUrl = url + api;
        params.put("devId", deviceId);
        params.put("lang", lang);
        params.put("offset", String.valueOf(lastIndex));
        params.put("max", String.valueOf(max));
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");

        // The archive filter is sent only for premium users; other users get the active listing
        // even when the archive tab is selected.
        if (settings.contains("premiumData") && isArchive)
            params.put("isArchive", "true");

        if (selectedCategoryId != null)
            params.put("partCategoryId", selectedCategoryId);

        try {
            // The parameters are encoded into a query string appended to baseUrl, since the GET
            // request carries no body.
            String paramsString = Utils.getParamsDataString(params);

            Utils.log("my part list url: " + baseUrl + paramsString);

            StringRequest strReq = new StringRequest(Request.Method.GET, baseUrl + paramsString,
                    response -> {
                        try {
                            // When the current list has more than two entries, its last entry is
                            // dropped before the new page is appended.
                            if (carProducts.size() > 2) {
                                carProducts.remove(carProducts.size() - 1);
                                adapter.notifyItemRemoved(carProducts.size());
                            }

                            JSONObject jsonObj = Utils.getJsonFromString(response);
                            JSONArray jsonCarsArr = jsonObj.getJSONArray("parts");

                            Utils.log("response is: " + jsonObj);


                            // Categories are read only from the first page and only while the
                            // category list is empty, so later pages and category-filter reloads,
                            // which keep the list, do not add duplicates.
                            if (lastIndex == 0) {
                                if (productCategoryArrayList.isEmpty() && jsonObj.has("facelets")) {
                                    Utils.log("facelets: " + jsonObj.getJSONObject("facelets"));

                                    JSONObject facelets = jsonObj.getJSONObject("facelets");

                                    if (facelets.has("categories")) {

                                        JSONArray categoriesJsonArray = facelets.getJSONArray("categories");

                                        for (int i = 0; i < categoriesJsonArray.length(); i++) {
                                            productCategoryArrayList.add(new BusinessProductCategory(categoriesJsonArray.getJSONObject(i)));
                                        }

                                        if (!productCategoryArrayList.isEmpty()) {
                                            initCategoriesRecyclerView();
                                        }

                                    }
                                }
                            }

                            if (lastIndex == 0) {
                                if (jsonObj.has("limitCounts")) {
                                    JSONObject limitCounts = jsonObj.getJSONObject("limitCounts");

                                    Utils.log("limitCounts: " + limitCounts);

                                    // org.json getString returns "null" for a JSON null, so the
                                    // limit text appears only for a real limit; current and
                                    // available must then be present, or getInt throws and the
                                    // catch below skips the rest of the response.
                                    if (limitCounts.has("limit") && !limitCounts.getString("limit").equalsIgnoreCase("null")) {
                                        int limit = limitCounts.getInt("limit");
                                        int current = limitCounts.getInt("current");
                                        int available = limitCounts.getInt("available");

                                        limitMapsTxt.setText(getString(R.string.limit_maps,
                                                limit, current, available));

                                        limitMapsTxt.setVisibility(View.VISIBLE);
                                    }
                                }
                            }


                            for (int i = 0; i < jsonCarsArr.length(); i++) {
                                Part cp = new Part(jsonCarsArr.getJSONObject(i), getActivity());

                                carProducts.add(cp);
                            }

                            boolean hasMoreData = true;
                            // A short page marks the end: with max 40, a page of 25 parts sets
                            // hasMoreData to false, while a full page of 40 keeps paging on.
                            if (jsonCarsArr.length() < max) hasMoreData = false;

                            adapter.setHasMoreData(hasMoreData);

                            adapter.setLoading(false);

                            // Ends the loading state only after the new parts are in the list.
                            setMoreData();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    // On an authentication failure the stored tokens are cleared through Utils,
                    // and the fallback logic below still runs.
                    if (error instanceof AuthFailureError) {
                        Utils.clearUserTokens(mActivity);
                    }

                    // A detached fragment or a missing network goes straight to the no-connection
                    // state; otherwise a first failure retries against the URL from
                    // getAvailableServerUrl(baseUrl) with retries turned off.
                    if (isAdded())
                        if (!Utils.isNetworkConnected()) {
                            initNoInternetConnection(lastIndex);
                        } else {
                            if (isNeedAllTry) {
                                //Try find again server url
                                getMoreData(lastIndex, Utils.getAvailableServerUrl(baseUrl), false);
                            } else {
                                initNoInternetConnection(lastIndex);
                            }
                        }
                    else {
                        initNoInternetConnection(lastIndex);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();

                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (settings.contains("username")
                            && settings.contains("access_token") && settings.contains("token_type"))
                        params.put("authorization", settings.getString("token_type", "") + " "
                                + settings.getString("access_token", ""));

                    return params;
                }
            };

            // Queued on the shared request queue held by MySingleton.
            MySingleton.getInstance(mActivity).addToRequestQueue(strReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the category list once categories have arrived; its form depends on the account type,
     * and businessData wins when both businessData and premiumData are stored.
     */
    private void initCategoriesRecyclerView() {

        View view = getView();

        if (view != null && isAdded()) {

            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(mActivity);

            if (settings.contains("businessData")) {
                categoriesRecyclerView = view.findViewById(R.id.categoryRecyclerView);

                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);

                categoriesRecyclerView.setLayoutManager(layoutManager);

                // Business accounts get a horizontal strip of categories, and the separate
                // category layout is hidden.
                view.findViewById(R.id.categoryLayout).setVisibility(View.GONE);
            } else if (settings.contains("premiumData")) {
                categoriesRecyclerView = view.findViewById(R.id.categoryRecyclerViewVertical);
                // Premium accounts get a vertical slide-in panel that is opened with the filter
                // button.
                view.findViewById(R.id.btn_filter).setVisibility(View.VISIBLE);
            }


            // Choosing a category, or null for all, reloads from offset 0 without emptying the
            // category list, so the first-page response does not rebuild it.
            categoryAdapter = new BusinessProductCategoryAdapter(mActivity,
                    productCategoryArrayList, category -> {
                if (category == null)
                    selectedCategoryId = null;
                else
                    selectedCategoryId = category.getId();

                progressBar.setVisibility(View.VISIBLE);

                carProducts.clear();
                adapter.notifyDataSetChanged();

                getMoreData(0, Utils.getAvailableServerUrl(null), true);
            });

            categoriesRecyclerView.setAdapter(categoryAdapter);

            // The premium panel is pushed off-screen by its width with zero duration, then shown,
            // so it starts hidden until openMenu slides it in; getWidth is read after the 500 ms
            // delay because it returns 0 before the first layout pass.
            if (settings.contains("premiumData")) {
                // Wrap the code in a Runnable and execute it after a delay
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // Move the vertical category list off-screen before showing it
                    categoriesRecyclerView.animate().translationX((categoriesRecyclerView.getWidth())).setDuration(0).start();
                    categoriesRecyclerView.setVisibility(View.VISIBLE);
                }, 500);
            } else
                categoriesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the adapter's loading flag, the swipe spinner and the progress bar and redraws the
     * list; called after a successful page and when no username is stored.
     */
    public void setMoreData() {
        adapter.notifyDataSetChanged();
        adapter.setLoading(false);

        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);

    }

    private void initNoInternetConnection(int lastIndex) {
        progressBar.setVisibility(View.GONE);

        swipeRefreshLayout.setRefreshing(false);

        // A failed first page shows the full-screen retry layout; a failed later page sets the
        // adapter's no_internet flag and redraws its last position instead.
        if (lastIndex == 0) {
            lyt_no_connection.setVisibility(View.VISIBLE);
            adapter.setLoading(false);

            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressBar.setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);

                    // Retries from offset 0 after 200 ms with the fallback allowed again; the
                    // no-argument Handler uses the current thread's Looper, which is the main one
                    // inside a click handler.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the sign-in result is handled: success opens the add screen, cancel shows a toast,
        // and other result codes are ignored.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                startAddActitvity();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), getString(R.string.log_in_cancelled),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is set here because refreshData does not turn it on.
        swipeRefreshLayout.setRefreshing(true);

        refreshData();
    }

    private void startAddActitvity() {
        Intent intent = new Intent(getActivity(), AddCarProductPartActivity.class);
        startActivity(intent);
    }

}
