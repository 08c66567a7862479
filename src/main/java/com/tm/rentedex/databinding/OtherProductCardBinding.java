/*
 * Collects a card's eleven views into final fields so code that fills a card reads them directly.
 * bind looks them up in declaration order and stops at the first missing id, naming it in a
 * NullPointerException. All eleven are required, so every layout variant of other_product_card
 * must define each id, badges included. Whether a badge shows is not decided here.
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
 * Binds other_product_card: a card of the similar other goods under a detail page (photo, title,
 * description, place and date, account and price) with its favourite button and video and VIP
 * badges.
 */
public final class OtherProductCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Typed as the app's own FitLinesTextView. A layout that declares another view type under
   * infoView makes the assignment in bind throw ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final FitLinesTextView infoView;

  @NonNull
  public final TextView cityTime;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView priceText;

  /**
   * Only a View, so what the card does on tap depends on a listener set elsewhere.
   */
  @NonNull
  public final View clickView;

  /**
   * An ImageView rather than a button type, so toggling favourite state is the caller's job.
   */
  @NonNull
  public final ImageView favoriteButton;

  /**
   * videoBadge and vipIcon are required like the rest, so a layout cannot omit them to hide them;
   * bind would reject it.
   */
  @NonNull
  public final FrameLayout videoBadge;

  @NonNull
  public final ImageView vipIcon;

  public OtherProductCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLayout, @NonNull ImageView image, @NonNull TextView title, @NonNull FitLinesTextView infoView, @NonNull TextView cityTime, @NonNull TextView accountText, @NonNull TextView priceText, @NonNull View clickView, @NonNull ImageView favoriteButton, @NonNull FrameLayout videoBadge, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.image = image;
    this.title = title;
    this.infoView = infoView;
    this.cityTime = cityTime;
    this.accountText = accountText;
    this.priceText = priceText;
    this.clickView = clickView;
    this.favoriteButton = favoriteButton;
    this.videoBadge = videoBadge;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent, then added by hand only when asked. The same call serves a
    // RecyclerView item, which must not be attached yet, and a card placed straight into a
    // container.
    View root = inflater.inflate(R.layout.other_product_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherProductCardBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in fixed order. If both image and vipIcon were missing, only image would
    // be reported, because the first null breaks out.
    missingId: {
      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.infoView;
      FitLinesTextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.cityTime;
      TextView cityTime = ViewBindings.findChildViewById(rootView, id);
      if (cityTime == null) {
        break missingId;
      }

      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.videoBadge;
      FrameLayout videoBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoBadge == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }
      // Every local here is non-null, matching the @NonNull fields.
      return new OtherProductCardBinding((FrameLayout) rootView, itemLayout, image, title, infoView, cityTime, accountText, priceText, clickView, favoriteButton, videoBadge, vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
