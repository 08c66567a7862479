/*
 * Lets the user pick car brands and models and saves the choice to default shared preferences. The
 * brand catalogue is loaded from a cached cars.json file into CarBrand and CarModel objects, which
 * are shown through the expandable adapter. The catalogue is refreshed from the server unless a
 * check ran in the last 12 hours. The menu search filters the adapter. The select action encodes
 * the selected brands and models into strings under keys suffixed by the caller's fromClass.
 */
package com.tm.rentedex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.carProductFilter.CarModel;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCarBrandMultiSelectActivity extends AppCompatActivity {
    CarBrandMultiSelectExpandableListAdapter adapter;
    /**
     * Static, so the last loaded catalogue is shared by every instance of this activity.
     */
    public static JSONArray cars;
    /**
     * Handed to the adapter as its own list, so search filtering changes its contents in place.
     * The select action therefore only sees brands matching the current search.
     */
    public ArrayList<CarBrand> brandListMain = new ArrayList<>();
    public ArrayList<CarModel> modelList = new ArrayList<>();
    /**
     * Appended to each preference key so that different callers keep separate selections. An
     * absent extra gives the bare keys, for example "selectedBrand".
     */
    private String fromClass;
    private ExpandableListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_multi_car_brand);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(Utils.fromHtml("<font color=\"#ffffff\">" + getString(R.string.brands) + "</font>"));
        }
        if(getIntent().getStringExtra("fromClass") != null) {
            this.fromClass = getIntent().getStringExtra("fromClass");
        } else {
            this.fromClass = "";
        }

        initBrands();

    }


    private void fillBrandList() {
        try {
            // The old brands are dropped only when there is new data. If the array is empty, the
            // current list stays as it is.
            if (cars != null && cars.length() > 0) {
                brandListMain.clear();
            }
            for (int i = 0; i < cars.length(); i++) {
                JSONObject jsonObject = cars.getJSONObject(i);
                CarBrand carBrand = new CarBrand(jsonObject.getString("brand"), jsonObject.getString("imgUrl"), jsonObject.getLong("id"));
                // A fresh list per brand, so each CarBrand owns its own models and every model
                // points back to its brand.
                modelList = new ArrayList<>();
                JSONArray modelArray = jsonObject.getJSONArray("models");
                for(int j = 0; j < modelArray.length(); j++) {
                    JSONObject modelJson = modelArray.getJSONObject(j);
                    CarModel model = new CarModel(modelJson.getString("name"), modelJson.getLong("id"));
                    model.setBrand(carBrand);
                    modelList.add(model);
                }
                carBrand.setModelList(modelList);

                brandListMain.add(carBrand);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A new adapter is built on each fill, so its search copy reflects the newly parsed
        // brands.
        adapter = new CarBrandMultiSelectExpandableListAdapter(this, brandListMain);
        listView = (ExpandableListView) findViewById(R.id.select_car_brand__list_view);
        listView.setAdapter(adapter);
    }

    public void initBrands() {
        try {
            // The cached file is shown first, so the list appears before any server reply.
            String brandData = Utils.loadCacheText(this, "cars.json");
            if (brandData != null) {
                cars = Utils.getJsonArrayFromString(brandData);
                fillBrandList();
            }
            SharedPreferences brandDetails = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Two timestamps are kept. brandLastUpdated is the server's value, sent back with the
            // request. brandLastUpdatedLocal is the local time of the last check, in
            // Date.toString() form.
            String lastUpdated = brandDetails.getString("brandLastUpdated", null);
            String brandLastUpdated = brandDetails.getString("brandLastUpdatedLocal", null);
            Utils.log("lastUpdated: " + lastUpdated);
            Utils.log("brandLastUpdatedLocal: " + brandLastUpdated);
            // The request is skipped only when both a cache and a recent check exist. For example,
            // a check 600 minutes ago gives 600 < 720 and returns. A check at 800 minutes goes on
            // to the request.
            if(brandLastUpdated != null && brandData != null) {
                // stored value comes from Date.toString(), which is always in English
                SimpleDateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.US);
                Date brandLastUpdatedDate = format.parse(brandLastUpdated);
                Date now = new Date();
                long diff = now.getTime() - brandLastUpdatedDate.getTime();
                long minutes = diff / (60 * 1000);
                if(minutes < 720) { // checked within the last 12 hours
                    return;
                }
            }
            // The parameters for CommonTask: the brand list URL on the available server, the
            // server timestamp, and a POST request expecting a JSON object.
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("url", Utils.getAvailableServerUrl(null) + getResources().getString(R.string.brandListUrl));
            paramMap.put("brandLastUpdated", lastUpdated);
            paramMap.put("requestType", "POST");
            paramMap.put("returnType", "OBJECT");
            paramMap.put("tokenCheck","false");
            new CommonTask<JSONObject>(paramMap) {
                @Override
                protected void onPostExecute(JSONObject jsonObject) {
                    super.onPostExecute(jsonObject);
                    try {
                        // On a true status, the new cars array is cached to file, both timestamps
                        // are stored, and the list is rebuilt.
                        if (jsonObject != null && jsonObject.getBoolean("status")) {
                            cars = jsonObject.getJSONArray("cars");
                            Utils.saveJSONArrayToFile(SelectCarBrandMultiSelectActivity.this, "cars.json", cars);
                            SharedPreferences.Editor editor = brandDetails.edit();
                            editor.putString("brandLastUpdated", jsonObject.getString("brandLastUpdated"));
                            editor.putString("brandLastUpdatedLocal", new Date().toString());
                            editor.commit();
                            fillBrandList();

                        }else if(jsonObject != null) {
                            SharedPreferences.Editor editor = brandDetails.edit();
                            editor.putString("brandLastUpdatedLocal", new Date().toString());
                            editor.commit();
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            };
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.multi_select_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter and list exist only after fillBrandList has run, so typing before
                // any data has loaded does nothing.
                if(adapter != null && listView != null) {
                    if (TextUtils.isEmpty(newText)) {
                        adapter.filter("");
                        listView.clearTextFilter();
                    } else {
                        adapter.filter(newText);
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
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_select:
                // save the brand, model selection data to prefs.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                String brandNames = "", brandIds = "", modelIds = "";
                // Three strings are built for each selected brand. Take brand 7 with three models
                // where 11 and 12 are ticked. brandIds gets "7:{11.12.},", brandNames gets the
                // name plus "(2),", and modelIds gets "11,12,". If all three models were ticked,
                // brandIds would get only "7:," and brandNames would end in "(3),".
                for(CarBrand brand : brandListMain) {
                    if(brand.isSelected()) {
                        brandIds += brand.getBrandId() + ":";
                        brandNames += brand.getBrandName();
                        int modelSelectCount = 0;
                        String models = "";
                        for(CarModel model : brand.getModelList()) {
                            if(model.isSelected()) {
                                modelIds += model.getModelId() + ",";
                                ++modelSelectCount;
                                models += model.getModelId() + ".";
                            }
                        }
                        if(modelSelectCount > 0) {
                            brandNames += "(" + modelSelectCount + ")"+ ",";
                        }
                        // Braces listing model ids are written only for a partial selection. A
                        // brand with every model ticked is stored as the id alone.
                        if(modelSelectCount < brand.getModelList().size()) {
                            brandIds += "{" + models + "},";
                        } else {
                            brandIds += ",";
                        }
                    }
                }
                // With no brand selected, brandIds is empty and all three keys are removed rather
                // than stored as empty strings.
                if(brandIds.trim().length() > 0) {
                    editor.putString("selectedBrand" + fromClass, brandNames);
                    editor.putString("selectedBrandId" + fromClass, brandIds);
                    editor.putString("selectedModelIds" + fromClass, modelIds);
                } else {
                    editor.remove("selectedBrand" + fromClass);
                    editor.remove("selectedModelIds" + fromClass);
                    editor.remove("selectedBrandId" + fromClass);
                }

                editor.commit();
                // Returns RESULT_OK with an empty Intent. The choice travels only through the
                // preferences written above.
                setResult(RESULT_OK, new Intent());
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by the adapter when a brand checkbox changes. It needs listView set by fillBrandList.
     */
    public void expandGroup(int position){
        listView.expandGroup(position);
    }

    public void collapseGroup(int position){
        listView.collapseGroup(position);
    }

    public void setSelectedGroup(int groupPosition) {
        listView.setSelectedGroup(groupPosition);
    }
}
