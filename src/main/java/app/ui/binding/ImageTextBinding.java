package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds an icon and a label inside a LinearLayout row. Two layouts produce this binding.
 */
public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rowLayout;
    public final ImageView iconImage;
    public final TextView labelText;

    /**
     * Both constructors set the same fields. Only the positions of the ImageView and TextView
     * parameters differ.
     */
    public ImageTextBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.rowLayout = linearLayout;
        this.iconImage = imageView;
        this.labelText = textView;
    }

    public ImageTextBinding(LinearLayout linearLayout, TextView textView, ImageView imageView) {
        this.rowLayout = linearLayout;
        this.labelText = textView;
        this.iconImage = imageView;
    }

    /**
     * The view is inflated with attachToRoot false, so the caller must add it to parent. i tracks
     * the ID being checked, so the exception names the first one that returned null.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(2131558666, parent, false);
        int i = 2131363770;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363770);
        if (imageView != null) {
            i = 2131363771;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363771);
            if (textView != null) {
                return new ImageTextBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Same steps as inflate, with a different layout and different IDs. The IDs checked here are
     * not consecutive.
     */
    public static ImageTextBinding inflateAlternate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(2131558670, viewGroup, false);
        int i = 2131363900;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363900);
        if (imageView != null) {
            i = 2131363903;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363903);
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
