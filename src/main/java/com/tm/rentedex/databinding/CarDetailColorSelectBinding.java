/*
 * Gives typed access to the nine child views of car_detail_color_select under a LinearLayout root.
 * These are a back button, a clear TextView, a search EditText, a summary text, a ProgressBar, an
 * empty-state text, the RecyclerView list, an apply TextView and a system bar spacer. inflate
 * builds the tree and passes it to bind. bind searches the ids in a fixed order and either returns
 * a binding with every field non-null or throws, naming the first id that is absent. The
 * constructor only stores what it receives.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Binds car_detail_color_select: the colour picker, a searchable list under a title bar with
 * clear and apply.
 */
public final class CarDetailColorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton carColorSelectBack;

  @NonNull
  public final TextView carColorSelectClear;

  @NonNull
  public final EditText carColorSelectSearch;

  @NonNull
  public final TextView carColorSelectSummary;

  @NonNull
  public final ProgressBar carColorSelectProgress;

  @NonNull
  public final TextView carColorSelectEmpty;

  @NonNull
  public final RecyclerView carColorSelectList;

  @NonNull
  public final TextView carColorSelectApply;

  @NonNull
  public final View systemBarSpacer;

  /**
   * Public, with ten parameters of which several share the TextView type. A caller that assembles
   * a binding by hand must keep this order, because swapped TextViews would still compile.
   */
  public CarDetailColorSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageButton carColorSelectBack, @NonNull TextView carColorSelectClear, @NonNull EditText carColorSelectSearch, @NonNull TextView carColorSelectSummary, @NonNull ProgressBar carColorSelectProgress, @NonNull TextView carColorSelectEmpty, @NonNull RecyclerView carColorSelectList, @NonNull TextView carColorSelectApply, @NonNull View systemBarSpacer) {
    this.rootView = rootView;
    this.carColorSelectBack = carColorSelectBack;
    this.carColorSelectClear = carColorSelectClear;
    this.carColorSelectSearch = carColorSelectSearch;
    this.carColorSelectSummary = carColorSelectSummary;
    this.carColorSelectProgress = carColorSelectProgress;
    this.carColorSelectEmpty = carColorSelectEmpty;
    this.carColorSelectList = carColorSelectList;
    this.carColorSelectApply = carColorSelectApply;
    this.systemBarSpacer = systemBarSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarDetailColorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarDetailColorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters without attaching. The next step attaches only when
    // asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.car_detail_color_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarDetailColorSelectBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run from carColorSelectBack to systemBarSpacer, and id is updated before each
    // one. If carColorSelectList, the seventh, is missing, the six before it were found, the
    // message names carColorSelectList, and carColorSelectApply and systemBarSpacer are never
    // searched.
    missingId: {
      id = R.id.carColorSelectBack;
      ImageButton carColorSelectBack = ViewBindings.findChildViewById(rootView, id);
      if (carColorSelectBack == null) {
        break missingId;
      }

      id = R.id.carColorSelectClear;
      TextView carColorSelectClear = ViewBindings.findChildViewById(rootView, id);
      if (carColorSelectClear == null) {
        break missingId;
      }

      id = R.id.carColorSelectSearch;
      EditText carColorSelectSearch = ViewBindings.findChildViewById(rootView, id);
      if (carColorSelectSearch == null) {
        break missingId;
      }

      id = R.id.carColorSelectSummary;
      TextView carColorSelectSummary = ViewBindings.findChildViewById(rootView, id);
      if (carColorSelectSummary == null) {
        break missingId;
      }

      id = R.id.carColorSelectProgress;
      ProgressBar carColorSelectProgress = ViewBindings.findChildViewById(rootView, id);
      if (carColorSelectProgress == null) {
        break missingId;
      }

      id = R.id.carColorSelectEmpty;
      TextView carColorSelectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (carColorSelectEmpty == null) {
        break missingId;
      }

      id = R.id.carColorSelectList;
      RecyclerView carColorSelectList = ViewBindings.findChildViewById(rootView, id);
      if (carColorSelectList == null) {
        break missingId;
      }

      id = R.id.carColorSelectApply;
      TextView carColorSelectApply = ViewBindings.findChildViewById(rootView, id);
      if (carColorSelectApply == null) {
        break missingId;
      }

      // systemBarSpacer is a plain View and is searched last. Its absence is reported only when
      // all eight other views exist.
      id = R.id.systemBarSpacer;
      View systemBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (systemBarSpacer == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast. The arguments follow the constructor's
      // parameter order.
      return new CarDetailColorSelectBinding((LinearLayout) rootView, carColorSelectBack, carColorSelectClear, carColorSelectSearch, carColorSelectSummary, carColorSelectProgress, carColorSelectEmpty, carColorSelectList, carColorSelectApply, systemBarSpacer);
    }
    // getResourceName converts the missing id into its resource name, which the exception message
    // includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
