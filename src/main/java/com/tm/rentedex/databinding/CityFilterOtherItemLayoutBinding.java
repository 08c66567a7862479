/*
 * Wraps the city_filter_other_item_layout tree, a LinearLayout root holding one TextView, so list
 * code can reach the text view through a typed field. inflate builds the tree and delegates to
 * bind. bind looks up nameTxt_CityFilter and either returns a binding with a non-null field or
 * throws a NullPointerException naming the missing id.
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
import com.tm.rentedex.R;

public final class CityFilterOtherItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTxtCityFilter;

  private CityFilterOtherItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTxtCityFilter) {
    this.rootView = rootView;
    this.nameTxtCityFilter = nameTxtCityFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityFilterOtherItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityFilterOtherItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params, and the explicit addView
    // below does any attaching. A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.city_filter_other_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityFilterOtherItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nameTxt_CityFilter;
      TextView nameTxtCityFilter = ViewBindings.findChildViewById(rootView, id);
      if (nameTxtCityFilter == null) {
        break missingId;
      }

      return new CityFilterOtherItemLayoutBinding((LinearLayout) rootView, nameTxtCityFilter);
    }
    // Reached only through the break, so id still holds the failed lookup; getResourceName turns
    // that int into a readable name such as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
