package com.tm.rentedex.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.CarImageAdapter;

/**
 * An implementation of [ItemTouchHelper.Callback] that enables drag &amp; drop reordering
 * of product images. Long-press dragging and swiping are disabled, and the item at
 * index 0 can neither be moved nor replaced.
 */
public class ProductImageTouchHelperCallback extends ItemTouchHelper.Callback {

    private final CarImageAdapter adapter;

    public ProductImageTouchHelperCallback(CarImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only when ItemTouchHelper.startDrag is called elsewhere; a long press does
        // nothing.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        int fromPosition = source.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();

        // A holder being removed or not yet laid out reports NO_POSITION; this keeps -1 from
        // reaching swapItems.
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        if (fromPosition == 0 || toPosition == 0) {
            // The first item (index 0) stays in place
            return false;
        }

        // Called each time the dragged item passes over another, so one drag can produce several
        // swaps.
        adapter.swapItems(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder,
                         int direction) {
        // no-op for swipe
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only vertical dragging is supported
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public void onSelectedChanged(@NonNull RecyclerView.ViewHolder viewHolder,
                                  int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Highlight the selected item
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setAlpha(0.7f);
            viewHolder.itemView.setElevation(16f);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Reset item state
        viewHolder.itemView.setAlpha(1f);
        viewHolder.itemView.setElevation(0f);
        // Runs once per gesture, after a drop or a cancel, even if no swap happened.
        adapter.onDragFinished();
    }
}
