/*
 * Shows a paged, searchable list of business profiles, loading pages of 20 by offset into a list
 * shared with BusinessProfileAdapter. The filter text (mask), a category chosen through
 * onClickCategory and the optional sub-category argument decide what is fetched; text and category
 * changes go through startSearch, which waits 700 ms and reloads from offset 0. Load-more fetches
 * the next page, and swipe-to-refresh reloads the first page. Each new request cancels those
 * tagged businessList, so only one is in flight.
 */
package com.tm.rentedex.businessAccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.MainActivity;
import com.tm.rentedex.R;
import com.tm.rentedex.common.Sender;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessProfileListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_SUB_CATEGORIES = "subcategories";
    private final ArrayList<Sender> items = new ArrayList<>();
    /**
     * Page size sent as max; a shorter reply marks the end of the data, so 20 results keep paging
     * on and 7 stop it.
     */
    private final int max = 20;
    protected FragmentActivity mActivity;
    private BusinessProfileAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Bound to the looper of the thread that constructs the fragment; workRunnable keeps the last
     * scheduled search so it can be removed before scheduling another.
     */
    private final Handler handler = new Handler();
    private Runnable workRunnable;
    private ProgressBar loading_bar;
    private LinearLayout lyt_no_connection;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String subCategories;
    /**
     * The current text filter and chosen category; every request reads both, so they persist
     * across refreshes and load-more calls.
     */
    private String mask = null;
    private String categoryId = null;


    public BusinessProfileListFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so items, mask and categoryId survive
        // a rotation rather than being rebuilt from arguments.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    public static BusinessProfileListFragment newInstance(String param1) {
        BusinessProfileListFragment fragment = new BusinessProfileListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SUB_CATEGORIES, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity comes from onAttach, which runs before onCreate.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        if (getArguments() != null) {
            subCategories = getArguments().getString(ARG_SUB_CATEGORIES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_business_profile_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView(view);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "BUSINESS_PROFILES");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "BiznesHasaplar");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }

    /**
     * Wires the list, swipe refresh, load-more and filter field, then clears items and loads the
     * first page. Clearing first matters because the retained instance keeps its final items list,
     * so a recreated view would otherwise show old rows plus a new first page.
     */
    private void initRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.list);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        loading_bar = view.findViewById(R.id.progress_bar);

        lyt_no_connection = view.findViewById(R.id.lyt_no_connection);

        adapter = new BusinessProfileAdapter(items, recyclerView, null, mActivity);

        recyclerView.setAdapter(adapter);


        adapter.setOnLoadMoreListener(() -> {
            Utils.log("onLoadMore: " + items.size());

            // The offset leaves out the last entry of items: with 21 entries the request starts at
            // 20. The response handler removes that last entry before appending.
            getBusinessProfiles(items.size() - 1, Utils.getAvailableServerUrl(null), true);
        });


        EditText textWatcher = view.findViewById(R.id.business_list_filter_text);

        textWatcher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed newline is deleted and the method returns; the deletion fires this
                // watcher again with the text minus the newline, and that call starts the search.
                if (s.length() > 0) {
                    char last = s.charAt(s.length() - 1);
                    if (last == '\n') {
                        s.delete(s.length() - 1, s.length());
                        return;
                    }
                    String search = s.toString().trim();

                    startSearch(search);
                } else {
                    // Clearing the field removes only the text filter; a chosen category still
                    // applies.
                    startSearch(null);
                }
            }
        });

        items.clear();
        adapter.notifyDataSetChanged();
        getBusinessProfiles(0, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * The title cast requires the host to be a MainActivity. The method stores the category id and
     * reruns the current text filter, so a typed search stays active while the category changes.
     */
    public void onClickCategory(BusinessCategory item) {
        Utils.log("categoryClicked: " + item.getCategoryName());
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setTitleCustom(item.getLocaleName());
        }
        categoryId = item.getId();
        startSearch(mask);
    }

    /**
     * Debounces reloads: each call cancels running list requests and any pending reload, then
     * schedules a new one 700 ms later. Typing three characters quickly yields one request, for
     * the final text. Old rows stay visible until the delayed reload clears them.
     */
    private void startSearch(String filter) {

        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll("businessList");
        handler.removeCallbacks(workRunnable);
        loading_bar.setVisibility(View.VISIBLE);
        lyt_no_connection.setVisibility(View.GONE);

        mask = filter;

        workRunnable = () -> {

            items.clear();
            adapter.notifyDataSetChanged();

            getBusinessProfiles(0, Utils.getAvailableServerUrl(null), true);

        };

        handler.postDelayed(workRunnable, 700);

    }

    /**
     * Requests up to max profiles starting at offset, where 0 means a fresh list. On network or
     * timeout errors while online, it retries once with the server from
     * getAvailableServerUrl(currentServer) and retry false. Any other failure goes to
     * initNoInternetConnection with the same offset.
     */
    private void getBusinessProfiles(int offset, String currentServer, boolean retry) {

        if (!isAdded()) return;

        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll("businessList");

        String lang = Lingver.getInstance().getLanguage();

        adapter.setLoading(true);

        Utils.log("getMoredata: " + offset);

        Map<String, String> params = new HashMap<>();
        String url = currentServer + getString(R.string.listBusinessProfiles);

        // ANDROID_ID is sent as devId with each request.
        @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        params.put("devId", deviceId);
        params.put("lang", lang);
        params.put("appVersion", "3.7.7");

        if (subCategories != null) params.put("categoryId", subCategories);
        // Blank or whitespace-only masks are not sent.
        if (mask != null && mask.trim().length() > 0) params.put("mask", mask);
       // Both filters use the categoryId key, so when a sub-category argument and a clicked
       // category are both set, the HashMap keeps the clicked category.
       if (categoryId != null) params.put("categoryId", categoryId);

        String data;
        try {
            data = Utils.getParamsDataString(params);
        Utils.log("url params business list: " + url + data);

        @SuppressLint("NotifyDataSetChanged") StringRequest stringRequest = new StringRequest(Request.Method.GET, url + data, response -> {

            try {

                Utils.log("response business list: " + response);
                // With more than two entries, the last one is removed before new results are
                // appended; with two or fewer, nothing is removed.
                if (items.size() > 2) {
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                }
                JSONArray array = Utils.getJsonArrayFromString(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);

                    Sender item = new Sender(jsonObject);
                    items.add(item);
                }
                adapter.notifyDataSetChanged();
                adapter.setLoading(false);
                loading_bar.setVisibility(View.GONE);
                adapter.setHasMoreData(!(array.length() < max));
                adapter.setLoading(false);
                swipeRefreshLayout.setRefreshing(false);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                // Authentication failures clear stored user tokens, then fall through to the
                // no-connection handling below.
                if (error instanceof AuthFailureError){
                    Utils.clearUserTokens(mActivity);
                }
                // Only network and timeout errors while online get the one retry; server errors or
                // being offline go straight to the no-connection state.
                if (Utils.isNetworkConnected() && isAdded() && (error instanceof NetworkError || error instanceof TimeoutError)) {
                    if (retry) {
                        getBusinessProfiles(offset, Utils.getAvailableServerUrl(currentServer), false);
                    } else {
                        initNoInternetConnection(offset);
                    }
                } else {
                    if (isAdded()) {
                        initNoInternetConnection(offset);
                    }
                }
            }
        });

        // This tag is what the cancelAll calls in startSearch and at the start of each request
        // match.
        stringRequest.setTag("businessList");
            MySingleton.getInstance(mActivity).addToRequestQueue(stringRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A failed first page (offset 0) shows the full-screen no-connection layout, whose tap reloads
     * offset 0 after 200 ms. A failed later page keeps the loaded rows, flags the adapter and
     * redraws its last row.
     */
    private void initNoInternetConnection(int offset) {

        loading_bar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        if (offset == 0) {

            adapter.setLoading(false);

            lyt_no_connection.setVisibility(View.VISIBLE);

            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loading_bar.setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setLoading(true);
                            getBusinessProfiles(0, Utils.getAvailableServerUrl(null), true);
                        }
                    }, 200);
                }
            });
        } else {
            adapter.setNo_internet(true);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }


    }

    /**
     * Keeps mask and categoryId, so a pull refresh reloads the first page of the current filtered
     * view.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        items.clear();
        adapter.notifyDataSetChanged();
        getBusinessProfiles(0, Utils.getAvailableServerUrl(null), true);
    }
}
