/*
 * Holds the views of a list screen: a root and a content layout, title and subtitle texts, an
 * icon, a RecyclerView for the rows and a separate emptyView text. All seven are passed in already
 * found, and rootLayout is what getRoot returns when the screen is attached.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    public ListBinding(LinearLayout rootLayout, LinearLayout contentLayout, TextView titleView, TextView subtitleView, ImageView iconView, RecyclerView recyclerView, TextView emptyView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public android.view.View getRoot() {
        return rootLayout;
    }
}
