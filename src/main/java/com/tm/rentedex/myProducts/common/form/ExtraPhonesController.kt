/*
 * Manages a changing list of extra phone rows for a product form and reads them back as bare
 * numbers. The inputs list mirrors the rows in the container one for one. Adding, removing and
 * showNumbers always change both together and then update the add button, which hides once the
 * limit is reached. Rows hold formatted text, while every read goes through
 * PhoneInputFormatter.normalizePhone.
 */
package com.tm.rentedex.myProducts.common.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.tm.rentedex.R
import com.tm.rentedex.common.PhoneInputFormatter

/**
 * The extra phone numbers of a product form: rows added to [container] by [addButton], at most
 * [maxCount] of them, each with its own remove button. [phoneController] is the form's seller
 * phone controller.
 */
class ExtraPhonesController(
    val container: ViewGroup,
    val addButton: View,
    val maxCount: Int,
    val phoneController: Any?,
) {
    /**
     * Kept in row order, so numbers come back in the order the rows are shown.
     */
    private val inputs = ArrayList<EditText>()

    init {
        addButton.setOnClickListener { addRow(null) }
        // With a maxCount of 0 or less, the button starts hidden and no row can ever be added.
        updateAddButton()
    }

    /**
     * The extra numbers (eight digits each, without the country code), or null when one of the
     * filled rows isn't a valid number. Empty rows are skipped.
     */
    fun validNumbers(): List<String>? {
        val numbers = ArrayList<String>()
        for (input in inputs) {
            val number = PhoneInputFormatter.normalizePhone(input.text)
            // An empty row is skipped rather than failing, so a row added and left blank doesn't
            // block the form.
            if (number.isEmpty()) continue
            if (!PhoneInputFormatter.isValidPhone(number)) return null
            numbers.add(number)
        }
        return numbers
    }

    /** Whether one of the extra numbers is [sellerPhone] itself, or two of them are the same. */
    fun repeatsNumber(sellerPhone: String): Boolean {
        val numbers = inputs.map { PhoneInputFormatter.normalizePhone(it.text) }.filter { it.isNotEmpty() }
        // Example: two rows holding the same number give a list of two but a set of one, so the
        // result is true. Blank rows are filtered first, so two empty rows don't count as a
        // repeat.
        return PhoneInputFormatter.normalizePhone(sellerPhone) in numbers || numbers.size != numbers.toSet().size
    }

    /** Keeps the numbers typed so far in [outState] (under "extra_phones"). */
    fun saveState(outState: Bundle) {
        // The raw text is kept, spaces and blank rows included; showNumbers normalises it again
        // when it is restored.
        outState.putStringArrayList("extra_phones", ArrayList(inputs.map { it.text?.toString().orEmpty() }))
    }

    /** Shows [phones] as the rows, replacing the ones shown. */
    fun showNumbers(phones: List<String>) {
        inputs.clear()
        container.removeAllViews()
        // Numbers beyond maxCount are dropped.
        phones.take(maxCount).forEach { addRow(it) }
        updateAddButton()
    }

    private fun addRow(phone: String?) {
        // This guard also covers the add button, so a tap at the limit adds nothing.
        if (inputs.size >= maxCount) return
        val row = LayoutInflater.from(container.context).inflate(R.layout.extra_phone_row, container, false)
        val input = row.findViewById<EditText>(R.id.extra_phone_input)
        // A given number is normalised first and then shown spaced in pairs.
        if (phone != null) input.setText(PhoneInputFormatter.spaceEveryTwoDigits(PhoneInputFormatter.normalizePhone(phone)))
        PhoneInputFormatter.attachPhoneFormatter(input)
        row.findViewById<View>(R.id.extra_phone_remove).setOnClickListener {
            // The listener holds its own row's input and view, so removing one row leaves the
            // other rows and their order as they were.
            inputs.remove(input)
            container.removeView(row)
            updateAddButton()
        }
        inputs.add(input)
        container.addView(row)
        updateAddButton()
    }

    private fun updateAddButton() {
        addButton.visibility = if (inputs.size < maxCount) View.VISIBLE else View.GONE
    }
}
