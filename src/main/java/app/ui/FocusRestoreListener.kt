/*
 * On each global layout, compares KeyboardHelper.isKeyboardVisible with the value held in the
 * shared BooleanRef. When it changes from true to false while view has focus, onFocusLost runs and
 * focus moves away from view.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import com.tm.rentedex.utils.KeyboardHelper
import kotlin.jvm.internal.Ref.BooleanRef

class FocusRestoreListener(
    val visibleState: BooleanRef,
    val view: View,
    val onFocusLost: () -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val isVisibleNow = KeyboardHelper.isKeyboardVisible(view)
        // Only that transition triggers, because the reference is overwritten on every layout. The
        // parent is made focusable in touch mode so requestFocus can take the focus; a view
        // without a View parent just clears its focus.
        if (visibleState.element && !isVisibleNow && view.hasFocus()) {
            onFocusLost()
            val parentView = view.parent as? View
            if (parentView != null) {
                parentView.isFocusableInTouchMode = true
                parentView.requestFocus()
            } else {
                view.clearFocus()
            }
        }
        visibleState.element = isVisibleNow
    }
}
