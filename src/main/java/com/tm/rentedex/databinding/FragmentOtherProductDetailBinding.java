package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.tm.rentedex.R;

/**
 * Binds fragment_other_product_detail: the detail page of other goods, its photos under the
 * toolbar, the seller's row, the description, the seller's contacts, the reviews, the similar
 * goods and the businesses, with the call bar at the foot.
 */
public final class FragmentOtherProductDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout otherProductDetailAppBar;

  @NonNull
  public final View otherProductDetailStatusBarSpacer;

  @NonNull
  public final Toolbar otherProductDetailToolbar;

  @NonNull
  public final ViewPager2 otherProductDetailImagePager;

  @NonNull
  public final ImageButton otherProductDetailImagePrevious;

  @NonNull
  public final ImageButton otherProductDetailImageNext;

  @NonNull
  public final TextView otherProductDetailImageCounter;

  @NonNull
  public final ImageView otherProductDetailFavorite;

  @NonNull
  public final NestedScrollView otherProductDetailScroll;

  @NonNull
  public final DetailSellerHeaderBinding otherProductDetailHeader;

  @NonNull
  public final DetailActionsBinding otherProductDetailActions;

  @NonNull
  public final LinearLayout otherProductDetailAbout;

  @NonNull
  public final TextView otherProductDetailDescription;

  @NonNull
  public final TextView otherProductDetailDescriptionMore;

  @NonNull
  public final TextView otherProductDetailReport;

  @NonNull
  public final DetailSellerContactsBinding otherProductDetailSeller;

  @NonNull
  public final RecyclerView otherProductDetailReviewList;

  @NonNull
  public final TextView otherProductDetailReviewsMore;

  @NonNull
  public final TextView otherProductDetailReviewsRetry;

  @NonNull
  public final RecyclerView otherProductDetailSimilarList;

  @NonNull
  public final RecyclerView otherProductDetailBusinessProfileList;

  @NonNull
  public final TextView otherProductDetailRetry;

  @NonNull
  public final LinearLayout otherProductDetailContact;

  @NonNull
  public final TextView otherProductDetailCall;

  @NonNull
  public final TextView otherProductDetailWhatsapp;

  @NonNull
  public final View otherProductDetailNavigationBarSpacer;

  public FragmentOtherProductDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout otherProductDetailAppBar, @NonNull View otherProductDetailStatusBarSpacer, @NonNull Toolbar otherProductDetailToolbar, @NonNull ViewPager2 otherProductDetailImagePager, @NonNull ImageButton otherProductDetailImagePrevious, @NonNull ImageButton otherProductDetailImageNext, @NonNull TextView otherProductDetailImageCounter, @NonNull ImageView otherProductDetailFavorite, @NonNull NestedScrollView otherProductDetailScroll, @NonNull DetailSellerHeaderBinding otherProductDetailHeader, @NonNull DetailActionsBinding otherProductDetailActions, @NonNull LinearLayout otherProductDetailAbout, @NonNull TextView otherProductDetailDescription, @NonNull TextView otherProductDetailDescriptionMore, @NonNull TextView otherProductDetailReport, @NonNull DetailSellerContactsBinding otherProductDetailSeller, @NonNull RecyclerView otherProductDetailReviewList, @NonNull TextView otherProductDetailReviewsMore, @NonNull TextView otherProductDetailReviewsRetry, @NonNull RecyclerView otherProductDetailSimilarList, @NonNull RecyclerView otherProductDetailBusinessProfileList, @NonNull TextView otherProductDetailRetry, @NonNull LinearLayout otherProductDetailContact, @NonNull TextView otherProductDetailCall, @NonNull TextView otherProductDetailWhatsapp, @NonNull View otherProductDetailNavigationBarSpacer) {
    this.rootView = rootView;
    this.otherProductDetailAppBar = otherProductDetailAppBar;
    this.otherProductDetailStatusBarSpacer = otherProductDetailStatusBarSpacer;
    this.otherProductDetailToolbar = otherProductDetailToolbar;
    this.otherProductDetailImagePager = otherProductDetailImagePager;
    this.otherProductDetailImagePrevious = otherProductDetailImagePrevious;
    this.otherProductDetailImageNext = otherProductDetailImageNext;
    this.otherProductDetailImageCounter = otherProductDetailImageCounter;
    this.otherProductDetailFavorite = otherProductDetailFavorite;
    this.otherProductDetailScroll = otherProductDetailScroll;
    this.otherProductDetailHeader = otherProductDetailHeader;
    this.otherProductDetailActions = otherProductDetailActions;
    this.otherProductDetailAbout = otherProductDetailAbout;
    this.otherProductDetailDescription = otherProductDetailDescription;
    this.otherProductDetailDescriptionMore = otherProductDetailDescriptionMore;
    this.otherProductDetailReport = otherProductDetailReport;
    this.otherProductDetailSeller = otherProductDetailSeller;
    this.otherProductDetailReviewList = otherProductDetailReviewList;
    this.otherProductDetailReviewsMore = otherProductDetailReviewsMore;
    this.otherProductDetailReviewsRetry = otherProductDetailReviewsRetry;
    this.otherProductDetailSimilarList = otherProductDetailSimilarList;
    this.otherProductDetailBusinessProfileList = otherProductDetailBusinessProfileList;
    this.otherProductDetailRetry = otherProductDetailRetry;
    this.otherProductDetailContact = otherProductDetailContact;
    this.otherProductDetailCall = otherProductDetailCall;
    this.otherProductDetailWhatsapp = otherProductDetailWhatsapp;
    this.otherProductDetailNavigationBarSpacer = otherProductDetailNavigationBarSpacer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherProductDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.otherProductDetailAppBar;
      AppBarLayout otherProductDetailAppBar = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailAppBar == null) {
        break missingId;
      }

      id = R.id.otherProductDetailStatusBarSpacer;
      View otherProductDetailStatusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailStatusBarSpacer == null) {
        break missingId;
      }

      id = R.id.otherProductDetailToolbar;
      Toolbar otherProductDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailToolbar == null) {
        break missingId;
      }

      id = R.id.otherProductDetailImagePager;
      ViewPager2 otherProductDetailImagePager = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailImagePager == null) {
        break missingId;
      }

      id = R.id.otherProductDetailImagePrevious;
      ImageButton otherProductDetailImagePrevious = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailImagePrevious == null) {
        break missingId;
      }

      id = R.id.otherProductDetailImageNext;
      ImageButton otherProductDetailImageNext = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailImageNext == null) {
        break missingId;
      }

      id = R.id.otherProductDetailImageCounter;
      TextView otherProductDetailImageCounter = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailImageCounter == null) {
        break missingId;
      }

      id = R.id.otherProductDetailFavorite;
      ImageView otherProductDetailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailFavorite == null) {
        break missingId;
      }

      id = R.id.otherProductDetailScroll;
      NestedScrollView otherProductDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailScroll == null) {
        break missingId;
      }

      id = R.id.otherProductDetailHeader;
      View otherProductDetailHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailHeaderView == null) {
        break missingId;
      }
      DetailSellerHeaderBinding otherProductDetailHeader = DetailSellerHeaderBinding.bind(otherProductDetailHeaderView);

      id = R.id.otherProductDetailActions;
      View otherProductDetailActionsView = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailActionsView == null) {
        break missingId;
      }
      DetailActionsBinding otherProductDetailActions = DetailActionsBinding.bind(otherProductDetailActionsView);

      id = R.id.otherProductDetailAbout;
      LinearLayout otherProductDetailAbout = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailAbout == null) {
        break missingId;
      }

      id = R.id.otherProductDetailDescription;
      TextView otherProductDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailDescription == null) {
        break missingId;
      }

      id = R.id.otherProductDetailDescriptionMore;
      TextView otherProductDetailDescriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailDescriptionMore == null) {
        break missingId;
      }

      id = R.id.otherProductDetailReport;
      TextView otherProductDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailReport == null) {
        break missingId;
      }

      id = R.id.otherProductDetailSeller;
      View otherProductDetailSellerView = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailSellerView == null) {
        break missingId;
      }
      DetailSellerContactsBinding otherProductDetailSeller = DetailSellerContactsBinding.bind(otherProductDetailSellerView);

      id = R.id.otherProductDetailReviewList;
      RecyclerView otherProductDetailReviewList = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailReviewList == null) {
        break missingId;
      }

      id = R.id.otherProductDetailReviewsMore;
      TextView otherProductDetailReviewsMore = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailReviewsMore == null) {
        break missingId;
      }

      id = R.id.otherProductDetailReviewsRetry;
      TextView otherProductDetailReviewsRetry = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailReviewsRetry == null) {
        break missingId;
      }

      id = R.id.otherProductDetailSimilarList;
      RecyclerView otherProductDetailSimilarList = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailSimilarList == null) {
        break missingId;
      }

      id = R.id.otherProductDetailBusinessProfileList;
      RecyclerView otherProductDetailBusinessProfileList = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailBusinessProfileList == null) {
        break missingId;
      }

      id = R.id.otherProductDetailRetry;
      TextView otherProductDetailRetry = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailRetry == null) {
        break missingId;
      }

      id = R.id.otherProductDetailContact;
      LinearLayout otherProductDetailContact = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailContact == null) {
        break missingId;
      }

      id = R.id.otherProductDetailCall;
      TextView otherProductDetailCall = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailCall == null) {
        break missingId;
      }

      id = R.id.otherProductDetailWhatsapp;
      TextView otherProductDetailWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailWhatsapp == null) {
        break missingId;
      }

      id = R.id.otherProductDetailNavigationBarSpacer;
      View otherProductDetailNavigationBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (otherProductDetailNavigationBarSpacer == null) {
        break missingId;
      }
      return new FragmentOtherProductDetailBinding((CoordinatorLayout) rootView, otherProductDetailAppBar, otherProductDetailStatusBarSpacer, otherProductDetailToolbar, otherProductDetailImagePager, otherProductDetailImagePrevious, otherProductDetailImageNext, otherProductDetailImageCounter, otherProductDetailFavorite, otherProductDetailScroll, otherProductDetailHeader, otherProductDetailActions, otherProductDetailAbout, otherProductDetailDescription, otherProductDetailDescriptionMore, otherProductDetailReport, otherProductDetailSeller, otherProductDetailReviewList, otherProductDetailReviewsMore, otherProductDetailReviewsRetry, otherProductDetailSimilarList, otherProductDetailBusinessProfileList, otherProductDetailRetry, otherProductDetailContact, otherProductDetailCall, otherProductDetailWhatsapp, otherProductDetailNavigationBarSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
