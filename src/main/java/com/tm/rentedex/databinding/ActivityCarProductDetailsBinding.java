/*
 * Holds typed references to the views of the car product details screen, plus two bindable values:
 * the car product shown and a premium status flag. An instance comes only from the static inflate
 * or bind methods, which pass R.layout.activity_car_product_details to ViewDataBinding and cast
 * the result to this type. Each view field is assigned once in the protected constructor. The
 * concrete subclass returned at runtime implements the two abstract setters, while the getters
 * here read back the protected fields those setters fill. The non-deprecated factories pass
 * DataBindingUtil.getDefaultComponent() to their deprecated overloads, so both paths end in the
 * same library call.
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
import com.tm.rentedex.carProduct.CarProduct;

/**
 * Abstract because setCarProduct and setPremiumStatus have no body here. Callers hold this type,
 * but the object they receive is the subclass that inflateInternal or bind creates for this layout
 * id.
 */
public abstract class ActivityCarProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adViewWrapper;

  @NonNull
  public final TextView advTxt;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView bodyTypeCarProductDetails;

  @NonNull
  public final TextView bodyTypeLabelCarProductDetails;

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
  public final TextView carTagLabel;

  @NonNull
  public final LinearLayout carTags;

  @NonNull
  public final LinearLayout carTagsLyt;

  @NonNull
  public final TextView cityCarProductDetails;

  @NonNull
  public final TextView cityLabelCarProductDetails;

  @NonNull
  public final TextView cityMainCarProductDetails;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final TextView colorCarProductDetails;

  @NonNull
  public final TextView colorLabelCarProductDetails;

  @NonNull
  public final TextView comments;

  @NonNull
  public final ProgressBar commentsProgressBar;

  @NonNull
  public final TextView commonInfoCarProductDetails;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView creditCarProductDetails;

  @NonNull
  public final TextView creditLabelCarProductDetails;

  @NonNull
  public final TextView creditWordCarProductDetails;

  @NonNull
  public final ImageView customAdView;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final TextView dateCarProductDetails;

  @NonNull
  public final TextView descriptionCarProductDetails;

  @NonNull
  public final TextView detailedInfoLabelCarProductDetails;

  @NonNull
  public final TextView engineCarProductDetails;

  @NonNull
  public final TextView engineLabelCarProductDetails;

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

  /**
   * Declared as a RecyclerView despite its name, so code using it must go through a RecyclerView
   * adapter and layout manager, not grid-view APIs.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ImageView infoImageCarProductDetails;

  @NonNull
  public final ImageView isSoldCarProductDetails;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ProgressBar loadMoreCommentsProgressBar;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final LinearLayout mainData;

  @NonNull
  public final TextView marketPrice;

  @NonNull
  public final TextView mileageCarProductDetails;

  @NonNull
  public final TextView mileageLabelCarProductDetails;

  @NonNull
  public final TextView modelCarProductDetails;

  @NonNull
  public final TextView modelLabelCarProductDetails;

  @NonNull
  public final TextView moreCommentBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout newMoreCommentLayout;

  /**
   * A ViewPager from the androidx.viewpager package, not ViewPager2. Its adapter must be a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout phoneNumbers;

  @NonNull
  public final TextView priceCarProductDetails;

  @NonNull
  public final ImageView priceDataInfoBtn;

  @NonNull
  public final TextView priceDiffLabel;

  @NonNull
  public final TextView priceLabelCarProductDetails;

  @NonNull
  public final TextView priceMainCarProductDetails;

  @NonNull
  public final ProgressBar progressBarDetails;

  @NonNull
  public final TextView publishedDateCarProductDetails;

  @NonNull
  public final TextView publishedDateLabelCarProductDetails;

  @NonNull
  public final RelativeLayout reportLayoutCarProductDetails;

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
  public final TextView sellerPhoneCarProductDetails;

  @NonNull
  public final TextView sellerPhoneLabelCarProductDetails;

  @NonNull
  public final TextView senderPhoneNumber;

  @NonNull
  public final RelativeLayout shortMainDataCarProductDetails;

  @NonNull
  public final TextView showImagesCarProductDetails;

  @NonNull
  public final TextView showNoteBtn;

  @NonNull
  public final TextView showNumberTxt;

  @NonNull
  public final TextView similarProductLabel;

  @NonNull
  public final RelativeLayout similarProductLayout;

  @NonNull
  public final RelativeLayout smallSlider;

  @NonNull
  public final ImageView swapCarProductDetails;

  @NonNull
  public final TextView swapLabelCarProductDetails;

  @NonNull
  public final TextView swapWordCarProductDetails;

  @NonNull
  public final AppCompatButton textUserButton;

  @NonNull
  public final TextView transmissionTypeCarProductDetails;

  @NonNull
  public final TextView transmissionTypeLabelCarProductDetails;

  @NonNull
  public final TextView userPhoneLabel;

  @NonNull
  public final TextView viewCountCarProductDetails;

  @NonNull
  public final ImageView viewImageCarProductDetails;

  @NonNull
  public final TextView yearCarProductDetails;

  @NonNull
  public final TextView yearLabelCarProductDetails;

  /**
   * Starts as null, as any unassigned Java reference field does. Only the subclass implementation
   * of setCarProduct writes it, and getCarProduct returns it unchanged.
   */
  @Bindable
  protected CarProduct mCarProduct;

  /**
   * A boxed Boolean, so it has three states: null, TRUE and FALSE. It stays null until
   * setPremiumStatus stores a value. Code that writes if (binding.getPremiumStatus()) unboxes it
   * and throws NullPointerException in the null case.
   * Boolean.TRUE.equals(binding.getPremiumStatus()) treats null as false.
   */
  @Bindable
  protected Boolean mPremiumStatus;

  /**
   * The view arguments are matched to fields purely by position, and many neighbours share a type.
   * For example, bodyTypeCarProductDetails and bodyTypeLabelCarProductDetails are both TextView,
   * so swapping them would still compile but would show a value in its label's slot. Any change to
   * the parameter list must keep the same order as the assignments below and as the caller that
   * passes the views.
   */
  protected ActivityCarProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adViewWrapper, TextView advTxt, AppBarLayout appbar,
      TextView bodyTypeCarProductDetails, TextView bodyTypeLabelCarProductDetails,
      LinearLayout businessProductsLayout, RecyclerView businessProductsRecyclerView,
      RelativeLayout businessSender, AppCompatButton callUserButton, LinearLayout callUserLayout,
      TextView carTagLabel, LinearLayout carTags, LinearLayout carTagsLyt,
      TextView cityCarProductDetails, TextView cityLabelCarProductDetails,
      TextView cityMainCarProductDetails, CollapsingToolbarLayout collapsing,
      TextView colorCarProductDetails, TextView colorLabelCarProductDetails, TextView comments,
      ProgressBar commentsProgressBar, TextView commonInfoCarProductDetails,
      CoordinatorLayout coordinatorLayout, ImageView creditCarProductDetails,
      TextView creditLabelCarProductDetails, TextView creditWordCarProductDetails,
      ImageView customAdView, Toolbar customToolbar, TextView dateCarProductDetails,
      TextView descriptionCarProductDetails, TextView detailedInfoLabelCarProductDetails,
      TextView engineCarProductDetails, TextView engineLabelCarProductDetails,
      ImageView errorImage, TextView errorText, TextView favCount, ImageView favCountImage,
      FloatingActionButton floatingBtn, RecyclerView gridView,
      ImageView infoImageCarProductDetails, ImageView isSoldCarProductDetails,
      LinearLayout layoutDots, ProgressBar loadMoreCommentsProgressBar,
      LinearLayout lytNoConnection, LinearLayout mainData, TextView marketPrice,
      TextView mileageCarProductDetails, TextView mileageLabelCarProductDetails,
      TextView modelCarProductDetails, TextView modelLabelCarProductDetails,
      TextView moreCommentBtn, NestedScrollView nestedScrollView,
      LinearLayout newMoreCommentLayout, ViewPager pager, LinearLayout phoneNumbers,
      TextView priceCarProductDetails, ImageView priceDataInfoBtn, TextView priceDiffLabel,
      TextView priceLabelCarProductDetails, TextView priceMainCarProductDetails,
      ProgressBar progressBarDetails, TextView publishedDateCarProductDetails,
      TextView publishedDateLabelCarProductDetails, RelativeLayout reportLayoutCarProductDetails,
      LinearLayout retryLayout, TextView reviewCountCarProductDetails,
      ImageView reviewImageCarProductDetails, RecyclerView reviewsRecyclerview,
      ImageButton rightIcon, TextView sellerPhoneCarProductDetails,
      TextView sellerPhoneLabelCarProductDetails, TextView senderPhoneNumber,
      RelativeLayout shortMainDataCarProductDetails, TextView showImagesCarProductDetails,
      TextView showNoteBtn, TextView showNumberTxt, TextView similarProductLabel,
      RelativeLayout similarProductLayout, RelativeLayout smallSlider,
      ImageView swapCarProductDetails, TextView swapLabelCarProductDetails,
      TextView swapWordCarProductDetails, AppCompatButton textUserButton,
      TextView transmissionTypeCarProductDetails, TextView transmissionTypeLabelCarProductDetails,
      TextView userPhoneLabel, TextView viewCountCarProductDetails,
      ImageView viewImageCarProductDetails, TextView yearCarProductDetails,
      TextView yearLabelCarProductDetails) {
    // Java requires the superclass constructor to run first. It hands ViewDataBinding the binding
    // component, the root view and _localFieldCount, before any field of this class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments simply copy each parameter into the field of the same name. No argument is
    // checked for null here, so the @NonNull promise on the fields holds only if the caller passes
    // real views.
    this.adViewWrapper = adViewWrapper;
    this.advTxt = advTxt;
    this.appbar = appbar;
    this.bodyTypeCarProductDetails = bodyTypeCarProductDetails;
    this.bodyTypeLabelCarProductDetails = bodyTypeLabelCarProductDetails;
    this.businessProductsLayout = businessProductsLayout;
    this.businessProductsRecyclerView = businessProductsRecyclerView;
    this.businessSender = businessSender;
    this.callUserButton = callUserButton;
    this.callUserLayout = callUserLayout;
    this.carTagLabel = carTagLabel;
    this.carTags = carTags;
    this.carTagsLyt = carTagsLyt;
    this.cityCarProductDetails = cityCarProductDetails;
    this.cityLabelCarProductDetails = cityLabelCarProductDetails;
    this.cityMainCarProductDetails = cityMainCarProductDetails;
    this.collapsing = collapsing;
    this.colorCarProductDetails = colorCarProductDetails;
    this.colorLabelCarProductDetails = colorLabelCarProductDetails;
    this.comments = comments;
    this.commentsProgressBar = commentsProgressBar;
    this.commonInfoCarProductDetails = commonInfoCarProductDetails;
    this.coordinatorLayout = coordinatorLayout;
    this.creditCarProductDetails = creditCarProductDetails;
    this.creditLabelCarProductDetails = creditLabelCarProductDetails;
    this.creditWordCarProductDetails = creditWordCarProductDetails;
    this.customAdView = customAdView;
    this.customToolbar = customToolbar;
    this.dateCarProductDetails = dateCarProductDetails;
    this.descriptionCarProductDetails = descriptionCarProductDetails;
    this.detailedInfoLabelCarProductDetails = detailedInfoLabelCarProductDetails;
    this.engineCarProductDetails = engineCarProductDetails;
    this.engineLabelCarProductDetails = engineLabelCarProductDetails;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.favCount = favCount;
    this.favCountImage = favCountImage;
    this.floatingBtn = floatingBtn;
    this.gridView = gridView;
    this.infoImageCarProductDetails = infoImageCarProductDetails;
    this.isSoldCarProductDetails = isSoldCarProductDetails;
    this.layoutDots = layoutDots;
    this.loadMoreCommentsProgressBar = loadMoreCommentsProgressBar;
    this.lytNoConnection = lytNoConnection;
    this.mainData = mainData;
    this.marketPrice = marketPrice;
    this.mileageCarProductDetails = mileageCarProductDetails;
    this.mileageLabelCarProductDetails = mileageLabelCarProductDetails;
    this.modelCarProductDetails = modelCarProductDetails;
    this.modelLabelCarProductDetails = modelLabelCarProductDetails;
    this.moreCommentBtn = moreCommentBtn;
    this.nestedScrollView = nestedScrollView;
    this.newMoreCommentLayout = newMoreCommentLayout;
    this.pager = pager;
    this.phoneNumbers = phoneNumbers;
    this.priceCarProductDetails = priceCarProductDetails;
    this.priceDataInfoBtn = priceDataInfoBtn;
    this.priceDiffLabel = priceDiffLabel;
    this.priceLabelCarProductDetails = priceLabelCarProductDetails;
    this.priceMainCarProductDetails = priceMainCarProductDetails;
    this.progressBarDetails = progressBarDetails;
    this.publishedDateCarProductDetails = publishedDateCarProductDetails;
    this.publishedDateLabelCarProductDetails = publishedDateLabelCarProductDetails;
    this.reportLayoutCarProductDetails = reportLayoutCarProductDetails;
    this.retryLayout = retryLayout;
    this.reviewCountCarProductDetails = reviewCountCarProductDetails;
    this.reviewImageCarProductDetails = reviewImageCarProductDetails;
    this.reviewsRecyclerview = reviewsRecyclerview;
    this.rightIcon = rightIcon;
    this.sellerPhoneCarProductDetails = sellerPhoneCarProductDetails;
    this.sellerPhoneLabelCarProductDetails = sellerPhoneLabelCarProductDetails;
    this.senderPhoneNumber = senderPhoneNumber;
    this.shortMainDataCarProductDetails = shortMainDataCarProductDetails;
    this.showImagesCarProductDetails = showImagesCarProductDetails;
    this.showNoteBtn = showNoteBtn;
    this.showNumberTxt = showNumberTxt;
    this.similarProductLabel = similarProductLabel;
    this.similarProductLayout = similarProductLayout;
    this.smallSlider = smallSlider;
    this.swapCarProductDetails = swapCarProductDetails;
    this.swapLabelCarProductDetails = swapLabelCarProductDetails;
    this.swapWordCarProductDetails = swapWordCarProductDetails;
    this.textUserButton = textUserButton;
    this.transmissionTypeCarProductDetails = transmissionTypeCarProductDetails;
    this.transmissionTypeLabelCarProductDetails = transmissionTypeLabelCarProductDetails;
    this.userPhoneLabel = userPhoneLabel;
    this.viewCountCarProductDetails = viewCountCarProductDetails;
    this.viewImageCarProductDetails = viewImageCarProductDetails;
    this.yearCarProductDetails = yearCarProductDetails;
    this.yearLabelCarProductDetails = yearLabelCarProductDetails;
  }

  public abstract void setCarProduct(@Nullable CarProduct carProduct);

  @Nullable
  public CarProduct getCarProduct() {
    // Returns the stored reference itself, so changes made through it act on the same CarProduct
    // object the binding holds.
    return mCarProduct;
  }

  /**
   * Accepts null as well as TRUE and FALSE, and null is the state before any call. The value is
   * later read back through getPremiumStatus.
   */
  public abstract void setPremiumStatus(@Nullable Boolean premiumStatus);

  @Nullable
  public Boolean getPremiumStatus() {
    // May return null even after inflation, because nothing in this class gives mPremiumStatus a
    // starting value.
    return mPremiumStatus;
  }

  /**
   * Use this overload to place the layout inside a parent, for example from a fragment or adapter,
   * with the parent passed as root.
   */
  @NonNull
  public static ActivityCarProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the
    // component. As with LayoutInflater, attachToRoot set to true adds the new view to root. A
    // non-null root with attachToRoot set to false only lets the layout's root layout_ attributes
    // be resolved without attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Still the path the non-deprecated three-argument inflate takes, so changing or removing it
   * affects those callers too.
   */
  @NonNull
  @Deprecated
  public static ActivityCarProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the fixed layout id R.layout.activity_car_product_details, so every binding made here
    // describes that one layout. The generic type argument fixes the return type without a cast at
    // the call site.
    return ViewDataBinding.<ActivityCarProductDetailsBinding>inflateInternal(inflater, R.layout.activity_car_product_details, root, attachToRoot, component);
  }

  /**
   * Suited to activities that pass the root view to setContentView themselves. No parent is
   * involved.
   */
  @NonNull
  public static ActivityCarProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument overload, which inflates with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Calls inflateInternal with root null and attachToRoot false, so the returned root view has
    // no parent. As with LayoutInflater generally, the layout_ attributes on the layout's root
    // element have no parent to resolve against. The caller must attach the view, for example with
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityCarProductDetailsBinding>inflateInternal(inflater, R.layout.activity_car_product_details, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one. The view should be the root
   * of an activity_car_product_details layout, such as the one an activity set with
   * setContentView.
   */
  public static ActivityCarProductDetailsBinding bind(@NonNull View view) {
    // Forwards with DataBindingUtil.getDefaultComponent(), the same default component the inflate
    // overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own binding component. The one-argument bind routes through
   * it.
   */
  @Deprecated
  public static ActivityCarProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with the component, the view and this
    // layout's id. The library uses the layout id to choose the binding class for the view, and
    // the cast to this type depends on that lookup matching.
    return (ActivityCarProductDetailsBinding)bind(component, view, R.layout.activity_car_product_details);
  }
}
