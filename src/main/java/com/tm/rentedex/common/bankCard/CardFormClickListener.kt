/*
 * Handles taps on the bank card entry form. The clickId fixed at construction picks the action: 0
 * closes the form, 1 opens a bank-picker popup, and any other value runs the Next step. Next
 * validates the fragment's input fields and marks each bad field with the circle background. Only
 * when every check passes does it append a BankCard to the fragment's dataCache and dismiss.
 */
package com.tm.rentedex.common.bankCard

import android.view.View
import android.widget.PopupMenu
import android.widget.Toast

import com.tm.rentedex.R

class CardFormClickListener(
    private val fragment: BankCardFragment,
    private val clickId: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        // Each button gets its own listener, so clickId decides the branch rather than the clicked
        // View, and v is never read.
        when (clickId) {
            /* ---------- Close ---------- */
            0 -> fragment.dismiss()

            /* ---------- SelectBank ---------- */
            1 -> {
                // Without a host activity there is no context for the popup, so nothing is shown;
                // otherwise each bank name becomes a menu item anchored to tvSelectBank.
                fragment.hostActivity?.let { activity ->
                    val popup = PopupMenu(activity, fragment.tvSelectBank)
                    fragment.bankNames.forEach { popup.menu.add(it) }

                    popup.setOnMenuItemClickListener(BankMenuClickListener(0, fragment))
                    popup.show()
                }
            }

            /* ---------- Next ---------- */
            else -> {
                val activity = fragment.hostActivity
                // All four checks run even after one fails, so every bad field is marked and
                // several toasts can queue from one tap.
                var allValid = true

                /* --- 1. بررسی انتخاب بانک --- */
                if (fragment.cardNumber.isEmpty()) {
                    // This step fails when the fragment's cardNumber property is empty; the typed
                    // number is checked separately below.
                    fragment.tvSelectBank.setBackgroundResource(R.drawable.circle)
                    allValid = false
                    activity?.let {
                        Toast.makeText(it, fragment.getString(R.string.selectBankAlert), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                /* --- 2. بررسی شماره کارت با الگوریتم Luhn --- */
                val cardNum = fragment.etCardNumber.text
                    .toString()
                    .replace(" ", "")
                    .trim()
                // Spaces are stripped first, so "4111 1111 1111 1111" counts as sixteen digits;
                // anything shorter fails before luhnCheck runs, and any non-digit makes luhnCheck
                // return false.
                val isValidLuhn = cardNum.length >= 16 && luhnCheck(cardNum)

                if (!isValidLuhn) {
                    fragment.etCardNumber.setBackgroundResource(R.drawable.circle)
                    allValid = false
                    activity?.let {
                        Toast.makeText(
                            it, fragment.getString(R.string.invalidCardNumber), Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                /* --- 3. بررسی تاریخ انقضا --- */
                val expiry = fragment.etExpiryDate.text.toString().trim()
                // Only the month before the slash is range-checked: "13/25" fails the range, and
                // "1/25" is under five characters, so it takes the else branch.
                if (expiry.length >= 5 && expiry.contains("/")) {
                    try {
                        val parts = expiry.split("/")
                        val month = parts[0].toInt()
                        if (month !in 1..12) {
                            fragment.etExpiryDate.setBackgroundResource(R.drawable.circle)
                            allValid = false
                            activity?.let {
                                Toast.makeText(
                                    it, fragment.getString(R.string.invalidExpiry), Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } catch (e: Exception) {
                        // A non-numeric month such as "ab/cd" lands here; the field is marked but
                        // no toast is shown.
                        fragment.etExpiryDate.setBackgroundResource(R.drawable.circle)
                        allValid = false
                    }
                } else {
                    fragment.etExpiryDate.setBackgroundResource(R.drawable.circle)
                    allValid = false
                    activity?.let {
                        Toast.makeText(
                            it, fragment.getString(R.string.invalidExpiry), Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                /* --- 4. بررسی نام صاحب کارت --- */
                val holderName = fragment.etHolderName.text.toString().trim()
                // After trimming, names under four characters, such as "Ali", are rejected.
                if (holderName.isEmpty() || holderName.length < 4) {
                    fragment.etHolderName.setBackgroundResource(R.drawable.circle)
                    allValid = false
                    activity?.let {
                        Toast.makeText(
                            it, fragment.getString(R.string.invalidHolderName), Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                /* --- در صورت موفقیت، ذخیره و خروج --- */
                if (allValid) {
                    // These re-read the inputs validated above, with the same space stripping and
                    // trimming.
                    val number = fragment.etCardNumber.text.toString().replace(" ", "").trim()
                    val exp = fragment.etExpiryDate.text.toString().trim()
                    val holder = fragment.etHolderName.text.toString().trim()

                    val card =
                        BankCard(fragment.cardNumber, number, exp, holder, fragment.expiryDate,fragment.holderName)

                    /* اضافه کردن کارت به لیست و ذخیره در کش */
                    fragment.dataCache?.let {
                        // The new card is appended to the loaded list and the whole list is
                        // written back; with a null dataCache nothing is saved, but the form still
                        // closes.
                        val cards = it.loadCards().apply { add(card) }
                        it.saveCards(cards)
                    }
                    fragment.dismiss()
                }
            }
        }
    }

    /* الگوریتم Luhn: از رقم آخر، هر رقم دوم دو برابر می‌شود */
    private fun luhnCheck(number: String): Boolean {
        var sum = 0
        var doubleDigit = false
        // For example, "59" scanned from the right adds 9 unchanged, then doubles 5 to 10 and
        // subtracts 9 to get 1, so the sum is 10 and the number passes.
        for (index in number.length - 1 downTo 0) {
            val ch = number[index]
            if (!ch.isDigit()) return false
            var digit = ch.digitToInt()
            if (doubleDigit) {
                digit *= 2
                if (digit > 9) digit -= 9
            }
            sum += digit
            doubleDigit = !doubleDigit
        }
        return sum % 10 == 0
    }
}
