/*
 * Gives the sub-city picker typed access to its six required views. inflate turns the layout into
 * a root view, and bind looks up each child through ActivitySelectCityBinding.find, so a missing
 * id throws the same NullPointerException naming it. No state is shared: each call builds a new
 * binding.
 */
package com.tm.rentedex.common.city;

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

import com.tm.rentedex.R;

/** Binds activity_sub_city_picker: the sub-city list of {@link SelectSubCityActivity}. */
public final class ActivitySelectSubCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageButton backButton;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView selectAllButton;
  @NonNull
  public final RecyclerView cityList;
  @NonNull
  public final TextView confirmButton;
  @NonNull
  public final View bottomInset;

  private ActivitySelectSubCityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView title, @NonNull TextView selectAllButton,
      @NonNull RecyclerView cityList, @NonNull TextView confirmButton, @NonNull View bottomInset) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.selectAllButton = selectAllButton;
    this.cityList = cityList;
    this.confirmButton = confirmButton;
    this.bottomInset = bottomInset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSubCityBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSubCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the layout's own root. When attachToParent is true, parent
    // must be non-null before addView.
    View root = inflater.inflate(R.layout.activity_sub_city_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSubCityBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws. find has no access modifier on the city
    // binding, so it is package-private, and this class must stay in the same package to call it.
    // Arguments follow the constructor's order, so a swap between views of different types throws
    // ClassCastException.
    return new ActivitySelectSubCityBinding((LinearLayout) rootView,
        ActivitySelectCityBinding.find(rootView, R.id.sub_city_picker_back),
        ActivitySelectCityBinding.find(rootView, R.id.sub_city_picker_title),
        ActivitySelectCityBinding.find(rootView, R.id.sub_city_picker_select_all),
        ActivitySelectCityBinding.find(rootView, R.id.sub_city_picker_list),
        ActivitySelectCityBinding.find(rootView, R.id.sub_city_picker_confirm),
        ActivitySelectCityBinding.find(rootView, R.id.sub_city_picker_bottom_inset));
  }
}
