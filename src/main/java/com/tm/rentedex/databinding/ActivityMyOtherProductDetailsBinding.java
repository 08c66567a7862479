/*
 * Binds the views of the activity_my_other_product_details layout to typed final fields so callers
 * can reach each widget without their own lookups. Either inflate overload inflates the layout and
 * hands the root to bind. bind finds twenty children by id in a fixed order and passes them, along
 * with the root, to the private constructor. The root must be a CoordinatorLayout and every
 * looked-up id must be present. The first absent id in lookup order ends binding with a
 * NullPointerException naming that id.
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

public final class ActivityMyOtherProductDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that bind also stores
   * in myCoordinatorLayout.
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
   * Not looked up by id: bind assigns the cast root view here, so this field and getRoot() return
   * the same CoordinatorLayout.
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
  public final NestedScrollView myNestedScrollView;

  @NonNull
  public final TextView myPriceMainCarProductDetails;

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
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout smallSlider;

  /**
   * Private, so instances only come from bind, after every view has been found non-null; each
   * field is final and set exactly once here.
   */
  private ActivityMyOtherProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout layoutDots,
      @NonNull TextView myCityCarProductDetails, @NonNull TextView myCityLabelCarProductDetails,
      @NonNull TextView myCityMainCarProductDetails,
      @NonNull CollapsingToolbarLayout myCollapsing,
      @NonNull TextView myCommonInfoCarProductDetails,
      @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull Toolbar myCustomToolbar,
      @NonNull TextView myDateCarProductDetails, @NonNull TextView myDescriptionCarProductDetails,
      @NonNull ImageView myInfoImageCarProductDetails,
      @NonNull NestedScrollView myNestedScrollView,
      @NonNull TextView myPriceMainCarProductDetails,
      @NonNull TextView mySellerPhoneCarProductDetails,
      @NonNull TextView mySellerPhoneLabelCarProductDetails,
      @NonNull TextView myStatusCarProductDetails,
      @NonNull TextView myViewCountCarProductDetails,
      @NonNull ImageView myViewImageCarProductDetails, @NonNull ViewPager pager,
      @NonNull RelativeLayout smallSlider) {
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
    this.myNestedScrollView = myNestedScrollView;
    this.myPriceMainCarProductDetails = myPriceMainCarProductDetails;
    this.mySellerPhoneCarProductDetails = mySellerPhoneCarProductDetails;
    this.mySellerPhoneLabelCarProductDetails = mySellerPhoneLabelCarProductDetails;
    this.myStatusCarProductDetails = myStatusCarProductDetails;
    this.myViewCountCarProductDetails = myViewCountCarProductDetails;
    this.myViewImageCarProductDetails = myViewImageCarProductDetails;
    this.pager = pager;
    this.smallSlider = smallSlider;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the view an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params come only from the
   * layout itself, not from any container.
   */
  @NonNull
  public static ActivityMyOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it; with a null parent and true this throws before bind runs.
   */
  @NonNull
  public static ActivityMyOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach; passing
    // parent still lets the inflater build layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_my_other_product_details, parent, false);
    // Attaching by hand after inflation keeps the returned view as the layout root rather than the
    // parent, which bind needs to cast it to CoordinatorLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one from setContentView. Each
   * lookup is checked in turn, and the constructor is reached only if all pass. For example, if
   * appbar and layout_dots exist but my_city_CarProductDetails does not, the third check breaks
   * out and the exception names that id.
   */
  @NonNull
  public static ActivityMyOtherProductDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that
    // failed; it is declared outside the labeled block so the code after it can read it.
    int id;
    // A labeled block lets any failed check jump straight to the shared error path with a single
    // break, instead of repeating the throw after each lookup.
    missingId: {
      id = R.id.appbar;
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

      // The root itself serves as this view, so it needs no lookup or null check. A root that is
      // not a CoordinatorLayout fails here with a ClassCastException rather than the missing-id
      // exception.
      CoordinatorLayout myCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.my_custom_toolbar;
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

      id = R.id.my_nested_scroll_view;
      NestedScrollView myNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myNestedScrollView == null) {
        break missingId;
      }

      id = R.id.my_price_main_CarProductDetails;
      TextView myPriceMainCarProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (myPriceMainCarProductDetails == null) {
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

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.small_slider;
      RelativeLayout smallSlider = ViewBindings.findChildViewById(rootView, id);
      if (smallSlider == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast again for the rootView
      // field and also passed as myCoordinatorLayout.
      return new ActivityMyOtherProductDetailsBinding((CoordinatorLayout) rootView, appbar,
          layoutDots, myCityCarProductDetails, myCityLabelCarProductDetails,
          myCityMainCarProductDetails, myCollapsing, myCommonInfoCarProductDetails,
          myCoordinatorLayout, myCustomToolbar, myDateCarProductDetails,
          myDescriptionCarProductDetails, myInfoImageCarProductDetails, myNestedScrollView,
          myPriceMainCarProductDetails, mySellerPhoneCarProductDetails,
          mySellerPhoneLabelCarProductDetails, myStatusCarProductDetails,
          myViewCountCarProductDetails, myViewImageCarProductDetails, pager, smallSlider);
    }
    // Converts the numeric id of the first failed lookup into its resource name so the message
    // identifies the missing view; this needs the root's Resources to know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
