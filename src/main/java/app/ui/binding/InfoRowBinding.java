/*
 * Binds the item_info_row layout, a LinearLayout holding a title, an icon, a value and a subtitle.
 * The binding is built either from views the caller already has or by inflating the layout and
 * looking up each child. inflate checks the four children in a fixed order and stops at the first
 * one missing, so a broken layout fails at once instead of leaving a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.tm.rentedex.R;

public final class InfoRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView valueView;
    public final TextView subtitleView;
    public InfoRowBinding(LinearLayout rootLayout, TextView titleView, ImageView iconView, TextView valueView, TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
    }
    public static InfoRowBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and without attaching, so the root's layout_ attributes are
        // not turned into LayoutParams, and the caller must add getRoot to a parent itself.
        View root = inflater.inflate(R.layout.item_info_row, null, false);
        // id holds the view being looked up, so the error names the one that is missing
        int id = R.id.item_info_row_title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.item_info_row_title);
        if (titleView != null) {
            id = R.id.item_info_row_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, R.id.item_info_row_icon);
            if (iconView != null) {
                id = R.id.item_info_row_value;
                TextView valueView = (TextView) ViewBindings.findChildViewById(root, R.id.item_info_row_value);
                if (valueView != null) {
                    id = R.id.item_info_row_subtitle;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(root, R.id.item_info_row_subtitle);
                    if (subtitleView != null) {
                        // Reached only when all four children were found; the cast requires the
                        // layout root to be a LinearLayout, otherwise a ClassCastException is
                        // thrown.
                        return new InfoRowBinding((LinearLayout) root, titleView, iconView, valueView, subtitleView);
                    }
                }
            }
        }
        // getResourceName expands the stored id into its package:type/entry form. For example, a
        // layout lacking only the value view reports a name ending in id/item_info_row_value.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public android.view.View getRoot() {
        return rootLayout;
    }
}
