/*
 * Loads one existing product listing from the server by its id, fills an edit form with its
 * values, lets the user change them, and posts the update back. The flow is onCreate → initProduct
 * → showCarDetails, which stores the loaded ids in postParams, builds the phone, image and video
 * rows, and then restores categories from cache or network through fillArrayListCategories →
 * setCategory → setSelectedCategory. The shared postParams map is filled by this load, by the
 * category and city pickers, and finally by postProduct. Images and videos start uploading as soon
 * as they are added, and their upload ids are what the update sends. Publishing runs
 * checkPublishFields first and is refused until every image has an id and a shown video has one.
 */
package com.tm.rentedex.myProducts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.esafirm.imagepicker.model.Image;
import com.squareup.picasso.Picasso;
import com.tm.rentedex.CarImageAdapter;
import com.tm.rentedex.R;
import com.tm.rentedex.RenteDexApplication;
import com.tm.rentedex.carProduct.CarImage;
import com.tm.rentedex.common.BaseProductAddEditActivity;
import com.tm.rentedex.common.CategoryOptionAdapter;
import com.tm.rentedex.common.ImageCompressionTask;
import com.tm.rentedex.common.ProductImageTouchHelperCallback;
import com.tm.rentedex.common.SelectCategoryActivity;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.databinding.ActivityEditMyProductBinding;
import com.tm.rentedex.databinding.ImgRowItemBinding;
import com.tm.rentedex.databinding.ItemPhoneNumberLayoutBinding;
import com.tm.rentedex.otherProduct.Attribute;
import com.tm.rentedex.utils.Category;
import com.tm.rentedex.utils.CategoryOption;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.NumberTextWatcher;
import com.tm.rentedex.utils.UploadImageUsingVolley;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.utils.VideoCompressTask;
import com.tm.rentedex.utils.VideoCompressTaskListener;
import com.tm.rentedex.volley.MySingleton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on state it inherits rather than declares: carImageList, carImageAdapter,
 * mItemTouchHelper, cityLauncher, devId, lang, mExecutorService, imageCompressTask,
 * iImageCompressTaskListener and MAX_MEDIA_DURATION. It overrides the base hooks setSelectedCity,
 * prepareVideoForUpload, addImageToList, setSelectedImageUris and setSelectedImageList to plug
 * this screen's views and upload URLs into them.
 */
public class EditMyProductActivity extends BaseProductAddEditActivity {
    /**
     * Form state keyed by the server's parameter names, such as category, subCategory, city,
     * subCity and price. Loading, the pickers and postProduct all write into this single map. The
     * update request sends a copy of it, so any key left here is sent.
     */
    private final HashMap<String, String> postParams = new HashMap<>();
    /**
     * Product id read from the launching intent. It is sent with the load request and the update
     * request, and it is attached to video uploads through setProductId.
     */
    private String id;
    private ActivityEditMyProductBinding binding;
    /**
     * Raw category tree, read from the cached categories.json or from the server, before
     * fillArrayListCategories parses it.
     */
    public JSONArray categories;
    /**
     * Parsed categories that setCategory searches by id. fillArrayListCategories appends to this
     * list and does not clear it first.
     */
    public ArrayList<Category> categoryList = new ArrayList<>();
    /**
     * Read from the "partialUpload" preference, which defaults to true. When it is set and the
     * connection is not fast, each image upload is also given the merge-parts URL.
     */
    private boolean partialUpload = false;
    private String mainImageId;
    /**
     * Server id of the video attached to the product. Null means no video is attached. It is set
     * by the loaded data or by an upload response, and cleared by a row's trash button.
     * postProduct sends it as mainVideoId only when it is non-null.
     */
    private String videoId;
    /**
     * Saved attribute values from the loaded product's "attrs" array. They are handed to the
     * category option adapter so options that were already filled show their existing values.
     */
    private ArrayList<Attribute> attributeArrayList;
    /**
     * Receives the single category chosen in SelectCategoryActivity. The parent comes back as
     * "selectedCategory" and the chosen sub-category is element 0 of "selectedSubCategories".
     */
    protected final ActivityResultLauncher<Intent> categoryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Category category = data.getParcelableExtra("selectedCategory");
                        ArrayList<Category> subCategories = data.getParcelableArrayListExtra("selectedSubCategories");
                        // Clearing comes first because setSelectedCategory adds a new price row
                        // whenever the new sub-category is priced. Without it, the old row would
                        // stay beside the new one, and the old price in postParams would prefill
                        // the new field.
                        clearDynamicFields();
                        setSelectedCategory(category, subCategories);
                    }
                }
            }
    );

    /**
     * Runs in this order: window and insets setup, reading preferences, wiring click listeners,
     * applying the video length limit, starting the product load, then building the image adapter.
     * Volley delivers responses on the main thread after onCreate returns, so carImageAdapter
     * already exists when showCarDetails calls initImages or initMainImage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Passing false asks for light status-bar icons, to suit a dark bar drawn behind the
        // edge-to-edge content.
        windowInsetsController.setAppearanceLightStatusBars(false);
        binding = ActivityEditMyProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The app bar takes the top, left and right system-bar insets as padding. The root layout
        // below takes left, right and bottom. Together they keep content clear of both the status
        // bar and the navigation bar. Each listener returns the insets unconsumed so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appbar, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, insets.top, insets.right, 0);
            return windowInsets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, 0, insets.right, insets.bottom);
            return windowInsets;
        });
        id = getIntent().getStringExtra("id");
        String productDetails = getIntent().getStringExtra("productDetails");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(productDetails);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EditMyProductActivity.this);
        // Defaults to true when the preference has never been written.
        partialUpload = prefs.getBoolean("partialUpload", true);
        binding.selectCategoriesLayout.setOnClickListener(view -> {
            Intent categories = new Intent(EditMyProductActivity.this, SelectCategoryActivity.class);
            // Asks the picker to allow only one choice. Both result handlers read only the first
            // child element they get back.
            categories.putExtra("singleSelect", true);
            categoryLauncher.launch(categories);
        });
        binding.selectPlaceLayout.setOnClickListener(view -> {
            Intent places = new Intent(EditMyProductActivity.this, SelectCityActivity.class);
            places.putExtra("singleSelect", true);
            cityLauncher.launch(places);
        });
        binding.publishButton.setOnClickListener(v -> publishProduct());
        binding.chooseLayout.setOnClickListener(view -> launchPhotoPicker());
        String businessData = prefs.getString("businessData", null);
        // The preference is in seconds, while MAX_MEDIA_DURATION is in milliseconds. For example,
        // 60 becomes 60000. A missing value or 0 keeps the inherited default.
        int videoDuration = prefs.getInt("maxVideoSec", 0);
        if (videoDuration > 0) {
            MAX_MEDIA_DURATION = videoDuration * 1000;
        }
        // When business data is stored, its own maxVideoSec replaces the limit taken from the
        // preference. showVideoView runs after the try block, so the video chooser is shown for
        // any stored business data, even if parsing it fails.
        if (businessData != null) {
            try {
                JSONObject dataObject = new JSONObject(businessData);
                if (dataObject.has("maxVideoSec")) {
                    int maxVideoSec = dataObject.getInt("maxVideoSec") * 1000;
                    MAX_MEDIA_DURATION = maxVideoSec;
                    if (MAX_MEDIA_DURATION < maxVideoSec) {
                        MAX_MEDIA_DURATION = maxVideoSec;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            showVideoView();
        }
        // Tapping anywhere on the row flips the checkbox, not just tapping the box itself.
        binding.commentTermsLayout.setOnClickListener(view -> binding.commentTermsCheckbox.setChecked(!binding.commentTermsCheckbox.isChecked()));
        // Passing null picks the first available server. The retry paths pass the URL that failed
        // so that a different one is returned.
        String serverUrl = Utils.getAvailableServerUrl(null);
        initProduct(serverUrl, true);
        // Adapter subclass whose row actions edit carImageList directly. Every removal is followed
        // by showImageCount and notifyItemRemoved, so the title count and the RecyclerView stay in
        // step with the list.
        carImageAdapter = new CarImageAdapter(this, binding.imagesRecyclerview, carImageList) {
            @Override
            public void onDeleteSelected(int position) {
                final CarImage carImage = EditMyProductActivity.this.carImageList.get(position);
                // Removing the main image needs confirmation in a dialog, while any other image is
                // removed at once. The dialog removes at the position captured when delete was
                // tapped.
                if (carImage.isMain()) {
                    new AlertDialog.Builder(EditMyProductActivity.this, R.style.MyAlertDialogStyle)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(EditMyProductActivity.this.getResources().getString(R.string.approve))
                            .setMessage(EditMyProductActivity.this.getResources().getString(R.string.approve_remove_main_image))
                            .setNegativeButton(EditMyProductActivity.this.getResources().getString(R.string.cancel), (dialog, which) -> {
                                //Nothing
                            })
                            .setPositiveButton(EditMyProductActivity.this.getResources().getString(R.string.ok), (dialog, which) -> {
                                // Only an image that has not finished uploading still has a
                                // request to cancel. Finished ones are just dropped from the list.
                                if (!carImage.isUploaded()) {
                                    UploadImageUsingVolley.cancelRequest(EditMyProductActivity.this, carImage);
                                }
                                EditMyProductActivity.this.carImageList.remove(position);
                                EditMyProductActivity.this.showImageCount();
                                notifyItemRemoved(position);
                            })
                            .show();
                } else {
                    if (!carImage.isUploaded()) {
                        UploadImageUsingVolley.cancelRequest(EditMyProductActivity.this, carImage);
                    }
                    EditMyProductActivity.this.carImageList.remove(position);
                    EditMyProductActivity.this.showImageCount();
                    notifyItemRemoved(position);
                }
            }

            @Override
            public void onReuploadSelected(int position) {
                // Resets progress and the reload flag and redraws the row before starting a fresh
                // upload. The callback passed in redraws the row each time the upload changes the
                // image's state.
                CarImage carImage = EditMyProductActivity.this.carImageList.get(position);
                carImage.setProgress(0);
                carImage.setReload(false);
                updateItem(carImage);
                UploadImageUsingVolley volley = new UploadImageUsingVolley(EditMyProductActivity.this,
                        EditMyProductActivity.this.getString(R.string.saveOtherProductImageUrl), carImage, changedImage -> EditMyProductActivity.this.carImageAdapter.updateItem(changedImage));
                // Same rule as addImageToList: a merge URL is set only when partial upload is
                // enabled and the connection is not fast.
                if (EditMyProductActivity.this.partialUpload && !Utils.isNetworkConnectionFast()) {
                    volley.setMergePartsUrl(EditMyProductActivity.this.getString(R.string.productImagesMergeUrl));
                }
                volley.uploadImage();
            }

            @Override
            public void onCropSelected(int position) {
                // Cropping ignores the position and hands off to the inherited launchCropper.
                EditMyProductActivity.this.launchCropper();
            }
        };
        binding.imagesRecyclerview.setAdapter(carImageAdapter);
        // Lets the user drag images to reorder them. The adapter gets the helper so it can start
        // drags, and the resulting list order is the order postProduct numbers the images in.
        mItemTouchHelper = new ItemTouchHelper(new ProductImageTouchHelperCallback(carImageAdapter));
        mItemTouchHelper.attachToRecyclerView(binding.imagesRecyclerview);
        carImageAdapter.setTouchHelper(mItemTouchHelper);
    }

    /**
     * Shows the video chooser. It allows only one video: once videoListLayout has any child row,
     * tapping shows an error toast instead of selectVideoType. Calling it a second time just sets
     * the same listener again.
     */
    private void showVideoView() {
        binding.chooseVideoLayout.setVisibility(View.VISIBLE);
        binding.chooseVideoLayout.setOnClickListener(view -> {
            if (binding.videoListLayout.getChildCount() == 0) {
                selectVideoType();
            } else {
                Toast.makeText(EditMyProductActivity.this, getString(R.string.video_count_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Downloads the category tree, caches it in categories.json, and then parses it. On a network
     * error it retries once against a different server while the device is online. The retry
     * passes false, so the sequence is at most first server, then second server, then stop.
     */
    private void getCategories(String serverUrl, boolean callSecondServer) {
        String url = serverUrl + getString(R.string.listCategoriesUrl);
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
                try {
                    categories = Utils.getJsonArrayFromString(response);
                    Utils.saveJSONArrayToFile(EditMyProductActivity.this, "categories.json", categories);
                    fillArrayListCategories();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                if (callSecondServer && Utils.isNetworkConnected()) {
                    getCategories(Utils.getAvailableServerUrl(serverUrl), false);
                }
            });
            MySingleton.getInstance(EditMyProductActivity.this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each JSON object into a Category and then restores the saved selection through
     * setCategory. Any exception stops the parsing and skips setCategory, leaving the category
     * text unset.
     */
    public void fillArrayListCategories() {
        try {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject filtersObject = categories.getJSONObject(i);
                Category category = new Category(filtersObject, true);
                categoryList.add(category);
            }
            setCategory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the generated price row and its value. A later selection then starts with no price
     * unless it is typed again or reloaded.
     */
    private void clearDynamicFields() {
        binding.dynamicFields.removeAllViews();
        postParams.remove("price");
    }

    /**
     * Builds a row with a label (weight 0.9) and a numeric EditText (weight 0.1).
     * checkPublishFields finds the row by its "price" tag and reads the EditText as child 1. The
     * label must therefore be added first. The field is prefilled from postParams and limited to
     * 10 characters.
     */
    private void createPriceField() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setWeightSum(1f);
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLayoutParams.weight = 0.9f;
        textView.setLayoutParams(tvLayoutParams);
        textView.setText(R.string.car_price);
        textView.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        textView.setTextSize(16);
        linearLayout.addView(textView);
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams etLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        etLayoutParams.weight = 0.1f;
        editText.setLayoutParams(etLayoutParams);
        editText.setHint(R.string.prompt_price);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextSize(14f);
        editText.setTag("priceValue");
        editText.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.textColorGray));
        editText.addTextChangedListener(new NumberTextWatcher(editText));
        if (postParams.get("price") != null) {
            Utils.log("price is: " + postParams.get("price"));
            editText.setText(postParams.get("price"));
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        linearLayout.addView(editText);
        linearLayout.setTag("price");
        binding.dynamicFields.addView(linearLayout);
    }

    /**
     * Rebuilds the selection from the ids that showCarDetails saved as strings. Each id is
     * compared by turning the string into a Long, so "12" matches a category whose getId() is 12L.
     * If no saved parent is found, setSelectedCategory(null, ...) clears the category state.
     */
    private void setCategory() {
        ArrayList<Category> childCategories = new ArrayList<>();
        String savedCategory = postParams.get("category");
        String savedSubCategory = postParams.get("subCategory");
        Category parent = null;
        if (savedCategory != null) {
            for (Category category : categoryList) {
                if (category.getId().equals(Long.valueOf(savedCategory))) {
                    parent = category;
                    Utils.log("parent: " + parent.getCategoryName());
                    break;
                }
            }
        }
        if (parent != null) {
            if (savedSubCategory != null) {
                // Only the saved parent's own children are searched, and the first child whose id
                // matches is kept.
                for (Category subCategory : parent.getChildCategories()) {
                    if (subCategory.getId().equals(Long.valueOf(savedSubCategory))) {
                        childCategories.add(subCategory);
                        Utils.log("child: " + subCategory.getCategoryName());
                        break;
                    }
                }
            }
        }
        setSelectedCategory(parent, childCategories);
    }

    /**
     * Requests the product's edit data with a GET. Its id, devId, appVersion and appType are
     * encoded into a query string that is appended to the URL. The local postParams here is that
     * query string and shadows the field of the same name.
     */
    private void initProduct(String serverUrl, boolean callSecondServer) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String url = getString(R.string.editProductUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("devId", devId);
        params.put("appVersion", RenteDexApplication.getAppVersion());
        params.put("appType", "android");
        url = serverUrl + url;
        try {
            String postParams = Utils.getParamsDataString(params);
            Utils.log("edit url: " + url + postParams);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + postParams, response -> {
                try {
                    JSONObject jsonObject = Utils.getJsonFromString(response);
                    Utils.log("response edit product is: " + response);
                    showCarDetails(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                // The first failure while online retries once on another server. Any other failure
                // shows a notification whose click restarts the whole load from the first server
                // with retry enabled again.
                if (Utils.isNetworkConnected() && callSecondServer) {
                    initProduct(Utils.getAvailableServerUrl(serverUrl), false);
                } else {
                    Utils.showNotificationWithClickListener(getString(R.string.no_internet_connection_title), getString(R.string.no_internet_connection_message), EditMyProductActivity.this, () -> initProduct(Utils.getAvailableServerUrl(null), true));
                }
            }) {
                // Sends "authorization" only when a username is stored. Its value is token_type, a
                // space, then access_token, with each defaulting to an empty string.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    String username = sharedPref.getString("username", null);
                    if (username != null) {
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            MySingleton.getInstance(EditMyProductActivity.this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the loaded product into postParams and the views. Every field is skipped when absent
     * or when it reads as the text "null", which is how JSON null comes back from getString.
     * matches("null") accepts exactly that four-letter string. The category block runs last
     * because option restoring needs attributeArrayList to be set first.
     */
    private void showCarDetails(JSONObject jsonObject) {
        try {
            if (jsonObject.has("price") && !jsonObject.getString("price").matches("null")) {
                Utils.log("price has: " + jsonObject.getString("price"));
                // Stored through getInt, so a numeric string such as "1500" is saved as "1500" in
                // postParams and later prefills the price row.
                postParams.put("price", String.valueOf(jsonObject.getInt("price")));
            }
            if (jsonObject.has("categoryId") && !jsonObject.getString("categoryId").matches("null")) {
                postParams.put("category", jsonObject.getString("categoryId"));
            }
            if (jsonObject.has("subCategoryId") && !jsonObject.getString("subCategoryId").matches("null")) {
                postParams.put("subCategory", jsonObject.getString("subCategoryId"));
            }
            if (jsonObject.has("cityId") && !jsonObject.getString("cityId").matches("null")) {
                postParams.put("city", jsonObject.getString("cityId"));
            }
            if (jsonObject.has("subCityId") && !jsonObject.getString("subCityId").matches("null")) {
                postParams.put("subCity", jsonObject.getString("subCityId"));
            }
            // Builds "Parent / Sub", using the Russian name variants when lang is "ru" and the Ru
            // field exists. If only a sub-city name is present, the text starts with " / ".
            String selectedLocation = "";
            if (jsonObject.has("parentCityName") && !jsonObject.getString("parentCityName").equalsIgnoreCase("null")) {
                if (jsonObject.has("parentCityNameRu") && lang.equalsIgnoreCase("ru")) {
                    selectedLocation = jsonObject.getString("parentCityNameRu");
                } else {
                    selectedLocation = jsonObject.getString("parentCityName");
                }
            }
            if (jsonObject.has("subCityName") && !jsonObject.getString("subCityName").matches("null")) {
                selectedLocation += jsonObject.has("subCityNameRu") && lang.equalsIgnoreCase("ru") ? (" / " + jsonObject.getString("subCityNameRu")) : (" / " + jsonObject.getString("subCityName"));
            }
            binding.selectedPlaceTv.setText(selectedLocation);
            if (jsonObject.has("name") && !jsonObject.getString("name").matches("null")) {
                binding.productNameEt.setText(jsonObject.getString("name"));
            }
            if (jsonObject.has("shortDescription") && !jsonObject.getString("shortDescription").matches("null")) {
                binding.shortDescriptionEt.setText(jsonObject.getString("shortDescription"));
            }
            if (jsonObject.has("sellerPhoneNumber") && !jsonObject.getString("sellerPhoneNumber").equalsIgnoreCase("null")) {
                initMainPhoneNumber(jsonObject.getString("sellerPhoneNumber"));
            }
            if (jsonObject.has("extraPhoneNumbers") && !jsonObject.getString("extraPhoneNumbers").equalsIgnoreCase("null")) {
                JSONArray phoneNumbersArray = jsonObject.getJSONArray("extraPhoneNumbers");
                initExtraPhoneNumbers(phoneNumbersArray);
            }
            if (jsonObject.has("reviewEnabled") && !jsonObject.getString("reviewEnabled").matches("null")) {
                // Only ever checks the box. A false value leaves it as it was.
                if (jsonObject.getBoolean("reviewEnabled")) {
                    binding.commentTermsCheckbox.setChecked(true);
                }
            }
            // The main image is loaded only when both its URL and id are present, and
            // initMainImage inserts it at index 0. This block runs before the gallery images are
            // added, so the main image stays first.
            if (jsonObject.has("mainImageUrl") && !jsonObject.getString("mainImageUrl").equalsIgnoreCase("null")) {
                if (jsonObject.has("mainImageId")) {
                    String mainImageUrl = null;
                    if (jsonObject.has("mainExtraImgs")) {
                        JSONArray extraImages = jsonObject.getJSONArray("mainExtraImgs");
                        mainImageUrl = extraImages.getString(0);
                    }
                    initMainImage(jsonObject.getString("mainImageUrl"), jsonObject.getString("mainImageId"));
                }
            }
            if (jsonObject.has("videoUpload") && jsonObject.getBoolean("videoUpload")) {
                showVideoView();
            }
            // A loaded video makes the list visible and adds a row that is already uploaded, with
            // videoId set from the data.
            if (jsonObject.has("mainVideo")) {
                JSONObject videoData = jsonObject.getJSONObject("mainVideo");
                binding.videoListLayout.setVisibility(View.VISIBLE);
                initMainVideo(videoData);
            }
            // Gallery images need both the URLs and the ids arrays. They are added only when the
            // lists are non-empty and of equal size. For example, 3 URLs with 2 ids means no
            // gallery images are shown.
            if (jsonObject.has("imageUrls") && !jsonObject.getString("imageUrls").matches("null")) {
                if (jsonObject.has("imageIds") && !jsonObject.getString("imageIds").equalsIgnoreCase("null")) {
                    JSONArray imageUrlsArray = jsonObject.getJSONArray("imageUrls");
                    JSONArray extraImagesArray = jsonObject.getJSONArray("extraImgs");
                    JSONArray imageIdsArray = jsonObject.getJSONArray("imageIds");
                    ArrayList<String> imagesArrayList = new ArrayList<>();
                    ArrayList<String> smallImageArrayList = new ArrayList<>();
                    ArrayList<String> idsArrayList = new ArrayList<>();
                    for (int i = 0; i < imageUrlsArray.length(); i++) {
                        imagesArrayList.add(imageUrlsArray.getString(i));
                        if (extraImagesArray.length() > i) {
                            JSONArray smallImagesArray = extraImagesArray.getJSONArray(i);
                            if (smallImagesArray != null && smallImagesArray.length() > 0) {
                                smallImageArrayList.add(smallImagesArray.getString(0));
                            }
                        }
                    }
                    for (int i = 0; i < imageIdsArray.length(); i++) {
                        idsArrayList.add(imageIdsArray.getString(i));
                    }
                    if (!imagesArrayList.isEmpty() && idsArrayList.size() == imagesArrayList.size()) {
                        initImages(imagesArrayList, idsArrayList);
                    }
                }
            }
            // Must be filled before categories are restored, because createCategoryOptions reads
            // this list when setSelectedCategory runs.
            if (jsonObject.has("attrs") && !jsonObject.getString("attrs").equalsIgnoreCase("null")) {
                JSONArray attrsArray = jsonObject.getJSONArray("attrs");
                attributeArrayList = new ArrayList<>();
                for (int i = 0; i < attrsArray.length(); i++) {
                    JSONObject attrData = attrsArray.getJSONObject(i);
                    Attribute attribute = new Attribute(attrData);
                    attributeArrayList.add(attribute);
                }
            }
            // A cached tree restores the selection right away. Without a cache, the restore
            // happens later, when the network response arrives.
            String savedCategories = Utils.loadCacheText(this, "categories.json");
            if (savedCategories != null) {
                categories = Utils.getJsonArrayFromString(savedCategories);
                fillArrayListCategories();
            } else {
                getCategories(Utils.getAvailableServerUrl(null), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try block, so the form is revealed even when parsing the product failed
        // partway.
        hideLoading();
    }

    /**
     * Adds server images that are already uploaded, setting each one's id, its index as position,
     * and its URL as the file path. It then refreshes the count shown in the title.
     */
    private void initImages(ArrayList<String> imageUrls, ArrayList<String> imageIds) {
        for (int i = 0; i < imageUrls.size(); i++) {
            CarImage carImage = new CarImage();
            carImage.setId(imageIds.get(i));
            carImage.setUploaded(true);
            carImage.setPosition(i);
            carImage.setFilePath(imageUrls.get(i));
            carImageList.add(carImage);
            carImageAdapter.notifyDataSetChanged();
        }
        showImageCount();
    }

    /**
     * Also records the id in mainImageId. Inserting at index 0 keeps the main image first in
     * carImageList, and postProduct sends it separately as mainImageId.
     */
    private void initMainImage(String fileName, String id) {
        mainImageId = id;
        CarImage carImage = new CarImage();
        carImage.setId(mainImageId);
        carImage.setMain(true);
        carImage.setUploaded(true);
        carImage.setFilePath(fileName);
        carImageList.add(0, carImage);
        carImageAdapter.notifyDataSetChanged();
    }

    /**
     * With 3 images, the title reads the select_images text, a line break, then "3" followed by
     * the select_images_count text. With none, only the first text is shown.
     */
    private void showImageCount() {
        if (carImageList.isEmpty()) {
            binding.imagesTitleTv.setText(getString(R.string.select_images));
        } else {
            binding.imagesTitleTv.setText(String.format(Locale.getDefault(), "%s\n%d %s", getString(R.string.select_images), carImageList.size(), getString(R.string.select_images_count)));
        }
    }

    /**
     * Row 0 of phoneNumbersLayout holds the seller's main number, which cannot be edited. It shows
     * the number without its first three characters. Its button is the one that adds extra rows,
     * which is why validation and collection start at child 1.
     */
    private void initMainPhoneNumber(final String phoneNumber) {
        ItemPhoneNumberLayoutBinding phoneNumberBinding = ItemPhoneNumberLayoutBinding.inflate(getLayoutInflater());
        phoneNumberBinding.phoneNumberValue.setText(phoneNumber.substring(3));
        phoneNumberBinding.phoneNumberValue.setEnabled(false);
        phoneNumberBinding.addPhoneNumber.setOnClickListener(view -> addNewPhoneNumber());
        binding.phoneNumbersLayout.addView(phoneNumberBinding.getRoot());
        Utils.log("main phone: " + phoneNumber);
    }

    /**
     * Adds one removable row per extra number, showing the number without its first three
     * characters plus a green confirmed or red unconfirmed status. Each entry has its own try
     * block, so one malformed entry does not stop the rest.
     */
    private void initExtraPhoneNumbers(final JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final ItemPhoneNumberLayoutBinding phoneNumberBinding = ItemPhoneNumberLayoutBinding.inflate(getLayoutInflater());
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                phoneNumberBinding.phoneNumberValue.setText(jsonObject.getString("phoneNumber").substring(3));
                phoneNumberBinding.addPhoneNumber.setImageResource(R.drawable.ic_remove);
                if (jsonObject.getBoolean("confirmed")) {
                    phoneNumberBinding.phoneNumberStatus.setText(getString(R.string.confirmed_phone_number));
                    phoneNumberBinding.phoneNumberStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorGreen, null));
                } else {
                    phoneNumberBinding.phoneNumberStatus.setText(getString(R.string.unconfirmed_phone_number));
                    phoneNumberBinding.phoneNumberStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorRed, null));
                }
                phoneNumberBinding.addPhoneNumber.setOnClickListener(view -> binding.phoneNumbersLayout.removeView(phoneNumberBinding.getRoot()));
                binding.phoneNumbersLayout.addView(phoneNumberBinding.getRoot());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Allows at most 4 rows including the main one, which means 3 extra numbers. A new empty row
     * is added only when all existing extra numbers pass validation.
     */
    private void addNewPhoneNumber() {
        if (binding.phoneNumbersLayout.getChildCount() < 4) {
            if (isAllPhoneNumbersValid()) {
                final ItemPhoneNumberLayoutBinding childBinding = ItemPhoneNumberLayoutBinding.inflate(getLayoutInflater());
                childBinding.addPhoneNumber.setImageResource(R.drawable.ic_remove);
                childBinding.addPhoneNumber.setOnClickListener(view -> {
                    Utils.log("remove clicked");
                    binding.phoneNumbersLayout.removeView(childBinding.getRoot());
                });
                binding.phoneNumbersLayout.addView(childBinding.getRoot());
            } else {
                Toast.makeText(EditMyProductActivity.this, getString(R.string.validate_phone_number), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(EditMyProductActivity.this, getString(R.string.validate_phone_number_count), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks only the extra rows, from child 1 onward. With just the main row it returns true.
     */
    private boolean isAllPhoneNumbersValid() {
        int childCount = binding.phoneNumbersLayout.getChildCount();
        for (int i = 1; i < childCount; i++) {
            View view = binding.phoneNumbersLayout.getChildAt(i);
            EditText phoneNumberValueEt = view.findViewById(R.id.phone_number_value);
            if (!Utils.checkPhoneNumber(phoneNumberValueEt.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the extra rows as "993" plus the typed digits, separated by commas, then drops the
     * trailing comma. For example, rows "111" and "222" give "993111,993222". With no extra rows
     * the builder is empty and the substring call throws, so callers only use it when more than
     * one row exists.
     */
    private String getPhoneNumbers() {
        int childCount = binding.phoneNumbersLayout.getChildCount();
        final StringBuilder stringBuilder = new StringBuilder();
        for (int i = 1; i < childCount; i++) {
            View view = binding.phoneNumbersLayout.getChildAt(i);
            EditText phoneNumberValueEt = view.findViewById(R.id.phone_number_value);
            Utils.log("phone: " + phoneNumberValueEt.getText());
            stringBuilder.append("993");
            stringBuilder.append(phoneNumberValueEt.getText().toString());
            stringBuilder.append(",");
        }
        return stringBuilder.toString().substring(0, stringBuilder.length() - 1);
    }

    /**
     * Shows an already uploaded video with no progress UI. The uploaded tick appears only after
     * Picasso loads the thumbnail. A missing field is caught here and no row is added.
     */
    private void initMainVideo(JSONObject data) {
        try {
            videoId = data.getString("id");
            final ImgRowItemBinding childBinding = ImgRowItemBinding.inflate(getLayoutInflater());
            childBinding.progressBarImage.setVisibility(View.GONE);
            childBinding.percentageTxt.setVisibility(View.GONE);
            childBinding.playIcon.setVisibility(View.VISIBLE);
            final String imagePath = data.getString("thumbnail");
            Picasso.get().load(imagePath).into(childBinding.carImage, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    childBinding.uploadedBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    Utils.log("load video thumbnail error in url: " + imagePath);
                }
            });
            // Removing the row also clears videoId, so the update is sent without mainVideoId.
            childBinding.trashBtn.setOnClickListener(view -> {
                binding.videoListLayout.removeView(childBinding.getRoot());
                videoId = null;
            });
            binding.videoListLayout.addView(childBinding.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a category choice. Element 0 of children is the sub-category, and an id of 0 there
     * means only the parent was chosen. In that case subCategory is removed, which later makes
     * checkPublishFields refuse to publish. A priced sub-category gets a price row, and a null
     * parent clears category, sub-category, options and price.
     */
    private void setSelectedCategory(Category parent, ArrayList<Category> children) {
        if (parent != null) {
            Category child = children.get(0);
            postParams.put("category", parent.getId().toString());
            if (child.getId() != 0) {
                postParams.put("subCategory", child.getId().toString());
                binding.selectedCategoryTv.setText(String.format("%s / %s", parent.getCategoryName(), child.getCategoryName()));
                Utils.log("isPriced: " + child.isPriced());
                if (child.isPriced()) {
                    createPriceField();
                }
                createCategoryOptions(child);
            } else {
                postParams.remove("subCategory");
                binding.selectedCategoryTv.setText(parent.getCategoryName());
                clearCategoryOptions();
            }
        } else {
            postParams.remove("category");
            postParams.remove("subCategory");
            binding.selectedCategoryTv.setText("");
            clearCategoryOptions();
            clearDynamicFields();
        }
    }

    /**
     * Shows the option editor only when the sub-category has options, passing along any saved
     * attribute values. Otherwise the editor is hidden.
     */
    private void createCategoryOptions(Category child) {
        if (child.getCategoryOptions() != null && !child.getCategoryOptions().isEmpty()) {
            CategoryOptionAdapter optionAdapter = new CategoryOptionAdapter(child.getCategoryOptions(), this);
            if (attributeArrayList != null && !attributeArrayList.isEmpty()) {
                optionAdapter.setAttributeArrayList(attributeArrayList);
            }
            binding.categoryOptionsRecyclerview.setAdapter(optionAdapter);
            binding.categoryOptionsRecyclerview.setVisibility(View.VISIBLE);
        } else {
            binding.categoryOptionsRecyclerview.setVisibility(View.GONE);
        }
    }

    private void clearCategoryOptions() {
        binding.categoryOptionsRecyclerview.setVisibility(View.GONE);
    }

    /**
     * Stores the city choice. When no sub-city is chosen (child id 0), subCity is set to the
     * parent's own id, so both keys are present. Context is set on both cities before their names
     * are read.
     */
    @Override
    protected void setSelectedCity(City parent, ArrayList<City> children) {
        if (parent != null) {
            parent.setContext(this);
            City child = children.get(0);
            child.setContext(this);
            postParams.put("city", parent.getId().toString());
            if (child.getId() != 0) {
                postParams.put("subCity", child.getId().toString());
                binding.selectedPlaceTv.setText(String.format("%s / %s", parent.getCityName(), child.getCityName()));
            } else {
                postParams.put("subCity", parent.getId().toString());
                binding.selectedPlaceTv.setText(parent.getCityName());
            }
        } else {
            postParams.remove("city");
            postParams.remove("subCity");
            binding.selectedPlaceTv.setText("");
        }
    }

    /**
     * Reads duration in milliseconds, size, rotation and bitrate, plus the first frame to use as a
     * thumbnail. A rotation of 90 or 270 swaps width and height. For example, 1920x1080 stored
     * with rotation 90 becomes width 1080 and height 1920, so the later portrait test matches how
     * the video is shown.
     */
    @Override
    protected void prepareVideoForUpload(Uri videoUri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, videoUri);
        String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long duration = durationStr == null ? 0 : Long.parseLong(durationStr);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String sRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        Bitmap bitmap1 = retriever.getFrameAtTime();
        retriever.release();
        int rotation = sRotation != null ? Integer.parseInt(sRotation) : 0;
        if (rotation == 90 || rotation == 270) {
            String swapStr = height;
            height = width;
            width = swapStr;
        }
        Utils.log("prepare started: " + new Date());
        // A missing duration counts as 0 and is rejected. Accepted videos get a row and
        // COMPRESSING status first, and compression is then posted 200 ms later on this thread's
        // looper, after the row is already in the layout.
        if (duration < 5 || duration > MAX_MEDIA_DURATION) {
            Toast.makeText(EditMyProductActivity.this, getString(R.string.file_duration_limit_error), Toast.LENGTH_SHORT).show();
        } else {
            Utils.log("video duration: " + durationStr);
            UploadImageUsingVolley volley = addVideoToList(bitmap1);
            volley.setVideoStatus("COMPRESSING");
            String finalWidth = width;
            String finalHeight = height;
            new Handler().postDelayed(() -> {
                Utils.log("compress started: " + new Date());
                compressVideo(finalWidth, finalHeight, bitrate, duration, videoUri, volley);
            }, 200);
        }
    }

    /**
     * Copies the picked video into a File, then compresses it or uploads it as is. Either way, the
     * upload starts only while the row's status is still COMPRESSING, so a row the user deleted
     * (status DELETED) never uploads. The id in the upload response becomes videoId.
     */
    private void compressVideo(final String width, final String height, String bitrate, final long duration, final Uri videoUri, UploadImageUsingVolley volley) {
        final File file = Utils.getFilePath(EditMyProductActivity.this, videoUri, videoUri.getLastPathSegment());
        if (file == null) {
            Toast.makeText(EditMyProductActivity.this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
            return;
        }
        Utils.log("file path: " + file.getAbsolutePath() + "  " + new Date());
        final long fileSize = file.length();
        if (width == null || height == null) {
            Toast.makeText(EditMyProductActivity.this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
            return;
        }
        // A missing bitrate becomes Integer.MAX_VALUE, so the Math.min below then always picks the
        // computed target bitrate.
        int videoBitrate = bitrate != null ? Integer.parseInt(bitrate) : Integer.MAX_VALUE;
        int videoWidth = Integer.parseInt(width);
        int videoHeight = Integer.parseInt(height);
        int fileSizeInMB = (int) fileSize / (1048576);
        int durationInSec = (int) duration / 1000;
        Utils.log("file size: " + fileSize);
        Utils.log("height width: : " + videoWidth + " x " + videoHeight + "  " + videoBitrate);
        Utils.log("fileSizeMB : " + fileSizeInMB + " x " + durationInSec);
        // Compresses when the file is over 20 MiB, when its whole megabytes exceed 1.5 per second
        // of length, or when either side is over 1280. For example, a 30 MiB, 15 s clip passes the
        // 20 MiB test and is compressed, since 30 > 22.5 as well.
        if (fileSize > 20 * 1024 * 1024 || fileSizeInMB > durationInSec * 1.5 || videoWidth > 1280 || videoHeight > 1280) {
            final boolean isPortrait = videoHeight > videoWidth;
            // Scales the longer side to 1280. For a 1920x1080 landscape clip, ratio = 1920/1280 =
            // 1.5, giving 1280x720. A 1080x1920 portrait clip gives 720x1280.
            double ratio = (double) (isPortrait ? videoHeight : videoWidth) / 1280;
            int outHeight;
            int outWidth;
            if (isPortrait) {
                outHeight = 1280;
                outWidth = (int) (videoWidth / ratio);
            } else {
                outWidth = 1280;
                outHeight = (int) (videoHeight / ratio);
            }
            int outVideoBitrate ;
            // The target bitrate is 5*1024*1024 when either side falls in (480, 720], 6*1024*1024
            // when both sides are over 480 otherwise, and 4*1024*1024 in all remaining cases. For
            // 1280x720, the 720 height selects 5*1024*1024.
            if ((outWidth <= 720 && outWidth > 480) || (outHeight <= 720 && outHeight > 480)) {
                outVideoBitrate = 5 * 1024 * 1024;
            } else if (outWidth > 480 && outHeight > 480) {
                outVideoBitrate = 6 * 1024 * 1024;
            } else {
                outVideoBitrate = 4 * 1024 * 1024;
            }
            Utils.log("compressed height width: : " + outWidth + " x " + outHeight + "  " + outVideoBitrate);
            VideoCompressTask compressTask = new VideoCompressTask(EditMyProductActivity.this, new VideoCompressTaskListener() {
                @Override
                public void onComplete(File compressedFile) {
                    Utils.log("compress finished size: " + compressedFile.length() / 1024 / 1024 + " original size: " + fileSize / 1024 / 1024);
                    // Uploads whichever file is smaller. If compression did not shrink the video,
                    // the original file is sent instead.
                    if (fileSize > compressedFile.length()) {
                        if (volley.getVideoStatus() != null && volley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                            volley.uploadBigVideo(compressedFile.getAbsolutePath(), "PRODUCT", response -> {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.has("id")) {
                                        videoId = jsonObject.getString("id");
                                    }
                                    Utils.log("upload video completed: " + response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    } else if (volley.getVideoStatus() != null && volley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                        volley.uploadBigVideo(file.getAbsolutePath(), "PRODUCT", response -> {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("id")) {
                                    videoId = jsonObject.getString("id");
                                }
                                Utils.log("upload video completed: " + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }

                // On failure only a toast is shown, and the row stays with its COMPRESSING status.
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    Toast.makeText(EditMyProductActivity.this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
                }
            }, file, outWidth, outHeight, Math.min(videoBitrate, outVideoBitrate));
            // The duration and the row's percentage text let the compression task report its
            // progress in the same row.
            compressTask.setVideoDuration(duration);
            compressTask.setPercentageTxt(volley.getPercentageTxt());
            mExecutorService.execute(compressTask);
        } else {
            // Small enough already: upload the original file without compressing it.
            if (volley.getVideoStatus() != null && volley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                volley.uploadBigVideo(file.getAbsolutePath(), "PRODUCT", response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("id")) {
                            videoId = jsonObject.getString("id");
                        }
                        Utils.log("upload video completed: " + response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Adds the video row with its first frame, without the position label or drag handle. It
     * returns an uploader bound to that row's retry button, percentage text, progress bar and done
     * icon. The uploader is tied to this product through setProductId.
     */
    private UploadImageUsingVolley addVideoToList(Bitmap bitmap) {
        String url = getString(R.string.saveCarProductVideoUrl);
        final ImgRowItemBinding childBinding = ImgRowItemBinding.inflate(getLayoutInflater());
        childBinding.playIcon.setVisibility(View.VISIBLE);
        childBinding.carImage.setImageBitmap(bitmap);
        childBinding.imagePositionTv.setVisibility(View.GONE);
        childBinding.dragIv.setVisibility(View.GONE);
        final UploadImageUsingVolley volley = new UploadImageUsingVolley(EditMyProductActivity.this, url, childBinding.reUploadBtn, childBinding.percentageTxt, childBinding.progressBarImage, childBinding.uploadedBtn);
        // Retry hides the button and calls uploadBigVideo without a path, then stores the id from
        // the response as videoId.
        childBinding.reUploadBtn.setOnClickListener(view -> {
            childBinding.reUploadBtn.setVisibility(View.GONE);
            volley.uploadBigVideo("PRODUCT", response -> {
                Utils.log("upload video completed retry: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("id")) {
                        videoId = jsonObject.getString("id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        // Removing the row sets status DELETED before cancelling. That is what stops a compression
        // still running from uploading later, since compressVideo uploads only while the status is
        // COMPRESSING.
        childBinding.trashBtn.setOnClickListener(view -> {
            binding.videoListLayout.removeView(childBinding.getRoot());
            videoId = null;
            volley.setVideoStatus("DELETED");
            volley.cancelRequest();
        });
        binding.videoListLayout.setVisibility(View.VISIBLE);
        binding.videoListLayout.addView(childBinding.getRoot());
        Utils.log("view added to list");
        volley.setProductId(id);
        return volley;
    }

    /**
     * Receives each compressed image. The main image goes to index 0 and any other image to the
     * end, with its index as position. Its upload starts immediately, and the compressing spinner
     * is hidden after the first image arrives.
     */
    @Override
    protected void addImageToList(File imageFile, boolean isMain) {
        if (imageFile != null) {
            CarImage carImage = new CarImage(imageFile);
            carImage.setMain(isMain);
            if (isMain) {
                carImage.setPosition(0);
                carImageList.add(0, carImage);
                carImageAdapter.notifyItemInserted(0);
            } else {
                carImage.setPosition(carImageList.size());
                carImageList.add(carImage);
                carImageAdapter.notifyItemInserted(carImageList.size() - 1);
            }
            showImageCount();
            UploadImageUsingVolley volley = new UploadImageUsingVolley(EditMyProductActivity.this, getString(R.string.saveOtherProductImageUrl), carImage, changedImage -> carImageAdapter.updateItem(changedImage));
            if (partialUpload && !Utils.isNetworkConnectionFast()) {
                volley.setMergePartsUrl(getString(R.string.productImagesMergeUrl));
            }
            volley.uploadImage();
            if (binding.compressingProgressBar.getVisibility() == View.VISIBLE) {
                binding.compressingProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When the list is empty, the first URI is compressed as the main image and the others as
     * regular images. Compression runs on mExecutorService, and results come back through
     * iImageCompressTaskListener.
     */
    @Override
    protected void setSelectedImageUris(List<Uri> uris) {
        if (carImageList.isEmpty()) {
            binding.compressingProgressBar.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < uris.size(); i++) {
            if (i == 0 && carImageList.isEmpty()) {
                imageCompressTask = new ImageCompressionTask(this, uris.get(i), iImageCompressTaskListener, true);
                mExecutorService.execute(imageCompressTask);
                continue;
            }
            imageCompressTask = new ImageCompressionTask(this, uris.get(i), iImageCompressTaskListener, false);
            mExecutorService.execute(imageCompressTask);
        }
    }

    @Override
    protected void setSelectedImageList(List<Image> images) {
        // Keeps the total at 10 or fewer. For example, 8 existing plus 3 picked is 11, so the
        // whole pick is rejected with a toast. Every picked image here is compressed as a regular
        // image, never as the main one.
        if (carImageList.size() + images.size() <= 10) {
            if (carImageList.size() <= 1) {
                binding.compressingProgressBar.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i).getPath());
                imageCompressTask = new ImageCompressionTask(this, Uri.fromFile(file), iImageCompressTaskListener, false);
                mExecutorService.execute(imageCompressTask);
            }
        } else {
            Toast.makeText(this, getString(R.string.images_limit_title), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the typed price into postParams first, then checks each rule in turn and stops at the
     * first failure with a toast. The rules are: name and description each at least 3 characters
     * after trimming, valid extra phone numbers, an id on every image, an id for a shown video, a
     * city, and both a category and a sub-category.
     */
    private boolean checkPublishFields() {
        int size = binding.dynamicFields.getChildCount();
        for (int i = 0; i < size; i++) {
            View v = binding.dynamicFields.getChildAt(i);
            Utils.log("tag is:" + v.getTag());
            if (v.getTag() == "price") {
                EditText priceEt = (EditText) ((LinearLayout) v).getChildAt(1);
                Utils.log("price is: " + priceEt.getTag() + "    " + priceEt.getText());
                String priceValue = priceEt.getText().toString();
                // An empty price field leaves any earlier price value in postParams unchanged.
                // Spaces are removed before parsing, so "1 500" becomes 1500.
                if (!priceValue.trim().isEmpty()) {
                    int price = Integer.parseInt(priceValue.replace(" ", ""));
                    postParams.put("price", String.valueOf(price));
                }
            }
        }
        String shortDesc = binding.shortDescriptionEt.getText().toString().trim();
        String productName = binding.productNameEt.getText().toString().trim();
        if (productName.length() < 3) {
            Toast.makeText(EditMyProductActivity.this, getString(R.string.validate_part_name), Toast.LENGTH_LONG).show();
            return false;
        }
        if (shortDesc.length() < 3) {
            Toast.makeText(EditMyProductActivity.this, getString(R.string.validate_product_description), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!isAllPhoneNumbersValid()) {
            Toast.makeText(EditMyProductActivity.this, getString(R.string.validate_phone_number), Toast.LENGTH_SHORT).show();
            return false;
        }
        // An image that is still uploading has no id yet, so publishing waits until every upload
        // has finished.
        for (CarImage carImage : carImageList) {
            if (carImage.getId() == null) {
                Toast.makeText(EditMyProductActivity.this, getString(R.string.validate_image_count), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        if (binding.videoListLayout.getVisibility() == View.VISIBLE && binding.videoListLayout.getChildCount() > 0) {
            if (videoId == null) {
                Toast.makeText(EditMyProductActivity.this, getString(R.string.validate_video_upload), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        if (!postParams.containsKey("city")) {
            Toast.makeText(EditMyProductActivity.this, getString(R.string.validate_city), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!postParams.containsKey("category") || !postParams.containsKey("subCategory")) {
            Toast.makeText(EditMyProductActivity.this, getString(R.string.validate_category), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Publishing needs both passing validation and confirmation in a dialog. It then starts
     * postProduct on the first server with one retry allowed.
     */
    private void publishProduct() {
        if (checkPublishFields()) {
            new AlertDialog.Builder(EditMyProductActivity.this, R.style.AlertDialogCustom)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(EditMyProductActivity.this.getResources().getString(R.string.approve))
                    .setMessage(EditMyProductActivity.this.getResources().getString(R.string.approve_edit_product))
                    .setNegativeButton(EditMyProductActivity.this.getResources().getString(R.string.cancel), (dialog, which) -> {
                        //Nothing
                    })
                    .setPositiveButton(EditMyProductActivity.this.getResources().getString(R.string.ok), (dialog, which) -> {
                        String serverUrl = Utils.getAvailableServerUrl(null);
                        postProduct(serverUrl, true);
                    })
                    .show();
        }
    }

    /**
     * Fills the remaining fields into postParams and sends them as a form POST. Images are
     * numbered in their current list order, skipping the main one. For example, [main, A, B] gives
     * mainImageId = main, image0 = A, image1 = B and imageIdCount = 2.
     */
    private void postProduct(String serverUrl, boolean callSecondServer) {
        String url = serverUrl + getString(R.string.updateProductUrl);
        postParams.put("devId", devId);
        postParams.put("id", id);
        postParams.put("appVersion", "3.7.7");
        postParams.put("appType", "android");
        postParams.put("reviewEnabled", String.valueOf(binding.commentTermsCheckbox.isChecked()));
        int counter = 0;
        for (CarImage image : carImageList) {
            if (image.isMain()) {
                postParams.put("mainImageId", image.getId());
            } else {
                postParams.put("image" + counter, image.getId());
                counter++;
            }
        }
        postParams.put("imageIdCount", String.valueOf(counter));
        // Extra numbers are sent only when rows beyond the main one exist, which also keeps
        // getPhoneNumbers from running on an empty builder.
        if (binding.phoneNumbersLayout.getChildCount() > 1) {
            postParams.put("extraPhoneNumbers", getPhoneNumbers());
        }
        String description = binding.shortDescriptionEt.getText().toString().trim();
        String partName = binding.productNameEt.getText().toString().trim();
        postParams.put("shortDescription", description);
        postParams.put("name", partName);
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(EditMyProductActivity.this);
        // hasBusinessAd is set only when stored business data exists and is non-null.
        if (sharedPref.contains("businessData")) {
            String businessUrl = sharedPref.getString("businessData", null);
            if (businessUrl != null) {
                postParams.put("hasBusinessAd", "true");
            }
        }
        if (videoId != null) {
            postParams.put("mainVideoId", videoId);
        }
        // For each option, a newly entered value is sent as "opts.<optionId>". Otherwise, an
        // existing value is sent as "upd_opts.<attributeId>", using the attribute id that the
        // adapter maps from the option id. Only keys the adapter reports are copied, and the
        // LinkedHashMap keeps the options in the adapter's order.
        if (binding.categoryOptionsRecyclerview.getVisibility() == View.VISIBLE) {
            CategoryOptionAdapter adapter = (CategoryOptionAdapter) binding.categoryOptionsRecyclerview.getAdapter();
            if (adapter != null) {
                HashMap<String, String> optionParams = adapter.getOptionParameters();
                if (!optionParams.isEmpty()) {
                    LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
                    for (CategoryOption option : adapter.getCategoryOptions()) {
                        if (optionParams.containsKey("opts." + option.getId())) {
                            Utils.log("category: " + option.getName() + " " + option.getId());
                            final String val = optionParams.get("opts." + option.getId());
                            parameters.put("opts." + option.getId(), val);
                        } else {
                            String optionId = adapter.getAttributeId(option.getId());
                            if (optionId != null) {
                                if (optionParams.containsKey("upd_opts." + optionId)) {
                                    Utils.log("category: " + option.getName() + " " + optionId);
                                    final String val = optionParams.get("upd_opts." + optionId);
                                    parameters.put("upd_opts." + optionId, val);
                                }
                            }
                        }
                        Utils.log("parameterss: " + parameters);
                    }
                    postParams.putAll(parameters);
                    Utils.log("optionParams: " + optionParams);
                    Utils.log("parameters: " + parameters);
                }
            }
        }
        // An indeterminate dialog stays up until a response or error handler dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(EditMyProductActivity.this, R.style.AlertDialogCustom);
        progressDialog.setMessage(getString(R.string.data_saving));
        progressDialog.setTitle(getString(R.string.waiting_save));
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        Utils.log("postParams: " + postParams);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = Utils.getJsonFromString(response);
                Utils.log("response save: " + jsonObject);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (jsonObject.has("status")) {
                    // On success, stores refreshOtherProducts = true in the default preferences.
                    // It then shows a dialog whose OK returns RESULT_OK and closes the screen.
                    if (jsonObject.getBoolean("status")) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                        prefs.edit().putBoolean("refreshOtherProducts", true).apply();
                        new AlertDialog.Builder(EditMyProductActivity.this, R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(EditMyProductActivity.this.getResources().getString(R.string.dialog_title_info))
                                .setMessage(getString(R.string.product_updated_successfully))
                                .setPositiveButton(getString(R.string.okT), (dialog2, id) -> {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                })
                                .show();
                    } else {
                        // Shows the server's "text" when lang is "en", otherwise "textRu", and
                        // falls back to not_updated_message when that field is absent. OK closes
                        // the screen.
                        String message = getString(R.string.not_updated_message);
                        if (lang.equalsIgnoreCase("en")) {
                            if (jsonObject.has("text")) {
                                message = jsonObject.getString("text");
                            }
                        } else {
                            if (jsonObject.has("textRu")) {
                                message = jsonObject.getString("textRu");
                            }
                        }
                        new AlertDialog.Builder(EditMyProductActivity.this, R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getString(R.string.dialog_title_info))
                                .setMessage(message)
                                .setPositiveButton(getString(R.string.okT), (dialog2, id) -> finish())
                                .show();
                    }
                } else {
                    Toast.makeText(EditMyProductActivity.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(EditMyProductActivity.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            error.printStackTrace();
            String message = getString(R.string.error_title);
            // Network and timeout errors show the no-internet message. An auth failure clears the
            // stored tokens and keeps the generic error text.
            if (error instanceof NetworkError) {
                message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof AuthFailureError) {
                Utils.clearUserTokens(EditMyProductActivity.this);
            } else if (error instanceof TimeoutError) {
                message = getString(R.string.no_internet_connection_message);
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // One retry on another server is made only on the first attempt and only while online.
            // Otherwise the message is shown as a toast.
            if (callSecondServer) {
                if (Utils.isNetworkConnected()) {
                    postProduct(Utils.getAvailableServerUrl(serverUrl), false);
                } else {
                    Toast.makeText(EditMyProductActivity.this, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(EditMyProductActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley reads this when it builds the request body. It gets a copy of postParams
                // as it stands at that moment.
                return new HashMap<>(EditMyProductActivity.this.postParams);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EditMyProductActivity.this);
                // Sends "authorization" only when username, access_token and token_type are all
                // stored.
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type")) {
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                }
                return headers;
            }
        };
        // Sets an initial timeout of 0 ms, at most one retry and a backoff multiplier of 1.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, 1, 1);
        stringRequest.setRetryPolicy(retryPolicy);
        MySingleton.getInstance(EditMyProductActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Swaps the loading spinner for the form. showCarDetails calls it whether or not parsing
     * succeeded.
     */
    private void hideLoading() {
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.editCarProgressBar.setVisibility(View.GONE);
    }
}
