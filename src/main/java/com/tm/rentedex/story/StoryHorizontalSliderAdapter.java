/*
 * Pages through a story's media items, showing each one as a Glide image when its type is 0 and
 * otherwise as a looping ExoPlayer video read through the given cache data source factory. Bound
 * holders are tracked by adapter position in activeViewHolders, which lets the host pause every
 * player, resume the one at the current position, or release them all. A recycled holder releases
 * its player and is dropped from the map. Videos are prepared on bind but start only when
 * resumeCurrentPlayer plays them.
 */
package com.tm.rentedex.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.CacheDataSourceFactory;
import com.tm.rentedex.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class StoryHorizontalSliderAdapter extends RecyclerView.Adapter<StoryHorizontalSliderAdapter.HorizontalViewHolder> {

    private List<StoryMediaObject> mediaList;
    private Context context;
    /**
     * Maps each adapter position to the holder last bound there; a rebind at the same position
     * overwrites the entry.
     */
    private Map<Integer, HorizontalViewHolder> activeViewHolders = new HashMap<>();
    RequestOptions blurOptions
            = new RequestOptions().transform(new CenterCrop(),
            new BlurTransformation(25, 50));
    private CacheDataSourceFactory cacheDataSourceFactory;

    public StoryHorizontalSliderAdapter(List<StoryMediaObject> mediaList, Context context,
                                        CacheDataSourceFactory cacheDataSourceFactory) {
        this.cacheDataSourceFactory = cacheDataSourceFactory;
        this.mediaList = mediaList;
        this.context = context;
    }

    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_story_horizontal_slider, parent, false);
        return new HorizontalViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder holder, int position) {
        StoryMediaObject smo = mediaList.get(position);
        Utils.log("binding: " + smo.getResourceUrl());

        // Any type other than 0 is treated as a video.
        if (smo.getType() == 0) {
            holder.showImage(smo.getResourceUrl());

        } else { // YOU SHOULD USE EXOPLAYER TO DISPLAY VIDEOS
            holder.showVideo(smo.getResourceUrl());
        }

        activeViewHolders.put(position, holder);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public void onViewRecycled(@NonNull HorizontalViewHolder holder) {
        super.onViewRecycled(holder);
        // RELEASE THE PLAYER AND FORGET THE HOLDER
        holder.releasePlayer();
        // removeAll on the values view deletes every entry pointing at this holder, whatever
        // position it was stored under.
        activeViewHolders.values().removeAll(Collections.singleton(holder));
    }

    /**
     * After the map is cleared, resumeCurrentPlayer finds no holder until items are bound again.
     */
    public void releasePlayers() {
        for (Map.Entry<Integer, HorizontalViewHolder> entry : activeViewHolders.entrySet()) {
            entry.getValue().releasePlayer();
        }
        activeViewHolders.clear();
    }

    public void pausePlayers() {
        for (Map.Entry<Integer, HorizontalViewHolder> entry : activeViewHolders.entrySet()) {
            entry.getValue().pausePlayer();
        }
    }

    /**
     * Does nothing if no holder is bound at that position, or if that holder's player has been
     * released.
     */
    public void resumeCurrentPlayer(int position) {
        Utils.log("trying to resume: " + position);
        if (activeViewHolders.get(position) != null) {
            activeViewHolders.get(position).resumePlayer();
        }
    }

    class HorizontalViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        PlayerView playerView;
        SimpleExoPlayer exoPlayer;
        Context context;

        public HorizontalViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            playerView = itemView.findViewById(R.id.playerView);
            this.context = context;
        }

        void showImage(String url) {
            playerView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            // DATA caches the downloaded original file on disk; the placeholder is shown while
            // loading and also when the load fails.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(imageView);
        }

        void showVideo(String url) {
            Utils.log("preparing video: " + url);
            // hide imageview and show playerview
            imageView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);

            // custom buffer durations
            DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
            // Passed in order as the minimum buffer, the maximum buffer, the buffer needed before
            // playback starts and the buffer needed after a rebuffer, all in milliseconds.
            int timeToBufferMS = 3000;
            int maxBufferTimeMs = 20000;
            int playBackMS = 1500;
            int rebufferMs = 2000;

            builder.setBufferDurationsMs(timeToBufferMS, maxBufferTimeMs, playBackMS, rebufferMs);

            //create the player instance.
            exoPlayer = new SimpleExoPlayer.Builder(context).setLoadControl(builder.build()).build();

            // loop the video
            exoPlayer.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ONE);
            // attach the player to the view.
            playerView.setPlayer(exoPlayer);
            // provide the video url to the player.
            MediaSource mediaSource = buildMediaSource(url);
            // prepare the player with the source.
            exoPlayer.setMediaSource(mediaSource);

            // Preparing only loads the media; with playWhenReady left at its default, the video
            // does not start until resumePlayer calls play.
            exoPlayer.prepare();
        }


        private MediaSource buildMediaSource(String url) {

            MediaItem mediaItem = MediaItem.fromUri(url);

            // DefaultMediaSourceFactory picks the source type from the URI and fetches data
            // through the cache factory passed to the adapter.
            return new DefaultMediaSourceFactory(cacheDataSourceFactory).createMediaSource(mediaItem);

        }

        void releasePlayer() {
            if (exoPlayer != null) {
                exoPlayer.release();
                // Nulling the field makes later pause, resume and release calls do nothing for
                // this holder.
                exoPlayer = null;
            }
        }

        void pausePlayer() {
            if (exoPlayer != null) {
                exoPlayer.pause();
            }
        }

        void resumePlayer() {
            if (exoPlayer != null) {
                exoPlayer.play();
                // Hides the playback controls so they do not cover the video once it plays.
                playerView.hideController();
            }
        }
    }
}
