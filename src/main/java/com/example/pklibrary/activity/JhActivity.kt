/*
 * Lets the user enter an activation code and reports whether a course was activated. The toolbar's
 * right-hand text opens JhjlActivity, and the label view gets a NavigationClickListener2 with
 * argument 1. initView subscribes to SystemMessageViewModel.aiAnswerDetailsData, and its value
 * decides between the success and failure toasts. createViewBinding checks that the whole layout
 * is present but keeps only the label and code input in EditTextFormBinding.
 */
package com.example.pklibrary.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.EditTextFormBinding
import app.listeners.NavigationClickListener2
import app.viewmodel.SystemMessageViewModel
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity

/**
 * 页面:激活服务
 * 功能:输入激活码激活课程
 */
class JhActivity : BaseActivity<ViewBinding, SystemMessageViewModel>() {

    /**
     * 1. 页面初始化
     */
    override fun initData() {
        //1.1 设置标题
        setTitleText("激活服务")
    }

    /**
     * navigateTo is given no extras, so the record page opens with its defaults.
     */
    override fun initListener() {
        setRightTextBlue("激活记录") {
            navigateTo(JhjlActivity::class.java, null)
        }

        (binding!! as EditTextFormBinding).apply {
            // this@JhActivity is needed because, inside apply, this refers to the binding.
            label.setOnClickListener(NavigationClickListener2(this@JhActivity, 1))
        }
    }

    override fun initView() {

        (model as SystemMessageViewModel).apply {

            // Observing with the activity as lifecycle owner stops updates once the activity is
            // destroyed.
            aiAnswerDetailsData.observe(this@JhActivity) { bean ->

                resetLoadingState()
                // A null value counts as a failed activation; otherwise bean.name is quoted in the
                // success message.
                if (bean == null) {
                    showToast("激活失败，请检查激活码是否正确。")
                } else {
                    showToast("激活课程\"${bean.name}\"成功")
                }
            }
        }
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_jh, null, false)
        // id is updated before each lookup, so if a view is missing, the exception at the end
        // names the first missing view in this order.
        var id = R.id.ma_code_activation
        val label = ViewBindings.findChildViewById<TextView>(view, id)
        if (label != null) {
            id = R.id.ma_code_edit
            val codeEdit = ViewBindings.findChildViewById<EditText>(view, id)
            if (codeEdit != null) {
                id = R.id.ma_code_text1
                // From here on, views are only checked for presence; their references are dropped,
                // since EditTextFormBinding holds only the root, the label and the code input.
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.ma_code_text1_pre
                    // ma_code_text1_pre is looked up as a plain View while its siblings are
                    // TextViews; only a null result stops the chain.
                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                        id = R.id.ma_code_text2
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.ma_code_text2_pre
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.ma_code_text3
                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                    id = R.id.ma_code_text3_pre
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        id = R.id.ma_code_text4
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            id = R.id.ma_code_text4_pre
                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                id = R.id.ma_code_text5
                                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                    id = R.id.ma_code_text5_pre
                                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                        id = R.id.ma_code_text6
                                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                            id = R.id.ma_code_text6_pre
                                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                                id = R.id.ma_img
                                                                // The image and the ConstraintLayout parent are the
                                                                // last two required views.
                                                                if (ViewBindings.findChildViewById<AppCompatImageView>(
                                                                        view,
                                                                        id
                                                                    ) != null
                                                                ) {
                                                                    id = R.id.ma_parent
                                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(
                                                                            view,
                                                                            id
                                                                        ) != null
                                                                    ) {
                                                                        // The root must be a LinearLayout for this cast to
                                                                        // succeed.
                                                                        return EditTextFormBinding(
                                                                            view as LinearLayout,
                                                                            label,
                                                                            codeEdit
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in the chain returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * The return type is nullable, but this override always returns the class.
     */
    override fun getViewModelClass(): Class<SystemMessageViewModel>? = SystemMessageViewModel::class.java

}
