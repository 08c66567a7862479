/*
 * Binds a search_header tree to its title and more text views. inflate builds the tree, and bind
 * requires both children, throwing with the resource name of whichever one is missing first.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds search_header: the title of a group of search results, with its more link.
 */
public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.search_header_title, not through an id named title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView more;

  public SearchHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView more) {
    this.rootView = rootView;
    this.title = title;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_header, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked first, so a tree lacking both children reports search_header_title.
      id = R.id.search_header_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.search_header_more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }
      // Both ids resolved, so title and more are non-null. The root must still be a LinearLayout
      // for the cast.
      return new SearchHeaderBinding((LinearLayout) rootView, title, more);
    }
    // getResourceName resolves the numeric id that the last lookup set, which here is one of the
    // two search_header ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
