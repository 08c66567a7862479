/*
 * Self-rescheduling timer tasks for the dashboard ads, posted on the fragment's uiHandler. Kind 0
 * runs every 8 seconds: it steps the main slider, then steps one slideshow from sliderList or
 * starts a new ad load. Any other kind calls launchRefreshAds every 7 seconds. Each run reposts
 * this same instance, so the loop keeps going until it is removed from uiHandler with
 * removeCallbacks.
 */
package com.tm.rentedex.dashboard;

import java.util.ArrayList;
import java.util.Iterator;


public final class DashboardRefreshRunnable implements Runnable {
    public final DashboardFragment fragment;
    public final int kind;

    public DashboardRefreshRunnable(DashboardFragment dashboardFragment, int kind) {
        this.kind = kind;
        this.fragment = dashboardFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DashboardFragment dashboardFragment = this.fragment;
                AdSlideshow adSlideshow = dashboardFragment.adSlider;
                // adSlider may be null, and its step happens regardless of the sliderList choice
                // below.
                if (adSlideshow != null) {
                    adSlideshow.advance();
                }
                ArrayList arrayList = dashboardFragment.sliderList;
                // With an empty sliderList, nothing else happens on this tick apart from the
                // repost.
                if (!arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    Object obj = null;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        // Picks the first paused slideshow in list order; only that one is
                        // advanced and passed to advanceRotation.
                        if (((AdSlideshow) next).paused) {
                            obj = next;
                            break;
                        }
                    }
                    AdSlideshow adSlideshow2 = (AdSlideshow) obj;
                    if (adSlideshow2 != null) {
                        adSlideshow2.advance();
                        dashboardFragment.advanceRotation(adSlideshow2);
                    } else if (arrayList.isEmpty()) {
                        dashboardFragment.launchLoadAds();
                    } else {
                        // No slideshow is paused. If any is still loading, advanceRotation(null)
                        // is called; if none is loading, launchLoadAds starts a fresh load. For
                        // example, [loading A, idle B] gives advanceRotation(null), while [idle A,
                        // idle B] gives launchLoadAds.
                        Iterator it2 = arrayList.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                dashboardFragment.launchLoadAds();
                                break;
                            } else if (((AdSlideshow) it2.next()).loading) {
                                dashboardFragment.advanceRotation(null);
                                break;
                            }
                        }
                    }
                }
                // The repost comes after the work, so the next tick starts 8 seconds after this
                // one finishes rather than at a fixed rate.
                dashboardFragment.uiHandler.postDelayed(this, 8000L);
                break;
            default:
                DashboardFragment dashboardFragment2 = this.fragment;
                dashboardFragment2.launchRefreshAds();
                dashboardFragment2.uiHandler.postDelayed(this, 7000L);
                break;
        }
    }
}
