/*
 * Gives the part-detail fragment typed access to every view on its page: the app bar and image
 * pager, the favourite controls, the scrolling content sections and the bars at the bottom. bind
 * looks the views up in one fixed order. It converts each of the three included blocks into its
 * own binding as soon as that block's root is found. The object is built only once every view
 * exists; otherwise bind throws, naming the first missing id. The favourite ImageView and the root
 * view each appear under two fields, so writes through either name affect the same view.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Binds fragment_car_product_part_detail: the detail page of a part, its photos under the
 * toolbar, the seller's row, the description, the contacts, the reviews, the similar parts and
 * the businesses, with the list state block (list_state, under errorLayout) and the contact bar.
 */
public final class FragmentCarProductPartDetailBinding implements ViewBinding {
  /**
   * The same view as carProductPartDetailRoot, because bind passes the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up among the children: bind fills it with the root view itself, so the layout's
   * root must be a CoordinatorLayout for this field to exist.
   */
  @NonNull
  public final CoordinatorLayout carProductPartDetailRoot;

  @NonNull
  public final AppBarLayout carProductPartDetailAppBar;

  @NonNull
  public final Toolbar carProductPartDetailToolbar;

  /**
   * A ViewPager2, so its pages come from an adapter set on it rather than from child views in the
   * layout.
   */
  @NonNull
  public final ViewPager2 carProductPartDetailImages;

  @NonNull
  public final ImageButton carProductPartDetailPrevImage;

  @NonNull
  public final ImageButton carProductPartDetailNextImage;

  @NonNull
  public final TextView carProductPartDetailImageCounter;

  @NonNull
  public final ImageView carProductPartDetailFavorite;

  /** The favourite button again, under the name the favourite progress job uses. */
  @NonNull
  public final ImageView carProductPartDetailFavoriteIcon;

  @NonNull
  public final ProgressBar carProductPartDetailFavoriteProgress;

  @NonNull
  public final NestedScrollView carProductPartDetailScroll;

  /**
   * A nested binding built from the view under carProductPartDetailHeader, not the view itself;
   * reach that block's children through this object's own fields.
   */
  @NonNull
  public final DetailSellerHeaderBinding carProductPartDetailHeader;

  @NonNull
  public final LinearLayout carProductPartDetailDescriptionSection;

  @NonNull
  public final TextView carProductPartDetailDescription;

  @NonNull
  public final TextView carProductPartDetailReadMore;

  @NonNull
  public final TextView carProductPartDetailReport;

  @NonNull
  public final TextView carProductPartDetailCall;

  @NonNull
  public final TextView carProductPartDetailMessage;

  @NonNull
  public final RecyclerView carProductPartDetailReviews;

  @NonNull
  public final TextView carProductPartDetailAllReviews;

  @NonNull
  public final TextView carProductPartDetailWriteReview;

  @NonNull
  public final RecyclerView carProductPartDetailSimilar;

  @NonNull
  public final TextView carProductPartDetailAllSimilar;

  @NonNull
  public final RecyclerView carProductPartDetailBusinessProfiles;

  @NonNull
  public final TextView carProductPartDetailAllBusinesses;

  /**
   * Built from the view found under R.id.errorLayout and wrapped in a ListStateBinding, so the
   * field's type is the binding and not a View.
   */
  @NonNull
  public final ListStateBinding errorLayout;

  /**
   * A nested binding built from the view under carProductPartDetailContactBar; reach its children
   * through this object.
   */
  @NonNull
  public final DetailContactBarBinding carProductPartDetailContactBar;

  /**
   * Typed only as View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View navigationBarSpace;

  /**
   * The constructor takes one argument fewer than there are fields, because
   * carProductPartDetailFavorite fills both favourite fields. As a result, the two fields always
   * refer to the same ImageView.
   */
  public FragmentCarProductPartDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout carProductPartDetailRoot, @NonNull AppBarLayout carProductPartDetailAppBar, @NonNull Toolbar carProductPartDetailToolbar, @NonNull ViewPager2 carProductPartDetailImages, @NonNull ImageButton carProductPartDetailPrevImage, @NonNull ImageButton carProductPartDetailNextImage, @NonNull TextView carProductPartDetailImageCounter, @NonNull ImageView carProductPartDetailFavorite, @NonNull ProgressBar carProductPartDetailFavoriteProgress, @NonNull NestedScrollView carProductPartDetailScroll, @NonNull DetailSellerHeaderBinding carProductPartDetailHeader, @NonNull LinearLayout carProductPartDetailDescriptionSection, @NonNull TextView carProductPartDetailDescription, @NonNull TextView carProductPartDetailReadMore, @NonNull TextView carProductPartDetailReport, @NonNull TextView carProductPartDetailCall, @NonNull TextView carProductPartDetailMessage, @NonNull RecyclerView carProductPartDetailReviews, @NonNull TextView carProductPartDetailAllReviews, @NonNull TextView carProductPartDetailWriteReview, @NonNull RecyclerView carProductPartDetailSimilar, @NonNull TextView carProductPartDetailAllSimilar, @NonNull RecyclerView carProductPartDetailBusinessProfiles, @NonNull TextView carProductPartDetailAllBusinesses, @NonNull ListStateBinding errorLayout, @NonNull DetailContactBarBinding carProductPartDetailContactBar, @NonNull View navigationBarSpace) {
    this.rootView = rootView;
    this.carProductPartDetailRoot = carProductPartDetailRoot;
    this.carProductPartDetailAppBar = carProductPartDetailAppBar;
    this.carProductPartDetailToolbar = carProductPartDetailToolbar;
    this.carProductPartDetailImages = carProductPartDetailImages;
    this.carProductPartDetailPrevImage = carProductPartDetailPrevImage;
    this.carProductPartDetailNextImage = carProductPartDetailNextImage;
    this.carProductPartDetailImageCounter = carProductPartDetailImageCounter;
    this.carProductPartDetailFavorite = carProductPartDetailFavorite;
    // Assigned from the same parameter as the line above; that shared source is what keeps the
    // alias and the favourite button identical.
    this.carProductPartDetailFavoriteIcon = carProductPartDetailFavorite;
    this.carProductPartDetailFavoriteProgress = carProductPartDetailFavoriteProgress;
    this.carProductPartDetailScroll = carProductPartDetailScroll;
    this.carProductPartDetailHeader = carProductPartDetailHeader;
    this.carProductPartDetailDescriptionSection = carProductPartDetailDescriptionSection;
    this.carProductPartDetailDescription = carProductPartDetailDescription;
    this.carProductPartDetailReadMore = carProductPartDetailReadMore;
    this.carProductPartDetailReport = carProductPartDetailReport;
    this.carProductPartDetailCall = carProductPartDetailCall;
    this.carProductPartDetailMessage = carProductPartDetailMessage;
    this.carProductPartDetailReviews = carProductPartDetailReviews;
    this.carProductPartDetailAllReviews = carProductPartDetailAllReviews;
    this.carProductPartDetailWriteReview = carProductPartDetailWriteReview;
    this.carProductPartDetailSimilar = carProductPartDetailSimilar;
    this.carProductPartDetailAllSimilar = carProductPartDetailAllSimilar;
    this.carProductPartDetailBusinessProfiles = carProductPartDetailBusinessProfiles;
    this.carProductPartDetailAllBusinesses = carProductPartDetailAllBusinesses;
    this.errorLayout = errorLayout;
    this.carProductPartDetailContactBar = carProductPartDetailContactBar;
    this.navigationBarSpace = navigationBarSpace;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarProductPartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params, and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarProductPartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_car_product_part_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarProductPartDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id that
    // failed. For example, if every view up to carProductPartDetailScroll is found but the header
    // include is absent, id is R.id.carProductPartDetailHeader when the block is left, and later
    // lookups never run.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // the earliest one in this sequence wins.
      id = R.id.carProductPartDetailAppBar;
      AppBarLayout carProductPartDetailAppBar = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailAppBar == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailToolbar;
      Toolbar carProductPartDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailToolbar == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailImages;
      ViewPager2 carProductPartDetailImages = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailImages == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailPrevImage;
      ImageButton carProductPartDetailPrevImage = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailPrevImage == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailNextImage;
      ImageButton carProductPartDetailNextImage = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailNextImage == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailImageCounter;
      TextView carProductPartDetailImageCounter = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailImageCounter == null) {
        break missingId;
      }

      // This one lookup serves both favourite fields; there is no separate id for the icon alias.
      id = R.id.carProductPartDetailFavorite;
      ImageView carProductPartDetailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailFavorite == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailFavoriteProgress;
      ProgressBar carProductPartDetailFavoriteProgress = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailFavoriteProgress == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailScroll;
      NestedScrollView carProductPartDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailScroll == null) {
        break missingId;
      }

      // The include is first found as a plain View, so a missing include is reported under this
      // id. What happens when the include exists but lacks its own children depends on
      // DetailSellerHeaderBinding.bind.
      id = R.id.carProductPartDetailHeader;
      View carProductPartDetailHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailHeaderView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception it raises surfaces before any
      // later missing id is checked.
      DetailSellerHeaderBinding carProductPartDetailHeader = DetailSellerHeaderBinding.bind(carProductPartDetailHeaderView);

      id = R.id.carProductPartDetailDescriptionSection;
      LinearLayout carProductPartDetailDescriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailDescriptionSection == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailDescription;
      TextView carProductPartDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailDescription == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailReadMore;
      TextView carProductPartDetailReadMore = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailReadMore == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailReport;
      TextView carProductPartDetailReport = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailReport == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailCall;
      TextView carProductPartDetailCall = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailCall == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailMessage;
      TextView carProductPartDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailMessage == null) {
        break missingId;
      }

      // Like the similar and business lists below, this is a RecyclerView looked up directly; its
      // item views come from an adapter, not from this binding.
      id = R.id.carProductPartDetailReviews;
      RecyclerView carProductPartDetailReviews = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailReviews == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailAllReviews;
      TextView carProductPartDetailAllReviews = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailAllReviews == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailWriteReview;
      TextView carProductPartDetailWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailWriteReview == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailSimilar;
      RecyclerView carProductPartDetailSimilar = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailSimilar == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailAllSimilar;
      TextView carProductPartDetailAllSimilar = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailAllSimilar == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailBusinessProfiles;
      RecyclerView carProductPartDetailBusinessProfiles = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailBusinessProfiles == null) {
        break missingId;
      }

      id = R.id.carProductPartDetailAllBusinesses;
      TextView carProductPartDetailAllBusinesses = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailAllBusinesses == null) {
        break missingId;
      }

      // Same two-step pattern as the header: the include's root must exist under this id before
      // ListStateBinding.bind is called on it.
      id = R.id.errorLayout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      ListStateBinding errorLayout = ListStateBinding.bind(errorLayoutView);

      // The contact bar is also an include: it is found as a View here and converted to
      // DetailContactBarBinding on the next step.
      id = R.id.carProductPartDetailContactBar;
      View carProductPartDetailContactBarView = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartDetailContactBarView == null) {
        break missingId;
      }
      DetailContactBarBinding carProductPartDetailContactBar = DetailContactBarBinding.bind(carProductPartDetailContactBarView);

      // The last lookup; reaching past it means every required view and include was found.
      id = R.id.navigationBarSpace;
      View navigationBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarSpace == null) {
        break missingId;
      }
      // rootView is passed twice, once as the private root and once as carProductPartDetailRoot.
      // Both casts require the layout's root to be a CoordinatorLayout and throw
      // ClassCastException otherwise.
      return new FragmentCarProductPartDetailBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView, carProductPartDetailAppBar, carProductPartDetailToolbar, carProductPartDetailImages, carProductPartDetailPrevImage, carProductPartDetailNextImage, carProductPartDetailImageCounter, carProductPartDetailFavorite, carProductPartDetailFavoriteProgress, carProductPartDetailScroll, carProductPartDetailHeader, carProductPartDetailDescriptionSection, carProductPartDetailDescription, carProductPartDetailReadMore, carProductPartDetailReport, carProductPartDetailCall, carProductPartDetailMessage, carProductPartDetailReviews, carProductPartDetailAllReviews, carProductPartDetailWriteReview, carProductPartDetailSimilar, carProductPartDetailAllSimilar, carProductPartDetailBusinessProfiles, carProductPartDetailAllBusinesses, errorLayout, carProductPartDetailContactBar, navigationBarSpace);
    }
    // Converts the failed id into its resource name for the message; only the first missing view
    // is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
