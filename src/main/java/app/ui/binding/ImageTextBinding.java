/*
 * Binds a row of an icon and a label. inflate builds it from item_image_text and inflateAlternate
 * from item_image_text_alt. Both inflate without attaching to the parent and look up the icon
 * first, then the label. They throw a NullPointerException naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tm.rentedex.R;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rowLayout;
    public final ImageView iconImage;
    public final TextView labelText;

    public ImageTextBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rowLayout = linearLayout;
        this.iconImage = imageView;
        this.labelText = textView;
    }

    /**
     * This constructor takes the label before the icon. inflate and inflateAlternate both use the
     * other constructor, so this order serves only code that builds the binding by hand.
     */
    public ImageTextBinding(LinearLayout linearLayout, TextView textView, ImageView imageView) {
        this.rowLayout = linearLayout;
        this.labelText = textView;
        this.iconImage = imageView;
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_image_text, parent, false);
        // i starts at the icon id so that a missing icon is the one named in the message. It moves
        // to the label id just before that lookup.
        int i = R.id.item_image_text_icon;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_image_text_icon);
        if (imageView != null) {
            i = R.id.item_image_text_label;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_image_text_label);
            if (textView != null) {
                // The root cast requires a LinearLayout at the top of item_image_text. Any other
                // root type throws ClassCastException before a binding exists.
                return new ImageTextBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ImageTextBinding inflateAlternate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // This mirrors inflate using the alt layout's ids. The alt layout must keep a LinearLayout
        // root with an ImageView and a TextView under those ids.
        View rootView = layoutInflater.inflate(R.layout.item_image_text_alt, viewGroup, false);
        int i = R.id.item_image_text_alt_icon;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_image_text_alt_icon);
        if (imageView != null) {
            i = R.id.item_image_text_alt_label;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_image_text_alt_label);
            if (textView != null) {
                return new ImageTextBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public android.view.View getRoot() {
        return rowLayout;
    }
}
