/*
 * Binds the views of the fragment_dashboard layout to typed final fields, so callers reach each
 * widget without repeated lookups. Callers use one of the inflate overloads, which inflate the
 * layout and pass its root to bind, or they call bind directly on a tree that is already inflated.
 * bind looks up every required child id in a fixed order and casts the root to NestedScrollView.
 * It then either builds the binding or throws a NullPointerException naming the first id it could
 * not find. Once built, the object holds only these view references, and getRoot returns the
 * top-level scroll view.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teseo.studios.autoscrollcontent.AutoScrollContent;
import com.tm.rentedex.R;

/**
 * Holds one reference per required view. Every field is set once in the private constructor and is
 * non-null, because bind refuses to build the object when any lookup fails.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The inflated layout root. bind passes this same object as rootScrollView, so both fields refer
   * to one view.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * ViewBindings.findChildViewById is generic, so each field's declared type is the type bind
   * casts to. If the layout declares another view class under one of these ids, the implicit cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TextView businessCount;

  @NonNull
  public final TextView businessHeader;

  @NonNull
  public final RecyclerView businessRecyclerView;

  @NonNull
  public final ImageSwitcher businessSwitcher;

  @NonNull
  public final ImageSwitcher cars;

  @NonNull
  public final TextView carsCount;

  @NonNull
  public final LinearLayout dashboardAdView;

  @NonNull
  public final ImageView dashboardBannerAdv;

  @NonNull
  public final LinearLayout dashboardBusinessLayout;

  @NonNull
  public final LinearLayout dashboardCarsLayout;

  @NonNull
  public final LinearLayout dashboardNewsLayout;

  @NonNull
  public final LinearLayout dashboardPartsLayout;

  @NonNull
  public final LinearLayout dashboardProductsLayout;

  @NonNull
  public final LinearLayout featuredProducts;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView newsCount;

  /**
   * A view class from the autoscrollcontent library, found and cast the same way as the platform
   * widgets.
   */
  @NonNull
  public final AutoScrollContent newsDashboardRv;

  @NonNull
  public final ImageSwitcher newsSwitcher;

  @NonNull
  public final ImageSwitcher parts;

  @NonNull
  public final TextView partsCount;

  @NonNull
  public final ImageSwitcher products;

  @NonNull
  public final TextView productsCount;

  /**
   * Same instance as rootView. bind fills it by casting the root rather than by searching for a
   * child.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout sliderAds;

  @NonNull
  public final RecyclerView storyGroupsRecyclerview;

  @NonNull
  public final TextView switcherBusiness;

  @NonNull
  public final TextView switcherCars;

  @NonNull
  public final TextView switcherNews;

  @NonNull
  public final TextView switcherParts;

  @NonNull
  public final TextView switcherProducts;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Many
   * parameters share a type, for example five ImageSwitchers and eleven TextViews. The argument
   * order must match the call in bind exactly, because a swap would still compile but wire the
   * wrong widget to a field.
   */
  private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView businessCount, @NonNull TextView businessHeader,
      @NonNull RecyclerView businessRecyclerView, @NonNull ImageSwitcher businessSwitcher,
      @NonNull ImageSwitcher cars, @NonNull TextView carsCount,
      @NonNull LinearLayout dashboardAdView, @NonNull ImageView dashboardBannerAdv,
      @NonNull LinearLayout dashboardBusinessLayout, @NonNull LinearLayout dashboardCarsLayout,
      @NonNull LinearLayout dashboardNewsLayout, @NonNull LinearLayout dashboardPartsLayout,
      @NonNull LinearLayout dashboardProductsLayout, @NonNull LinearLayout featuredProducts,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull TextView newsCount,
      @NonNull AutoScrollContent newsDashboardRv, @NonNull ImageSwitcher newsSwitcher,
      @NonNull ImageSwitcher parts, @NonNull TextView partsCount, @NonNull ImageSwitcher products,
      @NonNull TextView productsCount, @NonNull NestedScrollView rootScrollView,
      @NonNull LinearLayout sliderAds, @NonNull RecyclerView storyGroupsRecyclerview,
      @NonNull TextView switcherBusiness, @NonNull TextView switcherCars,
      @NonNull TextView switcherNews, @NonNull TextView switcherParts,
      @NonNull TextView switcherProducts) {
    this.rootView = rootView;
    this.businessCount = businessCount;
    this.businessHeader = businessHeader;
    this.businessRecyclerView = businessRecyclerView;
    this.businessSwitcher = businessSwitcher;
    this.cars = cars;
    this.carsCount = carsCount;
    this.dashboardAdView = dashboardAdView;
    this.dashboardBannerAdv = dashboardBannerAdv;
    this.dashboardBusinessLayout = dashboardBusinessLayout;
    this.dashboardCarsLayout = dashboardCarsLayout;
    this.dashboardNewsLayout = dashboardNewsLayout;
    this.dashboardPartsLayout = dashboardPartsLayout;
    this.dashboardProductsLayout = dashboardProductsLayout;
    this.featuredProducts = featuredProducts;
    this.horizontalScrollView = horizontalScrollView;
    this.newsCount = newsCount;
    this.newsDashboardRv = newsDashboardRv;
    this.newsSwitcher = newsSwitcher;
    this.parts = parts;
    this.partsCount = partsCount;
    this.products = products;
    this.productsCount = productsCount;
    this.rootScrollView = rootScrollView;
    this.sliderAds = sliderAds;
    this.storyGroupsRecyclerview = storyGroupsRecyclerview;
    this.switcherBusiness = switcherBusiness;
    this.switcherCars = switcherCars;
    this.switcherNews = switcherNews;
    this.switcherParts = switcherParts;
    this.switcherProducts = switcherProducts;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers get the scroll view
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view is left detached.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout params are generated for that
   * container. attachToRoot is always false here and attaching is done afterwards by addView, so
   * bind receives the layout root rather than the parent.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants with ViewBindings.findChildViewById for each required id.
   * Before every lookup, id is set to the id being searched, so the exit path knows which one
   * failed. For example, if business_count is found but business_header is not, the block is left
   * with id equal to R.id.business_header, and the exception names that resource.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labelled block, not a loop. Each break jumps straight to the error lines after it, and
    // reaching the return means every view was found.
    missingId: {
      id = R.id.business_count;
      TextView businessCount = ViewBindings.findChildViewById(rootView, id);
      if (businessCount == null) {
        break missingId;
      }

      id = R.id.business_header;
      TextView businessHeader = ViewBindings.findChildViewById(rootView, id);
      if (businessHeader == null) {
        break missingId;
      }

      id = R.id.business_recycler_view;
      RecyclerView businessRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (businessRecyclerView == null) {
        break missingId;
      }

      id = R.id.business_switcher;
      ImageSwitcher businessSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (businessSwitcher == null) {
        break missingId;
      }

      id = R.id.cars;
      ImageSwitcher cars = ViewBindings.findChildViewById(rootView, id);
      if (cars == null) {
        break missingId;
      }

      id = R.id.cars_count;
      TextView carsCount = ViewBindings.findChildViewById(rootView, id);
      if (carsCount == null) {
        break missingId;
      }

      id = R.id.dashboard_ad_view;
      LinearLayout dashboardAdView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAdView == null) {
        break missingId;
      }

      id = R.id.dashboard_banner_adv;
      ImageView dashboardBannerAdv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBannerAdv == null) {
        break missingId;
      }

      id = R.id.dashboard_business_layout;
      LinearLayout dashboardBusinessLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBusinessLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_cars_layout;
      LinearLayout dashboardCarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCarsLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_news_layout;
      LinearLayout dashboardNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardNewsLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_parts_layout;
      LinearLayout dashboardPartsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPartsLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_products_layout;
      LinearLayout dashboardProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardProductsLayout == null) {
        break missingId;
      }

      id = R.id.featured_products;
      LinearLayout featuredProducts = ViewBindings.findChildViewById(rootView, id);
      if (featuredProducts == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.news_count;
      TextView newsCount = ViewBindings.findChildViewById(rootView, id);
      if (newsCount == null) {
        break missingId;
      }

      id = R.id.news_dashboard_rv;
      AutoScrollContent newsDashboardRv = ViewBindings.findChildViewById(rootView, id);
      if (newsDashboardRv == null) {
        break missingId;
      }

      id = R.id.news_switcher;
      ImageSwitcher newsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (newsSwitcher == null) {
        break missingId;
      }

      id = R.id.parts;
      ImageSwitcher parts = ViewBindings.findChildViewById(rootView, id);
      if (parts == null) {
        break missingId;
      }

      id = R.id.parts_count;
      TextView partsCount = ViewBindings.findChildViewById(rootView, id);
      if (partsCount == null) {
        break missingId;
      }

      id = R.id.products;
      ImageSwitcher products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.products_count;
      TextView productsCount = ViewBindings.findChildViewById(rootView, id);
      if (productsCount == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly. A root of another type throws
      // ClassCastException here, before the remaining lookups run.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      id = R.id.slider_ads;
      LinearLayout sliderAds = ViewBindings.findChildViewById(rootView, id);
      if (sliderAds == null) {
        break missingId;
      }

      id = R.id.storyGroupsRecyclerview;
      RecyclerView storyGroupsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (storyGroupsRecyclerview == null) {
        break missingId;
      }

      id = R.id.switcherBusiness;
      TextView switcherBusiness = ViewBindings.findChildViewById(rootView, id);
      if (switcherBusiness == null) {
        break missingId;
      }

      id = R.id.switcherCars;
      TextView switcherCars = ViewBindings.findChildViewById(rootView, id);
      if (switcherCars == null) {
        break missingId;
      }

      id = R.id.switcherNews;
      TextView switcherNews = ViewBindings.findChildViewById(rootView, id);
      if (switcherNews == null) {
        break missingId;
      }

      id = R.id.switcherParts;
      TextView switcherParts = ViewBindings.findChildViewById(rootView, id);
      if (switcherParts == null) {
        break missingId;
      }

      id = R.id.switcherProducts;
      TextView switcherProducts = ViewBindings.findChildViewById(rootView, id);
      if (switcherProducts == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast of rootView repeats the one made for rootScrollView, so
      // the two fields end up holding the same object.
      return new FragmentDashboardBinding((NestedScrollView) rootView, businessCount, businessHeader,
          businessRecyclerView, businessSwitcher, cars, carsCount, dashboardAdView,
          dashboardBannerAdv, dashboardBusinessLayout, dashboardCarsLayout, dashboardNewsLayout,
          dashboardPartsLayout, dashboardProductsLayout, featuredProducts, horizontalScrollView,
          newsCount, newsDashboardRv, newsSwitcher, parts, partsCount, products, productsCount,
          rootScrollView, sliderAds, storyGroupsRecyclerview, switcherBusiness, switcherCars,
          switcherNews, switcherParts, switcherProducts);
    }
    // Turns the failing numeric id into its full resource name for the message. getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, stops a layout that lacks a required view from leaving a null
    // field that would fail later, far from its cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
