/*
 * Binds the welcome screen, a LinearLayout root holding one ImageView. Both inflate overloads read
 * activity_welcome and call bind, which finds the ImageView by id and reuses the root as mainView.
 * A missing ImageView raises a NullPointerException naming its id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingView;

  /**
   * The root itself, not a child: bind fills it by casting rootView, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout mainView;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadingView,
      @NonNull LinearLayout mainView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only after loading_view is found, so a missing child is reported before a root of
      // the wrong type.
      LinearLayout mainView = (LinearLayout) rootView;

      return new ActivityWelcomeBinding((LinearLayout) rootView, loadingView, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
