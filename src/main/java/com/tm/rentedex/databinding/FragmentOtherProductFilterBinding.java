/*
 * Holds typed references to the views of the fragment_other_product_filter layout, so callers
 * reach its spinners, checkboxes, buttons, recycler view and row layouts without repeated ID
 * lookups. Both inflate overloads build the view tree from that layout and hand it to bind. bind
 * can also be called directly on a tree inflated elsewhere. It finds each required child by ID in
 * a fixed order and passes all of them to the private constructor. A missing child stops binding
 * with a NullPointerException that names the first absent ID, and the root must be a ScrollView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class FragmentOtherProductFilterBinding implements ViewBinding {
  /**
   * The outermost view of the layout, exposed only through getRoot, whose return type is narrowed
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner addedDateSpinner;

  @NonNull
  public final Spinner businessAdSpinner;

  @NonNull
  public final TextView businessLabel;

  @NonNull
  public final RecyclerView categoryOptionsRv;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final LinearLayout dynamicFieldsLayout;

  @NonNull
  public final AppCompatCheckBox includePhotoCheckbox;

  @NonNull
  public final AppCompatCheckBox newProductsCheckbox;

  @NonNull
  public final TextView partCategoryLabel;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final RelativeLayout selectAddedDateLayout;

  @NonNull
  public final RelativeLayout selectBusinessTypeLayout;

  @NonNull
  public final RelativeLayout selectOnlyNewProducts;

  @NonNull
  public final RelativeLayout selectPhotoLayout;

  @NonNull
  public final RelativeLayout selectPlaceLayout;

  @NonNull
  public final RelativeLayout selectProductCategoryLayout;

  @NonNull
  public final TextView selectedProductCategoryTv;

  @NonNull
  public final TextView selectedProductPlaceTv;

  /**
   * Private, so an instance comes only from bind or the inflate methods that call it, after every
   * argument has been checked for null there.
   */
  private FragmentOtherProductFilterBinding(@NonNull ScrollView rootView,
      @NonNull Spinner addedDateSpinner, @NonNull Spinner businessAdSpinner,
      @NonNull TextView businessLabel, @NonNull RecyclerView categoryOptionsRv,
      @NonNull TextView dateLabel, @NonNull LinearLayout dynamicFieldsLayout,
      @NonNull AppCompatCheckBox includePhotoCheckbox,
      @NonNull AppCompatCheckBox newProductsCheckbox, @NonNull TextView partCategoryLabel,
      @NonNull TextView placeLabel, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatButton searchButton, @NonNull RelativeLayout selectAddedDateLayout,
      @NonNull RelativeLayout selectBusinessTypeLayout,
      @NonNull RelativeLayout selectOnlyNewProducts, @NonNull RelativeLayout selectPhotoLayout,
      @NonNull RelativeLayout selectPlaceLayout,
      @NonNull RelativeLayout selectProductCategoryLayout,
      @NonNull TextView selectedProductCategoryTv, @NonNull TextView selectedProductPlaceTv) {
    this.rootView = rootView;
    this.addedDateSpinner = addedDateSpinner;
    this.businessAdSpinner = businessAdSpinner;
    this.businessLabel = businessLabel;
    this.categoryOptionsRv = categoryOptionsRv;
    this.dateLabel = dateLabel;
    this.dynamicFieldsLayout = dynamicFieldsLayout;
    this.includePhotoCheckbox = includePhotoCheckbox;
    this.newProductsCheckbox = newProductsCheckbox;
    this.partCategoryLabel = partCategoryLabel;
    this.placeLabel = placeLabel;
    this.saveButton = saveButton;
    this.searchButton = searchButton;
    this.selectAddedDateLayout = selectAddedDateLayout;
    this.selectBusinessTypeLayout = selectBusinessTypeLayout;
    this.selectOnlyNewProducts = selectOnlyNewProducts;
    this.selectPhotoLayout = selectPhotoLayout;
    this.selectPlaceLayout = selectPlaceLayout;
    this.selectProductCategoryLayout = selectProductCategoryLayout;
    this.selectedProductCategoryTv = selectedProductCategoryTv;
    this.selectedProductPlaceTv = selectedProductPlaceTv;
  }

  /**
   * Returns the same ScrollView that bind received, so code that attaches or removes the layout
   * must use this view, not a child.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes are not resolved against any container, and
   * the view is left detached for the caller to place.
   */
  @NonNull
  public static FragmentOtherProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, even when attachToParent is true. The parent only supplies the
    // root's layout parameters, and attaching here would make inflate return the parent instead of
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_other_product_filter, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws while the view is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOtherProductFilterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when control leaves the labelled block, id still holds the
    // ID that was not found.
    int id;
    // Labelled block used as a single failure exit: each break skips the remaining lookups and the
    // constructor, and falls through to the exception below.
    missingId: {
      id = R.id.added_date_spinner;
      // findChildViewById searches the descendants of rootView. A view with this ID but an
      // incompatible class throws ClassCastException on assignment rather than reaching the null
      // check.
      Spinner addedDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addedDateSpinner == null) {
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

      id = R.id.category_options_rv;
      RecyclerView categoryOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryOptionsRv == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dynamic_fields_layout;
      LinearLayout dynamicFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFieldsLayout == null) {
        break missingId;
      }

      id = R.id.include_photo_checkbox;
      AppCompatCheckBox includePhotoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (includePhotoCheckbox == null) {
        break missingId;
      }

      id = R.id.new_products_checkbox;
      AppCompatCheckBox newProductsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (newProductsCheckbox == null) {
        break missingId;
      }

      id = R.id.part_category_label;
      TextView partCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (partCategoryLabel == null) {
        break missingId;
      }

      id = R.id.place_label;
      TextView placeLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeLabel == null) {
        break missingId;
      }

      // Lookups run in the order listed. If both save_button and search_button were absent, the
      // exception would name save_button, the first one reached.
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

      id = R.id.select_added_date_layout;
      RelativeLayout selectAddedDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAddedDateLayout == null) {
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

      id = R.id.select_photo_layout;
      RelativeLayout selectPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoLayout == null) {
        break missingId;
      }

      id = R.id.select_place_layout;
      RelativeLayout selectPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPlaceLayout == null) {
        break missingId;
      }

      id = R.id.select_product_category_layout;
      RelativeLayout selectProductCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectProductCategoryLayout == null) {
        break missingId;
      }

      id = R.id.selected_product_category_tv;
      TextView selectedProductCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedProductCategoryTv == null) {
        break missingId;
      }

      id = R.id.selected_product_place_tv;
      TextView selectedProductPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedProductPlaceTv == null) {
        break missingId;
      }

      // Reached only when all twenty children were found. Arguments follow the constructor's
      // parameter order, so both must change together when a view is added or removed.
      return new FragmentOtherProductFilterBinding((ScrollView) rootView, addedDateSpinner,
          businessAdSpinner, businessLabel, categoryOptionsRv, dateLabel, dynamicFieldsLayout,
          includePhotoCheckbox, newProductsCheckbox, partCategoryLabel, placeLabel, saveButton,
          searchButton, selectAddedDateLayout, selectBusinessTypeLayout, selectOnlyNewProducts,
          selectPhotoLayout, selectPlaceLayout, selectProductCategoryLayout, selectedProductCategoryTv,
          selectedProductPlaceTv);
    }
    // getResourceName gives the package:type/entry form, so a missing save button is reported with
    // a name ending in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatched layout fails here, at bind time, instead of later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
