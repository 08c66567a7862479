/*
 * Binding for the other-product details layout: it holds final references to views of
 * R.layout.activity_other_product_details and two bindable values, an OtherProduct and a nullable
 * premium flag. Callers get an instance only through the static inflate and bind factories. Each
 * factory passes the layout id, and a component (the default one unless given), to
 * ViewDataBinding, which builds the concrete subclass and calls the protected constructor. The
 * constructor copies each view into its field once. The two abstract setters are filled in by that
 * concrete subclass, while the getters here just read the protected fields.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;
import com.tm.rentedex.otherProduct.OtherProduct;

/**
 * Abstract, so it cannot be created directly. The concrete binding class extends it and supplies
 * setOtherProduct and setPremiumStatus, while the view fields and factories live here.
 */
public abstract class ActivityOtherProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adViewWrapper;

  @NonNull
  public final TextView advTxt;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView attrsRecyclerView;

  @NonNull
  public final LinearLayout businessProductsLayout;

  @NonNull
  public final RecyclerView businessProductsRecyclerView;

  @NonNull
  public final RelativeLayout businessSender;

  @NonNull
  public final AppCompatButton callUserButton;

  @NonNull
  public final LinearLayout callUserLayout;

  @NonNull
  public final TextView categoryLabelOtherProductDetails;

  @NonNull
  public final TextView categoryOtherProductDetails;

  @NonNull
  public final TextView cityLabelOtherProductDetails;

  @NonNull
  public final TextView cityMainOtherProductDetails;

  @NonNull
  public final TextView cityOtherProductDetails;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final TextView comments;

  @NonNull
  public final ProgressBar commentsProgressBar;

  @NonNull
  public final TextView commonInfoOtherProductDetails;

  /**
   * Declared type here is CoordinatorLayout, so code that reaches it through this field can use
   * CoordinatorLayout methods without a cast. The same holds for every field: the declared class
   * is what callers see.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView customAdViewOther;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final TextView dateOtherProductDetails;

  @NonNull
  public final TextView descriptionOtherProductDetails;

  @NonNull
  public final TextView detailedInfoLabelOtherProductDetails;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView favCount;

  @NonNull
  public final ImageView favCountImage;

  @NonNull
  public final FloatingActionButton floatingBtn;

  @NonNull
  public final RecyclerView gridViewParts;

  @NonNull
  public final ImageView infoImageOtherProductDetails;

  @NonNull
  public final ImageView isSoldOtherProductDetails;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ProgressBar loadMoreCommentsProgressBar;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final TextView moreCommentBtn;

  @NonNull
  public final ImageView myCreditCarProductDetails;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout newMoreCommentLayout;

  @NonNull
  public final LinearLayout newProduct;

  @NonNull
  public final AppCompatButton openLinkBtn;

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
  public final ProgressBar progressbarOtherProductDetails;

  @NonNull
  public final TextView publishedDateCarProductDetails;

  @NonNull
  public final TextView publishedDateLabelCarProductDetails;

  @NonNull
  public final RelativeLayout reportLayoutOtherProductDetails;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final TextView reviewCountCarProductDetails;

  @NonNull
  public final ImageView reviewImageCarProductDetails;

  @NonNull
  public final RecyclerView reviewsRecyclerview;

  @NonNull
  public final ImageButton rightIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView sellerPhoneLabelOtherProductDetails;

  @NonNull
  public final TextView sellerPhoneOtherProductDetails;

  @NonNull
  public final TextView senderPhoneNumber;

  @NonNull
  public final RelativeLayout shortMainDataOtherProductDetails;

  @NonNull
  public final TextView showImagesOtherProductDetails;

  @NonNull
  public final TextView showNoteBtn;

  @NonNull
  public final TextView showNumberTxt;

  @NonNull
  public final TextView similarProductLabel;

  @NonNull
  public final RelativeLayout similarProductLayoutProduct;

  @NonNull
  public final RelativeLayout smallSlider;

  @NonNull
  public final AppCompatButton textUserButton;

  @NonNull
  public final TextView userPhoneLabel;

  @NonNull
  public final TextView viewCountOtherProductDetails;

  @NonNull
  public final ImageView viewImageOtherProductDetails;

  @Bindable
  protected OtherProduct mOtherProduct;

  /**
   * Boxed Boolean rather than boolean, so it has three states: null before anything is set, true
   * and false. Code that unboxes getPremiumStatus() directly, for example in an if condition,
   * throws NullPointerException while it is still null.
   */
  @Bindable
  protected Boolean mPremiumStatus;

  /**
   * Arguments are positional, and most share a type such as TextView, ImageView or LinearLayout.
   * If two same-typed views were passed in swapped order, this would still compile, and the fields
   * would silently point at the wrong views. The order must match the parameter list exactly.
   */
  protected ActivityOtherProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adViewWrapper, TextView advTxt, AppBarLayout appbar,
      RecyclerView attrsRecyclerView, LinearLayout businessProductsLayout,
      RecyclerView businessProductsRecyclerView, RelativeLayout businessSender,
      AppCompatButton callUserButton, LinearLayout callUserLayout,
      TextView categoryLabelOtherProductDetails, TextView categoryOtherProductDetails,
      TextView cityLabelOtherProductDetails, TextView cityMainOtherProductDetails,
      TextView cityOtherProductDetails, CollapsingToolbarLayout collapsing, TextView comments,
      ProgressBar commentsProgressBar, TextView commonInfoOtherProductDetails,
      CoordinatorLayout coordinatorLayout, ImageView customAdViewOther, Toolbar customToolbar,
      TextView dateOtherProductDetails, TextView descriptionOtherProductDetails,
      TextView detailedInfoLabelOtherProductDetails, ImageView errorImage, TextView errorText,
      TextView favCount, ImageView favCountImage, FloatingActionButton floatingBtn,
      RecyclerView gridViewParts, ImageView infoImageOtherProductDetails,
      ImageView isSoldOtherProductDetails, LinearLayout layoutDots,
      ProgressBar loadMoreCommentsProgressBar, LinearLayout lytNoConnection, TextView moreCommentBtn,
      ImageView myCreditCarProductDetails, NestedScrollView nestedScrollView,
      LinearLayout newMoreCommentLayout, LinearLayout newProduct, AppCompatButton openLinkBtn,
      ViewPager pager, LinearLayout phoneNumbers, TextView priceLabelOtherProductDetails,
      LinearLayout priceLayout, TextView priceValue, ProgressBar progressbarOtherProductDetails,
      TextView publishedDateCarProductDetails, TextView publishedDateLabelCarProductDetails,
      RelativeLayout reportLayoutOtherProductDetails, LinearLayout retryLayout,
      TextView reviewCountCarProductDetails, ImageView reviewImageCarProductDetails,
      RecyclerView reviewsRecyclerview, ImageButton rightIcon, RelativeLayout rootLayout,
      TextView sellerPhoneLabelOtherProductDetails, TextView sellerPhoneOtherProductDetails,
      TextView senderPhoneNumber, RelativeLayout shortMainDataOtherProductDetails,
      TextView showImagesOtherProductDetails, TextView showNoteBtn, TextView showNumberTxt,
      TextView similarProductLabel, RelativeLayout similarProductLayoutProduct,
      RelativeLayout smallSlider, AppCompatButton textUserButton, TextView userPhoneLabel,
      TextView viewCountOtherProductDetails, ImageView viewImageOtherProductDetails) {
    // In Java the super call must come first. The component, root view and local field count go
    // straight to ViewDataBinding, which keeps them for its own binding work, before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments in parameter order with no logic. Adding a view means adding a parameter,
    // a field and a line here in matching positions.
    this.adViewWrapper = adViewWrapper;
    this.advTxt = advTxt;
    this.appbar = appbar;
    this.attrsRecyclerView = attrsRecyclerView;
    this.businessProductsLayout = businessProductsLayout;
    this.businessProductsRecyclerView = businessProductsRecyclerView;
    this.businessSender = businessSender;
    this.callUserButton = callUserButton;
    this.callUserLayout = callUserLayout;
    this.categoryLabelOtherProductDetails = categoryLabelOtherProductDetails;
    this.categoryOtherProductDetails = categoryOtherProductDetails;
    this.cityLabelOtherProductDetails = cityLabelOtherProductDetails;
    this.cityMainOtherProductDetails = cityMainOtherProductDetails;
    this.cityOtherProductDetails = cityOtherProductDetails;
    this.collapsing = collapsing;
    this.comments = comments;
    this.commentsProgressBar = commentsProgressBar;
    this.commonInfoOtherProductDetails = commonInfoOtherProductDetails;
    this.coordinatorLayout = coordinatorLayout;
    this.customAdViewOther = customAdViewOther;
    this.customToolbar = customToolbar;
    this.dateOtherProductDetails = dateOtherProductDetails;
    this.descriptionOtherProductDetails = descriptionOtherProductDetails;
    this.detailedInfoLabelOtherProductDetails = detailedInfoLabelOtherProductDetails;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.favCount = favCount;
    this.favCountImage = favCountImage;
    this.floatingBtn = floatingBtn;
    this.gridViewParts = gridViewParts;
    this.infoImageOtherProductDetails = infoImageOtherProductDetails;
    this.isSoldOtherProductDetails = isSoldOtherProductDetails;
    this.layoutDots = layoutDots;
    this.loadMoreCommentsProgressBar = loadMoreCommentsProgressBar;
    this.lytNoConnection = lytNoConnection;
    this.moreCommentBtn = moreCommentBtn;
    this.myCreditCarProductDetails = myCreditCarProductDetails;
    this.nestedScrollView = nestedScrollView;
    this.newMoreCommentLayout = newMoreCommentLayout;
    this.newProduct = newProduct;
    this.openLinkBtn = openLinkBtn;
    this.pager = pager;
    this.phoneNumbers = phoneNumbers;
    this.priceLabelOtherProductDetails = priceLabelOtherProductDetails;
    this.priceLayout = priceLayout;
    this.priceValue = priceValue;
    this.progressbarOtherProductDetails = progressbarOtherProductDetails;
    this.publishedDateCarProductDetails = publishedDateCarProductDetails;
    this.publishedDateLabelCarProductDetails = publishedDateLabelCarProductDetails;
    this.reportLayoutOtherProductDetails = reportLayoutOtherProductDetails;
    this.retryLayout = retryLayout;
    this.reviewCountCarProductDetails = reviewCountCarProductDetails;
    this.reviewImageCarProductDetails = reviewImageCarProductDetails;
    this.reviewsRecyclerview = reviewsRecyclerview;
    this.rightIcon = rightIcon;
    this.rootLayout = rootLayout;
    this.sellerPhoneLabelOtherProductDetails = sellerPhoneLabelOtherProductDetails;
    this.sellerPhoneOtherProductDetails = sellerPhoneOtherProductDetails;
    this.senderPhoneNumber = senderPhoneNumber;
    this.shortMainDataOtherProductDetails = shortMainDataOtherProductDetails;
    this.showImagesOtherProductDetails = showImagesOtherProductDetails;
    this.showNoteBtn = showNoteBtn;
    this.showNumberTxt = showNumberTxt;
    this.similarProductLabel = similarProductLabel;
    this.similarProductLayoutProduct = similarProductLayoutProduct;
    this.smallSlider = smallSlider;
    this.textUserButton = textUserButton;
    this.userPhoneLabel = userPhoneLabel;
    this.viewCountOtherProductDetails = viewCountOtherProductDetails;
    this.viewImageOtherProductDetails = viewImageOtherProductDetails;
  }

  /**
   * Abstract: the concrete binding decides how the product is stored and applied to the views.
   * getOtherProduct below only returns mOtherProduct, so an implementation that did not write the
   * argument there would leave the getter returning the previous value.
   */
  public abstract void setOtherProduct(@Nullable OtherProduct otherProduct);

  /**
   * Returns whatever the last setOtherProduct stored, or null if nothing has been set or null was
   * passed.
   */
  @Nullable
  public OtherProduct getOtherProduct() {
    return mOtherProduct;
  }

  /**
   * Accepts null as well as true and false. A null passed here puts the flag back into its unset
   * state for anything reading getPremiumStatus.
   */
  public abstract void setPremiumStatus(@Nullable Boolean premiumStatus);

  /**
   * No default is applied. The raw boxed value is returned, so callers must handle null
   * themselves.
   */
  @Nullable
  public Boolean getPremiumStatus() {
    return mPremiumStatus;
  }

  /**
   * Usual entry point when a parent is known. It forwards to the four-argument overload with
   * DataBindingUtil.getDefaultComponent(), so both paths end in the same inflateInternal call. As
   * with LayoutInflater, attachToRoot true with a non-null root adds the inflated view to that
   * parent.
   */
  @NonNull
  public static ActivityOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherProductDetailsBinding>inflateInternal(inflater, R.layout.activity_other_product_details, root, attachToRoot, component);
  }

  /**
   * Parentless variant for cases such as setContentView(binding.getRoot()), where no ViewGroup
   * exists yet. It takes the same default-component route through the two-argument overload below.
   */
  @NonNull
  public static ActivityOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflateInternal call as above but with root fixed to null and attachToRoot fixed to
   * false. The view is therefore always created detached, and layout parameters that depend on a
   * parent are not resolved at this point.
   */
  @NonNull
  @Deprecated
  public static ActivityOtherProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherProductDetailsBinding>inflateInternal(inflater, R.layout.activity_other_product_details, null, false, component);
  }

  /**
   * For a view tree that already exists, such as one inflated by other means. It wraps that view
   * with the default component instead of inflating anything new.
   */
  public static ActivityOtherProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls ViewDataBinding's static bind with the component, the view and this layout's id, then
   * casts the general ViewDataBinding result to this type. If the call produced a binding of some
   * other class, the cast would throw ClassCastException. The view passed in should therefore come
   * from activity_other_product_details.
   */
  @Deprecated
  public static ActivityOtherProductDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOtherProductDetailsBinding)bind(component, view, R.layout.activity_other_product_details);
  }
}
