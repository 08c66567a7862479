/*
 * Holds typed references to the views of the activity_car_product_search layout, so callers can
 * reach them without repeated lookups. A caller gets an instance from inflate, which inflates that
 * layout and hands the new tree to bind, or from bind directly with a tree that is already
 * inflated. bind looks up each required child by resource id in a fixed order. It builds the
 * object only when all of them are found; otherwise it throws, naming the first absent id. After
 * construction the references never change, and getRoot returns the ScrollView at the top of the
 * tree.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.R;

public final class ActivityCarProductSearchBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and reached only through getRoot, which returns it typed
   * as ScrollView rather than plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found among the descendants of rootView, never rootView itself, because bind looks it up with
   * findChildViewById.
   */
  @NonNull
  public final LinearLayout activityCarProductSearch;

  /**
   * The only Spinner field in this binding. Like every public field here it is final and set once
   * by the constructor, so a view replaced in the tree needs a new bind call, not a reassignment.
   */
  @NonNull
  public final Spinner addedDateSpinner;

  @NonNull
  public final TextView bodyTypeLabel;

  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final ImageButton clearBrandModelBtn;

  @NonNull
  public final TextView colorLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView driveTypeLabel;

  @NonNull
  public final TextView engineLabel;

  @NonNull
  public final TextView isCreditLabel;

  @NonNull
  public final TextView isNotifyLabel;

  /**
   * First of four AppCompatCheckBox fields. bind casts its lookup result to this type, so a view
   * of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox isNotifySearchActivity;

  @NonNull
  public final TextView isSwapLabel;

  @NonNull
  public final TextView isVinLabel;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final Button searchButton;

  /**
   * Starts the fourteen RelativeLayout fields that run through selectYearLayout. Each one is a
   * required lookup in bind, with nothing optional among them.
   */
  @NonNull
  public final RelativeLayout selectAddedDateLayout;

  @NonNull
  public final RelativeLayout selectBodyTypeLayout;

  @NonNull
  public final RelativeLayout selectBrandLayout;

  @NonNull
  public final RelativeLayout selectCarColorLayout;

  @NonNull
  public final RelativeLayout selectDriveTypeLayout;

  @NonNull
  public final RelativeLayout selectEngineLayout;

  @NonNull
  public final RelativeLayout selectIsCreditLayout;

  @NonNull
  public final RelativeLayout selectIsNotifyLayout;

  @NonNull
  public final RelativeLayout selectIsSwapLayout;

  @NonNull
  public final RelativeLayout selectIsVinExistst;

  @NonNull
  public final RelativeLayout selectPlaceLayout;

  @NonNull
  public final RelativeLayout selectPriceLayout;

  @NonNull
  public final RelativeLayout selectTransmissionLayout;

  @NonNull
  public final RelativeLayout selectYearLayout;

  /**
   * The TextView fields named selected… get the same treatment in bind as the label TextViews
   * above: each is required, and its absence aborts the whole binding.
   */
  @NonNull
  public final TextView selectedBodyTypeSearchActivity;

  @NonNull
  public final TextView selectedCarBrandSearchActivity;

  @NonNull
  public final TextView selectedCarColorSearchActivity;

  @NonNull
  public final TextView selectedCarEngineSearchActivity;

  /**
   * These three checkbox fields, with isNotifySearchActivity, make up the four typed as
   * AppCompatCheckBox.
   */
  @NonNull
  public final AppCompatCheckBox selectedCarIsCreditSearchActivity;

  @NonNull
  public final AppCompatCheckBox selectedCarIsSwapSearchActivity;

  @NonNull
  public final AppCompatCheckBox selectedCarIsVinExistsSearchActivity;

  @NonNull
  public final TextView selectedCarPlaceSearchActivity;

  @NonNull
  public final TextView selectedCarPriceSearchActivity;

  @NonNull
  public final TextView selectedCarYearSearchActivity;

  @NonNull
  public final TextView selectedDriveTypeSearchActivity;

  @NonNull
  public final TextView selectedTransmissionTypeSearchActivity;

  @NonNull
  public final TextView transmissionLabel;

  @NonNull
  public final TextView yearLabel;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found
   * non-null. The parameter order must match the new call in bind exactly: many parameters share
   * the TextView or RelativeLayout type, so two swapped arguments would still compile and silently
   * bind the wrong views.
   */
  private ActivityCarProductSearchBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activityCarProductSearch, @NonNull Spinner addedDateSpinner,
      @NonNull TextView bodyTypeLabel, @NonNull TextView brandLabel,
      @NonNull ImageButton clearBrandModelBtn, @NonNull TextView colorLabel,
      @NonNull TextView dateLabel, @NonNull TextView driveTypeLabel, @NonNull TextView engineLabel,
      @NonNull TextView isCreditLabel, @NonNull TextView isNotifyLabel,
      @NonNull AppCompatCheckBox isNotifySearchActivity, @NonNull TextView isSwapLabel,
      @NonNull TextView isVinLabel, @NonNull TextView placeLabel, @NonNull TextView priceLabel,
      @NonNull Button searchButton, @NonNull RelativeLayout selectAddedDateLayout,
      @NonNull RelativeLayout selectBodyTypeLayout, @NonNull RelativeLayout selectBrandLayout,
      @NonNull RelativeLayout selectCarColorLayout, @NonNull RelativeLayout selectDriveTypeLayout,
      @NonNull RelativeLayout selectEngineLayout, @NonNull RelativeLayout selectIsCreditLayout,
      @NonNull RelativeLayout selectIsNotifyLayout, @NonNull RelativeLayout selectIsSwapLayout,
      @NonNull RelativeLayout selectIsVinExistst, @NonNull RelativeLayout selectPlaceLayout,
      @NonNull RelativeLayout selectPriceLayout, @NonNull RelativeLayout selectTransmissionLayout,
      @NonNull RelativeLayout selectYearLayout, @NonNull TextView selectedBodyTypeSearchActivity,
      @NonNull TextView selectedCarBrandSearchActivity,
      @NonNull TextView selectedCarColorSearchActivity,
      @NonNull TextView selectedCarEngineSearchActivity,
      @NonNull AppCompatCheckBox selectedCarIsCreditSearchActivity,
      @NonNull AppCompatCheckBox selectedCarIsSwapSearchActivity,
      @NonNull AppCompatCheckBox selectedCarIsVinExistsSearchActivity,
      @NonNull TextView selectedCarPlaceSearchActivity,
      @NonNull TextView selectedCarPriceSearchActivity,
      @NonNull TextView selectedCarYearSearchActivity,
      @NonNull TextView selectedDriveTypeSearchActivity,
      @NonNull TextView selectedTransmissionTypeSearchActivity, @NonNull TextView transmissionLabel,
      @NonNull TextView yearLabel) {
    // Plain assignments with no checks. The non-null promise of the @NonNull fields rests entirely
    // on bind having rejected any missing view first.
    this.rootView = rootView;
    this.activityCarProductSearch = activityCarProductSearch;
    this.addedDateSpinner = addedDateSpinner;
    this.bodyTypeLabel = bodyTypeLabel;
    this.brandLabel = brandLabel;
    this.clearBrandModelBtn = clearBrandModelBtn;
    this.colorLabel = colorLabel;
    this.dateLabel = dateLabel;
    this.driveTypeLabel = driveTypeLabel;
    this.engineLabel = engineLabel;
    this.isCreditLabel = isCreditLabel;
    this.isNotifyLabel = isNotifyLabel;
    this.isNotifySearchActivity = isNotifySearchActivity;
    this.isSwapLabel = isSwapLabel;
    this.isVinLabel = isVinLabel;
    this.placeLabel = placeLabel;
    this.priceLabel = priceLabel;
    this.searchButton = searchButton;
    this.selectAddedDateLayout = selectAddedDateLayout;
    this.selectBodyTypeLayout = selectBodyTypeLayout;
    this.selectBrandLayout = selectBrandLayout;
    this.selectCarColorLayout = selectCarColorLayout;
    this.selectDriveTypeLayout = selectDriveTypeLayout;
    this.selectEngineLayout = selectEngineLayout;
    this.selectIsCreditLayout = selectIsCreditLayout;
    this.selectIsNotifyLayout = selectIsNotifyLayout;
    this.selectIsSwapLayout = selectIsSwapLayout;
    this.selectIsVinExistst = selectIsVinExistst;
    this.selectPlaceLayout = selectPlaceLayout;
    this.selectPriceLayout = selectPriceLayout;
    this.selectTransmissionLayout = selectTransmissionLayout;
    this.selectYearLayout = selectYearLayout;
    this.selectedBodyTypeSearchActivity = selectedBodyTypeSearchActivity;
    this.selectedCarBrandSearchActivity = selectedCarBrandSearchActivity;
    this.selectedCarColorSearchActivity = selectedCarColorSearchActivity;
    this.selectedCarEngineSearchActivity = selectedCarEngineSearchActivity;
    this.selectedCarIsCreditSearchActivity = selectedCarIsCreditSearchActivity;
    this.selectedCarIsSwapSearchActivity = selectedCarIsSwapSearchActivity;
    this.selectedCarIsVinExistsSearchActivity = selectedCarIsVinExistsSearchActivity;
    this.selectedCarPlaceSearchActivity = selectedCarPlaceSearchActivity;
    this.selectedCarPriceSearchActivity = selectedCarPriceSearchActivity;
    this.selectedCarYearSearchActivity = selectedCarYearSearchActivity;
    this.selectedDriveTypeSearchActivity = selectedDriveTypeSearchActivity;
    this.selectedTransmissionTypeSearchActivity = selectedTransmissionTypeSearchActivity;
    this.transmissionLabel = transmissionLabel;
    this.yearLabel = yearLabel;
  }

  /**
   * Returns the same ScrollView on every call and narrows the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The tree stays detached, and because parent is null
   * LayoutInflater applies no parent-generated layout params to the root.
   */
  @NonNull
  public static ActivityCarProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or parent.addView throws
   * NullPointerException. With false, parent may be null and is used only while inflating.
   */
  @NonNull
  public static ActivityCarProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach.
    // LayoutInflater then returns the layout's own top view instead of the parent, while a
    // non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_car_product_search, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the layout's top view, which is
      // what bind needs as its rootView.
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated and pre-existing trees go through the same checks.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose top view is a ScrollView with every required id among its
   * descendants, for example a tree of this layout inflated elsewhere.
   */
  @NonNull
  public static ActivityCarProductSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out to the single error path
    // after the block instead of repeating the throw at each step.
    missingId: {
      // Each step sets id before its lookup. If the lookup for added_date_spinner returns null, id
      // still holds R.id.added_date_spinner when the block exits, and that name is what the
      // exception reports.
      id = R.id.activity_car_product_search;
      // findChildViewById searches only the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches.
      LinearLayout activityCarProductSearch = ViewBindings.findChildViewById(rootView, id);
      if (activityCarProductSearch == null) {
        break missingId;
      }

      id = R.id.added_date_spinner;
      Spinner addedDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addedDateSpinner == null) {
        break missingId;
      }

      id = R.id.body_type_label;
      TextView bodyTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeLabel == null) {
        break missingId;
      }

      id = R.id.brand_label;
      TextView brandLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel == null) {
        break missingId;
      }

      id = R.id.clear_brand_model_btn;
      ImageButton clearBrandModelBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBrandModelBtn == null) {
        break missingId;
      }

      id = R.id.color_label;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.drive_type_label;
      TextView driveTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (driveTypeLabel == null) {
        break missingId;
      }

      id = R.id.engine_label;
      TextView engineLabel = ViewBindings.findChildViewById(rootView, id);
      if (engineLabel == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence, so when several ids are absent only the first in this
      // order is reported. Fixing one missing view can expose the next one on the following run.
      id = R.id.isCredit_label;
      TextView isCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (isCreditLabel == null) {
        break missingId;
      }

      id = R.id.isNotify_label;
      TextView isNotifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (isNotifyLabel == null) {
        break missingId;
      }

      // Its declared type is AppCompatCheckBox, so a view of another class under this id throws
      // ClassCastException here rather than the missing-view exception below.
      id = R.id.isNotify_search_activity;
      AppCompatCheckBox isNotifySearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (isNotifySearchActivity == null) {
        break missingId;
      }

      id = R.id.isSwap_label;
      TextView isSwapLabel = ViewBindings.findChildViewById(rootView, id);
      if (isSwapLabel == null) {
        break missingId;
      }

      id = R.id.isVin_label;
      TextView isVinLabel = ViewBindings.findChildViewById(rootView, id);
      if (isVinLabel == null) {
        break missingId;
      }

      id = R.id.place_label;
      TextView placeLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeLabel == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // Only the Button lookup in this binding. The same null check and break apply as for every
      // other view.
      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.select_added_date_layout;
      RelativeLayout selectAddedDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAddedDateLayout == null) {
        break missingId;
      }

      id = R.id.select_body_type_layout;
      RelativeLayout selectBodyTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBodyTypeLayout == null) {
        break missingId;
      }

      id = R.id.select_brand_layout;
      RelativeLayout selectBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBrandLayout == null) {
        break missingId;
      }

      id = R.id.select_car_color_layout;
      RelativeLayout selectCarColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCarColorLayout == null) {
        break missingId;
      }

      id = R.id.select_drive_type_layout;
      RelativeLayout selectDriveTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveTypeLayout == null) {
        break missingId;
      }

      id = R.id.select_engine_layout;
      RelativeLayout selectEngineLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectEngineLayout == null) {
        break missingId;
      }

      id = R.id.select_isCredit_layout;
      RelativeLayout selectIsCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectIsCreditLayout == null) {
        break missingId;
      }

      id = R.id.select_isNotify_layout;
      RelativeLayout selectIsNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectIsNotifyLayout == null) {
        break missingId;
      }

      id = R.id.select_isSwap_layout;
      RelativeLayout selectIsSwapLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectIsSwapLayout == null) {
        break missingId;
      }

      // The id name must match the layout's id exactly as written. Renaming it on one side only
      // makes this lookup return null, and bind then throws.
      id = R.id.select_isVinExistst;
      RelativeLayout selectIsVinExistst = ViewBindings.findChildViewById(rootView, id);
      if (selectIsVinExistst == null) {
        break missingId;
      }

      id = R.id.select_place_layout;
      RelativeLayout selectPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPlaceLayout == null) {
        break missingId;
      }

      id = R.id.select_price_layout;
      RelativeLayout selectPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPriceLayout == null) {
        break missingId;
      }

      id = R.id.select_transmission_layout;
      RelativeLayout selectTransmissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTransmissionLayout == null) {
        break missingId;
      }

      id = R.id.select_year_layout;
      RelativeLayout selectYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectYearLayout == null) {
        break missingId;
      }

      id = R.id.selected_body_type_search_activity;
      TextView selectedBodyTypeSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedBodyTypeSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_car_brand_search_activity;
      TextView selectedCarBrandSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarBrandSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_car_color_search_activity;
      TextView selectedCarColorSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarColorSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_car_engine_search_activity;
      TextView selectedCarEngineSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarEngineSearchActivity == null) {
        break missingId;
      }

      // The inferred generic type causes a cast at this assignment, so a plain TextView or another
      // class under this id fails here with ClassCastException.
      id = R.id.selected_car_isCredit_search_activity;
      AppCompatCheckBox selectedCarIsCreditSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarIsCreditSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_car_isSwap_search_activity;
      AppCompatCheckBox selectedCarIsSwapSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarIsSwapSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_car_isVinExists_search_activity;
      AppCompatCheckBox selectedCarIsVinExistsSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarIsVinExistsSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_car_place_search_activity;
      TextView selectedCarPlaceSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarPlaceSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_car_price_search_activity;
      TextView selectedCarPriceSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarPriceSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_car_year_search_activity;
      TextView selectedCarYearSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarYearSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_drive_type_search_activity;
      TextView selectedDriveTypeSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedDriveTypeSearchActivity == null) {
        break missingId;
      }

      id = R.id.selected_transmission_type_search_activity;
      TextView selectedTransmissionTypeSearchActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectedTransmissionTypeSearchActivity == null) {
        break missingId;
      }

      id = R.id.transmission_label;
      TextView transmissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (transmissionLabel == null) {
        break missingId;
      }

      // Last required lookup. Only after it succeeds does control reach the constructor call.
      id = R.id.year_label;
      TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Casting rootView to ScrollView throws
      // ClassCastException if the tree's top view is another class, and the argument order must
      // mirror the constructor's parameter list.
      return new ActivityCarProductSearchBinding((ScrollView) rootView, activityCarProductSearch,
          addedDateSpinner, bodyTypeLabel, brandLabel, clearBrandModelBtn, colorLabel, dateLabel,
          driveTypeLabel, engineLabel, isCreditLabel, isNotifyLabel, isNotifySearchActivity,
          isSwapLabel, isVinLabel, placeLabel, priceLabel, searchButton, selectAddedDateLayout,
          selectBodyTypeLayout, selectBrandLayout, selectCarColorLayout, selectDriveTypeLayout,
          selectEngineLayout, selectIsCreditLayout, selectIsNotifyLayout, selectIsSwapLayout,
          selectIsVinExistst, selectPlaceLayout, selectPriceLayout, selectTransmissionLayout,
          selectYearLayout, selectedBodyTypeSearchActivity, selectedCarBrandSearchActivity,
          selectedCarColorSearchActivity, selectedCarEngineSearchActivity,
          selectedCarIsCreditSearchActivity, selectedCarIsSwapSearchActivity,
          selectedCarIsVinExistsSearchActivity, selectedCarPlaceSearchActivity,
          selectedCarPriceSearchActivity, selectedCarYearSearchActivity,
          selectedDriveTypeSearchActivity, selectedTransmissionTypeSearchActivity,
          transmissionLabel, yearLabel);
    }
    // Reached only by a break, with id set to the failing resource. getResourceName turns the
    // numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no binding is ever returned with a null field. Callers
    // that expect the layout to vary must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
