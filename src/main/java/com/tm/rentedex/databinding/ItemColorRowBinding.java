/*
 * Binds a colour-picker row rooted in a LinearLayout, exposing its swatch, check mark, arrow,
 * divider and label. Every path ends in bind, which looks up the five children by id in that
 * order. It builds the binding only if all exist, and otherwise throws with the first missing id.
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
 * Binds item_color_row: a colour to pick, with its swatch, check mark and label.
 */
public final class ItemColorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Typed as plain View because bind asks for nothing more specific, so any view class at
   * color_row_divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  /**
   * Three parameters share the ImageView type, so swapped arguments compile silently; bind passes
   * them in the order color, check, arrow.
   */
  public ItemColorRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView colorImage, @NonNull ImageView checkImage, @NonNull ImageView arrowImage, @NonNull View divider, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.colorImage = colorImage;
    this.checkImage = checkImage;
    this.arrowImage = arrowImage;
    this.divider = divider;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_row_color;
      ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.color_row_check;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.color_row_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.color_row_divider;
      // The generic lookup needs only a View here, so this step can fail only if the id is absent,
      // never on type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.color_row_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // Reached only when all five lookups found a view; the cast requires a LinearLayout root.
      return new ItemColorRowBinding((LinearLayout) rootView, colorImage, checkImage, arrowImage, divider, labelText);
    }
    // Because id was reassigned before each lookup, a missing color_row_text gives a message
    // naming that entry, e.g. ending in id/color_row_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
