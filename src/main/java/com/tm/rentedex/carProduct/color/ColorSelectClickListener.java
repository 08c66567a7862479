package com.tm.rentedex.carProduct.color;

import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;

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
        // an empty list in both fields, and any other value returns getSelection().
        switch (index) {
            case 0:
                activity.finish();
                return;
            case 1: {
                List empty = CollectionsKt.emptyList();
                activity.returnSelection(new ColorSelection(empty, empty));
                return;
            }
            default:
                activity.returnSelection(activity.getSelection());
                return;
        }
   }
}
