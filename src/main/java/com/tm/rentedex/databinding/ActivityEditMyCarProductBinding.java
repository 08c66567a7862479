/*
 * Gives typed access to the widgets of the car-product editing layout, so screen code can read and
 * change them without doing its own id lookups. The two inflate methods build the view tree from
 * the layout resource and pass its root to bind. bind can also be called directly on a tree that
 * was inflated elsewhere. bind looks up each required child by id in a fixed order and throws at
 * the first one it cannot find. Otherwise it hands all found views to the private constructor,
 * which keeps them in final fields, and an instance holds only these references, shared with no
 * other instance.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.EditTextWithSuffix;

public final class ActivityEditMyCarProductBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to CoordinatorLayout. getRoot returns it, and the
   * public rootLayout field refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup in bind, under the id
   * whose name matches the field. Renaming an id or changing a widget's class in the layout
   * therefore requires the matching change here.
   */
  @NonNull
  public final RelativeLayout activityAddCarProduct;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView bodyTypeLabel;

  @NonNull
  public final ImageButton btToggleText;

  /**
   * The only field whose type is a class from this project, so any methods it adds to EditText are
   * reachable through this field without a cast.
   */
  @NonNull
  public final EditTextWithSuffix carMileageEt;

  @NonNull
  public final EditText carPriceEt;

  @NonNull
  public final LinearLayout carTags;

  @NonNull
  public final LinearLayout carTagsParent;

  @NonNull
  public final RelativeLayout chooseLayout;

  @NonNull
  public final RelativeLayout chooseVideoLayout;

  @NonNull
  public final TextView classLabel;

  @NonNull
  public final TextView colorLabel;

  @NonNull
  public final AppCompatCheckBox commentTermsCheckbox;

  @NonNull
  public final LinearLayout commentTermsLayout;

  @NonNull
  public final TextView commentTermsTv;

  /**
   * Kept apart from editCarProgressBar below. Both are looked up as required views, so the layout
   * must contain both ids.
   */
  @NonNull
  public final ProgressBar compressingProgressBar;

  @NonNull
  public final RelativeLayout creditLayout;

  @NonNull
  public final TextView creditTv;

  @NonNull
  public final TextView driveTypeLabel;

  @NonNull
  public final ProgressBar editCarProgressBar;

  @NonNull
  public final TextView engineTv;

  /**
   * bind only finds this view and sets no adapter or layout manager on it, so screen code must
   * attach both before any items can show.
   */
  @NonNull
  public final RecyclerView imagesRecyclerview;

  @NonNull
  public final TextView imagesTitleTv;

  /**
   * The view under this id must be an AppCompatCheckBox or a subclass of it. The same holds for
   * isSwapCheckbox and commentTermsCheckbox, because bind assigns each lookup result to the
   * declared type.
   */
  @NonNull
  public final AppCompatCheckBox isCreditCheckbox;

  @NonNull
  public final AppCompatCheckBox isSwapCheckbox;

  @NonNull
  public final RelativeLayout isSwapLayout;

  @NonNull
  public final TextView isSwapTv;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mileageLabel;

  @NonNull
  public final LinearLayout phoneNumbersLayout;

  @NonNull
  public final TextView placeTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final MaterialButton publishButton;

  /**
   * Not found by id. bind puts the root itself into this field, so it is the same object as
   * rootView, and the root's own id is not checked.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RelativeLayout selectBodyTypeLayout;

  @NonNull
  public final RelativeLayout selectClassLayout;

  @NonNull
  public final RelativeLayout selectColorLayout;

  @NonNull
  public final RelativeLayout selectDriveTypeLayout;

  @NonNull
  public final LinearLayout selectEngineAndTransLayout;

  @NonNull
  public final RelativeLayout selectEngineLayout;

  @NonNull
  public final RelativeLayout selectMileageLayout;

  @NonNull
  public final LinearLayout selectModelRlayout;

  @NonNull
  public final RelativeLayout selectPlaceLayout;

  @NonNull
  public final RelativeLayout selectPriceLayout;

  @NonNull
  public final RelativeLayout selectTransmissionLayout;

  @NonNull
  public final LinearLayout selectYearAndColorLayout;

  @NonNull
  public final RelativeLayout selectYearLayout;

  @NonNull
  public final TextView selectedCarBodyTypeTv;

  @NonNull
  public final TextView selectedCarColorTv;

  @NonNull
  public final TextView selectedCarEngineTv;

  @NonNull
  public final TextView selectedCarPlaceTv;

  @NonNull
  public final TextView selectedCarTransmissionTv;

  @NonNull
  public final TextView selectedCarTrimTv;

  @NonNull
  public final TextView selectedCarYearTv;

  @NonNull
  public final TextView selectedDriveTypeTv;

  @NonNull
  public final EditText selectedVinEt;

  @NonNull
  public final EditText shortDescriptionEt;

  @NonNull
  public final RelativeLayout shortDescriptionLayout;

  @NonNull
  public final TextView shortDescriptionTv;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout toggleCarTags;

  @NonNull
  public final TextView transmissionLabel;

  @NonNull
  public final LinearLayout videoListLayout;

  @NonNull
  public final TextView vinLabel;

  @NonNull
  public final TextView yearTv;

  /**
   * Private, so bind is the single way to build a binding. It copies each argument into the field
   * of the same name and does no checks of its own, relying on bind having rejected every null
   * lookup.
   */
  private ActivityEditMyCarProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout activityAddCarProduct, @NonNull AppBarLayout appbar,
      @NonNull TextView bodyTypeLabel, @NonNull ImageButton btToggleText,
      @NonNull EditTextWithSuffix carMileageEt, @NonNull EditText carPriceEt,
      @NonNull LinearLayout carTags, @NonNull LinearLayout carTagsParent,
      @NonNull RelativeLayout chooseLayout, @NonNull RelativeLayout chooseVideoLayout,
      @NonNull TextView classLabel, @NonNull TextView colorLabel,
      @NonNull AppCompatCheckBox commentTermsCheckbox, @NonNull LinearLayout commentTermsLayout,
      @NonNull TextView commentTermsTv, @NonNull ProgressBar compressingProgressBar,
      @NonNull RelativeLayout creditLayout, @NonNull TextView creditTv,
      @NonNull TextView driveTypeLabel, @NonNull ProgressBar editCarProgressBar,
      @NonNull TextView engineTv, @NonNull RecyclerView imagesRecyclerview,
      @NonNull TextView imagesTitleTv, @NonNull AppCompatCheckBox isCreditCheckbox,
      @NonNull AppCompatCheckBox isSwapCheckbox, @NonNull RelativeLayout isSwapLayout,
      @NonNull TextView isSwapTv, @NonNull LinearLayout mainLayout,
      @NonNull TextView mileageLabel, @NonNull LinearLayout phoneNumbersLayout,
      @NonNull TextView placeTv, @NonNull TextView priceTv,
      @NonNull MaterialButton publishButton, @NonNull CoordinatorLayout rootLayout,
      @NonNull RelativeLayout selectBodyTypeLayout, @NonNull RelativeLayout selectClassLayout,
      @NonNull RelativeLayout selectColorLayout, @NonNull RelativeLayout selectDriveTypeLayout,
      @NonNull LinearLayout selectEngineAndTransLayout,
      @NonNull RelativeLayout selectEngineLayout, @NonNull RelativeLayout selectMileageLayout,
      @NonNull LinearLayout selectModelRlayout, @NonNull RelativeLayout selectPlaceLayout,
      @NonNull RelativeLayout selectPriceLayout,
      @NonNull RelativeLayout selectTransmissionLayout,
      @NonNull LinearLayout selectYearAndColorLayout,
      @NonNull RelativeLayout selectYearLayout, @NonNull TextView selectedCarBodyTypeTv,
      @NonNull TextView selectedCarColorTv, @NonNull TextView selectedCarEngineTv,
      @NonNull TextView selectedCarPlaceTv, @NonNull TextView selectedCarTransmissionTv,
      @NonNull TextView selectedCarTrimTv, @NonNull TextView selectedCarYearTv,
      @NonNull TextView selectedDriveTypeTv, @NonNull EditText selectedVinEt,
      @NonNull EditText shortDescriptionEt, @NonNull RelativeLayout shortDescriptionLayout,
      @NonNull TextView shortDescriptionTv, @NonNull TextView textView3,
      @NonNull LinearLayout toggleCarTags, @NonNull TextView transmissionLabel,
      @NonNull LinearLayout videoListLayout, @NonNull TextView vinLabel,
      @NonNull TextView yearTv) {
    // Views are kept by reference, not copied, so changes made through any field act on the live
    // widgets in the tree. The assignment order has no effect because the fields are independent.
    this.rootView = rootView;
    this.activityAddCarProduct = activityAddCarProduct;
    this.appbar = appbar;
    this.bodyTypeLabel = bodyTypeLabel;
    this.btToggleText = btToggleText;
    this.carMileageEt = carMileageEt;
    this.carPriceEt = carPriceEt;
    this.carTags = carTags;
    this.carTagsParent = carTagsParent;
    this.chooseLayout = chooseLayout;
    this.chooseVideoLayout = chooseVideoLayout;
    this.classLabel = classLabel;
    this.colorLabel = colorLabel;
    this.commentTermsCheckbox = commentTermsCheckbox;
    this.commentTermsLayout = commentTermsLayout;
    this.commentTermsTv = commentTermsTv;
    this.compressingProgressBar = compressingProgressBar;
    this.creditLayout = creditLayout;
    this.creditTv = creditTv;
    this.driveTypeLabel = driveTypeLabel;
    this.editCarProgressBar = editCarProgressBar;
    this.engineTv = engineTv;
    this.imagesRecyclerview = imagesRecyclerview;
    this.imagesTitleTv = imagesTitleTv;
    this.isCreditCheckbox = isCreditCheckbox;
    this.isSwapCheckbox = isSwapCheckbox;
    this.isSwapLayout = isSwapLayout;
    this.isSwapTv = isSwapTv;
    this.mainLayout = mainLayout;
    this.mileageLabel = mileageLabel;
    this.phoneNumbersLayout = phoneNumbersLayout;
    this.placeTv = placeTv;
    this.priceTv = priceTv;
    this.publishButton = publishButton;
    this.rootLayout = rootLayout;
    this.selectBodyTypeLayout = selectBodyTypeLayout;
    this.selectClassLayout = selectClassLayout;
    this.selectColorLayout = selectColorLayout;
    this.selectDriveTypeLayout = selectDriveTypeLayout;
    this.selectEngineAndTransLayout = selectEngineAndTransLayout;
    this.selectEngineLayout = selectEngineLayout;
    this.selectMileageLayout = selectMileageLayout;
    this.selectModelRlayout = selectModelRlayout;
    this.selectPlaceLayout = selectPlaceLayout;
    this.selectPriceLayout = selectPriceLayout;
    this.selectTransmissionLayout = selectTransmissionLayout;
    this.selectYearAndColorLayout = selectYearAndColorLayout;
    this.selectYearLayout = selectYearLayout;
    this.selectedCarBodyTypeTv = selectedCarBodyTypeTv;
    this.selectedCarColorTv = selectedCarColorTv;
    this.selectedCarEngineTv = selectedCarEngineTv;
    this.selectedCarPlaceTv = selectedCarPlaceTv;
    this.selectedCarTransmissionTv = selectedCarTransmissionTv;
    this.selectedCarTrimTv = selectedCarTrimTv;
    this.selectedCarYearTv = selectedCarYearTv;
    this.selectedDriveTypeTv = selectedDriveTypeTv;
    this.selectedVinEt = selectedVinEt;
    this.shortDescriptionEt = shortDescriptionEt;
    this.shortDescriptionLayout = shortDescriptionLayout;
    this.shortDescriptionTv = shortDescriptionTv;
    this.textView3 = textView3;
    this.toggleCarTags = toggleCarTags;
    this.transmissionLabel = transmissionLabel;
    this.videoListLayout = videoListLayout;
    this.vinLabel = vinLabel;
    this.yearTv = yearTv;
  }

  /**
   * Returns the view that bind received. For a binding made by inflate, that is the newly inflated
   * layout root, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is left detached. With no parent, the
   * root's own layout_ attributes produce no layout parameters, which is why the three-argument
   * form exists for when they matter.
   */
  @NonNull
  public static ActivityEditMyCarProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyCarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because LayoutInflater
    // returns the parent rather than the new root when it attaches. parent is still used to build
    // the root's layout parameters. Attaching is done by hand below, so root stays the layout's
    // own top view and is what gets bound.
    View root = inflater.inflate(R.layout.activity_edit_my_car_product, parent, false);
    // Precondition: attachToParent true needs a non-null parent; otherwise parent.addView throws
    // NullPointerException after the inflation work is already done.
    if (attachToParent) {
      // addView appends root as the parent's last child, using the layout parameters that inflate
      // built from the parent.
      parent.addView(root);
    }
    // bind runs after attaching. When a required id is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Does no inflation and changes no view state; it only finds views. The given view must be the
   * root of this layout, or of a layout with the same ids and widget classes, because every lookup
   * searches beneath it and the root is cast to CoordinatorLayout.
   */
  @NonNull
  public static ActivityEditMyCarProductBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed. The error path
    // reads it once control leaves the labeled block.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below;
    // reaching the return means every lookup found its view. Lookups run in the same order as the
    // fields, so when several ids are missing only the first one checked is reported. For example,
    // with both appbar and year_tv absent, the message names appbar.
    missingId: {
      id = R.id.activity_add_car_product;
      // ViewBindings.findChildViewById searches inside each child of rootView and returns null
      // when rootView is not a ViewGroup. A root that is not a group therefore fails right here
      // with the missing-view error for activity_add_car_product, and the root view's own id is
      // never matched. The generic result is assigned without an explicit cast, so a view of
      // another class under an id ends in ClassCastException rather than the missing-view message.
      RelativeLayout activityAddCarProduct = ViewBindings.findChildViewById(rootView, id);
      if (activityAddCarProduct == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.body_type_label;
      TextView bodyTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeLabel == null) {
        break missingId;
      }

      id = R.id.bt_toggle_text;
      ImageButton btToggleText = ViewBindings.findChildViewById(rootView, id);
      if (btToggleText == null) {
        break missingId;
      }

      id = R.id.car_mileage_et;
      // Here the assignment checks for EditTextWithSuffix, not EditText. A plain EditText placed
      // under car_mileage_et makes bind throw ClassCastException instead of reaching the
      // missing-view path.
      EditTextWithSuffix carMileageEt = ViewBindings.findChildViewById(rootView, id);
      if (carMileageEt == null) {
        break missingId;
      }

      id = R.id.car_price_et;
      EditText carPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (carPriceEt == null) {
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

      id = R.id.choose_layout;
      RelativeLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.chooseVideoLayout;
      RelativeLayout chooseVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseVideoLayout == null) {
        break missingId;
      }

      id = R.id.class_label;
      TextView classLabel = ViewBindings.findChildViewById(rootView, id);
      if (classLabel == null) {
        break missingId;
      }

      id = R.id.color_label;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.comment_terms_checkbox;
      AppCompatCheckBox commentTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (commentTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.comment_terms_layout;
      LinearLayout commentTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentTermsLayout == null) {
        break missingId;
      }

      id = R.id.comment_terms_tv;
      TextView commentTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTermsTv == null) {
        break missingId;
      }

      id = R.id.compressingProgressBar;
      ProgressBar compressingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (compressingProgressBar == null) {
        break missingId;
      }

      id = R.id.credit_layout;
      RelativeLayout creditLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLayout == null) {
        break missingId;
      }

      id = R.id.credit_tv;
      TextView creditTv = ViewBindings.findChildViewById(rootView, id);
      if (creditTv == null) {
        break missingId;
      }

      id = R.id.drive_type_label;
      TextView driveTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (driveTypeLabel == null) {
        break missingId;
      }

      id = R.id.edit_car_progress_bar;
      ProgressBar editCarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (editCarProgressBar == null) {
        break missingId;
      }

      id = R.id.engine_tv;
      TextView engineTv = ViewBindings.findChildViewById(rootView, id);
      if (engineTv == null) {
        break missingId;
      }

      id = R.id.images_recyclerview;
      RecyclerView imagesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerview == null) {
        break missingId;
      }

      id = R.id.images_title_tv;
      TextView imagesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (imagesTitleTv == null) {
        break missingId;
      }

      id = R.id.is_credit_checkbox;
      AppCompatCheckBox isCreditCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (isCreditCheckbox == null) {
        break missingId;
      }

      id = R.id.is_swap_checkbox;
      AppCompatCheckBox isSwapCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (isSwapCheckbox == null) {
        break missingId;
      }

      id = R.id.is_swap_layout;
      RelativeLayout isSwapLayout = ViewBindings.findChildViewById(rootView, id);
      if (isSwapLayout == null) {
        break missingId;
      }

      id = R.id.is_swap_tv;
      TextView isSwapTv = ViewBindings.findChildViewById(rootView, id);
      if (isSwapTv == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mileage_label;
      TextView mileageLabel = ViewBindings.findChildViewById(rootView, id);
      if (mileageLabel == null) {
        break missingId;
      }

      id = R.id.phone_numbers_layout;
      LinearLayout phoneNumbersLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersLayout == null) {
        break missingId;
      }

      id = R.id.place_tv;
      TextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.publish_button;
      // The assignment checks for MaterialButton, so a plain Button under publish_button fails
      // with ClassCastException rather than a null result.
      MaterialButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // No lookup and no null check, since rootView is a non-null parameter and becomes rootLayout
      // directly. The cast throws ClassCastException if the layout's top view is not a
      // CoordinatorLayout. Because it sits among the lookups, that happens only after every
      // earlier id was found.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.select_body_type_layout;
      // Lookups resume after the root cast. A missing id from here on is reported only when the
      // root really is a CoordinatorLayout, since a root of another class makes the cast above
      // throw first.
      RelativeLayout selectBodyTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBodyTypeLayout == null) {
        break missingId;
      }

      id = R.id.select_class_layout;
      RelativeLayout selectClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectClassLayout == null) {
        break missingId;
      }

      id = R.id.select_color_layout;
      RelativeLayout selectColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectColorLayout == null) {
        break missingId;
      }

      id = R.id.select_drive_type_layout;
      RelativeLayout selectDriveTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveTypeLayout == null) {
        break missingId;
      }

      id = R.id.select_engine_and_trans_layout;
      LinearLayout selectEngineAndTransLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectEngineAndTransLayout == null) {
        break missingId;
      }

      id = R.id.select_engine_layout;
      RelativeLayout selectEngineLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectEngineLayout == null) {
        break missingId;
      }

      id = R.id.select_mileage_layout;
      RelativeLayout selectMileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMileageLayout == null) {
        break missingId;
      }

      id = R.id.select_model_rlayout;
      LinearLayout selectModelRlayout = ViewBindings.findChildViewById(rootView, id);
      if (selectModelRlayout == null) {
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

      id = R.id.select_year_and_color__layout;
      LinearLayout selectYearAndColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectYearAndColorLayout == null) {
        break missingId;
      }

      id = R.id.select_year_layout;
      RelativeLayout selectYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectYearLayout == null) {
        break missingId;
      }

      id = R.id.selected_car_body_type_tv;
      TextView selectedCarBodyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarBodyTypeTv == null) {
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

      id = R.id.selected_car_transmission_tv;
      TextView selectedCarTransmissionTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarTransmissionTv == null) {
        break missingId;
      }

      id = R.id.selected_car_trim_tv;
      TextView selectedCarTrimTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCarTrimTv == null) {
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

      id = R.id.selected_vin_et;
      EditText selectedVinEt = ViewBindings.findChildViewById(rootView, id);
      if (selectedVinEt == null) {
        break missingId;
      }

      id = R.id.short_description_et;
      EditText shortDescriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionEt == null) {
        break missingId;
      }

      id = R.id.short_description_layout;
      RelativeLayout shortDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.short_description_tv;
      TextView shortDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionTv == null) {
        break missingId;
      }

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

      id = R.id.video_list_layout;
      LinearLayout videoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoListLayout == null) {
        break missingId;
      }

      id = R.id.vin_label;
      TextView vinLabel = ViewBindings.findChildViewById(rootView, id);
      if (vinLabel == null) {
        break missingId;
      }

      // Last lookup; passing it means every required view exists, so the constructor call below
      // receives no null.
      id = R.id.year_tv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // Casts rootView a second time, for the private field. This cast cannot fail, because the
      // same cast already succeeded when rootLayout was set.
      return new ActivityEditMyCarProductBinding((CoordinatorLayout) rootView,
          activityAddCarProduct, appbar, bodyTypeLabel, btToggleText, carMileageEt, carPriceEt,
          carTags, carTagsParent, chooseLayout, chooseVideoLayout, classLabel, colorLabel,
          commentTermsCheckbox, commentTermsLayout, commentTermsTv, compressingProgressBar,
          creditLayout, creditTv, driveTypeLabel, editCarProgressBar, engineTv, imagesRecyclerview,
          imagesTitleTv, isCreditCheckbox, isSwapCheckbox, isSwapLayout, isSwapTv, mainLayout,
          mileageLabel, phoneNumbersLayout, placeTv, priceTv, publishButton, rootLayout,
          selectBodyTypeLayout, selectClassLayout, selectColorLayout, selectDriveTypeLayout,
          selectEngineAndTransLayout, selectEngineLayout, selectMileageLayout, selectModelRlayout,
          selectPlaceLayout, selectPriceLayout, selectTransmissionLayout, selectYearAndColorLayout,
          selectYearLayout, selectedCarBodyTypeTv, selectedCarColorTv, selectedCarEngineTv,
          selectedCarPlaceTv, selectedCarTransmissionTv, selectedCarTrimTv, selectedCarYearTv,
          selectedDriveTypeTv, selectedVinEt, shortDescriptionEt, shortDescriptionLayout,
          shortDescriptionTv, textView3, toggleCarTags, transmissionLabel, videoListLayout, vinLabel,
          yearTv);
    }
    // Reached only through a break, with id holding the id that failed. getResourceName turns it
    // into the package:type/entry form, so a missing appbar, for example, gives a message ending
    // in ":id/appbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so no partly filled binding is ever returned, and callers of either
    // inflate method receive the same exception without bind catching it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
