/*
 * Binds a brand row whose LinearLayout root contains a logo image, a text placeholder for the
 * logo, a name and a count. The inflate overloads create the view and hand it to bind. bind checks
 * the four children one by one in the order logoImage, logoPlaceholder, nameText, countText, and
 * builds the binding only if none is absent.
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
 * Binds item_brand_row: a car brand of a group, its logo (or initial) and name with the count of
 * its listings.
 */
public final class ItemBrandRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * bind requires logoImage and logoPlaceholder alike, so the layout must always contain both
   * views.
   */
  @NonNull
  public final TextView logoPlaceholder;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  public ItemBrandRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage, @NonNull TextView logoPlaceholder, @NonNull TextView nameText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.logoPlaceholder = logoPlaceholder;
    this.nameText = nameText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_brand_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null ends the block. When several views are
    // missing, only the first is reported, e.g. logoImage before countText.
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logoPlaceholder;
      TextView logoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (logoPlaceholder == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      return new ItemBrandRowBinding((LinearLayout) rootView, logoImage, logoPlaceholder, nameText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
