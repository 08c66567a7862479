/*
 * Binds the loading_list layout, a FrameLayout root holding a RecyclerView, a ProgressBar and a
 * nested state view wrapped by ListStateBinding. inflate creates the views and looks up the three
 * children by id. The two constructors take the same views in a different order and fill the same
 * fields.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import com.tm.rentedex.databinding.ListStateBinding;

public final class LoadingListBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final ListStateBinding stateHolder;
    public LoadingListBinding(FrameLayout recyclerView, RecyclerView progressBar, ProgressBar stateHolder, ListStateBinding emptyView) {
        this.root = recyclerView;
        this.recyclerView = progressBar;
        this.progressBar = stateHolder;
        this.stateHolder = emptyView;
    }
    /**
     * Overload with the ProgressBar before the RecyclerView; the distinct parameter types let Java
     * pick the right constructor, and both end with identical fields.
     */
    public LoadingListBinding(FrameLayout progressBar, ProgressBar recyclerView, RecyclerView stateHolder, ListStateBinding emptyView) {
        this.root = progressBar;
        this.progressBar = recyclerView;
        this.recyclerView = stateHolder;
        this.stateHolder = emptyView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    /** Inflates loading_list (a list, its spinner and its empty/error state) and binds its views. */
    public static LoadingListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and then added by hand, so the binding's root is the
        // new view rather than the parent; passing true requires a non-null parent.
        android.view.View view = inflater.inflate(com.tm.rentedex.R.layout.loading_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The list and spinner come from findViewById with no presence check, so a missing id
        // leaves that field null instead of throwing here.
        return new LoadingListBinding((FrameLayout) view, (RecyclerView) view.findViewById(com.tm.rentedex.R.id.loadingListItems),
                (ProgressBar) view.findViewById(com.tm.rentedex.R.id.loadingListProgress),
                ListStateBinding.bind(view.findViewById(com.tm.rentedex.R.id.loadingListState)));
    }
}
