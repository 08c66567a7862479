/*
 * Callback for ImageCompressionTask: the output JPEG path with isMain, or an error.
 */
package com.tm.rentedex.common;

public interface ImageCompressionTaskListener {
    void onComplete(String outputPath, boolean isMain);
    void onError(Exception e);
}
