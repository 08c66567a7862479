/*
 * Holds typed references to the views of the fragment_my_car_product_details layout, plus one
 * bindable CarProduct variable, as an abstract data-binding class that a concrete subclass
 * completes. Callers get an instance from one of the static inflate overloads, which inflate the
 * layout, or from bind, which wraps a view already inflated from it. Both routes fill in the
 * default binding component when the caller gives none. The constructor receives each view already
 * resolved and stores it in a final public field, so callers read views straight from the fields.
 * The bound product goes in through setCarProduct and comes back out through getCarProduct.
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

import com.google.android.material.button.MaterialButton;
import com.tm.rentedex.R;
import com.tm.rentedex.carProduct.CarProduct;

/**
 * Abstract because setCarProduct has no body here, so any instance is of a concrete subclass; the
 * inflate and bind methods return that instance typed as this class.
 */
public abstract class FragmentMyCarProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSendSms;

  @NonNull
  public final CoordinatorLayout carProductDetails;

  @NonNull
  public final TextView carTagLabel;

  @NonNull
  public final LinearLayout carTags;

  @NonNull
  public final LinearLayout carTagsLyt;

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
  public final ImageView isVipCarProductDetails;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ProgressBar loadMoreCommentsProgressBar;

  @NonNull
  public final TextView marketPrice;

  @NonNull
  public final TextView moreCommentBtn;

  @NonNull
  public final ImageView myAutoUpAdImg;

  @NonNull
  public final TextView myAutoUpLabel;

  @NonNull
  public final TextView myAutoUpWord;

  @NonNull
  public final TextView myBodyTypeCarProductDetails;

  @NonNull
  public final TextView myBodyTypeLabelCarProductDetails;

  @NonNull
  public final ProgressBar myCarProductDetailsProgressBar;

  @NonNull
  public final TextView myCityCarProductDetails;

  @NonNull
  public final TextView myCityLabelCarProductDetails;

  @NonNull
  public final TextView myCityMainCarProductDetails;

  @NonNull
  public final TextView myColorCarProductDetails;

  @NonNull
  public final TextView myColorLabelCarProductDetails;

  @NonNull
  public final TextView myCommonInfoCarProductDetails;

  @NonNull
  public final TextView myCreatedDateCarProductDetails;

  @NonNull
  public final TextView myCreatedDateLabelCarProductDetails;

  @NonNull
  public final ImageView myCreditCarProductDetails;

  @NonNull
  public final TextView myCreditLabelCarProductDetails;

  @NonNull
  public final TextView myCreditWordCarProductDetails;

  @NonNull
  public final TextView myDateCarProductDetails;

  @NonNull
  public final TextView myDescriptionCarProductDetails;

  @NonNull
  public final TextView myDriveTypeCarProductDetails;

  @NonNull
  public final TextView myDriveTypeLabelCarProductDetails;

  @NonNull
  public final TextView myEngineCarProductDetails;

  @NonNull
  public final TextView myEngineLabelCarProductDetails;

  @NonNull
  public final ImageView myInfoImageCarProductDetails;

  @NonNull
  public final TextView myMileageCarProductDetails;

  @NonNull
  public final TextView myMileageLabelCarProductDetails;

  @NonNull
  public final TextView myModelCarProductDetails;

  @NonNull
  public final TextView myModelLabelCarProductDetails;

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
  public final TextView mySellerPhoneCarProductDetails;

  @NonNull
  public final TextView mySellerPhoneLabelCarProductDetails;

  @NonNull
  public final TextView myStatusCarProductDetails;

  @NonNull
  public final ImageView mySwapCarProductDetails;

  @NonNull
  public final TextView mySwapLabelCarProductDetails;

  @NonNull
  public final TextView mySwapWordCarProductDetails;

  @NonNull
  public final TextView myTransmissionTypeCarProductDetails;

  @NonNull
  public final TextView myTransmissionTypeLabelCarProductDetails;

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
  public final TextView myVinCarProductDetails;

  @NonNull
  public final TextView myVinLabelCarProductDetails;

  @NonNull
  public final TextView myYearCarProductDetails;

  @NonNull
  public final TextView myYearLabelCarProductDetails;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout newMoreCommentLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout phoneNumbers;

  @NonNull
  public final ImageView priceDataInfoBtn;

  @NonNull
  public final TextView priceDiffLabel;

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
  protected CarProduct mCarProduct;

  /**
   * Takes the binding component, the root view and the count of locally observed fields, then one
   * view per public field in the same order as the field declarations. Many neighbouring
   * parameters share the type TextView or ImageView, so swapping two of them at a call site would
   * still compile but would wire a field to the wrong view.
   */
  protected FragmentMyCarProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSendSms, CoordinatorLayout carProductDetails,
      TextView carTagLabel, LinearLayout carTags, LinearLayout carTagsLyt, TextView comments,
      ProgressBar commentsProgressBar, LinearLayout contactStatLayout,
      ImageView contactsDataInfoBtn, AppCompatButton extraBtn, TextView favCount,
      ImageView favCountImage, LinearLayout groupbutton, TextView idLabel, LinearLayout idLayout,
      ImageView isVipCarProductDetails, LinearLayout layoutDots,
      ProgressBar loadMoreCommentsProgressBar, TextView marketPrice, TextView moreCommentBtn,
      ImageView myAutoUpAdImg, TextView myAutoUpLabel, TextView myAutoUpWord,
      TextView myBodyTypeCarProductDetails, TextView myBodyTypeLabelCarProductDetails,
      ProgressBar myCarProductDetailsProgressBar, TextView myCityCarProductDetails,
      TextView myCityLabelCarProductDetails, TextView myCityMainCarProductDetails,
      TextView myColorCarProductDetails, TextView myColorLabelCarProductDetails,
      TextView myCommonInfoCarProductDetails, TextView myCreatedDateCarProductDetails,
      TextView myCreatedDateLabelCarProductDetails, ImageView myCreditCarProductDetails,
      TextView myCreditLabelCarProductDetails, TextView myCreditWordCarProductDetails,
      TextView myDateCarProductDetails, TextView myDescriptionCarProductDetails,
      TextView myDriveTypeCarProductDetails, TextView myDriveTypeLabelCarProductDetails,
      TextView myEngineCarProductDetails, TextView myEngineLabelCarProductDetails,
      ImageView myInfoImageCarProductDetails, TextView myMileageCarProductDetails,
      TextView myMileageLabelCarProductDetails, TextView myModelCarProductDetails,
      TextView myModelLabelCarProductDetails, TextView myPriceCarProductDetails,
      TextView myPriceLabelCarProductDetails, TextView myPriceMainCarProductDetails,
      TextView myPublishedDateCarProductDetails, TextView myPublishedDateLabelCarProductDetails,
      TextView mySellerPhoneCarProductDetails, TextView mySellerPhoneLabelCarProductDetails,
      TextView myStatusCarProductDetails, ImageView mySwapCarProductDetails,
      TextView mySwapLabelCarProductDetails, TextView mySwapWordCarProductDetails,
      TextView myTransmissionTypeCarProductDetails,
      TextView myTransmissionTypeLabelCarProductDetails, ImageView myVideoAdImg,
      TextView myVideoAdLabel, TextView myVideoAdWord, TextView myViewCountCarProductDetails,
      ImageView myViewImageCarProductDetails, TextView myVinCarProductDetails,
      TextView myVinLabelCarProductDetails, TextView myYearCarProductDetails,
      TextView myYearLabelCarProductDetails, NestedScrollView nestedScrollView,
      LinearLayout newMoreCommentLayout, ViewPager pager, LinearLayout phoneNumbers,
      ImageView priceDataInfoBtn, TextView priceDiffLabel, AppCompatButton removeBtn,
      TextView reviewCountCarProductDetails, ImageView reviewImageCarProductDetails,
      RecyclerView reviewsRecyclerview, CardView showReviewCard, RelativeLayout smallSlider) {
    // Hands the component, root view and local field count to ViewDataBinding, which keeps them
    // for its own bookkeeping; the assignments that follow only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    // The @NonNull annotations are not checked at run time here; each argument is stored exactly
    // as passed.
    this.btnSendSms = btnSendSms;
    this.carProductDetails = carProductDetails;
    this.carTagLabel = carTagLabel;
    this.carTags = carTags;
    this.carTagsLyt = carTagsLyt;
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
    this.isVipCarProductDetails = isVipCarProductDetails;
    this.layoutDots = layoutDots;
    this.loadMoreCommentsProgressBar = loadMoreCommentsProgressBar;
    this.marketPrice = marketPrice;
    this.moreCommentBtn = moreCommentBtn;
    this.myAutoUpAdImg = myAutoUpAdImg;
    this.myAutoUpLabel = myAutoUpLabel;
    this.myAutoUpWord = myAutoUpWord;
    this.myBodyTypeCarProductDetails = myBodyTypeCarProductDetails;
    this.myBodyTypeLabelCarProductDetails = myBodyTypeLabelCarProductDetails;
    this.myCarProductDetailsProgressBar = myCarProductDetailsProgressBar;
    this.myCityCarProductDetails = myCityCarProductDetails;
    this.myCityLabelCarProductDetails = myCityLabelCarProductDetails;
    this.myCityMainCarProductDetails = myCityMainCarProductDetails;
    this.myColorCarProductDetails = myColorCarProductDetails;
    this.myColorLabelCarProductDetails = myColorLabelCarProductDetails;
    this.myCommonInfoCarProductDetails = myCommonInfoCarProductDetails;
    this.myCreatedDateCarProductDetails = myCreatedDateCarProductDetails;
    this.myCreatedDateLabelCarProductDetails = myCreatedDateLabelCarProductDetails;
    this.myCreditCarProductDetails = myCreditCarProductDetails;
    this.myCreditLabelCarProductDetails = myCreditLabelCarProductDetails;
    this.myCreditWordCarProductDetails = myCreditWordCarProductDetails;
    this.myDateCarProductDetails = myDateCarProductDetails;
    this.myDescriptionCarProductDetails = myDescriptionCarProductDetails;
    this.myDriveTypeCarProductDetails = myDriveTypeCarProductDetails;
    this.myDriveTypeLabelCarProductDetails = myDriveTypeLabelCarProductDetails;
    this.myEngineCarProductDetails = myEngineCarProductDetails;
    this.myEngineLabelCarProductDetails = myEngineLabelCarProductDetails;
    this.myInfoImageCarProductDetails = myInfoImageCarProductDetails;
    this.myMileageCarProductDetails = myMileageCarProductDetails;
    this.myMileageLabelCarProductDetails = myMileageLabelCarProductDetails;
    this.myModelCarProductDetails = myModelCarProductDetails;
    this.myModelLabelCarProductDetails = myModelLabelCarProductDetails;
    this.myPriceCarProductDetails = myPriceCarProductDetails;
    this.myPriceLabelCarProductDetails = myPriceLabelCarProductDetails;
    this.myPriceMainCarProductDetails = myPriceMainCarProductDetails;
    this.myPublishedDateCarProductDetails = myPublishedDateCarProductDetails;
    this.myPublishedDateLabelCarProductDetails = myPublishedDateLabelCarProductDetails;
    this.mySellerPhoneCarProductDetails = mySellerPhoneCarProductDetails;
    this.mySellerPhoneLabelCarProductDetails = mySellerPhoneLabelCarProductDetails;
    this.myStatusCarProductDetails = myStatusCarProductDetails;
    this.mySwapCarProductDetails = mySwapCarProductDetails;
    this.mySwapLabelCarProductDetails = mySwapLabelCarProductDetails;
    this.mySwapWordCarProductDetails = mySwapWordCarProductDetails;
    this.myTransmissionTypeCarProductDetails = myTransmissionTypeCarProductDetails;
    this.myTransmissionTypeLabelCarProductDetails = myTransmissionTypeLabelCarProductDetails;
    this.myVideoAdImg = myVideoAdImg;
    this.myVideoAdLabel = myVideoAdLabel;
    this.myVideoAdWord = myVideoAdWord;
    this.myViewCountCarProductDetails = myViewCountCarProductDetails;
    this.myViewImageCarProductDetails = myViewImageCarProductDetails;
    this.myVinCarProductDetails = myVinCarProductDetails;
    this.myVinLabelCarProductDetails = myVinLabelCarProductDetails;
    this.myYearCarProductDetails = myYearCarProductDetails;
    this.myYearLabelCarProductDetails = myYearLabelCarProductDetails;
    this.nestedScrollView = nestedScrollView;
    this.newMoreCommentLayout = newMoreCommentLayout;
    this.pager = pager;
    this.phoneNumbers = phoneNumbers;
    this.priceDataInfoBtn = priceDataInfoBtn;
    this.priceDiffLabel = priceDiffLabel;
    this.removeBtn = removeBtn;
    this.reviewCountCarProductDetails = reviewCountCarProductDetails;
    this.reviewImageCarProductDetails = reviewImageCarProductDetails;
    this.reviewsRecyclerview = reviewsRecyclerview;
    this.showReviewCard = showReviewCard;
    this.smallSlider = smallSlider;
  }

  /**
   * Has no body at this level; the concrete subclass decides how the product is stored in
   * mCarProduct and how the bound views refresh. The annotation allows null.
   */
  public abstract void setCarProduct(@Nullable CarProduct carProduct);

  /**
   * Returns the reference in mCarProduct directly, without copying it, so changes made through the
   * returned object are seen by the binding too; the result is null while no product is stored.
   */
  @Nullable
  public CarProduct getCarProduct() {
    return mCarProduct;
  }

  /**
   * Inflates with no parent by delegating to the two-argument overload with the default component.
   * That overload passes a null root and attachToRoot false, so the caller must add getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static FragmentMyCarProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates against a parent, using the default binding component. When attachToRoot is true the
   * inflated view is added to root. When it is false, root only supplies layout parameters,
   * following the usual LayoutInflater rules.
   */
  @NonNull
  public static FragmentMyCarProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCarProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCarProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_car_product_details, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument form with root null and attachToRoot false. The one-argument
   * inflate reaches it, passing the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentMyCarProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCarProductDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_car_product_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_my_car_product_details, using the default
   * binding component.
   */
  public static FragmentMyCarProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls ViewDataBinding's protected static bind with this layout's id and casts the result. The
   * cast only succeeds when the view was inflated from fragment_my_car_product_details, so that
   * its binding is of this class.
   */
  @Deprecated
  public static FragmentMyCarProductDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMyCarProductDetailsBinding)bind(component, view, R.layout.fragment_my_car_product_details);
  }
}
