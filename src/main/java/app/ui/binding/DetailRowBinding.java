/*
 * Wraps one detail row, a LinearLayout holding an icon, a title and a value. bind looks up the
 * three children by named resource ids, and bindAlternate does the same with literal numeric ids.
 * Both stop at the first child that is missing and throw a NullPointerException naming it. The two
 * constructors take the same views in different argument orders and fill the same fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tm.rentedex.R;

public final class DetailRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rowLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * bindAlternate uses this constructor, which takes the icon before the title.
     */
    public DetailRowBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rowLayout = linearLayout;
        this.iconImage = imageView;
        this.titleText = textView;
        this.valueText = textView2;
    }

    /**
     * bind uses this constructor, which takes the title first and then the icon. Overload
     * resolution picks it when the second argument is a TextView, so views given in the wrong
     * order fail to compile instead of mixing up the fields.
     */
    public DetailRowBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, TextView textView2) {
        this.rowLayout = linearLayout;
        this.titleText = textView;
        this.iconImage = imageView;
        this.valueText = textView2;
    }

    public static DetailRowBinding bind(View rootView) {
        // i always holds the id being sought. It is reassigned just before each lookup, so the
        // exception message names the first missing child.
        int i = R.id.item_detail_row_title;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_detail_row_title);
        if (textView != null) {
            i = R.id.item_detail_row_icon;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_detail_row_icon);
            if (imageView != null) {
                i = R.id.item_detail_row_value;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_detail_row_value);
                if (textView2 != null) {
                    // The cast assumes the root is a LinearLayout. Any other root type throws
                    // ClassCastException instead of the NullPointerException below.
                    return new DetailRowBinding((LinearLayout) rootView, textView, imageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static DetailRowBinding bindAlternate(View rootView) {
        // Lookups run in icon, title, value order here, unlike bind's title, icon, value order. So
        // a layout lacking several of these views reports a different first missing id from each
        // method.
        int i = 2131364155;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364155);
        if (imageView != null) {
            i = 2131364156;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364156);
            if (textView != null) {
                i = 2131364157;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364157);
                if (textView2 != null) {
                    return new DetailRowBinding((LinearLayout) rootView, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public android.view.View getRoot() {
        return rowLayout;
    }
}
