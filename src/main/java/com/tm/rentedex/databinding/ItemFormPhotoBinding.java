/*
 * Collects the nine named views of the item_form_photo layout under its ConstraintLayout root, so
 * code showing a photo slot reaches the image, overlays, buttons and progress text through fields.
 * The inflate overloads create the layout and call bind, which searches for each id in turn and,
 * once all nine are present, passes them to the constructor. The binding holds references only:
 * which overlay is visible or what the progress text reads is left to whoever uses it. A layout
 * lacking any of the ids makes bind throw instead of returning a partial binding.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_form_photo: one extra photo of a listing form, with its upload state and the
 * buttons that remove it, make it the main photo or drag it.
 */
public final class ItemFormPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id form_photo_action.
   */
  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final FrameLayout failedOverlay;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView progressText;

  /**
   * Found by the id form_photo_secondary.
   */
  @NonNull
  public final ImageView secondaryButton;

  /**
   * Found by form_photo_click, a FrameLayout separate from photoFrame, which comes from
   * form_photo_frame.
   */
  @NonNull
  public final FrameLayout clickFrame;

  @NonNull
  public final FrameLayout photoFrame;

  /**
   * Found by form_photo_uploading; failedOverlay comes from form_photo_failed.
   */
  @NonNull
  public final FrameLayout uploadingOverlay;

  public ItemFormPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionButton, @NonNull ImageView dragHandle, @NonNull FrameLayout failedOverlay, @NonNull ImageView photo, @NonNull TextView progressText, @NonNull ImageView secondaryButton, @NonNull FrameLayout clickFrame, @NonNull FrameLayout photoFrame, @NonNull FrameLayout uploadingOverlay) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.dragHandle = dragHandle;
    this.failedOverlay = failedOverlay;
    this.photo = photo;
    this.progressText = progressText;
    this.secondaryButton = secondaryButton;
    this.clickFrame = clickFrame;
    this.photoFrame = photoFrame;
    this.uploadingOverlay = uploadingOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-made LayoutParams; the caller adds it
    // where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case so inflate returns the new root; attaching, when
    // asked, is the separate addView step below.
    View root = inflater.inflate(R.layout.item_form_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormPhotoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up: if form_photo_action and form_photo_drag are found
    // but form_photo_failed is not, the break leaves this at form_photo_failed and the message
    // names it.
    int id;
    missingId: {
      id = R.id.form_photo_action;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.form_photo_drag;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.form_photo_failed;
      FrameLayout failedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (failedOverlay == null) {
        break missingId;
      }

      id = R.id.form_photo_image;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.form_photo_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.form_photo_secondary;
      ImageView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.form_photo_click;
      FrameLayout clickFrame = ViewBindings.findChildViewById(rootView, id);
      if (clickFrame == null) {
        break missingId;
      }

      id = R.id.form_photo_frame;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.form_photo_uploading;
      FrameLayout uploadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (uploadingOverlay == null) {
        break missingId;
      }
      // Reached only when all nine views exist; a root other than ConstraintLayout fails the cast.
      return new ItemFormPhotoBinding((ConstraintLayout) rootView, actionButton, dragHandle, failedOverlay, photo, progressText, secondaryButton, clickFrame, photoFrame, uploadingOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
