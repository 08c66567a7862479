/*
 * Inflates the item_drive_type layout and keeps its root LinearLayout and its one text view. The
 * inflate overloads inflate without attaching, add the root to the parent only when attachToParent
 * is set, and finish through bind. If the drive_type child is absent, bind throws a
 * NullPointerException with that id's resource name.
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

public final class ItemDriveTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView driveType;

  private ItemDriveTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView driveType) {
    this.rootView = rootView;
    this.driveType = driveType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriveTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; the view is added
    // separately, and this requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drive_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriveTypeBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so whenever this block breaks, the id it reports is drive_type.
    missingId: {
      id = R.id.drive_type;
      TextView driveType = ViewBindings.findChildViewById(rootView, id);
      if (driveType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemDriveTypeBinding((LinearLayout) rootView, driveType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
