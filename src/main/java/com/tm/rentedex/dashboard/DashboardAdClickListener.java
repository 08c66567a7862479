/*
 * Click handler that passes the banner fixed at construction to the fragment's onAdClicked.
 */
package com.tm.rentedex.dashboard;

import android.view.View;

import com.tm.rentedex.ad.BannerSlide;

public final class DashboardAdClickListener implements View.OnClickListener {
    public final BannerSlide banner;
    public final DashboardFragment fragment;
    public final int kind;

    public DashboardAdClickListener(DashboardFragment dashboardFragment, BannerSlide bannerSlide, int kind) {
        this.kind = kind;
        this.fragment = dashboardFragment;
        this.banner = bannerSlide;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches make the same call, so kind does not change the outcome. The banner is the
        // one captured in the constructor, not one looked up at click time.
        switch (this.kind) {
            case 0:
                this.fragment.onAdClicked(this.banner);
                break;
            default:
                this.fragment.onAdClicked(this.banner);
                break;
        }
    }
}
