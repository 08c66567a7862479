/*
 * Resolves the six views of the my_car_product_part layout under a RelativeLayout root: two image
 * views (car_product_part_is_sold and the thumbnail) and four text views for brand details, city
 * and date, price and status. Callers either inflate the layout, optionally adding it to a parent,
 * or hand an existing view to bind. Both paths end in bind, which searches the ids one after
 * another and gives up at the first miss. The instance only keeps references and puts no data into
 * the views.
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

public final class MyCarProductPartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView carProductPartIsSold;

  @NonNull
  public final TextView myCarProductBrandDetails;

  @NonNull
  public final TextView myCarProductCityAndDate;

  @NonNull
  public final TextView myCarProductPrice;

  @NonNull
  public final TextView myCarProductStatus;

  @NonNull
  public final ImageView myCarProductThumbnail;

  private MyCarProductPartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView carProductPartIsSold, @NonNull TextView myCarProductBrandDetails,
      @NonNull TextView myCarProductCityAndDate, @NonNull TextView myCarProductPrice,
      @NonNull TextView myCarProductStatus, @NonNull ImageView myCarProductThumbnail) {
    this.rootView = rootView;
    this.carProductPartIsSold = carProductPartIsSold;
    this.myCarProductBrandDetails = myCarProductBrandDetails;
    this.myCarProductCityAndDate = myCarProductCityAndDate;
    this.myCarProductPrice = myCarProductPrice;
    this.myCarProductStatus = myCarProductStatus;
    this.myCarProductThumbnail = myCarProductThumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCarProductPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCarProductPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards makes root the RelativeLayout itself. With
    // true, LayoutInflater would return the parent and the cast in bind would act on the wrong
    // view.
    View root = inflater.inflate(R.layout.my_car_product_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCarProductPartBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order. A break skips the remaining lookups and the
    // constructor, carrying the failing id to the exception below. If both price and thumbnail are
    // missing, only my_car_product_price is reported.
    missingId: {
      id = R.id.car_product_part_is_sold;
      ImageView carProductPartIsSold = ViewBindings.findChildViewById(rootView, id);
      if (carProductPartIsSold == null) {
        break missingId;
      }

      id = R.id.my_car_product_brand_details;
      TextView myCarProductBrandDetails = ViewBindings.findChildViewById(rootView, id);
      if (myCarProductBrandDetails == null) {
        break missingId;
      }

      id = R.id.my_car_product_city_and_date;
      TextView myCarProductCityAndDate = ViewBindings.findChildViewById(rootView, id);
      if (myCarProductCityAndDate == null) {
        break missingId;
      }

      id = R.id.my_car_product_price;
      TextView myCarProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (myCarProductPrice == null) {
        break missingId;
      }

      id = R.id.my_car_product_status;
      TextView myCarProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (myCarProductStatus == null) {
        break missingId;
      }

      id = R.id.my_car_product_thumbnail;
      ImageView myCarProductThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (myCarProductThumbnail == null) {
        break missingId;
      }

      // All six references are non-null at this point. The cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new MyCarProductPartBinding((RelativeLayout) rootView, carProductPartIsSold,
          myCarProductBrandDetails, myCarProductCityAndDate, myCarProductPrice, myCarProductStatus,
          myCarProductThumbnail);
    }
    // Converts the numeric id to its resource name so the message is readable, e.g.
    // com.tm.rentedex:id/my_car_product_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
