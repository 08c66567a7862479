/*
 * Binds R.layout.activity_other_product_filter to typed view references for a product filter form.
 * The inflate overloads load the layout and pass its root to bind. bind finds twenty required
 * descendant views by ID, in field order, and builds the holder only when all are present. The
 * references include a RecyclerView and a LinearLayout container alongside spinners, checkboxes,
 * labels and buttons. bind only locates them and configures none of them.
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

/**
 * Instances come only from bind. Every field is final and refers into the one view tree that was
 * passed to bind.
 */
public final class ActivityOtherProductFilterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner addedDateSpinner;

  @NonNull
  public final Spinner businessAdSpinner;

  @NonNull
  public final TextView businessLabel;

  /**
   * Held as found. bind attaches no adapter or layout manager, so the list shows no items until
   * the code using this binding sets them.
   */
  @NonNull
  public final RecyclerView categoryOptionsRv;

  @NonNull
  public final TextView dateLabel;

  /**
   * Only the container is bound. Views placed inside it have no fields here, so code that reaches
   * them must look them up or track them itself.
   */
  @NonNull
  public final LinearLayout dynamicFields;

  @NonNull
  public final AppCompatCheckBox includePhoto;

  @NonNull
  public final AppCompatCheckBox onlyNewProducts;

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
  public final TextView selectedProductCategorySearchActivity;

  @NonNull
  public final TextView selectedProductPlace;

  /**
   * Copies each reference supplied by bind, which has already checked it for null. The constructor
   * performs no checks of its own.
   */
  private ActivityOtherProductFilterBinding(@NonNull ScrollView rootView,
      @NonNull Spinner addedDateSpinner, @NonNull Spinner businessAdSpinner,
      @NonNull TextView businessLabel, @NonNull RecyclerView categoryOptionsRv,
      @NonNull TextView dateLabel, @NonNull LinearLayout dynamicFields,
      @NonNull AppCompatCheckBox includePhoto, @NonNull AppCompatCheckBox onlyNewProducts,
      @NonNull TextView partCategoryLabel, @NonNull TextView placeLabel,
      @NonNull AppCompatButton saveButton, @NonNull AppCompatButton searchButton,
      @NonNull RelativeLayout selectAddedDateLayout,
      @NonNull RelativeLayout selectBusinessTypeLayout,
      @NonNull RelativeLayout selectOnlyNewProducts, @NonNull RelativeLayout selectPhotoLayout,
      @NonNull RelativeLayout selectPlaceLayout,
      @NonNull RelativeLayout selectProductCategoryLayout,
      @NonNull TextView selectedProductCategorySearchActivity,
      @NonNull TextView selectedProductPlace) {
    this.rootView = rootView;
    this.addedDateSpinner = addedDateSpinner;
    this.businessAdSpinner = businessAdSpinner;
    this.businessLabel = businessLabel;
    this.categoryOptionsRv = categoryOptionsRv;
    this.dateLabel = dateLabel;
    this.dynamicFields = dynamicFields;
    this.includePhoto = includePhoto;
    this.onlyNewProducts = onlyNewProducts;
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
    this.selectedProductCategorySearchActivity = selectedProductCategorySearchActivity;
    this.selectedProductPlace = selectedProductPlace;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout parameters derived
   * from a parent.
   */
  @NonNull
  public static ActivityOtherProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, the root is added to
   * parent before bind runs, and it stays added if bind then throws.
   */
  @NonNull
  public static ActivityOtherProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root, which bind
    // requires. Attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_other_product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten before each lookup, and the first null leaves the labeled block with that
   * ID. For example, if the first fifteen lookups succeed but the sixteenth fails, id is left at
   * R.id.select_photo_layout. The exception names that entry even if later views are also missing.
   */
  @NonNull
  public static ActivityOtherProductFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.added_date_spinner;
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

      id = R.id.categoryOptions_rv;
      // The cast happens at this assignment. A view under categoryOptions_rv of another class
      // fails with ClassCastException, not with the missing-view message.
      RecyclerView categoryOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryOptionsRv == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dynamic_fields;
      LinearLayout dynamicFields = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFields == null) {
        break missingId;
      }

      id = R.id.includePhoto;
      AppCompatCheckBox includePhoto = ViewBindings.findChildViewById(rootView, id);
      if (includePhoto == null) {
        break missingId;
      }

      id = R.id.only_new_products;
      AppCompatCheckBox onlyNewProducts = ViewBindings.findChildViewById(rootView, id);
      if (onlyNewProducts == null) {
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

      id = R.id.selected_product_category_search_activity;
      TextView selectedProductCategorySearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedProductCategorySearchActivity == null) {
        break missingId;
      }

      // Last lookup, so a failure report names selected_product_place only when all nineteen
      // earlier views were found.
      id = R.id.selected_product_place;
      TextView selectedProductPlace = ViewBindings.findChildViewById(rootView, id);
      if (selectedProductPlace == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast requires the layout's root element
      // to be a ScrollView and throws ClassCastException otherwise.
      return new ActivityOtherProductFilterBinding((ScrollView) rootView, addedDateSpinner,
          businessAdSpinner, businessLabel, categoryOptionsRv, dateLabel, dynamicFields,
          includePhoto, onlyNewProducts, partCategoryLabel, placeLabel, saveButton, searchButton,
          selectAddedDateLayout, selectBusinessTypeLayout, selectOnlyNewProducts,
          selectPhotoLayout, selectPlaceLayout, selectProductCategoryLayout,
          selectedProductCategorySearchActivity, selectedProductPlace);
    }
    // Executed only after a break. It converts the numeric id to its package:type/entry resource
    // name, so the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
