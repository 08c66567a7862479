/*
 * Compresses image files on a worker thread and reports the results on the main thread. run picks
 * a Utils compression routine by SDK level for each file, keeps the non-null results, then posts
 * one onComplete carrying the list and the isMain flag. The constructor adds a single file, so
 * each task handles one input.
 */
package com.tm.rentedex.common;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tm.rentedex.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressTask implements Runnable {

    private final List<File> originalPaths = new ArrayList<>();
    private final IImageCompressTaskListener mIImageCompressTaskListener;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final boolean isMain;
    private final List<File> result = new ArrayList<>();

    /**
     * isMain is a boxed Boolean that is unboxed into the field, so passing null throws a
     * NullPointerException here.
     */
    public ImageCompressTask(Context context, File originalPath, IImageCompressTaskListener iImageCompressTaskListener, Boolean isMain) {
        this.originalPaths.add(originalPath);
        mContext = context;
        this.isMain = isMain;
        mIImageCompressTaskListener = iImageCompressTaskListener;
    }

    @Override
    public void run() {
        for (File path : originalPaths) {
            File asFile = null;
            // API levels above TIRAMISU use the cache-based routine, P through TIRAMISU use the
            // "New" variant, and anything older uses the original.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                asFile = Utils.getCompressedFilePathFromCache(path.getAbsolutePath(), mContext);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                asFile = Utils.getCompressedFilePathNew(path.getAbsolutePath(), mContext);
            } else {
                asFile = Utils.getCompressedFilePath(path.getAbsolutePath(), mContext);
            }

            if (asFile != null) {
                Utils.log("file path is: " + asFile.getAbsolutePath());
                result.add(asFile);
            } else {
                Utils.log("file is null ");
            }
        }

        // Files that failed to compress are logged and left out, so the list can be empty; this
        // task never calls onError.
        mHandler.post(() -> {
            if (mIImageCompressTaskListener != null) {
                mIImageCompressTaskListener.onComplete(result, isMain);
            }
        });
    }
}
