/*
 * Receives the outcome of a Glide image load and hands a Bitmap, or null, to an UploadLambda
 * callback; every terminal callback first removes this target from
 * NotificationHelper.shownNotificationIds.
 */
package com.tm.rentedex.notification;

import com.tm.rentedex.common.upload.UploadLambda;

public final class BitmapTarget extends target.BaseImageTarget {
    public final UploadLambda callback;

    public BitmapTarget(UploadLambda callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        android.graphics.Bitmap bitmap = (android.graphics.Bitmap) resource;
        NotificationHelper.shownNotificationIds.remove(this);
        Object copied;
        try {
            // Copies into a new immutable ARGB_8888 bitmap, so the callback gets its own bitmap
            // rather than the one delivered to this target.
            copied = bitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, false);
        } catch (Throwable t) {
            // A throwing copy is turned into a value here; if that value is a ResultFailure, the
            // callback receives null instead of a bitmap.
            copied = com.google.android.gms.internal.mlkit_code_scanner.o3_2.a(t);
        }
        android.graphics.Bitmap result = copied instanceof result.ResultFailure ? null : (android.graphics.Bitmap) copied;
        this.callback.invoke(result);
    }

    @Override
    public final void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
        NotificationHelper.shownNotificationIds.remove(this);
        this.callback.invoke(null);
    }

    @Override
    public final void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
        // Clearing only drops the entry and never invokes the callback, so a cleared load reports
        // no result at all.
        NotificationHelper.shownNotificationIds.remove(this);
    }
}
