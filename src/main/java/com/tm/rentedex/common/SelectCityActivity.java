/*
 * Shows a list of cities and hands the user's choice back to the calling activity as a result.
 * onCreate sets up insets and calls readCitiesFromCache, which fills the list from a cached
 * cities.json and may start a Volley request through getCities to refresh that cache. Tapping a
 * city with child cities opens SelectSubCityActivity, and onActivityResult forwards that answer
 * with selectedCity. Tapping any other city finishes at once with a one-item list. selectedCity
 * links the click handler to onActivityResult and survives recreation through onSaveInstanceState.
 */
package com.tm.rentedex.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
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
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCityActivity extends AppCompatActivity {

    public static JSONArray cars;
    /**
     * Parsed city JSON. It is set from the cache, and by a network response only when that
     * response is meant to fill the list.
     */
    public JSONArray cities;
    /**
     * Backing list shared with the adapter; fillArrayList only appends to it.
     */
    public ArrayList<City> cityList = new ArrayList<>();
    /**
     * Taken from the "singleSelect" extra and handed unchanged to SelectSubCityActivity.
     */
    private boolean singleSelect;
    /**
     * The city whose children are open in the sub-city screen, read back in onActivityResult.
     */
    private City selectedCity;

    CityListAdapter adapter;
    private ListView listView;

    /**
     * Request code for starting SelectSubCityActivity and for matching its result.
     */
    private int SELECT_SUB_CITIES = 102;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_select_city);
        // Pads the root view for the side and bottom system bars only; the top is covered by
        // status_bar_view, whose height the next listener sets to the status bar inset.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBarsInsets.left, 0, systemBarsInsets.right, systemBarsInsets.bottom);
            return insets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = systemBarsInsets.top;
            v.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        });

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.cities));
        }
        singleSelect = getIntent().getBooleanExtra("singleSelect", false);
        // Restores the parent city so a result arriving after recreation can still be paired with
        // it.
        if(savedInstanceState != null) selectedCity = savedInstanceState.getParcelable("selectedCity");
        readCitiesFromCache();
    }

    /**
     * With no cache, the list waits for the network, so the request fills it. With a cache, the
     * list is shown at once. A refresh then only rewrites the cache, either because no timestamp
     * was saved or because the saved one is older than 25 hours.
     */
    private void readCitiesFromCache(){
        try {
            String citiesInCache = Utils.loadCacheText(this,"cities.json");
            if(citiesInCache != null){
                cities = Utils.getJsonArrayFromString(citiesInCache);
                fillArrayList();
                String lastUpdated = PreferenceManager.getDefaultSharedPreferences(this).getString("citiesLastUpdated",null);
                if(lastUpdated != null) {

                    // Matches the Date.toString() text saved in getCities; the English locale
                    // keeps day and month names parseable on any device language.
                    SimpleDateFormat simpleDateFormat =
                            new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date date = simpleDateFormat.parse(lastUpdated);
                    //Check lastupdated time and if more than 25 hours get cities again in the background
                    Date today = new Date();
                    long diff = today.getTime() - date.getTime();
                    // Whole minutes, truncated. Example: 30 hours old gives 108,000,000 ms, or
                    // 1800 minutes, which is above 1500 and starts a refresh.
                    long diffMinutes = (diff / (60 * 1000));
                    Utils.log("diff get cities: " + diffMinutes);
                    if (diffMinutes > 25 * 60) {
                        // A background refresh with fillList false; new data is seen only on the
                        // next visit to this screen.
                        getCities(Utils.getAvailableServerUrl(null), true, false);
                    }
                }else{
                    //Update time has not been saved, get cities again.
                    getCities(Utils.getAvailableServerUrl(null), true, false);
                }
            }else{
                //This is only executed the very first time when there are no cities saved
                getCities(Utils.getAvailableServerUrl(null), true, true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps selectedCity in the saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Needed because selectedCity is set in a click handler and read only after the sub-city
        // screen returns, which may be after recreation.
        super.onSaveInstanceState(outState);
        outState.putParcelable("selectedCity", selectedCity);
    }

    /**
     * Queues a GET for the server base plus the cities path on the shared Volley queue.
     * checkDomain allows a single retry, and fillList decides whether the answer is bound to the
     * list now.
     */
    private void getCities(String subDomain, final boolean checkDomain, final boolean fillList){
        String getCitiesUrl = subDomain + getString(R.string.listCitiesUrl);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, getCitiesUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.log("response cities: "+ response);
                            try {
                                JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                                // The cities field is left as it was on a background refresh; only
                                // a first load replaces it and builds the list.
                                if(fillList) {
                                    cities = jsonArray;
                                    fillArrayList();
                                }
                                //Save the JSONArray of cities to a file in the device
                                Utils.saveJSONArrayToFile(SelectCityActivity.this,"cities.json",jsonArray);
                                //Save the time now so that we can update the cities cache again after 25 hours
                                PreferenceManager.getDefaultSharedPreferences(SelectCityActivity.this).edit().putString("citiesLastUpdated",new Date().toString()).apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The message only reaches the log, and it stays null for error types
                            // not listed.
                            String errorMsg = null;

                            if (error instanceof NetworkError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ServerError) {
                                errorMsg = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ParseError) {
                                errorMsg = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof NoConnectionError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof TimeoutError) {
                                errorMsg = "Connection TimeOut! Please check your internet connection.";
                            }
                            Utils.log("VolleyError: "+errorMsg);
                            // One retry at most: the retry passes checkDomain as false, and it is
                            // skipped when the device reports no network.
                            if(checkDomain && Utils.isNetworkConnected()) getCities(Utils.getAvailableServerUrl(subDomain),false, fillList);
                        }
                    });

            // Add the request to the RequestQueue.
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SELECT_SUB_CITIES) { // Check which request we're responding to
            if (resultCode == RESULT_OK) { // Make sure the request was successful
                ArrayList<City> selectedSubCities= data.getParcelableArrayListExtra("selectedSubCities");
                Intent intent = new Intent();
                intent.putExtra("selectedCity", selectedCity);
                intent.putParcelableArrayListExtra("selectedSubCities", selectedSubCities);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Turns each JSON object in cities into a City and binds cityList to a new adapter. A parse
     * error stops the loop, but the cities added so far are still shown.
     */
    public void fillArrayList() {
        try {
            for(int i = 0; i < cities.length(); i++){
                JSONObject city = cities.getJSONObject(i);
                City cityObj = new City(city,this);
                cityList.add(cityObj);
                Utils.log("city: "+city);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

        // Resource 0 is never used, since getView inflates select_city_item_layout itself.
        adapter = new CityListAdapter(this,0,cityList);
        listView = (ListView) findViewById(R.id.select_city__list_view);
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
        // Finishing without setResult leaves the caller with a cancelled result.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_clear) {
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over cityList whose click handler writes the activity's selectedCity and result.
     */
    class CityListAdapter extends ArrayAdapter<City> {

        private List<City> citiesList;
        private List<City> searchList;
        private Context context;

        public CityListAdapter(Context context, int resource, ArrayList<City> objects) {
            super(context,resource,objects);
            this.context = context;
            this.citiesList = objects;
            this.searchList = new ArrayList<City>();
            this.searchList.addAll(citiesList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater;
            final City city = citiesList.get(position);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a new row on every call rather than reusing convertView.
            convertView = inflater.inflate(R.layout.select_city_item_layout,null);

            TextView name = (TextView) convertView.findViewById(R.id.nameTxt_CitySelect);
            // Uses getCityName directly; unlike the category rows, there is no language branch
            // here.
            name.setText(city.getCityName());

            if(city.getChildCities() == null){
                ImageButton rightButton = (ImageButton) convertView.findViewById(R.id.right_icon);
                rightButton.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(city.getChildCities() != null){
                        Intent cityIntent = new Intent(context,SelectSubCityActivity.class);
                        // Set before starting the sub-screen so onActivityResult can return it.
                        selectedCity = city;

                        ArrayList<City> childCities = city.getChildCities();
                        cityIntent.putExtra("title",name.getText().toString());
                        cityIntent.putExtra("singleSelect",singleSelect);
                        // For a city whose code is "AG" (ignoring case), passes a customSelectAll
                        // label to the sub-screen: the Russian text when the language is ru,
                        // otherwise the other text. Other cities pass no such extra.
                        if(selectedCity.getCode() != null && selectedCity.getCode().equalsIgnoreCase("AG")){
                            if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")){
                                cityIntent.putExtra("customSelectAll","Ашхабад (весь город)");
                            }else {
                                cityIntent.putExtra("customSelectAll","Ähli Aşgabat");
                            }

                        }
                        cityIntent.putParcelableArrayListExtra("childCities", childCities);
                        ((Activity)context).startActivityForResult(cityIntent,SELECT_SUB_CITIES);
                    }else{
                        ArrayList<City> selectedSubCities = new ArrayList<City>();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("selectedCity", city);
                        //Send an "all" sub city so the result always carries a non-empty list
                        selectedSubCities.add(0,new City("Ählisi","Все",Long.valueOf("0")));
                        resultIntent.putParcelableArrayListExtra("selectedSubCities", selectedSubCities);
                        setResult(RESULT_OK,resultIntent);
                        finish();
                    }
                }
            });
            return convertView;
        }


    }
}
