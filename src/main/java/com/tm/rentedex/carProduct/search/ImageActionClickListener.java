/*
 * Dispatches clicks on a saved search row to one of five adapter fields, chosen by kind, each cast
 * to a Kotlin function type before it is invoked. Kinds 0, 2 and 3 pass the row's item, kind 1
 * passes only its searchId, and any other kind passes the item together with a flag.
 */
package com.tm.rentedex.carProduct.search;

import android.view.View;

public final class ImageActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchResultsAdapter adapter;
    public final CarSavedSearchRow row;

    public ImageActionClickListener(SearchResultsAdapter searchResultsAdapter, CarSavedSearchRow carSavedSearchRow, int kind) {
        this.kind = kind;
        this.adapter = searchResultsAdapter;
        this.row = carSavedSearchRow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.adapter.host).invoke(this.row.item);
                return;
            case 1:
                ((kotlin.jvm.functions.Function1) this.adapter.scope).invoke(this.row.item.searchId);
                return;
            case 2:
                ((kotlin.jvm.functions.Function1) this.adapter.onSectionClick).invoke(this.row.item);
                return;
            case 3:
                ((kotlin.jvm.functions.Function1) this.adapter.onItemClick).invoke(this.row.item);
                return;
            default:
                CarSavedSearchRow carSavedSearchRow = this.row;
                ((kotlin.jvm.functions.Function2) this.adapter.callbacks).invoke(carSavedSearchRow.item, Boolean.valueOf(!carSavedSearchRow.item.notificationEnabled));
                return;
        }
    }
}
