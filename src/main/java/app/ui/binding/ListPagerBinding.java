/*
 * Wraps a LinearLayout root and five named child views, and can build itself from an existing view
 * tree. bind looks up each child by id in a fixed order and throws at the first one not found.
 * Only when all five are found does it call the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ListPagerBinding implements androidx.viewbinding.ViewBinding {
  // The layout root, which getRoot returns: the first constructor argument.
  private final android.view.View root;

  public final ImageButton backButton;

  public final RecyclerView recyclerList;

  public final ViewPager2 viewPager;

  public final LinearLayout bottomLayout;

  public final View overlay;

  // The root view is passed in but not stored.
  public ListPagerBinding(LinearLayout root, ImageButton backButton, RecyclerView recyclerList,
      ViewPager2 viewPager, LinearLayout bottomLayout, View overlay) {
    this.root = root;
    this.backButton = backButton;
    this.recyclerList = recyclerList;
    this.viewPager = viewPager;
    this.bottomLayout = bottomLayout;
    this.overlay = overlay;
  }

  @Override
  public android.view.View getRoot() {
    return root;
  }

  /** Binds a view inflated from list_pager_layout; throws when one of the views is missing. */
  public static ListPagerBinding bind(android.view.View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the missing view.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below.
    missingId: {
      id = com.tm.rentedex.R.id.backButton;
      ImageButton backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.recyclerList;
      RecyclerView recyclerList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.viewPager;
      ViewPager2 viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.bottomLayout;
      LinearLayout bottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.overlay;
      View overlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all five
      // children were found.
      return new ListPagerBinding((LinearLayout) rootView, backButton, recyclerList, viewPager, bottomLayout, overlay);
    }
    // Example: with viewPager absent, the first two lookups pass and the third breaks, so the name
    // is built from R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
