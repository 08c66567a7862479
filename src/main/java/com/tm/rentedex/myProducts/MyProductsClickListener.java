/*
 * Click listener for MyProductsFragment. Kind 0 closes the drawer when the host activity is a
 * MainActivity. Kinds 1, 2 and any other value select pages 0, 1 and 2.
 */
package com.tm.rentedex.myProducts;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tm.rentedex.MainActivity;

public final class MyProductsClickListener implements View.OnClickListener {
    public final int kind;
    public final MyProductsFragment owner;

    public MyProductsClickListener(MyProductsFragment myProductsFragment, int i) {
        this.kind = i;
        this.owner = myProductsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentActivity activity = this.owner.getActivity();

                MainActivity mainActivity = null;
                // getActivity returns null for a detached fragment. The instanceof test fails for
                // null and for any other activity type, and then the click does nothing.
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    mainActivity.closeDrawer();
                    return;
                }
                return;
            case 1:
                this.owner.selectPage(0);
                return;
            case 2:
                this.owner.selectPage(1);
                return;
            default:
                this.owner.selectPage(2);
                return;
        }
    }
}
