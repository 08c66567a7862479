package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds a titled list screen: a header frame with two images and two texts, a RecyclerView, a
 * loading bar, an empty-state text and a SwipeRefreshLayout.
 */
public final class RefreshableListBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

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

    /**
     * rootView is accepted as the first parameter but is not stored in any field. rootLayout is
     * the LinearLayout argument.
     */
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

    /** Inflates refreshable_list, the list pages' layout, and binds its views. */
    public static RefreshableListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View view = inflater.inflate(com.tm.rentedex.R.layout.refreshable_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RefreshableListBinding((FrameLayout) view, view.findViewById(com.tm.rentedex.R.id.rootLayout),
                view.findViewById(com.tm.rentedex.R.id.titleText), view.findViewById(com.tm.rentedex.R.id.containerFrame),
                view.findViewById(com.tm.rentedex.R.id.iconImage), view.findViewById(com.tm.rentedex.R.id.thumbImage),
                view.findViewById(com.tm.rentedex.R.id.primaryText), view.findViewById(com.tm.rentedex.R.id.secondaryText),
                view.findViewById(com.tm.rentedex.R.id.itemList), view.findViewById(com.tm.rentedex.R.id.loadingBar),
                view.findViewById(com.tm.rentedex.R.id.emptyText), view.findViewById(com.tm.rentedex.R.id.refreshLayout));
    }
}
