package util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a URL, file or drawable resource id into an ImageView with Glide.
 */
object ImageLoader {
    @JvmStatic
    fun load(context: Context, model: Any?, imageView: ImageView) {
        Glide.with(context).load(model).into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context, model: Any?, imageView: ImageView) = load(context, model, imageView)
}
