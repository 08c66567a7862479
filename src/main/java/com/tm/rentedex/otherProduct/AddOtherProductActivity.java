/*
 * Collects the fields of a new product listing and posts them to the server once each attached
 * image or video has uploaded and returned an id. Category and city pickers write ids into the
 * shared postParams map. Picked images are compressed on the inherited executor and uploaded one
 * by one, and the resulting CarImage list feeds the image ids of the final request. A video row is
 * compressed only when needed, and its upload stores videoId. publishProduct runs
 * checkPublishFields, asks for confirmation, then calls postProduct, which retries once against
 * another server URL on failure.
 */
package com.tm.rentedex.otherProduct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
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
import com.google.gson.Gson;
import com.tm.rentedex.CarImageAdapter;
import com.tm.rentedex.R;
import com.tm.rentedex.TermsActivity;
import com.tm.rentedex.carProduct.CarImage;
import com.tm.rentedex.common.BaseProductAddEditActivity;
import com.tm.rentedex.common.CategoryOptionAdapter;
import com.tm.rentedex.common.ImageCompressionTask;
import com.tm.rentedex.common.ProductImageTouchHelperCallback;
import com.tm.rentedex.common.SelectCategoryActivity;
import com.tm.rentedex.common.SelectCityActivity;
import com.tm.rentedex.databinding.ActivityAddOtherProductBinding;
import com.tm.rentedex.databinding.ImgRowItemBinding;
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
 * Add-product screen for this product type; image list state, the executor, the picker launchers
 * and lang and devId come from BaseProductAddEditActivity.
 */
public class AddOtherProductActivity extends BaseProductAddEditActivity {
    /**
     * Form values keyed by request parameter name, filled by the picker callbacks and by
     * checkPublishFields and merged last into the POST body, so its keys override the image keys
     * of the same name.
     */
    private final HashMap<String, String> postParams = new HashMap<>();
    public List<City> cityList = new ArrayList<>();
    public JSONArray cities;
    private ActivityAddOtherProductBinding binding;
    /**
     * Read once in onCreate (default true); with it on and a connection that is not fast, each
     * image upload gets a merge-parts URL.
     */
    boolean partialUpload;
    private ProgressDialog pb;
    /**
     * Server id of the uploaded video; stays null until an upload response carries "id", and the
     * trash button resets it to null.
     */
    private String videoId;

    /**
     * Category picker result; the data must carry "selectedCategory" and a non-empty
     * "selectedSubCategories" list, since setSelectedCategory reads its first element whenever the
     * category is not null.
     */
    protected final ActivityResultLauncher<Intent> categoryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled picker or a result with no data leaves the current category
                // unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        Category category = result.getData().getParcelableExtra("selectedCategory");
                        ArrayList<Category> selectedSubCategories = result.getData().getParcelableArrayListExtra("selectedSubCategories");
                        setSelectedCategory(category, selectedSubCategories);
                    }
                }
            });


    /**
     * Builds the edge-to-edge layout, wires the pickers, terms link and media buttons, sets up the
     * image list adapter with its delete, reupload and crop callbacks, and routes back presses
     * through validateBackPress.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light status bar appearance is turned off, so the status bar icons are drawn light over
        // the app bar.
        windowInsetsController.setAppearanceLightStatusBars(false);
        binding = ActivityAddOtherProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The app bar takes the top and side system bar insets but no bottom padding, so its
        // content sits below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appbar, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, insets.top, insets.right, 0);
            return windowInsets;
        });
        // The root layout takes the bottom inset instead, and its top is left at zero because the
        // app bar already covers it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, 0, insets.right, insets.bottom);
            return windowInsets;
        });
        setSupportActionBar(binding.customToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.addProduct));
        }
        binding.selectPlaceLayout.setOnClickListener(view -> {
            Intent intent = new Intent(AddOtherProductActivity.this, SelectCityActivity.class);
            // The city picker is opened in single-select mode; its result arrives in
            // setSelectedCity through the inherited cityLauncher.
            intent.putExtra("singleSelect", true);
            cityLauncher.launch(intent);
        });
        binding.publishButton.setOnClickListener(view -> publishProduct());
        binding.selectCategoryLayout.setOnClickListener(view -> {
            Intent intent = new Intent(AddOtherProductActivity.this, SelectCategoryActivity.class);
            intent.putExtra("singleSelect", true);
            categoryLauncher.launch(intent);
        });
        String text = getResources().getString(R.string.termsUrlText);
        binding.termsTv.setText(text);
        binding.termsTv.setPaintFlags(binding.termsTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.termsTv.setClickable(true);
        binding.termsTv.setOnClickListener(view -> {
            Intent intent = new Intent(AddOtherProductActivity.this, TermsActivity.class);
            intent.putExtra("title", getString(R.string.terms));
            // The terms URL format gets an empty segment when lang is "ru" in any letter case, and
            // "tm/" for every other language.
            intent.putExtra("url", String.format(getString(R.string.termsPageUrl), (lang.equalsIgnoreCase("ru") ? "" : "tm/")));
            startActivity(intent);
        });
        binding.termsCheckbox.setMovementMethod(LinkMovementMethod.getInstance());
        // Tapping the label next to each checkbox flips that checkbox, so the label works as part
        // of the control.
        binding.commentTermsTv.setOnClickListener(v -> binding.commentTermsCheckbox.setChecked(!binding.commentTermsCheckbox.isChecked()));
        binding.isNewProductTv.setOnClickListener(v -> binding.isNewProductCheckbox.setChecked(!binding.isNewProductCheckbox.isChecked()));
        binding.chooseLayout.setOnClickListener(view -> launchPhotoPicker());
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Preferences decide two optional features: partial image upload, and the business-only
        // options that depend on a stored "businessData" JSON string.
        partialUpload = sp.getBoolean("partialUpload", true);
        String businessSettings = sp.getString("businessData", null);
        // Only accounts with business data see the "new product" checkbox and the video picker;
        // for others the video layout stays as the XML defines it.
        if (businessSettings != null) {
            binding.isNewProductLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject settings = new JSONObject(businessSettings);
                if (settings.has("maxVideoSec")) {
                    // The limit is kept in milliseconds, so maxVideoSec 60 gives
                    // MAX_MEDIA_DURATION 60000; a bad JSON string is logged and the inherited
                    // default stays.
                    MAX_MEDIA_DURATION = settings.getInt("maxVideoSec") * 1000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.chooseVideoLayout.setVisibility(View.VISIBLE);
            binding.chooseVideoLayout.setOnClickListener(view -> {
                // One video at a time: a second pick is refused while a row is in videoListLayout,
                // and the trash button removes that row.
                if (binding.videoListLayout.getChildCount() == 0) {
                    selectVideoType();
                } else {
                    Toast.makeText(AddOtherProductActivity.this, getString(R.string.video_count_error), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            binding.isNewProductLayout.setVisibility(View.GONE);
        }
        // The adapter shares carImageList with this activity, so every removal below edits the
        // list first and then tells the adapter which position changed.
        carImageAdapter = new CarImageAdapter(this, binding.imagesRecyclerview, carImageList) {
            @Override
            public void onDeleteSelected(int position) {
                CarImage item = AddOtherProductActivity.this.carImageList.get(position);
                // Removing the main image needs a confirmation dialog; other images are removed at
                // once.
                if (item.isMain()) {
                    new AlertDialog.Builder(AddOtherProductActivity.this, R.style.MyAlertDialogStyle)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(getResources().getString(R.string.approve))
                            .setMessage(getResources().getString(R.string.approve_remove_main_image))
                            .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                            })
                            .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                                // An image still uploading has its Volley request cancelled before
                                // removal, so no later callback updates an item no longer in the
                                // list.
                                if (!item.isUploaded()) {
                                    UploadImageUsingVolley.cancelRequest(AddOtherProductActivity.this, item);
                                }
                                AddOtherProductActivity.this.carImageList.remove(position);
                                showImageCount();
                                notifyItemRemoved(position);
                            }).show();
                } else {
                    if (!item.isUploaded()) {
                        UploadImageUsingVolley.cancelRequest(AddOtherProductActivity.this, item);
                    }
                    AddOtherProductActivity.this.carImageList.remove(position);
                    showImageCount();
                    notifyItemRemoved(position);
                }
            }

            @Override
            public void onReuploadSelected(int position) {
                CarImage item = AddOtherProductActivity.this.carImageList.get(position);
                item.setProgress(0);
                item.setReload(false);
                updateItem(item);
                UploadImageUsingVolley volley = new UploadImageUsingVolley(AddOtherProductActivity.this, getString(R.string.saveOtherProductImageUrl), item, image -> carImageAdapter.updateItem(image));
                if (partialUpload && !Utils.isNetworkConnectionFast()) {
                    volley.setMergePartsUrl(getString(R.string.productImagesMergeUrl));
                }
                volley.uploadImage();
            }

            @Override
            public void onCropSelected(int position) {
                // The position is not passed on; cropping goes through the inherited
                // launchCropper.
                launchCropper();
            }
        };
        binding.imagesRecyclerview.setAdapter(carImageAdapter);
        // The touch helper is attached to the recycler view and also handed to the adapter, which
        // needs it to start drags from its rows.
        mItemTouchHelper = new ItemTouchHelper(new ProductImageTouchHelperCallback(carImageAdapter));
        mItemTouchHelper.attachToRecyclerView(binding.imagesRecyclerview);
        carImageAdapter.setTouchHelper(mItemTouchHelper);
        // An enabled callback captures every back press, so the system back gesture and the
        // toolbar up arrow both end in validateBackPress.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                validateBackPress();
            }
        });
    }

    /**
     * Starts one compression task per picked URI on the shared executor; tasks may finish in any
     * order, so the main flag passed here, not finish order, marks the main image.
     */
    @Override
    protected void setSelectedImageUris(List<Uri> uris) {
        // The spinner is only shown for the first batch, when no image is listed yet;
        // addImageToList hides it once an image arrives.
        if (carImageList.isEmpty()) {
            binding.compressingProgressBar.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < uris.size(); i++) {
            // On an empty list, the first picked image is flagged main and goes to index 0.
            if (i == 0 && carImageList.isEmpty()) {
                imageCompressTask = new ImageCompressionTask(this, uris.get(i), iImageCompressTaskListener, true);
                // The main task is queued and the loop skips to the next URI, so index 0 never
                // gets a second, non-main task.
                mExecutorService.execute(imageCompressTask);
                continue;
            }
            imageCompressTask = new ImageCompressionTask(this, uris.get(i), iImageCompressTaskListener, false);
            mExecutorService.execute(imageCompressTask);
        }
    }

    @Override
    protected void setSelectedImageList(List<Image> images) {
        if (carImageList.isEmpty()) {
            binding.compressingProgressBar.setVisibility(View.VISIBLE);
        }
        // The whole batch is rejected if it would push the list past 11; with 8 images listed,
        // picking 3 is accepted and picking 4 shows the limit toast and adds none.
        if (carImageList.size() + images.size() <= 11) {
            for (int i = 0; i < images.size(); i++) {
                if (i == 0 && carImageList.isEmpty()) {
                    File mainFile = new File(images.get(i).getPath());
                    imageCompressTask = new ImageCompressionTask(this, Uri.fromFile(mainFile), iImageCompressTaskListener, true);
                    mExecutorService.execute(imageCompressTask);
                    continue;
                }
                File file = new File(images.get(i).getPath());
                imageCompressTask = new ImageCompressionTask(this, Uri.fromFile(file), iImageCompressTaskListener, false);
                mExecutorService.execute(imageCompressTask);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.images_limit_title), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads duration, size, rotation, bitrate and a thumbnail frame from the video, rejects it if
     * the duration is out of range, otherwise adds a list row and schedules compressVideo for it.
     */
    @Override
    protected void prepareVideoForUpload(Uri uri) throws IOException {
        // проверяем длительность видеофайла и если подходит, то получаем другие параметры для расчета и начинаем сжатие
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(AddOtherProductActivity.this, uri);
        String extractedDuration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing duration counts as 0 ms, which then fails the range check below.
        long durationMs = (extractedDuration == null) ? 0 : Long.parseLong(extractedDuration);
        String realHeight = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String realWidth = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String extractedVideoRotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        int videoRotation;
        String videoHeight, videoWidth;
        if (extractedVideoRotation == null) {
            videoRotation = 0;
        } else {
            videoRotation = Integer.parseInt(extractedVideoRotation);
        }
        // For a 90 or 270 degree rotation the stored width and height are swapped, so a 1920x1080
        // clip recorded upright is handled as 1080 wide by 1920 high.
        if (videoRotation == 90 || videoRotation == 270) {
            videoHeight = realWidth;
            videoWidth = realHeight;
        } else {
            videoHeight = realHeight;
            videoWidth = realWidth;
        }
        String extractedBitRate = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        // The thumbnail is taken before release(), since the retriever cannot be used afterwards.
        Bitmap frameAtTime = metadataRetriever.getFrameAtTime();
        metadataRetriever.release();
        Utils.log("prepare started: " + new Date());
        // Duration is in milliseconds: anything under 5 ms or over MAX_MEDIA_DURATION only shows a
        // toast, and no row is added.
        if (durationMs < 5 || durationMs > MAX_MEDIA_DURATION) {
            Toast.makeText(this, getString(R.string.file_duration_limit_error), Toast.LENGTH_SHORT).show();
        } else {
            // вывод параметров видеофайла для проверки расчетов
            Utils.log("video duration: " + extractedDuration);
            // добавить в список фалов с миниатюрой файла
            UploadImageUsingVolley volley = addVideoToList(frameAtTime);
            // The "COMPRESSING" status is what compressVideo checks before each upload; the trash
            // button replaces it with "DELETED".
            volley.setVideoStatus("COMPRESSING");
            // Compression is posted 200 ms later through a Handler on the current looper instead
            // of running inside this call.
            new Handler().postDelayed(() -> {
                Utils.log("compress started: " + new Date());
                compressVideo(videoWidth, videoHeight, extractedBitRate, durationMs, uri, volley);
            }, 200);
        }
    }

    /**
     * Uploads the file as is when it is small enough, otherwise compresses it to a 1280-pixel
     * longer side at a capped bitrate and uploads whichever file is smaller; each upload stores
     * the returned id in videoId.
     */
    private void compressVideo(String videoWidth, String videoHeight, String extractedBitRate, long durationMs, Uri uri, UploadImageUsingVolley uploadImageUsingVolley) {
        File file = Utils.getFilePath(AddOtherProductActivity.this, uri, uri.getLastPathSegment());
        // A URI that cannot be turned into a file, or a video with unknown dimensions, stops here
        // with an error toast while the row stays in the list.
        if (file == null) {
            Toast.makeText(this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
            return;
        }
        Utils.log("file path: " + file.getAbsolutePath() + "  " + new Date());
        // если размер файла меньше лимита, то загружаем его без сжатия
        long fileSize = file.length();
        if (videoWidth == null || videoHeight == null) {
            Toast.makeText(this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
            return;
        }
        // With no bitrate in the metadata, Integer.MAX_VALUE makes Math.min below always pick the
        // optimal bitrate.
        int bitRate = extractedBitRate != null ? Integer.parseInt(extractedBitRate) : Integer.MAX_VALUE;
        int videoWidthPrepared = Integer.parseInt(videoWidth);
        int videoHeightPrepared = Integer.parseInt(videoHeight);
        // Both values are whole numbers after integer division: 15,728,640 bytes gives 15 MB, and
        // 12,500 ms gives 12 s.
        int fileSizeMB = (int) fileSize / (1024 * 1024);
        int videoDurationSec = (int) durationMs / 1000;
        Utils.log("file size: " + fileSize);
        Utils.log("height width: : " + videoWidthPrepared + " x " + videoHeightPrepared + "  " + bitRate);
        Utils.log("fileSizeMB : " + fileSizeMB + " x " + videoDurationSec);
        // Skipping compression needs at most 20 MiB, at most 1.5 MB per second and both sides at
        // most 1280; a 15 MB, 12 s, 1280x720 clip passes, because 15 is not above 18.
        if (fileSize <= 20 * 1024 * 1024 && !(fileSizeMB > (videoDurationSec * 1.5)) && videoWidthPrepared <= 1280 && videoHeightPrepared <= 1280) {
            // If the row was trashed while the file was being prepared, the status is no longer
            // "COMPRESSING" and nothing is uploaded.
            if (uploadImageUsingVolley.getVideoStatus() == null || !uploadImageUsingVolley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                return;
            }
            // The response is parsed as JSON; an "id" becomes videoId, which checkPublishFields
            // requires before a listing with a video row can be published.
            uploadImageUsingVolley.uploadBigVideo(file.getAbsolutePath(), "PRODUCT", response -> {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.has("id")) {
                        videoId = jsonResponse.getString("id");
                    }
                    Utils.log("upload video completed: " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            // Whichever side is larger is scaled to 1280 and the other keeps the ratio: 1920x1080
            // gives divider 1.5 and 1280x720, and 1080x1920 gives 720x1280.
            int videoLimit = 1280;
            int minDimensionLimit = 480;
            boolean isLandscape = videoHeightPrepared > videoWidthPrepared;
            double divider = (double) ((isLandscape) ? videoHeightPrepared : videoWidthPrepared) / videoLimit;
            int height, width;
            if (isLandscape) {
                width = (int) (videoWidthPrepared / divider);
                height = videoLimit;
            } else {
                width = videoLimit;
                height = (int) (videoHeightPrepared / divider);
            }
            // Bitrate tiers: 5 MiB when either side is above 480 and at most 720, 6 MiB when both
            // sides are above 480, and 4 MiB otherwise; 1280x720 gets 5 MiB, because its height is
            // 720.
            int bitRateOptimal = 4194304;
            if ((width <= 720 && width > minDimensionLimit) || (height <= 720 && height > minDimensionLimit)) {
                bitRateOptimal = 5 * 1024 * 1024;
            } else if (width > minDimensionLimit && height > minDimensionLimit) {
                bitRateOptimal = 6 * 1024 * 1024;
            }
            Utils.log("compressed height width: : " + width + " x " + height + "  " + bitRateOptimal);
            VideoCompressTask videoCompressor = new VideoCompressTask(AddOtherProductActivity.this, new VideoCompressTaskListener() {
                @Override
                public void onComplete(File compressedFile) {
                    // Runs when compression ends; the compressed file is uploaded only if it is
                    // smaller than the original, and each branch first checks the row was not
                    // trashed meanwhile.
                    Utils.log("compress finished" +
                            " size: " + compressedFile.length() / 1024 / 1024 +
                            " original size: " + fileSize / 1024 / 1024);
                    // загрузить файлы
                    if (fileSize > compressedFile.length()) {
                        if (uploadImageUsingVolley.getVideoStatus() == null || !uploadImageUsingVolley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                            return;
                        }
                        uploadImageUsingVolley.uploadBigVideo(compressedFile.getAbsolutePath(), "PRODUCT", response -> {
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                if (jsonResponse.has("id")) {
                                    videoId = jsonResponse.getString("id");
                                }
                                Utils.log("upload video completed: " + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        // A compressed file that is not smaller is dropped and the original file
                        // is uploaded instead.
                        if (uploadImageUsingVolley.getVideoStatus() == null || !uploadImageUsingVolley.getVideoStatus().equalsIgnoreCase("COMPRESSING")) {
                            return;
                        }
                        uploadImageUsingVolley.uploadBigVideo(file.getAbsolutePath(), "PRODUCT", response -> {
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                if (jsonResponse.has("id")) {
                                    videoId = jsonResponse.getString("id");
                                }
                                Utils.log("upload video completed: " + response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable error) {
                    error.printStackTrace();
                    Toast.makeText(AddOtherProductActivity.this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
                }
            }, file, width, height, Math.min(bitRate, bitRateOptimal));
            // The duration and the row's percentage text let the compress task show its own
            // progress in the same row.
            videoCompressor.setVideoDuration(durationMs);
            videoCompressor.setPercentageTxt(uploadImageUsingVolley.getPercentageTxt());
            mExecutorService.execute(videoCompressor);

        }
    }

    /**
     * Inflates a thumbnail row for the video, wires its retry and trash buttons, adds it to
     * videoListLayout and returns the uploader bound to that row's progress views.
     */
    private UploadImageUsingVolley addVideoToList(Bitmap bitmap) {
        String apiMethodUrl = getString(R.string.saveCarProductVideoUrl);
        ImgRowItemBinding mediaViewBinding = ImgRowItemBinding.inflate(getLayoutInflater());
        mediaViewBinding.playIcon.setVisibility(View.VISIBLE);
        mediaViewBinding.carImage.setImageBitmap(bitmap);
        mediaViewBinding.imagePositionTv.setVisibility(View.GONE);
        mediaViewBinding.dragIv.setVisibility(View.GONE);
        // The uploader gets the row's retry button, percentage text, progress bar and done icon,
        // so it shows upload state in this row.
        UploadImageUsingVolley volley = new UploadImageUsingVolley(this, apiMethodUrl,
                mediaViewBinding.reUploadBtn, mediaViewBinding.percentageTxt, mediaViewBinding.progressBarImage, mediaViewBinding.uploadedBtn);
        // Retry hides its own button and calls the uploadBigVideo overload that takes no file
        // path, storing any returned id as before.
        mediaViewBinding.reUploadBtn.setOnClickListener(view -> {
            mediaViewBinding.reUploadBtn.setVisibility(View.GONE);
            volley.uploadBigVideo("PRODUCT", response -> {
                Utils.log("upload video completed retry: " + response);
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.has("id")) {
                        videoId = jsonResponse.getString("id");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
        // Trash removes the row, clears videoId and sets status "DELETED" before cancelling, so a
        // compression still running later skips its upload.
        mediaViewBinding.trashBtn.setOnClickListener(view -> {
            binding.videoListLayout.removeView(mediaViewBinding.getRoot());
            videoId = null;
            volley.setVideoStatus("DELETED");
            volley.cancelRequest();
        });
        binding.videoListLayout.setVisibility(View.VISIBLE);
        // Once the row is added, the child count is non-zero, which both blocks a second video and
        // triggers the video check in checkPublishFields.
        binding.videoListLayout.addView(mediaViewBinding.getRoot());
        Utils.log("view added to list");
        return volley;
    }

    /**
     * Checks the form in a fixed order and shows a toast for the first failure; values that pass
     * are written into postParams as it goes, so entries stay even when a later check fails.
     */
    private boolean checkPublishFields() {
        int childCount = binding.dynamicFields.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = binding.dynamicFields.getChildAt(i);
            // Access the views inside each child
            Utils.log("tag is:" + childView.getTag());
            // The price row is found by its "price" tag; its EditText is child 1, after the label
            // at index 0, as createPriceField builds it.
            if (childView.getTag() == "price") {
                EditText editTextPrice = (EditText) ((LinearLayout) childView).getChildAt(1);
                Utils.log("price is: " + editTextPrice.getTag() + "    " + editTextPrice.getText());
                String price = editTextPrice.getText().toString();
                if (!price.trim().isEmpty()) {
                    // Spaces are stripped before parsing, so "10 000" is sent as "10000"; an empty
                    // price adds no "price" key.
                    int carPrice = Integer.parseInt(price.replace(" ", ""));
                    postParams.put("price", String.valueOf(carPrice));
                }
            }
        }
        String phone = binding.phoneNumberEt.getText().toString();
        String description = binding.shortDescriptionEt.getText().toString();
        String carTitle = binding.partNameEt.getText().toString().trim();
        boolean error = false;
        // Any image whose upload has not returned an id blocks publishing; an empty image list
        // passes this check.
        for (CarImage item : carImageList) {
            if (item.getId() == null) {
                error = true;
                break;
            }
        }
        if (error) {
            Toast.makeText(AddOtherProductActivity.this, getString(R.string.validate_image_count), Toast.LENGTH_LONG).show();
            return false;
        }
        if (carTitle.isEmpty()) {
            Toast.makeText(this, getString(R.string.validate_product_name), Toast.LENGTH_LONG).show();
            return false;
        } else {
            postParams.put("name", carTitle);
        }
        // City and category keys come only from the picker callbacks; a category with no
        // subcategory has its "subCategory" key removed, so it fails here.
        if (!postParams.containsKey("city")) {
            Toast.makeText(this, getString(R.string.validate_city), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!postParams.containsKey("category") || !postParams.containsKey("subCategory")) {
            Toast.makeText(this, getString(R.string.validate_category), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!Utils.checkPhoneNumber(phone)) {
            Toast.makeText(this, getString(R.string.validate_phone_number), Toast.LENGTH_LONG).show();
            return false;
        } else {
            // The phone number is checked without a prefix, and "993" is prepended only to the
            // value sent.
            postParams.put("sellerPhoneNumber", "993" + phone);
        }
        if (!binding.termsCheckbox.isChecked()) {
            Toast.makeText(this, getString(R.string.termsUrlTextPromt), Toast.LENGTH_LONG).show();
            return false;
        }
        if (description.isEmpty()) {
            Toast.makeText(AddOtherProductActivity.this, getString(R.string.validate_product_description), Toast.LENGTH_LONG).show();
            return false;
        } else {
            postParams.put("shortDescription", description);
        }
        // A visible video row with no videoId means the video upload has not finished or failed,
        // so publishing waits.
        if (binding.videoListLayout.getVisibility() == View.VISIBLE && binding.videoListLayout.getChildCount() > 0 && videoId == null) {
            Toast.makeText(AddOtherProductActivity.this, getString(R.string.validate_video_upload), Toast.LENGTH_LONG).show();
            return false;
        }
        // devId and lang come from the base class and are added only after every check passes.
        postParams.put("devId", devId);
        postParams.put("lang", this.lang);
        return true;
    }

    /**
     * Validates first and asks for confirmation; only the OK button sends the request.
     */
    private void publishProduct() {
        if (checkPublishFields()) {
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(getString(R.string.approve))
                    .setMessage(getString(R.string.approve_publish_product))
                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    })
                    .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                        // The first attempt uses the URL Utils picks with no previous server and
                        // allows one fallback attempt.
                        postProduct(Utils.getAvailableServerUrl(null), true);
                    }).show();
        }
    }

    /**
     * Sends one POST with the form and image ids; if it fails and shouldCheckServerUrl is true
     * with the network up, it calls itself once more with another server URL and the flag false,
     * so there are at most two attempts.
     */
    private void postProduct(String serverUrl, boolean shouldCheckServerUrl) {
        // A new progress dialog is made on every attempt, and pb always points at the latest,
        // which both callbacks dismiss.
        pb = new ProgressDialog(this, R.style.AlertDialogCustom);
        pb.setTitle(getString(R.string.waiting_save));
        pb.setMessage(getString(R.string.waiting_save_messsage));
        pb.show();
        // Checkbox states are read at send time, not during validation, and are sent as "true" or
        // "false".
        postParams.put("reviewEnabled", String.valueOf(binding.commentTermsCheckbox.isChecked()));
        postParams.put("isNewProduct", String.valueOf(binding.isNewProductCheckbox.isChecked()));
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AddOtherProductActivity.this);
        // The business flag needs a stored non-null businessData; mainVideoId is added only for
        // such accounts and only when an upload returned an id.
        if (sp.contains("businessData") && sp.getString("businessData", null) != null) {
            postParams.put("hasBusinessAd", "true");
            if (videoId != null) {
                postParams.put("mainVideoId", videoId);
            }
        }
        // Only category options that are still listed in the adapter and have a value are copied,
        // as "opts.<id>" keys, into postParams.
        if (binding.categoryOptionsRecyclerview.getVisibility() == View.VISIBLE) {
            CategoryOptionAdapter adapter = (CategoryOptionAdapter) binding.categoryOptionsRecyclerview.getAdapter();
            if (adapter != null) {
                HashMap<String, String> optionParams = adapter.getOptionParameters();
                if (!optionParams.isEmpty()) {
                    HashMap<String, String> params = new LinkedHashMap<>();
                    List<CategoryOption> options = adapter.getCategoryOptions();
                    for (CategoryOption item : options) {
                        if (optionParams.containsKey("opts." + item.getId())) {
                            params.put("opts." + item.getId(), optionParams.get("opts." + item.getId()));
                        }
                    }
                    postParams.putAll(params);
                }
            }
        }
        // The endpoint path is appended to the server URL chosen for this attempt.
        String url = serverUrl + getString(R.string.postOtherProductUrl);
        Utils.log(url);
        Utils.log(new Gson().toJson(postParams));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonResponse = Utils.getJsonFromString(response);
                Utils.log("response save: " + jsonResponse);
                if (pb != null && pb.isShowing()) {
                    pb.dismiss();
                }
                // A response with no "status" key only closes the progress dialog.
                if (jsonResponse.has("status")) {
                    if (jsonResponse.getBoolean("status")) {
                        new AlertDialog.Builder(AddOtherProductActivity.this, R.style.MyAlertDialogStyle)
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setTitle(getString(R.string.dialog_title_info))
                                .setMessage(getString(R.string.product_published))
                                .setPositiveButton(getString(R.string.okT), (dialog, which) -> {
                                    // The refresh flag is saved in preferences before the screen
                                    // closes, and only after the user confirms the success dialog.
                                    sp.edit().putBoolean("refreshOtherProducts", true).apply();
                                    AddOtherProductActivity.this.finish();
                                }).show();
                    } else {
                        if (jsonResponse.has("error")) {
                            Utils.showNotification(getString(R.string.dialog_title_info), jsonResponse.getString("error"), AddOtherProductActivity.this);
                        } else {
                            // Without "error", errorCode 1 and 2 map to fixed messages, 3 shows
                            // the server's "errorText", and any other code a generic toast; a
                            // missing errorCode throws and ends in the catch below.
                            int errorCode = jsonResponse.getInt("errorCode");
                            if (errorCode == 1) {
                                Utils.showNotification(getString(R.string.dialog_title_info), getString(R.string.add_product_need_update), AddOtherProductActivity.this);
                            } else if (errorCode == 2) {
                                Utils.showNotification(getString(R.string.dialog_title_info), getString(R.string.add_product_blocked), AddOtherProductActivity.this);
                            } else if (errorCode == 3) {
                                Utils.showNotification(getString(R.string.dialog_title_info), jsonResponse.getString("errorText"), AddOtherProductActivity.this);
                            } else {
                                Toast.makeText(AddOtherProductActivity.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A response that fails to parse, or is missing a field read above, shows the
                // generic error toast.
                e.printStackTrace();
                Toast.makeText(AddOtherProductActivity.this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            error.printStackTrace();
            String errorMessage = this.getString(R.string.error_title);
            // Network and timeout errors show the no-connection text; an auth failure clears the
            // stored tokens and keeps the generic message.
            if (error instanceof NetworkError) {
                errorMessage = getString(R.string.no_internet_connection_message);
            } else if (error instanceof AuthFailureError) {
                Utils.clearUserTokens(AddOtherProductActivity.this);
            } else if (error instanceof TimeoutError) {
                errorMessage = getString(R.string.no_internet_connection_message);
            }
            if (pb != null && pb.isShowing()) {
                pb.dismiss();
            }
            // The fallback call passes the failed URL so Utils can choose another one; with no
            // network the user just sees the message.
            if (shouldCheckServerUrl) {
                if (Utils.isNetworkConnected())
                    postProduct(Utils.getAvailableServerUrl(serverUrl), false);
                else
                    Toast.makeText(AddOtherProductActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(AddOtherProductActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // The count includes non-main images only; the main image id is sent on its own
                // key.
                int i = 0;
                for (CarImage item : carImageList) {
                    Utils.log("id is: " + item.getId());
                    if (item.isMain()) {
                        params.put("mainImageId", item.getId());
                    } else {
                        params.put("image" + i, item.getId());
                        i++;
                    }
                }
                params.put("imageIdCount", String.valueOf(i));
                // App type and version go into postParams itself, so they persist across attempts,
                // and are merged last with the form values.
                postParams.put("appType", "android");
                postParams.put("appVersion", "3.7.7");
                params.putAll(postParams);
                Utils.log("params: " + params);
                Utils.log(new Gson().toJson(params));
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AddOtherProductActivity.this);
                if (sp.contains("username") && sp.contains("access_token") && sp.contains("token_type")) {
                    params.put("authorization", sp.getString("token_type", "") + " " + sp.getString("access_token", ""));
                }
                return params;
            }
        };
        // Initial timeout 0 ms with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(AddOtherProductActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * Removes the price row and its stored value, so a new subcategory without a price does not
     * send the old one.
     */
    private void clearDynamicFields() {
        binding.dynamicFields.removeAllViews();
        postParams.remove("price");
    }

    /**
     * Builds the price row in code: label at index 0 and a numeric EditText at index 1, tagged
     * "price" so checkPublishFields can find it.
     */
    private void createPriceField() {
        // Create the parent LinearLayout
        LinearLayout parentLayout = new LinearLayout(this);
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        parentLayout.setLayoutParams(parentLayoutParams);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 1, the label takes 0.9 and the input 0.1 of the spare width.
        parentLayout.setWeightSum(1.0f);

        // Create and add the TextView to the parent LinearLayout
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textViewLayoutParams.weight = 0.9f;
        textView.setLayoutParams(textViewLayoutParams);
        textView.setText(R.string.car_price);
        textView.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        textView.setTextSize(16f);
        parentLayout.addView(textView);

        // Create and add the EditText to the parent LinearLayout
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams editTextLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        editTextLayoutParams.weight = 0.1f;
        editText.setLayoutParams(editTextLayoutParams);
        editText.setHint(R.string.prompt_price);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextSize(14f);
        editText.setTextColor(ContextCompat.getColor(this, R.color.textColor));
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.textColorGray));
        // This inner tag is logged during validation; the row itself is found by its own "price"
        // tag.
        editText.setTag("priceValue");
        editText.addTextChangedListener(new NumberTextWatcher(editText));
        InputFilter[] filterArray = new InputFilter[1];
        // At most 10 characters, counting any spaces the number watcher adds.
        filterArray[0] = new InputFilter.LengthFilter(10);
        editText.setFilters(filterArray);
        parentLayout.addView(editText);
        parentLayout.setTag("price");
        // Add the parent LinearLayout to the main container
        binding.dynamicFields.addView(parentLayout);
    }

    /**
     * Shows the options of the chosen subcategory in a new adapter, which postProduct later reads
     * through getOptionParameters.
     */
    private void createCategoryOptions(Category newValue) {
        CategoryOptionAdapter adapter = new CategoryOptionAdapter(newValue.getCategoryOptions(), this);
        binding.categoryOptionsRecyclerview.setAdapter(adapter);
        binding.categoryOptionsRecyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the list; the old adapter stays attached, but postProduct reads options only
     * while the list is visible.
     */
    private void clearCategoryOptions() {
        binding.categoryOptionsRecyclerview.setVisibility(View.GONE);
    }

    /**
     * Stores the category and subcategory ids; a real subcategory also rebuilds the options list
     * and price row, and a null category clears both, the label and the ids.
     */
    private void setSelectedCategory(Category newValue, ArrayList<Category> secondaryParents) {
        if (newValue != null) {
            // The first subcategory entry is read without a size check, so a non-null category
            // needs a non-empty list.
            Category subCat = secondaryParents.get(0);
            postParams.put("category", newValue.getId().toString());
            // A subcategory id of 0 means none was chosen, so "subCategory" is removed and
            // checkPublishFields will reject the category.
            if (subCat.getId() != 0) {
                postParams.put("subCategory", subCat.getId().toString());
                binding.selectedCategoryTv.setText(String.format("%s / %s", newValue.getCategoryName(), subCat.getCategoryName()));
                createCategoryOptions(subCat);
                // The price row is cleared before it may be rebuilt, so at most one price row
                // exists.
                clearDynamicFields();
                Utils.log("isPriced: " + subCat.isPriced());
                if (subCat.isPriced()) {
                    createPriceField();
                }
            } else {
                postParams.remove("subCategory");
            }
        } else {
            postParams.remove("category");
            postParams.remove("subCategory");
            binding.selectedCategoryTv.setText("");
            clearCategoryOptions();
            clearDynamicFields();
        }
    }

    @Override
    protected void setSelectedCity(City newCity, ArrayList<City> secondaryParents) {
        if (newCity != null) {
            newCity.setContext(this);
            City subCity = secondaryParents.get(0);
            subCity.setContext(this);
            postParams.put("city", newCity.getId().toString());
            // Example: city 5 with sub-city 12 sends city "5" and subCity "12"; city 5 with
            // sub-city 0 sends "5" for both.
            if (subCity.getId() != 0) {
                postParams.put("subCity", subCity.getId().toString());
                binding.selectedPlaceTv.setText(String.format("%s / %s", newCity.getCityName(), subCity.getCityName()));
            } else {
                postParams.put("subCity", newCity.getId().toString());
                binding.selectedPlaceTv.setText(newCity.getCityName());
            }
        } else {
            // A null city removes both keys, so checkPublishFields asks for a city again.
            postParams.remove("city");
            postParams.remove("subCity");
            binding.selectedPlaceTv.setText("");
        }
    }

    @Override
    protected void addImageToList(File file, boolean isMain) {
        if (file != null) {
            Utils.log("image is main: " + isMain);
            CarImage carImage = new CarImage(file);
            carImage.setMain(isMain);
            // The position is set to the list size before insertion, even for a main image that
            // goes to index 0.
            carImage.setPosition(carImageList.size());
            // Main images go to the front and others to the end, and the adapter is told the
            // matching index: 0, or the new last index.
            if (isMain) {
                carImageList.add(0, carImage);
            } else {
                carImageList.add(carImage);
            }
            carImageAdapter.notifyItemInserted(isMain ? 0 : carImageList.size() - 1);
            showImageCount();
            // Each image uploads as soon as it is added; the callback redraws the item as its
            // progress, id or failure changes.
            UploadImageUsingVolley volley = new UploadImageUsingVolley(this, getString(R.string.saveOtherProductImageUrl), carImage, image -> carImageAdapter.updateItem(image));
            if (partialUpload && !Utils.isNetworkConnectionFast()) {
                volley.setMergePartsUrl(getString(R.string.productImagesMergeUrl));
            }
            volley.uploadImage();
            // The compression spinner is hidden on the first image added after it was shown.
            if (binding.compressingProgressBar.getVisibility() == View.VISIBLE) {
                binding.compressingProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the image count under the title; with no images only the title remains.
     */
    private void showImageCount() {
        if (carImageList.isEmpty()) {
            binding.imagesTitleTv.setText(getString(R.string.select_images));
        } else {
            // With 3 images, the title, a line break, "3" and the count label are formatted with
            // the device locale.
            binding.imagesTitleTv.setText(String.format(Locale.getDefault(), "%s\n%d %s", getString(R.string.select_images), carImageList.size(), getString(R.string.select_images_count)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            validateBackPress();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Leaves at once only if nothing has been entered; otherwise asks before discarding the form.
     */
    private void validateBackPress() {
        // Form counts as empty when postParams has no keys, no images are listed and the trimmed
        // description has at most 10 characters; picking a city or category adds keys, so it
        // triggers the dialog.
        if (postParams == null || postParams.isEmpty()) {
            if (carImageList == null || carImageList.isEmpty()) {
                if (binding.shortDescriptionEt.getText().toString().trim().length() <= 10) {
                    finish();
                    return;
                }
            }
        }
        // The dialog has only a confirm button, which finishes the screen.
        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setTitle(R.string.lose_form_data_title)
                .setMessage(R.string.lose_form_data_confirmation)
                .setPositiveButton(R.string.yes_car_product_details, (dialog, which) -> finish())
                .show();
    }
}
