/*
 * Gives fragments the same binding, view model, status and loading support as the activity.
 * onCreate obtains the view model: it shares the host activity's instance for ClassListFragment
 * and is fragment-scoped otherwise. onCreateView wraps the subclass binding in a FrameLayout and
 * creates the status holder and loading overlay. onViewCreated then runs initArguments, initView,
 * the error observer, initData and initListener. Exceptions in either stage are printed and
 * swallowed. Navigation is handed to the host when it is a BaseActivity.
 */
package com.example.pklibrary.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.fragment.ClassListFragment
import app.util.ButtonHolder
import util.LoadingUtil
import app.util.ToastUtils
import base.BaseViewModel
import web.WebPageOpener
import kotlin.UninitializedPropertyAccessException

/**
 *
 * abstract抽象类不可以创建对象
 * 需要重写子类
 */
abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    // ViewModel 保持 public
    @JvmField
    var binding: VB? = null

    /** The binding under the name that some callers use. */
    val viewBinding: VB? get() = binding
    /**
     * This stays uninitialized if onCreate's catch swallowed an error, and later access then
     * throws.
     */
    lateinit var model: VM

    /** The view model under the other names that callers use. */
    @JvmName("modelOf")
    fun getModel(): VM = model

    fun model(): VM = model

    val viewModel: VM get() = model

    /**
     * The viewModel property already produces a JVM getter getViewModel, so this function needs
     * its own JVM name.
     */
    @JvmName("viewModelOf")
    fun getViewModel(): VM = model

    /**
     * Created in onCreateView; onDestroyView clears its references but not the holder itself.
     */
    var stateManager: ButtonHolder? = null
    // 子类需要实现的抽象方法
    protected abstract fun getViewModelClass() : Class<VM>

    // 创建 ViewModel 专用的工厂
    fun createViewModelFactory(): ViewModelProvider.AndroidViewModelFactory {
        // 通过宿主 Activity 获取 Application
        val application = (context as Activity).application
        // 创建并返回我们需要的 Factory 实例
        return ViewModelProvider.AndroidViewModelFactory(application)
    }
    /**
     * Subclasses inflate their layout here. The result is added to the wrapping FrameLayout, so
     * the binding should not attach itself to container.
     */
    abstract fun createViewBinding(inflater: LayoutInflater,

                                   container: ViewGroup?,): VB

    /**
     * This is final so subclasses customise creation through getViewModelClass and
     * isClassListFragment rather than overriding it.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 在这里创建 ViewModel
        try {

            if(isClassListFragment()){
                // Scoped to the host activity, so the host and every such fragment get the same
                // view model instance.
                model = ViewModelProvider(activity as FragmentActivity, createViewModelFactory()).get(getViewModelClass())

            }else{
                model = ViewModelProvider(this, createViewModelFactory()).get(getViewModelClass())

            }

        }catch (e: Exception){
            // A failure here leaves model uninitialized, but the fragment keeps running.
            println("################################################")
            e.printStackTrace()
            println("################################################")
        }
    }


    /**
     * Reading .value at once creates the LoadingUtil together with the fragment.
     */
    private val loadingUtil: LoadingUtil = lazy { LoadingUtil() }.value
    // 运行时根布局，可在子类中做增删但不对外暴露可变引用
    private lateinit var mRootView: FrameLayout

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = FrameLayout(requireContext())
        mRootView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // This attaches again on every view creation, because onCreateView runs each time the view
        // is rebuilt.
        loadingUtil.attach(requireContext())


        // 1. 初始化 ViewBinding
        binding = createViewBinding(inflater, container)

        // 3. 根布局中添加实际内容


        // 把内容也加进来
        mRootView.addView(binding!!.root)
        // 初始化状态栏
        stateManager = ButtonHolder(binding!!.root)

        // 4. 返回 Fragment 视图 (应使用包含真实内容的 root)
        return mRootView
    }

    // 提供一个默认实现，子类可以重写
    open fun isClassListFragment(): Boolean {
        // Subclasses override this to share the activity's view model in the same way.
        return this is ClassListFragment
    }

    /**
     * Loading and status are hidden before the holder's references and the binding are dropped;
     * the view model survives.
     */
    override fun onDestroyView() {
        // 清理所有引用
        resetLoadingState();
        stateManager?.apply {
            statusView = null;
            listener = null; // <--- 清空监听器的引用
            rootView = null;
        };
        binding = null

        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 处理传入的参数
        try {
            // With no arguments, initArguments is not called.
            arguments?.let { initArguments(it) }
            initView()
            try {
                (model as? BaseViewModel)?.errorData?.observe(viewLifecycleOwner) {
                    // Because the observer is tied to viewLifecycleOwner, it stops at
                    // onDestroyView and is added again with each new view.
                    resetLoadingState()
                    handleError(it)
                }
            }catch (e:UninitializedPropertyAccessException){
                e.printStackTrace()
            }

            initData()

            initListener()

        }catch (e: Exception){
            // An exception skips every later hook for this view.
            println("################################################")
            println("错了就慢慢找，为了健壮度没办法")
            println("################################################")
            e.printStackTrace()
            println("################################################")
            println("错了就慢慢找，为了健壮度没办法")
            println("################################################")
        }
    }


    /**
     * Fragment 可重写此方法，用于初始化页面视图 (非 XML 部分)。
     * 生命周期：在 initData() 之前调用。
     */
    protected open fun initView() {
    }

    /**
     * 生命周期：在 initView() 之后、initListener() 之前调用。
     */
    protected open fun initData() = initModel()
    /**
     * Fragment 可重写此方法，用于绑定事件监听器 (点击、长按等)。
     * 生命周期：在 initData() 之后调用。
     */
    protected open fun initListener() {
    }

    /**
     * The model's observers, under the name that some subclasses override; it runs in initData's
     * place.
     */
    protected open fun initModel() {
    }

    /**
     * Fragment 可重写此方法，用于处理传递给实例的参数 (arguments)。
     * 生命周期：在 initData() 之前调用。
     */
    protected open fun initArguments(arguments: Bundle) {

    }

    /**
     * isNewTask is passed as navigateTo's forResult, so the default true launches for a result.
     * Nothing happens if the binding is gone or the host is not a BaseActivity.
     */
    fun launchActivity(activityClass: Class<*>, bundle: Bundle?,
                       finishCurrent: Boolean = false, isNewTask: Boolean = true) {
        // 视图就绪后交给宿主 Activity 跳转
        binding?.root?.post {
            (activity as? BaseActivity<*, *>)?.navigateTo(activityClass, bundle, finishCurrent, isNewTask)
        }

    }


    /**
     * @description 基础错误回调,子类重写此方法
     */
    protected open fun handleError(error: BaseErrorBean) {
        // By default only error.msg is shown as a toast.
        showToast(error.msg)
    }


    /**
     * 重置加载框与状态视图
     */
    open fun resetLoadingState() {
        loadingUtil?.hide()

        hideStatus()
    }



    /**
     * 显示状态栏
     * */
    fun showStatus(message: String?, listener: View.OnClickListener? = null) {
        stateManager!!.show(binding!!.root, message, listener)
    }
    /**
     * 隐藏状态栏
     */
    fun hideStatus() {
        // Unlike the activity's version, this throws NullPointerException while stateManager is
        // null, for example before onCreateView.
        stateManager!!.hide()
    }
    /**
     * 显示正在加载
     * */
    fun showLoading() {
        loadingUtil.show()
    }

    fun dismissLoading() = loadingUtil.hide()

    /**
     * 弹出toast
     * */
    fun showToast(msg: String?) {
        // A detached fragment has no context, so no toast appears.
        context?.let { ToastUtils.showToast(it, msg) }
    }
    fun showStatusView(target: View, message: String?, listener: View.OnClickListener? = null) {
        stateManager!!.show(target, message, listener)
    }

    fun showStatusSimple(message: String?) = showStatus(message)

    /**
     *  打开网页
     */
    fun openWebPage(url: String?, showToolBar: Boolean = false, title: String = "") {
        if (url != null) {
            // prepare runs at once with a context that must exist, while opening is deferred
            // below.
            WebPageOpener.prepare(requireContext())
        }
        if (url != null) {
            // The bundle also carries the title. Context is checked when the post runs, so a
            // fragment detached by then opens nothing.
            binding?.root?.post {
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putBoolean("showToolBar", showToolBar)
                bundle.putString("title", title)
                context?.let { WebPageOpener.open(it, bundle) }
            }
        }

    }


    fun openWeb(url: String?, showToolBar: Boolean, title: String) = openWebPage(url, showToolBar, title)

    /**
     * 处理 Fragment 中的 ActivityResult，子类按需重写
     */
    open fun handleActivityResult(result: ActivityResult) {
        // 默认不处理，子类根据需要重写
    }
}
