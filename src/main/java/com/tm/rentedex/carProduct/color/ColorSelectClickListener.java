package com.tm.rentedex.carProduct.color;

import android.view.View;

import kotlin.collections.B_2;

public final class ColorSelectClickListener implements View.OnClickListener {

   public final int index;

   public final CarColorSelectActivity activity;

   public ColorSelectClickListener(CarColorSelectActivity activity, int index) {
        this.index = index;
        this.activity = activity;
   }

   @Override
   public final void onClick(final View view) {
        // index picks the action. 0 only finishes the activity, 1 returns a ColorSelection holding
        // B_2.c in both fields, and any other value returns currentSelection().
        switch (index) {
            case 0:
                activity.finish();
                return;
            case 1: {
                B_2 empty = B_2.c;
                activity.returnSelection(new ColorSelection(empty, empty));
                return;
            }
            default:
                activity.returnSelection(activity.currentSelection());
                return;
        }
   }
}
