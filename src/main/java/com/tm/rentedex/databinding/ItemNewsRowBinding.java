/*
 * Gives fields for the seven views of item_news_row below its LinearLayout root: an image, an
 * ImageView badge, a title, and an info LinearLayout with three text views. The inflate overloads
 * create the tree and call bind, which searches the whole subtree for each id, so the info texts
 * are found whether or not they sit inside infoLayout. When all seven exist the constructor stores
 * them; otherwise bind throws naming the first absent id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tm.rentedex.R;

/**
 * Binds item_news_row: one news article in a list, with its image, title, category and age.
 */
public final class ItemNewsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newsImage;

  /**
   * Found by news_row_video; it is an ImageView, not a container.
   */
  @NonNull
  public final ImageView videoBadge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView categoryText;

  /**
   * A TextView of its own, found by news_row_separator; the binding sets no text on it.
   */
  @NonNull
  public final TextView separatorText;

  /**
   * Found by the id news_row_elapsed.
   */
  @NonNull
  public final TextView elapsedTimeText;

  public ItemNewsRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView newsImage, @NonNull ImageView videoBadge, @NonNull TextView titleText, @NonNull LinearLayout infoLayout, @NonNull TextView categoryText, @NonNull TextView separatorText, @NonNull TextView elapsedTimeText) {
    this.rootView = rootView;
    this.newsImage = newsImage;
    this.videoBadge = videoBadge;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.categoryText = categoryText;
    this.separatorText = separatorText;
    this.elapsedTimeText = elapsedTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout attributes go unused until it is added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams while attachToRoot stays false, so inflate returns the row
    // root; addView follows only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_news_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsRowBinding bind(@NonNull View rootView) {
    // Holds the id being searched; a break leaves it on the missing view, for example
    // news_row_category when the four views before it were found.
    int id;
    missingId: {
      id = R.id.news_row_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_row_video;
      ImageView videoBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoBadge == null) {
        break missingId;
      }

      id = R.id.news_row_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.news_row_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.news_row_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.news_row_separator;
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      id = R.id.news_row_elapsed;
      TextView elapsedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedTimeText == null) {
        break missingId;
      }
      // Every lookup succeeded; the cast requires the layout's root to be a LinearLayout.
      return new ItemNewsRowBinding((LinearLayout) rootView, newsImage, videoBadge, titleText, infoLayout, categoryText, separatorText, elapsedTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
