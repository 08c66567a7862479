/*
 * Gathers the views of one screen into public final fields so callers reach each widget directly
 * instead of searching the hierarchy. Each constructor only copies its arguments, without null
 * checks, and what it stores as root is what getRoot later returns. The two constructors pass
 * different concrete widgets for most slots, so many fields use a common supertype. Nothing in the
 * object records which constructor ran, so a caller must know the layout it came from, or test
 * with instanceof, before casting a field back to a concrete class.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Satisfies ViewBinding through getRoot alone; callers read the widget fields directly.
 */
public final class ChartScreenBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final ImageButton actionButton;
    public final FrameLayout contentFrame;
    /**
     * Holds a LineChart from the first constructor and a CoordinatorLayout from the second, where
     * it is also the root, hence the shared ViewGroup type.
     */
    public final ViewGroup mainGroup;
    public final TextView titleText;
    public final LinearLayout headerLayout;
    public final LinearLayout infoLayout;
    /**
     * Another ViewGroup slot: a LinearLayout in the first constructor and a RecyclerView in the
     * second, so adapter calls need a cast and a class check.
     */
    public final ViewGroup listGroup;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView labelText;
    public final ProgressBar progressBar;
    public final ViewGroup detailsGroup;
    /**
     * A NestedScrollView in the first constructor but a ProgressBar in the second, so code that
     * scrolls or sets progress must check the actual class first.
     */
    public final View bodyView;
    public final TextView dateText;
    public final TextView countText;
    public final TextView noteText;
    /**
     * A TextView in the first constructor and a ShapeableImageView in the second; itemsView below
     * is likewise a TextView or a RecyclerView.
     */
    public final View avatarView;
    public final FrameLayout mediaFrame;
    /**
     * A LineChart in the first constructor and an AppBarLayout in the second.
     */
    public final ViewGroup topGroup;
    public final View itemsView;
    /**
     * A LinearLayout in the first constructor and a media3 PlayerView in the second.
     */
    public final ViewGroup bottomGroup;
    /**
     * This is a plain View in one constructor and a ListStateBinding in the other, hence Object.
     */
    public final Object extraPart;

    /**
     * Receives the root as its own LinearLayout argument, distinct from every field, and extraPart
     * as a plain View.
     */
    public ChartScreenBinding(LinearLayout root, ImageButton actionButton, FrameLayout contentFrame,
            LineChart mainGroup, TextView titleText, LinearLayout headerLayout, LinearLayout infoLayout,
            LinearLayout listGroup, ImageView iconImage, TextView subtitleText, TextView valueText,
            TextView labelText, ProgressBar progressBar, LinearLayout detailsGroup, NestedScrollView bodyView,
            TextView dateText, TextView countText, TextView noteText, TextView avatarView, FrameLayout mediaFrame,
            LineChart topGroup, TextView itemsView, LinearLayout bottomGroup, View extraPart) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.mainGroup = mainGroup;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.listGroup = listGroup;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.progressBar = progressBar;
        this.detailsGroup = detailsGroup;
        this.bodyView = bodyView;
        this.dateText = dateText;
        this.countText = countText;
        this.noteText = noteText;
        this.avatarView = avatarView;
        this.mediaFrame = mediaFrame;
        this.topGroup = topGroup;
        this.itemsView = itemsView;
        this.bottomGroup = bottomGroup;
        this.extraPart = extraPart;
    }

    /**
     * Has no separate root argument: the CoordinatorLayout passed as mainGroup is stored in both
     * root and mainGroup, so getRoot() == mainGroup for instances built here.
     */
    public ChartScreenBinding(CoordinatorLayout mainGroup, AppBarLayout topGroup, ShapeableImageView avatarView,
            FrameLayout contentFrame, RecyclerView itemsView, TextView titleText, TextView subtitleText,
            FrameLayout mediaFrame, ProgressBar progressBar, TextView valueText, LinearLayout headerLayout,
            LinearLayout infoLayout, RecyclerView listGroup, ImageView iconImage, FrameLayout detailsGroup,
            TextView labelText, PlayerView bottomGroup, ProgressBar bodyView, TextView dateText, TextView countText,
            ImageButton actionButton, TextView noteText, com.tm.rentedex.databinding.ListStateBinding extraPart) {
        this.root = mainGroup;
        this.mainGroup = mainGroup;
        this.topGroup = topGroup;
        this.avatarView = avatarView;
        this.contentFrame = contentFrame;
        this.itemsView = itemsView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.mediaFrame = mediaFrame;
        this.progressBar = progressBar;
        this.valueText = valueText;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.listGroup = listGroup;
        this.iconImage = iconImage;
        this.detailsGroup = detailsGroup;
        this.labelText = labelText;
        this.bottomGroup = bottomGroup;
        this.bodyView = bodyView;
        this.dateText = dateText;
        this.countText = countText;
        this.actionButton = actionButton;
        this.noteText = noteText;
        this.extraPart = extraPart;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
