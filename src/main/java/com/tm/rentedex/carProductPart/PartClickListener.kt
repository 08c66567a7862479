/*
 * One listener class serves the rows of several lists. The number given at construction picks the
 * branch, and owner and item are cast to the types that branch expects, so a mismatched pairing
 * fails with a ClassCastException at the tap rather than when the listener is set. Most branches
 * only pass item on to a callback the owner holds. The rest read the row's current position, start
 * a bank card check, open a card's menu or show phone suggestions.
 */
package com.tm.rentedex.carProductPart

import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.ProductListAdapter
import com.tm.rentedex.carProduct.detail.CarProductMenuListener
import com.tm.rentedex.common.bankCard.BankCard
import com.tm.rentedex.common.bankCard.BankCardFragment2
import com.tm.rentedex.common.bankCard.BankCardManager
import com.tm.rentedex.common.bankCard.BankCardPaymentClient
import com.tm.rentedex.common.bankCard.CardVerificationFragment
import com.tm.rentedex.common.bankCard.SubmitCardCoroutine
import com.tm.rentedex.dashboard.stories.StoryGroupViewHolder
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.myProducts.common.form.PhoneFieldController
import kotlinx.coroutines.launch

/**
 * The row taps of the shared list adapters, selected by [kind]; [owner] is the adapter or holder
 * that the row belongs to and [item] what the row shows.
 * 0: a part category card's action (the category becomes the parts list's filter);
 * 4: a child category row (the parent and the child go to the adapter's listener);
 * 5: a category row (to the adapter's callback); 8: a similar listing (to the adapter's item click);
 * 9, 10: a part category or part type row (to the callback the adapter was made with); 11: a
 * saved bank card (picked to pay with, its CVC asked); 12: a saved card's menu (its removal);
 * 13: the CVC dialog's confirm button (the card is checked with the bank); 15: a city
 * row (its city to that callback);
 * 20: a story group (to the holder's click handler); 25: a facet chip (selects it, or clears it
 * when it is selected, and hands the selection to the adapter's callback); 26: a phone field's
 * picker (shows the saved numbers for the field).
 */
class PartClickListener(
    private val owner: Any,
    private val kind: Int,
    private val item: Any?
) : View.OnClickListener {

    /**
     * The casts of listener and callback to function types are unchecked because of erasure, so a
     * callback with other parameter types fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = owner as RecyclerView.ViewHolder
                val adapter = item as CarProductPartAdapter
                // The position is read at tap time rather than kept from binding, so a row moved
                // since then still maps to its current item; NO_POSITION, as for a row being
                // removed, makes the tap do nothing.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                // Headers take places in the list but not in items: with headers at 0 and 4, a tap
                // at 6 counts two of them and reads items[4].
                val index = position - adapter.headerPositions.count { it <= position }
                // An index past the end of items gives no filter, and the tap is dropped.
                val filter = adapter.items.getOrNull(index) ?: return
                adapter.dataSource.selectFilter(filter)
            }
            4 -> {
                val row = item as ParentChild
                ((owner as ProductListAdapter).listener as (PartCategoryItem, PartCategoryItem) -> Unit)(row.parent, row.child)
            }
            5 -> ((owner as ProductListAdapter).callback as (Any?) -> Unit)(item)
            8 -> (owner as com.tm.rentedex.carProduct.detail.CarProductAdapter).onItemClick(item!!)
            9, 10 -> ((owner as com.tm.rentedex.businessAccount.MultiTypeAdapter).listener as (Any?) -> Unit)(item)
            11 -> {
                // A card is only picked while paying (the list has a bank page to pay on); the
                // check of the card starts with its CVC.
                val fragment = (owner as com.tm.rentedex.common.bankCard.MultiTypeAdapter).content as BankCardFragment2
                // Without a bank page the tap does nothing and no check begins.
                val payment = fragment.redirectUrl ?: return
                // The new manager replaces any check still held in the shared instance, so only
                // this card's check is current.
                BankCardManager.instance = BankCardManager(item as BankCard, payment, BankCardPaymentClient())
                CardVerificationFragment().show(fragment.childFragmentManager, "card_verification")
            }
            12 -> PopupMenu(view.context, view).apply {
                // The card's menu offers its removal, which is confirmed first.
                menu.add(R.string.delete_card)
                setOnMenuItemClickListener(CarProductMenuListener(item, 2, owner))
                show()
            }
            13 -> {
                // The code on the card's back has three digits; the bank is asked only with all three.
                val fragment = owner as CardVerificationFragment
                // A missing field or text reads as empty and blanks around the digits are dropped,
                // so " 12 " counts as two digits and is ignored.
                val cvc = fragment.cvcInput?.text?.toString()?.trim().orEmpty()
                if (cvc.length < 3) return
                // Disabled first, so a second tap can't start a second submit while this one runs.
                view.isEnabled = false
                fragment.viewModelLazy.value.showProgress()
                // The submit runs in the view's lifecycle scope and is cancelled if the dialog's
                // view is destroyed before it ends.
                fragment.viewLifecycleOwner.lifecycleScope.launch { SubmitCardCoroutine(fragment, item as BankCardManager, cvc).submit() }
            }
            15 -> ((owner as com.tm.rentedex.businessAccount.MultiTypeAdapter).listener as (Any?) -> Unit)((item as com.tm.rentedex.common.city.SelectCityRow).city)
            20 -> (owner as StoryGroupViewHolder).onClick(item!!)
            25 -> {
                val holder = owner as RecyclerView.ViewHolder
                val adapter = item as com.tm.rentedex.common.bankCard.MultiTypeAdapter
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                // The position indexes items directly, with no header offset, and the row there
                // must be a MyProductFacelet or the cast fails.
                val facelet = (adapter.items as List<*>)[position] as MyProductFacelet
                // Tapping the selected chip again clears it: with selectedKey "7", a tap on the
                // facelet whose productId is "7" passes null, and a tap on any other chip passes
                // that facelet.
                adapter.selectFacelet(if (facelet.productId == adapter.selectedKey as String?) null else facelet)
            }
            26 -> {
                val editText = owner as EditText
                val controller = item as PhoneFieldController
                // The field is matched by identity, so an EditText the controller does not hold is
                // ignored.
                val field = controller.fields.find { it.editText === editText } ?: return
                editText.requestFocus()
                controller.showSuggestions(field)
            }
        }
    }
}
