/*
 * Draws a divider drawable across the padded width under each attached RecyclerView row except the
 * last, painted over the rows.
 */
package com.tm.rentedex.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomDividerItemDecorator extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private int startCount = 0;

    public CustomDividerItemDecorator(Drawable divider) {
        mDivider = divider;
    }

    public void setStartCount(int startCount){
        this.startCount = startCount;
        Utils.log("start count: "+startCount);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Runs from startCount up to one before the last attached child; for example 5 children
        // with startCount 1 get dividers under children 1, 2 and 3. The indices count attached
        // views, not adapter positions.
        for (int i = startCount; i <= childCount - 2; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + mDivider.getIntrinsicHeight();

            mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            mDivider.draw(c);
        }
    }
}
