/*
 * A click handler shared by two NewsFragment controls, which caseIndex tells apart. Case 0 closes
 * the drawer of the hosting activity. Any other value starts the news search screen built by
 * NewsLauncher, with every filter argument null.
 */
package com.tm.rentedex.news;

import android.view.View;

import com.tm.rentedex.MainActivity;

import app.news.NewsLauncher;

public final class NewsClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final NewsFragment fragment;

    public NewsClickListener(final NewsFragment fragment, final int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final NewsFragment fragment = this.fragment;
        switch (caseIndex) {
            default: {
                fragment.startActivity(NewsLauncher.Companion.createSearchIntent(fragment.requireContext(), null, null, null, null));
                return;
            }
            // There is no break here, but this case is the last in the switch, so control simply
            // leaves.
            case 0: {
                final androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
                // getActivity can be null once the fragment is detached, or the host may not be a
                // MainActivity; in either case the click does nothing.
                final MainActivity mainActivity = (hostActivity instanceof MainActivity) ? ((MainActivity)hostActivity) : null;
                if (mainActivity != null) {
                    mainActivity.closeDrawer();
                }
            }
        }
    }
}
