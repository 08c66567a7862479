/*
 * Wraps the layout_select_video_type layout: a ConstraintLayout root with camera and gallery text
 * views, a cancel button, a fileTypes container and a title. inflate never lets the inflater
 * attach; it adds the view to the parent itself when asked, then calls bind. bind looks up the
 * five children in the order camera, cancel, fileTypes, gallery, title. The first one it cannot
 * find ends the lookup with a NullPointerException naming that id, so no partly filled binding is
 * ever returned.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class LayoutSelectVideoTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final LinearLayout fileTypes;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final TextView title;

  private LayoutSelectVideoTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView camera,
      @NonNull AppCompatButton cancel, @NonNull LinearLayout fileTypes, @NonNull TextView gallery,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.camera = camera;
    this.cancel = cancel;
    this.fileTypes = fileTypes;
    this.gallery = gallery;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectVideoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation and done by hand below; attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_select_video_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectVideoTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the first missing
      // view; with camera and cancel present but fileTypes absent, the message names fileTypes.
      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fileTypes;
      LinearLayout fileTypes = ViewBindings.findChildViewById(rootView, id);
      if (fileTypes == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutSelectVideoTypeBinding((ConstraintLayout) rootView, camera, cancel,
          fileTypes, gallery, title);
    }
    // Resolves the missing id to its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
