/*
 * A Function0 that sets the visibility of one FrameLayout each time it is invoked. Even modes 0 to
 * 6 show it, while odd modes and any value outside 0 to 7 hide it with GONE.
 */
package com.tm.rentedex.carProduct.detail;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibilityToggle implements Function0 {

   public final int mode;

   public final FrameLayout layout;

   public VisibilityToggle(FrameLayout layout, int mode) {
      this.mode = mode;
      this.layout = layout;
   }

   @Override
   public final Object invoke() {
      // GONE removes the layout from measurement as well as drawing, unlike INVISIBLE. For
      // example, mode 4 shows it, and mode 5 or 9 hides it.
      switch(this.mode) {
         case 0:
            this.layout.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
   case 1:
            this.layout.setVisibility(View.GONE);
            return Unit.INSTANCE;
   case 2:
            this.layout.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
   case 3:
            this.layout.setVisibility(View.GONE);
            return Unit.INSTANCE;
   case 4:
            this.layout.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
   case 5:
            this.layout.setVisibility(View.GONE);
            return Unit.INSTANCE;
   case 6:
            this.layout.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
   default:
            this.layout.setVisibility(View.GONE);
            return Unit.INSTANCE;
      }
   }
}
