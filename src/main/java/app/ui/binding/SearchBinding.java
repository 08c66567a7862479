/*
 * Binds the brand_model_search layout, a LinearLayout root with a RecyclerView and an EditText
 * search field. inflate builds the tree and the constructor stores the two children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final RecyclerView recyclerView;
    public final EditText searchField;
    /**
     * Parameters are assigned by position: the first (LinearLayout) is the root, the second
     * (RecyclerView) becomes recyclerView and the third (EditText) becomes searchField.
     */
    public SearchBinding(LinearLayout recyclerView, RecyclerView searchField, EditText emptyLayout) {
        this.root = recyclerView;
        this.recyclerView = searchField;
        this.searchField = emptyLayout;
    }

    /** Inflates brand_model_search (the brand and model pages of CarBrandModelSelectActivity). */
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand when attachToParent is true, which then requires a
        // non-null parent.
        View rootView = inflater.inflate(com.tm.rentedex.R.layout.brand_model_search, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The findViewById results are not checked, so a missing recyclerView or searchField id
        // leaves that field null.
        return new SearchBinding((LinearLayout) rootView,
                rootView.findViewById(com.tm.rentedex.R.id.recyclerView),
                rootView.findViewById(com.tm.rentedex.R.id.searchField));
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
