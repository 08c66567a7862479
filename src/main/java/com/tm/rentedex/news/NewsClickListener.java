package com.tm.rentedex.news;

import android.view.View;

import com.tm.rentedex.MainActivity;
import com.tm.rentedex.news.search.NewsSearchActivity;

import app.news.NewsLauncher;

/**
 * One listener serves two controls, and caseIndex picks the action.
 */
public final class NewsClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final NewsFragment onMenuClick;

    public NewsClickListener(final NewsFragment onMenuClick, final int n) {
        super();
        this.caseIndex = n;
        this.onMenuClick = onMenuClick;
    }

    @Override
    public final void onClick(final View view) {
        final NewsFragment onMenuClick = this.onMenuClick;
        switch (caseIndex) {
            // Any index other than 0 opens the news search screen with null search arguments.
            default: {
                final int defaultFlags = NewsSearchActivity.DEFAULT_FLAGS;
                onMenuClick.startActivity(NewsLauncher.Companion.createSearchIntent(onMenuClick.requireContext(), null, null, null, null));
                return;
            }
            case 0: {
                final androidx.fragment.app.FragmentActivity hostActivity = onMenuClick.getActivity();
                // The drawer closes only when the host is a MainActivity. With any other host, or
                // none, the click does nothing.
                final MainActivity mainActivity = (hostActivity instanceof MainActivity) ? ((MainActivity)hostActivity) : null;
                if (mainActivity != null) {
                    mainActivity.closeDrawer();
                }
            }
        }
    }
}
