/*
 * Watches the soft keyboard for search fields. A shared flag and two listeners from app.ui clear a
 * field's focus when the keyboard goes away, and a direct insets query answers whether the
 * keyboard is shown.
 */
package com.tm.rentedex.utils

import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.AttachStateListener
import app.ui.FocusRestoreListener
import kotlin.jvm.internal.Ref.BooleanRef

/** The keyboard-visibility helpers of the search fields. */
object KeyboardHelper {

    /**
     * Takes the focus from [editText] when the keyboard closes while it has the focus, and then
     * runs [onKeyboardHidden]. The listener follows the field's attach state.
     */
    @JvmStatic
    fun clearFocusOnKeyboardHidden(editText: EditText, onKeyboardHidden: Function0<*>) {
        // One mutable flag is shared by both listeners, so they see the same last known keyboard
        // state.
        val wasVisible = BooleanRef()
        val layoutListener = FocusRestoreListener(wasVisible, editText) { onKeyboardHidden.invoke() }
        val attachListener = AttachStateListener(wasVisible, layoutListener, editText)
        editText.addOnAttachStateChangeListener(attachListener)
        // Attach listeners report only future attaches, so a field already on screen is started by
        // hand.
        if (editText.isAttachedToWindow) attachListener.onViewAttachedToWindow(editText)
    }

    /** Whether the soft keyboard is shown in the window of [view]. */
    @JvmStatic
    fun isKeyboardVisible(view: View): Boolean =
        ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
