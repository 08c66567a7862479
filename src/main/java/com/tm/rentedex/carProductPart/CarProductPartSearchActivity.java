/*
 * Builds the filter for a car-part search: each row of the screen opens a selector activity or
 * toggles a checkbox, and the chosen values are collected into filter_params. Most choices are
 * read back from default shared preferences under keys suffixed with fromClass, so the screen
 * redraws from stored state on creation and after each selector returns. After every change
 * getFilterCount sends a copy of filter_params plus request settings through CommonTask and writes
 * the returned count onto the search button. Pressing that button records flags in preferences and
 * finishes with RESULT_OK, while Up only finishes. loadCities and fillArrayList keep a cached city
 * list that feeds a single-choice city dialog.
 */
package com.tm.rentedex.carProductPart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;

import com.tm.rentedex.R;
import com.tm.rentedex.SelectCarModelActivity;
import com.tm.rentedex.carProduct.SelectBrandModelActivity;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarProductPartSearchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; each is distinct so onActivityResult can tell
     * which selector returned.
     */
    private int SELECT_BRAND = 201;
    private int SELECT_MODEL = 203;
    private int SELECT_CATEGORY = 205;
    private int SELECT_PART_TYPE = 207;
    private int SELECT_CITY = 209;
    /**
     * Body of the count request and the current filter state, with keys such as
     * brand0/model0/brandCount, brandId, modelId, partCategoryId, partTypeId, cityId, subCityIds
     * and isNewProducts; a key is removed rather than blanked when its choice is cleared.
     */
    HashMap<String, String> filter_params;
    /**
     * Suffix appended to every per-screen preference key, so it must be assigned before any
     * setSelected method reads preferences.
     */
    String fromClass;
    /**
     * Raw city array from the cache file or the server; fillArrayList turns it into cityList.
     */
    public JSONArray cities;
    /**
     * Parsed cities for the place dialog, with a placeholder of id 0 at index 0 once fillArrayList
     * completes.
     */
    public List<City> cityList = new ArrayList<City>();

    /**
     * Wires every row to onClick, restores the new-parts checkbox, then rebuilds filter_params
     * from preferences before asking for the first count.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_product_part_search);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.filter_title));
        }
        filter_params = new HashMap<>();
        RelativeLayout select_part_model_layout = (RelativeLayout) findViewById(R.id.select_part_model_layout);
        RelativeLayout select_phone_number_layout = (RelativeLayout) findViewById(R.id.select_phone_number_layout);
        RelativeLayout select_part_category_layout = (RelativeLayout) findViewById(R.id.select_part_category_layout);
        RelativeLayout select_part_place_layout = (RelativeLayout) findViewById(R.id.select_part_place_layout);
        RelativeLayout select_part_type_layout = (RelativeLayout) findViewById(R.id.select_part_type_layout);
        RelativeLayout select_part_brand_layout = (RelativeLayout) findViewById(R.id.select_part_brand_layout);
        select_part_model_layout.setOnClickListener(this);
        select_phone_number_layout.setOnClickListener(this);
        select_part_category_layout.setOnClickListener(this);
        select_part_place_layout.setOnClickListener(this);
        select_part_type_layout.setOnClickListener(this);
        select_part_brand_layout.setOnClickListener(this);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the checkbox state is restored here; isNewProducts enters filter_params only when
        // the user toggles the row in onClick.
        boolean isNewPart = sharedPref.getBoolean("isNewPart", false);
        if (isNewPart) {
            AppCompatCheckBox operationTxt = (AppCompatCheckBox) findViewById(R.id.operationTxt);
            operationTxt.setChecked(true);
        }
        // Set before the setSelected calls below because each of them builds its preference keys
        // as name + fromClass.
        fromClass = "CarProductPartSearchActivity";
        setSelectedBrandModel();
        setSelectedCategory();
        setSelectedPartType();
        setSelectedPlace();
        // Called last so the first count request carries every restored filter value.
        getFilterCount();
    }

    /**
     * Dispatches on view id; each branch matches a single id, so at most one branch runs per
     * click.
     */
    @Override
    public void onClick(View v) {
        // The row with id select_part_model_layout opens the part category selector.
        if (v.getId() == R.id.select_part_model_layout) {
            Intent categoriesIntent = new Intent(CarProductPartSearchActivity.this, SelectPartCategoryActivity.class);
            categoriesIntent.putExtra("fromClass", "CarProductPartSearchActivity");
            startActivityForResult(categoriesIntent, SELECT_CATEGORY);
        }

        // The row with id select_phone_number_layout opens the part type selector.
        if (v.getId() == R.id.select_phone_number_layout) {
            Intent partTypesIntent = new Intent(CarProductPartSearchActivity.this, SelectPartTypeActivity.class);
            partTypesIntent.putExtra("fromClass", "CarProductPartSearchActivity");
            startActivityForResult(partTypesIntent, SELECT_PART_TYPE);
        }

        // The row with id select_part_category_layout opens the brand/model selector, whose choice
        // is read back by setSelectedBrandModel.
        if (v.getId() == R.id.select_part_category_layout) {
            Intent brandsIntent = new Intent(CarProductPartSearchActivity.this, SelectBrandModelActivity.class);
            brandsIntent.putExtra("fromClass", "CarProductPartSearchActivity");
            startActivityForResult(brandsIntent, SELECT_BRAND);
        }

        // The row with id select_part_place_layout opens the car model selector.
        if (v.getId() == R.id.select_part_place_layout) {
            Intent modelsIntent = new Intent(CarProductPartSearchActivity.this, SelectCarModelActivity.class);
            modelsIntent.putExtra("fromClass", "CarProductPartSearchActivity");
            startActivityForResult(modelsIntent, SELECT_MODEL);
        }

        // The row with id select_part_type_layout opens the city selector, which, unlike the
        // others, returns its choice in the result Intent.
        if (v.getId() == R.id.select_part_type_layout) {
            Intent selectCityIntent = new Intent(CarProductPartSearchActivity.this, SelectCityActivity.class);
            startActivityForResult(selectCityIntent, SELECT_CITY);
        }

        // The row with id select_part_brand_layout toggles the new-parts checkbox and stores its
        // state as the string "true" or "false".
        if (v.getId() == R.id.select_part_brand_layout) {
            AppCompatCheckBox operationTxt = (AppCompatCheckBox) findViewById(R.id.operationTxt);
            operationTxt.setChecked(!operationTxt.isChecked());
            filter_params.put("isNewProducts", String.valueOf(operationTxt.isChecked()));
            getFilterCount();
        }

        // Applying the filter: with a non-empty filter the named part filter is dropped and
        // partIsFilter is set; with an empty one Utils clears the part filter from preferences
        // instead.
        if (v.getId() == R.id.search_close_btn) {
            Context mContext = getApplicationContext();
            SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = prefs.edit();
            if (filter_params.size() > 0) {
                Utils.log("filter params: " + filter_params);
                editor = prefs.edit();
                editor.remove("partFilterId");
                editor.remove("partFilterName");
                editor.putBoolean("partIsFilter", true);
            } else {
                Utils.log("no filter params, clearing preferences");
                Utils.clearPartFilterFromPreferences(CarProductPartSearchActivity.this);
            }
            // Set in both branches; the editor created above still holds this and the isNewPart
            // change even when the else branch cleared preferences through Utils.
            editor.putBoolean("isClearParts", true);
            AppCompatCheckBox operationTxt = (AppCompatCheckBox) findViewById(R.id.operationTxt);
            if (operationTxt.isChecked()) {
                editor.putBoolean("isNewPart", true);
            } else {
                editor.remove("isNewPart");
            }
            // commit() writes synchronously, so the flags are stored before the result is returned
            // and the activity closes.
            editor.commit();
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Only RESULT_OK refreshes anything; a cancelled selector leaves the labels and filter_params
     * as they were. Except for the city, the new choice is read back from shared preferences
     * rather than from the Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_BRAND && resultCode == RESULT_OK) {
            setSelectedBrandModel();
            getFilterCount();
        }
        // The model selector refreshes only the model label and modelId, not the brand entries.
        if (requestCode == SELECT_MODEL && resultCode == RESULT_OK) {
            setSelectedModel();
            getFilterCount();
        }
        if (requestCode == SELECT_CATEGORY && resultCode == RESULT_OK) {
            setSelectedCategory();
            getFilterCount();
        }

        if (requestCode == SELECT_PART_TYPE && resultCode == RESULT_OK) {
            setSelectedPartType();
            getFilterCount();
        }

        // The city selector passes its choice as Parcelable extras selectedCity and
        // selectedSubCities.
        if (requestCode == SELECT_CITY && resultCode == RESULT_OK) {
            City selectedCity = data.getParcelableExtra("selectedCity");
            ArrayList<City> subCities = data.getParcelableArrayListExtra("selectedSubCities");
            setSelectedCity(selectedCity, subCities);
            getFilterCount();
        }
    }

    /**
     * Replaces cityId and subCityIds in filter_params and mirrors the choice into per-screen
     * preferences so setSelectedPlace can restore it later. Precedence is the picked city, then
     * the default city from preferences, then the not-selected label.
     */
    private void setSelectedCity(City selectedCity, ArrayList<City> subCities) {
        TextView selected_part_type_search_activity = (TextView) findViewById(R.id.selected_part_type_search_activity);
        // Both keys are removed first so a previous sub-city list never survives a new city
        // choice.
        filter_params.remove("cityId");
        filter_params.remove("subCityIds");
        SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        String defaultCityId = sharedPref.getString("defaultCityId", null);
        String defaultCityName = sharedPref.getString("defaultCityName", null);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (selectedCity != null) {
            editor.putString("cityId" + fromClass, selectedCity.getId().toString());
            selectedCity.setContext(CarProductPartSearchActivity.this);
            filter_params.put("cityId", selectedCity.getId().toString());
            // A list holding exactly one entry with id 0 is treated as no sub-city choice: only
            // the city name is shown and no subCityIds are sent or stored.
            if (subCities.size() == 1 && subCities.get(0).getId() == 0) {
                selected_part_type_search_activity.setText(selectedCity.getCityName());
                editor.remove("subCityIds" + fromClass);
                editor.putString("cityText" + fromClass, selectedCity.getCityName());
            } else {
                // Builds the label and an id list in one pass. For sub-cities A (5) and B (7), the
                // label grows to "(A, B, " and the ids to "5,7,"; the trailing ", " and "," are
                // cut off, giving "City / (A, B)" and "5,7".
                String subCitiesString = "(";
                String subCityIds = "";
                for (City city : subCities) {
                    city.setContext(CarProductPartSearchActivity.this);
                    subCitiesString = subCitiesString + city.getCityName() + ", ";
                    subCityIds = subCityIds + city.getId().toString() + ",";
                }
                subCitiesString = subCitiesString.substring(0, subCitiesString.length() - 2) + ")";
                selected_part_type_search_activity.setText(selectedCity.getCityName() + " / " + subCitiesString);
                filter_params.put("subCityIds", subCityIds.substring(0, subCityIds.length() - 1));
                editor.putString("subCityIds" + fromClass, subCityIds.substring(0, subCityIds.length() - 1));
                editor.putString("cityText" + fromClass, selectedCity.getCityName() + " / " + subCitiesString);
            }
            selected_part_type_search_activity.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        } else if (defaultCityId != null && defaultCityName != null) {
            Utils.log("set up default city: " + defaultCityName);
            editor.remove("cityId" + fromClass);
            editor.remove("subCityIds" + fromClass);
            editor.remove("cityText" + fromClass);
            filter_params.put("cityId", defaultCityId);
            selected_part_type_search_activity.setText(defaultCityName);
            selected_part_type_search_activity.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        } else {
            editor.remove("cityId" + fromClass);
            editor.remove("subCityIds" + fromClass);
            editor.remove("cityText" + fromClass);
            selected_part_type_search_activity.setText(getString(R.string.not_selected_filter_text));
            selected_part_type_search_activity.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
        // apply() is enough here because later reads in this activity see the in-memory values at
        // once.
        editor.apply();
    }

    /**
     * Shows the stored brand; a placeholder name or id "0" clears brandId and the stored model,
     * then refreshes the model row so it falls back to all models.
     */
    private void setSelectedBrand() {
        SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        TextView selected_part_category_search_activity = (TextView) findViewById(R.id.selected_part_category_search_activity);
        String selectedBrand = sharedPref.getString("selectedBrand" + fromClass, getString(R.string.all_brands));
        String selectedBrandId = sharedPref.getString("selectedBrandId" + fromClass, "0");
        selected_part_category_search_activity.setText(selectedBrand);
        if (selectedBrand.equalsIgnoreCase(getString(R.string.all_brands)) || selectedBrand.equalsIgnoreCase(getString(R.string.not_selected_filter_text))
                || selectedBrandId.equalsIgnoreCase("0")) {
            selected_part_category_search_activity.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("brandId");
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove("selectedModel" + fromClass);
            editor.remove("selectedModelId" + fromClass);
            // The model keys must be removed before setSelectedModel runs, otherwise it would
            // re-add the old modelId.
            editor.commit();
            setSelectedModel();
        } else {
            selected_part_category_search_activity.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            filter_params.put("brandId", selectedBrandId);

        }
    }

    /**
     * Parses the stored brand/model selection into numbered filter entries; the label shows the
     * stored brand text while its colour depends on whether the stored id string holds any brand
     * entry.
     */
    private void setSelectedBrandModel() {
        SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        TextView selected_part_category_search_activity = (TextView) findViewById(R.id.selected_part_category_search_activity);
        String selectedBrand = sharedPref.getString("selectedBrand" + fromClass, getString(R.string.all_brands));
        String selectedBrandId = sharedPref.getString("selectedBrandId" + fromClass, "0");
        selected_part_category_search_activity.setText(selectedBrand);
//SET SELECTED BRAND MODELS
        String fromCarProductCar = sharedPref.getString("selectedBrandId" + fromClass, null);

        // Clears every key starting with brand or model, including brandCount, brandId and
        // modelId, so entries from a longer earlier selection do not linger.
        try {
            Iterator<Map.Entry<String, String>> it = filter_params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> item = it.next();
                if (item.getKey().toString().startsWith("brand") || item.getKey().toString().startsWith("model"))
                    it.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requires at least one ':' after the first character; otherwise the row is shown grey and
        // no brand entries are sent.
        if (fromCarProductCar != null && fromCarProductCar.indexOf(":") > 0) {
            selected_part_category_search_activity.setTextColor(Color.BLACK);
            // Entries are comma-separated, which is why model ids inside braces are dot-separated
            // and only turned into commas after this split.
            ArrayList<String> selectedItem = new ArrayList<>(Arrays.asList(fromCarProductCar.split(",")));
            int idx = 0;
            for (String item : selectedItem) {
                if (item.trim().length() > 0 && item.indexOf(":") > 0) {
                    String brand = item.substring(0, item.indexOf(":"));
                    String models = "";
                    if (item.contains("{") && item.contains("}")) {
                        try {
                            // The text between '{' and the character before '}' is taken. For the
                            // item 12:{3.4.} the brand is 12 and the models become 3,4.
                            models = item.substring(item.indexOf("{") + 1, item.indexOf("}") - 1).replaceAll("\\.", ",");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // idx grows for every accepted item, with or without models, so modelN always
                    // pairs with brandN. For "12:{3.4.},15:" the result is brand0=12, model0=3,4,
                    // brand1=15 and brandCount=2.
                    filter_params.put("brand" + idx, brand);
                    if (models.trim().length() > 0)
                        filter_params.put("model" + idx, models);
                    idx++;
                }
            }
            filter_params.put("brandCount", String.valueOf(idx));
        } else {
            selected_part_category_search_activity.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
    }

    /**
     * Shows the stored model; the all-models or not-selected text, or id "0", removes modelId, any
     * other value sends it.
     */
    private void setSelectedModel() {
        SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        TextView selected_part_place_edit_part_activity = (TextView) findViewById(R.id.selected_part_place_edit_part_activity);
        String selectedModel = sharedPref.getString("selectedModel" + fromClass, getString(R.string.all_models));
        String selectedModelId = sharedPref.getString("selectedModelId" + fromClass, "0");
        selected_part_place_edit_part_activity.setText(selectedModel);
        if (selectedModel.equalsIgnoreCase(getString(R.string.all_models)) || selectedModel.equalsIgnoreCase(getString(R.string.not_selected_filter_text))
                || selectedModelId.equalsIgnoreCase("0")) {
            selected_part_place_edit_part_activity.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("modelId");
        } else {
            selected_part_place_edit_part_activity.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            filter_params.put("modelId", selectedModelId);
        }
    }

    /**
     * Shows the stored part category; when none is chosen it clears partCategoryId and the stored
     * part type, then refreshes the part type row.
     */
    private void setSelectedCategory() {
        SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        TextView selected_part_model_add_car_product_part_activity = (TextView) findViewById(R.id.selected_part_model_add_car_product_part_activity);
        String selectedPartCategory = sharedPref.getString("selectedPartCategory" + fromClass, getString(R.string.not_selected_filter_text));
        String selectedPartCategoryId = sharedPref.getString("selectedPartCategoryId" + fromClass, "0");
        selected_part_model_add_car_product_part_activity.setText(selectedPartCategory);
        if (selectedPartCategory.equalsIgnoreCase(getString(R.string.not_selected_filter_text))
                || selectedPartCategoryId.equalsIgnoreCase("0")) {
            selected_part_model_add_car_product_part_activity.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("partCategoryId");
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove("selectedPartType" + fromClass);
            editor.remove("selectedPartTypeId" + fromClass);
            // Synchronous removal before setSelectedPartType, so that call reads the defaults and
            // drops partTypeId.
            editor.commit();
            setSelectedPartType();
        } else {
            selected_part_model_add_car_product_part_activity.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            filter_params.put("partCategoryId", selectedPartCategoryId);
        }
    }

    /**
     * Shows the stored part type; the not-selected text or id "0" removes partTypeId, any other
     * value sends it.
     */
    private void setSelectedPartType() {
        SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        TextView selected_product_category_search_activity = (TextView) findViewById(R.id.selected_product_category_search_activity);
        String selectedPartType = sharedPref.getString("selectedPartType" + fromClass, getString(R.string.not_selected_filter_text));
        String selectedPartTypeId = sharedPref.getString("selectedPartTypeId" + fromClass, "0");
        selected_product_category_search_activity.setText(selectedPartType);
        if (selectedPartType.equalsIgnoreCase(getString(R.string.not_selected_filter_text))
                || selectedPartTypeId.equalsIgnoreCase("0")) {
            selected_product_category_search_activity.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("partTypeId");
        } else {
            selected_product_category_search_activity.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            filter_params.put("partTypeId", selectedPartTypeId);
        }
    }

    /**
     * Restores the city filter on creation. A per-screen cityId wins over the default city; the
     * label then comes from the stored cityText, or the default city name when only a default
     * exists.
     */
    private void setSelectedPlace() {
        SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        String cityId = sharedPref.getString("cityId" + fromClass, null);
        String defaultCityId = sharedPref.getString("defaultCityId", null);
        String defaultCityName = sharedPref.getString("defaultCityName", null);
        String subCityIds = sharedPref.getString("subCityIds" + fromClass, null);
        String cityText = sharedPref.getString("cityText" + fromClass, null);
        if (cityId != null) {
            filter_params.put("cityId", cityId);
            // defaultCityName is reused as the label text; if cityText was never stored the row
            // shows as not selected even though cityId is sent.
            defaultCityName = cityText;
        } else if (defaultCityId != null && defaultCityName != null) {
            filter_params.put("cityId", defaultCityId);
        } else {
            defaultCityName = cityText;
        }
        // Stored sub-city ids are sent independently of which city source was used.
        if (subCityIds != null) {
            filter_params.put("subCityIds", subCityIds);
        }
        TextView selected_part_type_search_activity = (TextView) findViewById(R.id.selected_part_type_search_activity);
        if (defaultCityName != null) {
            selected_part_type_search_activity.setText(defaultCityName);
            selected_part_type_search_activity.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        } else {
            selected_part_type_search_activity.setText(getString(R.string.not_selected_filter_text));
            selected_part_type_search_activity.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
    }

    /**
     * Up closes the screen without calling setResult, so no flags are written and the caller gets
     * the default cancelled result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    ///////SELECT PLACE POPUP
    private void select_car_place_dialog() {
        // Lists cities by English name when the Lingver language is "en" and by name_ru otherwise;
        // the array is built from cityList in order, so types[which] and cityList.get(which) refer
        // to the same city.
        AlertDialog.Builder builder = new AlertDialog.Builder(CarProductPartSearchActivity.this);
        builder.setTitle(getString(R.string.car_place_filter_title));
        String locale = Lingver.getInstance().getLanguage();
        final String[] types = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            if (locale.equals("en")) {
                types[i] = cityList.get(i).getName();
            } else {
                types[i] = cityList.get(i).getName_ru();
            }
        }
        builder.setItems(types, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setSelectedCarPlace(types[which], cityList.get(which).getId());
                dialog.dismiss();
                getFilterCount();
            }
        });
        builder.show();
    }

    /**
     * Stores the chosen place under keys suffixed with the literal class name, which matches
     * fromClass. Id 0, as for the placeholder from fillArrayList, or the not-selected text removes
     * cityId instead of sending it.
     */
    private void setSelectedCarPlace(String selectedPlace, Long selectedPlaceId) {
        TextView new_car_place_txt = (TextView) findViewById(R.id.selected_part_type_search_activity);
        Context mContext = getApplicationContext();
        SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("selectedPlace" + "CarProductPartSearchActivity", String.valueOf(selectedPlace));
        editor.putString("selectedPlaceId" + "CarProductPartSearchActivity", String.valueOf(selectedPlaceId));
        editor.apply();
        if (selectedPlaceId != 0 && !selectedPlace.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
            new_car_place_txt.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            filter_params.put("cityId", String.valueOf(selectedPlaceId));
        } else {
            new_car_place_txt.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("cityId");
        }
        new_car_place_txt.setText(selectedPlace);
    }

    /**
     * The search button doubles as the result display, so its text is replaced with the count.
     */
    private void setSearchButtonText(String filterCount) {
        Button search_close_btn = (Button) findViewById(R.id.search_close_btn);
        search_close_btn.setText(filterCount);
    }


    /**
     * Copies filter_params into a fresh map before adding the transport settings, so url,
     * requestType, tokenCheck and returnType never enter the filter state itself.
     */
    private void getFilterCount() {
        String url = getResources().getString(R.string.getFilteredPartsCount);
        HashMap<String, String> params = new HashMap<>();
        params.putAll(filter_params);
        params.put("requestType", "POST");
        params.put("tokenCheck", "false");
        params.put("url", url);
        params.put("returnType", "OBJECT");
        Utils.log("filter params: " + filter_params);
        new CommonTask<JSONObject>(params) {
            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                if (result != null) {
                    try {
                        if (result.has("count")) {
                            String count = result.getString("count");
                            setSearchButtonText(count + " " + getString(R.string.filter_count_prefix));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Loads cities from the cache file first, then asks the server only when the cache or the
     * local timestamp is missing, or the last check is at least 12 hours old.
     */
    public void loadCities() {
        try {
            Context context = getApplicationContext();
            SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
            String cachedCities = Utils.loadCacheText(CarProductPartSearchActivity.this, "cities.json");
            if (cachedCities != null) {
                cities = Utils.getJsonArrayFromString(cachedCities);
                fillArrayList();
            }
            String lastUpdated = sharedPref.getString("cityLastUpdated", null);
            String cityLastUpdatedLocal = sharedPref.getString("cityLastUpdatedLocal", null);
            Utils.log("lastUpdated: " + lastUpdated);
            Utils.log("brandLastUpdatedLocal: " + cityLastUpdatedLocal);
            boolean forceUpdate = true;
            if (cityLastUpdatedLocal != null && cachedCities != null) {
                // The pattern matches the output of Date.toString(), which is how
                // cityLastUpdatedLocal is written below; a value that fails to parse throws to the
                // outer catch and no request is made.
                SimpleDateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                Date parsedDate = format.parse(cityLastUpdatedLocal);
                Date currentDate = new Date();
                long diff = currentDate.getTime() - parsedDate.getTime();
                // Age in whole minutes compared with 720. A check made 11 hours ago gives 660
                // minutes, so the request is skipped; at 12 hours or more it is sent.
                long minutes = diff / (60 * 1000);
                if (minutes < 12 * 60) {
                    forceUpdate = false;
                }
            }
            if (!forceUpdate) return;
            HashMap<String, String> params = new HashMap<>();
            params.put("url", getResources().getString(R.string.cityIndexUrl));
            params.put("requestType", "POST");
            params.put("tokenCheck", "false");
            params.put("returnType", "OBJECT");
            // The server timestamp from the last successful load, which is null on the first load.
            params.put("cityLastUpdated", lastUpdated);
            new CommonTask<JSONObject>(params) {
                @Override
                protected void onPostExecute(JSONObject result) {
                    super.onPostExecute(result);
                    try {
                        // On success the new list replaces the cache and both timestamps are
                        // stored.
                        if (result != null && result.getBoolean("status")) {
                            // Parse the response
                            cities = result.getJSONArray("cities");
                            fillArrayList();
                            Utils.saveJSONArrayToFile(CarProductPartSearchActivity.this, "cities.json", cities);
                            Context mContext = getApplicationContext();
                            SharedPreferences sharedPref = android.preference.PreferenceManager.getDefaultSharedPreferences(mContext);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("cityLastUpdated", result.getString("cityLastUpdated"));
                            editor.putString("cityLastUpdatedLocal", new Date().toString());
                            editor.commit();
                        } else if (result != null) {
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("cityLastUpdatedLocal", new Date().toString());
                            editor.commit();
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


    /**
     * Rebuilds cityList from cities and then puts the placeholder with id 0 at index 0, using the
     * not-selected string and a fixed Russian label.
     */
    public void fillArrayList() {
        try {
            // Cleared first so repeated loads, from cache and then from the server, do not
            // duplicate cities.
            cityList.clear();
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                cityList.add(new City(city.getString("name"), city.getString("name_ru"), city.getLong("id")));
            }

            // Skipped if any entry above throws, for example on a missing field or a null cities
            // array; entries already added stay and no placeholder is inserted.
            cityList.add(0, new City(getString(R.string.not_selected_filter_text), "Не выбрано", 0l));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
