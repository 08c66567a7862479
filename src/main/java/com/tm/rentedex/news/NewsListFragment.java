/*
 * Shows a paged news list fetched over Volley, with an optional category header row at index 0,
 * search, category and tag filters, swipe-to-refresh and a no-connection view. initRecyclerView
 * hands the shared news list, ad lists and Realm instance to NewsAdapter and requests the first
 * page. The first successful page then loads categories from the cache file or the server and
 * inserts the header. Every list request goes through getMoreData, which merges req_params, mask
 * and paging values, so filters set by category or tag clicks stay in effect for later refreshes
 * and load-more calls. A failed request may be retried once against another server URL before the
 * no-connection state is shown.
 */
package com.tm.rentedex.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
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

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        CategoryClickListener {
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    /**
     * Backing list shared with NewsAdapter by reference, so every change here is followed by an
     * adapter notify call. Once categories are loaded, index 0 holds a header model, and the
     * filter resets keep that entry while clearing the rest.
     */
    private ArrayList<NewsModel> news = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private LinearLayout lyt_no_connection;
    private ProgressBar progressBar;
    private FloatingActionButton goToTop;
    private Realm realm;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page size sent as max; a page shorter than this marks the end of data.
     */
    private int max = 40;
    // for searching
    private String mask = "";

    /**
     * Filter values (categoryId, categoryCode, tags) that persist across requests; getMoreData
     * copies them into each request, and nothing in this class removes an entry once it is set.
     */
    HashMap<String, String> req_params = new HashMap<>();
    private ArrayList<AdProduct> adProducts = new ArrayList<>();
    /**
     * List positions taken by non-AdMob ads, read from Realm in getAdList and passed to the
     * adapter.
     */
    private HashSet<Integer> adPositions = new HashSet<>();
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set in onAttach and used as the Context for the cache file, preferences and Volley, and as
     * the tag used to cancel list requests.
     */
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here and closed in onDestroy; the adapter receives this same instance, so it is
        // usable only between those two calls.
        realm = Realm.getDefaultInstance();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setNewsFeedsAsRead();
        }
        // Runs before onCreateView builds the adapter, so adPositions already holds the saved
        // positions when it is handed to NewsAdapter.
        getAdList();

        // mActivity is already set here because onAttach runs before onCreate.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_news_list, container, false);

        progressBar = root.findViewById(R.id.progressBar);
        lyt_no_connection = root.findViewById(R.id.lyt_no_connection);
        swipeRefreshLayout = root.findViewById(R.id.news_swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        goToTop = root.findViewById(R.id.go_top);

        goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });

        // Must run after goToTop is found, since the adapter is given that button.
        initRecyclerView(root);
        setHasOptionsMenu(true);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "NEWS");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Habarlar");

        mFirebaseAnalytics.logEvent("view_item_list", bundle);


        return root;
    }

    /**
     * Shows the cached categories at once if the cache file exists, then refreshes them from the
     * server without touching the adapter when the saved timestamp is missing or older than 1500
     * minutes (25 hours). With no cache, it fetches the categories and inserts the header from the
     * response. Example: a timestamp saved at 10:00 yesterday, read at 12:00 today, gives 1560
     * minutes, so a refresh is requested. A timestamp that fails to parse throws into the catch,
     * and no refresh happens. NewsMainFragment reads and writes the same file and key.
     */
    private void readCategoriesFromCache() {
        try {
            String loadCacheText = Utils.loadCacheText(mActivity, "news_categories.json");
            if (loadCacheText != null) {
                JSONArray jsonArray = Utils.getJsonArrayFromString(loadCacheText);
                setCategoriesToAdapter(jsonArray);
                // get last successful categories update date and time from shared
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                String newsListLastUpdated = sharedPreferences.getString("newsCategoriesLastUpdated", null);
                if (newsListLastUpdated != null) {
                    // Matches the text Date.toString writes in getCategories, so the stored value
                    // parses back; the English locale keeps day and month names parsable on
                    // devices set to other languages.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date dateUpdated = sdf.parse(newsListLastUpdated);
                    Date currentdate = new Date();
                    long diff = currentdate.getTime() - dateUpdated.getTime();
                    long diffMinutes = diff / (60 * 1000);
                    if (diffMinutes > 1500) {
                        getCategories(Utils.getAvailableServerUrl(null), true, false);
                    }
                } else {
                    getCategories(Utils.getAvailableServerUrl(null), true, false);
                }

            } else {
                getCategories(Utils.getAvailableServerUrl(null), true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds NewsCategory objects, hands them to the adapter and inserts a header model at index 0
     * to display them. Each call inserts another header, so the refresh paths pass true only when
     * index 0 is not already a header.
     */
    private void setCategoriesToAdapter(JSONArray categories) {
        try {
            ArrayList<NewsCategory> categoryArrayList = new ArrayList<>();
            for (int z = 0; z < categories.length(); z++) {
                categoryArrayList.add(new NewsCategory(categories.getJSONObject(z), mActivity));
            }
            adapter.setCategoryArrayList(categoryArrayList);
            NewsModel categoryModel = new NewsModel();
            categoryModel.setHeader(true);
            news.add(0, categoryModel);
            adapter.notifyItemInserted(0);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the category list, saves it to news_categories.json and stamps
     * newsCategoriesLastUpdated with the current time so readCategoriesFromCache can age it. retry
     * allows one second attempt at the URL that Utils.getAvailableServerUrl returns for the failed
     * link. That attempt passes false, so failures stop there. setToAdapter decides whether the
     * response is also shown as the header.
     */
    private void getCategories(final String link, final boolean retry, final boolean setToAdapter) {
        // get categories from server
        String url = link;
        url = url + getString(R.string.listNewsCategories);
        try {
            StringRequest request = new StringRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Utils.log("news categories response: " + response);
                                JSONArray array = Utils.getJsonArrayFromString(response);
                                if (setToAdapter) {
                                    setCategoriesToAdapter(array);
                                }
                                Utils.saveJSONArrayToFile(mActivity, "news_categories.json", array);
                                // save last successful update of categories list
                                PreferenceManager.getDefaultSharedPreferences(mActivity)
                                        .edit()
                                        .putString("newsCategoriesLastUpdated", new Date().toString())
                                        .apply();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // isAdded stops the retry once the fragment is detached, when
                            // getString inside getCategories would throw.
                            if (isAdded() && retry) {
                                getCategories(Utils.getAvailableServerUrl(link), false, setToAdapter);
                            }
                        }
                    });
            // This request carries no tag, so the cancelAll calls in the filter handlers leave it
            // running.
            MySingleton.getInstance(mActivity).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the adapter over the shared lists and requests the first page with setToAdapter
     * true, which later triggers category loading. The load-more listener asks for the next page
     * at news.size() - 2; for example, a list of 42 entries requests offset 40.
     */
    private void initRecyclerView(View root) {
        Utils.log("initRecyclerView");
        progressBar = root.findViewById(R.id.progressBar);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView = root.findViewById(R.id.news_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new NewsAdapter(mActivity, news, recyclerView, this, goToTop, adProducts, realm, adPositions);
        recyclerView.setAdapter(adapter);
        // Because the fragment is retained, news can still hold entries from an earlier view;
        // clearing it makes the first page start from an empty list.
        news.clear();
        adapter.notifyDataSetChanged();

        getMoreData(0, Utils.getAvailableServerUrl(null), true, true);

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Utils.log("onLoadMore: " + news.size());
                getMoreData((news.size() - 2), Utils.getAvailableServerUrl(null), true, false);

            }
        });

    }

    /**
     * Requests one page of max items starting at offset, appends the parsed NewsModel objects to
     * news and updates the adapter's loading and has-more flags. The query is built from a copy of
     * req_params plus max, offset, the device's ANDROID_ID and the search mask, so these
     * per-request values never leak into req_params. On failure it retries once at the URL
     * returned for the failed link when the fragment is attached, the network is connected and
     * retry is true; otherwise it calls initNoInternetConnection.
     */
    private void getMoreData(final int offset,
                             final String link,
                             final boolean retry,
                             final boolean setToAdapter) {
        String url = link;
        url += getString(R.string.listNews);

        HashMap<String, String> params = new HashMap<>(req_params);
        String deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(offset));
        params.put("devId", deviceId);

        // setting authorization headers
        final SharedPreferences authKeys = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // A mask of one character after trimming is not sent: " a " is ignored, while "ab" is
        // sent.
        if (!mask.trim().equals("") && mask.trim().length() > 1) {
            params.put("mask", mask.trim());
        }
        Utils.log("params: " + params);
        // Cleared again on success, and on failure only by initNoInternetConnection when offset is
        // 0.
        adapter.setLoading(true);
        try {
            String paramsString = Utils.getParamsDataString(params);

            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url + paramsString,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Utils.log("response in news list: " + response);

                                swipeRefreshLayout.setRefreshing(false);
                                // With more than two entries, the last one is dropped before new
                                // items are appended; the remove notification uses the count after
                                // removal, which equals the removed index.
                                if (news.size() > 2) {
                                    news.remove(news.size()-1);
                                    adapter.notifyItemRemoved(adapter.getItemCount());
                                }

                                JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    news.add(new NewsModel(jsonArray.getJSONObject(i), mActivity));
                                }
                                adapter.notifyDataSetChanged();
                                adapter.setLoading(false);

                                // A short page ends paging: with max 40, a page of 40 items keeps
                                // load-more on, and a page of 25 turns it off.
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

                                // Only a request that started with setToAdapter true loads
                                // categories, so load-more and filter requests never add a second
                                // header.
                                if (setToAdapter) {
                                    readCategoriesFromCache();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error instanceof NetworkError
                                    || error instanceof ServerError
                                    || error instanceof AuthFailureError
                                    || error instanceof ParseError
                                    || error instanceof NoConnectionError) {
                            } else if (error instanceof TimeoutError) {
                            }

                            // The retry keeps offset and setToAdapter and passes false for retry,
                            // so at most two attempts are made before the error state.
                            if (isAdded() && Utils.isNetworkConnected() && retry) {
                                getMoreData(offset, Utils.getAvailableServerUrl(link), false, setToAdapter);
                            } else {
                                initNoInternetConnection(offset);
                            }
                        }
                    }

            ) {
                // Adds an authorization header of the form token_type, a space, then access_token,
                // only when username, access_token and token_type are all stored; otherwise the
                // request goes out without one.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    if (authKeys.contains("username")
                            && authKeys.contains("access_token")
                            && authKeys.contains("token_type")) {
                        params.put("authorization",
                                authKeys.getString("token_type", "")
                                        + " " + authKeys.getString("access_token", ""));
                    }
                    return params;
                }
            };
            // Tagging with the activity lets onClickCategory and setSelectedTag cancel pending
            // list requests before starting a filtered one, so a late page from the old filter is
            // not appended to the reset list.
            stringRequest.setTag(mActivity);
            MySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the first page, hides the list, keeps only the header row if present and shows the
     * no-connection layout, whose click retries the first page after 100 ms. For later pages it
     * leaves the loaded items in place and only flags the adapter and redraws its last row.
     */
    private void initNoInternetConnection(int offset) {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        if (offset == 0) {
            adapter.setLoading(false);
            recyclerView.setVisibility(View.INVISIBLE);
            // show no internet widget
            lyt_no_connection.setVisibility(View.VISIBLE);
            boolean addCategory;
            if (news.size() > 0 && news.get(0).isHeader()) {
                addCategory = false;
                NewsModel categoryNews = news.get(0);
                news.clear();
                news.add(categoryNews);
            } else {
                addCategory = true;
                news.clear();
            }
            adapter.notifyDataSetChanged();
            lyt_no_connection.setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.INVISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // addCategory is true only when no header was kept, so categories are
                        // loaded and inserted only once.
                        getMoreData(0, Utils.getAvailableServerUrl(null), true, addCategory);
                    }
                }, 100);

            });

        } else {
            adapter.setNo_internet(true);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 110 that carries a selectedTag extra applies a
        // tag filter.
        if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Tag selectedTag = data.getParcelableExtra("selectedTag");
                if (selectedTag != null) {
                    Utils.log("data: " + selectedTag.getLocaleName());
                    setSelectedTag(selectedTag);
                }
            }
        }

    }

    /**
     * Reads the AdvStatistic rows for the NEWSLIST position and records the list index of each row
     * that is not AdMob. adPositions is a set, so rows sharing an index count once. An exception
     * is logged and leaves whatever positions were added before it.
     */
    private void getAdList() {
        try {
            RealmResults<AdvStatistic> all = realm.where(AdvStatistic.class).equalTo("position", "NEWSLIST").findAll();
            if (all != null) {
                for (int i = 0; i < all.size(); i++) {
                    AdvStatistic advStatistic = all.get(i);
                    if (advStatistic != null && !advStatistic.isAdmob()) {
                        adPositions.add(advStatistic.getPositionInList());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list but keeps an existing header, then reloads the first page with the current
     * filters and mask; categories are requested again only when there was no header to keep.
     */
    @Override
    public void onRefresh() {
        lyt_no_connection.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(true);
        boolean addCategories;
        if (news.size() > 0 && news.get(0).isHeader()) {
            addCategories = false;
            NewsModel categoryNews = news.get(0);
            news.clear();
            news.add(categoryNews);
        } else {
            addCategories = true;
            news.clear();
        }
        adapter.notifyDataSetChanged();
        getMoreData(0, Utils.getAvailableServerUrl(null), true, addCategories);
    }

    /**
     * Reads news.get(0) without a size check, so it expects at least the header entry to be
     * present; on an empty list it throws IndexOutOfBoundsException. The category id and code stay
     * in req_params for all later requests, including refresh and load-more.
     */
    @Override
    public void onClickCategory(NewsCategory category) {
        NewsModel categoryNews = news.get(0);
        news.clear();
        news.add(categoryNews);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);

        req_params.put("categoryId", category.getId());
        req_params.put("categoryCode", category.getCode());
        adapter.setSelectedCategory(category.getId(), category.getCode());
        adapter.notifyDataSetChanged();

        Utils.log("categorycode on category click: " + category.getCategoryName());

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "NEWS");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Habarlar");
        bundle.putString("categoryName", category.getCategoryName());
        mFirebaseAnalytics.logEvent("view_item_list", bundle);


        MySingleton.getInstance(getContext()).getRequestQueue().cancelAll(mActivity);
        getMoreData(0, Utils.getAvailableServerUrl(null), true, false);

    }

    /**
     * Applies the same reset as a category click but sets the tags filter; any chosen category
     * stays in req_params alongside it. Like onClickCategory, it requires news to hold at least
     * one entry.
     */
    public void setSelectedTag(Tag tag) {
        NewsModel categoryNews = news.get(0);
        news.clear();
        news.add(categoryNews);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        req_params.put("tags", tag.getCode());
        MySingleton.getInstance(getContext()).getRequestQueue().cancelAll(mActivity);
        getMoreData(0, Utils.getAvailableServerUrl(null), true, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_view_menu_item, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String m) {
                Utils.log("mask: " + m);

                if (news.size() > 0 && news.get(0).isHeader()) {
                    NewsModel categoryNews = news.get(0);
                    news.clear();
                    news.add(categoryNews);
                    adapter.notifyDataSetChanged();
                } else {
                    news.clear();
                    adapter.notifyDataSetChanged();
                }
                progressBar.setVisibility(View.VISIBLE);
                mask = m;
                getMoreData(0, Utils.getAvailableServerUrl(null), true, false);


                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the field only resets mask; the list is not reloaded until the next
                // refresh, load-more or filter request, which then goes out without a mask.
                if (newText.length() == 0) {
                    mask = "";
                }
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes, so news, req_params and mask survive
        // while the view is rebuilt.
        setRetainInstance(true);
    }
}
