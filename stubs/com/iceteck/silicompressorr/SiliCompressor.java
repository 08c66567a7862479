/*
 * Plain stand-in for SiliCompressor (com.iceteck.silicompressorr), which no registry that the build
 * reaches serves. It does not re-encode: compressVideo copies the video into the destination folder
 * and returns the copy's path. Only the members the app calls.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {
    private final Context context;

    private SiliCompressor(Context context) { this.context = context.getApplicationContext(); }

    public static SiliCompressor with(Context context) { return new SiliCompressor(context); }

    /**
     * outWidth, outHeight and bitrate are never read here; the library encodes to them.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws IOException {
        File src = new File(videoFilePath);
        File dir = new File(destinationDir);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + destinationDir);
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
        }
        return out.getAbsolutePath();
    }
}
