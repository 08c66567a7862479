/*
 * Holds direct references to the views of one dashboard screen so callers can reach them without
 * repeated lookups. The constructor receives every view already found and stores each one in a
 * public final field of the same name. Nothing here inflates or searches a layout, so whatever
 * builds the binding must locate all the views first. getRoot hands back the CoordinatorLayout
 * that is passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from. A freshly inflated layout needs a new binding; the fields of an old one
 * cannot be pointed at it.
 */
public final class DashboardBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final LinearLayout contentLayout;
    public final ImageView logoImage;
    public final TextView titleText;
    public final LinearLayout headerLayout;
    public final TextView countText;
    public final FrameLayout headerFrame;
    public final ImageView avatarImage;
    public final ImageView menuImage;
    public final TextView supportText;
    public final TextView emptyText;
    public final FloatingActionButton addButton;
    public final View dividerView;
    public final ImageButton filterButton;
    public final FrameLayout overlayFrame;
    public final FrameLayout bottomFrame;
    public final View shadowView;
    public final TextView errorText;
    public final ProgressBar loadingBar;
    public final RecyclerView itemList;
    public final TextView listTitleText;
    public final SearchView searchView;
    public final LinearLayout searchLayout;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * The wilaya group and the zone group have the same shape. Each is a LinearLayout followed by
     * a text, an icon and a label, with the same view types in the same order.
     */
    public final LinearLayout wilayaLayout;
    public final TextView wilayaText;
    public final ImageView wilayaIcon;
    public final TextView wilayaLabel;
    public final LinearLayout zoneLayout;
    public final TextView zoneText;
    public final ImageView zoneIcon;
    public final TextView zoneLabel;
    public final LinearLayout actionLayout;

    /**
     * The parameter order matches the field declaration order exactly. Ten of the parameters are
     * TextViews and several more share a type, so swapping two arguments still compiles and only
     * shows up at run time as the wrong view being changed.
     */
    public DashboardBinding(CoordinatorLayout rootLayout, LinearLayout contentLayout, ImageView logoImage,
            TextView titleText, LinearLayout headerLayout, TextView countText, FrameLayout headerFrame,
            ImageView avatarImage, ImageView menuImage, TextView supportText, TextView emptyText,
            FloatingActionButton addButton, View dividerView, ImageButton filterButton, FrameLayout overlayFrame,
            FrameLayout bottomFrame, View shadowView, TextView errorText, ProgressBar loadingBar,
            RecyclerView itemList, TextView listTitleText, SearchView searchView, LinearLayout searchLayout,
            SwipeRefreshLayout refreshLayout, LinearLayout wilayaLayout, TextView wilayaText, ImageView wilayaIcon,
            TextView wilayaLabel, LinearLayout zoneLayout, TextView zoneText, ImageView zoneIcon,
            TextView zoneLabel, LinearLayout actionLayout) {
        // No argument is checked for null. A null stored here fails only later, when a caller
        // first touches that field.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.countText = countText;
        this.headerFrame = headerFrame;
        this.avatarImage = avatarImage;
        this.menuImage = menuImage;
        this.supportText = supportText;
        this.emptyText = emptyText;
        this.addButton = addButton;
        this.dividerView = dividerView;
        this.filterButton = filterButton;
        this.overlayFrame = overlayFrame;
        this.bottomFrame = bottomFrame;
        this.shadowView = shadowView;
        this.errorText = errorText;
        this.loadingBar = loadingBar;
        this.itemList = itemList;
        this.listTitleText = listTitleText;
        this.searchView = searchView;
        this.searchLayout = searchLayout;
        this.refreshLayout = refreshLayout;
        this.wilayaLayout = wilayaLayout;
        this.wilayaText = wilayaText;
        this.wilayaIcon = wilayaIcon;
        this.wilayaLabel = wilayaLabel;
        this.zoneLayout = zoneLayout;
        this.zoneText = zoneText;
        this.zoneIcon = zoneIcon;
        this.zoneLabel = zoneLabel;
        this.actionLayout = actionLayout;
    }

    @Override
    public android.view.View getRoot() {
        // This is the same CoordinatorLayout passed as the first constructor argument, not a view
        // found again.
        return rootLayout;
    }
}
