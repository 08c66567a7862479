/*
 * Holds the views of one detail screen as plain public fields, with a FrameLayout root that
 * getRoot returns. This class finds nothing by itself: it has no inflate or bind, and its public
 * constructor simply stores the sixty-two values it is handed. Two of those values are
 * DetailRowBinding objects for nested rows. Correct wiring therefore depends entirely on the
 * caller passing each view in the parameter position of the field it should land in.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.DetailRowBinding;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_my_other_detail_info (my other product detail's first tab), in the order the
 * fragment finds them: the photos, title, price, category, place, date, counts, description, contact
 * counts, listing number, confirmation SMS and the reviews, with the loading and error states.
 */
public final class FragmentMyOtherDetailInfoBinding implements ViewBinding {
  public final FrameLayout root;
  public final TextView titleText;
  public final LinearLayout headerLayout;
  public final TextView priceText;
  public final LinearLayout chipLoan;
  public final TextView categoryText;
  public final TextView tabTitleText;
  public final TextView locationText;
  public final TextView dateText;
  public final TextView countsText;
  public final LinearLayout specsLayout;
  public final TextView emptyView;
  /**
   * Typed as android.widget.Space, a view that takes up room in the layout but draws nothing.
   */
  public final Space chipSpacer;
  public final LinearLayout contentLayout;
  public final TextView statusNoteText;
  /**
   * Typed as ViewPager2, so it shows pages from whatever adapter is set on it; ImageView methods
   * do not apply to it.
   */
  public final ViewPager2 cornerImage;
  public final ImageView vipIcon;
  public final LinearLayout statsLayout;
  public final TextView callsText;
  public final FrameLayout replyLayout;
  public final LinearLayout badgeLayout;
  public final TextView smsText;
  public final FrameLayout errorLayout;
  public final ImageView errorIcon;
  public final ImageView videoIcon;
  public final TextView errorText;
  public final TextView commentsText;
  /**
   * Three ProgressBars are held here: loadingView, reviewsProgress and reviewsMoreProgress. This
   * class does not decide which one is visible for which load.
   */
  public final ProgressBar loadingView;
  public final TextView likesText;
  /**
   * The NestedScrollView is a separate field from root. getRoot returns root, not this scroll
   * view.
   */
  public final NestedScrollView scrollView;
  public final LinearLayout bodyLayout;
  public final LinearLayout reviewsBlock;
  public final TextView chipLabel;
  public final TextView emptyText;
  public final LinearLayout supportLayout;
  public final TextView replyDivider;
  public final LinearLayout idLayout;
  public final FrameLayout reviewsFrame;
  public final TextView pinnedText;
  public final ProgressBar reviewsProgress;
  public final ProgressBar reviewsMoreProgress;
  /**
   * The only RecyclerView among the fields; this class sets neither its adapter nor its layout
   * manager.
   */
  public final RecyclerView recyclerView;
  public final TextView coverImage;
  public final LinearLayout activityCommentPlural;
  public final TextView bottomLayout;
  public final LinearLayout subLayout;
  public final TextView idText;
  public final TextView findCriteriaText;
  public final LinearLayout customActiveColor;
  /**
   * These are DetailRowBinding objects, not views. The caller passes bindings that are already
   * built, and their inner views are reached through them.
   */
  public final DetailRowBinding subSubLayout;
  public final LinearLayout customActiveColorCode;
  public final TextView activeColor;
  public final DetailRowBinding subsubSubLayout;
  public final LinearLayout colorLayoutPlural;
  public final ImageView activityText;
  public final LinearLayout customColorLayoutLayout;
  /**
   * These two are typed only as View, so nothing beyond View methods can be called on them without
   * a cast.
   */
  public final View customActivateLayoutPlural;
  public final View customTextReceiver;
  public final TextView singleBig;
  public final TextView customTextReceiverThis;
  public final ImageView colorComments;
  public final TextView activeDate;

  /**
   * The parameters follow the field order exactly, and many share a type, such as the many
   * TextViews. Swapping two arguments of the same type still compiles but puts each view in the
   * other's field.
   */
  public FragmentMyOtherDetailInfoBinding(FrameLayout root, TextView titleText, LinearLayout headerLayout, TextView priceText, LinearLayout chipLoan, TextView categoryText, TextView tabTitleText, TextView locationText, TextView dateText, TextView countsText, LinearLayout specsLayout, TextView emptyView, Space chipSpacer, LinearLayout contentLayout, TextView statusNoteText, ViewPager2 cornerImage, ImageView vipIcon, LinearLayout statsLayout, TextView callsText, FrameLayout replyLayout, LinearLayout badgeLayout, TextView smsText, FrameLayout errorLayout, ImageView errorIcon, ImageView videoIcon, TextView errorText, TextView commentsText, ProgressBar loadingView, TextView likesText, NestedScrollView scrollView, LinearLayout bodyLayout, LinearLayout reviewsBlock, TextView chipLabel, TextView emptyText, LinearLayout supportLayout, TextView replyDivider, LinearLayout idLayout, FrameLayout reviewsFrame, TextView pinnedText, ProgressBar reviewsProgress, ProgressBar reviewsMoreProgress, RecyclerView recyclerView, TextView coverImage, LinearLayout activityCommentPlural, TextView bottomLayout, LinearLayout subLayout, TextView idText, TextView findCriteriaText, LinearLayout customActiveColor, DetailRowBinding subSubLayout, LinearLayout customActiveColorCode, TextView activeColor, DetailRowBinding subsubSubLayout, LinearLayout colorLayoutPlural, ImageView activityText, LinearLayout customColorLayoutLayout, View customActivateLayoutPlural, View customTextReceiver, TextView singleBig, TextView customTextReceiverThis, ImageView colorComments, TextView activeDate) {
    // Every argument is assigned to its field once and can never be reassigned, since all fields
    // are final.
    this.root = root;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.priceText = priceText;
    this.chipLoan = chipLoan;
    this.categoryText = categoryText;
    this.tabTitleText = tabTitleText;
    this.locationText = locationText;
    this.dateText = dateText;
    this.countsText = countsText;
    this.specsLayout = specsLayout;
    this.emptyView = emptyView;
    this.chipSpacer = chipSpacer;
    this.contentLayout = contentLayout;
    this.statusNoteText = statusNoteText;
    this.cornerImage = cornerImage;
    this.vipIcon = vipIcon;
    this.statsLayout = statsLayout;
    this.callsText = callsText;
    this.replyLayout = replyLayout;
    this.badgeLayout = badgeLayout;
    this.smsText = smsText;
    this.errorLayout = errorLayout;
    this.errorIcon = errorIcon;
    this.videoIcon = videoIcon;
    this.errorText = errorText;
    this.commentsText = commentsText;
    this.loadingView = loadingView;
    this.likesText = likesText;
    this.scrollView = scrollView;
    this.bodyLayout = bodyLayout;
    this.reviewsBlock = reviewsBlock;
    this.chipLabel = chipLabel;
    this.emptyText = emptyText;
    this.supportLayout = supportLayout;
    this.replyDivider = replyDivider;
    this.idLayout = idLayout;
    this.reviewsFrame = reviewsFrame;
    this.pinnedText = pinnedText;
    this.reviewsProgress = reviewsProgress;
    this.reviewsMoreProgress = reviewsMoreProgress;
    this.recyclerView = recyclerView;
    this.coverImage = coverImage;
    this.activityCommentPlural = activityCommentPlural;
    this.bottomLayout = bottomLayout;
    this.subLayout = subLayout;
    this.idText = idText;
    this.findCriteriaText = findCriteriaText;
    this.customActiveColor = customActiveColor;
    this.subSubLayout = subSubLayout;
    this.customActiveColorCode = customActiveColorCode;
    this.activeColor = activeColor;
    this.subsubSubLayout = subsubSubLayout;
    this.colorLayoutPlural = colorLayoutPlural;
    this.activityText = activityText;
    this.customColorLayoutLayout = customColorLayoutLayout;
    this.customActivateLayoutPlural = customActivateLayoutPlural;
    this.customTextReceiver = customTextReceiver;
    this.singleBig = singleBig;
    this.customTextReceiverThis = customTextReceiverThis;
    this.colorComments = colorComments;
    this.activeDate = activeDate;
  }

  /**
   * Returns whatever root was passed to the constructor, so it is null if the caller passed null.
   */
  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
