package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds fragment_searchother: the other goods search form, the rows of its criteria and the
 * list of the category's own options.
 */
public final class FragmentSearchotherBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llYears;

  @NonNull
  public final EditText etMinYear;

  @NonNull
  public final EditText etMaxYear;

  @NonNull
  public final LinearLayout llBrands;

  @NonNull
  public final CheckBox cbAllBrands;

  @NonNull
  public final LinearLayout llModels;

  @NonNull
  public final LinearLayout llSubmodels;

  @NonNull
  public final CheckBox cbAllSubmodels;

  @NonNull
  public final LinearLayout llModifications;

  @NonNull
  public final LinearLayout llMinHours;

  @NonNull
  public final LinearLayout llOdometerRanges;

  @NonNull
  public final RecyclerView rvDetailNumbers;

  public FragmentSearchotherBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llYears, @NonNull EditText etMinYear, @NonNull EditText etMaxYear, @NonNull LinearLayout llBrands, @NonNull CheckBox cbAllBrands, @NonNull LinearLayout llModels, @NonNull LinearLayout llSubmodels, @NonNull CheckBox cbAllSubmodels, @NonNull LinearLayout llModifications, @NonNull LinearLayout llMinHours, @NonNull LinearLayout llOdometerRanges, @NonNull RecyclerView rvDetailNumbers) {
    this.rootView = rootView;
    this.llYears = llYears;
    this.etMinYear = etMinYear;
    this.etMaxYear = etMaxYear;
    this.llBrands = llBrands;
    this.cbAllBrands = cbAllBrands;
    this.llModels = llModels;
    this.llSubmodels = llSubmodels;
    this.cbAllSubmodels = cbAllSubmodels;
    this.llModifications = llModifications;
    this.llMinHours = llMinHours;
    this.llOdometerRanges = llOdometerRanges;
    this.rvDetailNumbers = rvDetailNumbers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchotherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchotherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_searchother, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchotherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llYears;
      LinearLayout llYears = ViewBindings.findChildViewById(rootView, id);
      if (llYears == null) {
        break missingId;
      }

      id = R.id.etMinYear;
      EditText etMinYear = ViewBindings.findChildViewById(rootView, id);
      if (etMinYear == null) {
        break missingId;
      }

      id = R.id.etMaxYear;
      EditText etMaxYear = ViewBindings.findChildViewById(rootView, id);
      if (etMaxYear == null) {
        break missingId;
      }

      id = R.id.llBrands;
      LinearLayout llBrands = ViewBindings.findChildViewById(rootView, id);
      if (llBrands == null) {
        break missingId;
      }

      id = R.id.cbAllBrands;
      CheckBox cbAllBrands = ViewBindings.findChildViewById(rootView, id);
      if (cbAllBrands == null) {
        break missingId;
      }

      id = R.id.llModels;
      LinearLayout llModels = ViewBindings.findChildViewById(rootView, id);
      if (llModels == null) {
        break missingId;
      }

      id = R.id.llSubmodels;
      LinearLayout llSubmodels = ViewBindings.findChildViewById(rootView, id);
      if (llSubmodels == null) {
        break missingId;
      }

      id = R.id.cbAllSubmodels;
      CheckBox cbAllSubmodels = ViewBindings.findChildViewById(rootView, id);
      if (cbAllSubmodels == null) {
        break missingId;
      }

      id = R.id.llModifications;
      LinearLayout llModifications = ViewBindings.findChildViewById(rootView, id);
      if (llModifications == null) {
        break missingId;
      }

      id = R.id.llMinHours;
      LinearLayout llMinHours = ViewBindings.findChildViewById(rootView, id);
      if (llMinHours == null) {
        break missingId;
      }

      id = R.id.llOdometerRanges;
      LinearLayout llOdometerRanges = ViewBindings.findChildViewById(rootView, id);
      if (llOdometerRanges == null) {
        break missingId;
      }

      id = R.id.rvDetailNumbers;
      RecyclerView rvDetailNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailNumbers == null) {
        break missingId;
      }
      return new FragmentSearchotherBinding((ScrollView) rootView, llYears, etMinYear, etMaxYear, llBrands, cbAllBrands, llModels, llSubmodels, cbAllSubmodels, llModifications, llMinHours, llOdometerRanges, rvDetailNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
