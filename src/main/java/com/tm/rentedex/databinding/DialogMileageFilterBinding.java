/*
 * Binds the mileage filter dialog's views: a close button, text views for the range and the value,
 * a Material RangeSlider, a container for rows, and clear and apply buttons. inflate creates the
 * layout, adds it to a parent if asked, and passes the root to bind. bind resolves all seven
 * children by ID before it builds the object. The fields are final, so an instance keeps referring
 * to the same views for its whole lifetime.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.tm.rentedex.R;

/**
 * Binds dialog_mileage_filter: the mileage filter of the car search, a range slider over the
 * ready-made ranges, with clear and apply buttons.
 */
public final class DialogMileageFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView valueText;

  /**
   * A RangeSlider can hold two or more thumbs. Its values are read and set through the slider
   * itself; this binding stores none of them.
   */
  @NonNull
  public final RangeSlider slider;

  /**
   * Container for row views; the binding only references it and adds nothing to it.
   */
  @NonNull
  public final LinearLayout rowsContainer;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final TextView applyButton;

  public DialogMileageFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView rangeText, @NonNull TextView valueText, @NonNull RangeSlider slider, @NonNull LinearLayout rowsContainer, @NonNull TextView clearButton, @NonNull TextView applyButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rangeText = rangeText;
    this.valueText = valueText;
    this.slider = slider;
    this.rowsContainer = rowsContainer;
    this.clearButton = clearButton;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMileageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMileageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, while false
    // keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.dialog_mileage_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMileageFilterBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order. For example, if the layout lacks rowsContainer, the first
    // four succeed, id is set to rowsContainer's ID, and the break sends control to the exception
    // below.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rangeText;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.slider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.rowsContainer;
      LinearLayout rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      id = R.id.clearButton;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.applyButton;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      // The cast to LinearLayout requires the layout's top element to be a LinearLayout.
      return new DialogMileageFilterBinding((LinearLayout) rootView, closeButton, rangeText, valueText, slider, rowsContainer, clearButton, applyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
