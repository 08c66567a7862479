package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ItemBinding implements viewbinding.ViewBinding {
    public final LinearLayout container;
    public final ImageView imageView;
    public ItemBinding(LinearLayout container, ImageView imageView) {
        this.container = container;
        this.imageView = imageView;
    }
    /**
     * The leading LinearLayout is not stored; only container and imageView are kept.
     */
    public ItemBinding(LinearLayout rootLayout, LinearLayout container, ImageView imageView) {
        this.imageView = imageView;
        this.container = container;
    }
}
