/*
 * Holds typed references to the views of one inflated layout so callers need not look them up
 * again. Callers either inflate, which builds the tree from R.layout.activity_my_car_detail and
 * then binds it, or call bind on a tree they already hold. Both paths end in bind, the only caller
 * of the private constructor. bind resolves every required id in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned binding always has all ten views
 * set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

/** The views of activity_my_car_detail: my car detail with its top bar, three tabs over a pager and the bottom bar. */
public final class ActivityMyCarDetailBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout there, so a root of any other type fails in bind
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id myCarDetailTopBar, found in bind.
   */
  @NonNull
  public final LinearLayout shadow;

  /**
   * Holds the view with id myCarDetailBack.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Holds the view with id myCarDetailMore, typed as a TextView.
   */
  @NonNull
  public final TextView headerText;

  /**
   * Holds the view with id myCarDetailShare.
   */
  @NonNull
  public final ImageView nextButton;

  /**
   * This and the next two tab labels hold the views whose ids match their names.
   */
  @NonNull
  public final TextView myCarDetailTabInfo;

  @NonNull
  public final TextView myCarDetailTabOptions;

  @NonNull
  public final TextView myCarDetailTabStories;

  /**
   * Holds the view with id myCarDetailPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout myCarDetailBottomBar;

  /**
   * Holds the view with id myCarDetailPromote.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Does no checks of its own; the non-null guarantee on every field comes from bind, its only
   * caller.
   */
  private ActivityMyCarDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shadow, @NonNull ImageView closeButton, @NonNull TextView headerText, @NonNull ImageView nextButton, @NonNull TextView myCarDetailTabInfo, @NonNull TextView myCarDetailTabOptions, @NonNull TextView myCarDetailTabStories, @NonNull ViewPager2 viewPager, @NonNull FrameLayout myCarDetailBottomBar, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.closeButton = closeButton;
    this.headerText = headerText;
    this.nextButton = nextButton;
    this.myCarDetailTabInfo = myCarDetailTabInfo;
    this.myCarDetailTabOptions = myCarDetailTabOptions;
    this.myCarDetailTabStories = myCarDetailTabStories;
    this.viewPager = viewPager;
    this.myCarDetailBottomBar = myCarDetailBottomBar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; a given parent only supplies layout
    // params for root. Attaching happens below, and only on request, so attachToParent true needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_my_car_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws even though root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyCarDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; each step sets it before its lookup.
    int id;
    missingId: {
      id = R.id.myCarDetailTopBar;
      LinearLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.myCarDetailBack;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.myCarDetailMore;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.myCarDetailShare;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.myCarDetailTabInfo;
      TextView myCarDetailTabInfo = ViewBindings.findChildViewById(rootView, id);
      if (myCarDetailTabInfo == null) {
        break missingId;
      }

      id = R.id.myCarDetailTabOptions;
      TextView myCarDetailTabOptions = ViewBindings.findChildViewById(rootView, id);
      if (myCarDetailTabOptions == null) {
        break missingId;
      }

      id = R.id.myCarDetailTabStories;
      TextView myCarDetailTabStories = ViewBindings.findChildViewById(rootView, id);
      if (myCarDetailTabStories == null) {
        break missingId;
      }

      id = R.id.myCarDetailPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.myCarDetailBottomBar;
      FrameLayout myCarDetailBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (myCarDetailBottomBar == null) {
        break missingId;
      }

      id = R.id.myCarDetailPromote;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityMyCarDetailBinding((LinearLayout) rootView, shadow, closeButton, headerText, nextButton, myCarDetailTabInfo, myCarDetailTabOptions, myCarDetailTabStories, viewPager, myCarDetailBottomBar, footerText);
    }
    // Turns the id into its full resource name: if myCarDetailShare is absent, the first three
    // lookups pass, id holds R.id.myCarDetailShare at the break, and the message ends in
    // "<package>:id/myCarDetailShare". Only the first absent view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
