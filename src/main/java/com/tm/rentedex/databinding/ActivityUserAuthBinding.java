/*
 * Binds the three header views of the user auth layout, a status bar spacer, a back button and a
 * title, under a LinearLayout root. inflate builds the tree from activity_user_auth and passes it
 * to bind. bind checks each id in turn, and the constructor only stores the references.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds activity_user_auth: the sign-in screen's title bar over the fragment that holds its steps.
 */
public final class ActivityUserAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final ImageButton authBack;

  @NonNull
  public final TextView authTitle;

  public ActivityUserAuthBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace, @NonNull ImageButton authBack, @NonNull TextView authTitle) {
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
    this.authBack = authBack;
    this.authTitle = authTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always gets the layout's root. Passing
    // true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_user_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAuthBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is status_bar_space, auth_back, auth_title. The first one that is missing is
    // the only one named in the exception.
    missingId: {
      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.auth_back;
      ImageButton authBack = ViewBindings.findChildViewById(rootView, id);
      if (authBack == null) {
        break missingId;
      }

      id = R.id.auth_title;
      TextView authTitle = ViewBindings.findChildViewById(rootView, id);
      if (authTitle == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityUserAuthBinding((LinearLayout) rootView, statusBarSpace, authBack, authTitle);
    }
    // The numeric id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
