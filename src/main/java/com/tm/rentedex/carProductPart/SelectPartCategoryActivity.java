/*
 * Lets the user pick a part category from a searchable list that begins with a "not selected" row.
 * Cached categories from partCategories.json are shown first. A CommonTask then posts the
 * last-updated stamp, and a successful reply is saved and rebuilds the list. Choosing a row stores
 * its name and id under keys ending in the intent's fromClass. It also resets the part type to not
 * selected, returns RESULT_OK and finishes.
 */
package com.tm.rentedex.carProductPart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.Insets;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectPartCategoryActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance; it is replaced by the cached array or a
     * successful server reply.
     */
    public static JSONArray cars;
    public ArrayList<PartCategory> brandList = new ArrayList<>();
    PartCategoryListAdapter adapter;
    private ListView listView;
    private String fromClass="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_select_car_brand);
        // Pads the root for the side and bottom system bars only; the top inset becomes the height
        // of status_bar_view below.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = insets.top;
            v.setLayoutParams(layoutParams);
            // Returning CONSUMED stops these insets from reaching that view's children.
            return WindowInsetsCompat.CONSUMED;
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.part_category));
        }
        // A missing extra leaves the suffix empty, so the plain keys such as
        // "selectedPartCategory" are written.
        if(getIntent().getStringExtra("fromClass")!=null){
            fromClass=getIntent().getStringExtra("fromClass");
        }else {
            fromClass = "";
        }
        initBrands();
    }

    /**
     * Rebuilds brandList from cars, skipping entries whose partCategoryName is the text "null" in
     * any case. It then creates a new adapter and click listener, so adapter and listView point at
     * the latest list only after this runs.
     */
    private void fillBrandList() {
        try {
            brandList.clear();
            for (int i = 0; i < cars.length(); i++) {
                JSONObject brand = cars.getJSONObject(i);
                Utils.log("json in part category "+i+": "+brand);
                String name=brand.getString("partCategoryName");
                if (!brand.getString("partCategoryName").equalsIgnoreCase("null") || !brand.getString("partCategoryName").equalsIgnoreCase("null")) {
                    PartCategory carBrand = new PartCategory(brand.getString("partCategoryName"), brand.getString("partCategoryNameRu"), brand.getLong("partCategoryId"));
                    brandList.add(carBrand);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The placeholder with id 0 is inserted at the top even when parsing failed, so the list
        // always offers "not selected".
        brandList.add(0, new PartCategory(getString(R.string.not_selected_filter_text), getString(R.string.not_selected_filter_text), 0L));
        adapter = new PartCategoryListAdapter(this, 0, brandList);
        listView = findViewById(R.id.select_car_brand__list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PartCategory selectedItem = (PartCategory) parent.getItemAtPosition(position);
            SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = preferences.edit();
            String lang= Lingver.getInstance().getLanguage();
            // The stored name follows the current language, and only "en" stores the English one.
            if(lang.equals("en")) {
                editor.putString("selectedPartCategory"+fromClass, selectedItem.getPartCategoryName());
            }else{
                editor.putString("selectedPartCategory"+fromClass, selectedItem.getPartCategoryNameRu());
            }
            editor.putString("selectedPartCategoryId"+fromClass, selectedItem.getPartCategoryId().toString());

            // A new category resets the part type to the not-selected text with id "0".
            editor.putString("selectedPartType"+fromClass, getString(R.string.not_selected_filter_text));
            editor.putString("selectedPartTypeId"+fromClass, "0");
            editor.apply();
            // The result carries no data; the choice exists only in the preferences written above.
            setResult(Activity.RESULT_OK,new Intent());
            finish();
        });
    }


    /**
     * Shows the cached list if there is one, then builds a CommonTask request whose parameters
     * include the stored stamp, which may be null. On a reply with status true, it saves the array
     * and the server's stamp and rebuilds the list. Otherwise it reloads cars from the cache
     * without rebuilding the list.
     */
    public void initBrands() {
        try {
            String brandCache = Utils.loadCacheText(this, "partCategories.json");
            if (brandCache != null) {
                cars = Utils.getJsonArrayFromString(brandCache);
                fillBrandList();
            }
            SharedPreferences brandDetails = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String lastUpdated = brandDetails.getString("partCategoryLastUpdated", null);
            HashMap<String, String> params = new HashMap<>();
            params.put("url", getResources().getString(R.string.partCategoryListUrl));
            params.put("partCategoryLastUpdated", lastUpdated);
            params.put("requestType", "POST");
            params.put("returnType", "OBJECT");
            params.put("tokenCheck", "false");
            new CommonTask<JSONObject>(params) {
                @Override
                protected void onPostExecute(JSONObject jsonObject) {
                    super.onPostExecute(jsonObject);
                    Utils.log("response in part categories: " + jsonObject);
                    try {
                        if (jsonObject != null && jsonObject.getBoolean("status")) {
                            SelectPartCategoryActivity.cars = jsonObject.getJSONArray("partCategories");
                            Utils.saveJSONArrayToFile(SelectPartCategoryActivity.this, "partCategories.json", SelectPartCategoryActivity.cars);
                            SharedPreferences.Editor editor = brandDetails.edit();
                            editor.putString("partCategoryLastUpdated", jsonObject.getString("partCategoryLastUpdated"));
                            // commit writes synchronously, so the new stamp is on disk before the
                            // list is rebuilt.
                            editor.commit();
                            fillBrandList();
                        } else {
                            String brandCache = Utils.loadCacheText(SelectPartCategoryActivity.this, "partCategories.json");
                            if (brandCache != null) {
                                SelectPartCategoryActivity.cars = Utils.getJsonArrayFromString(brandCache);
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
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both stay null until fillBrandList has run, so typing before any cache or reply
                // exists does nothing.
                if ((adapter != null) && (listView != null)) {
                    if (TextUtils.isEmpty(newText)) {
                        adapter.filter("");
                        // Also clears the ListView's own text filter when the query is emptied.
                        listView.clearTextFilter();
                    } else {
                        adapter.filter(newText);
                    }
                }
                // Returning true marks every text change as handled by this listener.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes without calling setResult, so the caller receives RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
