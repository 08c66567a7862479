/*
 * Binds a row of two images and a text label from either of two layouts. inflate uses
 * item_dual_image and inflateAlternate uses item_dual_image_alt. Each one inflates without
 * attaching to the parent and finds the left image, the right image and the label in that order.
 * It throws a NullPointerException naming the first id it cannot find. Every found view is also
 * stored under a second field name, so one binding object answers to both sets of names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tm.rentedex.R;

public final class DualImageBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rowLayout;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final TextView labelText;
    /** The same three views under the names the category and city rows bind. */
    public final ImageView trailingIcon;
    public final ImageView image;
    public final TextView titleText;

    /**
     * The alias fields are assigned from the same arguments. trailingIcon is the left image, image
     * is the right image, and titleText is the label. Setting text through labelText or titleText
     * therefore changes one and the same TextView.
     */
    public DualImageBinding(LinearLayout rowLayout, ImageView leftImage, ImageView rightImage, TextView labelText) {
        this.rowLayout = rowLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.labelText = labelText;
        this.trailingIcon = leftImage;
        this.image = rightImage;
        this.titleText = labelText;
    }

    public static DualImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attach set to false lets it supply layout params for the row.
        // The row is not added to the parent, so attaching it is left to the caller.
        View rootView = inflater.inflate(R.layout.item_dual_image, parent, false);
        int i = R.id.item_dual_image_left;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_dual_image_left);
        if (imageView != null) {
            i = R.id.item_dual_image_right;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_dual_image_right);
            if (imageView2 != null) {
                i = R.id.item_dual_image_label;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_dual_image_label);
                if (textView != null) {
                    // The cast means item_dual_image must have a LinearLayout as its top element,
                    // or a ClassCastException is thrown here.
                    return new DualImageBinding((LinearLayout) rootView, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static DualImageBinding inflateAlternate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // This follows the same steps as inflate, using item_dual_image_alt and its own ids. Both
        // layouts must share a LinearLayout root with image, image and text children for the one
        // binding type to fit.
        View rootView = layoutInflater.inflate(R.layout.item_dual_image_alt, viewGroup, false);
        int i = R.id.item_dual_image_alt_left;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_dual_image_alt_left);
        if (imageView != null) {
            i = R.id.item_dual_image_alt_right;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_dual_image_alt_right);
            if (imageView2 != null) {
                i = R.id.item_dual_image_alt_label;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_dual_image_alt_label);
                if (textView != null) {
                    return new DualImageBinding((LinearLayout) rootView, imageView, imageView2, textView);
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
