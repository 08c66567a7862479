/*
 * Shows the part types of one part category as a list and saves the one the user taps into default
 * shared preferences, then closes with RESULT_OK. onCreate reads the category id from preferences
 * and calls initModels. initModels fills the static cars array from the cached
 * partCategories.json, builds the list through fillModelList, and sets up a CommonTask request
 * whose response replaces cars and the cache. Preference keys carry the fromClass intent extra as
 * a suffix, so each caller keeps its own choice. The search box in the options menu filters the
 * adapter that fillModelList creates.
 */
package com.tm.rentedex.carProductPart;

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
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectPartTypeActivity extends AppCompatActivity {

    /**
     * Static, so the category array parsed by one instance stays shared with later instances of
     * this activity; fillModelList reads it, and initModels replaces it from the cache or the
     * server response.
     */
    public static JSONArray cars;
    public ArrayList<PartType> modelList = new ArrayList<PartType>();
    /**
     * Suffix for every preference key read or written here; it is empty when the extra is missing,
     * so keys then have no suffix, e.g. selectedPartTypeId.
     */
    private String fromClass;
    private String brand;
    private PartTypeListAdapter adapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_select_car_model);

        // The root takes side and bottom insets as padding but no top padding, because the status
        // bar view is sized to the top inset instead.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return windowInsets;
        });

        // Gives the status bar view the height of the top system bar inset; returning CONSUMED
        // stops those insets from reaching this view's children.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = systemBars.top;
            v.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        });

        if (getIntent().getStringExtra("fromClass") != null) {
            fromClass = getIntent().getStringExtra("fromClass");
        } else {
            fromClass = "";
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.part_type));
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With the default empty fromClass this reads selectedPartCategoryId; when nothing is
        // stored, "def" is used, and fillModelList keeps only categories whose partCategoryId
        // equals that string.
        brand = prefs.getString("selectedPartCategoryId" + fromClass, "def");

        initModels();

    }

    /**
     * Collects the part types of every category in cars whose partCategoryId equals
     * selectedBrandId, then binds them to a new adapter and click listener. If cars is null or a
     * JSON field is missing, the exception is printed, the rows added before it stay, and the
     * placeholder is still added. Example: one matching category with three part types gives four
     * rows, row 0 being the placeholder.
     */
    public void fillModelList(String selectedBrandId) {
        try {
            modelList.clear();
            for (int i = 0; i < cars.length(); i++) {
                JSONObject json = cars.getJSONObject(i);
                if (selectedBrandId.equals(json.getString("partCategoryId"))) {
                    JSONArray models = json.getJSONArray("partTypes");
                    for (int j = 0; j < models.length(); j++) {
                        JSONObject model = models.getJSONObject(j);
                        modelList.add(new PartType(
                                model.getString("partTypeName"),
                                model.getString("partTypeNameRu"),
                                model.getLong("partTypeId"))
                        );
                        Utils.log("model " + j + model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Index 0 is the not selected choice with id 0, so picking it stores "0" as the part type
        // id.
        modelList.add(0, new PartType(getString(R.string.not_selected_filter_text), getString(R.string.not_selected_filter_text), 0L));

        adapter = new PartTypeListAdapter(this, 0, modelList);
        listView = (ListView) findViewById(R.id.select_car_model__list_view);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                PartType model = (PartType) l.getItemAtPosition(position);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                String lang = Lingver.getInstance().getLanguage();
                SharedPreferences.Editor ed = prefs.edit();
                // Only "en" stores the English name; every other language stores partTypeNameRu.
                if (lang.equals("en")) {
                    ed.putString("selectedPartType" + fromClass, model.getPartTypeName());
                } else {
                    ed.putString("selectedPartType" + fromClass, model.getPartTypeNameRu());
                }
                ed.putString("selectedPartTypeId" + fromClass, model.getPartTypeId().toString());
                // commit writes synchronously, so the values are already in preferences when the
                // caller gets the result.
                ed.commit();
                // The result intent carries no extras; the caller reads the choice from the
                // preference keys written above.
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

    }

    public void initModels() {
        try {
            // The list is built only when cached JSON exists; otherwise adapter and listView stay
            // null, which the search listener checks for.
            String cachedJson = Utils.loadCacheText(SelectPartTypeActivity.this, "partCategories.json");
            if (cachedJson != null) {
                cars = Utils.getJsonArrayFromString(cachedJson);
                fillModelList(brand);
            }

            SharedPreferences partCategoryPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String partCategoryLastUpdated = partCategoryPref.getString("partCategoryLastUpdated", null);

            // The request sends the stored last update marker, null on the first run, together
            // with the URL and request options passed to CommonTask.
            HashMap params = new HashMap();
            params.put("url", getResources().getString(R.string.partCategoryListUrl));
            params.put("partCategoryLastUpdated", partCategoryLastUpdated);
            params.put("requestType", "POST");
            params.put("returnType", "OBJECT");
            params.put("tokenCheck", "false");
            new CommonTask<JSONObject>(params) {

                @Override
                protected void onPostExecute(JSONObject result) {
                    super.onPostExecute(result);
                    try {
                        // On a true status the new categories replace cars, the cache file and the
                        // stored update marker; on a null result or a false status, cars is
                        // reloaded from the cache.
                        if (result != null && result.getBoolean("status")) {
                            cars = result.getJSONArray("partCategories");
                            Utils.saveJSONArrayToFile(SelectPartTypeActivity.this, "partCategories.json", cars);
                            SharedPreferences.Editor ed = partCategoryPref.edit();
                            ed.putString("partCategoryLastUpdated", result.getString("partCategoryLastUpdated"));
                            ed.commit();
                        } else {
                            String cachedJson = Utils.loadCacheText(SelectPartTypeActivity.this, "partCategories.json");
                            if (cachedJson != null) {
                                cars = Utils.getJsonArrayFromString(cachedJson);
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
        final MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both stay null when no cached list was built, so typing then changes nothing.
                if (adapter != null && listView != null) {
                    if (TextUtils.isEmpty(newText)) {
                        adapter.filter("");
                        listView.clearTextFilter();
                    } else {
                        adapter.filter(newText);
                    }
                }
                // Returning true marks the change handled; onQueryTextSubmit returns false, so the
                // SearchView keeps its default submit action.
                return true;
            }
        }
        );
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up closes without setResult, so the caller gets RESULT_CANCELED and no preference is
        // written.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
