/*
 * Binds the ad_section layout: a LinearLayout root, an ImageSwitcher slideshow and a TextView.
 * inflate creates the tree and hands it to bind. bind looks up the two child views by id and fills
 * the card field with the root itself.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds ad_section: an advert card of the dashboard, the slideshow of its banners over its
 * title.
 */
public final class AdSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both. Changes made through card
   * change the root.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageSwitcher adSlideshow;

  @NonNull
  public final TextView adView;

  /**
   * Nothing links card and rootView here. The two are the same view only because bind passes the
   * same root for both.
   */
  public AdSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card, @NonNull ImageSwitcher adSlideshow, @NonNull TextView adView) {
    this.rootView = rootView;
    this.card = card;
    this.adSlideshow = adSlideshow;
    this.adView = adView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two lookups are made. card is not searched, since the lookup examines the root's
      // descendants and not the root, so it is taken from the root directly.
      id = R.id.adSlideshow;
      ImageSwitcher adSlideshow = ViewBindings.findChildViewById(rootView, id);
      if (adSlideshow == null) {
        break missingId;
      }

      id = R.id.adView;
      TextView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // The root is cast once for rootView and once for card. Both casts need the root to be a
      // LinearLayout.
      return new AdSectionBinding((LinearLayout) rootView, (LinearLayout) rootView, adSlideshow, adView);
    }
    // The message names whichever of adSlideshow or adView was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
