/*
 * Builds a page around a subclass's view binding and view model. onCreate wraps the binding root
 * in a vertical LinearLayout and moves any toolbar found inside it to the top of that layout. It
 * then sets up the status holder, status bar colour, toolbar, loading overlay and view model, and
 * runs the subclass hooks in the order handleIntent, initData, initView, initListener. Any
 * exception in that sequence is printed and swallowed, so the page can stay half set up.
 * Navigation and permission requests both go through registerResultLauncher, which unregisters
 * each launcher when the lifecycle reaches ON_DESTROY.
 */
package com.example.pklibrary.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.utils.DialogUtil
import app.binding.ToolbarBinding
import app.util.ButtonHolder
import util.ImageLoader
import util.LoadingUtil
import util.StatusBarUtil
import app.util.ToastUtils
import base.BaseViewModel
import web.WebPageOpener
import kotlin.UninitializedPropertyAccessException

/**
 * VB is the subclass's content binding; VM is the view model type that getViewModelClass supplies.
 */
abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    /** 视图绑定实例 */
    @JvmField
    var binding: VB? = null

    /** The binding under the other names that callers use. */
    val viewBinding: VB? get() = binding

    val mBinding: VB? get() = binding

    /** 标题栏绑定实例 */
    var toolbarBinding: ToolbarBinding? = null
        /**
         * This is set only in setupRootView, and stays null when the binding root holds no toolbar
         * layout.
         */
        private set

    /** ViewModel 实例 */
    lateinit var model: VM
        /**
         * This stays uninitialized when getViewModelClass returns null or onCreate fails before
         * step 5. Then every accessor (model, viewModel, getModel, model()) throws
         * UninitializedPropertyAccessException.
         */
        private set          // 外部只读

    /** The view model under the other names that callers use. */
    val viewModel: VM get() = model

    /**
     * The model property already produces a JVM getter named getModel, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("modelOf")
    fun getModel(): VM = model

    fun model(): VM = model

    companion object {
        /** No intent flags. */
        const val NO_FLAGS = 0
    }

    /** 状态管理器由子类使用，可读写 */
    var stateManager: ButtonHolder? = null

    /** 根布局，可在子类中做增删但不对外暴露可变引用 */
    protected lateinit var mRootView: LinearLayout

    /** 子类强制实现的绑定方法 */
    open fun createViewBinding(): VB = createBinding()

    // The binding under the other names that subclasses override; each overrides one of them.
    open fun createBinding(): VB = initViewBinding()

    open fun initViewBinding(): VB = inflateViewBinding()

    /**
     * The binding chain runs createViewBinding, then createBinding, then initViewBinding, then
     * this. Unless a subclass overrides one of them, this throws, onCreate's catch swallows it,
     * and binding stays null.
     */
    open fun inflateViewBinding(): VB = throw IllegalStateException("${javaClass.name} gives no view binding")

    /** 子类强制实现，用于构造 ViewModel */
    abstract fun getViewModelClass(): Class<VM>?

    /** 生命周期：这里确保在 onCreate 里就尽早绑定 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Window features must be requested before content is set. setupToolbar's
            // setSupportActionBar also fails if the window already has an action bar.
            delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // 1. 先创建 root + 绑定
            setupRootView()
            // The content view is the wrapping LinearLayout, not binding.root, so the toolbar sits
            // above the content.
            setContentView(mRootView)

            // 2. 初始化状态管理器
            stateManager = ButtonHolder(binding!!.root)

            // 3. 设置默认状态栏色
            setStatusBarColor(Color.WHITE)

            // 4. 初始化 Toolbar
            initToolbar()

            loadingUtil.attach(this)

            // 5. 创建 ViewModel
            val clazz = getViewModelClass()
            // With a null class no model is created, and the error observer below hits the
            // uninitialized-property catch.
            clazz?.let { cls ->

                val factory = ViewModelProvider.AndroidViewModelFactory(application)
                // AndroidViewModelFactory can build AndroidViewModel subclasses as well as
                // no-argument view models. Because the provider is scoped to this activity, the
                // same instance comes back after a configuration change.
                model = ViewModelProvider(this, factory).get(cls)
            }

            // 6. 如果有传入 Intent，先解析一次
            if (intent != null) handleIntent(intent)

            // 6. 子类初始化数据／视图
            initData()
            // model 可能未初始化

            try {
                (model as? BaseViewModel)?.errorData?.observe(this) {
                    // Loading and status views are cleared before the subclass sees the error, so
                    // an override of handleError can show its own status.
                    resetLoadingState()
                    handleError(it)
                }
            }catch (e:UninitializedPropertyAccessException){
                e.printStackTrace()
            }

            // Here initView runs after initData and the error observer, the reverse of the
            // fragment's order.
            initView()

            // 8. 子类绑定事件
            initListener()

        }catch (e: Exception){
            // A null binding reaching a !! or a throwing hook lands here, and every later step is
            // skipped.
            println("################################################")
            e.printStackTrace()
            println("################################################")

        }finally {
            println("别说我不给你机会，一切为了健壮度")
        }
    }

    /**
     * resetLoadingState must run before stateManager is nulled, so hideStatus can still hide the
     * status view.
     */
    override fun onDestroy() {
        // 释放资源
        resetLoadingState()
        // By now resetLoadingState has already hidden the status view through the holder, so
        // clearing its references is safe.
        stateManager?.apply {
            statusView = null;
            listener = null; // <--- 清空监听器的引用
            rootView = null;
        };
        stateManager = null
        // From here on, showStatus and setStatusBarColor throw NullPointerException.
        binding = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // getIntent() is not replaced here, so initToolbar and later reads of intent still see the
        // launching intent.
        intent?.let { handleIntent(it) }
        // Only initData reruns; initView and initListener are not called again for a new intent.
        initData()
    }
    /**
     * This is called by the error observer and by onDestroy.
     */
    open fun resetLoadingState() {
        loadingUtil?.hide();

        hideStatus()
    }

    protected open fun handleIntent(intent: Intent) {
        // A missing title extra leaves the current title unchanged. Without a toolbar,
        // setTitleText does nothing.
        intent.getStringExtra("title")?.let(::setTitleText)
        // 子类覆盖做更多
        initIntent(intent)
    }

    /** 子类在这里做视图层（非 Toolbar）操作 */
    protected open fun initView() = initModel()


    /** 子类在这里做数据加载 */
    protected open fun initData() = initViewAndData()
    /** 子类在这里做事件绑定 */
    protected open fun initListener() = initClick()

    // The steps under the other names that subclasses override: initIntent runs in handleIntent,
    // initViewAndData in initData's place, initModel (the model's observers) in initView's place and
    // initClick in initListener's place.
    protected open fun initIntent(intent: Intent) {
    }

    protected open fun initViewAndData() {
    }

    protected open fun initModel() {
    }

    protected open fun initClick() {
    }


    /**  activity组件之间跳转处理类,带是否关闭本页的标记 */
    open fun navigateTo(activityClass: Class<*>, bundle: Bundle?, isFinished: Boolean = false, forResult: Boolean = true) {
        // A null bundle adds no extras.
        val intent = Intent(this, activityClass)
        //处理参数传递问题
        if(bundle!=null)
            intent.putExtras(bundle)


        // Only isFinished=false with forResult=true launches for a result and keeps this page.
        // Every other combination starts the activity and finishes this one when isFinished is true.
        if(!isFinished && forResult){
            // 简单用 hashCode() 或类名加哈希，保证唯一
            val key = "startActivityResult${hashCode()}"
            // 注册结果回调
            val launcher = registerResultLauncher(
                this,
                key,
                ActivityResultContracts.StartActivityForResult(),
            ) { result: ActivityResult ->
                handleActivityResult(result)
            }
            // 使用启动器
            launcher.launch(intent)
        }else{
            // 启动无返回结果的 Activity
            startActivity(intent)
            // 关闭当前 Activity
            if (isFinished) finish()
        }
    }

    /**
     * Receives results only from activities started by navigateTo's result branch.
     */
    open fun handleActivityResult(result: ActivityResult) {
        // 如果子类有需要，重写此方法做进一步处理
    }

    /**
     * The defaults isFinished=false and forResult=true mean this always launches for a result.
     */
    fun launchActivity(activityClass: Class<*>, bundle: Bundle?) = navigateTo(activityClass, bundle)

    /**
     * 检查多个权限；有未授予的先弹窗说明，确认后再发起申请，全部已授予则直接回调
     */
    @JvmOverloads
    fun ComponentActivity.requestMultiplePermissions(
        key: String = "startRequestMultiplePermissions${this@BaseActivity.hashCode()}",
        message: String?,
        permissions: Array<String>,
        callback: ActivityResultCallback<Map<String, Boolean>>
    ) {
        // This is an extension on ComponentActivity, so `this` is the receiver, while permission
        // checks and the dialog use the enclosing activity. LinkedHashMap keeps the order of the
        // permissions array.
        val results = LinkedHashMap<String, Boolean>()
        // allGranted stays null for an empty array, so neither branch runs and the callback is
        // never called.
        var allGranted: Boolean? = null
        for (permission in permissions) {
            val granted = ContextCompat.checkSelfPermission(this@BaseActivity, permission) == PackageManager.PERMISSION_GRANTED
            results[permission] = granted
            // 一旦出现未授予，结果就保持为 false
            if (allGranted != false) {
                // For example, granted, denied, granted gives true, then false, then false,
                // because the check skips once false is set.
                allGranted = granted
            }
        }
        if (allGranted == false) {
            // The system request launches only after the user confirms. Its callback receives the
            // system's answer, not the results map.
            DialogUtil.showConfirmDialog(this@BaseActivity, message, "取消", "确定") {
                registerResultLauncher(this, key, ActivityResultContracts.RequestMultiplePermissions(), callback)
                    .launch(permissions)
            }
        } else if (allGranted == true) {
            // When everything is already granted, the callback gets the all-true map without
            // asking the system.
            callback.onActivityResult(results)
        }
    }

    /**
     * 泛型注册函数，用于 Activity 或 Fragment 中注册 ActivityResultLauncher。
     * @param activity 发起注册的 Activity 实例 (通常是 this)
     * @param key 唯一的键，用于标识这个启动器
     * @param contract ActivityResultContract 实现 (例如 StartActivityForResult 或自定义契约)
     * @return ActivityResultLauncher<I> 返回配置好的启动器实例
     * @param callback 用于处理结果的回调函数 (通常在子类 Activity 中实现)
     */
    fun <I, O> registerResultLauncher(
        activity: ComponentActivity,
        key: String,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> { // 返回类型是 ActivityResultLauncher<I>

        // The registry's key-based register has no lifecycle-state check, so it can be called
        // after onCreate, for example from navigateTo.
        val launcher: ActivityResultLauncher<I> =
            activity.activityResultRegistry.register(key, contract, callback)
        // 页面销毁时注销启动器
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Unregistering releases the key and callback; calling launch on this launcher
                    // afterwards fails.
                    launcher.unregister()
                }
            }
        })

        return launcher
    }

    fun showStatus(message: String?, listener: View.OnClickListener? = null) {
        // Both !! throw NullPointerException before onCreate sets them or after onDestroy clears
        // them.
        stateManager!!.show(binding!!.root, message, listener)
    }

    /**
     * Shows the status view over a caller-chosen view instead of the binding root.
     */
    fun showStatusView(target: View, message: String?, listener: View.OnClickListener? = null) {
        stateManager!!.show(target, message, listener)
    }

    fun hideStatus() {
        // The safe call makes this a no-op after onDestroy.
        stateManager?.hide()
    }

    fun showStatusSimple(message: String?) = showStatus(message)

    /**
     * Reading .value at once creates the LoadingUtil when the activity is constructed, so nothing
     * is deferred.
     */
    private val loadingUtil: LoadingUtil = lazy { LoadingUtil() }.value
    /**
     * 显示正在加载
     * */
    fun showLoading() {
        loadingUtil.show()
    }

    fun showLoading(@DrawableRes resId: Int) = setLoadingImage(resId)

    fun hideLoading() = loadingUtil.hide()

    /**
     * 用指定图片资源替换加载视图并显示
     */
    fun setLoadingImage(@DrawableRes resId: Int) {
        val imageView = ImageView(this)
        // The image is 100dp square; for example, a display density of 3.0 gives 300 px.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, resources.displayMetrics).toInt()
        imageView.layoutParams = ViewGroup.LayoutParams(size, size)
        // Glide fills the view asynchronously, so the overlay can appear before the image does.
        Glide.with(this).load(resId).into(imageView)
        loadingUtil.loadingView = imageView
        // The old loading view is removed before the image is added. If container is null, the
        // image is never added, but show still runs.
        loadingUtil.container?.removeAllViews()
        loadingUtil.container?.addView(loadingUtil.loadingView)
        loadingUtil.show()
    }


    /**
     * 弹出toast
     * */
    fun showToast(msg: String?) {
        ToastUtils.showToast(this, msg)
    }

    /**
     * 基础错误回调,子类重写此方法
     */
    protected open fun handleError(error: BaseErrorBean) {
        // By default only error.msg is shown as a toast.
        showToast(error.msg)
    }

    /**
     * 打开网页
     */
    fun openWebPage(url: String?, showToolBar: Boolean) {
        // A null url does nothing.
        if (url != null) {
            WebPageOpener.prepare(this)
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putBoolean("showToolBar", showToolBar)
            // Opening is posted to the root's message queue, so it runs after the current frame.
            // With a null binding nothing opens, though prepare has already run.
            binding?.root?.post { WebPageOpener.open(this, bundle) }
        }
    }


    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(@ColorInt color: Int) {
        // Called in onCreate only after setupRootView, so binding is set there unless
        // createViewBinding threw.
        StatusBarUtil.setColor(binding!!.root, color)
    }

    /**
     * 设置左侧标题文本
     */
    protected fun setTitleText(title: String?) {
        // This does nothing when there is no toolbar.
        toolbarBinding?.titleText?.text = title
    }

    /**
     * 设置右侧按钮文本和点击事件
     */
    protected fun setRightTextBlue(text: String, listener: (View) -> Unit) {
        setRightText(text, Color.parseColor("#217ff3"), listener)
    }
    /**
     * 设置右侧按钮
     */
    protected fun setRightText(text: String, @ColorInt color: Int?, listener: ((View) -> Unit)?) {
        // With no toolbar every change is skipped.
        toolbarBinding?.apply {
            rightText.visibility = View.VISIBLE
            rightText.text = text
            // A null colour keeps the current text colour.
            color?.let { rightText.setTextColor(it) }
            // A null listener leaves a click handler that does nothing.
            rightText.setOnClickListener { listener?.invoke(it) }
        }
    }
    // ---------- 私有帮助方法 ----------

    /** 创建根布局并绑定内容 */
    private fun setupRootView() {
        // 如果子类要在 XML 基础上再套一层根布局也可写在这里
        mRootView = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // MATCH_PARENT in both directions lets the toolbar and the weighted content share the
            // full screen.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }

        // 绑定真实内容
        binding = createViewBinding()

        // 查找 Toolbar 布局
        toolbarBinding = try {
            // If ToolbarBinding.bind throws NullPointerException here, the page is treated as
            // having no toolbar.
            ToolbarBinding.bind(binding!!.root)
        } catch (e: NullPointerException) {
            null
        }

        // 把 Toolbar 从内容中移除，然后添加到根布局
        toolbarBinding?.let {
            // A view that still has a parent cannot be added to another parent, so the toolbar is
            // detached from the binding tree first.
            removeToolbarFrom(binding!!.root as ViewGroup)
            mRootView.addView(it.toolbar)
        }

        // 把内容也加进来
        mRootView.addView(binding!!.root)

        // 给内容设置权重
        repeat(mRootView.childCount) {
            (binding!!.root.layoutParams as LinearLayout.LayoutParams).weight = 1f
        }
    }

    /** 把 toolbar 从指定 ViewGroup 里拎出来 */
    private fun removeToolbarFrom(group: ViewGroup) {
        // Searches depth first. A toolbar that is not a direct child of this group sends the
        // search into each child ViewGroup, and only its real parent removes it.
        val index = group.indexOfChild(toolbarBinding!!.toolbar)
        if (index == -1) {
            group.children.forEach { v ->
                if (v is ViewGroup) removeToolbarFrom(v)
            }
        } else {
            group.removeView(toolbarBinding!!.toolbar)
        }
    }

    /** 真正的 Toolbar 配置 */
    private fun initToolbar() {
        // This runs only when a toolbar was found; the back button delegates to onBackPressed.
        toolbarBinding?.let { bind ->
            // 标题
            intent.getStringExtra("title")?.let { bind.titleText.text = it }
            // 返回
            bind.backButton.setOnClickListener { onBackPressed() }
            // ActionBar
            setupToolbar(bind.toolbar)
        }
    }


    /** 设置 toolbar */
    protected fun setupToolbar(toolbar: Toolbar) {
        toolbar.apply {
            // Zero insets let the custom layout start at the toolbar's edges.
            setContentInsetsAbsolute(0, 0)
            setContentInsetsRelative(0, 0)
            // 清空系统默认标题
            title = ""
        }
        // After this, supportActionBar is non-null, which makes the following !! calls hold.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        // The icon is cleared after setSupportActionBar so no navigation icon remains.
        toolbar.navigationIcon = null
    }
        /**
         * 加载图片到指定的 ImageView
         * @param imageView 目标 ImageView
         * @param imageUrl 图片的 URL
         */
        fun loadImage(imageView: ImageView?, imageUrl: String?) {
            // A null view or a null or empty URL loads nothing.
            if (imageView == null || imageUrl.isNullOrEmpty()) {
                return
            }
            val context:Context = imageView.context
            ImageLoader.load(context, imageUrl, imageView)
        }
}
