package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a row layout and its single text view, stored as passed.
 */
public final class RowBinding implements C0.a_2 {
    public final LinearLayout rowLayout;
    public final TextView rowText;

    public RowBinding(LinearLayout termsRow, TextView termsText) {
        this.rowLayout = termsRow;
        this.rowText = termsText;
    }
}
