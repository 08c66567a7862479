/*
 * Drives a vertical story viewer: each row is either a shimmer loading placeholder (any
 * ProgressItem) or a story page whose media slides in a horizontal ViewPager2, optionally with a
 * looping audio clip played by ExoPlayer. Window attach and detach act as the page lifecycle:
 * attaching saves the last-viewed position to Realm, restores mute, like and save state, starts
 * audio with a 500 ms position check and stamps the attach time, while detaching pauses everything
 * and reports the time spent once it reaches three seconds. Recycling releases the players. Like
 * and save clicks send Volley POSTs whose success handlers toggle a Realm LikedSavedStory record
 * and request a partial rebind with a payload string. All pages share one mute flag stored under
 * "audio_muted" in default SharedPreferences.
 */
package com.tm.rentedex.story;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.tm.rentedex.R;
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity;
import com.tm.rentedex.carProduct.CarProductDetails;
import com.tm.rentedex.carProductPart.CarProductPartDetails;
import com.tm.rentedex.databinding.ItemStoryVerticalBinding;
import com.tm.rentedex.news.NewsDetailsActivity;
import com.tm.rentedex.otherProduct.OtherProductDetails;
import com.tm.rentedex.realmModels.LastViewedStoryItem;
import com.tm.rentedex.realmModels.LikedSavedStory;
import com.tm.rentedex.user.UserActivity;
import com.tm.rentedex.utils.CacheDataSourceFactory;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import io.realm.Realm;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Two view types, chosen by whether the list element is a ProgressItem; the caller's list is kept
 * as passed, not copied, so rows follow whatever the caller puts in it once it notifies the
 * adapter.
 */
public class StoryVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;

    /**
     * Row positions index straight into this list, and the network handlers use indexOf on it to
     * find the row to refresh.
     */
    private final List<StoryItem> verticalItems;
    private final Context context;
    /**
     * Created lazily on the first onCreateViewHolder call from the parent's context, then reused
     * for every later row.
     */
    private LayoutInflater layoutInflater;
    /**
     * When positive, the last-viewed position is saved on attach and the id is added to view
     * reports; when neither this nor businessProfileId is positive, no view time is reported at
     * all.
     */
    private final Long storyGroupId;
    /**
     * True by default; once set false, reaching the last row in saveLastViewed marks the whole
     * group as seen.
     */
    private boolean hasNewItemBottom = true;

    private final Long businessProfileId;


    public void setHasNewItemBottom(boolean hasNewItemBottom) {
        this.hasNewItemBottom = hasNewItemBottom;
    }

    /**
     * Holds the shared mute flag, the "username" key used as the logged-in test, and the token
     * parts sent in the authorization header.
     */
    private final SharedPreferences sharedPreferences;
    /**
     * One cache factory is shared by every slider adapter this adapter creates, so slider media
     * from all pages draws on the same cache.
     */
    private final CacheDataSourceFactory cacheDataSourceFactory;

    public StoryVerticalAdapter(List<StoryItem> verticalItems, Context context, Long storyGroupId, Long businessProfileId) {
        this.verticalItems = verticalItems;
        this.context = context;
        this.storyGroupId = storyGroupId;
        this.businessProfileId = businessProfileId;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // 60 MB and 10 MB cache limits for slider media
        cacheDataSourceFactory = new CacheDataSourceFactory(context, 60L * 1024 * 1024, 10L * 1024 * 1024);
    }

    @Override
    public int getItemViewType(int position) {
        // A ProgressItem anywhere in the list gets the placeholder layout; every other element is
        // treated as a story.
        return verticalItems.get(position) instanceof ProgressItem ? VIEW_TYPE_PROGRESS : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflater is created once and kept for all later view types.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_PROGRESS) {
            // Create progress view
            View view = layoutInflater.inflate(R.layout.item_story_vertical_progress, parent, false);
            // Placeholder rows get no binding; their close button and shimmer are wired in
            // onViewAttachedToWindow.
            return new ProgressViewHolder(view);
        }

        // Create normal item view
        ItemStoryVerticalBinding itemBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_story_vertical,
                parent,
                false
        );

        // The cast requires the adapter's context to be a StoryActivity; any other context makes
        // this click throw ClassCastException.
        itemBinding.closeBtn.setOnClickListener(v ->
                ((StoryActivity) context).getOnBackPressedDispatcher().onBackPressed()
        );


        // Exposes this adapter to the layout's binding variables, which is how the public onClick
        // methods below can be reached from the layout.
        itemBinding.setAdapter(this);
        return new VerticalViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VerticalViewHolder) {
            StoryItem storyItem = verticalItems.get(position);
            VerticalViewHolder verticalHolder = (VerticalViewHolder) holder;
            // A full bind rebuilds the slider adapter and, for stories with audio, a fresh
            // ExoPlayer.
            verticalHolder.bind(storyItem);

            // The flag is read at click time, flipped and written back; only this holder's player
            // is paused or resumed, and other pages pick up the new value when they next attach.
            verticalHolder.binding.audioVolumeBtn.setOnClickListener(v -> {
                boolean isAudioMuted = sharedPreferences.getBoolean("audio_muted", false);
                if (isAudioMuted) {
                    sharedPreferences.edit().putBoolean("audio_muted", false).apply();
                    ((VerticalViewHolder) holder).binding.audioVolumeBtn.setImageResource(R.drawable.volume_up);
                    ((VerticalViewHolder) holder).resumeAudioPlayer();
                } else {
                    sharedPreferences.edit().putBoolean("audio_muted", true).apply();
                    ((VerticalViewHolder) holder).binding.audioVolumeBtn.setImageResource(R.drawable.volume_off);
                    ((VerticalViewHolder) holder).pauseAudioPlayer();
                }
            });
            // Applies pending binding values immediately instead of on the next frame, so the row
            // is drawn with its item straight away.
            verticalHolder.binding.executePendingBindings();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof VerticalViewHolder) {
            if (!payloads.isEmpty()) {
                // Matches the payload string sent by likeUnlikeStory after a successful like
                // toggle.
                if (payloads.get(0) == "like_status") {
                    Utils.log("pay load is like status");
                    // Takes the item from the list at this position, which is the same object
                    // likeUnlikeStory updated and located by indexOf.
                    StoryItem storyItem = verticalItems.get(position);
                    ((VerticalViewHolder) holder).setLikedStatus(storyItem);
                }
                // Matches the payload sent by addRemoveFavoriteStory.
                if (payloads.get(0) == "favorite_status") {
                    Utils.log("pay load is favorite status");
                    ((VerticalViewHolder) holder).setFavoriteStatus(((VerticalViewHolder) holder).binding.getItem());
                }
                // Any non-empty payload ends here, so the full bind is skipped even when the
                // payload matches neither string.
                return;
            } else {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
        }
        // Placeholder rows go through the default path, which calls the two-argument
        // onBindViewHolder and does nothing for them.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return verticalItems.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof VerticalViewHolder) {
            ((VerticalViewHolder) holder).releasePlayers();
            ((VerticalViewHolder) holder).releaseAudioPlayer();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VerticalViewHolder) {
            ((VerticalViewHolder) holder).pausePlayers();
            ((VerticalViewHolder) holder).binding.storyTitle.setSelected(false);
            ((VerticalViewHolder) holder).binding.storySubTitle.setSelected(false);

            if (((VerticalViewHolder) holder).exoplayer != null) {
                Utils.log("view detached, exoplayer pausing");
                ((VerticalViewHolder) holder).exoplayer.pause();
            }

            // remove audio player callbacks
            if (((VerticalViewHolder) holder).handler != null) {
                ((VerticalViewHolder) holder).handler.removeCallbacks(((VerticalViewHolder) holder).checkPositionRunnable);
                ((VerticalViewHolder) holder).handler.removeCallbacksAndMessages(null);
            }

            // calculate seconds user stayed on this story and send it to api
            if (((VerticalViewHolder) holder).getAttachedDate() != null) {
                // Time is reported only inside a story group or a business profile; otherwise
                // attachedDate is left set.
                if ((storyGroupId != null && storyGroupId > 0L) || (businessProfileId != null && businessProfileId > 0L)) {
                    Date attachedDate = ((VerticalViewHolder) holder).getAttachedDate();
                    Date detachedDate = new Date();
                    // Whole seconds, truncated: attached at 10:00:00.000 and detached at
                    // 10:00:03.900 gives 3900 / 1000 = 3 and is reported; 2999 ms gives 2 and is
                    // not.
                    long diff = (detachedDate.getTime() - attachedDate.getTime()) / 1000;
                    Utils.log("attached date: " + attachedDate + " detached date: " + detachedDate + " diff seconds is: " + diff);

                    // Three seconds is the minimum stay that counts as a view.
                    if (((VerticalViewHolder) holder).getAttachedDate() != null && diff >= 3L) {
                        sendViewStory(((VerticalViewHolder) holder).binding.getItem(), diff);
                    }
                    ((VerticalViewHolder) holder).attachedDate = null;
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VerticalViewHolder) {

            // Only story groups track a last-viewed position; business profile lists skip this.
            if (storyGroupId != null && storyGroupId > 0L) {
                // The position can be NO_POSITION while adapter changes are pending a layout pass,
                // in which case nothing is saved.
                int position = holder.getBindingAdapterPosition();
                // updating last viewed story item locally
                if (position != RecyclerView.NO_POSITION) {
                    saveLastViewed(((VerticalViewHolder) holder).binding.getItem(), position);
                } else {
                    Utils.log("Recyclerview no position in adapter");
                }
            }


            ((VerticalViewHolder) holder).binding.storyTitle.setSelected(true);
            ((VerticalViewHolder) holder).binding.storySubTitle.setSelected(false);

            boolean isAudioMuted = sharedPreferences.getBoolean("audio_muted", false);
            if (isAudioMuted) {
                ((VerticalViewHolder) holder).binding.audioVolumeBtn.setImageResource(R.drawable.volume_off);
            } else {
                ((VerticalViewHolder) holder).binding.audioVolumeBtn.setImageResource(R.drawable.volume_up);
            }
            ((VerticalViewHolder) holder).setLikedStatus(((VerticalViewHolder) holder).binding.getItem());
            ((VerticalViewHolder) holder).setFavoriteStatus(((VerticalViewHolder) holder).binding.getItem());


            ((VerticalViewHolder) holder).binding.horizontalViewPager.registerOnPageChangeCallback(((VerticalViewHolder) holder).changePageListener);
            // Resumes whichever slide the pager was on, since detach paused all of them.
            if (((VerticalViewHolder) holder).sliderAdapter != null) {
                ((VerticalViewHolder) holder).sliderAdapter.resumeCurrentPlayer(((VerticalViewHolder) holder).binding.horizontalViewPager.getCurrentItem());
            }
            // Only stories with audio have a player; for the rest the position loop and subtitle
            // suffix are skipped.
            if (((VerticalViewHolder) holder).exoplayer != null) {
                // When muted the player stays paused, but the position loop below still runs.
                if (!isAudioMuted) {
                    ((VerticalViewHolder) holder).exoplayer.play();
                }


                // Set up position update
                if (((VerticalViewHolder) holder).handler == null) {
                    ((VerticalViewHolder) holder).handler = new Handler(Looper.getMainLooper());
                }
                ((VerticalViewHolder) holder).checkPositionRunnable = () -> ((VerticalViewHolder) holder).checkPlaybackPosition();

                ((VerticalViewHolder) holder).handler.postDelayed(((VerticalViewHolder) holder).checkPositionRunnable, 500);


                // Show the audio name in story subtitle
                StoryAudio storyAudio = ((VerticalViewHolder) holder).binding.getItem().getStoryAudio();
                if (storyAudio != null) {

                    String currentSubtitle = ((VerticalViewHolder) holder).binding.storySubTitle.getText().toString();
                    // With name "Song" and artists "A" the suffix is twelve spaces, then "♪ Song
                    // by A", which leaves a gap in the scrolling subtitle.
                    String audioSuffix = "            ♪ " + storyAudio.getName() + " by " + storyAudio.getArtistNames();
                    // The text stays on the view between attaches, so the endsWith check stops the
                    // suffix being appended again on every attach.
                    if (!currentSubtitle.endsWith(audioSuffix)) {
                        String updatedSubtitle = currentSubtitle + audioSuffix;
                        ((VerticalViewHolder) holder).binding.storySubTitle.setText(updatedSubtitle);
                    }
                    // Starts the subtitle marquee after 1.5 s, once the longer text is in place.
                    new Handler(Looper.getMainLooper()).postDelayed(() ->
                            ((VerticalViewHolder) holder).binding.storySubTitle.setSelected(true), 1500);
                }
            }
            ((VerticalViewHolder) holder).attachedDate = new Date();
        } else if (holder instanceof ProgressViewHolder) {
            // Placeholder close button has the same StoryActivity requirement as the story close
            // button.
            holder.itemView.findViewById(R.id.close_btn).setOnClickListener(v ->
                    ((StoryActivity) context).getOnBackPressedDispatcher().onBackPressed()
            );

            ((ShimmerFrameLayout) holder.itemView).startShimmer();
        }
    }

    /**
     * Owns one page's slider adapter, audio player, position loop and attach time; the outer
     * adapter reads its private fields directly.
     */
    class VerticalViewHolder extends RecyclerView.ViewHolder {
        private ExoPlayer exoplayer = null;
        /**
         * Start and end bound the audio loop; bind does not reset them, so an audio clip with an
         * invalid window keeps the values this holder last had.
         */
        private long startTimeMs = 10000L; // Default 10 seconds
        private long endTimeMs = 50000L;   // Default 50 seconds
        /**
         * Main-looper Handler that runs the position loop; null until the first attach of a page
         * with audio.
         */
        private Handler handler;
        private Runnable checkPositionRunnable;

        public Date getAttachedDate() {
            return attachedDate;
        }

        /**
         * Set on attach and cleared after a view report.
         */
        private Date attachedDate;

        public ItemStoryVerticalBinding getBinding() {
            return binding;
        }

        private ItemStoryVerticalBinding binding;


        public VerticalViewHolder(final ItemStoryVerticalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private StoryHorizontalSliderAdapter sliderAdapter;

        /**
         * Called on every full bind; rewires listeners, sets the audio window, then builds the
         * slider and player.
         */
        void bind(StoryItem storyItem) {
            Utils.log("binding story: " + storyItem.getLocaleTitle());

            // More than two max lines means the description is expanded: collapse to two, lighten
            // the overlay, hide gridLayout; otherwise expand to 1000 lines, darken the overlay,
            // show gridLayout.
            itemView.findViewById(R.id.descriptionText).setOnClickListener(v -> {
                TextView tv = (TextView) v;
                int maxLines = tv.getMaxLines();
                if (maxLines > 2) {
                    tv.setMaxLines(2);
                    itemView.findViewById(R.id.transparentView).setBackgroundColor(ContextCompat.getColor(context, R.color.semiTransparent_5));
                    itemView.findViewById(R.id.gridLayout).setVisibility(View.GONE);
                } else {
                    tv.setMaxLines(1000);
                    itemView.findViewById(R.id.transparentView).setBackgroundColor(ContextCompat.getColor(context, R.color.semiTransparent_30));
                    itemView.findViewById(R.id.gridLayout).setVisibility(View.VISIBLE);
                }

            });

            // Tapping the expanded overlay collapses the description the same way the description
            // tap does.
            itemView.findViewById(R.id.gridLayout).setOnClickListener(v -> {
                ((TextView) itemView.findViewById(R.id.descriptionText)).setMaxLines(2);
                itemView.findViewById(R.id.transparentView).setBackgroundColor(ContextCompat.getColor(context, R.color.semiTransparent_5));
                itemView.findViewById(R.id.gridLayout).setVisibility(View.GONE);
            });

            // Set before the listeners below run, since they read the item back from the binding
            // at click time.
            binding.setItem(storyItem);
            if (storyItem.getStoryAudio() != null) {
                // Used only when start is before end: start 15 and end 45 give a 15000 to 45000 ms
                // window; equal or reversed values keep the current fields.
                if (storyItem.getStoryAudio().getStartSec() < storyItem.getStoryAudio().getEndSec()) {
                    startTimeMs = storyItem.getStoryAudio().getStartSec() * 1000L;
                    endTimeMs = storyItem.getStoryAudio().getEndSec() * 1000L;
                }
                Utils.log("start: " + startTimeMs + " end time: " + endTimeMs);
                itemView.findViewById(R.id.audio_btn).setVisibility(View.VISIBLE);
                Glide
                        .with(context)
                        .load(storyItem.getStoryAudio().getImg())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(binding.storyAudioImg);
                itemView.findViewById(R.id.audio_volume_btn).setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE keeps the buttons' space, so the layout does not shift between stories
                // with and without audio.
                itemView.findViewById(R.id.audio_btn).setVisibility(View.INVISIBLE);
                itemView.findViewById(R.id.audio_volume_btn).setVisibility(View.INVISIBLE);
            }
            // Runs after the audio window is set, because the new player seeks to startTimeMs
            // right after it is prepared.
            setHorizontalSlider(storyItem);


            binding.commentsBtn.setOnClickListener(v -> {
                // The comments sheet is opened through the activity's fragment manager, so the
                // context must also be an AppCompatActivity.
                StoryComments storyComments = StoryComments.newInstance(binding.getItem().getItemId().toString(), binding.getItem().getType());
                storyComments.show(((AppCompatActivity) context).getSupportFragmentManager(), "CommentsBottomSheet");
            });

            binding.shareBtn.setOnClickListener(v -> {
                // Uses the item captured when this bind ran.
                shareStory(storyItem.getShareUrl(), storyItem.getLocaleTitle());
            });

        }

        /**
         * Sends the share URL as plain text with the title through the system chooser.
         */
        private void shareStory(String shareUrl, String localeTitle) {
            Utils.log("share clicked: " + shareUrl);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            sendIntent.putExtra(Intent.EXTRA_TITLE, localeTitle);
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
            context.startActivity(shareIntent);
        }

        /**
         * Keeps audio inside the story's window: with 10000 to 50000 ms, a position of 50200 or of
         * 3000 (after the repeat restarts from zero) seeks back to 10000; positions in range are
         * left alone.
         */
        private void checkPlaybackPosition() {
            if (exoplayer == null) return;

            long currentPosition = exoplayer.getCurrentPosition();
            // Check if current position is beyond end time or before start time
            if (currentPosition >= endTimeMs || currentPosition < startTimeMs)
                exoplayer.seekTo(startTimeMs);
            // Reposts itself; the Handler is always created in onViewAttachedToWindow before the
            // first post.
            handler.postDelayed(checkPositionRunnable, 500);
        }

        void setHorizontalSlider(StoryItem storyItem) {
            // The story's circle image is loaded here rather than in bind so each full bind
            // refreshes it.
            Glide.with(context)
                    .load(storyItem.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.storyItemCircleImage);


            // A new slider adapter per bind, sharing the adapter-wide cache factory.
            sliderAdapter = new StoryHorizontalSliderAdapter(storyItem.getSliderMedia(), context, cacheDataSourceFactory);
            binding.horizontalViewPager.setAdapter(sliderAdapter);

            // With more than one slide the neighbour page is kept alive so swipes don't wait for
            // it, and the dots indicator is shown; a single slide hides the dots.
            if (storyItem.getSliderMedia().size() > 1) {
                binding.horizontalViewPager.setOffscreenPageLimit(1);
                binding.dotsIndicator.setVisibility(View.VISIBLE);
                binding.dotsIndicator.setViewPager2(binding.horizontalViewPager);
            } else binding.dotsIndicator.setVisibility(View.GONE);

            // Builds a new player on each bind of a story with audio; playback itself starts in
            // onViewAttachedToWindow, not here.
            if (storyItem.getStoryAudio() != null) {
                Uri audioUri = Uri.parse(storyItem.getStoryAudio().getStreamUrl());

                exoplayer = new ExoPlayer.Builder(context).build();
                // Create a media item
                MediaItem mediaItem = MediaItem.fromUri(audioUri);
                // Set the media item to be played
                exoplayer.setMediaItem(mediaItem);
                // Prepare the player
                exoplayer.prepare();
                // Seeks to the window start so the first play begins inside the window.
                exoplayer.seekTo(startTimeMs);
                // Repeat-one restarts the track at its end; the position loop narrows playback
                // further to the window.
                exoplayer.setRepeatMode(Player.REPEAT_MODE_ONE);

            }

        }

        /**
         * Registered on each attach to switch active media when the user swipes slides.
         */
        private ViewPager2.OnPageChangeCallback changePageListener = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pauses all slides, then resumes only the newly selected one, so just one slide
                // plays at a time.
                pausePlayers();
                sliderAdapter.resumeCurrentPlayer(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        };


        /**
         * The label shows the item's count; whether a LIKED record exists in Realm for the story
         * id decides the icon and is copied into the item, which likeUnlikeStory uses to pick the
         * like or unlike URL.
         */
        void setLikedStatus(StoryItem storyItem) {
            binding.likeBtn.setText(storyItem.getLikeCount());
            try (Realm realm = Realm.getDefaultInstance()) {
                LikedSavedStory likedSavedStory = realm.where(LikedSavedStory.class).equalTo("storyId", storyItem.getId()).equalTo("type", "LIKED").findFirst();
                if (likedSavedStory != null) {
                    binding.likeBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_heart_liked), null, null);
                    // Compound drawable tints are applied only on API 23 and above; older devices
                    // keep the drawable's own colours.
                    if (Build.VERSION.SDK_INT >= 23) {
                        binding.likeBtn.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red_500)));
                    }
                    storyItem.setLiked(true);
                } else {
                    binding.likeBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_heart), null, null);
                    if (Build.VERSION.SDK_INT >= 23) {
                        binding.likeBtn.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                    }
                    storyItem.setLiked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Mirrors setLikedStatus for SAVED records; both states tint white and differ only by
         * drawable, and the saved flag chooses addRemoveFavoriteStory's URL.
         */
        void setFavoriteStatus(StoryItem storyItem) {
            binding.favBtn.setText(storyItem.getFavCount());
            try (Realm realm = Realm.getDefaultInstance()) {
                LikedSavedStory likedSavedStory = realm.where(LikedSavedStory.class).equalTo("storyId", storyItem.getId()).equalTo("type", "SAVED").findFirst();
                if (likedSavedStory != null) {
                    binding.favBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_save_filled), null, null);
                    if (Build.VERSION.SDK_INT >= 23) {
                        binding.favBtn.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                    }
                    storyItem.setSaved(true);
                } else {
                    binding.favBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_save), null, null);
                    if (Build.VERSION.SDK_INT >= 23) {
                        binding.favBtn.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                    }
                    storyItem.setSaved(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        void pauseAudioPlayer() {
            if (exoplayer != null) exoplayer.pause();
        }

        void resumeAudioPlayer() {
            if (exoplayer != null) exoplayer.play();
        }

        /**
         * Pending position checks are removed before releasing, so the loop cannot call into the
         * released player.
         */
        void releaseAudioPlayer() {
            if (handler != null) {
                handler.removeCallbacks(checkPositionRunnable);
                handler.removeCallbacksAndMessages(null);
            }
            if (exoplayer != null) exoplayer.release();
        }

        /**
         * Releases every player the slider adapter holds.
         */
        void releasePlayers() {
            if (sliderAdapter != null) sliderAdapter.releasePlayers();
        }

        void pausePlayers() {
            if (sliderAdapter != null) sliderAdapter.pausePlayers();
        }
    }

    /**
     * Placeholder row with no state of its own.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Set true once the last row is reached with hasNewItemBottom false; nothing in this class
     * sets it back to false.
     */
    private boolean allStoriesSeen = false;

    public boolean isAllStoriesSeen() {
        return this.allStoriesSeen;
    }

    /**
     * One transaction finds the group's LastViewedStoryItem and either creates it or moves its
     * sortItemId forward only: stored 5 then viewing item 3 leaves 5, viewing item 8 stores 8.
     */
    private void saveLastViewed(StoryItem storyItem, int position) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            Utils.log("saveLastViewed: " + storyItem.getTitle());
            // Check if there's an existing item with the same storyGroupId
            LastViewedStoryItem lastViewedStoryItemComparer =
                    realm.where(LastViewedStoryItem.class)
                            .equalTo("storyGroupId", storyGroupId).findFirst();

            // A new record starts with the current item's sort id and flags the group to be
            // checked for new items.
            if (lastViewedStoryItemComparer == null) {
                Utils.log("saving new story group last viewed story id");
                // Create new item if not exists
                LastViewedStoryItem lastViewedStoryItem = realm.createObject(LastViewedStoryItem.class);
                lastViewedStoryItem.setStoryGroupId(storyGroupId);
                lastViewedStoryItem.setSortItemId(storyItem.getSortItem());
                lastViewedStoryItem.setCheckGroupForNewItems(true);
            } else {

                // Update existing item if new item is further in the sort order
                if (storyItem.getSortItem() > lastViewedStoryItemComparer.getSortItemId()) {
                    Utils.log("updating old story group last viewed story id");
                    lastViewedStoryItemComparer.setSortItemId(storyItem.getSortItem());

                }
                // Only the existing-record branch checks the end: with 10 rows and
                // hasNewItemBottom false, attaching position 9 flags the group and sets
                // allStoriesSeen; the first-ever visit to a group takes the other branch.
                if (!hasNewItemBottom && position == getItemCount() - 1) {
                    lastViewedStoryItemComparer.setCheckGroupForNewItems(true);
                    allStoriesSeen = true;
                }
            }
            // Commits the create or update as one change.
            realm.commitTransaction();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Chooses the detail screen by type, case-insensitively; any other type starts nothing, and
     * every screen but ARTICLE also gets showSimilars true.
     */
    public void onClickDetails(StoryItem storyItem) {
        if (storyItem.getType() == null) return;
        Intent intent = null;
        if (storyItem.getType().equalsIgnoreCase("ARTICLE")) {
            intent = new Intent(context, NewsDetailsActivity.class);
            // The item id is sent as a string extra under "id" for all four screens.
            intent.putExtra("id", storyItem.getItemId().toString());
        }
        if (storyItem.getType().equalsIgnoreCase("CAR")) {
            intent = new Intent(context, CarProductDetails.class);
            intent.putExtra("id", storyItem.getItemId().toString());
            intent.putExtra("showSimilars", true);
        }
        if (storyItem.getType().equalsIgnoreCase("PART")) {
            intent = new Intent(context, CarProductPartDetails.class);
            intent.putExtra("id", storyItem.getItemId().toString());
            intent.putExtra("showSimilars", true);
        }
        if (storyItem.getType().equalsIgnoreCase("PRODUCT")) {
            intent = new Intent(context, OtherProductDetails.class);
            intent.putExtra("id", storyItem.getItemId().toString());
            intent.putExtra("showSimilars", true);
        }

        if (intent != null)
            context.startActivity(intent);

    }

    /**
     * Stories without a profile id open their item details instead of a profile.
     */
    public void onClickProfile(StoryItem storyItem) {
        if (storyItem.getProfileId() == null) {
            this.onClickDetails(storyItem);
        } else {
            Intent intent = new Intent(context, BusinessProfileDetailActivity.class);
            intent.putExtra("profileId", storyItem.getProfileId().toString());
            context.startActivity(intent);
        }
    }

    /**
     * Opens the audio share URL in a Custom Tab; a null URL or the literal text "null" is ignored.
     */
    public void onClickAudio(StoryItem storyItem) {
        Utils.log("story audio share url is: " + storyItem.getStoryAudio().getShareUrl());
        if (storyItem.getStoryAudio() == null ||
                storyItem.getStoryAudio().getShareUrl() == null ||
                storyItem.getStoryAudio().getShareUrl().equalsIgnoreCase("null"))
            return;

        // Any failure to build or launch the tab is caught and printed, leaving the story as it
        // was.
        try {
            Utils.log("url is: " + storyItem.getStoryAudio().getShareUrl());

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setShowTitle(true);

            String url = storyItem.getStoryAudio().getShareUrl();
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A user counts as logged in when the "username" key exists; otherwise the sign-in dialog is
     * shown and nothing is sent.
     */
    public void onClickLike(StoryItem storyItem) {
        boolean loggedIn = sharedPreferences.contains("username");
        if (!loggedIn) {
            showLoginNeedDialog();
            return;
        }
        likeUnlikeStory(storyItem);
    }

    public void onClickSave(StoryItem storyItem) {
        boolean loggedIn = sharedPreferences.contains("username");
        if (!loggedIn) {
            showLoginNeedDialog();
            return;
        }
        addRemoveFavoriteStory(storyItem);
    }

    /**
     * The positive button opens UserActivity; Skip only dismisses.
     */
    private void showLoginNeedDialog() {
        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setTitle(R.string.info)
                .setMessage(R.string.sign_in_helper)
                .setPositiveButton(R.string.sign_in_process, (dialog, which) -> {
                    Intent intent = new Intent(context, UserActivity.class);
                    context.startActivity(intent);
                })
                .setNegativeButton(R.string.skip, (dialog, which) -> {
                }).show();
    }

    /**
     * The current liked flag picks the unlike or like path, with the story id appended; on a true
     * status the count comes from the response, the Realm record is toggled and a "like_status"
     * payload rebind re-reads it, so the local record is expected to track the server.
     */
    public void likeUnlikeStory(StoryItem storyItem) {
        String likeUrl = Utils.getAvailableServerUrl(null) + (storyItem.isLiked() ? context.getString(R.string.storyUnLikeUrl) : context.getString(R.string.storyLikeUrl)) + storyItem.getId();
        try {
            Utils.log("like unlike story url: " + likeUrl);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeUrl,
                    response -> {
                        try {
                            JSONObject responseObject = Utils.getJsonFromString(response);
                            Utils.log("like unlike story response is: " + response);
                            // A missing or false status changes nothing locally.
                            if (responseObject.has("status") && responseObject.getBoolean("status")) {
                                String likeCount = responseObject.getString("likeCount");
                                storyItem.setLikeCount(likeCount);

                                try (Realm realm = Realm.getDefaultInstance()) {
                                    LikedSavedStory likedSavedStory = realm.where(LikedSavedStory.class).equalTo("storyId", storyItem.getId()).equalTo("type", "LIKED").findFirst();
                                    realm.beginTransaction();
                                    // Toggle: create the LIKED record if absent, delete it if
                                    // present.
                                    if (likedSavedStory == null) {
                                        likedSavedStory = realm.createObject(LikedSavedStory.class);
                                        likedSavedStory.setType("LIKED");
                                        likedSavedStory.setStoryId(storyItem.getId());
                                    } else {
                                        likedSavedStory.deleteFromRealm();
                                    }
                                    realm.commitTransaction();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Wrapped separately so a failed notify does not affect the
                                    // Realm change already committed.
                                    notifyItemChanged(verticalItems.indexOf(storyItem), "like_status");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                    }) {
                // Header value is token type, a space, then access token; missing preferences
                // leave those parts empty.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    return params;
                }

            };

            // Queued on the shared Volley queue; Volley delivers the response and error callbacks
            // on the main thread.
            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Path is the add or remove segment, then type, story id and item id: type CAR, id 12, item 34
     * ends in CAR/12/34.
     */
    public void addRemoveFavoriteStory(StoryItem storyItem) {
        String url = Utils.getAvailableServerUrl(null) + (
                storyItem.isSaved() ? context.getString(R.string.storyRemoveFavoriteUrl)
                        : context.getString(R.string.storyAddFavoriteUrl))
                + storyItem.getType() + "/" + storyItem.getId() + "/" + storyItem.getItemId();
        try {
            Utils.log("add remove favorite story url: " + url);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    response -> {
                        try {
                            JSONObject responseObject = Utils.getJsonFromString(response);
                            Utils.log("add remove favorite story response is: " + response);
                            // On success the favourite count is replaced and the SAVED record
                            // toggled, as in likeUnlikeStory.
                            if (responseObject.has("status") && responseObject.getBoolean("status")) {
                                String favCount = responseObject.getString("favCount");
                                storyItem.setFavCount(favCount);
                                try (Realm realm = Realm.getDefaultInstance()) {
                                    LikedSavedStory likedSavedStory = realm.where(LikedSavedStory.class).equalTo("storyId", storyItem.getId()).equalTo("type", "SAVED").findFirst();
                                    realm.beginTransaction();
                                    if (likedSavedStory == null) {
                                        likedSavedStory = realm.createObject(LikedSavedStory.class);
                                        likedSavedStory.setType("SAVED");
                                        likedSavedStory.setStoryId(storyItem.getId());
                                    } else {
                                        likedSavedStory.deleteFromRealm();
                                    }
                                    realm.commitTransaction();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // The "favorite_status" payload makes the payload bind refresh
                                    // only the save button.
                                    notifyItemChanged(verticalItems.indexOf(storyItem), "favorite_status");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    return params;
                }

            };

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports one view: device id, whole seconds on page, app version and type, and the group id
     * when positive, all passed in the query string built by Utils.getParamsDataString; the
     * response is only logged.
     */
    public void sendViewStory(StoryItem storyItem, long diff) {
        String url = Utils.getAvailableServerUrl(null) + context.getString(R.string.sendStoryViewUrl) + storyItem.getId();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Utils.log("saving story as viewed: " + storyItem.getTitle());
        HashMap<String, String> objectParams = new HashMap<>();
        objectParams.put("devId", androidId);
        objectParams.put("sec", String.valueOf(diff));
        objectParams.put("appVersion", "3.7.7");
        objectParams.put("appType", "android");
        // Business profile views are sent without a group id.
        if (storyGroupId != null && storyGroupId > 0L) {
            objectParams.put("storyGroupId", String.valueOf(storyGroupId));
        }

        try {
            String params = Utils.getParamsDataString(objectParams);

            Utils.log("send view story url: " + url + params);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url + params,
                    response -> {
                        Utils.log("send view response: " + response);

                    },
                    error -> {
                        error.printStackTrace();
                    }) {

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();

                    // Authorization is added only when both username and access token are stored,
                    // so views from logged-out users are sent with no header.
                    if (sharedPreferences.contains("username") && sharedPreferences.contains("access_token")) {
                        params.put("authorization", sharedPreferences.getString("token_type", "") + " " + sharedPreferences.getString("access_token", ""));
                    }
                    return params;
                }

            };

            MySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
