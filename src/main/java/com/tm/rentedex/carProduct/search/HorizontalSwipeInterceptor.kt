/*
 * Keeps a horizontally scrolling RecyclerView's ancestors from taking sideways swipes that the
 * list can still scroll, while vertical drags and swipes past the list's edge go back to the
 * parent. It only sets the parent's interception flag and always returns false, so the list
 * handles every touch itself.
 */
package com.tm.rentedex.carProduct.search

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class HorizontalSwipeInterceptor : RecyclerView.SimpleOnItemTouchListener() {
    var startX: Float = 0f
    var startY: Float = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                val isHorizontal = kotlin.math.abs(dx) > kotlin.math.abs(dy)

                // A finger moving right (dx > 0) scrolls the content back toward its start, so -1
                // is checked. For example, dx = 30 and dy = 10 on the first item gives false, and
                // the parent may intercept again.
                val direction = if (dx > 0) -1 else 1

                rv.parent?.requestDisallowInterceptTouchEvent(isHorizontal && rv.canScrollHorizontally(direction))
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                rv.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
