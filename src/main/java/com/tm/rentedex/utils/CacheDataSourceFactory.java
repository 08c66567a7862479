/*
 * Supplies ExoPlayer data sources that read media through a disk cache in the app's cache folder
 * and fall back to the network on a miss. The constructor builds the upstream HTTP-backed factory
 * once. Each createDataSource call wraps a new upstream source around one static SimpleCache that
 * every instance shares.
 */
package com.tm.rentedex.utils;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.tm.rentedex.R;

import java.io.File;
import java.util.HashMap;

public class CacheDataSourceFactory implements DataSource.Factory {
    /**
     * Shared by all instances and created lazily on the first createDataSource call; SimpleCache
     * allows only one instance per folder, so it is never rebuilt once set.
     */
    private static Cache cache;
    private final Context context;
    private final DefaultDataSource.Factory defaultDatasourceFactory;
    private final long maxCacheSize;
    private final long maxFileSize;

    public CacheDataSourceFactory(Context context, long maxCacheSize, long maxFileSize) {
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.maxFileSize = maxFileSize;
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        // Upstream requests start with an empty header map; DefaultDataSource.Factory routes http
        // and https URIs through this factory and handles local URIs itself.
        CustomHttpDataSourceFactory factory = new CustomHttpDataSourceFactory(userAgent, null, 30000, 30000, false);
        factory.setHeader(new HashMap<>());
        defaultDatasourceFactory = new DefaultDataSource.Factory(context, factory);
    }

    @Override
    public DataSource createDataSource() {
        // The total bytes of the cache
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        // The database provider
        if (cache == null) {
            StandaloneDatabaseProvider provider = new StandaloneDatabaseProvider(context);
            File file = new File(context.getCacheDir(), "media");
            cache = new SimpleCache(file, evictor, provider);
        }
        // Cache hits read through FileDataSource, and misses stream from upstream while the sink
        // writes them in files of at most maxFileSize bytes. The flags make a reader wait on a
        // locked cache span instead of bypassing it, and send reads straight upstream after a
        // cache error.
        CacheDataSource cacheDatasource = new CacheDataSource(cache, defaultDatasourceFactory.createDataSource(), new FileDataSource(), new CacheDataSink(cache, maxFileSize), CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, new CacheDataSource.EventListener() {
            @Override
            public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
                Utils.log("read from cache: " + cacheSizeBytes);
            }

            @Override
            public void onCacheIgnored(int reason) {
                Utils.log("onCacheIgnored: " + reason);
            }
        });
        return cacheDatasource;
    }
}
