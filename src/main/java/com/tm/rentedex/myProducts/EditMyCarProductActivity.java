/*
 * Loads one existing car listing from the server by the id passed in the intent, fills the edit
 * form with it, and sends the edited values back in a POST. Nearly all form state gathers in
 * postParams: showCarDetails seeds it from the server reply, each picker dialog adds or removes
 * keys in it, and checkPublishFields and postProduct complete it and send it. Images are
 * compressed and uploaded as soon as they are picked, so the form only collects the server ids the
 * uploads return; a video is compressed and uploaded the same way, and its id ends up in videoId.
 * Colors, body types and trims come from local cache files and preferences that are refreshed from
 * the server when missing or older than 1500 minutes. Trim data then narrows the engine,
 * transmission and drive-type choices.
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
import android.os.Looper;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tm.rentedex.CarImageAdapter;
import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.AddCarProductActivity;
import com.tm.rentedex.carProduct.CarBodyType;
import com.tm.rentedex.carProduct.CarBodyTypeAdapter;
import com.tm.rentedex.carProduct.CarImage;
import com.tm.rentedex.carProduct.CarTrim;
import com.tm.rentedex.carProduct.TrimAttribute;
import com.tm.rentedex.common.BaseProductAddEditActivity;
import com.tm.rentedex.common.ImageCompressionTask;
import com.tm.rentedex.common.ProductImageTouchHelperCallback;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.databinding.ActivityEditMyCarProductBinding;
import com.tm.rentedex.databinding.ImgRowItemBinding;
import com.tm.rentedex.databinding.ItemPhoneNumberLayoutBinding;
import com.tm.rentedex.databinding.SelectCarColorLayoutBinding;
import com.tm.rentedex.databinding.SelectCarEngineLayoutBinding;
import com.tm.rentedex.databinding.SelectCarYearSimpleLayoutBinding;
import com.tm.rentedex.utils.CarColor;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.NumberTextWatcher;
import com.tm.rentedex.utils.UploadImageUsingVolley;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.utils.VideoCompressTask;
import com.tm.rentedex.utils.VideoCompressTaskListener;
import com.tm.rentedex.utils.ViewAnimation;
import com.tm.rentedex.volley.MySingleton;

import java.io.File;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for editing a car listing whose id arrives in the intent extra "id". It also works with
 * carImageList, carImageAdapter, mExecutorService, lang, devId, MAX_MEDIA_DURATION and the cropper
 * and compression helpers, which are not declared here and so come from
 * BaseProductAddEditActivity.
 */
public class EditMyCarProductActivity extends BaseProductAddEditActivity {

    private ActivityEditMyCarProductBinding binding;
    /**
     * Server id of the listing's video. It is set from the loaded listing or from an upload reply,
     * and cleared when the video row is trashed; postProduct sends it as mainVideoId only when it
     * is not null.
     */
    private String videoId;
    private String id;
    /**
     * Raw color array, read from colors.json or from the carColors field of the server reply;
     * fillArrayListColors turns it into carColorsList.
     */
    private JSONArray colors;
    /**
     * Colors offered in the color dialog. After fillArrayListColors runs, index 0 is always the
     * not-selected entry with id 0, so a dialog row index maps straight onto this list.
     */
    private final List<CarColor> carColorsList = new ArrayList<>();
    /**
     * Every value that will be posted. A missing key means "not chosen": checkPublishFields tests
     * city, carColor and year with containsKey. The trim, engine and drive dialogs read trim from
     * here, and the trim lookup reads year and bodyType from here.
     */
    private final HashMap<String, String> postParams = new HashMap<>();
    /**
     * Read from the "partialUpload" preference, default true. Together with a slow network it
     * decides whether an image uploader is given the merge-parts URL.
     */
    private boolean partialUpload = false;
    /**
     * Ids of the checked tag buttons. Because it is a set, checking a button that is already
     * recorded adds nothing. showCarDetails fills it before generateCarTags builds the buttons, so
     * saved tags can be shown as checked.
     */
    private final HashSet<String> selected_tag_ids = new HashSet<>();
    /**
     * Trims for the current brand, model, year and body type. While it is empty the trim dialog
     * does nothing, and the engine and drive dialogs offer their full default lists.
     */
    private final ArrayList<CarTrim> currentTrims = new ArrayList<>();
    /**
     * Set only from the loaded listing; no dialog here changes them. While either is null, the
     * brand/model body-type request and the trim lookup return at once.
     */
    private String brandId = null, modelId = null;
    private Gson gson;
    /**
     * Id of the main image as loaded from the server; it is only assigned in initMainImage.
     */
    private String mainImageId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Runs the base setup first, which provides the inherited fields used below.
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the system bars. Passing false for light status bars keeps
        // the status bar icons light over the dark app bar.
        EdgeToEdge.enable(this);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).
                setAppearanceLightStatusBars(false);
        binding = ActivityEditMyCarProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only the app bar takes the top system-bar inset, so the status bar space is padded once
        // at the top of the screen.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appbar,
                (v, windowInsets) -> {
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(insets.left, insets.top, insets.right, 0);
                    return windowInsets;
                });
        // The root takes the side and bottom insets but 0 at the top, because the app bar already
        // pads for the status bar; applying both would double the top gap.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, 0, insets.right, insets.bottom);
            return windowInsets;
        });

        gson = new GsonBuilder().create();
        id = getIntent().getStringExtra("id");
        String productTitle = getIntent().getStringExtra("productDetails");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of true means partial uploads are allowed unless the preference was stored
        // as false.
        partialUpload = prefs.getBoolean("partialUpload", true);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(productTitle);
        }

        // The watcher formats the price as it is typed. checkPublishFields removes the spaces
        // before parsing, so any grouping it inserts must be spaces.
        binding.carPriceEt.addTextChangedListener(new NumberTextWatcher(binding.carPriceEt));

        // Opens the city picker in single-select mode through the base class's cityLauncher; the
        // chosen city is applied in setSelectedCity.
        binding.selectPlaceLayout.setOnClickListener(view -> {
            Intent intent = new Intent(EditMyCarProductActivity.this, SelectCityActivity.class);
            intent.putExtra("singleSelect", true);
            cityLauncher.launch(intent);
        });

        binding.selectBodyTypeLayout.setOnClickListener(view -> select_car_body_type_dialog());

        binding.selectDriveTypeLayout.setOnClickListener(view -> select_car_drive_type_dialog());

        binding.selectYearLayout.setOnClickListener(view -> select_car_year_dialog());

        binding.selectColorLayout.setOnClickListener(view -> select_car_color_dialog());

        binding.selectTransmissionLayout.setOnClickListener(view -> select_transmission_type_dialog());

        binding.selectEngineLayout.setOnClickListener(view -> select_car_engine_dialog());

        binding.selectClassLayout.setOnClickListener(view -> select_car_trim_dialog());

        binding.publishButton.setOnClickListener(view -> publishProduct());

        binding.chooseLayout.setOnClickListener(view -> launchPhotoPicker());

        // The section header and its arrow both toggle the tag section, and both pass the arrow
        // view, because the arrow's rotation is the only record of whether the section is open.
        binding.toggleCarTags.setOnClickListener(view -> toggleSectionText(binding.btToggleText));

        binding.btToggleText.setOnClickListener(this::toggleSectionText);

        // The video length limit is kept in milliseconds. A stored maxVideoSec of 90 gives 90000;
        // 0 or a missing value keeps the base class default.
        String user_business = prefs.getString("businessData", null);
        int maxVideoSec = prefs.getInt("maxVideoSec", 0);
        if (maxVideoSec > 0) {
            MAX_MEDIA_DURATION = maxVideoSec * 1000;
        }
        // When business data is stored, the video picker is shown whether or not the JSON parses,
        // because showVideoView is called outside the try block.
        if (user_business != null) {
            try {
                JSONObject object = new JSONObject(user_business);
                if (object.has("maxVideoSec")) {
                    // The business maxVideoSec, also in seconds, replaces any limit set from the
                    // plain preference above.
                    int businessVideoSec = object.getInt("maxVideoSec") * 1000;
                    MAX_MEDIA_DURATION = businessVideoSec;
                    if (MAX_MEDIA_DURATION < businessVideoSec) {
                        MAX_MEDIA_DURATION = businessVideoSec;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showVideoView();
        }

        // Colors are read before the listing request is sent. If colors.json is cached,
        // carColorsList is filled right away, so selectColorFromId in showCarDetails has a list to
        // match against.
        readColorsFromCache();

        // Only refreshes body_types.json when needed. selectBodyTypeFromType later reads that file
        // to turn the listing's body-type code into a label.
        readBodyTypesFromCache();

        // Starts the listing request against the default server with one retry allowed;
        // showCarDetails and hideLoading run when it answers.
        initProduct(Utils.getAvailableServerUrl(null), true);

        // Tapping the label next to a checkbox flips that checkbox, so each label acts as part of
        // the control.
        binding.creditTv.setOnClickListener(v -> binding.isCreditCheckbox.setChecked(!binding.isCreditCheckbox.isChecked()));
        binding.commentTermsTv.setOnClickListener(v -> binding.commentTermsCheckbox.setChecked(!binding.commentTermsCheckbox.isChecked()));
        binding.isSwapTv.setOnClickListener(v -> binding.isSwapCheckbox.setChecked(!binding.isSwapCheckbox.isChecked()));

        // The adapter subclass wires row actions back into this screen: deleting an image,
        // re-uploading one that failed, and opening the cropper.
        carImageAdapter = new CarImageAdapter(this, binding.imagesRecyclerview, carImageList) {
            @Override
            public void onDeleteSelected(int position) {
                // The item is read before any removal, so the dialog callback below keeps a
                // reference to the right image even after the list changes.
                CarImage carImage = EditMyCarProductActivity.this.carImageList.get(position);
                // Removing the main image asks for confirmation first; other images are removed at
                // once.
                if (carImage.isMain()) {
                    new AlertDialog.Builder(EditMyCarProductActivity.this, R.style.MyAlertDialogStyle)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(getResources().getString(R.string.approve))
                            .setMessage(getResources().getString(R.string.approve_remove_main_image))
                            .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                            })
                            .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                                // An image that has not finished uploading has its Volley request
                                // cancelled, so a late reply does not update a row that has been
                                // removed.
                                if (!carImage.isUploaded()) {
                                    UploadImageUsingVolley.cancelRequest(EditMyCarProductActivity.this, carImage);
                                }
                                // The list is changed before notifyItemRemoved. The adapter must
                                // see the new size when it is notified, and showImageCount reads
                                // that size too.
                                EditMyCarProductActivity.this.carImageList.remove(position);
                                showImageCount();
                                notifyItemRemoved(position);
                            }).show();
                } else {
                    if (!carImage.isUploaded()) {
                        UploadImageUsingVolley.cancelRequest(EditMyCarProductActivity.this, carImage);
                    }
                    EditMyCarProductActivity.this.carImageList.remove(position);
                    showImageCount();
                    notifyItemRemoved(position);
                }
            }

            @Override
            public void onReuploadSelected(int position) {
                CarImage carImage = EditMyCarProductActivity.this.carImageList.get(position);
                // Progress is reset to 0 and the reload flag cleared before updateItem, so the row
                // shows a fresh upload rather than the failed state.
                carImage.setProgress(0);
                carImage.setReload(false);
                updateItem(carImage);

                // Each retry makes a new uploader. Its callback pushes every progress or result
                // change back into the adapter row for that image.
                UploadImageUsingVolley uploadImageUsingVolley = new UploadImageUsingVolley(EditMyCarProductActivity.this,
                        getString(R.string.saveCarProductImageUrl),
                        carImage,
                        image -> carImageAdapter.updateItem(image));
                // The merge-parts URL is set only when partial uploads are enabled and Utils
                // reports the connection as not fast; otherwise the uploader gets just the save
                // URL.
                if (partialUpload && !Utils.isNetworkConnectionFast()) {
                    uploadImageUsingVolley.setMergePartsUrl(getString(R.string.carProductImagesMergeUrl));
                }
                uploadImageUsingVolley.uploadImage();
            }

            @Override
            public void onCropSelected(int position) {
                // The position is not passed on; launchCropper works out on its own which image to
                // crop.
                launchCropper();
            }
        };
        binding.imagesRecyclerview.setAdapter(carImageAdapter);
        // The touch helper lets rows be dragged to reorder them. The adapter is given the same
        // helper so it can start drags from its own views.
        mItemTouchHelper = new ItemTouchHelper(new ProductImageTouchHelperCallback(carImageAdapter));
        mItemTouchHelper.attachToRecyclerView(binding.imagesRecyclerview);
        carImageAdapter.setTouchHelper(mItemTouchHelper);
    }

    private void showVideoView() {
        // At most one video is allowed: the picker opens only while videoListLayout has no
        // children, and otherwise a toast explains the limit.
        binding.chooseVideoLayout.setVisibility(View.VISIBLE);
        binding.chooseVideoLayout.setOnClickListener(v -> {
            if (binding.videoListLayout.getChildCount() == 0) {
                selectVideoType();
            } else {
                Toast.makeText(EditMyCarProductActivity.this, getString(R.string.video_count_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * With images, the title gains a second line with the count, for example the select-images
     * text, a newline, then "3" and the count label for three images.
     */
    private void showImageCount() {
        if (carImageList.isEmpty()) {
            binding.imagesTitleTv.setText(getString(R.string.select_images));
        } else {
            binding.imagesTitleTv.setText(String.format(Locale.getDefault(), "%s\n%d %s",
                    getString(R.string.select_images), carImageList.size(),
                    getString(R.string.select_images_count)));
        }
    }

    @Override
    protected void addImageToList(File file, boolean isMain) {
        // A null file, for example from a failed compression, is ignored with no row added and no
        // upload started.
        if (file != null) {
            CarImage carImage = new CarImage(file);
            carImage.setMain(isMain);
            // The main image is always inserted at index 0 with position 0. Any other image is
            // appended, and its position is the index it lands on, so the size before the add.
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

            // The upload starts as soon as the row appears. checkPublishFields blocks publishing
            // until every image has a server id, so this upload has to finish first.
            UploadImageUsingVolley uploadImageUsingVolley = new UploadImageUsingVolley(EditMyCarProductActivity.this,
                        getString(R.string.saveCarProductImageUrl),
                        carImage,
                        image -> carImageAdapter.updateItem(image));
            if (partialUpload && !Utils.isNetworkConnectionFast()) {
                uploadImageUsingVolley.setMergePartsUrl(getString(R.string.carProductImagesMergeUrl));
            }
            uploadImageUsingVolley.uploadImage();

            // Hides the spinner that setSelectedImageUris or setSelectedImageList showed while
            // compression ran.
            if (binding.compressingProgressBar.getVisibility() == View.VISIBLE) {
                binding.compressingProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the listing with a GET request whose query holds the id, device id, app type and app
     * version. On success the parsed JSON goes to showCarDetails. If parsing throws,
     * showCarDetails is not reached and the loading state stays on screen.
     */
    private void initProduct(final String baseUrl, final boolean retry) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String seeProductDetailUrl = getResources().getString(R.string.editCarUrl);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("devId", devId);
        params.put("appType", "android");
        // The app version is a fixed string here and in the other requests of this class.
        params.put("appVersion", "3.7.7");
        String url = baseUrl + seeProductDetailUrl;
        try {
            // The params map is encoded by Utils.getParamsDataString and appended to the URL as it
            // is, so the query string must already carry its own leading separator.
            String query = Utils.getParamsDataString(params);

            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url + query, response -> {
                try {
                    JSONObject json = Utils.getJsonFromString(response);
                    showCarDetails(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                // The first failure while online retries once against the server Utils picks in
                // place of the failed baseUrl, with retry set to false. A second failure, or being
                // offline, shows a notification whose click restarts the whole sequence from the
                // default server.
                if (Utils.isNetworkConnected() && retry) {
                    initProduct(Utils.getAvailableServerUrl(baseUrl), false);
                } else {
                    Utils.showNotificationWithClickListener(getString(R.string.no_internet_connection_title),
                            getString(R.string.no_internet_connection_message),
                            EditMyCarProductActivity.this,
                            () -> initProduct(Utils.getAvailableServerUrl(null), true));
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The authorization header is sent only when a username is stored; its value
                    // is the stored token type and access token joined by one space.
                    if (sharedPref.getString("username", null) != null)
                        headers.put("authorization", sharedPref.getString("token_type", "") + " " + sharedPref.getString("access_token", ""));
                    return headers;
                }
            };
            MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCarDetails(JSONObject object) {
        // Every field below is guarded twice: has() confirms the key exists, and the "null" test
        // catches JSON null, which JSONObject.getString returns as the text "null".
        // matches("null") only accepts that exact whole string.
        Utils.log("json object edit: " + object);

        try {
            if (object.has("mileage") && !object.getString("mileage").matches("null")) {
                String mileage = object.getString("mileage");
                // The form edits mileage in thousands while the server stores whole units, so any
                // value longer than three characters loses its last three digits: "125000" is shown
                // as "125" and "5000" as "5"; a value under 1000 is shown as "0".
                // checkPublishFields appends "000" again when sending.
                if (mileage.trim().length() > 3) {
                    binding.carMileageEt.setText(mileage.substring(0, mileage.length() - 3));
                } else {
                    binding.carMileageEt.setText("0");
                }
            }
            // Price is read with getInt, so a fractional or non-numeric value throws and skips
            // every field after it.
            if (object.has("price") && !object.getString("price").matches("null")) {
                Utils.log("price is: " + object.getInt("price"));
                binding.carPriceEt.setText(String.valueOf(object.getInt("price")));
            }

            // The three checkboxes are only ever set to checked here. A false or missing value
            // leaves them at their unchecked layout default.
            if (object.has("isSwap") && !object.getString("isSwap").matches("null")
                    && object.getBoolean("isSwap")) {
                binding.isSwapCheckbox.setChecked(true);
            }

            if (object.has("isCredit") && !object.getString("isCredit").matches("null")
                    && object.getBoolean("isCredit")) {
                binding.isCreditCheckbox.setChecked(true);
            }

            if (object.has("reviewEnabled") && !object.getString("reviewEnabled").matches("null")
                    && object.getBoolean("reviewEnabled")) {
                binding.commentTermsCheckbox.setChecked(true);
            }

            // The trim name goes into postParams as well as the label, so the engine and drive
            // dialogs can find this trim once currentTrims is loaded.
            if (object.has("trim") && !object.getString("trim").matches("null")) {
                binding.selectedCarTrimTv.setText(object.getString("trim"));
                postParams.put("trim", object.getString("trim"));
            }

            // The city and sub-city ids go straight into postParams, so the city check in
            // checkPublishFields passes without the user reopening the picker.
            if (object.has("cityId") && !object.getString("cityId").matches("null"))
                postParams.put("city", object.getString("cityId"));

            if (object.has("subCityId") && !object.getString("subCityId").matches("null"))
                postParams.put("subCity", object.getString("subCityId"));

            // Builds "parent / sub", using the Ru name fields when lang is "ru". With parent "A"
            // and sub "B" the label is "A / B"; with only a sub-city the label starts with " / ".
            String place = "";
            if (object.has("parentCityName") && !object.getString("parentCityName").matches("null")) {
                if (lang.equalsIgnoreCase("ru"))
                    place = object.getString("parentCityNameRu");
                else
                    place = object.getString("parentCityName");
            }
            if (object.has("subCityName") && !object.getString("subCityName").matches("null")) {
                if (lang.equalsIgnoreCase("ru"))
                    place += " / " + object.getString("subCityNameRu");
                else
                    place += " / " + object.getString("subCityName");
            }

            binding.selectedCarPlaceTv.setText(place);

            // brandId and modelId must be set before the body-type and trim requests below, since
            // both return early while either is null.
            if (object.has("brandId") && !object.getString("brandId").matches("null"))
                brandId = object.getString("brandId");

            if (object.has("modelId") && !object.getString("modelId").matches("null"))
                modelId = object.getString("modelId");

            // The color is matched against carColorsList as it stands now; with no cached colors
            // the list is empty and nothing is selected.
            if (object.has("carColorId") && !object.getString("carColorId").matches("null"))
                selectColorFromId(object.getLong("carColorId"));

            // setSelectedCarBodyType, reached from here, also stores bodyType and asks for trims.
            // That request returns early because year is not in postParams yet.
            if (object.has("bodyType") && !object.getString("bodyType").matches("null"))
                selectBodyTypeFromType(object.getString("bodyType"));

            if (object.has("driveType") && !object.getString("driveType").matches("null"))
                selectDriveTypeFromType(object.getString("driveType"));

            if (object.has("transmissionType") && !object.getString("transmissionType").matches("null"))
                selectTransmissionFromCode(object.getString("transmissionType"));


            // year must be in postParams before the trim lookup below, which needs both year and
            // bodyType.
            if (object.has("year") && !object.getString("year").matches("null")) {
                binding.selectedCarYearTv.setText(object.getString("year"));
                binding.selectedCarYearTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
                postParams.put("year", object.getString("year"));
            }


            if (object.has("engine") && !object.getString("engine").matches("null")) {
                binding.selectedCarEngineTv.setText(object.getString("engine"));
                binding.selectedCarEngineTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
                postParams.put("engine", object.getString("engine"));
            }

            if (object.has("shortDescription") && !object.getString("shortDescription").matches("null"))
                binding.shortDescriptionEt.setText(object.getString("shortDescription"));

            if (object.has("vin") && !object.getString("vin").equalsIgnoreCase("null"))
                binding.selectedVinEt.setText(object.getString("vin"));

            // Now that year and bodyType may both be stored, this call can load trims for the
            // saved car, which the trim and engine dialogs depend on.
            getTrimByBrandModelYearBodyType(Utils.getAvailableServerUrl(null), true);

            // Caches the body types that fit this brand and model; select_car_body_type_dialog
            // prefers that file over the general list.
            getBodyTypesByBrandModel(Utils.getAvailableServerUrl(null), true);

            // The seller number is added first, so it is always child 0 of phoneNumbersLayout. The
            // validation and collection loops skip that index.
            if (object.has("sellerPhoneNumber") && !object.getString("sellerPhoneNumber").matches("null"))
                initMainPhoneNumber(object.getString("sellerPhoneNumber"));

            if (object.has("extraPhoneNumbers"))
                initExtraPhoneNumbers(object.getJSONArray("extraPhoneNumbers"));

            // The main image goes in at index 0 before the other images are appended, so the
            // gallery starts with it.
            if (object.has("mainImageUrl") && object.has("mainImageId"))
                initMainImage(object.getString("mainImageUrl"), object.getString("mainImageId"));

            if (object.has("mainVideo")) {
                JSONObject mainVideo = object.getJSONObject("mainVideo");
                // The video area is made visible before the row is added, so checkPublishFields's
                // visibility test counts the loaded video.
                binding.videoListLayout.setVisibility(View.VISIBLE);
                initMainVideo(mainVideo);
            }

            // Image URLs and ids are read as parallel arrays and paired by index; the extraImgs
            // array must also be present, or getJSONArray throws.
            if (object.has("imageUrls") && !object.getString("imageUrls").matches("null") && object.has("imageIds")) {
                JSONArray jsonArrayUrls = object.getJSONArray("imageUrls");

                JSONArray jsonArrays320Urls = object.getJSONArray("extraImgs");

                JSONArray jsonArrayIds = object.getJSONArray("imageIds");
                ArrayList<String> urls = new ArrayList<>(), urls320 = new ArrayList<>(), ids = new ArrayList<>();
                for (int i = 0; i < jsonArrayUrls.length(); i++) {
                    urls.add(jsonArrayUrls.getString(i));

                    if (jsonArrays320Urls.length() > i) {
                        JSONArray jsonArray320 = jsonArrays320Urls.getJSONArray(i);

                        if (jsonArray320 != null && jsonArray320.length() > 0) {
                            urls320.add(jsonArray320.getString(0));
                        }
                    }
                }
                for (int i = 0; i < jsonArrayIds.length(); i++) {
                    ids.add(jsonArrayIds.getString(i));
                }

                // Images are added only when at least one URL exists and there are exactly as many
                // ids as URLs; otherwise none are shown.
                if (!urls.isEmpty() && ids.size() == urls.size()) {
                    initImages(urls, ids);
                }
            }

            // Saved tag ids are recorded before generateCarTags runs, so that method can mark
            // their buttons as checked.
            if (object.has("tagIds")) {
                JSONArray tagIds = object.getJSONArray("tagIds");
                for (int i = 0; i < tagIds.length(); i++) {
                    Utils.log("aading tag: " + tagIds.getString(i));
                    selected_tag_ids.add(tagIds.getString(i));
                }
            }

            // The listing itself can turn on the video picker even for accounts without business
            // data.
            if (object.has("videoUpload") && object.getBoolean("videoUpload")) {
                showVideoView();
            }
            // Tags are built last, after the try block's other steps have filled selected_tag_ids.
            generateCarTags();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reveals the form after the try block, so it also appears when a field throws partway
        // through.
        hideLoading();
    }

    /**
     * Builds the tag section from the "car_tags" preference: a JSON object whose keys are
     * categories, each holding an array of tag objects with id, name and nameRu. Each category
     * becomes one horizontally scrolling row of toggle buttons.
     */
    private void generateCarTags() {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // With no tag data stored, the section stays hidden and any saved tag ids are still posted
        // unchanged.
        if (!sharedPref.contains("car_tags")) {
            Utils.log("no tag information found");
            return;
        }

        binding.carTagsParent.setVisibility(View.VISIBLE);

        try {
            JSONObject tag_categories = Utils.getJsonFromString(sharedPref.getString("car_tags", "{}"));

            Iterator<String> iter = tag_categories.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONArray tagsValue = tag_categories.getJSONArray(key);

                HorizontalScrollView scrollView = new HorizontalScrollView(this);
                scrollView.setHorizontalScrollBarEnabled(false);
                // Single selection allows at most one checked tag per category. Selection is not
                // required, so the checked tag can be cleared again.
                MaterialButtonToggleGroup toggleGroup = new MaterialButtonToggleGroup(this);
                toggleGroup.setSingleSelection(true);
                toggleGroup.setSelectionRequired(false);

                for (int i = 0; i < tagsValue.length(); i++) {
                    final JSONObject tagObject = tagsValue.getJSONObject(i);
                    final MaterialButton materialButton = new MaterialButton(this, null, R.attr.materialButtonOutlinedStyle);
                    materialButton.setStrokeColor(ContextCompat.getColorStateList(this, R.color.gray_divider_color));
                    materialButton.setTextColor(ContextCompat.getColorStateList(this, R.color.material_button_text_color));
                    materialButton.setTextSize(15);
                    materialButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.material_button_background_color));
                    materialButton.setAllCaps(false);
                    materialButton.setStrokeWidth(1);
                    // The tag id is stored as the view tag. The checked-state listener reads it
                    // back, and findViewWithTag uses it to find the button for a saved id.
                    materialButton.setTag(tagObject.getString("id"));
                    // Keeps selected_tag_ids in step with the buttons: checking adds the id and
                    // unchecking removes it. When the group unchecks one button because another
                    // was checked, the old id is removed too.
                    materialButton.addOnCheckedChangeListener((mButton, isChecked) -> {
                        Utils.log("checked " + mButton.getTag() + " " + isChecked);
                        if (isChecked) {
                            selected_tag_ids.add(mButton.getTag().toString());
                        } else {
                            selected_tag_ids.remove(mButton.getTag().toString());
                        }
                    });
                    // Only "ru" shows nameRu; every other language shows name.
                    if (lang.equalsIgnoreCase("ru")) {
                        materialButton.setText(tagObject.getString("nameRu"));
                    } else {
                        materialButton.setText(tagObject.getString("name"));
                    }
                    toggleGroup.addView(materialButton);
                }
                scrollView.addView(toggleGroup);

                binding.carTags.addView(scrollView);
            }

            // Marks saved tags. Each setChecked fires the listener, which adds the id to the set
            // again, a no-op for a set.
            for (String tagId : selected_tag_ids) {
                Utils.log("trying to mark checked: " + tagId);
                MaterialButton mButton = binding.carTagsParent.findViewWithTag(tagId);
                mButton.setChecked(true);
            }

            // With saved tags present, the section is expanded after 200 ms by the same toggle the
            // header uses, so the checked tags are visible.
            if (!selected_tag_ids.isEmpty()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> toggleSectionText(binding.btToggleText), 200);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleSectionText(View view) {
        // The arrow's new direction decides the action: turning to 180 degrees expands the tag
        // list, turning back to 0 collapses it.
        boolean show = toggleArrow(view);
        if (show) {
            ViewAnimation.expand(binding.carTags, () -> {
            });
        } else {
            ViewAnimation.collapse(binding.carTags);
        }
    }

    /**
     * Rotation is the open or closed state. At 0 the arrow animates to 180 over 200 ms and true
     * means open; at any other value it returns to 0 and false means closed.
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
     * body_types.json is refreshed when the file is missing, when no update time is stored, or
     * when the stored time is more than 1500 minutes old. A save made 1560 minutes ago is
     * refreshed; one made 600 minutes ago is not.
     */
    private void readBodyTypesFromCache() {
        try {
            String body_types_response = Utils.loadCacheText(this, "body_types.json");
            if (body_types_response != null) {
                final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                String bodyTypesLastUpdated = sharedPref.getString("bodyTypesLastUpdated", null);
                if (bodyTypesLastUpdated != null) {
                    // The pattern matches the text Date.toString produces, which getBodyTypes
                    // stores. The English locale keeps the day and month names parseable on any
                    // device language.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date lastUpdatedDate = sdf.parse(bodyTypesLastUpdated);
                    Date currentDate = new Date();
                    // A parse that gives null counts as zero minutes old, so no refresh happens.
                    long timeOfMenu = lastUpdatedDate == null ? 0 : currentDate.getTime() - lastUpdatedDate.getTime();
                    timeOfMenu /= 60000;
                    if (timeOfMenu > 1500) {
                        getBodyTypes(Utils.getAvailableServerUrl(null), true);
                    }
                } else {
                    getBodyTypes(Utils.getAvailableServerUrl(null), true);
                }
            } else {
                getBodyTypes(Utils.getAvailableServerUrl(null), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the full body-type list, saves it to body_types.json and stores the current time
     * as bodyTypesLastUpdated. It updates no UI. On any error it retries once against another
     * server, and only while online.
     */
    private void getBodyTypes(final String baseUrl, final boolean retry) {
        String url = baseUrl + getString(R.string.carBodyTypesUrl);
        try {
            Utils.log("url body types: " + url);
            StringRequest getRequest = new StringRequest(Request.Method.GET, url, response -> {
                try {
                    Utils.log("response in body types: " + response);
                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);

                    Utils.saveJSONArrayToFile(EditMyCarProductActivity.this, "body_types.json", jsonArray);

                    final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(EditMyCarProductActivity.this);
                    sharedPref.edit().putString("bodyTypesLastUpdated", new Date().toString()).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                if (retry && Utils.isNetworkConnected()) {
                    getBodyTypes(Utils.getAvailableServerUrl(baseUrl), false);
                }
            });
            MySingleton.getInstance(this).addToRequestQueue(getRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the body types that fit the current brand and model, with translations included. A
     * non-empty reply is cached as body_types_<brandId>_<modelId>.json for the body-type dialog,
     * and an empty reply is not cached.
     */
    private void getBodyTypesByBrandModel(final String baseUrlParam, final boolean attemptRetry) {
        if (brandId == null || modelId == null) {
            return;
        }
        String url = baseUrlParam + String.format(getString(R.string.carBodyTypesBrandModelUrl), brandId, modelId);
        HashMap<String, String> params = new HashMap<>();
        params.put("devId", devId);
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");
        params.put("withTranslates", "true");
        try {
            String query = Utils.getParamsDataString(params);
            Utils.log("url params get bodyTypes by brand model: " + url + query);
            StringRequest carRequest = new StringRequest(Request.Method.GET, url + query, response -> {
                try {
                    Utils.log("response bodytype brand model: " + response);
                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);

                    if (jsonArray.length() > 0) {
                        String path = "body_types_" + brandId + "_" + modelId + ".json";
                        Utils.saveJSONArrayToCacheFile(EditMyCarProductActivity.this, path, jsonArray);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                // Only network and timeout errors retry. Other Volley errors, such as server or
                // auth errors, are logged and dropped.
                if ((error instanceof NetworkError || error instanceof TimeoutError) && attemptRetry && Utils.isNetworkConnected()) {
                    getBodyTypesByBrandModel(Utils.getAvailableServerUrl(baseUrlParam), false);
                }
            });
            // The activity is the request tag, so all such requests can be cancelled together
            // through the queue.
            carRequest.setTag(this);
            int socketTimeout = 0;
            // Timeout 0, one retry and backoff multiplier 1: Volley itself resends the request
            // once more before the error listener runs.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            carRequest.setRetryPolicy(policy);
            MySingleton.getInstance(this).addToRequestQueue(carRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps already-uploaded server images as CarImage entries with their ids, marked uploaded.
     * Positions start at 1 because position 0 belongs to the main image.
     */
    private void initImages(ArrayList<String> images, ArrayList<String> ids) {
        for (int i = 0; i < images.size(); i++) {
            CarImage carImage = new CarImage();
            carImage.setId(ids.get(i));
            carImage.setUploaded(true);
            carImage.setPosition(i + 1);
            carImage.setFilePath(images.get(i));
            carImageList.add(carImage);
        }
        carImageAdapter.notifyDataSetChanged();
        showImageCount();
    }

    /**
     * Inserts the loaded main image at index 0, flagged main and uploaded, so checkPublishFields
     * accepts it without a new upload.
     */
    private void initMainImage(String image, String mainImgId) {
        Utils.log("initMain image");
        mainImageId = mainImgId;
        CarImage carImage = new CarImage();
        carImage.setId(mainImageId);
        carImage.setMain(true);
        carImage.setUploaded(true);
        carImage.setPosition(0);
        carImage.setFilePath(image);
        carImageList.add(0, carImage);
        carImageAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the listing's existing video as one row: the progress bar and percentage are hidden,
     * and the uploaded badge appears only once the thumbnail loads.
     */
    private void initMainVideo(JSONObject jsonObject) {
        try {
            videoId = jsonObject.getString("id");

            final ImgRowItemBinding videoItem = ImgRowItemBinding.inflate(getLayoutInflater());
            videoItem.progressBarImage.setVisibility(View.GONE);
            videoItem.percentageTxt.setVisibility(View.GONE);
            videoItem.playIcon.setVisibility(View.VISIBLE);

            String imageUrl = jsonObject.getString("thumbnail");
            Picasso.get().load(imageUrl).into(videoItem.carImage, new Callback() {
                @Override
                public void onSuccess() {
                    videoItem.uploadedBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    Utils.log("load video thumbnail error in url: " + imageUrl);
                }
            });
            // Trashing the loaded video clears videoId, so postProduct leaves out mainVideoId.
            videoItem.trashBtn.setOnClickListener(v -> {
                binding.videoListLayout.removeView(videoItem.getRoot());
                videoId = null;
            });

            binding.videoListLayout.addView(videoItem.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMainPhoneNumber(String number) {
        // The first three characters of the stored number are dropped for display; getPhoneNumbers
        // adds the "993" prefix back for extra numbers. The seller number's field is disabled, and
        // its button adds a new row.
        final ItemPhoneNumberLayoutBinding phoneLayoutItem = ItemPhoneNumberLayoutBinding.inflate(getLayoutInflater());
        phoneLayoutItem.phoneNumberValue.setText(number.substring(3));
        phoneLayoutItem.phoneNumberValue.setEnabled(false);
        phoneLayoutItem.addPhoneNumber.setOnClickListener(v -> addNewPhoneNumber());

        binding.phoneNumbersLayout.addView(phoneLayoutItem.getRoot());
        Utils.log("main phone: " + number);
    }

    private void initExtraPhoneNumbers(JSONArray jsonArray) {
        // Each extra number gets its own try, so one malformed entry is skipped without losing the
        // rest.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final ItemPhoneNumberLayoutBinding phoneLayoutItem = ItemPhoneNumberLayoutBinding.inflate(LayoutInflater.from(this));
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Like the seller number, extras lose their first three characters: "99361234567"
                // is shown as "61234567".
                phoneLayoutItem.phoneNumberValue.setText(jsonObject.getString("phoneNumber").substring(3));
                phoneLayoutItem.addPhoneNumber.setImageResource(R.drawable.ic_remove);

                // The confirmed flag only changes the status label and its color; confirmed and
                // unconfirmed numbers are both posted the same way.
                if (jsonObject.getBoolean("confirmed")) {
                    phoneLayoutItem.phoneNumberStatus.setText(getString(R.string.confirmed_phone_number));
                    phoneLayoutItem.phoneNumberStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorGreen, null));
                } else {
                    phoneLayoutItem.phoneNumberStatus.setText(getString(R.string.unconfirmed_phone_number));
                    phoneLayoutItem.phoneNumberStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorRed, null));
                }
                phoneLayoutItem.addPhoneNumber.setOnClickListener(v -> binding.phoneNumbersLayout.removeView(phoneLayoutItem.getRoot()));
                binding.phoneNumbersLayout.addView(phoneLayoutItem.getRoot());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Allows at most four rows: the seller number plus three extras. A new empty row is added only
     * while every current extra is valid, so there is never more than one unfinished row.
     */
    private void addNewPhoneNumber() {
        if (binding.phoneNumbersLayout.getChildCount() < 4) {
            if (isAllPhoneNumbersValid()) {
                final ItemPhoneNumberLayoutBinding phoneLayoutItem = ItemPhoneNumberLayoutBinding.inflate(LayoutInflater.from(this));

                phoneLayoutItem.addPhoneNumber.setImageResource(R.drawable.ic_remove);
                phoneLayoutItem.addPhoneNumber.setOnClickListener(v -> {
                    Utils.log("remove clicked");
                    binding.phoneNumbersLayout.removeView(phoneLayoutItem.getRoot());
                });
                binding.phoneNumbersLayout.addView(phoneLayoutItem.getRoot());
            } else {
                Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_phone_number), Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_phone_number_count), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks every row except index 0, the disabled seller number. With no extra rows the loop
     * does not run and the result is true.
     */
    private boolean isAllPhoneNumbersValid() {
        int phoneNumberCount = binding.phoneNumbersLayout.getChildCount();
        for (int i = 1; i < phoneNumberCount; i++) {
            View phoneView = binding.phoneNumbersLayout.getChildAt(i);
            EditText etPhoneNumber = phoneView.findViewById(R.id.phone_number_value);
            String number = etPhoneNumber.getText().toString();
            if (!Utils.checkPhoneNumber(number)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the extra numbers with commas, each prefixed "993"; rows "61234567" and "65555555"
     * give "99361234567,99365555555". It needs at least one extra row, because with none
     * substring(0, -1) throws; postProduct only calls it when there are more than one child.
     */
    private String getPhoneNumbers() {
        int phoneNumberCount = binding.phoneNumbersLayout.getChildCount();
        StringBuilder phoneNumbers = new StringBuilder();
        for (int i = 1; i < phoneNumberCount; i++) {
            View phoneView = binding.phoneNumbersLayout.getChildAt(i);
            EditText etPhoneNumber = phoneView.findViewById(R.id.phone_number_value);
            Utils.log("phone: " + etPhoneNumber.getText());
            phoneNumbers.append("993");
            phoneNumbers.append(etPhoneNumber.getText().toString());
            phoneNumbers.append(",");
        }
        String initialValue = phoneNumbers.toString();
        return initialValue.substring(0, phoneNumbers.length() - 1);
    }

    @Override
    protected void setSelectedCity(City mainCity, ArrayList<City> subCities) {
        // A null main city clears both ids and the label, so the city check in checkPublishFields
        // fails until a city is chosen again.
        if (mainCity != null) {
            mainCity.setContext(this);
            // The picker must return at least one sub-city entry; a sub-city id of 0 stands for
            // the whole city.
            City selectedCity = subCities.get(0);
            selectedCity.setContext(this);
            postParams.put("city", mainCity.getId().toString());
            // When the whole city is chosen, subCity is sent as the city's own id: city 5 with
            // sub-city 0 posts city=5 and subCity=5.
            if (selectedCity.getId() != 0) {
                postParams.put("subCity", selectedCity.getId().toString());
                binding.selectedCarPlaceTv.setText(String.format("%s / %s", mainCity.getCityName(), selectedCity.getCityName()));
            } else {
                postParams.put("subCity", mainCity.getId().toString());
                binding.selectedCarPlaceTv.setText(mainCity.getCityName());
            }
        } else {
            postParams.remove("city");
            postParams.remove("subCity");
            binding.selectedCarPlaceTv.setText("");
        }
    }

    @Override
    protected void prepareVideoForUpload(final Uri videoUri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, videoUri);
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing duration counts as 0 ms, which the range check below rejects.
        long timeInMilliSec = time == null ? 0L : Long.parseLong(time);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String rotationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);

        // The frame is taken before release() because the retriever cannot be used afterwards; it
        // becomes the row's thumbnail.
        Bitmap frame = retriever.getFrameAtTime();

        retriever.release();

        // For 90 or 270 degree rotation the stored width and height are swapped, so 1920x1080
        // recorded with rotation 90 is treated as 1080x1920, a portrait video.
        if (rotationString != null) {
            int rotationDegree = Integer.parseInt(rotationString);
            if (rotationDegree == 90 || rotationDegree == 270) {
                String tempHeight = height;
                height = width;
                width = tempHeight;
            }
        }

        Utils.log("prepare started: " + new Date());

        // Both bounds are in milliseconds. The video must last at least 5 ms and no more than
        // MAX_MEDIA_DURATION; with a 90000 ms limit, a 95000 ms video is refused.
        if (timeInMilliSec < 5 || timeInMilliSec > MAX_MEDIA_DURATION) {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.file_duration_limit_error), Toast.LENGTH_SHORT).show();
            return;
        }

        Utils.log("video duration: " + time);

        // The row appears before compression begins, and its uploader's status is COMPRESSING.
        // Trashing the row changes that status, which stops the upload that would otherwise follow
        // compression.
        final UploadImageUsingVolley uploadImageUsingVolley = addVideoToList(frame);
        uploadImageUsingVolley.setVideoStatus("COMPRESSING");
        final String finalWidth = width;
        final String finalHeight = height;

        // Start compressing after a short delay.
        new Handler().postDelayed(() -> {
            Utils.log("compress started: " + new Date());
            compressVideo(finalWidth, finalHeight, bitrate, timeInMilliSec, videoUri, uploadImageUsingVolley);
        }, 200);
    }

    private void compressVideo(final String width, final String height, final String bitrate, final long timeInMilliSec, final Uri videoUri, final UploadImageUsingVolley uploadImageUsingVolley) {
        // The content URI is resolved to a local file; without one nothing can be compressed or
        // uploaded.
        final File file = Utils.getFilePath(EditMyCarProductActivity.this, videoUri, videoUri.getLastPathSegment());
        if (file == null) {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
            return;
        }
        Utils.log("file path: " + file.getAbsolutePath() + "  " + new Date());
        final long fileSizeInByte = file.length();

        // A missing bitrate leaves the target bitrate in force; a missing width or height reads
        // as 0, and such a video is uploaded as it is.
        int bitrateFile = bitrate != null ? Integer.parseInt(bitrate) : Integer.MAX_VALUE;
        int widthFile = width != null ? Integer.parseInt(width) : 0;
        int heightFile = height != null ? Integer.parseInt(height) : 0;
        // Both values use integer division: 31457280 bytes gives 30 MB, and 25000 ms gives 25 s.
        int fileSizeInMB = (int) fileSizeInByte / 1024 / 1024;
        int videoDurationInSeconds = (int) timeInMilliSec / 1000;

        Utils.log("file size: " + fileSizeInByte);
        Utils.log("height width: : " + widthFile + " x " + heightFile + "  " + bitrateFile);
        Utils.log("fileSizeMB : " + fileSizeInMB + " x " + videoDurationInSeconds);

        // Compression runs only when both sides are known and the video is over 20 MiB, or over
        // 1.5 MB per second (30 MB in 15 s gives 30 > 22.5), or has a side longer than 1280.
        if (widthFile > 0 && heightFile > 0 && (fileSizeInByte > 20 * 1024 * 1024 ||
                fileSizeInMB > videoDurationInSeconds * 1.5 ||
                widthFile > 1280 || heightFile > 1280)
        ) {
            //width and height
            boolean isPortrait = heightFile > widthFile;
            // The longer side is scaled to 1280 and the other side keeps the ratio: 1920x1080
            // gives a rate of 1.5 and a target of 1280x720, and 1080x1920 gives 720x1280.
            double rate = isPortrait ? heightFile / 1280.0 : widthFile / 1280.0;
            int targetWidth;
            int targetHeight;
            if (isPortrait) {
                targetWidth = (int) (widthFile / rate);
                targetHeight = 1280;
            } else {
                targetWidth = 1280;
                targetHeight = (int) (heightFile / rate);
            }

            int targetBitrate;
            // && binds tighter than ||, so this branch runs when either target side lies in (480,
            // 720]. 1280x720 gets 5 MiB, two sides over 720 get 6 MiB, and otherwise 4 MiB.
            if (targetWidth <= 720 && targetWidth > 480 || targetHeight <= 720 && targetHeight > 480) {
                targetBitrate = 5 * 1024 * 1024;
            } else if (targetWidth > 480 && targetHeight > 480) {
                targetBitrate = 6 * 1024 * 1024;
            } else {
                targetBitrate = 4 * 1024 * 1024;
            }

            Utils.log("compressed height width: : " + targetWidth + " x " + targetHeight + "  " + targetBitrate);
            VideoCompressTask task = new VideoCompressTask(EditMyCarProductActivity.this, new VideoCompressTaskListener() {
                @Override
                public void onComplete(File compressedFile) {
                    long sizeFile = (compressedFile.length() / 1024 / 1024);
                    Utils.log("compress finished size: " + sizeFile + " original size: " + fileSizeInByte / 1024 / 1024);
                    // Whichever file is smaller is uploaded, the compressed one or the original,
                    // so compression never makes the upload larger.
                    if (fileSizeInByte > compressedFile.length()) {
                        // The upload starts only while the status is still COMPRESSING; a row
                        // trashed during compression has the status DELETED and is never uploaded.
                        if (uploadImageUsingVolley.getVideoStatus() != null && uploadImageUsingVolley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                            uploadImageUsingVolley.uploadBigVideo(compressedFile.getAbsolutePath(), "CAR_PRODUCT", response -> {
                                try {
                                    final JSONObject responseObject = new JSONObject(response);
                                    // videoId is set only when the reply JSON has an id; until
                                    // then checkPublishFields blocks publishing because the video
                                    // row is present.
                                    if (responseObject.has("id")) {
                                        videoId = responseObject.getString("id");
                                    }
                                    Utils.log("upload video completed: " + response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    } else {
                        if (uploadImageUsingVolley.getVideoStatus() != null && uploadImageUsingVolley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                            uploadImageUsingVolley.uploadBigVideo(file.getAbsolutePath(), "CAR_PRODUCT", response -> {
                                try {
                                    final JSONObject responseObject = new JSONObject(response);
                                    if (responseObject.has("id")) {
                                        videoId = responseObject.getString("id");
                                    }
                                    Utils.log("upload video completed: " + response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // On failure only a toast is shown; the row stays with no videoId, so
                    // publishing stays blocked until the row is trashed.
                    t.printStackTrace();
                    Toast.makeText(EditMyCarProductActivity.this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
                }
            }, file, targetWidth, targetHeight, Math.min(bitrateFile, targetBitrate));
            task.setVideoDuration(timeInMilliSec);
            // The task is given the duration and the row's percentage text so it can show its
            // progress in that row.
            task.setPercentageTxt(uploadImageUsingVolley.getPercentageTxt());
            // Compression runs on the base class's executor, off the UI thread.
            mExecutorService.execute(task);
        } else {
            //File is small
            if (uploadImageUsingVolley.getVideoStatus() != null && uploadImageUsingVolley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                // Videos under every threshold, or with an unknown width or height, are uploaded
                // from the original file without compressing.
                uploadImageUsingVolley.uploadBigVideo(file.getAbsolutePath(), "CAR_PRODUCT", response -> {
                    try {
                        final JSONObject responseObject = new JSONObject(response);
                        if (responseObject.has("id")) {
                            videoId = responseObject.getString("id");
                        }
                        Utils.log("upload video completed: " + response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    // Returns the uploader so the upload can start once compression finishes.
    private UploadImageUsingVolley addVideoToList(Bitmap frame) {
        // The uploader is bound to the row's re-upload button, percentage text, progress bar and
        // uploaded badge, so it updates them itself while uploading.
        String videoUrl = getString(R.string.saveCarProductVideoUrl);
        final ImgRowItemBinding videoItem = ImgRowItemBinding.inflate(getLayoutInflater());
        videoItem.playIcon.setVisibility(View.VISIBLE);
        videoItem.carImage.setImageBitmap(frame);
        videoItem.imagePositionTv.setVisibility(View.GONE);
        videoItem.dragIv.setVisibility(View.GONE);
        final UploadImageUsingVolley uploadImageUsingVolley = new UploadImageUsingVolley(this, videoUrl, videoItem.reUploadBtn,
                videoItem.percentageTxt, videoItem.progressBarImage, videoItem.uploadedBtn);
        // Retrying hides the button and calls the overload without a file path, so the uploader
        // sends what it already holds; a successful reply sets videoId.
        videoItem.reUploadBtn.setOnClickListener(v -> {
            videoItem.reUploadBtn.setVisibility(View.GONE);
            uploadImageUsingVolley.uploadBigVideo("CAR_PRODUCT", res -> {
                Utils.log("upload video completed retry: " + res);
                try {
                    final JSONObject responseObject = new JSONObject(res);
                    if (responseObject.has("id")) {
                        videoId = responseObject.getString("id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

        // Trashing clears videoId, marks the uploader DELETED so a compression that finishes later
        // does not upload, and cancels any request in flight.
        videoItem.trashBtn.setOnClickListener(v -> {
            binding.videoListLayout.removeView(videoItem.getRoot());
            videoId = null;
            uploadImageUsingVolley.setVideoStatus("DELETED");
            uploadImageUsingVolley.cancelRequest();
        });
        binding.videoListLayout.setVisibility(View.VISIBLE);
        binding.videoListLayout.addView(videoItem.getRoot());

        Utils.log("view added to list");
        // The uploader is given the listing id, tying the video upload to this listing.
        uploadImageUsingVolley.setProductId(id);
        return uploadImageUsingVolley;
    }

    /**
     * Finds the color with this id in carColorsList and selects it, using name for "en" and
     * name_ru for any other language. If no id matches, the selection is left unchanged.
     */
    private void selectColorFromId(Long colorId) {
        for (CarColor carColor : carColorsList) {
            if (carColor.getId().compareTo(colorId) == 0) {
                if (lang.equalsIgnoreCase("en")) {
                    setSelectedCarColor(carColor.getName(), colorId);
                } else {
                    setSelectedCarColor(carColor.getName_ru(), colorId);
                }
                break;
            }
        }
    }


    /**
     * Maps a server code such as "AUTOMATIC" to its label by index in the two parallel arrays; the
     * match ignores case. An unknown code leaves the transmission unset.
     */
    private void selectTransmissionFromCode(String code) {
        String[] transmissions = {getResources().getString(R.string.transmission_manual),
                getResources().getString(R.string.transmission_automatic),
                getResources().getString(R.string.transmission_tiptronik)};

        String[] transmissionCodes = {"MANUAL", "AUTOMATIC", "TIPTRONIC"};

        for (int i = 0; i < 3; i++) {
            if (code.equalsIgnoreCase(transmissionCodes[i])) {
                setSelectedTransmission(transmissions[i], code);
            }
        }
    }

    /**
     * Looks the code up in the general body_types.json, first at the top level and then among each
     * entry's children. If the file is missing or has no matching code, nothing is selected.
     */
    private void selectBodyTypeFromType(String type) {
        try {
            String body_types_response = Utils.loadCacheText(this, "body_types.json");

            if (body_types_response != null) {
                JSONArray jsonArray = Utils.getJsonArrayFromString(body_types_response);
                if (jsonArray.length() != 0) {
                    final ArrayList<CarBodyType> carBodies = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        carBodies.add(new CarBodyType(jsonArray.getJSONObject(i)));
                    }

                    for (CarBodyType carBodyType : carBodies) {
                        if (carBodyType.getCode().equalsIgnoreCase(type)) {
                            setSelectedCarBodyType(carBodyType.getLocaleName(), carBodyType.getCode());
                            break;
                        } else {
                            if (carBodyType.getChildren() != null) {
                                for (CarBodyType bodyType : carBodyType.getChildren()) {
                                    if (bodyType.getCode().equalsIgnoreCase(type)) {
                                        setSelectedCarBodyType(bodyType.getLocaleName(), bodyType.getCode());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectDriveTypeFromType(String type) {
        // Each display entry has its first word wrapped in bold; every entry must contain a space,
        // or the substring call throws.
        String[] drive_types_new = getResources().getStringArray(R.array.drive_types_filter);
        String[] type_titles = new String[]{"RWD", "FWD", "WD4", "AWD"};

        int i = 0;
        for (String title : drive_types_new) {
            drive_types_new[i] = "<b>" + title.substring(0, title.indexOf(" ")) + "</b>" + title.substring(title.indexOf(" "));
            i++;
        }

        // Index i of the bolded resource array must describe code type_titles[i], so the resource
        // order has to be RWD, FWD, WD4 then AWD.
        for (i = 0; i < 4; i++) {
            if (type.equalsIgnoreCase(type_titles[i])) {
                setSelectedCarDriveType(drive_types_new[i], type);
            }
        }
    }

    @Override
    protected void setSelectedImageUris(List<Uri> selectedImageUris) {
        if (carImageList.isEmpty()) {
            binding.compressingProgressBar.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < selectedImageUris.size(); i++) {
            if (i == 0 && carImageList.isEmpty()) {
                // Compress image asynchronously
                imageCompressTask = new ImageCompressionTask(this, selectedImageUris.get(i), iImageCompressTaskListener, true);
                mExecutorService.execute(imageCompressTask);
            } else {
                imageCompressTask = new ImageCompressionTask(this, selectedImageUris.get(i), iImageCompressTaskListener, false);
                mExecutorService.execute(imageCompressTask);
            }
        }
    }

    @Override
    protected void setSelectedImageList(List<Image> selectedImageList) {
        if (carImageList.size() + selectedImageList.size() > 10) {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.images_limit_title), Toast.LENGTH_LONG).show();
            return;
        }
        // With at most one image already present, the compression spinner is shown; addImageToList
        // hides it again.
        if (carImageList.size() <= 1) {
            binding.compressingProgressBar.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < selectedImageList.size(); i++) {
            File selectedImageFile = new File(selectedImageList.get(i).getPath());
            // Compress image asynchronously
            imageCompressTask = new ImageCompressionTask(this, Uri.fromFile(selectedImageFile), iImageCompressTaskListener, false);
            mExecutorService.execute(imageCompressTask);
        }
    }

    /**
     * When colors.json is cached, the list is filled from it at once and a refresh is requested if
     * it is stale, without refilling the list; the new data only takes effect on the next load.
     * Without a cache the request itself fills the list.
     */
    private void readColorsFromCache() {
        try {
            String body_types_response = Utils.loadCacheText(this, "colors.json");
            if (body_types_response != null) {
                Utils.log("colors from cache");
                colors = Utils.getJsonArrayFromString(body_types_response);

                fillArrayListColors();

                final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                String colorLastUpdated = sharedPref.getString("colorLastUpdatedLocal", null);
                if (colorLastUpdated != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date lastUpdatedDate = sdf.parse(colorLastUpdated);
                    Date currentDate = new Date();
                    // The age is in minutes, as in readBodyTypesFromCache: more than 1500 means a
                    // refresh, and a null parse counts as 0.
                    long timeOfMenu = lastUpdatedDate == null ? 0 : currentDate.getTime() - lastUpdatedDate.getTime();
                    timeOfMenu /= 60000;
                    if (timeOfMenu > 1500) {
                        getColors(Utils.getAvailableServerUrl(null), true, false);
                    }
                } else {
                    getColors(Utils.getAvailableServerUrl(null), true, false);
                }
            } else {
                getColors(Utils.getAvailableServerUrl(null), true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the carColors array, refills carColorsList only when fillList is true, and saves
     * the array with an update time for the cache check. Any error retries once while online.
     */
    private void getColors(final String baseUrl, final boolean attemptRetry, final boolean fillList) {
        String url = baseUrl + getString(R.string.carColorsIndexUrl);
        try {
            StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                    response -> {
                        Utils.log("response colors: " + response);
                        try {
                            JSONObject myObject = Utils.getJsonFromString(response);
                            colors = myObject.getJSONArray("carColors");

                            if (fillList) {
                                fillArrayListColors();
                            }

                            Utils.saveJSONArrayToFile(EditMyCarProductActivity.this, "colors.json", colors);

                            final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(EditMyCarProductActivity.this);
                            sharedPref.edit().putString("colorLastUpdatedLocal", new Date().toString()).apply();
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                if (attemptRetry && Utils.isNetworkConnected()) {
                    getColors(Utils.getAvailableServerUrl(baseUrl), false, fillList);
                }
                error.printStackTrace();
            });
            MySingleton.getInstance(this).addToRequestQueue(getRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from colors, then inserts the not-selected entry with id 0 at index 0. The
     * selection code relies on that entry to clear the color.
     */
    public void fillArrayListColors() {
        try {
            carColorsList.clear();
            for (int i = 0; i < colors.length(); i++) {
                JSONObject carColor = colors.getJSONObject(i);
                carColorsList.add(new CarColor(carColor.getString("name"), carColor.getString("name_ru"), carColor.getLong("id")));
            }
            carColorsList.add(0, new CarColor(getResources().getString(R.string.not_selected_filter_text), "Не выбрано", 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads trims for brand, model, year and body type, and returns at once if any of the four is
     * missing. A cached file is applied first, then the server reply replaces it.
     */
    private void getTrimByBrandModelYearBodyType(final String baseUrlParam, final boolean retry) {
        String year = postParams.get("year");
        String bodyType = postParams.get("bodyType");
        if (brandId == null || modelId == null || year == null || bodyType == null) {
            return;
        }
        currentTrims.clear();

        // try to read data locally
        String trimContent = Utils.loadCacheFileText(this, "trims_" + brandId + "_" + modelId + "_" + year + "_" + bodyType + ".json");
        if (trimContent != null) {
            try {
                JSONArray jsonArray = Utils.getJsonArrayFromString(trimContent);
                manageResponseTrim(jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String url = baseUrlParam + String.format(getString(R.string.carTrimByBrandModelYearBodyTypeUrl), brandId, modelId, year, bodyType);
        HashMap<String, String> params = new HashMap<>();
        params.put("devId", devId);
        params.put("appVersion", "3.7.7");
        params.put("appType", "android");
        try {
            String query = Utils.getParamsDataString(params);
            Utils.log("url params get trim by brand model year bodytype: " + url + query);
            StringRequest carRequest = new StringRequest(Request.Method.GET, url + query, response -> {
                try {
                    Utils.log("response trim brand model year bodytype: " + response);
                    JSONArray jsonArray = Utils.getJsonArrayFromString(response);

                    // Only a non-empty reply is cached, but manageResponseTrim still runs on an
                    // empty one and clears currentTrims.
                    if (jsonArray.length() > 0) {
                        String path = "trims_" + brandId + "_" + modelId + "_" + year + "_" + bodyType + ".json";
                        Utils.saveJSONArrayToCacheFile(EditMyCarProductActivity.this, path, jsonArray);
                    }

                    manageResponseTrim(jsonArray);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                error.printStackTrace();
                if ((error instanceof NetworkError || error instanceof TimeoutError) && retry && Utils.isNetworkConnected()) {
                    getTrimByBrandModelYearBodyType(Utils.getAvailableServerUrl(baseUrlParam), false);
                }
            });
            carRequest.setTag(this);
            int socketTimeout = 0;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            carRequest.setRetryPolicy(policy);
            MySingleton.getInstance(this).addToRequestQueue(carRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces currentTrims with the array parsed into CarTrim objects by Gson; the clear keeps
     * cached and fresh results from piling up.
     */
    private void manageResponseTrim(JSONArray jsonArray) {
        currentTrims.clear();
        CarTrim[] carTrims = gson.fromJson(jsonArray.toString(), CarTrim[].class);
        currentTrims.addAll(Arrays.asList(carTrims));
    }

    /**
     * Offers the trims of currentTrims after a not-selected row at index 0, so row n maps to
     * currentTrims.get(n - 1). With no trims loaded the dialog does not open.
     */
    private void select_car_trim_dialog() {
        if (currentTrims == null || currentTrims.isEmpty()) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        dialogBuilder.setTitle(getString(R.string.car_class));
        String[] trimsString = new String[currentTrims.size() + 1];
        trimsString[0] = getString(R.string.not_selected_filter_text);
        int trimIndex = 0;
        while (trimIndex < currentTrims.size()) {
            trimsString[trimIndex + 1] = currentTrims.get(trimIndex).getName();
            trimIndex++;
        }

        dialogBuilder.setItems(trimsString, (dialog, which) -> {
            if (which == 0) {
                setSelectedCarTrim(null);
            } else {
                setSelectedCarTrim(currentTrims.get(which - 1).getName());
            }
            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    private void setSelectedCarTrim(String trim_name) {
        // Picking a trim gathers the distinct engines, transmissions and drive types of its
        // attributes. A value that is the only one in its group is filled in; when there are
        // several or none, that field is cleared.
        if (trim_name != null) {
            binding.selectedCarTrimTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            binding.selectedCarTrimTv.setText(trim_name);
            postParams.put("trim", trim_name);

            final ArrayList<String> engines = new ArrayList<>();
            final ArrayList<String> transmissionTypes = new ArrayList<>();
            final ArrayList<String> driveTypes = new ArrayList<>();

            if (currentTrims != null && !currentTrims.isEmpty()) {
                CarTrim rightTrim = null;
                for (CarTrim t : currentTrims) {
                    // The trim is matched by name, ignoring case; the first match wins.
                    if (t.getName().equalsIgnoreCase(trim_name)) {
                        rightTrim = t;
                        break;
                    }
                }

                if (rightTrim != null) {
                    for (TrimAttribute attribute : rightTrim.getAttributes()) {
                        if (!engines.contains(String.valueOf(attribute.getEngine()))) {
                            engines.add(String.valueOf(attribute.getEngine()));
                        }

                        if (!transmissionTypes.contains(attribute.getTransmission())) {
                            transmissionTypes.add(attribute.getTransmission());
                        }

                        if (!driveTypes.contains(attribute.getDriveType())) {
                            driveTypes.add(attribute.getDriveType());
                        }
                    }
                }
            }

            // A trim whose attributes all share one engine fills it in; two or more engines clear
            // the field so the user must choose.
            if (engines.size() == 1) {
                setSelectedEngine(engines.get(0));
            } else {
                setSelectedEngine(null);
            }

            // A single transmission code that is not one of the three known codes leaves the
            // transmission unchanged rather than clearing it.
            if (transmissionTypes.size() == 1) {
                if (transmissionTypes.get(0).equalsIgnoreCase("AUTOMATIC")) {
                    setSelectedTransmission(getString(R.string.transmission_automatic), transmissionTypes.get(0));
                } else if (transmissionTypes.get(0).equalsIgnoreCase("MANUAL")) {
                    setSelectedTransmission(getString(R.string.transmission_manual), transmissionTypes.get(0));
                } else if (transmissionTypes.get(0).equalsIgnoreCase("TIPTRONIC")) {
                    setSelectedTransmission(getString(R.string.transmission_tiptronik), transmissionTypes.get(0));
                }
            } else {
                setSelectedTransmission(null, null);
            }

            if (driveTypes.size() == 1) {
                String[] drive_types_new = getResources().getStringArray(R.array.drive_types_filter);
                String[] type_titles = new String[]{"RWD", "FWD", "WD4", "AWD"};

                // The code is looked up among RWD, FWD, WD4 and AWD, and the same index selects
                // the resource label. A code outside that list leaves the drive type unchanged.
                int index = Arrays.asList(type_titles).indexOf(driveTypes.get(0));
                if (index > -1) {
                    String drive_type = "<b>" + drive_types_new[index].substring(0, drive_types_new[index].indexOf(" ")) + "</b>" + drive_types_new[index].substring(drive_types_new[index].indexOf(" "));
                    setSelectedCarDriveType(drive_type, type_titles[index]);
                }
            } else {
                setSelectedCarDriveType(null, null);
            }
        } else {

            // Clearing the trim resets only the trim field; engine, transmission and drive type
            // keep their values.
            binding.selectedCarTrimTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("trim");
            binding.selectedCarTrimTv.setText("");
        }
    }


    /**
     * A null engine removes the engine key and shows the not-selected text in gray; any other
     * value is stored and shown as it is.
     */
    private void setSelectedEngine(String engine) {
        if (engine != null) {
            binding.selectedCarEngineTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));

            postParams.put("engine", engine);
            binding.selectedCarEngineTv.setText(engine);
        } else {
            binding.selectedCarEngineTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("engine");

            binding.selectedCarEngineTv.setText(getString(R.string.not_selected_filter_text));
        }
    }

    /**
     * Uses the brand/model body-type cache if present, otherwise the general list. If neither file
     * exists, it only starts a download and returns, so the user must tap again once it arrives.
     */
    private void select_car_body_type_dialog() {
        try {
            String body_types_response = null;
            if (brandId != null && modelId != null) {
                body_types_response = Utils.loadCacheFileText(this, "body_types_" + brandId + "_" + modelId + ".json");
            }

            if (body_types_response == null) {
                body_types_response = Utils.loadCacheText(this, "body_types.json");
            }

            if (body_types_response == null) {
                getBodyTypes(Utils.getAvailableServerUrl(null), true);
                return;
            }

            JSONArray jsonArray = Utils.getJsonArrayFromString(body_types_response);
            if (jsonArray.length() == 0) {
                return;
            }

            final ArrayList<CarBodyType> carBodies = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                carBodies.add(new CarBodyType(jsonArray.getJSONObject(i)));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(EditMyCarProductActivity.this, R.style.MyAlertDialogStyle);
            builder.setTitle(getString(R.string.car_body_type_filter_title));

            ExpandableListView expandableListView = new ExpandableListView(this);
            expandableListView.setDivider(null);
            expandableListView.setGroupIndicator(null);

            final CarBodyTypeAdapter adapter = new CarBodyTypeAdapter(EditMyCarProductActivity.this, carBodies, false);
            expandableListView.setAdapter(adapter);
            builder.setView(expandableListView);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // A group without children is selected straight away. Returning false lets the list
            // expand groups that do have children.
            expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
                Utils.log("clicked: " + groupPosition);
                CarBodyType carBodyType = carBodies.get(groupPosition);

                if (carBodyType.getChildren() == null) {
                    setSelectedCarBodyType(carBodyType.getLocaleName(), carBodyType.getCode());
                    dialog.dismiss();
                }
                return false;
            });

            // A child is always a final choice: it is selected and the dialog closes.
            expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                Utils.log("clicked child: " + groupPosition + "  " + childPosition);
                CarBodyType carBodyType = adapter.getChild(groupPosition, childPosition);
                setSelectedCarBodyType(carBodyType.getLocaleName(), carBodyType.getCode());
                dialog.dismiss();
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any label other than the not-selected text stores the code and reloads trims for the new
     * body type; the not-selected text removes the key. In both cases the label shows the given
     * text.
     */
    private void setSelectedCarBodyType(String selected_car_body_type, String type) {
        if (!selected_car_body_type.equalsIgnoreCase(getResources().getString(R.string.not_selected_filter_text))) {
            binding.selectedCarBodyTypeTv.setTextColor(ContextCompat.getColor(EditMyCarProductActivity.this, R.color.textColor));
            postParams.put("bodyType", type);
            getTrimByBrandModelYearBodyType(Utils.getAvailableServerUrl(null), true);
        } else {
            binding.selectedCarBodyTypeTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("bodyType");
        }
        binding.selectedCarBodyTypeTv.setText(selected_car_body_type);
    }

    /**
     * Offers drive types as bold-headed labels. By default these are the four codes; when the
     * stored trim is in currentTrims, only that trim's drive types are offered, in the order its
     * attributes list them.
     */
    private void select_car_drive_type_dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditMyCarProductActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.car_drive_type));
        String[] drive_types_new = getResources().getStringArray(R.array.drive_types_filter);

        ArrayList<String> type_titles = new ArrayList<>();

        type_titles.add("RWD");
        type_titles.add("FWD");
        type_titles.add("4WD");
        type_titles.add("AWD");

        if (postParams.containsKey("trim")) {
            String trimToUse = postParams.get("trim");
            if (currentTrims != null && !currentTrims.isEmpty()) {
                CarTrim selectedTrim = null;
                for (CarTrim t : currentTrims) {
                    if (t.getName().equalsIgnoreCase(trimToUse)) {
                        selectedTrim = t;
                        break;
                    }
                }
                if (selectedTrim != null) {

                    type_titles.clear();
                    for (TrimAttribute attribute : selectedTrim.getAttributes()) {
                        if (!type_titles.contains(String.valueOf(attribute.getDriveType()))) {
                            type_titles.add(String.valueOf(attribute.getDriveType()));
                        }
                    }

                }
            }
        }

        int typesToUse = type_titles.size();
        final String[] drive_types_final = new String[typesToUse];

        // Each resource label goes into the slot of the first code it starts with. A "4WD" or
        // "WD4" code also matches a label starting with "4WD", so trim codes find the same label
        // as the default list.
        for (String drive_type : drive_types_new) {

            for (String type : type_titles) {
                if (drive_type.startsWith(type) ||
                        ((type.equalsIgnoreCase("4WD") ||
                                type.equalsIgnoreCase("WD4")) &&
                                drive_type.startsWith("4WD"))) {
                    drive_types_final[type_titles.indexOf(type)] = drive_type;
                    break;
                }
            }
        }

        // Slots that got a label are moved to the front with their first word bolded. Slots that
        // matched nothing stay null, and each row index is paired with type_titles at the same
        // index.
        int index = 0;
        for (int i = 0; i < typesToUse; i++) {
            String drive_type = drive_types_final[i];
            if (drive_type != null && !drive_type.equalsIgnoreCase("null")) {
                drive_types_final[index] = "<b>" + drive_type.substring(0, drive_type.indexOf(" ")) + "</b>" + drive_type.substring(drive_type.indexOf(" "));
                index++;
            }
        }

        builder.setAdapter(new AddCarProductActivity.DriveTypeAdapter(EditMyCarProductActivity.this, drive_types_final), (dialog, which) -> {
            Utils.log("drive_type: " + drive_types_final[which]);
            // The chosen code comes from type_titles, so the default list can store "4WD";
            // postProduct turns that into "WD4" before sending.
            setSelectedCarDriveType(drive_types_final[which], type_titles.get(which));
        });

        builder.show();
    }

    /**
     * A null code removes driveType and clears the label; otherwise the label's HTML is rendered
     * so the code shows in bold.
     */
    private void setSelectedCarDriveType(String drive_type, String type) {
        if (type != null) {
            postParams.put("driveType", type);
            binding.selectedDriveTypeTv.setText(Html.fromHtml(drive_type));
        } else {
            postParams.remove("driveType");
            binding.selectedDriveTypeTv.setText(null);
        }
    }

    /**
     * Shows a wheel of years from 1980 up to the current year. Confirming stores the year and
     * reloads trims, since year is part of the trim lookup.
     */
    private void select_car_year_dialog() {
        final SelectCarYearSimpleLayoutBinding yearDialogBinding = SelectCarYearSimpleLayoutBinding.inflate(LayoutInflater.from(this));
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setView(yearDialogBinding.getRoot())
                .setTitle(getResources().getString(R.string.car_year))
                .setPositiveButton(getResources().getString(R.string.select), null)
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create();
        List<String> values = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        for (int i = 1980; i <= year; i++) {
            values.add(String.valueOf(i));
        }
        yearDialogBinding.startYearWheel.setDisplayedValues(values.toArray(new String[0]));
        yearDialogBinding.startYearWheel.setMinValue(0);
        // Wheel index i stands for year 1980 + i, so the highest index is the current year minus
        // 1980.
        yearDialogBinding.startYearWheel.setMaxValue(year - 1980);
        yearDialogBinding.startYearWheel.setWrapSelectorWheel(false);

        if (postParams.containsKey("year") && postParams.get("year") != null) {
            // A stored year of 2010 selects index 30. A value that is not a number gives 0 and
            // selects index 0, which is 1980.
            int defaultYear = Utils.safeInt(postParams.get("year"), 0);
            int defaultYearIndex = defaultYear == 0 ? 0 : defaultYear - 1980;
            yearDialogBinding.startYearWheel.setValue(defaultYearIndex);
        } else {
            // With no stored year the wheel starts three years before the current year, or at 1980
            // if that would go below index 0.
            int newYear = year - 1980;
            if (newYear > 3) {
                yearDialogBinding.startYearWheel.setValue(newYear - 3);
            } else {
                yearDialogBinding.startYearWheel.setValue(0);
            }
        }


        // The positive button can only be found once the dialog is shown, so its handler is
        // attached here instead of through setPositiveButton.
        dialog.setOnShowListener(dialog_new -> {
            Button b = ((AlertDialog) dialog_new).getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view -> {
                String selected_year = values.get(yearDialogBinding.startYearWheel.getValue());
                dialog_new.dismiss();
                binding.selectedCarYearTv.setText(selected_year);
                binding.selectedCarYearTv.setTextColor(ContextCompat.getColor(EditMyCarProductActivity.this, R.color.textColor));
                postParams.put("year", selected_year);
                getTrimByBrandModelYearBodyType(Utils.getAvailableServerUrl(null), true);
            });
        });
        dialog.show();
    }

    /**
     * Lists carColorsList in order, name for "en" and name_ru for any other language, so row i
     * maps to carColorsList.get(i).
     */
    private void select_car_color_dialog() {
        final SelectCarColorLayoutBinding colorDialogBinding = SelectCarColorLayoutBinding.inflate(LayoutInflater.from(this));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EditMyCarProductActivity.this, R.style.MyAlertDialogStyle);
        dialogBuilder.setView(colorDialogBinding.getRoot());
        dialogBuilder.setTitle(getResources().getString(R.string.car_color));
        final String[] colors = new String[carColorsList.size()];
        for (int i = 0; i < carColorsList.size(); i++) {
            if (lang.equals("en")) {
                colors[i] = carColorsList.get(i).getName();
            } else {
                colors[i] = carColorsList.get(i).getName_ru();
            }
        }

        dialogBuilder.setItems(colors, (dialog, which) -> {
            setSelectedCarColor(colors[which], carColorsList.get(which).getId());
            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    /**
     * Choosing the not-selected text removes carColor, which checkPublishFields requires; any
     * other name stores the color id as text.
     */
    private void setSelectedCarColor(String selected_car_color, Long id) {
        if (!selected_car_color.equalsIgnoreCase(getResources().getString(R.string.not_selected_filter_text))) {
            binding.selectedCarColorTv.setTextColor(ContextCompat.getColor(EditMyCarProductActivity.this, R.color.textColor));
            postParams.put("carColor", String.valueOf(id));
        } else {
            binding.selectedCarColorTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("carColor");
        }
        binding.selectedCarColorTv.setText(selected_car_color);
    }

    /**
     * Offers the three transmission labels, whose codes sit at the same indexes in
     * transmissionsTypes.
     */
    private void select_transmission_type_dialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EditMyCarProductActivity.this, R.style.MyAlertDialogStyle);
        dialogBuilder.setTitle(getResources().getString(R.string.transmissionType));
        final String[] transmissions = {getResources().getString(R.string.transmission_manual),
                getResources().getString(R.string.transmission_automatic),
                getResources().getString(R.string.transmission_tiptronik)};

        final String[] transmissionsTypes = {"MANUAL", "AUTOMATIC", "TIPTRONIC"};

        dialogBuilder.setItems(transmissions, (dialog, which) -> {
            setSelectedTransmission(transmissions[which], transmissionsTypes[which]);
            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    /**
     * A null label or the not-selected text removes the key and grays the field; otherwise the
     * code is stored. The label is always shown as given, so null leaves it empty.
     */
    private void setSelectedTransmission(String selected_transmission_type, String type) {
        if (selected_transmission_type == null || selected_transmission_type.equalsIgnoreCase(getResources().getString(R.string.not_selected_filter_text))) {
            binding.selectedCarTransmissionTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("transmissionType");
        } else {
            binding.selectedCarTransmissionTv.setTextColor(ContextCompat.getColor(EditMyCarProductActivity.this, R.color.textColor));
            postParams.put("transmissionType", type);
        }
        binding.selectedCarTransmissionTv.setText(selected_transmission_type);
    }

    /**
     * Offers the engines of the stored trim if it is in currentTrims, otherwise the range from 0.5
     * to 5.0 in steps of 0.1.
     */
    private void select_car_engine_dialog() {
        final ArrayList<String> engines = new ArrayList<>();

        if (postParams.containsKey("trim")) {
            String trimToUse = postParams.get("trim");
            if (currentTrims != null && !currentTrims.isEmpty()) {
                CarTrim selectedTrim = null;
                for (CarTrim t : currentTrims) {
                    if (t.getName().equalsIgnoreCase(trimToUse)) {
                        selectedTrim = t;
                        break;
                    }
                }
                if (selectedTrim != null) {
                    for (TrimAttribute attribute : selectedTrim.getAttributes()) {
                        if (!engines.contains(String.valueOf(attribute.getEngine()))) {
                            engines.add(String.valueOf(attribute.getEngine()));
                        }
                    }
                }
            }
        }


        final SelectCarEngineLayoutBinding engineDialogBinding = SelectCarEngineLayoutBinding.inflate(LayoutInflater.from(this));
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setView(engineDialogBinding.getRoot())
                .setTitle(getResources().getString(R.string.engine))
                .setPositiveButton(getResources().getString(R.string.select), null)
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create();

        List<String> values = new ArrayList<>();
        if (engines.isEmpty()) {
            // BigDecimal rounds each sum to one decimal, so steps that add up inexactly still show
            // as 0.6, 0.7 and so on.
            for (double i = 0.5; i <= 5; i += 0.1) {
                double tempValue = BigDecimal.valueOf(i)
                        .setScale(1, RoundingMode.HALF_UP)
                        .doubleValue();
                values.add(String.valueOf(tempValue));
            }
        } else {
            values.addAll(engines);
        }

        engineDialogBinding.startEngineWheel.setDisplayedValues(values.toArray(new String[0]));
        engineDialogBinding.startEngineWheel.setMinValue(0);
        engineDialogBinding.startEngineWheel.setMaxValue(values.size() - 1);

        // The wheel starts at index 0 when the trim list has ten or fewer engines, and this also
        // covers the default range, where engines is empty. With more than ten trim engines it
        // starts at index 10.
        engineDialogBinding.startEngineWheel.setValue(engines.size() <= 10 ? 0 : 10);
        engineDialogBinding.startEngineWheel.setWrapSelectorWheel(false);

        dialog.setOnShowListener(dialog_new -> {
            Button b = ((AlertDialog) dialog_new).getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view -> {
                int selected_engine_index = engineDialogBinding.startEngineWheel.getValue();
                // The value goes through Double, so a trim engine written as "2" is stored and
                // shown as "2.0".
                double selected_engine_value = Double.parseDouble(values.get(selected_engine_index));
                setSelectedEngine(String.valueOf(selected_engine_value));
                dialog_new.dismiss();
            });
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow in the app bar closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with its own message. Along
     * the way it writes price, mileage and vin into postParams, so it must run before postProduct.
     */
    private boolean checkPublishFields() {
        if (carImageList.isEmpty()) {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_car_images), Toast.LENGTH_LONG).show();
            return false;
        }

        for (final CarImage carImage : carImageList) {
            // An image with no server id is still uploading or failed, so publishing waits until
            // each image has an id.
            if (carImage.getId() == null) {
                Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_image_count), Toast.LENGTH_LONG).show();
                return false;
            }
        }

        // A video row with no videoId means its upload has not finished, or it failed.
        if (binding.videoListLayout.getVisibility() == View.VISIBLE
                && binding.videoListLayout.getChildCount() > 0 && videoId == null) {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_video_upload), Toast.LENGTH_LONG).show();
            return false;
        }

        String price = binding.carPriceEt.getText().toString();
        String mileage = binding.carMileageEt.getText() == null ? "" :
                binding.carMileageEt.getText().toString();

        if (!isAllPhoneNumbersValid()) {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_phone_number), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!postParams.containsKey("city")) {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_city), Toast.LENGTH_LONG).show();
            return false;
        }

        if (!postParams.containsKey("carColor")) {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_color), Toast.LENGTH_LONG).show();
            return false;
        }

        if (!postParams.containsKey("year")) {
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_car_year), Toast.LENGTH_LONG).show();
            return false;
        }

        if (price.trim().isEmpty()) {
            binding.carPriceEt.setError(getString(R.string.price_small_error));
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_car_price), Toast.LENGTH_LONG).show();
            return false;
        }

        // Spaces from the number formatting are removed before parsing, so "12 500" becomes 12500.
        // The price is stored even if the minimum check below then fails.
        int priceInt = Integer.parseInt(price.replace(" ", "").toString());
        postParams.put("price", String.valueOf(priceInt));

        // Prices under 1000 are refused, with the error shown on the price field itself.
        if (priceInt < 1000) {
            binding.carPriceEt.setError(getString(R.string.price_small_error));
            Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validate_car_price), Toast.LENGTH_LONG).show();
            return false;
        }

        if (!mileage.isEmpty()) {
            // Mileage is edited in thousands, so "125" is sent as "125000". An empty field leaves
            // the key as it was, which may be the value from an earlier attempt.
            mileage = mileage + "000";
            postParams.put("mileage", mileage);
        }

        String vin = binding.selectedVinEt.getText().toString();
        // The VIN is optional; a non-empty one must pass Utils.validateVin and is sent trimmed.
        if (!vin.trim().isEmpty()) {
            if (!Utils.validateVin(vin.trim())) {
                Toast.makeText(EditMyCarProductActivity.this, getString(R.string.validateVinError), Toast.LENGTH_LONG).show();
                return false;
            } else {
                postParams.put("vin", vin.trim());
            }
        }

        Utils.log("car all params: " + postParams);
        return true;
    }

    private void publishProduct() {
        // Asks for confirmation only after every field passes, and starts the POST from the
        // default server with one retry allowed.
        if (checkPublishFields()) {
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(getResources().getString(R.string.approve))
                    .setMessage(getResources().getString(R.string.approve_edit_product))
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                    })
                    .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        String urlToUse = Utils.getAvailableServerUrl(null);
                        postProduct(urlToUse, true);
                    }).show();
        }
    }

    /**
     * Adds the ids, flags, image ids, tags and phone numbers to postParams, then POSTs them with a
     * blocking progress dialog. A retry calls this again, and rewriting the same keys gives the
     * same result.
     */
    private void postProduct(final String baseUrl, final boolean retry) {
        postParams.put("devId", devId);
        postParams.put("id", id);
        postParams.put("appVersion", "3.7.7");
        postParams.put("appType", "android");

        postParams.put("reviewEnabled", String.valueOf(binding.commentTermsCheckbox.isChecked()));

        // Extra numbers are sent only when at least one row besides the seller number exists; the
        // seller number itself is never in this field.
        if (binding.phoneNumbersLayout.getChildCount() > 1) {
            postParams.put("extraPhoneNumbers", getPhoneNumbers());
        }

        // The main image goes under mainImageId and the rest under image0, image1, and so on, in
        // gallery order. With a main image and three others, image0 to image2 are sent with
        // imageIdCount "3".
        int imageIndex = 0;
        for (final CarImage carImage : carImageList) {
            if (carImage.isMain()) {
                postParams.put("mainImageId", carImage.getId());
            } else {
                postParams.put("image" + imageIndex, carImage.getId());
                imageIndex++;
            }
        }
        postParams.put("imageIdCount", String.valueOf(imageIndex));

        if (!selected_tag_ids.isEmpty()) {
            // Tag ids are joined with commas, with the trailing comma cut off; the set gives no
            // fixed order.
            StringBuilder selectedTagIds = new StringBuilder();
            for (String tagId : selected_tag_ids) {
                selectedTagIds.append(tagId);
                selectedTagIds.append(",");
            }
            postParams.put("tagIds", selectedTagIds.substring(0, selectedTagIds.length() - 1));
        }

        // The trimmed description is always sent, even when empty.
        String shortDescription = this.binding.shortDescriptionEt.getText().toString().trim();
        postParams.put("shortDescription", shortDescription);

        if (binding.isCreditCheckbox.isChecked()) {
            postParams.put("isCredit", "true");
        } else {
            postParams.put("isCredit", "false");
        }

        if (binding.isSwapCheckbox.isChecked()) {
            postParams.put("isSwap", "true");
        } else {
            postParams.put("isSwap", "false");
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // hasBusinessAd is sent only when business data is stored; otherwise the key is left out,
        // not sent as false.
        if (prefs.contains("businessData") && prefs.getString("businessData", null) != null) {
            postParams.put("hasBusinessAd", "true");
        }

        if (videoId != null) {
            postParams.put("mainVideoId", videoId);
        }

        if (postParams.containsKey("driveType")) {
            // The server uses "WD4" for four-wheel drive, while the default drive dialog stores
            // "4WD", so that one code is rewritten before sending.
            if (postParams.get("driveType").equalsIgnoreCase("4WD")) {
                postParams.put("driveType", "WD4");
            }
        }

        final ProgressDialog progressDialog = new ProgressDialog(EditMyCarProductActivity.this,
                R.style.AlertDialogCustom);
        progressDialog.setMessage(getString(R.string.data_saving));
        progressDialog.setTitle(getString(R.string.waiting_save));
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        Utils.log("postParams: " + postParams);
        String url = baseUrl + getResources().getString(R.string.updateCarProductUrl);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject responseObject = Utils.getJsonFromString(response);
                Utils.log("response save: " + responseObject);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (responseObject.has("status")) {
                    if (responseObject.getBoolean("status")) {
                        // The refreshCarProducts preference is set to true after a successful
                        // edit, and RESULT_OK is returned to the calling screen.
                        prefs.edit().putBoolean("refreshCarProducts", true).apply();
                        new AlertDialog.Builder(EditMyCarProductActivity.this, R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(getString(R.string.product_updated_successfully))
                                .setPositiveButton(getString(R.string.okT), (dialog, which) -> {
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                }).show();
                    } else {
                        // On a refused edit, the server's text is shown if present, "text" for
                        // "en" and "textRu" otherwise, falling back to a local message; dismissing
                        // it closes the screen.
                        String alertText = getString(R.string.not_updated_message);
                        if (lang.equalsIgnoreCase("en")) {
                            if (responseObject.has("text"))
                                alertText = responseObject.getString("text");
                        } else {
                            if (responseObject.has("textRu"))
                                alertText = responseObject.getString("textRu");
                        }
                        new AlertDialog.Builder(EditMyCarProductActivity.this, R.style.AlertDialogCustom)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getResources().getString(R.string.dialog_title_info))
                                .setMessage(alertText)
                                .setPositiveButton(getResources().getString(R.string.okT), (dialog, which) -> finish()).show();

                    }
                } else {
                    // A reply without a status field, or one that fails to parse, only shows an
                    // error toast and leaves the screen open.
                    Toast.makeText(EditMyCarProductActivity.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(EditMyCarProductActivity.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            error.printStackTrace();

            // Network and timeout errors use the no-connection message. An auth failure clears the
            // stored tokens and keeps the generic message.
            String errorMsg = getString(R.string.error_title);
            if (error instanceof NetworkError) {
                errorMsg = getString(R.string.no_internet_connection_message);
            } else if (error instanceof AuthFailureError) {
                Utils.clearUserTokens(EditMyCarProductActivity.this);
            } else if (error instanceof TimeoutError) {
                errorMsg = getString(R.string.no_internet_connection_message);
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The first failure while online sends the same parameters to the server Utils picks
            // in place of baseUrl. Otherwise the message is shown, and a second failure only shows
            // the message.
            if (retry) {
                if (Utils.isNetworkConnected()) {
                    postProduct(Utils.getAvailableServerUrl(baseUrl), false);
                } else {
                    Toast.makeText(EditMyCarProductActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(EditMyCarProductActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }

        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley reads the parameters through this method, so the request gets a new map
                // holding postParams' current entries.
                return new HashMap<>(postParams);
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EditMyCarProductActivity.this);
                // Unlike the load request, the header is added only when username, access_token
                // and token_type are all stored.
                if (prefs.contains("username") && prefs.contains("access_token") && prefs.contains("token_type"))
                    headers.put("authorization", prefs.getString("token_type", "") + " " + prefs.getString("access_token", ""));
                return headers;
            }
        };
        // Timeout 0, one retry and backoff 1, as for the lookup requests: Volley may send the POST
        // once more before the error listener runs.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    private void hideLoading() {
        // Shows the form and hides the loading spinner; only showCarDetails calls this.
        binding.mainLayout.setVisibility(View.VISIBLE);
        binding.editCarProgressBar.setVisibility(View.GONE);
    }
}
