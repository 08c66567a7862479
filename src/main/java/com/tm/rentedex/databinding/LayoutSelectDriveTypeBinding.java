/*
 * Wraps the layout_select_drive_type layout: a RelativeLayout root with a list view and a title
 * text view. inflate never lets the inflater attach; it adds the view to the parent itself when
 * asked, then bind finds both children by id. bind checks the list first and the title second, and
 * the first missing view ends in a NullPointerException naming its resource.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class LayoutSelectDriveTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView dlgPriorityLvw;

  @NonNull
  public final TextView title;

  private LayoutSelectDriveTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView dlgPriorityLvw, @NonNull TextView title) {
    this.rootView = rootView;
    this.dlgPriorityLvw = dlgPriorityLvw;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDriveTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDriveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_select_drive_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDriveTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the message below names the exact
      // view that was missing.
      id = R.id.dlg_priority_lvw;
      ListView dlgPriorityLvw = ViewBindings.findChildViewById(rootView, id);
      if (dlgPriorityLvw == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Assumes the root is a RelativeLayout; any other root type throws ClassCastException.
      return new LayoutSelectDriveTypeBinding((RelativeLayout) rootView, dlgPriorityLvw, title);
    }
    // The full resource name of the missing view goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
