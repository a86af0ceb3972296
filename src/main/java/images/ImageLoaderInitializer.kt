package images

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory

/**
 * Sets up the image loader (Glide) once at start, before any screen loads an image: its disk
 * cache lives in the named folder of the app's cache directory (an empty name: the image loader's
 * default folder there).
 */
object ImageLoaderInitializer {

    fun init(config: Config) {
        Glide.init(config.context, GlideBuilder().setDiskCache(
            InternalCacheDiskCacheFactory(config.context, config.diskCacheName.ifEmpty { DiskCache.Factory.DEFAULT_DISK_CACHE_DIR }, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE.toLong())))
    }

    class Config(val context: Context, val diskCacheName: String)

    class Builder(private val context: Context, private val diskCacheName: String) {
        fun build() = Config(context.applicationContext, diskCacheName)
    }
}
