/*
 * Binds the parts search form held in a ScrollView, mapping each row, value text, hint and the
 * options list to a field. Many field names differ from the resource ids they are bound from, so
 * the lookup in bind is the reliable guide to which view a field holds. inflate always ends in
 * bind, which resolves the required views in a fixed order and throws, naming the first absent
 * resource, if any is missing. One checkbox is exposed under two field names.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;

import com.tm.rentedex.R;

/**
 * Binds fragment_part_search: the parts search form, with its category, type, brand and city rows, the new-only check, the date and seller rows and the part options list.
 */
public final class FragmentPartSearchBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ScrollView; bind casts the root it gets to this type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the brand row, bound from part_search_brand_row.
   */
  @NonNull
  public final LinearLayout controlLayout;

  /**
   * Holds the category row, bound from part_search_category_row.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the city row, bound from part_search_city_row.
   */
  @NonNull
  public final LinearLayout sideView;

  /**
   * Holds the row bound from part_search_new_row.
   */
  @NonNull
  public final LinearLayout topDivider;

  @NonNull
  public final MaterialCheckBox carProductPartSearchNewCheckbox;

  /**
   * Not looked up on its own: the constructor assigns it the same object as
   * carProductPartSearchNewCheckbox, so state changed through either field affects one checkbox.
   */
  @NonNull
  public final MaterialCheckBox checkBox;

  /**
   * Holds the date row, bound from part_search_date_row.
   */
  @NonNull
  public final LinearLayout cardLayout;

  /**
   * Holds the seller row, bound from part_search_seller_row.
   */
  @NonNull
  public final LinearLayout playView;

  /**
   * The options RecyclerView, bound from part_search_options.
   */
  @NonNull
  public final RecyclerView progressTrack;

  /**
   * Brand value text from part_search_brand_text; nameText holds the brand hint and bottomDivider
   * the brand logo ImageView.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView bottomDivider;

  /**
   * Category value text from part_search_category_text; startText holds the category hint.
   */
  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final LinearLayout carProductPartSearchOptionsSection;

  /**
   * Date value text, bound from part_search_date_text.
   */
  @NonNull
  public final TextView engineText;

  /**
   * City value text, bound from part_search_city_text.
   */
  @NonNull
  public final TextView trimView;

  /**
   * Seller value text, bound from part_search_seller_text.
   */
  @NonNull
  public final TextView statusView;

  /**
   * Takes no argument for checkBox, which is filled from the checkbox parameter.
   */
  public FragmentPartSearchBinding(@NonNull ScrollView rootView, @NonNull LinearLayout controlLayout, @NonNull LinearLayout rootLayout, @NonNull LinearLayout sideView, @NonNull LinearLayout topDivider, @NonNull MaterialCheckBox carProductPartSearchNewCheckbox, @NonNull LinearLayout cardLayout, @NonNull LinearLayout playView, @NonNull RecyclerView progressTrack, @NonNull TextView timeText, @NonNull TextView nameText, @NonNull ImageView bottomDivider, @NonNull TextView endText, @NonNull TextView startText, @NonNull LinearLayout carProductPartSearchOptionsSection, @NonNull TextView engineText, @NonNull TextView trimView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.rootLayout = rootLayout;
    this.sideView = sideView;
    this.topDivider = topDivider;
    this.carProductPartSearchNewCheckbox = carProductPartSearchNewCheckbox;
    this.checkBox = carProductPartSearchNewCheckbox;
    this.cardLayout = cardLayout;
    this.playView = playView;
    this.progressTrack = progressTrack;
    this.timeText = timeText;
    this.nameText = nameText;
    this.bottomDivider = bottomDivider;
    this.endText = endText;
    this.startText = startText;
    this.carProductPartSearchOptionsSection = carProductPartSearchOptionsSection;
    this.engineText = engineText;
    this.trimView = trimView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; addView below attaches the root, so a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_part_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartSearchBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the absent view; the order starts
    // with the brand row and ends with the seller text.
    missingId: {
      id = R.id.part_search_brand_row;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.part_search_category_row;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.part_search_city_row;
      LinearLayout sideView = ViewBindings.findChildViewById(rootView, id);
      if (sideView == null) {
        break missingId;
      }

      id = R.id.part_search_new_row;
      LinearLayout topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.car_product_part_search_new_checkbox;
      MaterialCheckBox carProductPartSearchNewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartSearchNewCheckbox == null) {
        break missingId;
      }

      id = R.id.part_search_date_row;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.part_search_seller_row;
      LinearLayout playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.part_search_options;
      RecyclerView progressTrack = ViewBindings.findChildViewById(rootView, id);
      if (progressTrack == null) {
        break missingId;
      }

      id = R.id.part_search_brand_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.part_search_brand_hint;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.part_search_brand_logo;
      ImageView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.part_search_category_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.part_search_category_hint;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.car_product_part_search_options_section;
      LinearLayout carProductPartSearchOptionsSection = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartSearchOptionsSection == null) {
        break missingId;
      }

      id = R.id.part_search_date_text;
      TextView engineText = ViewBindings.findChildViewById(rootView, id);
      if (engineText == null) {
        break missingId;
      }

      id = R.id.part_search_city_text;
      TextView trimView = ViewBindings.findChildViewById(rootView, id);
      if (trimView == null) {
        break missingId;
      }

      id = R.id.part_search_seller_text;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // Reached once all seventeen lookups succeed. Several adjacent arguments are plain TextViews
      // or LinearLayouts, so their order must follow the constructor's parameters exactly, as a
      // swap would still compile.
      return new FragmentPartSearchBinding((ScrollView) rootView, controlLayout, rootLayout, sideView, topDivider, carProductPartSearchNewCheckbox, cardLayout, playView, progressTrack, timeText, nameText, bottomDivider, endText, startText, carProductPartSearchOptionsSection, engineText, trimView, statusView);
    }
    // Example: with the seller row absent, id equals R.id.part_search_seller_row, and the options
    // list and the texts after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
