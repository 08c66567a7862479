/*
 * Maps the views of layout activity_add_car_product_part onto typed final fields, so callers reach
 * each child without repeated id lookups. Control runs from either inflate overload into bind,
 * which finds every required child by id in a fixed order and only then calls the private
 * constructor. If any lookup comes back empty, bind throws and no instance is created, so a
 * binding that exists always holds every listed view. The root must be a RelativeLayout, and it is
 * stored twice, as rootView for getRoot and as the public rootLayout field. Callers should inflate
 * or bind once and then keep the instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * An instance only holds references into one view tree and never changes them after construction.
 * Two bindings made from two inflations point at separate views.
 */
public final class ActivityAddCarProductPartBinding implements ViewBinding {
  /**
   * Same object as rootLayout. It stays private so that it is reached through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final LinearLayout brandModelLayout;

  @NonNull
  public final TextView categoryLabel;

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

  /**
   * Like every other child field, this is an already found view from the bound tree, not a lookup
   * done on access. Changing it, for example its visibility, acts on the live layout.
   */
  @NonNull
  public final ProgressBar compressingProgressBar;

  @NonNull
  public final TableLayout currentPhoneLayout;

  /**
   * Only the view is bound here. An adapter or layout manager for it is not set by this class.
   */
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
  public final TextView modelLabel;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nameLayoutTv;

  @NonNull
  public final EditText partNameEt;

  @NonNull
  public final EditText partPriceEt;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final Button publishButton;

  /**
   * Not found by id. bind casts the root view itself into this field, so it is the very same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TableRow row2Restore;

  @NonNull
  public final RelativeLayout selectBrandLayout;

  @NonNull
  public final RelativeLayout selectCategoryLayout;

  @NonNull
  public final RelativeLayout selectModelLayout;

  @NonNull
  public final RelativeLayout selectPhoneNumberLayout;

  @NonNull
  public final RelativeLayout selectPlaceLayout;

  @NonNull
  public final LinearLayout selectPriceAndLocationLayout;

  @NonNull
  public final RelativeLayout selectPriceLayout;

  @NonNull
  public final TextView selectedCategoryTv;

  @NonNull
  public final TextView selectedPartBrandTv;

  @NonNull
  public final TextView selectedPartModelTv;

  @NonNull
  public final TextView selectedPartPlaceTv;

  @NonNull
  public final EditText shortDescriptionEt;

  @NonNull
  public final RelativeLayout shortDescriptionRLayout;

  @NonNull
  public final TextView shortDescriptionTv;

  /**
   * Typed as plain View, so the lookup accepts a view of any class carrying this id. It also means
   * callers get no subclass methods without casting.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatCheckBox termsCheckbox;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsTv;

  @NonNull
  public final LinearLayout videoListLayout;

  /**
   * Private, so bind is the only way to build an instance. That keeps the rule that every field
   * was checked non-null before assignment.
   */
  private ActivityAddCarProductPartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brandLabel, @NonNull LinearLayout brandModelLayout,
      @NonNull TextView categoryLabel, @NonNull RelativeLayout chooseLayout,
      @NonNull RelativeLayout chooseVideoLayout, @NonNull AppCompatCheckBox commentTermsCheckbox,
      @NonNull LinearLayout commentTermsLayout, @NonNull TextView commentTermsTv,
      @NonNull ProgressBar compressingProgressBar, @NonNull TableLayout currentPhoneLayout,
      @NonNull RecyclerView imagesRecyclerview, @NonNull TextView imagesTitleTv,
      @NonNull AppCompatCheckBox isNewProductCheckbox, @NonNull LinearLayout isNewProductLayout,
      @NonNull TextView isNewProductTv, @NonNull TextView modelLabel,
      @NonNull RelativeLayout nameLayout, @NonNull TextView nameLayoutTv,
      @NonNull EditText partNameEt, @NonNull EditText partPriceEt, @NonNull EditText phoneNumberEt,
      @NonNull TextView phoneNumberLabel, @NonNull TextView placeLabel, @NonNull TextView priceLabel,
      @NonNull Button publishButton, @NonNull RelativeLayout rootLayout,
      @NonNull TableRow row2Restore, @NonNull RelativeLayout selectBrandLayout,
      @NonNull RelativeLayout selectCategoryLayout, @NonNull RelativeLayout selectModelLayout,
      @NonNull RelativeLayout selectPhoneNumberLayout, @NonNull RelativeLayout selectPlaceLayout,
      @NonNull LinearLayout selectPriceAndLocationLayout, @NonNull RelativeLayout selectPriceLayout,
      @NonNull TextView selectedCategoryTv, @NonNull TextView selectedPartBrandTv,
      @NonNull TextView selectedPartModelTv, @NonNull TextView selectedPartPlaceTv,
      @NonNull EditText shortDescriptionEt, @NonNull RelativeLayout shortDescriptionRLayout,
      @NonNull TextView shortDescriptionTv, @NonNull View statusBarView,
      @NonNull AppCompatCheckBox termsCheckbox, @NonNull LinearLayout termsLayout,
      @NonNull TextView termsTv, @NonNull LinearLayout videoListLayout) {
    // Each assignment stores the reference found by bind, so a field and its view in the tree are
    // one object.
    this.rootView = rootView;
    this.brandLabel = brandLabel;
    this.brandModelLayout = brandModelLayout;
    this.categoryLabel = categoryLabel;
    this.chooseLayout = chooseLayout;
    this.chooseVideoLayout = chooseVideoLayout;
    this.commentTermsCheckbox = commentTermsCheckbox;
    this.commentTermsLayout = commentTermsLayout;
    this.commentTermsTv = commentTermsTv;
    this.compressingProgressBar = compressingProgressBar;
    this.currentPhoneLayout = currentPhoneLayout;
    this.imagesRecyclerview = imagesRecyclerview;
    this.imagesTitleTv = imagesTitleTv;
    this.isNewProductCheckbox = isNewProductCheckbox;
    this.isNewProductLayout = isNewProductLayout;
    this.isNewProductTv = isNewProductTv;
    this.modelLabel = modelLabel;
    this.nameLayout = nameLayout;
    this.nameLayoutTv = nameLayoutTv;
    this.partNameEt = partNameEt;
    this.partPriceEt = partPriceEt;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneNumberLabel = phoneNumberLabel;
    this.placeLabel = placeLabel;
    this.priceLabel = priceLabel;
    this.publishButton = publishButton;
    this.rootLayout = rootLayout;
    this.row2Restore = row2Restore;
    this.selectBrandLayout = selectBrandLayout;
    this.selectCategoryLayout = selectCategoryLayout;
    this.selectModelLayout = selectModelLayout;
    this.selectPhoneNumberLayout = selectPhoneNumberLayout;
    this.selectPlaceLayout = selectPlaceLayout;
    this.selectPriceAndLocationLayout = selectPriceAndLocationLayout;
    this.selectPriceLayout = selectPriceLayout;
    this.selectedCategoryTv = selectedCategoryTv;
    this.selectedPartBrandTv = selectedPartBrandTv;
    this.selectedPartModelTv = selectedPartModelTv;
    this.selectedPartPlaceTv = selectedPartPlaceTv;
    this.shortDescriptionEt = shortDescriptionEt;
    this.shortDescriptionRLayout = shortDescriptionRLayout;
    this.shortDescriptionTv = shortDescriptionTv;
    this.statusBarView = statusBarView;
    this.termsCheckbox = termsCheckbox;
    this.termsLayout = termsLayout;
    this.termsTv = termsTv;
    this.videoListLayout = videoListLayout;
  }

  /**
   * Returns the top of the bound tree. A caller hands this view to its host, because the child
   * fields are only reachable on screen through it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCarProductPartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so layout_
    // attributes set on the root element are not applied. The root is also left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * A parent of null is allowed only when attachToParent is false. With true and null, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static ActivityAddCarProductPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so LayoutInflater can build layout
    // params for the root that match the parent's type. Passing false keeps the return value as
    // the inflated root; with true, LayoutInflater would return the parent instead and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_add_car_product_part, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so bind below still receives the inflated root
      // rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout. Each child is looked up among
   * its descendants, in the alphabetical order of the field names. The first id that is not found
   * decides the exception message.
   */
  @NonNull
  public static ActivityAddCarProductPartBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // A labeled block lets each failed lookup jump straight to the error path. Success returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.brand_label;
      // findChildViewById returns null when no descendant has this id. Its generic result is cast
      // to the declared local type, so a view found with this id but of another class throws
      // ClassCastException instead of breaking.
      TextView brandLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel == null) {
        // For example, if brand_label exists but category_label does not, the lookups pass
        // brand_label and brand_model_layout. They then break here at category_label with id still
        // equal to R.id.category_label.
        break missingId;
      }

      id = R.id.brand_model_layout;
      LinearLayout brandModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandModelLayout == null) {
        break missingId;
      }

      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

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

      id = R.id.model_label;
      TextView modelLabel = ViewBindings.findChildViewById(rootView, id);
      if (modelLabel == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_layout_tv;
      TextView nameLayoutTv = ViewBindings.findChildViewById(rootView, id);
      if (nameLayoutTv == null) {
        break missingId;
      }

      id = R.id.part_name_et;
      EditText partNameEt = ViewBindings.findChildViewById(rootView, id);
      if (partNameEt == null) {
        break missingId;
      }

      id = R.id.part_price_et;
      EditText partPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (partPriceEt == null) {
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

      id = R.id.publish_button;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      // The root is taken by a cast, not by a lookup. If rootView is not a RelativeLayout and the
      // earlier ids were all found, this line throws ClassCastException rather than the missing-id
      // exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The resource name mixes case and underscores, unlike most ids here, but the field name
      // row2Restore is built from it. Renaming the id in the layout changes the R.id constant this
      // line needs.
      id = R.id.row2_Restore;
      TableRow row2Restore = ViewBindings.findChildViewById(rootView, id);
      if (row2Restore == null) {
        break missingId;
      }

      id = R.id.select_brand_layout;
      RelativeLayout selectBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBrandLayout == null) {
        break missingId;
      }

      id = R.id.select_category_layout;
      RelativeLayout selectCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryLayout == null) {
        break missingId;
      }

      id = R.id.select_model_layout;
      RelativeLayout selectModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectModelLayout == null) {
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

      id = R.id.selected_category_tv;
      TextView selectedCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoryTv == null) {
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

      // Another mixed-case resource id. The field shortDescriptionRLayout comes from it, so both
      // must change together.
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

      // Declared as View, so this check only fails when no view has the id, whatever its class.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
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

      // Reached only when all lookups succeeded. The root is cast to RelativeLayout once more,
      // which cannot fail here because the cast for rootLayout already passed.
      return new ActivityAddCarProductPartBinding((RelativeLayout) rootView, brandLabel,
          brandModelLayout, categoryLabel, chooseLayout, chooseVideoLayout, commentTermsCheckbox,
          commentTermsLayout, commentTermsTv, compressingProgressBar, currentPhoneLayout,
          imagesRecyclerview, imagesTitleTv, isNewProductCheckbox, isNewProductLayout,
          isNewProductTv, modelLabel, nameLayout, nameLayoutTv, partNameEt, partPriceEt,
          phoneNumberEt, phoneNumberLabel, placeLabel, priceLabel, publishButton, rootLayout,
          row2Restore, selectBrandLayout, selectCategoryLayout, selectModelLayout,
          selectPhoneNumberLayout, selectPlaceLayout, selectPriceAndLocationLayout,
          selectPriceLayout, selectedCategoryTv, selectedPartBrandTv, selectedPartModelTv,
          selectedPartPlaceTv, shortDescriptionEt, shortDescriptionRLayout, shortDescriptionTv,
          statusBarView, termsCheckbox, termsLayout, termsTv, videoListLayout);
    }
    // getResourceName gives the full resource name in package:type/entry form. If terms_tv were
    // absent, the message would end in id/terms_tv, which points straight at the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance. The
    // exception type is NullPointerException, so code that catches missing-view failures must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
