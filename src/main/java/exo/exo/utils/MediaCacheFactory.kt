package exo.exo.utils

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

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
            // 1 GiB, least recently used first. The cache keeps a folder of its own: SimpleCache
            // deletes foreign files (such as the downloaded guide.mp4) in the folder it is given.
            val cache = SimpleCache(
                File(FileUtils.getCacheDirectory(
                    ctx
                )!!, "media"), LeastRecentlyUsedCacheEvictor(1024 * 1024 * 1024.toLong()), StandaloneDatabaseProvider(ctx)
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
