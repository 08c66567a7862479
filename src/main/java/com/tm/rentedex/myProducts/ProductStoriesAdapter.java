/*
 * Binds a list of StoryItem objects to a RecyclerView with two row types: ProgressItem entries get
 * a plain progress layout, and all other items get a data-bound story row whose image Glide loads.
 * The adapter sets itself as a binding variable, so the row layout can call onClickPreview or
 * onClickEdit. Each opens an activity with the StoryItem passed as the "storyItem" extra.
 */
package com.tm.rentedex.myProducts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemProductStoryBinding;
import com.tm.rentedex.story.GenerateStoryActivity;
import com.tm.rentedex.story.ProgressItem;
import com.tm.rentedex.story.StoryActivity;
import com.tm.rentedex.story.StoryItem;

import java.util.List;

public class ProductStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read from this list by position; ProgressItem entries in it become progress rows.
     */
    private List<StoryItem> storyItems;
    private Context context;
    private LayoutInflater layoutInflater;

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;


    public ProductStoriesAdapter(List<StoryItem> storyItems, Context context) {
        this.storyItems = storyItems;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is created once from the first parent's context and then reused.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_PROGRESS) {
            View view = layoutInflater.inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(view);
        } else {
            ItemProductStoryBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_product_story, parent, false);
            // Setting the adapter as a binding variable lets expressions in the item layout call
            // onClickPreview and onClickEdit.
            binding.setAdapter(this);

            return new StoryViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {


        // Progress rows have nothing to bind.
        if (viewHolder instanceof StoryViewHolder) {

            StoryItem storyItem = storyItems.get(position);
            StoryViewHolder holder = (StoryViewHolder) viewHolder;

            holder.binding.setItem(storyItem);

            // The story image is loaded with the stored context and Glide's AUTOMATIC disk cache
            // strategy.
            Glide.with(context)
                    .load(storyItem.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.binding.storyItemCircleImage);
        }

    }

    @Override
    public int getItemCount() {
        return storyItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A ProgressItem gets the progress layout; every other item is a story row.
        if (storyItems.get(position) instanceof ProgressItem) {
            return VIEW_TYPE_PROGRESS;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Both click handlers pass the item under the same "storyItem" key, so StoryItem must be
     * Parcelable or Serializable for putExtra to accept it.
     */
    public void onClickPreview(StoryItem storyItem) {
        Intent intent = new Intent(context, StoryActivity.class);
        intent.putExtra("storyItem", storyItem);
        context.startActivity(intent);
    }

    public void onClickEdit(StoryItem storyItem) {
        Intent intent = new Intent(context, GenerateStoryActivity.class);
        intent.putExtra("storyItem", storyItem);
        context.startActivity(intent);
    }

    /**
     * Keeps the binding so onBindViewHolder can set the item and reach the image view.
     */
    class StoryViewHolder extends RecyclerView.ViewHolder {
        private ItemProductStoryBinding binding;

        public StoryViewHolder(final ItemProductStoryBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
