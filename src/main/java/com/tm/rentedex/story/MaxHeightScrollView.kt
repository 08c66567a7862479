/*
 * A ScrollView whose height can be capped and which shares vertical drags with its parent. The cap
 * comes from the first attribute of ThemeAttributes.secondaryAttrs, or from setMaxHeightPx, and
 * onMeasure applies it. dispatchTouchEvent keeps the parent from intercepting while the content
 * can scroll. It hands the gesture back once the user has dragged past an edge by more than the
 * touch slop.
 */
package com.tm.rentedex.story

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import com.tm.rentedex.R
import com.tm.rentedex.ThemeAttributes

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs, 0) {
    /**
     * Int.MAX_VALUE means no cap, and onMeasure then keeps the parent's spec.
     */
    private var maxHeightPx: Int = Int.MAX_VALUE
    private var lastTouchY = 0f
    private var overscrollDistance = 0f
    private val touchSlop = resources.getDimensionPixelSize(R.dimen.touch_slop).toFloat()

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, ThemeAttributes.secondaryAttrs)
            try {
                maxHeightPx = array.getDimensionPixelSize(0, Int.MAX_VALUE)
            } finally {
                array.recycle()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
                overscrollDistance = 0f
                // The gesture is claimed only when the content can scroll in some direction, so a
                // view that fits entirely leaves drags to the parent.
                if (canScrollVertically(-1) || canScrollVertically(1)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                overscrollDistance = 0f
                // The parent's interception is released at the end of every gesture, so the next
                // one starts from a clean state.
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastTouchY
                lastTouchY = ev.y
                val atTop = !canScrollVertically(-1)
                val atBottom = !canScrollVertically(1)
                if ((atTop && dy > 0) || (atBottom && dy < 0)) {
                    // Let the parent take over once the drag past the edge exceeds the slop
                    overscrollDistance += kotlin.math.abs(dy)
                    // With a slop of 8 px and three 3 px pulls past the top, the sum goes 3, 6, 9,
                    // so the parent may intercept only on the third move.
                    parent.requestDisallowInterceptTouchEvent(overscrollDistance < touchSlop)
                } else if (canScrollVertically(-1) || canScrollVertically(1)) {
                    overscrollDistance = 0f
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val constrainedSpec = if (maxHeightPx < Int.MAX_VALUE) {
            // The parent's spec is replaced rather than combined, so the height is measured as at
            // most maxHeightPx.
            MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, constrainedSpec)
    }

    fun setMaxHeightPx(heightPx: Int) {
        // An unchanged value skips requestLayout.
        if (maxHeightPx == heightPx) return
        maxHeightPx = heightPx
        requestLayout()
    }
}
