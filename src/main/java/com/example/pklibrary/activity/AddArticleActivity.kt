/*
 * Lets the user write a post of the type in the extra "pagerType" and pick up to three pictures;
 * "1" has a title and "2" does not. Publishing checks the inputs and shows the loading state. It
 * then uploads each picture through ImageCompressor and, once every upload has answered, sends one
 * request with the post's JSON. The model's stringValueLive then closes the screen with RESULT_OK.
 * ImageAdapter shows the picked pictures plus an add slot.
 */
package com.example.pklibrary.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddArticleBinding
import app.binding.ImageSelectBinding
import app.listeners.ActivityStartObserver
import app.listeners.ActivityTaskRunnable
import app.listeners.ClickHandler
import app.listeners.ShopClickHandler
import app.util.ImageCompressor
import app.viewmodel.StringValueViewModel
import callback.ResultListener
import com.bumptech.glide.Glide
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import network.ApiRequest
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Publishes a forum post of the type in the extra "pagerType": an article (with a title) or a
 * mood, with up to three pictures, which are uploaded first.
 */
class AddArticleActivity : BaseActivity<AddArticleBinding, StringValueViewModel>() {

    companion object {
        /** The post types the editor publishes: an article and a mood. */
        @JvmField
        val PAGER_TYPES = arrayOf("1", "2")
    }

    /** The pictures picked, three at the most. */
    @JvmField
    val imageList = ArrayList<LocalMedia>(3)

    @JvmField
    val themeStyleId = R.style.picture_default_style

    /** The picture slots; update() shows imageList again. */
    @JvmField
    val helper = ImageAdapter()

    private var pagerType: String = PAGER_TYPES[0]

    override fun getViewModelClass() = StringValueViewModel::class.java

    override fun createViewBinding() = AddArticleBinding.inflate(layoutInflater)

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // A missing extra falls back to the article type, so the title field shows.
        pagerType = intent.getStringExtra("pagerType") ?: PAGER_TYPES[0]
    }

    override fun initData() {
        val isArticle = pagerType == PAGER_TYPES[0]
        setTitleText(if (isArticle) "发布文章" else "发布心情")
        // The title input is hidden for the mood type, and publish requires a title only for the
        // article type.
        binding!!.titleInput.visibility = if (isArticle) View.VISIBLE else View.GONE
        binding!!.imageList.layoutManager = GridLayoutManager(this, 3)
        binding!!.imageList.adapter = helper
    }

    override fun initModel() {
        // The answer is the new post's id.
        model.stringValueLive.observe(this, ActivityStartObserver({
            hideLoading()
            showToast("发布成功")
            // RESULT_OK tells the opener that a post was published.
            setResult(Activity.RESULT_OK)
            finish()
        }, 0))
    }

    override fun initListener() {
        setRightText("发布", Color.parseColor("#217ff3")) { publish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result under request code 188 counts, and the new pick replaces the old list
        // rather than adding to it.
        if (resultCode == RESULT_OK && requestCode == 188) {
            imageList.clear()
            imageList.addAll(PictureSelector.obtainMultipleResult(data))
            // The refresh is posted to the list view's queue, so it runs on the main thread after
            // this callback.
            binding!!.imageList.post(ActivityTaskRunnable(this, 0))
        }
    }

    private fun publish() {
        val title = binding!!.titleInput.text.toString().trim()
        val content = binding!!.contentInput.text.toString().trim()
        // The checks run in order: a title for articles, then content for both types. Because the
        // inputs are trimmed, whitespace alone counts as empty.
        if (pagerType == PAGER_TYPES[0] && title.isEmpty()) {
            showToast("请输入标题")
        } else if (content.isEmpty()) {
            showToast("请输入内容")
        } else {
            showLoading()
            // Without pictures the post goes out at once with an empty imageList.
            if (imageList.isEmpty()) submit(title, content, emptyList())
            else upload(title, content)
        }
    }

    /** Uploads each picture, then publishes with the URLs of those that arrived. */
    private fun upload(title: String, content: String) {
        val urls = ArrayList<String>()
        // answers counts successes and failures alike, so the post is sent once every picture has
        // answered, and a failed upload just leaves its URL out. With three pictures and one
        // failure, the third answer submits two URLs, in arrival order.
        var answers = 0
        val count = imageList.size
        val listener = object : ResultListener {
            override fun onSuccess(tag: String?, data: Any?) = answered(data as? String)

            override fun onError(tag: String?, code: String?, msg: String?) = answered(null)

            // Each compress runs on its own thread, so the count and the list are guarded by the
            // urls lock, and submit is moved to the main thread.
            private fun answered(url: String?) = synchronized(urls) {
                if (url != null) urls.add(url)
                if (++answers == count) runOnUiThread { submit(title, content, urls) }
            }
        }
        for (media in imageList) {
            ImageCompressor.compress(model.getApplication<Application>(), File(media.path), listener)
        }
    }

    private fun submit(title: String, content: String, urls: List<String>) {
        // All fields go as one "data" parameter, for example
        // {"type":"1","title":"T","content":"C","imageList":["u1"]}.
        val data = JSONObject().put("type", pagerType).put("title", title).put("content", content)
            .put("imageList", JSONArray(urls))
        val builder = ApiRequest.Builder()
        builder.url("api/sys/article/add")
        builder.addParam("data", data.toString())
        model.model.requestObject("addArticle", builder.build(), String::class.java)
    }

    /** The picked pictures, then an add slot while fewer than three are picked. */
    inner class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageHolder>() {
        /**
         * There is one extra row for the add slot while fewer than three pictures are picked: two
         * pictures give three rows, and three pictures give three rows with no add slot.
         */
        override fun getItemCount() = if (imageList.size < 3) imageList.size + 1 else imageList.size

        fun update() = notifyDataSetChanged()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ImageHolder(ImageSelectBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            // Rows past the pictures are the add slot, which shows the add image and hides the
            // delete button.
            if (position < imageList.size) {
                Glide.with(this@AddArticleActivity).load(imageList[position].path).into(holder.binding.questionImage)
                holder.binding.deleteImage.visibility = View.VISIBLE
            } else {
                holder.binding.questionImage.setImageResource(R.mipmap.add_img)
                holder.binding.deleteImage.visibility = View.GONE
            }
        }

        inner class ImageHolder(@JvmField val binding: ImageSelectBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
            init {
                // Both listeners get this holder rather than a fixed position, since holders are
                // reused across rows.
                binding.questionImage.setOnClickListener(ClickHandler(this@AddArticleActivity, this, 0))
                binding.deleteImage.setOnClickListener(ShopClickHandler(this@AddArticleActivity, this, this@ImageAdapter, 0))
            }
        }
    }
}
