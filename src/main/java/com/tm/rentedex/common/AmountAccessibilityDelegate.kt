/*
 * Accessibility delegate for an amount field: whenever a text-selection-changed event is sent, the
 * cursor is clamped before the suffix first, then the event is dispatched normally.
 */
package com.tm.rentedex.common

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText

class AmountAccessibilityDelegate(
    private val editText: EditText,
    private val suffix: String
) : View.AccessibilityDelegate() {

    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
            editText.keepCursorBeforeSuffix(suffix)
        }
        super.sendAccessibilityEvent(host, eventType)
    }
}
