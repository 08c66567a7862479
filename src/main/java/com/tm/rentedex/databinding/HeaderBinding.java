/*
 * Binds the part-card layout that R.layout.header inflates, giving callers typed access to the
 * card's image, marks and text views from one bind call. The FrameLayout root holds the card found
 * by part_card. Every view is looked up from that root in a fixed order, and the binding is built
 * only when all thirteen exist; the first absent one aborts with an exception naming its resource.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;
import com.tm.rentedex.ui.FitLinesTextView;

/**
 * Binds header: a car part's card in a list, with its image, title, description, brand, price,
 * city and seller, and the video, VIP and favourite marks.
 */
public final class HeaderBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as a FrameLayout; bind casts the root it gets to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The card itself, bound from part_card and found among the root's descendants.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView trackedImage;

  /**
   * A FrameLayout bound from part_card_video, so any badge contents are reached through it rather
   * than through separate fields.
   */
  @NonNull
  public final FrameLayout videoBadge;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView titleText;

  /**
   * bind assigns the found view to FitLinesTextView, so the layout must declare
   * part_card_description with that class or the assignment fails with ClassCastException.
   */
  @NonNull
  public final FitLinesTextView descriptionText;

  /**
   * The brand container from part_card_brand; brandText is a separate lookup of
   * part_card_brand_text.
   */
  @NonNull
  public final LinearLayout brandLayout;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView accountText;

  public HeaderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLayout, @NonNull ImageView imageView, @NonNull ImageView trackedImage, @NonNull FrameLayout videoBadge, @NonNull ImageView vipIcon, @NonNull ImageView favoriteButton, @NonNull TextView titleText, @NonNull FitLinesTextView descriptionText, @NonNull LinearLayout brandLayout, @NonNull TextView brandText, @NonNull TextView priceText, @NonNull TextView cityText, @NonNull TextView accountText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.imageView = imageView;
    this.trackedImage = trackedImage;
    this.videoBadge = videoBadge;
    this.vipIcon = vipIcon;
    this.favoriteButton = favoriteButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.brandLayout = brandLayout;
    this.brandText = brandText;
    this.priceText = priceText;
    this.cityText = cityText;
    this.accountText = accountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the first view that
    // was not found.
    missingId: {
      id = R.id.part_card;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.part_card_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.part_card_tracked;
      ImageView trackedImage = ViewBindings.findChildViewById(rootView, id);
      if (trackedImage == null) {
        break missingId;
      }

      id = R.id.part_card_video;
      FrameLayout videoBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoBadge == null) {
        break missingId;
      }

      id = R.id.part_card_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.part_card_favorite;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.part_card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.part_card_description;
      FitLinesTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.part_card_brand;
      LinearLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.part_card_brand_text;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.part_card_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.part_card_city;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.part_card_account;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }
      // imageView, trackedImage, vipIcon and favoriteButton are all ImageViews, and the text views
      // share TextView, so argument order must match the constructor, as a swap would still
      // compile.
      return new HeaderBinding((FrameLayout) rootView, itemLayout, imageView, trackedImage, videoBadge, vipIcon, favoriteButton, titleText, descriptionText, brandLayout, brandText, priceText, cityText, accountText);
    }
    // Example: if part_card_price is absent, id equals R.id.part_card_price, city and account are
    // never looked up, and the message ends in package:id/part_card_price form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
