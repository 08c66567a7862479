/*
 * Declares the typed view fields and bound OtherProduct slot for the
 * fragment_my_other_product_details layout, on top of the data binding runtime rather than plain
 * view binding. The class is abstract: a subclass calls the protected constructor with the views
 * found in the layout and implements setOtherProduct, which writes mOtherProduct. Callers get an
 * instance from an inflate overload, which inflates the layout, or from a bind overload, which
 * wraps a view already inflated. The overloads without a component argument all fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated ones, so every path meets in
 * inflateInternal or bind of ViewDataBinding. getOtherProduct returns whatever the last setter
 * call stored, or null before any call.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.tm.rentedex.R;
import com.tm.rentedex.otherProduct.OtherProduct;

/**
 * Abstract, so the runtime must build a concrete subclass for the layout id; the static methods
 * here only cast what the runtime returns.
 */
public abstract class FragmentMyOtherProductDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is public and final, set once in the constructor and marked non-null, so
   * callers read views directly and never see a field change after construction.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * The two RecyclerView fields get only their view reference here; adapters and layout managers
   * must be set by calling code before they show items.
   */
  @NonNull
  public final RecyclerView attrsRecyclerView;

  @NonNull
  public final MaterialButton btnSendSms;

  @NonNull
  public final TextView categoryLabelOtherProductDetails;

  @NonNull
  public final TextView categoryOtherProductDetails;

  @NonNull
  public final TextView comments;

  @NonNull
  public final ProgressBar commentsProgressBar;

  @NonNull
  public final LinearLayout contactStatLayout;

  @NonNull
  public final ImageView contactsDataInfoBtn;

  @NonNull
  public final AppCompatButton extraBtn;

  @NonNull
  public final TextView favCount;

  @NonNull
  public final ImageView favCountImage;

  @NonNull
  public final LinearLayout groupbutton;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final LinearLayout idLayout;

  @NonNull
  public final ImageView isVipOtherProductDetails;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ProgressBar loadMoreCommentsProgressBar;

  @NonNull
  public final TextView moreCommentBtn;

  @NonNull
  public final ImageView myAutoUpAdImg;

  @NonNull
  public final TextView myAutoUpLabel;

  @NonNull
  public final TextView myAutoUpWord;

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

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final TextView myCreatedDateCarProductDetails;

  @NonNull
  public final TextView myCreatedDateLabelCarProductDetails;

  @NonNull
  public final ImageView myCreditCarProductDetails;

  @NonNull
  public final TextView myDateCarProductDetails;

  @NonNull
  public final TextView myDescriptionCarProductDetails;

  @NonNull
  public final ImageView myInfoImageCarProductDetails;

  @NonNull
  public final NestedScrollView myNestedScrollView;

  @NonNull
  public final ProgressBar myPartDetailsProgressBar;

  @NonNull
  public final TextView myPriceMainCarProductDetails;

  @NonNull
  public final TextView myPublishedDateCarProductDetails;

  @NonNull
  public final TextView myPublishedDateLabelCarProductDetails;

  @NonNull
  public final TextView mySellerPhoneCarProductDetails;

  @NonNull
  public final TextView mySellerPhoneLabelCarProductDetails;

  @NonNull
  public final TextView myStatusCarProductDetails;

  @NonNull
  public final ImageView myVideoAdImg;

  @NonNull
  public final TextView myVideoAdLabel;

  @NonNull
  public final TextView myVideoAdWord;

  @NonNull
  public final TextView myViewCountCarProductDetails;

  @NonNull
  public final ImageView myViewImageCarProductDetails;

  @NonNull
  public final LinearLayout newMoreCommentLayout;

  @NonNull
  public final LinearLayout newProduct;

  /**
   * The ViewPager field likewise arrives without an adapter, so paging content is supplied
   * elsewhere.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout phoneNumbers;

  @NonNull
  public final TextView priceLabelOtherProductDetails;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final AppCompatButton removeBtn;

  @NonNull
  public final TextView reviewCountCarProductDetails;

  @NonNull
  public final ImageView reviewImageCarProductDetails;

  @NonNull
  public final RecyclerView reviewsRecyclerview;

  @NonNull
  public final CardView showReviewCard;

  @NonNull
  public final RelativeLayout smallSlider;

  @Bindable
  protected OtherProduct mOtherProduct;

  /**
   * Protected and called only by a subclass; each view argument is stored unchanged in the field
   * of the same name, so argument order must match field meaning exactly or views land in the
   * wrong fields.
   */
  protected FragmentMyOtherProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, RecyclerView attrsRecyclerView,
      MaterialButton btnSendSms, TextView categoryLabelOtherProductDetails,
      TextView categoryOtherProductDetails, TextView comments, ProgressBar commentsProgressBar,
      LinearLayout contactStatLayout, ImageView contactsDataInfoBtn, AppCompatButton extraBtn,
      TextView favCount, ImageView favCountImage, LinearLayout groupbutton, TextView idLabel,
      LinearLayout idLayout, ImageView isVipOtherProductDetails, LinearLayout layoutDots,
      ProgressBar loadMoreCommentsProgressBar, TextView moreCommentBtn, ImageView myAutoUpAdImg,
      TextView myAutoUpLabel, TextView myAutoUpWord, TextView myCityCarProductDetails,
      TextView myCityLabelCarProductDetails, TextView myCityMainCarProductDetails,
      CollapsingToolbarLayout myCollapsing, TextView myCommonInfoCarProductDetails,
      CoordinatorLayout myCoordinatorLayout, TextView myCreatedDateCarProductDetails,
      TextView myCreatedDateLabelCarProductDetails, ImageView myCreditCarProductDetails,
      TextView myDateCarProductDetails, TextView myDescriptionCarProductDetails,
      ImageView myInfoImageCarProductDetails, NestedScrollView myNestedScrollView,
      ProgressBar myPartDetailsProgressBar, TextView myPriceMainCarProductDetails,
      TextView myPublishedDateCarProductDetails, TextView myPublishedDateLabelCarProductDetails,
      TextView mySellerPhoneCarProductDetails, TextView mySellerPhoneLabelCarProductDetails,
      TextView myStatusCarProductDetails, ImageView myVideoAdImg, TextView myVideoAdLabel,
      TextView myVideoAdWord, TextView myViewCountCarProductDetails,
      ImageView myViewImageCarProductDetails, LinearLayout newMoreCommentLayout,
      LinearLayout newProduct, ViewPager pager, LinearLayout phoneNumbers,
      TextView priceLabelOtherProductDetails, LinearLayout priceLayout, TextView priceValue,
      AppCompatButton removeBtn, TextView reviewCountCarProductDetails,
      ImageView reviewImageCarProductDetails, RecyclerView reviewsRecyclerview,
      CardView showReviewCard, RelativeLayout smallSlider) {
    // Hands the binding component, the root view and the count of observed local fields to
    // ViewDataBinding before any field is set, since the base class owns the root and the
    // change-tracking slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.attrsRecyclerView = attrsRecyclerView;
    this.btnSendSms = btnSendSms;
    this.categoryLabelOtherProductDetails = categoryLabelOtherProductDetails;
    this.categoryOtherProductDetails = categoryOtherProductDetails;
    this.comments = comments;
    this.commentsProgressBar = commentsProgressBar;
    this.contactStatLayout = contactStatLayout;
    this.contactsDataInfoBtn = contactsDataInfoBtn;
    this.extraBtn = extraBtn;
    this.favCount = favCount;
    this.favCountImage = favCountImage;
    this.groupbutton = groupbutton;
    this.idLabel = idLabel;
    this.idLayout = idLayout;
    this.isVipOtherProductDetails = isVipOtherProductDetails;
    this.layoutDots = layoutDots;
    this.loadMoreCommentsProgressBar = loadMoreCommentsProgressBar;
    this.moreCommentBtn = moreCommentBtn;
    this.myAutoUpAdImg = myAutoUpAdImg;
    this.myAutoUpLabel = myAutoUpLabel;
    this.myAutoUpWord = myAutoUpWord;
    this.myCityCarProductDetails = myCityCarProductDetails;
    this.myCityLabelCarProductDetails = myCityLabelCarProductDetails;
    this.myCityMainCarProductDetails = myCityMainCarProductDetails;
    this.myCollapsing = myCollapsing;
    this.myCommonInfoCarProductDetails = myCommonInfoCarProductDetails;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.myCreatedDateCarProductDetails = myCreatedDateCarProductDetails;
    this.myCreatedDateLabelCarProductDetails = myCreatedDateLabelCarProductDetails;
    this.myCreditCarProductDetails = myCreditCarProductDetails;
    this.myDateCarProductDetails = myDateCarProductDetails;
    this.myDescriptionCarProductDetails = myDescriptionCarProductDetails;
    this.myInfoImageCarProductDetails = myInfoImageCarProductDetails;
    this.myNestedScrollView = myNestedScrollView;
    this.myPartDetailsProgressBar = myPartDetailsProgressBar;
    this.myPriceMainCarProductDetails = myPriceMainCarProductDetails;
    this.myPublishedDateCarProductDetails = myPublishedDateCarProductDetails;
    this.myPublishedDateLabelCarProductDetails = myPublishedDateLabelCarProductDetails;
    this.mySellerPhoneCarProductDetails = mySellerPhoneCarProductDetails;
    this.mySellerPhoneLabelCarProductDetails = mySellerPhoneLabelCarProductDetails;
    this.myStatusCarProductDetails = myStatusCarProductDetails;
    this.myVideoAdImg = myVideoAdImg;
    this.myVideoAdLabel = myVideoAdLabel;
    this.myVideoAdWord = myVideoAdWord;
    this.myViewCountCarProductDetails = myViewCountCarProductDetails;
    this.myViewImageCarProductDetails = myViewImageCarProductDetails;
    this.newMoreCommentLayout = newMoreCommentLayout;
    this.newProduct = newProduct;
    this.pager = pager;
    this.phoneNumbers = phoneNumbers;
    this.priceLabelOtherProductDetails = priceLabelOtherProductDetails;
    this.priceLayout = priceLayout;
    this.priceValue = priceValue;
    this.removeBtn = removeBtn;
    this.reviewCountCarProductDetails = reviewCountCarProductDetails;
    this.reviewImageCarProductDetails = reviewImageCarProductDetails;
    this.reviewsRecyclerview = reviewsRecyclerview;
    this.showReviewCard = showReviewCard;
    this.smallSlider = smallSlider;
  }

  /**
   * Left to the subclass, which stores the value in mOtherProduct and decides how bound
   * expressions are refreshed; null is accepted.
   */
  public abstract void setOtherProduct(@Nullable OtherProduct otherProduct);

  @Nullable
  public OtherProduct getOtherProduct() {
    // Returns the stored reference as is, so it reflects the last setOtherProduct call and is null
    // until one is made.
    return mOtherProduct;
  }

  @NonNull
  public static FragmentMyOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and, when attachToRoot is true, attaches it to
    // root, then returns the binding typed by the explicit type argument.
    return ViewDataBinding.<FragmentMyOtherProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_other_product_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so layout params from a parent are not applied to the new
    // root.
    return ViewDataBinding.<FragmentMyOtherProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_other_product_details, null, false, component);
  }

  @NonNull
  public static FragmentMyOtherProductDetailsBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component, so the view must come from this same
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOtherProductDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, and this cast narrows it;
    // a view from another layout does not yield a binding of this type.
    return (FragmentMyOtherProductDetailsBinding)bind(component, view, R.layout.fragment_my_other_product_details);
  }
}
