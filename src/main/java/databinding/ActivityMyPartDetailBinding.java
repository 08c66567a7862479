/*
 * Binds the views of one screen layout to final fields. inflate builds the tree and passes its
 * root to bind, which looks up ten required views below a LinearLayout root in a fixed order and
 * gives them to the private constructor. Each field holds the view of the id looked up for it, and
 * myPartDetailRoot is the root itself. The first view not found ends bind with a
 * NullPointerException naming its id, so no partly filled binding is ever built.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of activity_my_part_detail: my part detail: top bar (back, cancel listing), the detail / options / stories tabs over their pager, and the bottom bar (promote, share). */
public final class ActivityMyPartDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The root, under the name the screen uses. */
  @NonNull
  public final LinearLayout myPartDetailRoot;

  /**
   * Typed as plain View, so only View methods are available on it without a cast, and bind accepts
   * a view of any class under this id.
   */
  @NonNull
  public final View myPartDetailTopSpace;

  @NonNull
  public final ImageView myPartDetailBack;

  @NonNull
  public final ImageView myPartDetailMenu;

  @NonNull
  public final TextView myPartDetailTabInfo;

  @NonNull
  public final TextView myPartDetailTabOptions;

  @NonNull
  public final TextView myPartDetailTabStories;

  @NonNull
  public final ViewPager2 myPartDetailPager;

  @NonNull
  public final LinearLayout myPartDetailBottomBar;

  @NonNull
  public final TextView myPartDetailPrimaryAction;

  @NonNull
  public final TextView myPartDetailSecondaryAction;

  /**
   * Only bind calls this, after every view was found, so each argument is non-null here;
   * myPartDetailRoot takes the same root object as rootView.
   */
  private ActivityMyPartDetailBinding(@NonNull LinearLayout rootView, @NonNull View myPartDetailTopSpace, @NonNull ImageView myPartDetailBack, @NonNull ImageView myPartDetailMenu, @NonNull TextView myPartDetailTabInfo, @NonNull TextView myPartDetailTabOptions, @NonNull TextView myPartDetailTabStories, @NonNull ViewPager2 myPartDetailPager, @NonNull LinearLayout myPartDetailBottomBar, @NonNull TextView myPartDetailPrimaryAction, @NonNull TextView myPartDetailSecondaryAction) {
    this.rootView = rootView;
    this.myPartDetailRoot = rootView;
    this.myPartDetailTopSpace = myPartDetailTopSpace;
    this.myPartDetailBack = myPartDetailBack;
    this.myPartDetailMenu = myPartDetailMenu;
    this.myPartDetailTabInfo = myPartDetailTabInfo;
    this.myPartDetailTabOptions = myPartDetailTabOptions;
    this.myPartDetailTabStories = myPartDetailTabStories;
    this.myPartDetailPager = myPartDetailPager;
    this.myPartDetailBottomBar = myPartDetailBottomBar;
    this.myPartDetailPrimaryAction = myPartDetailPrimaryAction;
    this.myPartDetailSecondaryAction = myPartDetailSecondaryAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached for the caller to place.
   */
  @NonNull
  public static ActivityMyPartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPartDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so the root's XML layout params can be built. Attaching
    // is done by addView below, so root stays the layout's top view and bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.activity_my_part_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPartDetailBinding bind(@NonNull View rootView) {
    // On a null lookup the break leaves id holding the failed id, which the lines after the block
    // report. For example, a missing myPartDetailMenu ends the search there, after
    // myPartDetailTopSpace and myPartDetailBack were found.
    int id;
    missingId: {
      id = R.id.myPartDetailTopSpace;
      // The generic result is cast to the variable's type at this assignment, so a view of another
      // class under this id throws ClassCastException rather than returning null.
      View myPartDetailTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailTopSpace == null) {
        break missingId;
      }

      id = R.id.myPartDetailBack;
      ImageView myPartDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailBack == null) {
        break missingId;
      }

      id = R.id.myPartDetailMenu;
      ImageView myPartDetailMenu = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailMenu == null) {
        break missingId;
      }

      id = R.id.myPartDetailTabInfo;
      TextView myPartDetailTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailTabInfo == null) {
        break missingId;
      }

      id = R.id.myPartDetailTabOptions;
      TextView myPartDetailTabOptions = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailTabOptions == null) {
        break missingId;
      }

      id = R.id.myPartDetailTabStories;
      TextView myPartDetailTabStories = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailTabStories == null) {
        break missingId;
      }

      id = R.id.myPartDetailPager;
      ViewPager2 myPartDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailPager == null) {
        break missingId;
      }

      id = R.id.myPartDetailBottomBar;
      LinearLayout myPartDetailBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailBottomBar == null) {
        break missingId;
      }

      id = R.id.myPartDetailPrimaryAction;
      TextView myPartDetailPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailPrimaryAction == null) {
        break missingId;
      }

      id = R.id.myPartDetailSecondaryAction;
      TextView myPartDetailSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (myPartDetailSecondaryAction == null) {
        break missingId;
      }

      // The LinearLayout cast makes a root of any other class throw ClassCastException before the
      // constructor runs.
      return new ActivityMyPartDetailBinding((LinearLayout) rootView, myPartDetailTopSpace, myPartDetailBack, myPartDetailMenu, myPartDetailTabInfo, myPartDetailTabOptions, myPartDetailTabStories, myPartDetailPager, myPartDetailBottomBar, myPartDetailPrimaryAction, myPartDetailSecondaryAction);
    }
    // The resource name of the failed id goes into the message of the NullPointerException, the
    // exception bind uses for every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
