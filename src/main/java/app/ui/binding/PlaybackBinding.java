/*
 * Holds a LinearLayout root and twenty-five child views, and can create itself by inflating a
 * layout resource. inflate builds the view tree without a parent and looks up each child by id. It
 * passes them to the constructor in parameter order, and the constructor stores them as fields for
 * callers. getRoot returns the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class PlaybackBinding implements androidx.viewbinding.ViewBinding {
  // The layout root, which getRoot returns: the first constructor argument.
  private final android.view.View root;

  public final ImageButton backButton;

  public final LinearLayout container;

  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView subtitleText;

  public final TextView statusText;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final TextView bodyText;

  public final ProgressBar loadingBar;

  public final LinearLayout footerLayout;

  public final NestedScrollView scrollView;

  public final TextView emptyText;

  public final LinearLayout infoLayout;

  public final View divider;

  public final ImageView thumbnail;

  public final TextView captionText;

  public final LinearLayout bottomLayout;

  public final TextView durationText;

  public final TextView countText;

  public final LinearLayout sideLayout;

  public final TextView extraText;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final View overlay;

  // The root view is passed in but not stored.
  public PlaybackBinding(LinearLayout root, ImageButton backButton, LinearLayout container,
      TextView titleText, ImageView iconImage, TextView subtitleText, TextView statusText,
      LinearLayout headerLayout, LinearLayout contentLayout, TextView bodyText,
      ProgressBar loadingBar, LinearLayout footerLayout, NestedScrollView scrollView,
      TextView emptyText, LinearLayout infoLayout, View divider, ImageView thumbnail,
      TextView captionText, LinearLayout bottomLayout, TextView durationText, TextView countText,
      LinearLayout sideLayout, TextView extraText, TextView primaryText, TextView secondaryText,
      View overlay) {
    // Stores every argument as given, with no checks.
    this.root = root;
    this.backButton = backButton;
    this.container = container;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.bodyText = bodyText;
    this.loadingBar = loadingBar;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
    this.infoLayout = infoLayout;
    this.divider = divider;
    this.thumbnail = thumbnail;
    this.captionText = captionText;
    this.bottomLayout = bottomLayout;
    this.durationText = durationText;
    this.countText = countText;
    this.sideLayout = sideLayout;
    this.extraText = extraText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.overlay = overlay;
  }

  /** Inflates market_price (MarketPriceActivity). */
  public static PlaybackBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the new tree unattached. The root gets no
    // LayoutParams from its layout_ attributes here; the caller must add the tree to a parent
    // itself.
    View rootView = inflater.inflate(com.tm.rentedex.R.layout.market_price, null, false);
    // Arguments are evaluated left to right, so the cast runs first and throws if the layout's top
    // view is not a LinearLayout. findViewById returns null when no view has an id, and nothing
    // checks the results, so such a field is simply null rather than failing as
    // ListPagerBinding.bind does. Lookups match parameters by position: a new view needs a field,
    // a parameter and a lookup at the same place.
    return new PlaybackBinding((LinearLayout) rootView,
        rootView.findViewById(com.tm.rentedex.R.id.backButton),
        rootView.findViewById(com.tm.rentedex.R.id.container),
        rootView.findViewById(com.tm.rentedex.R.id.titleText),
        rootView.findViewById(com.tm.rentedex.R.id.iconImage),
        rootView.findViewById(com.tm.rentedex.R.id.subtitleText),
        rootView.findViewById(com.tm.rentedex.R.id.statusText),
        rootView.findViewById(com.tm.rentedex.R.id.headerLayout),
        rootView.findViewById(com.tm.rentedex.R.id.contentLayout),
        rootView.findViewById(com.tm.rentedex.R.id.bodyText),
        rootView.findViewById(com.tm.rentedex.R.id.loadingBar),
        rootView.findViewById(com.tm.rentedex.R.id.footerLayout),
        rootView.findViewById(com.tm.rentedex.R.id.scrollView),
        rootView.findViewById(com.tm.rentedex.R.id.emptyText),
        rootView.findViewById(com.tm.rentedex.R.id.infoLayout),
        rootView.findViewById(com.tm.rentedex.R.id.divider),
        rootView.findViewById(com.tm.rentedex.R.id.thumbnail),
        rootView.findViewById(com.tm.rentedex.R.id.captionText),
        rootView.findViewById(com.tm.rentedex.R.id.bottomLayout),
        rootView.findViewById(com.tm.rentedex.R.id.durationText),
        rootView.findViewById(com.tm.rentedex.R.id.countText),
        rootView.findViewById(com.tm.rentedex.R.id.sideLayout),
        rootView.findViewById(com.tm.rentedex.R.id.extraText),
        rootView.findViewById(com.tm.rentedex.R.id.primaryText),
        rootView.findViewById(com.tm.rentedex.R.id.secondaryText),
        rootView.findViewById(com.tm.rentedex.R.id.overlay));
  }

  @Override
  public android.view.View getRoot() {
    // When built by inflate, this is the top view of the inflated tree.
    return root;
  }
}
