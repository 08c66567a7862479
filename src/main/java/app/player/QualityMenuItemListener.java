package app.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.a1;
import androidx.media3.common.I0_2;
import androidx.media3.common.V0_2;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.j_2;
import androidx.media3.exoplayer.trackselection.k_2;

import com.google.common.collect.L0_2;
import com.google.common.collect.Y_2;
import com.tm.rentedex.carProduct.ActionRunner;

import java.util.List;

import kotlin.collections.s_2;

/**
 * Applies the chosen quality option to the player, stores its format id and keeps the playback
 * position and play state.
 */
public final class QualityMenuItemListener implements a1 {
   public final Context context;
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
      // When no option is found for the item id, the click is reported as not handled and nothing
      // changes.
      QualityOption option = (QualityOption)s_2.E(item.getItemId(), (List)this.formats);
      if (option == null) {
         return false;
      } else {
         I0_2 exoPlayer = this.player;
         // Read before the parameters change, so the values can be restored afterwards.
         long position = exoPlayer.w1();
         boolean playWhenReady = exoPlayer.y();
         SharedPreferences.Editor editor = this.context.getApplicationContext().getSharedPreferences("video_quality_prefs", 0).edit();
         String formatId = option.formatId;
         String storedFormatId = formatId;
         // A null formatId is stored as an empty string, so the preference is written for every
         // handled click.
         if (formatId == null) {
            storedFormatId = "";
         }

         editor.putString("selected_format_id", storedFormatId).apply();
         k_2 parameters = exoPlayer.h1();
         j_2 builder = new j_2(parameters);
         builder.b(2);
         builder.c();
         builder.e();
         if (option.isAuto()) {
            exoPlayer.S0(builder.a());
         } else {
            androidx.media3.common.a1 group = option.group;
            // With a null group the parameters stay unchanged, although the format id is still
            // saved and the callback still runs.
            if (group != null) {
               L0_2 trackIndices = Y_2.y(option.trackIndex);
               builder.h(new V0_2(group.b, trackIndices));
               exoPlayer.S0(builder.a());
            }
         }

         // Restore the playback position and state after switching tracks.
         if (position > 0L) {
            // Skipped when the saved position is 0 or negative.
            exoPlayer.d0(position);
         }

         exoPlayer.n0(playWhenReady);
         this.selectionCallback.invoke();
         return true;
      }
   }
}
