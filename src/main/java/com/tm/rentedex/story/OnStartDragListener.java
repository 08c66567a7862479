/*
 * Callback that asks the host to begin dragging the given list row.
 */
package com.tm.rentedex.story;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
