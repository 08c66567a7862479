/*
 * Mutable model of one photo slot in a listing form. Each instance draws a random uuid once at
 * construction, so it can tag the photo's upload before the server id exists, and two objects made
 * from the same file still differ. The remaining fields are plain values the form code sets as the
 * upload proceeds.
 */
package com.tm.rentedex.carProduct;

import java.io.File;
import java.util.UUID;

/**
 * A photo of a listing form (cars, parts, other products): a local file being uploaded or a
 * photo already on the server. The uuid tags its upload request, so the upload can be found and
 * cancelled and the row updated; the id is the server's, set once the upload is done.
 */
public class CarImage {

    private final String uuid = UUID.randomUUID().toString();
    private String id;
    private String filePath;
    private boolean main;
    private boolean uploaded;
    private boolean reload;
    /**
     * Stored as given; nothing here keeps positions unique or in sequence.
     */
    private int position;
    private int progress;

    /**
     * Leaves filePath null until setFilePath is called.
     */
    public CarImage() {
    }

    /** A local photo about to be uploaded. */
    public CarImage(File file) {
        // The absolute path keeps later reads independent of the working directory.
        this.filePath = file.getAbsolutePath();
    }

    public String getUuid() {
        return uuid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The local file, or the server's URL for a photo loaded with an existing listing. */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The listing's main photo, shown first. */
    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /** A failed upload the user can start again. */
    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Upload progress in percent, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    /**
     * Stores any int; nothing here clamps it to the 0–100 range.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
