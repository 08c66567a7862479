/*
 * Handles an item click in a product-form dialog that offers camera or gallery. caseIndex picks
 * the media kind: 0 means video, and any other value means photo. The clicked index n picks the
 * source: 0 means camera capture, and any other index means the system visual media picker. Both
 * photo branches first check getRemainingPhotoSlots and show a toast instead of launching anything
 * when no slots are left. Both camera branches check the CAMERA permission first.
 */
package com.tm.rentedex.myProducts.parts.form;

import android.content.DialogInterface;
import android.widget.Toast;
import com.tm.rentedex.R;

public final class ProductFormDialogListener implements DialogInterface.OnClickListener {
    /**
     * Chosen when the listener is created, so one class can serve both the photo dialog and the
     * video dialog.
     */
    public final int caseIndex;
    public final PartProductFormActivity activity;

    public ProductFormDialogListener(final PartProductFormActivity activity, final int n2) {
        super();
        this.caseIndex = n2;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final PartProductFormActivity partProductFormActivity = this.activity;
        switch (caseIndex) {
            default: {
                final int defaultFlags = PartProductFormActivity.DEFAULT_FLAGS;
                int remainingPhotoSlots;
                if (n == 0) {
                    remainingPhotoSlots = partProductFormActivity.getRemainingPhotoSlots();
                    // Zero or negative free slots stop the flow here, before any permission
                    // prompt.
                    if (remainingPhotoSlots <= 0) {
                        Toast.makeText(partProductFormActivity, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A result of 0 is PackageManager.PERMISSION_GRANTED, so capture starts at
                    // once.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(partProductFormActivity, "android.permission.CAMERA") == 0) {
                        partProductFormActivity.launchPhotoCapture();
                        return;
                    }
                    // Without the permission, only the request is launched and capture is not
                    // started from this listener.
                    partProductFormActivity.getCameraPermissionLauncher().launch("android.permission.CAMERA");
                }
                else {
                    remainingPhotoSlots = partProductFormActivity.getRemainingPhotoSlots();
                    // The same slot check as the camera branch, so a full form never opens the
                    // picker.
                    if (remainingPhotoSlots <= 0) {
                        Toast.makeText(partProductFormActivity, R.string.photo_limit_reached, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The picker may return more photos than there are free slots; the result keeps the first ones.
                    partProductFormActivity.getPickPhotosLauncher().launch(new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                }
                return;
            }
            // The video branches have no slot check and go straight to the permission check or the
            // picker.
            case 0: {
                if (n == 0) {
                    final int defaultFlags = PartProductFormActivity.DEFAULT_FLAGS;
                    if (androidx.core.content.ContextCompat.checkSelfPermission(partProductFormActivity, "android.permission.CAMERA") == 0) {
                        partProductFormActivity.launchVideoCapture();
                        return;
                    }
                    partProductFormActivity.getVideoCameraPermissionLauncher().launch("android.permission.CAMERA");
                    return;
                }
                else {
                    // The picker request is restricted to videos through
                    // PickVisualMedia.VideoOnly.
                    final androidx.activity.result.ActivityResultLauncher mediaPickerLauncher = partProductFormActivity.getPickVideoLauncher();
                    final androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
                    final androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
                    mediaPickerLauncher.launch(request);
                }
            }
        }
    }
}
