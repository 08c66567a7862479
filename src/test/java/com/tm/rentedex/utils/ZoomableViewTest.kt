/*
 * Tests ZoomableView under Robolectric by feeding it touch events built by hand: the view is laid
 * out at 1000 by 1000, pinched out with two fingers, then dragged right by the remaining finger in
 * small steps, and the test expects a positive horizontal translation.
 */
package com.tm.rentedex.utils

import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Pinch-zoom and one-finger pan of ZoomableView, fed with plain touch events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZoomableViewTest {

    /**
     * Event time advances 10 ms per event, so the events keep their order in time.
     */
    private var time = 0L

    /**
     * Builds one finger per x value, with pointer ids 0, 1, and so on, all at y 500 and sharing
     * down time 0.
     */
    private fun event(action: Int, vararg xs: Float): MotionEvent {
        val props = Array(xs.size) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { i -> MotionEvent.PointerCoords().apply { x = xs[i]; y = 500f; pressure = 1f; size = 1f } }
        time += 10
        return MotionEvent.obtain(0L, time, action, xs.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    @Test
    fun aSlowOneFingerDragPansTheZoomedView() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val view = ZoomableView(parent.context)
        parent.addView(view)
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 1000, 1000)

        // Pinch out by moving the second finger away from the first, then lift the second one.
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 300f))
        // Pointer index 1 goes down at x 500, 200 px from the first finger.
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300f, 500f))
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 300f, 700f))
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 300f, 900f))
        // Lifting pointer 1 leaves only pointer 0, still at x 300, for the drag.
        view.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300f, 900f))
        assertTrue(view.scaleX > 1f)

        // The remaining finger drags 40 px in steps of 2 px, each below the touch slop.
        for (step in 1..20) view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 300f + 2 * step))

        // The finger moves from 300 to 340, so panning must follow it in the positive direction.
        assertTrue("the zoomed view did not pan", view.translationX > 0f)
    }
}
