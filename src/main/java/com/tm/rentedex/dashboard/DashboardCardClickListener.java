/*
 * Click handler for an AdSlideshow. It opens the currently shown banner through the slideshow's
 * owner, or invokes onFinished when no banner is shown.
 */
package com.tm.rentedex.dashboard;

import android.view.View;

import com.tm.rentedex.ad.BannerSlide;

public final class DashboardCardClickListener implements View.OnClickListener {
    public final AdSlideshow slideshow;
    public final int kind;

    public DashboardCardClickListener(AdSlideshow adSlideshow, int kind) {
        this.kind = kind;
        this.slideshow = adSlideshow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdSlideshow slideshow = this.slideshow;
                // current is read at click time, so a tap after the slideshow has advanced acts on
                // the new banner. A null value means there is nothing to open, and the finish
                // callback runs instead.
                BannerSlide banner = slideshow.current;
                if (banner != null) {
                    slideshow.owner.onAdClicked(banner);
                    break;
                } else {
                    slideshow.onFinished.invoke();
                    break;
                }
            // Every other kind behaves the same as kind 0.
            default:
                AdSlideshow slideshow2 = this.slideshow;
                BannerSlide banner2 = slideshow2.current;
                if (banner2 != null) {
                    slideshow2.owner.onAdClicked(banner2);
                    break;
                } else {
                    slideshow2.onFinished.invoke();
                    break;
                }
        }
    }
}
