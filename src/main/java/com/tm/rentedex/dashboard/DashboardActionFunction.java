/*
 * Zero-argument action for a DashboardFragment, chosen by kind. Kinds 0 to 4 show a new fragment
 * in the hosting MainActivity and return Unit. Kinds 5 and 6 build a ProfileRepository or a
 * StoryGroupRepository from the fragment's context and return it, and any other kind returns a new
 * SettingsStore. Each call builds a fresh fragment or store; nothing is cached between calls.
 */
package com.tm.rentedex.dashboard;

import androidx.fragment.app.FragmentActivity;

import com.tm.rentedex.MainActivity;
import com.tm.rentedex.businessAccount.BusinessAccountFragment;
import com.tm.rentedex.businessAccount.ProfileRepository;
import com.tm.rentedex.carProduct.CarProductFragment3;
import com.tm.rentedex.carProductPart.CarPartsFragment;
import com.tm.rentedex.dashboard.stories.StoryGroupRepository;
import com.tm.rentedex.feeds.FeedsCache;
import com.tm.rentedex.news.NewsFragment;
import com.tm.rentedex.otherProduct.OtherProductFragment;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardActionFunction implements Function0 {
    /**
     * Selects the branch in invoke; every value above 6 falls to the SettingsStore branch.
     */
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardActionFunction(DashboardFragment dashboardFragment, int kind) {
        this.kind = kind;
        this.fragment = dashboardFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DashboardFragment dashboardFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // getActivity returns null when the fragment is detached, and the host may be
                // another activity. The cast is therefore checked, and the action is skipped in
                // either case.
                FragmentActivity partsHost = dashboardFragment.getActivity();
                MainActivity mainActivity = partsHost instanceof MainActivity ? (MainActivity) partsHost : null;
                if (mainActivity != null) {
                    FeedsCache feedPreferences = mainActivity.getFeedPreferences();
                    // Updates the parts read marker before navigating, passing the partsReadDate
                    // key, the current display format and the carEnjamsCount key.
                    feedPreferences.markReadDate("partsReadDate", feedPreferences.getDisplayFormat(), "carEnjamsCount");
                    // Badges are refreshed only once the activity's binding exists. A call made
                    // before its views are bound still navigates but leaves the badges alone.
                    if (mainActivity.binding != null) {
                        mainActivity.updateBadges();
                    }
                    mainActivity.showFragment(new CarPartsFragment());
                }
                return Unit.INSTANCE;
            case 1:
                FragmentActivity otherHost = dashboardFragment.getActivity();
                MainActivity mainActivity2 = otherHost instanceof MainActivity ? (MainActivity) otherHost : null;
                if (mainActivity2 != null) {
                    mainActivity2.showFragment(new OtherProductFragment());
                }
                return Unit.INSTANCE;
            case 2:
                FragmentActivity newsHost = dashboardFragment.getActivity();
                MainActivity mainActivity3 = newsHost instanceof MainActivity ? (MainActivity) newsHost : null;
                if (mainActivity3 != null) {
                    mainActivity3.showFragment(new NewsFragment());
                }
                return Unit.INSTANCE;
            case 3:
                FragmentActivity businessHost = dashboardFragment.getActivity();
                MainActivity mainActivity4 = businessHost instanceof MainActivity ? (MainActivity) businessHost : null;
                if (mainActivity4 != null) {
                    mainActivity4.showFragment(new BusinessAccountFragment());
                }
                return Unit.INSTANCE;
            case 4:
                FragmentActivity carHost = dashboardFragment.getActivity();
                MainActivity mainActivity5 = carHost instanceof MainActivity ? (MainActivity) carHost : null;
                if (mainActivity5 != null) {
                    mainActivity5.showFragment(new CarProductFragment3());
                }
                return Unit.INSTANCE;
            case 5:
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // these factory kinds must run only while it is attached. Each call returns a new
                // instance.
                return new ProfileRepository(dashboardFragment.requireContext());
            case 6:
                return new StoryGroupRepository(dashboardFragment.requireContext());
            default:
                return new SettingsStore(dashboardFragment.requireContext());
        }
    }
}
