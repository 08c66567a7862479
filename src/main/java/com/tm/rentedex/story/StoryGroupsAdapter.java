/*
 * Binds a list of StoryGroup items into data-bound rows and opens StoryActivity when a group is
 * tapped. Each row's binding receives this adapter, so the layout can call onClickStoryGroup with
 * its item. That method logs a STORY_GROUP_SHOWN analytics event with the group name and starts
 * the activity with the group id and type. If a launcher has been set, the activity starts through
 * it so the caller can receive a result; otherwise it starts from the stored context.
 */
package com.tm.rentedex.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemStoryGroupBinding;

import java.util.ArrayList;

public class StoryGroupsAdapter extends RecyclerView.Adapter<StoryGroupsAdapter.StoryGroupViewHolder> {

    /**
     * Held by reference; changes the caller makes show up only after a notify call on this
     * adapter.
     */
    private final ArrayList<StoryGroup> items;
    private LayoutInflater layoutInflater;
    private final Context context;
    private ActivityResultLauncher<Intent> launcher;

    public void setLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public StoryGroupsAdapter(ArrayList<StoryGroup> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public StoryGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        ItemStoryGroupBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_story_group,
                parent,
                false);

        binding.setAdapter(this);
        return new StoryGroupViewHolder(binding);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull StoryGroupViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // groupTitle is selected only while its row is attached to the window, and deselected on
        // detach.
        holder.binding.groupTitle.setSelected(true);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull StoryGroupViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.binding.groupTitle.setSelected(false);
    }

    @Override
    public void onBindViewHolder(@NonNull StoryGroupViewHolder holder, int position) {
        StoryGroup item = items.get(position);
        holder.binding.setItem(item);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void onClickStoryGroup(StoryGroup item) {
        // LOG STORY_GROUP_SHOWN EVENT
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("group_name", item.getName());
        mFirebaseAnalytics.logEvent("STORY_GROUP_SHOWN", bundle);

        // OPEN STORY ACTIVITY
        Intent storyIntent = new Intent(context, StoryActivity.class);
        storyIntent.putExtra("groupId", item.getId());
        storyIntent.putExtra("groupType", item.getType());

        // setLauncher must be called before a tap for the result to reach the launcher's callback.
        if (launcher != null) {
            launcher.launch(storyIntent);
        } else {
            context.startActivity(storyIntent);
        }
    }

    static class StoryGroupViewHolder extends RecyclerView.ViewHolder {
        private final ItemStoryGroupBinding binding;

        public StoryGroupViewHolder(@NonNull ItemStoryGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
