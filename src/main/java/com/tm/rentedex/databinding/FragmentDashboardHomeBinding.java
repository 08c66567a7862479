/*
 * Collects typed references to the views of fragment_dashboard_home, so the home screen code can
 * reach them directly. inflate inflates the layout and hands its root to bind. bind looks up each
 * view by ID in a fixed order and stops at the first required one that is missing, throwing an
 * exception that names it. Five advert sections and the bottom banner are included layouts. For
 * each, bind finds the root view and builds a nested AdSectionBinding or AdBannerBinding from it.
 * Two views are looked up without a null check and may be null; every other field is guaranteed to
 * be set.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds fragment_dashboard_home: the home tab, its header (back and events buttons, the search
 * hints), the stories, the row of advert cards in which slider adverts are placed among the four
 * sections, the featured card and products (grid or list), the businesses and the bottom banner.
 * The slider holder and the content row are there only in the wide layout.
 */
public final class FragmentDashboardHomeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It must be a LinearLayout, or the cast at the end of bind
   * fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView hintFirst;

  @NonNull
  public final TextView hintSecond;

  @NonNull
  public final FrameLayout eventsLayout;

  @NonNull
  public final ImageView eventsButton;

  @NonNull
  public final TextView eventsBadge;

  @NonNull
  public final NestedScrollView businessScroll;

  @NonNull
  public final RecyclerView storiesList;

  @NonNull
  public final HorizontalScrollView sliderScroll;

  /**
   * Null whenever the inflated layout has no view with this ID, so check it before every use.
   */
  @Nullable
  public final LinearLayout sliderHolder;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Has the same nullability as sliderHolder, so callers must guard every access to it.
   */
  @Nullable
  public final LinearLayout content;

  @NonNull
  public final LinearLayout sliderGroup;

  /**
   * A nested binding over an included layout. Its root is the view found under the ID
   * featuredSecond, and AdSectionBinding.bind has already run on that root.
   */
  @NonNull
  public final AdSectionBinding featuredSecond;

  @NonNull
  public final AdSectionBinding featuredThird;

  @NonNull
  public final AdSectionBinding newsSection;

  @NonNull
  public final AdSectionBinding businessSection;

  /**
   * Wraps its included section the same way as the other four, even though it is declared last.
   */
  @NonNull
  public final AdSectionBinding featuredFirst;

  @NonNull
  public final ImageView featuredGridButton;

  @NonNull
  public final ImageView featuredListButton;

  @NonNull
  public final RecyclerView featuredList;

  @NonNull
  public final TextView businessTitle;

  @NonNull
  public final RecyclerView businessList;

  /**
   * Wraps the included banner through AdBannerBinding, built from the root view found under
   * bottomBanner.
   */
  @NonNull
  public final AdBannerBinding bottomBanner;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Assigns the references without checks. Only bind makes sure the required ones are present,
   * while sliderHolder and content pass through exactly as found, possibly null.
   */
  public FragmentDashboardHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull ImageView backButton, @NonNull TextView hintFirst, @NonNull TextView hintSecond, @NonNull FrameLayout eventsLayout, @NonNull ImageView eventsButton, @NonNull TextView eventsBadge, @NonNull NestedScrollView businessScroll, @NonNull RecyclerView storiesList, @NonNull HorizontalScrollView sliderScroll, @Nullable LinearLayout sliderHolder, @NonNull HorizontalScrollView scrollView, @Nullable LinearLayout content, @NonNull LinearLayout sliderGroup, @NonNull AdSectionBinding featuredSecond, @NonNull AdSectionBinding featuredThird, @NonNull AdSectionBinding newsSection, @NonNull AdSectionBinding businessSection, @NonNull AdSectionBinding featuredFirst, @NonNull ImageView featuredGridButton, @NonNull ImageView featuredListButton, @NonNull RecyclerView featuredList, @NonNull TextView businessTitle, @NonNull RecyclerView businessList, @NonNull AdBannerBinding bottomBanner, @NonNull LinearLayout bottomContainer) {
    this.rootView = rootView;
    this.header = header;
    this.backButton = backButton;
    this.hintFirst = hintFirst;
    this.hintSecond = hintSecond;
    this.eventsLayout = eventsLayout;
    this.eventsButton = eventsButton;
    this.eventsBadge = eventsBadge;
    this.businessScroll = businessScroll;
    this.storiesList = storiesList;
    this.sliderScroll = sliderScroll;
    this.sliderHolder = sliderHolder;
    this.scrollView = scrollView;
    this.content = content;
    this.sliderGroup = sliderGroup;
    this.featuredSecond = featuredSecond;
    this.featuredThird = featuredThird;
    this.newsSection = newsSection;
    this.businessSection = businessSection;
    this.featuredFirst = featuredFirst;
    this.featuredGridButton = featuredGridButton;
    this.featuredListButton = featuredListButton;
    this.featuredList = featuredList;
    this.businessTitle = businessTitle;
    this.businessList = businessList;
    this.bottomBanner = bottomBanner;
    this.bottomContainer = bottomContainer;
  }

  /**
   * Returns the top-level view that the fragment uses as its content, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below. This way the inflater returns the layout's
    // own root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardHomeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception below can name whichever required view was
    // missing.
    int id;
    // Any break leaves this block and skips the constructor, reaching the exception. Lookups run
    // in declaration order, so if both header and businessList were absent, the message would name
    // header, because it is checked first.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.hintFirst;
      TextView hintFirst = ViewBindings.findChildViewById(rootView, id);
      if (hintFirst == null) {
        break missingId;
      }

      id = R.id.hintSecond;
      TextView hintSecond = ViewBindings.findChildViewById(rootView, id);
      if (hintSecond == null) {
        break missingId;
      }

      id = R.id.eventsLayout;
      FrameLayout eventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventsLayout == null) {
        break missingId;
      }

      id = R.id.eventsButton;
      ImageView eventsButton = ViewBindings.findChildViewById(rootView, id);
      if (eventsButton == null) {
        break missingId;
      }

      id = R.id.eventsBadge;
      TextView eventsBadge = ViewBindings.findChildViewById(rootView, id);
      if (eventsBadge == null) {
        break missingId;
      }

      id = R.id.businessScroll;
      NestedScrollView businessScroll = ViewBindings.findChildViewById(rootView, id);
      if (businessScroll == null) {
        break missingId;
      }

      id = R.id.storiesList;
      RecyclerView storiesList = ViewBindings.findChildViewById(rootView, id);
      if (storiesList == null) {
        break missingId;
      }

      id = R.id.sliderScroll;
      HorizontalScrollView sliderScroll = ViewBindings.findChildViewById(rootView, id);
      if (sliderScroll == null) {
        break missingId;
      }

      id = R.id.sliderHolder;
      // Has no null check. A missing sliderHolder leaves this local null and the lookup moves on
      // to scrollView. Because id is overwritten next, this view can never be the one named in the
      // exception.
      LinearLayout sliderHolder = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content;
      // Optional in the same way as sliderHolder. A missing content stays null and never stops the
      // binding.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sliderGroup;
      LinearLayout sliderGroup = ViewBindings.findChildViewById(rootView, id);
      if (sliderGroup == null) {
        break missingId;
      }

      id = R.id.featuredSecond;
      // Included layouts are first found as plain Views, since their root type comes from the
      // included file. Only then is the nested binding built from that view.
      View featuredSecondView = ViewBindings.findChildViewById(rootView, id);
      if (featuredSecondView == null) {
        break missingId;
      }
      // Any exception thrown by AdSectionBinding.bind is not caught here. It leaves this method
      // directly instead of going through the message below.
      AdSectionBinding featuredSecond = AdSectionBinding.bind(featuredSecondView);

      id = R.id.featuredThird;
      View featuredThirdView = ViewBindings.findChildViewById(rootView, id);
      if (featuredThirdView == null) {
        break missingId;
      }
      // Same two-step pattern as featuredSecond: find the included root, then bind it.
      AdSectionBinding featuredThird = AdSectionBinding.bind(featuredThirdView);

      id = R.id.newsSection;
      View newsSectionView = ViewBindings.findChildViewById(rootView, id);
      if (newsSectionView == null) {
        break missingId;
      }
      AdSectionBinding newsSection = AdSectionBinding.bind(newsSectionView);

      id = R.id.businessSection;
      View businessSectionView = ViewBindings.findChildViewById(rootView, id);
      if (businessSectionView == null) {
        break missingId;
      }
      AdSectionBinding businessSection = AdSectionBinding.bind(businessSectionView);

      id = R.id.featuredFirst;
      View featuredFirstView = ViewBindings.findChildViewById(rootView, id);
      if (featuredFirstView == null) {
        break missingId;
      }
      AdSectionBinding featuredFirst = AdSectionBinding.bind(featuredFirstView);

      id = R.id.featuredGridButton;
      ImageView featuredGridButton = ViewBindings.findChildViewById(rootView, id);
      if (featuredGridButton == null) {
        break missingId;
      }

      id = R.id.featuredListButton;
      ImageView featuredListButton = ViewBindings.findChildViewById(rootView, id);
      if (featuredListButton == null) {
        break missingId;
      }

      id = R.id.featuredList;
      RecyclerView featuredList = ViewBindings.findChildViewById(rootView, id);
      if (featuredList == null) {
        break missingId;
      }

      id = R.id.businessTitle;
      TextView businessTitle = ViewBindings.findChildViewById(rootView, id);
      if (businessTitle == null) {
        break missingId;
      }

      id = R.id.businessList;
      RecyclerView businessList = ViewBindings.findChildViewById(rootView, id);
      if (businessList == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      View bottomBannerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerView == null) {
        break missingId;
      }
      // Built the same way as the sections, but through AdBannerBinding. An exception from that
      // bind likewise propagates uncaught.
      AdBannerBinding bottomBanner = AdBannerBinding.bind(bottomBannerView);

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }
      // Reached only after every required lookup succeeded. sliderHolder and content go into the
      // constructor as found, possibly null, and the root cast fails if it is not a LinearLayout.
      return new FragmentDashboardHomeBinding((LinearLayout) rootView, header, backButton, hintFirst, hintSecond, eventsLayout, eventsButton, eventsBadge, businessScroll, storiesList, sliderScroll, sliderHolder, scrollView, content, sliderGroup, featuredSecond, featuredThird, newsSection, businessSection, featuredFirst, featuredGridButton, featuredListButton, featuredList, businessTitle, businessList, bottomBanner, bottomContainer);
    }
    // Resolves the last assigned ID to its full resource name for the message. Because optional
    // lookups never break, it is always the ID of a required view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
