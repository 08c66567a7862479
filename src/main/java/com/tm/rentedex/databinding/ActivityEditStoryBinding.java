/*
 * Binds the activity_edit_story layout: bind looks up seventeen required children under the root,
 * in the order the constructor takes them, and the constructor stores each in a final field. Field
 * names do not follow the ids, so the id used in bind settles which view a field holds. For
 * example, nameText is the view under edit_story_audio_artist and playView is the
 * StoryAudioTrimView under edit_story_trim. inflate builds the tree first, and any missing child
 * stops binding with a NullPointerException naming its id.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tm.rentedex.R;
import com.tm.rentedex.story.edit.StoryAudioTrimView;

/**
 * Binds activity_edit_story: a story's pages in a grid to reorder or drop, and its song with the part of it that plays.
 */
public final class ActivityEditStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under edit_story_status_space.
   */
  @NonNull
  public final View statusView;

  /**
   * The ImageButton under edit_story_back.
   */
  @NonNull
  public final ImageButton bottomDivider;

  /**
   * timeText and endText hold the views under edit_story_title and edit_story_save.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView endText;

  /**
   * The RecyclerView under edit_story_media.
   */
  @NonNull
  public final RecyclerView progressTrack;

  /**
   * audioTrim is the view under edit_story_audio_panel; rootLayout below is a different view, the
   * one under edit_story_add_audio, and is not the root.
   */
  @NonNull
  public final LinearLayout audioTrim;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * cardLayout and trimView come from edit_story_audio_card and edit_story_audio_cover.
   */
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView trimView;

  /**
   * startText and nameText are the views under edit_story_audio_name and edit_story_audio_artist.
   */
  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView nameText;

  /**
   * topDivider and sideView are the ImageButtons under edit_story_audio_change and
   * edit_story_audio_remove.
   */
  @NonNull
  public final ImageButton topDivider;

  @NonNull
  public final ImageButton sideView;

  /**
   * Found under edit_story_trim_controls.
   */
  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final ImageButton playButton;

  /**
   * A Material CircularProgressIndicator, found under edit_story_audio_progress.
   */
  @NonNull
  public final CircularProgressIndicator circularProgressDrawable;

  /**
   * Found under edit_story_trim; bind requires the layout to declare a StoryAudioTrimView or a
   * subclass there.
   */
  @NonNull
  public final StoryAudioTrimView playView;

  public ActivityEditStoryBinding(@NonNull LinearLayout rootView, @NonNull View statusView, @NonNull ImageButton bottomDivider, @NonNull TextView timeText, @NonNull TextView endText, @NonNull RecyclerView progressTrack, @NonNull LinearLayout audioTrim, @NonNull LinearLayout rootLayout, @NonNull LinearLayout cardLayout, @NonNull ImageView trimView, @NonNull TextView startText, @NonNull TextView nameText, @NonNull ImageButton topDivider, @NonNull ImageButton sideView, @NonNull LinearLayout controlLayout, @NonNull ImageButton playButton, @NonNull CircularProgressIndicator circularProgressDrawable, @NonNull StoryAudioTrimView playView) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.bottomDivider = bottomDivider;
    this.timeText = timeText;
    this.endText = endText;
    this.progressTrack = progressTrack;
    this.audioTrim = audioTrim;
    this.rootLayout = rootLayout;
    this.cardLayout = cardLayout;
    this.trimView = trimView;
    this.startText = startText;
    this.nameText = nameText;
    this.topDivider = topDivider;
    this.sideView = sideView;
    this.controlLayout = controlLayout;
    this.playButton = playButton;
    this.circularProgressDrawable = circularProgressDrawable;
    this.playView = playView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_edit_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so a break leaves the failing id in place for the
    // error path.
    missingId: {
      id = R.id.edit_story_status_space;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.edit_story_back;
      ImageButton bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.edit_story_title;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.edit_story_save;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.edit_story_media;
      RecyclerView progressTrack = ViewBindings.findChildViewById(rootView, id);
      if (progressTrack == null) {
        break missingId;
      }

      id = R.id.edit_story_audio_panel;
      LinearLayout audioTrim = ViewBindings.findChildViewById(rootView, id);
      if (audioTrim == null) {
        break missingId;
      }

      id = R.id.edit_story_add_audio;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.edit_story_audio_card;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.edit_story_audio_cover;
      ImageView trimView = ViewBindings.findChildViewById(rootView, id);
      if (trimView == null) {
        break missingId;
      }

      id = R.id.edit_story_audio_name;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.edit_story_audio_artist;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.edit_story_audio_change;
      ImageButton topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.edit_story_audio_remove;
      ImageButton sideView = ViewBindings.findChildViewById(rootView, id);
      if (sideView == null) {
        break missingId;
      }

      id = R.id.edit_story_trim_controls;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.edit_story_play;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.edit_story_audio_progress;
      // The generic lookup takes its type from the assignment, so a different view class under
      // this id throws ClassCastException rather than returning null.
      CircularProgressIndicator circularProgressDrawable = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressDrawable == null) {
        break missingId;
      }

      id = R.id.edit_story_trim;
      StoryAudioTrimView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The argument order must stay in step with the constructor's parameters, since several
      // share a type and a swap would compile but put views in the wrong fields.
      return new ActivityEditStoryBinding((LinearLayout) rootView, statusView, bottomDivider, timeText, endText, progressTrack, audioTrim, rootLayout, cardLayout, trimView, startText, nameText, topDivider, sideView, controlLayout, playButton, circularProgressDrawable, playView);
    }
    // For example, if edit_story_trim were absent, all sixteen earlier lookups succeed and the
    // message names edit_story_trim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
