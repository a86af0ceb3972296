/*
 * Adapts Glide's resource-based transform to a plain bitmap-in, bitmap-out step for subclasses. It
 * resolves the target size, calls the subclass with the application context and the bitmap pool,
 * and then keeps or wraps the result.
 */
package app.imaging

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.Target

/**
 * Glide bitmap transformation that hands the subclass the context and Glide's bitmap pool.
 */
abstract class BaseBitmapTransformation : Transformation<Bitmap> {

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val pool = Glide.get(context).bitmapPool
        val toTransform = resource.get()
        // SIZE_ORIGINAL is replaced by the bitmap's own size. For example, a 640×480 source
        // requested at SIZE_ORIGINAL×200 reaches the subclass as 640×200.
        val width = if (outWidth == Target.SIZE_ORIGINAL) toTransform.width else outWidth
        val height = if (outHeight == Target.SIZE_ORIGINAL) toTransform.height else outHeight
        val transformed = transform(context.applicationContext, pool, toTransform, width, height)
        // Returning the same bitmap keeps the incoming resource. A new bitmap is wrapped in a
        // resource tied to the pool, and obtain returns null only for a null bitmap.
        return if (transformed == toTransform) resource else BitmapResource.obtain(transformed, pool)!!
    }

    protected abstract fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap
}
