/*
 * Binds StoryAudio items into data-bound rows and forwards a selection to an
 * OnAudioSelectListener. It reads the list it was given directly, so the owner changes that list
 * and calls the notify methods. Each row's binding receives both this adapter and its item.
 */
package com.tm.rentedex.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemStoryAudioBinding;

import java.util.List;

public class StoryAudioAdapter extends RecyclerView.Adapter<StoryAudioAdapter.AudioViewHolder> {
    private Context context;
    private List<StoryAudio> audioList;
    private LayoutInflater layoutInflater;
    private OnAudioSelectListener onAudioSelector;

    public StoryAudioAdapter(Context context, List<StoryAudio> audioList, OnAudioSelectListener onAudioSelector) {
        this.context = context;
        this.audioList = audioList;
        this.onAudioSelector = onAudioSelector;
    }

    @Override
    public StoryAudioAdapter.AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for later rows.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());
        ItemStoryAudioBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_story_audio, parent, false);
        // The binding gets this adapter once, at creation. onBindViewHolder sets the item again
        // each time the holder is reused.
        binding.setAdapter(this);
        return new AudioViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(StoryAudioAdapter.AudioViewHolder holder, int position) {
        StoryAudio audio = audioList.get(position);
        // Glide loads the image from getImg into the row and keeps the decoded result in its disk
        // cache.
        Glide.with(context).load(audio.getImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.binding.audioImg);
        holder.binding.setItem(audio);
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    public void onClickAudio(StoryAudio storyAudio) {
        // With no listener set, a selection does nothing.
        if (onAudioSelector != null)
            onAudioSelector.onSelectAudio(storyAudio);
    }

    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        private final ItemStoryAudioBinding binding;

        public AudioViewHolder(ItemStoryAudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
