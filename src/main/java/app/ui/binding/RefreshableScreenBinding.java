/*
 * Binds the profile and settings screen into one object holding typed references to its views, so
 * the activity reads fields instead of calling findViewById. inflate creates the tree with no
 * parent and passes it to bind. bind looks up every child in a fixed sequence, stops at the first
 * one missing and throws an error naming that id. When all are present, bind builds the instance
 * through the constructor, which covers the final fields, and then sets the mutable profile fields
 * that the constructor has no parameters for. The two included sections, actionHandler and
 * mediaBinding, are wrapped as ViewBinding lambdas that return their found root view.
 */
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
 * The instance keeps only view references and getRoot; it holds no listeners, values or other
 * state of its own.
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
    /**
     * Typed as the ViewBinding interface rather than a concrete binding class. bind fills it with
     * a lambda whose getRoot returns the found actionHandler view, so any inner views must be
     * looked up from that root.
     */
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
     * Each argument is stored in the field of the same name, and getRoot returns the first. The
     * profile fields are not parameters, so an instance made here directly leaves them null until
     * they are assigned.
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

    // The profile header and rows that ProfileAndSettingsActivity reads beside the fields above;
    // set by bind.
    public ViewBinding mediaBinding;
    public ImageView profileSettingsAvatarIcon;
    public ImageView profileSettingsAvatarImage;
    public View profileSettingsPremium;
    public TextView profileSettingsUsername;
    /**
     * Typed only as View; bind does not check which widget class sits behind
     * profileSettingsPremium or actionView.
     */
    public View actionView;

    /** Inflates activity_profile_and_settings (the profile and settings screen) and binds it. */
    public static RefreshableScreenBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent, the root is not attached and its layout_ attributes are not applied,
        // so the caller must place getRoot into a window or parent itself.
        return bind(inflater.inflate(com.tm.rentedex.R.layout.activity_profile_and_settings, null, false));
    }

    /** Binds a view inflated from activity_profile_and_settings; throws when one of the views is missing. */
    public static RefreshableScreenBinding bind(View rootView) {
        // Declared outside the labeled block so the throw after the block can read the id of the
        // lookup that failed.
        int id;
        // Labeled block: every break jumps past the return to the throw below, so the code after
        // the block runs only when a lookup came back null.
        missingId: {
            // Each step stores the id before looking it up; this order of assignment is what makes
            // the error name the view that is actually missing.
            id = com.tm.rentedex.R.id.contentLayout;
            // findChildViewById is generic, so the result is cast to the declared local type on
            // assignment. A view with this id but a different class throws ClassCastException
            // instead of reaching the missing-view error.
            LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            // Trace: if contentLayout is found but emptyLayout is not, id already holds
            // R.id.emptyLayout when the break runs. The message then reports emptyLayout, and none
            // of the later ids are looked up.
            id = com.tm.rentedex.R.id.emptyLayout;
            LinearLayout emptyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.iconView;
            ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.detailsLayout;
            LinearLayout detailsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }
            // bind only finds views; it sets no text, visibility or listeners, so each view shows
            // its layout defaults until the caller changes it.
            id = com.tm.rentedex.R.id.titleView;
            TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.subtitleLayout;
            LinearLayout subtitleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.subtitleView;
            TextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.summaryView;
            TextView summaryView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.overlayFrame;
            FrameLayout overlayFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.coverImage;
            ImageView coverImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.badgeImage;
            ImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.menuButton;
            ImageButton menuButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.countView;
            TextView countView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.headerLayout;
            LinearLayout headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.dateView;
            TextView dateView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.authorView;
            TextView authorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (authorView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.ratingView;
            TextView ratingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.tagsLayout;
            LinearLayout tagsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.tagView;
            TextView tagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.footerLayout;
            LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.footerView;
            TextView footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.actionHandler;
            // Only the root of the actionHandler section is found here; none of its inner views
            // are checked by bind.
            View actionHandlerRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionHandlerRoot == null) {
                break missingId;
            }
            // ViewBinding has one abstract method, getRoot, so a lambda capturing the found view
            // serves as the binding. It is built after the null check, so its getRoot never
            // returns null.
            ViewBinding actionHandler = () -> actionHandlerRoot;
            id = com.tm.rentedex.R.id.progressLayout;
            LinearLayout progressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.progressView;
            TextView progressView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.retryLayout;
            LinearLayout retryLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.retryView;
            TextView retryView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (retryView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.errorLayout;
            LinearLayout errorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.loadingBar;
            ProgressBar loadingBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.listLayout;
            LinearLayout listLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.bodyLayout;
            LinearLayout bodyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }
            // The ScrollView and the SwipeRefreshLayout are separate lookups; bind does not check
            // how they nest, only that each id exists under the root.
            id = com.tm.rentedex.R.id.scrollView;
            ScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.sectionLayout;
            LinearLayout sectionLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.infoLayout;
            LinearLayout infoLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.commentsLayout;
            LinearLayout commentsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (commentsLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.likesLayout;
            LinearLayout likesLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (likesLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.shareLayout;
            LinearLayout shareLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.saveLayout;
            LinearLayout saveLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (saveLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.reportLayout;
            LinearLayout reportLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reportLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.reportView;
            TextView reportView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reportView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.extraLayout;
            LinearLayout extraLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.extraTitleView;
            TextView extraTitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraTitleView == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.extraValueView;
            TextView extraValueView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraValueView == null) {
                break missingId;
            }
            // divider is the last view the constructor takes; the lookups after it feed the
            // mutable fields that are set once the instance exists.
            id = com.tm.rentedex.R.id.divider;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // Looked up under the id mediaSection but kept in the mediaBinding field; only the
            // section's root view is held.
            id = com.tm.rentedex.R.id.mediaSection;
            View mediaBindingRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mediaBindingRoot == null) {
                break missingId;
            }
            // These profile views are required like all the others: a layout without
            // profileSettingsUsername, for example, fails here even though the constructor never
            // receives that view.
            id = com.tm.rentedex.R.id.profileSettingsAvatarIcon;
            ImageView profileSettingsAvatarIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (profileSettingsAvatarIcon == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.profileSettingsAvatarImage;
            ImageView profileSettingsAvatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (profileSettingsAvatarImage == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.profileSettingsPremium;
            View profileSettingsPremium = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (profileSettingsPremium == null) {
                break missingId;
            }
            id = com.tm.rentedex.R.id.profileSettingsUsername;
            TextView profileSettingsUsername = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (profileSettingsUsername == null) {
                break missingId;
            }
            // actionView is the last required id, so when every other view exists but this one
            // does not, the message names actionView.
            id = com.tm.rentedex.R.id.actionView;
            View actionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            // Reached only after every lookup succeeded, so all arguments are non-null. The root
            // cast requires the layout to have a LinearLayout root, otherwise a ClassCastException
            // is thrown.
            RefreshableScreenBinding binding = new RefreshableScreenBinding((LinearLayout) rootView, contentLayout, emptyLayout, iconView, detailsLayout, titleView, subtitleLayout, subtitleView, summaryView, overlayFrame, coverImage, badgeImage, menuButton, countView, headerLayout, dateView, authorView, ratingView, tagsLayout, tagView, footerLayout, footerView, actionHandler, progressLayout, progressView, retryLayout, retryView, errorLayout, loadingBar, refreshLayout, listLayout, bodyLayout, scrollView, sectionLayout, infoLayout, commentsLayout, likesLayout, shareLayout, saveLayout, reportLayout, reportView, extraLayout, extraTitleView, extraValueView, divider);
            // Set after construction because the constructor has no parameters for these fields;
            // the instance is returned only after all six assignments below it have run.
            binding.mediaBinding = () -> mediaBindingRoot;
            binding.profileSettingsAvatarIcon = profileSettingsAvatarIcon;
            binding.profileSettingsAvatarImage = profileSettingsAvatarImage;
            binding.profileSettingsPremium = profileSettingsPremium;
            binding.profileSettingsUsername = profileSettingsUsername;
            binding.actionView = actionView;
            return binding;
        }
        // Reached only through a break, with id holding the id whose lookup returned null.
        // getResourceName turns it into the package:type/entry form, for example a name ending in
        // id/contentLayout when the first lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Same exception type and message prefix as InfoRowBinding and MainBinding, so a missing
        // view fails the same way on each of these screens.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
