package com.google.android.gms.internal.mlkit_code_scanner

import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.AttachStateListener
import app.ui.FocusRestoreListener
import kotlin.jvm.internal.Ref.BooleanRef
import org.json.JSONObject

/** JSON text reader and the keyboard-visibility helpers of the search fields. */
object t_2 {

    /** The value under [key] as text, or null when missing, JSON null, blank or "null". */
    @JvmStatic
    fun a(key: String, json: JSONObject): String? = s_2.a(key, json)

    /**
     * Takes the focus from [editText] when the keyboard closes while it has the focus, and then
     * runs [onKeyboardHidden]. The listener follows the field's attach state.
     */
    @JvmStatic
    fun c(editText: EditText, onKeyboardHidden: Function0<*>) {
        val wasVisible = BooleanRef()
        val layoutListener = FocusRestoreListener(wasVisible, editText) { onKeyboardHidden.invoke() }
        val attachListener = AttachStateListener(wasVisible, layoutListener, editText)
        editText.addOnAttachStateChangeListener(attachListener)
        if (editText.isAttachedToWindow) attachListener.onViewAttachedToWindow(editText)
    }

    /** Whether the soft keyboard is shown in the window of [view]. */
    @JvmStatic
    fun d(view: View): Boolean =
        ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
