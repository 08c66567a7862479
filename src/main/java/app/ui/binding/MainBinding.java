/*
 * Binds the fragment_other_products layout, a search screen with an app bar, a search field and
 * buttons, a floating action button, a swipe-to-refresh wrapper, two RecyclerViews and a nested
 * list-state view. inflate creates the view tree and hands it to bind. bind first confirms that
 * every required id exists and only then gathers the views through the first constructor. The
 * fields are public and final, so callers read them directly once bind returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.tm.rentedex.databinding.ListStateBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    public final ImageButton closeButton;
    public final FragmentContainerView fragmentContainer;
    public final TextView titleView;
    public final ImageButton actionButton;
    public final FloatingActionButton fab;
    public final AppBarLayout appBar;
    public final RecyclerView listView;
    public final RecyclerView secondaryListView;
    public final ImageButton searchButton;
    public final AutoCompleteTextView searchField;
    public final SwipeRefreshLayout refreshLayout;
    public final ListStateBinding stateHolder;
    /**
     * Used by bind. Arguments map to the fields of the same name, except that actionButton2
     * becomes appBar and actionButton3 becomes refreshLayout.
     */
    public MainBinding(View rootView, ListStateBinding stateHolder, ImageButton actionButton, FragmentContainerView fragmentContainer, TextView titleView, ImageButton closeButton, FloatingActionButton fab, AppBarLayout actionButton2, RecyclerView listView, RecyclerView secondaryListView, ImageButton searchButton, AutoCompleteTextView searchField, SwipeRefreshLayout actionButton3) {
        this.rootView = rootView;
        this.stateHolder = stateHolder;
        this.closeButton = closeButton;
        this.fragmentContainer = fragmentContainer;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.fab = fab;
        this.appBar = actionButton2;
        this.listView = listView;
        this.secondaryListView = secondaryListView;
        this.searchButton = searchButton;
        this.searchField = searchField;
        this.refreshLayout = actionButton3;
    }
    /**
     * Alternative order with the ListStateBinding last. Parameters are assigned by position, so
     * the second argument becomes closeButton, the fifth actionButton and the last stateHolder,
     * whatever their parameter names say.
     */
    public MainBinding(View fragmentContainer, ImageButton rootView, FragmentContainerView closeButton, TextView fragmentContainer2, ImageButton emptyLayout, FloatingActionButton titleView, AppBarLayout actionButton2, RecyclerView actionButton, RecyclerView fab, ImageButton listView, AutoCompleteTextView secondaryListView, SwipeRefreshLayout appBar, ListStateBinding searchButton) {
        this.rootView = fragmentContainer;
        this.closeButton = rootView;
        this.fragmentContainer = closeButton;
        this.titleView = fragmentContainer2;
        this.actionButton = emptyLayout;
        this.fab = titleView;
        this.appBar = actionButton2;
        this.listView = actionButton;
        this.secondaryListView = fab;
        this.searchButton = listView;
        this.searchField = secondaryListView;
        this.refreshLayout = appBar;
        this.stateHolder = searchButton;
    }

    /** Inflates fragment_other_products, the search list that the parts and other goods tabs share. */
    public static MainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the binding's root is always the new view;
        // with attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(com.tm.rentedex.R.layout.fragment_other_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** fragmentContainer and titleView may be absent; suggestionsPanel must be there but isn't kept. */
    public static MainBinding bind(View root) {
        // Eleven ids that must resolve before any view is collected. Checking them up front means
        // bind either fails with a named id or builds a binding whose required views are all
        // present.
        int[] required = {com.tm.rentedex.R.id.stateHolder, com.tm.rentedex.R.id.actionButton, com.tm.rentedex.R.id.closeButton,
            com.tm.rentedex.R.id.fab, com.tm.rentedex.R.id.appBarLayout, com.tm.rentedex.R.id.listView,
            com.tm.rentedex.R.id.secondaryListView, com.tm.rentedex.R.id.suggestionsPanel, com.tm.rentedex.R.id.searchButton,
            com.tm.rentedex.R.id.searchField, com.tm.rentedex.R.id.refreshLayout};
        // Checked in array order, so when several views are missing the error names the earliest
        // one; with both fab and listView absent, the message reports fab.
        for (int id : required) {
            if (androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // fragmentContainer and titleView are looked up but are not in the required list, so
        // either may be null here. The generic return type of findViewById lets each result flow
        // straight into its typed parameter.
        return new MainBinding(root,
            ListStateBinding.bind(root.findViewById(com.tm.rentedex.R.id.stateHolder)),
            root.findViewById(com.tm.rentedex.R.id.actionButton),
            root.findViewById(com.tm.rentedex.R.id.fragmentContainer),
            root.findViewById(com.tm.rentedex.R.id.titleView),
            root.findViewById(com.tm.rentedex.R.id.closeButton),
            root.findViewById(com.tm.rentedex.R.id.fab),
            root.findViewById(com.tm.rentedex.R.id.appBarLayout),
            root.findViewById(com.tm.rentedex.R.id.listView),
            root.findViewById(com.tm.rentedex.R.id.secondaryListView),
            root.findViewById(com.tm.rentedex.R.id.searchButton),
            root.findViewById(com.tm.rentedex.R.id.searchField),
            root.findViewById(com.tm.rentedex.R.id.refreshLayout));
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }
}
