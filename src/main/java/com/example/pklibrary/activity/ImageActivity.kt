/*
 * Shows a single image whose URL arrives in the "imgUrl" intent extra. handleIntent stores it
 * before initViewAndData reads it. A null or empty URL shows a status message instead of loading.
 * Otherwise ImageLoader loads the image into the binding's ImageView. No view model is used, since
 * getViewModelClass returns null.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.base.BaseModel
import app.binding.RelativeImageBinding
import app.listeners.OrientationRunnable
import base.BaseViewModel
import util.ImageLoader

class ImageActivity : BaseActivity<RelativeImageBinding, BaseViewModel>() {

    companion object

    var imageUrl: String? = null

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        imageUrl = intent.getStringExtra("imgUrl")
    }

    override fun initViewAndData() {
        val url = imageUrl
        if (url.isNullOrEmpty()) {
            showStatusSimple("图片地址为空")
        } else {
            ImageLoader.load(this@ImageActivity, url, binding!!.imageView)
            // post() runs OrientationRunnable only after the ImageView has been attached and laid
            // out.
            binding!!.imageView.post(OrientationRunnable(this@ImageActivity))
        }
    }

    override fun createViewBinding(): RelativeImageBinding {
        val view = layoutInflater.inflate(R.layout.activity_image, null, false)
        val id = R.id.ai_iv
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return RelativeImageBinding(view as RelativeLayout, imageView)
    }

    override fun initModel() {}

    override fun getViewModelClass(): Class<BaseViewModel>?
        = null

    override fun initListener() {}

}
