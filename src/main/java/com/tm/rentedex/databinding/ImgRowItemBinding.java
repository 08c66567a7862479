/*
 * Binds the img_row_item layout, a LinearLayout root with nine required children: three
 * ImageViews, two TextViews, three ImageButtons and a ProgressBar. inflate loads the layout and
 * passes its root to bind. bind looks each child up by id and builds the binding only when all
 * nine exist; otherwise it throws a NullPointerException with the resource name of the first
 * absent one. Fields are final, so one binding stays tied to one inflated row.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ImgRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final ImageView dragIv;

  @NonNull
  public final TextView imagePositionTv;

  @NonNull
  public final TextView percentageTxt;

  @NonNull
  public final ImageButton playIcon;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final ImageButton reUploadBtn;

  @NonNull
  public final ImageButton trashBtn;

  @NonNull
  public final ImageView uploadedBtn;

  /**
   * Private and fed only by bind, so a binding never holds a null or a view from another root.
   */
  private ImgRowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView carImage,
      @NonNull ImageView dragIv, @NonNull TextView imagePositionTv, @NonNull TextView percentageTxt,
      @NonNull ImageButton playIcon, @NonNull ProgressBar progressBarImage,
      @NonNull ImageButton reUploadBtn, @NonNull ImageButton trashBtn,
      @NonNull ImageView uploadedBtn) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.dragIv = dragIv;
    this.imagePositionTv = imagePositionTv;
    this.percentageTxt = percentageTxt;
    this.playIcon = playIcon;
    this.progressBarImage = progressBarImage;
    this.reUploadBtn = reUploadBtn;
    this.trashBtn = trashBtn;
    this.uploadedBtn = uploadedBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root has no layout parameters supplied by a
   * container.
   */
  @NonNull
  public static ImgRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attachToRoot false, the parent only shapes the root's layout
    // parameters and the returned view is the row root. Attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.img_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgRowItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // uploadedBtn is looked up as an ImageView while reUploadBtn and trashBtn are ImageButtons.
    // findChildViewById returns a generic type, so a view of the wrong type fails only on
    // assignment to the local, with ClassCastException.
    missingId: {
      id = R.id.carImage;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.drag_iv;
      ImageView dragIv = ViewBindings.findChildViewById(rootView, id);
      if (dragIv == null) {
        break missingId;
      }

      id = R.id.image_position_tv;
      TextView imagePositionTv = ViewBindings.findChildViewById(rootView, id);
      if (imagePositionTv == null) {
        break missingId;
      }

      id = R.id.percentageTxt;
      TextView percentageTxt = ViewBindings.findChildViewById(rootView, id);
      if (percentageTxt == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageButton playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.progressBarImage;
      ProgressBar progressBarImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.reUploadBtn;
      ImageButton reUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reUploadBtn == null) {
        break missingId;
      }

      id = R.id.trashBtn;
      ImageButton trashBtn = ViewBindings.findChildViewById(rootView, id);
      if (trashBtn == null) {
        break missingId;
      }

      id = R.id.uploadedBtn;
      ImageView uploadedBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadedBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ImgRowItemBinding((LinearLayout) rootView, carImage, dragIv, imagePositionTv,
          percentageTxt, playIcon, progressBarImage, reUploadBtn, trashBtn, uploadedBtn);
    }
    // Only reached by a break, with id naming the first missing child; for example, it is
    // R.id.play_icon when the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
