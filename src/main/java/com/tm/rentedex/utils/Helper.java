/*
 * Checks and requests the runtime permission for reading images, choosing between
 * READ_MEDIA_IMAGES on Android 13 (API 33) and newer and the external-storage permissions on older
 * versions.
 */
package com.tm.rentedex.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class Helper {

    /**
     * Returns true only when the version-appropriate read permission is granted; write permission
     * is not checked.
     */
    public static boolean checkPermissionForExternalStorage(Activity activity) {
        int result;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        // API 23 to 32: the dialog asks for read and write together, but only when both are
        // denied; if either one is already granted, nothing is requested. Below API 23 neither
        // branch runs, since permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and up ask only for READ_MEDIA_IMAGES; the answer reaches the activity's
            // permission-result callback tagged with requestCode.
            if((ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
            }
        }
    }
}
