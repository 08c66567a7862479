/*
 * Binds the item_brand_price_row layout, a LinearLayout root holding a name TextView and a value
 * TextView. inflate builds the layout and passes its root to bind. bind finds both children by ID
 * and throws if either is missing, so a returned binding always has both fields set.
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

public final class ItemBrandPriceRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helperName;

  @NonNull
  public final TextView helperValue;

  private ItemBrandPriceRowBinding(@NonNull LinearLayout rootView, @NonNull TextView helperName,
      @NonNull TextView helperValue) {
    this.rootView = rootView;
    this.helperName = helperName;
    this.helperValue = helperValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandPriceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandPriceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the root; passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_brand_price_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandPriceRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched, so on a break it names the first missing view; helper_name
    // is checked before helper_value.
    missingId: {
      id = R.id.helper_name;
      TextView helperName = ViewBindings.findChildViewById(rootView, id);
      if (helperName == null) {
        break missingId;
      }

      id = R.id.helper_value;
      TextView helperValue = ViewBindings.findChildViewById(rootView, id);
      if (helperValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemBrandPriceRowBinding((LinearLayout) rootView, helperName, helperValue);
    }
    // Reached only through a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
