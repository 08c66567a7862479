/*
 * Binds the fragment_city_filter_list layout: a FrameLayout root holding one ListView, which bind
 * looks up by id once and keeps in a typed field. The inflate overloads create the layout and
 * delegate to bind.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentCityFilterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView cityFilterListView;

  private FragmentCityFilterListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView cityFilterListView) {
    this.rootView = rootView;
    this.cityFilterListView = cityFilterListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards means parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_city_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so that the failure path below can name it.
      id = R.id.city_filter_list_view;
      ListView cityFilterListView = ViewBindings.findChildViewById(rootView, id);
      if (cityFilterListView == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after the list is found, so a missing list is reported
      // before a wrong root type.
      return new FragmentCityFilterListBinding((FrameLayout) rootView, cityFilterListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
