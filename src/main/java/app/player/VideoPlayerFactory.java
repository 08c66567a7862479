/*
 * Builds an ExoPlayer whose media loads through a disk cache shared by every player made here,
 * with video size limits cleared so any resolution can be selected. The cache and its data source
 * factory live in static fields, created lazily under LOCK on the first call and reused after.
 * Each call returns the new player together with its track selector.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.io.File;

public abstract class VideoPlayerFactory {
   public static SimpleCache cache;
   public static CacheDataSource.Factory dataSourceFactory;
   public static final Object LOCK;

   static {
      LOCK = new Object();
   }
   public static VideoPlayerHandle create(Context context) {
      // Only the application context is used, since the static cache and factory outlive any
      // single screen.
      context = context.getApplicationContext();
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
      TrackSelectionParameters parameters = trackSelector.getParameters();
      TrackSelectionParameters.Builder parametersBuilder = parameters.buildUpon();
      parametersBuilder.clearVideoSizeConstraints();
      parametersBuilder.clearViewportSizeConstraints();
      trackSelector.setParameters(parametersBuilder.build());
      SharedPreferences qualityPrefs = context.getApplicationContext().getSharedPreferences("video_quality_prefs", 0);
      // Each creation removes a saved maximum video height from the quality preferences.
      qualityPrefs.edit().remove("max_video_height").apply();
      ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);
      CacheDataSource.Factory factory;
      // The media cache and its data source factory are shared by all players.
      synchronized(LOCK) {
         // Checking and building inside one synchronized block means concurrent first calls create
         // only one cache and one factory.
         factory = dataSourceFactory;
         if (factory == null) {
            SimpleCache mediaCache = cache;
            if (mediaCache == null) {
               // The cache lives in the app cache folder under media, and NoOpCacheEvictor removes
               // nothing from it, so it grows with what is played.
               mediaCache = new SimpleCache(new File(context.getCacheDir(), "media"), new NoOpCacheEvictor(), new StandaloneDatabaseProvider(context.getApplicationContext()));
               cache = mediaCache;
            }

            CacheDataSource.Factory newFactory = new CacheDataSource.Factory();
            newFactory.setCacheReadDataSourceFactory(new FileDataSource.Factory());
            newFactory.setCache(mediaCache);
            // Reads try the cached files first; misses go to DefaultDataSource and are written
            // back through the sink built below.
            newFactory.setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context));
            CacheDataSink.Factory sinkFactory = new CacheDataSink.Factory();
            sinkFactory.setCache(mediaCache);
            newFactory.setCacheWriteDataSinkFactory(sinkFactory);
            newFactory.setFlags(3);
            dataSourceFactory = newFactory;
            factory = newFactory;
         }
      }

      DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(factory, new DefaultExtractorsFactory());
      playerBuilder.setMediaSourceFactory(mediaSourceFactory);
      playerBuilder.setTrackSelector(trackSelector);
      ExoPlayer player = playerBuilder.build();
      return new VideoPlayerHandle(player, trackSelector);
   }
}
