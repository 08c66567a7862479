/*
 * Holds typed references to the icon, title and expand arrow inside an inflated brand-group header
 * whose root is a LinearLayout. Both inflate overloads end in bind, which looks the three children
 * up by id. It builds the binding only when all three are found, and otherwise fails with the
 * missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_brand_group_header: the header of a group of car brands, its icon and name and the
 * arrow that opens or closes it.
 */
public final class ItemBrandGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final ImageView expandIcon;

  public ItemBrandGroupHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupIcon, @NonNull TextView groupTitle, @NonNull ImageView expandIcon) {
    this.rootView = rootView;
    this.groupIcon = groupIcon;
    this.groupTitle = groupTitle;
    this.expandIcon = expandIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so layout params come from parent without the view being added
    // twice. The addView below does the attaching, and it throws NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_brand_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id still set to the view that was not found, so
    // the code after it can report exactly that id.
    missingId: {
      id = R.id.groupIcon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemBrandGroupHeaderBinding((LinearLayout) rootView, groupIcon, groupTitle, expandIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
