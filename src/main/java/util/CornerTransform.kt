package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that crops the image to the target size and rounds its corners by
 * `radius` dp. A corner whose flag is set stays square.
 */
class CornerTransform(context: Context, radius: Float) : BitmapTransformation() {
    private val radius = radius * context.resources.displayMetrics.density
    var leftTop = false
    var rightTop = false
    var leftBottom = false
    var rightBottom = false

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Centre-crop: scale to cover the target, then shift the overflow out evenly.
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val matrix = android.graphics.Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate((outWidth - toTransform.width * scale) / 2, (outHeight - toTransform.height * scale) / 2)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        val canvas = Canvas(result)
        val w = outWidth.toFloat()
        val h = outHeight.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w, h), radius, radius, paint)
        // Square off the corners that are excepted.
        if (leftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        if (rightTop) canvas.drawRect(w - radius, 0f, w, radius, paint)
        if (leftBottom) canvas.drawRect(0f, h - radius, radius, h, paint)
        if (rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("util.CornerTransform$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray())
    }
}
