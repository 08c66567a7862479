/*
 * Runs the car-part search filter screen inside a host activity, keeping each choice in
 * SharedPreferences under keys suffixed with fromClass and mirroring it into filter_params. Picker
 * activities, the new-only checkbox and the business-ad spinner change a selection; the matching
 * setSelected method re-reads it, updates its label and map entries, and getFilterCount sends the
 * map to the server to show a result count on the search button. When preferences name a saved
 * search, onViewCreated first rebuilds those keys from the stored Realm record. Search marks the
 * filter and finishes the activity; save posts the map to the server, then stores a SavedSearch in
 * Realm.
 */
package com.tm.rentedex.carProductPart.search;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.SelectCarModelActivity;
import com.tm.rentedex.carProduct.SelectBrandModelActivity;
import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.carProductPart.PartCategory;
import com.tm.rentedex.carProductPart.SelectPartCategoryActivity;
import com.tm.rentedex.carProductPart.SelectPartTypeActivity;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.databinding.FragmentCarProductPartSearchBinding;
import com.tm.rentedex.realmModels.SavedSearch;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.AlertDialogClickListener;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a FragmentActivity because onAttach casts to it, and saving a search further
 * casts it to CarProductPartSearchMainActivity.
 */
public class CarProductPartSearchFragment extends Fragment {
    /**
     * Host activity, set in onAttach and nulled in onDetach; used as the Context for preferences,
     * intents, dialogs and as the Volley tag for count requests.
     */
    private FragmentActivity context;
    /**
     * Query parameters for the count request and the saved search. It is rebuilt from preferences
     * by the setSelected methods, and each picker callback edits only the keys it owns.
     */
    private HashMap<String, String> filter_params;
    /**
     * Opened in onCreate and closed in onDestroy, so it is usable from the view callbacks and from
     * the save response, which arrive in between.
     */
    private Realm realm;
    /**
     * Suffix appended to the per-screen preference keys such as "cityId", "selectedBrand" and
     * "selectedPartType", so the keys read here match the ones written under that suffix.
     */
    private String fromClass;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentCarProductPartSearchBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a FragmentActivity fails here with a ClassCastException.
        this.context = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before the view exists because the restore block in onViewCreated queries
        // Realm; onDestroy closes this same instance.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy so the instance opened in onCreate is released once per
        // fragment.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the detached view hierarchy is not held after the view is destroyed.
        binding = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCarProductPartSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // A fresh map for each new view; the setSelected calls at the end of this method refill it
        // from preferences.
        filter_params = new HashMap<>();

        binding.selectPartCategoryLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, SelectPartCategoryActivity.class);
            // The pickers are told which screen opened them with the same value used as the
            // preference key suffix below.
            intent.putExtra("fromClass", "CarProductPartSearchMainActivity");
            partCategoryLauncher.launch(intent);
        });

        binding.selectPartTypeLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, SelectPartTypeActivity.class);
            intent.putExtra("fromClass", "CarProductPartSearchMainActivity");
            partTypeLauncher.launch(intent);
        });

        binding.selectPartBrandLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, SelectBrandModelActivity.class);
            intent.putExtra("fromClass", "CarProductPartSearchMainActivity");
            brandLauncher.launch(intent);
        });

        binding.selectPartModelLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, SelectCarModelActivity.class);
            intent.putExtra("fromClass", "CarProductPartSearchMainActivity");
            modelLauncher.launch(intent);
        });

        binding.selectPartPlaceLayout.setOnClickListener(v -> {
            Intent myIntent = new Intent(context, SelectCityActivity.class);
            placeLauncher.launch(myIntent);
        });

        binding.selectOnlyNewProducts.setOnClickListener( v -> {
            // The whole row toggles the checkbox, and the map always gets an explicit "true" or
            // "false" string rather than losing the key.
            binding.newProductsCheckbox.setChecked(!binding.newProductsCheckbox.isChecked());
            filter_params.put("isNewProducts", String.valueOf(binding.newProductsCheckbox.isChecked()));
            getFilterCount();
        });

        binding.searchButton.setOnClickListener( v -> searchClick());
        binding.saveButton.setOnClickListener( v -> validateSave());

        // Must be set before any suffixed key is built; both the restore block below and the
        // setSelected calls depend on it.
        fromClass = "CarProductPartSearchMainActivity";
        String locale = Lingver.getInstance().getLanguage();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // "not_selected" is the fallback meaning no saved search was chosen, which skips the whole
        // restore block.
        String selectedSavedSearchName = pref.getString("saved_search_name", "not_selected");

        if (!selectedSavedSearchName.equals("not_selected")) {
            // A name alone does not identify a record: only a SavedSearch with that name and type
            // "PART" is restored, and if none exists the current preferences are used as they are.
            SavedSearch savedSearch = realm.where(SavedSearch.class).equalTo("name", selectedSavedSearchName).equalTo("type", "PART").findFirst();
            if (savedSearch != null) {
                // Runs before any saved value is written, so nothing it clears can undo the keys
                // set below.
                Utils.clearPartFilterFromPreferences(context);

                // The saved params replace the map. The setSelected calls later add, replace or
                // remove only their own keys, so other saved keys such as businessAd and
                // isNewProducts still reach the count request.
                filter_params = (HashMap<String, String>) Utils.stringToMap(savedSearch.getParams());
                SharedPreferences.Editor prefsEditor = pref.edit();

                // Booleans are stored as strings in the params; any value other than "true"
                // becomes false, and a missing key removes the preference so the checkbox falls
                // back to unchecked.
                String isNew = filter_params.get("isNewProducts");
                if (isNew == null) {
                    prefsEditor.remove("isNewPart");
                } else {
                    boolean isNewBool = isNew.equals("true");
                    prefsEditor.putBoolean("isNewPart", isNewBool);
                }

                String businessAd =  filter_params.get("businessAd");
                if (businessAd == null) {
                    prefsEditor.remove("businessAd");
                } else {
                    boolean businessAdBool = businessAd.equals("true");
                    prefsEditor.putBoolean("businessAd", businessAdBool);
                }

                // SharedPreferences treats putString with a null value as remove, so a saved
                // search without a category or type leaves those keys unset.
                prefsEditor.putString("selectedPartCategoryId" + fromClass, filter_params.get("partCategoryId"));
                prefsEditor.putString("selectedPartTypeId" + fromClass, filter_params.get("partTypeId"));

                // Ids are read with 0 as the fallback argument; only a positive id starts the
                // cache lookup that produces the visible label.
                long partCategoryId = Utils.safeLong(filter_params.get("partCategoryId"), 0);
                long partTypeId = Utils.safeLong(filter_params.get("partTypeId"), 0);

                if (partCategoryId > 0) {
                    // The label comes from the cached category list; if that cache is absent the
                    // id is kept but no label is written, so setSelectedCategory shows the
                    // not-selected text and drops the id.
                    String partCategories = Utils.loadCacheText(context, "partCategories.json");
                    if (partCategories != null) {
                        try {
                            JSONArray jsonArray = Utils.getJsonArrayFromString(partCategories);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject category = jsonArray.getJSONObject(i);
                                PartCategory categoryObj = new PartCategory(
                                    category.getString("partCategoryName"),
                                    category.getString("partCategoryNameRu"),
                                    category.getLong("partCategoryId")
                                );
                                
                                // The first category whose id matches wins; its name is taken for
                                // the current language via PartCategory.
                                if (partCategoryId == categoryObj.getPartCategoryId()) {
                                    prefsEditor.putString("selectedPartCategory" + fromClass, categoryObj.getPartCategoryName(locale));
                                    
                                    // The part type is looked up only within the matched
                                    // category's own partTypes array, so a type id under a
                                    // different category is not found.
                                    if (partTypeId > 0) {
                                        JSONArray partTypes = category.getJSONArray("partTypes");
                                        for (int j = 0; j < partTypes.length(); j++) {
                                            JSONObject partType = partTypes.getJSONObject(j);
                                            if (partType.getLong("partTypeId") == partTypeId) {
                                                prefsEditor.putString("selectedPartType" + fromClass, 
                                                    partType.getString(locale.equalsIgnoreCase("ru") ? "partTypeNameRu" : "partTypeName"));
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        } catch (IOException | JSONException e) {
                            // A malformed cache propagates as an unchecked exception out of
                            // onViewCreated instead of being skipped.
                            throw new RuntimeException(e);
                        }
                    }
                }

                // Raw ids are copied as stored; a null value removes the key, as above.
                prefsEditor.putString("cityId" + fromClass, filter_params.get("cityId"));
                prefsEditor.putString("subCityIds" + fromClass, filter_params.get("subCityIds"));

                // The visible place text is derived from cities.json only when a positive main
                // city id was saved.
                long mainCityId = Utils.safeLong(filter_params.get("cityId"), 0);
                if (mainCityId > 0) {
                    String subCityIdsStr = filter_params.get("subCityIds");
                    String citiesData = Utils.loadCacheText(context, "cities.json");
                    
                    if (citiesData != null) {
                        try {
                            JSONArray cities = Utils.getJsonArrayFromString(citiesData);

                            for (int i = 0; i < cities.length(); i++) {
                                JSONObject cityObj = cities.getJSONObject(i);
                                City city = new City(cityObj, context);

                                if (city.getId() == mainCityId) {
                                    // With no saved sub-cities the stale sub-city key is removed
                                    // and the text is just the city name.
                                    if (subCityIdsStr == null) {
                                        prefsEditor.remove("subCityIds" + fromClass);
                                        prefsEditor.putString("cityText" + fromClass, city.getCityName());
                                        break;
                                    }

                                    StringBuilder selectedSubCities = new StringBuilder();
                                    // Example: subCityIds "3,9" with children 3 = A and 9 = B
                                    // gives "A,B," here, trimmed below to cityText "City / A,B";
                                    // an id with no matching child adds nothing.
                                    String[] subCityIds = subCityIdsStr.split(",");
                                    
                                    for (String subCityIdStr : subCityIds) {
                                        List<City> childCities = city.getChildCities();
                                        for (City subCity : childCities) {
                                            if (Utils.safeLong(subCityIdStr, 0) == subCity.getId()) {
                                                selectedSubCities.append(subCity.getCityName()).append(",");
                                                break;
                                            }
                                        }
                                    }

                                    // If no saved id matched a child, only the city name is shown
                                    // rather than an empty "City / ".
                                    if (selectedSubCities.length() > 0) {
                                        // Cuts the trailing comma left by the last append.
                                        selectedSubCities.setLength(selectedSubCities.length() - 1);
                                        prefsEditor.putString("cityText" + fromClass, city.getCityName() + " / " + selectedSubCities);
                                    } else {
                                        prefsEditor.putString("cityText" + fromClass, city.getCityName());
                                    }
                                    break;
                                }
                            }
                        } catch (IOException | JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                // brandCount counts the brandN entries in the saved params; without a positive
                // count the brand keys are not rebuilt.
                int brandCount = Utils.safeInt(filter_params.get("brandCount"), 0);
                if (brandCount > 0) {
                    String carsData = Utils.loadCacheText(context, "cars.json");
                    ArrayList<CarBrand> brands = new ArrayList<>();
                    
                    // A parse failure is only printed; brands keeps whatever was added before it,
                    // and an empty list skips writing the brand keys.
                    try {
                        JSONArray brandsArray = Utils.getJsonArrayFromString(carsData);
                        for (int i = 0; i < brandsArray.length(); i++) {
                            JSONObject brandObj = brandsArray.getJSONObject(i);
                            brands.add(new CarBrand(
                                brandObj.getString("brand"),
                                brandObj.getString("imgUrl"),
                                brandObj.getLong("id")
                            ));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!brands.isEmpty()) {
                        StringBuilder brandNames = new StringBuilder();
                        StringBuilder brandIds = new StringBuilder();
                        StringBuilder modelIds = new StringBuilder();

                        // HashMap iteration order is unspecified, so the order of brands in the
                        // rebuilt strings need not follow their N indices.
                        for (Map.Entry<String, String> entry : filter_params.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            
                            // Matches the brandN entries; brandCount is excluded because its
                            // suffix is not a number.
                            if (key.contains("brand") && !key.equals("brandCount")) {
                                // Example: key "brand1" yields 1, which selects the "model1" entry
                                // for that brand.
                                int brandIndex = Integer.parseInt(key.replace("brand", ""));
                                
                                for (CarBrand brand : brands) {
                                    // Brand ids are compared as strings against the saved value,
                                    // so a value not in cars.json is silently skipped.
                                    if (String.valueOf(brand.getBrandId()).equals(value)) {
                                        brandNames.append(brand.getBrandName());
                                        brandIds.append(brand.getBrandId()).append(":");

                                        if (filter_params.containsKey("model" + brandIndex)) {
                                            String modelsStr = filter_params.get("model" + brandIndex);
                                            if (modelsStr != null) {
                                                // Example: brand "Toyota" with models "5,7" adds
                                                // "Toyota(2)," to the label.
                                                brandNames.append("(").append(modelsStr.split(",").length).append("),");
                                                // Same example adds "{5.7.}," after "12:" in the
                                                // encoded id string; setSelectedBrandModel later
                                                // turns "{5.7.}" back into "5,7".
                                                brandIds.append("{").append(modelsStr.replace(",", ".")).append(".},");
                                                modelIds.append(modelsStr).append(",");
                                                break;
                                            }
                                        }
                                        // a brand without models still needs its separator
                                        brandNames.append(",");
                                        brandIds.append(",");
                                        break;
                                    }
                                }
                            }
                        }

                        // These are the label and encoded id string that setSelectedBrandModel
                        // reads back below to rebuild the brandN and modelN entries.
                        prefsEditor.putString("selectedBrand" + fromClass, brandNames.toString());
                        prefsEditor.putString("selectedBrandId" + fromClass, brandIds.toString());
                        prefsEditor.putString("selectedModelIds" + fromClass, modelIds.toString());
                    }
                }
                // One apply commits the restored keys; apply updates the in-memory preferences at
                // once, so the setSelected reads below already see them.
                prefsEditor.apply();
            }
        }

        // isNewPart was written either by the restore above or by searchClick; only the checked
        // case is added, so an unchecked box leaves any saved "false" in the map.
        binding.newProductsCheckbox.setChecked(pref.getBoolean("isNewPart", false));
        if (binding.newProductsCheckbox.isChecked()) {
            filter_params.put("isNewProducts", "true");
        }

        // A missing key leaves the spinner at its default; a stored true maps to position 2 and
        // false to position 1, matching the listener below.
        if (pref.contains("businessAd")) {
            boolean businessAdBool = pref.getBoolean("businessAd", false);
            binding.businessAdSpinner.setSelection(businessAdBool ? 2 : 1);
            Utils.log("set selection: " + businessAdBool);
        }

        binding.businessAdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Utils.log("position changed: " + position);

                // Position 0 means no business-ad filter, so the key is removed from the map and
                // from preferences instead of being set to false.
                if (position == 0) {
                    filter_params.remove("businessAd");
                    pref.edit().remove("businessAd").apply();
                    getFilterCount();
                    return;
                }
                // Positions 1 and 2 both send an explicit value, "false" or "true", and persist it
                // so the next view restores the same position.
                filter_params.put("businessAd", position == 2 ? "true" : "false");
                pref.edit().putBoolean("businessAd", position == 2).apply();
                getFilterCount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // setSelectedCategory may clear the part type keys and call setSelectedPartType itself,
        // which the next call repeats harmlessly; getFilterCount runs last so the first count uses
        // the complete map.
        setSelectedBrandModel();
        setSelectedModel();
        setSelectedCategory();
        setSelectedPartType();
        setSelectedPlace();
        getFilterCount();
    }

    /**
     * Commits the current filter to preferences for the host activity to read, then finishes it
     * with RESULT_OK.
     */
    private void searchClick() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = pref.edit();

        // An empty map clears the stored part filter via Utils; otherwise any previously applied
        // named filter is dropped and the generic filter flag is set.
        if (filter_params.isEmpty()) {
            Utils.log("no filter params, clearing preferences");
            Utils.clearPartFilterFromPreferences(context);
        } else {
            Utils.log("filter params: " + filter_params);

            // Replaces the editor from above; the empty branch keeps using that first one, and
            // both paths then get the same isClearParts and isNewPart edits.
            prefsEditor = pref.edit();
            prefsEditor.remove("partFilterId");
            prefsEditor.remove("partFilterName");
            prefsEditor.putBoolean("partIsFilter", true);
        }

        // Set on both paths, so the host always receives the clear flag along with RESULT_OK.
        prefsEditor.putBoolean("isClearParts", true);

        // The checkbox state, not the map, decides isNewPart, so an unchecked box removes the key
        // and the next view starts unchecked.
        if (binding.newProductsCheckbox.isChecked()) {
            prefsEditor.putBoolean("isNewPart", true);
        } else {
            prefsEditor.remove("isNewPart");
        }

        prefsEditor.apply();
        // Without an attached activity the preferences are still written, but nothing is finished.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * A stored username is the only sign-in test: without one the user is offered the sign-in
     * screen; with one the filter must have at least two entries before the save dialog opens.
     */
    private void validateSave() {
        String username = PreferenceManager.getDefaultSharedPreferences(context).getString("username", null);

        if (username == null) {
            new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setTitle(R.string.info)
                .setMessage(R.string.sign_in_to_savedSearch)
                .setPositiveButton(
                    R.string.sign_in_process,
                    (dialog, whichButton) -> startActivity(new Intent(context, UserActivity.class)))
                .setNegativeButton(
                    R.string.skip,
                    null)
                .show();
        } else {
            // Example: a map holding only cityId has size 1 and shows the no-params toast instead
            // of the dialog.
            if (!filter_params.isEmpty() && filter_params.size() >= 2) {
                saveDialog();
            } else {
                Toast.makeText(context, getString(R.string.no_params_selected), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the name dialog. The notification checkbox runs permission and rule checks, and
     * submit hands the trimmed name to saveSearchParams, leaving the dialog open until a save
     * succeeds.
     */
    private void saveDialog() {
        Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_search);
        dialog.setCancelable(true);
        EditText et_post = (EditText) dialog.findViewById(R.id.et_post);
        et_post.setHint(getString(R.string.search_name_part_hint));

        AppCompatCheckBox notificationEnabledCheckbox = (AppCompatCheckBox) dialog.findViewById(R.id.notificationEnabledCheckbox);
        TextView helpIcon = dialog.findViewById(R.id.saved_search_help_icon);

        // The help text comes from preferences: for "ru" the Ru key is tried first, then the
        // generic key; if neither is stored the tap does nothing.
        helpIcon.setOnClickListener(v -> {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String locale = Lingver.getInstance().getLanguage();
            String messageText = null;
            if (locale.equalsIgnoreCase("ru")) {
                messageText = pref.getString("partSavedSearchRuleTextRu", null);
            }

            if (messageText == null) {
                messageText = pref.getString("partSavedSearchRuleText", null);
            }

            if (messageText != null) {
                Utils.showNotificationWithoutFinish(getString(R.string.warning), messageText, context);
            }
        });

        // Only checking triggers the checks; the checks can uncheck the box again, which re-enters
        // this listener with false and does nothing.
        notificationEnabledCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Utils.log("checked: " + isChecked);
            if (isChecked) {
                getNotificationAccessPermission(notificationEnabledCheckbox);
            }
        });

        View submit = dialog.findViewById(R.id.bt_submit);
        // An empty trimmed name shows a toast and keeps the dialog open; the checkbox state at
        // submit time becomes the notify flag.
        submit.setOnClickListener(v -> {
            String searchName = et_post.getText().toString().trim();
            if (searchName.isEmpty()) {
                Toast.makeText(context, getString(R.string.set_name_saved_search), Toast.LENGTH_SHORT).show();
            } else {
                boolean isNotificationEnabled = notificationEnabledCheckbox.isChecked();
                saveSearchParams(searchName, isNotificationEnabled, dialog);
            }
        });
        dialog.show();

        // Wraps the window to its content after show(); a null window keeps its default size.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Utils.checkPartRules returns a message when notifications are not allowed for this filter;
     * the message is shown and the box is unchecked, and a null result keeps it checked.
     */
    private void setNotificationStatus(AppCompatCheckBox notificationEnabledCheckbox) {
        String messageText = Utils.checkPartRules(context, realm, filter_params, null);
        
        if (messageText != null) {
            Utils.showNotificationWithoutFinish(getString(R.string.warning), messageText, context);
            notificationEnabledCheckbox.setChecked(false);
        }
    }

    /**
     * On API 33 and above POST_NOTIFICATIONS is a runtime permission, so the rule check runs only
     * once it is granted; below that only the rule check applies.
     */
    private void getNotificationAccessPermission(AppCompatCheckBox notificationEnabledCheckbox) {
        if (Build.VERSION.SDK_INT >= 33) {
            Utils.log(" big Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
            if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                setNotificationStatus(notificationEnabledCheckbox);
            } else {
                notificationEnabledCheckbox.setChecked(false);
                // The box is unchecked before asking; the permission callback does not re-check
                // it, so after granting the user ticks it again and this path then reaches the
                // rule check.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        } else {
            setNotificationStatus(notificationEnabledCheckbox);
        }
    }

    /**
     * Refuses names already stored locally as a PART search, then serializes the map and posts it;
     * only a successful post writes the Realm record.
     */
    private void saveSearchParams(String searchName, boolean isNotificationEnabled, Dialog dialog) {
        Utils.log("filter params is: " + filter_params);
        SavedSearch savedSearch = realm.where(SavedSearch.class).equalTo("name", searchName).equalTo("type", "PART").findFirst();
        if (savedSearch != null) {
            Toast.makeText(context, getString(R.string.saved_search_exists), Toast.LENGTH_LONG).show();
        } else {
            String paramsForSearch = "";
            try {
               // The first character of the serialized string is dropped. Any exception, including
               // substring on an empty string, leaves paramsForSearch empty and leads to the
               // not-saved toast.
               paramsForSearch = Utils.getParamsDataString(filter_params).substring(1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (paramsForSearch.isEmpty()){
                Toast.makeText(context, getString(R.string.not_saved), Toast.LENGTH_LONG).show();
            } else {
                // The server base is chosen by Utils with a null argument and joined with the
                // savedSearchParts path below.
                String server = Utils.getAvailableServerUrl(null);
                postPartsSavedSearchItem(server, searchName, paramsForSearch, isNotificationEnabled, dialog);
            }
        }
    }

    /**
     * Posts name, notify flag and params as JSON with a progress dialog shown; success with an id
     * stores the search, and an error shows the server's localized message when it has one.
     */
    private void postPartsSavedSearchItem(String server, String searchName, String paramsForSearch, boolean isNotificationEnabled, Dialog dialog) {
        String urlToPost = server + getString(R.string.savedSearchParts);
        final ProgressDialog progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        progressDialog.setTitle(context.getString(R.string.waiting_save));
        progressDialog.setMessage(context.getString(R.string.waiting_save_messsage));
        progressDialog.show();
        // put can only fail here on invalid values; a failure is printed and the body is sent with
        // whatever fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchName", searchName);
            jsonObject.put("isNotify", isNotificationEnabled);
            jsonObject.put("fullParams", paramsForSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.log("jsonObject params: " + jsonObject);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            Utils.log("url params post saved search: " + urlToPost);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    urlToPost, jsonObject,
                    response -> {
                        try {
                            Utils.log("response post saved search: " + response);
                            // Only a true status with an id stores the record and closes the
                            // dialog; any other response just dismisses the progress dialog and
                            // leaves the name dialog open.
                            if (response.has("status")) {
                                if (response.getBoolean("status") && response.has("id")) {
                                    saveSavedSearch(searchName, paramsForSearch, isNotificationEnabled, response.getString("id"), dialog);
                                }
                            }
                            // Skipped if saveSavedSearch or the JSON reads throw, since the catch
                            // below only prints.
                            progressDialog.dismiss();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    },
                    error -> {
                        // The progress dialog is dismissed before any message so it never covers
                        // the error.
                        error.printStackTrace();
                        progressDialog.dismiss();
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            // The body is decoded with the platform default charset and must be a
                            // JSON object; anything else falls through to the unknown-error toast.
                            String errorBody = new String(error.networkResponse.data);
                            try {
                                JSONObject errorResponse = new JSONObject(errorBody);
                                String messageText = null;
                                // For "ru" the errorRu field is preferred; otherwise, or when
                                // absent, the generic error field is used.
                                if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")  && errorResponse.has("errorRu")) {
                                    messageText = errorResponse.getString("errorRu");
                                }

                                if (messageText == null && errorResponse.has("error")) {
                                    messageText = errorResponse.getString("error");
                                }

                                if (messageText != null) {
                                    Utils.showNotificationWithoutFinish(getString(R.string.dialog_title_info), messageText, context);
                                } else {
                                    Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                        }
                    })

            /*  Passing some request headers   */
            {
                // Volley asks for headers when sending; the authorization value is "token_type
                // access_token" built from preferences, added only when a username is stored.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    String username = pref.getString("username", null);
                    if (username != null) {
                        String tokenType = pref.getString("token_type", "");
                        String accessToken = pref.getString("access_token", "");
                        headers.put("authorization", tokenType + " " + accessToken);
                    }
                    return headers;
                }
            };

            // Tagged with the fragment rather than the activity, so the cancelAll(context) in
            // getFilterCount does not cancel a pending save.
            jsonObjReq.setTag(this);
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MySingleton.getInstance(context).addToRequestQueue(jsonObjReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the server-confirmed search to Realm inside one transaction, keyed by type "PART" and
     * the name checked in saveSearchParams, then closes the dialog and notifies the host.
     */
    private void saveSavedSearch(String searchName, String paramsForSearch, boolean isNotificationEnabled, String searchId, Dialog dialog) {
        realm.beginTransaction();
        SavedSearch savedSearch = realm.createObject(SavedSearch.class);
        savedSearch.setType("PART");
        savedSearch.setName(searchName);
        savedSearch.setParams(paramsForSearch);
        savedSearch.setSearchId(searchId);
        savedSearch.setNotificationEnabled(isNotificationEnabled);
        realm.commitTransaction();
        if (dialog != null) {
            dialog.dismiss();
        }

        Toast.makeText(context, getString(R.string.saved), Toast.LENGTH_LONG).show();
        // Requires the host to be CarProductPartSearchMainActivity; any other host fails here with
        // a ClassCastException after the record is already committed.
        CarProductPartSearchMainActivity callingActivity = (CarProductPartSearchMainActivity) context;
        callingActivity.newSearchSaved();
    }

    /**
     * Applies the place picker's result: a chosen city with optional sub-cities, or, for a null
     * city, the default city from preferences, or no place at all.
     */
    private void setSelectedCity(City city, ArrayList<City> subCities) {
        filter_params.remove("cityId");
        filter_params.remove("subCityIds");

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultCityId = pref.getString("defaultCityId", null);
        String defaultCityName = pref.getString("defaultCityName", null);
        SharedPreferences.Editor prefsEditor = pref.edit();

        if (city != null) {
            prefsEditor.putString("cityId" + fromClass, city.getId().toString());
            city.setContext(context);
            filter_params.put("cityId", city.getId().toString());
            // A single sub-city with id 0 is handled like having no sub-cities: only the city name
            // is shown and the stored sub-city ids are removed.
            if (subCities.size() == 1 && subCities.get(0).getId() == 0) {
                binding.selectedPartPlaceTv.setText(city.getCityName());
                prefsEditor.remove("subCityIds" + fromClass);
                prefsEditor.putString("cityText" + fromClass, city.getCityName());
            } else {
                // Example: sub-cities A (3) and B (4) build "(A, B, " and "3,4,", which become the
                // shown "City / (A, B)" and the stored ids "3,4" below.
                StringBuilder rawString = new StringBuilder("(");
                StringBuilder subCityIds = new StringBuilder();

                for (City subCity : subCities) {
                    subCity.setContext(context);
                    rawString.append(subCity.getCityName()).append(", ");
                    subCityIds.append(subCity.getId().toString()).append(",");
                }

                // Removes the final ", " before closing the parenthesis; an empty list would make
                // this substring fail.
                StringBuilder toShow = new StringBuilder(rawString.substring(0, rawString.length() - 2));
                toShow.append(")");
                binding.selectedPartPlaceTv.setText(String.format("%s / %s", city.getCityName(), toShow));
                // The id list drops its trailing comma and is kept in both the map and preferences
                // so setSelectedPlace restores the same sub-cities.
                filter_params.put("subCityIds", subCityIds.substring(0, subCityIds.length() - 1));
                prefsEditor.putString("subCityIds" + fromClass, subCityIds.substring(0, subCityIds.length() - 1));
                prefsEditor.putString("cityText" + fromClass, city.getCityName() + " / " + toShow);
            }
            binding.selectedPartPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        } else {
            // The default city goes into the map only; the suffixed keys are removed, so on the
            // next view setSelectedPlace also falls back to the default.
            if (defaultCityId != null && defaultCityName != null) {
                Utils.log("set up default city: " + defaultCityName);
                prefsEditor.remove("cityId" + fromClass);
                prefsEditor.remove("subCityIds" + fromClass);
                prefsEditor.remove("cityText" + fromClass);
                filter_params.put("cityId", defaultCityId);
                binding.selectedPartPlaceTv.setText(defaultCityName);
                binding.selectedPartPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            } else {
                prefsEditor.remove("cityId" + fromClass);
                prefsEditor.remove("subCityIds" + fromClass);
                prefsEditor.remove("cityText" + fromClass);
                binding.selectedPartPlaceTv.setText(getString(R.string.not_selected_filter_text));
                binding.selectedPartPlaceTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            }
        }
        prefsEditor.apply();
    }

    /**
     * Decodes the stored brand id string into brand0..brandN-1, optional model0..modelN-1 and
     * brandCount entries; the label defaults to the all-brands text.
     */
    private void setSelectedBrandModel() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedBrand =  pref.getString("selectedBrand" + fromClass, getString(R.string.all_brands));
        binding.selectedPartBrandTv.setText(selectedBrand);

        String selectedBrandId =  pref.getString("selectedBrandId" + fromClass, null);

        try {
            // Clears every key starting with "brand" or "model" so entries from an earlier
            // selection cannot remain. This also removes modelId, which setSelectedModel adds back
            // when it runs after this in onViewCreated.
            for(Iterator<Map.Entry<String, String>> it = filter_params.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                if (entry.getKey().startsWith("brand") || entry.getKey().startsWith("model")) {
                    it.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The string must contain a colon after at least one character; otherwise no brand entries
        // are added and the label is greyed.
        if (selectedBrandId != null && selectedBrandId.indexOf(":") > 0) {
            binding.selectedPartBrandTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            ArrayList<String> brandListTemp = new ArrayList<>(Arrays.asList(selectedBrandId.split(",")));
            int brandCount = 0;
            for (String brandTemp : brandListTemp) {
                if (!brandTemp.trim().isEmpty()) {
                    // Segments without a colon after their first character are skipped and do not
                    // advance brandCount.
                    if (brandTemp.indexOf(":") > 0) {
                        String brandIdTemp = brandTemp.substring(0, brandTemp.indexOf(":"));
                        String modelIds = "";

                        if (brandTemp.contains("{") && brandTemp.contains("}")) {
                            try {
                                // Example: "12:{5.7.}" has "{" at 3 and "}" at 8, so substring(4,
                                // 7) gives "5.7", dropping the trailing dot, and the replace
                                // yields "5,7".
                                modelIds = brandTemp.substring(brandTemp.indexOf("{") + 1, brandTemp.indexOf("}") - 1);
                                modelIds = modelIds.replaceAll("\\.", ",");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // brandCount counts only accepted segments, so the indices stay contiguous
                        // from 0 even when segments were skipped.
                        filter_params.put("brand" + brandCount, brandIdTemp);

                        if (!modelIds.trim().isEmpty()) {
                            filter_params.put("model" + brandCount, modelIds);
                        }
                        brandCount++;
                    }
                }
            }
            // Written even when no segment was accepted, in which case it is "0".
            filter_params.put("brandCount", String.valueOf(brandCount));
        } else {
            binding.selectedPartBrandTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
    }

    /**
     * modelId is sent only when a real model is stored: the label must differ from both
     * placeholder texts and the id must not be "0".
     */
    private void setSelectedModel() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedModel =  pref.getString("selectedModel" + fromClass, getString(R.string.all_models));
        String selectedModelId =  pref.getString("selectedModelId" + fromClass, "0");

        binding.selectedPartModelTv.setText(selectedModel);
        if (!selectedModel.equalsIgnoreCase(getString(R.string.all_models))
                && !selectedModel.equalsIgnoreCase(getString(R.string.not_selected_filter_text))
                && !selectedModelId.equalsIgnoreCase("0")) {
            binding.selectedPartModelTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            filter_params.put("modelId", selectedModelId);
        } else {
            binding.selectedPartModelTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("modelId");
        }
    }

    /**
     * A category counts only when both a label other than the placeholder and a non-"0" id are
     * stored.
     */
    private void setSelectedCategory() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedCategory =  pref.getString("selectedPartCategory" + fromClass, getString(R.string.not_selected_filter_text));
        String selectedCategoryId =  pref.getString("selectedPartCategoryId" + fromClass, "0");

        binding.selectedPartCategoryTv.setText(selectedCategory);
        if (!selectedCategory.equalsIgnoreCase(getString(R.string.not_selected_filter_text))
                && !selectedCategoryId.equalsIgnoreCase("0")) {
            binding.selectedPartCategoryTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            filter_params.put("partCategoryId", selectedCategoryId);
        } else {
            binding.selectedPartCategoryTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("partCategoryId");
            // Without a category the part type is cleared too, and setSelectedPartType is rerun so
            // its label and map entry follow.
            pref.edit().remove("selectedPartType" + fromClass).remove("selectedPartTypeId" + fromClass).apply();
            setSelectedPartType();
        }
    }

    /**
     * Same rule as the category: a placeholder label or id "0" removes partTypeId from the map and
     * greys the label.
     */
    private void setSelectedPartType() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedPartType =  pref.getString("selectedPartType" + fromClass, getString(R.string.not_selected_filter_text));
        String selectedPartTypeId =  pref.getString("selectedPartTypeId" + fromClass, "0");

        binding.selectedPartTypeTv.setText(selectedPartType);
        if (!selectedPartType.equalsIgnoreCase(getString(R.string.not_selected_filter_text))
                && !selectedPartTypeId.equalsIgnoreCase("0")) {
            binding.selectedPartTypeTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            filter_params.put("partTypeId", selectedPartTypeId);
        } else {
            binding.selectedPartTypeTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("partTypeId");
        }
    }

    /**
     * Rebuilds the place filter from preferences: a chosen city wins, then the default city,
     * otherwise nothing is added to the map.
     */
    private void setSelectedPlace() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String selectedCity = pref.getString("cityId" + fromClass, null);
        String defaultCityId = pref.getString("defaultCityId", null);
        String defaultCityName = pref.getString("defaultCityName", null);
        String selectedSubCities = pref.getString("subCityIds" + fromClass, null);
        String cityText = pref.getString("cityText" + fromClass, null);
        String shownText;

        // The label for a chosen city is the stored cityText, which the picker path and the
        // restore block both write.
        if (selectedCity != null) {
            filter_params.put("cityId", selectedCity);
            shownText = cityText;
        } else if (defaultCityId != null && defaultCityName != null) {
            filter_params.put("cityId", defaultCityId);
            shownText = defaultCityName;
        } else {
            // No city id is added here, but any stored cityText is still shown.
            shownText = cityText;
        }

        // Sub-city ids are added independently of which city branch was taken.
        if (selectedSubCities != null) {
            filter_params.put("subCityIds", selectedSubCities);
        }

        if (shownText != null) {
            binding.selectedPartPlaceTv.setText(shownText);
            binding.selectedPartPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        } else {
            binding.selectedPartPlaceTv.setText(getString(R.string.not_selected_filter_text));
            binding.selectedPartPlaceTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
    }

    /**
     * Launchers are registered as field initializers so registration happens during construction,
     * before the fragment is created; on RESULT_OK each picker's choice is re-read from
     * preferences and the count refreshed.
     */
    protected final ActivityResultLauncher<Intent>  partCategoryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setSelectedCategory();
                    getFilterCount();
                }
            });

    protected final ActivityResultLauncher<Intent>  partTypeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setSelectedPartType();
                    getFilterCount();
                }
            });

    protected final ActivityResultLauncher<Intent>  brandLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setSelectedBrandModel();
                    getFilterCount();
                }
            });

    protected final ActivityResultLauncher<Intent>  modelLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setSelectedModel();
                    getFilterCount();
                }
            });

    protected final ActivityResultLauncher<Intent>  placeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The place picker returns its choice in the result extras, not in preferences, so
                // a result without data is ignored.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    setSelectedCity(
                        result.getData().getParcelableExtra("selectedCity"),
                        result.getData().getParcelableArrayListExtra("selectedSubCities"));
                    getFilterCount();
                }
            });

    /**
     * A denied permission shows a warning whose OK button opens this app's notification settings;
     * a grant needs no action here.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestPermission(),
        isGranted -> {
            if (!isGranted) {
                Utils.showNotificationWithClickListener(
                    getString(R.string.warning),
                    getString(R.string.enable_notification_permission_warning),
                    context,
                    new AlertDialogClickListener() {
                        @Override
                        public void onClickOk() {
                            // The per-app notification settings action exists only from API 26;
                            // below that OK does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                                startActivity(intent);
                            }
                        }
                    });
            }
        });

    /**
     * Sends a copy of filter_params plus routing fields as a GET query and writes the returned
     * count onto the search button.
     */
    private void getFilterCount() {
        // Cancels earlier count requests, which are tagged with the activity below, so a slower
        // older response cannot overwrite a newer count.
        MySingleton.getInstance(context).getRequestQueue().cancelAll(context);
        String urlToGetCount = getResources().getString(R.string.getFilteredPartsCount);

        // A copy keeps requestType, tokenCheck, url and returnType out of filter_params, so they
        // are never saved with a search.
        HashMap<String, String> params = new HashMap<>(filter_params);
        params.put("requestType", "POST");
        params.put("tokenCheck", "false");
        params.put("url", urlToGetCount);
        params.put("returnType", "OBJECT");
        Utils.log("filter params: " + filter_params);

        try {
            // The serialized params are appended directly to the count URL.
            String urlParams = Utils.getParamsDataString(params);
            String urlToSend = urlToGetCount + urlParams;
            Utils.log("url params: " + urlParams);
            StringRequest jsonObjReq = new StringRequest(Request.Method.GET, urlToSend,
                    response -> {
                        try {
                            Utils.log("response count: " + response);
                            JSONObject jresponse = Utils.getJsonFromString(response);
                            // A response without count, or one that fails to parse, leaves the
                            // button text unchanged; errors are only printed.
                            if (jresponse.has("count")) {
                                String countPost = jresponse.getString("count");
                                binding.searchButton.setText(String.format("%s %s", countPost, getString(R.string.filter_count_prefix)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, Throwable::printStackTrace);

            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // The activity tag is what the cancelAll call at the top of this method matches.
            jsonObjReq.setTag(context);
            MySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
