/*
 * Shows the latest reviews as a paged, pull-to-refresh list that can be filtered by review type
 * and that reserves positions for ads. onCreate opens a Realm instance and collects the positions
 * of non-AdMob ads. initViews hands these positions, the Realm and a go-to-top button to the
 * adapter. getReviews sends device id, language, page size, offset, loadTime and the selected
 * type; responses go through addReviews, and failures retry once on another server before
 * initNoInternetConnection reports them. Each request is tagged with the fragment, so a refresh or
 * a type change can cancel pending ones before clearing the list and loading page one again. The
 * Realm opened in onCreate is closed in onDestroy.
 */
package com.tm.rentedex.reviews;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.R;
import com.tm.rentedex.ad.AdProduct;
import com.tm.rentedex.ad.AdvStatistic;
import com.tm.rentedex.common.Review;
import com.tm.rentedex.news.OnLoadMoreListener;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    protected FragmentActivity mActivity;

    private ReviewAdapter reviewListAdapter;
    /**
     * Page size sent as "max". A reply shorter than this ends paging.
     */
    private final int max = 40;
    /**
     * Shared by reference with the adapter, so each add, remove or clear here is followed by a
     * notify call.
     */
    private ArrayList<Review> reviews = new ArrayList<>();

    private Realm realm;
    private ArrayList<AdProduct> adProducts = new ArrayList<>();
    /**
     * List positions reserved for non-AdMob ads. The set is filled in onCreate, before the adapter
     * is created in onViewCreated, and duplicates collapse.
     */
    private HashSet<Integer> adPositions = new HashSet<>();

    /**
     * Server timestamp from the first page's response, sent back with later pages. onRefresh
     * clears it.
     */
    private Long loadTime;
    private LinearLayout lyt_no_connection;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FloatingActionButton goToTop;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Selected review type, sent as "type". Null means no filter.
     */
    private String type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onDestroy() {
        // Closes the instance opened in onCreate; the adapter was given this same instance.
        realm.close();
        super.onDestroy();
    }

    /**
     * Keeps positionInList from each AdvStatistic stored for "REVIEWSLIST" that is not served by
     * AdMob. Any error is only logged, which leaves the set partly or fully empty.
     */
    private void getAdList() {
        try {
            RealmResults<AdvStatistic> results = realm.where(AdvStatistic.class).
                    equalTo("position", "REVIEWSLIST").findAll();
            if (results != null) {
                for (int i = 0; i < results.size(); i++) {
                    AdvStatistic n = results.get(i);
                    if (n != null && !n.isAdmob())
                        adPositions.add(n.getPositionInList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ReviewsListFragment newInstance() {
        ReviewsListFragment fragment = new ReviewsListFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before getAdList, which queries it, and before initViews passes it to the
        // adapter.
        realm = Realm.getDefaultInstance();
        // mActivity is already set here because onAttach runs before onCreate.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        getAdList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reviews_list, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {

        lyt_no_connection = (LinearLayout) view.findViewById(R.id.lyt_no_connection);
        goToTop = view.findViewById(R.id.go_top);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_other_product);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);


        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recycler_view);
        rv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        rv.setAdapter(reviewListAdapter);
        reviewListAdapter = new ReviewAdapter(reviews, mActivity, rv,
                goToTop, realm, adPositions);
        rv.setAdapter(reviewListAdapter);
        reviewListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Offset is one below the list size since the response removes the last entry
                // before appending. With 41 entries, the next request starts at 40.
                getReviews(reviews.size() - 1, true, Utils.getAvailableServerUrl(null));
            }
        });

        // Scrolls straight back to the first row.
        goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv.scrollToPosition(0);
            }
        });

        // Loads page one and logs a list-view analytics event each time the view is built.
        getReviews(0, true, Utils.getAvailableServerUrl(null));
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "REVIEWS");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Teswirler");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
        showCategories(view);
    }

    /**
     * The first call passes isNeedRetry as true. The error handler calls again once with false and
     * the next server URL from getAvailableServerUrl(url).
     */
    private void getReviews(final int offset, final boolean isNeedRetry, final String url) {
        if (!isAdded())
            return;
        String path = url + getString(R.string.reviewsLatestUrl);
        Map<String, String> params = new HashMap<>();
        params.put("devId", Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        Utils.log("getReviews: " + offset);
        if (loadTime != null) {
            params.put("loadTime", loadTime.toString());
        }
        // The filter is only sent when a category has been picked.
        if (type != null){
            params.put("type", type);
        }
        // Keeps the adapter marked busy until addReviews or the offset-0 error path resets the
        // flag.
        reviewListAdapter.setLoading(true);
        try {
            String s = Utils.getParamsDataString(params);
            Utils.log("reviews params: " + path + s);

            StringRequest getRequest = new StringRequest(com.android.volley.Request.Method.GET,
                    path + s, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Utils.log("get reviews latest response: " + response);
                        // Drops the last entry before appending the new page, but only when the
                        // list holds more than two entries.
                        if (reviews.size() > 2) {
                            reviews.remove(reviews.size() - 1);
                            reviewListAdapter.notifyItemRemoved(reviewListAdapter.getItemCount());
                        }
                        JSONObject object = Utils.getJsonFromString(response);
                        // Only the first page records loadTime; later pages send it back
                        // unchanged.
                        if (offset == 0 && object.has("loadTime")) {
                            loadTime = object.getLong("loadTime");
                        }
                        JSONArray jsonArray = object.getJSONArray("reviews");
                        addReviews(jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof NetworkError) {
                            } else if (error instanceof ServerError) {
                            } else if (error instanceof AuthFailureError) {
                            } else if (error instanceof ParseError) {
                            } else if (error instanceof NoConnectionError) {
                            } else if (error instanceof TimeoutError) {
                            }
                            error.printStackTrace();
                            // A second attempt goes to another server only when a network is
                            // present and this was the first try. In all other attached cases the
                            // error is shown.
                            if (Utils.isNetworkConnected() && isAdded()) {
                                if (isNeedRetry) {
                                    getReviews(offset, false, Utils.getAvailableServerUrl(url));
                                } else {
                                    initNoInternetConnection(offset);
                                }
                            } else if (isAdded()) {
                                initNoInternetConnection(offset);
                            }
                        }
                    }) {
                // Adds "authorization" as token_type, a space and access_token, only when all
                // three preference keys exist.
                @Override
                public Map getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (sharedPref.contains("username") && sharedPref.contains("access_token") &&
                            sharedPref.contains("token_type")) {
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " +
                                sharedPref.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // This tag lets onRefresh and a type click cancel only this fragment's pending
            // requests.
            getRequest.setTag(this);
            MySingleton.getInstance(mActivity).addToRequestQueue(getRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers three fixed categories, CAR, PART and OTHER, with localized labels, none selected
     * initially.
     */
    private void showCategories(View view){
        if (view == null)
            return;
        RecyclerView reviewTypeRV = view.findViewById(R.id.reviewTypeRecyclerView);
        ArrayList<ReviewType> reviewTypes = new ArrayList<>();
        reviewTypes.add(new ReviewType("CAR", getString(R.string.car_products), false));
        reviewTypes.add(new ReviewType("PART", getString(R.string.car_enjams), false));
        reviewTypes.add(new ReviewType("OTHER", getString(R.string.other_products), false));
        ReviewTypeAdapter adapter = new ReviewTypeAdapter(mActivity, reviewTypes);
        adapter.setOnTypeClickedListener(new OnTypeClickedListener() {
            @Override
            public void onTypeClick(ReviewType reviewType) {
                // Cancels pending requests first, so a late page for the old type is not appended
                // after the clear. A null type removes the filter; otherwise its name is sent.
                // Loading then restarts from offset 0.
                MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(ReviewsListFragment.this);
                reviews.clear();
                reviewListAdapter.notifyDataSetChanged();
                if (reviewType == null)
                    type = null;
                else
                    type = reviewType.getName();
                view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                getReviews(0, true, Utils.getAvailableServerUrl(null));
            }
        });
        reviewTypeRV.setAdapter(adapter);
    }
    /**
     * Raised by ReviewTypeAdapter when a category is picked. A null argument is handled as no
     * filter.
     */
    public interface OnTypeClickedListener{
        void onTypeClick(ReviewType reviewType);
    }

    @Override
    public void onRefresh() {
        lyt_no_connection.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        loadTime = null;
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(this);
        reviews.clear();
        reviewListAdapter.notifyDataSetChanged();

        getReviews(0, true, Utils.getAvailableServerUrl(null));
    }

    private void addReviews(JSONArray reviewArray) {
        View view = getView();
        if (view == null)
            return;
        try {
            Review curReview;
            for (int i = 0; i < reviewArray.length(); i++) {
                JSONObject reviewJson = reviewArray.getJSONObject(i);
                curReview = new Review(reviewJson);
                reviews.add(curReview);
            }
            // The start index is the size before this page. For example, 40 rows added to 41
            // existing entries notify from position 41.
            reviewListAdapter.notifyItemRangeInserted(reviews.size() - reviewArray.length(), reviewArray.length());
            view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            // A full page of 40 keeps paging on; any shorter page ends it.
            if (reviewArray.length() < max) {
                reviewListAdapter.setHasMoreData(false);
            } else {
                reviewListAdapter.setHasMoreData(true);
            }
            reviewListAdapter.setLoading(false);

            // Stops the spinner that onRefresh started.
            swipeRefreshLayout.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initNoInternetConnection(int offset) {
        View root = getView();
        // The response or error can arrive after the view is destroyed.
        if (root == null)
            return;
        root.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // With offset 0 nothing is listed yet, so the full no-connection layout is shown. Later
        // pages only flag the adapter's last row.
        if (offset == 0) {
            reviewListAdapter.setLoading(false);
            lyt_no_connection.setVisibility(View.VISIBLE);
            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);
                    // Waits 200 ms after showing the progress bar, then re-marks the adapter busy
                    // and requests page one.
                    new Handler().postDelayed(() -> {
                        reviewListAdapter.setLoading(true);
                        getReviews(0, true, Utils.getAvailableServerUrl(null));
                    }, 200);

                }
            });
        } else {
            reviewListAdapter.setNo_internet(true);
            reviewListAdapter.notifyItemChanged(reviewListAdapter.getItemCount() - 1);
        }
    }


}
