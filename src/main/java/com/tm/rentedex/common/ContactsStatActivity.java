/*
 * Shows contact statistics for one listing: a header filled from the launching Intent, per-phone
 * call and SMS totals, and two line charts of views and of calls/SMS over time. onCreate copies
 * the Intent extras into fields and starts a GET through getContactStat. The Volley callback hands
 * the parsed JSON to manageResponse, which sets the totals, adds one row per phone via
 * addPhoneStats and builds each chart that has data. A failed request is retried once with the URL
 * Utils returns for the failed one. After that a no-connection layout appears, and tapping it
 * starts over. The content scroll view is made visible and the progress bar hidden only after a
 * response has been fully handled.
 */
package com.tm.rentedex.common;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.GlideApp;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsStatActivity extends AppCompatActivity {

    /**
     * Shown by initNoInternetConnection; tapping it hides it again and restarts the request.
     */
    private LinearLayout lyt_no_connection;
    /**
     * Listing id sent as productId; when it is null getContactStat returns at once, so nothing
     * else replaces the progress bar.
     */
    private String productId;
    private String productType;
    /**
     * Views and favourites come from the caller as text and are shown as they are, never from the
     * response.
     */
    private String viewCount;
    private String favCount;
    private String title;
    private String price;
    private String elapsedTime;
    private String imageUrl;
    /**
     * Key looked up in the response's byPhone object; its row is added first with the main-number
     * label and skipped in the loop over the other numbers.
     */
    private String mainPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing edge to edge leaves the app to pad for the system bars itself, which the two
        // inset listeners below do.
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // False keeps the status bar icons light, for a dark bar behind them.
        windowInsetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_contacts_stat);

        View layoutContainer = findViewById(R.id.root_layout);
        // The root is padded left, right and bottom only; the top inset goes to the status bar
        // spacer view instead, so it is not applied twice.
        ViewCompat.setOnApplyWindowInsetsListener(layoutContainer, (view, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Apply window insets to status bar view
        View statusBarView = findViewById(R.id.status_bar_view);
        // The spacer's height is set to the top inset; returning CONSUMED stops these insets from
        // being passed on to the spacer's children.
        ViewCompat.setOnApplyWindowInsetsListener(statusBarView, (view, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = systemBars.top;
            view.setLayoutParams(params);
            return WindowInsetsCompat.CONSUMED;
        });


         // Any extra may be null if the caller left it out; only a null id stops the request, the
         // others just show empty text.
         productId = getIntent().getStringExtra("id");
         productType = getIntent().getStringExtra("type");
         favCount = getIntent().getStringExtra("favCount");
         viewCount = getIntent().getStringExtra("viewCount");
         favCount = getIntent().getStringExtra("favCount");
         title = getIntent().getStringExtra("title");
         price = getIntent().getStringExtra("price");
         elapsedTime = getIntent().getStringExtra("elapsedTime");
         imageUrl = getIntent().getStringExtra("imageUrl");
         mainPhone = getIntent().getStringExtra("mainPhone");

        lyt_no_connection = findViewById(R.id.lyt_no_connection);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.contact_stat_activity_title));
        }

        // The first attempt passes null as the previous URL and allows one retry; the header below
        // is filled while the request is still running.
        getContactStat(Utils.getAvailableServerUrl(null),true);

        initProductData();
    }


    /**
     * Uses only Intent extras, so the header appears even when the request fails; Glide loads the
     * image asynchronously and crops it to fill the view.
     */
    private void initProductData() {
        TextView productTitle = findViewById(R.id.product_title);
        TextView productPrice = findViewById(R.id.product_price);
        TextView productElapsedTime = findViewById(R.id.product_elapsed_time);
        ImageView productImg = findViewById(R.id.product_img);

        productTitle.setText(title);
        productPrice.setText(price);
        productElapsedTime.setText(elapsedTime);
        GlideApp.with(this).load(imageUrl).centerCrop().into(productImg);
    }

    /**
     * Builds a query string from device, app, language and listing parameters and queues a GET on
     * the shared Volley queue. The retry flag allows one more attempt: an error while the network
     * is connected and retry is true leads to a call with retry false and the URL Utils returns
     * for the failed one. Otherwise the no-connection layout is shown. Example: (A, true) fails
     * while online, then (B, false) runs; if that fails too, the error layout appears.
     */
    private void getContactStat(final String serverURL, boolean retry) {
        // Also stops a retry that fires after the user has started closing the screen.
        if (productId == null || isFinishing()) {
            return;
        }

        final HashMap<String, String> params = new HashMap<>();
        String url = serverURL + getString(R.string.getContactStat);

        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // ANDROID_ID identifies this device to the server.
        params.put("devId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");
        // The language set through Lingver is sent, so the server can localise its labels.
        params.put("lang",Lingver.getInstance().getLanguage());
        params.put("productId", productId);
        params.put("productType", productType);

        try {
            // Any exception while encoding or building the request is caught below and only
            // printed, leaving the progress bar shown.
            String paramsData = Utils.getParamsDataString(params);
            Utils.log("params contact stat: " + url  + paramsData);
            StringRequest request = new StringRequest(Request.Method.GET, url + paramsData,
                    response -> {
                        try {
                            // A response that fails to parse is only printed, and the screen keeps
                            // its progress state.
                            final JSONObject json = Utils.getJsonFromString(response);
                            Utils.log("response contact stat is: " + response);
                            manageResponse(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        error.printStackTrace();
                        // Without a connection, or on the second attempt, there is no further
                        // retry.
                        if (!Utils.isNetworkConnected() || !retry) {
                            initNoInternetConnection();
                        } else {
                            getContactStat(Utils.getAvailableServerUrl(serverURL), false);
                        }
                    }) {
                // Volley asks for headers when it sends the request. The authorization value is
                // added only when a username is stored, as token type, a space, then access token.
                // A missing part becomes an empty string.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    if (sharedPref.getString("username", null) != null) {
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // Tagging with the activity lets queued requests be cancelled by this tag.
            request.setTag(this);
            MySingleton.getInstance(this).addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each section is optional: totals, per-phone rows and each chart are filled only when their
     * key exists. Any JSON error jumps to the catch, which only prints it. That skips everything
     * after it, including revealing the content and hiding the progress bar.
     */
    private void manageResponse(JSONObject json) {
        try {
            TextView totalFavCount = findViewById(R.id.totalFavCount);
            TextView totalViewCount = findViewById(R.id.totalViewCount);
            TextView totalCallCount = findViewById(R.id.totalCallCount);
            TextView totalSmsCount = findViewById(R.id.totalSmsCount);

            totalFavCount.setText(favCount);
            totalViewCount.setText(viewCount);
            // Without contactStatTotal the call and SMS totals keep their layout text and no phone
            // rows are added.
            if (json.has("contactStatTotal")) {
                JSONObject contactStatTotal = json.getJSONObject("contactStatTotal");
                totalCallCount.setText(contactStatTotal.getString("totalCalls"));
                totalSmsCount.setText(contactStatTotal.getString("totalSms"));
                if (contactStatTotal.has("byPhone")) {
                    JSONObject byPhone = contactStatTotal.getJSONObject("byPhone");
                    // The main number is handled before the loop so its row is always at the top
                    // of the list.
                    if (byPhone.has(mainPhone)) {
                        JSONObject mainPhoneObject = byPhone.getJSONObject(mainPhone);
                        addPhoneStats(mainPhoneObject.getLong("calls"), mainPhoneObject.getLong("sms"), getString(R.string.main_phone_number), mainPhone);
                    }
                    // The other numbers follow in the JSON key order; skipping mainPhone stops its
                    // row from appearing twice.
                    for (Iterator<String> iter = byPhone.keys(); iter.hasNext(); ) {
                        String phoneNumber = iter.next();
                        if (phoneNumber.equals(mainPhone))
                            continue;
                        JSONObject phoneStat = byPhone.getJSONObject(phoneNumber);
                        addPhoneStats(phoneStat.getLong("calls"), phoneStat.getLong("sms"), getString(R.string.extra_phone_number), phoneNumber);
                    }
                }
            }

            if (json.has("viewCountSeries")) {
                JSONObject viewCountSeries = json.getJSONObject("viewCountSeries");
                if (viewCountSeries.has("timeSeries"))
                    setupViewCountChart(viewCountSeries.getJSONArray("timeSeries"));
            }
            if (json.has("contactStatSeries")) {
                JSONObject contactStatSeries = json.getJSONObject("contactStatSeries");
                if (contactStatSeries.has("timeSeries"))
                    setupCallSmsCountChart(contactStatSeries.getJSONArray("timeSeries"));
            }

            // Example: fromDate A and toDate B give "A - B"; with only toDate the title starts
            // with " - ", and with neither it is empty.
            String chartsTitle = "";
            if (json.has("fromDate"))
                chartsTitle += json.getString("fromDate");

            if (json.has("toDate"))
                chartsTitle += " - " + json.getString("toDate");

            ((TextView) findViewById(R.id.view_count_dates)).setText(chartsTitle);
            ((TextView) findViewById(R.id.call_sms_count_dates)).setText(chartsTitle);

            // Reached only if every step above succeeded.
            findViewById(R.id.nested_scroll_view).setVisibility(View.VISIBLE);
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Splits the first 11 characters into groups of 3, 2, 2, 2 and 2 and puts a plus sign in
     * front; characters after the eleventh are dropped. Example: "12345678901" becomes "+123 45 67
     * 89 01". Null or shorter input is returned unchanged.
     */
    public String formatPhoneNumber(String str) {
        int dgts = 11;
        if (str != null && str.length() >= dgts) {

            String countryCode = str.substring(0, 3);
            String operatorCode = str.substring(3, 5);
            String prefixCode = str.substring(5, 7);
            String p1 = str.substring(7, 9);
            String p2 = str.substring(9, 11);

            // Format the phone number
            return String.format("+%s %s %s %s %s",
                    countryCode, operatorCode, prefixCode, p1, p2);
        } else {
            // If the phone number is shorter than 11 characters, return it as is
            return str;
        }
    }

    /**
     * Inflates with the list as parent for layout params but without attaching, then adds the row
     * itself. Rows are never removed here, so each call appends one more.
     */
    private void addPhoneStats(Long callCount, Long smsCount, String phoneDegree, String phoneNumber) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout statsLayout = findViewById(R.id.stats_by_phone);
        View itemView = inflater.inflate(R.layout.item_phone_statistic, statsLayout, false);

        TextView phoneNumberTextView = itemView.findViewById(R.id.phone_number);
        TextView phoneDegreeTextView = itemView.findViewById(R.id.phone_degree);
        TextView callCountTextView = itemView.findViewById(R.id.call_count);
        TextView smsCountTextView = itemView.findViewById(R.id.sms_count);

        phoneDegreeTextView.setText(phoneDegree);
        callCountTextView.setText(String.valueOf(callCount));
        smsCountTextView.setText(String.valueOf(smsCount));
        phoneNumberTextView.setText(formatPhoneNumber(phoneNumber));

        statsLayout.addView(itemView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the back dispatcher, so it behaves the same as the
        // system back action.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each entry's x is its index in timeSeries (0, 1, 2…) and its y is the views count. The
     * parallel dateStrings array turns an index back into its displayDate label. Header and card
     * become visible only after the data is set. A missing field throws to manageResponse, where
     * the screen is never revealed.
     */
    public void setupViewCountChart(JSONArray timeSeries) throws JSONException {
        LineChart lineChart = findViewById(R.id.barChart);

        ArrayList<Entry> entries = new ArrayList<>();
        final String[] dateStrings = new String[timeSeries.length()];

        for (int i = 0; i < timeSeries.length(); i++) {
            JSONObject obj = timeSeries.getJSONObject(i);
            entries.add(new Entry(i, obj.getLong("views")));
            dateStrings[i] = obj.getString("displayDate");
        }
        LineDataSet set;
        set = new LineDataSet(entries, "");
        set.setColor(ContextCompat.getColor(this,R.color.colorAccent));
        set.setLineWidth(1f);
        set.setDrawCircleHole(false);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        // Cubic smoothing can draw the curve slightly past the real points between days; only the
        // points themselves carry counts.
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData(set);
        lineChart.setData(lineData);

        lineChart.getLegend().setEnabled(false); // Hide the legend

        lineChart.getDescription().setEnabled(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setDrawGridLines(false);

        // Granularity 1 keeps the count axis on whole numbers, so a range of 0 to 3 is not
        // labelled 0.5, 1.5 and so on.
        lineChart.getAxisLeft().setGranularity(1f);
        lineChart.getAxisLeft().setGranularityEnabled(true);

        XAxis xAxis = lineChart.getXAxis();

        // Whole-number steps make every x label land on an index that has a date string.
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);

        xAxis.setTextColor(ContextCompat.getColor(this,R.color.text_secondary));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The cast truncates, so 2.0 and 2.7 both map to dateStrings[2]; -0.5 or a value
                // equal to the length gives an empty label instead of an index error.
                if (value >= 0 && value < dateStrings.length) {
                    return dateStrings[(int) value];
                }
                return "";
            }
        });
        lineChart.getAxisLeft().setTextColor(ContextCompat.getColor(this,R.color.text_secondary));
        lineChart.setExtraOffsets(0, 0, 0, 0);
        // Animates both axes over 1000 ms with ease-in-out.
        lineChart.animateXY(1000, 1000, Easing.EaseInOutCubic);
        // Invalidating makes the chart redraw with the new data and settings.
        lineChart.invalidate();
        this.findViewById(R.id.view_count_header).setVisibility(View.VISIBLE);
        this.findViewById(R.id.barchart_card).setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same index-to-date scheme as the views chart, with two data sets that share x
     * indices. Calls are drawn solid and SMS dashed (dash 10, gap 5, phase 0), and the legend
     * stays on so the two lines can be told apart.
     */
    public void setupCallSmsCountChart(JSONArray timeSeries) throws JSONException {
        LineChart lineChart = findViewById(R.id.callSmsChart);

        ArrayList<Entry> calls = new ArrayList<>();
        ArrayList<Entry> sms = new ArrayList<>();
        final String[] dateStrings = new String[timeSeries.length()];

        for (int i = 0; i < timeSeries.length(); i++) {
            JSONObject obj = timeSeries.getJSONObject(i);
            calls.add(new Entry(i, obj.getLong("calls")));
            sms.add(new Entry(i, obj.getLong("sms")));
            dateStrings[i] = obj.getString("displayDate");
        }
        LineDataSet set1;
        set1 = new LineDataSet(calls, getString(R.string.calls_legend));
        set1.setLineWidth(1f);
        set1.setColor(ContextCompat.getColor(this,R.color.green_600));
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineDataSet set2;
        set2 = new LineDataSet(sms,  getString(R.string.sms_legend));
        set2.setLineWidth(1f);
        set2.setColor(ContextCompat.getColor(this,R.color.blue_600));
        set2.enableDashedLine(10f, 5f, 0f);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineData lineData = new LineData(set1,set2);
        lineChart.setData(lineData);

        lineChart.getDescription().setEnabled(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setDrawGridLines(false);

        lineChart.getAxisLeft().setGranularity(1f);
        lineChart.getAxisLeft().setGranularityEnabled(true);

        XAxis xAxis = lineChart.getXAxis();

        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);

        xAxis.setTextColor(ContextCompat.getColor(this,R.color.text_secondary));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (value >= 0 && value < dateStrings.length) {
                    return dateStrings[(int) value];
                }
                return "";
            }
        });

        Legend legend = lineChart.getLegend();
        // Line-shaped legend keys match the way the two series are drawn.
        legend.setForm(Legend.LegendForm.LINE);
        lineChart.getLegend().setTextColor(ContextCompat.getColor(this,R.color.textColorGray));
        lineChart.getAxisLeft().setTextColor(ContextCompat.getColor(this,R.color.text_secondary));
        // Adds extra space to the left of and below the chart, where this chart shows its legend.
        lineChart.setExtraOffsets(5, 0, 0, 10);
        lineChart.animateXY(1000, 1000, Easing.EaseInOutCubic);
        lineChart.invalidate();
        this.findViewById(R.id.call_stat_header).setVisibility(View.VISIBLE);
        this.findViewById(R.id.call_stat_card).setVisibility(View.VISIBLE);
    }

    /**
     * Tapping shows the progress bar and, 500 ms later, starts a fresh request with retry allowed
     * again and no previous URL. Setting the listener replaces any earlier one, so repeated
     * failures do not stack handlers.
     */
    private void initNoInternetConnection() {
        // Nothing is shown while the activity is closing.
        if (isFinishing())
            return;
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        lyt_no_connection.setVisibility(View.VISIBLE);

        lyt_no_connection.setOnClickListener(view -> {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            lyt_no_connection.setVisibility(View.GONE);
            Handler mHandler = new Handler();
            mHandler.postDelayed(() -> getContactStat(Utils.getAvailableServerUrl(null),true), 500);
        });
    }
}
