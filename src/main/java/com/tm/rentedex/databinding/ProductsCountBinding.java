/*
 * Holds typed references to the products_count layout: a RelativeLayout root with two TextViews.
 * Both inflate overloads create the view tree and hand it to bind, and bind can also be called on
 * a tree inflated elsewhere. bind looks up each child by id in field order. It returns only when
 * both children are found; otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

public final class ProductsCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView productsC;

  @NonNull
  public final TextView unvisibleText;

  private ProductsCountBinding(@NonNull RelativeLayout rootView, @NonNull TextView productsC,
      @NonNull TextView unvisibleText) {
    this.rootView = rootView;
    this.productsC = productsC;
    this.unvisibleText = unvisibleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root as the inflated
    // layout itself. With true, the inflater would return the parent instead. The parent is still
    // passed so that its layout params are applied to the root.
    View root = inflater.inflate(R.layout.products_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsCountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.products_c;
      TextView productsC = ViewBindings.findChildViewById(rootView, id);
      if (productsC == null) {
        break missingId;
      }

      id = R.id.unvisibleText;
      TextView unvisibleText = ViewBindings.findChildViewById(rootView, id);
      if (unvisibleText == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ProductsCountBinding((RelativeLayout) rootView, productsC, unvisibleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
