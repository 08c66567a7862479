/*
 * Stand-in for android-image-picker (com.github.esafirm:android-image-picker), which no registry that
 * the build reaches serves. Only the members the app calls, written from those calls.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user pick images through the system's document picker, copies each into the cache and
 * returns them as "selectedImages", at most the config's limit.
 */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private ImagePickerConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImagePickerConfig) getIntent().getSerializableExtra(ImagePickerConfig.class.getSimpleName());
        if (config == null) config = new ImagePickerConfig();
        if (savedInstanceState == null) {
            // Hands the choice to the system's document picker, where the library shows its own
            // grid of the device's images.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getMode() == ImagePickerMode.MULTIPLE);
            startActivityForResult(Intent.createChooser(pick, config.getImageTitle()), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = config.getMode() == ImagePickerMode.SINGLE ? 1 : config.getLimit();
        ArrayList<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            if (images.size() >= max) break;
            // Each pick is copied into the cache, and its Image carries the copy's path, where the
            // library returns the image's own file.
            File file = copyToCache(uri, images.size());
            if (file != null) images.add(new Image(System.currentTimeMillis() + images.size(), file.getName(), file.getAbsolutePath()));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", images));
        finish();
    }

    private File copyToCache(Uri uri, int index) {
        File out = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out;
        } catch (Exception e) {
            return null;
        }
    }
}
