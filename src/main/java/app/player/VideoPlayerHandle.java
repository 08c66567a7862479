/*
 * Pairs a player with the track selector it was built with, using value equality on both fields.
 */
package app.player;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public final class VideoPlayerHandle {
   public final ExoPlayer player;
   public final DefaultTrackSelector trackSelector;
   public VideoPlayerHandle(ExoPlayer player, DefaultTrackSelector trackSelector) {
      this.player = player;
      this.trackSelector = trackSelector;
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; otherwise both fields must be equal, and null or
      // another type gives false.
      if (this != other) {
         if (other instanceof VideoPlayerHandle) {
            other = (VideoPlayerHandle)other;
            if (this.player.equals(((VideoPlayerHandle)other).player) && this.trackSelector.equals(((VideoPlayerHandle)other).trackSelector)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the two field hashes with multiplier 31; a null field would throw
      // NullPointerException here and in equals.
      return this.player.hashCode() * 31 + this.trackSelector.hashCode();
   }

   @Override
   public final String toString() {
      return "VideoPlayerHandle(player=" + this.player + ", trackSelector=" + this.trackSelector + ")";
   }
}
