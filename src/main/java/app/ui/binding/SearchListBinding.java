/*
 * Holds the views of a search-style list screen in fields typed broadly as View, TextView,
 * LinearLayout or Object, so that three constructors with different widget sets can fill the same
 * fields. One takes a LinearLayout root with RecyclerViews, images and a ProgressBar. Another
 * takes a LinearLayout root with an ImageButton, an EditText and several images and texts. The
 * third takes a FrameLayout root with a ScrollView and a nested ViewBinding. Java picks the
 * constructor from the argument types, and getRoot returns whichever root was passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final View backButton;
    public final LinearLayout toolbarLayout;
    public final LinearLayout emptyLayout;
    public final TextView titleView;
    public final View closeButton;
    /**
     * Typed Object because the first constructor stores a ViewBinding here while the other two
     * store a LinearLayout; check the type before casting.
     */
    public final Object rootBinding;
    public final View emptyView;
    /**
     * Typed Object for the same reason: it holds a RecyclerView, a TextView or a ViewBinding
     * depending on which constructor ran.
     */
    public final Object mediaBinding;
    public final View contentView;
    public final View clearButton;
    public final View extraView;
    public final View loadingView;
    public final View errorView;
    public final TextView hintView;
    public final View footerView;
    /**
     * The first argument is both the root and the toolbarLayout field, so getRoot and
     * toolbarLayout are the same view here.
     */
    public SearchListBinding(LinearLayout toolbarLayout, RecyclerView backButton, ImageView closeButton, ViewBinding rootBinding, TextView titleView, LinearLayout emptyLayout, TextView hintView, FrameLayout clearButton, ImageView emptyView, ImageView contentView, TextView loadingView, TextView errorView, RecyclerView mediaBinding, ProgressBar extraView, TextView footerView) {
        this.root = toolbarLayout;
        this.toolbarLayout = toolbarLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.rootBinding = rootBinding;
        this.titleView = titleView;
        this.emptyLayout = emptyLayout;
        this.hintView = hintView;
        this.clearButton = clearButton;
        this.emptyView = emptyView;
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.mediaBinding = mediaBinding;
        this.extraView = extraView;
        this.footerView = footerView;
    }
    /**
     * Parameters land in fields by position, not by name. The second (ImageButton) becomes
     * backButton, the third (TextView) titleView, the fourth (LinearLayout) toolbarLayout and the
     * thirteenth (EditText) clearButton, so follow the assignments when passing views.
     */
    public SearchListBinding(LinearLayout backButton, ImageButton toolbarLayout, TextView emptyLayout, LinearLayout titleView, ImageView closeButton, TextView rootBinding, LinearLayout emptyView, ImageView mediaBinding, TextView contentView, LinearLayout clearButton, ImageView loadingView, TextView errorView, EditText extraView, LinearLayout footerView, ImageView hintView, TextView backButton2) {
        this.root = backButton;
        this.backButton = toolbarLayout;
        this.titleView = emptyLayout;
        this.toolbarLayout = titleView;
        this.emptyView = closeButton;
        this.hintView = rootBinding;
        this.emptyLayout = emptyView;
        this.contentView = mediaBinding;
        this.loadingView = contentView;
        this.closeButton = clearButton;
        this.errorView = loadingView;
        this.mediaBinding = errorView;
        this.clearButton = extraView;
        this.rootBinding = footerView;
        this.extraView = hintView;
        this.footerView = backButton2;
    }
    /**
     * Each argument goes to the field of the same name; the FrameLayout first argument is the
     * root, and mediaBinding holds a ViewBinding here.
     */
    public SearchListBinding(FrameLayout rootLayout, ImageButton backButton, LinearLayout toolbarLayout, LinearLayout emptyLayout, TextView titleView, LinearLayout closeButton, LinearLayout rootBinding, LinearLayout emptyView, ViewBinding mediaBinding, LinearLayout contentView, FrameLayout clearButton, ScrollView extraView, LinearLayout loadingView, LinearLayout errorView, TextView hintView, View footerView) {
        this.root = rootLayout;
        this.backButton = backButton;
        this.toolbarLayout = toolbarLayout;
        this.emptyLayout = emptyLayout;
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.rootBinding = rootBinding;
        this.emptyView = emptyView;
        this.mediaBinding = mediaBinding;
        this.contentView = contentView;
        this.clearButton = clearButton;
        this.extraView = extraView;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
