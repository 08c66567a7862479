/*
 * Gives the part type picker typed handles to its top bar, title texts, list and bottom space. An
 * inflate overload builds the layout and passes its root to bind. bind looks up six ids in order
 * and throws on the first absent one, so a returned binding always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds activity_part_select_type: the list of part types to pick from, under a title bar.
 */
public final class ActivityPartSelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout partSelectTypeTopBar;

  @NonNull
  public final ImageButton partSelectTypeBack;

  @NonNull
  public final TextView partSelectTypeTitle;

  @NonNull
  public final TextView partSelectTypeSubtitle;

  @NonNull
  public final RecyclerView partSelectTypeList;

  @NonNull
  public final View partSelectTypeBottomSpace;

  /**
   * Public, so a binding can also be built from views that bind never checked; it only stores what
   * it is given.
   */
  public ActivityPartSelectTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout partSelectTypeTopBar, @NonNull ImageButton partSelectTypeBack, @NonNull TextView partSelectTypeTitle, @NonNull TextView partSelectTypeSubtitle, @NonNull RecyclerView partSelectTypeList, @NonNull View partSelectTypeBottomSpace) {
    this.rootView = rootView;
    this.partSelectTypeTopBar = partSelectTypeTopBar;
    this.partSelectTypeBack = partSelectTypeBack;
    this.partSelectTypeTitle = partSelectTypeTitle;
    this.partSelectTypeSubtitle = partSelectTypeSubtitle;
    this.partSelectTypeList = partSelectTypeList;
    this.partSelectTypeBottomSpace = partSelectTypeBottomSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; the root is attached below
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_part_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartSelectTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup; a break skips the return and leaves the missing id for the
    // exception.
    missingId: {
      id = R.id.part_select_type_top_bar;
      LinearLayout partSelectTypeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (partSelectTypeTopBar == null) {
        break missingId;
      }

      id = R.id.part_select_type_back;
      ImageButton partSelectTypeBack = ViewBindings.findChildViewById(rootView, id);
      if (partSelectTypeBack == null) {
        break missingId;
      }

      id = R.id.part_select_type_title;
      TextView partSelectTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (partSelectTypeTitle == null) {
        break missingId;
      }

      id = R.id.part_select_type_subtitle;
      TextView partSelectTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (partSelectTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.part_select_type_list;
      RecyclerView partSelectTypeList = ViewBindings.findChildViewById(rootView, id);
      if (partSelectTypeList == null) {
        break missingId;
      }

      // Found as a plain View, so any view type under this id passes; only its presence is
      // checked.
      id = R.id.part_select_type_bottom_space;
      View partSelectTypeBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (partSelectTypeBottomSpace == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; another type throws ClassCastException.
      return new ActivityPartSelectTypeBinding((LinearLayout) rootView, partSelectTypeTopBar, partSelectTypeBack, partSelectTypeTitle, partSelectTypeSubtitle, partSelectTypeList, partSelectTypeBottomSpace);
    }
    // getResourceName gives package:type/entry, so a missing list yields a message ending in
    // id/part_select_type_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
