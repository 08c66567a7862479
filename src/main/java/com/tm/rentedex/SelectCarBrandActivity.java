/*
 * Shows a searchable list of car brands, stores the brand the user picks in default shared
 * preferences and returns RESULT_OK to the caller. initBrands first fills the list from the cached
 * cars.json. Unless that cache is under 12 hours old, it then sends a request whose JSON reply
 * replaces the static cars array, rewrites the cache and the update timestamps, and rebuilds the
 * list through fillBrandList. The fromClass extra is appended to every selection key, so each
 * calling screen keeps its own brand and model choice.
 */
package com.tm.rentedex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCarBrandActivity extends AppCompatActivity {

    /**
     * Backs the adapter; after fillBrandList, index 0 holds the "not selected" placeholder and the
     * parsed brands follow.
     */
    public ArrayList<CarBrand> brandList = new ArrayList<>();
    private ListView listView;

    /**
     * Static, so the parsed array outlives this activity instance and is overwritten by each
     * successful reply; every entry must carry brand, imgUrl and id.
     */
    public static JSONArray cars;
    CarBrandListAdapter adapter;
    /**
     * Suffix appended to each preference key written when a row is clicked.
     */
    private String fromClass="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Passing false asks for light status bar icons, which suit a dark bar behind them.
        windowInsetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_select_car_brand);

        final View rootLayout = findViewById(R.id.root_layout);
        // Pads the root for the side and bottom system bars but not the top, because
        // status_bar_view below takes the top inset as its height.
        ViewCompat.setOnApplyWindowInsetsListener(
                rootLayout,
                (v, insets) -> {
                    Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                    rootLayout.setPadding(inset.left, 0, inset.right, inset.bottom);

                    return insets;
                });

        final View statusBarView = findViewById(R.id.status_bar_view);
        ViewCompat.setOnApplyWindowInsetsListener(
                statusBarView,
                (v, insets) -> {
                    Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    layoutParams.height = inset.top;
                    v.setLayoutParams(layoutParams);

                    // Consuming the insets stops them from reaching this view's children, so
                    // nothing inside it pads a second time.
                    return WindowInsetsCompat.CONSUMED;
                });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.brands));
        }

        // A missing extra becomes "", which keeps the keys plain, such as selectedBrand; an extra
        // X would give selectedBrandX.
        this.fromClass = getIntent().getStringExtra("fromClass")!=null?getIntent().getStringExtra("fromClass"):"";

        initBrands();

    }

    /**
     * Rebuilds brandList from cars and attaches a new adapter and click handler, so it can run
     * twice per opening: once from the cache and once after a refresh. The list is cleared only
     * when cars has entries. A parse error ends the loop but keeps the brands already added, and
     * the placeholder is still inserted.
     */
    private void fillBrandList() {
        try {
            if (cars != null && cars.length() > 0) {
                brandList.clear();
            }
            for (int i = 0; i < cars.length(); i++) {
                JSONObject object = cars.getJSONObject(i);
                brandList.add(new CarBrand(
                        object.getString("brand"),
                        object.getString("imgUrl"),
                        object.getLong("id")
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Inserted after the loop so it always sits at position 0; id 0 and an empty image URL
        // mark "no brand chosen".
        brandList.add(0,new CarBrand(getString(R.string.not_selected_filter_text),"",(long) 0));
        adapter = new CarBrandListAdapter(this, 0, brandList);
        listView = (ListView) findViewById(R.id.select_car_brand__list_view);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            CarBrand brand = (CarBrand) parent.getItemAtPosition(position);
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = settings.edit();
            // Picking a brand also resets the model to not selected with id "0", because any model
            // chosen earlier belonged to the previous brand.
            editor.putString("selectedBrand"+this.fromClass, brand.getBrandName());
            editor.putString("selectedBrandId"+this.fromClass, brand.getBrandId().toString());
            editor.putString("selectedModel"+this.fromClass, getString(R.string.not_selected_filter_text));
            editor.putString("selectedModelId"+this.fromClass, "0");
            // commit writes synchronously, so the caller can read the new values as soon as this
            // activity finishes.
            editor.commit();
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Cache first: whatever cars.json holds is shown before any network work starts. Without a
     * cache, the time check is skipped and the request is always built.
     */
    public void initBrands() {
        try {
            String cache = Utils.loadCacheText(this, "cars.json");
            if (cache != null) {
                cars = Utils.getJsonArrayFromString(cache);
                fillBrandList();
            }
            final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            String brandLastUpdated = settings.getString("brandLastUpdated", null);
            String localBrandLastUpdated = settings.getString("brandLastUpdatedLocal", null);
            if (localBrandLastUpdated != null && cache != null) {
                DateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                Date date = format.parse(localBrandLastUpdated);
                // brandLastUpdatedLocal holds Date.toString() text, which this pattern parses
                // back. For example, stamped at 08:00 and checked at 17:30, the difference is 570
                // minutes, under 720, so the method returns; at 20:30 it is 750 and the request is
                // built.
                long diff = (new Date().getTime() - date.getTime()) / (60 * 1000);
                // Skip the refresh if the cached list was updated less than 12 hours ago
                if (diff < 720) {
                    return;
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("url", getResources().getString(R.string.brandListUrl));
            // Sends back the server's own timestamp from the last success; on a first run the
            // value is null.
            params.put("brandLastUpdated", brandLastUpdated);
            params.put("requestType", "POST");
            params.put("returnType", "OBJECT");
            params.put("tokenCheck", "false");
            new CommonTask<JSONObject>(params) {
                @Override
                protected void onPostExecute(JSONObject json) {
                    super.onPostExecute(json);
                    try {
                        // On success, the array, the cache file and both timestamps are replaced
                        // before the list is redrawn.
                        if (json.getBoolean("status")) {
                            cars = json.getJSONArray("cars");
                            Utils.saveJSONArrayToFile(SelectCarBrandActivity.this, "cars.json", cars);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("brandLastUpdated", json.getString("brandLastUpdated"));
                            editor.putString("brandLastUpdatedLocal", new Date().toString());
                            editor.commit();
                            fillBrandList();
                        } else {
                            // A reply with status false still stamps the local time, so the old
                            // cache stays in use for another 12 hours before the next request.
                            if (json != null) {
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("brandLastUpdatedLocal", new Date().toString());
                                editor.commit();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view_menu_item, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing before fillBrandList has run does nothing, because the adapter and
                    // list do not exist yet.
                    if (adapter != null) {
                        if (listView != null) {
                            // Clearing the query restores the full list through filter("").
                            if (TextUtils.isEmpty(newText)) {
                                adapter.filter("");
                                listView.clearTextFilter();
                            } else {
                                adapter.filter(newText);
                            }
                        }
                    }
                    return true;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The up arrow closes the screen without setResult, so the caller gets RESULT_CANCELED and
        // the stored brand stays as it was.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
