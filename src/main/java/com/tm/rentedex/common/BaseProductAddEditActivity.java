/*
 * Provides the shared media and city-picking flow for product add/edit screens and leaves the
 * handling of the results to subclasses through abstract callbacks. Every picker is an
 * activity-result launcher created as a field, and each result is passed to the matching abstract
 * method. A cropped main image is first compressed by ImageCompressionTask, then handed to
 * addImageToList through the shared listener. Image count checks read carImageList against LIMIT +
 * 1. Permission denials end in onRequestPermissionsResult, which either resumes the pending action
 * or offers the app's settings screen.
 */
package com.tm.rentedex.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.esafirm.imagepicker.features.ImagePickerActivity;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.features.ImagePickerMode;
import com.esafirm.imagepicker.model.Image;
import com.tm.rentedex.CarImageAdapter;
import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarImage;
import com.tm.rentedex.databinding.LayoutSelectVideoTypeBinding;
import com.tm.rentedex.utils.AlertDialogClickListener;
import com.tm.rentedex.utils.City;
import com.tm.rentedex.utils.Helper;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;
import com.yariksoffice.lingver.Lingver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base class for product add/edit activities.
 * Contains shared image/video picking and city selection logic.
 */
public abstract class BaseProductAddEditActivity extends AppCompatActivity {

    /**
     * Upper bound used by the pickers: the multi-picker takes at most LIMIT uris at once, and
     * carImageList may reach LIMIT + 1 entries (11 with the value 10).
     */
    protected static final int LIMIT = 10;
    protected final int MEDIA_IMAGES_REQUEST_CODE = 1120;
    protected final int CAMERA_REQUEST_CODE = 1130;
    protected final int CAMERA_AND_IMAGE_REQUEST_CODE = 1140;
    protected static final long MAX_FILE_SIZE = 20 * 1024 * 1024; // 20 Megabytes
    protected static int MAX_MEDIA_DURATION = 1000 * 91; // 91 sec.

    /**
     * Filled in onCreate with the device's ANDROID_ID; it stays empty until then.
     */
    protected String devId = "";
    /**
     * Filled in onCreate with the current Lingver language.
     */
    protected String lang = "";

    protected ImageCompressionTask imageCompressTask;
    /**
     * Shared with subclasses and the adapter: the size checks in the pickers and the main-image
     * removal in cropLauncher all read and change this list.
     */
    protected final ArrayList<CarImage> carImageList = new ArrayList<>();
    protected CarImageAdapter carImageAdapter;
    protected ItemTouchHelper mItemTouchHelper;

    protected ExecutorService mExecutorService = Executors.newFixedThreadPool(1);

    /**
     * Single listener shared by every compression task, so compressed images from any source reach
     * addImageToList with the isMain flag the task was created with.
     */
    protected final ImageCompressionTaskListener iImageCompressTaskListener = new ImageCompressionTaskListener() {
        @Override
        public void onComplete(String compressedFilePath, boolean isMain) {
            File newImage = new File(compressedFilePath);
            Utils.log("New photo size ==> " + newImage.length());
            addImageToList(newImage, isMain);
        }

        @Override
        public void onError(Exception e) {
            // Compression failures are only logged; the image is dropped and the user sees no
            // message.
            Log.wtf("ImageCompressor", "Error occurred", e);
        }
    };

    // --- Activity Result Launchers ---

    protected final ActivityResultLauncher<Intent> cityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled picker or one that returns no Intent is ignored, so setSelectedCity
                // is only called with a real result.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    City selectedCity = result.getData().getParcelableExtra("selectedCity");
                    ArrayList<City> selectedSubCities = result.getData().getParcelableArrayListExtra("selectedSubCities");
                    setSelectedCity(selectedCity, selectedSubCities);
                }
            });

    /**
     * Launchers are registered as field initializers because AndroidX only accepts registration
     * before the activity reaches STARTED; registering later in a click handler would throw.
     */
    protected final ActivityResultLauncher<CropImageContractOptions> cropLauncher =
            registerForActivityResult(new CropImageContract(), result -> {
                Uri uriContent = result.getUriContent();
                // The file path is only used as a second null check; compression reads from
                // uriContent.
                String uriFilePath = result.getUriFilePath(this, false);
                if (uriContent != null && uriFilePath != null) {
                    // Only the first entry flagged main is removed, so a new crop replaces the
                    // current main image instead of adding a second one.
                    for (int i = 0; i < carImageList.size(); i++) {
                        if (carImageList.get(i).isMain()) {
                            carImageList.remove(i);
                            carImageAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                    // The true flag marks the result as the main image when it comes back through
                    // iImageCompressTaskListener.
                    new ImageCompressionTask(this, uriContent, iImageCompressTaskListener, true).compress();
                }
            });

    protected final ActivityResultLauncher<Intent> videoLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Uri selectedVideo = result.getData().getData();
                    Utils.log("selected video uri is: " + selectedVideo);
                    try {
                        // Any failure while preparing the video, including the declared
                        // IOException, is caught here and reported with a toast.
                        prepareVideoForUpload(selectedVideo);
                    } catch (Exception e) {
                        e.printStackTrace();

                        Toast.makeText(this, getString(R.string.video_compress_error), Toast.LENGTH_LONG).show();
                    }
                }
            });

    protected final ActivityResultLauncher<Intent> imageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Utils.log("selected images : " + result.getData().getParcelableArrayListExtra("selectedImages"));
                    ArrayList<Image> images = result.getData().getParcelableArrayListExtra("selectedImages");
                    // A missing extra is treated as an empty selection, so setSelectedImageList
                    // never receives null.
                    if (images == null) images = new ArrayList<>();
                    Utils.log("image count: " + images.size());
                    setSelectedImageList(images);
                }
            });

    protected final ActivityResultLauncher<PickVisualMediaRequest> pickMultipleImage =
            registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(LIMIT), uris -> {
                // An empty list means the user closed the picker without choosing, so nothing
                // happens.
                if (!uris.isEmpty()) {
                    Utils.log("selected images size is: " + uris.size());
                    // Example: with 8 images in the list, picking 3 gives 11 and is accepted,
                    // while picking 4 gives 12 and only shows the limit toast.
                    if (carImageList.size() + uris.size() <= LIMIT + 1)
                        setSelectedImageUris(uris);
                    else
                        Toast.makeText(this, getString(R.string.images_limit_title), Toast.LENGTH_LONG).show();
                }
            });

    // --- Abstract methods for subclass-specific behavior ---

    /** Called when cities are selected. */
    protected abstract void setSelectedCity(City selectedCity, ArrayList<City> selectedSubCities);

    /** Called after a compressed image is ready to be added to the list. */
    protected abstract void addImageToList(File image, boolean isMain);

    /** Called after a video is selected. */
    protected abstract void prepareVideoForUpload(Uri videoPath) throws IOException;

    /** Called with the URIs chosen in the photo picker. */
    protected abstract void setSelectedImageUris(List<Uri> uris);

    /** Called with the images chosen in the image picker. */
    protected abstract void setSelectedImageList(List<Image> images);

    // --- Shared logic ---

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so the AppCompat setup completes before the ids below are read.
        super.onCreate(savedInstanceState);

        devId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        lang = Lingver.getInstance().getLanguage();
    }

    protected void launchCropper() {
        // Below API 23 permissions are granted at install time, so the cropper is launched without
        // a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cropLauncher.launch(mainImageCropOptions());
            } else {
                // The result arrives in onRequestPermissionsResult, which has no follow-up branch
                // for this code, so the user has to trigger the crop again after granting.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_AND_IMAGE_REQUEST_CODE);
            }
        } else {
            cropLauncher.launch(mainImageCropOptions());
        }
    }

    /** The main image's crop: a titled, square rectangle with guidelines. */
    private CropImageContractOptions mainImageCropOptions() {
        CropImageOptions options = new CropImageOptions();
        options.activityTitle = getResources().getString(R.string.main_image_activiti_title);
        options.cropShape = CropImageView.CropShape.RECTANGLE;
        options.fixAspectRatio = true;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.cropMenuCropButtonTitle = getString(R.string.select_main_image);
        options.guidelines = CropImageView.Guidelines.ON;
        // No source URI is passed, only the crop options.
        return new CropImageContractOptions(null, options);
    }

    protected void launchPhotoPicker() {
        // Same ceiling as startImagePicker: picking is refused once the list holds LIMIT + 1
        // entries.
        if (carImageList.size() < LIMIT + 1) {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            pickMultipleImage.launch(request);
        } else {
            Toast.makeText(BaseProductAddEditActivity.this, getString(R.string.images_limit_title), Toast.LENGTH_LONG).show();
        }
    }

    protected void selectImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the storage permission is missing, the picker is started later from
            // onRequestPermissionsResult under MEDIA_IMAGES_REQUEST_CODE.
            if (!Helper.checkPermissionForExternalStorage(this)) {
                Helper.requestStoragePermission(this, MEDIA_IMAGES_REQUEST_CODE);
            } else {
                startImagePicker();
            }
        } else {
            startImagePicker();
        }
    }

    private void startImagePicker() {
        if (carImageList.size() < LIMIT + 1) {
            ImagePickerConfig config = new ImagePickerConfig();
            config.setImageTitle(getString(R.string.albums));
            config.setMode(ImagePickerMode.MULTIPLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The picker's camera tile appears only when camera permission is already granted;
                // below API 23 the setting is left at the library default.
                config.setShowCamera(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
            }
            config.setFolderMode(true);
            config.setDoneButtonText(getString(R.string.select));
            // Remaining slots: an empty list allows LIMIT (10), otherwise 11 minus the current
            // size, e.g. 4 images already present allow 7 more.
            config.setLimit(carImageList.isEmpty() ? LIMIT : (LIMIT + 1) - carImageList.size());
            Intent imagePickerIntent = new Intent(BaseProductAddEditActivity.this, ImagePickerActivity.class);
            imagePickerIntent.putExtra(ImagePickerConfig.class.getSimpleName(), config);
            imageLauncher.launch(imagePickerIntent);
        } else {
            Toast.makeText(BaseProductAddEditActivity.this, getString(R.string.images_limit_title), Toast.LENGTH_LONG).show();
        }
    }

    protected void selectVideoType() {
        LayoutSelectVideoTypeBinding binding = LayoutSelectVideoTypeBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setView(binding.getRoot())
                .create();
        binding.cancel.setOnClickListener(view -> {
            // Each button dismisses the dialog before acting, so the dialog is never left open
            // behind the next screen.
            dialog.dismiss();
        });
        binding.camera.setOnClickListener(view -> {
            dialog.dismiss();
            getFileAccessPermission();
        });
        binding.gallery.setOnClickListener(view -> {
            dialog.dismiss();
            selectVideoFromGallery();
        });
        dialog.show();
    }

    private void getFileAccessPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                selectVideoFromCamera();
            } else {
                // On grant, onRequestPermissionsResult calls selectVideoFromCamera for this code.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            }
        } else {
            selectVideoFromCamera();
        }
    }

    private void selectVideoFromGallery() {
        Intent i = new Intent();
        i.setType("video/*");
        i.setAction(Intent.ACTION_PICK);

        // Wrapped in a chooser so the user picks the gallery app; the chosen video's Uri comes
        // back through videoLauncher.
        videoLauncher.launch(Intent.createChooser(i, getString(R.string.select_video)));
    }

    private void selectVideoFromCamera() {
        try {
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Launch failures, such as no app that can record video, are only logged.
            videoLauncher.launch(videoIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED; a single other value marks the
        // whole request as refused. An empty array leaves this true.
        boolean isPermitted = true;
        for (int grantResult : grantResults) {
            if (grantResult != 0) {
                isPermitted = false;
                break;
            }
        }
        Utils.log("isPermitted: " + isPermitted);
        if (isPermitted) {
            // Resumes the action that asked for the permission; a grant under any other code
            // triggers nothing here.
            if (requestCode == CAMERA_REQUEST_CODE) {
                selectVideoFromCamera();
            } else if (requestCode == MEDIA_IMAGES_REQUEST_CODE) {
                startImagePicker();
            }
        } else {
            Utils.showNotificationWithClickListener(
                    getString(R.string.dialog_title_notify),
                    getString(R.string.getPermissionInfo),
                    BaseProductAddEditActivity.this,
                    new AlertDialogClickListener() {
                        @Override
                        public void onClickOk() {
                            // The settings shortcut is offered only on API 26 and above; on older
                            // versions pressing OK just closes the notice.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shut down before the reference is cleared, so no new work can be queued on it
        // afterwards.
        mExecutorService.shutdown();
        mExecutorService = null;
        imageCompressTask = null;

        // Cancels queued Volley requests tagged with this activity, so their callbacks do not run
        // against a destroyed screen.
        MySingleton.getInstance(BaseProductAddEditActivity.this).getRequestQueue().cancelAll(this);
    }
}
