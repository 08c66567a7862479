/*
 * Applies a video quality picked from a popup menu to an ExoPlayer: the item id indexes the option
 * list, the chosen format id is saved to shared preferences, and the video track selection is
 * either left automatic or pinned to one track. Position and play state are captured first and
 * reapplied afterwards, then the callback runs.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableList;
import com.tm.rentedex.carProduct.ActionRunner;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class QualityMenuItemListener implements PopupMenu.OnMenuItemClickListener {
   public final Context context;
   /**
    * Holds the List given to the constructor; each menu item id is used as an index into it.
    */
   public final Object formats;
   public final ExoPlayer player;
   public final ActionRunner selectionCallback;

   public QualityMenuItemListener(List formats, ExoPlayer player, Context context, ActionRunner selectionCallback) {
      this.formats = formats;
      this.player = player;
      this.context = context;
      this.selectionCallback = selectionCallback;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // getOrNull returns null for an id outside 0..size-1, for example id 5 with three options,
      // so the click is reported as unhandled and nothing changes.
      QualityOption option = (QualityOption)CollectionsKt.getOrNull((List)this.formats, item.getItemId());
      if (option == null) {
         return false;
      } else {
         Player exoPlayer = this.player;
         long position = exoPlayer.getCurrentPosition();
         boolean playWhenReady = exoPlayer.getPlayWhenReady();
         SharedPreferences.Editor editor = this.context.getApplicationContext().getSharedPreferences("video_quality_prefs", 0).edit();
         String formatId = option.getFormatId();
         String storedFormatId = formatId;
         // A null format id is saved as an empty string, so the preference key is written on every
         // handled click.
         if (formatId == null) {
            storedFormatId = "";
         }

         editor.putString("selected_format_id", storedFormatId).apply();
         TrackSelectionParameters parameters = exoPlayer.getTrackSelectionParameters();
         TrackSelectionParameters.Builder builder = parameters.buildUpon();
         // Removing earlier video overrides and size limits first makes the new choice the only
         // video constraint.
         builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO);
         builder.clearVideoSizeConstraints();
         builder.clearViewportSizeConstraints();
         if (option.isAuto()) {
            exoPlayer.setTrackSelectionParameters(builder.build());
         } else {
            androidx.media3.common.Tracks.Group group = option.getGroup();
            // With no group no parameters are set, yet the position is still restored, the
            // callback still runs and the click counts as handled.
            if (group != null) {
               ImmutableList<Integer> trackIndices = ImmutableList.of(option.getTrackIndex());
               builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndices));
               exoPlayer.setTrackSelectionParameters(builder.build());
            }
         }

         // Restore the playback position and state after switching tracks.
         if (position > 0L) {
            exoPlayer.seekTo(position);
         }

         exoPlayer.setPlayWhenReady(playWhenReady);
         this.selectionCallback.invoke();
         return true;
      }
   }
}
