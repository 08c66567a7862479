/*
 * Wraps the drive_selection layout as a root LinearLayout with six children, among them a
 * RecyclerView and an inner LinearLayout. Callers either go through inflate, which inflates the
 * layout and then calls bind, or call bind directly on a view they already hold. bind resolves the
 * ids in order and constructs the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds drive_selection: the drive type picker of the car search, its list with the summary of
 * the selection and the buttons that apply it.
 */
public final class DriveSelectionBinding implements ViewBinding {
  /**
   * Private, so the root is read only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Takes the views as given and performs no lookup or check.
   */
  public DriveSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentLayout, @NonNull TextView emptyView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here regardless of the flag. parent, when given, only supplies layout
    // params, and the conditional addView does the attaching, which fails when parent is null.
    View root = inflater.inflate(R.layout.drive_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, on a break, id names the missing view. For
    // example, a missing emptyView leaves id at R.id.emptyView after four successful lookups.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      return new DriveSelectionBinding((LinearLayout) rootView, titleView, iconView, recyclerView, contentLayout, emptyView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
