/*
 * Binds the activity_favorites layout with a table-driven lookup. bind walks a fixed array of
 * twelve ids and stops at the first one not found with a NullPointerException naming it; otherwise
 * it casts each found view by its array position into the constructor. The root is stored twice,
 * as the private root returned by getRoot and as the public rootLayout. inflate creates the tree
 * and passes its root to bind.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tm.rentedex.R;

/**
 * Binds activity_favorites: the favourites screen, its back button, the cars, parts and other
 * goods tabs (each a pill with a label and a count) over their pager, and the status bar's
 * background. The fields carry the names the screen reads: iconView, leftDivider and
 * menuContainer are the cars, parts and other goods tabs; subtitleText, actionLabel and
 * rightLabel their labels; titleText, centerLabel and leftLabel their counts.
 */
public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ViewPager2 pagerContainer;

  /**
   * Always the same object as the root returned by getRoot, since bind passes root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final LinearLayout leftDivider;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final View statusBarBackground;

  public ActivityFavoritesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull ViewPager2 pagerContainer, @NonNull LinearLayout rootLayout, @NonNull LinearLayout iconView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout menuContainer, @NonNull TextView leftLabel, @NonNull TextView rightLabel, @NonNull LinearLayout leftDivider, @NonNull TextView centerLabel, @NonNull TextView actionLabel, @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pagerContainer = pagerContainer;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.menuContainer = menuContainer;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.leftDivider = leftDivider;
    this.centerLabel = centerLabel;
    this.actionLabel = actionLabel;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's own root; attaching, when asked,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // The order here drives the casts below by index: views[2], from favorites_tab_cars, becomes
    // iconView, and views[8], from favorites_tab_parts, becomes leftDivider. Inserting or moving
    // an id shifts every later index, so the constructor call must change with it.
    int[] ids = {R.id.favorites_back, R.id.favorites_pager, R.id.favorites_tab_cars, R.id.favorites_tab_cars_count,
        R.id.favorites_tab_cars_label, R.id.favorites_tab_other, R.id.favorites_tab_other_count,
        R.id.favorites_tab_other_label, R.id.favorites_tab_parts, R.id.favorites_tab_parts_count,
        R.id.favorites_tab_parts_label, R.id.status_bar_background};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById returns null for an id not found below rootView; the loop throws at
      // once, so later ids are not searched.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Cast once and passed twice, as rootView and rootLayout; a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout root = (LinearLayout) rootView;
    // Each cast must match the class the layout declares under the id at that index; views[11]
    // needs no cast because statusBarBackground is a plain View.
    return new ActivityFavoritesBinding(root, (ImageButton) views[0], (ViewPager2) views[1], root,
        (LinearLayout) views[2], (TextView) views[3], (TextView) views[4], (LinearLayout) views[5],
        (TextView) views[6], (TextView) views[7], (LinearLayout) views[8], (TextView) views[9],
        (TextView) views[10], views[11]);
  }
}
