/*
 * On attach, stores KeyboardHelper.isKeyboardVisible for view in the shared wasVisible reference
 * and then registers the FocusRestoreListener for global layout. Detaching unregisters it, so the
 * callbacks only run while the view is in a window.
 */
package app.ui

import android.view.View
import com.tm.rentedex.utils.KeyboardHelper
import kotlin.jvm.internal.Ref.BooleanRef

class AttachStateListener(
    val wasVisible: BooleanRef,
    val listener: FocusRestoreListener,
    val view: View,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        wasVisible.element = KeyboardHelper.isKeyboardVisible(view)
        v.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
