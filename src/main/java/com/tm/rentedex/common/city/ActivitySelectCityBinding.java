/*
 * Wraps the city picker layout's views in typed fields, so the screen does not look each one up by
 * id. inflate builds the layout and passes its root to bind. bind looks up six required children
 * and throws at once, naming the id, if any of them is missing. The static find helper is shared,
 * because the sub-city binding calls it too.
 */
package com.tm.rentedex.common.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/** Binds activity_city_picker: the city list of {@link SelectCityActivity}. */
public final class ActivitySelectCityBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, typed as the LinearLayout that bind's cast
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageButton backButton;
  @NonNull
  public final TextView confirmButton;
  @NonNull
  public final RecyclerView cityList;
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final View bottomInset;

  private ActivitySelectCityBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView confirmButton, @NonNull RecyclerView cityList, @NonNull TextView emptyText,
      @NonNull ProgressBar progressBar, @NonNull View bottomInset) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.cityList = cityList;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.bottomInset = bottomInset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so inflate returns the layout's own
    // root and not the parent; the parent still supplies layout params. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_city_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException. The ids follow the
    // constructor's parameter order, so each found view is cast to that parameter's type, and a
    // same-type swap would go unnoticed.
    return new ActivitySelectCityBinding((LinearLayout) rootView,
        find(rootView, R.id.city_picker_back), find(rootView, R.id.city_picker_confirm),
        find(rootView, R.id.city_picker_list), find(rootView, R.id.city_picker_empty),
        find(rootView, R.id.city_picker_progress), find(rootView, R.id.city_picker_bottom_inset));
  }

  /** The child with [id]; a missing one fails the way a generated binding does. */
  static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches rootView's descendants for the id. T is inferred from the call
    // site, so a view of the wrong type fails with ClassCastException at the call, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message carries the missing id's full resource name, so a layout that lost a view
      // fails at bind time and not at first use.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
