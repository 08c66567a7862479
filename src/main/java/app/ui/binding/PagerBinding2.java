/*
 * Binds the car_product_tabs layout: a LinearLayout with previous and next buttons around a tab
 * strip, a ViewPager2 for the pages, and title, subtitle and counter texts. inflate builds the
 * view tree, optionally attaches it, and passes each child to the constructor. The constructor's
 * parameters map one to one onto the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding2 implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final LinearLayout tabLayout;
    public final ViewPager2 pager;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView counterView;
    public PagerBinding2(LinearLayout rootLayout, ImageButton previousButton, ImageButton nextButton, LinearLayout tabLayout, ViewPager2 pager, TextView titleView, TextView subtitleView, TextView counterView) {
        this.root = rootLayout;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.counterView = counterView;
    }

    /** Inflates car_product_tabs (CarProductFragment3). */
    public static PagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated without attaching; when attachToParent is true the view is added
        // afterwards, so a caller passing true must also pass a non-null parent.
        View rootView = inflater.inflate(com.tm.rentedex.R.layout.car_product_tabs, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Children come from plain findViewById with no presence check, so any id missing from the
        // layout leaves its field null rather than failing here. The root cast requires a
        // LinearLayout root.
        return new PagerBinding2((LinearLayout) rootView,
                rootView.findViewById(com.tm.rentedex.R.id.previousButton),
                rootView.findViewById(com.tm.rentedex.R.id.nextButton),
                rootView.findViewById(com.tm.rentedex.R.id.tabLayout),
                rootView.findViewById(com.tm.rentedex.R.id.pager),
                rootView.findViewById(com.tm.rentedex.R.id.titleView),
                rootView.findViewById(com.tm.rentedex.R.id.subtitleView),
                rootView.findViewById(com.tm.rentedex.R.id.counterView));
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
