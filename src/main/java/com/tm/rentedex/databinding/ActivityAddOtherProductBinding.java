/*
 * Holds typed references to the views of the add-product screen layout, so callers use fields
 * instead of repeated ID lookups. Callers obtain an instance through inflate, which inflates the
 * layout and hands its root to bind, or by calling bind directly on an already inflated root. bind
 * looks up every required view under the root in a fixed order and stops at the first one it
 * cannot find. It then throws, naming that view's resource ID, so a binding object only exists
 * when every field could be filled. After construction the object holds no other state; all fields
 * are final and only read.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tm.rentedex.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; each public field is
 * final and set once in the private constructor, and bind never passes it null.
 */
public final class ActivityAddOtherProductBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed through getRoot; rootLayout below
   * refers to this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout activityAddCarProduct;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView categoryOptionsRecyclerview;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final RelativeLayout chooseLayout;

  @NonNull
  public final RelativeLayout chooseVideoLayout;

  @NonNull
  public final AppCompatCheckBox commentTermsCheckbox;

  @NonNull
  public final LinearLayout commentTermsLayout;

  @NonNull
  public final TextView commentTermsTv;

  @NonNull
  public final ProgressBar compressingProgressBar;

  @NonNull
  public final TableLayout currentPhoneLayout;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final LinearLayout dynamicFields;

  @NonNull
  public final RecyclerView imagesRecyclerview;

  @NonNull
  public final TextView imagesTitleTv;

  @NonNull
  public final AppCompatCheckBox isNewProductCheckbox;

  @NonNull
  public final LinearLayout isNewProductLayout;

  @NonNull
  public final TextView isNewProductTv;

  @NonNull
  public final EditText partNameEt;

  @NonNull
  public final RelativeLayout partNameLayout;

  @NonNull
  public final TextView partNameTv;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView placeTv;

  @NonNull
  public final Button publishButton;

  /**
   * Not looked up by ID: bind fills it by casting the root view itself, so it is the same instance
   * as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TableRow row2Restore;

  @NonNull
  public final RelativeLayout selectCategoryLayout;

  @NonNull
  public final RelativeLayout selectPhoneNumberLayout;

  @NonNull
  public final RelativeLayout selectPlaceLayout;

  @NonNull
  public final TextView selectedCategoryTv;

  @NonNull
  public final TextView selectedPlaceTv;

  @NonNull
  public final EditText shortDescriptionEt;

  @NonNull
  public final RelativeLayout shortDescriptionRLayout;

  @NonNull
  public final TextView shortDescriptionTv;

  @NonNull
  public final AppCompatCheckBox termsCheckbox;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsTv;

  @NonNull
  public final LinearLayout videoListLayout;

  /**
   * Private so the only way to build an instance is through bind, which has already checked every
   * argument against null; the constructor itself only stores the references.
   */
  private ActivityAddOtherProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout activityAddCarProduct, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView categoryOptionsRecyclerview, @NonNull TextView categoryTv,
      @NonNull RelativeLayout chooseLayout, @NonNull RelativeLayout chooseVideoLayout,
      @NonNull AppCompatCheckBox commentTermsCheckbox, @NonNull LinearLayout commentTermsLayout,
      @NonNull TextView commentTermsTv, @NonNull ProgressBar compressingProgressBar,
      @NonNull TableLayout currentPhoneLayout, @NonNull Toolbar customToolbar,
      @NonNull LinearLayout dynamicFields, @NonNull RecyclerView imagesRecyclerview,
      @NonNull TextView imagesTitleTv, @NonNull AppCompatCheckBox isNewProductCheckbox,
      @NonNull LinearLayout isNewProductLayout, @NonNull TextView isNewProductTv,
      @NonNull EditText partNameEt, @NonNull RelativeLayout partNameLayout,
      @NonNull TextView partNameTv, @NonNull EditText phoneNumberEt,
      @NonNull TextView phoneNumberLabel, @NonNull TextView placeTv, @NonNull Button publishButton,
      @NonNull CoordinatorLayout rootLayout, @NonNull TableRow row2Restore,
      @NonNull RelativeLayout selectCategoryLayout, @NonNull RelativeLayout selectPhoneNumberLayout,
      @NonNull RelativeLayout selectPlaceLayout, @NonNull TextView selectedCategoryTv,
      @NonNull TextView selectedPlaceTv, @NonNull EditText shortDescriptionEt,
      @NonNull RelativeLayout shortDescriptionRLayout, @NonNull TextView shortDescriptionTv,
      @NonNull AppCompatCheckBox termsCheckbox, @NonNull LinearLayout termsLayout,
      @NonNull TextView termsTv, @NonNull LinearLayout videoListLayout) {
    this.rootView = rootView;
    this.activityAddCarProduct = activityAddCarProduct;
    this.appbar = appbar;
    this.categoryOptionsRecyclerview = categoryOptionsRecyclerview;
    this.categoryTv = categoryTv;
    this.chooseLayout = chooseLayout;
    this.chooseVideoLayout = chooseVideoLayout;
    this.commentTermsCheckbox = commentTermsCheckbox;
    this.commentTermsLayout = commentTermsLayout;
    this.commentTermsTv = commentTermsTv;
    this.compressingProgressBar = compressingProgressBar;
    this.currentPhoneLayout = currentPhoneLayout;
    this.customToolbar = customToolbar;
    this.dynamicFields = dynamicFields;
    this.imagesRecyclerview = imagesRecyclerview;
    this.imagesTitleTv = imagesTitleTv;
    this.isNewProductCheckbox = isNewProductCheckbox;
    this.isNewProductLayout = isNewProductLayout;
    this.isNewProductTv = isNewProductTv;
    this.partNameEt = partNameEt;
    this.partNameLayout = partNameLayout;
    this.partNameTv = partNameTv;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneNumberLabel = phoneNumberLabel;
    this.placeTv = placeTv;
    this.publishButton = publishButton;
    this.rootLayout = rootLayout;
    this.row2Restore = row2Restore;
    this.selectCategoryLayout = selectCategoryLayout;
    this.selectPhoneNumberLayout = selectPhoneNumberLayout;
    this.selectPlaceLayout = selectPlaceLayout;
    this.selectedCategoryTv = selectedCategoryTv;
    this.selectedPlaceTv = selectedPlaceTv;
    this.shortDescriptionEt = shortDescriptionEt;
    this.shortDescriptionRLayout = shortDescriptionRLayout;
    this.shortDescriptionTv = shortDescriptionTv;
    this.termsCheckbox = termsCheckbox;
    this.termsLayout = termsLayout;
    this.termsTv = termsTv;
    this.videoListLayout = videoListLayout;
  }

  /**
   * Returns the CoordinatorLayout that bind received, which is what an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: with a null parent and no attaching, the returned
   * root has no parent and no layout params from one.
   */
  @NonNull
  public static ActivityAddOtherProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params for the root;
    // attaching is always false here and done by hand on the next lines. When attachToParent is
    // true the parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_add_other_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so bind sees the same root whether or not it was added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddOtherProductBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it still names the view that
    // was missing and the error message can report it.
    int id;
    // Labeled block used as a single exit for failure: every break jumps past the constructor call
    // straight to the exception below, and only a run that finds every view reaches the return
    // inside.
    missingId: {
      id = R.id.activity_add_car_product;
      // findChildViewById searches the views under rootView for this ID and returns null when none
      // matches. The result is cast to the declared type on assignment, so a view with this ID but
      // another class fails with ClassCastException rather than a null.
      LinearLayout activityAddCarProduct = ViewBindings.findChildViewById(rootView, id);
      if (activityAddCarProduct == null) {
        // Lookups run in declaration order, so when several views are missing only the first one
        // in this order is reported; for example, if both appbar and terms_tv are absent, the
        // message names appbar.
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.category_options_recyclerview;
      RecyclerView categoryOptionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoryOptionsRecyclerview == null) {
        break missingId;
      }

      id = R.id.category_tv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      RelativeLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.choose_video_layout;
      RelativeLayout chooseVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseVideoLayout == null) {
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

      id = R.id.current_phone_layout;
      TableLayout currentPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneLayout == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      Toolbar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.dynamic_fields;
      LinearLayout dynamicFields = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFields == null) {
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

      id = R.id.is_new_product_checkbox;
      AppCompatCheckBox isNewProductCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (isNewProductCheckbox == null) {
        break missingId;
      }

      id = R.id.is_new_product_layout;
      LinearLayout isNewProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (isNewProductLayout == null) {
        break missingId;
      }

      id = R.id.is_new_product_tv;
      TextView isNewProductTv = ViewBindings.findChildViewById(rootView, id);
      if (isNewProductTv == null) {
        break missingId;
      }

      id = R.id.part_name_et;
      EditText partNameEt = ViewBindings.findChildViewById(rootView, id);
      if (partNameEt == null) {
        break missingId;
      }

      id = R.id.part_name_layout;
      RelativeLayout partNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (partNameLayout == null) {
        break missingId;
      }

      id = R.id.part_name_tv;
      TextView partNameTv = ViewBindings.findChildViewById(rootView, id);
      if (partNameTv == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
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

      id = R.id.publish_button;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // Needs no null check because it is the root passed in, but the cast fails with
      // ClassCastException if the layout root is not a CoordinatorLayout. The variable id is not
      // updated here, so it still holds the previous ID.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // The ID name keeps its mixed case, so the field name is derived from it as row2Restore.
      id = R.id.row2_Restore;
      TableRow row2Restore = ViewBindings.findChildViewById(rootView, id);
      if (row2Restore == null) {
        break missingId;
      }

      id = R.id.select_category_layout;
      RelativeLayout selectCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryLayout == null) {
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

      id = R.id.selected_category_tv;
      TextView selectedCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoryTv == null) {
        break missingId;
      }

      id = R.id.selected_place_tv;
      TextView selectedPlaceTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlaceTv == null) {
        break missingId;
      }

      id = R.id.short_description_et;
      EditText shortDescriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionEt == null) {
        break missingId;
      }

      id = R.id.shortDescriptionR_layout;
      RelativeLayout shortDescriptionRLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionRLayout == null) {
        break missingId;
      }

      id = R.id.short_description_tv;
      TextView shortDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionTv == null) {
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

      id = R.id.video_list_layout;
      LinearLayout videoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoListLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the
      // private field, so rootView and rootLayout receive the same object.
      return new ActivityAddOtherProductBinding((CoordinatorLayout) rootView,
          activityAddCarProduct, appbar, categoryOptionsRecyclerview, categoryTv, chooseLayout,
          chooseVideoLayout, commentTermsCheckbox, commentTermsLayout, commentTermsTv,
          compressingProgressBar, currentPhoneLayout, customToolbar, dynamicFields,
          imagesRecyclerview, imagesTitleTv, isNewProductCheckbox, isNewProductLayout, isNewProductTv,
          partNameEt, partNameLayout, partNameTv, phoneNumberEt, phoneNumberLabel, placeTv, publishButton,
          rootLayout, row2Restore, selectCategoryLayout, selectPhoneNumberLayout, selectPlaceLayout,
          selectedCategoryTv, selectedPlaceTv, shortDescriptionEt, shortDescriptionRLayout,
          shortDescriptionTv, termsCheckbox, termsLayout, termsTv, videoListLayout);
    }
    // getResourceName gives the full name of the missing ID in the form package:type/entry, for
    // example "com.tm.rentedex:id/terms_tv" when the terms text view is absent. That string is
    // easier to trace back to the layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
