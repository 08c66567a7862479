/*
 * Static helpers that forward permission checks and permission requests to the given activity's
 * checkSelfPermission and requestPermissions, with one overload per activity type, and that build
 * a NotificationChannel. None of them adds any logic of its own.
 */
package com.tm.rentedex.utils;

import android.app.NotificationChannel;

import androidx.fragment.app.FragmentActivity;

import com.tm.rentedex.WelcomeActivity;
import com.tm.rentedex.common.BaseProductAddEditActivity;
import com.tm.rentedex.myProducts.MyOtherProductDetails;

public final /* synthetic */ class Utils$$ExternalSyntheticApiModelOutline0 {
    /**
     * Activity.requestPermissions exists from API 23. The result arrives in that activity's
     * onRequestPermissionsResult with the same requestCode.
     */
    public static /* synthetic */ void requestPermission(WelcomeActivity welcomeActivity, String[] permissions, int requestCode) {
        welcomeActivity.requestPermissions(permissions, requestCode);
    }

    public static /* synthetic */ void requestPermission(BaseProductAddEditActivity baseProductAddEditActivity, String[] permissions, int requestCode) {
        baseProductAddEditActivity.requestPermissions(permissions, requestCode);
    }

    /**
     * Returns the activity's checkSelfPermission result: PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED.
     */
    public static /* synthetic */ int checkPermission(WelcomeActivity welcomeActivity, String permission) {
        return welcomeActivity.checkSelfPermission(permission);
    }

    public static /* synthetic */ int checkPermission(FragmentActivity fragmentActivity, String permission) {
        return fragmentActivity.checkSelfPermission(permission);
    }

    public static /* synthetic */ int checkPermission(BaseProductAddEditActivity baseProductAddEditActivity, String permission) {
        return baseProductAddEditActivity.checkSelfPermission(permission);
    }

    public static /* synthetic */ int checkPermission(MyOtherProductDetails myOtherProductDetails, String permission) {
        return myOtherProductDetails.checkSelfPermission(permission);
    }

    /**
     * NotificationChannel exists from API 26, so callers must reach this only on such devices.
     */
    public static /* synthetic */ NotificationChannel createNotificationChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}
