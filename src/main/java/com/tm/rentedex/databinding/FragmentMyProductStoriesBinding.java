/*
 * Holds typed references to 26 views of R.layout.fragment_my_product_stories under a FrameLayout
 * root. These include back and retry text views; error title, icon frame, two error icons, message
 * and code; a progress bar; a scrolling content view with edit button, title, date, dots, a
 * ViewPager2 and status; an audio row with cover, play/pause, title, artist and open button; and
 * empty text with a create view. inflate builds the layout and passes it to bind, which can also
 * be called on a tree built elsewhere. bind resolves every ID in order and either returns a
 * complete object or throws, so no field is ever null afterwards.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.R;

/**
 * Binds fragment_my_product_stories: the stories of one of the user's listings, played one after
 * another in a pager, with the loading, empty and error states.
 */
public final class FragmentMyProductStoriesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to FrameLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView, unlike the ImageButtons myStoryEdit and myStoryOpen, so it takes text and click
   * listeners but has no image methods without a cast.
   */
  @NonNull
  public final TextView myStoryBack;

  @NonNull
  public final LinearLayout myStoryBottomBar;

  @NonNull
  public final LinearLayout myStoryError;

  @NonNull
  public final TextView myStoryErrorTitle;

  @NonNull
  public final FrameLayout myStoryErrorIconFrame;

  /**
   * This and myStoryErrorNoInternet are separate ImageViews, so each keeps its own visibility and
   * drawable.
   */
  @NonNull
  public final ImageView myStoryErrorIcon;

  @NonNull
  public final ImageView myStoryErrorNoInternet;

  @NonNull
  public final TextView myStoryErrorMessage;

  /**
   * A TextView, so a numeric code must be converted first, for example String.valueOf(404).
   * setText(404) would look it up as a string resource ID.
   */
  @NonNull
  public final TextView myStoryErrorCode;

  /**
   * A ProgressBar of its own, independent of myStoryContent and myStoryError, so its visibility is
   * managed separately from theirs.
   */
  @NonNull
  public final ProgressBar myStoryProgress;

  @NonNull
  public final TextView myStoryRetry;

  @NonNull
  public final NestedScrollView myStoryContent;

  @NonNull
  public final ImageButton myStoryEdit;

  @NonNull
  public final TextView myStoryTitle;

  @NonNull
  public final TextView myStoryDate;

  /**
   * Only the container is bound, so individual dots are not fields and must be reached or added
   * through this LinearLayout.
   */
  @NonNull
  public final LinearLayout myStoryDots;

  /**
   * A ViewPager2 cannot receive an adapter from layout XML, so binding only finds the view and the
   * caller must set an adapter before any page appears.
   */
  @NonNull
  public final ViewPager2 myStoryPager;

  @NonNull
  public final TextView myStoryStatus;

  @NonNull
  public final LinearLayout myStoryAudio;

  /**
   * A Material ShapeableImageView, so its shape appearance can be changed in addition to the usual
   * ImageView calls.
   */
  @NonNull
  public final ShapeableImageView myStoryAudioCover;

  /**
   * This, myStoryEdit and myStoryOpen are all ImageButtons, so their field names are the only
   * thing that tells them apart.
   */
  @NonNull
  public final ImageButton myStoryPlayPause;

  @NonNull
  public final TextView myStoryAudioTitle;

  @NonNull
  public final TextView myStoryAudioArtist;

  @NonNull
  public final ImageButton myStoryOpen;

  @NonNull
  public final TextView myStoryEmptyText;

  /**
   * A TextView used as the last required lookup in bind, so a tree lacking only this view fails
   * after all 25 other lookups have succeeded.
   */
  @NonNull
  public final TextView myStoryCreate;

  /**
   * Parameters are positional in the same order as the lookups in bind. Several share the
   * TextView, ImageButton or LinearLayout type, so a swapped pair compiles yet binds the wrong
   * view.
   */
  public FragmentMyProductStoriesBinding(@NonNull FrameLayout rootView, @NonNull TextView myStoryBack, @NonNull LinearLayout myStoryBottomBar, @NonNull LinearLayout myStoryError, @NonNull TextView myStoryErrorTitle, @NonNull FrameLayout myStoryErrorIconFrame, @NonNull ImageView myStoryErrorIcon, @NonNull ImageView myStoryErrorNoInternet, @NonNull TextView myStoryErrorMessage, @NonNull TextView myStoryErrorCode, @NonNull ProgressBar myStoryProgress, @NonNull TextView myStoryRetry, @NonNull NestedScrollView myStoryContent, @NonNull ImageButton myStoryEdit, @NonNull TextView myStoryTitle, @NonNull TextView myStoryDate, @NonNull LinearLayout myStoryDots, @NonNull ViewPager2 myStoryPager, @NonNull TextView myStoryStatus, @NonNull LinearLayout myStoryAudio, @NonNull ShapeableImageView myStoryAudioCover, @NonNull ImageButton myStoryPlayPause, @NonNull TextView myStoryAudioTitle, @NonNull TextView myStoryAudioArtist, @NonNull ImageButton myStoryOpen, @NonNull TextView myStoryEmptyText, @NonNull TextView myStoryCreate) {
    this.rootView = rootView;
    this.myStoryBack = myStoryBack;
    this.myStoryBottomBar = myStoryBottomBar;
    this.myStoryError = myStoryError;
    this.myStoryErrorTitle = myStoryErrorTitle;
    this.myStoryErrorIconFrame = myStoryErrorIconFrame;
    this.myStoryErrorIcon = myStoryErrorIcon;
    this.myStoryErrorNoInternet = myStoryErrorNoInternet;
    this.myStoryErrorMessage = myStoryErrorMessage;
    this.myStoryErrorCode = myStoryErrorCode;
    this.myStoryProgress = myStoryProgress;
    this.myStoryRetry = myStoryRetry;
    this.myStoryContent = myStoryContent;
    this.myStoryEdit = myStoryEdit;
    this.myStoryTitle = myStoryTitle;
    this.myStoryDate = myStoryDate;
    this.myStoryDots = myStoryDots;
    this.myStoryPager = myStoryPager;
    this.myStoryStatus = myStoryStatus;
    this.myStoryAudio = myStoryAudio;
    this.myStoryAudioCover = myStoryAudioCover;
    this.myStoryPlayPause = myStoryPlayPause;
    this.myStoryAudioTitle = myStoryAudioTitle;
    this.myStoryAudioArtist = myStoryAudioArtist;
    this.myStoryOpen = myStoryOpen;
    this.myStoryEmptyText = myStoryEmptyText;
    this.myStoryCreate = myStoryCreate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProductStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProductStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent only provides layout params. The optional addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_product_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProductStoriesBinding bind(@NonNull View rootView) {
    int id;
    // Every failed search breaks out of this block with id still set to the sought ID, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.myStoryBack;
      // The generic findChildViewById result is cast to the declared type on assignment, so a view
      // with this ID but a different class throws ClassCastException rather than producing null.
      TextView myStoryBack = ViewBindings.findChildViewById(rootView, id);
      if (myStoryBack == null) {
        break missingId;
      }

      id = R.id.myStoryBottomBar;
      LinearLayout myStoryBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (myStoryBottomBar == null) {
        break missingId;
      }

      id = R.id.myStoryError;
      LinearLayout myStoryError = ViewBindings.findChildViewById(rootView, id);
      if (myStoryError == null) {
        break missingId;
      }

      id = R.id.myStoryErrorTitle;
      TextView myStoryErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (myStoryErrorTitle == null) {
        break missingId;
      }

      id = R.id.myStoryErrorIconFrame;
      FrameLayout myStoryErrorIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (myStoryErrorIconFrame == null) {
        break missingId;
      }

      id = R.id.myStoryErrorIcon;
      ImageView myStoryErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (myStoryErrorIcon == null) {
        break missingId;
      }

      id = R.id.myStoryErrorNoInternet;
      ImageView myStoryErrorNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (myStoryErrorNoInternet == null) {
        break missingId;
      }

      id = R.id.myStoryErrorMessage;
      TextView myStoryErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (myStoryErrorMessage == null) {
        break missingId;
      }

      id = R.id.myStoryErrorCode;
      TextView myStoryErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (myStoryErrorCode == null) {
        break missingId;
      }

      id = R.id.myStoryProgress;
      ProgressBar myStoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (myStoryProgress == null) {
        break missingId;
      }

      id = R.id.myStoryRetry;
      TextView myStoryRetry = ViewBindings.findChildViewById(rootView, id);
      if (myStoryRetry == null) {
        break missingId;
      }

      id = R.id.myStoryContent;
      NestedScrollView myStoryContent = ViewBindings.findChildViewById(rootView, id);
      if (myStoryContent == null) {
        break missingId;
      }

      id = R.id.myStoryEdit;
      ImageButton myStoryEdit = ViewBindings.findChildViewById(rootView, id);
      if (myStoryEdit == null) {
        break missingId;
      }

      id = R.id.myStoryTitle;
      TextView myStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (myStoryTitle == null) {
        break missingId;
      }

      id = R.id.myStoryDate;
      TextView myStoryDate = ViewBindings.findChildViewById(rootView, id);
      if (myStoryDate == null) {
        break missingId;
      }

      id = R.id.myStoryDots;
      LinearLayout myStoryDots = ViewBindings.findChildViewById(rootView, id);
      if (myStoryDots == null) {
        break missingId;
      }

      id = R.id.myStoryPager;
      // Checked after all earlier IDs, so if both myStoryDots and myStoryPager are missing, only
      // myStoryDots appears in the message.
      ViewPager2 myStoryPager = ViewBindings.findChildViewById(rootView, id);
      if (myStoryPager == null) {
        break missingId;
      }

      id = R.id.myStoryStatus;
      TextView myStoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (myStoryStatus == null) {
        break missingId;
      }

      id = R.id.myStoryAudio;
      LinearLayout myStoryAudio = ViewBindings.findChildViewById(rootView, id);
      if (myStoryAudio == null) {
        break missingId;
      }

      id = R.id.myStoryAudioCover;
      ShapeableImageView myStoryAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (myStoryAudioCover == null) {
        break missingId;
      }

      id = R.id.myStoryPlayPause;
      ImageButton myStoryPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (myStoryPlayPause == null) {
        break missingId;
      }

      id = R.id.myStoryAudioTitle;
      TextView myStoryAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (myStoryAudioTitle == null) {
        break missingId;
      }

      id = R.id.myStoryAudioArtist;
      TextView myStoryAudioArtist = ViewBindings.findChildViewById(rootView, id);
      if (myStoryAudioArtist == null) {
        break missingId;
      }

      id = R.id.myStoryOpen;
      ImageButton myStoryOpen = ViewBindings.findChildViewById(rootView, id);
      if (myStoryOpen == null) {
        break missingId;
      }

      id = R.id.myStoryEmptyText;
      TextView myStoryEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (myStoryEmptyText == null) {
        break missingId;
      }

      id = R.id.myStoryCreate;
      TextView myStoryCreate = ViewBindings.findChildViewById(rootView, id);
      if (myStoryCreate == null) {
        break missingId;
      }
      // Reached only when all 26 lookups have succeeded. The FrameLayout cast is the only check on
      // the root itself.
      return new FragmentMyProductStoriesBinding((FrameLayout) rootView, myStoryBack, myStoryBottomBar, myStoryError, myStoryErrorTitle, myStoryErrorIconFrame, myStoryErrorIcon, myStoryErrorNoInternet, myStoryErrorMessage, myStoryErrorCode, myStoryProgress, myStoryRetry, myStoryContent, myStoryEdit, myStoryTitle, myStoryDate, myStoryDots, myStoryPager, myStoryStatus, myStoryAudio, myStoryAudioCover, myStoryPlayPause, myStoryAudioTitle, myStoryAudioArtist, myStoryOpen, myStoryEmptyText, myStoryCreate);
    }
    // getResourceName gives the package:type/entry name, so the message ends with something like
    // :id/myStoryCreate, and the failure is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
