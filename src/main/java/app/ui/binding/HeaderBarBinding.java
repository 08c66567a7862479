/*
 * Gathers a header layout's views into public final fields, through three constructors and a
 * static bind that looks up twelve child views by id. bind checks each id in a fixed order and
 * throws naming the first one that is absent. Only when all twelve are present does it cast the
 * root to FrameLayout and call the matching constructor. Two constructors take no separate root
 * and reuse one of their own view arguments as it, so getRoot can return the same object as a
 * field. Several fields use ViewGroup or View because the constructors pass different widgets into
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import com.tm.rentedex.R;

public final class HeaderBarBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    /**
     * A ViewPager2 from the two LinearLayout-rooted constructors and, after bind, the FrameLayout
     * root itself.
     */
    public final ViewGroup containerGroup;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    /**
     * leadingView, trailingView and bottomView hold LinearLayouts or, for bottomView in one
     * constructor, any View from the LinearLayout-rooted constructors, and ImageViews after bind,
     * so image calls need a cast.
     */
    public final View leadingView;
    public final TextView labelText;
    public final ImageButton closeButton;
    /**
     * A LinearLayout from the LinearLayout-rooted constructors and a FrameLayout after bind; both
     * are ViewGroups, so adding child views works without a cast.
     */
    public final ViewGroup actionGroup;
    public final TextView valueText;
    public final TextView noteText;
    public final TextView captionText;
    public final View trailingView;
    public final View bottomView;

    public HeaderBarBinding(LinearLayout contentLayout, ImageButton closeButton, LinearLayout leadingView,
            ViewPager2 containerGroup, LinearLayout actionGroup, TextView titleText, TextView subtitleText,
            LinearLayout trailingView, TextView labelText, TextView valueText, LinearLayout bottomView,
            TextView noteText, TextView captionText) {
        // root and contentLayout come from the same argument here, so getRoot() == contentLayout
        // for instances from this constructor, whereas in the other two the root is a different
        // view.
        this.root = contentLayout;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.leadingView = leadingView;
        this.containerGroup = containerGroup;
        this.actionGroup = actionGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.trailingView = trailingView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.bottomView = bottomView;
        this.noteText = noteText;
        this.captionText = captionText;
    }

    // Looks up every required child view by id and throws naming the first one that is missing.
    public static HeaderBarBinding bind(View view) {
        // Each step updates id before its lookup, so the exception after the nested ifs names
        // whichever view was absent.
        int id = R.id.header_bar_title;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_title);
        if (titleText != null) {
            id = R.id.header_bar_content;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_content);
            if (contentLayout != null) {
                id = R.id.header_bar_subtitle;
                TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_subtitle);
                if (subtitleText != null) {
                    id = R.id.header_bar_leading_image;
                    // The leading, trailing and bottom image ids resolve to ImageViews, which the
                    // constructor stores in the View-typed fields leadingView, trailingView and
                    // bottomView.
                    ImageView leadingImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_leading_image);
                    if (leadingImage != null) {
                        id = R.id.header_bar_label;
                        TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_label);
                        if (labelText != null) {
                            id = R.id.header_bar_close;
                            ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_close);
                            if (closeButton != null) {
                                id = R.id.header_bar_action_frame;
                                // Found as a FrameLayout and stored in actionGroup.
                                FrameLayout actionFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_action_frame);
                                if (actionFrame != null) {
                                    id = R.id.header_bar_value;
                                    TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_value);
                                    if (valueText != null) {
                                        id = R.id.header_bar_note;
                                        TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_note);
                                        if (noteText != null) {
                                            id = R.id.header_bar_caption;
                                            TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_caption);
                                            if (captionText != null) {
                                                id = R.id.header_bar_trailing_image;
                                                ImageView trailingImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_trailing_image);
                                                if (trailingImage != null) {
                                                    id = R.id.header_bar_bottom_image;
                                                    ImageView bottomImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_bar_bottom_image);
                                                    if (bottomImage != null) {
                                                        // The root cast happens only here, after all twelve
                                                        // lookups succeed. A wrongly typed root therefore
                                                        // passes every check and then fails with
                                                        // ClassCastException; otherwise the view becomes
                                                        // both root and containerGroup.
                                                        return new HeaderBarBinding((FrameLayout) view, titleText,
                                                                contentLayout, subtitleText, leadingImage, labelText,
                                                                closeButton, actionFrame, valueText, noteText,
                                                                captionText, trailingImage, bottomImage);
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
        // If, say, the close button is absent, id still holds the close id set just before that
        // lookup, so the message names header_bar_close and the later ids are never searched.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public HeaderBarBinding(FrameLayout containerGroup, TextView titleText, LinearLayout contentLayout,
            TextView subtitleText, ImageView leadingView, TextView labelText, ImageButton closeButton,
            FrameLayout actionGroup, TextView valueText, TextView noteText, TextView captionText,
            ImageView trailingView, ImageView bottomView) {
        this.root = containerGroup;
        this.containerGroup = containerGroup;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.leadingView = leadingView;
        this.labelText = labelText;
        this.closeButton = closeButton;
        this.actionGroup = actionGroup;
        this.valueText = valueText;
        this.noteText = noteText;
        this.captionText = captionText;
        this.trailingView = trailingView;
        this.bottomView = bottomView;
    }

    /**
     * The only constructor with a separate root parameter; bottomView here may be any View.
     */
    public HeaderBarBinding(LinearLayout root, ImageButton closeButton, ViewPager2 containerGroup,
            LinearLayout contentLayout, LinearLayout leadingView, TextView titleText, TextView subtitleText,
            LinearLayout actionGroup, TextView labelText, TextView valueText, LinearLayout trailingView,
            TextView noteText, TextView captionText, View bottomView) {
        this.root = root;
        this.closeButton = closeButton;
        this.containerGroup = containerGroup;
        this.contentLayout = contentLayout;
        this.leadingView = leadingView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionGroup = actionGroup;
        this.labelText = labelText;
        this.valueText = valueText;
        this.trailingView = trailingView;
        this.noteText = noteText;
        this.captionText = captionText;
        this.bottomView = bottomView;
    }

    /**
     * Returns contentLayout, the bound FrameLayout or the explicit root, depending on the
     * constructor.
     */
    @Override
    public android.view.View getRoot() {
        return root;
    }
}
