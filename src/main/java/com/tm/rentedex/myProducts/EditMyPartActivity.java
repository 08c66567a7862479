/*
 * An edit screen for an existing part listing. It loads the listing by id from the server and
 * fills the form, then lets the user change the place, brand, model, phone numbers, images and at
 * most one video, and posts the changes back. Choices made while editing go into the shared
 * postParams map. checkPublishFields completes and validates that map, and postProduct sends it
 * together with the image and video ids. Images and the video upload as soon as they are picked,
 * so publishing is refused until every image has a server id. The brand and model catalogue comes
 * from a cached cars.json that is refreshed at most every 12 hours.
 */
package com.tm.rentedex.myProducts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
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
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.esafirm.imagepicker.model.Image;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tm.rentedex.CarImageAdapter;
import com.tm.rentedex.R;
import com.tm.rentedex.SelectCarBrandActivity;
import com.tm.rentedex.SelectCarModelActivity;
import com.tm.rentedex.carProduct.CarImage;
import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.carProductFilter.CarModel;
import com.tm.rentedex.common.BaseProductAddEditActivity;
import com.tm.rentedex.common.ImageCompressionTask;
import com.tm.rentedex.common.ProductImageTouchHelperCallback;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.databinding.ActivityEditMyPartBinding;
import com.tm.rentedex.databinding.ImgRowItemBinding;
import com.tm.rentedex.databinding.ItemPhoneNumberLayoutBinding;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.NumberTextWatcher;
import com.tm.rentedex.utils.UploadImageUsingVolley;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.utils.VideoCompressTask;
import com.tm.rentedex.utils.VideoCompressTaskListener;
import com.tm.rentedex.volley.MySingleton;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds on BaseProductAddEditActivity, which supplies carImageList, carImageAdapter,
 * mExecutorService, MAX_MEDIA_DURATION, devId, lang and the picker launchers. This class overrides
 * the hooks that receive a picked city, picked images, compressed image files and a picked video.
 */
public class EditMyPartActivity extends BaseProductAddEditActivity {

    /**
     * Holds the form state that is sent on publish. City, subCity, brand and model are set or
     * removed while the user edits. Price, ids, texts and phone numbers are added in
     * checkPublishFields and postProduct. Because it is a field, earlier keys stay in it across
     * repeated publish attempts.
     */
    private final HashMap<String, String> postParams = new HashMap<>();
    /**
     * Server id of the listing being edited, read from the "id" intent extra. It is sent when
     * loading, when updating and with video uploads.
     */
    private String id;
    /**
     * Id of the listing's video on the server. It is null when no video is attached or an upload
     * has not finished yet, and checkPublishFields blocks publishing on that.
     */
    private String videoId;
    /**
     * Id of the main image as loaded from the server. Only initMainImage assigns it.
     */
    private String mainImageId;
    /**
     * When true, and the network is not reported fast, image uploads are also given the merge URL.
     */
    private boolean partialUpload;
    /**
     * Models of the currently matched brand, with a not-selected placeholder at index 0.
     * fillModelList fills it and selectModelFromId searches it.
     */
    public ArrayList<CarModel> modelList = new ArrayList<>();
    /**
     * Brands parsed from cars, with a not-selected placeholder at index 0. selectBrandFromId
     * searches it.
     */
    private final ArrayList<CarBrand> brandList = new ArrayList<>();
    /**
     * The parsed cars catalogue: an array of brand objects, each with brand, imgUrl, id and a
     * models array. It is loaded from cache or from a fresh download.
     */
    private JSONArray cars;
    private ActivityEditMyPartBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content is drawn behind the system bars. With light status bars set to false, the status
        // bar icons are drawn light instead of dark.
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        binding = ActivityEditMyPartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only the app bar takes the top inset and only the root layout takes the bottom inset.
        // Both take the side insets, so content clears the system bars without padding the top
        // twice.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appbar, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
            return insets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The "productDetails" extra is used only as the action bar title.
        id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("productDetails");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // allow partial image upload enabled or disabled
        partialUpload = sharedPrefs.getBoolean("partialUpload", true);

        // The price field is run through NumberTextWatcher while the user types.
        // checkPublishFields later strips spaces before parsing the value.
        binding.partPriceEt.addTextChangedListener(new NumberTextWatcher(binding.partPriceEt));
        // Tapping the terms label toggles the checkbox, so the whole text acts as a tap target.
        binding.commentTermsTv.setOnClickListener(view -> binding.commentTermsCheckbox.setChecked(!binding.commentTermsCheckbox.isChecked()));
        // select place click
        binding.selectPlaceLayout.setOnClickListener(v -> {
            // The city picker runs in single-select mode and is started through cityLauncher for a
            // result.
            Intent intent = new Intent(EditMyPartActivity.this, SelectCityActivity.class);
            intent.putExtra("singleSelect", true);
            cityLauncher.launch(intent);
        });
        binding.selectBrandLayout.setOnClickListener(v -> {
            // The brand and model pickers are started without awaiting a result. onResume re-reads
            // the brand and model keys from preferences when this screen comes back to the front.
            Intent intent = new Intent(EditMyPartActivity.this, SelectCarBrandActivity.class);
            intent.putExtra("fromClass", "EditMyPartActivity");
            startActivity(intent);
        });
        binding.selectModelLayout.setOnClickListener(v -> {
            Intent intent = new Intent(EditMyPartActivity.this, SelectCarModelActivity.class);
            intent.putExtra("fromClass", "EditMyPartActivity");
            startActivity(intent);
        });

        binding.publishButton.setOnClickListener(v -> publishProduct());
        binding.chooseLayout.setOnClickListener(v -> launchPhotoPicker());

        // Stored business data counts in two places here: it can raise the video limit and it
        // makes the video chooser visible.
        String businessInfo = sharedPrefs.getString("businessData", null);
        // A preference value in seconds becomes the limit in milliseconds. For example, 60 becomes
        // 60000. A value of 0 or below keeps the base class default.
        int maxVideoSec = sharedPrefs.getInt("maxVideoSec", 0);
        if(maxVideoSec > 0){
            MAX_MEDIA_DURATION = maxVideoSec * 1000;
        }
        try {
            if(businessInfo != null){
                // A maxVideoSec value inside the business JSON replaces whatever was set above.
                // For example, 90 gives 90000 ms even if the preference said 60. Malformed JSON is
                // only logged.
                JSONObject jsonObject = new JSONObject(businessInfo);
                if(jsonObject.has("maxVideoSec")){
                    int videoSec = jsonObject.getInt("maxVideoSec") * 1000;
                    MAX_MEDIA_DURATION = videoSec;
                    if(MAX_MEDIA_DURATION < videoSec){
                        MAX_MEDIA_DURATION = videoSec;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The video option can also be shown later by showCarDetails when the server reports
        // videoUpload true.
        if(businessInfo != null){
            showVideoView();
        }

        // The brand list is loaded before the listing request is sent. That way a cached catalogue
        // is already in brandList when showCarDetails looks up the brand id.
        loadBrands();
        // Starts from whichever server Utils picks first, with one retry on another server
        // allowed.
        initProduct(Utils.getAvailableServerUrl(null), true);
        // The adapter shares carImageList with the base class, so removals here and inserts in
        // addImageToList act on the same list the adapter shows.
        carImageAdapter = new CarImageAdapter(this, binding.imagesRecyclerview, carImageList) {
            @Override
            public void onDeleteSelected(int position) {
                // The item is read before any dialog, and the captured position is reused when the
                // user confirms.
                CarImage carImage = EditMyPartActivity.this.carImageList.get(position);
                // Removing the main image needs confirmation; any other image is removed at once.
                if (carImage.isMain()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(EditMyPartActivity.this, R.style.MyAlertDialogStyle)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(EditMyPartActivity.this.getResources().getString(R.string.approve))
                            .setMessage(EditMyPartActivity.this.getResources().getString(R.string.approve_remove_main_image))
                            .setNegativeButton(EditMyPartActivity.this.getResources().getString(R.string.cancel), (dialog, which) -> {
                                // do nothing
                            })
                            .setPositiveButton(EditMyPartActivity.this.getResources().getString(R.string.ok), (dialog, which) -> {
                                // An image still uploading has its Volley request cancelled, so no
                                // progress callbacks arrive for a row that no longer exists.
                                if (!carImage.isUploaded()) {
                                    UploadImageUsingVolley.cancelRequest(EditMyPartActivity.this, carImage);
                                }
                                // The item is removed from the list before notifyItemRemoved, so
                                // the adapter sees the new size, and the count label is refreshed
                                // in between.
                                EditMyPartActivity.this.carImageList.remove(position);
                                showImageCount();
                                notifyItemRemoved(position);
                            });
                    builder.show();
                } else {
                    if (!carImage.isUploaded()) {
                        UploadImageUsingVolley.cancelRequest(EditMyPartActivity.this, carImage);
                    }
                    EditMyPartActivity.this.carImageList.remove(position);
                    showImageCount();
                    notifyItemRemoved(position);
                }
            }

            @Override
            public void onReuploadSelected(int position) {
                // The image's progress and reload flag are reset and the row is redrawn before the
                // upload starts again with the same CarImage.
                CarImage carImage = EditMyPartActivity.this.carImageList.get(position);
                carImage.setProgress(0);
                carImage.setReload(false);
                updateItem(carImage);
                // Each progress or state change of the upload is pushed back to the adapter
                // through updateItem.
                UploadImageUsingVolley uploadImageUsingVolley = new UploadImageUsingVolley(EditMyPartActivity.this, getString(R.string.saveCarProductImageUrl), carImage, carImage1 -> {
                    carImageAdapter.updateItem(carImage1);
                });
                // On a connection not reported fast, and with partial upload allowed, the uploader
                // is also given the merge URL used for uploads in parts.
                if (partialUpload && !Utils.isNetworkConnectionFast()) {
                    uploadImageUsingVolley.setMergePartsUrl(getString(R.string.carProductImagesMergeUrl));
                }
                uploadImageUsingVolley.uploadImage();
            }

            @Override
            public void onCropSelected(int position) {
                launchCropper();
            }
        };
        // The item touch helper lets rows be dragged to reorder images, and the adapter is handed
        // the same helper.
        binding.imagesRecyclerview.setAdapter(carImageAdapter);
        mItemTouchHelper = new ItemTouchHelper(new ProductImageTouchHelperCallback(carImageAdapter));
        mItemTouchHelper.attachToRecyclerView(binding.imagesRecyclerview);
        carImageAdapter.setTouchHelper(mItemTouchHelper);
    }

    private void showVideoView() {
        // Only this method makes the video chooser visible and gives it its click action.
        binding.chooseVideoLayout.setVisibility(View.VISIBLE);
        binding.chooseVideoLayout.setOnClickListener(v -> {
            // Only one video is allowed. An existing row, whether loaded from the server or
            // freshly picked, makes the click show an error instead.
            if (binding.videoListLayout.getChildCount() == 0) {
                selectVideoType();
            } else {
                Toast.makeText(this, getString(R.string.video_count_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // load selected brand and model from preferences
        loadFromPreferences();
    }

    /**
     * Loads the listing with a GET request and hands the parsed JSON to showCarDetails. On failure
     * it may retry once on another server or offer a retry through a notification. The headers are
     * read from preferences when the request builds them.
     */
    private void initProduct(String baseUrl, boolean canRetry) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String url = getResources().getString(R.string.editPartUrl);
        HashMap<String, String> map = new HashMap<>();
        // These values are encoded as the query string by Utils.getParamsDataString and appended
        // to the base URL plus the edit path.
        map.put("id", id);
        map.put("devId", devId);
        map.put("appVersion", "3.7.7");
        map.put("appType", "android");
        url = baseUrl + url;
        try {
            String requestUrl = Utils.getParamsDataString(map);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url + requestUrl, response -> {
                try {
                    // A body that fails to parse is only logged. showCarDetails is then never
                    // called, so the loading view is not hidden.
                    JSONObject data = Utils.getJsonFromString(response);
                    Utils.log("response edit part is: " + response);
                    showCarDetails(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                // The message is only logged; the user sees the notification below instead. An
                // error type not listed here logs null.
                String errMessage = "Cannot connect to Internet...Please check your connection!";
                if (error instanceof NetworkError) {
                    // Error indicating that there was a network problem. Either
                    // there is no connection to the Internet or the request to the
                    // server has timed out.
                } else if (error instanceof ServerError) {
                    // Error indicating that there was a server-side problem.
                    errMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    // Error indicating that there was an authentication problem.
                    Utils.clearUserTokens(EditMyPartActivity.this);
                } else if (error instanceof ParseError) {
                    // Error indicating that there was a problem parsing of the
                    // downloaded data.
                    errMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    // Indicates that the server did not respond to network request
                    // within a specified timeframe.
                    errMessage = "Connection TimeOut! Please check your internet connection.";
                } else {
                    errMessage = null;
                }
                Utils.log("VolleyError: " + errMessage);
                // The load is retried once on another server, and only while a network is
                // reported. The retry passes canRetry false so it cannot chain further. After that,
                // a notification offers a fresh attempt with the retry allowed again.
                if (Utils.isNetworkConnected() && canRetry) {
                    initProduct(Utils.getAvailableServerUrl(baseUrl), false); // retry with another server
                } else {
                    Utils.showNotificationWithClickListener(getString(R.string.no_internet_connection_title), getString(R.string.no_internet_connection_message), EditMyPartActivity.this, () -> initProduct(Utils.getAvailableServerUrl(null), true));
                }
            }) {
                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    // The authorization header is sent only when a username is stored. Its value
                    // is the token type and the access token joined by one space.
                    Map<String, String> headers = new HashMap<>();
                    if (sharedPref.getString("username", null) != null) {
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    }
                    return headers;
                }
            };
            // Adding request to request queue
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from the listing JSON, field by field, skipping keys that are missing. Any
     * exception stops the remaining fields, but hideLoading still runs at the end, so the form is
     * always revealed.
     */
    private void showCarDetails(JSONObject data) {
        try {
            String placeName = "";
            // org.json returns the text "null" for a JSON null, so each field is skipped both when
            // absent and when explicitly null.
            if (data.has("price") && !data.getString("price").matches("null")) {
                Utils.log("price is: " + data.getInt("price"));
                binding.partPriceEt.setText(String.valueOf(data.getInt("price")));
            }
            if (data.has("cityId") && !data.getString("cityId").matches("null")) {
                // The loaded city and sub-city ids go straight into postParams. An unchanged place
                // is therefore resent on publish without opening the picker.
                postParams.put("city", data.getString("cityId"));
            }
            if (data.has("subCityId") && !data.getString("subCityId").matches("null")) {
                postParams.put("subCity", data.getString("subCityId"));
            }
            if (data.has("parentCityName") && !data.getString("parentCityName").matches("null")) {
                // With lang "ru" the name is taken from the Ru variant; any other language uses
                // the default name.
                if(lang.equalsIgnoreCase("ru")){
                    placeName = data.getString("parentCityNameRu");
                }else{
                    placeName = data.getString("parentCityName");
                }
            }
            // The sub-city name is appended to the parent name. For example, a parent "A" and a
            // sub-city "B" show as "A / B".
            if (data.has("subCityName") && !data.getString("subCityName").matches("null")) {
                if(lang.equalsIgnoreCase("ru")){
                    placeName = placeName + (" / " + data.getString("subCityNameRu"));
                }else{
                    placeName = placeName + (" / " + data.getString("subCityName"));
                }
            }
            if (data.has("reviewEnabled") && !data.getString("reviewEnabled").matches("null")) {
                if (data.getBoolean("reviewEnabled")) {
                    binding.commentTermsCheckbox.setChecked(true);
                }
            }
            binding.selectedPartPlaceTv.setText(placeName);

            // The brand has to be applied first, because selectBrandFromId fills modelList, which
            // selectModelFromId then searches.
            if (data.has("brandId") && !data.getString("brandId").matches("null")) {
                selectBrandFromId(data.getLong("brandId"));
            }

            if (data.has("modelId") && !data.getString("modelId").matches("null")) {
                selectModelFromId(data.getLong("modelId"));
            }
            if (data.has("partName") && !data.getString("partName").matches("null")) {
                binding.partNameEt.setText(data.getString("partName"));
            }
            if (data.has("shortDescription") && !data.getString("shortDescription").matches("null")) {
                binding.shortDescriptionEt.setText(data.getString("shortDescription"));
            }
            // The seller's own number becomes the first row of the phone list. The extra numbers
            // follow, and the loops that read numbers skip index 0.
            if (data.has("sellerPhoneNumber") && !data.getString("sellerPhoneNumber").matches("null")) {
                initMainPhoneNumber(data.getString("sellerPhoneNumber"));
            }
            if (data.has("extraPhoneNumbers")) {
                initExtraPhoneNumbers(data.getJSONArray("extraPhoneNumbers"));
            }

            // The main image is added only when both its URL and its id are present.
            if (data.has("mainImageUrl") && data.has("mainImageId")) {
                String imageUrlDistinct = null;
                if (data.has("mainExtraImgs")) {
                    JSONArray array = data.getJSONArray("mainExtraImgs");
                    imageUrlDistinct = array.getString(0);
                }
                // initMainImage inserts at index 0, so the main image stays first even though
                // initImages appends afterwards.
                initMainImage(data.getString("mainImageUrl"), data.getString("mainImageId"));
            }
            if (data.has("mainVideo")) {
                // The video container is made visible here so the row added by initMainVideo
                // shows.
                JSONObject jsonObject = data.getJSONObject("mainVideo");
                binding.videoListLayout.setVisibility(View.VISIBLE);
                initMainVideo(jsonObject);
            }
            // Extra images need imageUrls, imageIds and extraImgs to be present. A missing array
            // throws here and the rest of the fields are skipped.
            if (data.has("imageUrls") && !data.getString("imageUrls").matches("null")) {
                if (data.has("imageIds")) {
                    JSONArray array = data.getJSONArray("imageUrls");
                    JSONArray array2 = data.getJSONArray("imageIds");
                    ArrayList<String> imageUrls = new ArrayList<>();
                    JSONArray xtraImgs = data.getJSONArray("extraImgs");
                    ArrayList<String> xtraImg = new ArrayList<>();
                    ArrayList<String> imageIds = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        imageUrls.add(array.getString(i));
                        if (xtraImgs.length() > i) {
                            JSONArray array3 = xtraImgs.getJSONArray(i);
                            if (array3 != null && array3.length() > 0) {
                                xtraImg.add(array3.getString(0));
                            }
                        }
                    }
                    for (int i = 0; i < array2.length(); i++) {
                        imageIds.add(array2.getString(i));
                    }
                    // URLs and ids are paired by index. They are added only when the list is
                    // non-empty and the two lengths match, so three URLs with two ids add none.
                    if (!imageUrls.isEmpty() && imageIds.size() == imageUrls.size()) {
                        initImages(imageUrls, imageIds);
                    }
                }
            }
            if (data.has("videoUpload") && data.getBoolean("videoUpload")) {
                showVideoView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideLoading();
    }

    private void showImageCount() {
        if (carImageList.isEmpty()) {
            binding.imagesTitleTv.setText(getString(R.string.select_images));
        } else {
            // With three images the label reads the select text, a line break, then "3" and the
            // count text.
            binding.imagesTitleTv.setText(String.format(Locale.getDefault(), "%s\n%d %s", getString(R.string.select_images), carImageList.size(), getString(R.string.select_images_count)));
        }
    }

    private void initMainPhoneNumber(String phoneNumber) {
        // The main number row is inflated before anything else is added to the phone list and is
        // read-only. Its plus button adds further rows.
        ItemPhoneNumberLayoutBinding phoneNumberLayoutBinding = ItemPhoneNumberLayoutBinding.inflate(getLayoutInflater());

        // Drops the first three characters of the stored number. getPhoneNumbers adds the prefix
        // "993" back when sending, so the field shows only the remaining digits.
        phoneNumberLayoutBinding.phoneNumberValue.setText(phoneNumber.substring(3));
        phoneNumberLayoutBinding.phoneNumberValue.setEnabled(false);
        phoneNumberLayoutBinding.addPhoneNumber.setOnClickListener(v -> addNewPhoneNumber());
        binding.phoneNumbersLayout.addView(phoneNumberLayoutBinding.getRoot());
    }

    /**
     * Each stored extra number gets an editable row with a remove button and a confirmed or
     * unconfirmed label. An entry that fails to parse is skipped and the loop carries on with the
     * next one.
     */
    private void initExtraPhoneNumbers(JSONArray phoneNumbers) {
        for (int i = 0; i < phoneNumbers.length(); i++) {
            try {
                ItemPhoneNumberLayoutBinding phoneNumberLayoutBinding = ItemPhoneNumberLayoutBinding.inflate(getLayoutInflater());
                JSONObject jsonObject = phoneNumbers.getJSONObject(i);
                // As with the main number, the first three characters are dropped for display.
                phoneNumberLayoutBinding.phoneNumberValue.setText(jsonObject.getString("phoneNumber").substring(3));
                phoneNumberLayoutBinding.addPhoneNumber.setImageResource(R.drawable.ic_remove);
                boolean isConfirmed = jsonObject.getBoolean("confirmed");
                if (isConfirmed) {
                    phoneNumberLayoutBinding.phoneNumberStatus.setText(getString(R.string.confirmed_phone_number));
                    phoneNumberLayoutBinding.phoneNumberStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorGreen, null));
                } else {
                    phoneNumberLayoutBinding.phoneNumberStatus.setText(getString(R.string.unconfirmed_phone_number));
                    phoneNumberLayoutBinding.phoneNumberStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorRed, null));
                }
                // Removing a row only drops the view. The remaining rows are read again when
                // publishing.
                phoneNumberLayoutBinding.addPhoneNumber.setOnClickListener(v -> {
                    binding.phoneNumbersLayout.removeView(phoneNumberLayoutBinding.getRoot());
                });

                binding.phoneNumbersLayout.addView(phoneNumberLayoutBinding.getRoot());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addNewPhoneNumber() {
        // The limit counts every row, the main one included, so the main number plus three extras
        // is the most allowed.
        if (binding.phoneNumbersLayout.getChildCount() < 4) {
            // A new empty row is added only when every existing extra row already passes
            // Utils.checkPhoneNumber.
            if (isAllPhoneNumbersValid()) {
                ItemPhoneNumberLayoutBinding itemPhoneNumberLayoutBinding = ItemPhoneNumberLayoutBinding.inflate(getLayoutInflater());
                itemPhoneNumberLayoutBinding.addPhoneNumber.setImageResource(R.drawable.ic_remove);
                itemPhoneNumberLayoutBinding.addPhoneNumber.setOnClickListener(v -> {
                    Utils.log("remove clicked");
                    binding.phoneNumbersLayout.removeView(itemPhoneNumberLayoutBinding.getRoot());
                });
                binding.phoneNumbersLayout.addView(itemPhoneNumberLayoutBinding.getRoot());
            } else {
                Toast.makeText(this, getString(R.string.validate_phone_number), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.validate_phone_number_count), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isAllPhoneNumbersValid() {
        int childCount = binding.phoneNumbersLayout.getChildCount();
        // The loop starts at index 1 to skip the main number row, whose field is disabled and
        // never sent as an extra.
        for (int i = 1; i < childCount; i++) {
            EditText currentEditText = binding.phoneNumbersLayout.getChildAt(i).findViewById(R.id.phone_number_value);
            if (!Utils.checkPhoneNumber(currentEditText.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the extra rows, from index 1 on, as prefix 993 plus digits, separated by commas. For
     * example, rows "61234567" and "65555555" give "99361234567,99365555555". The call needs at
     * least one extra row, as postProduct checks, because the final substring drops the trailing
     * comma.
     */
    private String getPhoneNumbers() {
        int childCount = binding.phoneNumbersLayout.getChildCount();
        StringBuilder phoneNumbers = new StringBuilder();
        for (int i = 1; i < childCount; i++) {
            EditText currentEditText = (EditText) binding.phoneNumbersLayout.getChildAt(i).findViewById(R.id.phone_number_value);
            Utils.log("phone: " + currentEditText.getText());
            phoneNumbers.append("993");
            phoneNumbers.append(currentEditText.getText().toString());
            phoneNumbers.append(",");
        }
        return phoneNumbers.toString().substring(0, phoneNumbers.length() - 1);
    }

    /**
     * Shows the video already stored on the server as a row in the video list. The progress and
     * percentage views are hidden and its id is kept, so publishing resends it unless the user
     * deletes it.
     */
    private void initMainVideo(JSONObject data) {
        try {
            videoId = data.getString("id");
            ImgRowItemBinding bitmap = ImgRowItemBinding.inflate(getLayoutInflater());
            bitmap.progressBarImage.setVisibility(View.GONE);
            bitmap.percentageTxt.setVisibility(View.GONE);
            bitmap.playIcon.setVisibility(View.VISIBLE);
            String thumbnailUrl = data.getString("thumbnail");
            // The uploaded marker appears only once the thumbnail has loaded. A failed load is
            // only logged and the row stays.
            Picasso.get().load(thumbnailUrl).into(bitmap.carImage, new Callback() {
                @Override
                public void onSuccess() {
                    bitmap.uploadedBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    Utils.log("load video thumbnail error in url: " + thumbnailUrl);
                }
            });
            // Deleting the row clears videoId, so the update is sent without mainVideoId.
            bitmap.trashBtn.setOnClickListener(v -> {
                binding.videoListLayout.removeView(bitmap.getRoot());
                videoId = null;
            });
            binding.videoListLayout.addView(bitmap.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds server images as already uploaded items with their ids. This lets checkPublishFields
     * accept them and postProduct send their ids.
     */
    private void initImages(ArrayList<String> imageUrls, ArrayList<String> imageIds) {
        for (int i = 0; i < imageUrls.size(); i++) {
            // uploaded state
            CarImage carImage = new CarImage();
            carImage.setId(imageIds.get(i));
            carImage.setUploaded(true);
            carImage.setPosition(i);
            carImage.setFilePath(imageUrls.get(i));
            carImageList.add(carImage);
            // The whole list is refreshed after every item is added, not once at the end.
            carImageAdapter.notifyDataSetChanged();
        }
        showImageCount();
    }

    private void initMainImage(String imageUrl, String id) {
        mainImageId = id;
        // is main and uploaded state
        CarImage carImage = new CarImage();
        carImage.setId(mainImageId);
        carImage.setMain(true);
        carImage.setUploaded(true);
        carImage.setFilePath(imageUrl);
        // Main image inserts go to index 0 so postProduct finds it and extra images keep their
        // order after it.
        carImageList.add(0, carImage);
        carImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setSelectedCity(City parentCity, ArrayList<City> childCities) {
        if (parentCity != null) {
            parentCity.setContext(EditMyPartActivity.this);
            City childCity = childCities.get(0);
            childCity.setContext(EditMyPartActivity.this);
            postParams.put("city", parentCity.getId().toString());
            // check of selected city
            if (childCity.getId() != 0) {
                postParams.put("subCity", childCity.getId().toString());
                binding.selectedPartPlaceTv.setText(String.format("%s / %s", parentCity.getCityName(), childCity.getCityName()));
            } else {
                postParams.put("subCity", parentCity.getId().toString());
                binding.selectedPartPlaceTv.setText(parentCity.getCityName());
            }
        } else {
            postParams.remove("city");
            postParams.remove("subCity");
            binding.selectedPartPlaceTv.setText("");
        }
    }

    @Override
    protected void prepareVideoForUpload(Uri videoUri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, videoUri);
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing duration counts as 0 ms, which the duration check below rejects.
        long timeInMilli = time == null ? 0 : Long.parseLong(time);
        String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String videoRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String bitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        Bitmap bitmap = retriever.getFrameAtTime();
        retriever.release();
        int rotation = videoRotation != null ? Integer.parseInt(videoRotation) : 0;
        // With the video rotated a quarter turn, width and height are swapped to the displayed
        // orientation. For example, 1920x1080 at rotation 90 becomes width 1080, height 1920.
        if (rotation == 90 || rotation == 270) {
            String tempWidth = videoWidth;
            videoWidth = videoHeight;
            videoHeight = tempWidth;
        }
        String finalVideoWidth = videoWidth;
        String finalVideoHeight = videoHeight;
        Utils.log("prepare started: " + new Date());
        // Accepts durations from 5 ms up to MAX_MEDIA_DURATION inclusive. With a limit of 60000, a
        // 61-second clip is refused with a toast.
        if (timeInMilli < 5 || timeInMilli > MAX_MEDIA_DURATION) {
            Toast.makeText(this, getString(R.string.file_duration_limit_error), Toast.LENGTH_SHORT).show();
        } else {
            Utils.log("video duration: " + time);
            UploadImageUsingVolley uploadVideo = addVideoToList(bitmap);
            // The COMPRESSING status is what the later upload calls check. Deleting the row
            // replaces it with DELETED, which stops the upload after compression.
            uploadVideo.setVideoStatus("COMPRESSING");
            // The Handler is bound to the calling thread's looper, and compressVideo runs there
            // 200 ms later, after the row has been added.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                Utils.log("compress started: " + new Date());
                compressVideo(finalVideoWidth, finalVideoHeight, bitRate, timeInMilli, videoUri, uploadVideo);
            }, 200);
        }
    }

    /**
     * Chooses between compressing and uploading the file unchanged. It then uploads the result and
     * stores the returned id in videoId.
     */
    private void compressVideo(String width, String height, String bitRate, long videoTimeInMilli, Uri videoUri, UploadImageUsingVolley uploadVideo) {
        File file = Utils.getFilePath(EditMyPartActivity.this, videoUri, videoUri.getLastPathSegment());
        // An unreadable source ends here with a toast. Neither compression nor upload starts.
        if (file == null) {
            Toast.makeText(EditMyPartActivity.this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
            return;
        }
        Utils.log("file path: " + file.getAbsolutePath()+ "  " +new Date());
        // fileSizeMB and videoTimeInSec are derived from the size and duration for the
        // size-per-second test below.
        final long fileSize = file.length();
        // A missing bitrate leaves the target bitrate in force; a missing width or height reads
        // as 0, and such a video is uploaded as it is.
        final int videoBitRate = bitRate != null ? Integer.parseInt(bitRate) : Integer.MAX_VALUE;
        int videoWidth = width != null ? Integer.parseInt(width) : 0;
        int videoHeight = height != null ? Integer.parseInt(height) : 0;
        final int fileSizeMB = (int) fileSize / 1048576;
        final int videoTimeInSec = (int) videoTimeInMilli / 1000;
        Utils.log("file size: " + fileSize);
        Utils.log("height width: : " + videoWidth + " x " + videoHeight + "  " + videoBitRate);
        Utils.log("fileSizeMB : " + fileSizeMB + " x " + videoTimeInSec);
        // check if low resolution or size less produce direct files
        if (videoWidth > 0 && videoHeight > 0 && (fileSize > 20971520L || fileSizeMB > videoTimeInSec * 1.5 || videoWidth > 1280 || videoHeight > 1280)) {
            // The longer side is scaled to 1280 and the other keeps the aspect ratio. For example,
            // 1920x1080 gives a ratio of 1.5 and a result of 1280x720, while 1080x1920 gives
            // 720x1280.
            boolean isVertical = videoHeight > videoWidth;
            double ratio = (double) (isVertical ? videoHeight : videoWidth) / 1280;
            videoWidth = isVertical ? (int) (videoWidth / ratio) : 1280;
            videoHeight = isVertical ? 1280 : (int) (videoHeight / ratio) ;
            int newBitRate;
            // target bit rate by scaled resolution
            if (videoWidth > 480 && videoWidth <= 720 || videoHeight > 480 && videoHeight <= 720) {
                newBitRate = 5242880;
            } else if (videoWidth > 480 && videoHeight > 480 ) {
                newBitRate = 6291456;
            } else {
                newBitRate = 4194304;
            }
            Utils.log("compressed height width: : " + videoWidth + " x " + videoHeight + "  " + newBitRate);
            // The compressor gets the scaled size and the smaller of the source and target
            // bitrates, so an already low bitrate is never raised.
            VideoCompressTask compressTask = new VideoCompressTask(EditMyPartActivity.this, new VideoCompressTaskListener() {
                @Override
                public void onComplete(File compressedPath) {
                    Utils.log("compress finished size: " + (compressedPath.length() / 1024 / 1024) + " original size: " + (fileSize / 1024 / 1024));
                    // Only a compressed file smaller than the original is uploaded. Otherwise the
                    // original file is sent.
                    if (fileSize > compressedPath.length()) {
                        // The upload starts only while the row is still COMPRESSING, so a video
                        // deleted during compression is never sent.
                        if (uploadVideo.getVideoStatus() != null && uploadVideo.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                            uploadVideo.uploadBigVideo(compressedPath.getAbsolutePath(), "CAR_PRODUCT", result -> {
                                        try {
                                            JSONObject response = new JSONObject(result);
                                            if (response.has("id")) {
                                                // Any id the server returns becomes videoId and is
                                                // sent as mainVideoId when publishing.
                                                videoId = response.getString("id");
                                            }
                                            Utils.log("upload video completed: " + result);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                            );
                        }
                    } else {
                        if (uploadVideo.getVideoStatus() != null && uploadVideo.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                            uploadVideo.uploadBigVideo(file.getAbsolutePath(), "CAR_PRODUCT", result -> {
                                        try {
                                            JSONObject response = new JSONObject(result);
                                            if (response.has("id")) {
                                                videoId = response.getString("id");
                                            }
                                            Utils.log("upload video completed: " + result);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                            );
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // A compression failure shows a toast. The row keeps its COMPRESSING status
                    // and videoId stays unset.
                    error.printStackTrace();
                    Toast.makeText(EditMyPartActivity.this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
                }
            }, file, videoWidth, videoHeight, Math.min(videoBitRate, newBitRate));
            // set video info and upload status
            compressTask.setVideoDuration(videoTimeInMilli);
            // The compressor writes its progress into the same percentage view the upload uses for
            // this row.
            compressTask.setPercentageTxt(uploadVideo.getPercentageTxt());
            // Compression runs as a task on mExecutorService rather than inside this call.
            mExecutorService.execute(compressTask);
        } else {
            // A video that needs no compression is uploaded straight from the resolved file, under
            // the same COMPRESSING check.
            if (uploadVideo.getVideoStatus() != null && uploadVideo.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                uploadVideo.uploadBigVideo(file.getAbsolutePath(), "CAR_PRODUCT", result -> {
                            try {
                                JSONObject response = new JSONObject(result);
                                if (response.has("id")) {
                                    videoId = response.getString("id");
                                }
                                Utils.log("upload video completed: " + result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                );
            }
        }
    }

    /**
     * Adds a video row with the given thumbnail, hides the position and drag views, and creates an
     * uploader bound to the row's retry button, percentage text, progress bar and uploaded marker.
     * The caller sets the status before any upload starts.
     */
    private UploadImageUsingVolley addVideoToList(Bitmap bitmap) {
        String url = getString(R.string.saveCarProductVideoUrl);
        ImgRowItemBinding imgRowItemBinding = ImgRowItemBinding.inflate(getLayoutInflater());
        imgRowItemBinding.playIcon.setVisibility(View.VISIBLE);
        imgRowItemBinding.carImage.setImageBitmap(bitmap);
        imgRowItemBinding.imagePositionTv.setVisibility(View.GONE);
        imgRowItemBinding.dragIv.setVisibility(View.GONE);
        UploadImageUsingVolley uploadVideo = new UploadImageUsingVolley(EditMyPartActivity.this, url, imgRowItemBinding.reUploadBtn,
                imgRowItemBinding.percentageTxt, imgRowItemBinding.progressBarImage,
                imgRowItemBinding.uploadedBtn);
        // Retrying calls uploadBigVideo without a path and on success stores the returned id in
        // videoId, as the first upload does.
        imgRowItemBinding.reUploadBtn.setOnClickListener(v -> {
            imgRowItemBinding.reUploadBtn.setVisibility(View.GONE);
            uploadVideo.uploadBigVideo("CAR_PRODUCT", result -> {
                Utils.log("upload video completed retry: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("id")) {
                        videoId = jsonObject.getString("id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        // Deleting the row clears videoId and marks the uploader DELETED before cancelling it. A
        // compression still running will therefore not start an upload when it finishes.
        imgRowItemBinding.trashBtn.setOnClickListener(v -> {
            binding.videoListLayout.removeView(imgRowItemBinding.getRoot());
            videoId = null;
            uploadVideo.setVideoStatus("DELETED");
            uploadVideo.cancelRequest();
        });
        binding.videoListLayout.setVisibility(View.VISIBLE);
        binding.videoListLayout.addView(imgRowItemBinding.getRoot());
        Utils.log("view added to list");
        // set product id
        uploadVideo.setProductId(id);
        return uploadVideo;
    }

    @Override
    protected void setSelectedImageUris(List<Uri> uris) {
        // The progress bar is shown only when the list was empty. addImageToList hides it once the
        // first compressed image arrives.
        if (carImageList.isEmpty()) {
            binding.compressingProgressBar.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < uris.size(); i++) {
            // first image becomes the main image when the list is empty
            if (i == 0 && carImageList.isEmpty()) {
                imageCompressTask = new ImageCompressionTask(EditMyPartActivity.this, uris.get(i), iImageCompressTaskListener, true);
                mExecutorService.execute(imageCompressTask);
                continue;
            }
            imageCompressTask = new ImageCompressionTask(EditMyPartActivity.this, uris.get(i), iImageCompressTaskListener, false);
            mExecutorService.execute(imageCompressTask);
        }
    }

    @Override
    protected void setSelectedImageList(List<Image> fileList) {
        if (carImageList.size() + fileList.size() <= 10) {
            // The compressing bar is shown only when the list holds at most one image.
            if (carImageList.size() <= 1) {
                binding.compressingProgressBar.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < fileList.size(); i++) {
                File file = new File(fileList.get(i).getPath());
                // Each image is compressed as its own task, so images may reach addImageToList in
                // any order.
                imageCompressTask = new ImageCompressionTask(EditMyPartActivity.this, Uri.fromFile(file), iImageCompressTaskListener, false);
                mExecutorService.execute(imageCompressTask);
            }
        } else {
            Toast.makeText(this, getString(R.string.images_limit_title), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void addImageToList(File file, boolean isMain) {
        if (file != null) {
            //  add to list and reload
            CarImage carImage = new CarImage(file);
            carImage.setMain(isMain);
            // A main image goes to index 0 with position 0, and any other image is appended with
            // position equal to the old list size. For example, with three items a new image gets
            // position 3.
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
            //  upload product image to server
            UploadImageUsingVolley uploadImageUsingVolley = new UploadImageUsingVolley(this, getString(R.string.saveCarProductImageUrl), carImage, carImage1 -> {
                carImageAdapter.updateItem(carImage1);
            });
            if (partialUpload && !Utils.isNetworkConnectionFast()) {
                uploadImageUsingVolley.setMergePartsUrl(getString(R.string.carProductImagesMergeUrl));
            }
            uploadImageUsingVolley.uploadImage();
            // The first image to arrive hides the compressing bar, even if other images of the
            // batch are still being compressed.
            if (binding.compressingProgressBar.getVisibility() == View.VISIBLE) {
                binding.compressingProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up a brand by id in brandList. It matches only when the catalogue was already loaded,
     * from cache or a finished download. A match saves the brand and rebuilds modelList for it.
     */
    private void selectBrandFromId(Long id) {
        for (int i = 0; i < brandList.size(); i++) {
            CarBrand carBrand = brandList.get(i);
            // compareTo compares the Long values, not the object references.
            if (carBrand.getBrandId().compareTo(id) == 0) {
                setSelectedCarBrand(carBrand.getBrandName(), id);
                fillModelList(carBrand.getBrandName());
                break;
            }
        }
    }

    /**
     * Works only after selectBrandFromId has filled modelList for the matching brand. With no
     * match the model choice stays unchanged.
     */
    private void selectModelFromId(Long id) {
        for (int i = 0; i < modelList.size(); i++) {
            CarModel carModel = modelList.get(i);
            if (carModel.getModelId().compareTo(id) == 0) {
                setSelectedCarModel(carModel.getModelName(), id);
                break;
            }
        }
    }

    // download brands and save next time only for changed values
    public void loadBrands() {
        // The cached catalogue is used at once if present. A download is then requested when there
        // is no cache, no record of a local check, or the last check was 12 hours ago or more.
        try {
            String carBrands = Utils.loadCacheText(EditMyPartActivity.this, "cars.json");
            // load cache cars brand and models
            if (carBrands != null) {
                cars = Utils.getJsonArrayFromString(carBrands);
                fillBrandList();
            }
            // load car brand and models when needed
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String lastUpdateDate = sharedPreferences.getString("brandLastUpdated", null);
            // brandLastUpdated is the server's own timestamp and is sent with the request.
            // brandLastUpdatedLocal is when this device last checked.
            String brandUpdatedDateLocal = sharedPreferences.getString("brandLastUpdatedLocal", null);
            boolean updateBrand = false;
            if (brandUpdatedDateLocal == null || carBrands == null) {
                updateBrand = true;
            } else {
                // The saved local time was written with Date.toString(), and this English pattern
                // reads that format back.
                DateFormat df = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                Date result = df.parse(brandUpdatedDateLocal);
                Date date = new Date();
                long diff = 0;
                if (result != null) {
                    // The difference is in whole minutes, so 12 hours is 720. A check 11 hours ago
                    // gives 660 and the cache is kept.
                    diff = (date.getTime() - result.getTime()) / (60 * 1000);
                }
                // 12 hour updates for updating car brands
                if (diff >= 60 * 12) {
                    updateBrand = true;
                }
            }
            if (updateBrand) {
                // Describes the catalogue request for CommonTask: a POST to the brand list URL
                // that returns a JSON object, without a token check, carrying the last server
                // timestamp.
                HashMap<String, String> urlData = new HashMap<>();
                urlData.put("url", getResources().getString(R.string.brandListUrl));
                urlData.put("brandLastUpdated", lastUpdateDate);
                urlData.put("requestType", "POST");
                urlData.put("returnType", "OBJECT");
                urlData.put("tokenCheck", "false");
                new CommonTask<JSONObject>(urlData) {
                    @Override
                    protected void onPostExecute(JSONObject result) {
                        super.onPostExecute(result);
                        try {
                            // save updated brands
                            if (result.getBoolean("status")) {
                                // A successful response replaces the catalogue, writes it to
                                // cars.json, stores both timestamps and rebuilds brandList.
                                cars = result.getJSONArray("cars");
                                Utils.saveJSONArrayToFile(EditMyPartActivity.this, "cars.json", cars);
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putString("brandLastUpdated", result.getString("brandLastUpdated"));
                                // The local time is saved as Date.toString(), the format the parse
                                // above expects.
                                edit.putString("brandLastUpdatedLocal", new Date().toString());
                                edit.commit();
                                // update brand list
                                fillBrandList();
                            } else {
                                // When the status is false, only the check time is recorded. The
                                // next download is then at least 12 hours away.
                                if (result != null) {
                                    // remember the time of this check
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    edit.putString("brandLastUpdatedLocal", new Date().toString());
                                    edit.commit();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds brandList from cars. The list is cleared only when cars has entries. A placeholder
     * with id 0 is inserted at index 0 every time, even when parsing fails.
     */
    private void fillBrandList() {
        try {
            if (cars != null && cars.length() > 0) {
                brandList.clear();
            }
            for (int i = 0; i < cars.length(); i++) {
                JSONObject jsonObject = cars.getJSONObject(i);
                // Each brand keeps its name, image URL and numeric id. A missing key throws, and
                // the brands parsed before it stay in the list.
                CarBrand carBrand = new CarBrand(jsonObject.getString("brand"), jsonObject.getString("imgUrl"), jsonObject.getLong("id"));
                brandList.add(carBrand);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        brandList.add(0, new CarBrand(getString(R.string.not_selected_filter_text), "", 0L));
    }

    /**
     * Collects the models of every catalogue entry whose brand name equals brandName and puts a
     * placeholder with id 0 at index 0. An unknown name leaves only the placeholder.
     */
    public void fillModelList(String brandName) {
        try {
            modelList.clear();
            for (int i = 0; i < cars.length(); i++) {
                JSONObject jsonObject = cars.getJSONObject(i);
                if (brandName.equals(jsonObject.getString("brand"))) {
                    JSONArray modelJSON = jsonObject.getJSONArray("models");
                    for (int m = 0; m < modelJSON.length(); m++) {
                        JSONObject modelData = modelJSON.getJSONObject(m);
                        CarModel carModel = new CarModel(modelData.getString("name"), modelData.getLong("id"));
                        modelList.add(carModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The placeholder is added after the try block, so it is present even if parsing failed.
        modelList.add(0, new CarModel(getString(R.string.not_selected_filter_text), 0L));
    }

    /**
     * Stores the brand name and id under keys specific to this screen, then applies them to the
     * form and postParams through loadFromPreferences.
     */
    private void setSelectedCarBrand(String brand, Long brandId) {
        // save selected filter and load
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.edit()
                .putString("selectedBrandEditMyPartActivity", brand)
                .putString("selectedBrandIdEditMyPartActivity", String.valueOf(brandId))
                .apply();
        loadFromPreferences();
    }

    /**
     * Like setSelectedCarBrand, but for the model keys.
     */
    private void setSelectedCarModel(String model, Long modelId) {
        // save selected filter and load
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs.edit()
                .putString("selectedModelEditMyPartActivity", model)
                .putString("selectedModelIdEditMyPartActivity", String.valueOf(modelId))
                .apply();
        loadFromPreferences();
    }

    /**
     * Shows the stored brand and model and syncs them into postParams. Keys that are missing fall
     * back to the not-selected text and the id "0".
     */
    private void loadFromPreferences() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String selectedBrand = preferences.getString("selectedBrandEditMyPartActivity", getResources().getString(R.string.not_selected_filter_text));
        String selectedBrandId = preferences.getString("selectedBrandIdEditMyPartActivity", "0");
        String selectedModel = preferences.getString("selectedModelEditMyPartActivity", getResources().getString(R.string.not_selected_filter_text));
        String selectedModelId = preferences.getString("selectedModelIdEditMyPartActivity", "0");
        binding.selectedPartBrandTv.setText(selectedBrand);
        binding.selectedPartModelTv.setText(selectedModel);
        // Selection is detected by comparing the stored name with the not-selected text, ignoring
        // case. A brand stored under that exact name counts as unselected.
        if (!selectedBrand.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
            binding.selectedPartBrandTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            // The stored id string is sent as brand as it is; no parsing happens here.
            postParams.put("brand", selectedBrandId);
        } else {
            // Without a selection, brand is dropped from postParams and the label turns grey.
            postParams.remove("brand");
            binding.selectedPartBrandTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
        if (!selectedModel.equalsIgnoreCase(getResources().getString(R.string.not_selected_filter_text))) {
            binding.selectedPartModelTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            postParams.put("model", selectedModelId);
        } else {
            postParams.remove("model");
            binding.selectedPartModelTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The price is added
     * to postParams only after every other check has passed.
     */
    private boolean checkPublishFields() {
        String shortDescription = binding.shortDescriptionEt.getText().toString().trim();
        String partName = binding.partNameEt.getText().toString().trim();
        // Both the part name and the short description need at least 3 characters after trimming.
        // For example, "ab" fails.
        if (partName.length() < 3) {
            Toast.makeText(this, getString(R.string.validate_part_name), Toast.LENGTH_LONG).show();
            return false;
        }
        if (shortDescription.length() < 3) {
            Toast.makeText(this, getString(R.string.validate_product_description), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!isAllPhoneNumbersValid()) {
            Toast.makeText(this, getString(R.string.validate_phone_number), Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean hasPendingImage = false;
        // At least one image is required, and every image must have a server id. An image still
        // uploading has none yet.
        if (carImageList.isEmpty()) {
            Toast.makeText(this, getString(R.string.validate_car_images), Toast.LENGTH_LONG).show();
            return false;
        }
        for (CarImage carImage : carImageList) {
            if (carImage.getId() == null) {
                hasPendingImage = true;
                break;
            }
        }
        if (hasPendingImage) {
            Toast.makeText(this, getString(R.string.validate_image_count), Toast.LENGTH_LONG).show();
            return false;
        }
        // A visible video row without videoId means the upload has not finished, so publishing
        // waits. With no row the video is optional.
        if(binding.videoListLayout.getVisibility() == View.VISIBLE && binding.videoListLayout.getChildCount() > 0 && videoId == null){
            Toast.makeText(this, getString(R.string.validate_video_upload), Toast.LENGTH_LONG).show();
            return false;
        }
        // A place is required. showCarDetails sets city from the loaded listing, and
        // setSelectedCity can change or remove it.
        if (!postParams.containsKey("city")) {
            Toast.makeText(this, getString(R.string.validate_city), Toast.LENGTH_LONG).show();
            return false;
        }
        String price = binding.partPriceEt.getText().toString();
        if (price.trim().isEmpty()) {
            binding.partPriceEt.setError(getString(R.string.price_small_error));
            Toast.makeText(this, getString(R.string.validate_car_price), Toast.LENGTH_LONG).show();
            return false;
        } else {
            // Spaces are removed before parsing, so "12 500" is sent as "12500". A value that is
            // not numeric after that throws NumberFormatException.
            postParams.put("price",String.valueOf(Integer.parseInt(price.replace(" ", ""))));
        }
        Utils.log("part all params: " + postParams);
        return true;
    }

    /**
     * Validates the fields first and then asks for confirmation. Only OK starts the POST, which
     * begins with the first available server and one retry allowed.
     */
    private void publishProduct(){
        if(checkPublishFields()){
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(EditMyPartActivity.this.getResources().getString(R.string.approve))
                    .setMessage(EditMyPartActivity.this.getResources().getString(R.string.approve_edit_product))
                    .setNegativeButton(EditMyPartActivity.this.getResources().getString(R.string.cancel), (dialog, which) -> {
                        // do nothing
                    })
                    .setPositiveButton(EditMyPartActivity.this.getResources().getString(R.string.ok), (dialog, which) -> {
                        postProduct(Utils.getAvailableServerUrl(null), true);
                    });
            builder.show();
        }
    }

    /**
     * Sends postParams to the update URL with a progress dialog. The result is shown in a dialog.
     * A failed request is tried once more on another server when timeCheck is true and a network
     * is reported.
     */
    private void postProduct(String baseUrl, boolean timeCheck) {
        // Stops a retry or late call from posting once the activity is closing.
        if (isFinishing()) {
            return;
        }
        String url = baseUrl + getResources().getString(R.string.updatePartUrl);
        // These keys are written again on every attempt, so a retry sends the current values.
        postParams.put("devId", devId);
        postParams.put("id", id);
        postParams.put("appVersion", "3.7.7");
        postParams.put("appType", "android");
        // reviewEnabled is sent as the text "true" or "false".
        postParams.put("reviewEnabled", String.valueOf(binding.commentTermsCheckbox.isChecked()));
        // Extra numbers are sent only when there is a row besides the main one. This also meets
        // the one-row need of getPhoneNumbers.
        if (binding.phoneNumbersLayout.getChildCount() > 1) {
            postParams.put("extraPhoneNumbers", getPhoneNumbers());
        }

        // The main image goes under mainImageId and the others are numbered in list order. For
        // example, [main, a, b] gives image0=a, image1=b and imageIdCount 2.
        int imgCount = 0;
        for (CarImage f : carImageList) {
            if (f.isMain()) {
                postParams.put("mainImageId", f.getId());
            } else {
                postParams.put("image" + imgCount, f.getId());
                imgCount++;
            }
        }
        postParams.put("imageIdCount", String.valueOf(imgCount));

        String shortDescription = binding.shortDescriptionEt.getText().toString().trim();
        String partName = binding.partNameEt.getText().toString().trim();
        postParams.put("shortDescription", shortDescription);
        postParams.put("partName", partName);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Any stored business data marks the listing as a business ad.
        if (sharedPref.contains("businessData") && sharedPref.getString("businessData", null) != null) {
            postParams.put("hasBusinessAd", "true");
        }
        // mainVideoId is added only when a video id is known. A key added by an earlier attempt is
        // not removed here.
        if(videoId != null){
            postParams.put("mainVideoId", videoId);
        }
        // The dialog is indeterminate and is dismissed in both the success and the error path.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.AlertDialogCustom);
        progressDialog.setMessage(getString(R.string.data_saving));
        progressDialog.setTitle(getString(R.string.waiting_save));
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        Utils.log("postParams: " + postParams);
        // Request a string response from the provided URL.
        StringRequest postStringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject data = Utils.getJsonFromString(response);
                Utils.log("response save: " + data);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A missing status shows a generic error toast, and the screen stays open.
                if (data.has("status")) {
                    if (data.getBoolean("status")) {
                        // save refresh true
                        sharedPref.edit().putBoolean("refreshCarParts", true).apply();
                        // On success the refreshCarParts flag is stored as true. Confirming the
                        // dialog returns RESULT_OK and closes the screen.
                        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(getString(R.string.product_updated_successfully))
                                .setPositiveButton(getString(R.string.okT), (dialog, which) -> {
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                }).show();
                    } else {
                        // show message from service
                        String title = getString(R.string.not_updated_message);
                        // The server's message is chosen by language: lang "en" reads text and any
                        // other lang reads textRu. When the key is missing, the generic
                        // not-updated text is shown.
                        if (lang.equalsIgnoreCase("en")) {
                            if(data.has("text")){
                                title = data.getString("text");
                            }
                        } else {
                            if(data.has("textRu")){
                                title = data.getString("textRu");
                            }
                        }
                        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(title)
                                .setPositiveButton(getResources().getString(R.string.okT), (dialog, which) -> {
                                    // Confirming a rejection closes the screen without setting a
                                    // result.
                                    finish();
                                }).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            // A network error or a timeout shows the no-connection message, and any other error
            // shows the generic error. An auth failure also clears the stored tokens.
            String toastMessage = getString(R.string.error_title);
            if (error instanceof NetworkError) {
                toastMessage = getString(R.string.no_internet_connection_message);
            } else if (error instanceof AuthFailureError) {
                Utils.clearUserTokens(this);
            } else if (error instanceof TimeoutError) {
                toastMessage = getString(R.string.no_internet_connection_message);
            }
            error.printStackTrace();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Only the first attempt may retry, and only while a network is reported. The retry
            // passes false, so a second failure always ends in a toast.
            if (timeCheck) {
                // retry only when networks available
                if (Utils.isNetworkConnected()) {
                    postProduct(Utils.getAvailableServerUrl(baseUrl), false);
                } else {
                    Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // copy of the collected post parameters
                return new HashMap<>(postParams);
            }

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                // Unlike the load request, this header needs all three stored values: username,
                // access token and token type.
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(EditMyPartActivity.this);
                if (sharedPref.contains("username") && sharedPref.contains("access_token") && sharedPref.contains("token_type")) {
                    headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                }
                return headers;
            }
        };
        // DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum number of
        // retries and the backoff multiplier. Here that is 0 ms, one retry and the default
        // multiplier.
        postStringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        MySingleton.getInstance(this).addToRequestQueue(postStringRequest);

    }

    /**
     * Reveals the form and hides the loading spinner. showCarDetails calls it once the server data
     * has been applied.
     */
    private void hideLoading() {
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.editCarProgressBar.setVisibility(View.GONE);
    }
}
