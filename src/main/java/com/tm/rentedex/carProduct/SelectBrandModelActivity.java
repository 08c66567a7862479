/*
 * Lets the user pick car brands and, within each brand, specific models, then saves that choice to
 * shared preferences under keys that end with the caller's "fromClass" extra. Brand data comes
 * from a cached cars.json when one exists, and is fetched from a server when the cache is missing
 * or more than 12 hours old. The JSON becomes CarBrand objects, earlier choices are restored onto
 * them, and a brand list fragment is shown. Clicking a brand swaps in a model list fragment; the
 * back handler and the search box both use isBrandSelected to know which list is on top. The
 * select menu item writes the selection and returns RESULT_OK.
 */
package com.tm.rentedex.carProduct;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.R;
import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.carProductFilter.CarModel;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectBrandModelActivity extends AppCompatActivity implements BrandlistFragment.OnFragmentInteractionListener {

    /**
     * Working list of brands; setSelectedBrandModels reads its selection flags and those of its
     * models. It is reordered with selected brands first, and it is taken from the brand fragment
     * when that fragment already exists.
     */
    private ArrayList<CarBrand> brandArrayList = new ArrayList<>();
    /**
     * Raw brand array parsed from cars.json or from the server's "cars" field; fillBrandList
     * builds the brands from it.
     */
    private JSONArray cars;
    private BrandlistFragment brandlistFragment;
    private ModellistFragment modellistFragment;
    private FragmentManager fragmentManager;
    private SearchView searchViewAndroidActionBar;
    private SharedPreferences sharedPreferences;
    /**
     * Appended to every selection preference key so each calling screen keeps its own brand and
     * model choice; stays empty when the intent has no "fromClass" extra.
     */
    private String fromClass = "";
    /**
     * True while the model list is on top; it decides which fragment gets the search text and is
     * reset when back pops the model list.
     */
    private boolean isBrandSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Turns off the light status bar appearance, so the system bar icons are drawn light.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_select_brand_model);

        // The root takes the side and bottom insets but no top padding; the top inset is filled by
        // status_bar_view below.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Sizes the status bar spacer to exactly the top system inset and consumes the insets so
        // they are not passed further down from this view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = systemBars.top;
            v.setLayoutParams(params);
            return WindowInsetsCompat.CONSUMED;
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.brands));
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        fragmentManager = getSupportFragmentManager();
        if (getIntent().getStringExtra("fromClass") != null)
            fromClass = getIntent().getStringExtra("fromClass");
        // The brand fragment is added to the back stack too, so one entry means brands are showing
        // and two means models are on top. Finishing at one entry avoids popping the brand list
        // and leaving an empty container.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (fragmentManager.getBackStackEntryCount() > 1) {
                    fragmentManager.popBackStackImmediate();
                    isBrandSelected = false;
                } else {
                    finish();
                }
            }
        });
        // Loads the data and, when a cache exists, shows the brand list at once.
        initBrands();
    }

    private void startFragment() {
        // A fragment already held by the FragmentManager under this tag is reused, and its brand
        // list becomes the working list instead of rebuilding it from JSON.
        brandlistFragment = (BrandlistFragment) fragmentManager.findFragmentByTag("BrandlistFragment");

        if (brandlistFragment == null) {
            Utils.log("starting new brand fragment");
            // Order matters: brands must be built from cars before saved selections can be applied
            // to them. setSelectedBrandModels(false) only refreshes the selected-brands label and
            // writes no preferences.
            fillBrandList();
            checkSelectedBrands();
            setSelectedBrandModels(false);
            FragmentTransaction xfragmentTransaction = fragmentManager.beginTransaction();
            // The fragment gets a new ArrayList that holds the same CarBrand objects as
            // brandArrayList, not copies of them.
            brandlistFragment = BrandlistFragment.newInstance(new ArrayList<>(brandArrayList));
            xfragmentTransaction.add(R.id.list_fragment, brandlistFragment, "BrandlistFragment");
            xfragmentTransaction.addToBackStack(null);
            xfragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            xfragmentTransaction.commit();
        } else {
            brandArrayList = brandlistFragment.getReservedBrands();
        }
    }


    private void startModelFragment(CarBrand brand) {
        // The model list replaces the brand list in the same container and goes on the back stack,
        // so back returns to brands; if a fragment with this tag is still found, nothing new is
        // started.
        modellistFragment = (ModellistFragment) fragmentManager.findFragmentByTag("ModellistFragment");
        if (modellistFragment == null) {
            Utils.log("starting new model fragment");
            FragmentTransaction xfragmentTransaction = fragmentManager.beginTransaction();
            modellistFragment = ModellistFragment.newInstance(brand.getModelList(), brand.getBrandName());
            xfragmentTransaction.replace(R.id.list_fragment, modellistFragment, "ModellistFragment");
            xfragmentTransaction.addToBackStack(null);
            xfragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            xfragmentTransaction.commit();
        }
    }

    public void initBrands() {
        try {
            // refreshTimedOut can only become true when both a cached file and a stored timestamp
            // exist.
            boolean cacheFileExists = false, refreshTimedOut = false;
            String fileContentString = Utils.loadCacheText(this, "cars.json");
            if (fileContentString != null) {
                cars = Utils.getJsonArrayFromString(fileContentString);
                cacheFileExists = true;
                startFragment();
            }
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String brandLastUpdatedLocal = sharedPreferences.getString("brandLastUpdatedLocal", null);
            Utils.log("brandLastUpdatedLocal: " + brandLastUpdatedLocal);
            if (brandLastUpdatedLocal != null && fileContentString != null) {
                // The pattern matches Date.toString(), which is how getCarModelsFromServer stores
                // "brandLastUpdatedLocal". Locale.ENGLISH is needed because toString writes
                // English day and month names. A parse failure jumps to the catch and skips the
                // server refresh.
                DateFormat format = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                Date date = format.parse(brandLastUpdatedLocal);
                long diff = new Date().getTime() - date.getTime();
                long diffInMinutes = diff / (60 * 1000);
                Utils.log("diff: " + diffInMinutes);
                // 12 * 60 = 720 minutes; a timestamp 13 hours old gives 780 and triggers a
                // refresh.
                if (diffInMinutes > 12 * 60)
                    refreshTimedOut = true;
            }
            if (!cacheFileExists || refreshTimedOut) {
                String availableServerUrl = Utils.getAvailableServerUrl(null);
                // needsRefresh is true only when nothing was cached, because otherwise the brand
                // list is already showing cached data.
                getCarModelsFromServer(availableServerUrl, true, !cacheFileExists);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillBrandList() {
        try {
            Utils.log("fill brand list");
            // Each element needs "brand", "imgUrl", "id" and a "models" array of objects with
            // "name" and "id". A missing key throws, ends the loop and keeps only the brands
            // parsed so far. Brands are appended to the list, not swapped in for its contents.
            for (int j = 0; j < cars.length(); j++) {
                JSONObject modelObject = cars.getJSONObject(j);
                CarBrand carBrand = new CarBrand(modelObject.getString("brand"), modelObject.getString("imgUrl"), modelObject.getLong("id"));
                ArrayList<CarModel> modelArrayList = new ArrayList<>();
                JSONArray models = modelObject.getJSONArray("models");
                for (int k = 0; k < models.length(); k++) {
                    JSONObject carModelObject = models.getJSONObject(k);
                    CarModel carModel = new CarModel(carModelObject.getString("name"), carModelObject.getLong("id"));
                    // Each model keeps a reference back to its brand.
                    carModel.setBrand(carBrand);
                    modelArrayList.add(carModel);
                }
                carBrand.setModelList(modelArrayList);
                brandArrayList.add(carBrand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCarModelsFromServer(String url, boolean repeatOnFail, boolean needsRefresh) {
        try {
            String requestUrl = url + getString(R.string.brandListUrl);
            StringRequest modelListRequest = new StringRequest(Request.Method.GET, requestUrl, response ->
            {
                try {
                    Utils.log("response brands: " + response);
                    JSONObject responseObject = Utils.getJsonFromString(response);
                    // A response without "cars" changes nothing: there is no cache write, no
                    // timestamp and no fragment.
                    if (responseObject.has("cars")) {
                        cars = responseObject.getJSONArray("cars");
                        Utils.saveJSONArrayToFile(this, "cars.json", cars);
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Stored as Date.toString() text, which initBrands parses back with a
                        // matching pattern.
                        editor.putString("brandLastUpdatedLocal", new Date().toString());
                        editor.apply();
                        // When a cached list is already on screen, the new data is only saved and
                        // is not pushed into the shown list.
                        if (needsRefresh)
                            startFragment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error ->
            {
                error.printStackTrace();
                // Retries once: the second call passes repeatOnFail as false, so each load makes
                // at most two requests. The second goes to the URL that
                // Utils.getAvailableServerUrl returns for the failed one.
                if (repeatOnFail && Utils.isNetworkConnected()) {
                    String secondServerUrl = Utils.getAvailableServerUrl(url);
                    getCarModelsFromServer(secondServerUrl, false, needsRefresh);
                }
            });
            modelListRequest.setTag(this);
            MySingleton.getInstance(this).addToRequestQueue(modelListRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBrandClick(CarBrand brand) {
        Utils.log("clicked: " + brand.getBrandName());
        // Closes the search view before switching lists so the brand query does not stay open over
        // the model list.
        if (searchViewAndroidActionBar != null) {
            searchViewAndroidActionBar.setIconified(true);
            searchViewAndroidActionBar.onActionViewCollapsed();
        }
        isBrandSelected = true;
        startModelFragment(brand);
    }

    public void setTitles(String title){
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Routes Up through the back dispatcher so it follows the same pop-or-finish rule as
            // the back key.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (itemId == R.id.action_select) {
            // Callers get an empty result intent; the choice itself travels through preferences.
            setSelectedBrandModels(true);
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Encodes the selected brands. brandIds holds "id:" for each selected brand, then "{m1.m2.},"
     * when only some models are picked, or just "," when every model is. For example, brand 5 with
     * models 10, 11 and 12, of which 10 and 12 are picked, plus brand 7 with all models, gives
     * "5:{10.12.},7:,". brandsNames gets entries like "Name(2)," and modelIdsList gets "10,12,".
     * Only brands whose own flag is set are included.
     */
    public void setSelectedBrandModels(boolean saveSelection) {
        StringBuilder brandIds = new StringBuilder();
        StringBuilder brandsNames = new StringBuilder();
        StringBuilder modelIdsList = new StringBuilder();
        for (CarBrand brand : brandArrayList) {
            if (brand.isSelected()) {
                StringBuilder modellist = new StringBuilder();
                brandIds.append(brand.getBrandId()).append(":");
                int j = 0;
                brandsNames.append(brand.getBrandName());
                for (CarModel model : brand.getModelList()) {
                    if (model.isSelected()) {
                        modelIdsList.append(model.getModelId()).append(",");
                        j++;
                        modellist.append(model.getModelId()).append(".");
                    }
                }
                // A brand with no picked models gets its name but no count and no comma.
                if (j > 0) {
                    brandsNames.append("(").append(j).append("),");
                }
                // A brand with no models at all has j equal to its size of 0, so it is stored as
                // all-selected.
                if (j < brand.getModelList().size()) {
                    brandIds.append("{").append(modellist).append("},");
                } else {
                    brandIds.append(",");
                }
            }
        }
        if (saveSelection) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // With no selected brand, all three keys are removed instead of storing empty strings.
            if (brandIds.toString().trim().isEmpty()) {
                editor.remove("selectedBrand" + fromClass);
                editor.remove("selectedModelIds" + fromClass);
                editor.remove("selectedBrandId" + fromClass);
            } else {

                editor.putString("selectedBrand" + fromClass, brandsNames.toString());
                editor.putString("selectedBrandId" + fromClass, brandIds.toString());
                editor.putString("selectedModelIds" + fromClass, modelIdsList.toString());
            }
            editor.apply();
        }
        TextView textViewSelectedBrands = findViewById(R.id.selected_brands);
        // A length above 1 keeps the label hidden for an empty or one-character name string.
        if (brandsNames.toString().trim().length() > 1) {
            textViewSelectedBrands.setText(String.format(getString(R.string.selected_brand_text), brandsNames));
            textViewSelectedBrands.setVisibility(View.VISIBLE);
        } else {
            textViewSelectedBrands.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_select_menu, menu);
        SearchView searchView;
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchViewAndroidActionBar = searchView;
        if (searchViewAndroidActionBar != null) {
            // Text goes to whichever list is on top, and onQueryTextSubmit returns false so the
            // SearchView's default submit handling runs.
            searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (isBrandSelected) {
                        if (modellistFragment != null)
                            modellistFragment.filterBrands(newText);
                    } else {
                        if (brandlistFragment != null)
                            brandlistFragment.filterBrands(newText);
                    }
                    return true;
                }
            });
        }
        return true;
    }

    private void checkSelectedBrands() {
        // Reverses the brandIds format written by setSelectedBrandModels. Splitting
        // "5:{10.12.},7:," on commas gives "5:{10.12.}" and "7:". The first selects only models 10
        // and 12; the second has no braces, so all of brand 7's models are selected.
        String concatenatedBrandIds = PreferenceManager.getDefaultSharedPreferences(this).getString("selectedBrandId" + fromClass, null);
        Utils.log("brandIds: " + concatenatedBrandIds);
        if (concatenatedBrandIds != null) {
            List<String> separatedIds = new ArrayList<>(Arrays.asList(concatenatedBrandIds.split(",")));
            for (String oneBrandWithModels : separatedIds) {
                // A token needs a non-empty id before the ':'.
                if (!oneBrandWithModels.trim().isEmpty() && oneBrandWithModels.indexOf(":") > 0) {
                    String brandId = oneBrandWithModels.substring(0, oneBrandWithModels.indexOf(":"));
                    if (oneBrandWithModels.contains("{") && oneBrandWithModels.contains("}")) {
                        // The end index stops one character before '}', which drops the trailing
                        // '.'; for "5:{10.12.}" this is substring(3, 8) = "10.12".
                        String modelsId = oneBrandWithModels.substring(oneBrandWithModels.indexOf("{") + 1, oneBrandWithModels.indexOf("}") - 1);
                        modelsId = modelsId.replaceAll("\\.", ",");
                        List<String> modelsList = new ArrayList<>(Arrays.asList(modelsId.split(",")));
                        // The cast holds because modelsList was created as an ArrayList.
                        setSelectedBrands(brandId, (ArrayList<String>) modelsList);
                    } else {
                        setSelectedBrands(brandId, null);
                    }
                }
            }
        }
    }

    /**
     * Brand and model ids are matched by parsing the strings as Long, so a non-numeric id throws
     * NumberFormatException. Blank model ids are skipped before parsing.
     */
    private void setSelectedBrands(String brandId, ArrayList<String> selectedModelIds) {
        for (CarBrand brand : brandArrayList) {
            if (brand.getBrandId().equals(Long.valueOf(brandId))) {
                ArrayList<CarModel> modellist = brand.getModelList();
                if (selectedModelIds != null) {
                    for (String modelId : selectedModelIds) {
                        Utils.log("model id is: " + modelId);
                        for (CarModel carModel : modellist) {
                            if (!modelId.trim().isEmpty() && carModel.getModelId().equals(Long.valueOf(modelId))) {
                                Utils.log("selected model: " + carModel.getModelName());
                                carModel.setSelected(true);
                            }
                        }
                    }
                } else {
                    Utils.log("all models selected");
                    for (CarModel carModel : modellist) {
                        carModel.setSelected(true);
                    }
                }
                brand.setSelected(true);
            }
        }
        // Runs once for each restored brand, so the list is reordered after every one.
        reOrderSelectedBrands();
    }

    /**
     * Moves selected brands ahead of the rest. Each selected brand is inserted at index 0, so
     * selected brands end up in reverse of their current order while unselected ones keep theirs:
     * [A*, B, C*] becomes [C*, A*, B]. A new list is assigned, so brandArrayList no longer refers
     * to the old list object.
     */
    private void reOrderSelectedBrands() {
        Utils.log("first brand: " + brandArrayList.get(0).getBrandName());
        Utils.log("size of brands befor: " + brandArrayList.size());
        ArrayList<CarBrand> tempList = new ArrayList<>();
        for (CarBrand brand : brandArrayList) {
            if (brand.isSelected()) {
                tempList.add(0, brand);
            } else {
                tempList.add(brand);
            }
        }
        brandArrayList = tempList;
        Utils.log("size of brands after: " + brandArrayList.size());
    }
}
