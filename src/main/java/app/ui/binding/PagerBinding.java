/*
 * Holds a LinearLayout root and eleven child views supplied by its creator, storing each argument
 * in its field. getRoot returns the root argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements androidx.viewbinding.ViewBinding {
  // The layout root, which getRoot returns: the first constructor argument.
  private final android.view.View root;

  public final ImageButton closeButton;

  /**
   * A separate LinearLayout from root. getRoot returns the constructor's first argument, not this
   * field, unless the same view is passed for both.
   */
  public final LinearLayout rootLayout;

  public final TextView headerText;

  public final TextView footerText;

  public final ViewPager2 viewPager;

  public final ImageButton nextButton;

  public final TextView pageCounter;

  public final TextView hintText;

  public final TextView labelText;

  public final LinearLayout bottomBar;

  public final View shadow;

  // The root view is passed in but not stored.
  public PagerBinding(LinearLayout root, ImageButton closeButton, LinearLayout rootLayout,
      TextView headerText, TextView footerText, ViewPager2 viewPager, ImageButton nextButton,
      TextView pageCounter, TextView hintText, TextView labelText, LinearLayout bottomBar,
      View shadow) {
    // No argument is checked, so a null root makes getRoot return null.
    this.root = root;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.headerText = headerText;
    this.footerText = footerText;
    this.viewPager = viewPager;
    this.nextButton = nextButton;
    this.pageCounter = pageCounter;
    this.hintText = hintText;
    this.labelText = labelText;
    this.bottomBar = bottomBar;
    this.shadow = shadow;
  }

  @Override
  public android.view.View getRoot() {
    return root;
  }
}
