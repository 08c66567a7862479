/*
 * Binds a row made of a leading icon, a title, a trailing icon and a subtitle. bind finds the four
 * children by literal ids in that order and throws a NullPointerException naming the first one
 * that is missing. It then casts the root to LinearLayout. The two constructors take the same five
 * views in different orders and fill the same fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rowLayout;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Overload resolution chooses this constructor when the third argument is a TextView. bind
     * uses it, passing the views in icon, title, icon, subtitle order.
     */
    public IconRowBinding(LinearLayout rowLayout, ImageView leadingIcon, TextView titleText, ImageView trailingIcon, TextView subtitleText) {
        this.rowLayout = rowLayout;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.trailingIcon = trailingIcon;
        this.subtitleText = subtitleText;
    }

    /**
     * Overload resolution chooses this constructor when the third argument is an ImageView; both
     * icons come before the two texts.
     */
    public IconRowBinding(LinearLayout rowLayout, ImageView leadingIcon, ImageView trailingIcon, TextView titleText, TextView subtitleText) {
        this.rowLayout = rowLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static IconRowBinding bind(View rootView) {
        // Both ImageViews are found by id, so their slots matter. The first one found goes to
        // leadingIcon and the third goes to trailingIcon.
        int i = 2131364572;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364572);
        if (imageView != null) {
            i = 2131364573;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364573);
            if (textView != null) {
                i = 2131364574;
                ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364574);
                if (imageView2 != null) {
                    i = 2131364575;
                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364575);
                    if (textView2 != null) {
                        return new IconRowBinding((LinearLayout) rootView, imageView, textView, imageView2, textView2);
                    }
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
