/*
 * Collects the four views of the nav_header_main layout under a RelativeLayout root: text views
 * app_name, business_data_text and business_date_text, and the image view imageView. inflate
 * creates the tree and hands it to bind. bind checks the ids in that order and throws at the first
 * one not found, so a constructed instance always has all four fields set.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView businessDataText;

  @NonNull
  public final TextView businessDateText;

  @NonNull
  public final ImageView imageView;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull TextView businessDataText, @NonNull TextView businessDateText,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.appName = appName;
    this.businessDataText = businessDataText;
    this.businessDateText = businessDateText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation, rather than through the inflater, keeps root as the header's
    // RelativeLayout, which bind then casts.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the failed lookup. A header that has app_name but lacks
    // business_data_text reports business_data_text and never searches the last two ids.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.business_data_text;
      TextView businessDataText = ViewBindings.findChildViewById(rootView, id);
      if (businessDataText == null) {
        break missingId;
      }

      id = R.id.business_date_text;
      TextView businessDateText = ViewBindings.findChildViewById(rootView, id);
      if (businessDateText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a RelativeLayout.
      return new NavHeaderMainBinding((RelativeLayout) rootView, appName, businessDataText,
          businessDateText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, e.g. "Missing required view with
    // ID: com.tm.rentedex:id/imageView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
