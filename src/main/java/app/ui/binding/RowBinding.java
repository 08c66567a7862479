package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a row layout and its single text view, stored as passed.
 */
public final class RowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rowLayout;
    public final TextView rowText;

    public RowBinding(LinearLayout termsRow, TextView termsText) {
        this.rowLayout = termsRow;
        this.rowText = termsText;
    }

    @Override
    public android.view.View getRoot() {
        return rowLayout;
    }
}
