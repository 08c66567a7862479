/*
 * Stand-in for android-image-picker (com.github.esafirm:android-image-picker), which no registry that
 * the build reaches serves. Only the members the app calls, written from those calls.
 */
package com.esafirm.imagepicker.features;

/** Whether one image or several may be picked. */
public enum ImagePickerMode { SINGLE, MULTIPLE }
