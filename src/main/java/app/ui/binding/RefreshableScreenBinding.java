package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of one screen layout, so callers use fields instead of
 * repeated lookups. Every field is final and set once in the constructor. Nothing here checks for
 * null, so a null argument stays null in its field.
 */
public final class RefreshableScreenBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final LinearLayout contentLayout;
    public final LinearLayout emptyLayout;
    public final ImageView iconView;
    public final LinearLayout detailsLayout;
    public final TextView titleView;
    public final LinearLayout subtitleLayout;
    public final TextView subtitleView;
    public final TextView summaryView;
    public final FrameLayout overlayFrame;
    public final ImageView coverImage;
    public final ImageView badgeImage;
    public final ImageButton menuButton;
    public final TextView countView;
    public final LinearLayout headerLayout;
    public final TextView dateView;
    public final TextView authorView;
    public final TextView ratingView;
    public final LinearLayout tagsLayout;
    public final TextView tagView;
    public final LinearLayout footerLayout;
    public final TextView footerView;
    public final ViewBinding actionHandler;
    public final LinearLayout progressLayout;
    public final TextView progressView;
    public final LinearLayout retryLayout;
    public final TextView retryView;
    public final LinearLayout errorLayout;
    public final ProgressBar loadingBar;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout listLayout;
    public final LinearLayout bodyLayout;
    public final ScrollView scrollView;
    public final LinearLayout sectionLayout;
    public final LinearLayout infoLayout;
    public final LinearLayout commentsLayout;
    public final LinearLayout likesLayout;
    public final LinearLayout shareLayout;
    public final LinearLayout saveLayout;
    public final LinearLayout reportLayout;
    public final TextView reportView;
    public final LinearLayout extraLayout;
    public final TextView extraTitleView;
    public final TextView extraValueView;
    public final View divider;
    /**
     * The first argument is accepted but not stored; this class keeps no reference to the root
     * layout. Arguments map to fields strictly by position, and many neighbours share a type (runs
     * of LinearLayout and TextView). A swapped pair therefore still compiles and only shows as
     * wrong views at run time. To add or reorder a view, change the field, this parameter list and
     * every caller together.
     */
    public RefreshableScreenBinding(LinearLayout rootLayout, LinearLayout contentLayout, LinearLayout emptyLayout, ImageView iconView, LinearLayout detailsLayout, TextView titleView, LinearLayout subtitleLayout, TextView subtitleView, TextView summaryView, FrameLayout overlayFrame, ImageView coverImage, ImageView badgeImage, ImageButton menuButton, TextView countView, LinearLayout headerLayout, TextView dateView, TextView authorView, TextView ratingView, LinearLayout tagsLayout, TextView tagView, LinearLayout footerLayout, TextView footerView, ViewBinding actionHandler, LinearLayout progressLayout, TextView progressView, LinearLayout retryLayout, TextView retryView, LinearLayout errorLayout, ProgressBar loadingBar, SwipeRefreshLayout refreshLayout, LinearLayout listLayout, LinearLayout bodyLayout, ScrollView scrollView, LinearLayout sectionLayout, LinearLayout infoLayout, LinearLayout commentsLayout, LinearLayout likesLayout, LinearLayout shareLayout, LinearLayout saveLayout, LinearLayout reportLayout, TextView reportView, LinearLayout extraLayout, TextView extraTitleView, TextView extraValueView, View divider) {
        this.root = rootLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.iconView = iconView;
        this.detailsLayout = detailsLayout;
        this.titleView = titleView;
        this.subtitleLayout = subtitleLayout;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.overlayFrame = overlayFrame;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.menuButton = menuButton;
        this.countView = countView;
        this.headerLayout = headerLayout;
        this.dateView = dateView;
        this.authorView = authorView;
        this.ratingView = ratingView;
        this.tagsLayout = tagsLayout;
        this.tagView = tagView;
        this.footerLayout = footerLayout;
        this.footerView = footerView;
        // actionHandler is the one field that is not an Android widget; it is stored as given and
        // not created here.
        this.actionHandler = actionHandler;
        this.progressLayout = progressLayout;
        this.progressView = progressView;
        this.retryLayout = retryLayout;
        this.retryView = retryView;
        this.errorLayout = errorLayout;
        this.loadingBar = loadingBar;
        this.refreshLayout = refreshLayout;
        this.listLayout = listLayout;
        this.bodyLayout = bodyLayout;
        this.scrollView = scrollView;
        this.sectionLayout = sectionLayout;
        this.infoLayout = infoLayout;
        this.commentsLayout = commentsLayout;
        this.likesLayout = likesLayout;
        this.shareLayout = shareLayout;
        this.saveLayout = saveLayout;
        this.reportLayout = reportLayout;
        this.reportView = reportView;
        this.extraLayout = extraLayout;
        this.extraTitleView = extraTitleView;
        this.extraValueView = extraValueView;
        this.divider = divider;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
