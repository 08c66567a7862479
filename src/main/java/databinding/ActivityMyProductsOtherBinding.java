/*
 * Binds one screen layout with a FrameLayout root to typed fields. bind looks up thirty-five
 * required views below the root, in the same order as the constructor's parameters. The private
 * constructor stores each one, then points nine more fields at views it already stored. inflate
 * builds the tree and passes its root to bind, and getRoot returns that root. The first view not
 * found ends bind with a NullPointerException naming that id, so every field of a built binding
 * holds a view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of activity_my_products_other: the other-products page of my listings: the active / archive tabs with their counts, the category filter, the search, the limit bar, the list with pull to refresh, and the loading, empty and error states with the add button. */
public final class ActivityMyProductsOtherBinding implements ViewBinding {
  /**
   * Typed FrameLayout, which the cast at the end of bind requires of the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout myProductsStatusBar;

  @NonNull
  public final LinearLayout myProductsStatusTabs;

  @NonNull
  public final LinearLayout statusActive;

  @NonNull
  public final ImageView statusActiveIcon;

  @NonNull
  public final TextView statusActiveLabel;

  /**
   * statusActiveCount and statusArchiveCount are TextViews, so counts reach them as text; this
   * binding writes no value of its own into them.
   */
  @NonNull
  public final TextView statusActiveCount;

  @NonNull
  public final LinearLayout statusArchive;

  @NonNull
  public final ImageView statusArchiveIcon;

  @NonNull
  public final TextView statusArchiveLabel;

  @NonNull
  public final TextView statusArchiveCount;

  /**
   * statusOther and statusPending are bound as containers only, while active and archive also get
   * icon, label and count fields; the inner views of these two have no field here.
   */
  @NonNull
  public final LinearLayout statusOther;

  @NonNull
  public final LinearLayout statusPending;

  @NonNull
  public final FrameLayout myProductsFilterContainer;

  /**
   * myProductsFilterButton and myProductsFilterBadge come from separate ids, so showing or hiding
   * the badge leaves the button as it was.
   */
  @NonNull
  public final ImageView myProductsFilterButton;

  @NonNull
  public final ImageView myProductsFilterBadge;

  /**
   * The androidx.appcompat SearchView, not android.widget.SearchView, so code reading this field
   * gets the appcompat API.
   */
  @NonNull
  public final SearchView myProductsSearch;

  @NonNull
  public final FrameLayout myProductsLimit;

  /**
   * Typed as plain View, so sizing or colouring it works through View methods only;
   * myProductsLimitFill below is this same object.
   */
  @NonNull
  public final View myProductsLimitProgress;

  @NonNull
  public final TextView myProductsLimitText;

  @NonNull
  public final SwipeRefreshLayout myProductsSwipeRefresh;

  /**
   * This binding only finds the list; it sets nothing on it.
   */
  @NonNull
  public final RecyclerView myProductsRecycler;

  /**
   * A ProgressBar, distinct from the plain View used for the limit fill; myProductsProgress is
   * this same object.
   */
  @NonNull
  public final ProgressBar myProductsLoading;

  /**
   * myProductsEmpty and myProductsError are separate containers with children found by separate
   * ids, so toggling one container's visibility leaves the other's as it was.
   */
  @NonNull
  public final LinearLayout myProductsEmpty;

  @NonNull
  public final TextView myProductsEmptyTitle;

  @NonNull
  public final TextView myProductsEmptySubtitle;

  @NonNull
  public final ImageView myProductsEmptyArrow;

  @NonNull
  public final LinearLayout myProductsError;

  /**
   * The error group has two ImageViews in one frame, found by separate ids, so code picks between
   * them by field; four of the error views also have alias fields further down.
   */
  @NonNull
  public final FrameLayout myProductsErrorIconFrame;

  @NonNull
  public final ImageView myProductsErrorIconFailed;

  @NonNull
  public final ImageView myProductsErrorIconEmpty;

  @NonNull
  public final TextView myProductsErrorTitle;

  @NonNull
  public final TextView myProductsErrorMessage;

  @NonNull
  public final TextView myProductsErrorDetail;

  @NonNull
  public final TextView myProductsRetry;

  @NonNull
  public final FloatingActionButton myProductsFab;

  /** The same view as [myProductsLimit], under the name other code reads. */
  @NonNull
  public final FrameLayout myProductsLimitBar;

  /** The same view as [myProductsLimitProgress], under the name other code reads. */
  @NonNull
  public final View myProductsLimitFill;



  /** The same view as [myProductsLoading], under the name other code reads. */
  @NonNull
  public final ProgressBar myProductsProgress;


  /** The same view as [myProductsEmptySubtitle], under the name other code reads. */
  @NonNull
  public final TextView myProductsEmptyHint;

  /** The same view as [myProductsErrorIconFrame], under the name other code reads. */
  @NonNull
  public final FrameLayout myProductsErrorFrame;

  /** The same view as [myProductsErrorIconFailed], under the name other code reads. */
  @NonNull
  public final ImageView myProductsErrorImage;

  /** The same view as [myProductsErrorIconEmpty], under the name other code reads. */
  @NonNull
  public final ImageView myProductsErrorIcon;

  /** The same view as [myProductsErrorMessage], under the name other code reads. */
  @NonNull
  public final TextView myProductsErrorSubtitle;

  /** The same view as [myProductsErrorDetail], under the name other code reads. */
  @NonNull
  public final TextView myProductsErrorCode;

  /**
   * Takes one argument per looked-up view and none for the alias fields, which it fills from those
   * same arguments at the end. Only bind calls it, after all thirty-five lookups succeeded.
   */
  private ActivityMyProductsOtherBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout myProductsStatusBar, @NonNull LinearLayout myProductsStatusTabs, @NonNull LinearLayout statusActive, @NonNull ImageView statusActiveIcon, @NonNull TextView statusActiveLabel, @NonNull TextView statusActiveCount, @NonNull LinearLayout statusArchive, @NonNull ImageView statusArchiveIcon, @NonNull TextView statusArchiveLabel, @NonNull TextView statusArchiveCount, @NonNull LinearLayout statusOther, @NonNull LinearLayout statusPending, @NonNull FrameLayout myProductsFilterContainer, @NonNull ImageView myProductsFilterButton, @NonNull ImageView myProductsFilterBadge, @NonNull SearchView myProductsSearch, @NonNull FrameLayout myProductsLimit, @NonNull View myProductsLimitProgress, @NonNull TextView myProductsLimitText, @NonNull SwipeRefreshLayout myProductsSwipeRefresh, @NonNull RecyclerView myProductsRecycler, @NonNull ProgressBar myProductsLoading, @NonNull LinearLayout myProductsEmpty, @NonNull TextView myProductsEmptyTitle, @NonNull TextView myProductsEmptySubtitle, @NonNull ImageView myProductsEmptyArrow, @NonNull LinearLayout myProductsError, @NonNull FrameLayout myProductsErrorIconFrame, @NonNull ImageView myProductsErrorIconFailed, @NonNull ImageView myProductsErrorIconEmpty, @NonNull TextView myProductsErrorTitle, @NonNull TextView myProductsErrorMessage, @NonNull TextView myProductsErrorDetail, @NonNull TextView myProductsRetry, @NonNull FloatingActionButton myProductsFab) {
    this.rootView = rootView;
    this.myProductsStatusBar = myProductsStatusBar;
    this.myProductsStatusTabs = myProductsStatusTabs;
    this.statusActive = statusActive;
    this.statusActiveIcon = statusActiveIcon;
    this.statusActiveLabel = statusActiveLabel;
    this.statusActiveCount = statusActiveCount;
    this.statusArchive = statusArchive;
    this.statusArchiveIcon = statusArchiveIcon;
    this.statusArchiveLabel = statusArchiveLabel;
    this.statusArchiveCount = statusArchiveCount;
    this.statusOther = statusOther;
    this.statusPending = statusPending;
    this.myProductsFilterContainer = myProductsFilterContainer;
    this.myProductsFilterButton = myProductsFilterButton;
    this.myProductsFilterBadge = myProductsFilterBadge;
    this.myProductsSearch = myProductsSearch;
    this.myProductsLimit = myProductsLimit;
    this.myProductsLimitProgress = myProductsLimitProgress;
    this.myProductsLimitText = myProductsLimitText;
    this.myProductsSwipeRefresh = myProductsSwipeRefresh;
    this.myProductsRecycler = myProductsRecycler;
    this.myProductsLoading = myProductsLoading;
    this.myProductsEmpty = myProductsEmpty;
    this.myProductsEmptyTitle = myProductsEmptyTitle;
    this.myProductsEmptySubtitle = myProductsEmptySubtitle;
    this.myProductsEmptyArrow = myProductsEmptyArrow;
    this.myProductsError = myProductsError;
    this.myProductsErrorIconFrame = myProductsErrorIconFrame;
    this.myProductsErrorIconFailed = myProductsErrorIconFailed;
    this.myProductsErrorIconEmpty = myProductsErrorIconEmpty;
    this.myProductsErrorTitle = myProductsErrorTitle;
    this.myProductsErrorMessage = myProductsErrorMessage;
    this.myProductsErrorDetail = myProductsErrorDetail;
    this.myProductsRetry = myProductsRetry;
    this.myProductsFab = myProductsFab;
    // Each alias gets the very object stored under its first name a few lines up, so the two names
    // can never point at different views. A change made through one, such as visibility or text,
    // is seen through the other.
    this.myProductsLimitBar = myProductsLimit;
    this.myProductsLimitFill = myProductsLimitProgress;
    this.myProductsProgress = myProductsLoading;
    this.myProductsEmptyHint = myProductsEmptySubtitle;
    this.myProductsErrorFrame = myProductsErrorIconFrame;
    this.myProductsErrorImage = myProductsErrorIconFailed;
    this.myProductsErrorIcon = myProductsErrorIconEmpty;
    this.myProductsErrorSubtitle = myProductsErrorMessage;
    this.myProductsErrorCode = myProductsErrorDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout the constructor stored; the cast in bind guarantees its type.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back unattached and its XML layout params are not
   * applied until the caller adds it.
   */
  @NonNull
  public static ActivityMyProductsOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProductsOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so inflate returns the layout's FrameLayout rather than the parent;
    // attaching happens afterwards by addView when asked.
    View root = inflater.inflate(R.layout.activity_my_products_other, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProductsOtherBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. A break out of the labeled block leaves it
    // on the first id that came back null, which the message after the block then names.
    int id;
    missingId: {
      id = R.id.myProductsStatusBar;
      // findChildViewById looks through rootView's children, not rootView itself, so the root's
      // own id is never matched. With duplicate ids, the first child in order that contains a
      // match wins.
      LinearLayout myProductsStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (myProductsStatusBar == null) {
        break missingId;
      }

      id = R.id.myProductsStatusTabs;
      LinearLayout myProductsStatusTabs = ViewBindings.findChildViewById(rootView, id);
      if (myProductsStatusTabs == null) {
        break missingId;
      }

      // The active tab's container, icon, label and count are four separate lookups, each of which
      // must succeed.
      id = R.id.statusActive;
      LinearLayout statusActive = ViewBindings.findChildViewById(rootView, id);
      if (statusActive == null) {
        break missingId;
      }

      id = R.id.statusActiveIcon;
      ImageView statusActiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusActiveIcon == null) {
        break missingId;
      }

      id = R.id.statusActiveLabel;
      TextView statusActiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusActiveLabel == null) {
        break missingId;
      }

      id = R.id.statusActiveCount;
      TextView statusActiveCount = ViewBindings.findChildViewById(rootView, id);
      if (statusActiveCount == null) {
        break missingId;
      }

      id = R.id.statusArchive;
      LinearLayout statusArchive = ViewBindings.findChildViewById(rootView, id);
      if (statusArchive == null) {
        break missingId;
      }

      id = R.id.statusArchiveIcon;
      ImageView statusArchiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusArchiveIcon == null) {
        break missingId;
      }

      id = R.id.statusArchiveLabel;
      TextView statusArchiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusArchiveLabel == null) {
        break missingId;
      }

      id = R.id.statusArchiveCount;
      TextView statusArchiveCount = ViewBindings.findChildViewById(rootView, id);
      if (statusArchiveCount == null) {
        break missingId;
      }

      // statusOther and statusPending are required too, though none of their inner views is bound;
      // removing either from the layout makes bind throw.
      id = R.id.statusOther;
      LinearLayout statusOther = ViewBindings.findChildViewById(rootView, id);
      if (statusOther == null) {
        break missingId;
      }

      id = R.id.statusPending;
      LinearLayout statusPending = ViewBindings.findChildViewById(rootView, id);
      if (statusPending == null) {
        break missingId;
      }

      id = R.id.myProductsFilterContainer;
      FrameLayout myProductsFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProductsFilterContainer == null) {
        break missingId;
      }

      id = R.id.myProductsFilterButton;
      ImageView myProductsFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (myProductsFilterButton == null) {
        break missingId;
      }

      id = R.id.myProductsFilterBadge;
      ImageView myProductsFilterBadge = ViewBindings.findChildViewById(rootView, id);
      if (myProductsFilterBadge == null) {
        break missingId;
      }

      id = R.id.myProductsSearch;
      SearchView myProductsSearch = ViewBindings.findChildViewById(rootView, id);
      if (myProductsSearch == null) {
        break missingId;
      }

      // myProductsLimit and myProductsLimitProgress each also get a second field in the
      // constructor, so removing or renaming one of these ids affects both names.
      id = R.id.myProductsLimit;
      FrameLayout myProductsLimit = ViewBindings.findChildViewById(rootView, id);
      if (myProductsLimit == null) {
        break missingId;
      }

      id = R.id.myProductsLimitProgress;
      View myProductsLimitProgress = ViewBindings.findChildViewById(rootView, id);
      if (myProductsLimitProgress == null) {
        break missingId;
      }

      id = R.id.myProductsLimitText;
      TextView myProductsLimitText = ViewBindings.findChildViewById(rootView, id);
      if (myProductsLimitText == null) {
        break missingId;
      }

      id = R.id.myProductsSwipeRefresh;
      SwipeRefreshLayout myProductsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myProductsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.myProductsRecycler;
      RecyclerView myProductsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myProductsRecycler == null) {
        break missingId;
      }

      // Looked up once and stored under two names. The same holds for the empty subtitle and for
      // the error frame, icons, message and detail below.
      id = R.id.myProductsLoading;
      ProgressBar myProductsLoading = ViewBindings.findChildViewById(rootView, id);
      if (myProductsLoading == null) {
        break missingId;
      }

      id = R.id.myProductsEmpty;
      LinearLayout myProductsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myProductsEmpty == null) {
        break missingId;
      }

      id = R.id.myProductsEmptyTitle;
      TextView myProductsEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (myProductsEmptyTitle == null) {
        break missingId;
      }

      id = R.id.myProductsEmptySubtitle;
      TextView myProductsEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (myProductsEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.myProductsEmptyArrow;
      ImageView myProductsEmptyArrow = ViewBindings.findChildViewById(rootView, id);
      if (myProductsEmptyArrow == null) {
        break missingId;
      }

      id = R.id.myProductsError;
      LinearLayout myProductsError = ViewBindings.findChildViewById(rootView, id);
      if (myProductsError == null) {
        break missingId;
      }

      // Both error icons must exist in the layout; bind fails on whichever of the two is missing
      // first.
      id = R.id.myProductsErrorIconFrame;
      FrameLayout myProductsErrorIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorIconFrame == null) {
        break missingId;
      }

      id = R.id.myProductsErrorIconFailed;
      ImageView myProductsErrorIconFailed = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorIconFailed == null) {
        break missingId;
      }

      id = R.id.myProductsErrorIconEmpty;
      ImageView myProductsErrorIconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorIconEmpty == null) {
        break missingId;
      }

      id = R.id.myProductsErrorTitle;
      TextView myProductsErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorTitle == null) {
        break missingId;
      }

      id = R.id.myProductsErrorMessage;
      TextView myProductsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorMessage == null) {
        break missingId;
      }

      id = R.id.myProductsErrorDetail;
      TextView myProductsErrorDetail = ViewBindings.findChildViewById(rootView, id);
      if (myProductsErrorDetail == null) {
        break missingId;
      }

      id = R.id.myProductsRetry;
      TextView myProductsRetry = ViewBindings.findChildViewById(rootView, id);
      if (myProductsRetry == null) {
        break missingId;
      }

      // The last lookup: a missing myProductsFab is reported only after all earlier views were
      // found.
      id = R.id.myProductsFab;
      FloatingActionButton myProductsFab = ViewBindings.findChildViewById(rootView, id);
      if (myProductsFab == null) {
        break missingId;
      }

      // The FrameLayout cast is evaluated before the constructor runs, so a root of another class
      // throws ClassCastException and no field is set.
      return new ActivityMyProductsOtherBinding((FrameLayout) rootView, myProductsStatusBar, myProductsStatusTabs, statusActive, statusActiveIcon, statusActiveLabel, statusActiveCount, statusArchive, statusArchiveIcon, statusArchiveLabel, statusArchiveCount, statusOther, statusPending, myProductsFilterContainer, myProductsFilterButton, myProductsFilterBadge, myProductsSearch, myProductsLimit, myProductsLimitProgress, myProductsLimitText, myProductsSwipeRefresh, myProductsRecycler, myProductsLoading, myProductsEmpty, myProductsEmptyTitle, myProductsEmptySubtitle, myProductsEmptyArrow, myProductsError, myProductsErrorIconFrame, myProductsErrorIconFailed, myProductsErrorIconEmpty, myProductsErrorTitle, myProductsErrorMessage, myProductsErrorDetail, myProductsRetry, myProductsFab);
    }
    // The id left by the break becomes a full resource name for the message. For example, a
    // missing myProductsRetry is named in the NullPointerException text, since the lookups before
    // it succeeded and the one after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
