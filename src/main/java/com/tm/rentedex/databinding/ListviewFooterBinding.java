/*
 * Looks up four child views of the listview_footer layout (two text views, a progress bar and an
 * image view) and keeps them with the LinearLayout root, so callers reach them without repeated
 * lookups. Both inflate overloads end in bind, the single place the views are resolved. bind
 * either returns a fully populated instance or throws, so every public field is non-null once an
 * instance exists.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ListviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noInternetTextListviewFooter;

  @NonNull
  public final ProgressBar progressbarListviewFooter;

  @NonNull
  public final TextView textListviewFooter;

  @NonNull
  public final ImageView tryAgain;

  private ListviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noInternetTextListviewFooter, @NonNull ProgressBar progressbarListviewFooter,
      @NonNull TextView textListviewFooter, @NonNull ImageView tryAgain) {
    this.rootView = rootView;
    this.noInternetTextListviewFooter = noInternetTextListviewFooter;
    this.progressbarListviewFooter = progressbarListviewFooter;
    this.textListviewFooter = textListviewFooter;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, because LayoutInflater returns the
    // parent rather than the layout root when attaching. The parent still supplies layout params,
    // and adding the view by hand keeps root as the footer's own LinearLayout for bind.
    View root = inflater.inflate(R.layout.listview_footer, parent, false);
    // A true attachToParent requires a non-null parent. The one-argument inflate passes null with
    // false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFooterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched, so
    // the exception names the first missing view in search order. For example, a missing progress
    // bar reports progressbar_listview_footer even if try_again is also absent.
    missingId: {
      id = R.id.no_internet_text_listview_footer;
      TextView noInternetTextListviewFooter = ViewBindings.findChildViewById(rootView, id);
      if (noInternetTextListviewFooter == null) {
        break missingId;
      }

      id = R.id.progressbar_listview_footer;
      ProgressBar progressbarListviewFooter = ViewBindings.findChildViewById(rootView, id);
      if (progressbarListviewFooter == null) {
        break missingId;
      }

      id = R.id.text_listview_footer;
      TextView textListviewFooter = ViewBindings.findChildViewById(rootView, id);
      if (textListviewFooter == null) {
        break missingId;
      }

      id = R.id.try_again;
      ImageView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new ListviewFooterBinding((LinearLayout) rootView, noInternetTextListviewFooter,
          progressbarListviewFooter, textListviewFooter, tryAgain);
    }
    // getResourceName yields the package:type/entry form, e.g. com.tm.rentedex:id/try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
