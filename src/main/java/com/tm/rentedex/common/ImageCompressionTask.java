/*
 * Turns an image behind a content Uri into a JPEG in the cache directory and posts the file path,
 * or an error, to the listener on the main thread. compress opens the Uri three times: once for
 * the EXIF orientation, once for the bounds and once for the pixels. The decode is downsampled
 * toward minTarget and retried on OutOfMemoryError with coarser sampling. The bitmap is then
 * rotated upright, its shorter side is scaled to minTarget, and for a main picture it is
 * center-cropped to a square.
 */
package com.tm.rentedex.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.tm.rentedex.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageCompressionTask implements Runnable {
    private Context context;
    private final Uri uri;
    private final ImageCompressionTaskListener taskListener;
    private final boolean isMain;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * minTarget is both the sample-size target for decoding and the shorter-side limit used by
     * resizeWithMinimumSide.
     */
    private final int minTarget = 1920;

    @Override
    public void run() {
        compress();
    }

    public ImageCompressionTask(Context context, Uri uri, ImageCompressionTaskListener taskListener, boolean isMain) {
        this.context = context;
        this.uri = uri;
        this.taskListener = taskListener;
        this.isMain = isMain;
    }

    public void compress() {
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);

            // EXIF is read from its own stream, which is closed before decoding, because the
            // bounds and pixel passes each need a fresh stream.
            ExifInterface exifInterface = new ExifInterface(is);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            is.close();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    BitmapFactory.decodeStream(in, null, options);
                }
            }

            // For an 8000x6000 source this gives 2, so the decode yields 4000x3000.
            options.inSampleSize = calculateInSampleSize(options, minTarget, minTarget);
            options.inJustDecodeBounds = false;

            Bitmap bitmap = null;
            // Each OutOfMemoryError doubles the sample size for one more attempt, for example 2 to
            // 4 to 8, giving up after the third try.
            try {
                try (InputStream decodeIs = context.getContentResolver().openInputStream(uri)) {
                    if (decodeIs != null) {
                        bitmap = BitmapFactory.decodeStream(decodeIs, null, options);
                    }
                }
            } catch (OutOfMemoryError e) {
                options.inSampleSize *= 2;
                try (InputStream retryIs = context.getContentResolver().openInputStream(uri)) {
                    if (retryIs != null) {
                        bitmap = BitmapFactory.decodeStream(retryIs, null, options);
                    }
                } catch (OutOfMemoryError e2) {
                    options.inSampleSize *= 2;
                    try (InputStream finalRetryIs = context.getContentResolver().openInputStream(uri)) {
                        if (finalRetryIs != null) {
                            bitmap = BitmapFactory.decodeStream(finalRetryIs, null, options);
                        }
                    } catch (OutOfMemoryError e3) {
                        taskListener.onError(new Exception("Out of memory exception, device memory is not enough"));
                    }
                }
            }

            if (bitmap == null) {
                handler.post(() -> taskListener.onError(new Exception("Could not compress image")));
                return;
            }

            // Each step may return a new bitmap and recycle its input, so only the latest
            // reference may be used afterwards.
            Bitmap rotated = rotateIfRequired(bitmap, orientation);
            Bitmap resized = resizeWithMinimumSide(rotated);
            if (isMain) {
                Bitmap resized2 = resizeWithMainImage(resized);
                // The previous bitmap is recycled only when the crop produced a new one, since
                // ThumbnailUtils can return the same instance.
                if (resized != resized2) {
                    resized.recycle();
                }
                resized = resized2;
            }

            // createTempFile gives each output a unique name, so concurrent tasks do not overwrite
            // each other's files.
            File output = File.createTempFile("compressed_", ".jpg", context.getCacheDir());
            FileOutputStream fos = new FileOutputStream(output);
            resized.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            Utils.log("output bitmap height: " + resized.getHeight() + "  width: " + resized.getWidth());

            String outputPath = output.getAbsolutePath();

            handler.post(() -> taskListener.onComplete(outputPath, isMain));

        } catch (Exception e) {
            // IO failures, a null stream or an unreadable EXIF block all end here and are posted
            // to the listener on the main thread.
            handler.post(() -> taskListener.onError(e));
        }
    }

    public Bitmap resizeWithMinimumSide(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // isRotated is true for portrait bitmaps: height greater than width.
        boolean isRotated = height > width;

        // An image whose shorter side is already at most minTarget is returned unchanged. For
        // 4000x3000 the height becomes 1920 and the width round(1.333 × 1920) = 2560.
        if (width <= minTarget || height <= minTarget) {
            return bitmap;
        }

        float aspectRatio = (float) width / height;

        int newWidth;
        int newHeight;

        // Scale so that the shorter side becomes minTarget
        if (isRotated) {
            newWidth = minTarget;
            newHeight = Math.round(newWidth / aspectRatio);
        } else {
            newHeight = minTarget;
            newWidth = Math.round(aspectRatio * newHeight);
        }

        newWidth = Math.max(1, newWidth);
        newHeight = Math.max(1, newHeight);

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        if (bitmap != resizedBitmap) bitmap.recycle();
        return resizedBitmap;
    }

    //Custom crop bitmap for Main Picture
    public Bitmap resizeWithMainImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = 300;
        // The crop is 300x300 unless a side is shorter than 300; a 250x400 bitmap gives a 250x250
        // crop.
        if (height < side || (width < side)) {
            side = Math.min(width, height);
        }
        side = Math.max(1, side);

        // Re-use existing Android Thumbnail Extractor (Crops from center)
        Bitmap resizedBitmap = ThumbnailUtils.extractThumbnail(bitmap, side, side);
        
        // Recycle old bitmap if a new one was created
        if (bitmap != resizedBitmap) bitmap.recycle();
        return resizedBitmap;
    }

    /**
     * Only the three pure rotation tags are handled; mirrored or transposed orientations pass
     * through unchanged.
     */
    private Bitmap rotateIfRequired(Bitmap bitmap, int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotate(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotate(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotate(bitmap, 270);
            default:
                return bitmap;
        }
    }

    /**
     * A 90° or 270° rotation swaps width and height; the input bitmap is always recycled.
     */
    private Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, 
            bitmap.getWidth(), bitmap.getHeight(),
            matrix, true
        );
        bitmap.recycle();
        return rotatedBitmap;
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * size. For 8000x6000 and a 1920 target, the halves are 4000x3000, 3000/2 = 1500 falls below
     * 1920 after one doubling, so the result is 2. For 4000x3000 the result is 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight &&
                    (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
