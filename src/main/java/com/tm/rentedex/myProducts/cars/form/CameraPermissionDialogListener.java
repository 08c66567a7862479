/*
 * Handles the choice made in a media source dialog of CarProductFormActivity. Type 0 serves the
 * video dialog and any other type the extra photo dialog. In both, option 0 means the camera and
 * any other option means the system picker. Camera use first checks the CAMERA permission, and
 * when it is not held it asks for it through the activity's matching permission launcher instead
 * of opening the camera. The photo paths check remainingExtraPhotoSlots first and show the
 * form_photos_max toast when no slot is left.
 */
package com.tm.rentedex.myProducts.cars.form;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tm.rentedex.R;

public final class CameraPermissionDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final CarProductFormActivity activity;

    public CameraPermissionDialogListener(CarProductFormActivity carProductFormActivity, int i) {
        this.type = i;
        this.activity = carProductFormActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        CarProductFormActivity carProductFormActivity = this.activity;
        switch (this.type) {
            case 0:
                // Option 0 records with the camera, the other option picks from the gallery
                if (i == 0) {
                    // checkSelfPermission returns 0 (PackageManager.PERMISSION_GRANTED) when the
                    // permission is held; any other value leads to the request.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(carProductFormActivity, "android.permission.CAMERA") == 0) {
                        carProductFormActivity.launchVideoCapture();
                        return;
                    } else {
                        // Nothing is captured here; the video camera permission launcher receives
                        // the user's answer.
                        carProductFormActivity.getVideoCameraPermissionLauncher().launch("android.permission.CAMERA");
                        return;
                    }
                }
                // The gallery request is limited to videos.
                androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> launcher = carProductFormActivity.getVideoPickerLauncher();
                androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly mediaType = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
                // No slot limit is checked for videos, unlike the photo branches below.
                launcher.launch(request);
                return;
            default:
                if (i == 0) {
                    // The slot check comes before the permission check, so a full form shows the
                    // toast without asking for camera access.
                    if (carProductFormActivity.remainingExtraPhotoSlots() <= 0) {
                        Toast.makeText(carProductFormActivity, R.string.form_photos_max, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (androidx.core.content.ContextCompat.checkSelfPermission(carProductFormActivity, "android.permission.CAMERA") == 0) {

                        carProductFormActivity.launchImageCapture();
                        return;
                    } else {
                        // Uses the extra photo permission launcher, not the video one.
                        carProductFormActivity.getExtraPhotoCameraPermissionLauncher().launch("android.permission.CAMERA");
                        return;
                    }
                }
                int remainingExtraPhotoSlots = carProductFormActivity.remainingExtraPhotoSlots();
                if (remainingExtraPhotoSlots <= 0) {
                    Toast.makeText(carProductFormActivity, R.string.form_photos_max, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The picker request is limited to images.
                    carProductFormActivity.getExtraPhotosPickerLauncher().launch(new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                }
        }
    }
}
