package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchBinding implements viewbinding.ViewBinding {
    public final RecyclerView recyclerView;
    public final EditText searchField;
    /**
     * Stores the second and third arguments; the LinearLayout is not kept.
     */
    public SearchBinding(LinearLayout recyclerView, RecyclerView searchField, EditText emptyLayout) {
        this.recyclerView = searchField;
        this.searchField = emptyLayout;
    }
}
