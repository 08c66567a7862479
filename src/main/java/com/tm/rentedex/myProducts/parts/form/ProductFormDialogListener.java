package com.tm.rentedex.myProducts.parts.form;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * One listener serves two dialogs: caseIndex picks which dialog, and n is the item the user
 * tapped.
 */
public final class ProductFormDialogListener implements DialogInterface.OnClickListener {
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
                // Item 0 captures a new photo with the camera, and any other item picks from
                // storage. Both paths check free photo slots first.
                if (n == 0) {
                    remainingPhotoSlots = partProductFormActivity.getRemainingPhotoSlots();
                    // With zero or negative free slots, the user only sees a toast and nothing is
                    // launched.
                    if (remainingPhotoSlots <= 0) {
                        Toast.makeText(partProductFormActivity, 2131951761, 0).show();
                        return;
                    }
                    // Capture starts only when this check returns 0. Any other result requests the
                    // CAMERA permission instead.
                    if (androidx.core.content.g_2.a(partProductFormActivity, "android.permission.CAMERA") == 0) {
                        partProductFormActivity.launchPhotoCapture();
                        return;
                    }
                    partProductFormActivity.pickVideoLauncher.a("android.permission.CAMERA");
                }
                else {
                    remainingPhotoSlots = partProductFormActivity.getRemainingPhotoSlots();
                    if (remainingPhotoSlots <= 0) {
                        Toast.makeText(partProductFormActivity, 2131951761, 0).show();
                        return;
                    }
                    // The picker receives the current count of free slots as its launch input.
                    partProductFormActivity.pickMainPhotoLauncher.a(remainingPhotoSlots);
                }
                return;
            }
            // Case 0 is the video dialog. Item 0 records video, and any other item opens the media
            // picker.
            case 0: {
                if (n == 0) {
                    final int defaultFlags = PartProductFormActivity.DEFAULT_FLAGS;
                    // Recording starts only when the check returns 0. Otherwise the CAMERA
                    // permission is requested through cameraPermissionLauncher.
                    if (androidx.core.content.g_2.a(partProductFormActivity, "android.permission.CAMERA") == 0) {
                        partProductFormActivity.launchVideoCapture();
                        return;
                    }
                    partProductFormActivity.cameraPermissionLauncher.a("android.permission.CAMERA");
                    return;
                }
                else {
                    final androidx.activity.result.i_2 mediaPickerLauncher = partProductFormActivity.mediaPickerLauncher;
                    final h.d_2 mediaType = h.d_2.a;
                    final androidx.activity.result.m_2 request = new androidx.activity.result.m_2();
                    request.a = mediaType;
                    mediaPickerLauncher.a(request);
                }
            }
        }
    }
}
