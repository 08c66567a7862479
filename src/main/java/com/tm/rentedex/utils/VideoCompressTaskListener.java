/*
 * Callback that receives a compression task's output file or an error.
 */
package com.tm.rentedex.utils;

import java.io.File;

public interface VideoCompressTaskListener {
    void onComplete(File compressedFile);
    void onError(Throwable error);
}
