/*
 * Drives the car search filter screen: each picker (brand and model, trim, year, price, place,
 * color, engine, transmission, body type, drive type, tags, checkboxes and spinners) writes its
 * choice both into the in-memory filter_params map and into the default SharedPreferences, then
 * calls getFilterCount to show the matching ad count on the search button. On opening, init can
 * first expand a named saved search from Realm into those preference keys, after which the
 * per-filter setters read the preferences back into filter_params and the labels. Search marks the
 * preferences and finishes the host activity with RESULT_OK. Save posts the parameters to the
 * server and, on success, keeps a local Realm copy.
 */
package com.tm.rentedex.carProduct.search;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.NumberPicker;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarBodyType;
import com.tm.rentedex.carProduct.CarBodyTypeAdapter;
import com.tm.rentedex.carProduct.SelectBrandModelActivity;
import com.tm.rentedex.carProduct.SelectModelTrimActivity;
import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.carProductFilter.CarModelTrim;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.common.SelectColorActivity;
import com.tm.rentedex.databinding.FragmentCarProductSearchBinding;
import com.tm.rentedex.realmModels.SavedSearch;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.AlertDialogClickListener;
import com.tm.rentedex.utils.CarColor;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.utils.ViewAnimation;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarProductSearchFragment extends Fragment {

    /**
     * Host activity, cached in onAttach and cleared in onDetach. The cast requires a
     * FragmentActivity host, and saveSavedSearch further casts it to CarProductSearchMainActivity.
     */
    private FragmentActivity context;

    /**
     * Query parameters sent with the count request and stored with a saved search. Every picker
     * updates this map and the matching preference keys together. Keys brand0, brand1, … pair by
     * index with model0, model1, …, and brandCount holds how many brandN keys exist. init replaces
     * the whole map when a saved search is restored.
     */
    private HashMap<String, String> filter_params = new HashMap<>();
    /**
     * Pending choice in the transmission dialog; it indexes both the fixed code array and
     * R.array.transmission_types, and is re-derived from the stored preference each time the
     * dialog opens.
     */
    private int selectedTransmissionInd;
    /**
     * Opened in onCreate and closed in onDestroy; serves saved-search lookups, the car rule check
     * and the insert of new saved searches.
     */
    private Realm realm;

    /**
     * Engine volume labels built by generateEngines; a stored engine selection shows as checked
     * only when its text equals one of these strings exactly.
     */
    private final ArrayList<String> engines = new ArrayList<>();
    /**
     * Trims of the single selected brand, refilled by getCarFacelets and handed to
     * SelectModelTrimActivity; emptied when the brand count is not one.
     */
    private final ArrayList<CarModelTrim> carModelTrims = new ArrayList<>();

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentCarProductSearchBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onDestroy() {
        // Balances Realm.getDefaultInstance in onCreate, so every Realm use in this class has to
        // happen before this point.
        realm.close();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view tree is not kept alive; anything that touches binding
        // after this would fail.
        this.binding = null;
    }

    public static CarProductSearchFragment newInstance() {
        return new CarProductSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCarProductSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // By now onAttach and onCreateView have run, so init can rely on both context and binding
        // being set.
        init();
    }

    /**
     * Refreshes the cached body-type list only when body_types.json is missing, when no timestamp
     * was stored, or when the stored timestamp is more than 1500 minutes (25 hours) old; a fresh
     * cache triggers no request. The timestamp is the Date.toString text written by getBodyTypes,
     * which is why the same English-locale pattern parses it here.
     */
    private void readBodyTypesFromCache() {
        try {
            String jsonString = Utils.loadCacheText(context, "body_types.json");
            if (jsonString != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                String lastUpdated = prefs.getString("bodyTypesLastUpdated", null);
                if (lastUpdated != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date lastUpdatedDate = sdf.parse(lastUpdated);
                    Date now = new Date();
                    // A null parse result counts as time zero, which makes the difference huge and
                    // forces a refresh. Example: a timestamp from 26 hours ago gives 1560 minutes,
                    // above 1500, so a request goes out.
                    long timeDifferenceInMinutes = (now.getTime() - (lastUpdatedDate != null ? lastUpdatedDate.getTime() : 0)) / (60 * 1000);
                    if (timeDifferenceInMinutes > 1500) {
                        getBodyTypes(Utils.getAvailableServerUrl(null), true);
                    }
                } else {
                    getBodyTypes(Utils.getAvailableServerUrl(null), true);
                }
            } else {
                getBodyTypes(Utils.getAvailableServerUrl(null), true);
            }
        } catch (Exception e) {
            // A timestamp that cannot be parsed ends up here, and no refresh is made on this call.
            e.printStackTrace();
        }
    }

    /**
     * Fetches the body-type list from currentUrl plus the configured path and, on success, stores
     * it in body_types.json together with a timestamp. On a failure during the first attempt, and
     * only while the network is up, it retries once against the server that
     * Utils.getAvailableServerUrl(currentUrl) returns. The retry passes firstTry=false, so a
     * second failure stops the chain.
     */
    private void getBodyTypes(String currentUrl, boolean firstTry) {
        // getString needs an attached fragment, and the retry from the error callback can arrive
        // after the fragment has been detached.
        if (!isAdded()) { // Check if the fragment is attached
            return;
        }
        @SuppressLint("StringFormatInvalid") String url = String.format("%s%s", currentUrl, getString(R.string.carBodyTypesUrl));
        try {
            Utils.log("url body types: " + url);

            StringRequest jsonObjectRequest = new StringRequest(StringRequest.Method.GET, url, response -> {
                try {

                    Utils.log("response in body types: " + response);
                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                    // If parsing or saving throws, the timestamp below is not written, so the next
                    // readBodyTypesFromCache asks the server again.
                    Utils.saveJSONArrayToFile(context, "body_types.json", jsonArray);
                    // Save the date when the JSON was last updated
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = prefs.edit();
                    Date now = new Date();
                    // Stored as Date.toString output, which readBodyTypesFromCache parses back
                    // with its "EEE MMM d HH:mm:ss zz yyyy" pattern.
                    editor.putString("bodyTypesLastUpdated", now.toString());
                    editor.apply();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                if (firstTry) {
                    if (Utils.isNetworkConnected()) {
                        getBodyTypes(Utils.getAvailableServerUrl(currentUrl), false);
                    }
                }
            });
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Wires every filter row, then restores a chosen saved search into preferences, then has each
     * setter read those preferences into filter_params and the labels, then sets up checkboxes,
     * spinners, the body-type cache and the tag buttons. The order matters: the restore has to
     * finish writing preferences before the setters read them, and selected_tag_ids has to be
     * filled before generateCarTags so that the matching buttons come up checked.
     */
    private void init() {

        binding.selectBrandLayout.setOnClickListener(v -> brandModelLauncher.launch(new Intent(context, SelectBrandModelActivity.class)));
        binding.clearBrandModelBtn.setOnClickListener(v -> {
            // Trims belong to one brand, so clearing brands clears trims too; setSelectedBrands
            // then finds no selectedBrandId and removes every brand and model key from
            // filter_params.
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("selectedBrand").remove("selectedBrandId")
                    .remove("selectedCarTrimIds").remove("selectedCarTrimNames").apply();
            setSelectedBrands();
            setSelectedTrims();
            getFilterCount();

        });
        binding.selectTrimLayout.setOnClickListener(v -> {
            // brandCount exists only after setSelectedBrands has parsed stored brand ids, so
            // choosing trims without a brand shows the validation toast instead.
            if (filter_params.containsKey("brandCount")) {
                final Intent intent = new Intent(context, SelectModelTrimActivity.class);
                intent.putParcelableArrayListExtra("trims", carModelTrims);
                modelTrimLauncher.launch(intent);
            } else
                Toast.makeText(getContext(), getString(R.string.validate_brand), Toast.LENGTH_SHORT).show();
        });
        binding.clearTrimBtn.setOnClickListener(v -> {
            // Clears only the trim keys; the brand choice stays.
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("selectedCarTrimIds").remove("selectedCarTrimNames").apply();
            setSelectedTrims();
            getFilterCount();

        });
        binding.selectYearLayout.setOnClickListener(v -> select_car_year_dialog());
        binding.selectPriceLayout.setOnClickListener(v -> select_car_price_dialog());
        binding.selectPlaceLayout.setOnClickListener(v -> placeLauncher.launch(new Intent(context, SelectCityActivity.class)));
        binding.selectCarColorLayout.setOnClickListener(v -> colorLauncher.launch(new Intent(context, SelectColorActivity.class)));
        binding.selectEngineLayout.setOnClickListener(v -> showEngineDialog());
        binding.selectTransmissionLayout.setOnClickListener(v -> showTransmissionDialog());
        binding.selectBodyTypeLayout.setOnClickListener(v -> showBodyTypeDialog());
        binding.selectDriveTypeLayout.setOnClickListener(v -> showDriveTypeDialog());

        binding.searchButton.setOnClickListener(v -> searchClick());
        binding.saveButton.setOnClickListener(v -> validateSave());
        binding.toggleCarTags.setOnClickListener(v -> toggleSectionText());
        binding.btToggleText.setOnClickListener(v -> toggleSectionText());

        // Decides whether the restored labels below use Russian names (language "ru") or the
        // default names.
        final String currentLanguage = Lingver.getInstance().getLanguage();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // "not_selected" is the sentinel for no saved search; otherwise the name selects a
        // SavedSearch of type CAR in Realm.
        String selectedSavedSearchName = prefs.getString("saved_search_name", "not_selected");
        if (!selectedSavedSearchName.equals("not_selected")) {
            SavedSearch savedSearch = realm.where(SavedSearch.class).equalTo("name", selectedSavedSearchName).equalTo("type", "CAR").findFirst();
            if (savedSearch != null) {
                // Clears the stored filter first, then adopts the saved parameters as
                // filter_params and turns each value into the preference keys and display texts
                // that the setters later in init read back.
                Utils.clearFilterFromPreferences(context);
                filter_params = (HashMap<String, String>) Utils.stringToMap(savedSearch.getParams());
                SharedPreferences.Editor editor = prefs.edit();
                // Missing years become 0, which createYearText treats as unset; for example, only
                // yearStart present gives the from-only text.
                editor.putString("selectedCarYearText", createYearText(currentLanguage, Utils.safeInt(filter_params.get("yearStart"), 0), Utils.safeInt(filter_params.get("yearEnd"), 0)));
                editor.putString("selectedFromYear", filter_params.get("yearStart"));
                editor.putString("selectedToYear", filter_params.get("yearEnd"));
                editor.putString("selectedTransmission", filter_params.get("transmissionType"));


                // Body-type codes are comma separated. Names are collected in the order of the
                // cached list, one per cached entry whose code is in the saved list. Example:
                // codes "A,B" matching two cached entries give their two names joined by a comma.
                // With no cache the codes are still stored but the text stays empty.
                String bodyTypes = filter_params.get("bodyTypes");
                if (bodyTypes != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String jsonString = Utils.loadCacheText(context, "body_types.json");
                    if (jsonString != null) {
                        try {
                            JSONArray jsonArray = Utils.getJsonArrayFromString(jsonString);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CarBodyType carBodyType = new CarBodyType(jsonArray.getJSONObject(i));
                                    for (String bodyType : bodyTypes.split(",")) {
                                        if (bodyType.equals(carBodyType.getCode())) {
                                            stringBuilder.append(currentLanguage.equalsIgnoreCase("ru") ? carBodyType.getNameRu() : carBodyType.getName()).append(",");
                                            break;
                                        }
                                    }
                                }
                            }
                            // Drops the trailing comma that the loop leaves after the last name.
                            if (stringBuilder.length() > 1) {
                                stringBuilder.setLength(stringBuilder.length() - 1);
                            }
                        } catch (IOException | JSONException e) {
                            // A cache that cannot be parsed is rethrown unchecked, which aborts
                            // the rest of init.
                            throw new RuntimeException(e);
                        }

                    }

                    editor.putString("selectedBodyTypes", filter_params.get("bodyTypes"));
                    editor.putString("selectedBodyTypesText", stringBuilder.toString());
                }
                // Both the codes and the display text get the raw drive-type codes, because no
                // label lookup happens here.
                editor.putString("selectedDriveTypes", filter_params.get("driveTypes"));
                editor.putString("selectedDriveTypesText", filter_params.get("driveTypes"));
                // For each boolean flag, an absent key removes the preference so the checkbox
                // starts unchecked, and a present key stores true only for the exact string
                // "true".
                String isCredit = filter_params.get("isCredit");
                if (isCredit == null) {
                    editor.remove("isCredit");
                } else {
                    editor.putBoolean("isCredit", isCredit.equals("true"));
                }
                String isSwap = filter_params.get("isSwap");
                if (isSwap == null) {
                    editor.remove("isSwap");
                } else {
                    editor.putBoolean("isSwap", isSwap.equals("true"));
                }

                String isVinExists = filter_params.get("isVinExists");
                if (isVinExists == null) {
                    editor.remove("isVinExists");
                } else {
                    editor.putBoolean("isVinExists", isVinExists.equals("true"));
                }
                String businessAd = filter_params.get("businessAd");
                if (businessAd == null) {
                    editor.remove("businessAd");
                } else {
                    editor.putBoolean("businessAd", businessAd.equals("true"));
                }
                // The trim names preference receives the id list as well, so after a restore the
                // trim row shows the ids.
                editor.putString("selectedCarTrimIds", filter_params.get("trim"));
                editor.putString("selectedCarTrimNames", filter_params.get("trim"));
                editor.putString("selectedEngines", filter_params.get("engines"));
                editor.putString("tagIds", filter_params.get("tagIds"));
                editor.putString("publishedDateRange", filter_params.get("publishedDateRange"));
                editor.putString("cityId", filter_params.get("cityId"));
                editor.putString("subCityIds", filter_params.get("subCityIds"));

                // A positive cityId is matched against cities.json. Without sub-city ids the text
                // is the city name. With sub-city ids, the names of the children that match are
                // appended; for example "3,4" with both children found gives "<city> /
                // <name3>,<name4>". If no child matches, the text falls back to the city name.
                long cityId = Utils.safeLong(filter_params.get("cityId"), 0);
                if (cityId > 0) {
                    String subCityIds = filter_params.get("subCityIds");
                    String json = Utils.loadCacheText(context, "cities.json");
                    if (json != null) {
                        try {
                            JSONArray jsonArray = Utils.getJsonArrayFromString(json);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                City city = new City(jsonObject, context);
                                if (city.getId() == cityId) {
                                    // A missing subCityIds also removes any stale sub-city
                                    // preference so setSelectedPlace does not put it back into
                                    // filter_params.
                                    if (subCityIds == null) {
                                        editor.remove("subCityIds");
                                        editor.putString("cityText", city.getCityName());
                                        break;
                                    } else {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (String subCityId : subCityIds.split(",")) {
                                            for (City childCity : city.getChildCities()) {
                                                if (Utils.safeLong(subCityId, 0) == childCity.getId()) {
                                                    stringBuilder.append(childCity.getCityName()).append(",");
                                                    break;
                                                }
                                            }
                                        }
                                        if (stringBuilder.length() > 0) {
                                            stringBuilder.setLength(stringBuilder.length() - 1);
                                            editor.putString("cityText", city.getCityName() + " / " + stringBuilder);
                                            break;
                                        } else {
                                            editor.putString("cityText", city.getCityName());
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (IOException | JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }


                }

                // Every cached color whose id appears in the saved list contributes its localized
                // name, in colors.json order. Both color preferences are written only when the
                // cache exists.
                String colorIds = filter_params.get("carColorIds");
                if (colorIds != null) {
                    String[] ids = colorIds.split(",");
                    StringBuilder stringBuilder = new StringBuilder();
                    if (ids.length > 0) {
                        String json = Utils.loadCacheText(context, "colors.json");
                        if (json != null) {
                            try {
                                JSONArray jsonArray = Utils.getJsonArrayFromString(json);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    CarColor carColor = new CarColor(jsonObject.getString("name"), jsonObject.getString("name_ru"), jsonObject.getLong("id"));
                                    for (String id : ids) {
                                        if (Utils.safeLong(id, 0) == carColor.getId()) {
                                            stringBuilder.append(currentLanguage.equalsIgnoreCase("ru") ? carColor.getName_ru() : carColor.getName()).append(",");
                                        }
                                    }
                                }
                                // Removes the trailing comma left by the name loop.
                                if (stringBuilder.length() > 1) {
                                    stringBuilder.setLength(stringBuilder.length() - 1);
                                }
                                editor.putString("selectedCarColorId", filter_params.get("carColorIds"));
                                editor.putString("selectedCarColor", stringBuilder.toString());
                            } catch (IOException | JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }

                // Builds the price label with the same rules as the price dialog. Example: only a
                // start value "1000" in English gives "1000-" followed by the from_bigger text,
                // and only selectedPriceStartValue is stored.
                String priceStartValue = filter_params.get("priceStart");
                String priceEndValue = filter_params.get("priceEnd");
                String priceText;
                if (priceStartValue != null && priceEndValue != null) {
                    priceText = priceStartValue + " - " + priceEndValue;
                    editor.putString("selectedPriceStartValue", priceStartValue);
                    editor.putString("selectedPriceEndValue", priceEndValue);
                } else if (priceStartValue != null) {

                    priceText = currentLanguage.equals("en") ? priceStartValue + "-"
                            + getString(R.string.from_bigger) : getString(R.string.from_after) + " " + priceStartValue;
                    editor.putString("selectedPriceStartValue", priceStartValue);
                    filter_params.put("priceStart", priceStartValue);
                } else if (priceEndValue != null) {
                    priceText = currentLanguage.equals("en") ? priceEndValue + "-" + getString(R.string.to_smaller)
                            : getString(R.string.to) + " " + priceEndValue;
                    editor.putString("selectedPriceEndValue", priceEndValue);
                    filter_params.put("priceEnd", priceEndValue);
                } else {
                    priceText = getString(R.string.not_selected_filter_text);
                }
                editor.putString("selectedPriceText", priceText);

                // check model and brand
                int brandCount = Utils.safeInt(filter_params.get("brandCount"), 0);
                if (brandCount > 0) {
                    String jsonString = Utils.loadCacheText(context, "cars.json");
                    ArrayList<CarBrand> carBrands = new ArrayList<>();
                    try {
                        JSONArray jsonArray = Utils.getJsonArrayFromString(jsonString);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CarBrand carBrand = new CarBrand(jsonObject.getString("brand"), jsonObject.getString("imgUrl"),
                                    jsonObject.getLong("id"));
                            carBrands.add(carBrand);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!carBrands.isEmpty()) {
                        StringBuilder brandNames = new StringBuilder(), brandIds = new StringBuilder(), modelIds = new StringBuilder();
                        Set<Map.Entry<String, String>> entries = filter_params.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // Each key brandN holds a brand id, and N pairs it with modelN.
                            // Example: brand0="5" and model0="10,11" append "<name>(2)," to the
                            // label and "5:{10.11.}," to the id string, with dots standing in for
                            // commas because commas separate brands. Without model ids the id
                            // string gets "5:," and the label gets the bare name.
                            if (key.contains("brand") && !key.equals("brandCount")) {
                                int ind = Integer.parseInt(key.replace("brand", ""));
                                for (CarBrand carBrand : carBrands) {
                                    if (String.valueOf(carBrand.getBrandId()).equals(value)) {
                                        brandNames.append(carBrand.getBrandName());
                                        brandIds.append(carBrand.getBrandId()).append(":");
                                        if (filter_params.containsKey("model" + ind)) {
                                            String modelIdsText = filter_params.get("model" + ind);
                                            if (modelIdsText != null) {
                                                brandNames.append("(").append(modelIdsText.split(",").length).append("),");
                                                brandIds.append("{").append(modelIdsText.replace(",", ".")).append(".},");
                                                modelIds.append(modelIdsText).append(",");
                                            } else {
                                                brandIds.append(",");
                                            }
                                        } else {
                                            brandIds.append(",");
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // These are the exact strings that setSelectedBrands parses back into
                        // brandN and modelN keys; selectedModelIds also feeds getCarFacelets.
                        editor.putString("selectedBrand", brandNames.toString());
                        editor.putString("selectedBrandId", brandIds.toString());
                        editor.putString("selectedModelIds", modelIds.toString());
                    }
                }

                // One apply for every restored key; apply updates the in-memory preferences at
                // once, so the reads below already see them.
                editor.apply();
            }
        }


        // Builds the engine labels before any engine dialog can open.
        generateEngines();

        // filters load
        setSelectedBrands();
        // setSelectedBrands runs just before this and rebuilds the brand and model keys, starting
        // the trim fetch when exactly one brand is chosen. This call adds or removes the trim key.
        setSelectedTrims();
        String noSelection = getString(R.string.not_selected_filter_text);
        // Each remaining filter is read from preferences, whether it was just restored or left
        // over from an earlier visit.
        String usedyearText = prefs.getString("selectedCarYearText", noSelection);
        String selectedTransmission = prefs.getString("selectedTransmission", null);
        String selectedBodyTypes = prefs.getString("selectedBodyTypes", null);
        String selectedDriveTypes = prefs.getString("selectedDriveTypes", null);
        String selectedBodyTypesText = prefs.getString("selectedBodyTypesText", null);
        String selectedDriveTypesText = prefs.getString("selectedDriveTypesText", null);
        String selectedPriceText = prefs.getString("selectedPriceText", getString(R.string.not_selected_filter_text));


        // The year filter counts as set when its label differs from the placeholder text; the
        // numeric bounds are then copied from their own keys.
        if (!usedyearText.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
            binding.selectedCarYearTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            if (prefs.getString("selectedFromYear", null) != null)
                filter_params.put("yearStart", prefs.getString("selectedFromYear", null));
            if (prefs.getString("selectedToYear", null) != null)
                filter_params.put("yearEnd", prefs.getString("selectedToYear", null));
        } else {
            binding.selectedCarYearTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
        binding.selectedCarYearTv.setText(usedyearText);

        setSelectedTransmissionText(selectedTransmission);
        setSelectedBodyTypeText(selectedBodyTypes, selectedBodyTypesText);
        setSelectedDriveTypeText(selectedDriveTypes, selectedDriveTypesText);
        setSelectedCarColor();
        setSelectedPlace();

        // Same placeholder test for price; when it passes, both bounds are copied from
        // preferences.
        if (!selectedPriceText.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
            binding.selectedCarPriceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            filter_params.put("priceStart", prefs.getString("selectedPriceStartValue", ""));
            filter_params.put("priceEnd", prefs.getString("selectedPriceEndValue", ""));
        } else {
            binding.selectedCarPriceTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
        binding.selectedCarPriceTv.setText(selectedPriceText);

        // The state is set before the listener is attached, so restoring it neither writes
        // preferences nor requests a count.
        binding.creditCheckbox.setChecked(prefs.getBoolean("isCredit", false));
        if (binding.creditCheckbox.isChecked()) {
            filter_params.put("isCredit", "true");
        }
        binding.creditCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isCredit", isChecked);
            editor.apply();
            if (isChecked)
                filter_params.put("isCredit", "true");
            else
                filter_params.remove("isCredit");
            getFilterCount();
        });

        binding.swapCheckbox.setChecked(prefs.getBoolean("isSwap", false));
        if (binding.swapCheckbox.isChecked()) {
            filter_params.put("isSwap", "true");
        }
        binding.swapCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("isSwap", isChecked);
            editor.apply();
            if (isChecked)
                filter_params.put("isSwap", "true");
            else
                filter_params.remove("isSwap");
            getFilterCount();
        });


        binding.vinCheckbox.setChecked(prefs.getBoolean("isVinExists", false));
        if (binding.vinCheckbox.isChecked()) {
            filter_params.put("isVinExists", "true");
        }
        // Unlike the credit and swap boxes, unchecking removes the VIN preference instead of
        // storing false.
        binding.vinCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = prefs.edit();
            if (isChecked) {
                filter_params.put("isVinExists", String.valueOf(true));
                editor.putBoolean("isVinExists", true);
            } else {
                filter_params.remove("isVinExists");
                editor.remove("isVinExists");
            }
            editor.apply();
            getFilterCount();
        });
        setSelectedEnginesText(prefs.getString("selectedEngines", null));

        // added days
        if (prefs.contains("publishedDateRange")) {
            // The stored value is the spinner position as a string; position 0 means no date
            // filter.
            String added = prefs.getString("publishedDateRange", "0");
            binding.addedDateSpinner.setSelection(Integer.parseInt(added));
            Utils.log("set selection: " + added);
        }

        binding.addedDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Utils.log("position changed: " + position);
                // Position 0 clears both the range and its label text; any other position stores
                // its index and the selected item's text.
                if (position == 0) {
                    filter_params.remove("publishedDateRange");
                    prefs.edit().remove("publishedDateRange").apply();
                    prefs.edit().remove("publishedDateRangeText").apply();
                    getFilterCount();
                } else {
                    filter_params.put("publishedDateRange", String.valueOf(position));
                    prefs.edit().putString("publishedDateRange", String.valueOf(position)).apply();
                    prefs.edit().putString("publishedDateRangeText", parent.getSelectedItem().toString()).apply();
                    getFilterCount();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // business ad select from all
        if (prefs.contains("businessAd")) {
            boolean isBusinessAd = prefs.getBoolean("businessAd", false);
            // Spinner positions map as 0 = any, 1 = private (false), 2 = business (true).
            binding.businessAdSpinner.setSelection(isBusinessAd ? 2 : 1);
            Utils.log("set selection: " + isBusinessAd);
        }
        binding.businessAdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Utils.log("position changed: " + position);
                if (position == 0) {
                    filter_params.remove("businessAd");
                    prefs.edit().remove("businessAd").apply();
                    getFilterCount();
                } else {
                    // Mirrors the restore mapping above: only position 2 sends "true".
                    filter_params.put("businessAd", position == 2 ? "true" : "false");
                    prefs.edit().putBoolean("businessAd", position == 2).apply();
                    getFilterCount();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // set body types
        readBodyTypesFromCache();

        // Stored tag ids go into selected_tag_ids before generateCarTags builds the buttons, so
        // the buttons for these ids are checked.
        String tag_ids = prefs.getString("tagIds", null);

        if (tag_ids != null) {
            Utils.log("tagIds: " + tag_ids + " size is: " + tag_ids.length());
            ArrayList<String> tagIdsList = new ArrayList<>(Arrays.asList(tag_ids.split(",")));
            selected_tag_ids.addAll(tagIdsList);
        }
        generateCarTags();
    }

    /**
     * Commits the current choice for the results screen. It persists the tag ids and names, sets
     * isClearCars, finishes the host activity with RESULT_OK and an empty intent, and leaves the
     * preferences as the channel for the chosen filter.
     */
    private void searchClick() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // An empty filter wipes every stored filter key. Otherwise isFilter is set and filterId
        // and filterName are removed.
        if (filter_params.isEmpty()) {
            Utils.clearFilterFromPreferences(getActivity());
        } else {
            editor.remove("filterId");
            editor.remove("filterName");
            editor.putBoolean("isFilter", true);
        }

        if (!selected_tag_ids.isEmpty()) {
            StringBuilder idBuilder = new StringBuilder();
            StringBuilder textBuilder = new StringBuilder();
            for (String selected_tag_id : selected_tag_ids) {
                idBuilder.append(selected_tag_id).append(",");
                textBuilder.append(getSelectedTagName(selected_tag_id)).append(", ");
            }
            // Cuts the trailing separators: one character "," for ids and two characters ", " for
            // names. Example: ids 7 and 9 give "7,9" and "<name7>, <name9>", in HashSet iteration
            // order.
            editor.putString("tagIds", idBuilder.substring(0, idBuilder.length() - 1));
            editor.putString("tagText", textBuilder.substring(0, textBuilder.length() - 2));
        } else {
            editor.remove("tagIds");
            editor.remove("tagText");
        }


        editor.putBoolean("isClearCars", true);
        editor.apply();

        Intent returnIntent = new Intent();
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        }
    }

    /**
     * Ids of the checked tag buttons; changed by the button listeners, seeded from preferences in
     * init, and read by searchClick and filter_params.
     */
    private final HashSet<String> selected_tag_ids = new HashSet<>();

    /**
     * Builds one horizontally scrolling row of outlined toggle buttons for each key of the
     * car_tags JSON object, whose values are arrays of tag objects with id, name and nameRu. Each
     * button's view tag is its id, so buttons can be found again with findViewWithTag. Nothing is
     * built when car_tags is absent, and the section then stays in its layout state.
     */
    private void generateCarTags() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.contains("car_tags")) {
            binding.carTagsParent.setVisibility(View.VISIBLE);

            try {
                final JSONObject carTags = Utils.getJsonFromString(prefs.getString("car_tags", "{}"));
                for (Iterator<String> it = carTags.keys(); it.hasNext(); ) {
                    final JSONArray array = carTags.getJSONArray(it.next());

                    HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
                    horizontalScrollView.setHorizontalScrollBarEnabled(false);
                    final MaterialButtonToggleGroup buttonToggleGroup = new MaterialButtonToggleGroup(context);
                    // Single selection without a required choice allows at most one tag per row;
                    // checking a second button unchecks the first, whose listener then removes its
                    // id.
                    buttonToggleGroup.setSingleSelection(true);
                    buttonToggleGroup.setSelectionRequired(false);

                    for (int i = 0; i < array.length(); i++) {
                        final JSONObject jsonObject = array.getJSONObject(i);
                        final MaterialButton materialButton = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
                        materialButton.setStrokeColor(ContextCompat.getColorStateList(context, R.color.gray_divider_color));
                        materialButton.setTextColor(ContextCompat.getColorStateList(context, R.color.material_button_text_color));
                        materialButton.setTextSize(15);
                        materialButton.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.material_button_background_color));
                        materialButton.setAllCaps(false);
                        materialButton.setStrokeWidth(1);
                        materialButton.setTag(jsonObject.getString("id"));
                        materialButton.addOnCheckedChangeListener((b, isChecked) -> {
                            Utils.log("checked " + b.getTag() + " " + isChecked);
                            if (isChecked) {
                                selected_tag_ids.add(b.getTag().toString());
                            } else {
                                selected_tag_ids.remove(b.getTag().toString());
                            }
                            if (!selected_tag_ids.isEmpty()) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (String id : selected_tag_ids) {
                                    stringBuilder.append(id).append(",");
                                }
                                // tagIds is rebuilt from the whole set on every change, then the
                                // count is refreshed.
                                filter_params.put("tagIds", stringBuilder.substring(0, stringBuilder.length() - 1));
                            } else {
                                filter_params.remove("tagIds");
                            }
                            getFilterCount();
                        });

                        final String currentLanguage = Lingver.getInstance().getLanguage();
                        if (currentLanguage.equalsIgnoreCase("ru")) materialButton.setText(jsonObject.getString("nameRu"));
                        else materialButton.setText(jsonObject.getString("name"));

                        buttonToggleGroup.addView(materialButton);
                    }
                    horizontalScrollView.addView(buttonToggleGroup);
                    binding.carTags.addView(horizontalScrollView);
                }

                // Checking a restored button fires its listener, which re-adds the id (no change
                // for a set) and requests a count.
                for (String id : selected_tag_ids) {
                    Utils.log("trying to mark checked: "+id);
                    final MaterialButton materialButton = (MaterialButton) binding.carTagsParent.findViewWithTag(id);
                    materialButton.setChecked(true);
                }

                // When tags were restored, the collapsed section is opened by a toggle posted to
                // the main looper 100 ms later.
                if (!selected_tag_ids.isEmpty())
                    new Handler(Looper.getMainLooper()).postDelayed(this::toggleSectionText, 100L);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Searches every tag group for an id equal to tagId, ignoring case, and returns its localized
     * name. It returns "" when car_tags is missing or no id matches, and a later match overrides
     * an earlier one.
     */
    private String getSelectedTagName(String tagId) {
        String name = "";
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs.contains("car_tags")) {
                final JSONObject carTags = Utils.getJsonFromString(prefs.getString("car_tags", "{}"));
                for (Iterator<String> it = carTags.keys(); it.hasNext(); ) {
                    final JSONArray array = carTags.getJSONArray(it.next());

                    for (int i = 0; i < array.length(); i++) {
                        final JSONObject jsonObject = array.getJSONObject(i);
                        if (jsonObject.getString("id").equalsIgnoreCase(tagId)) {
                            final String currentLanguage = Lingver.getInstance().getLanguage();
                            if (currentLanguage.equalsIgnoreCase("ru")) name =jsonObject.getString("nameRu");
                            else name = jsonObject.getString("name");
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * The arrow's rotation stands for the open state: toggleArrow reports whether the section is
     * being opened, and the tag container is expanded or collapsed to match.
     */
    private void toggleSectionText() {
        boolean show = toggleArrow(binding.btToggleText);
        if (show) {
            ViewAnimation.expand(binding.carTags);
        } else {
            ViewAnimation.collapse(binding.carTags);
        }
    }

    /**
     * Rotation 0 means closed. The view is turned to 180 and true is returned; otherwise it is
     * turned back to 0 and false is returned. Because the rotation animates over 200 ms, a second
     * call within that time reads an in-between angle and takes the closing branch.
     */
    public boolean toggleArrow(View view) {
        if (view.getRotation() == 0) {
            view.animate().setDuration(200).rotation(180);
            return true;
        } else {
            view.animate().setDuration(200).rotation(0);
            return false;
        }
    }


    /**
     * null or the literal text "null" means no engines. In that case filter_params, the stored
     * selection and the label are all cleared. Otherwise all three receive the comma-separated
     * list.
     */
    private void setSelectedEnginesText(String selectedEnginesText) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (selectedEnginesText != null && !selectedEnginesText.equalsIgnoreCase("null")) {
            binding.selectedCarEngineTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            filter_params.put("engines", selectedEnginesText);
            editor.putString("selectedEngines", selectedEnginesText);
            binding.selectedCarEngineTv.setText(selectedEnginesText);
        } else {
            binding.selectedCarEngineTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("engines");
            editor.remove("selectedEngines");
            binding.selectedCarEngineTv.setText(getString(R.string.not_selected_filter_text));
        }
        editor.apply();
    }

    /**
     * Maps a transmission code to its position in the fixed code array and shows the resource
     * label at the same position. A code outside the array leaves the position at 0, so the first
     * label shows while filter_params still carries that code. NOT_SELECTED or null clears the
     * filter.
     */
    private void setSelectedTransmissionText(String selectedTransmission) {
        final String[] transmissionTypesText = getResources().getStringArray(R.array.transmission_types);
        int ind = 0;
        String[] transmissionTypes = new String[]{"NOT_SELECTED", "MANUAL", "AUTOMATIC", "TIPTRONIC"};
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The code array must keep the same order as R.array.transmission_types, since the two are
        // matched by index.
        if (selectedTransmission != null && !selectedTransmission.equalsIgnoreCase(transmissionTypes[0])) {
            for (int i = 0; i < transmissionTypes.length; i++) {
                if (transmissionTypes[i].equalsIgnoreCase(selectedTransmission)) {
                    ind = i;
                    break;
                }
            }

            binding.selectedTransmissionTypeTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            filter_params.put("transmissionType", selectedTransmission);
            editor.putString("selectedTransmission", selectedTransmission);
            binding.selectedTransmissionTypeTv.setText(transmissionTypesText[ind]);
        } else {
            binding.selectedTransmissionTypeTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("transmissionType");
            editor.remove("selectedTransmission");
            binding.selectedTransmissionTypeTv.setText(getString(R.string.not_selected_filter_text));
        }
        editor.apply();

    }

    /**
     * Codes go to filter_params and preferences, and the readable text goes to preferences and the
     * label. A null or "null" code list clears all of them.
     */
    private void setSelectedBodyTypeText(String selectedTypes, String selectedText) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (selectedTypes != null && !selectedTypes.equalsIgnoreCase("null")) {
            binding.selectedBodyTypeTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            filter_params.put("bodyTypes", selectedTypes);
            editor.putString("selectedBodyTypes", selectedTypes);
            editor.putString("selectedBodyTypesText", selectedText);
            binding.selectedBodyTypeTv.setText(selectedText);
        } else {
            binding.selectedBodyTypeTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("bodyTypes");
            editor.remove("selectedBodyTypes");
            editor.remove("selectedBodyTypesText");
            binding.selectedBodyTypeTv.setText(getString(R.string.not_selected_filter_text));
        }
        editor.apply();
    }

    /**
     * Same contract as setSelectedBodyTypeText, applied to drive types.
     */
    private void setSelectedDriveTypeText(String selectedTypes, String selectedText) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (selectedTypes != null && !selectedTypes.equalsIgnoreCase("null")) {
            binding.selectedDriveTypeTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            filter_params.put("driveTypes", selectedTypes);
            editor.putString("selectedDriveTypes", selectedTypes);
            editor.putString("selectedDriveTypesText", selectedText);
            binding.selectedDriveTypeTv.setText(selectedText);
        } else {
            binding.selectedDriveTypeTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("driveTypes");
            editor.remove("selectedDriveTypes");
            editor.remove("selectedDriveTypesText");
            binding.selectedDriveTypeTv.setText(getString(R.string.not_selected_filter_text));
        }
        editor.apply();
    }


    /**
     * Shows two year wheels. Position 0 is the placeholder, position 1 the current year, and each
     * next position one year earlier, down to 1980. The OK button validates the range, updates
     * filter_params and preferences, refreshes the count and relabels the row.
     */
    private void select_car_year_dialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.select_car_year_layout, null);
        AlertDialog.Builder alertDialogYear = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).setView(v)
                .setTitle(getString(R.string.car_year_filter_title))

                .setPositiveButton(getString(R.string.verify_select), null);

        AlertDialog alertDialog = alertDialogYear.create();
        Map<Integer, String> defaultValuesStartMap = new HashMap<>();
        Map<Integer, String> defaultValuesEndMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // j starts at 1 because key 0 holds the placeholder label.
        int deductedYear = calendar.get(Calendar.YEAR), j = 1;
        defaultValuesStartMap.put(0, getString(R.string.start_year_filter));
        defaultValuesEndMap.put(0, getString(R.string.end_year_filter));

        for (int i = deductedYear; i >= 1980; i--, j++) {
            String year = String.valueOf(i);
            defaultValuesStartMap.put(j, year);
            defaultValuesEndMap.put(j, year);
        }
        String selectedYearStart = filter_params.get("yearStart");
        String selectedYearEnd = filter_params.get("yearEnd");

        NumberPicker startYearWheel = v.findViewById(R.id.start_year_wheel);
        // The wheel labels are the map's values in its iteration order, which has to follow keys
        // 0, 1, 2, … for positions to line up with years.
        startYearWheel.setDisplayedValues(defaultValuesStartMap.values().toArray(new String[0]));
        startYearWheel.setMinValue(0);
        // The maximum is the key of 1980: with current year Y, 1980 sits at position Y - 1980 + 1
        // = Y - 1979.
        startYearWheel.setMaxValue(deductedYear - 1979);
        Log.d("FILTERPARAMS", "Filter params: " + selectedYearStart);
        // A stored year is preselected by matching its label; a year with no label leaves the
        // wheel at its default position.
        if (selectedYearStart == null)
            startYearWheel.setValue(0);
        else
            for (Map.Entry<Integer, String> entry : defaultValuesStartMap.entrySet()) {
                if (entry.getValue().equals(selectedYearStart)) {
                    Log.d("FILTERPARAMS", "Filter params: " + selectedYearStart + " = " + entry.getKey());
                    startYearWheel.setValue(entry.getKey());
                    break;
                }
            }


        NumberPicker endYearWheel = v.findViewById(R.id.end_year_wheel);
        endYearWheel.setDisplayedValues(defaultValuesEndMap.values().toArray(new String[0]));
        endYearWheel.setMinValue(0);
        endYearWheel.setMaxValue(deductedYear - 1979);
        Log.d("FILTERPARAMS", "Filter params: " + selectedYearEnd);
        if (selectedYearEnd == null)
            endYearWheel.setValue(0);
        else
            for (Map.Entry<Integer, String> entry : defaultValuesEndMap.entrySet()) {
                if (entry.getValue().equals(selectedYearEnd)) {
                    Log.d("FILTERPARAMS", "Filter params: " + selectedYearEnd + " = " + entry.getKey());
                    endYearWheel.setValue(entry.getKey());
                    break;
                }
            }


        // The click handler is installed after the dialog is shown and replaces the default one,
        // so a failed check can return without closing the dialog.
        alertDialog.setOnShowListener(dialogInterface -> {
            Button b = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view -> {
                int startValue = startYearWheel.getValue();
                int selectedStartYear = startYearWheel.getValue();
                if (startValue != 0)
                    selectedStartYear = deductedYear - selectedStartYear + 1;
                int endValue = endYearWheel.getValue();
                int selectedEndYear = endYearWheel.getValue();
                if (endValue != 0)
                    selectedEndYear = deductedYear - selectedEndYear + 1;
                if (!(selectedEndYear == 0) && !(selectedStartYear == 0)) {
                    // A reversed range is rejected with a toast and the dialog stays open; equal
                    // years are allowed.
                    if (selectedEndYear < selectedStartYear) {
                        Toast.makeText(context, getString(R.string.start_year_bigger_than_end_year_error), Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                filter_params.remove("yearStart");
                filter_params.remove("yearEnd");
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.remove("yearStart");
                editor.remove("yearEnd");
                // Four cases (both bounds, start only, end only, neither) keep filter_params and
                // the selectedFromYear and selectedToYear keys in step.
                if (selectedStartYear != 0 && selectedEndYear != 0) {
                    editor.putString("selectedFromYear", String.valueOf(selectedStartYear));
                    editor.putString("selectedToYear", String.valueOf(selectedEndYear));
                    filter_params.put("yearStart", String.valueOf(selectedStartYear));
                    filter_params.put("yearEnd", String.valueOf(selectedEndYear));
                } else if (selectedStartYear != 0) {
                    editor.putString("selectedFromYear", String.valueOf(selectedStartYear));
                    editor.remove("selectedToYear");
                    filter_params.put("yearStart", String.valueOf(selectedStartYear));
                    filter_params.remove("yearEnd");
                } else if (selectedEndYear != 0) {
                    editor.putString("selectedToYear", String.valueOf(selectedEndYear));
                    editor.remove("selectedFromYear");
                    filter_params.put("yearEnd", String.valueOf(selectedEndYear));
                    filter_params.remove("yearStart");

                } else {
                    editor.remove("selectedToYear");
                    editor.remove("selectedFromYear");
                    filter_params.remove("yearStart");
                    filter_params.remove("yearEnd");
                }
                String language = Lingver.getInstance().getLanguage();
                String dateText = createYearText(language, selectedStartYear, selectedEndYear);
                editor.putString("selectedCarYearText", dateText);
                editor.apply();
                getFilterCount();
                // The label turns gray only when the text equals the placeholder.
                binding.selectedCarYearTv
                        .setTextColor(ContextCompat.getColor(context, dateText.equalsIgnoreCase(getString(R.string.not_selected_filter_text))
                                ? android.R.color.darker_gray : R.color.textColor));
                binding.selectedCarYearTv.setText(dateText);
                dialogInterface.dismiss();
            });
        });
        alertDialog.show();

    }

    /**
     * Builds the year label for four cases: both bounds, start only, end only, or neither. Russian
     * puts the from and to words before the years. The start-only and end-only cases check for
     * English, so every other language uses the word-first form. Neither bound gives the
     * placeholder text.
     */
    private String createYearText(String language, int yearStart, int yearEnd) {
        String dateText;
        if (yearStart != 0 && yearEnd != 0) {
            dateText = !language.equals("ru") ? yearStart + "-"
                    + getString(R.string.from) + " " + yearEnd + " " + getString(R.string.to) : getString(R.string.from) + " " + yearStart + " " + getString(R.string.to) + " " + yearEnd;
        } else if (yearStart != 0) {
            dateText = language.equals("en") ? yearStart + "-"
                    + getString(R.string.from_after) : getString(R.string.from_after) + " " + yearStart;
        } else if (yearEnd != 0) {
            dateText = language.equals("en") ? yearEnd + " " + getString(R.string.to) : getString(R.string.to) + " " + yearEnd;
        } else {
            dateText = getString(R.string.not_selected_filter_text);
        }
        return dateText;
    }

    /**
     * Shows two price fields; an empty field means that bound is unset. The OK handler validates,
     * updates filter_params and the selectedPrice keys, refreshes the count and relabels the row.
     * The keyboard is opened with the dialog.
     */
    private void select_car_price_dialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.select_car_price_layout, null);
        AlertDialog.Builder alertDialogYear = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).setView(v)
                .setTitle(getString(R.string.car_price_filter_title))

                .setPositiveButton(getString(R.string.verify_select), null);

        AlertDialog alertDialog = alertDialogYear.create();
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        alertDialog.setOnShowListener(dialogInterface -> {
            Button b = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view -> {
                EditText startPriceEditText = alertDialog.findViewById(R.id.start_price_value);
                EditText endPriceEditText = alertDialog.findViewById(R.id.end_price_value);
                String priceStart = null, priceEnd = null;
                if (startPriceEditText != null && startPriceEditText.getText() != null && !startPriceEditText.getText().toString().isEmpty())
                    priceStart = startPriceEditText.getText().toString();
                if (endPriceEditText != null && endPriceEditText.getText() != null && !endPriceEditText.getText().toString().isEmpty())
                    priceEnd = endPriceEditText.getText().toString();


                if (priceStart != null && priceEnd != null) {
                    // Compared as integers, and equal bounds are allowed; a reversed range keeps
                    // the dialog open with a toast.
                    if (Integer.parseInt(priceEnd) < Integer.parseInt(priceStart)) {
                        Toast.makeText(context, getString(R.string.start_price_bigger_than_end_price_error), Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // The label language comes from the mylang preference, defaulting to "en", rather
                // than from Lingver.
                String language = prefs.getString("mylang", "en");
                SharedPreferences.Editor editor = prefs.edit();
                filter_params.remove("priceStart");
                filter_params.remove("priceEnd");
                editor.remove("selectedPriceStartValue");
                editor.remove("selectedPriceEndValue");

                String dateText;
                // Example: start 1000 and end 5000 give the label "1000 - 5000"; a single bound
                // gets a language-dependent wording like the one in init.
                if (priceStart != null && priceEnd != null) {
                    dateText = priceStart + " - " + priceEnd;
                    editor.putString("selectedPriceStartValue", priceStart);
                    editor.putString("selectedPriceEndValue", priceEnd);
                    filter_params.put("priceStart", priceStart);
                    filter_params.put("priceEnd", priceEnd);
                } else if (priceStart != null) {

                    dateText = language.equals("en") ? priceStart + "-"
                            + getString(R.string.from_bigger) : getString(R.string.from_after) + " " + priceStart;
                    editor.putString("selectedPriceStartValue", priceStart);
                    filter_params.put("priceStart", priceStart);
                } else if (priceEnd != null) {
                    dateText = language.equals("en") ? priceEnd + "-" + getString(R.string.to_smaller)
                            : getString(R.string.to) + " " + priceEnd;
                    editor.putString("selectedPriceEndValue", priceEnd);
                    filter_params.put("priceEnd", priceEnd);
                } else {
                    dateText = getString(R.string.not_selected_filter_text);
                }
                editor.putString("selectedPriceText", dateText);
                editor.apply();
                getFilterCount();
                binding.selectedCarPriceTv
                        .setTextColor(ContextCompat.getColor(context, dateText.equalsIgnoreCase(getString(R.string.not_selected_filter_text))
                                ? android.R.color.darker_gray : R.color.textColor));
                binding.selectedCarPriceTv.setText(dateText);
                dialogInterface.dismiss();
            });
        });
        alertDialog.show();

    }

    // Activity result launchers

    protected final ActivityResultLauncher<Intent> brandModelLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The brand activity's choice is read back from preferences, and the count is
                // refreshed only when it returned RESULT_OK.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setSelectedBrands();
                    getFilterCount();
                }
            });

    protected final ActivityResultLauncher<Intent> modelTrimLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The trim preferences are re-read after the trim screen returns RESULT_OK.
                    setSelectedTrims();
                    getFilterCount();
                }
            });

    protected final ActivityResultLauncher<Intent> placeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The city screen's result carries a City and a list of sub-cities; without data
                // the place is left unchanged.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    setSelectedCity(result.getData().getParcelableExtra("selectedCity"),
                            result.getData().getParcelableArrayListExtra("selectedSubCities"));
                    getFilterCount();
                }
            });

    protected final ActivityResultLauncher<Intent> colorLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    setSelectedCarColor();
                    getFilterCount();
                }
            });

    /**
     * Result of the notification permission request. On denial a warning is shown whose OK opens
     * the app's notification settings, on API 26 and up only.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (!isGranted)
                    Utils.showNotificationWithClickListener(getString(R.string.warning),
                            getString(R.string.enable_notification_permission_warning), context, new AlertDialogClickListener() {
                                @Override
                                public void onClickOk() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        Intent i = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                                        startActivity(i);
                                    }
                                }
                            });
            }
    );

    /**
     * Applies a picked place. A selected city overrides any default and is stored with its label.
     * With no selection, the default city goes into filter_params without being stored as a
     * choice. With neither, everything is cleared and the placeholder is shown. Both keys are
     * removed from filter_params first, so an earlier sub-city list never survives.
     */
    private void setSelectedCity(City selectedCity, ArrayList<City> subCities) {
        filter_params.remove("cityId");
        filter_params.remove("subCityIds");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultCityId = prefs.getString("defaultCityId", null);
        String defaultCityName = prefs.getString("defaultCityName", null);
        SharedPreferences.Editor editor = prefs.edit();
        if (selectedCity != null) {
            // selected city overrides the default city
            editor.putString("cityId", selectedCity.getId().toString());
            selectedCity.setContext(context);
            filter_params.put("cityId", selectedCity.getId().toString());

            // A single sub-city with id 0 means the whole city, so no sub-city ids are stored.
            if (subCities.size() == 1 && subCities.get(0).getId() == 0) {
                binding.selectedCarPlaceTv.setText(selectedCity.getCityName());
                editor.remove("subCityIds");
                editor.putString("cityText", selectedCity.getCityName());
            } else {
                StringBuilder stringBuilder = new StringBuilder("(");
                StringBuilder idBuilder = new StringBuilder();
                for (City subCity : subCities) {
                    subCity.setContext(context);
                    stringBuilder.append(subCity.getCityName()).append(", ");
                    idBuilder.append(subCity.getId().toString()).append(",");
                }
                // Removes the trailing ", " and closes the parenthesis. Example: sub-cities A (3)
                // and B (4) give the label "<city> / (A, B)" and subCityIds "3,4".
                stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 2));
                stringBuilder.append(")");
                binding.selectedCarPlaceTv.setText(String.format("%s / %s", selectedCity.getCityName(), stringBuilder));
                filter_params.put("subCityIds", idBuilder.substring(0, idBuilder.length() - 1));
                editor.putString("subCityIds", idBuilder.substring(0, idBuilder.length() - 1));
                editor.putString("cityText", selectedCity.getCityName() + " / " + stringBuilder);
            }
            binding.selectedCarPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        } else if (defaultCityId != null && defaultCityName != null) {
            Utils.log("set up default city: " + defaultCityName);
            editor.remove("cityId");
            editor.remove("subCityIds");
            editor.remove("cityText");

            filter_params.put("cityId", defaultCityId);

            binding.selectedCarPlaceTv.setText(defaultCityName);
            binding.selectedCarPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        } else {
            editor.remove("cityId");
            editor.remove("subCityIds");
            editor.remove("cityText");
            binding.selectedCarPlaceTv.setText(getString(R.string.not_selected_filter_text));
            binding.selectedCarPlaceTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
        editor.apply();
    }

    /**
     * Reads the stored place into filter_params and the label. An explicit cityId wins; otherwise
     * the default city id and name are used when both exist. Stored sub-city ids are always added
     * when present.
     */
    private void setSelectedPlace() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String cityId = prefs.getString("cityId", null);
        String defaultCityId = prefs.getString("defaultCityId", null);
        String defaultCityName = prefs.getString("defaultCityName", null);
        String subCityIds = prefs.getString("subCityIds", null);
        String cityText = prefs.getString("cityText", null);
        String selectedCityText = null;

        if (cityId != null) {
            filter_params.put("cityId", cityId);
            selectedCityText = cityText;
        } else if (defaultCityId != null && defaultCityName != null) {
            filter_params.put("cityId", defaultCityId);
            selectedCityText = defaultCityName;
        } else {
            selectedCityText = cityText;
        }
        if (subCityIds != null)
            filter_params.put("subCityIds", subCityIds);

        if (selectedCityText != null) {
            Utils.log("city text is not null: " + selectedCityText);
            binding.selectedCarPlaceTv.setText(selectedCityText);
            binding.selectedCarPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        } else {
            Utils.log("city text is null");
            binding.selectedCarPlaceTv.setText(getString(R.string.not_selected_filter_text));
            binding.selectedCarPlaceTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
    }

    /**
     * The color filter is active when selectedCarColorId holds a value other than null or the text
     * "null"; the label shows selectedCarColor or the placeholder either way.
     */
    private void setSelectedCarColor() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String carColorText = prefs.getString("selectedCarColor", getString(R.string.not_selected_filter_text));
        String carColorId = prefs.getString("selectedCarColorId", null);


        if (carColorId != null && !carColorId.equalsIgnoreCase("null")) {
            binding.selectedCarColorTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            filter_params.put("carColorIds", carColorId);
        } else {
            binding.selectedCarColorTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            filter_params.remove("carColorIds");
        }
        binding.selectedCarColorTv.setText(carColorText);
    }

    /**
     * Multi-choice dialog over the generated engine labels. Stored engines that equal a label come
     * up checked. OK joins the checked labels with commas, or clears the filter when none is
     * checked.
     */
    private void showEngineDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.select_engines));

        final String[] sizeArray1 = new String[engines.size()];
        ArrayList<String> checkedEnginesList = new ArrayList<>();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.contains("selectedEngines")) {
            String selectedEngines = prefs.getString("selectedEngines", "");
            checkedEnginesList = new ArrayList<>(Arrays.asList(selectedEngines.split(",")));
        }
        boolean[] engineItemsChecked = new boolean[engines.size()];
        for (int i = 0; i < engines.size(); i++) {
            sizeArray1[i] = engines.get(i);
            engineItemsChecked[i] = checkedEnginesList.contains(engines.get(i));
        }

        // The checked array is updated in place on every tap, and the OK handler reads it.
        builder.setMultiChoiceItems(sizeArray1, engineItemsChecked, (dialog, which, isChecked) -> engineItemsChecked[which] = isChecked);
        builder.setPositiveButton(getString(R.string.select), (dialog, which) -> {
            StringBuilder checkedEngines = new StringBuilder();
            for (int i = 0; i < sizeArray1.length; i++) {
                if (engineItemsChecked[i]) {
                    checkedEngines.append(sizeArray1[i]).append(",");
                }
            }
            // Any checked item leaves at least "x," (two characters), so a length above 1 means at
            // least one choice.
            if (checkedEngines.toString().trim().length() > 1) {
                setSelectedEnginesText(checkedEngines.substring(0, checkedEngines.length() - 1));
            } else
                setSelectedEnginesText(null);
            getFilterCount();
        });

        builder.setNegativeButton(getString(R.string.cancel), null);
        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }

    /**
     * Rebuilds the brand and model keys from the selectedBrandId string, whose format is written
     * by init's restore. First every key starting with brand or model, brandCount included, is
     * removed so brands that were dropped do not remain. Exactly one brand shows the trim row and
     * loads its trims; any other count hides it and empties the trim list.
     */
    private void setSelectedBrands() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String carBrandText = prefs.getString("selectedBrand", getString(R.string.not_selected_filter_text));
        binding.selectedCarBrandTv.setText(carBrandText);
        String carBrandIds = prefs.getString("selectedBrandId", null);
        try {
            Iterator<Map.Entry<String, String>> iterator = filter_params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if ((entry.getKey().startsWith("brand") || (entry.getKey().startsWith("model")))) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // indexOf(":") > 0 requires at least one character of id before the first colon.
        if (carBrandIds != null && carBrandIds.indexOf(":") > 0) {

            binding.selectedCarBrandTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));


            ArrayList<String> checkedEnginesList = new ArrayList<>(Arrays.asList(carBrandIds.split(",")));
            int brandCount = 0;
            for (String brandId : checkedEnginesList) {
                if (!brandId.trim().isEmpty() && brandId.indexOf(":") > 0) {
                    String brandidText = brandId.substring(0, brandId.indexOf(":"));
                    String models = "";
                    if (brandId.contains("{") && brandId.contains("}")) {
                        try {
                            // Takes the text between "{" and the character before "}", then turns
                            // dots into commas. Example: "5:{10.11.}" gives brand "5" and models
                            // "10,11".
                            models = brandId.substring(brandId.indexOf("{") + 1, brandId.indexOf("}") - 1)
                                    .replaceAll("\\.", ",");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Entries are renumbered from 0 in string order, so brandN and modelN always
                    // run without gaps.
                    filter_params.put("brand" + brandCount, brandidText);
                    if (!models.trim().isEmpty()) {
                        filter_params.put("model" + brandCount, models);
                    }
                    brandCount++;
                }
            }
            filter_params.put("brandCount", String.valueOf(brandCount));

            binding.clearBrandModelBtn.setVisibility(View.VISIBLE);
            // set visibility
            if (brandCount == 1) {
                getCarFacelets();
                binding.selectTrimLayout.setVisibility(View.VISIBLE);
            } else {
                carModelTrims.clear();
                binding.selectTrimLayout.setVisibility(View.GONE);
            }
        } else {
            binding.selectedCarBrandTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            binding.clearBrandModelBtn.setVisibility(View.INVISIBLE);
            binding.selectTrimLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or missing trim id list removes the trim key and hides the clear button; otherwise
     * the ids become the trim filter.
     */
    private void setSelectedTrims() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String carTrimText = prefs.getString("selectedCarTrimNames", getString(R.string.not_selected_filter_text));
        binding.selectedTrimTv.setText(carTrimText);
        String carTrimIds = prefs.getString("selectedCarTrimIds", null);
        if (carTrimIds != null && !carTrimIds.isEmpty()) {
            filter_params.put("trim", carTrimIds);
            binding.selectedTrimTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            binding.clearTrimBtn.setVisibility(View.VISIBLE);
        } else {
            filter_params.remove("trim");
            binding.selectedTrimTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            binding.clearTrimBtn.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Single-choice dialog over the transmission labels, preselected from the stored code. OK
     * applies the choice only when it differs from the one the dialog opened with, so confirming
     * an unchanged choice sends no count request.
     */
    private void showTransmissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.select_transmission));

        final String[] sizeArray = getResources().getStringArray(R.array.transmission_types);
        final String[] transmissionNames = {"NOT_SELECTED", "MANUAL", "AUTOMATIC", "TIPTRONIC"};

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedTransmission = prefs.getString("selectedTransmission", transmissionNames[0]);

        for (int i = 0; i < transmissionNames.length; i++) {
            if (transmissionNames[i].equalsIgnoreCase(selectedTransmission)) {
                selectedTransmissionInd = i;
                break;
            }
        }
        // Captured before the dialog can change selectedTransmissionInd, so the OK handler can
        // tell whether the choice changed.
        final int previousTransmissionInd = selectedTransmissionInd;
        builder.setSingleChoiceItems(sizeArray, previousTransmissionInd, (dialog, whichSize) -> {
            selectedTransmissionInd = whichSize;
        });


        builder.setPositiveButton(getString(R.string.select), (dialog, which) -> {
            if (previousTransmissionInd != selectedTransmissionInd) {
                if (selectedTransmissionInd == 0)
                    setSelectedTransmissionText(transmissionNames[selectedTransmissionInd]);
                else
                    setSelectedTransmissionText(transmissionNames[selectedTransmissionInd]);
                getFilterCount();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }

    /**
     * Shows body types from the cache as an expandable list. A group with children is chosen
     * through its children, while a group without a child list is chosen itself. When no cache
     * exists, this call only starts a fetch and shows nothing, and an empty cache shows nothing
     * either.
     */
    private void showBodyTypeDialog() {
        try {
            String jsonString = Utils.loadCacheText(context, "body_types.json");

            if (jsonString == null) {
                getBodyTypes(Utils.getAvailableServerUrl(null), true);
            } else {
                final JSONArray carBodyTypesArray = Utils.getJsonArrayFromString(jsonString);
                if (carBodyTypesArray.length() == 0) {
                    return;
                }

                final ArrayList<CarBodyType> carBodyTypes = new ArrayList<>();
                for (int i = 0; i < carBodyTypesArray.length(); i++) {
                    carBodyTypes.add(new CarBodyType(carBodyTypesArray.getJSONObject(i)));
                }

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                ArrayList<String> checkedBodyTypesList = new ArrayList<>();
                if (prefs.contains("selectedBodyTypes")) {
                    String selectedBodyTypes = prefs.getString("selectedBodyTypes", "");
                    checkedBodyTypesList = new ArrayList<>(Arrays.asList(selectedBodyTypes.split(",")));
                }


                // Stored codes mark matching groups and children as selected before the adapter is
                // created, so the dialog opens with them checked.
                for (int i = 0; i < carBodyTypes.size(); i++) {
                    CarBodyType carBodyType = carBodyTypes.get(i);
                    if (checkedBodyTypesList.contains(carBodyType.getCode())) {
                        carBodyType.setSelected(true);
                    }
                    if (carBodyType.getChildren() == null || carBodyType.getChildren().isEmpty())
                        continue;

                    ArrayList<CarBodyType> bodyTypes = carBodyType.getChildren();
                    for (int j = 0; j < bodyTypes.size(); j++) {
                        CarBodyType bodyType = bodyTypes.get(j);
                        if (checkedBodyTypesList.contains(bodyType.getCode())) {
                            bodyType.setSelected(true);
                        }
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
                builder.setTitle(getString(R.string.car_body_type_filter_title));

                ExpandableListView expandableListView = new ExpandableListView(context);
                expandableListView.setDivider(null);
                expandableListView.setGroupIndicator(null);

                CarBodyTypeAdapter carBodyTypeAdapter = new CarBodyTypeAdapter(context, carBodyTypes, true);
                expandableListView.setAdapter(carBodyTypeAdapter);
                builder.setView(expandableListView);

                builder.setPositiveButton(getString(R.string.select), (dialog, which) -> {
                    StringBuilder checkedEngines = new StringBuilder();
                    StringBuilder checkedEnginesList = new StringBuilder();
                    for (int i = 0; i < carBodyTypes.size(); i++) {
                        CarBodyType carBodyType = carBodyTypes.get(i);
                        // A null child list makes the group selectable itself; otherwise only its
                        // selected children are collected.
                        if (carBodyType.getChildren() == null) {
                            if (carBodyType.isSelected()) {
                                checkedEngines.append(carBodyType.getCode()).append(",");
                                checkedEnginesList.append(carBodyType.getLocaleName()).append(",");
                            }
                        } else {
                            ArrayList<CarBodyType> bodyTypes = carBodyType.getChildren();
                            for (int j = 0; j < bodyTypes.size(); j++) {
                                CarBodyType bodyType = bodyTypes.get(j);
                                if (bodyType.isSelected()) {
                                    checkedEngines.append(bodyType.getCode()).append(",");
                                    checkedEnginesList.append(bodyType.getLocaleName()).append(",");
                                }
                            }
                        }

                    }
                    // At least one selected code leaves two or more characters, so a length above
                    // 1 applies the selection; the trailing comma is removed from both the codes
                    // and the names.
                    if (checkedEngines.toString().trim().length() > 1) {
                        Utils.log("checkedEngines: " + checkedEngines);
                        Utils.log("checkedEnginesList: " + checkedEnginesList);
                        setSelectedBodyTypeText(checkedEngines.substring(0, checkedEngines.length() - 1), checkedEnginesList.substring(0, checkedEnginesList.length() - 1));
                    } else
                        setSelectedBodyTypeText(null, null);
                    getFilterCount();
                });

                builder.setNegativeButton(getString(R.string.cancel), null);

                // Only groups without children toggle on click. Returning false lets the list
                // still expand or collapse groups that have children.
                expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                    Utils.log("clicked: " + groupPosition);
                    CarBodyType carBodyType = carBodyTypes.get(groupPosition);

                    if (carBodyType.getChildren() == null) {
                        carBodyType.setSelected(!carBodyType.isSelected());
                        carBodyTypeAdapter.notifyDataSetChanged();
                    }

                    return false;
                });

                expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                    Utils.log("clicked child: " + groupPosition + "  " + childPosition);
                    CarBodyType bodyType = carBodyTypeAdapter.getChild(groupPosition, childPosition);
                    bodyType.setSelected(!bodyType.isSelected());
                    carBodyTypeAdapter.notifyDataSetChanged();
                    return false;
                });


                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Multi-choice drive-type dialog. The fixed codes are matched by position to
     * R.array.drive_types_filter labels, and OK stores the checked codes together with shortened
     * labels.
     */
    private void showDriveTypeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.car_drive_type));

        final String[] driveTypes = getResources().getStringArray(R.array.drive_types_filter);
        final String[] driveTypesCodes = {"RWD", "FWD", "WD4", "AWD"};
        ArrayList<String> checkedEnginesList = new ArrayList<>();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.contains("selectedDriveTypes")) {
            String selectedDriveTypes = prefs.getString("selectedDriveTypes", null);
            if (selectedDriveTypes != null)
                checkedEnginesList = new ArrayList<>(Arrays.asList(selectedDriveTypes.split(",")));
        }
        // Sized 4 to match the four codes; the resource array has to have the same length and
        // order.
        boolean[] engineItemsChecked = new boolean[4];
        for (int i = 0; i < driveTypesCodes.length; i++) {
            engineItemsChecked[i] = checkedEnginesList.contains(driveTypesCodes[i]);
        }

        builder.setMultiChoiceItems(driveTypes, engineItemsChecked, (dialog, which, isChecked) -> engineItemsChecked[which] = isChecked);
        builder.setPositiveButton(getString(R.string.select), (dialog, which) -> {
            StringBuilder checkedEngines = new StringBuilder(), checkedEnginesList1 = new StringBuilder();
            for (int i = 0; i < driveTypesCodes.length; i++) {
                if (engineItemsChecked[i]) {
                    checkedEngines.append(driveTypesCodes[i]).append(",");
                    // Each label is cut at its first space, so only the leading word goes into the
                    // display text.
                    checkedEnginesList1.append(driveTypes[i].substring(0, driveTypes[i].indexOf(" ")).trim()).append(",");
                }
            }
            if (checkedEngines.toString().trim().length() > 1) {
                setSelectedDriveTypeText(checkedEngines.substring(0, checkedEngines.length() - 1), checkedEnginesList1.substring(0, checkedEnginesList1.length() - 1));
            } else
                setSelectedDriveTypeText(null, null);
            getFilterCount();
        });

        builder.setNegativeButton(getString(R.string.cancel), null);
        AlertDialog dialog1 = builder.create();
        dialog1.show();
    }


    /**
     * Saving needs a signed-in user, signalled by a stored username; otherwise a dialog offers the
     * sign-in screen. It also needs at least two entries in filter_params, which rules out an
     * empty filter too.
     */
    private void validateSave() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String username = prefs.getString("username", null);
        if (username == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                    .setTitle(R.string.info)
                    .setMessage(R.string.sign_in_to_savedSearch)
                    .setPositiveButton(R.string.sign_in_process,
                            (dialog, which) -> startActivity(new Intent(context, UserActivity.class)))
                    .setNegativeButton(R.string.skip, null);
            builder.show();
        } else {
            if (filter_params.isEmpty() || filter_params.size() < 2) {
                Toast.makeText(context, getString(R.string.no_params_selected), Toast.LENGTH_LONG).show();
                return;
            }
            saveDialog();
        }
    }

    /**
     * Dialog that asks for a name and a notify flag. The help icon shows the stored rule text,
     * preferring the Russian variant when the language is ru. Checking the box runs the permission
     * and rule check, which may uncheck it again. Submitting with a blank name shows a toast;
     * otherwise saveSearchParams runs.
     */
    private void saveDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_search);
        dialog.setCancelable(true);
        // The current window attributes are copied and set to wrap content, then applied after
        // show() below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if (dialog.getWindow() != null)
            lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final EditText editText = dialog.findViewById(R.id.et_post);
        final AppCompatCheckBox checkBox = dialog.findViewById(R.id.notificationEnabledCheckbox);
        TextView saveSearchHelp = dialog.findViewById(R.id.saved_search_help_icon);
        saveSearchHelp.setOnClickListener(v -> {
            String notSaveRule = null;

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
                notSaveRule = prefs.getString("carSavedSearchRuleTextRu", null);
            }
            if (notSaveRule == null)
                notSaveRule = prefs.getString("carSavedSearchRuleText", null);

            if (notSaveRule != null) {
                Utils.showNotificationWithoutFinish(getString(R.string.warning), notSaveRule, context);
            }
        });

        // Only checking triggers a check; unchecking needs no permission.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Utils.log("checked: " + isChecked);
            if (isChecked) {
                getNotificationAccessPermission(checkBox);
            }
        });
        dialog.findViewById(R.id.bt_submit).setOnClickListener(view -> {
            String newMessage = editText.getText().toString().trim();
            if (newMessage.isEmpty()) {
                Toast.makeText(context, getString(R.string.set_name_saved_search), Toast.LENGTH_SHORT).show();
                return;
            }

            saveSearchParams(newMessage, checkBox.isChecked(), dialog);
        });

        dialog.show();
        if (dialog.getWindow() != null)
            dialog.getWindow().setAttributes((WindowManager.LayoutParams) lp);
    }

    /**
     * Utils.checkCarRules returns null when the current filter may have notifications; any other
     * value is shown as a warning and the box is unchecked.
     */
    private void setNotificationStatus(AppCompatCheckBox checkBox) {
        String notSaveRule = Utils.checkCarRules(context, realm, filter_params, null);
        if (notSaveRule == null) {
            // do nothing
        } else {
            Utils.showNotificationWithoutFinish(getString(R.string.warning), notSaveRule, context);
            checkBox.setChecked(false);
        }
    }

    /**
     * On API 33 and up, notifications need POST_NOTIFICATIONS. Without it the box is unchecked and
     * the permission requested, so the user has to check the box again after granting. Older
     * versions go straight to the rule check.
     */
    private void getNotificationAccessPermission(AppCompatCheckBox checkBox) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.log(" big Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
            int notificationPermissionStatus = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
            if (notificationPermissionStatus == PackageManager.PERMISSION_GRANTED) {
                setNotificationStatus(checkBox);
            } else {
                checkBox.setChecked(false);
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        } else {
            setNotificationStatus(checkBox);
        }
    }


    /**
     * Rejects a name already used by a local CAR saved search, then encodes filter_params and
     * posts it to the server. The Realm copy is written only from the server's success response.
     */
    private void saveSearchParams(String newMessage, boolean isNotify, Dialog saveSearchDialog) {
        Utils.log("filter params is: " + filter_params);

        SavedSearch oldSavedSearch = realm.where(SavedSearch.class).equalTo("name", newMessage).equalTo("type", "CAR").findFirst();
        if (oldSavedSearch != null) {
            Toast.makeText(context, getString(R.string.saved_search_exists), Toast.LENGTH_LONG).show();
        } else {
            String paramsData = "";
            try {
                String tempUrl = Utils.getParamsDataString(filter_params);
                // The first character of the encoded string is dropped before saving. An empty
                // result, from no parameters or from an encoding exception, shows the "not saved"
                // toast.
                paramsData = tempUrl.substring(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (paramsData.isEmpty()) {
                Toast.makeText(context, getString(R.string.not_saved), Toast.LENGTH_LONG).show();
            } else {
                Utils.log("saved filter params is: " + filter_params);
                postCarsSavedSearchItem(Utils.getAvailableServerUrl(null), newMessage, paramsData, isNotify, saveSearchDialog);
            }
        }
    }

    /**
     * Writes the Realm record inside a transaction, with the server-issued id as searchId, then
     * closes the dialog and tells the host activity that a search was saved.
     */
    private void saveSavedSearch(String newMessage, String paramsData, boolean isNotify, String savedSearchId, Dialog saveSearchDialog) {
        realm.beginTransaction();
        SavedSearch savedSearch = realm.createObject(SavedSearch.class);
        savedSearch.setType("CAR");
        savedSearch.setName(newMessage);
        savedSearch.setParams(paramsData);
        savedSearch.setSearchId(savedSearchId);
        savedSearch.setNotificationEnabled(isNotify);
        realm.commitTransaction();
        if (saveSearchDialog != null) saveSearchDialog.dismiss();

        Toast.makeText(context, getString(R.string.saved), Toast.LENGTH_LONG).show();
        ((CarProductSearchMainActivity) context).newSearchSaved();
    }


    /**
     * Posts searchName, isNotify and fullParams as JSON while a progress dialog shows. Success is
     * status=true together with an id, which triggers saveSavedSearch; otherwise the dialog just
     * closes. On error it shows the server's error text, preferring errorRu for Russian, or an
     * unknown-error toast.
     */
    private void postCarsSavedSearchItem(String currentUrl, String newMessage, String paramsData, boolean isNotify, Dialog saveSearchDialog) {
        String url = String.format("%s%s", currentUrl, getString(R.string.savedSearchCars));

        final ProgressDialog pDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        pDialog.setTitle(context.getString(R.string.waiting_save));
        pDialog.setMessage(context.getString(R.string.waiting_save_messsage));
        pDialog.show();

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchName", newMessage);
            jsonObject.put("isNotify", isNotify);
            jsonObject.put("fullParams", paramsData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.log("jsonObject params: " + jsonObject);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            Utils.log("url params post saved search: " + url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, url, jsonObject, response -> {
                        try {
                            Utils.log("response post saved search: " + response);

                            // A response without status=true or without an id closes the progress
                            // dialog and saves nothing locally.
                            if (response.has("status") && response.getBoolean("status")) {
                                if (response.has("id")) {
                                    saveSavedSearch(newMessage, paramsData, isNotify, response.getString("id"), saveSearchDialog);
                                }
                            }
                            pDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        error.printStackTrace();
                        pDialog.dismiss();
                        boolean errorMessageFound = false;
                        // The error body is parsed as JSON only when the server sent one; a
                        // network failure without a body falls through to the unknown-error toast.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            String errorObject = new String(error.networkResponse.data);
                            try {
                                JSONObject jsonObjectError = new JSONObject(errorObject);
                                String errorMsg = null;
                                if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru")) {
                                    if (jsonObjectError.has("errorRu")) {
                                        errorMsg = jsonObjectError.getString("errorRu");
                                    }
                                }
                                if (errorMsg == null) {
                                    if (jsonObjectError.has("error")) {
                                        errorMsg = jsonObjectError.getString("error");
                                    }
                                }
                                if (errorMsg != null) {
                                    errorMessageFound = true;
                                    Utils.showNotificationWithoutFinish(getString(R.string.dialog_title_info), errorMsg, context);

                                } else {
                                    Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (!errorMessageFound) {
                            Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                        }

                    }) {
                // The authorization header is sent only when a username is stored; it is built
                // from the stored token type and access token.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    String username = prefs.getString("username", null);

                    if (username != null) {
                        String token_type = prefs.getString("token_type", "");
                        String access_token = prefs.getString("access_token", "");
                        headers.put("authorization", token_type + " " + access_token);
                    }
                    return headers;
                }
            };
            // Tagged with the fragment rather than the activity, so the cancelAll(context) calls
            // in getFilterCount and getCarFacelets leave a running save untouched.
            jsonObjectRequest.setTag(this);
            // Zero initial timeout, one retry and a backoff multiplier of 1.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills engines with one-decimal labels from 0.5 upward in 0.1 steps. Rounding to one decimal
     * hides the drift of repeated double additions, so the labels read "0.5", "0.6" and so on.
     */
    private void generateEngines() {
        engines.clear();
        for (double i = 0.5; i <= 5.0; i += 0.1) {
            BigDecimal value = BigDecimal.valueOf(i);
            BigDecimal roundedValue = value.setScale(1, RoundingMode.HALF_UP);
            engines.add(String.valueOf(roundedValue.doubleValue()));
        }
    }

    /**
     * Requests the number of ads matching a snapshot of filter_params and writes it onto the
     * search button. Earlier requests tagged with the activity are cancelled first, so an outdated
     * count cannot arrive after a newer one. Failures are only logged, and the button keeps its
     * previous text.
     */
    private void getFilterCount() {
        MySingleton.getInstance(context).getRequestQueue().cancelAll(context);
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.getFilteredCarCount);
        // The copy fixes the encoded parameters at this moment even if filter_params changes
        // before the request runs.
        @SuppressLint("StringFormatInvalid") HashMap<String, String> filterParams = new HashMap<>(filter_params);
        Utils.log("filter params: " + filter_params);
        try {
            String tempUrl = Utils.getParamsDataString(filterParams);
            Utils.log("url params: " + tempUrl);

            // Request a string response from the provided URL.
            StringRequest getJobs = new StringRequest(StringRequest.Method.GET, url + tempUrl, response -> {
                try {

                    Utils.log("response count: " + response);
                    JSONObject jsonObject = Utils.getJsonFromString(response);
                    if (jsonObject.has("count")) {
                        // The count text comes first, followed by the filter_count_prefix string,
                        // for example "42 <prefix>".
                        binding.searchButton.setText(String.format("%s %s", jsonObject.getString("count"), getString(R.string.filter_count_prefix)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, Throwable::printStackTrace);
            getJobs.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            getJobs.setTag(context);
            MySingleton.getInstance(context).addToRequestQueue(getJobs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the trims for the single selected brand, sending brand0 and the stored model ids, and
     * appends them to carModelTrims. The list is emptied first so trims of another brand do not
     * remain. Activity-tagged requests, including a pending count, are cancelled, while this
     * request carries no tag and is not cancelled by later counts.
     */
    private void getCarFacelets() {
        carModelTrims.clear();
        MySingleton.getInstance(context).getRequestQueue().cancelAll(context);
        String url = Utils.getAvailableServerUrl(null) + getString(R.string.getCarFacelets);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        HashMap<String, String> carFaceletsParams = new HashMap<>();
        // Only brand0 is sent, because setSelectedBrands calls this only when exactly one brand is
        // chosen.
        carFaceletsParams.put("brandId", filter_params.get("brand0"));
        carFaceletsParams.put("modelIds", prefs.getString("selectedModelIds", ""));
        Utils.log("filter params: " + filter_params);
        try {
            String tempUrl = Utils.getParamsDataString(carFaceletsParams);
            String url1 = url + tempUrl;
            Utils.log("url car facelets: " + url1);
            // Request a string response from the provided URL.
            StringRequest getJobs = new StringRequest(StringRequest.Method.GET, url1, response -> {
                try {
                    Utils.log("jsonObjectRequest: " + response);
                    JSONObject jsonObject = Utils.getJsonFromString(response);
                    if (jsonObject.has("modelTrims")) {
                        JSONArray characteristicsArray = jsonObject.getJSONArray("modelTrims");
                        for (int i = 0; i < characteristicsArray.length(); i++) {
                            carModelTrims.add(new CarModelTrim(characteristicsArray.getJSONObject(i)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                Log.e("VOLLER", "Got error!!!");
                error.printStackTrace();
            });
            MySingleton.getInstance(context).addToRequestQueue(getJobs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
