/*
 * Binds the views of the img_row_item_main layout to typed fields so callers can reach them
 * without lookups. inflate builds the layout and hands its root to bind. bind finds each required
 * child by ID and builds the binding through the private constructor. A binding exists only when
 * all nine child views are found; otherwise bind throws. The root is cast to LinearLayout, so the
 * layout's top element must be one.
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

public final class ImgRowItemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final ImageButton fromBtn;

  @NonNull
  public final TextView imageId;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView percentageTxt;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final ImageButton reUploadBtn;

  @NonNull
  public final ImageButton trashBtn;

  @NonNull
  public final ImageView uploadedBtn;

  /**
   * Private, so bind is the only way in; every field is final and set exactly once here.
   */
  private ImgRowItemMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView carImage,
      @NonNull ImageButton fromBtn, @NonNull TextView imageId, @NonNull TextView mainTitle,
      @NonNull TextView percentageTxt, @NonNull ProgressBar progressBarImage,
      @NonNull ImageButton reUploadBtn, @NonNull ImageButton trashBtn,
      @NonNull ImageView uploadedBtn) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.fromBtn = fromBtn;
    this.imageId = imageId;
    this.mainTitle = mainTitle;
    this.percentageTxt = percentageTxt;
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

  @NonNull
  public static ImgRowItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgRowItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so it returns the layout root rather than the
    // parent; attaching happens by hand below. Passing attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.img_row_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgRowItemMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // absent view's ID, which the message then names. For example, if carImage is found but
    // fromBtn is not, id equals R.id.fromBtn on exit and no later view is searched.
    missingId: {
      id = R.id.carImage;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.fromBtn;
      ImageButton fromBtn = ViewBindings.findChildViewById(rootView, id);
      if (fromBtn == null) {
        break missingId;
      }

      id = R.id.imageId;
      TextView imageId = ViewBindings.findChildViewById(rootView, id);
      if (imageId == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.percentageTxt;
      TextView percentageTxt = ViewBindings.findChildViewById(rootView, id);
      if (percentageTxt == null) {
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

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ImgRowItemMainBinding((LinearLayout) rootView, carImage, fromBtn, imageId,
          mainTitle, percentageTxt, progressBarImage, reUploadBtn, trashBtn, uploadedBtn);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
