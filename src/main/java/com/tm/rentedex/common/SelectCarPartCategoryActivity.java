/*
 * Lets the user pick a car-part category from a list cached in partCategories.json and refreshed
 * from the server. onCreate calls readCitiesFromCache, which shows the cached list through
 * fillArrayList and may call getCities. getCities stores the new array and its fetch time for the
 * next open. Tapping a category with child types opens SelectSubPartTypeActivity, and its result
 * is sent back together with the remembered category. Tapping a category without child types
 * returns that category at once. selectedCity is kept in the saved state so it survives recreation
 * while the sub-type screen is open.
 */
package com.tm.rentedex.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCarPartCategoryActivity extends AppCompatActivity {
    /**
     * Replaced with a new instance on every fillArrayList call.
     */
    CityListAdapter adapter;
    /**
     * Raw JSON behind cityList; it is set from the cache or from a server response.
     */
    public JSONArray cities;
    public ArrayList<PartCategoryCommon> cityList = new ArrayList<>();
    public static JSONArray cars;
    /**
     * Request code for the sub-type picker; onActivityResult forwards only results that carry it.
     */
    private int SELECT_SUB_TYPES = 102;
    /**
     * The category whose sub types are being picked. The row click handler sets it, and
     * onActivityResult and onSaveInstanceState read it.
     */
    private PartCategoryCommon selectedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category is stored inside an Intent holder, so the class loader must be set on that
        // Intent before its extras are read back as a PartCategoryCommon.
        if (savedInstanceState != null) {
            Intent holder = savedInstanceState.getParcelable("selectedCategoryHolder");
            if (holder != null) {
                holder.setExtrasClassLoader(getClassLoader());
                selectedCity = (PartCategoryCommon) holder.getExtras().get("selectedCategory");
            }
        }
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_select_city);
        // The root gets side and bottom system-bar padding but no top padding; the status_bar_view
        // below gets the top inset as its height and acts as the spacer instead.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, windowInsetsCompat) -> {
            Insets navBarInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(navBarInsets.left, 0, navBarInsets.right, navBarInsets.bottom);
            return windowInsetsCompat;
        });
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, windowInsetsCompat) -> {
            Insets statusBarInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = statusBarInsets.top;
            v.setLayoutParams(layoutParams);
            // Return CONSUMED if you don't want the window insets to keep passing
            // down to descendant views.
            return WindowInsetsCompat.CONSUMED;
        });
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.part_category));
        }
        // Runs after setContentView because fillArrayList looks up the list view.
        readCitiesFromCache();
    }

    /**
     * Cache first: the cached list is shown at once, and then the code decides whether to refresh.
     * If there is no cache, it fetches and shows the result. If the cache has no timestamp, or the
     * timestamp is older than 25 hours, it fetches only to update the cache. Example: a last
     * update 26 hours ago gives diffminutes 1560, which is more than 1500, so a quiet refresh is
     * sent and the new data appears on the next open.
     */
    private void readCitiesFromCache(){
        try{
            String data = Utils.loadCacheText(this, "partCategories.json");
            if(data!=null) {
                cities = Utils.getJsonArrayFromString(data);
                fillArrayList();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                String lastHistoryUpdateString = prefs.getString("partCategoryLastUpdated", null);
                if(lastHistoryUpdateString!=null) {
                    // The pattern matches the Date.toString() text that getCities stores, and it
                    // is parsed with the English locale so the day and month names match.
                    DateFormat dateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date lastCitiesUpdate = dateFormat.parse(lastHistoryUpdateString);
                    Date cuurentDate = new Date();
                    long diff = cuurentDate.getTime() - lastCitiesUpdate.getTime();
                    long diffminutes = diff / (60 * 1000);
                    if (diffminutes > 25 * 60L) {
                        getCities(Utils.getAvailableServerUrl(null),true, false);
                    }
                }else{
                    getCities(Utils.getAvailableServerUrl(null),true, false);
                }
            }else{
                getCities(Utils.getAvailableServerUrl(null),true, true);
            }
        }catch (Exception e){
            // Any failure here, such as an unparsable cache or timestamp, triggers a fetch; the
            // shown list is replaced from the response only if nothing was loaded before the
            // failure.
            getCities(Utils.getAvailableServerUrl(null),true, cities==null);
            e.printStackTrace();
        }
    }

    /**
     * On success, optionally replaces the shown list, then writes the array to the cache and
     * stores the current time as the last update. On error, if retry is true and the network is
     * connected, it calls itself once with Utils.getAvailableServerUrl(serverUrl) and retry false,
     * so each outside call makes at most two requests.
     */
    private void getCities(String serverUrl, boolean retry, boolean shouldUpdateList) {
        String url = serverUrl + getString(R.string.partCategoryListUrl);
        try {
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            //Process the success response
                            Utils.log("response part: " + response);
                            try {
                                JSONObject jsonResponse = Utils.getJsonFromString(response);
                                JSONArray jsonArray = jsonResponse.getJSONArray("partCategories");
                                // When false, the screen keeps the cached list, and the fresh data
                                // shows only the next time the cache is read.
                                if(shouldUpdateList) {
                                    cities = jsonArray;
                                    fillArrayList();
                                }
                                Utils.saveJSONArrayToFile(SelectCarPartCategoryActivity.this, "partCategories.json", jsonArray);
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SelectCarPartCategoryActivity.this);
                                prefs.edit().putString("partCategoryLastUpdated", new Date().toString()).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Used only for the log line; error types not matched below leave it null.
                    String message = null;
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof NoConnectionError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof TimeoutError) {
                        message = "Connection TimeOut! Please check your internet connection.";
                    }
                    Utils.log("VolleyError: " + message);
                    // The nested call passes the same shouldUpdateList, so a retried fetch updates
                    // the screen exactly when the first one would have.
                    if(retry && Utils.isNetworkConnected()) getCities(Utils.getAvailableServerUrl(serverUrl), false, shouldUpdateList);
                }
            });
            MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedCity != null) {
            // Wraps the Parcelable category in an Intent so onCreate can read it back from the
            // bundle.
            Intent holder = new Intent();
            holder.putExtra("selectedCategory", selectedCity);
            outState.putParcelable("selectedCategoryHolder", holder);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed sub-type pick is forwarded, together with selectedCity, and then this
        // screen closes; any other result leaves the user on the category list.
        if (requestCode == SELECT_SUB_TYPES && resultCode == RESULT_OK) {
            ArrayList<PartTypeCommon> selectedSubTypes = data.getParcelableArrayListExtra("selectedSubTypes");
            Intent returnIntent = new Intent();
            returnIntent.putExtra("selectedCategory", selectedCity);
            returnIntent.putParcelableArrayListExtra("selectedSubTypes", selectedSubTypes);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Rebuilds cityList from cities, skipping entries whose partCategoryName is the text "null"
     * (any case), and installs a new adapter. A missing name or bad entry stops the loop, but the
     * items added so far are still shown.
     */
    public void fillArrayList() {
        try {
            cityList.clear();
            for (int i = 0; i < cities.length(); i++) {
                JSONObject object = cities.getJSONObject(i);
                if (!object.getString("partCategoryName").equalsIgnoreCase("null") || !object.getString("partCategoryName").equalsIgnoreCase("null")) {
                    cityList.add(new PartCategoryCommon(object, this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new CityListAdapter(this, 0, cityList);
        ListView listView = findViewById(R.id.select_city__list_view);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_city_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes with no result set, while action_clear returns RESULT_OK with an empty
        // intent that carries no selectedCategory.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_clear) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows each category by name in the current language; a new row is inflated every time, with
     * no view reuse.
     */
    class CityListAdapter extends ArrayAdapter<PartCategoryCommon> {
        private Context context;
        private List<PartCategoryCommon> citiesList;

        public CityListAdapter(Context context, int resource, ArrayList<PartCategoryCommon> list) {
            super(context, resource, list);
            this.context = context;
            citiesList = list;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            final PartCategoryCommon city = citiesList.get(position);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.select_city_item_layout, null);
            String language = Lingver.getInstance().getLanguage();
            final TextView name = (TextView) view.findViewById(R.id.nameTxt_CitySelect);
            // Only "en" and "ru" set the text; any other language leaves the name as the layout
            // default.
            if (language.equalsIgnoreCase("en")) {
                name.setText(city.getName());
            } else if (language.equalsIgnoreCase("ru")) {
                name.setText(city.getName_ru());
            }
            // Categories without child types finish on tap, so their row hides the right arrow.
            if (city.getChildTypes()==null) {
                ImageButton imageButton = (ImageButton) view.findViewById(R.id.right_icon);
                imageButton.setVisibility(LinearLayout.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The category is stored in selectedCity before the picker starts, because
                    // onActivityResult needs it; the displayed name becomes the picker's title.
                    if (city.getChildTypes() != null) {
                        Intent intent = new Intent(context, SelectSubPartTypeActivity.class);
                        SelectCarPartCategoryActivity.this.selectedCity = city;
                        ArrayList<PartTypeCommon> carBrands = new ArrayList<>();
                        carBrands = city.getChildTypes();
                        intent.putExtra("title", name.getText().toString());
                        intent.putParcelableArrayListExtra("childTypes", carBrands);
                        ((Activity) context).startActivityForResult(intent, SELECT_SUB_TYPES);
                    } else {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("selectedCategory", city);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                }
            });
            return view;
        }

    }

}
