/*
 * Gives typed access to the views of one inflated screen layout. inflate builds the tree from the
 * layout resource and passes its root to bind. bind looks up ten required views below a
 * LinearLayout root and hands them, with the root, to the private constructor, which keeps them in
 * final fields. A missing view stops bind with a NullPointerException that names the first absent
 * id, so a binding object exists only when every view was found.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of activity_my_other_detail: my other product detail: top bar (back, take down, share), the detail / options / stories tabs over their pager, and the bottom bar that leads to the paid options. */
public final class ActivityMyOtherDetailBinding implements ViewBinding {
  /**
   * Typed LinearLayout so getRoot can return the exact type; rootLayout below holds this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /** The root, under the name the screen uses. */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the view with id myOtherDetailTopBar, as bind shows. Likewise closeButton, headerText,
   * nextButton and footerText hold the views with ids myOtherDetailBack, myOtherDetailMore,
   * myOtherDetailShare and myOtherDetailPromote.
   */
  @NonNull
  public final LinearLayout shadow;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView myOtherDetailTabInfo;

  @NonNull
  public final TextView myOtherDetailTabOptions;

  @NonNull
  public final TextView myOtherDetailTabStories;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout myOtherDetailBottomBar;

  @NonNull
  public final TextView footerText;

  private ActivityMyOtherDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shadow, @NonNull ImageView closeButton, @NonNull TextView headerText, @NonNull ImageView nextButton, @NonNull TextView myOtherDetailTabInfo, @NonNull TextView myOtherDetailTabOptions, @NonNull TextView myOtherDetailTabStories, @NonNull ViewPager2 viewPager, @NonNull FrameLayout myOtherDetailBottomBar, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.shadow = shadow;
    this.closeButton = closeButton;
    this.headerText = headerText;
    this.nextButton = nextButton;
    this.myOtherDetailTabInfo = myOtherDetailTabInfo;
    this.myOtherDetailTabOptions = myOtherDetailTabOptions;
    this.myOtherDetailTabStories = myOtherDetailTabStories;
    this.viewPager = viewPager;
    this.myOtherDetailBottomBar = myOtherDetailBottomBar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back unattached and without layout params built
   * from its XML.
   */
  @NonNull
  public static ActivityMyOtherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOtherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the root by hand keeps root as the layout's own
    // top view. inflate with attach true would return the parent instead, and bind would then
    // search the wrong tree. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_my_other_detail, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOtherDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read only after the labeled block, so a null lookup breaks
    // out with id still naming the missing view. For example, if myOtherDetailBack is absent the
    // checks stop there, the message names that id, and the views after it are never searched.
    int id;
    missingId: {
      id = R.id.myOtherDetailTopBar;
      // findChildViewById searches below rootView only, never rootView itself, and returns the
      // first match among the children in order, so a duplicate id resolves to the earliest one.
      LinearLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.myOtherDetailBack;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.myOtherDetailMore;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.myOtherDetailShare;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.myOtherDetailTabInfo;
      TextView myOtherDetailTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (myOtherDetailTabInfo == null) {
        break missingId;
      }

      id = R.id.myOtherDetailTabOptions;
      TextView myOtherDetailTabOptions = ViewBindings.findChildViewById(rootView, id);
      if (myOtherDetailTabOptions == null) {
        break missingId;
      }

      id = R.id.myOtherDetailTabStories;
      TextView myOtherDetailTabStories = ViewBindings.findChildViewById(rootView, id);
      if (myOtherDetailTabStories == null) {
        break missingId;
      }

      id = R.id.myOtherDetailPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.myOtherDetailBottomBar;
      FrameLayout myOtherDetailBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (myOtherDetailBottomBar == null) {
        break missingId;
      }

      id = R.id.myOtherDetailPromote;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The LinearLayout cast means bind needs a LinearLayout root and throws ClassCastException
      // otherwise.
      return new ActivityMyOtherDetailBinding((LinearLayout) rootView, shadow, closeButton, headerText, nextButton, myOtherDetailTabInfo, myOtherDetailTabOptions, myOtherDetailTabStories, viewPager, myOtherDetailBottomBar, footerText);
    }
    // getResourceName turns the failed id into its full package:type/entry name, so the message
    // points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
