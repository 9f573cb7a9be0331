/*
 * Collects a feedback text and up to three picked images, fills a shared FeekBackBean and submits
 * it through the view model's submitter. handleIntent copies the extras into the bean before
 * initData uses its code to show or hide the top layout. Picked images arrive in onActivityResult
 * and are stored in selectedImages, which the inner ImageAdapter reads to draw one thumbnail per
 * image plus a trailing add tile. On submit, each image is passed to ImageCompressor with a
 * FeedBackUploadCallback, or the bean is submitted at once when there are none. When the view
 * model's string value emits, loading ends, the message is toasted and the activity finishes.
 */
package com.example.pklibrary.activity

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageSelectBinding
import app.binding.RecyclerFormBinding
import com.bumptech.glide.Glide
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.FeekBackBean
import com.luck.picture.lib.entity.LocalMedia
import model.FeedBackUploadCallback
import app.util.ImageCompressor
import app.util.SpacingItemDecoration
import app.viewmodel.StringValueViewModel
import kotlin.jvm.internal.Ref
import java.io.File
import app.listeners.ArticleLikeClickListener
import app.listeners.FeedbackTypeListener
import app.listeners.QuestionOptionClickListener
import app.listeners.RefreshRunnable
import com.luck.picture.lib.PictureSelector

class FeedBackActivity : BaseActivity<RecyclerFormBinding, StringValueViewModel>() {
    private var code: String? = null
    private var zhishiId: String? = null
    private var questionId: String? = null
    private var ztType: String? = null
    /**
     * Filled first by handleIntent and later by the submit click, then handed to the submitter or
     * to every upload callback.
     */
    @JvmField val feedBack: FeekBackBean = FeekBackBean()
    @JvmField val imageAdapter = ImageAdapter()
    val pictureStyle = R.style.picture_Sina_style

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        code = intent.getStringExtra("code")
        zhishiId = intent.getStringExtra("zhishiId")
        questionId = intent.getStringExtra("questionId")
        ztType = intent.getStringExtra("ztType")
        // A missing or empty code falls back to "other", so the later when in initData takes its
        // else branch and the top layout stays visible.
        if (code.isNullOrEmpty()) code = "other"
        feedBack.code = code
        feedBack.zhishiId = zhishiId
        feedBack.questionId = questionId
        feedBack.ztType = ztType
    }

    override fun initView() {

        // Every emission is treated as the end of a submission: the loading state is cleared, the
        // text is shown, and the screen closes.
        getModel().stringValueLive.observe(this) {
            resetLoadingState()
            showToast(it)
            finish()
        }
    }

    override fun initData() {
        setTitleText("联系我们")

        // 根据 code 决定是否显示顶部布局
        if (code.isNullOrEmpty()) {
            binding!!.container.visibility = View.GONE
        }

        // Only these four codes hide the top layout; any other code, including the "other"
        // default, shows it.
        when (feedBack.code) {
            "expand", "video", "handout", "exercise" -> {
                binding!!.container.visibility = View.GONE
            }

            else -> {
                binding!!.container.visibility = View.VISIBLE
            }
        }




        // 水平列表
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding!!.recyclerView.layoutManager = layoutManager
        // 添加 item 间距
        val spaceWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 18f, resources.displayMetrics
        ).toInt()
        binding!!.recyclerView.addItemDecoration(SpacingItemDecoration(spaceWidth))

        binding!!.recyclerView.adapter = imageAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理图片选择返回结果
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectedImages.clear()
            selectedImages.addAll(PictureSelector.obtainMultipleResult(data))
            // Posting defers the runnable to the view's message queue instead of running it inside
            // this callback.
            binding!!.recyclerView.post(RefreshRunnable(this))
        }
    }

    override fun getViewModelClass(): Class<StringValueViewModel> = StringValueViewModel::class.java
    /**
     * Read by ImageAdapter for thumbnails and passed by reference into the bean on submit, so both
     * see the same list.
     */
    @JvmField val selectedImages = ArrayList<LocalMedia>(3)
    inner class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
        override fun getItemCount(): Int {
            // One extra slot holds the add tile while fewer than three images are picked: 0 images
            // give 1 item, 2 give 3, and 3 give 3 with no add tile.
            return if (selectedImages.size < 3) selectedImages.size + 1 else selectedImages.size
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            try {
                // The index past the last image throws, and the catch uses that to draw the add
                // tile with the delete button hidden; a real image always shows its delete button.
                val media = selectedImages[position]
                Glide.with(this@FeedBackActivity).load(media.path)
                    .into(holder.binding.questionImage)
                holder.binding.deleteImage.visibility = View.VISIBLE
            } catch (_: IndexOutOfBoundsException) {
                Glide.with(this@FeedBackActivity).load(R.mipmap.add_img)
                    .into(holder.binding.questionImage)
                holder.binding.deleteImage.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ImageSelectBinding.inflate(inflater, parent)
            return ImageViewHolder(binding)
        }

        inner class ImageViewHolder(val binding: ImageSelectBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
            private val placeholderType = 0
            init {
                // The image click gets 0 and the delete click gets 1 from placeholderType, so the
                // two listeners receive different values along with this holder.
                binding.questionImage.setOnClickListener(QuestionOptionClickListener(this@FeedBackActivity, this, placeholderType))
                binding.deleteImage.setOnClickListener(ArticleLikeClickListener(this@FeedBackActivity, this, this@ImageAdapter, placeholderType + 1))
            }
        }
    }

    override fun createViewBinding(): RecyclerFormBinding {
        // Each child is looked up in turn, and id always holds the last id tried, so a failure
        // names the first view that is missing. The four radio buttons are only checked for
        // presence and are not kept in the binding.
        val view = layoutInflater.inflate(R.layout.activity_feed_back, null, false)
        var id = R.id.aaa_img_list
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.afb_et
            val editText = ViewBindings.findChildViewById<EditText>(view, id)
            if (editText != null) {
                id = R.id.afb_ll_top
                val container = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (container != null) {
                    id = R.id.afb_rb_1
                    if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                        id = R.id.afb_rb_2
                        if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                            id = R.id.afb_rb_3
                            if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                                id = R.id.afb_rb_4
                                if (ViewBindings.findChildViewById<RadioButton>(view, id) != null) {
                                    id = R.id.afb_rb_parent
                                    val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, id)
                                    if (radioGroup != null) {
                                        id = R.id.afb_zs
                                        val countText = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (countText != null) {
                                            return RecyclerFormBinding(
                                                view as LinearLayout,
                                                recyclerView,
                                                editText,
                                                container,
                                                radioGroup,
                                                countText
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {

        setRightText("提交", Color.parseColor("#217ff3")) {
            val et = binding!!.editText.text
            // Null, empty or whitespace-only text stops here with a toast, before loading is
            // shown.
            if (et.isNullOrBlank()) {
                showToast("您还没有填写内容")
            } else {
                showLoading() // 显示加载动画
                feedBack.content = et.trim().toString()
                // Assigns the same list as selectedImages rather than a copy.
                feedBack.selectImages = selectedImages
                val viewModel = getModel()
                val submitter = viewModel.submitter
                val application = viewModel.getApplication<Application>()
                // 有图片时逐张处理图片，否则直接提交
                if (!feedBack.selectImages.isNullOrEmpty()) {
                    // The two counters and the URL builder are created once and shared by every
                    // callback made in the loop below. This lets the callbacks combine their
                    // results across all images. One compression is started per selected image.
                    val successCount = Ref.IntRef()
                    val failCount = Ref.IntRef()
                    val imageUrls = StringBuilder()
                    for (media in feedBack.selectImages!!) {
                        val file = File(media.path)
                        ImageCompressor.compress(
                            application,
                            file,
                            FeedBackUploadCallback(imageUrls, successCount, failCount, feedBack, submitter)
                        )
                    }
                } else {
                    // With no images the submitter gets an empty string as its first argument.
                    submitter.submit("", feedBack) // 提交
                }
            }
        }

        binding!!.radioGroup.setOnCheckedChangeListener(FeedbackTypeListener(this))

        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length out of 500, for example "12/500". Text
                // longer than 500 is cut back to its first 500 characters. That setText call fires
                // this watcher again, which then sees exactly 500 and stops.
                val currentLength = s?.length ?: 0
                "$currentLength/500".also { binding?.titleText?.text = it }
                if (currentLength > 500) {
                    binding?.editText?.setText(s?.subSequence(0, 500)?.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    companion object
}
