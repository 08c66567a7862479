/*
 * Dashboard click handler whose kind selects one of five actions: close the drawer, open search,
 * open notifications, or turn the grid layout on or off.
 */
package com.tm.rentedex.dashboard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tm.rentedex.notification.NotificationsScreen;
import com.tm.rentedex.MainActivity;
import com.tm.rentedex.notification.NotificationsActivity;
import com.tm.rentedex.search.SearchSuggestActivity;

public final class DashboardClickListener implements View.OnClickListener {
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardClickListener(DashboardFragment dashboardFragment, int kind) {
        this.kind = kind;
        this.fragment = dashboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DashboardFragment dashboardFragment = this.fragment;
        // Kind 3 turns grid mode on; kind 4 and any other value turn it off.
        switch (this.kind) {
            case 0:
                // Only a MainActivity host has a drawer to close. If the fragment is detached or
                // the host is another activity, the click does nothing.
                FragmentActivity host = dashboardFragment.getActivity();
                MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                if (mainActivity != null) {
                    mainActivity.closeDrawer();
                    break;
                }
                break;
            case 1:
                com.tm.rentedex.search.SearchSection mode = SearchSuggestActivity.defaultMode;
                Context context = dashboardFragment.requireContext();
                // Starts SearchSuggestActivity with an explicit intent and no extras.
                // requireContext throws if the fragment is detached at click time.
                dashboardFragment.startActivity(new Intent(context, (Class<?>) SearchSuggestActivity.class));
                break;
            case 2:
                int entryId = NotificationsActivity.ENTRY_ID;
                Context context2 = dashboardFragment.requireContext();
                // Opening is handed to NotificationsScreen, using the fragment's context; this
                // also throws if the fragment is detached.
                NotificationsScreen.open(context2);
                break;
            case 3:
                dashboardFragment.setGridMode(true);
                break;
            default:
                dashboardFragment.setGridMode(false);
                break;
        }
    }
}
