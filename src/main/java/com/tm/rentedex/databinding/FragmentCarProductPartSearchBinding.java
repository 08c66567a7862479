/*
 * Binds the views of the car product part search layout to typed fields, so callers reach each
 * widget without looking it up again. The inflate methods build the view tree from the layout
 * resource and optionally add it to a parent. They then pass the root to bind, which finds each
 * required child by id and builds the binding only when every one exists. The root must be a
 * ScrollView, because bind casts it to that type. If a child is missing, bind stops at that view
 * and throws a NullPointerException naming its resource, so no partly filled binding is ever
 * returned.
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
import com.tm.rentedex.R;

/**
 * Holds final references to the views of one inflated layout; each instance is tied to the single
 * view tree that bind received.
 */
public final class FragmentCarProductPartSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as the
   * ScrollView that bind cast it to.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A LinearLayout found by id somewhere below the root, not the root itself; the root is stored
   * separately in rootView.
   */
  @NonNull
  public final LinearLayout activityCarProductPartSearch;

  /**
   * Typed as Spinner, so bind requires the view under business_ad_spinner to be a Spinner.
   */
  @NonNull
  public final Spinner businessAdSpinner;

  @NonNull
  public final TextView businessLabel;

  /**
   * AppCompatCheckBox rather than the platform CheckBox, so the layout must declare a view of this
   * class or one that extends it.
   */
  @NonNull
  public final AppCompatCheckBox newProductsCheckbox;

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

  /**
   * This button and searchButton below are both AppCompatButton; bind looks each one up under its
   * own id.
   */
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton searchButton;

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

  /**
   * The five selected*Tv fields from here down are plain TextViews, found by id like the rest and
   * set once in the constructor.
   */
  @NonNull
  public final TextView selectedPartBrandTv;

  @NonNull
  public final TextView selectedPartCategoryTv;

  @NonNull
  public final TextView selectedPartModelTv;

  @NonNull
  public final TextView selectedPartPlaceTv;

  @NonNull
  public final TextView selectedPartTypeTv;

  /**
   * Private, so instances come only from bind, which passes every view only after checking that
   * none is null; the constructor itself stores the references without checks.
   */
  private FragmentCarProductPartSearchBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activityCarProductPartSearch, @NonNull Spinner businessAdSpinner,
      @NonNull TextView businessLabel, @NonNull AppCompatCheckBox newProductsCheckbox,
      @NonNull TextView partBrandLabel, @NonNull TextView partCategoryLabel,
      @NonNull TextView partModelLabel, @NonNull TextView partPlaceLabel,
      @NonNull TextView partTypeLabel, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatButton searchButton,
      @NonNull RelativeLayout selectBusinessTypeLayout,
      @NonNull RelativeLayout selectOnlyNewProducts,
      @NonNull RelativeLayout selectPartBrandLayout,
      @NonNull RelativeLayout selectPartCategoryLayout,
      @NonNull RelativeLayout selectPartModelLayout,
      @NonNull RelativeLayout selectPartPlaceLayout,
      @NonNull RelativeLayout selectPartTypeLayout, @NonNull TextView selectedPartBrandTv,
      @NonNull TextView selectedPartCategoryTv, @NonNull TextView selectedPartModelTv,
      @NonNull TextView selectedPartPlaceTv, @NonNull TextView selectedPartTypeTv) {
    this.rootView = rootView;
    this.activityCarProductPartSearch = activityCarProductPartSearch;
    this.businessAdSpinner = businessAdSpinner;
    this.businessLabel = businessLabel;
    this.newProductsCheckbox = newProductsCheckbox;
    this.partBrandLabel = partBrandLabel;
    this.partCategoryLabel = partCategoryLabel;
    this.partModelLabel = partModelLabel;
    this.partPlaceLabel = partPlaceLabel;
    this.partTypeLabel = partTypeLabel;
    this.saveButton = saveButton;
    this.searchButton = searchButton;
    this.selectBusinessTypeLayout = selectBusinessTypeLayout;
    this.selectOnlyNewProducts = selectOnlyNewProducts;
    this.selectPartBrandLayout = selectPartBrandLayout;
    this.selectPartCategoryLayout = selectPartCategoryLayout;
    this.selectPartModelLayout = selectPartModelLayout;
    this.selectPartPlaceLayout = selectPartPlaceLayout;
    this.selectPartTypeLayout = selectPartTypeLayout;
    this.selectedPartBrandTv = selectedPartBrandTv;
    this.selectedPartCategoryTv = selectedPartCategoryTv;
    this.selectedPartModelTv = selectedPartModelTv;
    this.selectedPartPlaceTv = selectedPartPlaceTv;
    this.selectedPartTypeTv = selectedPartTypeTv;
  }

  /**
   * Fulfils the ViewBinding contract by returning the stored root, typed as ScrollView instead of
   * plain View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root is created detached and the caller must add it
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentCarProductPartSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarProductPartSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the layout's own root rather than the
    // parent. A non-null parent still lets the inflater build layout params for the root;
    // attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_car_product_part_search, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this call throws a
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order and stops at the first that is absent. For example, if
   * business_label is missing, the lookups for activity_car_product_part_search and
   * business_ad_spinner succeed. The block then breaks with id still holding R.id.business_label,
   * and the exception names that resource.
   */
  @NonNull
  public static FragmentCarProductPartSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break inside this labelled block skips the return and jumps to the error path below; id
    // still holds the lookup that failed.
    missingId: {
      id = R.id.activity_car_product_part_search;
      // findChildViewById searches the views below rootView. A view found under this id must be
      // assignable to the declared type, or the assignment fails with ClassCastException.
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

      id = R.id.new_products_checkbox;
      AppCompatCheckBox newProductsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (newProductsCheckbox == null) {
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

      id = R.id.search_button;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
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

      id = R.id.selected_part_brand_tv;
      TextView selectedPartBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartBrandTv == null) {
        break missingId;
      }

      id = R.id.selected_part_category_tv;
      TextView selectedPartCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartCategoryTv == null) {
        break missingId;
      }

      id = R.id.selected_part_model_tv;
      TextView selectedPartModelTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartModelTv == null) {
        break missingId;
      }

      id = R.id.selected_part_place_tv;
      TextView selectedPartPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartPlaceTv == null) {
        break missingId;
      }

      // This is the last of 23 lookups; if it fails, id points at selected_part_type_tv for the
      // error message.
      id = R.id.selected_part_type_tv;
      TextView selectedPartTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartTypeTv == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The cast requires the root passed to
      // bind to be a ScrollView, or it throws ClassCastException here.
      return new FragmentCarProductPartSearchBinding((ScrollView) rootView, activityCarProductPartSearch,
          businessAdSpinner, businessLabel, newProductsCheckbox, partBrandLabel, partCategoryLabel,
          partModelLabel, partPlaceLabel, partTypeLabel, saveButton, searchButton,
          selectBusinessTypeLayout, selectOnlyNewProducts, selectPartBrandLayout,
          selectPartCategoryLayout, selectPartModelLayout, selectPartPlaceLayout,
          selectPartTypeLayout, selectedPartBrandTv, selectedPartCategoryTv, selectedPartModelTv,
          selectedPartPlaceTv, selectedPartTypeTv);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with an unchecked NullPointerException, so inflate and bind callers
    // are not forced to catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
