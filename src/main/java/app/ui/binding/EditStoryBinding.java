/*
 * Gathers the views of several related layouts into public final fields, through five constructors
 * and a static bind that finds views by id. bind looks up its required children one at a time in a
 * fixed order, stops at the first one that is absent and throws. When every lookup succeeds, bind
 * passes the results to the constructor whose first parameter is a FrameLayout. The Part fields
 * and several View fields receive different kinds of object depending on the constructor, so
 * callers test with instanceof before casting. Whatever each constructor stores as root is what
 * getRoot returns.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.story.edit.StoryAudioTrimView;

import com.tm.rentedex.databinding.ListviewFooterBinding;
import com.tm.rentedex.R;

public final class EditStoryBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    /**
     * Holds the root FrameLayout when built by bind, and a TextView, LinearLayout or
     * FloatingActionButton from the other constructors, hence the View type.
     */
    public final View primaryView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * topPart may be a DetailRowBinding, a FrameLayout or a LinearLayout; after bind it is the
     * same FrameLayout as getRoot().
     */
    public final Object topPart;
    public final LinearLayout contentLayout;
    public final TextView valueText;
    public final TextView captionText;
    public final LinearLayout infoLayout;
    public final View closeView;
    public final Object labelPart;
    public final LinearLayout optionsLayout;
    public final Object listPart;
    public final View panelView;
    public final Object previewPart;
    /**
     * progressView varies most: a ProgressBar, TextView, MaterialCheckBox or ImageView depending
     * on the constructor, and a TextView after bind, so progress calls need a class check first.
     */
    public final View progressView;
    public final Object trimPart;
    /**
     * bottomPart holds a ListviewFooterBinding only when built through the FrameLayout
     * constructor; the other constructors give it a View or a TextView.
     */
    public final Object bottomPart;

    /**
     * With this constructor, the five Part fields other than bottomPart hold DetailRowBinding
     * objects, and bottomPart holds a View.
     */
    public EditStoryBinding(LinearLayout root, ImageButton closeView, LinearLayout contentLayout, TextView titleText,
            LinearLayout infoLayout, TextView subtitleText, TextView valueText, TextView captionText,
            ProgressBar progressView, LinearLayout optionsLayout, ScrollView panelView, TextView primaryView,
            DetailRowBinding topPart, DetailRowBinding labelPart, DetailRowBinding listPart,
            DetailRowBinding previewPart, DetailRowBinding trimPart, View bottomPart) {
        // The ScrollView given as panelView and the ProgressBar given as progressView end up in
        // View-typed fields, so their scrolling and progress methods need a cast.
        this.root = root;
        this.closeView = closeView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.progressView = progressView;
        this.optionsLayout = optionsLayout;
        this.panelView = panelView;
        this.primaryView = primaryView;
        this.topPart = topPart;
        this.labelPart = labelPart;
        this.listPart = listPart;
        this.previewPart = previewPart;
        this.trimPart = trimPart;
        this.bottomPart = bottomPart;
    }

    // Looks up every required child view by id and throws naming the first one that is missing.
    public static EditStoryBinding bind(View view) {
        // id names the lookup in progress: each step sets it before searching, so when a lookup
        // returns null and control falls out of the nested ifs, the exception at the end reports
        // exactly that view.
        int id = R.id.edit_story_title;
        // The cast throws ClassCastException, not the exception at the end, when a view with this
        // id exists but is not a TextView.
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_title);
        if (titleText != null) {
            id = R.id.edit_story_subtitle;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_subtitle);
            if (subtitleText != null) {
                // The root is cast only after the title and subtitle are found. A root that is not
                // a FrameLayout but has those two children fails here with ClassCastException,
                // while a root without the title fails first with the missing-view exception.
                FrameLayout rootFrame = (FrameLayout) view;
                id = R.id.edit_story_content;
                LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_content);
                if (contentLayout != null) {
                    id = R.id.edit_story_value;
                    TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_value);
                    if (valueText != null) {
                        id = R.id.edit_story_image;
                        if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_image) != null) {
                            id = R.id.edit_story_caption;
                            TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_caption);
                            if (captionText != null) {
                                id = R.id.edit_story_info;
                                LinearLayout infoLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_info);
                                if (infoLayout != null) {
                                    id = R.id.edit_story_close;
                                    // This TextView is stored in closeView, and the label, list,
                                    // preview and progress lookups below likewise yield TextViews
                                    // for labelPart, listPart, previewPart and progressView.
                                    TextView closeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_close);
                                    if (closeText != null) {
                                        id = R.id.edit_story_label;
                                        TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_label);
                                        if (labelText != null) {
                                            id = R.id.edit_story_options;
                                            LinearLayout optionsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_options);
                                            if (optionsLayout != null) {
                                                id = R.id.edit_story_list;
                                                TextView listText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_list);
                                                if (listText != null) {
                                                    id = R.id.edit_story_panel;
                                                    LinearLayout panelLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                            R.id.edit_story_panel);
                                                    if (panelLayout != null) {
                                                        id = R.id.edit_story_preview;
                                                        TextView previewText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_preview);
                                                        if (previewText != null) {
                                                            id = R.id.edit_story_progress;
                                                            TextView progressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                    R.id.edit_story_progress);
                                                            if (progressText != null) {
                                                                id = R.id.edit_story_trim;
                                                                ImageView trimImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                                                                        R.id.edit_story_trim);
                                                                if (trimImage != null) {
                                                                    id = R.id.edit_story_footer;
                                                                    // Only the presence of the included layout is
                                                                    // checked here. Its own children are bound by
                                                                    // ListviewFooterBinding.bind.
                                                                    View bottomRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.edit_story_footer);
                                                                    if (bottomRoot != null) {
                                                                        // The included footer is bound only after every
                                                                        // other lookup has passed, and any exception
                                                                        // ListviewFooterBinding.bind throws propagates out
                                                                        // of this method uncaught.
                                                                        ListviewFooterBinding bottomPart = ListviewFooterBinding
                                                                                .bind(bottomRoot);
                                                                        // Calls the FrameLayout constructor and passes
                                                                        // rootFrame twice, once as primaryView and once as
                                                                        // topPart, so getRoot(), primaryView and topPart all
                                                                        // refer to the same view.
                                                                        return new EditStoryBinding(rootFrame,
                                                                                titleText, subtitleText, rootFrame,
                                                                                contentLayout, valueText, captionText,
                                                                                infoLayout, closeText, labelText,
                                                                                optionsLayout, listText, panelLayout,
                                                                                previewText, progressText, trimImage,
                                                                                bottomPart);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives a package:type/entry
        // string, so an absent caption view yields a message ending in id/edit_story_caption, and
        // later ids are never searched.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * There is no root parameter, so primaryView receives the root. bottomPart holds a
     * ListviewFooterBinding here, not a view.
     */
    public EditStoryBinding(FrameLayout primaryView, TextView titleText, TextView subtitleText, FrameLayout topPart,
            LinearLayout contentLayout, TextView valueText, TextView captionText, LinearLayout infoLayout,
            TextView closeView, TextView labelPart, LinearLayout optionsLayout, TextView listPart,
            LinearLayout panelView, TextView previewPart, TextView progressView, ImageView trimPart,
            ListviewFooterBinding bottomPart) {
        // root and primaryView come from the same argument, so getRoot() == primaryView for every
        // instance made here, including every one made by bind.
        this.root = primaryView;
        this.primaryView = primaryView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topPart = topPart;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.captionText = captionText;
        this.infoLayout = infoLayout;
        this.closeView = closeView;
        this.labelPart = labelPart;
        this.optionsLayout = optionsLayout;
        this.listPart = listPart;
        this.panelView = panelView;
        this.previewPart = previewPart;
        this.progressView = progressView;
        this.trimPart = trimPart;
        this.bottomPart = bottomPart;
    }

    /**
     * Takes a NestedScrollView root. listPart receives a RecyclerView and progressView a
     * MaterialCheckBox, so code written for bind results, where those are TextViews, does not
     * apply to instances from here.
     */
    public EditStoryBinding(NestedScrollView root, LinearLayout contentLayout, TextView titleText,
            ImageView closeView, TextView subtitleText, LinearLayout infoLayout, TextView valueText,
            TextView captionText, LinearLayout optionsLayout, TextView labelPart, LinearLayout panelView,
            TextView previewPart, MaterialCheckBox progressView, LinearLayout primaryView, RecyclerView listPart,
            LinearLayout topPart, LinearLayout trimPart, TextView bottomPart) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.closeView = closeView;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.valueText = valueText;
        this.captionText = captionText;
        this.optionsLayout = optionsLayout;
        this.labelPart = labelPart;
        this.panelView = panelView;
        this.previewPart = previewPart;
        this.progressView = progressView;
        this.primaryView = primaryView;
        this.listPart = listPart;
        this.topPart = topPart;
        this.trimPart = trimPart;
        this.bottomPart = bottomPart;
    }

    /**
     * Takes a LinearLayout root with a StoryAudioTrimView as trimPart and a ShapeableImageView as
     * previewPart; callers must cast trimPart to that class before using its own methods.
     */
    public EditStoryBinding(LinearLayout root, LinearLayout contentLayout, ImageButton closeView,
            RecyclerView listPart, TextView titleText, ShapeableImageView previewPart, ImageButton labelPart,
            ProgressBar progressView, TextView subtitleText, LinearLayout infoLayout, LinearLayout optionsLayout,
            TextView valueText, StoryAudioTrimView trimPart, LinearLayout panelView, LinearLayout primaryView,
            LinearLayout topPart, TextView captionText, View bottomPart) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.closeView = closeView;
        this.listPart = listPart;
        this.titleText = titleText;
        this.previewPart = previewPart;
        this.labelPart = labelPart;
        this.progressView = progressView;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.optionsLayout = optionsLayout;
        this.valueText = valueText;
        this.trimPart = trimPart;
        this.panelView = panelView;
        this.primaryView = primaryView;
        this.topPart = topPart;
        this.captionText = captionText;
        this.bottomPart = bottomPart;
    }

    /**
     * Takes a CoordinatorLayout root, with a FloatingActionButton as primaryView and plain
     * FrameLayouts for topPart and labelPart.
     */
    public EditStoryBinding(CoordinatorLayout root, ImageView panelView, FloatingActionButton primaryView,
            View bottomPart, ImageButton closeView, FrameLayout topPart, FrameLayout labelPart, View listPart,
            TextView titleText, LinearLayout contentLayout, LinearLayout infoLayout, TextView subtitleText,
            ImageView previewPart, TextView valueText, LinearLayout optionsLayout, TextView captionText,
            ImageView progressView, TextView trimPart) {
        this.root = root;
        this.panelView = panelView;
        this.primaryView = primaryView;
        this.bottomPart = bottomPart;
        this.closeView = closeView;
        this.topPart = topPart;
        this.labelPart = labelPart;
        this.listPart = listPart;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.previewPart = previewPart;
        this.valueText = valueText;
        this.optionsLayout = optionsLayout;
        this.captionText = captionText;
        this.progressView = progressView;
        this.trimPart = trimPart;
    }

    /**
     * Returns whatever the running constructor stored in root; for bind results that is the
     * FrameLayout passed to bind.
     */
    @Override
    public android.view.View getRoot() {
        return root;
    }
}
