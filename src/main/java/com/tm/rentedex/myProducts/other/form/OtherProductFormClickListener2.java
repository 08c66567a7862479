/*
 * Handles a tap in one of two option dialogs on the product form. Action 0 is the photo dialog
 * (take or choose a photo), and any other action is the video dialog (record or choose a video).
 * Item 0 opens the camera when CAMERA is granted and otherwise asks for it through one of the
 * activity's launchers. Any other item opens the system media picker, limited to images or to
 * videos. Photo items first check remainingExtraPhotoSlots and stop with a toast when no slot is
 * left; video items have no such limit.
 */
package com.tm.rentedex.myProducts.other.form;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tm.rentedex.R;

/**
 * Option dialog for photos: take or choose a photo.
 * Option dialog for videos: record or choose a video.
 */
public final class OtherProductFormClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Set by whoever builds the listener: 0 means the photo dialog, and any other value means the
     * video dialog.
     */
    public final int action;
    public final OtherProductFormActivity activity;

    public OtherProductFormClickListener2(OtherProductFormActivity otherProductFormActivity, int action) {
        this.action = action;
        this.activity = otherProductFormActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        OtherProductFormActivity otherProductFormActivity = this.activity;
        switch (this.action) {
            case 0:
                int requestCode = OtherProductFormActivity.requestCode;
                if (which == 0) {
                    // The slot check comes before the permission check, so a full form shows the
                    // toast without a permission prompt; a count of zero or below counts as full.
                    int iRemainingExtraPhotoSlots = otherProductFormActivity.remainingExtraPhotoSlots();
                    if (iRemainingExtraPhotoSlots <= 0) {
                        Toast.makeText(otherProductFormActivity, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (androidx.core.content.ContextCompat.checkSelfPermission(otherProductFormActivity, "android.permission.CAMERA") == 0) {
                        otherProductFormActivity.launchCameraForPhoto();
                        return;
                    } else {
                        otherProductFormActivity.extraPhotoPermissionLauncher.launch("android.permission.CAMERA");
                        return;
                    }
                }
                // Any item other than 0 reaches here, and choosing a photo repeats the same slot
                // check that taking one does.
                int iRemainingExtraPhotoSlots2 = otherProductFormActivity.remainingExtraPhotoSlots();
                if (iRemainingExtraPhotoSlots2 <= 0) {
                    Toast.makeText(otherProductFormActivity, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    otherProductFormActivity.photoPickerLauncher.launch(new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                }
            default:
                if (which == 0) {
                    int videoRequestCode = OtherProductFormActivity.requestCode;
                    otherProductFormActivity.getClass();
                    if (androidx.core.content.ContextCompat.checkSelfPermission(otherProductFormActivity, "android.permission.CAMERA") == 0) {
                        otherProductFormActivity.launchCameraForVideo();
                        return;
                    } else {
                        otherProductFormActivity.videoCameraPermissionLauncher.launch("android.permission.CAMERA");
                        return;
                    }
                }
                // Any item other than 0 in the video dialog picks a video; the request goes to
                // permissionLauncher as it stands, and no slot check applies.
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder()
                        .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build();
                otherProductFormActivity.permissionLauncher.launch(request);
                return;
        }
    }
}
