/*
 * Shows a list of top-level categories and hands the user's choice back to the calling activity as
 * a result. onCreate sets up edge-to-edge insets and calls readCategoriesFromCache, which fills
 * the list from a cached categories.json and may start a Volley request through getCategories to
 * refresh that cache. Tapping a row does one of two things. A category with children opens
 * SelectSubCategoryActivity, and onActivityResult later forwards that answer together with
 * selectedCategory. A category without children finishes at once with the category and a one-item
 * list. selectedCategory is the state shared between the adapter's click handler and
 * onActivityResult, and onSaveInstanceState keeps it across recreation.
 */
package com.tm.rentedex.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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
import com.tm.rentedex.utils.Category;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.tm.rentedex.volley.VolleyImageTask;
import com.yariksoffice.lingver.Lingver;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCategoryActivity extends AppCompatActivity {

    /**
     * Parsed category JSON. It is set from the cache or replaced by each successful network
     * response, and fillArrayList reads it.
     */
    public JSONArray categories;
    /**
     * Backing list handed straight to the adapter; fillArrayList only appends to it and never
     * clears it.
     */
    public ArrayList<Category> categoryList = new ArrayList<>();
    /**
     * Read from the "singleSelect" intent extra and passed on unchanged to the sub-category
     * screen.
     */
    private boolean singleSelect;
    /**
     * The category whose children are shown in the sub-category screen. The row click sets it
     * before that screen starts, and onActivityResult reads it when the screen returns.
     */
    private Category selectedCategory;

    CategoryListAdapter adapter;
    private ListView listView;

    /**
     * Request code used both to start SelectSubCategoryActivity and to recognise its result.
     */
    private int SELECT_SUB_CATEGORIES = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_select_category);
        // The root view takes the side and bottom system-bar insets as padding but no top padding,
        // because status_bar_view below fills the status bar area. Returning the insets unchanged
        // lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBarsInsets.left, 0, systemBarsInsets.right, systemBarsInsets.bottom);
            return insets;
        });
        // Sizes the placeholder view to the status bar height, then consumes the insets so they go
        // no further down this branch.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.status_bar_view), (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = systemBarsInsets.top;
            v.setLayoutParams(layoutParams);
            return WindowInsetsCompat.CONSUMED;
        });
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.categories));
        }
        singleSelect = getIntent().getBooleanExtra("singleSelect", false);
        // Restores the tapped parent category if the activity was recreated while the sub-category
        // screen was open, so onActivityResult can still return it.
        if (savedInstanceState != null) {
            selectedCategory = savedInstanceState.getParcelable("selectedCategory");
        }

        readCategoriesFromCache();
    }

    /**
     * Handles three cases. With no cache at all, the list stays empty until the network answers,
     * so the request is told to fill it. With a cache but no saved timestamp, the cached list is
     * shown at once and a refresh is started. With a cache and a timestamp, the cached list is
     * shown and a refresh starts only if the timestamp is old. In the last two cases a refresh
     * only rewrites the cache.
     */
    private void readCategoriesFromCache(){
        try {
            String categoryInCache = Utils.loadCacheText(this,"categories.json");
            if(categoryInCache != null){
                categories = Utils.getJsonArrayFromString(categoryInCache);
                fillArrayList();
                String lastUpdated = PreferenceManager.getDefaultSharedPreferences(this).getString("categoriesLastUpdated",null);
                if(lastUpdated != null) {

                    // The pattern reads back the text that Date.toString() wrote in getCategories.
                    // Locale.ENGLISH keeps day and month names matching whatever the device
                    // language is. A parse failure jumps to the catch below, after the list has
                    // already been filled.
                    SimpleDateFormat simpleDateFormat =
                            new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date date = simpleDateFormat.parse(lastUpdated);
                    //Check lastupdated time and if more than 25 hours get categories again in the background
                    Date today = new Date();
                    long diff = today.getTime() - date.getTime();
                    // Converts milliseconds to whole minutes, truncated. A cache saved 26 hours
                    // ago gives 93,600,000 ms, or 1560 minutes, which is over the 1500-minute
                    // limit of 25 * 60 and starts a refresh; 24 hours gives 1440 minutes and does
                    // not.
                    long diffMinutes = (diff / (60 * 1000));
                    Utils.log("diff is: " + diffMinutes);
                    if (diffMinutes > 25 * 60) {
                        // fillList is false here, so the refreshed data only reaches the visible
                        // list the next time this screen opens.
                        getCategories(Utils.getAvailableServerUrl(null), true, false);
                    }
                }else{
                    //Update time has not been saved, get categories again.
                    getCategories(Utils.getAvailableServerUrl(null), true, false);
                }
            }else{
                //This is only executed the very first time when there are no categories saved
                getCategories(Utils.getAvailableServerUrl(null), true, true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the URL from the given server base plus the category path and the v=2 query, then
     * queues a GET on the shared Volley queue. checkDomain allows one retry on failure, and
     * fillList decides whether the response is shown right away.
     */
    private void getCategories(String subDomain, final boolean checkDomain, boolean fillList){
        String getCategoriesUrl = subDomain + getString(R.string.listCategoriesUrl)+"?v=2";
        Utils.log("get categories url: "+getCategoriesUrl);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, getCategoriesUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Utils.log("response categories: "+ response);
                            try {
                                // The field is replaced even when fillList is false, but the
                                // visible list changes only through fillArrayList.
                                categories = Utils.getJsonArrayFromString(response);
                                // The file is written before the timestamp, so if saving throws,
                                // the catch skips the timestamp update as well.
                                Utils.saveJSONArrayToFile(SelectCategoryActivity.this,"categories.json",categories);
                                //Save the time now so that we can update the categories cache again after 25 hours
                                PreferenceManager.getDefaultSharedPreferences(SelectCategoryActivity.this).edit().putString("categoriesLastUpdated",new Date().toString()).apply();
                                if(fillList) fillArrayList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // errorMsg stays null for error types not listed, and it is only
                            // written to the log, never shown to the user.
                            String errorMsg = null;

                            if (error instanceof NetworkError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ServerError) {
                                errorMsg = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ParseError) {
                                errorMsg = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof NoConnectionError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof TimeoutError) {
                                errorMsg = "Connection TimeOut! Please check your internet connection.";
                            }

                            Utils.log("VolleyError: "+errorMsg);
                            // Retries once against the URL that Utils.getAvailableServerUrl gives
                            // for the failed base. Passing checkDomain as false stops further
                            // retries, and no retry is made when the device reports no network.
                            if(checkDomain && Utils.isNetworkConnected()) getCategories(Utils.getAvailableServerUrl(subDomain),false, fillList);
                        }
                    });

            // Add the request to the RequestQueue.
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the parent category survives recreation while the sub-category screen is open.
        outState.putParcelable("selectedCategory", selectedCategory);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == SELECT_SUB_CATEGORIES) { // Check which request we're responding to
            if (resultCode == RESULT_OK) { // Make sure the request was successful
                ArrayList<Category> selectedSubCategories= data.getParcelableArrayListExtra("selectedSubCategories");
                Intent intent = new Intent();
                intent.putExtra("selectedCategory", selectedCategory);
                intent.putParcelableArrayListExtra("selectedSubCategories", selectedSubCategories);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Converts each JSON object in categories into a Category and binds the list to a new adapter.
     * If an entry fails to parse, the loop stops there, but the entries already added are still
     * shown because the adapter setup sits outside the try.
     */
    public void fillArrayList() {
        try {
            for(int i = 0; i < categories.length(); i++){
                JSONObject category = categories.getJSONObject(i);
                Category categoryObj = new Category(category, true);
                categoryList.add(categoryObj);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        // Passing 0 as the resource works because getView inflates its own row layout and never
        // uses a default one.
        adapter = new CategoryListAdapter(this,0,categoryList);
        listView = findViewById(R.id.select_category__list_view);
        listView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_category_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up just finishes without setResult, so the caller gets the default cancelled result.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_clear) {
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Adapter over the activity's categoryList. Each row shows a thumbnail, a localized name and
     * an arrow for categories that have children, and its click handler writes the activity's
     * selectedCategory and result.
     */
    class CategoryListAdapter extends ArrayAdapter<Category> {

        private List<Category> categoriesList;
        private List<Category> searchList;
        private Context context;

        public CategoryListAdapter(Context context, int resource, ArrayList<Category> objects) {
            super(context,resource,objects);
            this.context = context;
            this.categoriesList = objects;
            this.searchList = new ArrayList<Category>();
            this.searchList.addAll(categoriesList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater;
            // Reads from the list passed in, which is the same list object the activity fills.
            final Category category = categoriesList.get(position);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call. The arrow is made visible here and hidden
            // further down for categories without children.
            convertView = inflater.inflate(R.layout.select_category_item_layout,null);
            convertView.findViewById(R.id.right_icon).setVisibility(View.VISIBLE);
            final ImageView thumbNailImage = convertView.findViewById(R.id.icon_CategorySelect);
            if(category.getImgUrl() != null){
                try {
                    // Thumbnails come from the "thumbnails" disk folder when a stream is found
                    // there; otherwise the view and URL are handed to VolleyImageTask.
                    FileInputStream inputStream =  Utils.loadBitmapInDiskFolder((Activity)context,Uri.parse(category.getImgUrl()),"thumbnails");
                    if (inputStream != null) {
                        Bitmap thumbImage = BitmapFactory.decodeStream(inputStream);
                        if (thumbImage != null) {
                            final Bitmap thumbmapCopy = Bitmap.createBitmap(thumbImage);
                            thumbNailImage.setImageBitmap(thumbmapCopy);
                        }
                    } else {
                        VolleyImageTask volleyImageTask = new VolleyImageTask(thumbNailImage,category.getImgUrl(),(Activity)context);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            String languageCode = Lingver.getInstance().getLanguage();

            TextView name = (TextView)convertView.findViewById(R.id.nameTxt_CategorySelect);
            // Only the language codes en and ru set the text; for any other code the name view
            // keeps the text from its layout.
            if(languageCode.equalsIgnoreCase("en")){
                name.setText(category.getName());
            }else if(languageCode.equalsIgnoreCase("ru")){
                name.setText(category.getName_ru());
            }

            if(category.getChildCategories() == null){
                ImageButton rightButton = (ImageButton) convertView.findViewById(R.id.right_icon);
                rightButton.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(category.getChildCategories() != null){
                        Intent categoryIntent = new Intent(context,SelectSubCategoryActivity.class);
                        // Must be set before the sub-screen starts, because onActivityResult
                        // returns this field alongside the chosen children.
                        selectedCategory = category;

                        ArrayList<Category> childCategories = new ArrayList<Category>();
                        childCategories = category.getChildCategories();
                        // The sub-screen's title is whatever text the row ended up showing, so it
                        // follows the same language choice.
                        categoryIntent.putExtra("title",name.getText().toString());
                        categoryIntent.putExtra("singleSelect",singleSelect);
                        categoryIntent.putParcelableArrayListExtra("childCategories",  childCategories);
                        ((Activity)context).startActivityForResult(categoryIntent,SELECT_SUB_CATEGORIES);
                    }else{
                        ArrayList<Category> selectedSubCategories = new ArrayList<Category>();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("selectedCategory", category);
                        //Send an "all" sub category so the result always carries a non-empty list
                        selectedSubCategories.add(0,new Category("Ählisi","Все",0L,false));
                        resultIntent.putParcelableArrayListExtra("selectedSubCategories", selectedSubCategories);
                        setResult(RESULT_OK,resultIntent);
                        finish();
                    }
                }
            });
            return convertView;
        }


    }
}
