package app.player;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.media3.datasource.cache.B_2;
import androidx.media3.datasource.cache.h_2;
import androidx.media3.datasource.cache.y_2;
import androidx.media3.datasource.s_2;
import androidx.media3.exoplayer.H_2;
import androidx.media3.exoplayer.source.u_2;
import androidx.media3.exoplayer.trackselection.j_2;
import androidx.media3.exoplayer.trackselection.k_2;
import androidx.media3.exoplayer.trackselection.q_2;
import androidx.media3.exoplayer.w_2;
import androidx.media3.exoplayer.x_2;
import androidx.media3.extractor.n_2;

import java.io.File;

/**
 * Builds players that share one media cache and one data source factory per process, both created
 * on first use.
 */
public abstract class VideoPlayerFactory {
   public static B_2 cache;
   public static h_2 dataSourceFactory;
   public static final Object LOCK;

   static {
      LOCK = new Object();
   }
   public static VideoPlayerHandle create(Context context) {
      // The static cache and factory keep objects built from this context, so the application
      // context is used instead of the caller's.
      context = context.getApplicationContext();
      q_2 trackSelector = new q_2(context);
      k_2 parameters = trackSelector.e();
      j_2 parametersBuilder = new j_2(parameters);
      parametersBuilder.g();
      parametersBuilder.n();
      // The parameters are read, changed through the builder and set back before the player is
      // built.
      trackSelector.b(new k_2(parametersBuilder));
      SharedPreferences qualityPrefs = context.getApplicationContext().getSharedPreferences("video_quality_prefs", 0);
      // Any stored max_video_height is dropped on every create call.
      qualityPrefs.edit().remove("max_video_height").apply();
      x_2 playerBuilder = new x_2(context);
      h_2 factory;
      // The media cache and its data source factory are shared by all players.
      synchronized(LOCK) {
         factory = dataSourceFactory;
         // The null checks run under LOCK, so two concurrent create calls here cannot both build a
         // cache or a factory.
         if (factory == null) {
            B_2 mediaCache = cache;
            // An existing cache is reused even when no factory exists yet.
            if (mediaCache == null) {
               mediaCache = new B_2(new File(context.getCacheDir(), "media"), new y_2(), new androidx.media3.database.c_2(context.getApplicationContext(), "exoplayer_internal.db", null, 1));
               cache = mediaCache;
            }

            h_2 newFactory = new h_2();
            newFactory.b = new androidx.media3.datasource.y_2();
            newFactory.a = mediaCache;
            newFactory.e = new s_2(context);
            androidx.media3.datasource.cache.d_2 sinkFactory = new androidx.media3.datasource.cache.d_2();
            sinkFactory.a = mediaCache;
            newFactory.c = sinkFactory;
            newFactory.d = false;
            newFactory.f = 3;
            // Published only after every field is set, so a later caller under LOCK never sees a
            // half-built factory.
            dataSourceFactory = newFactory;
            factory = newFactory;
         }
      }

      u_2 mediaSourceFactory = new u_2(factory, new n_2());
      androidx.media3.common.util.q_2.l(playerBuilder.v ^ true);
      playerBuilder.d = new w_2(1, mediaSourceFactory);
      androidx.media3.common.util.q_2.l(playerBuilder.v ^ true);
      playerBuilder.e = new w_2(0, trackSelector);
      H_2 player = playerBuilder.a();
      // The same trackSelector instance is returned with the player, so it stays reachable after
      // creation.
      return new VideoPlayerHandle(player, trackSelector);
   }
}
