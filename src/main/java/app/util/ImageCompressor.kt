/*
 * Reads a picked image on a new thread, halves its size until both sides fit MAX_SIDE, encodes it
 * as JPEG and uploads it as Base64 text through a throwaway BaseModel. A read failure is reported
 * to the listener directly from that thread under the tag "uploadImage"; otherwise the listener
 * hears the request's result.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import callback.ResultListener
import com.example.pklibrary.base.BaseModel
import network.ApiRequest
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Shrinks a picked image to a JPEG of at most MAX_SIDE pixels a side and uploads it; the listener
 * hears the uploaded image's URL (tag "uploadImage"), or an error.
 */
object ImageCompressor {

    private const val MAX_SIDE = 1280

    @JvmStatic
    fun compress(context: Context, file: File, listener: ResultListener) {
        Thread {
            val bytes = try {
                encode(file)
            } catch (e: Exception) {
                null
            }
            if (bytes == null) {
                listener.onError("uploadImage", null, "图片读取失败")
                return@Thread
            }
            // A fresh anonymous model per call carries this listener, so concurrent uploads do not
            // share one.
            val uploader = object : BaseModel() {}
            uploader.listener = listener
            val builder = ApiRequest.Builder()
            builder.url("api/sys/file/upload")
            builder.addParam("file", Base64.encodeToString(bytes, Base64.NO_WRAP))
            builder.addParam("name", file.nameWithoutExtension + ".jpg")
            uploader.requestObject("uploadImage", builder.build(), String::class.java)
        }.start()
    }

    private fun encode(file: File): ByteArray? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        // The sample doubles while a side is too big: 4000×3000 goes 1, 2, 4 and decodes at
        // 1000×750.
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val out = ByteArrayOutputStream()
        // JPEG quality is 80, and the bitmap is recycled once its bytes are written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        bitmap.recycle()
        return out.toByteArray()
    }
}
