/*
 * Callback for ImageCompressTask: the compressed files and the isMain flag, or an error.
 */
package com.tm.rentedex.common;

import java.io.File;
import java.util.List;

public interface IImageCompressTaskListener {
    void onError(Throwable e);

    void onComplete(List<File> files, boolean isMain);
}
