/*
 * Lets the user pick filters for a product list and stores them in the default SharedPreferences,
 * which the calling screen reads after this activity returns RESULT_OK. onCreate applies the
 * stored night-mode flag, wires the clickable rows, restores the place text and checkboxes, then
 * loads the category tree from a cached file or from the server. City and category choices come
 * back from SelectCityActivity and SelectCategoryActivity through onActivityResult and are written
 * to preferences at once; a category choice also rebuilds the price fields and the option list.
 * Price bounds, checkbox state and option parameters are written only when the search button is
 * pressed, which also sets isFilterOtherProducts and isClearOtherProducts and finishes the
 * activity.
 */
package com.tm.rentedex.otherProduct;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tm.rentedex.R;
import com.tm.rentedex.common.CategoryOptionAdapter;
import com.tm.rentedex.common.SelectCategoryActivity;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.utils.Category;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.NumberTextWatcher;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick handles every clickable row and the search button, choosing the action by view id.
 */
public class OtherProductFilterActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Raw top-level category array, taken from the cached file or from the network response;
     * fillArrayListCategories walks it to build categoryList.
     */
    public JSONArray categories;
    /**
     * Request codes handed to startActivityForResult so onActivityResult can tell a city result
     * from a category result; the two must stay different.
     */
    private int SELECT_CITY=301;
    private int SELECT_CATEGORY = 302;
    /**
     * Category objects built from categories; setCategory searches it for the stored parent id,
     * and the network callback only fills it while it is empty so a load is not added twice.
     */
    public ArrayList<Category> categoryList  = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night-mode flag is read and applied before super.onCreate and setContentView, so the
        // layout is built in the chosen mode.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(OtherProductFilterActivity.this);
        boolean darkMode = sharedPref.getBoolean("isDarkModeOn", false);

        if (darkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_product_filter);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.filter_title));
        }
        RelativeLayout transmissionLayout = findViewById(R.id.select_transmission_layout);
        RelativeLayout priceAndLocationLayout = findViewById(R.id.select_price_and_location_layout);
        RelativeLayout placeLayout = findViewById(R.id.select_place_layout);
        RelativeLayout partBrandLayout = findViewById(R.id.select_part_brand_layout);
        Button searchButton = findViewById(R.id.search_button_part_search);
        transmissionLayout.setOnClickListener(this);
        priceAndLocationLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        placeLayout.setOnClickListener(this);
        partBrandLayout.setOnClickListener(this);
        // The place text comes only from preferences; findCategories may then call setCategory at
        // once when the cache exists, which rebuilds the price fields and options from the stored
        // category.
        setSelectedPlace();
        findCategories();

        // Checkbox state is restored from the keys that onClick writes on search; a missing key
        // leaves the box unchecked.
        if (sharedPref.getBoolean("photoIncluded", false)) {
            AppCompatCheckBox imageCheckbox = findViewById(R.id.info);
            imageCheckbox.setChecked(true);
        }

        if (sharedPref.getBoolean("isNewProduct", false)){
            AppCompatCheckBox isNewProduct = findViewById(R.id.operationTxt);
            isNewProduct.setChecked(true);
        }
    }

    /**
     * Removes the price block, dividers and sort view, so a later createPriceField never stacks a
     * second copy on top of the first.
     */
    private void clearDynamicFields() {
        LinearLayout fieldContainer = findViewById(R.id.dynamic_fields);
        fieldContainer.removeAllViews();
    }

    /**
     * Builds inside dynamic_fields a padded vertical block holding a label and min/max price
     * EditTexts, then a divider, an inflated sorting view with a spinner and a second divider.
     * onClick later finds the two EditTexts by their tags, so the tags must stay in step with it.
     */
    private void createPriceField() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        LinearLayout linearLayout = new LinearLayout(this);
        // - Set layout parameters.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        float scale;
        // - Detect device density.
        scale = this.getResources().getDisplayMetrics().density;
        // - Set layout padding.
        int layoutPadding = (int) (15 * scale + 0.5f);
        linearLayout.setPadding(layoutPadding, layoutPadding, layoutPadding, layoutPadding);
        //      - Set layout parameters to it's parent layout.
        linearLayout.setLayoutParams(linearLayoutParams);
        //      - Set orientation to linear layout.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        //      - Set weight of child layouts(EditText(TextView) and EditText) to layout.
        linearLayout.setWeightSum(1);

        // - Create TextView dynamically, set 'text', 'layout_width', 'text_size' and 'color' to it and add to linear layout.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(paramsTextView);
        textView.setText(R.string.car_price);
        textView.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        textView.setTextSize(16);

        linearLayout.addView(textView);


        //      - Create LinearLayout horizontally.
        LinearLayout horizontalLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalLinearLayout.setLayoutParams(layoutParams);
        horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLinearLayout.setWeightSum(1);

        //          - Create first EditText.
        EditText priceStartEditText = new EditText(this);

        LinearLayout.LayoutParams priceStartParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both price fields share these params (the end field reuses the object), so each gets
        // weight 0.35 and the spacer takes 0.3, filling the weight sum of 1.
        priceStartParams.weight = 0.35f;
        priceStartEditText.setLayoutParams(priceStartParams);
        priceStartEditText.setHint(R.string.min_price);
        priceStartEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        priceStartEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        priceStartEditText.setTextSize(14.0f);
        // onClick looks this field up by the tag startPriceValue; renaming the tag here without
        // changing it there would drop the start bound.
        priceStartEditText.setTag("startPriceValue");
        priceStartEditText.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        priceStartEditText.setHintTextColor(ContextCompat.getColor(this, R.color.grey_40));
        priceStartEditText.addTextChangedListener(new NumberTextWatcher(priceStartEditText));
        // Refills the last saved bound; when none was saved the field stays empty and shows the
        // hint.
        if (sharedPreferences.contains("priceStart") && sharedPreferences.getString("priceStart", null) != null) {
            priceStartEditText.setText(sharedPreferences.getString("priceStart", null));
        }
        priceStartEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

        horizontalLinearLayout.addView(priceStartEditText);
        // - Create view between EditText's.
        View view = new View(this);
        // A zero-width spacer whose width comes only from its 0.3 weight, putting a gap between
        // the two fields.
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewParams.weight = 0.3f;
        view.setLayoutParams(viewParams);
        horizontalLinearLayout.addView(view);
        //          - Create second EditText.
        EditText priceEndEditText = new EditText(this);
        priceEndEditText.setLayoutParams(priceStartParams);
        priceEndEditText.setHint(R.string.max_price);
        priceEndEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        priceEndEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        priceEndEditText.setTextSize(14.0f);
        // Tag read by onClick to fetch the upper bound.
        priceEndEditText.setTag("endPriceValue");
        priceEndEditText.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        priceEndEditText.setHintTextColor(ContextCompat.getColor(this, R.color.grey_40));
        priceEndEditText.addTextChangedListener(new NumberTextWatcher(priceEndEditText));
        if (sharedPreferences.contains("priceEnd") && sharedPreferences.getString("priceEnd", null) != null) {
            priceEndEditText.setText(sharedPreferences.getString("priceEnd", null));
        }

        horizontalLinearLayout.addView(priceEndEditText);

        linearLayout.addView(horizontalLinearLayout);
        linearLayout.setTag("price");

        //      - Create line-divider.
        View viewLine = new View(this);
        // A 1dp divider in pixels: at density 3.0, 1 * 3 + 0.5 = 3.5, cast to 3 px.
        int height = (int) (1 * scale + 0.5f);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        viewLine.setLayoutParams(lineParams);
        viewLine.setBackgroundColor(ContextCompat.getColor(this, R.color.black_divider_color));

        LinearLayout pr = findViewById(R.id.dynamic_fields);

        pr.addView(linearLayout);

        pr.addView(viewLine);

        LayoutInflater inflate = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        inflate.cloneInContext(this);
        // The sorting layout is inflated through a ContextThemeWrapper so its views take the
        // AppTheme_RequestInfoTheme style.
        View sortView = View.inflate(new ContextThemeWrapper(this, R.style.AppTheme_RequestInfoTheme), R.layout.item_sorting_layout, null);

        Spinner sortSpinner = sortView.findViewById(R.id.south);
        // Spinner positions map to stored keys: 0 removes sort and order, 1 stores price
        // ascending, 2 stores price descending. These keys are written as soon as an item is
        // picked, not on search like the price bounds.
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Handle selected spinner item here
                if (position == 0) {
                    sharedPreferences.edit().remove("sort").apply();
                    sharedPreferences.edit().remove("order").apply();
                }
                if (position == 1) {
                    sharedPreferences.edit().putString("sort", "price").apply();
                    sharedPreferences.edit().putString("order", "asc").apply();
                }
                if (position == 2) {
                    sharedPreferences.edit().putString("sort", "price").apply();
                    sharedPreferences.edit().putString("order", "desc").apply();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Handle nothing selected here
            }
        });

        pr.addView(sortView);

        View viewXLine = new View(this);
        LinearLayout.LayoutParams lineParamsX = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        viewXLine.setLayoutParams(lineParamsX);
        viewXLine.setBackgroundColor(ContextCompat.getColor(this, R.color.black_divider_color));
        pr.addView(viewXLine);

    }

    @Override
    public void onClick(View view) {
        // The id checks are separate ifs, not else-ifs; each id matches at most one branch, so
        // only one action runs per click.
        if (view.getId()==R.id.select_price_and_location_layout){
            Intent selectCity = new Intent(OtherProductFilterActivity.this, SelectCityActivity.class);
            // The picked city comes back in onActivityResult under SELECT_CITY.
            startActivityForResult(selectCity, SELECT_CITY);
        }
        // The view with id select_transmission_layout opens the category picker; its result comes
        // back under SELECT_CATEGORY.
        if (view.getId()==R.id.select_transmission_layout){
            Intent selectPartCategoryActivity = new Intent(OtherProductFilterActivity.this, SelectCategoryActivity.class);
            startActivityForResult(selectPartCategoryActivity, SELECT_CATEGORY);
        }

        // Tapping the row flips the checkbox, so the whole row works as the toggle; the new state
        // is stored only when search is pressed.
        if (view.getId()==R.id.select_place_layout){
            AppCompatCheckBox imageCheckbox = findViewById(R.id.info);
            imageCheckbox.setChecked(!imageCheckbox.isChecked());
        }


        if (view.getId()==R.id.select_part_brand_layout){
            AppCompatCheckBox isNewProduct = findViewById(R.id.operationTxt);
            isNewProduct.setChecked(!isNewProduct.isChecked());
        }

        if (view.getId()==R.id.search_button_part_search){
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // These two flags are applied right away; the same editor then collects the remaining
            // changes, which the apply after the option block commits.
            editor.putBoolean("isFilterOtherProducts", true).putBoolean("isClearOtherProducts", true).apply();
            LinearLayout fieldContainer = findViewById(R.id.dynamic_fields);
            // Both lookups return null when no priced subcategory is chosen, because
            // createPriceField never ran; the null branches below then remove any stored bound.
            EditText priceStart = fieldContainer.findViewWithTag("startPriceValue");
            EditText priceEnd = fieldContainer.findViewWithTag("endPriceValue");

            // A blank or missing field removes any earlier stored price, so the bound is cleared.
            // Spaces are stripped before saving, so "1 500" is stored as
            // "1500".
            if (priceStart != null && priceStart.getText().toString().trim().length() > 0) {
                editor.putString("priceStart", priceStart.getText().toString().replaceAll(" ", ""));
            } else {
                editor.remove("priceStart");
            }

            if (priceEnd != null && priceEnd.getText().toString().trim().length() > 0) {
                editor.putString("priceEnd", priceEnd.getText().toString().replaceAll(" ", ""));
            } else {
                editor.remove("priceEnd");
            }

            // The checkbox keys are removed when unchecked, so the stored state always matches
            // the boxes.
            AppCompatCheckBox imageCheckbox = findViewById(R.id.info);
            if (imageCheckbox.isChecked()) {
                editor.putBoolean("photoIncluded", true);
            } else {
                editor.remove("photoIncluded");
            }

            AppCompatCheckBox isNewProduct = findViewById(R.id.operationTxt);

            if (isNewProduct.isChecked()){
                editor.putBoolean("isNewProduct", true);
            }else {
                editor.remove("isNewProduct");
            }

            // Option parameters are kept only when the options list is visible, has an adapter and
            // that adapter reports at least one value; every other path removes optionParams, so
            // options from an earlier category do not carry over.
            RecyclerView recyclerView = findViewById(R.id.categoryOptions_rv);
            if (recyclerView.getVisibility()==View.VISIBLE) {
                CategoryOptionAdapter categoryOptionAdapter = (CategoryOptionAdapter) recyclerView.getAdapter();
                if (categoryOptionAdapter != null) {
                    HashMap<String, String> options = categoryOptionAdapter.getOptionParameters();
                    if (options.size() > 0) {
                        Utils.log("options: " + options);
                        // Stored as a JSON object string; createCategoryOptions parses it back
                        // with Utils.jsonToMap to prefill the adapter next time.
                        editor.putString("optionParams", new JSONObject(options).toString());
                    } else {
                        editor.remove("optionParams");
                    }
                } else {
                    editor.remove("optionParams");
                }
            }else {
                editor.remove("optionParams");
            }
            editor.apply();
            // The result intent carries no extras; the caller gets the filters from preferences
            // and only needs RESULT_OK.
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }




    /**
     * Shows the stored category text in selected_product_place when one exists and leaves the view
     * as it is otherwise.
     */
    private void setSelectedCategoryText() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String categoryText = sharedPref.getString("categoryTextProduct", null);
        if (categoryText!=null) {
            TextView selectedPartCategory = findViewById(R.id.selected_product_place);
            selectedPartCategory.setText(categoryText);
        }
    }





    /**
     * Uses the cached categories.json when readable and fills categoryList at once; otherwise
     * fetches from the server, which fills the list later in its callback. Any exception is
     * printed and the list stays as it was.
     */
    private void findCategories() {
        try {
            String categoriesJson = Utils.loadCacheText(this, "categories.json");
            if (categoriesJson != null) {
                categories = Utils.getJsonArrayFromString(categoriesJson);
                fillArrayListCategories();
            } else {
                // isFirst set to true allows one retry against another server if this request
                // fails.
                getCategories(Utils.getAvailableServerUrl(null), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the category list from the given server base plus the listCategoriesUrl string,
     * then saves the response to categories.json so the next opening reads the cache instead of
     * the network.
     */
    private void getCategories(String serverUrl, boolean isFirst) {
        String listCategoryUrl = serverUrl + getString(R.string.listCategoriesUrl);

        try {
            StringRequest getCategoriesRequest = new StringRequest(Request.Method.GET, listCategoryUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Utils.log("response categories: " + response);
                    try {
                        categories = Utils.getJsonArrayFromString(response);
                        Utils.saveJSONArrayToFile(OtherProductFilterActivity.this, "categories.json", categories);
                        // findCategories only calls this when the cache is missing, so the list is
                        // normally empty here; the guard keeps a second fill from duplicating
                        // entries.
                        if (categoryList.size() <= 0) {
                            fillArrayListCategories();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The message is picked by error class and stays null when no class matches;
                    // it is only logged, never shown to the user.
                    String message = null;
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof NoConnectionError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof TimeoutError) {
                        message = "Connection TimeOut! Please check your internet connection.";
                    }
                    Utils.log("VolleyError: " + message);

                    // Retry once with the next available server
                    if (isFirst && Utils.isNetworkConnected()) {
                        getCategories(Utils.getAvailableServerUrl(serverUrl), false);
                    }
                }
            });
            MySingleton.getInstance(this).addToRequestQueue(getCategoriesRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each JSON object as a top-level Category and inserts at index 0 of its children a
     * Category with id 0L. setCategory and setSelectedCategory treat a lone selected child with id
     * 0 as meaning the whole parent. After the loop, setCategory restores the stored selection.
     */
    public void fillArrayListCategories(){
        try {
            // An exception part way through leaves a partly filled list and skips setCategory, so
            // the stored category is not shown.
            for (int i = 0; i<categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                Category topCategory = new Category(category, true);
                topCategory.getChildCategories().add(0, new Category("\u00c4hlisi","\u0412\u0441\u0435",0L, false));
                categoryList.add(topCategory);
            }

            setCategory();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Restores the stored category choice: finds the parent by the stored id, then picks the
     * children whose ids are in the stored comma list, for example "12,15" splits to ["12", "15"].
     * With no stored child ids it uses the id-0 child at index 0, meaning the whole parent.
     * Nothing happens when no parent id is stored.
     */
    private void setCategory(){
        Category selectedCategory = null;
        ArrayList<Category> selectedSubCategories = new ArrayList<Category>();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String parentId = sharedPref.getString("categoryIdProduct", null);
        String childId = sharedPref.getString("subCategoryIdsProduct", null);
        if (parentId!=null){
            for (Category category : categoryList){
                // Long.valueOf throws on a non-numeric stored id; the exception reaches the catch
                // in fillArrayListCategories.
                if ( category.getId().equals(Long.valueOf(parentId))){
                    selectedCategory = category;
                    Utils.log("parent: "+ category.getCategoryName());
                    break;
                }
            }
            // A stored parent id missing from the list leaves selectedCategory null, and
            // setSelectedCategory then removes all stored category keys.
            if (selectedCategory != null) {
                ArrayList<Category> categoryChildList = selectedCategory.getChildCategories();
                if (childId == null) {
                    selectedSubCategories.add(selectedCategory.getChildCategories().get(0));
                }else {
                    List<String> subList= new ArrayList<>(Arrays.asList(childId.split(",")));

                    for (Category category : categoryChildList) {
                        if (subList.contains(category.getId().toString())) {
                            selectedSubCategories.add(category);
                            Utils.log("child: "+ category.getCategoryName());
                        }
                    }
                }
            }

            setSelectedCategory(selectedCategory, selectedSubCategories);

        }
    }






    /**
     * Called from setCategory and from onActivityResult; writes the category keys, sets the
     * display text, and rebuilds the options list and price fields to match the choice.
     */
    private void setSelectedCategory(Category parentCategory, ArrayList<Category> subCategories){
        TextView selectedPartCategory = findViewById(R.id.selected_product_place);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = sharedPref.edit();

        boolean isPriced = false;

        if (parentCategory !=null) {
            Utils.log("parent category is not null: "+parentCategory.getCategoryName());
            editor.putString("categoryIdProduct", parentCategory.getId().toString());
            String childCategoryString = "";
            // A single child with id 0 means the whole parent: only the parent name is shown and
            // stored, any child ids are removed and the options list is hidden.
            if (subCategories.size() == 1 && subCategories.get(0).getId()==0) {
                selectedPartCategory.setText(parentCategory.getCategoryName());
                editor.remove("subCategoryIdsProduct");
                editor.putString("categoryTextProduct", parentCategory.getCategoryName());
                clearCategoryOptions();
            }
            else {
                // Builds the display text and id list; for children A and B with ids 4 and 7, "(A,
                // B, " loses its last two characters and becomes "(A, B)", and "4,7," loses its
                // last one and becomes "4,7".
                childCategoryString = "(";
                String ids = "";

                for (Category category : subCategories) {
                    childCategoryString += category.getCategoryName() + ", ";
                    ids += category.getId().toString() + ",";
                    // One priced child among the selection is enough to make the price fields
                    // appear.
                    if (category.isPriced()){
                        isPriced = true;
                    }
                }

                childCategoryString = childCategoryString.substring(0, childCategoryString.length()-2) + ")";
                selectedPartCategory.setText(String.format("%s / %s", parentCategory.getCategoryName(), childCategoryString));
                editor.putString("subCategoryIdsProduct", ids.substring(0, ids.length()-1));
                editor.putString("categoryTextProduct", parentCategory.getCategoryName() + " / " + childCategoryString);
                // Category options are shown only when exactly one child is chosen; several
                // children hide the list.
                if (subCategories.size()==1) {
                    createCategoryOptions(subCategories.get(0));
                }else {
                    clearCategoryOptions();
                }
            }


            selectedPartCategory.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        }else {
            Utils.log("parent category is null");
            editor.remove("categoryIdProduct");
            editor.remove("subCategoryIdsProduct");
            editor.remove("categoryTextProduct");
            selectedPartCategory.setText(getString(R.string.not_selected_filter_text));
            selectedPartCategory.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            clearCategoryOptions();
        }

        editor.apply();

        // The dynamic fields are always cleared first, so repeated selections never stack; the
        // price block is rebuilt only for a priced child.
        if (isPriced) {
            clearDynamicFields();
            createPriceField();
        }else {
            clearDynamicFields();
        }
    }


    /**
     * Fills the options list from the child's category options, prefilled from a stored
     * optionParams string longer than three characters, which is parsed back into a map. The list
     * is shown only when the adapter has items and hidden when the child has no options.
     */
    private void createCategoryOptions(Category subCategory){
        RecyclerView categoryOptionRecyclerView = findViewById(R.id.categoryOptions_rv);
        if (subCategory.getCategoryOptions()!=null) {
            Utils.log("create category option: " + subCategory.getCategoryOptions().size());
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(OtherProductFilterActivity.this);
            CategoryOptionAdapter categoryOptionAdapter = new CategoryOptionAdapter(subCategory.getCategoryOptions(), this);
            String optionParams = sharedPreferences.getString("optionParams", null);
            if (optionParams!=null && optionParams.length() > 3){
                try {
                    // A string that does not parse as JSON is printed and skipped, leaving the
                    // adapter without prefilled values.
                    categoryOptionAdapter.setOptionParameters(Utils.jsonToMap(new JSONObject(optionParams)));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            categoryOptionAdapter.setFilter(true);
            categoryOptionRecyclerView.setAdapter(categoryOptionAdapter);
            if (categoryOptionAdapter.getItemCount()>0) {
                categoryOptionRecyclerView.setVisibility(View.VISIBLE);
            }else {
                categoryOptionRecyclerView.setVisibility(View.GONE);
            }
        }else {
            categoryOptionRecyclerView.setVisibility(View.GONE);
        }
    }

    private void clearCategoryOptions(){
        RecyclerView categoryOptionRecyclerView = findViewById(R.id.categoryOptions_rv);
        categoryOptionRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows cityTextProduct when stored, otherwise the value stored under defaultCityName,
     * otherwise the not-selected text in gray.
     */
    private void setSelectedPlace(){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String cityId = sharedPref.getString("defaultCityName", null);
        String cityName = sharedPref.getString("cityTextProduct", null);
        TextView selectedPlace = findViewById(R.id.selected_transmission_type_search_activity);
        if (cityName!=null) {
            selectedPlace.setText(cityName);
            selectedPlace.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        }else if (cityId!=null) {
            selectedPlace.setText(cityId);
            selectedPlace.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        } else {
            selectedPlace.setText(getString(R.string.not_selected_filter_text));
            selectedPlace.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
    }

    /**
     * Stores a city choice the same way as categories: a single child with id 0 means the whole
     * parent city. With no parent but both default keys present, it removes the product-specific
     * city keys and shows the default city name; with neither, it removes them and shows the
     * not-selected text in gray.
     */
    private void setSelectedCity(City parentCity, ArrayList<City> subCities){
        TextView selectedPlace = findViewById(R.id.selected_transmission_type_search_activity);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String cityId = sharedPref.getString("defaultCityId", null);
        String cityName = sharedPref.getString("defaultCityName", null);
        SharedPreferences.Editor editor = sharedPref.edit();

        if (parentCity !=null) {
            editor.putString("cityIdProduct", parentCity.getId().toString());
            // The context is given to each City before getCityName is called on it.
            parentCity.setContext(this);
            String childCityString = "";
            if (subCities.size() == 1 && subCities.get(0).getId()==0) {
                selectedPlace.setText(parentCity.getCityName());
                editor.remove("subCityIdsProduct");
                editor.putString("cityTextProduct", parentCity.getCityName());
            }
            else {
                // Same string building as for categories: cities X and Y with ids 3 and 9 give
                // "(X, Y)" and "3,9".
                childCityString = "(";
                String ids = "";

                for (City city : subCities) {
                    city.setContext(this);
                    childCityString += city.getCityName() + ", ";
                    ids += city.getId().toString() + ",";
                }

                childCityString = childCityString.substring(0, childCityString.length()-2) + ")";
                selectedPlace.setText(parentCity.getCityName() + " / " + childCityString);
                editor.putString("subCityIdsProduct", ids.substring(0, ids.length()-1));
                editor.putString("cityTextProduct", parentCity.getCityName() + " / " + childCityString);
            }

            selectedPlace.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        }else if (cityId!=null&&cityName!=null){
            Utils.log("set up default city: "+cityName);
            editor.remove("cityIdProduct");
            editor.remove("subCityIdsProduct");
            editor.remove("cityTextProduct");
            selectedPlace.setText(cityName);
            selectedPlace.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        }
        else {
            editor.remove("cityIdProduct");
            editor.remove("subCityIdsProduct");
            editor.remove("cityTextProduct");
            selectedPlace.setText(getString(R.string.not_selected_filter_text));
            selectedPlace.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }

        editor.apply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancelled picker leaves the current selection and stored
        // keys as they were.
        if (requestCode==SELECT_CITY){
            if (resultCode==Activity.RESULT_OK){
                City selectedCity = data.getParcelableExtra("selectedCity");
                ArrayList<City> selectedSubCities = data.getParcelableArrayListExtra("selectedSubCities");
                setSelectedCity(selectedCity, selectedSubCities);
            }
        }
        if (requestCode==SELECT_CATEGORY){
            if (resultCode==Activity.RESULT_OK){
                // The extras are read under the keys selectedCategory and selectedSubCategories,
                // which must match what the picker puts in its result.
                Category selectedCategory = data.getParcelableExtra("selectedCategory");
                ArrayList<Category> selectedSubCategories = data.getParcelableArrayListExtra("selectedSubCategories");
                setSelectedCategory(selectedCategory,selectedSubCategories);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes without setting a result, so the caller does not get RESULT_OK; city,
            // category and sort choices already applied to preferences stay stored.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
