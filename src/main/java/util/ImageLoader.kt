/*
 * Every path into this object, the two static calls used by the app and the four ImageEngine
 * overrides used by the picker, ends in the same single Glide request, so changing how pictures
 * load means changing load alone.
 */
package util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Loads a URL, file or drawable resource id into an ImageView with Glide. PictureSelector's picker
 * and preview load their pictures through it too (ImageEngine).
 */
object ImageLoader : ImageEngine {
    @JvmStatic
    fun load(context: Context, model: Any?, imageView: ImageView) {
        // Glide's load takes a String, File, Uri or resource id alike, which is why model can stay
        // Any? here.
        Glide.with(context).load(model).into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context, model: Any?, imageView: ImageView) = load(context, model, imageView)

    override fun loadImage(context: Context, url: String, imageView: ImageView) = load(context, url, imageView)

    /**
     * The long-image view and the completion callback are ignored, so a long picture is drawn into
     * imageView like any other and callback is never called.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView,
                           longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) =
        load(context, url, imageView)

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) = load(context, url, imageView)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = load(context, url, imageView)
}
