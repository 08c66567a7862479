/*
 * Dialog button handler that removes the card at the stored position from the saved list, saves
 * the list and then redraws the fragment's cards.
 */
package com.tm.rentedex.common.bankCard;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class DeleteCardClickListener implements DialogInterface.OnClickListener {
    public final BankCardFragment2 fragment;
    public final int position;

    public DeleteCardClickListener(BankCardFragment2 bankCardFragment2, int position) {
        this.fragment = bankCardFragment2;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BankCardFragment2 bankCardFragment2 = this.fragment;
        com.tm.rentedex.utils.PrefsListStore cardRepository = bankCardFragment2.cardRepository;
        if (cardRepository != null) {
            ArrayList cards = cardRepository.loadCards();
            int position = this.position;
            // A position outside the list skips both the removal and the save; position 3 with
            // three cards is ignored.
            if (position >= 0 && position < cards.size()) {
                cards.remove(position);
                cardRepository.saveCards(cards);
            }
        }
        // Runs even when nothing was removed or the repository is null.
        bankCardFragment2.showCards();
    }
}
