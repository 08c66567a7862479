/*
 * Binds the layout R.layout.activity_car_product_part_search to typed view references for a part
 * search form. Either inflate overload loads that layout and passes its root to bind. bind finds
 * twenty-three required descendant views by ID, in field order, and builds the holder only when
 * all of them exist. Every reference is kept in a final field, so callers read spinners, labels,
 * checkboxes and buttons straight from the instance. A missing view makes bind throw an exception
 * that names the first absent ID.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Instances come only from inflate or bind, since the constructor is private. Each one refers into
 * a single view tree, so calling bind twice on the same root yields two holders that point at the
 * same widgets.
 */
public final class ActivityCarProductPartSearchBinding implements ViewBinding {
  /**
   * The outermost view of the tree, kept private and exposed only through getRoot as ViewBinding
   * requires.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * An inner LinearLayout found under the root by ID. It is a descendant and is separate from
   * rootView itself, which is a ScrollView.
   */
  @NonNull
  public final LinearLayout activityCarProductPartSearch;

  @NonNull
  public final Spinner businessAdSpinner;

  @NonNull
  public final TextView businessLabel;

  @NonNull
  public final AppCompatCheckBox onlyNewProducts;

  @NonNull
  public final TextView partBrandLabel;

  @NonNull
  public final TextView partCategoryLabel;

  @NonNull
  public final TextView partModelLabel;

  @NonNull
  public final TextView partPlaceLabel;

  @NonNull
  public final TextView partTypeLabel;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton searchButtonPartSearch;

  @NonNull
  public final RelativeLayout selectBusinessTypeLayout;

  @NonNull
  public final RelativeLayout selectOnlyNewProducts;

  @NonNull
  public final RelativeLayout selectPartBrandLayout;

  @NonNull
  public final RelativeLayout selectPartCategoryLayout;

  @NonNull
  public final RelativeLayout selectPartModelLayout;

  @NonNull
  public final RelativeLayout selectPartPlaceLayout;

  @NonNull
  public final RelativeLayout selectPartTypeLayout;

  @NonNull
  public final TextView selectedPartBrandSearchActivity;

  @NonNull
  public final TextView selectedPartCategorySearchActivity;

  @NonNull
  public final TextView selectedPartModelSearchActivity;

  @NonNull
  public final TextView selectedPartPlaceSearchActivity;

  @NonNull
  public final TextView selectedPartTypeSearchActivity;

  /**
   * Private, so that every argument arrives from bind after its non-null check. The constructor
   * does no checks of its own and only copies each reference into its field.
   */
  private ActivityCarProductPartSearchBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activityCarProductPartSearch, @NonNull Spinner businessAdSpinner,
      @NonNull TextView businessLabel, @NonNull AppCompatCheckBox onlyNewProducts,
      @NonNull TextView partBrandLabel, @NonNull TextView partCategoryLabel,
      @NonNull TextView partModelLabel, @NonNull TextView partPlaceLabel,
      @NonNull TextView partTypeLabel, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatButton searchButtonPartSearch,
      @NonNull RelativeLayout selectBusinessTypeLayout,
      @NonNull RelativeLayout selectOnlyNewProducts, @NonNull RelativeLayout selectPartBrandLayout,
      @NonNull RelativeLayout selectPartCategoryLayout, @NonNull RelativeLayout selectPartModelLayout,
      @NonNull RelativeLayout selectPartPlaceLayout, @NonNull RelativeLayout selectPartTypeLayout,
      @NonNull TextView selectedPartBrandSearchActivity,
      @NonNull TextView selectedPartCategorySearchActivity,
      @NonNull TextView selectedPartModelSearchActivity,
      @NonNull TextView selectedPartPlaceSearchActivity,
      @NonNull TextView selectedPartTypeSearchActivity) {
    this.rootView = rootView;
    this.activityCarProductPartSearch = activityCarProductPartSearch;
    this.businessAdSpinner = businessAdSpinner;
    this.businessLabel = businessLabel;
    this.onlyNewProducts = onlyNewProducts;
    this.partBrandLabel = partBrandLabel;
    this.partCategoryLabel = partCategoryLabel;
    this.partModelLabel = partModelLabel;
    this.partPlaceLabel = partPlaceLabel;
    this.partTypeLabel = partTypeLabel;
    this.saveButton = saveButton;
    this.searchButtonPartSearch = searchButtonPartSearch;
    this.selectBusinessTypeLayout = selectBusinessTypeLayout;
    this.selectOnlyNewProducts = selectOnlyNewProducts;
    this.selectPartBrandLayout = selectPartBrandLayout;
    this.selectPartCategoryLayout = selectPartCategoryLayout;
    this.selectPartModelLayout = selectPartModelLayout;
    this.selectPartPlaceLayout = selectPartPlaceLayout;
    this.selectPartTypeLayout = selectPartTypeLayout;
    this.selectedPartBrandSearchActivity = selectedPartBrandSearchActivity;
    this.selectedPartCategorySearchActivity = selectedPartCategorySearchActivity;
    this.selectedPartModelSearchActivity = selectedPartModelSearchActivity;
    this.selectedPartPlaceSearchActivity = selectedPartPlaceSearchActivity;
    this.selectedPartTypeSearchActivity = selectedPartTypeSearchActivity;
  }

  /**
   * Narrows the return type to ScrollView, so callers get the concrete root class without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters derived from
   * a container.
   */
  @NonNull
  public static ActivityCarProductPartSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static ActivityCarProductPartSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which is
    // what bind needs. Passing true would return the parent instead. parent still supplies
    // LayoutParams for the root, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_car_product_part_search, parent, false);
    // addView runs before bind. With attachToParent true, a missing view still leaves root added
    // to parent when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. For example, if every view up to part_type_label is found but
   * save_button is absent, id holds R.id.save_button when the block exits. The exception then
   * names that entry even if later views are missing too.
   */
  @NonNull
  public static ActivityCarProductPartSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit for every missing view. Its only normal way out is the
    // return at its end, so the code after the block runs only on failure.
    missingId: {
      // First lookup, so if this ID is absent it is the one reported, whatever else is missing.
      id = R.id.activity_car_product_part_search;
      LinearLayout activityCarProductPartSearch = ViewBindings.findChildViewById(rootView, id);
      if (activityCarProductPartSearch == null) {
        break missingId;
      }

      id = R.id.business_ad_spinner;
      Spinner businessAdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (businessAdSpinner == null) {
        break missingId;
      }

      id = R.id.business_label;
      TextView businessLabel = ViewBindings.findChildViewById(rootView, id);
      if (businessLabel == null) {
        break missingId;
      }

      id = R.id.only_new_products;
      // The generic result is cast at this assignment. A view with this ID that is not an
      // AppCompatCheckBox therefore throws ClassCastException instead of taking the missing-ID
      // path. The same holds for every typed lookup here.
      AppCompatCheckBox onlyNewProducts = ViewBindings.findChildViewById(rootView, id);
      if (onlyNewProducts == null) {
        break missingId;
      }

      id = R.id.part_brand_label;
      TextView partBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (partBrandLabel == null) {
        break missingId;
      }

      id = R.id.part_category_label;
      TextView partCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (partCategoryLabel == null) {
        break missingId;
      }

      id = R.id.part_model_label;
      TextView partModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (partModelLabel == null) {
        break missingId;
      }

      id = R.id.part_place_label;
      TextView partPlaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (partPlaceLabel == null) {
        break missingId;
      }

      id = R.id.part_type_label;
      TextView partTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (partTypeLabel == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.search_button_part_search;
      AppCompatButton searchButtonPartSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonPartSearch == null) {
        break missingId;
      }

      id = R.id.select_business_type_layout;
      RelativeLayout selectBusinessTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBusinessTypeLayout == null) {
        break missingId;
      }

      id = R.id.select_only_new_products;
      RelativeLayout selectOnlyNewProducts = ViewBindings.findChildViewById(rootView, id);
      if (selectOnlyNewProducts == null) {
        break missingId;
      }

      id = R.id.select_part_brand_layout;
      RelativeLayout selectPartBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPartBrandLayout == null) {
        break missingId;
      }

      id = R.id.select_part_category_layout;
      RelativeLayout selectPartCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPartCategoryLayout == null) {
        break missingId;
      }

      id = R.id.select_part_model_layout;
      RelativeLayout selectPartModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPartModelLayout == null) {
        break missingId;
      }

      id = R.id.select_part_place_layout;
      RelativeLayout selectPartPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPartPlaceLayout == null) {
        break missingId;
      }

      id = R.id.select_part_type_layout;
      RelativeLayout selectPartTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPartTypeLayout == null) {
        break missingId;
      }

      // The five selected-part text views are checked last, so one of them is reported only when
      // every label, button and layout before it has been found.
      id = R.id.selected_part_brand_search_activity;
      TextView selectedPartBrandSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartBrandSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_part_category_search_activity;
      TextView selectedPartCategorySearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartCategorySearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_part_model_search_activity;
      TextView selectedPartModelSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartModelSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_part_place_search_activity;
      TextView selectedPartPlaceSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartPlaceSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_part_type_search_activity;
      TextView selectedPartTypeSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartTypeSearchActivity == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The cast assumes the layout's root
      // element is a ScrollView; any other root class throws ClassCastException here even though
      // every child was found.
      return new ActivityCarProductPartSearchBinding((ScrollView) rootView,
          activityCarProductPartSearch, businessAdSpinner, businessLabel, onlyNewProducts,
          partBrandLabel, partCategoryLabel, partModelLabel, partPlaceLabel, partTypeLabel,
          saveButton, searchButtonPartSearch, selectBusinessTypeLayout, selectOnlyNewProducts,
          selectPartBrandLayout, selectPartCategoryLayout, selectPartModelLayout,
          selectPartPlaceLayout, selectPartTypeLayout, selectedPartBrandSearchActivity,
          selectedPartCategorySearchActivity, selectedPartModelSearchActivity,
          selectedPartPlaceSearchActivity, selectedPartTypeSearchActivity);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, such as a package-qualified id/save_button, so the message names the view rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
