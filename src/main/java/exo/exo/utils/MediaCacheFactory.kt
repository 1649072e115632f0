package exo.exo.utils

import android.content.Context
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

object MediaCacheFactory {

    private const val TAG = "MediaCacheFactory"

    private var cacheFactory: DataSource.Factory? = null

    /**
     * Synchronized so only one SimpleCache is ever created. ExoPlayer rejects two instances on the
     * same folder.
     */
    @Synchronized
    fun getCacheFactory(ctx: Context): DataSource.Factory {
        if (cacheFactory == null) {
            // Throws if getCacheDirectory returns null. The evictor limit is 1024 * 1024 * 1024 =
            // 1 GiB, least recently used first.
            val cache = SimpleCache(
                FileUtils.getCacheDirectory(
                    ctx
                )!!, LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024.toLong()), null as ByteArray?
            )

            val okhttpFactory = OkHttpDataSource.Factory(OkHttpUtils.client)
            cacheFactory = CacheDataSource.Factory()
                .setCache(cache).setCacheReadDataSourceFactory(DefaultDataSource.Factory(ctx,okhttpFactory))
                .setUpstreamDataSourceFactory(okhttpFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setEventListener(object : CacheDataSource.EventListener {
                    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {}

                    override fun onCacheIgnored(reason: Int) {}
                })
        }
        return cacheFactory!!
    }
}
