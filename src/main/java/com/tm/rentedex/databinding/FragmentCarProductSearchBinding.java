/*
 * Builds a typed holder for the views of the fragment_car_product_search layout, so callers use
 * fields instead of repeated id lookups. Callers use either inflate overload, which inflates the
 * layout and hands the root to bind, or call bind directly on a root view they already have. bind
 * looks up each required descendant by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Only when every lookup succeeds does it call the private
 * constructor, which stores the root and all 57 child views in final fields. The fields are never
 * reassigned, so each instance refers to one inflated view tree.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Immutable holder whose public final fields are filled once from a single view tree. getRoot
 * satisfies the ViewBinding contract so a fragment can return the root from its view-creation
 * callback.
 */
public final class FragmentCarProductSearchBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed through getRoot; bind casts the view it
   * receives to ScrollView, so the layout's root must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field below, this is non-null whenever the instance exists, because bind
   * gives up before construction if any lookup returns null.
   */
  @NonNull
  public final Spinner addedDateSpinner;

  @NonNull
  public final TextView bodyTypeLabel;

  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final ImageButton btToggleText;

  @NonNull
  public final Spinner businessAdSpinner;

  @NonNull
  public final TextView businessLabel;

  /**
   * carTags and carTagsParent are separate LinearLayouts with their own ids; code that changes one
   * has to look up or hold the other separately.
   */
  @NonNull
  public final LinearLayout carTags;

  @NonNull
  public final LinearLayout carTagsParent;

  @NonNull
  public final ImageButton clearBrandModelBtn;

  @NonNull
  public final ImageButton clearTrimBtn;

  @NonNull
  public final TextView colorLabel;

  @NonNull
  public final AppCompatCheckBox creditCheckbox;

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

  /**
   * saveButton and searchButton are typed as AppCompatButton, so the view inflated for each id
   * must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton searchButton;

  /**
   * The select* RelativeLayout fields are one container per id in the layout, each found
   * independently; removing any of these ids from the layout makes bind fail.
   */
  @NonNull
  public final RelativeLayout selectAddedDateLayout;

  @NonNull
  public final RelativeLayout selectBodyTypeLayout;

  @NonNull
  public final RelativeLayout selectBrandLayout;

  @NonNull
  public final RelativeLayout selectBusinessTypeLayout;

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

  /**
   * Field name matches the resource id select_isVinExistst as written; renaming either side breaks
   * the pairing used in bind.
   */
  @NonNull
  public final RelativeLayout selectIsVinExistst;

  @NonNull
  public final RelativeLayout selectPlaceLayout;

  @NonNull
  public final RelativeLayout selectPriceLayout;

  @NonNull
  public final RelativeLayout selectTransmissionLayout;

  @NonNull
  public final RelativeLayout selectTrimLayout;

  @NonNull
  public final RelativeLayout selectYearLayout;

  /**
   * The selected*Tv TextViews are bound like the rest, and nothing in this class writes text to
   * them.
   */
  @NonNull
  public final TextView selectedBodyTypeTv;

  @NonNull
  public final TextView selectedCarBrandTv;

  @NonNull
  public final TextView selectedCarColorTv;

  @NonNull
  public final TextView selectedCarEngineTv;

  @NonNull
  public final TextView selectedCarPlaceTv;

  @NonNull
  public final TextView selectedCarPriceTv;

  @NonNull
  public final TextView selectedCarYearTv;

  @NonNull
  public final TextView selectedDriveTypeTv;

  @NonNull
  public final TextView selectedTransmissionTypeTv;

  @NonNull
  public final TextView selectedTrimTv;

  @NonNull
  public final AppCompatCheckBox swapCheckbox;

  /**
   * textView3 is kept as a required field like the others, so the layout must still contain an
   * element with that id.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout toggleCarTags;

  @NonNull
  public final TextView transmissionLabel;

  @NonNull
  public final TextView trimTv;

  @NonNull
  public final AppCompatCheckBox vinCheckbox;

  @NonNull
  public final TextView yearLabel;

  /**
   * Private so instances come only from bind, which guarantees that no argument is null; the
   * parameter order must match the argument list in bind's return statement exactly.
   */
  private FragmentCarProductSearchBinding(@NonNull ScrollView rootView,
      @NonNull Spinner addedDateSpinner, @NonNull TextView bodyTypeLabel,
      @NonNull TextView brandLabel, @NonNull ImageButton btToggleText,
      @NonNull Spinner businessAdSpinner, @NonNull TextView businessLabel,
      @NonNull LinearLayout carTags, @NonNull LinearLayout carTagsParent,
      @NonNull ImageButton clearBrandModelBtn, @NonNull ImageButton clearTrimBtn,
      @NonNull TextView colorLabel, @NonNull AppCompatCheckBox creditCheckbox,
      @NonNull TextView dateLabel, @NonNull TextView driveTypeLabel, @NonNull TextView engineLabel,
      @NonNull TextView isCreditLabel, @NonNull TextView isNotifyLabel,
      @NonNull AppCompatCheckBox isNotifySearchActivity, @NonNull TextView isSwapLabel,
      @NonNull TextView isVinLabel, @NonNull TextView placeLabel, @NonNull TextView priceLabel,
      @NonNull AppCompatButton saveButton, @NonNull AppCompatButton searchButton,
      @NonNull RelativeLayout selectAddedDateLayout, @NonNull RelativeLayout selectBodyTypeLayout,
      @NonNull RelativeLayout selectBrandLayout, @NonNull RelativeLayout selectBusinessTypeLayout,
      @NonNull RelativeLayout selectCarColorLayout, @NonNull RelativeLayout selectDriveTypeLayout,
      @NonNull RelativeLayout selectEngineLayout, @NonNull RelativeLayout selectIsCreditLayout,
      @NonNull RelativeLayout selectIsNotifyLayout, @NonNull RelativeLayout selectIsSwapLayout,
      @NonNull RelativeLayout selectIsVinExistst, @NonNull RelativeLayout selectPlaceLayout,
      @NonNull RelativeLayout selectPriceLayout, @NonNull RelativeLayout selectTransmissionLayout,
      @NonNull RelativeLayout selectTrimLayout, @NonNull RelativeLayout selectYearLayout,
      @NonNull TextView selectedBodyTypeTv, @NonNull TextView selectedCarBrandTv,
      @NonNull TextView selectedCarColorTv, @NonNull TextView selectedCarEngineTv,
      @NonNull TextView selectedCarPlaceTv, @NonNull TextView selectedCarPriceTv,
      @NonNull TextView selectedCarYearTv, @NonNull TextView selectedDriveTypeTv,
      @NonNull TextView selectedTransmissionTypeTv, @NonNull TextView selectedTrimTv,
      @NonNull AppCompatCheckBox swapCheckbox, @NonNull TextView textView3,
      @NonNull LinearLayout toggleCarTags, @NonNull TextView transmissionLabel,
      @NonNull TextView trimTv, @NonNull AppCompatCheckBox vinCheckbox, @NonNull TextView yearLabel) {
    // Plain field assignments with no copying or validation; the non-null guarantee comes entirely
    // from the checks in bind.
    this.rootView = rootView;
    this.addedDateSpinner = addedDateSpinner;
    this.bodyTypeLabel = bodyTypeLabel;
    this.brandLabel = brandLabel;
    this.btToggleText = btToggleText;
    this.businessAdSpinner = businessAdSpinner;
    this.businessLabel = businessLabel;
    this.carTags = carTags;
    this.carTagsParent = carTagsParent;
    this.clearBrandModelBtn = clearBrandModelBtn;
    this.clearTrimBtn = clearTrimBtn;
    this.colorLabel = colorLabel;
    this.creditCheckbox = creditCheckbox;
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
    this.saveButton = saveButton;
    this.searchButton = searchButton;
    this.selectAddedDateLayout = selectAddedDateLayout;
    this.selectBodyTypeLayout = selectBodyTypeLayout;
    this.selectBrandLayout = selectBrandLayout;
    this.selectBusinessTypeLayout = selectBusinessTypeLayout;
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
    this.selectTrimLayout = selectTrimLayout;
    this.selectYearLayout = selectYearLayout;
    this.selectedBodyTypeTv = selectedBodyTypeTv;
    this.selectedCarBrandTv = selectedCarBrandTv;
    this.selectedCarColorTv = selectedCarColorTv;
    this.selectedCarEngineTv = selectedCarEngineTv;
    this.selectedCarPlaceTv = selectedCarPlaceTv;
    this.selectedCarPriceTv = selectedCarPriceTv;
    this.selectedCarYearTv = selectedCarYearTv;
    this.selectedDriveTypeTv = selectedDriveTypeTv;
    this.selectedTransmissionTypeTv = selectedTransmissionTypeTv;
    this.selectedTrimTv = selectedTrimTv;
    this.swapCheckbox = swapCheckbox;
    this.textView3 = textView3;
    this.toggleCarTags = toggleCarTags;
    this.transmissionLabel = transmissionLabel;
    this.trimTv = trimTv;
    this.vinCheckbox = vinCheckbox;
    this.yearLabel = yearLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that was passed to bind, not a new inflation, so repeated calls
    // give the identical view.
    return rootView;
  }

  @NonNull
  public static FragmentCarProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params generated from a parent,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentCarProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false so the parent, when given, is used only to build the
    // root's layout params; attaching is done in the following step under this method's control.
    View root = inflater.inflate(R.layout.fragment_car_product_search, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing id, the root view is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups and validation to bind; both inflate overloads therefore throw the
    // same exception for a missing view.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ScrollView, or the cast in the return statement throws
   * ClassCastException after all lookups pass. Example: a root with every id but of another class
   * still fails, only at the end.
   */
  @NonNull
  public static FragmentCarProductSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block so that any failed lookup can jump straight to the error path with id still
    // holding the failing resource id; falling off the end never happens because the block ends in
    // a return.
    missingId: {
      id = R.id.added_date_spinner;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no such view exists or rootView is not a
      // ViewGroup.
      Spinner addedDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addedDateSpinner == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence, so when several views are missing only the first is
      // reported. Example: if both brand_label and color_label are absent, the exception names
      // brand_label because it is checked earlier.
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

      id = R.id.bt_toggle_text;
      ImageButton btToggleText = ViewBindings.findChildViewById(rootView, id);
      if (btToggleText == null) {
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

      id = R.id.car_tags;
      LinearLayout carTags = ViewBindings.findChildViewById(rootView, id);
      if (carTags == null) {
        break missingId;
      }

      id = R.id.car_tags_parent;
      LinearLayout carTagsParent = ViewBindings.findChildViewById(rootView, id);
      if (carTagsParent == null) {
        break missingId;
      }

      id = R.id.clear_brand_model_btn;
      ImageButton clearBrandModelBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBrandModelBtn == null) {
        break missingId;
      }

      id = R.id.clear_trim_btn;
      ImageButton clearTrimBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearTrimBtn == null) {
        break missingId;
      }

      id = R.id.color_label;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.credit_checkbox;
      // The result type comes from the variable's declared type, so if the view with this id is
      // not an AppCompatCheckBox, the assignment throws ClassCastException instead of reaching the
      // null check.
      AppCompatCheckBox creditCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (creditCheckbox == null) {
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

      // Same check as the other checkboxes; a missing view here stops binding even though every
      // earlier lookup succeeded and those views are discarded.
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

      id = R.id.save_button;
      // A plain Button inflated for save_button would fail the implied cast at this assignment,
      // since the local is typed AppCompatButton.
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

      id = R.id.select_business_type_layout;
      RelativeLayout selectBusinessTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBusinessTypeLayout == null) {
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

      // Resource id and local name keep the same unusual spelling; changing the layout id alone
      // turns this into a missing-view failure.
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

      id = R.id.select_trim_layout;
      RelativeLayout selectTrimLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTrimLayout == null) {
        break missingId;
      }

      id = R.id.select_year_layout;
      RelativeLayout selectYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectYearLayout == null) {
        break missingId;
      }

      id = R.id.selected_body_type_tv;
      TextView selectedBodyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedBodyTypeTv == null) {
        break missingId;
      }

      id = R.id.selected_car_brand_tv;
      TextView selectedCarBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarBrandTv == null) {
        break missingId;
      }

      id = R.id.selected_car_color_tv;
      TextView selectedCarColorTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarColorTv == null) {
        break missingId;
      }

      id = R.id.selected_car_engine_tv;
      TextView selectedCarEngineTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarEngineTv == null) {
        break missingId;
      }

      id = R.id.selected_car_place_tv;
      TextView selectedCarPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarPlaceTv == null) {
        break missingId;
      }

      id = R.id.selected_car_price_tv;
      TextView selectedCarPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarPriceTv == null) {
        break missingId;
      }

      id = R.id.selected_car_year_tv;
      TextView selectedCarYearTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarYearTv == null) {
        break missingId;
      }

      id = R.id.selected_drive_type_tv;
      TextView selectedDriveTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedDriveTypeTv == null) {
        break missingId;
      }

      id = R.id.selected_transmission_type_tv;
      TextView selectedTransmissionTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTransmissionTypeTv == null) {
        break missingId;
      }

      id = R.id.selected_trim_tv;
      TextView selectedTrimTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTrimTv == null) {
        break missingId;
      }

      id = R.id.swap_checkbox;
      AppCompatCheckBox swapCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (swapCheckbox == null) {
        break missingId;
      }

      // textView3 is looked up like every other view; it has no special handling despite its name.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toggle_car_tags;
      LinearLayout toggleCarTags = ViewBindings.findChildViewById(rootView, id);
      if (toggleCarTags == null) {
        break missingId;
      }

      id = R.id.transmission_label;
      TextView transmissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (transmissionLabel == null) {
        break missingId;
      }

      id = R.id.trim_tv;
      TextView trimTv = ViewBindings.findChildViewById(rootView, id);
      if (trimTv == null) {
        break missingId;
      }

      id = R.id.vin_checkbox;
      AppCompatCheckBox vinCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (vinCheckbox == null) {
        break missingId;
      }

      // Last of the 57 lookups; passing this check means every local is non-null and construction
      // can proceed.
      id = R.id.year_label;
      TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast to ScrollView is the final check on
      // rootView.
      return new FragmentCarProductSearchBinding((ScrollView) rootView, addedDateSpinner,
          bodyTypeLabel, brandLabel, btToggleText, businessAdSpinner, businessLabel, carTags,
          carTagsParent, clearBrandModelBtn, clearTrimBtn, colorLabel, creditCheckbox, dateLabel,
          driveTypeLabel, engineLabel, isCreditLabel, isNotifyLabel, isNotifySearchActivity,
          isSwapLabel, isVinLabel, placeLabel, priceLabel, saveButton, searchButton,
          selectAddedDateLayout, selectBodyTypeLayout, selectBrandLayout, selectBusinessTypeLayout,
          selectCarColorLayout, selectDriveTypeLayout, selectEngineLayout, selectIsCreditLayout,
          selectIsNotifyLayout, selectIsSwapLayout, selectIsVinExistst, selectPlaceLayout,
          selectPriceLayout, selectTransmissionLayout, selectTrimLayout, selectYearLayout,
          selectedBodyTypeTv, selectedCarBrandTv, selectedCarColorTv, selectedCarEngineTv,
          selectedCarPlaceTv, selectedCarPriceTv, selectedCarYearTv, selectedDriveTypeTv,
          selectedTransmissionTypeTv, selectedTrimTv, swapCheckbox, textView3, toggleCarTags,
          transmissionLabel, trimTv, vinCheckbox, yearLabel);
    }
    // Reached only through break missingId. getResourceName returns the full package:type/entry
    // form of the id, so the message names the exact layout id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended, so the caller sees which
    // required view the layout lacked rather than a bare null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
