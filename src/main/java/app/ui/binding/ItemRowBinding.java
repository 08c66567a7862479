/*
 * Holds references to a row layout's views in public final fields that callers read directly. Both
 * constructors store the same thirteen values into root and the same fields. They differ only in
 * whether footerLayout or leftHint comes first in the parameter list. Because those two have
 * different types, the compiler picks the constructor from argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public final class ItemRowBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final TextView titleText;
    public final ImageButton closeButton;
    public final LinearLayout contentLayout;
    public final TextView messageText;
    public final ViewPager2 pager;
    public final TextView leftText;
    public final TextView rightText;
    public final LinearLayout footerLayout;
    public final TextView leftHint;
    public final TextView rightHint;
    public final LinearLayout buttonLayout;
    /**
     * Typed as plain View in both constructors, so any widget can fill this slot.
     */
    public final View dividerView;

    public ItemRowBinding(LinearLayout root, TextView titleText, ImageButton closeButton, LinearLayout contentLayout,
            TextView messageText, ViewPager2 pager, TextView leftText, TextView rightText, LinearLayout footerLayout,
            TextView leftHint, TextView rightHint, LinearLayout buttonLayout, View dividerView) {
        this.root = root;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.pager = pager;
        this.leftText = leftText;
        this.rightText = rightText;
        this.footerLayout = footerLayout;
        this.leftHint = leftHint;
        this.rightHint = rightHint;
        this.buttonLayout = buttonLayout;
        this.dividerView = dividerView;
    }

    /**
     * Gives the same result as the constructor above; only the footerLayout and leftHint positions
     * are swapped. Mixing them up between the overloads is caught at compile time, because a
     * TextView and a LinearLayout are not interchangeable.
     */
    public ItemRowBinding(LinearLayout root, TextView titleText, ImageButton closeButton, LinearLayout contentLayout,
            TextView messageText, ViewPager2 pager, TextView leftText, TextView rightText, TextView leftHint,
            LinearLayout footerLayout, TextView rightHint, LinearLayout buttonLayout, View dividerView) {
        this.root = root;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.pager = pager;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftHint = leftHint;
        this.footerLayout = footerLayout;
        this.rightHint = rightHint;
        this.buttonLayout = buttonLayout;
        this.dividerView = dividerView;
    }

    /**
     * Returns the LinearLayout root from either constructor.
     */
    @Override
    public android.view.View getRoot() {
        return root;
    }
}
