/*
 * Binds the fragment_my_part_details layout to a Part value through the data-binding library. Each
 * final field holds one view of that layout, and all are filled once by the protected constructor.
 * The inflate and bind overloads return instances produced by ViewDataBinding. Those without an
 * explicit component use DataBindingUtil.getDefaultComponent(), while the deprecated overloads
 * pass the caller's component through. Because the class is abstract, what setPart stores and how
 * views react is decided by the concrete type those calls return. getPart only reads the protected
 * mPart field.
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
import com.tm.rentedex.carProductPart.Part;

/**
 * Abstract, so it is never created directly: callers obtain it only through inflate or bind.
 */
public abstract class FragmentMyPartDetailsBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so swapping a view requires a new
   * binding from inflate or bind.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnSendSms;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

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
  public final ImageView isVipPartDetails;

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
  public final TextView myCommonInfoCarProductDetails;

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
  public final TextView myModelCarProductDetails;

  @NonNull
  public final TextView myModelLabelCarProductDetails;

  @NonNull
  public final ProgressBar myPartDetailsProgressBar;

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
  public final TextView nameLabelCarProductDetails;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout newMoreCommentLayout;

  @NonNull
  public final LinearLayout newProduct;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView partCategoryCarProductDetails;

  @NonNull
  public final TextView partCategoryLabelCarProductDetails;

  /**
   * A CoordinatorLayout in the layout that is reached like any other field; nothing here marks it
   * as the root passed to the constructor.
   */
  @NonNull
  public final CoordinatorLayout partDetails;

  @NonNull
  public final TextView partNameCarProductDetails;

  @NonNull
  public final LinearLayout phoneNumbers;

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
  protected Part mPart;

  /**
   * Protected and reached only through a subclass. The first three arguments go to
   * ViewDataBinding: the binding component, the root view, and the number of observable local
   * fields the base class must track.
   */
  protected FragmentMyPartDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, MaterialButton btnSendSms, CollapsingToolbarLayout collapsing,
      TextView comments, ProgressBar commentsProgressBar, LinearLayout contactStatLayout,
      ImageView contactsDataInfoBtn, AppCompatButton extraBtn, TextView favCount,
      ImageView favCountImage, LinearLayout groupbutton, TextView idLabel, LinearLayout idLayout,
      ImageView isVipPartDetails, LinearLayout layoutDots, ProgressBar loadMoreCommentsProgressBar,
      TextView moreCommentBtn, ImageView myAutoUpAdImg, TextView myAutoUpLabel,
      TextView myAutoUpWord, TextView myCityCarProductDetails, TextView myCityLabelCarProductDetails,
      TextView myCityMainCarProductDetails, TextView myCommonInfoCarProductDetails,
      TextView myCreatedDateCarProductDetails, TextView myCreatedDateLabelCarProductDetails,
      ImageView myCreditCarProductDetails, TextView myDateCarProductDetails,
      TextView myDescriptionCarProductDetails, ImageView myInfoImageCarProductDetails,
      TextView myModelCarProductDetails, TextView myModelLabelCarProductDetails,
      ProgressBar myPartDetailsProgressBar, TextView myPriceCarProductDetails,
      TextView myPriceLabelCarProductDetails, TextView myPriceMainCarProductDetails,
      TextView myPublishedDateCarProductDetails, TextView myPublishedDateLabelCarProductDetails,
      TextView mySellerPhoneCarProductDetails, TextView mySellerPhoneLabelCarProductDetails,
      TextView myStatusCarProductDetails, ImageView myVideoAdImg, TextView myVideoAdLabel,
      TextView myVideoAdWord, TextView myViewCountCarProductDetails,
      ImageView myViewImageCarProductDetails, TextView nameLabelCarProductDetails,
      NestedScrollView nestedScrollView, LinearLayout newMoreCommentLayout, LinearLayout newProduct,
      ViewPager pager, TextView partCategoryCarProductDetails,
      TextView partCategoryLabelCarProductDetails, CoordinatorLayout partDetails,
      TextView partNameCarProductDetails, LinearLayout phoneNumbers, AppCompatButton removeBtn,
      TextView reviewCountCarProductDetails, ImageView reviewImageCarProductDetails,
      RecyclerView reviewsRecyclerview, CardView showReviewCard, RelativeLayout smallSlider) {
    // Java requires the superclass constructor to run before any field is assigned. It stores the
    // component and root that the base class uses to keep the binding attached to its views.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnSendSms = btnSendSms;
    this.collapsing = collapsing;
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
    this.isVipPartDetails = isVipPartDetails;
    this.layoutDots = layoutDots;
    this.loadMoreCommentsProgressBar = loadMoreCommentsProgressBar;
    this.moreCommentBtn = moreCommentBtn;
    this.myAutoUpAdImg = myAutoUpAdImg;
    this.myAutoUpLabel = myAutoUpLabel;
    this.myAutoUpWord = myAutoUpWord;
    this.myCityCarProductDetails = myCityCarProductDetails;
    this.myCityLabelCarProductDetails = myCityLabelCarProductDetails;
    this.myCityMainCarProductDetails = myCityMainCarProductDetails;
    this.myCommonInfoCarProductDetails = myCommonInfoCarProductDetails;
    this.myCreatedDateCarProductDetails = myCreatedDateCarProductDetails;
    this.myCreatedDateLabelCarProductDetails = myCreatedDateLabelCarProductDetails;
    this.myCreditCarProductDetails = myCreditCarProductDetails;
    this.myDateCarProductDetails = myDateCarProductDetails;
    this.myDescriptionCarProductDetails = myDescriptionCarProductDetails;
    this.myInfoImageCarProductDetails = myInfoImageCarProductDetails;
    this.myModelCarProductDetails = myModelCarProductDetails;
    this.myModelLabelCarProductDetails = myModelLabelCarProductDetails;
    this.myPartDetailsProgressBar = myPartDetailsProgressBar;
    this.myPriceCarProductDetails = myPriceCarProductDetails;
    this.myPriceLabelCarProductDetails = myPriceLabelCarProductDetails;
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
    this.nameLabelCarProductDetails = nameLabelCarProductDetails;
    this.nestedScrollView = nestedScrollView;
    this.newMoreCommentLayout = newMoreCommentLayout;
    this.newProduct = newProduct;
    this.pager = pager;
    this.partCategoryCarProductDetails = partCategoryCarProductDetails;
    this.partCategoryLabelCarProductDetails = partCategoryLabelCarProductDetails;
    this.partDetails = partDetails;
    this.partNameCarProductDetails = partNameCarProductDetails;
    this.phoneNumbers = phoneNumbers;
    this.removeBtn = removeBtn;
    this.reviewCountCarProductDetails = reviewCountCarProductDetails;
    this.reviewImageCarProductDetails = reviewImageCarProductDetails;
    this.reviewsRecyclerview = reviewsRecyclerview;
    this.showReviewCard = showReviewCard;
    this.smallSlider = smallSlider;
  }

  /**
   * Left abstract, so storing part into mPart and updating the views is the job of the concrete
   * subclass. Passing null is allowed by the annotation.
   */
  public abstract void setPart(@Nullable Part part);

  /**
   * Returns whatever the last setPart stored. It is null before any call, or after a call with
   * null if the subclass stores it as given.
   */
  @Nullable
  public Part getPart() {
    return mPart;
  }

  @NonNull
  public static FragmentMyPartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which DataBindingUtil
    // returns as null when no default has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit component. The three-argument overload above calls
   * it, so every parent-aware inflate ends here.
   */
  @NonNull
  @Deprecated
  public static FragmentMyPartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike a plain view binding, attachToRoot is handed on to the library, which inflates
    // R.layout.fragment_my_part_details and builds the binding in a single step.
    return ViewDataBinding.<FragmentMyPartDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_part_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, this path always goes through the two-argument overload below, so the result
    // is never attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout's own root becomes the binding root. The
    // caller must still add it to a view hierarchy.
    return ViewDataBinding.<FragmentMyPartDetailsBinding>inflateInternal(inflater, R.layout.fragment_my_part_details, null, false, component);
  }

  @NonNull
  public static FragmentMyPartDetailsBinding bind(@NonNull View view) {
    // For a view that was already inflated from fragment_my_part_details, this returns a binding
    // over it using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPartDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is declared to return the base type, so the cast narrows it to this
    // class for callers.
    return (FragmentMyPartDetailsBinding)bind(component, view, R.layout.fragment_my_part_details);
  }
}
