/*
 * Binds item_label, whose root is a single TextView, and exposes that one view under two field
 * names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tm.rentedex.R;

public final class LabelBinding implements androidx.viewbinding.ViewBinding {
    public final TextView rootText;
    public final TextView labelText;

    public LabelBinding(TextView rootText, TextView labelText) {
        this.rootText = rootText;
        this.labelText = labelText;
    }

    public static LabelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.item_label, parent, false);
        // A null result throws here, before the cast. A root that is not a TextView throws
        // ClassCastException on the next line instead.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) inflate;
        // Both fields receive the same view, so rootText and labelText can be used
        // interchangeably.
        return new LabelBinding(textView, textView);
    }

    @Override
    public android.view.View getRoot() {
        return rootText;
    }
}
