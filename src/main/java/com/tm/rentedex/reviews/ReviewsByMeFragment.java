/*
 * Lists the signed-in user's own reviews, loaded from the server in pages of 40 and reloadable by
 * pull-to-refresh. initViews checks for a stored "username". If one is present, it builds the
 * adapter on the shared reviews list, wires load-more, and fetches offset 0; if not, it shows a
 * login prompt. onResume and a successful login result run initViews again while no adapter exists
 * yet. getReviews sends an authorized GET and passes successes to addReviews. A failure retries
 * once against another server URL, then falls back to the no-connection views.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

public class ReviewsByMeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onAttach and nulled in onDetach; it serves as the Context for preferences, resources
     * and the request queue.
     */
    protected FragmentActivity mActivity;
    private ArrayList<Review> reviews = new ArrayList<>();
    /**
     * Page size sent to the server. A page with fewer than 40 items ends paging in addReviews.
     */
    private final int max = 40;
    /**
     * Taken from the offset-0 response and sent with every later request until onRefresh clears
     * it.
     */
    private Long loadTime;
    private static final int LOG_IN_REQUEST = 118;
    private ReviewAdapter reviewListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout lyt_no_connection;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    public static ReviewsByMeFragment newInstance() {
        return new ReviewsByMeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reviews_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(@NonNull View view) {
        View noUserLyt = view.findViewById(R.id.log_in_lyt);
        // The login check only tests whether the "username" key exists.
        if (PreferenceManager.getDefaultSharedPreferences(mActivity).contains("username")) {
            noUserLyt.setVisibility(View.GONE);
            view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            lyt_no_connection = view.findViewById(R.id.lyt_no_connection);
            swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_other_product);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setRefreshing(false);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(reviewListAdapter);
            // The adapter shares the reviews list, so every change to that list below is followed
            // by a matching notify call.
            reviewListAdapter = new ReviewAdapter(reviews, mActivity, recyclerView, null, null, null);
            recyclerView.setAdapter(reviewListAdapter);
            // Load-more passes one less than the list size, e.g. offset 39 when the list holds 40
            // entries.
            reviewListAdapter.setOnLoadMoreListener(() -> getReviews(reviews.size() - 1, true, Utils.getAvailableServerUrl(null)));
            getReviews(0, true, Utils.getAvailableServerUrl(null));
        } else {
            noUserLyt.setVisibility(View.VISIBLE);
            view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            view.findViewById(R.id.log_in_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, UserActivity.class);
                    // The login screen is started for a result, so a successful login returns to
                    // onActivityResult and loads the list.
                    startActivityForResult(intent, LOG_IN_REQUEST);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null adapter means the logged-out branch ran earlier. Re-running initViews here picks
        // up a login made elsewhere. After onActivityResult has built the adapter, this step is
        // skipped.
        if (reviewListAdapter == null) {
            initViews(getView());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOG_IN_REQUEST && resultCode == Activity.RESULT_OK) {
            initViews(getView());
        }
    }

    private void getReviews(final int offset, final boolean shouldRetry, final String serverUrl) {
        // Retries and load-more can fire after the fragment is detached, when getString and
        // mActivity are no longer usable.
        if (!isAdded()) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        String requestURL = serverUrl + getString(R.string.reviewsByMeUrl);
        // The device's ANDROID_ID is sent as devId.
        param.put("devId", Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
        param.put("lang", Lingver.getInstance().getLanguage());
        param.put("max", String.valueOf(max));
        param.put("offset", String.valueOf(offset));
        Utils.log("getReviews for me: " + offset);

        // Offset-0 requests made before any response, or after a refresh, carry no loadTime.
        if (loadTime != null) {
            param.put("loadTime", loadTime.toString());
        }
        try {
            // The result is appended directly to requestURL to form the GET URL.
            String postParamsString = Utils.getParamsDataString(param);
            Utils.log("reviews for me params: " + requestURL + postParamsString);
            StringRequest request = new StringRequest(Request.Method.GET, requestURL + postParamsString,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Utils.log("get reviews for me resp: " + response);
                                // With more than two entries, the last one is dropped before new
                                // items are added. For example, with 41 entries, index 40 is
                                // removed and notifyItemRemoved(40) uses the new size.
                                if (reviews.size() > 2) {
                                    reviews.remove(reviews.size() - 1);
                                    reviewListAdapter.notifyItemRemoved(reviews.size());
                                }
                                JSONObject object = Utils.getJsonFromString(response);
                                // loadTime is only captured from a first-page response that
                                // contains it; later pages never overwrite it.
                                if (offset == 0) {
                                    if (object.has("loadTime")) {
                                        loadTime = object.getLong("loadTime");
                                    }
                                }
                                // A response without a "reviews" array throws here. The catch
                                // below leaves the list unchanged and the progress bar visible.
                                JSONArray itemsJson = object.getJSONArray("reviews");
                                addReviews(itemsJson);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            if (error instanceof AuthFailureError) {
                                Utils.clearUserTokens(mActivity);
                            }
                            // The first failure, while connected and attached, retries once with
                            // shouldRetry false and the next server URL from
                            // Utils.getAvailableServerUrl. A second failure, or no network, shows
                            // the no-connection state.
                            if (Utils.isNetworkConnected() && isAdded()) {
                                if (shouldRetry) {
                                    getReviews(offset, false, Utils.getAvailableServerUrl(serverUrl));
                                } else {
                                    initNoInternetConnection(offset);
                                }
                            } else if (isAdded()) {
                                initNoInternetConnection(offset);
                            }
                        }
                    }
            ) {
                @Override
                public Map getHeaders() {
                    Map headers = new HashMap();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
                    if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                        String auth = prefs.getString("token_type", "") + " " + prefs.getString("access_token", "");
                        headers.put("authorization", auth);
                    }
                    return headers;
                }
            };

            // Access the RequestQueue through your singleton class.
            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh cancels queued requests tagged with mActivity, clears loadTime and empties the
        // list. It then fetches offset 0 as a fresh first page.
        lyt_no_connection.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        loadTime = null;
        RequestQueue requestQueue = MySingleton.getInstance(mActivity).getRequestQueue();
        requestQueue.cancelAll(mActivity);
        reviews.clear();
        reviewListAdapter.notifyDataSetChanged();
        getReviews(0, true, Utils.getAvailableServerUrl(null));
    }

    private void addReviews(JSONArray itemsJson) {
        // A response can arrive after the view is destroyed, in which case the page is discarded.
        View view = getView();
        if (view == null) {
            return;
        }
        try {
            for (int i = 0; i < itemsJson.length(); i++) {
                JSONObject jsonObject = itemsJson.getJSONObject(i);
                Review review = new Review(jsonObject);
                reviews.add(review);
            }
            // New items occupy the tail. For example, 40 existing entries plus 20 new gives a size
            // of 60 and a range insert of (40, 20).
            reviewListAdapter.notifyItemRangeInserted(reviews.size() - itemsJson.length(), itemsJson.length());
            view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            // Only a full page of 40 keeps load-more enabled; 39 items marks the end.
            reviewListAdapter.setHasMoreData(itemsJson.length() >= max);
            reviewListAdapter.setLoading(false);
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure on offset 0 replaces the list with a tap-to-retry layout. A failure on a later
     * page instead flags the adapter and redraws its last row.
     */
    private void initNoInternetConnection(int offset) {
        //no internet connection
        getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
        if (offset == 0) {
            reviewListAdapter.setLoading(false);
            lyt_no_connection.setVisibility(View.VISIBLE);
            lyt_no_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    lyt_no_connection.setVisibility(View.INVISIBLE);
                    // Retrying after a tap waits 200 ms, then marks the adapter loading and
                    // refetches offset 0 from the first available server.
                    new Handler().postDelayed(() -> {
                        reviewListAdapter.setLoading(true);
                        getReviews(0, true, Utils.getAvailableServerUrl(null));
                    }, 200);
                }
            });
        } else {
            reviewListAdapter.setNo_internet(true);
            // The last row is redrawn so the adapter can render its no_internet flag there.
            reviewListAdapter.notifyItemChanged(reviewListAdapter.getItemCount() - 1);
        }
    }
}
