/*
 * Binds refreshable_list, whose FrameLayout root holds a title, images, texts, a RecyclerView with
 * a loading bar and an empty text, and a SwipeRefreshLayout. inflate builds the view tree and
 * hands it to bind. bind finds all eleven children in declaration order and constructs the
 * binding, or throws naming the first child it could not find. The root is kept apart from the
 * child views, so callers use getRoot to attach or show the whole layout.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshableListBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    /**
     * Despite its name, this is a child found by id inside the root, not the root itself.
     */
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final FrameLayout containerFrame;
    public final ImageView iconImage;
    public final ImageView thumbImage;
    public final TextView primaryText, secondaryText;
    public final RecyclerView itemList;
    public final ProgressBar loadingBar;
    public final TextView emptyText;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshableListBinding(FrameLayout rootView, LinearLayout rootLayout, TextView titleText, FrameLayout containerFrame, ImageView iconImage, ImageView thumbImage, TextView primaryText, TextView secondaryText, RecyclerView itemList, ProgressBar loadingBar, TextView emptyText, SwipeRefreshLayout refreshLayout) {
        this.root = rootView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.containerFrame = containerFrame;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.itemList = itemList;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

  /** Inflates refreshable_list into [parent] (attached when [attachToParent]) and binds it. */
  public static RefreshableListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.tm.rentedex.R.layout.refreshable_list, parent, false);
    // The root is inflated detached and then added with addView, so it is already attached when
    // bind runs. parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root rather than the parent, so lookups stay inside this layout
    // even after it is attached.
    return bind(root);
  }

  /** Binds a view inflated from refreshable_list; throws when one of the views is missing. */
  public static RefreshableListBinding bind(android.view.View rootView) {
    int id;
    // The labelled block lets every failed lookup break out to one shared throw. id is set just
    // before each lookup, so after a break it holds the id that failed.
    missingId: {
      id = com.tm.rentedex.R.id.rootLayout;
      // findChildViewById is generic, so no cast is written. A view of another type under this id
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout rootLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.titleText;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.containerFrame;
      FrameLayout containerFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.iconImage;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.thumbImage;
      ImageView thumbImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.primaryText;
      TextView primaryText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.secondaryText;
      TextView secondaryText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.itemList;
      RecyclerView itemList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.loadingBar;
      ProgressBar loadingBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.emptyText;
      TextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = com.tm.rentedex.R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // This is reached only when all eleven lookups succeed. The root itself must also be a
      // FrameLayout for the cast to pass.
      return new RefreshableListBinding((FrameLayout) rootView, rootLayout, titleText, containerFrame, iconImage, thumbImage, primaryText, secondaryText, itemList, loadingBar, emptyText, refreshLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
