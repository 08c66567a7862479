/*
 * Stand-in for android-image-picker (com.github.esafirm:android-image-picker), which no registry that
 * the build reaches serves. Only the members the app calls, written from those calls.
 */
package com.esafirm.imagepicker.features;

import java.io.Serializable;

/** What the picker offers: mode, how many images, its title and button text. */
public class ImagePickerConfig implements Serializable {
    private ImagePickerMode mode = ImagePickerMode.MULTIPLE;
    private int limit = Integer.MAX_VALUE;
    private String imageTitle;
    private String doneButtonText;
    private boolean showCamera = true;
    private boolean folderMode;

    public ImagePickerMode getMode() { return mode; }
    public void setMode(ImagePickerMode mode) { this.mode = mode; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public String getImageTitle() { return imageTitle; }
    public void setImageTitle(String title) { this.imageTitle = title; }
    public String getDoneButtonText() { return doneButtonText; }
    public void setDoneButtonText(String text) { this.doneButtonText = text; }
    public boolean isShowCamera() { return showCamera; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public boolean isFolderMode() { return folderMode; }
    public void setFolderMode(boolean folderMode) { this.folderMode = folderMode; }
}
