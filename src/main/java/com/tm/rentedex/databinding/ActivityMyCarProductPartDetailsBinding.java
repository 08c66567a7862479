/*
 * Gives typed access to the views of one detail-screen layout, so an activity can reach each view
 * without calling findViewById repeatedly. The inflate methods build the view tree from
 * R.layout.activity_my_car_product_part_details, optionally attach it to a parent, and pass the
 * root to bind. bind looks up every required child by id and calls the private constructor only
 * when all of the lookups succeed. If any one view is absent, bind throws a NullPointerException
 * that names that id, and no binding object is produced. Every field is final and is set once in
 * the constructor, so a binding never changes after it is built.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tm.rentedex.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private. Callers read the public final fields and never assign them.
 */
public final class ActivityMyCarProductPartDetailsBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, which getRoot returns. It is the same object as
   * myCoordinatorLayout, because bind derives both from the one rootView argument.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final TextView myCityCarProductDetails;

  @NonNull
  public final TextView myCityLabelCarProductDetails;

  @NonNull
  public final TextView myCityMainCarProductDetails;

  @NonNull
  public final CollapsingToolbarLayout myCollapsing;

  @NonNull
  public final TextView myCommonInfoCarProductDetails;

  /**
   * This view is not looked up by id. bind casts the root view into it, so it and getRoot always
   * refer to the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final Toolbar myCustomToolbar;

  @NonNull
  public final TextView myDateCarProductDetails;

  @NonNull
  public final TextView myDescriptionCarProductDetails;

  @NonNull
  public final ImageView myInfoImageCarProductDetails;

  @NonNull
  public final TextView myModelCarProductDetails;

  @NonNull
  public final TextView myModelLabelCarProductDetails;

  @NonNull
  public final NestedScrollView myNestedScrollView;

  @NonNull
  public final TextView myPriceCarProductDetails;

  @NonNull
  public final TextView myPriceLabelCarProductDetails;

  @NonNull
  public final TextView myPriceMainCarProductDetails;

  @NonNull
  public final TextView myPublishedDateCarProductDetails;

  @NonNull
  public final TextView myPublishedDateLabelCarProductDetails;

  @NonNull
  public final TextView mySellerLineCarProductDetails;

  @NonNull
  public final TextView mySellerLineLabelCarProductDetails;

  @NonNull
  public final TextView mySellerPhoneCarProductDetails;

  @NonNull
  public final TextView mySellerPhoneLabelCarProductDetails;

  @NonNull
  public final TextView myStatusCarProductDetails;

  @NonNull
  public final TextView myViewCountCarProductDetails;

  @NonNull
  public final ImageView myViewImageCarProductDetails;

  @NonNull
  public final TextView nameLabelCarProductDetails;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView partCategoryCarProductDetails;

  @NonNull
  public final TextView partCategoryLabelCarProductDetails;

  @NonNull
  public final TextView partNameCarProductDetails;

  @NonNull
  public final RelativeLayout smallSlider;

  /**
   * The constructor stores each reference as given and performs no checks; bind has already
   * ensured that none of them is null. Many parameters share the type TextView, so swapping two of
   * them here or in bind still compiles but connects a field to the wrong view. The argument order
   * in bind must therefore match this parameter list exactly.
   */
  private ActivityMyCarProductPartDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout layoutDots,
      @NonNull TextView myCityCarProductDetails, @NonNull TextView myCityLabelCarProductDetails,
      @NonNull TextView myCityMainCarProductDetails,
      @NonNull CollapsingToolbarLayout myCollapsing,
      @NonNull TextView myCommonInfoCarProductDetails,
      @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull Toolbar myCustomToolbar,
      @NonNull TextView myDateCarProductDetails,
      @NonNull TextView myDescriptionCarProductDetails,
      @NonNull ImageView myInfoImageCarProductDetails, @NonNull TextView myModelCarProductDetails,
      @NonNull TextView myModelLabelCarProductDetails,
      @NonNull NestedScrollView myNestedScrollView, @NonNull TextView myPriceCarProductDetails,
      @NonNull TextView myPriceLabelCarProductDetails,
      @NonNull TextView myPriceMainCarProductDetails,
      @NonNull TextView myPublishedDateCarProductDetails,
      @NonNull TextView myPublishedDateLabelCarProductDetails,
      @NonNull TextView mySellerLineCarProductDetails,
      @NonNull TextView mySellerLineLabelCarProductDetails,
      @NonNull TextView mySellerPhoneCarProductDetails,
      @NonNull TextView mySellerPhoneLabelCarProductDetails,
      @NonNull TextView myStatusCarProductDetails, @NonNull TextView myViewCountCarProductDetails,
      @NonNull ImageView myViewImageCarProductDetails,
      @NonNull TextView nameLabelCarProductDetails, @NonNull ViewPager pager,
      @NonNull TextView partCategoryCarProductDetails,
      @NonNull TextView partCategoryLabelCarProductDetails,
      @NonNull TextView partNameCarProductDetails, @NonNull RelativeLayout smallSlider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutDots = layoutDots;
    this.myCityCarProductDetails = myCityCarProductDetails;
    this.myCityLabelCarProductDetails = myCityLabelCarProductDetails;
    this.myCityMainCarProductDetails = myCityMainCarProductDetails;
    this.myCollapsing = myCollapsing;
    this.myCommonInfoCarProductDetails = myCommonInfoCarProductDetails;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.myCustomToolbar = myCustomToolbar;
    this.myDateCarProductDetails = myDateCarProductDetails;
    this.myDescriptionCarProductDetails = myDescriptionCarProductDetails;
    this.myInfoImageCarProductDetails = myInfoImageCarProductDetails;
    this.myModelCarProductDetails = myModelCarProductDetails;
    this.myModelLabelCarProductDetails = myModelLabelCarProductDetails;
    this.myNestedScrollView = myNestedScrollView;
    this.myPriceCarProductDetails = myPriceCarProductDetails;
    this.myPriceLabelCarProductDetails = myPriceLabelCarProductDetails;
    this.myPriceMainCarProductDetails = myPriceMainCarProductDetails;
    this.myPublishedDateCarProductDetails = myPublishedDateCarProductDetails;
    this.myPublishedDateLabelCarProductDetails = myPublishedDateLabelCarProductDetails;
    this.mySellerLineCarProductDetails = mySellerLineCarProductDetails;
    this.mySellerLineLabelCarProductDetails = mySellerLineLabelCarProductDetails;
    this.mySellerPhoneCarProductDetails = mySellerPhoneCarProductDetails;
    this.mySellerPhoneLabelCarProductDetails = mySellerPhoneLabelCarProductDetails;
    this.myStatusCarProductDetails = myStatusCarProductDetails;
    this.myViewCountCarProductDetails = myViewCountCarProductDetails;
    this.myViewImageCarProductDetails = myViewImageCarProductDetails;
    this.nameLabelCarProductDetails = nameLabelCarProductDetails;
    this.pager = pager;
    this.partCategoryCarProductDetails = partCategoryCarProductDetails;
    this.partCategoryLabelCarProductDetails = partCategoryLabelCarProductDetails;
    this.partNameCarProductDetails = partNameCarProductDetails;
    this.smallSlider = smallSlider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This satisfies ViewBinding, so generic code can treat the returned CoordinatorLayout as the
    // screen's content view.
    return rootView;
  }

  @NonNull
  public static ActivityMyCarProductPartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attachment. With a null parent, LayoutInflater
    // does not resolve the root's XML layout parameters against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCarProductPartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attachToParent is true. With attachToRoot
    // set, LayoutInflater would return the parent rather than the layout's own root. bind must
    // receive the layout's root, because it casts that view to CoordinatorLayout and searches
    // below it.
    View root = inflater.inflate(R.layout.activity_my_car_product_part_details, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. When attachToParent is false, parent is used only to guide inflation and receives
    // no child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the returned object wraps exactly the view that was
    // just inflated.
    return bind(root);
  }

  @NonNull
  public static ActivityMyCarProductPartDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // A failed lookup uses break to leave this labeled block. Control then skips the return and
    // reaches the throw below. Because the block ends in a return, the code after it runs only on
    // failure. The lookups run in a fixed order and the first failure wins. For example, if both
    // layout_dots and pager are absent, id still holds R.id.layout_dots at the break, so the
    // message names layout_dots.
    missingId: {
      id = R.id.appbar;
      // The result type is inferred from the variable being assigned. A view that has this id but
      // a different class therefore fails with a ClassCastException at the assignment, not with
      // the missing-view exception.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.layout_dots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.my_city_CarProductDetails;
      TextView myCityCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myCityCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_city_label_CarProductDetails;
      TextView myCityLabelCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myCityLabelCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_city_main_CarProductDetails;
      TextView myCityMainCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myCityMainCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_collapsing;
      CollapsingToolbarLayout myCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (myCollapsing == null) {
        break missingId;
      }

      id = R.id.my_common_info_CarProductDetails;
      TextView myCommonInfoCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myCommonInfoCarProductDetails == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById never returns
      // rootView itself. The cast throws ClassCastException if the root is some other ViewGroup.
      CoordinatorLayout myCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.my_custom_toolbar;
      // This uses the androidx.appcompat Toolbar, as the import shows. A platform
      // android.widget.Toolbar carrying this id would fail the implicit cast.
      Toolbar myCustomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myCustomToolbar == null) {
        break missingId;
      }

      id = R.id.my_date_carProductDetails;
      TextView myDateCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myDateCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_description_CarProductDetails;
      TextView myDescriptionCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myDescriptionCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_info_image_CarProductDetails;
      ImageView myInfoImageCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myInfoImageCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_model_CarProductDetails;
      TextView myModelCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myModelCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_model_label_CarProductDetails;
      TextView myModelLabelCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myModelLabelCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_nested_scroll_view;
      // The nested scroll view is required like every other entry, so a layout variant without it
      // cannot be bound at all.
      NestedScrollView myNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myNestedScrollView == null) {
        break missingId;
      }

      id = R.id.my_price_CarProductDetails;
      TextView myPriceCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myPriceCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_price_label_CarProductDetails;
      TextView myPriceLabelCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myPriceLabelCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_price_main_CarProductDetails;
      TextView myPriceMainCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myPriceMainCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_published_date_CarProductDetails;
      TextView myPublishedDateCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myPublishedDateCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_published_date_label_CarProductDetails;
      TextView myPublishedDateLabelCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myPublishedDateLabelCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_seller_line_CarProductDetails;
      TextView mySellerLineCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (mySellerLineCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_seller_line_label_CarProductDetails;
      TextView mySellerLineLabelCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (mySellerLineLabelCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_seller_phone_CarProductDetails;
      TextView mySellerPhoneCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (mySellerPhoneCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_seller_phone_label_CarProductDetails;
      TextView mySellerPhoneLabelCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (mySellerPhoneLabelCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_status_CarProductDetails;
      TextView myStatusCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myStatusCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_view_count_carProductDetails;
      TextView myViewCountCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myViewCountCarProductDetails == null) {
        break missingId;
      }

      id = R.id.my_viewImage_CarProductDetails;
      ImageView myViewImageCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myViewImageCarProductDetails == null) {
        break missingId;
      }

      id = R.id.name_label_CarProductDetails;
      TextView nameLabelCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelCarProductDetails == null) {
        break missingId;
      }

      id = R.id.pager;
      // The pager and its companion views are only located here. Any adapter, page listener or
      // dot-indicator logic is left to the code that uses the binding.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.part_category_CarProductDetails;
      TextView partCategoryCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (partCategoryCarProductDetails == null) {
        break missingId;
      }

      id = R.id.part_category_label_CarProductDetails;
      TextView partCategoryLabelCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (partCategoryLabelCarProductDetails == null) {
        break missingId;
      }

      id = R.id.part_name_CarProductDetails;
      TextView partNameCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (partNameCarProductDetails == null) {
        break missingId;
      }

      id = R.id.small_slider;
      // This is the last lookup. Reaching the return below means that id was overwritten by every
      // check and that every local reference is non-null.
      RelativeLayout smallSlider = ViewBindings.findChildViewById(rootView, id);
      if (smallSlider == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as myCoordinatorLayout.
      // Both arguments are casts of the same object, so the two fields are identical.
      return new ActivityMyCarProductPartDetailsBinding((CoordinatorLayout) rootView, appbar,
          layoutDots, myCityCarProductDetails, myCityLabelCarProductDetails,
          myCityMainCarProductDetails, myCollapsing, myCommonInfoCarProductDetails,
          myCoordinatorLayout, myCustomToolbar, myDateCarProductDetails,
          myDescriptionCarProductDetails, myInfoImageCarProductDetails, myModelCarProductDetails,
          myModelLabelCarProductDetails, myNestedScrollView, myPriceCarProductDetails,
          myPriceLabelCarProductDetails, myPriceMainCarProductDetails,
          myPublishedDateCarProductDetails, myPublishedDateLabelCarProductDetails,
          mySellerLineCarProductDetails, mySellerLineLabelCarProductDetails,
          mySellerPhoneCarProductDetails, mySellerPhoneLabelCarProductDetails,
          myStatusCarProductDetails, myViewCountCarProductDetails, myViewImageCarProductDetails,
          nameLabelCarProductDetails, pager, partCategoryCarProductDetails,
          partCategoryLabelCarProductDetails, partNameCarProductDetails, smallSlider);
    }
    // id holds the resource that the last executed lookup failed on. getResourceName turns it into
    // the package:type/entry form, which makes the message readable. If the id somehow does not
    // resolve, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception passes through inflate unchanged. A caller therefore receives either
    // a fully populated binding or an exception, never a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
