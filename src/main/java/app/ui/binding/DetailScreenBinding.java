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

  /**
   * Arguments are positional, and many share a type. titleText, subtitleText and dateText are
   * consecutive TextViews, and prevButton and nextButton are consecutive ImageButtons, so a swap
   * compiles unnoticed. Parameter order matches field order, which lets a call site be checked
   * against the field list.
   */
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
    // Each field takes the parameter of the same name. The references are final, but the views
    // they point to stay mutable.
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
}
