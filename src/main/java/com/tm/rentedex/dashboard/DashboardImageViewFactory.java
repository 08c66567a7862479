/*
 * Supplies the child views that a ViewSwitcher asks for: each call makes a new ImageView that
 * fills its FrameLayout parent.
 */
package com.tm.rentedex.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public final class DashboardImageViewFactory implements ViewSwitcher.ViewFactory {
    public final DashboardFragment fragment;

    public DashboardImageViewFactory(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override // android.widget.ViewSwitcher.ViewFactory
    public final View makeView() {
        // requireContext throws if the fragment is detached when the switcher asks for a view.
        ImageView imageView = new ImageView(this.fragment.requireContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to both dimensions and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
