/*
 * Binds the fragment_my_cars layout, whose root is a CoordinatorLayout. It holds a status row with
 * two button groups (each an icon, a label and a count), a filter frame with a badge and a
 * selected-filter text, a limit banner with a progress view and a text, a notice, a list container
 * frame, a hint image and a FloatingActionButton. inflate creates the layout and hands it to bind.
 * bind finds nineteen views by id in a fixed order and builds the binding only when every one is
 * present, throwing on the first gap.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tm.rentedex.R;

/** The views of fragment_my_cars: the cars page of My listings (active/archive switch, brand filter, limit banner, list container and add button). */
public final class FragmentMyCarsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, which is the type getRoot returns; bind casts the found root to
   * this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final LinearLayout activeButton;

  @NonNull
  public final ImageView activeIcon;

  @NonNull
  public final TextView activeLabel;

  @NonNull
  public final TextView activeCount;

  @NonNull
  public final LinearLayout archiveButton;

  @NonNull
  public final ImageView archiveIcon;

  @NonNull
  public final TextView archiveLabel;

  @NonNull
  public final TextView archiveCount;

  @NonNull
  public final FrameLayout filterButton;

  @NonNull
  public final ImageView filterBadge;

  @NonNull
  public final TextView selectedFilter;

  @NonNull
  public final FrameLayout limitBanner;

  /**
   * Declared as a plain View, so only View methods can be called on it without a cast. bind
   * likewise looks it up as a View and accepts any view type under myCarsLimitProgress.
   */
  @NonNull
  public final View limitProgress;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView notice;

  /**
   * Only the frame itself is bound. Views placed inside it later are not fields of this binding.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ImageView fabHint;

  /**
   * bind's generic lookup is cast to this class on assignment, so a different widget under
   * myCarsFab fails with ClassCastException rather than a missing-id message.
   */
  @NonNull
  public final FloatingActionButton fab;

  private FragmentMyCarsBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout statusRow, @NonNull LinearLayout activeButton, @NonNull ImageView activeIcon, @NonNull TextView activeLabel, @NonNull TextView activeCount, @NonNull LinearLayout archiveButton, @NonNull ImageView archiveIcon, @NonNull TextView archiveLabel, @NonNull TextView archiveCount, @NonNull FrameLayout filterButton, @NonNull ImageView filterBadge, @NonNull TextView selectedFilter, @NonNull FrameLayout limitBanner, @NonNull View limitProgress, @NonNull TextView limitText, @NonNull TextView notice, @NonNull FrameLayout listContainer, @NonNull ImageView fabHint, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.statusRow = statusRow;
    this.activeButton = activeButton;
    this.activeIcon = activeIcon;
    this.activeLabel = activeLabel;
    this.activeCount = activeCount;
    this.archiveButton = archiveButton;
    this.archiveIcon = archiveIcon;
    this.archiveLabel = archiveLabel;
    this.archiveCount = archiveCount;
    this.filterButton = filterButton;
    this.filterBadge = filterBadge;
    this.selectedFilter = selectedFilter;
    this.limitBanner = limitBanner;
    this.limitProgress = limitProgress;
    this.limitText = limitText;
    this.notice = notice;
    this.listContainer = listContainer;
    this.fabHint = fabHint;
    this.fab = fab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and handled below instead, so bind always
    // receives the layout's own root rather than the parent. Passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_my_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCarsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id pointing at the one that failed. For
    // example, a layout missing myCarsNotice passes the first fifteen checks, breaks on the
    // sixteenth, and the message names myCarsNotice.
    missingId: {
      id = R.id.myCarsStatusRow;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.myCarsActiveButton;
      // Lookups search the whole tree below rootView, not only its direct children. How these
      // views are nested inside the status row therefore does not matter to bind.
      LinearLayout activeButton = ViewBindings.findChildViewById(rootView, id);
      if (activeButton == null) {
        break missingId;
      }

      id = R.id.myCarsActiveIcon;
      ImageView activeIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeIcon == null) {
        break missingId;
      }

      id = R.id.myCarsActiveLabel;
      TextView activeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeLabel == null) {
        break missingId;
      }

      id = R.id.myCarsActiveCount;
      TextView activeCount = ViewBindings.findChildViewById(rootView, id);
      if (activeCount == null) {
        break missingId;
      }

      id = R.id.myCarsArchiveButton;
      LinearLayout archiveButton = ViewBindings.findChildViewById(rootView, id);
      if (archiveButton == null) {
        break missingId;
      }

      id = R.id.myCarsArchiveIcon;
      ImageView archiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (archiveIcon == null) {
        break missingId;
      }

      id = R.id.myCarsArchiveLabel;
      TextView archiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (archiveLabel == null) {
        break missingId;
      }

      id = R.id.myCarsArchiveCount;
      TextView archiveCount = ViewBindings.findChildViewById(rootView, id);
      if (archiveCount == null) {
        break missingId;
      }

      id = R.id.myCarsFilterButton;
      FrameLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.myCarsFilterBadge;
      ImageView filterBadge = ViewBindings.findChildViewById(rootView, id);
      if (filterBadge == null) {
        break missingId;
      }

      id = R.id.myCarsSelectedFilter;
      TextView selectedFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilter == null) {
        break missingId;
      }

      id = R.id.myCarsLimitBanner;
      FrameLayout limitBanner = ViewBindings.findChildViewById(rootView, id);
      if (limitBanner == null) {
        break missingId;
      }

      id = R.id.myCarsLimitProgress;
      View limitProgress = ViewBindings.findChildViewById(rootView, id);
      if (limitProgress == null) {
        break missingId;
      }

      id = R.id.myCarsLimitText;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.myCarsNotice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.myCarsListContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.myCarsFabHint;
      ImageView fabHint = ViewBindings.findChildViewById(rootView, id);
      if (fabHint == null) {
        break missingId;
      }

      id = R.id.myCarsFab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast needs a CoordinatorLayout root,
      // or it throws ClassCastException.
      return new FragmentMyCarsBinding((CoordinatorLayout) rootView, statusRow, activeButton, activeIcon, activeLabel, activeCount, archiveButton, archiveIcon, archiveLabel, archiveCount, filterButton, filterBadge, selectedFilter, limitBanner, limitProgress, limitText, notice, listContainer, fabHint, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message uses the resource name rather than the raw int id, so it shows an
    // entry name such as myCarsFab instead of a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
