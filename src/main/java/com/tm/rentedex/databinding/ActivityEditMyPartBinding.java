/*
 * Builds typed, final references to the views of the activity_edit_my_part layout so callers can
 * reach them without their own lookups. The inflate overloads create the view tree from that
 * layout and pass its root to bind. bind looks up each required view by ID in a fixed order, then
 * either calls the private constructor with all of them or throws an exception naming the first ID
 * it could not find. The root must be a CoordinatorLayout; it is stored both as the private root
 * returned by getRoot and as the public rootLayout field.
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
import com.tm.rentedex.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private,
 * so every field is set exactly once from one view tree and never changes afterwards.
 */
public final class ActivityEditMyPartBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind stores the same object in rootLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout activityAddCarProduct;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final LinearLayout brandModelLayout;

  @NonNull
  public final RelativeLayout chooseLayout;

  @NonNull
  public final RelativeLayout chooseVideoLayout;

  /**
   * Declared as AppCompatCheckBox, so the view with this ID must be that class or a subclass, or
   * bind fails when it assigns the lookup result.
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
  public final ProgressBar editCarProgressBar;

  @NonNull
  public final RecyclerView imagesRecyclerview;

  @NonNull
  public final TextView imagesTitleTv;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView modelLabel;

  @NonNull
  public final EditText partNameEt;

  @NonNull
  public final TextView partNameLabelTv;

  @NonNull
  public final LinearLayout partNameLayout;

  @NonNull
  public final EditText partPriceEt;

  @NonNull
  public final LinearLayout phoneNumbersLayout;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final Button publishButton;

  /**
   * Not a child lookup like the other fields: bind casts the root view itself, so this is the same
   * instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RelativeLayout selectBrandLayout;

  @NonNull
  public final RelativeLayout selectModelLayout;

  @NonNull
  public final RelativeLayout selectPlaceLayout;

  @NonNull
  public final LinearLayout selectPriceAndLocationLayout;

  @NonNull
  public final RelativeLayout selectPriceLayout;

  @NonNull
  public final TextView selectedPartBrandTv;

  @NonNull
  public final TextView selectedPartModelTv;

  @NonNull
  public final TextView selectedPartPlaceTv;

  @NonNull
  public final EditText shortDescriptionEt;

  @NonNull
  public final RelativeLayout shortDescriptionLayout;

  @NonNull
  public final TextView shortDescriptionTv;

  @NonNull
  public final LinearLayout videoListLayout;

  private ActivityEditMyPartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout activityAddCarProduct, @NonNull AppBarLayout appbar,
      @NonNull TextView brandLabel, @NonNull LinearLayout brandModelLayout,
      @NonNull RelativeLayout chooseLayout, @NonNull RelativeLayout chooseVideoLayout,
      @NonNull AppCompatCheckBox commentTermsCheckbox,
      @NonNull LinearLayout commentTermsLayout, @NonNull TextView commentTermsTv,
      @NonNull ProgressBar compressingProgressBar, @NonNull ProgressBar editCarProgressBar,
      @NonNull RecyclerView imagesRecyclerview, @NonNull TextView imagesTitleTv,
      @NonNull LinearLayout mainLayout, @NonNull TextView modelLabel,
      @NonNull EditText partNameEt, @NonNull TextView partNameLabelTv,
      @NonNull LinearLayout partNameLayout, @NonNull EditText partPriceEt,
      @NonNull LinearLayout phoneNumbersLayout, @NonNull TextView placeLabel,
      @NonNull TextView priceLabel, @NonNull Button publishButton,
      @NonNull CoordinatorLayout rootLayout, @NonNull RelativeLayout selectBrandLayout,
      @NonNull RelativeLayout selectModelLayout, @NonNull RelativeLayout selectPlaceLayout,
      @NonNull LinearLayout selectPriceAndLocationLayout,
      @NonNull RelativeLayout selectPriceLayout, @NonNull TextView selectedPartBrandTv,
      @NonNull TextView selectedPartModelTv, @NonNull TextView selectedPartPlaceTv,
      @NonNull EditText shortDescriptionEt, @NonNull RelativeLayout shortDescriptionLayout,
      @NonNull TextView shortDescriptionTv, @NonNull LinearLayout videoListLayout) {
    // Plain field stores with no dependency between them, so their order does not matter.
    this.rootView = rootView;
    this.activityAddCarProduct = activityAddCarProduct;
    this.appbar = appbar;
    this.brandLabel = brandLabel;
    this.brandModelLayout = brandModelLayout;
    this.chooseLayout = chooseLayout;
    this.chooseVideoLayout = chooseVideoLayout;
    this.commentTermsCheckbox = commentTermsCheckbox;
    this.commentTermsLayout = commentTermsLayout;
    this.commentTermsTv = commentTermsTv;
    this.compressingProgressBar = compressingProgressBar;
    this.editCarProgressBar = editCarProgressBar;
    this.imagesRecyclerview = imagesRecyclerview;
    this.imagesTitleTv = imagesTitleTv;
    this.mainLayout = mainLayout;
    this.modelLabel = modelLabel;
    this.partNameEt = partNameEt;
    this.partNameLabelTv = partNameLabelTv;
    this.partNameLayout = partNameLayout;
    this.partPriceEt = partPriceEt;
    this.phoneNumbersLayout = phoneNumbersLayout;
    this.placeLabel = placeLabel;
    this.priceLabel = priceLabel;
    this.publishButton = publishButton;
    this.rootLayout = rootLayout;
    this.selectBrandLayout = selectBrandLayout;
    this.selectModelLayout = selectModelLayout;
    this.selectPlaceLayout = selectPlaceLayout;
    this.selectPriceAndLocationLayout = selectPriceAndLocationLayout;
    this.selectPriceLayout = selectPriceLayout;
    this.selectedPartBrandTv = selectedPartBrandTv;
    this.selectedPartModelTv = selectedPartModelTv;
    this.selectedPartPlaceTv = selectedPartPlaceTv;
    this.shortDescriptionEt = shortDescriptionEt;
    this.shortDescriptionLayout = shortDescriptionLayout;
    this.shortDescriptionTv = shortDescriptionTv;
    this.videoListLayout = videoListLayout;
  }

  /**
   * Returns the view that was passed to bind, which is the inflated layout root when the binding
   * came from inflate.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached anywhere, and its layout
   * attributes are not resolved against a parent.
   */
  @NonNull
  public static ActivityEditMyPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach always false and adds the root by hand. LayoutInflater would otherwise
   * return the parent instead of the layout root, and bind needs the layout root.
   */
  @NonNull
  public static ActivityEditMyPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root that suit
    // that parent's type.
    View root = inflater.inflate(R.layout.activity_edit_my_part, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing, the root has already been
    // added to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the top of an activity_edit_my_part tree. Lookups search the views below it,
   * and the root itself must be a CoordinatorLayout or the cast further down fails.
   */
  @NonNull
  public static ActivityEditMyPartBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it still names the view that
    // was not found and the code after the block can report it.
    int id;
    // The labeled block turns the first missing view into a single exit path to the throw. The
    // only way to leave the block normally is the return at its end, after every lookup has
    // succeeded.
    missingId: {
      // Each step sets id first, looks the view up, and breaks on null. For example, if
      // brand_label is absent, the block exits with id equal to R.id.brand_label, and the
      // exception names that resource.
      id = R.id.activity_add_car_product;
      // findChildViewById is generic, so the result is cast to the variable's declared type when
      // it is assigned; a view of the wrong class under this ID fails here with a
      // ClassCastException instead of a null.
      RelativeLayout activityAddCarProduct = ViewBindings.findChildViewById(rootView, id);
      if (activityAddCarProduct == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.brand_label;
      TextView brandLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel == null) {
        break missingId;
      }

      id = R.id.brand_model_layout;
      LinearLayout brandModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandModelLayout == null) {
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

      // If this view exists but is not an AppCompatCheckBox, bind stops here with a
      // ClassCastException rather than the missing-ID exception.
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

      // The lookup order follows the field order and has no effect on the result, apart from
      // deciding which ID is reported when more than one view is missing.
      id = R.id.compressingProgressBar;
      ProgressBar compressingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (compressingProgressBar == null) {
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

      id = R.id.model_label;
      TextView modelLabel = ViewBindings.findChildViewById(rootView, id);
      if (modelLabel == null) {
        break missingId;
      }

      id = R.id.part_name_et;
      EditText partNameEt = ViewBindings.findChildViewById(rootView, id);
      if (partNameEt == null) {
        break missingId;
      }

      id = R.id.part_name_label_tv;
      TextView partNameLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (partNameLabelTv == null) {
        break missingId;
      }

      id = R.id.part_name_layout;
      LinearLayout partNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (partNameLayout == null) {
        break missingId;
      }

      id = R.id.part_price_et;
      EditText partPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (partPriceEt == null) {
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

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      // Last lookup before the root cast; if this view is missing, the cast below is never
      // reached.
      id = R.id.publish_button;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // No lookup and no null check here, and id is not updated, because the layout root serves as
      // this field. If the root is some other class, the cast throws ClassCastException, and the
      // views after this point are never looked up.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // Lookups resume after the cast. A failure from here onward reports its own ID, because id
      // is set again before each lookup.
      id = R.id.select_brand_layout;
      RelativeLayout selectBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBrandLayout == null) {
        break missingId;
      }

      id = R.id.select_model_layout;
      RelativeLayout selectModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectModelLayout == null) {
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

      id = R.id.selected_part_brand_tv;
      TextView selectedPartBrandTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartBrandTv == null) {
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

      // Final required view; once it passes, every local below is known to be non-null.
      id = R.id.video_list_layout;
      LinearLayout videoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoListLayout == null) {
        break missingId;
      }

      // Casts the same root again for the rootView parameter, so rootView and rootLayout end up as
      // one object.
      return new ActivityEditMyPartBinding((CoordinatorLayout) rootView, activityAddCarProduct,
          appbar, brandLabel, brandModelLayout, chooseLayout, chooseVideoLayout,
          commentTermsCheckbox, commentTermsLayout, commentTermsTv, compressingProgressBar,
          editCarProgressBar, imagesRecyclerview, imagesTitleTv, mainLayout, modelLabel,
          partNameEt, partNameLabelTv, partNameLayout, partPriceEt, phoneNumbersLayout, placeLabel,
          priceLabel, publishButton, rootLayout, selectBrandLayout, selectModelLayout,
          selectPlaceLayout, selectPriceAndLocationLayout, selectPriceLayout, selectedPartBrandTv,
          selectedPartModelTv, selectedPartPlaceTv, shortDescriptionEt, shortDescriptionLayout,
          shortDescriptionTv, videoListLayout);
    }
    // Reached only through a break, with id still holding the failed lookup's ID. getResourceName
    // turns it into its full resource name, which has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not forced
    // to catch it, and a layout that lacks a required view fails at bind time rather than later on
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
