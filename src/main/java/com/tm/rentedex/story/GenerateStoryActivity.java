/*
 * Lets the user edit a story passed in the intent: reorder its media by drag and drop, attach an
 * audio track picked from a bottom sheet, and trim that track with a range seekbar while
 * previewing it. The edited item can then be opened in StoryActivity or sent to the server with a
 * PUT request. The trim bounds startTime and endTime, in milliseconds, are the shared state: the
 * seekbar writes them, and playback, the 300 ms progress loop, preview and save all read them.
 * initSelectedAudio must run before playAudio, because it creates the player and cache factory
 * that playAudio uses.
 */
package com.tm.rentedex.story;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.CacheDataSourceFactory;
import com.tm.rentedex.utils.Utils;
import com.tm.rentedex.volley.MySingleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenerateStoryActivity extends AppCompatActivity implements OnStartDragListener {

    private StoryImageAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;
    private CacheDataSourceFactory cacheDataSourceFactory;
    private ExoPlayer player;
    private Runnable updateRunnable;
    /**
     * Whether playback is wanted; togglePlayPause flips it and onResume reads it.
     */
    private boolean isPlaying = false;
    private ImageView imgPlayPause;
    /**
     * Main-thread handler that drives the progress loop; onDestroy clears everything posted to it.
     */
    private Handler handler = new Handler();
    /**
     * Trim start in milliseconds; every play restarts from here.
     */
    private long startTime = 0;
    /**
     * Trim end in milliseconds; the progress loop pauses playback once the position reaches it.
     */
    private long endTime = 0;
    /**
     * Track length in milliseconds, parsed from the audio's duration text; it is the seekbar
     * maximum and the divisor for placing the labels.
     */
    private long duration = 0;
    private float default_min_start = 0;
    private float default_max_end = 0;
    private StoryItem storyItem;
    private StoryAudio selectedStoryAudio;
    private CrystalRangeSeekbar rangeSeekBar;
    private TextView player_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_generate_story);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.appbar), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The app bar takes the top and side insets and the root takes the sides and bottom,
            // so the status bar inset is applied only once.
            v.setPadding(insets.left, insets.top, insets.right, 0);

            return windowInsets;
        });

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, 0, insets.right, insets.bottom);

            return windowInsets;
        });

        Bundle extras = getIntent().getExtras();
        storyItem = extras.getParcelable("storyItem");
        // Without a story to edit the screen cannot work, so it shows an error and closes; the
        // return keeps initViews from running.
        if(storyItem == null) {
            Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        if(getSupportActionBar() !=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(storyItem.getLocaleTitle());
        }

        Utils.log("selected story: " + storyItem.getId() + " title: " + storyItem.getLocaleTitle());

        initViews();
    }


    private void initViews(){
        RecyclerView recyclerView = findViewById(R.id.images_recycler_view);
        adapter = new StoryImageAdapter(this, storyItem.getSliderMedia());
        recyclerView.setAdapter(adapter);

        // Drag and drop is set up only when there is more than one item to reorder, so
        // mItemTouchHelper stays null otherwise.
        if(adapter.getItemCount() > 1) {
            // Setup drag/drop
            adapter.setDragStartListener(GenerateStoryActivity.this::onStartDrag);
            ImageItemTouchHelperCallback callback = new ImageItemTouchHelperCallback(adapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        }

        findViewById(R.id.preview_story_btn).setOnClickListener(v -> {
            Intent previewStoryIntent = new Intent(GenerateStoryActivity.this, StoryActivity.class);

            //retrieve images as order set by user
            storyItem.getImageUrls().clear();
            List<StoryMediaObject> imageItems = adapter.getImageList();
            // storyItem is changed in place: its image list is rebuilt in the current adapter
            // order and keeps only items of type 0, so each preview reflects the latest order.
            for(int i=0; i<imageItems.size(); i++) {
                StoryMediaObject imgItem = imageItems.get(i);
                if(imgItem.getType() == 0) {
                    storyItem.getImageUrls().add(imgItem.getResourceUrl());
                }
            }
            if(selectedStoryAudio != null) {
                //set seconds
                selectedStoryAudio.setStartSec((int) startTime / 1000);
                // Milliseconds become whole seconds, and the cast binds before the division, so a
                // trim start of 83500 ms becomes 83.
                selectedStoryAudio.setEndSec((int) endTime / 1000);
                storyItem.setStoryAudio(selectedStoryAudio);
            } else {
                // Clearing the audio here means a removed track also disappears from the preview.
                storyItem.setStoryAudio(null);
            }

            previewStoryIntent.putExtra("storyItem", storyItem);
            startActivity(previewStoryIntent);
        });


        findViewById(R.id.select_audio_btn).setOnClickListener(v -> startSelectAudio());
        if(storyItem.getStoryAudio() != null) {
            // If the story already has audio, that track and its saved trim are restored as the
            // current selection.
            initSelectedAudio(storyItem.getStoryAudio());
        }
        findViewById(R.id.save_story_btn).setOnClickListener(v -> {
            String serverURL = Utils.getAvailableServerUrl(null);
            saveStory(serverURL, true);
        });
    }


    private void startSelectAudio() {
        // Create and show the audio selection sheet
        SelectAudioFragment bottomSheet = SelectAudioFragment.newInstance();

        bottomSheet.setOnAudioSelector((STORY_AUDIO) -> {
            Utils.log("selected audio name is: " + STORY_AUDIO.getName());
            // The sheet is dismissed before the chosen track is loaded, and the new track replaces
            // any track chosen earlier.
            bottomSheet.dismiss();
            initSelectedAudio(STORY_AUDIO);
        });

        bottomSheet.show(getSupportFragmentManager(), "SelectAudioBottomSheet");
    }


    private void initSelectedAudio(StoryAudio audioItem){
        // Called both for a restored track and for each new pick: it refills the audio card,
        // resets the trim bounds and reloads the player.
        selectedStoryAudio = audioItem;
        findViewById(R.id.selected_audio_layout).setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(audioItem.getImg())
                .into((ImageView) findViewById(R.id.audioImg));

        TextView songName = (TextView) findViewById(R.id.songName);
        songName.setText(audioItem.getName());

        TextView artistName = (TextView) findViewById(R.id.artistName);
        artistName.setText(audioItem.getArtistNames());

        TextView player_duration = (TextView) findViewById(R.id.player_duration);
        player_duration.setText(audioItem.getDuration());
        player_position = (TextView) findViewById(R.id.player_playing_position);
        player_position.setText("00:00");

        imgPlayPause = findViewById(R.id.playPauseBtn);

        // The player and cache factory are created only once and then reused, so picking another
        // track only swaps the media source in playAudio.
        if (player == null) {
            //  setup cache data source
            cacheDataSourceFactory = new CacheDataSourceFactory(
                    this, 62914560L, 5242880L
            );
            player = new ExoPlayer.Builder(this).build();
        }

        //  remove audio clicker
        findViewById(R.id.remove_audio_btn).setOnClickListener(v -> {
            Utils.showNotificationWithClickListener(getString(R.string.dialog_title_info), getString(R.string.remove_audio_info_txt), GenerateStoryActivity.this, () -> {
                //  remove audio from preview
                selectedStoryAudio = null;
                isPlaying = false;
                if(player != null) {
                    player.pause();
                }
                findViewById(R.id.selected_audio_layout).setVisibility(View.GONE);
            });

        });

        //  play audio clicker
        imgPlayPause.setOnClickListener(v -> togglePlayPause());


        rangeSeekBar = findViewById(R.id.rangeSeekbar);
        final TextView min_selected = findViewById(R.id.min_selected);
        final TextView max_selected = findViewById(R.id.max_selected);

        duration = getDurationInMs(audioItem.getDuration());
        rangeSeekBar.setMaxValue(duration);
        startTime = audioItem.getStartSec() * 1000L;
        // An end second of 0 means the track is untrimmed, so the trim runs to the full length;
        // otherwise, for example, an endSec of 95 gives 95000 ms.
        endTime = audioItem.getEndSec() == 0? duration: (long) audioItem.getEndSec() * 1000L;

        // Playback is set up before the seekbar thumbs are placed, using the startTime and endTime
        // just computed.
        playAudio(audioItem);

        rangeSeekBar.setMinStartValue(startTime).setMaxStartValue(endTime).apply();
        // Posted so the width is read after layout; before layout getWidth returns 0 and both
        // labels would sit at the left edge.
        rangeSeekBar.post(() -> {
            int rangeWidth = rangeSeekBar.getWidth();
            moveThumbLabels(rangeSeekBar, min_selected, max_selected, rangeWidth);
        });

        rangeSeekBar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            startTime = minValue.longValue();
            endTime = maxValue.longValue();
            Utils.log("start: " + minValue + "  end time: " + maxValue);

            Integer mins = minValue.intValue() / 1000 / 60;
            // Example: a minValue of 83500 gives 83 whole seconds, so mins is 1 and secs is 23; a
            // minValue of 45000 gives mins 0 and secs 45, shown as 0:45.
            Integer secs = (minValue.intValue() / 1000) % 60;
            Utils.log("start value: " + (mins * 60 + secs));
            // min field: seconds are padded only when minutes are non-zero
            min_selected.setText(String.format("%s:%s", mins, mins == 0 ? secs : Utils.convertNumber(secs)));
            mins = maxValue.intValue() / 1000 / 60;
            secs = (maxValue.intValue() / 1000) % 60;
            //  Example format: min:sec for max field
            max_selected.setText(String.format("%s:%s", mins, Utils.convertNumber(secs)));

            // The labels are moved after each change, and the player is then sought to the trim
            // start, so the preview starts again from the new beginning.
            moveThumbLabels(rangeSeekBar, min_selected, max_selected, rangeSeekBar.getWidth());
            //seek player to start millisecond.
            player.seekTo(startTime);
        });
    }

    private void moveThumbLabels(CrystalRangeSeekbar rangeSeekbar, TextView min_selected, TextView max_selected, int rangeWidth) {

        float startValuePosition = rangeSeekbar.getSelectedMinValue().floatValue();
        float endValuePosition = rangeSeekbar.getSelectedMaxValue().floatValue();

        // Calculate the thumb position in pixels based on the selected values
        float leftThumbX = (startValuePosition / (float) duration) * rangeWidth;
        // Each thumb sits at its value's fraction of the full track times the bar width: with
        // duration 200000, a start of 50000 and a width of 800, leftThumbX is 200.
        float rightThumbX = (endValuePosition / (float) duration) * rangeWidth;

        // Set the position of the min_selected TextView
        RelativeLayout.LayoutParams minParams = (RelativeLayout.LayoutParams) min_selected.getLayoutParams();
        // Each label is centred on its thumb; a 60 px label at 200 gets a margin of 170, and the
        // left label is clamped at 0 so it never gets a negative margin.
        minParams.leftMargin = Math.max(0, (int) leftThumbX - min_selected.getWidth() / 2);
        min_selected.setLayoutParams(minParams);

        // Set the position of the max_selected TextView
        RelativeLayout.LayoutParams maxParams = (RelativeLayout.LayoutParams) max_selected.getLayoutParams();
        maxParams.leftMargin = (int) rightThumbX - max_selected.getWidth() / 2;
        max_selected.setLayoutParams(maxParams);
    }

    private void playAudio(StoryAudio item){
        //play audio
        MediaItem mediaItem = MediaItem.fromUri(item.getStreamUrl());
        // Media loads through the cache data source factory, which is why initSelectedAudio must
        // have set it up first.
        MediaSource audioSource = new DefaultMediaSourceFactory(cacheDataSourceFactory)
                .createMediaSource(mediaItem);
        player.setMediaSource(audioSource);

        // Seeking before prepare makes the first playback start at the trim start rather than at
        // zero.
        player.seekTo(startTime);
        player.prepare();
        // A saved trim (either bound nonzero) means a restored story, which loads paused; a fresh,
        // untrimmed pick starts playing at once.
        if(item.getStartSec() != 0 || item.getEndSec() != 0) {
            isPlaying = false;
            imgPlayPause.setImageResource(R.drawable.ic_play);
        } else {
            player.play();
            isPlaying = true;
            imgPlayPause.setImageResource(R.drawable.ic_pause);
        }

        // If no end was set, the full length is used, so the progress loop always has a point to
        // stop at.
        endTime = endTime == 0 ? duration: endTime;
        updatePlayback();
    }

    private void updatePlayback() {
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                if (player.isPlaying()) {
                    // Stops playback at the trim end; the position is checked only every 300 ms,
                    // so playback can run up to about that long past endTime.
                    if (player.getCurrentPosition() >= endTime) {
                        player.pause();
                        imgPlayPause.setImageResource(R.drawable.ic_play);
                        isPlaying = false;
                    }
                    updateSeekBar();
                }
                // The runnable reposts itself whether or not audio is playing, so the loop keeps
                // running until onDestroy removes it from the handler.
                handler.postDelayed(this, 300);
            }
        };
        handler.post(updateRunnable);
    }

    private void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
            imgPlayPause.setImageResource(R.drawable.ic_play);
        } else {
            // Every resume replays from the trim start rather than from the paused position.
            player.seekTo(startTime);
            player.play();
            imgPlayPause.setImageResource(R.drawable.ic_pause);
        }
        // The flag is flipped instead of read back from the player, which keeps it in step with
        // the button icon; onResume relies on it.
        isPlaying = !isPlaying;
    }

    public long getDurationInMs(String time) {
        long durationInMillis = 0;

        try {

            // The tokens are reversed so the last one is always read as seconds, then minutes,
            // then hours: "03:25" gives 25*1000 + 3*60000 = 205000, and "1:02:05" gives 3725000.
            String[] tokens = time.split(":");
            ArrayList timelist = new ArrayList<>(Arrays.asList(tokens));
            Collections.reverse(timelist);
            int i = 1;

            for (Object item : timelist) {
                int value = Integer.parseInt((String) item);

                if (i == 1) { //seconds
                    durationInMillis += value * 1000L;
                } else if (i == 2) { //minutes
                    durationInMillis += value * 60 * 1000L;
                } else if (i == 3) { //hours
                    // Tokens beyond the third are still parsed but add nothing.
                    durationInMillis += value * 60 * 60 * 1000L;
                }
                i++;
            }

        } catch (Exception e) {
            // A null or non-numeric input ends parsing and returns whatever was summed so far;
            // "3:xx" fails on its first reversed token and yields 0.
            e.printStackTrace();
        }
        return durationInMillis;
    }

    private void updateSeekBar() {
        if(player != null) {
            // The cast binds before the division, so the position is shown in whole seconds:
            // 125400 ms appears as 2 minutes and 5 seconds.
            int totalSecondsPlayed = (int) player.getCurrentPosition() / 1000;
            int currentMin = totalSecondsPlayed / 60;
            int currentSec = totalSecondsPlayed % 60;
            player_position.setText(String.format("%s:%s", Utils.convertNumber(currentMin), Utils.convertNumber(currentSec)));
        }
    }


    private void saveStory(String serverUrl, boolean isFirstAttempt) {
        JSONObject storyObject = new JSONObject();
        try {
            //retrieve images as order set by user
            JSONArray imageArray = new JSONArray();
            // Unlike the preview, this sends every media item of any type, in the order the user
            // set.
            List<StoryMediaObject> imageItems = adapter.getImageList();
            for(int i=0; i<imageItems.size(); i++) {
                StoryMediaObject imgItem = imageItems.get(i);
                imageArray.put(imgItem.getResourceUrl());
            }
            storyObject.put("imageUrls", imageArray);

            if(selectedStoryAudio != null) {
                JSONObject audioObject = new JSONObject();
                audioObject.put("songId", selectedStoryAudio.getSongId());
                audioObject.put("name", selectedStoryAudio.getName());
                audioObject.put("artistNames", selectedStoryAudio.getArtistNames());
                audioObject.put("img", selectedStoryAudio.getImg());
                audioObject.put("streamUrl", selectedStoryAudio.getStreamUrl());
                audioObject.put("shareUrl", selectedStoryAudio.getShareUrl());
                audioObject.put("bitRate", selectedStoryAudio.getBitRate());
                audioObject.put("fileSize", selectedStoryAudio.getFileSize());
                audioObject.put("duration", selectedStoryAudio.getDuration());

                //start and end seconds
                audioObject.put("startSec", startTime / 1000);
                // Like startSec above, the end is sent in whole seconds: an endTime of 95400
                // becomes 95.
                audioObject.put("endSec", endTime / 1000);

                storyObject.put("audioFile", audioObject);
            } else {
                // With no audio an empty object is sent rather than leaving the field out.
                storyObject.put("audioFile", new JSONObject());
            }
            Utils.log("storyObject: " + storyObject);

            final ProgressDialog pDialog = new ProgressDialog(this, R.style.AlertDialogCustom);
            pDialog.setTitle(getString(R.string.waiting_save));
            pDialog.setMessage(getString(R.string.waiting_save_messsage));
            pDialog.show();

            // The URL is the server base, then the resource path, then the story id appended
            // directly.
            String url = serverUrl + getString(R.string.getProductStories) + storyItem.getId();
            Utils.log("story save url : " + url);
            JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.PUT, url,
                    storyObject, response -> {
                try {
                    if(pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Utils.log("story put response: " + response);
                    // A success response must carry a true status; only then is a refreshStories
                    // flag stored in the default shared preferences and an info dialog shown.
                    if(response.has("status") && response.getBoolean("status")) {
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                        sp.edit().putBoolean("refreshStories", true).apply();

                        Utils.showNotification(getString(R.string.dialog_title_info), getString(R.string.storyEditedMessage), this);

                    } else {
                        Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }, error -> {
                if(pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The first failure retries once against the URL that getAvailableServerUrl
                // returns when given the failed one; a second failure shows the server's error
                // text if present.
                if(isFirstAttempt) {
                    String newAvailableServerUrl = Utils.getAvailableServerUrl(serverUrl);
                    saveStory(newAvailableServerUrl, false);
                } else {
                    if(error.networkResponse!=null && error.networkResponse.data!=null) {
                        String errorMsg = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(errorMsg);
                            if(jsonObject.has("error")) {
                                // The server's error text is rendered as HTML in the toast.
                                Toast.makeText(this, Html.fromHtml(jsonObject.getString("error")), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.error_title), Toast.LENGTH_LONG).show();
                    }
                }
                error.printStackTrace();
            }){
                @Override
                public Map getHeaders() {
                    Map<String,String> params = new HashMap<>();
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(GenerateStoryActivity.this);
                    // The authorization header is added only when a username, an access token and
                    // a token type are all stored; its value is the token type, a space, then the
                    // token.
                    if(sp.contains("username") && sp.contains("access_token") && sp.contains("token_type")) {
                        params.put("authorization", sp.getString("token_type", "") + " " + sp.getString("access_token", ""));
                    }
                    return params;
                }
            };

            MySingleton.getInstance(GenerateStoryActivity.this).addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartDrag( RecyclerView.ViewHolder viewHolder) {
        // The helper exists only when there is more than one item, so drags are ignored otherwise.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isPlaying is left unchanged here, so onResume restarts audio that was playing.
        if(player != null) {
            player.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before release so the progress loop never touches a released
        // player.
        handler.removeCallbacksAndMessages(null);
        if (player != null) player.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(player != null && isPlaying) {
            player.play();
        }
    }
}
