/*
 * Binds a detail_seller_header tree down to its single required child, sellerRow, under a
 * FrameLayout root. inflate feeds its newly inflated root to bind.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds detail_seller_header: the seller's row at the head of a detail page, which opens the
 * seller's profile.
 */
public final class DetailSellerHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id among the root's descendants; bind guarantees it is non-null.
   */
  @NonNull
  public final LinearLayout sellerRow;

  public DetailSellerHeaderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout sellerRow) {
    this.rootView = rootView;
    this.sellerRow = sellerRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSellerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSellerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_seller_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSellerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block either returns a binding or falls through with id
    // equal to R.id.sellerRow.
    missingId: {
      id = R.id.sellerRow;
      LinearLayout sellerRow = ViewBindings.findChildViewById(rootView, id);
      if (sellerRow == null) {
        break missingId;
      }
      // Casting the root throws ClassCastException if the layout's outermost view is not a
      // FrameLayout.
      return new DetailSellerHeaderBinding((FrameLayout) rootView, sellerRow);
    }
    // The message carries the resource name of sellerRow, the only id this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
