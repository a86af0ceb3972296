/*
 * Draws the source bitmap into a transparent ARGB_8888 bitmap of the same size taken from Glide's
 * pool, painting only a rounded shape inset by margin on every side. The shape is made of four
 * corner round rects, each with its own radius, plus four edge strips and an inner rectangle. All
 * of them are filled through one clamped BitmapShader, so each shape shows the source pixels at
 * its own position. The disk cache key, equals and hashCode all depend on the four radii and the
 * margin, so Glide keeps results with different settings apart.
 */
package app.datetime

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.imaging.BaseBitmapTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest
import kotlin.math.max

/**
 *
 * Glide transformation that rounds each corner of the image with its own radius.
 *
 * It also adds margin to the image
 *
 */
internal class RoundedCornersTransformation(
    private val topLeftRadius: Float,
    private val topRightRadius: Float,
    private val bottomRightRadius: Float,
    private val bottomLeftRadius: Float,
    private val margin: Float = 0f
) : BaseBitmapTransformation() {
    private val transformationId: String
    /**
     * Each corner round rect is a square with sides twice the radius, which drawRoundRect turns
     * into a circle whose outer quarter forms the corner.
     */
    private val doubleTopLeftRadius: Float = topLeftRadius * 2
    private val doubleTopRightRadius: Float = topRightRadius * 2
    private val doubleBottomRightRadius: Float = bottomRightRadius * 2
    private val doubleBottomLeftRadius: Float = bottomLeftRadius * 2
    /**
     * Gives the thickness of the edge strips and the inset of the inner rectangle, so the strips
     * fill the gaps left next to the smaller corners.
     */
    private val maxRadius: Float

    init {
        transformationId = RoundedCornersTransformation::class.java.name
        maxRadius = max(topLeftRadius, max(topRightRadius, max(bottomRightRadius, bottomLeftRadius)))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Example: with all radii 8 and margin 0, the string hashed is the class name followed by
        // 8.08.08.08.00.0.
        messageDigest.update(
            (transformationId + topLeftRadius + topRightRadius + bottomRightRadius +
                    bottomLeftRadius + margin).toByteArray()
        )
    }

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val bitmapWidth: Int = toTransform.width
        val bitmapHeight: Int = toTransform.height
        // outWidth and outHeight are not used, so the result keeps the source bitmap's size.
        val resultBitmap: Bitmap = pool.get(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        // Alpha is needed so that the margin and everything outside the corner curves stay
        // transparent.
        resultBitmap.setHasAlpha(true)
        resultBitmap.density = toTransform.density
        val canvas = Canvas(resultBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader =
            BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val endXMargin = bitmapWidth - margin
        val endYMargin = bitmapHeight - margin
        //Drawing top left corner
        val topLeftRect = RectF(margin, margin, margin + doubleTopLeftRadius, margin + doubleTopLeftRadius)
        canvas.drawRoundRect(topLeftRect, topLeftRadius, topLeftRadius, paint)
        //Drawing top right corner
        val topRightRect = RectF(endXMargin - doubleTopRightRadius, margin, endXMargin, margin + doubleTopRightRadius)
        canvas.drawRoundRect(topRightRect, topRightRadius, topRightRadius, paint)
        //Drawing bottom right corner
        val bottomRightRect = RectF(
            endXMargin - doubleBottomRightRadius,
            endYMargin - doubleBottomRightRadius,
            endXMargin,
            endYMargin
        )
        canvas.drawRoundRect(bottomRightRect, bottomRightRadius, bottomRightRadius, paint)
        //Drawing bottom left corner
        val bottomLeftRect =
            RectF(margin, endYMargin - doubleBottomLeftRadius, margin + doubleBottomLeftRadius, endYMargin)
        canvas.drawRoundRect(bottomLeftRect, bottomLeftRadius, bottomLeftRadius, paint)
        //Drawing left Rect
        canvas.drawRect(RectF(margin, margin + topLeftRadius, margin + maxRadius, endYMargin - bottomLeftRadius), paint)
        //Drawing top Rect
        canvas.drawRect(RectF(margin + topLeftRadius, margin, endXMargin - topRightRadius, margin + maxRadius), paint)
        //Drawing bottom Rect
        canvas.drawRect(RectF(margin + bottomLeftRadius, endYMargin - maxRadius, endXMargin - bottomRightRadius, endYMargin), paint)
        //Drawing right Rect
        canvas.drawRect(RectF(endXMargin - maxRadius, margin + topRightRadius, endXMargin, endYMargin - bottomRightRadius), paint)
        // Drawing inner Rect
        canvas.drawRect(RectF(margin + maxRadius, margin + maxRadius, endXMargin - maxRadius, endYMargin - maxRadius), paint)
        return resultBitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation &&
                other.topLeftRadius == topLeftRadius &&
                other.topRightRadius == topRightRadius &&
                other.bottomRightRadius == bottomRightRadius &&
                other.bottomLeftRadius == bottomLeftRadius &&
                other.margin == margin
    }

    /**
     * Equal transformations have equal radii and margin, so they give the same weighted sum, which
     * is then cut to an Int.
     */
    override fun hashCode(): Int {
        val hash = transformationId.hashCode() +
                10000 * topLeftRadius +
                1000 * topRightRadius +
                1000 * bottomRightRadius +
                1000 * bottomLeftRadius +
                100 * margin
        return hash.toInt()
    }
}
