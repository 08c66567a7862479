/*
 * Binds a LinearLayout root together with one TextView found inside it by id.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rowLayout;
    public final TextView rowText;

    public RowBinding(LinearLayout termsRow, TextView termsText) {
        this.rowLayout = termsRow;
        this.rowText = termsText;
    }

    /** Inflates page_business_followers, the followers page: the row and its count text. */
    public static RowBinding inflate(android.view.LayoutInflater inflater) {
        // With no parent given, the root gets no parent layout params and is not attached
        // anywhere; placing it is up to the caller.
        android.view.View root = inflater.inflate(com.tm.rentedex.R.layout.page_business_followers, null, false);
        int id = com.tm.rentedex.R.id.business_followers_count;
        TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (countText == null) {
            // Only the count text is checked here. A root that is not a LinearLayout fails at the
            // cast below with ClassCastException.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return new RowBinding((LinearLayout) root, countText);
    }

    @Override
    public android.view.View getRoot() {
        return rowLayout;
    }
}
