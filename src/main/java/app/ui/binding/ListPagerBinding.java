package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The root and bottomLayout are both LinearLayout. Swapping those two arguments compiles, and
 * bottomLayout then holds the root.
 */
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
}
