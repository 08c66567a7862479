/*
 * Runs the screen for creating a car listing. Each picker writes its choice into postParams, which
 * holds the form state and is also the body of the publish request. The choices cascade. A new
 * brand resets the model and the year range. A new model fetches body types and may clear a year
 * that falls outside the model's range. Year, plus body type when one is set, fetches trims, and
 * when a trim allows only one engine, transmission or drive type, that value is filled in. Body
 * types, colors and trims are read from local files first and then refreshed over Volley, with one
 * retry. Images upload as soon as they are compressed, and at most one optional video is
 * downscaled before upload. Publishing is blocked until every image has a server id and any shown
 * video has one.
 */
package com.tm.rentedex.carProduct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tm.rentedex.CarImageAdapter;
import com.tm.rentedex.R;
import com.tm.rentedex.SelectCarBrandActivity;
import com.tm.rentedex.SelectCarModelActivity;
import com.tm.rentedex.TermsActivity;
import com.tm.rentedex.common.BaseProductAddEditActivity;
import com.tm.rentedex.common.ImageCompressionTask;
import com.tm.rentedex.common.ProductImageTouchHelperCallback;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.databinding.ActivityAddCarProductBinding;
import com.tm.rentedex.databinding.ImgRowItemBinding;
import com.tm.rentedex.databinding.ItemDriveTypeBinding;
import com.tm.rentedex.databinding.SelectCarEngineLayoutBinding;
import com.tm.rentedex.databinding.SelectCarYearSimpleLayoutBinding;
import com.tm.rentedex.utils.CarColor;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.CommonTask;
import com.tm.rentedex.utils.NumberTextWatcher;
import com.tm.rentedex.utils.UploadImageUsingVolley;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.utils.VideoCompressTask;
import com.tm.rentedex.utils.VideoCompressTaskListener;
import com.tm.rentedex.utils.ViewAnimation;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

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
 * carImageList, carImageAdapter, lang, devId, mExecutorService, cityLauncher, MAX_MEDIA_DURATION
 * and the picker and cropper launchers are inherited, not declared here. This class fills in the
 * base class hooks that receive a chosen city, picked images, compressed files and a picked video.
 */
public class AddCarProductActivity extends BaseProductAddEditActivity {

    /**
     * Holds the form state under the server's parameter names. If a key is present, the choice has
     * been made, and the click handlers and checkPublishFields test for keys. The whole map is
     * merged into the POST body, so anything left in it is sent.
     */
    private HashMap<String, String> postParams = new HashMap<>();
    /**
     * Raw color array, taken from colors.json or from the server response. fillArrayListColors
     * turns it into carColorsList.
     */
    public JSONArray colors;
    /**
     * Color choices in dialog order. After fillArrayListColors, index 0 is always a placeholder
     * with id 0 that clears the color when chosen.
     */
    public List<CarColor> carColorsList = new ArrayList<>();
    private Gson gson;
    /**
     * Ids of the checked tag buttons. Each tag group allows one selection, so the set holds at
     * most one id per group. postProduct joins the set with commas.
     */
    private final HashSet<String> selected_tag_ids = new HashSet<>();
    private ProgressDialog pb;
    /**
     * Trims for the current brand, model, year and optional body type, filled by
     * manageResponseTrim. The engine, drive type and trim dialogs look up the selected trim here
     * by name, ignoring case.
     */
    private final ArrayList<CarTrim> currentTrims = new ArrayList<>();
    private ActivityAddCarProductBinding binding;
    /**
     * Read from the partialUpload preference, default true. When it is on and the connection is
     * not fast, image uploads are given a merge URL so they go up in parts.
     */
    private boolean partialUpload;

    /**
     * Lower bound of the year picker, as a string. A value that is null, the text "null" or
     * shorter than four characters makes the picker fall back to 1980. The brand launcher sets it
     * to null and the model launcher replaces it.
     */
    private String yearStart = "1980";
    /**
     * Upper bound of the year picker. When it is null or unusable, the picker uses the current
     * calendar year.
     */
    private String yearEnd = null;
    /**
     * Server id of the uploaded video, set by the upload callbacks and cleared by the trash
     * button. While a video row is shown, checkPublishFields requires it to be non-null, and
     * postProduct sends it as mainVideoId.
     */
    private String videoId;

    @SuppressLint("CheckResult")
    protected final ActivityResultLauncher<Intent> brandLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The brand picker stores its choice in shared preferences. A successful return
                // therefore drops the model-specific year range and trims before setSelectedBrand
                // reads the new brand.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    yearStart = null;
                    yearEnd = null;
                    currentTrims.clear();
                    // Clearing the trim also clears engine, transmission and drive type, because
                    // setSelectedCarTrim(null) resets all three.
                    setSelectedCarTrim(null);
                    setSelectedBrand();
                }
            });

    @SuppressLint("CheckResult")
    protected final ActivityResultLauncher<Intent> modelLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // yearStart and yearEnd come back as string extras and may be null. The
                        // parsing below accepts only strings longer than three characters.
                        Utils.log("year start: " + intent.getStringExtra("yearStart") + " year end: " + intent.getStringExtra("yearEnd"));
                        currentTrims.clear();
                        setSelectedCarTrim(null);
                        // setSelectedModel reads the model from preferences and starts the
                        // body-type request. It must run before the year checks so that postParams
                        // holds the new model when trims are fetched.
                        setSelectedModel();
                        yearStart = intent.getStringExtra("yearStart");
                        yearEnd = intent.getStringExtra("yearEnd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        int max_value = calendar.get(Calendar.YEAR);
                        // A year chosen earlier is checked against the new model's range. Example:
                        // with a range of 2005 to the current year, a stored year of 2001 is below
                        // the start, so the year is cleared and shown as not selected.
                        if (postParams.containsKey("year") && postParams.get("year") != null) {
                            // Falls back to 1980 when the start is missing or too short.
                            // Integer.parseInt would still throw on a four-character string that
                            // is not numeric.
                            int start_val = yearStart != null
                                    && !yearStart.equalsIgnoreCase("null")
                                    && yearStart.trim().length() > 3 ? Integer.parseInt(yearStart) : 1980;
                            int end_val = yearEnd != null
                                    && !yearEnd.equalsIgnoreCase("null")
                                    && yearEnd.trim().length() > 3 ? Integer.parseInt(yearEnd) : max_value;
                            // Utils.safeInt returns 0 for an unparsable value. 0 is always below
                            // start_val, so the year is cleared.
                            int selected_year = Utils.safeInt(postParams.get("year"), 0);
                            if (selected_year > end_val || selected_year < start_val) {
                                binding.selectedCarYearTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
                                binding.selectedCarYearTv.setText(getString(R.string.not_selected_filter_text));
                                postParams.remove("year");
                            } else {
                                // The year is still valid for the new model, so trims are fetched
                                // again with the new model id, including the body type when one is
                                // set.
                                if (postParams.containsKey("bodyType")) {
                                    getTrimByBrandModelYearBodyType(Utils.getAvailableServerUrl(null), true);
                                } else {
                                    getTrimByBrandModelYear(Utils.getAvailableServerUrl(null), true);
                                }
                            }
                        }
                    }
                }
            });

    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing with light status-bar icons turned off. The two inset listeners
        // below then supply the space the system bars take.
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsControllerCompat.setAppearanceLightStatusBars(false);
        binding = ActivityAddCarProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The root takes the side and bottom system-bar insets as padding, but no top padding,
        // because the status-bar spacer view takes up that height instead.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom);
            return insets;
        });
        // Makes the spacer view exactly as tall as the status bar. Returning CONSUMED keeps the
        // spacer's descendants from applying the insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.statusBarView, (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = systemInsets.top;
            v.setLayoutParams(lp);
            return WindowInsetsCompat.CONSUMED;
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.addCar));
        }
        // Replaces the map created at the field, so every new screen starts with an empty form.
        postParams = new HashMap<>();
        gson = new GsonBuilder().create();

        binding.selectBrandLayout.setOnClickListener(v -> {
            Intent intent = new Intent(AddCarProductActivity.this, SelectCarBrandActivity.class);
            intent.putExtra("fromClass", "AddCarProductActivity");
            brandLauncher.launch(intent);
        });
        binding.selectModelLayout.setOnClickListener(v -> {
            // The model picker needs a brand first, because the brand id has to be in postParams
            // before a model can be chosen.
            if (postParams.containsKey("brand")) {
                Intent intent = new Intent(AddCarProductActivity.this, SelectCarModelActivity.class);
                intent.putExtra("fromClass", "AddCarProductActivity");
                modelLauncher.launch(intent);
            } else {
                Toast.makeText(AddCarProductActivity.this, getString(R.string.validate_brand), Toast.LENGTH_LONG).show();
            }
        });
        binding.selectYearLayout.setOnClickListener(v -> select_car_year_dialog());
        binding.selectPlaceLayout.setOnClickListener(v -> {
            Intent intent = new Intent(AddCarProductActivity.this, SelectCityActivity.class);
            intent.putExtra("singleSelect", true);
            cityLauncher.launch(intent);
        });
        binding.selectBodyTypeLayout.setOnClickListener(v -> {
            select_car_body_type_dialog();
        });

        binding.selectColorLayout.setOnClickListener(v -> select_car_color_dialog());
        // Trims depend on brand, model and year. The toast names the first of these that is
        // missing, in that order.
        binding.selectClassLayout.setOnClickListener(v -> {
            if (!postParams.containsKey("brand")) {
                Toast.makeText(AddCarProductActivity.this,
                        getString(R.string.validate_brand), Toast.LENGTH_SHORT).show();
            } else if (!postParams.containsKey("model")) {
                Toast.makeText(AddCarProductActivity.this,
                        getString(R.string.validate_model), Toast.LENGTH_SHORT).show();
            } else if (!postParams.containsKey("year")) {
                Toast.makeText(AddCarProductActivity.this,
                        getString(R.string.validate_car_year), Toast.LENGTH_SHORT).show();
            } else {
                select_car_trim_dialog();
            }
        });
        binding.selectEngineLayout.setOnClickListener(v -> select_car_engine_dialog());
        binding.selectTransmissionLayout.setOnClickListener(v -> select_transmission_type_dialog());
        binding.selectDriveTypeLayout.setOnClickListener(v -> select_car_drive_type_dialog());
        binding.publishButton.setOnClickListener(v -> publishProduct());

        // Tapping the header and tapping the arrow both route to toggleSectionText with the arrow
        // view, so the arrow rotation stays in step with the expand and collapse.
        binding.toggleCarTags.setOnClickListener(v -> toggleSectionText(binding.btToggleText));

        binding.btToggleText.setOnClickListener(this::toggleSectionText);
        binding.termsTv.setPaintFlags(binding.termsTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.termsTv.setClickable(true);
        binding.termsTv.setOnClickListener(v -> {
            Intent intent = new Intent(AddCarProductActivity.this, TermsActivity.class);
            intent.putExtra("title", getString(R.string.terms));
            // termsPageUrl is a format string with one %s slot. It gets a "tm/" path segment for
            // every language except Russian.
            intent.putExtra("url", String.format(getString(R.string.termsPageUrl), (!lang.equalsIgnoreCase("ru") ? "tm/" : "")));
            startActivity(intent);
        });
        // LinkMovementMethod makes any links inside the checkbox text clickable.
        binding.termsCheckbox.setMovementMethod(LinkMovementMethod.getInstance());
        binding.chooseLayout.setOnClickListener(v -> launchPhotoPicker());
        // Tapping these labels flips their checkbox, so the label text works as part of the touch
        // target.
        binding.isCreditLabel.setOnClickListener(view -> binding.creditCheckbox.setChecked(!binding.creditCheckbox.isChecked()));
        binding.commentTermsTv.setOnClickListener(view -> binding.commentTermsCheckbox.setChecked(!binding.commentTermsCheckbox.isChecked()));
        binding.swapTv.setOnClickListener(view -> binding.swapCheckbox.setChecked(!binding.swapCheckbox.isChecked()));
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when the preference was never written.
        partialUpload = settings.getBoolean("partialUpload", true);
        String businessData = settings.getString("businessData", null);
        // The video section appears only when businessData is stored. That same stored value may
        // carry maxVideoSec, which is converted to milliseconds. For example, 60 gives a limit of
        // 60000.
        if (businessData != null) {
            try {
                JSONObject json = new JSONObject(businessData);
                if (json.has("maxVideoSec")) {
                    MAX_MEDIA_DURATION = json.getInt("maxVideoSec") * 1000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.chooseVideoLayout.setVisibility(View.VISIBLE);
            binding.chooseVideoLayout.setOnClickListener(view -> {
                // Only one video is allowed. Once a row exists in videoListLayout, further picks
                // are refused until the trash button removes it.
                if (binding.videoListLayout.getChildCount() == 0) {
                    selectVideoType();
                } else
                    Toast.makeText(AddCarProductActivity.this,
                            getString(R.string.video_count_error), Toast.LENGTH_LONG).show();
            });
        }
        // Formats the price while typing. checkPublishFields strips the spaces again before
        // parsing.
        binding.carPriceEt.addTextChangedListener(new NumberTextWatcher(binding.carPriceEt));
        readBodyTypesFromCache();
        generateCarTags();

        // Color loading reads files and parses JSON, so it runs off the main thread. The dialog
        // uses whatever carColorsList holds when it is opened.
        new Thread(this::loadCarColors).start();
        carImageAdapter = new CarImageAdapter(AddCarProductActivity.this, binding.imagesRecyclerview, carImageList) {

            @Override
            public void onDeleteSelected(int position) {
                // The adapter passes an index into carImageList, and the item is read before the
                // list is modified.
                CarImage carImage = carImageList.get(position);
                if (carImage.isMain()) {
                    // Removing the main image needs confirmation. The negative button does
                    // nothing, so the dialog simply closes and the image stays.
                    new AlertDialog.Builder(AddCarProductActivity.this, R.style.MyAlertDialogStyle)
                            .setIcon(android.R.drawable.ic_dialog_info).setTitle(getResources().getString(R.string.approve))
                            .setMessage(getResources().getString(R.string.approve_remove_main_image))
                            .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {})
                            .setPositiveButton(getResources().getString(R.string.ok),
                                    (dialog, whichButton) -> {
                                // An upload still in flight is cancelled before the item leaves
                                // the list, so a late response cannot update an image that is no
                                // longer shown.
                                if (!carImage.isUploaded()) {
                                    UploadImageUsingVolley.cancelRequest(AddCarProductActivity.this, carImage);
                                }
                                carImageList.remove(position);
                                showImageCount();
                                notifyItemRemoved(position);
                            }).show();
                } else {
                    if (!carImage.isUploaded()) {
                        UploadImageUsingVolley.cancelRequest(AddCarProductActivity.this, carImage);
                    }
                    carImageList.remove(position);
                    showImageCount();
                    notifyItemRemoved(position);
                    // After 500 ms every remaining image is renumbered 0, 1, 2… in list order and
                    // the whole list is redrawn, skipping this if the activity has already been
                    // destroyed. Example: deleting index 1 of three images turns positions 0, 2
                    // into 0, 1.
                    new Handler().postDelayed(() -> {
                        if (isDestroyed()) {
                            return;
                        }
                        //refresh all
                        int i = 0;
                        for (CarImage img : carImageList) {
                            img.setPosition(i);
                            i++;
                        }
                        notifyDataSetChanged();
                    }, 500);
                }
            }

            @Override
            public void onReuploadSelected(int position) {
                CarImage carImage = carImageList.get(position);
                // Resets the visible progress and the retry flag before a new uploader starts for
                // the same CarImage. The callback writes the uploaded state back through
                // updateItem.
                carImage.setProgress(0);
                carImage.setReload(false);
                updateItem(carImage);
                UploadImageUsingVolley uploadImageUsingVolley =
                        new UploadImageUsingVolley(AddCarProductActivity.this,
                                getString(R.string.saveCarProductImageUrl), carImage,
                                uploadedImage -> carImageAdapter.updateItem(uploadedImage));
                // Uses the same chunking rule as first uploads: a merge URL only with
                // partialUpload on and a connection that Utils does not report as fast.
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
        binding.imagesRecyclerview.setAdapter(carImageAdapter);
        // Dragging is handled by ProductImageTouchHelperCallback on the same adapter. The adapter
        // also keeps the helper so it can start drags itself.
        mItemTouchHelper = new ItemTouchHelper(new ProductImageTouchHelperCallback(carImageAdapter));
        mItemTouchHelper.attachToRecyclerView(binding.imagesRecyclerview);
        carImageAdapter.setTouchHelper(mItemTouchHelper);

        // Back presses and the toolbar home button both go through validateBackPress, so unsaved
        // input always triggers the same confirmation.
        getOnBackPressedDispatcher().addCallback(AddCarProductActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                validateBackPress();
            }
        });

    }

    /**
     * Refreshes body_types.json when the file is missing, when no refresh time is stored, or when
     * the last refresh is more than 25 hours (1500 minutes) old. Example: 1501 minutes triggers a
     * request, 1500 does not. Otherwise the cached file is used as it is.
     */
    private void readBodyTypesFromCache() {
        try {
            String cacheText = Utils.loadCacheText(this, "body_types.json");
            if (cacheText != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                String bodyTypesLastUpdated = sharedPreferences.getString("bodyTypesLastUpdated", null);
                if (bodyTypesLastUpdated != null) {
                    // The pattern matches the output of Date.toString(), which getBodyTypes
                    // stores. Locale.ENGLISH is needed because that output uses English day and
                    // month names. A parse failure ends up in the catch block and skips the
                    // refresh.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                    Date lastUpdates = sdf.parse(bodyTypesLastUpdated);
                    Date now = new Date();
                    if (lastUpdates != null) {
                        long diff = now.getTime() - lastUpdates.getTime();
                        long minutes = diff / (60 * 1000);
                        if (minutes > 25 * 60) {
                            getBodyTypes(Utils.getAvailableServerUrl(null), true);
                        }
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
     * Downloads all body types and stores them as body_types.json, with the current time as
     * bodyTypesLastUpdated. isOneTry allows exactly one more attempt, against the URL
     * Utils.getAvailableServerUrl gives for the failed base, and only while connected.
     */
    private void getBodyTypes(String baseUrl, boolean isOneTry) {
        String url = baseUrl + getString(R.string.carBodyTypesUrl);
        try {
            Utils.log("url body types: " + url);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    (Response.Listener<String>) response -> {
                        try {
                            Utils.log("response in body types: " + response);
                            // The timestamp is written only after the file has been saved. If
                            // parsing or saving throws, no timestamp is stored, so the next screen
                            // tries again.
                            Utils.saveJSONArrayToFile(AddCarProductActivity.this, "body_types.json", Utils.getJsonArrayFromString(response));
                            PreferenceManager.getDefaultSharedPreferences(this)
                                    .edit().putString("bodyTypesLastUpdated", new Date().toString()).apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                error.printStackTrace();
                if (isOneTry && Utils.isNetworkConnected()) {
                    getBodyTypes(Utils.getAvailableServerUrl(baseUrl), false);
                }
            });
            MySingleton.getInstance(this).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the form and writes the derived values into postParams. It returns false at the
     * first failure, after showing a toast. The checks run in this order: VIN, image ids, video
     * id, brand, model, city, color, body type, phone, terms, year, price, then image count.
     * Entries written before a failure stay in the map.
     */
    private boolean checkPublishFields() {
        String car_price = binding.carPriceEt.getText().toString();
        String mileage = binding.mileageEt.getText() == null ? "" : binding.mileageEt.getText().toString();
        String phoneNumber = binding.phoneNumberAddEt.getText().toString();
        String shortDescription = binding.shortDescriptionEt.getText().toString();
        String vin = binding.selectedVinEt.getText().toString();
        boolean hasCredit = binding.creditCheckbox.isChecked();
        boolean hasSwap = binding.swapCheckbox.isChecked();
        // Credit and swap are sent only as "true". Unchecking removes the key, so the request
        // omits it rather than sending false.
        if (hasCredit) {
            postParams.put("isCredit", "true");
        } else {
            postParams.remove("isCredit");
        }
        if (hasSwap) {
            postParams.put("isSwap", "true");
        } else {
            postParams.remove("isSwap");
        }
        // A VIN is optional. It is validated and stored only when something other than whitespace
        // was entered, and the trimmed value is what gets sent.
        if (!vin.trim().isEmpty()) {
            if (!Utils.validateVin(vin.trim())) {
                Toast.makeText(AddCarProductActivity.this,
                        getString(R.string.validateVinError), Toast.LENGTH_LONG).show();
                return false;
            } else {
                postParams.put("vin", vin.trim());
            }
        }
        // A null id means the image has not finished uploading, so publishing waits until every
        // image has a server id.
        for (CarImage carImage : carImageList) {
            if (carImage.getId() == null) {
                Toast.makeText(AddCarProductActivity.this,
                        getString(R.string.validate_image_count), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        // A visible video row without a videoId means the video upload is still running or has
        // failed.
        if (binding.videoListLayout.getVisibility() == View.VISIBLE) {
            if (binding.videoListLayout.getChildCount() > 0 && videoId == null) {
                Toast.makeText(AddCarProductActivity.this,
                        getString(R.string.validate_video_upload), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        if (!postParams.containsKey("brand")) {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.validate_brand), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!postParams.containsKey("model")) {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.validate_model), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!postParams.containsKey("city")) {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.validate_city), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!postParams.containsKey("carColor")) {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.validate_color), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!postParams.containsKey("bodyType")) {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.validate_bodyType), Toast.LENGTH_LONG).show();
            return false;
        }

        if (!Utils.checkPhoneNumber(phoneNumber)) {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.validate_phone_number), Toast.LENGTH_LONG).show();
            return false;
        } else {
            // The entered number is stored with the fixed digits 993 placed in front of it.
            postParams.put("sellerPhoneNumber", "993" + phoneNumber);
        }

        if (!binding.termsCheckbox.isChecked()) {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.termsUrlTextPromt), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!postParams.containsKey("year")) {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.validate_car_year), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!car_price.trim().isEmpty()) {
            // Spaces added by NumberTextWatcher are removed before parsing. For example, "12 500"
            // becomes 12500. The price is stored before the minimum check, so a rejected price
            // such as 900 stays in the map.
            int priceInt = Integer.parseInt(car_price.replace(" ", ""));
            postParams.put("price", String.valueOf(priceInt));
            if (priceInt < 1000) {
                binding.carPriceEt.setError(getString(R.string.price_small_error));
                Toast.makeText(AddCarProductActivity.this,
                        getString(R.string.validate_car_price), Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            binding.carPriceEt.setError(getString(R.string.price_small_error));
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.validate_car_price), Toast.LENGTH_LONG).show();
            return false;
        }

        if (!shortDescription.isEmpty()) {
            postParams.put("shortDescription", shortDescription);
        }
        if (!mileage.trim().isEmpty()) {
            // Three zeros are appended to the entered digits. For example, "120" is sent as
            // "120000".
            postParams.put("mileage", mileage + "000");
        }
        // This runs after the image-id loop, which passes on an empty list, so an empty list is
        // caught only here.
        if (carImageList.isEmpty()) {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.validate_car_images), Toast.LENGTH_LONG).show();
            return false;
        }
        // The device id and UI language are added only once every check has passed.
        postParams.put("devId", devId);
        postParams.put("lang", lang);
        return true;
    }

    /**
     * Shows the brand stored in preferences. When the name equals the not-selected text, the brand
     * is treated as unset and its key is removed. The stored model is always deleted, and
     * setSelectedModel then shows the model as not selected.
     */
    private void setSelectedBrand() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String selectedBrandAddFilterActivity = sharedPreferences.getString("selectedBrandAddCarProductActivity", getString(R.string.not_selected_filter_text));
        String selectedBrandIdAddFilterActivity = sharedPreferences.getString("selectedBrandIdAddCarProductActivity", "0");

        binding.selectedBrandTv.setText(selectedBrandAddFilterActivity);
        if (!selectedBrandAddFilterActivity.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
            binding.selectedBrandTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            postParams.put("brand", selectedBrandIdAddFilterActivity);
        } else {
            postParams.remove("brand");
            binding.selectedBrandTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
        // Deleting the stored model before setSelectedModel runs makes it fall back to the
        // not-selected text, so a model from the previous brand cannot survive.
        sharedPreferences.edit().remove("selectedModelAddCarProductActivity").remove("selectedModelIdAddCarProductActivity").apply();
        setSelectedModel();
    }

    /**
     * Mirrors setSelectedBrand for the model and then asks for the body types of the brand and
     * model pair. That request does nothing unless both ids are in postParams.
     */
    private void setSelectedModel() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String selectedBrandAddFilterActivity = sharedPreferences.getString("selectedModelAddCarProductActivity", getString(R.string.not_selected_filter_text));
        String selectedModelIdAddFilterActivity = sharedPreferences.getString("selectedModelIdAddCarProductActivity", "0");

        binding.selectedModelTv.setText(selectedBrandAddFilterActivity);
        if (!selectedBrandAddFilterActivity.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
            binding.selectedModelTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            postParams.put("model", selectedModelIdAddFilterActivity);
        } else {
            postParams.remove("model");
            binding.selectedModelTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
        }
        getBodyTypesByBrandModel(Utils.getAvailableServerUrl(null), postParams.get("brand"), postParams.get("model"), true);
    }

    /**
     * Prefers the body types cached for the current brand and model, and falls back to the full
     * body_types.json. With neither file present, it starts a download and shows no dialog. An
     * empty array also shows no dialog.
     */
    private void select_car_body_type_dialog() {
        try {
            String cacheText = null;
            if (postParams.containsKey("brand") && postParams.containsKey("model")) {
                cacheText = Utils.loadCacheFileText(this, "body_types_" + postParams.get("brand") + "_" + postParams.get("model") + ".json");
            }
            if (cacheText == null) {
                cacheText = Utils.loadCacheText(this, "body_types.json");
            }
            Utils.log("cacheText2: " + cacheText);
            if (cacheText != null) {
                JSONArray jsonArray = Utils.getJsonArrayFromString(cacheText);
                if (jsonArray.length() == 0) {
                    return;
                }
                final ArrayList<CarBodyType> carBodyTypes = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    carBodyTypes.add(new CarBodyType(json));
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(AddCarProductActivity.this, R.style.MyAlertDialogStyle);
                alert.setTitle(getString(R.string.car_body_type_filter_title));
                ExpandableListView expandableListView = new ExpandableListView(AddCarProductActivity.this);
                expandableListView.setDivider(null);
                expandableListView.setGroupIndicator(null);
                CarBodyTypeAdapter carBodyTypeAdapter = new CarBodyTypeAdapter(AddCarProductActivity.this, carBodyTypes,
                        false);
                expandableListView.setAdapter(carBodyTypeAdapter);
                alert.setView(expandableListView);
                AlertDialog dialog = alert.create();
                dialog.show();
                // A group with children only expands. A group without children is itself the
                // selection. Returning false lets the list carry out its default expand and
                // collapse.
                expandableListView.setOnGroupClickListener((expandableListView1, view, i, l) -> {
                    Utils.log("clicked: " + i);
                    CarBodyType carBodyType = carBodyTypes.get(i);
                    if (carBodyType.getChildren() == null) {
                        // if the group has no child then set the selected value and exit the menu
                        setSelectedCarBodyType(carBodyType.getLocaleName(), carBodyType.getCode());
                        dialog.dismiss();
                    }
                    return false;
                });

                expandableListView.setOnChildClickListener((expandableListView12, view, groupPosition, childPosition, l) -> {
                    Utils.log("clicked child: " + groupPosition + "  " + childPosition);
                    // A child comes from the adapter, not from carBodyTypes, because only the
                    // adapter knows its child lists.
                    CarBodyType carBodyType = carBodyTypeAdapter.getChild(groupPosition, childPosition);
                    setSelectedCarBodyType(carBodyType.getLocaleName(), carBodyType.getCode());
                    dialog.dismiss();
                    return false;
                });
            } else {
                getBodyTypes(Utils.getAvailableServerUrl(null), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers drive types from the drive_types_filter array. With a selected trim found in
     * currentTrims, only that trim's attribute drive types are listed, in first-seen order.
     * Otherwise the four defaults are listed. Each label is shown with its first word in bold.
     */
    private void select_car_drive_type_dialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alert.setTitle(getResources().getString(R.string.car_drive_type));
        String[] allDriveTypes = getResources().getStringArray(R.array.drive_types_filter);
        ArrayList<String> permittedDriveTypes = new ArrayList<>();
        permittedDriveTypes.add("RWD");
        permittedDriveTypes.add("FWD");
        permittedDriveTypes.add("4WD");
        permittedDriveTypes.add("AWD");
        // A trim name that is not in currentTrims leaves the four defaults in place.
        if (postParams.containsKey("trim")) {
            String selectedTrim = postParams.get("trim");
            CarTrim selectedCarTrim = null;
            if (currentTrims != null && !currentTrims.isEmpty()) {
                for (CarTrim carTrim : currentTrims) {
                    if (carTrim.getName().equalsIgnoreCase(selectedTrim)) {
                        selectedCarTrim = carTrim;
                        break;
                    }
                }
            }
            if (selectedCarTrim != null) {
                permittedDriveTypes.clear();
                for (TrimAttribute trimAttribute : selectedCarTrim.getAttributes()) {
                    if (!permittedDriveTypes.contains(String.valueOf(trimAttribute.getDriveType()))) {
                        permittedDriveTypes.add(String.valueOf(trimAttribute.getDriveType()));
                    }
                }
            }
        }
        // Slots line up with permittedDriveTypes. The slot at a key's index gets the first array
        // label that starts with the key. Both "4WD" and "WD4" match labels that start with "4WD",
        // and a key with no matching label leaves its slot null.
        String[] filteredDriveTypes = new String[permittedDriveTypes.size()];
        for (String driveType : allDriveTypes) {
            for (String permittedDriveType : permittedDriveTypes) {
                if (driveType.startsWith(permittedDriveType) ||
                        ((permittedDriveType.equalsIgnoreCase("4WD") ||
                                permittedDriveType.equalsIgnoreCase("WD4")) && driveType.startsWith("4WD"))) {
                    filteredDriveTypes[permittedDriveTypes.indexOf(permittedDriveType)] = driveType;
                    break;
                }
            }
        }
        int c = 0;
        ArrayList<String> filteredKeys = new ArrayList<>();
        // Compacts the non-null slots to the front and records each key in filteredKeys at the
        // same index. For example, slots [null, "FWD …"] become ["<b>FWD</b> …", null] with
        // filteredKeys [FWD]. The label must contain a space, because the bold part ends at the
        // first one.
        for (int i = 0; i < filteredDriveTypes.length; i++) {
            String ft = filteredDriveTypes[i];
            filteredDriveTypes[i] = null;
            if (ft != null && !ft.equalsIgnoreCase("null")) {
                filteredKeys.add(permittedDriveTypes.get(i));
                filteredDriveTypes[c] = "<b>" + ft.substring(0, ft.indexOf(" ")) + "</b>" + ft.substring(ft.indexOf(" "));
                c++;
            }
        }
        // DriveTypeAdapter drops the trailing nulls, so an adapter index is the same index in
        // filteredDriveTypes and filteredKeys.
        alert.setAdapter(new DriveTypeAdapter(this, filteredDriveTypes),
                (dialog, which) -> {
                    Utils.log("drive_type: " + filteredDriveTypes[which]);
                    setSelectedCarDriveType(filteredDriveTypes[which], filteredKeys.get(which));
                });
        alert.show();
    }

    /**
     * Choosing a real body type stores its code and fetches trims for brand, model, year and body
     * type. The not-selected text removes the key instead, and enumType is ignored in that case.
     */
    private void setSelectedCarBodyType(String body_type, String enumType) {
        if (!body_type.equalsIgnoreCase(getResources().getString(R.string.not_selected_filter_text))) {
            Utils.log("body: " + body_type);
            Utils.log("enumType: " + enumType);
            binding.selectedBodyTypeTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            postParams.put("bodyType", enumType);
            getTrimByBrandModelYearBodyType(Utils.getAvailableServerUrl(null), true);
        } else {
            binding.selectedBodyTypeTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("bodyType");
        }
        binding.selectedBodyTypeTv.setText(body_type);
    }

    /**
     * Storing a trim also works out which engine, transmission and drive type its attributes
     * allow. Each value that is unique across the attributes is selected automatically, and any
     * field with zero or several values is cleared. A null trim clears all four fields.
     */
    private void setSelectedCarTrim(String trim) {
        if (trim != null) {
            binding.selectedCarTrimTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            binding.selectedCarTrimTv.setText(trim);
            postParams.put("trim", trim);
            ArrayList<String> engines = new ArrayList<>();
            ArrayList<String> transmissions = new ArrayList<>();
            ArrayList<String> driveTypes = new ArrayList<>();
            CarTrim selectedTrim = null;
            if (currentTrims != null && !currentTrims.isEmpty()) {
                for (CarTrim carTrim : currentTrims) {
                    if (carTrim.getName().equalsIgnoreCase(trim)) {
                        selectedTrim = carTrim;
                        break;
                    }
                }
            }

            if (selectedTrim != null) {
                for (TrimAttribute trimAttribute : selectedTrim.getAttributes()) {
                    if (!engines.contains(String.valueOf(trimAttribute.getEngine()))) {
                        engines.add(String.valueOf(trimAttribute.getEngine()));
                    }
                    if (!transmissions.contains(trimAttribute.getTransmission())) {
                        transmissions.add(trimAttribute.getTransmission());
                    }
                    if (!driveTypes.contains(trimAttribute.getDriveType())) {
                        driveTypes.add(trimAttribute.getDriveType());
                    }
                }
            }
            // With a unique engine it is filled in. Example: attributes with engines 1.6, 1.6 give
            // the list [1.6], so 1.6 is selected. Engines 1.6, 2.0 clear the field.
            if (engines.size() == 1) {
                setSelectedEngine(engines.get(0));
            } else {
                setSelectedEngine(null);
            }
            if (transmissions.size() == 1) {
                // Only the three known keys map to labels. A single transmission with any other
                // value leaves the current transmission unchanged.
                if (transmissions.get(0).equalsIgnoreCase("AUTOMATIC")) {
                    setSelectedTransmission(getString(R.string.transmission_automatic), transmissions.get(0));
                } else if (transmissions.get(0).equalsIgnoreCase("MANUAL")) {
                    setSelectedTransmission(getString(R.string.transmission_manual), transmissions.get(0));
                } else if (transmissions.get(0).equalsIgnoreCase("TIPTRONIC")) {
                    setSelectedTransmission(getString(R.string.transmission_tiptronik), transmissions.get(0));
                }
            } else {
                setSelectedTransmission(null, null);
            }
            if (driveTypes.size() == 1) {
                String[] allDriveTypes = getResources().getStringArray(R.array.drive_types_filter);
                // This key list holds the trim value "WD4" instead of "4WD". A key's index also
                // picks its label from drive_types_filter, so the array must list its labels in
                // the same order as these keys.
                String[] allDriveTypesKey = {"RWD", "FWD", "WD4", "AWD"};
                int index = Arrays.asList(allDriveTypesKey).indexOf(driveTypes.get(0));
                if (index > -1) {
                    setSelectedCarDriveType("<b>" + allDriveTypes[index].substring(0, allDriveTypes[index].indexOf(" ")) +
                            "</b>" + allDriveTypes[index].substring(allDriveTypes[index].indexOf(" ")), allDriveTypesKey[index]);
                }
            } else {
                setSelectedCarDriveType(null, null);
            }
        } else {
            binding.selectedCarTrimTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("trim");
            binding.selectedCarTrimTv.setText("");
            setSelectedEngine(null);
            setSelectedTransmission(null, null);
            setSelectedCarDriveType(null, null);
        }

    }

    /**
     * A null enumType clears the drive type. Otherwise the HTML label is rendered so the bold part
     * shows.
     */
    private void setSelectedCarDriveType(String drive_type, String enumType) {
        if (enumType != null) {
            Utils.log("body: " + drive_type);
            Utils.log("enumType: " + enumType);
            postParams.put("driveType", enumType);
            binding.selectedDriveTypeTv.setText(Html.fromHtml(drive_type));
        } else {
            binding.selectedDriveTypeTv.setText(null);
            postParams.remove("driveType");
        }
    }


    /**
     * Loads the colors from colors.json at once, then asks the server unless the local refresh
     * stamp is under 12 hours old and a cache exists. The request sends the server's own
     * colorLastUpdated stamp. Runs on the worker thread started in onCreate.
     */
    public void loadCarColors() {
        try {
            String cacheText = Utils.loadCacheText(this, "colors.json");
            if (cacheText != null) {
                colors = Utils.getJsonArrayFromString(cacheText);
                fillArrayListColors();
            }
            SharedPreferences shm = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String colorLastUpdated = shm.getString("colorLastUpdated", null);
            String colorLastUpdatedLocal = shm.getString("colorLastUpdatedLocal", null);
            // skip the request if the colors were refreshed less than 12 hours ago
            if (colorLastUpdatedLocal != null && cacheText != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH);
                Date lastUpdates = sdf.parse(colorLastUpdatedLocal);
                Date now = new Date();
                if (lastUpdates != null) {
                    long diff = now.getTime() - lastUpdates.getTime();
                    long minutes = diff / (60 * 1000);
                    // Example: a local stamp 719 minutes old skips the request, while 720 minutes
                    // or more sends it.
                    if (minutes < (12 * 60)) { // update less than 12 hours
                        return;
                    }
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("url", getResources().getString(R.string.carColorsIndexUrl));
            params.put("requestType", "POST");
            params.put("tokenCheck", "false");
            params.put("returnType", "OBJECT");
            params.put("colorLastUpdated", colorLastUpdated);

            // The task is built with the request description in params. Only the result callback
            // is overridden here, and it does the saving and the stamping.
            new CommonTask<JSONObject>(params) {
                @SuppressLint("WrongThread")
                @Override
                protected void onPostExecute(JSONObject jsonObject) {
                    super.onPostExecute(jsonObject);
                    try {
                        // A true status brings a new color list, which is saved together with the
                        // server stamp and the local time.
                        if (jsonObject != null && jsonObject.getBoolean("status")) {
                            colors = jsonObject.getJSONArray("carColors");
                            fillArrayListColors();
                            Utils.saveJSONArrayToFile(AddCarProductActivity.this, "colors.json", colors);
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("colorLastUpdated", jsonObject.getString("carColorLastUpdated"));
                            editor.putString("colorLastUpdatedLocal", new Date().toString());
                            editor.commit();
                        } else if (jsonObject != null) {
                            SharedPreferences.Editor editor = shm.edit();
                            editor.putString("colorLastUpdatedLocal", new Date().toString());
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
     * Rebuilds carColorsList from colors and puts the placeholder first, so dialog index 0 is
     * always "not selected". A null colors array or a missing key throws and is only logged, which
     * can leave the list partly filled.
     */
    public void fillArrayListColors() {
        try {
            carColorsList.clear();
            for (int i = 0; i < colors.length(); i++) {
                JSONObject json = colors.getJSONObject(i);

                carColorsList.add(new CarColor(json.getString("name"), json.getString("name_ru"), Long.valueOf(json.getLong("id"))));

            }
            carColorsList.add(0, new CarColor(getString(R.string.not_selected_filter_text), "Не выбрано", 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * English uses the name field and every other language uses name_ru. Dialog indices equal
     * carColorsList indices, so which can look up the id directly.
     */
    private void select_car_color_dialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alert.setTitle(getString(R.string.car_color));

        String[] result = new String[carColorsList.size()];
        for (int i = 0; i < carColorsList.size(); i++) {
            if (lang.equals("en")) {
                result[i] = carColorsList.get(i).getName();
            } else {
                result[i] = carColorsList.get(i).getName_ru();
            }
        }

        alert.setItems(result, (dialog, which) -> {
            setSelectedCarColor(result[which], carColorsList.get(which).getId());
            dialog.dismiss();
        });
        alert.show();
    }

    /**
     * Lists the trims with a not-selected entry in front. Index 0 clears the trim and any other
     * index maps to currentTrims.get(which - 1). With no trims loaded, the tap does nothing.
     */
    private void select_car_trim_dialog() {
        if (currentTrims == null || currentTrims.isEmpty()) {
            return;
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alertBuilder.setTitle(getString(R.string.car_class));

        String[] trimNames = new String[currentTrims.size() + 1];
        trimNames[0] = getString(R.string.not_selected_filter_text);
        for (int i = 0; i < currentTrims.size(); i++) {
            trimNames[i + 1] = currentTrims.get(i).getName();
        }

        alertBuilder.setItems(trimNames, (dialog, which) -> {
            if (which == 0) {
                setSelectedCarTrim(null);
            } else {
                setSelectedCarTrim(currentTrims.get(which - 1).getName());
            }
            dialog.dismiss();
        });
        alertBuilder.show();
    }

    /**
     * Saves the chosen label and id in preferences. The label decides whether carColor is set: the
     * not-selected text removes the key, and the placeholder's id 0 is never sent.
     */
    private void setSelectedCarColor(String color_param, Long colorId) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("selectedCarColorAddCarProductActivity", String.valueOf(color_param));
        editor.putString("selectedCarColorIdAddCarProductActivity", String.valueOf(colorId));
        editor.apply();
        if (!color_param.equalsIgnoreCase(getResources().getString(R.string.not_selected_filter_text))) {
            binding.selectedCarColorTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            postParams.put("carColor", String.valueOf(colorId));
        } else {
            binding.selectedCarColorTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("carColor");
        }
        binding.selectedCarColorTv.setText(color_param);
    }

    /**
     * The labels and the keys are parallel arrays, so the key at the chosen index is the value
     * sent as transmissionType.
     */
    private void select_transmission_type_dialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alert.setTitle(getString(R.string.transmissionType));

        final String[] transmission_types_filter = {getString(R.string.transmission_manual),
            getString(R.string.transmission_automatic), getString(R.string.transmission_tiptronik)};
        final String[] transmission_types_filter_keys = {"MANUAL", "AUTOMATIC", "TIPTRONIC"};

        alert.setItems(transmission_types_filter, (dialog, which) -> {
            setSelectedTransmission(transmission_types_filter[which], transmission_types_filter_keys[which]);
            dialog.dismiss();
        });
        alert.show();
    }

    /**
     * The key, not the label, decides the state. A null key clears the field and shows the
     * not-selected text.
     */
    private void setSelectedTransmission(String transmission_type, String transmission_type_key) {
        if (transmission_type_key != null) {
            binding.selectedCarTransmissionTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            postParams.put("transmissionType", transmission_type_key);
            binding.selectedCarTransmissionTv.setText(transmission_type);
        } else {
            binding.selectedCarTransmissionTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("transmissionType");
            binding.selectedCarTransmissionTv.setText(getString(R.string.not_selected_filter_text));
        }
    }

    /**
     * Builds a one-column picker from start_val to max_value inclusive, where the picker index i
     * stands for start_val + i. A stored year preselects its index. Otherwise the default is three
     * steps below the newest year. Example: an 11-year range gives indices 0 to 10 and a default
     * of 7.
     */
    private void select_car_year_dialog() {
        SelectCarYearSimpleLayoutBinding seLayoutBinding = SelectCarYearSimpleLayoutBinding.inflate(getLayoutInflater());
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setView(seLayoutBinding.getRoot())
                .setTitle(getResources().getString(R.string.car_year))
                .setPositiveButton(getResources().getString(R.string.select), null)
                .setNegativeButton(getResources().getString(R.string.cancel), null).create();
        List<String> years = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int max_value = calendar.get(Calendar.YEAR);
        //add years to year list
        int start_val = 1980;
        // A bound that cannot be parsed keeps its default: 1980 for the start, the current year
        // for the end.
        if (yearStart != null && !yearStart.equalsIgnoreCase("null") && yearStart.trim().length() > 3) {
            try {
                start_val = Integer.parseInt(yearStart);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (yearEnd != null && !yearEnd.equalsIgnoreCase("null") && yearEnd.trim().length() > 3) {
            try {
                max_value = Integer.parseInt(yearEnd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int year = start_val; year <= max_value; year++) {
            years.add(String.valueOf(year));
        }

        seLayoutBinding.startYearWheel.setDisplayedValues(years.toArray(new String[0]));
        seLayoutBinding.startYearWheel.setMinValue(0);
        // The maximum index is the span of the range. The displayed values array has span + 1
        // entries, which is the size NumberPicker expects.
        seLayoutBinding.startYearWheel.setMaxValue(max_value - start_val);
        seLayoutBinding.startYearWheel.setWrapSelectorWheel(false);
        seLayoutBinding.startYearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> Log.d("NumberPicker", years.get(newVal)));
        if (postParams.containsKey("year") && postParams.get("year") != null) {
            int start_year = Utils.safeInt(postParams.get("year"), 0);
            // A stored year outside the current range gives an index outside the picker's bounds.
            // The modelLauncher check normally removes such a year first.
            seLayoutBinding.startYearWheel.setValue(start_year - start_val);
        } else {
            if (max_value - start_val > 3) {
                seLayoutBinding.startYearWheel.setValue((max_value - start_val - 3));
            } else {
                seLayoutBinding.startYearWheel.setValue(0);
            }
        }

        // The positive button gets its listener only after the dialog is shown, because
        // AlertDialog creates its buttons when it is shown.
        alertDialog.setOnShowListener(dialog -> {
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> {
                int seYearPosition = seLayoutBinding.startYearWheel.getValue();
                String selectedYear = years.get(seYearPosition);
                alertDialog.dismiss();
                binding.selectedCarYearTv.setText(selectedYear);
                if (!selectedYear.equalsIgnoreCase(getString(R.string.not_selected_filter_text))) {
                    binding.selectedCarYearTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
                    // A new year starts a trim lookup, with the body type when one is set, so the
                    // trim list always matches brand, model, year and body type.
                    postParams.put("year", selectedYear);
                    if (postParams.containsKey("bodyType")) {
                        getTrimByBrandModelYearBodyType(Utils.getAvailableServerUrl(null), true);
                    } else {
                        getTrimByBrandModelYear(Utils.getAvailableServerUrl(null), true);
                    }
                } else {
                    binding.selectedCarYearTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
                    postParams.remove("year");
                }
            });
        });
        alertDialog.show();
    }

    /**
     * Shows the engine values of the selected trim when there are any. Otherwise it shows every
     * volume from 0.5 to 5.0 in steps of 0.1. The chosen value is normalized through Double, so
     * "2" becomes "2.0".
     */
    private void select_car_engine_dialog() {
        ArrayList<String> engines = new ArrayList<>();
        if (postParams.containsKey("trim")) {
            String selectedTrim = postParams.get("trim");
            CarTrim selectedCarTrim = null;
            if (currentTrims != null && !currentTrims.isEmpty()) {
                for (CarTrim carTrim : currentTrims) {
                    if (carTrim.getName().equalsIgnoreCase(selectedTrim)) {
                        selectedCarTrim = carTrim;
                        break;
                    }
                }
            }
            if (selectedCarTrim != null) {
                for (TrimAttribute trimAttribute : selectedCarTrim.getAttributes()) {
                    if (!engines.contains(String.valueOf(trimAttribute.getEngine()))) {
                        engines.add(String.valueOf(trimAttribute.getEngine()));
                    }
                }
            }

        }
        SelectCarEngineLayoutBinding seLayoutBinding = SelectCarEngineLayoutBinding.inflate(getLayoutInflater());
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setView(seLayoutBinding.getRoot())
                .setTitle(getResources().getString(R.string.engine))
                .setPositiveButton(getResources().getString(R.string.select), null)
                .setNegativeButton(getResources().getString(R.string.cancel), null).create();
        List<String> engines_vol = new ArrayList<>();

        for (String engine : engines) {
            Utils.log("engine: " + engine);
        }
        Utils.log("engines size: " + engines.size());
        // add engine volumes
        if (engines.isEmpty()) {
            // BigDecimal rounding to one decimal hides the drift from adding 0.1 repeatedly.
            // Without it the labels would read like 0.7999999999999999.
            for (double engine = 0.5; engine <= 5; engine += 0.1)
                engines_vol.add(String.valueOf(BigDecimal
                        .valueOf(engine)
                        .setScale(1, RoundingMode.HALF_UP)
                        .doubleValue()));
        } else {
            engines_vol.addAll(engines);
        }

        seLayoutBinding.startEngineWheel.setDisplayedValues(engines_vol.toArray(new String[0]));
        seLayoutBinding.startEngineWheel.setMinValue(0);
        seLayoutBinding.startEngineWheel.setMaxValue(engines_vol.size() - 1);
        // A list of more than 10 entries opens at index 10, which is 1.5 in the generated list. A
        // shorter trim list opens at its first entry.
        if (engines_vol.size() <= 10) {
            seLayoutBinding.startEngineWheel.setValue(0);
        } else {
            seLayoutBinding.startEngineWheel.setValue(10);
        }
        seLayoutBinding.startEngineWheel.setWrapSelectorWheel(false);
        seLayoutBinding.startEngineWheel.setOnValueChangedListener((picker, oldVal, newVal) -> Log.d("NumberPicker", String.valueOf(newVal)));
        alertDialog.setOnShowListener(dialog -> {
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> {
                int index = seLayoutBinding.startEngineWheel.getValue();
                String engine = String.valueOf(Double.parseDouble(engines_vol.get(index)));
                setSelectedEngine(engine);
                alertDialog.dismiss();
            });
        });
        alertDialog.show();
    }

    private void setSelectedEngine(String filter_engine) {
        if (filter_engine != null) {
            binding.selectedCarEngineTv.setTextColor(ContextCompat.getColor(this, R.color.textColor));
            postParams.put("engine", filter_engine);
            binding.selectedCarEngineTv.setText(filter_engine);
        } else {
            binding.selectedCarEngineTv.setTextColor(ResourcesCompat.getColor(getResources(), android.R.color.darker_gray, null));
            postParams.remove("engine");
            binding.selectedCarEngineTv.setText(getString(R.string.not_selected_filter_text));
        }
    }

    /**
     * Shows the confirmation only when validation passes. The OK button sends the request to the
     * first available server with one retry allowed.
     */
    private void publishProduct() {
        if (checkPublishFields()) {
            Utils.log("all post params: " + postParams);
            new AlertDialog.Builder(AddCarProductActivity.this, R.style.MyAlertDialogStyle)
                    .setIcon(android.R.drawable.ic_dialog_info).setTitle(getString(R.string.approve))
                    .setMessage(getString(R.string.approve_publish_product))
                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {})
                    .setPositiveButton(getString(R.string.ok), (dialog, whichButton) -> postProduct(Utils.getAvailableServerUrl(null), true)).show();
        }
    }

    /**
     * Sends the listing. Tags, drive type, business flag and video id are added to postParams
     * here, and getParams merges in the image ids. On a network failure with oneRetry set, it
     * calls itself once against the next server URL. A second failure only shows a toast.
     */
    @SuppressLint("HardwareIds")
    private void postProduct(String baseUrl, boolean oneRetry) {
        pb = new ProgressDialog(AddCarProductActivity.this, R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        // Always sent, as the string "true" or "false".
        postParams.put("reviewEnabled", String.valueOf(binding.commentTermsCheckbox.isChecked()));
        if (!selected_tag_ids.isEmpty()) {
            StringBuilder tags = new StringBuilder();
            for (String id : selected_tag_ids) {
                tags.append(id).append(",");
            }
            // Joins the tag ids with commas and drops the last comma. For example, {5, 9} becomes
            // "5,9". HashSet iteration order decides the order.
            postParams.put("tagIds", tags.substring(0, tags.length() - 1));
        }
        if (postParams.containsKey("driveType")) {
            // The form and drive dialog use "4WD", but the request uses the trim key "WD4".
            if (postParams.get("driveType").equalsIgnoreCase("4WD")) {
                postParams.put("driveType", "WD4");
            }
        }
        Utils.log("postParams: " + postParams);
        String url = baseUrl + getString(R.string.postCarProductUrl);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Only accounts that have stored businessData are flagged and send the uploaded video's
        // id.
        if (preferences.contains("businessData")) {
            String businessData = preferences.getString("businessData", null);
            if (businessData != null) {
                postParams.put("hasBusinessAd", "true");
                if (videoId != null) {
                    postParams.put("mainVideoId", videoId);
                }
            }
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            // response
            try {
                JSONObject res = Utils.getJsonFromString(response);

                Utils.log("response save: " + res);
                if (pb != null && pb.isShowing()) pb.dismiss();

                // A missing status is treated as an error. With status false, the server's error
                // text is shown first. Otherwise errorCode picks a message, and a missing
                // errorCode throws into the catch block, which shows the generic toast.
                if (res.has("status")) {
                    if (res.getBoolean("status")) {
                        // Tells other screens through a preference that their car list needs
                        // reloading. OK on the success dialog closes this screen.
                        preferences.edit().putBoolean("refreshCarProducts", true).apply();

                        new AlertDialog.Builder(new ContextThemeWrapper(AddCarProductActivity.this, R.style.AlertDialogCustom))
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getString(R.string.dialog_title_info))
                                .setMessage(getString(R.string.product_published))
                                .setPositiveButton(getResources().getString(R.string.okT), (dialog, which) -> finish()).show();
                    } else {
                        if (res.has("error")) {
                            Utils.showNotification(getString(R.string.dialog_title_info), res.getString("error"),
                                    AddCarProductActivity.this);
                        } else if (res.getInt("errorCode") == 1) {
                            Utils.showNotification(getString(R.string.dialog_title_info), getString(R.string.add_product_need_update),
                                AddCarProductActivity.this);
                        } else if (res.getInt("errorCode") == 2) {
                            Utils.showNotification(getString(R.string.dialog_title_info), getString(R.string.add_product_blocked),
                                AddCarProductActivity.this);
                        } else if (res.getInt("errorCode") == 3) {
                            Utils.showNotification(getString(R.string.dialog_title_info), res.getString("errorText"),
                                AddCarProductActivity.this);
                        } else {
                            Toast.makeText(AddCarProductActivity.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(AddCarProductActivity.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(AddCarProductActivity.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            // error
            String error_message = getString(R.string.error_title);
            if (error instanceof NetworkError) {
                error_message = getString(R.string.no_internet_connection_message);
            } else if (error instanceof AuthFailureError) {
                // An auth failure also clears the stored tokens. The message stays generic because
                // no specific text is set for this case.
                Utils.clearUserTokens(AddCarProductActivity.this);
            } else if (error instanceof TimeoutError) {
                error_message = getString(R.string.no_internet_connection_message);
            }
            // The progress dialog is closed before any retry, because the retry call creates and
            // shows its own.
            if (pb != null && pb.isShowing()) pb.dismiss();
            if (oneRetry) {
                if (Utils.isNetworkConnected()) {
                    postProduct(Utils.getAvailableServerUrl(baseUrl), false);
                } else {
                    Toast.makeText(AddCarProductActivity.this, error_message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(AddCarProductActivity.this, error_message, Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley reads this body when it sends the request. The main image goes under
            // mainImageId and the others go under image0, image1… in list order, with imageIdCount
            // giving how many. Example: [main, a, b] gives image0=a, image1=b and imageIdCount=2.
            // postParams goes in last, so its keys win on a clash.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                int j = 0;
                for (CarImage carImage : carImageList) {
                    Utils.log("id is: " + carImage.getId() + ": image position: " + carImage.getPosition());
                    if (carImage.isMain()) {
                        params.put("mainImageId", carImage.getId());
                    } else {
                        params.put("image" + j, carImage.getId());
                        j++;
                    }
                }
                params.put("imageIdCount", String.valueOf(j));
                postParams.put("appType", "android");
                postParams.put("appVersion", "3.7.7");
                params.putAll(postParams);
                Utils.log("postParams with images: " + params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AddCarProductActivity.this);
                // The header is added only when all three token entries exist, and then it reads
                // as the token type, a space, and the token.
                if (preferences.contains("username") && preferences.contains("access_token") && preferences.contains("token_type")) {
                    headers.put("authorization", preferences.getString("token_type", "") + " " +
                            preferences.getString("access_token", ""));
                }
                return headers;
            }

        };

        // Zero initial timeout and one retry with backoff multiplier 1. postProduct's own oneRetry
        // fallback is separate from this.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        MySingleton.getInstance(this).addToRequestQueue(stringRequest);

    }

    /**
     * A null city clears both city keys. Otherwise the first sub-city is used, and a sub-city with
     * id 0 makes subCity repeat the city id, so subCity is always sent alongside city. The caller
     * must pass at least one sub-city.
     */
    @Override
    protected void setSelectedCity(City city, ArrayList<City> selected_sub_cities) {
        if (city != null) {
            city.setContext(this);
            City selected_sub_city = selected_sub_cities.get(0);
            selected_sub_city.setContext(this);
            postParams.put("city", city.getId().toString());
            if (selected_sub_city.getId() != 0L) {
                postParams.put("subCity", selected_sub_city.getId().toString());
                binding.selectedCarPlaceTv.setText(String.format("%s / %s", city.getCityName(), selected_sub_city.getCityName()));
            } else {
                postParams.put("subCity", city.getId().toString());
                binding.selectedCarPlaceTv.setText(city.getCityName());
            }
        } else {
            postParams.remove("city");
            postParams.remove("subCity");
            binding.selectedCarPlaceTv.setText("");
        }
    }

    /**
     * Runs only when both ids are non-null. A non-empty result is cached per brand and model for
     * the body-type dialog. With exactly one body type, it is selected automatically, in the
     * Russian or default name. Otherwise a selected body type missing from the new list is
     * cleared.
     */
    private void getBodyTypesByBrandModel(String baseUrl, String brandId,
                                          String modelId, boolean oneTry) {
        if (brandId != null && modelId != null) {
            String url = baseUrl + String.format(getString(R.string.carBodyTypesBrandModelUrl), brandId, modelId);

            HashMap<String, String> params = new HashMap<>();
            params.put("devId", devId);
            params.put("appVersion", "3.7.7");
            params.put("appType", "android");
            params.put("withTranslates", "true");
            try {
                String paramsString = Utils.getParamsDataString(params);
                Utils.log("url params get bodyTypes by brand model: " + url + paramsString);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url + paramsString, response -> {
                    try {
                        Utils.log("response bodytype brand model: " + response);
                        JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                        if (jsonArray.length() > 0) {
                            Utils.saveJSONArrayToCacheFile(this,
                                    "body_types_" + brandId + "_" + modelId + ".json", jsonArray);
                        }
                        if (jsonArray.length() == 1) {
                            String bodyTypeCode = jsonArray.getJSONObject(0).getString("code");
                            String bodyType = lang.equalsIgnoreCase("ru") ?
                                    jsonArray.getJSONObject(0).getString("nameRu") : jsonArray.getJSONObject(0).getString("name");
                            setSelectedCarBodyType(bodyType, bodyTypeCode);
                        } else {
                            if (postParams.containsKey("bodyType")) {
                                boolean found = false;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (jsonArray.getJSONObject(i).getString("code")
                                            .equalsIgnoreCase(postParams.get("bodyType"))) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    setSelectedCarBodyType(getString(R.string.not_selected_filter_text), null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    error.printStackTrace();
                    // Only network and timeout errors retry, once, against the next server URL.
                    // Server errors are only logged.
                    if (error instanceof NetworkError || error instanceof TimeoutError) {
                        if (oneTry && Utils.isNetworkConnected()) {
                            getBodyTypesByBrandModel(Utils.getAvailableServerUrl(baseUrl), brandId, modelId, false);
                        }
                    }
                });
                // Tagging the request with the activity allows requests to be cancelled by tag.
                stringRequest.setTag(this);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                MySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires brand, model and year. Trims cached for that key are applied at once, and the
     * network result is then applied again over them. Because of that, manageResponseTrim may run
     * twice and auto-select twice.
     */
    private void getTrimByBrandModelYear(String baseUrl, boolean oneTry) {
        if (postParams.containsKey("brand") && postParams.containsKey("model") && postParams.containsKey("year")) {
            String brandId = postParams.get("brand");
            String modelId = postParams.get("model");
            String year = postParams.get("year");
            currentTrims.clear();
            String cacheText = Utils.loadCacheFileText(this,
                    "trims_" + brandId + "_" + modelId + "_" + year + ".json");
            if (cacheText != null) {
                try {
                    manageResponseTrim(Utils.getJsonArrayFromString(cacheText));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The URL format takes brand, model and year in that order. The cache file name uses
            // the same three values, so each combination has its own file.
            String url = baseUrl + String.format(getString(R.string.carTrimByBrandModelYearUrl), brandId, modelId, year);

            HashMap<String, String> params = new HashMap<>();
            params.put("devId", devId);
            params.put("appVersion", "3.7.7");
            params.put("appType", "android");

            try {
                String paramsString = Utils.getParamsDataString(params);
                Utils.log("url params get trim by brand model year: " + url + paramsString);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url + paramsString, response -> {
                    try {
                        Utils.log("response trim brand model year: " + response);
                        JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                        // An empty response is not cached, so an earlier non-empty cache file
                        // survives. The empty result still clears the trim through
                        // manageResponseTrim.
                        if (jsonArray.length() > 0) {
                            Utils.saveJSONArrayToCacheFile(this,
                                    "trims_" + brandId + "_" + modelId + "_" + year + ".json", jsonArray);
                        }
                        manageResponseTrim(jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    error.printStackTrace();
                    if (error instanceof NetworkError || error instanceof TimeoutError) {
                        if (oneTry && Utils.isNetworkConnected()) {
                            getTrimByBrandModelYear(Utils.getAvailableServerUrl(baseUrl), false);
                        }
                    }
                });
                stringRequest.setTag(this);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                MySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as getTrimByBrandModelYear, with the body type as a fourth key in the URL and the
     * cache name. It returns without doing anything when year or body type is missing.
     */
    private void getTrimByBrandModelYearBodyType(String baseUrl, boolean oneTry) {
        if (postParams.containsKey("brand") && postParams.containsKey("model")) {
            // The non-short-circuit | evaluates both sides, so the result is the same as with ||.
            if (!postParams.containsKey("year") | !postParams.containsKey("bodyType")) {
                return;
            }
            String brandId = postParams.get("brand");
            String modelId = postParams.get("model");
            String year = postParams.get("year");
            String bodyType = postParams.get("bodyType");
            currentTrims.clear();
            String cacheText = Utils.loadCacheFileText(this,
                    "trims_" + brandId + "_" + modelId + "_" + year + "_" + bodyType + ".json");
            if (cacheText != null) {
                try {
                    manageResponseTrim(Utils.getJsonArrayFromString(cacheText));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String url = baseUrl + String.format(getString(R.string.carTrimByBrandModelYearBodyTypeUrl), brandId, modelId, year, bodyType);

            HashMap<String, String> params = new HashMap<>();
            params.put("devId", devId);
            params.put("appVersion", "3.7.7");
            params.put("appType", "android");

            try {
                String paramsString = Utils.getParamsDataString(params);
                Utils.log("url params get trim by brand model year bodytype: " + url + paramsString);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url + paramsString, response -> {
                    try {
                        Utils.log("response trim brand model year bodytype: " + response);
                        JSONArray jsonArray = Utils.getJsonArrayFromString(response);
                        if (jsonArray.length() > 0) {
                            Utils.saveJSONArrayToCacheFile(this,
                                    "trims_" + brandId + "_" + modelId + "_" + year
                                            + "_" + bodyType + ".json", jsonArray);
                        }
                        manageResponseTrim(jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    error.printStackTrace();
                    if (error instanceof NetworkError || error instanceof TimeoutError) {
                        if (oneTry && Utils.isNetworkConnected()) {
                            getTrimByBrandModelYearBodyType(Utils.getAvailableServerUrl(baseUrl), false);
                        }
                    }
                });
                stringRequest.setTag(this);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
                MySingleton.getInstance(this).addToRequestQueue(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces currentTrims with the parsed array. An empty array clears the trim. Otherwise a
     * single distinct name is selected automatically, a previously selected name that is still
     * present is kept, and anything else clears the trim. Example: names [LX, LX] select LX, while
     * [LX, EX] keep the old choice only if it is one of those two.
     */
    private void manageResponseTrim(JSONArray jsonArray) {
        currentTrims.clear();
        if (jsonArray.length() == 0) {
            setSelectedCarTrim(null);
        } else {
            // Gson maps each JSON object to CarTrim. Names are compared ignoring case everywhere
            // in this class.
            CarTrim[] trims = gson.fromJson(jsonArray.toString(), CarTrim[].class);
            currentTrims.addAll(Arrays.asList(trims));
            String selectedTrim = postParams.containsKey("trim") ? postParams.get("trim") : "";
            boolean selectedTrimExist = false;
            ArrayList<String> tmpTrims = new ArrayList<>();
            for (CarTrim carTrim : currentTrims) {
                if (!selectedTrimExist && selectedTrim != null && selectedTrim.equalsIgnoreCase(carTrim.getName())) {
                    selectedTrimExist = true;
                }
                if (!tmpTrims.contains(carTrim.getName())) {
                    tmpTrims.add(carTrim.getName());
                }
                Utils.log(carTrim.getName());
            }
            if (tmpTrims.size() == 1) {
                setSelectedCarTrim(tmpTrims.get(0));
            } else if (selectedTrimExist) {
                setSelectedCarTrim(selectedTrim);
            } else {
                setSelectedCarTrim(null);
            }
        }
    }

    /**
     * Reads duration, size, rotation, bitrate and a preview frame, then adds a video row and
     * compresses and uploads the file. Duration must lie between 5 and MAX_MEDIA_DURATION, both in
     * milliseconds. Anything outside that gets a toast and no row.
     */
    @Override
    protected void prepareVideoForUpload(Uri videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this, videoPath);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String heightS = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String widthS = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String rotationS = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String bitrateS = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        Bitmap bitmap = retriever.getFrameAtTime();
        retriever.release();
        // A missing duration becomes 0, which fails the lower bound.
        long videoDuration = duration == null ? 0 : Long.parseLong(duration);
        int rotation = rotationS != null ? Integer.parseInt(rotationS) : 0;
        // When the rotation is anything other than 90 or 270, the height and width strings are
        // swapped before they reach compressVideo as heightS and widthS.
        if (rotation != 90 && rotation != 270) {
            String tmp = heightS;
            heightS = widthS;
            widthS = tmp;
        }
        Utils.log("prepare started: " + new Date());
        if (videoDuration >= 5 && videoDuration <= MAX_MEDIA_DURATION) {
            Utils.log("video duration: " + duration);
            UploadImageUsingVolley uploadImageUsingVolley = addVideoToList(bitmap);
            // The COMPRESSING status is what later lets the upload start. The trash button changes
            // it to DELETED, which stops any upload that has not begun yet.
            uploadImageUsingVolley.setVideoStatus("COMPRESSING");
            String finalHeightS = heightS;
            String finalWidthS = widthS;
            long finalVideoDuration = videoDuration;
            // Compression starts 200 ms later through a Handler on the current thread's looper,
            // after the row has been added.
            new Handler().postDelayed(() -> {
                Utils.log("compress started: " + new Date());
                compressVideo(finalHeightS, finalWidthS, bitrateS, finalVideoDuration, videoPath, uploadImageUsingVolley);
            }, 200);
        } else {
            Toast.makeText(AddCarProductActivity.this,
                    getString(R.string.file_duration_limit_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the picked video to a local File. It re-encodes the video when the dimensions are
     * known and any of these is true: the file is over 20 MiB, fileSizeMB exceeds minutes × 1.5,
     * or a side exceeds 1280. Otherwise it uploads the original. After compression, the smaller of
     * the two files is uploaded.
     */
    private void compressVideo(String heightS, String widthS, String bitrateS, long videoDuration, Uri videoPath, UploadImageUsingVolley uploadImageUsingVolley) {
        File file = Utils.getFilePath(AddCarProductActivity.this, videoPath, videoPath.getLastPathSegment());
        if (file == null) {
            Toast.makeText(this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
            return;
        }
        Utils.log("file path: " + file.getAbsolutePath() + "  " + new Date());
        File finalVideo = file;
        long fileSize = finalVideo.length();
        // A missing bitrate becomes Integer.MAX_VALUE, so the cap chosen below always wins in
        // Math.min.
        int initBitrate = bitrateS != null ? Integer.parseInt(bitrateS) : Integer.MAX_VALUE;
        int realHeight = heightS != null ? Integer.parseInt(heightS) : 0;
        int realWidth = widthS != null ? Integer.parseInt(widthS) : 0;
        int fileSizeMB = (int) fileSize / (1024 * 1024);
        // minutes holds the duration divided by 1000.
        int minutes = (int) videoDuration / 1000;

        Utils.log("file size: " + fileSize);
        Utils.log("height width: : " + realHeight + " x " + realWidth + "  " + initBitrate);
        Utils.log("fileSizeMB : " + fileSizeMB + " x " + minutes);
        // video condition
        if (realHeight > 0 && realWidth > 0 && (fileSize > 1024 * 1024 * 20 || fileSizeMB > minutes * 1.5
            || realHeight > 1280 || realWidth > 1280)) {
            // The longer side is scaled to 1280 and the other keeps the ratio. Equal sides take
            // the non-horizontal path and both come out 1280. Example: 1920×1080 gives a scale of
            // 1.5 and a result of 1280×720.
            boolean horizontal = realWidth > realHeight;
            double scaleFactor = 1280.0;
            double scale;
            if (horizontal) {
                scale = realWidth / scaleFactor;
            } else {
                scale = realHeight / scaleFactor;
            }

            int newHeight = 1280;
            int newWidth = 1280;
            if (horizontal) {
                newHeight = (int) (realHeight / scale);
            } else {
                newWidth = (int) (realWidth / scale);
            }
            // The bitrate cap is 4 MiB/s by default, 5 when either output side lies in the range
            // 481–720, and 6 when both sides exceed 480 and neither lies in that range. Example:
            // 1280×720 gives 5, and 1280×960 gives 6.
            int compromisedBitrate = 1024 * 1024 * 4;
            if ((newHeight <= 720 && newHeight > 480) || (newWidth <= 720 && newWidth > 480)) {
                compromisedBitrate = 1024 * 1024 * 5;
            } else if (newHeight > 480 && newWidth > 480) {
                compromisedBitrate = 1024 * 1024 * 6;
            }
            Utils.log("compressed height width: : " + newHeight + " x " + newWidth + "  " + compromisedBitrate);
            VideoCompressTask mVideoCompressTask = new VideoCompressTask(this, new VideoCompressTaskListener() {
                @Override
                public void onComplete(File cFile) {
                    long compressedSize = cFile.length();
                    Utils.log("compress finished size: " + (compressedSize / 1024 / 1024) +
                            " original size: " + (fileSize / 1024 / 1024));
                    // The compressed file is uploaded only if it is smaller than the original.
                    // Otherwise the original is sent.
                    if (fileSize > compressedSize) {
                        // The status is checked again when compression finishes, so a video
                        // deleted during compression is never uploaded.
                        if (uploadImageUsingVolley.getVideoStatus() == null ||
                                !uploadImageUsingVolley.getVideoStatus().equalsIgnoreCase("COMPRESSING"))
                            return;
                        uploadImageUsingVolley.uploadBigVideo(cFile.getAbsolutePath(), "CAR_PRODUCT", response -> {
                            try {
                                JSONObject res = new JSONObject(response);
                                if (res.has("id")) {
                                    videoId = res.getString("id");
                                }
                                Utils.log("upload video completed: " + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        if (uploadImageUsingVolley.getVideoStatus() == null ||
                                !uploadImageUsingVolley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                            return;
                        }
                        uploadImageUsingVolley.uploadBigVideo(finalVideo.getAbsolutePath(), "CAR_PRODUCT", response -> {
                            try {
                                JSONObject res = new JSONObject(response);
                                if (res.has("id")) {
                                    videoId = res.getString("id");
                                }
                                Utils.log("upload video completed: " + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable t) {
                    t.printStackTrace();
                    // A compression failure only shows a toast. The row stays, and with no
                    // videoId, checkPublishFields keeps blocking publishing.
                    Toast.makeText(AddCarProductActivity.this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
                }
            }, finalVideo, newHeight, newWidth,
                    Math.min(initBitrate, compromisedBitrate));
            mVideoCompressTask.setVideoDuration(videoDuration);
            mVideoCompressTask.setPercentageTxt(uploadImageUsingVolley.getPercentageTxt());
            // Runs on the inherited executor, so compression stays off the main thread. Progress
            // is written to the row's percentage text.
            mExecutorService.execute(mVideoCompressTask);
        } else {
            if (uploadImageUsingVolley.getVideoStatus() == null ||
                    !uploadImageUsingVolley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                return;
            }
            uploadImageUsingVolley.uploadBigVideo(finalVideo.getAbsolutePath(), "CAR_PRODUCT", response -> {
                try {
                    JSONObject res = new JSONObject(response);
                    if (res.has("id")) {
                        videoId = res.getString("id");
                    }
                    Utils.log("upload video completed: " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Inflates an image row for the video, with the play icon shown and the position label and
     * drag handle hidden. It returns an uploader bound to the row's retry, progress and done
     * views. The caller starts the upload.
     */
    private UploadImageUsingVolley addVideoToList(Bitmap bitmap) {
        String url = getString(R.string.saveCarProductVideoUrl);
        ImgRowItemBinding videoRowBinding = ImgRowItemBinding.inflate(getLayoutInflater());
        videoRowBinding.playIcon.setVisibility(View.VISIBLE);
        videoRowBinding.carImage.setImageBitmap(bitmap);
        videoRowBinding.imagePositionTv.setVisibility(View.GONE);
        videoRowBinding.dragIv.setVisibility(View.GONE);
        UploadImageUsingVolley uploadImageUsingVolley = new UploadImageUsingVolley(this, url,
                videoRowBinding.reUploadBtn, videoRowBinding.percentageTxt,
                videoRowBinding.progressBarImage, videoRowBinding.uploadedBtn);
        // The retry button calls the uploadBigVideo overload that takes no file path, and on
        // success it stores the new id in videoId.
        videoRowBinding.reUploadBtn.setOnClickListener(vdr -> {
            videoRowBinding.reUploadBtn.setVisibility(View.GONE);
            uploadImageUsingVolley.uploadBigVideo("CAR_PRODUCT", response -> {
                Utils.log("upload video completed retry: " + response);
                try {
                    JSONObject res = new JSONObject(response);
                    if (res.has("id")) {
                        videoId = res.getString("id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        // Removing the row clears videoId, marks the uploader DELETED and cancels its request.
        // This also frees the single video slot that chooseVideoLayout checks.
        videoRowBinding.trashBtn.setOnClickListener(v -> {
            binding.videoListLayout.removeView(videoRowBinding.getRoot());
            videoId = null;
            uploadImageUsingVolley.setVideoStatus("DELETED");
            uploadImageUsingVolley.cancelRequest();
        });
        binding.videoListLayout.setVisibility(View.VISIBLE);
        binding.videoListLayout.addView(videoRowBinding.getRoot());
        Utils.log("view added to list");
        return uploadImageUsingVolley;
    }

    /**
     * Called with each compressed file. A main image goes to index 0 and the others are appended.
     * position is set to the list size before insertion, even for a main image. Each image starts
     * uploading at once, and its id fills in when the upload callback fires.
     */
    @Override
    protected void addImageToList(File file, boolean isMain) {
        if (file != null) {
            CarImage carImage = new CarImage(file);
            carImage.setMain(isMain);
            carImage.setPosition(carImageList.size());
            if (isMain) {
                carImageList.add(0, carImage);
            } else {
                carImageList.add(carImage);
            }
            carImageAdapter.notifyItemInserted(isMain ? 0 : carImageList.size() - 1);
            showImageCount();
            UploadImageUsingVolley uploadImageUsingVolley = new UploadImageUsingVolley(this,
                    getString(R.string.saveCarProductImageUrl), carImage,
                    uploadedImage -> carImageAdapter.updateItem(uploadedImage));
            if (partialUpload && !Utils.isNetworkConnectionFast()) {
                uploadImageUsingVolley.setMergePartsUrl(getString(R.string.carProductImagesMergeUrl));
            }
            uploadImageUsingVolley.uploadImage();
            // The progress bar shown while the first batch compresses is hidden as soon as any
            // compressed file arrives.
            if (binding.compressingProgressBar.getVisibility() == View.VISIBLE) {
                binding.compressingProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setSelectedImageUris(List<Uri> uriList) {
        // The progress bar appears only for the first batch, when there is nothing else to show
        // yet.
        if (carImageList.isEmpty()) {
            binding.compressingProgressBar.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < uriList.size(); i++) {
            // Same rule as the image-list picker: the first URI of an empty gallery is compressed
            // as the main image.
            if (i == 0 && carImageList.isEmpty()) {
                // Each URI is compressed as its own task on the shared executor, so the files can
                // arrive in any order. The main flag is what makes the first one land at index 0.
                imageCompressTask = new ImageCompressionTask(this, uriList.get(i),
                        iImageCompressTaskListener, true);
                this.mExecutorService.execute(imageCompressTask);
                continue;
            }
            imageCompressTask = new ImageCompressionTask(this, uriList.get(i),
                    iImageCompressTaskListener, false);
            mExecutorService.execute(imageCompressTask);
        }
    }

    @Override
    protected void setSelectedImageList(List<Image> list) {
        if (carImageList.isEmpty()) {
            binding.compressingProgressBar.setVisibility(View.VISIBLE);
        }
        // The picked images and the existing images together may number at most 11. A larger batch
        // is refused as a whole and nothing from it is queued.
        if (carImageList.size() + list.size() <= 11) {
            for (int i = 0; i < list.size(); i++) {
                // When the gallery is empty, the first picked file is queued flagged as main.
                if (i == 0 && carImageList.isEmpty()) {
                    File file = new File(list.get(i).getPath());
                    imageCompressTask = new ImageCompressionTask(this, Uri.fromFile(file),
                            iImageCompressTaskListener, true);
                    this.mExecutorService.execute(imageCompressTask);
                    continue;
                }
                File file = new File(list.get(i).getPath());
                imageCompressTask = new ImageCompressionTask(this, Uri.fromFile(file),
                        iImageCompressTaskListener, false);
                mExecutorService.execute(imageCompressTask);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.images_limit_title), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An empty list shows only the title. Otherwise the count goes on a second line, as the title,
     * a newline, the count and the count label.
     */
    private void showImageCount() {

        if (carImageList.isEmpty()) {
            binding.imagesTitleTv.setText(getString(R.string.select_images));
        } else {
            binding.imagesTitleTv.setText(String.format(Locale.getDefault(), "%s\n%d %s",
                    getString(R.string.select_images), carImageList.size(), getString(R.string.select_images_count)));
        }
    }

    @Override
    protected void onResume() {
        // The stored app language is applied again before super.onResume, so text loaded on resume
        // uses it.
        Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage());
        super.onResume();
    }


    /**
     * Builds one horizontally scrolling toggle group for each key of the stored car_tags object.
     * Each group allows at most one checked button and allows none. Each button carries its tag
     * id, and checking or unchecking it updates selected_tag_ids.
     */
    private void generateCarTags() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPreferences.contains("car_tags")) {
            binding.carTagsParent.setVisibility(View.VISIBLE);
            try {
                JSONObject tagObj = Utils.getJsonFromString(sharedPreferences.getString("car_tags", "{}"));

                for (Iterator<String> it = tagObj.keys(); it.hasNext(); ) {
                    String key = it.next();
                    JSONArray tagArray = tagObj.getJSONArray(key);
                    HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
                    horizontalScrollView.setHorizontalScrollBarEnabled(false);
                    MaterialButtonToggleGroup toggleGroup = new MaterialButtonToggleGroup(this);
                    toggleGroup.setSingleSelection(true);
                    toggleGroup.setSelectionRequired(false);
                    for (int i = 0; i < tagArray.length(); i++) {
                        JSONObject tagDetail = tagArray.getJSONObject(i);
                        MaterialButton materialButton = new MaterialButton(this, null,
                                R.attr.materialButtonOutlinedStyle);
                        materialButton.setStrokeColor(ContextCompat.getColorStateList(this,
                                R.color.gray_divider_color));
                        materialButton.setTextColor(ContextCompat.getColorStateList(this,
                                R.color.material_button_text_color));
                        materialButton.setTextSize(15);
                        materialButton.setBackgroundTintList(ContextCompat.getColorStateList(this,
                                R.color.material_button_background_color));
                        materialButton.setAllCaps(false);
                        materialButton.setStrokeWidth(1);
                        // The id travels on the view tag, so the listener needs no index into
                        // tagArray.
                        materialButton.setTag(tagDetail.getString("id"));
                        materialButton.addOnCheckedChangeListener((buttonView, isChecked) -> {
                            Utils.log("checked " + buttonView.getTag() + " " + isChecked);
                            if (isChecked) {
                                selected_tag_ids.add(buttonView.getTag().toString());
                            } else {
                                selected_tag_ids.remove(buttonView.getTag().toString());
                            }
                        });
                        if (lang.equalsIgnoreCase("ru")) {
                            materialButton.setText(tagDetail.getString("nameRu"));
                        } else {
                            materialButton.setText(tagDetail.getString("name"));
                        }
                        toggleGroup.addView(materialButton);
                    }
                    horizontalScrollView.addView(toggleGroup);
                    binding.carTags.addView(horizontalScrollView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Expands the tag section when the arrow turns towards 180° and collapses it otherwise.
     */
    private void toggleSectionText(View view) {

        boolean show = toggleArrow(view);
        if (show) {
            ViewAnimation.expand(binding.carTags, () -> {});

        } else {

            ViewAnimation.collapse(binding.carTags);
        }
    }

    /**
     * The state is read from the rotation as it is at that moment. A tap during the 200 ms
     * animation sees a rotation that is not zero, so it returns false and collapses.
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

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            validateBackPress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before leaving when postParams holds anything, when images exist, or when the trimmed
     * description is longer than 10 characters. The dialog has only a confirm button, so any other
     * dismissal stays on the screen.
     */
    private void validateBackPress() {
        Utils.log("post params: " + postParams.size());
        Utils.log("carImageList: " + carImageList.size());
        if ((postParams != null && (!postParams.isEmpty())) || (!carImageList.isEmpty())
                || binding.shortDescriptionEt.getText().toString().trim().length() > 10) {
            new AlertDialog.Builder(AddCarProductActivity.this, R.style.AlertDialogCustom)
                    .setTitle(R.string.lose_form_data_title).setMessage(R.string.lose_form_data_confirmation)
                    .setPositiveButton(R.string.yes_car_product_details,
                            (dialog, which) -> finish()).show();
        } else {
            finish();
        }
    }

    /**
     * Shows drive-type labels as HTML so their bold prefix renders. The nulls in the array passed
     * in are dropped, so the position in this list matches the compacted index the dialog uses.
     */
    public static class DriveTypeAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> items = new ArrayList<>();

        public DriveTypeAdapter(@NonNull Context context, @NonNull String[] items) {
            // Resource 0 is passed to the superclass because getView inflates its own binding, and
            // getCount reads from this class's own list.
            super(context, 0);
            for (String item : items) {
                if (item != null) {
                    this.items.add(item);
                }
            }
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a new row for every call without reusing convertView. That works for the
            // four or fewer rows this dialog shows.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ItemDriveTypeBinding itemDriveTypeBinding = ItemDriveTypeBinding.inflate(inflater);
            itemDriveTypeBinding.driveType.setText(Html.fromHtml(items.get(position)));
            return itemDriveTypeBinding.getRoot();
        }
    }
}
