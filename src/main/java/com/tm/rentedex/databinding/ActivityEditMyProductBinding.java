/*
 * Holds typed references to the views of the activity_edit_my_product layout so callers can reach
 * them without their own ID lookups. Callers either use inflate, which inflates the layout and
 * hands the root to bind, or call bind directly on a root that is already inflated. bind looks up
 * twenty-seven child views in a fixed order and builds an instance only when every one is present;
 * otherwise it throws, naming the first ID it could not find. Every field is final and set once in
 * the private constructor, so a binding is never partly filled.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tm.rentedex.R;

/**
 * Instances come only from bind, because the constructor is private; every view exposed here lives
 * inside the tree returned by getRoot.
 */
public final class ActivityEditMyProductBinding implements ViewBinding {
  /**
   * The inflated layout root. getRoot returns it, and it is the same object as rootLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final RecyclerView categoryOptionsRecyclerview;

  @NonNull
  public final FrameLayout chooseLayout;

  @NonNull
  public final FrameLayout chooseVideoLayout;

  @NonNull
  public final AppCompatCheckBox commentTermsCheckbox;

  @NonNull
  public final LinearLayout commentTermsLayout;

  @NonNull
  public final TextView commentTermsTv;

  @NonNull
  public final ProgressBar compressingProgressBar;

  @NonNull
  public final LinearLayout dynamicFields;

  @NonNull
  public final ProgressBar editCarProgressBar;

  @NonNull
  public final RecyclerView imagesRecyclerview;

  @NonNull
  public final TextView imagesTitleTv;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView nameLayoutLabel;

  @NonNull
  public final LinearLayout partNameLayout;

  @NonNull
  public final LinearLayout phoneNumbersLayout;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final EditText productNameEt;

  @NonNull
  public final Button publishButton;

  /**
   * This is not a separate child view: bind fills it by casting the root itself, so it and
   * getRoot() refer to the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout selectCategoriesLayout;

  @NonNull
  public final LinearLayout selectPlaceLayout;

  @NonNull
  public final TextView selectedCategoryTv;

  @NonNull
  public final TextView selectedPlaceTv;

  @NonNull
  public final EditText shortDescriptionEt;

  @NonNull
  public final TextView shortDescriptionTv;

  @NonNull
  public final LinearLayout videoListLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument really is
   * non-null as annotated.
   */
  private ActivityEditMyProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView categoryLabel,
      @NonNull RecyclerView categoryOptionsRecyclerview, @NonNull FrameLayout chooseLayout,
      @NonNull FrameLayout chooseVideoLayout, @NonNull AppCompatCheckBox commentTermsCheckbox,
      @NonNull LinearLayout commentTermsLayout, @NonNull TextView commentTermsTv,
      @NonNull ProgressBar compressingProgressBar, @NonNull LinearLayout dynamicFields,
      @NonNull ProgressBar editCarProgressBar, @NonNull RecyclerView imagesRecyclerview,
      @NonNull TextView imagesTitleTv, @NonNull LinearLayout mainLayout,
      @NonNull TextView nameLayoutLabel, @NonNull LinearLayout partNameLayout,
      @NonNull LinearLayout phoneNumbersLayout, @NonNull TextView placeLabel,
      @NonNull EditText productNameEt, @NonNull Button publishButton,
      @NonNull CoordinatorLayout rootLayout, @NonNull LinearLayout selectCategoriesLayout,
      @NonNull LinearLayout selectPlaceLayout, @NonNull TextView selectedCategoryTv,
      @NonNull TextView selectedPlaceTv, @NonNull EditText shortDescriptionEt,
      @NonNull TextView shortDescriptionTv, @NonNull LinearLayout videoListLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.categoryLabel = categoryLabel;
    this.categoryOptionsRecyclerview = categoryOptionsRecyclerview;
    this.chooseLayout = chooseLayout;
    this.chooseVideoLayout = chooseVideoLayout;
    this.commentTermsCheckbox = commentTermsCheckbox;
    this.commentTermsLayout = commentTermsLayout;
    this.commentTermsTv = commentTermsTv;
    this.compressingProgressBar = compressingProgressBar;
    this.dynamicFields = dynamicFields;
    this.editCarProgressBar = editCarProgressBar;
    this.imagesRecyclerview = imagesRecyclerview;
    this.imagesTitleTv = imagesTitleTv;
    this.mainLayout = mainLayout;
    this.nameLayoutLabel = nameLayoutLabel;
    this.partNameLayout = partNameLayout;
    this.phoneNumbersLayout = phoneNumbersLayout;
    this.placeLabel = placeLabel;
    this.productNameEt = productNameEt;
    this.publishButton = publishButton;
    this.rootLayout = rootLayout;
    this.selectCategoriesLayout = selectCategoriesLayout;
    this.selectPlaceLayout = selectPlaceLayout;
    this.selectedCategoryTv = selectedCategoryTv;
    this.selectedPlaceTv = selectedPlaceTv;
    this.shortDescriptionEt = shortDescriptionEt;
    this.shortDescriptionTv = shortDescriptionTv;
    this.videoListLayout = videoListLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching stays false here and is done explicitly below, so both cases go through the same
    // bind call.
    View root = inflater.inflate(R.layout.activity_edit_my_product, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditMyProductBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name below.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so control reaches
    // the throw with id still holding the ID that was not found. For example, if appbar is found
    // but category_label is absent, the block exits at the second check and the message names
    // category_label.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null instead of throwing when nothing matches. Assigning to a typed local assumes
      // the view at that ID is of the declared class; a mismatch surfaces as a ClassCastException.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.category_options_recyclerview;
      RecyclerView categoryOptionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoryOptionsRecyclerview == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      FrameLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.choose_video_layout;
      FrameLayout chooseVideoLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.dynamic_fields;
      LinearLayout dynamicFields = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFields == null) {
        break missingId;
      }

      id = R.id.edit_car_progress_bar;
      ProgressBar editCarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (editCarProgressBar == null) {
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

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name_layout_label;
      TextView nameLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLayoutLabel == null) {
        break missingId;
      }

      id = R.id.part_name_layout;
      LinearLayout partNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (partNameLayout == null) {
        break missingId;
      }

      id = R.id.phone_numbers_layout;
      LinearLayout phoneNumbersLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersLayout == null) {
        break missingId;
      }

      id = R.id.place_label;
      TextView placeLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeLabel == null) {
        break missingId;
      }

      id = R.id.product_name_et;
      EditText productNameEt = ViewBindings.findChildViewById(rootView, id);
      if (productNameEt == null) {
        break missingId;
      }

      id = R.id.publish_button;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // The root itself fills rootLayout, so there is no lookup and no null check. If the root is
      // not a CoordinatorLayout, this cast throws before the remaining lookups run.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // Lookups resume after the cast. Their order only decides which ID is reported when several
      // are absent.
      id = R.id.select_categories_layout;
      LinearLayout selectCategoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoriesLayout == null) {
        break missingId;
      }

      id = R.id.select_place_layout;
      LinearLayout selectPlaceLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.short_description_tv;
      TextView shortDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (shortDescriptionTv == null) {
        break missingId;
      }

      id = R.id.video_list_layout;
      LinearLayout videoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoListLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed. The root is cast again for rootView,
      // so rootView and rootLayout hold the same object.
      return new ActivityEditMyProductBinding((CoordinatorLayout) rootView, appbar, categoryLabel,
          categoryOptionsRecyclerview, chooseLayout, chooseVideoLayout, commentTermsCheckbox,
          commentTermsLayout, commentTermsTv, compressingProgressBar, dynamicFields,
          editCarProgressBar, imagesRecyclerview, imagesTitleTv, mainLayout, nameLayoutLabel,
          partNameLayout, phoneNumbersLayout, placeLabel, productNameEt, publishButton, rootLayout,
          selectCategoriesLayout, selectPlaceLayout, selectedCategoryTv, selectedPlaceTv,
          shortDescriptionEt, shortDescriptionTv, videoListLayout);
    }
    // getResourceName turns the saved integer ID into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with a null field; a layout that lacks a
    // required view fails at bind time instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
