/*
 * Binds fragment_my_part_detail_info, whose FrameLayout root holds a NestedScrollView with the
 * content column, a photo ViewPager2 with a page counter, many TextViews, a stats row, a reviews
 * block with a RecyclerView, and separate loading and error views. inflate creates the layout and
 * passes its root to bind. bind looks up thirty ids in a fixed order and throws on the first one
 * missing. Many field names differ from the ids they are filled from, so the id used in bind is
 * the reliable guide to what each field holds.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of fragment_my_part_detail_info: my part detail's first tab: photos, title, price, category, place, date, counts, description, contact counts, the public listing, support, and the reviews; loading and error states. */
public final class FragmentMyPartDetailInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the NestedScrollView found under myPartInfoScroll. It lies below the root, since bind
   * searches only descendants of the root.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the FrameLayout found under myPartInfoImagesFrame.
   */
  @NonNull
  public final FrameLayout termsRow;

  /**
   * Holds the ViewPager2 found under myPartInfoImages.
   */
  @NonNull
  public final ViewPager2 dobField;

  /**
   * Holds the TextView found under myPartInfoPageCounter.
   */
  @NonNull
  public final TextView pageCounter;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countsText;

  @NonNull
  public final TextView statusNoteText;

  /**
   * Holds the TextView found under myPartInfoDescription.
   */
  @NonNull
  public final TextView statePlace;

  /**
   * Holds the TextView found under myPartInfoDescriptionMore.
   */
  @NonNull
  public final TextView zipPlace;

  /**
   * Holds the LinearLayout found under myPartInfoStats.
   */
  @NonNull
  public final LinearLayout progressWrap;

  @NonNull
  public final TextView callsText;

  @NonNull
  public final TextView smsText;

  /**
   * Holds the TextView found under myPartInfoOpenListing.
   */
  @NonNull
  public final TextView backButton;

  /**
   * Holds the TextView found under myPartInfoId.
   */
  @NonNull
  public final TextView homesField;

  /**
   * Holds the TextView found under myPartInfoSupport.
   */
  @NonNull
  public final TextView zipWrap;

  /**
   * Holds the LinearLayout found under myPartInfoReviewsBlock.
   */
  @NonNull
  public final LinearLayout recentLayout;

  /**
   * Holds the TextView found under myPartInfoReviewsHeader.
   */
  @NonNull
  public final TextView divider7;

  /**
   * Holds the TextView found under myPartInfoReviewsLoad.
   */
  @NonNull
  public final TextView ageField;

  /**
   * Holds the RecyclerView found under myPartInfoReviews; bind sets no adapter on it.
   */
  @NonNull
  public final RecyclerView reviewsList;

  /**
   * Holds the TextView found under myPartInfoReviewsRetry.
   */
  @NonNull
  public final TextView optionText;

  /**
   * Holds the TextView found under myPartInfoReviewsMore.
   */
  @NonNull
  public final TextView progressRow;

  /**
   * The loading and error views are bound together with the content, and bind changes no
   * visibility, so every view keeps the visibility the layout gave it.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  /**
   * Holds the TextView found under myPartInfoRetry, a different id from myPartInfoReviewsRetry.
   */
  @NonNull
  public final TextView typeWrap;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it
   * actually found.
   */
  private FragmentMyPartDetailInfoBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout contentLayout, @NonNull FrameLayout termsRow, @NonNull ViewPager2 dobField, @NonNull TextView pageCounter, @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView categoryText, @NonNull TextView locationText, @NonNull TextView dateText, @NonNull TextView countsText, @NonNull TextView statusNoteText, @NonNull TextView statePlace, @NonNull TextView zipPlace, @NonNull LinearLayout progressWrap, @NonNull TextView callsText, @NonNull TextView smsText, @NonNull TextView backButton, @NonNull TextView homesField, @NonNull TextView zipWrap, @NonNull LinearLayout recentLayout, @NonNull TextView divider7, @NonNull TextView ageField, @NonNull RecyclerView reviewsList, @NonNull TextView optionText, @NonNull TextView progressRow, @NonNull ProgressBar loadingView, @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull TextView typeWrap) {
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.contentLayout = contentLayout;
    this.termsRow = termsRow;
    this.dobField = dobField;
    this.pageCounter = pageCounter;
    this.titleText = titleText;
    this.priceText = priceText;
    this.categoryText = categoryText;
    this.locationText = locationText;
    this.dateText = dateText;
    this.countsText = countsText;
    this.statusNoteText = statusNoteText;
    this.statePlace = statePlace;
    this.zipPlace = zipPlace;
    this.progressWrap = progressWrap;
    this.callsText = callsText;
    this.smsText = smsText;
    this.backButton = backButton;
    this.homesField = homesField;
    this.zipWrap = zipWrap;
    this.recentLayout = recentLayout;
    this.divider7 = divider7;
    this.ageField = ageField;
    this.reviewsList = reviewsList;
    this.optionText = optionText;
    this.progressRow = progressRow;
    this.loadingView = loadingView;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.typeWrap = typeWrap;
  }

  /**
   * Returns the same FrameLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without parent layout params and left detached.
   */
  @NonNull
  public static FragmentMyPartDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPartDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself. Attaching happens below only
    // when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_part_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPartDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the one that failed.
    // For example, with myPartInfoStats absent, the first fourteen lookups succeed, the fifteenth
    // breaks, and the message names myPartInfoStats.
    missingId: {
      id = R.id.myPartInfoScroll;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.myPartInfoContent;
      // Lookups search every view below rootView, so views nested inside the scroll view and
      // content column are found directly from the root.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.myPartInfoImagesFrame;
      FrameLayout termsRow = ViewBindings.findChildViewById(rootView, id);
      if (termsRow == null) {
        break missingId;
      }

      id = R.id.myPartInfoImages;
      // The generic lookup is cast to the variable's type on assignment. A view of another class
      // under myPartInfoImages therefore throws ClassCastException here instead of breaking out.
      ViewPager2 dobField = ViewBindings.findChildViewById(rootView, id);
      if (dobField == null) {
        break missingId;
      }

      id = R.id.myPartInfoPageCounter;
      TextView pageCounter = ViewBindings.findChildViewById(rootView, id);
      if (pageCounter == null) {
        break missingId;
      }

      id = R.id.myPartInfoTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.myPartInfoPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.myPartInfoCategory;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.myPartInfoLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.myPartInfoDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.myPartInfoCounts;
      TextView countsText = ViewBindings.findChildViewById(rootView, id);
      if (countsText == null) {
        break missingId;
      }

      id = R.id.myPartInfoStatusNote;
      TextView statusNoteText = ViewBindings.findChildViewById(rootView, id);
      if (statusNoteText == null) {
        break missingId;
      }

      id = R.id.myPartInfoDescription;
      TextView statePlace = ViewBindings.findChildViewById(rootView, id);
      if (statePlace == null) {
        break missingId;
      }

      id = R.id.myPartInfoDescriptionMore;
      TextView zipPlace = ViewBindings.findChildViewById(rootView, id);
      if (zipPlace == null) {
        break missingId;
      }

      id = R.id.myPartInfoStats;
      LinearLayout progressWrap = ViewBindings.findChildViewById(rootView, id);
      if (progressWrap == null) {
        break missingId;
      }

      id = R.id.myPartInfoStatsCalls;
      TextView callsText = ViewBindings.findChildViewById(rootView, id);
      if (callsText == null) {
        break missingId;
      }

      id = R.id.myPartInfoStatsSms;
      TextView smsText = ViewBindings.findChildViewById(rootView, id);
      if (smsText == null) {
        break missingId;
      }

      id = R.id.myPartInfoOpenListing;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.myPartInfoId;
      TextView homesField = ViewBindings.findChildViewById(rootView, id);
      if (homesField == null) {
        break missingId;
      }

      id = R.id.myPartInfoSupport;
      TextView zipWrap = ViewBindings.findChildViewById(rootView, id);
      if (zipWrap == null) {
        break missingId;
      }

      id = R.id.myPartInfoReviewsBlock;
      LinearLayout recentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.myPartInfoReviewsHeader;
      TextView divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.myPartInfoReviewsLoad;
      TextView ageField = ViewBindings.findChildViewById(rootView, id);
      if (ageField == null) {
        break missingId;
      }

      id = R.id.myPartInfoReviews;
      RecyclerView reviewsList = ViewBindings.findChildViewById(rootView, id);
      if (reviewsList == null) {
        break missingId;
      }

      id = R.id.myPartInfoReviewsRetry;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.myPartInfoReviewsMore;
      TextView progressRow = ViewBindings.findChildViewById(rootView, id);
      if (progressRow == null) {
        break missingId;
      }

      id = R.id.myPartInfoLoading;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.myPartInfoError;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.myPartInfoErrorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // This is the last lookup. Its id, myPartInfoRetry, differs from the myPartInfoReviewsRetry
      // found earlier, and both are required.
      id = R.id.myPartInfoRetry;
      TextView typeWrap = ViewBindings.findChildViewById(rootView, id);
      if (typeWrap == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Adjacent arguments of the
      // same type, such as the many TextViews, would still compile if swapped but would land in
      // the wrong fields.
      return new FragmentMyPartDetailInfoBinding((FrameLayout) rootView, scrollContainer, contentLayout, termsRow, dobField, pageCounter, titleText, priceText, categoryText, locationText, dateText, countsText, statusNoteText, statePlace, zipPlace, progressWrap, callsText, smsText, backButton, homesField, zipWrap, recentLayout, divider7, ageField, reviewsList, optionText, progressRow, loadingView, errorLayout, errorText, typeWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message uses the resource name from getResourceName, of the form
    // package:id/entry, instead of the int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
