/*
 * Connects the views of the layout R.layout.activity_add_car_product to typed, non-null fields, so
 * callers can use them without looking each one up. Both inflate overloads inflate that layout and
 * pass the new root to bind. bind looks up every required child by id in a fixed order. It then
 * either builds the instance through the private constructor or throws an exception naming the
 * first id it could not find. The root must be a RelativeLayout; it is kept privately as rootView,
 * returned by getRoot and also published as rootLayout. Once built, the object holds only these
 * final view references and no other state.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.EditTextWithSuffix;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate. Every public field of a returned binding therefore refers to a view that was found
 * under the root when bind ran. The references are final and are never refreshed. If views are
 * later removed or replaced in the hierarchy, these fields still point at the old objects.
 */
public final class ActivityAddCarProductBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy and the value getRoot returns. It is the same object as
   * rootLayout. Both the field type and the casts in bind require the layout's top element to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bodyTypeTv;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final ImageButton btToggleText;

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
  public final TextView colorTv;

  /**
   * Like commentTermsCheckbox, creditCheckbox, swapCheckbox and termsCheckbox, this is typed as
   * AppCompatCheckBox. bind only checks that the view exists and has this type; it never reads or
   * sets the checked state.
   */
  @NonNull
  public final AppCompatCheckBox commentTermsCheckbox;

  @NonNull
  public final LinearLayout commentTermsLayout;

  @NonNull
  public final TextView commentTermsTv;

  @NonNull
  public final ProgressBar compressingProgressBar;

  @NonNull
  public final LinearLayout contactsLayout;

  @NonNull
  public final AppCompatCheckBox creditCheckbox;

  @NonNull
  public final RelativeLayout creditLayout;

  /**
   * Typed as TableLayout, so the view at R.id.current_phone_layout must be a TableLayout or a
   * subclass of it, or bind stops with a ClassCastException.
   */
  @NonNull
  public final TableLayout currentPhoneLayout;

  @NonNull
  public final TextView driveTypeTv;

  @NonNull
  public final TextView engineTv;

  /**
   * bind sets neither an adapter nor a layout manager on this RecyclerView. Whatever it needs must
   * come from the layout attributes or from the caller after binding.
   */
  @NonNull
  public final RecyclerView imagesRecyclerview;

  @NonNull
  public final TextView imagesTitleTv;

  @NonNull
  public final TextView isCreditLabel;

  /**
   * Declared as the project's own EditTextWithSuffix. The view at R.id.mileage_et must be that
   * class or a subclass; any other view type there makes bind fail with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final EditTextWithSuffix mileageEt;

  @NonNull
  public final TextView mileageTv;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final EditText phoneNumberAddEt;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView placeTv;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final MaterialButton publishButton;

  /**
   * This field is not looked up by id. bind stores the root itself here, so rootLayout and
   * getRoot() are the same object, and changes made through it affect the whole screen's root
   * rather than a child view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * bind finds this view by R.id.row2_Restore, whose spelling differs from the field name. Any
   * search for the id in the layout must use that exact spelling.
   */
  @NonNull
  public final TableRow row2Restore;

  @NonNull
  public final RelativeLayout selectBodyTypeLayout;

  @NonNull
  public final RelativeLayout selectBrandLayout;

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

  /**
   * The backing id is R.id.select_isCredit_and_isSwap__layout, with mixed case and a doubled
   * underscore. The field name does not show either, so match the id exactly when editing the
   * layout.
   */
  @NonNull
  public final LinearLayout selectIsCreditAndIsSwapLayout;

  @NonNull
  public final RelativeLayout selectMileageLayout;

  @NonNull
  public final LinearLayout selectModelBrandLayout;

  @NonNull
  public final RelativeLayout selectModelLayout;

  @NonNull
  public final LinearLayout selectModelRlayout;

  @NonNull
  public final RelativeLayout selectPhoneNumberLayout;

  @NonNull
  public final RelativeLayout selectPlaceLayout;

  @NonNull
  public final LinearLayout selectPriceAndLocationLayout;

  @NonNull
  public final RelativeLayout selectPriceLayout;

  @NonNull
  public final RelativeLayout selectTransmissionLayout;

  /**
   * Backed by R.id.select_year_and_color__layout, which has a doubled underscore before "layout"
   * that the field name drops.
   */
  @NonNull
  public final LinearLayout selectYearAndColorLayout;

  @NonNull
  public final RelativeLayout selectYearLayout;

  @NonNull
  public final TextView selectedBodyTypeTv;

  @NonNull
  public final TextView selectedBrandTv;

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
  public final TextView selectedModelTv;

  @NonNull
  public final EditText selectedVinEt;

  @NonNull
  public final EditText shortDescriptionEt;

  @NonNull
  public final RelativeLayout shortDescriptionLayout;

  @NonNull
  public final TextView shortDescriptionTv;

  /**
   * The only field typed as plain View. Any kind of view at R.id.status_bar_view satisfies bind,
   * so this lookup can never throw a ClassCastException. Callers that need more than View methods
   * must cast it themselves.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatCheckBox swapCheckbox;

  @NonNull
  public final RelativeLayout swapLayout;

  @NonNull
  public final TextView swapTv;

  @NonNull
  public final AppCompatCheckBox termsCheckbox;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsTv;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout toggleCarTags;

  @NonNull
  public final TextView transmissionTv;

  @NonNull
  public final LinearLayout videoListLayout;

  @NonNull
  public final TextView vinTv;

  @NonNull
  public final TextView yearTv;

  /**
   * Only stores references; there are no null checks here because bind reaches this call only
   * after every lookup succeeded. Many parameters share a type, most of them TextView or
   * RelativeLayout. If two of them were swapped here or in the call from bind, the code would
   * still compile and the fields would silently point at the wrong views. The parameter order and
   * the argument order in bind must stay aligned.
   */
  private ActivityAddCarProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bodyTypeTv, @NonNull TextView brandTv, @NonNull ImageButton btToggleText,
      @NonNull EditText carPriceEt, @NonNull LinearLayout carTags,
      @NonNull LinearLayout carTagsParent, @NonNull RelativeLayout chooseLayout,
      @NonNull RelativeLayout chooseVideoLayout, @NonNull TextView classLabel,
      @NonNull TextView colorTv, @NonNull AppCompatCheckBox commentTermsCheckbox,
      @NonNull LinearLayout commentTermsLayout, @NonNull TextView commentTermsTv,
      @NonNull ProgressBar compressingProgressBar, @NonNull LinearLayout contactsLayout,
      @NonNull AppCompatCheckBox creditCheckbox, @NonNull RelativeLayout creditLayout,
      @NonNull TableLayout currentPhoneLayout, @NonNull TextView driveTypeTv,
      @NonNull TextView engineTv, @NonNull RecyclerView imagesRecyclerview,
      @NonNull TextView imagesTitleTv, @NonNull TextView isCreditLabel,
      @NonNull EditTextWithSuffix mileageEt, @NonNull TextView mileageTv, @NonNull TextView modelTv,
      @NonNull EditText phoneNumberAddEt, @NonNull TextView phoneNumberLabel,
      @NonNull TextView placeTv, @NonNull TextView priceLabel, @NonNull MaterialButton publishButton,
      @NonNull RelativeLayout rootLayout, @NonNull TableRow row2Restore,
      @NonNull RelativeLayout selectBodyTypeLayout, @NonNull RelativeLayout selectBrandLayout,
      @NonNull RelativeLayout selectClassLayout, @NonNull RelativeLayout selectColorLayout,
      @NonNull RelativeLayout selectDriveTypeLayout,
      @NonNull LinearLayout selectEngineAndTransLayout, @NonNull RelativeLayout selectEngineLayout,
      @NonNull LinearLayout selectIsCreditAndIsSwapLayout,
      @NonNull RelativeLayout selectMileageLayout, @NonNull LinearLayout selectModelBrandLayout,
      @NonNull RelativeLayout selectModelLayout, @NonNull LinearLayout selectModelRlayout,
      @NonNull RelativeLayout selectPhoneNumberLayout, @NonNull RelativeLayout selectPlaceLayout,
      @NonNull LinearLayout selectPriceAndLocationLayout,
      @NonNull RelativeLayout selectPriceLayout, @NonNull RelativeLayout selectTransmissionLayout,
      @NonNull LinearLayout selectYearAndColorLayout, @NonNull RelativeLayout selectYearLayout,
      @NonNull TextView selectedBodyTypeTv, @NonNull TextView selectedBrandTv,
      @NonNull TextView selectedCarColorTv, @NonNull TextView selectedCarEngineTv,
      @NonNull TextView selectedCarPlaceTv, @NonNull TextView selectedCarTransmissionTv,
      @NonNull TextView selectedCarTrimTv, @NonNull TextView selectedCarYearTv,
      @NonNull TextView selectedDriveTypeTv, @NonNull TextView selectedModelTv,
      @NonNull EditText selectedVinEt, @NonNull EditText shortDescriptionEt,
      @NonNull RelativeLayout shortDescriptionLayout, @NonNull TextView shortDescriptionTv,
      @NonNull View statusBarView, @NonNull AppCompatCheckBox swapCheckbox,
      @NonNull RelativeLayout swapLayout, @NonNull TextView swapTv,
      @NonNull AppCompatCheckBox termsCheckbox, @NonNull LinearLayout termsLayout,
      @NonNull TextView termsTv, @NonNull TextView textView3, @NonNull LinearLayout toggleCarTags,
      @NonNull TextView transmissionTv, @NonNull LinearLayout videoListLayout,
      @NonNull TextView vinTv, @NonNull TextView yearTv) {
    // Each parameter goes into its same-named final field, with no copying or checking. Java
    // requires every final field to be assigned in the constructor, so a new field that is not
    // assigned here fails to compile.
    this.rootView = rootView;
    this.bodyTypeTv = bodyTypeTv;
    this.brandTv = brandTv;
    this.btToggleText = btToggleText;
    this.carPriceEt = carPriceEt;
    this.carTags = carTags;
    this.carTagsParent = carTagsParent;
    this.chooseLayout = chooseLayout;
    this.chooseVideoLayout = chooseVideoLayout;
    this.classLabel = classLabel;
    this.colorTv = colorTv;
    this.commentTermsCheckbox = commentTermsCheckbox;
    this.commentTermsLayout = commentTermsLayout;
    this.commentTermsTv = commentTermsTv;
    this.compressingProgressBar = compressingProgressBar;
    this.contactsLayout = contactsLayout;
    this.creditCheckbox = creditCheckbox;
    this.creditLayout = creditLayout;
    this.currentPhoneLayout = currentPhoneLayout;
    this.driveTypeTv = driveTypeTv;
    this.engineTv = engineTv;
    this.imagesRecyclerview = imagesRecyclerview;
    this.imagesTitleTv = imagesTitleTv;
    this.isCreditLabel = isCreditLabel;
    this.mileageEt = mileageEt;
    this.mileageTv = mileageTv;
    this.modelTv = modelTv;
    this.phoneNumberAddEt = phoneNumberAddEt;
    this.phoneNumberLabel = phoneNumberLabel;
    this.placeTv = placeTv;
    this.priceLabel = priceLabel;
    this.publishButton = publishButton;
    this.rootLayout = rootLayout;
    this.row2Restore = row2Restore;
    this.selectBodyTypeLayout = selectBodyTypeLayout;
    this.selectBrandLayout = selectBrandLayout;
    this.selectClassLayout = selectClassLayout;
    this.selectColorLayout = selectColorLayout;
    this.selectDriveTypeLayout = selectDriveTypeLayout;
    this.selectEngineAndTransLayout = selectEngineAndTransLayout;
    this.selectEngineLayout = selectEngineLayout;
    this.selectIsCreditAndIsSwapLayout = selectIsCreditAndIsSwapLayout;
    this.selectMileageLayout = selectMileageLayout;
    this.selectModelBrandLayout = selectModelBrandLayout;
    this.selectModelLayout = selectModelLayout;
    this.selectModelRlayout = selectModelRlayout;
    this.selectPhoneNumberLayout = selectPhoneNumberLayout;
    this.selectPlaceLayout = selectPlaceLayout;
    this.selectPriceAndLocationLayout = selectPriceAndLocationLayout;
    this.selectPriceLayout = selectPriceLayout;
    this.selectTransmissionLayout = selectTransmissionLayout;
    this.selectYearAndColorLayout = selectYearAndColorLayout;
    this.selectYearLayout = selectYearLayout;
    this.selectedBodyTypeTv = selectedBodyTypeTv;
    this.selectedBrandTv = selectedBrandTv;
    this.selectedCarColorTv = selectedCarColorTv;
    this.selectedCarEngineTv = selectedCarEngineTv;
    this.selectedCarPlaceTv = selectedCarPlaceTv;
    this.selectedCarTransmissionTv = selectedCarTransmissionTv;
    this.selectedCarTrimTv = selectedCarTrimTv;
    this.selectedCarYearTv = selectedCarYearTv;
    this.selectedDriveTypeTv = selectedDriveTypeTv;
    this.selectedModelTv = selectedModelTv;
    this.selectedVinEt = selectedVinEt;
    this.shortDescriptionEt = shortDescriptionEt;
    this.shortDescriptionLayout = shortDescriptionLayout;
    this.shortDescriptionTv = shortDescriptionTv;
    this.statusBarView = statusBarView;
    this.swapCheckbox = swapCheckbox;
    this.swapLayout = swapLayout;
    this.swapTv = swapTv;
    this.termsCheckbox = termsCheckbox;
    this.termsLayout = termsLayout;
    this.termsTv = termsTv;
    this.textView3 = textView3;
    this.toggleCarTags = toggleCarTags;
    this.transmissionTv = transmissionTv;
    this.videoListLayout = videoListLayout;
    this.vinTv = vinTv;
    this.yearTv = yearTv;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * RelativeLayout API without a cast and can still pass the result wherever a View is expected.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root, so repeated calls give the same object and never inflate again.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching.
   */
  @NonNull
  public static ActivityAddCarProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes from the XML are not applied until the root is added to some container.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, or the addView call throws
   * a NullPointerException. When it is false, parent may be null and is used only during
   * inflation.
   */
  @NonNull
  public static ActivityAddCarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams for the root;
    // attaching is always turned off at this point. LayoutInflater.inflate with attaching on
    // returns the parent instead of the inflated root, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.activity_add_car_product, parent, false);
    // Attaching is done here by hand, using the LayoutParams created during inflation.
    if (attachToParent) {
      // Appends the root as the last child of parent.
      parent.addView(root);
    }
    // bind runs after the optional attach. If a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view, not only one produced by inflate. Lookups run in a fixed
   * sequence and stop at the first failure. For example, if both R.id.brand_tv and R.id.vin_tv are
   * absent, the exception names brand_tv, because it is checked second while vin_tv is checked
   * near the end.
   */
  @NonNull
  public static ActivityAddCarProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup leaves this labeled block with break, skipping the return at its end and
    // falling through to the throw below. The block itself ends in a return, so the code after it
    // runs only when some lookup failed.
    missingId: {
      // The lookups search under rootView, covering 78 ids in total, 31 before the root cast and
      // 47 after it.
      id = R.id.body_type_tv;
      // The helper's result type is taken from the variable it is assigned to. A view of the wrong
      // type at this id therefore throws a ClassCastException on this line rather than returning
      // null. Only a truly absent id reaches the null check.
      TextView bodyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypeTv == null) {
        break missingId;
      }

      id = R.id.brand_tv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.bt_toggle_text;
      ImageButton btToggleText = ViewBindings.findChildViewById(rootView, id);
      if (btToggleText == null) {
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

      // The id here is the camelCase R.id.chooseLayout, unlike most ids in this layout, which use
      // underscores. The layout XML must use this exact name.
      id = R.id.chooseLayout;
      RelativeLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.choose_video_layout;
      RelativeLayout chooseVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseVideoLayout == null) {
        break missingId;
      }

      id = R.id.class_label;
      TextView classLabel = ViewBindings.findChildViewById(rootView, id);
      if (classLabel == null) {
        break missingId;
      }

      id = R.id.color_tv;
      TextView colorTv = ViewBindings.findChildViewById(rootView, id);
      if (colorTv == null) {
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

      // Another camelCase id, R.id.compressingProgressBar. The view must be a ProgressBar or a
      // subclass of it to pass the implicit cast.
      id = R.id.compressingProgressBar;
      ProgressBar compressingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (compressingProgressBar == null) {
        break missingId;
      }

      id = R.id.contacts_layout;
      LinearLayout contactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsLayout == null) {
        break missingId;
      }

      id = R.id.credit_checkbox;
      AppCompatCheckBox creditCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (creditCheckbox == null) {
        break missingId;
      }

      id = R.id.credit_layout;
      RelativeLayout creditLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLayout == null) {
        break missingId;
      }

      id = R.id.current_phone_layout;
      TableLayout currentPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneLayout == null) {
        break missingId;
      }

      id = R.id.drive_type_tv;
      TextView driveTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (driveTypeTv == null) {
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

      // R.id.isCredit_label mixes camelCase and underscores. The field name isCreditLabel hides
      // the difference, so copy the id verbatim when editing the layout.
      id = R.id.isCredit_label;
      TextView isCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (isCreditLabel == null) {
        break missingId;
      }

      id = R.id.mileage_et;
      EditTextWithSuffix mileageEt = ViewBindings.findChildViewById(rootView, id);
      if (mileageEt == null) {
        break missingId;
      }

      id = R.id.mileage_tv;
      TextView mileageTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageTv == null) {
        break missingId;
      }

      id = R.id.model_tv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.phone_number_add_et;
      EditText phoneNumberAddEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberAddEt == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.place_tv;
      TextView placeTv = ViewBindings.findChildViewById(rootView, id);
      if (placeTv == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // This is the 31st and last lookup before the root cast below.
      id = R.id.publish_button;
      MaterialButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // Casts the root itself instead of looking up a child, so rootLayout is rootView. A missing
      // view among the 31 earlier lookups is reported first. Only if all of them succeed does a
      // non-RelativeLayout root throw a ClassCastException here. That exception carries no id in
      // its message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // From here on the 47 remaining lookups follow the same pattern. Each one updates id before
      // the search, so the throw below always names the id that actually failed.
      id = R.id.row2_Restore;
      TableRow row2Restore = ViewBindings.findChildViewById(rootView, id);
      if (row2Restore == null) {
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

      // The id spelling, including the doubled underscore, must match the layout exactly. A
      // near-miss makes this lookup return null and bind throws.
      id = R.id.select_isCredit_and_isSwap__layout;
      LinearLayout selectIsCreditAndIsSwapLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectIsCreditAndIsSwapLayout == null) {
        break missingId;
      }

      id = R.id.select_mileage_layout;
      RelativeLayout selectMileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectMileageLayout == null) {
        break missingId;
      }

      id = R.id.select_model_brand_layout;
      LinearLayout selectModelBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectModelBrandLayout == null) {
        break missingId;
      }

      id = R.id.select_model_layout;
      RelativeLayout selectModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectModelLayout == null) {
        break missingId;
      }

      id = R.id.select_model_rlayout;
      LinearLayout selectModelRlayout = ViewBindings.findChildViewById(rootView, id);
      if (selectModelRlayout == null) {
        break missingId;
      }

      id = R.id.select_phone_number_layout;
      RelativeLayout selectPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.select_place_layout;
      RelativeLayout selectPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPlaceLayout == null) {
        break missingId;
      }

      id = R.id.select_price_and_location_layout;
      LinearLayout selectPriceAndLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPriceAndLocationLayout == null) {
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

      // As with the credit and swap row above, this id has a doubled underscore that the field
      // name does not carry.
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

      id = R.id.selected_body_type_tv;
      TextView selectedBodyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedBodyTypeTv == null) {
        break missingId;
      }

      id = R.id.selected_brand_tv;
      TextView selectedBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrandTv == null) {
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

      id = R.id.selected_model_tv;
      TextView selectedModelTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedModelTv == null) {
        break missingId;
      }

      // Typed as EditText, so any EditText subclass at R.id.selected_vin_et passes. A view that is
      // not an EditText fails the implicit cast.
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

      // The target type is View, so the only way this step can fail is an absent id; no type
      // mismatch is possible.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.swap_checkbox;
      AppCompatCheckBox swapCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (swapCheckbox == null) {
        break missingId;
      }

      id = R.id.swap_layout;
      RelativeLayout swapLayout = ViewBindings.findChildViewById(rootView, id);
      if (swapLayout == null) {
        break missingId;
      }

      id = R.id.swap_tv;
      TextView swapTv = ViewBindings.findChildViewById(rootView, id);
      if (swapTv == null) {
        break missingId;
      }

      id = R.id.terms_checkbox;
      AppCompatCheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.terms_tv;
      TextView termsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
        break missingId;
      }

      // Found by R.id.textView3, a plain TextView lookup like the others. The name is used as it
      // stands in both the id and the field.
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

      id = R.id.transmission_tv;
      TextView transmissionTv = ViewBindings.findChildViewById(rootView, id);
      if (transmissionTv == null) {
        break missingId;
      }

      id = R.id.video_list_layout;
      LinearLayout videoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoListLayout == null) {
        break missingId;
      }

      id = R.id.vin_tv;
      TextView vinTv = ViewBindings.findChildViewById(rootView, id);
      if (vinTv == null) {
        break missingId;
      }

      // Last of the 78 lookups. Getting past its null check means every required view was found,
      // and the return below is reached.
      id = R.id.year_tv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the cast to rootLayout already succeeded
      // on the same object. The arguments must follow the constructor's parameter order exactly;
      // see the note on the constructor about same-typed neighbours.
      return new ActivityAddCarProductBinding((RelativeLayout) rootView, bodyTypeTv, brandTv,
          btToggleText, carPriceEt, carTags, carTagsParent, chooseLayout, chooseVideoLayout,
          classLabel, colorTv, commentTermsCheckbox, commentTermsLayout, commentTermsTv,
          compressingProgressBar, contactsLayout, creditCheckbox, creditLayout, currentPhoneLayout,
          driveTypeTv, engineTv, imagesRecyclerview, imagesTitleTv, isCreditLabel, mileageEt,
          mileageTv, modelTv, phoneNumberAddEt, phoneNumberLabel, placeTv, priceLabel, publishButton,
          rootLayout, row2Restore, selectBodyTypeLayout, selectBrandLayout, selectClassLayout,
          selectColorLayout, selectDriveTypeLayout, selectEngineAndTransLayout, selectEngineLayout,
          selectIsCreditAndIsSwapLayout, selectMileageLayout, selectModelBrandLayout,
          selectModelLayout, selectModelRlayout, selectPhoneNumberLayout, selectPlaceLayout,
          selectPriceAndLocationLayout, selectPriceLayout, selectTransmissionLayout,
          selectYearAndColorLayout, selectYearLayout, selectedBodyTypeTv, selectedBrandTv,
          selectedCarColorTv, selectedCarEngineTv, selectedCarPlaceTv, selectedCarTransmissionTv,
          selectedCarTrimTv, selectedCarYearTv, selectedDriveTypeTv, selectedModelTv, selectedVinEt,
          shortDescriptionEt, shortDescriptionLayout, shortDescriptionTv, statusBarView,
          swapCheckbox, swapLayout, swapTv, termsCheckbox, termsLayout, termsTv, textView3,
          toggleCarTags, transmissionTv, videoListLayout, vinTv, yearTv);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form; a failure at R.id.brand_tv, for
    // example, yields a name ending in ":id/brand_tv". If the resources do not know the id,
    // getResourceName itself throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, for example "Missing required view with
    // ID: ...:id/brand_tv". Callers see a NullPointerException, not null, so bind never returns a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
