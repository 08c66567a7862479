/*
 * Holds a LinearLayout container and an ImageView for an image item. The two-argument constructor
 * uses the container itself as the root, while the three-argument one takes a separate root, so
 * getRoot and container may be different views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ItemBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final LinearLayout container;
    public final ImageView imageView;
    public ItemBinding(LinearLayout container, ImageView imageView) {
        this.root = container;
        this.container = container;
        this.imageView = imageView;
    }
    public ItemBinding(LinearLayout rootLayout, LinearLayout container, ImageView imageView) {
        this.root = rootLayout;
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
