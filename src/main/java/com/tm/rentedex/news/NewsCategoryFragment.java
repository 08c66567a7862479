/*
 * Shows one news category as a paged list that loads more as the user scrolls. The category
 * arrives as a parcelable argument, and each page is fetched with a GET request carrying page
 * size, offset, device id and category. Each response is parsed into NewsModel objects and
 * appended to the news list that NewsAdapter renders, next to ad positions read from Realm before
 * the view exists. The adapter's load-more callback asks for the next page, and a swipe refresh
 * clears the list and starts again at offset zero. A failed request is retried once against
 * another server URL before the no-connection state is shown.
 */
package com.tm.rentedex.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.MainActivity;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdvStatistic;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;

public class NewsCategoryFragment extends Fragment implements CategoryClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Host activity, set in onAttach and used as the Context for the adapter, analytics,
     * preferences and request tag; the cast fails if the host is not a FragmentActivity.
     */
    protected FragmentActivity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String ARG_CATEGORY = "NEWSCATEGORY";
    /**
     * Backing list handed to NewsAdapter by reference; it is changed here and the adapter is
     * notified after each change.
     */
    private ArrayList<NewsModel> news = new ArrayList<>();
    private ArrayList<AdProduct> adProducts = new ArrayList<>();
    private NewsCategory newsCategory;
    private Realm realm;
    /**
     * List positions reserved for non-AdMob ads, filled by getAdList before the adapter is built.
     */
    private HashSet<Integer> adPositions = new HashSet<>();

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout lyt_no_connection;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FloatingActionButton goToTop;
    private NewsAdapter adapter;
    /**
     * Page size sent as the max parameter; a response shorter than this ends paging.
     */
    private int max = 40;
    /**
     * Base query parameters copied into each request before the per-page values are added; this
     * class puts no entries into it.
     */
    HashMap<String, String> req_params = new HashMap<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mActivity = (FragmentActivity) context;
    }

    /**
     * Stores the category in the arguments bundle, where onCreate reads it back, also after the
     * fragment is recreated.
     */
    public static NewsCategoryFragment newInstance(NewsCategory category) {
        NewsCategoryFragment fragment = new NewsCategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            newsCategory = getArguments().getParcelable(ARG_CATEGORY);
        }

        // Opened here so getAdList can query it just below and the adapter can reuse it; onDestroy
        // closes it.
        realm = Realm.getDefaultInstance();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setNewsFeedsAsRead();
        }

        // Must run before onViewCreated builds the adapter, which receives the same adPositions
        // set.
        getAdList();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    @Override
    public void onDestroy() {
        // Closed before super, at the end of the fragment's life; the adapter shares this instance
        // and must not use it afterwards.
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_category, container, false);
        return view;
    }

    /**
     * Collects the list positions of NEWSLIST ad slots that are not AdMob; the HashSet drops
     * repeated positions, and a Realm failure is printed and leaves whatever was added so far.
     */
    private void getAdList() {
        try {
            RealmResults<AdvStatistic> keys = realm.where(AdvStatistic.class).equalTo("position", "NEWSLIST").findAll();
            if (keys != null) {
                for (int i = 0; i < keys.size(); i++) {
                    AdvStatistic statistic = keys.get(i);
                    if (statistic != null) {
                        if (!statistic.isAdmob()) {
                            adPositions.add(statistic.getPositionInList());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view);
    }

    private void initViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        lyt_no_connection = (LinearLayout) view.findViewById(R.id.lyt_no_connection);
        swipeRefreshLayout = view.findViewById(R.id.news_swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        goToTop = view.findViewById(R.id.go_top);
        goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        initRecyclerView(view);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "NEWS");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Habarlar");
        // newsCategory is dereferenced here, so the fragment must be created through newInstance
        // with a category argument.
        bundle.putString("categoryName", newsCategory.getCategoryName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }

    private void initRecyclerView(View view) {
        Utils.log("initRecyclerView");
        progressBar = view.findViewById(R.id.progressBar);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView = (RecyclerView) view.findViewById(R.id.news_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // goToTop must already be assigned in initViews, because the adapter receives the button
        // reference here.
        adapter = new NewsAdapter(mActivity, news, recyclerView, this, goToTop, adProducts, realm, adPositions);
        recyclerView.setAdapter(adapter);
        // First page is requested at offset zero, passing null as the server URL, whereas the
        // retry path passes the URL that failed.
        getMoreData(0, Utils.getAvailableServerUrl(null), true);
        // Called by the adapter when more items are needed; the offset comes from the current list
        // size, so 40 loaded items give offset 39.
        adapter.setOnLoadMoreListener(() -> {
            Utils.log("onLoadMore: " + news.size());
            getMoreData(news.size() - 1, Utils.getAvailableServerUrl(null), true);
        });
    }

    /**
     * Requests one page from the given server base URL; try_again allows one retry on another
     * server, and the retry itself passes false.
     */
    private void getMoreData(int offset, String url, boolean try_again) {
        String finalUrl = url + getString(R.string.listNews);
        HashMap<String, String> params = new HashMap<>(req_params);
        // The device's ANDROID_ID is sent as devId; getContext() must be non-null, so the fragment
        // must still be attached.
        String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        params.put("devId", androidId);
        params.put("categoryId", newsCategory.getId());
        params.put("categoryCode", newsCategory.getCode());
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        Utils.log("params: " + params);
        // Set before the request is queued and cleared in the success path once the new items are
        // appended.
        adapter.setLoading(true);
        try {
            String paramsStr = Utils.getParamsDataString(params);
            Utils.log("url news: " + finalUrl + paramsStr);
            StringRequest userCars = new StringRequest(Request.Method.GET, finalUrl + paramsStr, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        Utils.log("response in news list: " + response);
                        swipeRefreshLayout.setRefreshing(false);
                        if (news.size() > 2) {
                            news.remove(news.size() - 1);
                            adapter.notifyItemRemoved(adapter.getItemCount());
                        }

                        // Each element becomes a NewsModel appended after the existing items, so a
                        // later page extends the list instead of replacing it.
                        JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            news.add(new NewsModel(jsonArray.getJSONObject(i), mActivity));

                        }

                        adapter.notifyDataSetChanged();
                        adapter.setLoading(false);
                        // With max 40, a response of 25 items sets hasMoreData false, while
                        // exactly 40 items keeps it true.
                        if (jsonArray.length() < max) {
                            adapter.setHasMoreData(false);
                        } else {
                            adapter.setHasMoreData(true);
                        }

                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        recyclerView.setVisibility(View.VISIBLE);

                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).setNewsFeedsAsRead();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error instanceof NetworkError) {
                    } else if (error instanceof ServerError) {
                    } else if (error instanceof AuthFailureError) {
                    } else if (error instanceof ParseError) {
                    } else if (error instanceof NoConnectionError) {
                    } else if (error instanceof TimeoutError) {
                    }

                    // An authorization failure clears the stored tokens and neither retries nor
                    // shows the offline state.
                    if (error instanceof AuthFailureError) {
                        Utils.clearUserTokens(mActivity);
                    } else {
                        // Retries only while the fragment is attached, the network is up and
                        // try_again is set, against the URL getAvailableServerUrl picks given the
                        // failed one; a second failure reaches the offline handling.
                        if (isAdded() && Utils.isNetworkConnected() & try_again) {
                            String newUrl = Utils.getAvailableServerUrl(url);
                            getMoreData(offset, newUrl, false);
                        } else {
                            initNoInternetConnection(offset);
                        }
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The header is added only when all three preference keys exist; its value is
                    // the token type and the access token joined by one space.
                    if (pref.contains("username") && pref.contains("access_token") && pref.contains("token_type")) {
                        headers.put("authorization", pref.getString("token_type", "") + " " + pref.getString("access_token", ""));
                    }

                    return headers;
                }
            };
            // Tagging by activity lets the queue cancel these requests together with cancelAll on
            // that tag.
            userCars.setTag(mActivity);
            MySingleton.getInstance(getContext()).addToRequestQueue(userCars);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the failure state for one page. At offset zero the list is emptied and replaced by a
     * tappable no-connection layout; at any other offset the adapter is flagged and only its last
     * row is redrawn.
     */
    private void initNoInternetConnection(int offset) {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        if (offset == 0) {
            adapter.setLoading(false);
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_no_connection.setVisibility(View.VISIBLE);
            news.clear();
            adapter.notifyDataSetChanged();
            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressBar.setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);
                    // The first page is requested again 100 ms after the tap, with the progress
                    // bar visible in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMoreData(0, Utils.getAvailableServerUrl(null), true);
                        }
                    }, 100);
                }
            });
        } else {
            adapter.setNo_internet(true);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onRefresh() {
        lyt_no_connection.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        // The list is cleared and the adapter notified before requesting offset zero, so the new
        // first page is not appended after old items.
        news.clear();
        adapter.notifyDataSetChanged();
        getMoreData(0, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Required by CategoryClickListener; tapping a category does nothing in this fragment.
     */
    @Override
    public void onClickCategory(NewsCategory newsCategory) {

    }
}
