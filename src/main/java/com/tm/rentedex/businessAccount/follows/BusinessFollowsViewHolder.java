/*
 * Holds one row view for a RecyclerView adapter, with no state of its own.
 */
package com.tm.rentedex.businessAccount.follows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BusinessFollowsViewHolder extends RecyclerView.ViewHolder {
    public BusinessFollowsViewHolder(View view) {
        super(view);
    }
}
