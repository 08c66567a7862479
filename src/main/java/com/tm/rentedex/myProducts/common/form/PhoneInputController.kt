/*
 * Ties one phone field, its select button and its error hint to the user's saved phone numbers.
 * bind must come first: it stores the views, hides the button and hint, and wires the button tap
 * and focus loss. Every later method quietly does nothing for views that were never bound. start
 * then fills numbers from the cache and, when needed, from the network, and the button shows only
 * while numbers holds at least one entry.
 */
package com.tm.rentedex.myProducts.common.form

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.tm.rentedex.R
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.PhonesContent
import com.tm.rentedex.user.UserPhone
import com.tm.rentedex.user.UserPhonesViewModel
import kotlinx.coroutines.launch

/**
 * The seller phone field of a listing form: offers the signed-in user's saved numbers from the
 * select button, and shows [R.string.invalid_phone_number] under the field while a typed number is
 * not a valid one when the field loses focus.
 */
class PhoneInputController(
    private val activity: Activity,
    private val scope: LifecycleCoroutineScope,
) {
    private val phones = UserPhonesViewModel(activity)
    private var input: EditText? = null
    private var selectButton: View? = null
    private var hint: TextView? = null
    private var popup: ListPopupWindow? = null

    /** The saved numbers, without the country code. */
    val numbers = ArrayList<String>()

    fun bind(input: EditText, selectButton: View, hint: TextView) {
        this.input = input
        this.selectButton = selectButton
        this.hint = hint
        selectButton.visibility = View.GONE
        hint.visibility = View.GONE
        selectButton.setOnClickListener { showNumbers() }
        input.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) checkNumber() }
    }

    /** Loads the saved numbers (cached first, then fresh when the cache is stale); only for a signed-in user. */
    fun start() {
        // A signed-out user never loads numbers, so the select button stays hidden.
        if (!SettingsStore(activity).isLoggedIn()) return
        scope.launch {
            // The cached numbers show at once; fresh ones, when fetched, replace them.
            phones.getCachedPhones()?.let { setNumbers(it) }
            if (numbers.isEmpty() || phones.needsRefresh()) {
                // Any failure of the fetch becomes null, and an answer that isn't PhonesContent
                // leaves the current numbers as they are.
                val fresh = runCatching { phones.fetchPhones() }.getOrNull()
                if (fresh is PhonesContent) setNumbers(fresh.phones)
            }
        }
    }

    /** The name the part form calls [start] by. */
    fun refresh() = start()

    /**
     * Example: two saved entries that normalise to the same number appear once, and an entry that
     * isn't a valid phone is left out.
     */
    fun setNumbers(list: List<UserPhone>) {
        numbers.clear()
        list.map { PhoneInputFormatter.normalizePhone(it.phoneNumber) }
            .filter { PhoneInputFormatter.isValidPhone(it) }
            .distinct()
            .forEach { numbers += it }
        // Called before bind, this updates the list but has no button to show.
        selectButton?.visibility = if (numbers.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the error under the field for a typed number that is not valid; an empty field shows none. */
    fun checkNumber(): Boolean {
        val text = input?.text?.toString().orEmpty()
        val valid = text.isBlank() || PhoneInputFormatter.isValidPhone(text)
        hint?.setText(R.string.invalid_phone_number)
        hint?.visibility = if (valid) View.GONE else View.VISIBLE
        return valid
    }

    fun showNumbers() {
        val field = input ?: return
        // With no saved numbers, no list opens.
        if (numbers.isEmpty()) return
        val shown = numbers.map { PhoneInputFormatter.spaceEveryTwoDigits(it) }
        // Any open list is closed first, so repeated taps don't stack lists.
        popup?.dismiss()
        popup = ListPopupWindow(activity).apply {
            anchorView = field
            setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, shown))
            // The pair-spaced text from shown goes into the field, not the bare number.
            setOnItemClickListener { _, _, position, _ ->
                field.setText(shown[position])
                // The cursor moves to the end, so typing continues after the chosen number.
                field.setSelection(field.text.length)
                // Checking again clears any error left from an invalid number typed earlier.
                checkNumber()
                dismiss()
            }
            show()
        }
    }

    /** Closes the number list; the form calls this when it is destroyed. */
    fun release() {
        popup?.dismiss()
        popup = null
    }
}
