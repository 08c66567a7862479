/*
 * FrameLayout that never intercepts touches itself but steers its parent during each gesture. The
 * parent is kept out from the down event onward. It stays out once a move past touch slop is
 * mostly horizontal, and it is let back in for a mostly vertical move or when the gesture ends.
 */
package com.tm.rentedex.story

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import kotlin.math.abs

class ViewPager2Container @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0) {

    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y

                // शुरुआती तौर पर parent को रोकने का संकेत
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)

                // The direction is decided again on every move past slop. With a slop of 8 px, dx
                // 20 and dy 5 keeps the parent out, dx 5 and dy 20 lets it in, and equal distances
                // count as vertical.
                if (dx > touchSlop || dy > touchSlop) {
                    // Horizontal = ViewPager के पक्ष में
                    if (dx > dy) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    // Vertical = parent के पक्ष में
                    else {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // गेस्चर और पैरंट से टच इंटरसेप्शन रिलीज़
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }

        return false // children को मिलती हैं सभी घटनाएँ
    }
}
