/*
 * Shows reviews addressed to the signed-in user as a paged, pull-to-refresh list, or a log-in
 * prompt when no "username" preference is stored. initViews chooses between these two states. When
 * the user is signed in, it wires the adapter and requests the first page. getReviews builds a GET
 * carrying device id, language, page size, offset and an optional loadTime, and its response goes
 * to addReviews, which appends rows and tells the adapter whether more pages may exist. A failed
 * request is retried once on another server URL; after that, initNoInternetConnection shows either
 * a full-screen retry layout or a no-internet footer. The reviews list is shared with the adapter,
 * so each change to it is followed by a matching notify call.
 */
package com.tm.rentedex.reviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.common.Review;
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

public class ReviewsForMeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    protected FragmentActivity mActivity;

    private ReviewAdapter reviewListAdapter;
    /**
     * Page size sent as "max". A reply with fewer rows than this ends paging.
     */
    private final int max = 40;
    /**
     * Handed to the adapter by reference, so rows added, removed or cleared here are exactly what
     * the RecyclerView shows.
     */
    private ArrayList<Review> reviews = new ArrayList<>();
    /**
     * Matched in onActivityResult to recognise the return from the log-in screen.
     */
    private static final int LOG_IN_REQUEST = 118;

    /**
     * Server timestamp taken from the first page's response and sent with every later page.
     * onRefresh clears it so the next first page obtains a fresh one.
     */
    private Long loadTime;
    private LinearLayout lyt_no_connection;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept until onDetach. getReviews and the error path check isAdded before relying on it.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public static ReviewsForMeFragment newInstance() {
        return new ReviewsForMeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    /**
     * Called from onViewCreated, after a successful log-in, and from onResume while no adapter
     * exists. It returns at once when there is no view.
     */
    private void initViews(View view) {
        if (view == null)
            return;

        View logInLyt = view.findViewById(R.id.log_in_lyt);
        // Only the presence of the "username" key decides the signed-in state; its value is not
        // read.
        if (PreferenceManager.getDefaultSharedPreferences(mActivity).contains("username")) {
            logInLyt.setVisibility(View.GONE);
            view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            lyt_no_connection = (LinearLayout) view.findViewById(R.id.lyt_no_connection);
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_other_product);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setRefreshing(false);


            RecyclerView rv = (RecyclerView) view.findViewById(R.id.recycler_view);
            rv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
            rv.setAdapter(reviewListAdapter);
            // Built with null for the last three arguments, which carry the go-to-top button,
            // Realm and ad positions in the list screen.
            reviewListAdapter = new ReviewAdapter(reviews, mActivity, rv,
                    null, null, null);
            rv.setAdapter(reviewListAdapter);
            reviewListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Offset is one below the list size because the response handler drops the
                    // last entry before appending. With 41 entries, the request asks from offset
                    // 40.
                    getReviews(reviews.size() - 1, true, Utils.getAvailableServerUrl(null));
                }
            });
            reviewListAdapter.setForMe(true);

            getReviews(0, true, Utils.getAvailableServerUrl(null));
            view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

        } else {
            logInLyt.setVisibility(View.VISIBLE);
            view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            view.findViewById(R.id.log_in_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, UserActivity.class);
                    // The result arrives in onActivityResult under LOG_IN_REQUEST.
                    startActivityForResult(intent, LOG_IN_REQUEST);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOG_IN_REQUEST && resultCode == Activity.RESULT_OK) {
            // Rebuilds the screen in the signed-in state and starts loading, but only when the
            // log-in screen returned RESULT_OK.
            initViews(getView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter stays null while the log-in prompt is shown, so each return to this screen
        // re-checks for a stored user and loads reviews if one now exists.
        if (reviewListAdapter == null)
            initViews(getView());
    }

    /**
     * isNeedRetry is true on the first attempt. The error handler calls again with false and the
     * URL from getAvailableServerUrl(url), so each load tries at most two servers.
     */
    private void getReviews(final int offset, final boolean isNeedRetry, final String url) {
        // Callbacks can arrive after the fragment is removed, and getString and mActivity both
        // need an attached fragment.
        if (!isAdded())
            return;
        String path = url + getString(R.string.reviewsForMeUrl);
        Map<String, String> params = new HashMap<>();
        params.put("devId", Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        params.put("lang", Lingver.getInstance().getLanguage());
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        Utils.log("getReviews for me: " + offset);
        if (loadTime != null) {
            params.put("loadTime", loadTime.toString());
        }
        // Marks the adapter busy until addReviews or the offset-0 error path clears the flag.
        reviewListAdapter.setLoading(true);
        try {
            String s = Utils.getParamsDataString(params);
            Utils.log("reviews for me params: " + path + s);

            StringRequest getRequest = new StringRequest(com.android.volley.Request.Method.GET,
                    path + s, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Utils.log("get reviews for me resp: " + response);
                        // When the list has more than two entries, its last entry is dropped
                        // before the new page is appended. After removal the old last index equals
                        // the new size, which is the position passed to notifyItemRemoved.
                        if (reviews.size() > 2) {
                            reviews.remove(reviews.size() - 1);
                            reviewListAdapter.notifyItemRemoved(reviews.size());
                        }
                        JSONObject object = Utils.getJsonFromString(response);
                        // Only the first page sets loadTime, so later pages keep the same
                        // reference point until a refresh.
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
                            error.printStackTrace();
                            // Clears the stored user tokens on an authorization failure before the
                            // retry logic runs.
                            if (error instanceof AuthFailureError) {
                                Utils.clearUserTokens(mActivity);
                            }
                            // With a network present, a failed first attempt is retried once on
                            // another server; without a network the error is shown at once.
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
            MySingleton.getInstance(mActivity).addToRequestQueue(getRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        lyt_no_connection.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        loadTime = null;
        MySingleton.getInstance(mActivity).getRequestQueue().cancelAll(mActivity);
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
            // The start index is the list size before this page. For example, 40 rows appended to
            // an empty list notify positions 0 to 39.
            reviewListAdapter.notifyItemRangeInserted(reviews.size() - reviewArray.length(), reviewArray.length());
            view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            // A full page of 40 means more may exist; a page of 25 ends paging.
            reviewListAdapter.setHasMoreData(reviewArray.length() >= max);
            reviewListAdapter.setLoading(false);

            swipeRefreshLayout.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Offset 0 means nothing is listed yet, so the whole no-connection layout is shown. For later
     * pages, the adapter is flagged and its last row is redrawn to show the failure.
     */
    private void initNoInternetConnection(int offset) {
        getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
        if (offset == 0) {
            reviewListAdapter.setLoading(false);
            lyt_no_connection.setVisibility(View.VISIBLE);
            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);
                    // Waits 200 ms after showing the progress bar before requesting the first page
                    // again.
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
