/*
 * Searches news by free text, by a tag passed in the "selectedTag" extra, or by both, and shows
 * the results as a paged list through NewsAdapter. Typing updates mask and runs startSearching,
 * which clears the list, cancels in-flight requests tagged with this activity and debounces a new
 * first-page fetch by 700 ms. getMoreData sends max, offset, device id, the mask when it is longer
 * than one character and the tag code when the tag is selected. It appends the parsed items and
 * tells the adapter whether more pages exist. A failed request is retried once against another
 * server URL before the no-connection state is shown. The Realm instance is opened in onCreate,
 * read for ad positions, shared with the adapter and closed in onDestroy.
 */
package com.tm.rentedex.news;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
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

public class NewsSearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    private RecyclerView recyclerView;
    private ArrayList<NewsModel> news = new ArrayList<>();
    private NewsAdapter adapter;
    private LinearLayout lyt_no_connection;
    private ProgressBar progressBar;
    private FloatingActionButton goToTop;
    private Realm realm;
    private ArrayList<AdProduct> adProducts = new ArrayList<>();
    /**
     * Filled from Realm in getAdList and passed to NewsAdapter by reference, so the adapter sees
     * the same set.
     */
    private HashSet<Integer> adPositions = new HashSet<>();
    /**
     * Page size sent as "max"; a response shorter than this marks the last page.
     */
    private int max = 40;
    /**
     * Current query text, set by onQueryTextChange and read by getMoreData when the delayed
     * runnable fires.
     */
    private String mask = "";
    private Handler handler = new Handler();
    /**
     * The pending delayed fetch; startSearching removes it before posting a new one, so only the
     * last keystroke within 700 ms triggers a request.
     */
    private Runnable workRunnable;
    /**
     * Null when the activity is opened without a tag; then the tag button is hidden and the search
     * field gets focus.
     */
    private Tag tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_news_search);
        // With edge-to-edge drawing, the app bar takes the top and side insets and the root layout
        // takes the bottom and side insets, so content stays clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.appbar), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
            return insets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Opened before getAdList and initRecyclerView because both use it; the matching close is
        // in onDestroy.
        realm = Realm.getDefaultInstance();
        getAdList();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        progressBar = findViewById(R.id.progressBar);
        lyt_no_connection = findViewById(R.id.lyt_no_connection);
        recyclerView = findViewById(R.id.news_recycler_view);
        goToTop = findViewById(R.id.go_top);
        goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.scrollToPosition(0);
            }
        });
        // Read before initRecyclerView, which uses it to decide whether to focus the search field.
        tag = getIntent().getParcelableExtra("selectedTag");
        initRecyclerView();
        Button btn = findViewById(R.id.tag_btn);
        if (tag != null) {
            progressBar.setVisibility(View.VISIBLE);
            btn.setText(tag.getLocaleName());
            btn.setVisibility(View.VISIBLE);
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setSelected(true);
            tag.setSelected(true);
            // A tag search starts at once, with no text query needed.
            getMoreData(0, Utils.getAvailableServerUrl(null), true);
        } else {
            progressBar.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
        }

        // The button is visible only when tag is non-null. Toggling it off drops the "tags"
        // parameter from later requests; either way the list is cleared and reloaded from offset
        // 0.
        btn.setOnClickListener(v -> {
            Button info = (Button) v;
            info.setSelected(!info.isSelected());
            tag.setSelected(info.isSelected());
            if (info.isSelected()) {
                info.setTextColor(getResources().getColor(R.color.white));
            } else {
                info.setTextColor(getResources().getColor(R.color.grey_80));
            }
            news.clear();
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
            getMoreData(0, Utils.getAvailableServerUrl(null), true);
        });

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "NEWS_SEARCH");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Habarlar_Gozleg");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }

    private void initRecyclerView() {
        Utils.log("initRecyclerView");
        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(this);
        if (tag == null) {
            searchView.requestFocus();
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The adapter holds the same news list, so every change made here is followed by a notify
        // call.
        adapter = new NewsAdapter(NewsSearchActivity.this, news, recyclerView, null, goToTop, adProducts, realm, adPositions);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Utils.log("onLoadMore: " + news.size());
                // With 40 items loaded this requests offset 39; the response handler then removes
                // the last entry before appending the page that starts at that offset.
                getMoreData(news.size() - 1, Utils.getAvailableServerUrl(null), true);
            }
        });
    }

    /**
     * start is the server offset; tryAgain allows one retry against another server URL, and the
     * retry passes false, so each call chain makes at most two attempts.
     */
    private void getMoreData(int start, String serverUrl, boolean tryAgain) {
        String url = serverUrl + getString(R.string.listNews);
        Map<String, String> params = new HashMap<>();
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("max", String.valueOf(max));
        params.put("offset", String.valueOf(start));
        params.put("devId", deviceId);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(NewsSearchActivity.this);

        // Trimmed masks of one character are not sent, so a single typed letter fetches the
        // unfiltered or tag-only list.
        if (mask.trim().length() > 1) {
            params.put("mask", mask.trim());
        }
        if (tag != null && tag.isSelected()) {
            params.put("tags", tag.getCode());
        }
        Utils.log("params: " + params);
        // Marks the adapter busy before enqueueing; the success handler clears it, and so does the
        // no-connection path for offset 0.
        adapter.setLoading(true);
        try {
            url = url + Utils.getParamsDataString(params);

            Response.Listener listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Utils.log("response in news list: " + response);
                        // Only drops an entry once more than two items are listed, so a first page
                        // or a nearly empty list is never trimmed.
                        if (news.size() > 2) {
                            news.remove(news.size() - 1);
                            adapter.notifyItemRemoved(adapter.getItemCount());
                        }

                        JSONArray array = Utils.getJsonArrayFromString(response);
                        for (int i = 0; i < array.length(); i++) {
                            NewsModel newsModel = new NewsModel(array.getJSONObject(i), NewsSearchActivity.this);
                            news.add(newsModel);

                        }
                        adapter.notifyDataSetChanged();
                        adapter.setLoading(false);
                        // Example: a page of 25 with max 40 disables further loading, while a full
                        // page of 40 keeps it on.
                        if (array.length() < max) {
                            adapter.setHasMoreData(false);
                        } else {
                            adapter.setHasMoreData(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // A retry happens only when the network is up and this is the first attempt;
                    // otherwise start decides how the failure is shown.
                    if (Utils.isNetworkConnected() && tryAgain) {
                        getMoreData(start, Utils.getAvailableServerUrl(serverUrl), false);
                    } else {
                        initNoInternetConnection(start);
                    }
                }
            };

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, listener, errorListener) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    // The authorization header is built as "token_type access_token" and is sent
                    // only when all three login keys are stored.
                    if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                        String authorization = sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", "");
                        params.put("authorization", authorization);
                    }
                    return params;
                }
            };

            // Tagging with the activity lets startSearching cancel every pending search request at
            // once.
            stringRequest.setTag(NewsSearchActivity.this);
            // Adding request to request queue
            MySingleton.getInstance(NewsSearchActivity.this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the offset of the failed request, so 0 means the first page failed.
     */
    private void initNoInternetConnection(int newsSize) {
        progressBar.setVisibility(View.GONE);
        // When the first page fails, the list is emptied and a full-screen no-connection layout is
        // shown; tapping it retries from offset 0 after 100 ms.
        if (newsSize == 0) {
            adapter.setLoading(false);
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_no_connection.setVisibility(View.VISIBLE);
            news.clear();
            adapter.notifyDataSetChanged();

            lyt_no_connection.setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.INVISIBLE);
                new Handler().postDelayed(() -> getMoreData(0, Utils.getAvailableServerUrl(null), true), 100);
            });
        } else {
            // When a later page fails, the items already loaded stay, and the adapter's last row
            // is redrawn in its no-internet state.
            adapter.setNo_internet(true);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    private void getAdList() {
        try {
            RealmResults<AdvStatistic> list =
                    realm.where(AdvStatistic.class)
                            .equalTo("position", "NEWSLIST")
                            .findAll();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    AdvStatistic object = list.get(i);
                    if (object != null && !object.isAdmob()) {
                        // Only non-AdMob ad records for the news list add their list position to
                        // the set.
                        adPositions.add(object.getPositionInList());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to SearchView; searching already runs on each
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Assigned before startSearching because the delayed fetch reads this field when it runs.
        mask = s;
        startSearching();
        return false;
    }

    private void startSearching() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        if (lyt_no_connection != null) {
            lyt_no_connection.setVisibility(View.GONE);
        }
        // The old results go at once, even while the new request is still delayed.
        news.clear();
        adapter.notifyDataSetChanged();

        MySingleton.getInstance(NewsSearchActivity.this).getRequestQueue().cancelAll(NewsSearchActivity.this);
        handler.removeCallbacks(workRunnable);

        // An empty query stops here after the cancel, so clearing the field leaves an empty list
        // and no request.
        if (mask.length() == 0) {
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            return;
        }
        workRunnable = () -> getMoreData(0, Utils.getAvailableServerUrl(null), true);

        // Example: typing "abc" quickly posts and removes two runnables, and a single request goes
        // out 700 ms after the "c".
        handler.postDelayed(workRunnable, 700);
    }
}
