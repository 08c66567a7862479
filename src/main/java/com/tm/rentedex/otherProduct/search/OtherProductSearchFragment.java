/*
 * Drives the filter screen for other-product searches. It can restore a chosen saved search into
 * the default SharedPreferences, and it lets the user edit category, place, price, photo, newness,
 * date range, business-ad and sort choices. The result either goes back to the hosting activity or
 * is saved as a named search. Two stores are kept side by side: the filter_params map, which is
 * what gets saved, and preference keys, which the UI writes as choices change and which
 * onViewCreated reads back. Saving first posts the params to the server and writes the Realm
 * SavedSearch row only after a successful reply that carries an id.
 */
package com.tm.rentedex.otherProduct.search;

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
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tm.rentedex.R;
import com.tm.rentedex.common.CategoryOptionAdapter;
import com.tm.rentedex.common.SelectCategoryActivity;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.databinding.FragmentOtherProductFilterBinding;
import com.tm.rentedex.realmModels.SavedSearch;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.AlertDialogClickListener;
import com.tm.rentedex.utils.Category;
import com.tm.rentedex.utils.CategoryOption;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.NumberTextWatcher;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosted by an OtherProductSearchMainActivity, because saveSavedSearch casts the context to that
 * type. Category and city pickers are separate activities whose results come back through the
 * launchers below.
 */
public class OtherProductSearchFragment extends Fragment {

    /**
     * View binding, valid only between onCreateView and onDestroyView. Every listener and helper
     * that touches a widget relies on a live view.
     */
    private FragmentOtherProductFilterBinding binding;
    /**
     * Filter that gets saved. Its keys are the server query names, such as categoryId,
     * subCategoryId, cityId, subCityIds, priceStart, priceEnd, includePhoto, isNewProducts,
     * businessAd, sort, order, publishedDateRange, and option keys containing opts. It is
     * recreated empty in each onViewCreated.
     */
    private HashMap<String, String> filter_params;
    /**
     * Attached activity, used as the Context throughout. It is set in onAttach and cleared in
     * onDetach.
     */
    private FragmentActivity context;
    /**
     * Opened in onCreate and closed in onDestroy. It serves the saved-search lookup in
     * onViewCreated, the duplicate-name check, the rule check and the insert after a successful
     * post.
     */
    private Realm realm;

    /**
     * Raw category tree, read from the categories.json cache or fetched from the server.
     * fillArrayListCategories parses it into categoryList.
     */
    public  JSONArray categories;
    /**
     * Parsed top-level categories. After fillArrayListCategories runs, each one carries an extra
     * child with id 0 at index 0, which stands for the whole category.
     */
    public ArrayList<Category> categoryList = new ArrayList<>();

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires before the fragment is started.
     */
    protected final ActivityResultLauncher<Intent> categoryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled picker or a missing result Intent leaves the current category
                // selection untouched.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null){
                    // The picker returns the parent category plus the chosen children, and both go
                    // to setSelectedCategory. A lone child with id 0 there means the whole parent
                    // was picked.
                    Category selectedCategory = result.getData().getParcelableExtra("selectedCategory");
                    ArrayList<Category> selectedSubCategories = result.getData().getParcelableArrayListExtra("selectedSubCategories");
                    setSelectedCategory(selectedCategory, selectedSubCategories);
                }
            });

    /**
     * Same flow as the category launcher, but it reads the city picker's selectedCity and
     * selectedSubCities extras and routes them to setSelectedCity.
     */
    protected final ActivityResultLauncher<Intent> placeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null){
                    City selectedCategory = result.getData().getParcelableExtra("selectedCity");
                    ArrayList<City> selectedSubCategories = result.getData().getParcelableArrayListExtra("selectedSubCities");
                    setSelectedCity(selectedCategory, selectedSubCategories);
                }
            });

    //permission launcher
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // Handles the POST_NOTIFICATIONS request started by
                // getNotificationAccessPermission. The checkbox was unticked before launching, so
                // a grant changes nothing until the user ticks again. A refusal shows a warning
                // whose OK button leads to the app's notification settings.
                if (!isGranted) {
                    Utils.showNotificationWithClickListener(getString(R.string.warning),
                            getString(R.string.enable_notification_permission_warning),
                            context, new AlertDialogClickListener() {
                                @Override
                                public void onClickOk() {
                                    // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist
                                    // from API 26, so below that the OK handler starts nothing.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                                        startActivity(intent);
                                    }
                                }
                            });
                }
            });


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity or this cast throws ClassCastException. The stored
        // reference is used as the Context for preferences, dialogs, toasts and requests.
        this.context = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer references the activity after it detaches.
        this.context = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One Realm instance per fragment lifetime, paired with the close in onDestroy. Every
        // Realm query and transaction in this class uses it.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy, pairing with getDefaultInstance in onCreate.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // tree.
        binding = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOtherProductFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each view creation starts from an empty filter. The saved-search restore,
        // setSelectedPlace, findCategories and the spinner listeners below fill it again.
        filter_params = new HashMap<>();

        // Both pickers are opened through the launchers, so their results arrive in
        // setSelectedCategory or setSelectedCity rather than in onActivityResult.
        binding.selectProductCategoryLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, SelectCategoryActivity.class);
            categoryLauncher.launch(intent);
        });
        binding.selectPlaceLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, SelectCityActivity.class);
            placeLauncher.launch(intent);
        });
        binding.searchButton.setOnClickListener(v -> searchClick());

        // Tapping the whole row toggles its checkbox. The checked state matters only when
        // searchClick or validateSave reads it.
        binding.selectPhotoLayout.setOnClickListener(v -> binding.includePhotoCheckbox.setChecked(!binding.includePhotoCheckbox.isChecked()));
        binding.selectOnlyNewProducts.setOnClickListener(v -> binding.newProductsCheckbox.setChecked(!binding.newProductsCheckbox.isChecked()));
        binding.saveButton.setOnClickListener(v -> validateSave());

        // saved_search_name holds the name of a saved search picked elsewhere. The text
        // not_selected is the sentinel meaning no saved search is to be loaded.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String language = Lingver.getInstance().getLanguage();
        String selectedSavedSearchName = sharedPreferences.getString("saved_search_name", "not_selected");

        if (!selectedSavedSearchName.equals("not_selected")) {
            // saveSearchParams refuses to save a second OTHER search with a name already in Realm,
            // so findFirst is expected to return the one the user picked.
            SavedSearch savedSearch = realm.where(SavedSearch.class).equalTo("name", selectedSavedSearchName).equalTo("type", "OTHER").findFirst();

            if (savedSearch != null) {
                // The clear call runs before any preference is written from the saved search, so
                // every write below is layered on top of it. The stored params string is then
                // turned back into the filter map.
                Utils.clearOtherProductFilterFromPreferences(context);
                filter_params = (HashMap<String, String>) Utils.stringToMap(savedSearch.getParams());
                Log.d("PARAMS", new Gson().toJson(filter_params));

                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Saved keys differ from preference keys: includePhoto maps to photoIncluded and
                // isNewProducts to isNewProduct. An absent key clears the preference, and any
                // value other than the text true stores false.
                if (filter_params.get("includePhoto") == null)
                    editor.remove("photoIncluded");
                else
                    editor.putBoolean("photoIncluded", filter_params.get("includePhoto").equals("true"));

                if (filter_params.get("isNewProducts") == null)
                    editor.remove("isNewProduct");
                else
                    editor.putBoolean("isNewProduct", filter_params.get("isNewProducts").equals("true"));

                // Here the saved key and the preference key are both businessAd. The spinner
                // restore further down reads this boolean.
                if (filter_params.get("businessAd") == null)
                    editor.remove("businessAd");
                else
                    editor.putBoolean("businessAd", filter_params.get("businessAd").equals("true"));

                // Passing null to putString is equivalent to remove, so a sort, order or date
                // range missing from the saved search clears any older value.
                editor.putString("order", filter_params.get("order"));
                editor.putString("sort", filter_params.get("sort"));
                // The date range is stored as the spinner position text, the same form the date
                // spinner listener writes, and it is read back with Integer.parseInt below.
                editor.putString("otherPublishedDateRange", filter_params.get("publishedDateRange"));

                //category
                editor.putString("categoryIdProduct", filter_params.get("categoryId"));
                // subCategoryId is a comma-separated id list, for example 12,15. setCategory later
                // reads both keys to rebuild the category selection.
                editor.putString("subCategoryIdsProduct", filter_params.get("subCategoryId"));
                // Falls back to 0 when the value is missing, and only a positive parent id
                // triggers the label lookup in the cached tree.
                long categoryId = Utils.safeLong(filter_params.get("categoryId"), 0);
                if (categoryId > 0) {
                    // Labels come from the cached category tree. Without that file, no category
                    // text or option parameters are derived here.
                    String categoriesJson = Utils.loadCacheText(context, "categories.json");
                    String categoryText = null;
                    if (categoriesJson != null) {
                        try {
                            JSONArray _categories = Utils.getJsonArrayFromString(categoriesJson);
                            for (int i = 0; i < _categories.length(); i++) {
                                JSONObject categoryJson = _categories.getJSONObject(i);
                                if (categoryId == categoryJson.getLong("id")) {
                                    String subCategoriesId = filter_params.get("subCategoryId");
                                    // The label uses categoryNameRu when the app language is ru
                                    // and categoryName otherwise.
                                    categoryText = categoryJson.getString(language.equalsIgnoreCase("ru") ? "categoryNameRu" : "categoryName");
                                    if(subCategoriesId == null) {
                                        editor.putString("categoryTextProduct", categoryText);
                                    } else {
                                        // For example, 12,15 gives the array [12, 15]. Each id is
                                        // matched against the parent's children by comparing the
                                        // child's numeric id as text.
                                        String[] subCategoriesIdsArr = subCategoriesId.split(",");
                                        if (subCategoriesIdsArr.length > 0) {
                                            JSONArray subCategories = categoryJson.getJSONArray("categories");
                                            StringBuilder category_names = new StringBuilder();
                                            for(String id : subCategoriesIdsArr) {
                                                for (int j = 0; j < subCategories.length(); j++) {
                                                    JSONObject subCategoryJson = subCategories.getJSONObject(j);
                                                    if (String.valueOf(subCategoryJson.getLong("id")).equals(id)) {
                                                        // Each matched child is wrapped as a Category so its
                                                        // display name and option definitions can be read.
                                                        Category category = new Category(subCategoryJson, true);
                                                        category_names.append(category.getCategoryName()).append("; ");
                                                        ArrayList<CategoryOption> options_category = category.getCategoryOptions();
                                                        // This map is rebuilt for each matched child and
                                                        // written to optionParams each time, so when several
                                                        // children match, the options of the last match stay
                                                        // in preferences.
                                                        HashMap<String, String> paramsToOptions= new HashMap<>();
                                                        if (options_category != null && !options_category.isEmpty())
                                                        {
                                                            // Option filters are keys containing opts, with the
                                                            // option id after the last dot. For example, a key
                                                            // ending in .7 is kept only if this child has an
                                                            // option whose id is 7. A key with no dot, or ending
                                                            // in a dot, is skipped.
                                                            for (Map.Entry<String, String> e : filter_params.entrySet()) {
                                                                if(e.getKey().contains("opts"))
                                                                {
                                                                    int lastPoint = e.getKey().lastIndexOf('.');
                                                                    if ((lastPoint > -1) && (lastPoint != e.getKey().length() - 1)) {//key contains '.'
                                                                        String optionId = e.getKey().substring(lastPoint + 1);
                                                                        for (CategoryOption option: options_category) {
                                                                            if(option.getId().equals(optionId)) {
                                                                                //add to options
                                                                                paramsToOptions.put(e.getKey(), e.getValue());
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        //save options to preferences
                                                        editor.putString("optionParams", new Gson().toJson(paramsToOptions));
                                                    }
                                                }
                                            }
                                            if(category_names.length() > 0) {
                                                // Drops the trailing separator, so names A and B
                                                // become A; B.
                                                category_names.setLength(category_names.length() - 2);
                                                categoryText = categoryText + " / " + " (" + category_names + ")";
                                            }
                                        }
                                        // Only the branch with sub ids leaves the loop early. With
                                        // no sub ids, the scan continues through the remaining
                                        // top-level categories.
                                        break;
                                    }
                                }
                            }
                        } catch (IOException | JSONException e) {
                            // Cache read or parse failures are rethrown unchecked instead of being
                            // handled here.
                            throw new RuntimeException(e);
                        }
                    }
                }

                //price
                String startPrice = filter_params.get("priceStart");
                // Price label examples: 100 and 500 give "100 - 500". A start of 100 alone gives,
                // in English, 100- followed by the from_bigger text, and in other languages the
                // from_after text before 100. An end alone works the same way with to_smaller or
                // to.
                String endPrice = filter_params.get("priceEnd");
                String priceText;
                if (startPrice != null && endPrice != null) {
                    priceText = startPrice + " - " + endPrice;
                    editor.putString("priceStart", startPrice);
                    editor.putString("priceEnd", endPrice);
                } else if (startPrice != null) {
                    priceText = language.equals("en") ? startPrice +"-"+getString(R.string.from_bigger) : getString(R.string.from_after) + " " + startPrice;
                    editor.putString("priceStart", startPrice);
                    filter_params.put("priceStart", startPrice);
                } else if (endPrice != null) {
                    priceText = language.equals("en") ? endPrice+"-"+getString(R.string.to_smaller) : getString(R.string.to) + " " + endPrice;
                    editor.putString("priceEnd", endPrice);
                    filter_params.put("priceEnd", endPrice);
                } else
                    priceText = getString(R.string.not_selected_filter_text);

                // selectedPriceText is written even when no price was saved, in which case it
                // holds the not-selected text.
                editor.putString("selectedPriceText", priceText);
                //city
                editor.putString("cityIdProduct", filter_params.get("cityId"));
                // subCityIds is a comma-separated list of child city ids stored as text.
                editor.putString("subCityIdsProduct", filter_params.get("subCityIds"));
                long cityId = Utils.safeLong(filter_params.get("cityId"), 0);
                if (cityId > 0) {
                    // The label lookup runs only for a positive parent city id and only when the
                    // cities cache exists.
                    String subCityIds = filter_params.get("subCityIds");

                    String citiesJson = Utils.loadCacheText(context, "cities.json");
                    if(citiesJson != null) {
                        try {
                            JSONArray cities = Utils.getJsonArrayFromString(citiesJson);
                            for (int i = 0; i < cities.length(); i++) {
                                JSONObject cityJson = cities.getJSONObject(i);
                                // Each cache entry is wrapped as a City, built with the context,
                                // before its id is compared with the saved cityId.
                                City city = new City(cityJson, context);
                                if(city.getId() == cityId) {
                                    // Without sub ids, the parent city's name alone becomes the
                                    // place label.
                                    if (subCityIds == null) {
                                        editor.remove("subCityIds");
                                        editor.putString("cityTextProduct", city.getCityName());
                                    }
                                    else {
                                        StringBuilder builder = new StringBuilder();
                                        // For example, ids 4,9 with children named X and Y give
                                        // the label Parent / X,Y. An id found among no children is
                                        // skipped, and if none match, only the parent name is
                                        // used.
                                        for(String id : subCityIds.split(",")) {
                                            for (City city2 : city.getChildCities()) {
                                                if (Utils.safeLong(id, 0) == city2.getId()) {
                                                    builder.append(city2.getCityName()).append(",");
                                                    break;
                                                }
                                            }
                                        }
                                        if(builder.length() > 0) {
                                            // Removes the trailing comma left by the join above.
                                            builder.setLength(builder.length() - 1);
                                            editor.putString("cityTextProduct", city.getCityName() + " / " + builder);
                                        }
                                        else {
                                            editor.putString("cityTextProduct", city.getCityName());
                                        }
                                    }
                                    break;
                                }
                            }
                        } catch (IOException | JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                // apply updates the in-memory preferences at once, so the reads in
                // setSelectedPlace, setCategory and the lines below already see the restored
                // values.
                editor.apply();
            }
        }
        // Order matters here: both calls read the preferences just written. The category restore
        // happens only once categoryList exists, immediately from the cache or later after the
        // network reply.
        setSelectedPlace();
        findCategories();

        // Checkbox states come from preferences only, whether they were restored from a saved
        // search or left by an earlier search.
        if(sharedPreferences.getBoolean("photoIncluded", false))
            binding.includePhotoCheckbox.setChecked(true);
        if(sharedPreferences.getBoolean("isNewProduct", false))
            binding.newProductsCheckbox.setChecked(true);
        if(sharedPreferences.contains("otherPublishedDateRange")) {
            String selection = sharedPreferences.getString("otherPublishedDateRange", "0");
            // The stored value is a spinner position, so for example 2 selects the third entry.
            // Integer.parseInt needs a plain number here.
            binding.addedDateSpinner.setSelection(Integer.parseInt(selection));
            Utils.log("set selection: " + selection);
        }
        // Position 0 means no date filter and removes the value from both filter_params and
        // preferences. Any other position is stored in both as its index text.
        binding.addedDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Utils.log("position changed: " + i);
                if(i == 0) {
                    filter_params.remove("publishedDateRange");
                    sharedPreferences.edit().remove("otherPublishedDateRange").apply();
                }
                else {
                    filter_params.put("publishedDateRange", String.valueOf(i));
                    sharedPreferences.edit().putString("otherPublishedDateRange", String.valueOf(i)).apply();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // businessAd is stored only as a boolean, so it maps back to a position: true selects 2
        // and false selects 1. When the key is absent, the spinner keeps its layout default.
        if(sharedPreferences.contains("businessAd")) {
            boolean businessAd = sharedPreferences.getBoolean("businessAd", false);
            binding.businessAdSpinner.setSelection(businessAd ? 2 : 1);
            Utils.log("set selection: " + businessAd);
        }
        binding.businessAdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Utils.log("position changed: " + i);
                if(i == 0) {
                    filter_params.remove("businessAd");
                    sharedPreferences.edit().remove("businessAd").apply();
                }
                else {
                    // Position 2 means true and position 1 means false. Position 0, handled above,
                    // removes the filter entirely.
                    filter_params.put("businessAd", i == 2 ? "true" : "false");
                    sharedPreferences.edit().putBoolean("businessAd", i == 2).apply();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Hands the filter to the caller through preferences, not through filter_params. It sets the
     * isFilterOtherProducts and isClearOtherProducts flags, writes or removes the price, photo,
     * newness and option values, then finishes the activity with RESULT_OK. Category, place, date,
     * business-ad and sort preferences were already written as the user changed them.
     */
    private void searchClick() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The two flags are applied at once. The same editor then collects the remaining values
        // and is applied again below.
        editor.putBoolean("isFilterOtherProducts", true).putBoolean("isClearOtherProducts", true).apply();

        // The price inputs exist only after createPriceField ran for a priced category, so either
        // lookup can return null, and a missing field removes its stored price. Spaces are
        // stripped before storing, so 1 500 becomes 1500.
        EditText startPriceView = (EditText) binding.dynamicFieldsLayout.findViewWithTag("startPriceValue");
        EditText endPriceView = (EditText) binding.dynamicFieldsLayout.findViewWithTag("endPriceValue");
        if (startPriceView != null && !startPriceView.getText().toString().trim().isEmpty())
            editor.putString("priceStart", startPriceView.getText().toString().replaceAll(" ", ""));
        else
            editor.remove("priceStart");

        if (endPriceView != null && !endPriceView.getText().toString().trim().isEmpty())
            editor.putString("priceEnd", endPriceView.getText().toString().replaceAll(" ", ""));
        else
            editor.remove("priceEnd");

        if (binding.includePhotoCheckbox.isChecked())
            editor.putBoolean("photoIncluded", true);
        else
            editor.remove("photoIncluded");

        if (binding.newProductsCheckbox.isChecked())
            editor.putBoolean("isNewProduct", true);
        else
            editor.remove("isNewProduct");

        // Option values count only while the options list is visible, because clearCategoryOptions
        // hides the list without detaching its adapter. They are stored as a JSON object string,
        // the form createCategoryOptions reads back.
        if (binding.categoryOptionsRv.getVisibility() == View.VISIBLE) {
            CategoryOptionAdapter adapter = (CategoryOptionAdapter) binding.categoryOptionsRv.getAdapter();
            if (adapter != null) {
                HashMap<String, String> options = adapter.getOptionParameters();
                if (options.isEmpty())
                    editor.remove("optionParams");
                else {
                    Utils.log("options: " + options);
                    editor.putString("optionParams", new JSONObject(options).toString());
                }
            } else
                editor.remove("optionParams");
        } else
            editor.remove("optionParams");

        editor.apply();

        // getActivity returns null once the fragment is detached, in which case no result is set
        // and nothing is finished.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Removes the price block, sorting row and dividers that createPriceField appended.
     * setSelectedCategory calls it before deciding whether to rebuild them.
     */
    private void clearDynamicFields(){
        binding.dynamicFieldsLayout.removeAllViews();
    }

    /**
     * Builds the price range inputs and the price sorting spinner in code and appends them to
     * dynamicFieldsLayout. searchClick and validateSave find the inputs again by their tags,
     * startPriceValue and endPriceValue, so those tags must stay in step.
     */
    private void createPriceField() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        float scale2 = getResources().getDisplayMetrics().density;
        // Converts 15 dp to pixels with rounding, so a density of 2.0 gives 30 px. The divider
        // heights below use the same formula for 1 dp.
        int padding = (int) (15 * scale2 + 0.5f);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setWeightSum(1f);

        TextView priceTitle = new TextView(context);
        priceTitle.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        priceTitle.setText(R.string.car_price);
        priceTitle.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        priceTitle.setTextSize(16);
        layout.addView(priceTitle);

        LinearLayout priceCardLayout = new LinearLayout(context);
        priceCardLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        priceCardLayout.setOrientation(LinearLayout.HORIZONTAL);
        priceCardLayout.setWeightSum(1f);

        EditText startPriceView = new EditText(context);
        LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weights of 0.35 for the start field, 0.3 for the spacer and 0.35 for the end field fill
        // the row's weight sum of 1.
        startParams.weight = 0.35f;
        startPriceView.setLayoutParams(startParams);
        startPriceView.setHint(R.string.min_price);
        startPriceView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        startPriceView.setInputType(InputType.TYPE_CLASS_NUMBER);
        startPriceView.setTextSize(14);
        startPriceView.setTag("startPriceValue");
        startPriceView.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        startPriceView.setHintTextColor(ContextCompat.getColor(context, R.color.grey_40));
        startPriceView.addTextChangedListener(new NumberTextWatcher(startPriceView));
        // Refills the field from a price stored by an earlier search or a restored saved search,
        // so rebuilding the row keeps what was last stored.
        if (sharedPreferences.contains("priceStart") && sharedPreferences.getString("priceStart", null) != null)
            startPriceView.setText(sharedPreferences.getString("priceStart", null));
        startPriceView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        priceCardLayout.addView(startPriceView);

        View view = new View(context);
        LinearLayout.LayoutParams view_params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        view_params.weight = .3f;
        view.setLayoutParams(view_params);
        priceCardLayout.addView(view);

        EditText maxPriceView = new EditText(context);
        // The end field reuses the start field's LayoutParams object, so both share the same width
        // and the 0.35 weight.
        maxPriceView.setLayoutParams(startParams);
        maxPriceView.setHint(R.string.max_price);
        maxPriceView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        maxPriceView.setInputType(InputType.TYPE_CLASS_NUMBER);
        maxPriceView.setTextSize(14);
        maxPriceView.setTag("endPriceValue");
        maxPriceView.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        maxPriceView.setHintTextColor(ContextCompat.getColor(context, R.color.grey_40));
        maxPriceView.addTextChangedListener(new NumberTextWatcher(maxPriceView));
        if (sharedPreferences.contains("priceEnd") && sharedPreferences.getString("priceEnd", null) != null)
            maxPriceView.setText(sharedPreferences.getString("priceEnd", null));
        priceCardLayout.addView(maxPriceView);

        layout.addView(priceCardLayout);
        // The price block is tagged price, while the two inputs inside it carry their own tags for
        // lookup.
        layout.setTag("price");

        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (1 * scale2 + 0.5f)
        ));
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.black_divider_color));
        binding.dynamicFieldsLayout.addView(layout);
        binding.dynamicFieldsLayout.addView(line);

        //add sorting
        View parentView = View.inflate(new ContextThemeWrapper(context, R.style.AppTheme_RequestInfoTheme), R.layout.item_sorting_layout, null);
        Spinner sortingSpinner = parentView.findViewById(R.id.sorting_spinner);
        // Only price sorting is offered: position 1 means ascending and position 2 descending. Any
        // other stored sort leaves the spinner at its layout default.
        if(sharedPreferences.contains("sort") && sharedPreferences.getString("sort", "").equals("price")) {
            if(sharedPreferences.getString("order", "").equals("asc"))
                sortingSpinner.setSelection(1);
            else if(sharedPreferences.getString("order", "").equals("desc"))
                sortingSpinner.setSelection(2);
        }
        sortingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 removes sort and order from both preferences and filter_params.
                // Positions 1 and 2 write the same pair to both stores.
                if(i == 0) {
                    sharedPreferences.edit().remove("sort").apply();
                    sharedPreferences.edit().remove("order").apply();
                    filter_params.remove("sort");
                    filter_params.remove("order");
                }
                else if(i == 1) {
                    sharedPreferences.edit().putString("sort", "price").apply();
                    sharedPreferences.edit().putString("order", "asc").apply();
                    filter_params.put("sort", "price");
                    filter_params.put("order", "asc");
                }
                else if(i == 2) {
                    sharedPreferences.edit().putString("sort", "price").apply();
                    sharedPreferences.edit().putString("order", "desc").apply();
                    filter_params.put("sort", "price");
                    filter_params.put("order", "desc");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.dynamicFieldsLayout.addView(parentView);

        view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (1 * scale2 + 0.5f)
        ));
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.black_divider_color));
        binding.dynamicFieldsLayout.addView(view);
    }

    /**
     * Saving needs a signed-in user, detected by a stored username. Otherwise the user is offered
     * the sign-in screen. For a signed-in user, it rebuilds the price, photo, newness and option
     * entries of filter_params from the current widgets, then opens the name dialog.
     */
    private void validateSave() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String username = sharedPreferences.getString("username", null);
        if (username == null) {
            new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                    .setTitle(R.string.info).setMessage(R.string.sign_in_to_savedSearch).setPositiveButton(R.string.sign_in_process, (dialogInterface, i) -> startActivity(new Intent(context, UserActivity.class)))
                    .setNegativeButton(R.string.skip, null).show();
        } else {
            // Old price and option entries are removed first, so values cleared in the UI do not
            // survive into the saved query. The loop iterates over a copy of the keys, because
            // removing from the map while iterating its own key set would throw
            // ConcurrentModificationException.
            filter_params.remove("priceStart");
            filter_params.remove("priceEnd");
            filter_params.remove("optionParams");
            for (String key : new ArrayList<>(filter_params.keySet())) {
                if (key.contains("opts"))
                    filter_params.remove(key);
            }

            EditText startPriceView = (EditText) binding.dynamicFieldsLayout.findViewWithTag("startPriceValue");
            EditText endPriceView = (EditText) binding.dynamicFieldsLayout.findViewWithTag("endPriceValue");
            // Spaces are stripped the same way searchClick does, so the saved query and the live
            // search carry the same price text.
            if (startPriceView != null && !startPriceView.getText().toString().trim().isEmpty())
                filter_params.put("priceStart", startPriceView.getText().toString().replaceAll(" ", ""));

            if (endPriceView != null && !endPriceView.getText().toString().trim().isEmpty())
                filter_params.put("priceEnd", endPriceView.getText().toString().replaceAll(" ", ""));

            if (binding.includePhotoCheckbox.isChecked())
                filter_params.put("includePhoto", "true");
            else
                filter_params.remove("includePhoto");

            if (binding.newProductsCheckbox.isChecked())
                filter_params.put("isNewProducts", "true");
            else
                filter_params.remove("isNewProducts");

            // As in searchClick, options count only while the list is visible. Their keys are
            // merged directly into the filter map, which is the opts form onViewCreated parses
            // when restoring.
            if (binding.categoryOptionsRv.getVisibility() == View.VISIBLE) {
                CategoryOptionAdapter adapter = (CategoryOptionAdapter) binding.categoryOptionsRv.getAdapter();
                if (adapter != null) {
                    HashMap<String, String> options = adapter.getOptionParameters();
                    if(!options.isEmpty()) {
                        Utils.log("options: " + options);
                        filter_params.putAll(options);
                    }
                }
            }

            // At least two entries are required. For example, a filter holding only the cityId
            // added for the default city by setSelectedPlace is rejected with a toast.
            if (!filter_params.isEmpty() && filter_params.size() >= 2) {
                saveDialog();
            } else
                Toast.makeText(context, getString(R.string.no_params_selected), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the name dialog. Its notification checkbox triggers the permission and rule checks,
     * and its submit button passes the trimmed name and the checkbox state to saveSearchParams.
     */
    private void saveDialog() {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_search);
        dialog.setCancelable(true);

        final EditText et_post = dialog.findViewById(R.id.et_post);
        et_post.setHint(getString(R.string.search_name_other_hint));
        final AppCompatCheckBox notificationEnabledCheckbox = dialog.findViewById(R.id.notificationEnabledCheckbox);
        TextView helpIcon = dialog.findViewById(R.id.saved_search_help_icon);
        // Uses the Russian rule text when the language is ru and that text is stored, and falls
        // back to the default text otherwise. If neither is stored, nothing is shown.
        helpIcon.setOnClickListener(v -> {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String textToShow = null;
            String language = Lingver.getInstance().getLanguage();
            if (language.equalsIgnoreCase("ru")) {
                textToShow = sharedPreferences.getString("otherSavedSearchRuleTextRu", null);
            }
            if (textToShow == null)
                textToShow = sharedPreferences.getString("otherSavedSearchRuleText", null);
            if (textToShow != null)
                Utils.showNotificationWithoutFinish(getString(R.string.warning), textToShow, context);
        });
        // Only ticking triggers the permission and rule checks. Unticking needs no check.
        notificationEnabledCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Utils.log("checked: " + isChecked);
            if (isChecked)
                getNotificationAccessPermission(notificationEnabledCheckbox);
        });

        final View submitBtn = dialog.findViewById(R.id.bt_submit);
        // A blank or whitespace-only name is refused with a toast, and the trimmed name is what
        // gets checked and saved.
        submitBtn.setOnClickListener(v -> {
            String name = et_post.getText().toString().trim();
            if (name.isEmpty())
                Toast.makeText(context, getString(R.string.set_name_saved_search), Toast.LENGTH_SHORT).show();
            else {
                saveSearchParams(name, notificationEnabledCheckbox.isChecked(), dialog);
            }
        });

        // Window attributes are adjusted after show, when the window exists. WRAP_CONTENT in both
        // directions sizes the dialog to its layout.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    //checks the notification rules and unchecks the box if they are not met
    private void setNotificationStatus(AppCompatCheckBox checkBox) {
        // Checks the rules against filter_params as rebuilt by validateSave, so they see the same
        // params that will be posted. A non-null result is the message to show, and the box is
        // unticked.
        String ruleNotificationText = Utils.checkOtherRules(context, realm, filter_params, null);
        if (ruleNotificationText != null) {
            Utils.showNotificationWithoutFinish(getString(R.string.warning), ruleNotificationText, context);
            checkBox.setChecked(false);
        }
    }

    //requests the notification permission on API level >= 33 before checking the rules
    private void getNotificationAccessPermission(AppCompatCheckBox checkBox) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.log(" big Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
            // If permission is already granted, the rule check runs right away. Otherwise the box
            // is unticked and the request goes through permissionLauncher, so after a grant the
            // user must tick again to reach the rule check.
            if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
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
     * Looks for an existing OTHER search with the same name in Realm and refuses a duplicate.
     * Otherwise it encodes filter_params as a parameter string and posts it. substring(1) drops
     * the first character of the encoded string. If encoding throws, params stays empty and the
     * not_saved toast is shown.
     */
    private void saveSearchParams(String search_name, boolean notificationEnabled, Dialog dialog) {
        String params = "";
        Utils.log("filter params is: " + filter_params);

        SavedSearch searchItem = realm.where(SavedSearch.class).equalTo("name", search_name).equalTo("type", "OTHER").findFirst();
        if (searchItem != null)
            Toast.makeText(context, getString(R.string.saved_search_exists), Toast.LENGTH_LONG).show();
        else {
            try {
                params = Utils.getParamsDataString(filter_params).substring(1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (params.isEmpty())
                Toast.makeText(context, getString(R.string.not_saved), Toast.LENGTH_LONG).show();
            else {
                // null is passed here as the host argument, while getCategories passes the host
                // that just failed when it retries.
                String availableUrl = Utils.getAvailableServerUrl(null);
                postOtherSavedSearchItem(availableUrl, search_name, params, notificationEnabled, dialog);
            }
        }
    }

    /**
     * Runs only after the server has accepted the search. It writes the Realm row with the
     * server's id inside a transaction, closes the name dialog, shows a toast and then calls
     * newSearchSaved on the hosting activity.
     */
    private void saveSavedSearch(String searchName, String fullUrl, boolean isNotify, String searchId, Dialog dialog){
        realm.beginTransaction();
        SavedSearch saveOtherSearch = realm.createObject(SavedSearch.class);
        saveOtherSearch.setType("OTHER");
        saveOtherSearch.setName(searchName);
        saveOtherSearch.setParams(fullUrl);
        saveOtherSearch.setSearchId(searchId);
        saveOtherSearch.setNotificationEnabled(isNotify);

        // The commit makes the new row visible to the duplicate-name query in saveSearchParams and
        // to the lookup in onViewCreated.
        realm.commitTransaction();

        if (dialog != null)
            dialog.dismiss();
        Toast.makeText(context, getString(R.string.saved), Toast.LENGTH_LONG).show();
        ((OtherProductSearchMainActivity) context).newSearchSaved();
    }

    /**
     * POSTs a JSON body with searchName, isNotify and fullParams to the savedSearchOthers path on
     * the given host, with a progress dialog shown while the request runs. fullParams is also what
     * ends up in the Realm row.
     */
    private void postOtherSavedSearchItem(String hostName, String searchName, String fullParams, boolean isNotify, Dialog alertDialog) {
        final String savedPostUrl = hostName + getString(R.string.savedSearchOthers);

        final ProgressDialog progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        progressDialog.setTitle(context.getString(R.string.waiting_save));
        progressDialog.setMessage(context.getString(R.string.waiting_save_messsage));
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("searchName", searchName);
            jsonObject.put("isNotify", isNotify);
            jsonObject.put("fullParams", fullParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.log("jsonObject params: " + jsonObject);

        JsonObjectRequest jsonObjectRequest;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            Utils.log("url params post saved search: " + savedPostUrl);
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, savedPostUrl, jsonObject,
                    response -> {
                        try {
                            Utils.log("response post saved search: " + response);
                            // Success requires status true and an id. Without them, only the
                            // progress dialog closes, nothing is stored locally and the name
                            // dialog stays open.
                            if (response.has("status") && response.getBoolean("status") && response.has("id")) {
                                String searchId = response.getString("id");
                                saveSavedSearch(searchName, fullParams, isNotify, searchId, alertDialog);
                            }
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                progressDialog.dismiss();
                boolean translated = false;
                // For a response body, errorRu is preferred when the language is ru, then error,
                // and the text found is shown in an info dialog. With no body, or a body that is
                // not JSON, the unknown-error toast at the end is shown instead.
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String jsonError = new String(error.networkResponse.data);
                    try {
                        JSONObject errorJson = new JSONObject(jsonError);
                        String error_lang = null;
                        if (Lingver.getInstance().getLanguage().equalsIgnoreCase("ru") && errorJson.has("errorRu"))
                            error_lang = errorJson.getString("errorRu");
                        if (error_lang == null && errorJson.has("error"))
                            error_lang = errorJson.getString("error");
                        if (error_lang != null) {
                            Utils.log("error: " + error_lang);
                            translated = true;
                            Utils.showNotificationWithoutFinish(getString(R.string.dialog_title_info), error_lang, context);
                        }
                        else {
                            Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!translated) {
                    Toast.makeText(context, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    if (sharedPreferences.getString("username", null) != null)
                        headers.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    return headers;
                }
            };
            jsonObjectRequest.setTag(this);
            // DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum number of
            // retries and the backoff multiplier, here 0, 1 and 1.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //get categories
    private void findCategories() {
        // Prefers the categories.json cache and fills categoryList synchronously. Without a cache,
        // it starts a network fetch, and the selection is restored later in the response callback.
        try {
            String categoriesJson = Utils.loadCacheText(context, "categories.json");
            if (categoriesJson != null) {
                categories = Utils.getJsonArrayFromString(categoriesJson);
                fillArrayListCategories();
            } else {
                String hostUrl = Utils.getAvailableServerUrl(null);
                getCategories(hostUrl, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fail is true only on the first attempt. On error, while the network is up and the fragment
     * is still added, it retries once on another host with fail set to false, so at most two
     * requests are made.
     */
    private void getCategories(String hostUrl, boolean fail) {
        String categoriesUrl = hostUrl + getString(R.string.listCategoriesUrl);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, categoriesUrl,
                    response -> {
                        Utils.log("response categories: " + response);
                        try {
                            JSONArray _categories = Utils.getJsonArrayFromString(response);
                            categories = _categories;
                            // The response is cached to categories.json, the same file
                            // findCategories and the saved-search restore read.
                            Utils.saveJSONArrayToFile(context, "categories.json", _categories);
                            // The list is filled only while it is still empty, so a reply arriving
                            // after the list was built does not add the categories a second time.
                            if (categoryList.isEmpty())
                                fillArrayListCategories();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                // The message is only logged and never shown to the user.
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                Utils.log("VolleyError: " + message);
                if (fail && Utils.isNetworkConnected() && isAdded()) {
                    String new_host = Utils.getAvailableServerUrl(hostUrl);
                    getCategories(new_host, false);
                }
            });
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method fills arrayList of categories
     */
    public void fillArrayListCategories() {
        try {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject categoryJson = categories.getJSONObject(i);
                Category mainCategory = new Category(categoryJson, true);
                mainCategory.getChildCategories().add(0, new Category("\u00c4hlisi", "\u0412\u0441\u0435", 0L, false));
                categoryList.add(mainCategory);
            }
            setCategory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the selection from categoryIdProduct and subCategoryIdsProduct. Without a stored
     * parent, it only removes category entries from filter_params. With no sub ids, it picks the
     * id-0 child, meaning the whole category. With ids such as 12,15, it keeps the children whose
     * id text is in that list. If the parent id is not in categoryList, a null parent is passed
     * on, which clears the selection.
     */
    private void setCategory() {
        ArrayList<Category> subCategories = new ArrayList<>();
        Category categoryProduct = null;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedCategoryId = preferences.getString("categoryIdProduct", null);
        String selectedSubCategoryIds = preferences.getString("subCategoryIdsProduct", null);
        if(selectedCategoryId == null) {
            filter_params.remove("categoryId");
            filter_params.remove("subCategoryIds");
            return;
        }

        for (Category category: categoryList) {
            if (category.getId().equals(Long.valueOf(selectedCategoryId))) {
                categoryProduct = category;
                Utils.log("parent: " + categoryProduct.getCategoryName());
                break;
            }
        }
        if(categoryProduct != null) {
            ArrayList<Category> childCategories = categoryProduct.getChildCategories();
            if(selectedSubCategoryIds == null)
                subCategories.add(categoryProduct.getChildCategories().get(0));
            else {
                List<String> selectedIdList = new ArrayList<>(Arrays.asList(selectedSubCategoryIds.split(",")));
                for (Category category: childCategories) {
                    if(selectedIdList.contains(category.getId().toString())) {
                        subCategories.add(category);
                        Utils.log("child: " + category.getCategoryName());
                    }
                }
            }
        }

        setSelectedCategory(categoryProduct, subCategories);
    }

    /**
     * Applies a category choice to the label, the preferences and filter_params, and is called
     * from the picker launcher and from setCategory. A lone id-0 child means the whole parent, so
     * sub ids and options are cleared. Otherwise, children A (3) and B (5) under P give the label
     * P / (A, B) and the ids 3,5. The options list appears only for exactly one child, and the
     * price row only if any chosen child is priced.
     */
    private void setSelectedCategory(@Nullable Category parentCategory, ArrayList<Category> subCategories) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean pricedCategory = false;

        if(parentCategory != null) {
            Utils.log("parent category is not null: " + parentCategory.getCategoryName());
            editor.putString("categoryIdProduct", parentCategory.getId().toString());
            filter_params.put("categoryId", parentCategory.getId().toString());

            if(subCategories.size() == 1 && subCategories.get(0).getId() == 0) {
                binding.selectedProductCategoryTv.setText(parentCategory.getCategoryName());
                editor.remove("subCategoryIdsProduct");
                editor.putString("categoryTextProduct", parentCategory.getCategoryName());
                filter_params.remove("subCategoryId");
                clearCategoryOptions();
            }
            else {
                StringBuilder categories_str = new StringBuilder("(");
                StringBuilder categories_id = new StringBuilder();

                for (Category category : subCategories) {
                    categories_str.append(category.getCategoryName()).append(", ");
                    categories_id.append(category.getId().toString()).append(",");
                    if (category.isPriced())
                        pricedCategory = true;
                }
                // Cuts the trailing comma and space before the closing parenthesis is added.
                StringBuilder mainStr = new StringBuilder(categories_str.substring(0, categories_str.length() - 2));
                mainStr.append(")");
                String selectedCat = String.format("%s / %s", parentCategory.getCategoryName(), mainStr);
                binding.selectedProductCategoryTv.setText(selectedCat);
                // The id list loses its trailing comma, giving the same form in preferences and in
                // filter_params.
                editor.putString("subCategoryIdsProduct", categories_id.substring(0, categories_id.length() - 1));
                editor.putString("categoryTextProduct", parentCategory.getCategoryName() + " / " + mainStr);
                filter_params.put("subCategoryId", categories_id.substring(0, categories_id.length() - 1));
                if (subCategories.size() == 1)
                    createCategoryOptions(subCategories.get(0));
                else
                    clearCategoryOptions();
            }
            binding.selectedProductCategoryTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        }
        else {
            Utils.log("parent category is null");
            editor.remove("categoryIdProduct");
            editor.remove("subCategoryIdsProduct");
            editor.remove("categoryTextProduct");
            filter_params.remove("categoryId");
            filter_params.remove("subCategoryId");

            binding.selectedProductCategoryTv.setText(getString(R.string.not_selected_filter_text));
            binding.selectedProductCategoryTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            clearCategoryOptions();
        }
        editor.apply();

        // The dynamic fields are rebuilt on every selection, so the price row disappears unless a
        // priced child is chosen. A rebuilt price row is refilled from the priceStart and priceEnd
        // preferences.
        clearDynamicFields();
        if (pricedCategory)
            createPriceField();
    }

    /**
     * Shows the filter options of the single chosen child. Stored optionParams, a JSON object
     * string, pre-fills the adapter, and the length check skips strings of three characters or
     * fewer, such as {}. The list is shown only when the adapter has items.
     */
    private void createCategoryOptions(Category subCategory) {
        if (subCategory.getCategoryOptions() != null) {
            Utils.log("create category option: " + subCategory.getCategoryOptions().size());
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            CategoryOptionAdapter adapter = new CategoryOptionAdapter(subCategory.getCategoryOptions(), context);
            String optionParams = sharedPreferences.getString("optionParams", null);
            if (optionParams != null && optionParams.length() > 3) {
                try {
                    HashMap<String, String> map = Utils.jsonToMap(new JSONObject(optionParams));
                    adapter.setOptionParameters(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            adapter.setFilter(true);
            binding.categoryOptionsRv.setAdapter(adapter);
            if(adapter.getItemCount() > 0)
                binding.categoryOptionsRv.setVisibility(View.VISIBLE);
            else
                binding.categoryOptionsRv.setVisibility(View.GONE);
        }
        else
            binding.categoryOptionsRv.setVisibility(View.GONE);
    }

    /**
     * Only hides the list and leaves the adapter attached, which is why searchClick and
     * validateSave check visibility before reading options.
     */
    private void clearCategoryOptions() {
        binding.categoryOptionsRv.setVisibility(View.GONE);
    }

    /**
     * Picks the place label in this order: the stored cityTextProduct, then defaultCityName, then
     * the not-selected text. A stored city also puts its ids into filter_params. The default
     * city's id goes into filter_params but is not written to the city preferences.
     */
    private void setSelectedPlace(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultCityName = sharedPreferences.getString("defaultCityName", null);
        String defaultCityId = sharedPreferences.getString("defaultCityId", null);

        String cityName = sharedPreferences.getString("cityTextProduct", null);
        String cityId = sharedPreferences.getString("cityIdProduct", null);
        String subCityIds = sharedPreferences.getString("subCityIdsProduct", null);

        if (cityName != null) {
            binding.selectedProductPlaceTv.setText(cityName);
            binding.selectedProductPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            if(cityId != null)
                filter_params.put("cityId", cityId);
            if(subCityIds != null)
                filter_params.put("subCityIds", subCityIds);
        } else {
            if (defaultCityName == null) {
                binding.selectedProductPlaceTv.setText(getString(R.string.not_selected_filter_text));
                binding.selectedProductPlaceTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray,null));
            } else {
                binding.selectedProductPlaceTv.setText(defaultCityName);
                binding.selectedProductPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
                if(defaultCityId != null)
                    filter_params.put("cityId", defaultCityId);
            }
        }
    }

    /**
     * Applies a city choice in the same way setSelectedCategory applies a category: a lone sub
     * city with id 0 means the whole parent, and otherwise names and ids are joined, so X and Y
     * under P give P / (X, Y). A null parent removes the city from preferences and filter_params,
     * then shows the default city name if one is stored, or the not-selected text.
     */
    private void setSelectedCity(City parentCity, ArrayList<City> subCities) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultCityId = sharedPreferences.getString("defaultCityId", null);
        String defaultCityName = sharedPreferences.getString("defaultCityName", null);
        SharedPreferences.Editor editor  = sharedPreferences.edit();

        if(parentCity != null) {
            editor.putString("cityIdProduct", parentCity.getId().toString());
            filter_params.put("cityId", parentCity.getId().toString());

            // A City read from a Parcelable carries no Context, so one is set before any name is
            // read.
            parentCity.setContext(context);
            if (subCities.size() == 1 && subCities.get(0).getId() == 0) {
                binding.selectedProductPlaceTv.setText(parentCity.getCityName());
                editor.remove("subCityIdsProduct");
                editor.putString("cityTextProduct", parentCity.getCityName());
                filter_params.remove("subCityIds");
            } else {
                StringBuilder selected_cities_string = new StringBuilder("(");
                StringBuilder selected_cities_id = new StringBuilder();
                for (City city : subCities) {
                    city.setContext(context);
                    selected_cities_string.append(city.getCityName()).append(", ");
                    selected_cities_id.append(city.getId().toString()).append(",");
                }

                // Cuts the trailing comma and space before the closing parenthesis, as in
                // setSelectedCategory.
                StringBuilder mainStr = new StringBuilder(selected_cities_string.substring(0, selected_cities_string.length() - 2));
                mainStr.append(")");
                String selectedCat = String.format("%s / %s", parentCity.getCityName(), mainStr);
                binding.selectedProductPlaceTv.setText(selectedCat);
                editor.putString("subCityIdsProduct", selected_cities_id.substring(0, selected_cities_id.length() - 1));
                editor.putString("cityTextProduct", parentCity.getCityName() + " / " + mainStr);
                filter_params.put("subCityIds", selected_cities_id.substring(0, selected_cities_id.length() - 1));
            }
            binding.selectedProductPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        } else {
            // Even with a default city stored, cityId is removed from filter_params here, unlike
            // setSelectedPlace, which adds the default city's id.
            if (defaultCityId != null && defaultCityName != null) {
                Utils.log("set up default city: " + defaultCityName);
                editor.remove("cityIdProduct");
                editor.remove("subCityIdsProduct");
                editor.remove("cityTextProduct");
                filter_params.remove("cityId");
                filter_params.remove("subCityIds");

                binding.selectedProductPlaceTv.setText(defaultCityName);
                binding.selectedProductPlaceTv.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            } else {
                editor.remove("cityIdProduct");
                editor.remove("subCityIdsProduct");
                editor.remove("cityTextProduct");
                filter_params.remove("cityId");
                filter_params.remove("subCityIds");

                binding.selectedProductPlaceTv.setText(getString(R.string.not_selected_filter_text));
                binding.selectedProductPlaceTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            }
        }
        editor.apply();
    }
}
