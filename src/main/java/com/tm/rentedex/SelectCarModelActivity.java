/*
 * Shows a searchable list of models for the brand already chosen on the brand screen, and stores
 * the picked model's name and id in default shared preferences. The brand name comes from the
 * selectedBrand key with the same fromClass suffix, and fillModelList keeps only the cars entries
 * whose brand equals it. initModels draws the list from the cached cars.json. Unless the cache is
 * under 12 hours old, it then requests the same brand list and stores the reply in the cache, the
 * static cars field and the shared timestamps. The chosen model's year range goes back to the
 * caller as intent extras with RESULT_OK.
 */
package com.tm.rentedex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.Insets;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.carProductFilter.CarModel;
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

public class SelectCarModelActivity extends AppCompatActivity {

    /**
     * Brand name read in onCreate; models are matched on this name, not on the brand id.
     */
    private String brand;
    public ArrayList<CarModel> modelList = new ArrayList<>();
    private ListView listView;
    /**
     * A static field separate from the brand screen's cars field; each entry's models array
     * supplies this screen's rows.
     */
    public static JSONArray cars;
    CarModelListAdapter adapter;
    private String fromClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // As on the brand screen, false gives light status bar icons.
        windowInsetsController.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_select_car_model);

        final View rootLayout = findViewById(R.id.root_layout);
        // Same inset split as the brand screen: the sides and bottom pad the root, and the top
        // inset sets the height of status_bar_view.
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

                    return WindowInsetsCompat.CONSUMED;
                });

        // Same suffix rule as the brand screen, so a brand picked there for one caller is found
        // here only under the matching key.
        if(getIntent().getStringExtra("fromClass")!=null) {
            this.fromClass = getIntent().getStringExtra("fromClass");
        } else {
            this.fromClass = "";
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.models));
        }

        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With no stored brand this falls back to "def", and only an entry whose brand equals that
        // exact string would supply models.
        this.brand = setting.getString("selectedBrand"+this.fromClass, "def");

        initModels();
    }

    /**
     * Unlike the brand list, this always clears first. If several entries share the brand name,
     * all their models are appended in order. An error in a brand entry itself ends the outer
     * loop, but the placeholder is still added.
     */
    public void fillModelList(String selectedBrand) {
        try {
            modelList.clear();
            for (int i = 0; i < cars.length(); i++) {
                JSONObject object = cars.getJSONObject(i);
                if (selectedBrand.equals(object.getString("brand"))) {
                    JSONArray models = object.getJSONArray("models");

                    for (int j = 0; j < models.length(); j++) {
                        // Each model is parsed in its own try, so one bad model is skipped and the
                        // rest of that brand's models are kept.
                        try {
                            JSONObject modelObject = models.getJSONObject(j);
                            // yearStart and yearEnd are optional; a missing key gives null, which
                            // later passes unchanged into the result extras.
                            CarModel model = new CarModel(
                                    modelObject.getString("name"),
                                    modelObject.getLong("id"),
                                    modelObject.has("yearStart") ? modelObject.getString("yearStart") : null,
                                    modelObject.has("yearEnd") ? modelObject.getString("yearEnd") : null
                            );
                            modelList.add(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The placeholder at position 0 has id 0, yearStart "1980" and no end year, so picking it
        // returns exactly those values to the caller.
        modelList.add(0,new CarModel(getString(R.string.not_selected_filter_text),(long)0,"1980", null));
        adapter = new CarModelListAdapter(this, 0, modelList);
        listView = (ListView) findViewById(R.id.select_car_model__list_view);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarModel model = (CarModel) parent.getItemAtPosition(position);
                SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = setting.edit();
                // Only the model keys change here; the brand keys stay as the brand screen wrote
                // them. commit is synchronous, so they are stored before finish.
                editor.putString("selectedModel"+fromClass, model.getModelName());
                editor.putString("selectedModelId"+fromClass, model.getModelId().toString());
                editor.commit();
                Intent intent = new Intent();
                // Either extra may be null when the model's JSON had no year.
                intent.putExtra( "yearStart",model.getYearStart());
                intent.putExtra( "yearEnd",model.getYearEnd());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Uses the same 12-hour rule and the same brandLastUpdated keys as the brand screen, so a
     * refresh on either screen resets the timer that both of them check.
     */
    public void initModels() {
        try {
            String cache = Utils.loadCacheText(this, "cars.json");
            if (cache != null) {
                cars = Utils.getJsonArrayFromString(cache);
                fillModelList(this.brand);
            }

            final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            String brandLastUpdated = settings.getString("brandLastUpdated", null);
            String localBrandLastUpdated = settings.getString("brandLastUpdatedLocal", null);
            if (localBrandLastUpdated != null && cache != null) {
                DateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                Date date = format.parse(localBrandLastUpdated);
                // The Date.toString() stamp is parsed back and turned into minutes. For example,
                // stamped at 09:00 and checked at 18:00 gives 540, so the method returns; at 22:00
                // it is 780 and the request is built.
                long diff = (new Date().getTime() - date.getTime()) / (60 * 1000);
                // Skip the refresh if the cached list was updated less than 12 hours ago
                if (diff < 720) {
                    return;
                }
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("url", getResources().getString(R.string.brandListUrl));
            // The server timestamp from the last success goes back with the request; on a first
            // run it is null.
            params.put("brandLastUpdated", brandLastUpdated);
            params.put("requestType", "POST");
            params.put("returnType", "OBJECT");
            params.put("tokenCheck", "false");
            new CommonTask<JSONObject>(params) {
                @Override
                protected void onPostExecute(JSONObject json) {
                    super.onPostExecute(json);
                    try {
                        // A successful reply updates only the static array, the cache file and the
                        // timestamps; the rows already shown, built from the earlier cache, are
                        // not rebuilt in this callback.
                        if (json.getBoolean("status")) {
                            cars = json.getJSONArray("cars");
                            Utils.saveJSONArrayToFile(SelectCarModelActivity.this, "cars.json", cars);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("brandLastUpdated", json.getString("brandLastUpdated"));
                            editor.putString("brandLastUpdatedLocal", new Date().toString());
                            editor.commit();
                        } else {
                            // A status of false still stamps the local time, which postpones the
                            // next request by 12 hours.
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
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before fillModelList has run does nothing, because the adapter and list
                // are still null.
                if (adapter != null) {
                    if (listView != null) {
                        // An empty query calls filter("") to bring back every model.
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
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen without a result, so the caller sees RESULT_CANCELED
            // and the stored model keys keep their earlier values.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
