/*
 * Binds the articles_count layout, a RelativeLayout with two TextViews, and exposes them as final
 * fields so callers avoid findViewById calls. The inflate overloads create the view tree and
 * delegate to bind. That method looks up both views by ID and builds the holder only when each one
 * is present.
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

public final class ArticlesCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView articlesC;

  @NonNull
  public final TextView unvisibleText;

  private ArticlesCountBinding(@NonNull RelativeLayout rootView, @NonNull TextView articlesC,
      @NonNull TextView unvisibleText) {
    this.rootView = rootView;
    this.articlesC = articlesC;
    this.unvisibleText = unvisibleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlesCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlesCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.articles_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlesCountBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break it still names the view that was not
    // found. If both views are missing, articles_c is the one reported, because it is checked
    // first.
    missingId: {
      id = R.id.articles_c;
      TextView articlesC = ViewBindings.findChildViewById(rootView, id);
      if (articlesC == null) {
        break missingId;
      }

      id = R.id.unvisibleText;
      TextView unvisibleText = ViewBindings.findChildViewById(rootView, id);
      if (unvisibleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ArticlesCountBinding((RelativeLayout) rootView, articlesC, unvisibleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
