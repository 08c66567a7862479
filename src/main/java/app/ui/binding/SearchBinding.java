package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final RecyclerView recyclerView;
    public final EditText searchField;
    /**
     * Stores the second and third arguments; the LinearLayout is not kept.
     */
    public SearchBinding(LinearLayout recyclerView, RecyclerView searchField, EditText emptyLayout) {
        this.root = recyclerView;
        this.recyclerView = searchField;
        this.searchField = emptyLayout;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
