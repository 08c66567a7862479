/*
 * Binds the activity_contacts_stat layout to typed, final fields. These cover two LineChart views,
 * the cards and headers around them, text views for totals and date ranges, product details, and
 * the progress, error and retry views. Both inflate overloads create the view tree and pass its
 * root to bind. bind looks up twenty-seven child views by id in a fixed order and casts the root
 * to RelativeLayout partway through that sequence. A binding is built only when all lookups
 * succeed. Otherwise bind throws a NullPointerException naming the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.tm.rentedex.R;

/**
 * Holds one reference per required view. Instances come only from bind, because the constructor is
 * private.
 */
public final class ActivityContactsStatBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object that bind stores in
   * rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LineChart. bind finds it under R.id.barChart, and it has the same class as
   * callSmsChart.
   */
  @NonNull
  public final LineChart barChart;

  @NonNull
  public final MaterialCardView barchartCard;

  @NonNull
  public final LineChart callSmsChart;

  @NonNull
  public final TextView callSmsCountDates;

  @NonNull
  public final MaterialCardView callStatCard;

  @NonNull
  public final LinearLayout callStatHeader;

  @NonNull
  public final CardView carImageLayout;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final LinearLayout marketPriceLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView productElapsedTime;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Not found by an id lookup. bind sets it to the root itself, cast to RelativeLayout, so it
   * always equals rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout statsByPhone;

  @NonNull
  public final LinearLayout statsLayout;

  /**
   * Typed as plain View, so any view class under status_bar_view is accepted. Callers can use only
   * View methods on it without casting.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView totalCallCount;

  @NonNull
  public final TextView totalFavCount;

  @NonNull
  public final TextView totalSmsCount;

  @NonNull
  public final TextView totalViewCount;

  @NonNull
  public final TextView viewCountDates;

  @NonNull
  public final LinearLayout viewCountHeader;

  /**
   * Only stores references. All null checks are done in bind before this is called, so each
   * argument is already known to be non-null.
   */
  private ActivityContactsStatBinding(@NonNull RelativeLayout rootView, @NonNull LineChart barChart,
      @NonNull MaterialCardView barchartCard, @NonNull LineChart callSmsChart,
      @NonNull TextView callSmsCountDates, @NonNull MaterialCardView callStatCard,
      @NonNull LinearLayout callStatHeader, @NonNull CardView carImageLayout,
      @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull LinearLayout lytNoConnection, @NonNull LinearLayout marketPriceLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView productElapsedTime,
      @NonNull ImageView productImg, @NonNull TextView productPrice,
      @NonNull TextView productTitle, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout retryLayout, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout statsByPhone, @NonNull LinearLayout statsLayout,
      @NonNull View statusBarView, @NonNull TextView totalCallCount, @NonNull TextView totalFavCount,
      @NonNull TextView totalSmsCount, @NonNull TextView totalViewCount,
      @NonNull TextView viewCountDates, @NonNull LinearLayout viewCountHeader) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.barchartCard = barchartCard;
    this.callSmsChart = callSmsChart;
    this.callSmsCountDates = callSmsCountDates;
    this.callStatCard = callStatCard;
    this.callStatHeader = callStatHeader;
    this.carImageLayout = carImageLayout;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.lytNoConnection = lytNoConnection;
    this.marketPriceLayout = marketPriceLayout;
    this.nestedScrollView = nestedScrollView;
    this.productElapsedTime = productElapsedTime;
    this.productImg = productImg;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
    this.rootLayout = rootLayout;
    this.statsByPhone = statsByPhone;
    this.statsLayout = statsLayout;
    this.statusBarView = statusBarView;
    this.totalCallCount = totalCallCount;
    this.totalFavCount = totalFavCount;
    this.totalSmsCount = totalSmsCount;
    this.totalViewCount = totalViewCount;
    this.viewCountDates = viewCountDates;
    this.viewCountHeader = viewCountHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no container layout parameters. The
   * caller must add getRoot() to a window or view itself.
   */
  @NonNull
  public static ActivityContactsStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation never attaches. parent, when given, is used
    // only to generate the root's layout parameters for that container.
    View root = inflater.inflate(R.layout.activity_contacts_stat, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was added to parent, so the lookups are identical
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityContactsStatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block and never reaches
    // the constructor. Falling through to the return means every required view was found.
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if barChart is missing,
      // none of the later ids is checked, and the message names R.id.barChart even when other
      // views are absent too.
      id = R.id.barChart;
      LineChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.barchart_card;
      MaterialCardView barchartCard = ViewBindings.findChildViewById(rootView, id);
      if (barchartCard == null) {
        break missingId;
      }

      id = R.id.callSmsChart;
      LineChart callSmsChart = ViewBindings.findChildViewById(rootView, id);
      if (callSmsChart == null) {
        break missingId;
      }

      id = R.id.call_sms_count_dates;
      TextView callSmsCountDates = ViewBindings.findChildViewById(rootView, id);
      if (callSmsCountDates == null) {
        break missingId;
      }

      id = R.id.call_stat_card;
      MaterialCardView callStatCard = ViewBindings.findChildViewById(rootView, id);
      if (callStatCard == null) {
        break missingId;
      }

      id = R.id.call_stat_header;
      LinearLayout callStatHeader = ViewBindings.findChildViewById(rootView, id);
      if (callStatHeader == null) {
        break missingId;
      }

      // carImageLayout is looked up as a CardView, while barchart_card and call_stat_card use
      // MaterialCardView. Each local's declared type fixes the class expected under its id.
      id = R.id.car_image_layout;
      CardView carImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageLayout == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.marketPriceLayout;
      LinearLayout marketPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.product_elapsed_time;
      TextView productElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (productElapsedTime == null) {
        break missingId;
      }

      id = R.id.product_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The root is cast here, between the retry_layout and stats_by_phone lookups, instead of
      // being looked up. If it is not a RelativeLayout, a ClassCastException is thrown at this
      // point, even when a later id would also be missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.stats_by_phone;
      LinearLayout statsByPhone = ViewBindings.findChildViewById(rootView, id);
      if (statsByPhone == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // The lookup is generic in its return type, so declaring the local as View accepts any view
      // class under this id.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.totalCallCount;
      TextView totalCallCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCallCount == null) {
        break missingId;
      }

      id = R.id.totalFavCount;
      TextView totalFavCount = ViewBindings.findChildViewById(rootView, id);
      if (totalFavCount == null) {
        break missingId;
      }

      id = R.id.totalSmsCount;
      TextView totalSmsCount = ViewBindings.findChildViewById(rootView, id);
      if (totalSmsCount == null) {
        break missingId;
      }

      id = R.id.totalViewCount;
      TextView totalViewCount = ViewBindings.findChildViewById(rootView, id);
      if (totalViewCount == null) {
        break missingId;
      }

      id = R.id.view_count_dates;
      TextView viewCountDates = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDates == null) {
        break missingId;
      }

      // Last lookup in the sequence. Only when it returns non-null does control reach the
      // constructor call.
      id = R.id.view_count_header;
      LinearLayout viewCountHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewCountHeader == null) {
        break missingId;
      }

      // The root is cast again and passed as rootView. rootLayout, cast from the same object
      // earlier, is passed separately, so both fields hold one view.
      return new ActivityContactsStatBinding((RelativeLayout) rootView, barChart, barchartCard,
          callSmsChart, callSmsCountDates, callStatCard, callStatHeader, carImageLayout, errorImage,
          errorText, lytNoConnection, marketPriceLayout, nestedScrollView, productElapsedTime,
          productImg, productPrice, productTitle, progressBar, retryLayout, rootLayout,
          statsByPhone, statsLayout, statusBarView, totalCallCount, totalFavCount, totalSmsCount,
          totalViewCount, viewCountDates, viewCountHeader);
    }
    // id still holds the id of the failed lookup. getResourceName gives its package:type/entry
    // name, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
