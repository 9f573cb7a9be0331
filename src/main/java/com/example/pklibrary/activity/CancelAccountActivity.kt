/*
 * Runs the account-deletion screen, which only proceeds once the agreement checkbox is ticked.
 * Ticking the box toggles the button background. Clicking the button while it is ticked opens a
 * confirmation dialog, and choosing "确定" shows loading and sends a POST with an empty form body to
 * the logoff endpoint through the view model's baseModel. The outcome is read from
 * logoutResultLiveData: success returns result code 1234 and closes the screen, and failure shows
 * a toast and keeps the screen open.
 */
package com.example.pklibrary.activity

import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.utils.DialogUtil
import com.example.pklibrary.viewmodel.UserActivityViewModel
import app.binding.CancelAccountBinding
import network.ApiRequest
import okhttp3.FormBody
import okhttp3.Request
import app.util.ToastUtils

/**
 * @desc : 注销账号
 */
class CancelAccountActivity : BaseActivity<CancelAccountBinding, UserActivityViewModel>(),
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    override fun getViewModelClass(): Class<UserActivityViewModel> {
        return UserActivityViewModel::class.java
    }

    override fun initView() {
        model().logoutResultLiveData.observe(this) {
            resetLoadingState()
            if (it) {
                setResult(1234)
                finish()
            } else {
                ToastUtils.show(this, "操作失败，请稍候再试")
            }
        }
    }

    override fun initData() {

    }

    override fun initListener() {

        binding!!.mineCbCheckBox.setOnCheckedChangeListener(this@CancelAccountActivity)

        binding!!.mineBtnCancel.setOnClickListener(this@CancelAccountActivity)
    }

    /**
     * Only the background changes here. Whether deletion may proceed is checked again from
     * isChecked at click time.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked){
            binding!!.mineBtnCancel.background = resources.getDrawable(R.drawable.bg_cancel_account_agreebutton_select,null)
        }else{
            binding!!.mineBtnCancel.background = resources.getDrawable(R.drawable.bg_cancel_account_agreebutton_unselect,null)
        }
    }

    /**
     * This listener is registered only on mine_btn_cancel, so the when has a single branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mine_btn_cancel -> {

                if (binding!!.mineCbCheckBox.isChecked) {
                    DialogUtil.showRadioDialog(
                        this@CancelAccountActivity,
                        "您确定退出当前用户登录吗?",
                        listOf("取消", "确定"),
                        listener = {
                            if (TextUtils.equals(it, "确定")) {

                                // Only the "确定" choice reaches this point. Any other choice, such
                                // as "取消", sends no request.
                                showLoading()

                                val baseModel = model().baseModel

                                // 构建注销请求
                                val requestBuilder = Request.Builder()
                                val formBuilder = FormBody.Builder()
                                println("HttpUtil.Builder 初始化${0 + 1}次")
                                requestBuilder.url("http://api.quiz.example/" + "api/sys/pk/logoff")
                                // An Exception is thrown here if ApiRequest.client has not been
                                // set.
                                val client = ApiRequest.client ?: throw Exception("the HttpClient is not init")
                                requestBuilder.method("POST", formBuilder.build())

                                // The call is passed to baseModel.requestString with the tag
                                // "cancel". This screen sees the outcome only through
                                // logoutResultLiveData, observed in initView.
                                baseModel.requestString(client.newCall(requestBuilder.build()), "cancel")
                            }
                        })
                } else {
                    ToastUtils.show(this@CancelAccountActivity, "请阅读并同意上述信息")
                }
            }
        }
    }

    override fun createViewBinding(): CancelAccountBinding {

        val view = layoutInflater.inflate(R.layout.activity_cancel_account, null, false)

        // cancel_account_tips is only checked for presence. id tracks the current lookup, so the
        // exception names the first missing view, and the root must be a LinearLayout.
        var id = R.id.cancel_account_tips
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = R.id.mine_btn_cancel
            val mineBtnCancel = ViewBindings.findChildViewById<Button>(view, id)
            if (mineBtnCancel != null) {
                id = R.id.mine_cb_checkBox
                val mineCbCheckBox = ViewBindings.findChildViewById<CheckBox>(view, id)
                if (mineCbCheckBox != null) {
                    return CancelAccountBinding(view as LinearLayout, mineBtnCancel, mineCbCheckBox)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
