/*
 * Holds typed references to the views of a screen whose root is a ConstraintLayout: text views,
 * image buttons, two ShapeableImageViews, a grid, a scroll view and a ViewPager2. bind is the
 * static factory. It looks up each child by id in a fixed order, stops at the first one missing,
 * and otherwise passes every view and the cast root to the constructor. The class never inflates,
 * so the caller owns inflation and must pass a view whose tree contains all these ids.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.story.MaxHeightScrollView;

import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind casts the given view to. When the binding is built through
   * bind, every other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  /**
   * Its class comes from another package of the app. bind needs a view of that class, or of a
   * subclass, under this id, or the lookup's implicit cast throws ClassCastException.
   */
  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it; this binding only holds the
   * reference.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView footerText;

  public DetailScreenBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout grid,
      @NonNull ShapeableImageView avatar, @NonNull ImageButton backButton,
      @NonNull ImageButton shareButton, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull MaxHeightScrollView scrollView, @NonNull ImageButton closeButton,
      @NonNull TextView statusText, @NonNull ImageButton favoriteButton,
      @NonNull TextView timeText, @NonNull LinearLayout detailsLayout, @NonNull ViewPager2 pager,
      @NonNull FrameLayout overlayLayout, @NonNull ShapeableImageView coverImage,
      @NonNull ImageButton prevButton, @NonNull ImageButton nextButton,
      @NonNull TextView countText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.grid = grid;
    this.avatar = avatar;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.scrollView = scrollView;
    this.closeButton = closeButton;
    this.statusText = statusText;
    this.favoriteButton = favoriteButton;
    this.timeText = timeText;
    this.detailsLayout = detailsLayout;
    this.pager = pager;
    this.overlayLayout = overlayLayout;
    this.coverImage = coverImage;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.countText = countText;
    this.footerText = footerText;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }

  /** Binds a view inflated from story_detail (StoryGroupAdapter); throws when one of the views is missing. */
  @NonNull
  public static DetailScreenBinding bind(@NonNull android.view.View rootView) {
    // Holds the id currently being looked up. After a break it still holds the id of the view that
    // was missing, which the error message below relies on.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw, and only a full pass
    // reaches the return. The label and the later String may share a name because Java keeps
    // labels in their own namespace.
    missingId: {
      id = com.tm.rentedex.R.id.grid;
      // findChildViewById is generic, so its result is cast to the declared local type with no
      // cast written. A view with this id but another class therefore throws ClassCastException
      // instead of returning null. It searches each child of the root and that child's subtree,
      // and returns null when none has the id.
      GridLayout grid = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.avatar;
      ShapeableImageView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.backButton;
      ImageButton backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.shareButton;
      ImageButton shareButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.headerLayout;
      LinearLayout headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.titleText;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.subtitleText;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.dateText;
      TextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.scrollView;
      MaxHeightScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.closeButton;
      ImageButton closeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.statusText;
      TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.favoriteButton;
      ImageButton favoriteButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.timeText;
      TextView timeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.detailsLayout;
      LinearLayout detailsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.pager;
      // Lookup order decides which id is reported. If both pager and footerText are missing, only
      // pager is named, because its lookup comes first.
      ViewPager2 pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.overlayLayout;
      FrameLayout overlayLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.coverImage;
      ShapeableImageView coverImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.prevButton;
      ImageButton prevButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.nextButton;
      ImageButton nextButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.countText;
      TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.footerText;
      TextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // The root is cast only after all lookups succeed, so a root of the wrong class passes every
      // check and then throws ClassCastException here. The arguments follow the constructor's
      // order exactly.
      return new DetailScreenBinding((ConstraintLayout) rootView, grid, avatar, backButton, shareButton, headerLayout, titleText, subtitleText, dateText, scrollView, closeButton, statusText, favoriteButton, timeText, detailsLayout, pager, overlayLayout, coverImage, prevButton, nextButton, countText, footerText);
    }
    // getResourceName returns the full name in package:type/entry form, so after a failed avatar
    // lookup the message ends in id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with any field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
