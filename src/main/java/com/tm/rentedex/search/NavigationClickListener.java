/*
 * Click listener for navigation buttons: kind 0 closes the drawer, and any other kind finishes the
 * host activity.
 */
package com.tm.rentedex.search;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tm.rentedex.MainActivity;

public final class NavigationClickListener implements View.OnClickListener {
   public final int kind;
   public final FragmentActivity host;

   public NavigationClickListener(FragmentActivity host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      switch (kind){
         // Kind 0 needs the host to be a MainActivity, or this cast throws ClassCastException.
         case 0:
            ((MainActivity)this.host).closeDrawer();
            return;
         default:
            this.host.finish();
            return;
      }
   }
}
