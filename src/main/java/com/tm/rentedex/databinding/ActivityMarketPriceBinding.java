/*
 * Binds the market price layout, rooted at a RelativeLayout, to a holder whose public final fields
 * give typed access to its price texts, images, status views and notes. Both inflate methods end
 * in bind, which looks each view up by id in a fixed order. bind throws a NullPointerException
 * naming the first view that is absent, so a partly bound instance never exists. The field main is
 * not looked up: it is the root cast to RelativeLayout, so it is the same view that getRoot
 * returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ActivityMarketPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is non-null for the binding's life, because bind rejects any absent view
   * before construction.
   */
  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandMarketPrice;

  @NonNull
  public final TextView brandPrice;

  @NonNull
  public final TextView brandSampleText;

  @NonNull
  public final TextView brandTitle;

  @NonNull
  public final TextView carDiffLabel;

  @NonNull
  public final CardView carImageLayout;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final TextView carPrice;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout helperPricesLayout;

  /**
   * Bound as a TextView, so the view the layout declares under info_image_btn must be a TextView
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView infoImageBtn;

  @NonNull
  public final TextView infoNote;

  @NonNull
  public final LinearLayout lytNoConnection;

  /**
   * Same object as rootView; it is set from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout marketPriceLayout;

  @NonNull
  public final TextView marketPricesNote;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final TextView similarMessage;

  @NonNull
  public final LinearLayout similarMessageLayout;

  @NonNull
  public final View statusBarView;

  /**
   * Private, with every argument required, so instances come only from bind after all lookups have
   * succeeded.
   */
  private ActivityMarketPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView brandImage, @NonNull TextView brandMarketPrice,
      @NonNull TextView brandPrice, @NonNull TextView brandSampleText,
      @NonNull TextView brandTitle, @NonNull TextView carDiffLabel,
      @NonNull CardView carImageLayout, @NonNull ImageView carImg, @NonNull TextView carPrice,
      @NonNull View divider, @NonNull ImageView errorImage, @NonNull TextView errorText,
      @NonNull LinearLayout helperPricesLayout, @NonNull TextView infoImageBtn,
      @NonNull TextView infoNote, @NonNull LinearLayout lytNoConnection,
      @NonNull RelativeLayout main, @NonNull LinearLayout marketPriceLayout,
      @NonNull TextView marketPricesNote, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout retryLayout, @NonNull TextView similarMessage,
      @NonNull LinearLayout similarMessageLayout, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.brandMarketPrice = brandMarketPrice;
    this.brandPrice = brandPrice;
    this.brandSampleText = brandSampleText;
    this.brandTitle = brandTitle;
    this.carDiffLabel = carDiffLabel;
    this.carImageLayout = carImageLayout;
    this.carImg = carImg;
    this.carPrice = carPrice;
    this.divider = divider;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.helperPricesLayout = helperPricesLayout;
    this.infoImageBtn = infoImageBtn;
    this.infoNote = infoNote;
    this.lytNoConnection = lytNoConnection;
    this.main = main;
    this.marketPriceLayout = marketPriceLayout;
    this.marketPricesNote = marketPricesNote;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
    this.similarMessage = similarMessage;
    this.similarMessageLayout = similarMessageLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps one path for both cases;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_market_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketPriceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id still holding the id just tried, and the
    // code after the block turns that id into the error message.
    missingId: {
      id = R.id.brand_image;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.brand_market_price;
      TextView brandMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (brandMarketPrice == null) {
        break missingId;
      }

      id = R.id.brand_price;
      TextView brandPrice = ViewBindings.findChildViewById(rootView, id);
      if (brandPrice == null) {
        break missingId;
      }

      id = R.id.brand_sample_text;
      TextView brandSampleText = ViewBindings.findChildViewById(rootView, id);
      if (brandSampleText == null) {
        break missingId;
      }

      id = R.id.brand_title;
      TextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      id = R.id.car_diff_label;
      TextView carDiffLabel = ViewBindings.findChildViewById(rootView, id);
      if (carDiffLabel == null) {
        break missingId;
      }

      id = R.id.car_image_layout;
      // The result of findChildViewById is assigned to the declared type, so a layout view of
      // another type under this id throws ClassCastException here, not the missing-view error.
      CardView carImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carImageLayout == null) {
        break missingId;
      }

      id = R.id.car_img;
      ImageView carImg = ViewBindings.findChildViewById(rootView, id);
      if (carImg == null) {
        break missingId;
      }

      id = R.id.car_price;
      TextView carPrice = ViewBindings.findChildViewById(rootView, id);
      if (carPrice == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.helper_prices_layout;
      LinearLayout helperPricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (helperPricesLayout == null) {
        break missingId;
      }

      id = R.id.info_image_btn;
      TextView infoImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoImageBtn == null) {
        break missingId;
      }

      id = R.id.info_note;
      TextView infoNote = ViewBindings.findChildViewById(rootView, id);
      if (infoNote == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no id is set at this step; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      // Ids here mix camelCase and snake_case exactly as the layout declares them; renaming an id
      // in the layout requires the same change at this lookup.
      id = R.id.marketPriceLayout;
      LinearLayout marketPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceLayout == null) {
        break missingId;
      }

      id = R.id.market_prices_note;
      TextView marketPricesNote = ViewBindings.findChildViewById(rootView, id);
      if (marketPricesNote == null) {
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

      id = R.id.similarMessage;
      TextView similarMessage = ViewBindings.findChildViewById(rootView, id);
      if (similarMessage == null) {
        break missingId;
      }

      id = R.id.similarMessageLayout;
      LinearLayout similarMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarMessageLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as main, after all the lookups above
      // have succeeded.
      return new ActivityMarketPriceBinding((RelativeLayout) rootView, brandImage,
          brandMarketPrice, brandPrice, brandSampleText, brandTitle, carDiffLabel, carImageLayout,
          carImg, carPrice, divider, errorImage, errorText, helperPricesLayout, infoImageBtn,
          infoNote, lytNoConnection, main, marketPriceLayout, marketPricesNote, progressBar,
          retryLayout, similarMessage, similarMessageLayout, statusBarView);
    }
    // Reached only by a break. For example, if every view up to similarMessageLayout is found but
    // status_bar_view is absent, id holds R.id.status_bar_view and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
