/*
 * Holds the views of the my_other_product layout under a RelativeLayout root: title, description,
 * city-and-date and status text views, plus two images (my_other_product_is_sold and a thumbnail).
 * inflate builds the view tree and passes it to bind. bind is also the entry point for an already
 * inflated row. It looks up each id in alphabetical field order and either returns an instance
 * with every field set or throws.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class MyOtherProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView myOtherProductCityAndDate;

  @NonNull
  public final TextView myOtherProductDescription;

  @NonNull
  public final ImageView myOtherProductIsSold;

  @NonNull
  public final TextView myOtherProductStatus;

  @NonNull
  public final ImageView myOtherProductThumbnail;

  @NonNull
  public final TextView myOtherProductTitle;

  private MyOtherProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView myOtherProductCityAndDate, @NonNull TextView myOtherProductDescription,
      @NonNull ImageView myOtherProductIsSold, @NonNull TextView myOtherProductStatus,
      @NonNull ImageView myOtherProductThumbnail, @NonNull TextView myOtherProductTitle) {
    this.rootView = rootView;
    this.myOtherProductCityAndDate = myOtherProductCityAndDate;
    this.myOtherProductDescription = myOtherProductDescription;
    this.myOtherProductIsSold = myOtherProductIsSold;
    this.myOtherProductStatus = myOtherProductStatus;
    this.myOtherProductThumbnail = myOtherProductThumbnail;
    this.myOtherProductTitle = myOtherProductTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOtherProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOtherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is deferred to addView so
    // that the returned root is this layout's RelativeLayout. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.my_other_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOtherProductBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, after a break, it names exactly the view that
    // was not found. For example, a layout lacking my_other_product_status breaks at the fourth
    // lookup and skips the thumbnail and title.
    missingId: {
      id = R.id.my_other_product_city_and_date;
      TextView myOtherProductCityAndDate = ViewBindings.findChildViewById(rootView, id);
      if (myOtherProductCityAndDate == null) {
        break missingId;
      }

      id = R.id.my_other_product_description;
      TextView myOtherProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (myOtherProductDescription == null) {
        break missingId;
      }

      id = R.id.my_other_product_is_sold;
      ImageView myOtherProductIsSold = ViewBindings.findChildViewById(rootView, id);
      if (myOtherProductIsSold == null) {
        break missingId;
      }

      id = R.id.my_other_product_status;
      TextView myOtherProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (myOtherProductStatus == null) {
        break missingId;
      }

      id = R.id.my_other_product_thumbnail;
      ImageView myOtherProductThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (myOtherProductThumbnail == null) {
        break missingId;
      }

      id = R.id.my_other_product_title;
      TextView myOtherProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOtherProductTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise the result is
      // ClassCastException rather than the missing-view error.
      return new MyOtherProductBinding((RelativeLayout) rootView, myOtherProductCityAndDate,
          myOtherProductDescription, myOtherProductIsSold, myOtherProductStatus,
          myOtherProductThumbnail, myOtherProductTitle);
    }
    // A missing view is reported as NullPointerException carrying the resource name, such as
    // com.tm.rentedex:id/my_other_product_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
