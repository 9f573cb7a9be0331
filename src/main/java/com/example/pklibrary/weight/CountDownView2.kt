package com.example.pklibrary.weight

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.example.pklibrary.bean.CountDownInfo
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoaderInterface

/**
 * The home page's exam countdowns: a banner whose pages are the bitmaps drawn from infoList (one
 * page per CountDownInfo, drawn by HomeFragment).
 */
class CountDownView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), OnBannerListener {

    val mContext: Context = context

    /** The pages shown now; HomeFragment redraws them only when a number changes. */
    var infoList = ArrayList<CountDownInfo>()

    val banner = Banner(context)

    init {
        banner.setImageLoader(BitmapLoader())
        addView(banner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** A countdown page opens nothing. */
    override fun OnBannerClick(position: Int) {
    }

    /** Shows a page's bitmap. */
    class BitmapLoader : ImageLoaderInterface<ImageView> {
        override fun createImageView(context: Context): ImageView? = null

        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageBitmap(path as Bitmap)
        }
    }
}
