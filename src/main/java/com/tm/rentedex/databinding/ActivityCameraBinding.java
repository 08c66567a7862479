/*
 * Gives typed access to the camera screen's layout: a CameraOverlay plus next and previous buttons
 * under a ConstraintLayout root. Either inflate overload inflates the layout and hands its root to
 * bind, which finds the three children by id in the order overlay, next, previous, and throws
 * naming the first one missing. An instance is built only when all three exist.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.common.parallax.CameraOverlay;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraOverlay cameraOverlay;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button prevButton;

  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraOverlay cameraOverlay, @NonNull Button nextButton,
      @NonNull Button prevButton) {
    this.rootView = rootView;
    this.cameraOverlay = cameraOverlay;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; parent only supplies layout params, and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing required view can be reported.
    int id;
    missingId: {
      id = R.id.cameraOverlay;
      CameraOverlay cameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      Button prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      return new ActivityCameraBinding((ConstraintLayout) rootView, cameraOverlay, nextButton,
          prevButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
