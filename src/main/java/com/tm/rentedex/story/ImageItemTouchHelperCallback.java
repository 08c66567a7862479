/*
 * Lets the user reorder images in a RecyclerView by dragging in any direction, with swiping turned
 * off. Each move that ItemTouchHelper reports goes to StoryImageAdapter.swapItems. The held view
 * is dimmed and raised while dragged, and onDragFinished is called once it is released and reset.
 */
package com.tm.rentedex.story;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ImageItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final StoryImageAdapter adapter;

    public ImageItemTouchHelperCallback(StoryImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        // All four directions let items move across rows and columns. The swipe flags are passed
        // as 0, which disables swiping, so onSwiped stays empty.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // A holder that is being removed or laid out again has no adapter position, so the move is
        // refused rather than passing -1 to swapItems.
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        adapter.swapItems(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // viewHolder is null when the state returns to idle, so it is only touched in the drag
        // state.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setAlpha(0.7f);
            viewHolder.itemView.setElevation(16f);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        viewHolder.itemView.setElevation(0f);
        adapter.onDragFinished();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drag never starts on long press; a caller has to start it with startDrag on the
        // ItemTouchHelper.
        return false;
    }

}
