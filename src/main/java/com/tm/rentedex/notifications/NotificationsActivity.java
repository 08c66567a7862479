/*
 * Shows the user's notifications in a paged, date-grouped list fetched from the server with
 * Volley. initViews wires the list, swipe-to-refresh and load-more callbacks, and each of them
 * calls getNotifications with an offset. Each response is split into date sections by
 * groupNotifications and appended to notificationDataArrayList, which the adapter shares. The
 * response handler also records paging progress and the time the list was last viewed. Network or
 * timeout errors retry once against another server URL and otherwise end in
 * initNoInternetConnection.
 */
package com.tm.rentedex.notifications;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.CustomLinearLayoutManager;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsActivity extends AppCompatActivity {
    /**
     * Page size sent as the "max" parameter; a page returning at least this many items tells the
     * adapter more data may exist.
     */
    private final int max = 40;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private FloatingActionButton goToTop;
    private LinearLayout lyt_no_connection;
    private SwipeRefreshLayout swipe_refresh_layout;

    private NotificationAdapter notificationAdapter;
    /**
     * Shared with the adapter by reference, so every add or remove here must be followed by the
     * matching notify call on the adapter.
     */
    private final ArrayList<NotificationData> notificationDataArrayList = new ArrayList<>();
    private String eventType;
    private CustomLinearLayoutManager layoutManager;
    private Long currentTime = null;
    /**
     * Count of server notifications received so far, excluding group rows and date headers, used
     * as the next load-more offset.
     */
    private int loadedCount = 0;
    /**
     * These flags live across pages, so each date header is added at most once until a swipe
     * refresh resets them; a second page whose items are also "older" continues under the existing
     * header.
     */
    boolean todayHeaderAdded = false;
    boolean yesterdayHeaderAdded = false;
    boolean last7DaysHeaderAdded = false;
    boolean olderHeaderAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_notifications);
        // The root takes side and bottom system-bar padding but no top padding, because the top
        // inset goes to the status bar view below.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Установите высоту в зависимости от insets
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = systemBars.top;
            v.setLayoutParams(layoutParams);
            // Consuming the insets stops them from reaching the children of the status bar view.
            return WindowInsetsCompat.CONSUMED;
        });

        final String title = getIntent().getStringExtra("title");
        final String content = getIntent().getStringExtra("body");
        // A non-null eventType is sent as a filter and also suppresses the group rows on the first
        // page.
        eventType = getIntent().getStringExtra("eventType");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title falls back to the generic notifications string when no title extra was
            // passed; the subtitle is set only when a body extra exists.
            if (title == null)
                getSupportActionBar().setTitle(getString(R.string.notifications));
            else getSupportActionBar().setTitle(title);
            if (content != null)
                getSupportActionBar().setSubtitle(content);
        }

        initViews();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progress_bar);
        goToTop = findViewById(R.id.go_top);
        lyt_no_connection = findViewById(R.id.lyt_no_connection);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);

        layoutManager = new CustomLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        notificationAdapter = new NotificationAdapter(this, notificationDataArrayList, recyclerView, goToTop);
        recyclerView.setAdapter(notificationAdapter);
        // Fixed size is declared so that item inserts and removals do not force the RecyclerView
        // to measure itself again.
        recyclerView.setHasFixedSize(true);
        notificationAdapter.setOnLoadMoreListener(() -> {
            Utils.log("onLoadMore: " + notificationDataArrayList.size());
            Utils.log("count: " + notificationAdapter.getItemCount());
            // The offset is the number of notifications received from the server so far, without
            // group rows, date headers or the loading row.
            getNotifications(loadedCount, Utils.getAvailableServerUrl(null), true);
        });

        goToTop.setOnClickListener(v -> recyclerView.scrollToPosition(0));

        // A refresh empties the shared list and resets the header flags so the reloaded first page
        // gets fresh date headers. The fetch is posted 200 ms later on the main thread.
        swipe_refresh_layout.setOnRefreshListener(() -> {
            notificationDataArrayList.clear();
            notificationAdapter.notifyDataSetChanged();
            swipe_refresh_layout.setRefreshing(true);
            todayHeaderAdded = false;
            yesterdayHeaderAdded = false;
            last7DaysHeaderAdded = false;
            olderHeaderAdded = false;

            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    getNotifications(0, Utils.getAvailableServerUrl(null), true)
                    , 200);
        });

        // Initial load always starts at offset 0 with the primary server URL, isMain true.
        getNotifications(0, Utils.getAvailableServerUrl(null), true);
    }

    /**
     * Scroll speed drops as the list grows. For example, 120 items fall in the 50–199 band and get
     * factor 0.5, while 250 items get 0.2.
     */
    private void updateScrollSpeed(int itemCount) {
        float scrollSpeedFactor;

        if (itemCount < 50) {
            scrollSpeedFactor = 1f; // Нормальная скорость
        } else if (itemCount < 200) {
            scrollSpeedFactor = 0.5f; // Медленнее в 2 раза
        } else {
            scrollSpeedFactor = 0.2f; // Медленнее в 5 раз
        }

        layoutManager.setScrollSpeedFactor(scrollSpeedFactor);
    }

    /**
     * Converts a JSON array into notification rows, inserting a header row before the first item
     * of each date bucket not yet headed. An empty or null array yields an empty list. Items whose
     * JSON fails to parse are logged and skipped without stopping the loop.
     */
    private List<NotificationData> groupNotifications(JSONArray list) {
        List<NotificationData> groupedList = new ArrayList<>();

        if (list == null || list.length() == 0) {
            // Возвращаем пустой список, если список сообщений пустой
            return groupedList;
        }

        // Local midnight today; both this and each message's date are cut to midnight so the day
        // difference counts calendar days, not 24-hour spans.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DATE, -1);

        Calendar last7Days = (Calendar) today.clone();
        last7Days.add(Calendar.DATE, -6);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        // The stored read date is written in UTC
        sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateNotif = null;
        try {
            // The last-viewed time is parsed only when stored. A parse failure leaves it null, and
            // it then falls back to now.
            if (sharedPreferences.getString("eventsReadDate", null) != null)
                dateNotif = sdf1.parse(sharedPreferences.getString("eventsReadDate", "09.07.2025 17:15"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no stored time, dateNotif is now, so every notification created up to now is
        // treated as read.
        if (dateNotif == null) {
            dateNotif = new Date();
        }
        Utils.log("eventsReadDate is: " + dateNotif);

        for (int i = 0; i < list.length(); i++) {
            try {
                NotificationData notification = new NotificationData(list.getJSONObject(i));
                Calendar msgCal = Calendar.getInstance();
                msgCal.setTime(notification.getDateCreatedUtc());
                msgCal.set(Calendar.HOUR_OF_DAY, 0);
                msgCal.set(Calendar.MINUTE, 0);
                msgCal.set(Calendar.SECOND, 0);
                msgCal.set(Calendar.MILLISECOND, 0);

                // Устанавливаем значение isRead
                notification.setRead(!notification.getDateCreatedUtc().after(dateNotif));

                // TimeUnit conversion truncates. A message from 15:30 two days ago is cut to that
                // day's midnight, giving 48 hours and so 2, which lands in the last-7-days bucket.
                long daysDifference = TimeUnit.DAYS.convert(today.getTimeInMillis() - msgCal.getTimeInMillis(), TimeUnit.MILLISECONDS);

                if (daysDifference == 0) {
                    if (!todayHeaderAdded) {
                        groupedList.add(new NotificationData(getString(R.string.today)));
                        todayHeaderAdded = true;
                    }
                    groupedList.add(notification);
                } else if (daysDifference == 1) {
                    if (!yesterdayHeaderAdded) {
                        groupedList.add(new NotificationData(getString(R.string.yesterday)));
                        yesterdayHeaderAdded = true;
                    }
                    groupedList.add(notification);
                } else if (daysDifference > 1 && daysDifference <= 6) {
                    if (!last7DaysHeaderAdded) {
                        groupedList.add(new NotificationData(getString(R.string.last7days)));
                        last7DaysHeaderAdded = true;
                    }
                    groupedList.add(notification);
                } else {
                    if (!olderHeaderAdded) {
                        groupedList.add(new NotificationData(getString(R.string.older)));
                        olderHeaderAdded = true;
                    }
                    groupedList.add(notification);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return groupedList;
    }

    /**
     * Fetches one page starting at offset. isMain marks the first attempt on the default server,
     * and the error path uses it to allow at most one fallback to another URL.
     */
    private void getNotifications(final int offset, String url, boolean isMain) {
        // Cancel all request with this TAG
        MySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        final String lang = Lingver.getInstance().getLanguage();
        // The adapter is put in loading state before the request; the success path clears it and
        // the error paths go through initNoInternetConnection.
        notificationAdapter.setLoading(true);
        Utils.log("getNotifications: " + offset);
        HashMap<String, String> urlParams = new HashMap<>();
        final String URL = url + getString(R.string.getNotifications);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // get device id
        final String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        urlParams.put("max", String.valueOf(max));
        urlParams.put("offset", String.valueOf(offset));
        urlParams.put("devId", android_id);
        urlParams.put("lang", lang);
        urlParams.put("appType", "android");
        urlParams.put("appVersion", "3.7.7");
        if (eventType != null)
            urlParams.put("eventType", eventType);
        // The cache date is sent only if one was ever stored.
        if (sharedPreferences.contains("notifCacheDate")) {
            urlParams.put("notifCacheDate", sharedPreferences.getString("notifCacheDate", "1001"));
        }

        try {
            String notificationParams = Utils.getParamsDataString(urlParams);
            Utils.log("notification params: " + URL + notificationParams);
            final StringRequest runRequest = new StringRequest(Request.Method.GET, URL + notificationParams, response -> {
                try {
                    Utils.log("response notification list: " + response);
                    swipe_refresh_layout.setRefreshing(false);

                    Utils.log("size: " + notificationDataArrayList.size());
                    if ((notificationDataArrayList.size()) > 2) {
                        notificationDataArrayList.remove(notificationDataArrayList.size() - 1);
                        notificationAdapter.notifyItemRemoved(notificationDataArrayList.size());
                    }

                    JSONObject object = Utils.getJsonFromString(response);
                    JSONArray list = object.getJSONArray("list");
                    // Group rows are added only on the first unfiltered page and go at positions 0
                    // onward, ahead of the dated items.
                    if (offset == 0 && eventType == null) {
                        JSONArray groups = object.getJSONArray("groups");
                        for (int i = 0; i < groups.length(); i++) {
                            notificationDataArrayList.add(new NotificationData(groups.getJSONObject(i), i));
                        }
                        notificationAdapter.notifyItemRangeInserted(0, groups.length());
                    }

                    // Group notifications by date
                    List<NotificationData> groupedList = groupNotifications(list);
                    notificationDataArrayList.addAll(groupedList);
                    // Offset-based rather than incremental, so a refresh at offset 0 also restarts
                    // the count. For example, offset 40 with 40 items returned gives 80.
                    loadedCount = offset + list.length();
                    // New rows sit at the tail, so the insert range starts at the list size minus
                    // the number just added.
                    notificationAdapter.notifyItemRangeInserted(notificationDataArrayList.size() - groupedList.size(), groupedList.size());

                    progressBar.setVisibility(View.GONE);
                    lyt_no_connection.setVisibility(View.GONE);
                    // A short page, such as 39 items with max 40, tells the adapter there is
                    // nothing more to load.
                    notificationAdapter.setHasMoreData(list.length() >= max);
                    notificationAdapter.setLoading(false);

                    updateScrollSpeed(notificationAdapter.getItemCount());

                    // After the first page loads, the current UTC time is stored as the
                    // last-viewed time, so on the next visit these items count as read.
                    if (offset == 0) {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                        sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
                        PreferenceManager.getDefaultSharedPreferences(this).edit()
                                .putString("eventsReadDate", sdf1.format(new Date())).apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                // Only connection or timeout errors while the device reports a network trigger the
                // server fallback. The fallback call passes isMain false, so a second failure
                // shows the no-connection state instead of retrying again.
                if (Utils.isNetworkConnected() && !isFinishing() &&
                        (error instanceof NetworkError || error instanceof TimeoutError)) {
                    if (isMain){
                        getNotifications(offset, Utils.getAvailableServerUrl(url), false);
                    } else {
                        initNoInternetConnection(offset);
                    }
                } else if (!isFinishing())
                    initNoInternetConnection(offset);
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    // The authorization header is sent only when a username is stored. Its value
                    // is the token type and access token joined by a space.
                    if (sharedPreferences.getString("username", null) != null) {
                        params.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return params;
                }
            };
            // The tag lets cancelAll at the start of the next call find and cancel this request.
            runRequest.setTag(this);
            // A 10 s timeout with one retry and backoff multiplier 1, so Volley allows 20 s for
            // the second attempt.
            runRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
            // Adding request to request queue
            MySingleton.getInstance(this).addToRequestQueue(runRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure on the first page replaces the list with the no-connection layout, and tapping it
     * retries from offset 0 after 200 ms. A failure on a later page keeps the list and only flags
     * the adapter's last row as a no-internet row.
     */
    private void initNoInternetConnection(int offset) {
        progressBar.setVisibility(View.GONE);
        swipe_refresh_layout.setRefreshing(false);
        if (offset == 0) {
            notificationAdapter.setLoading(false);
            recyclerView.setVisibility(View.INVISIBLE);
            lyt_no_connection.setVisibility(View.VISIBLE);

            lyt_no_connection.setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                lyt_no_connection.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    notificationAdapter.setLoading(true);
                    getNotifications(0, Utils.getAvailableServerUrl(null), true);
                }, 200);
            });
        } else {
            notificationAdapter.setNo_internet(true);
            notificationAdapter.notifyItemChanged(notificationAdapter.getItemCount() - 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow behaves like the system back action.
        if (menuItem.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
