/*
 * Lets the user pick a role and grant it to a phone number. initData shows loading and asks the
 * view model for permission data. The qxlbLiveData observer then shows an error or empty status,
 * or fills the radio group with one button per role when permissionFlag is 1. submitPermission
 * checks the phone field and the role on permissionEntity, serializes that entity to JSON and
 * sends it through the view model's data model. closeOrOpenQxLiveData reports the outcome as a
 * toast, and initClick dereferences binding with !!, so it relies on initViewBinding having
 * produced the binding.
 */
package com.example.pklibrary.activity

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.binding.RadioFormBinding
import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.QxglCOEntity
import com.example.pklibrary.viewmodel.UserActivityViewModel
import network.ApiRequest
import app.util.JsonUtil
import androidx.viewbinding.ViewBindings
import app.listeners.QxglRoleCheckListener
import app.listeners.ActionClickListener
import app.listeners.ActionClickListener4
import java.util.regex.Pattern

class QxglActivity : BaseActivity<RadioFormBinding, UserActivityViewModel>() {
    companion object {
        //默认值
        @JvmField
        val DEFAULT_VALUE = 0
    }

    //需要开通的权限实体类
    @JvmField val permissionEntity = QxglCOEntity()

    override fun initModel() {
        model.qxlbLiveData.observe(this, Observer {
            resetLoadingState()
            if(it == null){
                // The retry callback repeats initData's show-loading-then-query sequence, so
                // tapping the error status reissues the same query.
                showStatus("数据错误，请稍候重试") {
                    resetLoadingState()
                    showLoading()
                    model.queryPermissionFlag()
                }
            }else{
                if(it.roleList.isNullOrEmpty()){
                    showStatusSimple("暂无产品")
                }else{
                    // Buttons are built only when permissionFlag is exactly 1; any other value
                    // leaves the group unchanged and shows no status.
                    if(it.permissionFlag == 1){
                        // applyDimension converts dp to pixels and toInt drops the fraction: at
                        // density 2.75 the 50dp button is 137px and the 1dp divider below is 2px.
                        val rbHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            50f, resources.displayMetrics
                        ).toInt()
                        val vHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            1f, resources.displayMetrics
                        ).toInt()
                        val group = binding?.radioGroup
                        if (group != null) {
                            var rb:RadioButton
                            var v:View
                            // Each role appends a button and then a divider, so three roles add
                            // six children; children already in the group are not removed first.
                            it.roleList.forEach { substance ->
                                rb = RadioButton(this@QxglActivity)
                                rb.apply{
                                    gravity = Gravity.CENTER_VERTICAL
                                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rbHeight)
                                    setText(substance.name)
                                    // The role id rides on the button's tag so it can be read back
                                    // from the checked view.
                                    tag = substance.id
                                    // RadioGroup tracks its checked child by view id, so each
                                    // dynamically created button gets an id before it is added.
                                    id = rb.hashCode()
                                }
                                v = View(this@QxglActivity)
                                v.apply{
                                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vHeight)
                                    setBackgroundColor(Color.parseColor("#f5f5f5"))
                                }
                                group.addView(rb)
                                group.addView(v)
                            }
                        }
                    }
                }
            }
        })
        model.closeOrOpenQxLiveData.observe(this, Observer {
            resetLoadingState()
            // A null message falls back to the default success text.
            showToast(it?:"操作成功")
        })
    }

    override fun initData() {
        setTitleText("权限管理")
        showLoading()
        model.queryPermissionFlag()
    }

    //校验手机号和权限类别后提交权限设置
    fun submitPermission() {
        // Checks run in order: missing or empty input, length under 11, then the regex requiring
        // exactly 11 digits starting with 1; the first failure shows a toast and returns. For
        // example "12345" stops at the length check, while a 12-digit number passes it and fails
        // the regex.
        val text = binding?.editText?.text
        if (text != null && text.toString().isNotEmpty()) {
            if (text.length < 11) {
                showToast(resources.getString(R.string.login_phone_format))
                return
            }
            if (!(text.isNotEmpty() && Pattern.matches("^[1]\\d{10}$", text))) {
                showToast(resources.getString(R.string.login_phone_format))
                return
            }
            // roleId is not assigned anywhere in this class; it must already be filled when
            // submitting, otherwise the user is asked to choose a role.
            if(permissionEntity.roleId.isNullOrEmpty()){
                showToast("请选择需要开通的权限类别")
                return
            }
            // The phone is stored on permissionEntity only after every check passes, so rejected
            // input never overwrites the previous value.
            permissionEntity.phone = text.toString()
            showLoading()
            val userModel = model.dataModel
            val builder = ApiRequest.Builder()
            builder.url("api/sys/role/pkUserRole/savePermission")
            // The whole entity is sent as one JSON string under the "data" parameter, built with a
            // Moshi adapter for QxglCOEntity.
            builder.addParam("data", JsonUtil.toJson(JsonUtil.moshi.adapter(QxglCOEntity::class.java), permissionEntity))
            userModel.request("closeOrOpenQx", builder.build(), String::class.java)
            return
        }
        showToast("请输入正确的手机号")
    }

    override fun getViewModelClass(): Class<UserActivityViewModel> = UserActivityViewModel::class.java

    override fun initViewBinding(): RadioFormBinding {
        val view = layoutInflater.inflate(R.layout.activity_qxgl, null, false)
        // resId is updated before each lookup so that, on failure, it names the first missing
        // view.
        var resId = R.id.aq_close
        val aqClose = ViewBindings.findChildViewById<TextView>(view, resId)
        if (aqClose != null) {
            resId = R.id.aq_open
            val aqOpen = ViewBindings.findChildViewById<TextView>(view, resId)
            if (aqOpen != null) {
                resId = R.id.aq_phone
                val aqPhone = ViewBindings.findChildViewById<EditText>(view, resId)
                if (aqPhone != null) {
                    resId = R.id.aq_rg
                    val aqRg = ViewBindings.findChildViewById<RadioGroup>(view, resId)
                    if (aqRg != null) {
                        // All four views were found; the root is cast to LinearLayout, which
                        // throws ClassCastException if the layout's root is another type.
                        return RadioFormBinding(view as LinearLayout, aqClose, aqOpen, aqPhone, aqRg)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initClick() {
        //查询权限点击事件
        setRightText("查询权限", Color.parseColor("#213ff7")) {
            navigateTo(CxqxActivity::class.java, null)
        }
        //选择通位置点击事件
        binding!!.radioGroup.setOnCheckedChangeListener(QxglRoleCheckListener(this@QxglActivity))
        //开通权限的点击事件
        binding!!.secondText.setOnClickListener {
            // Each tap constructs a new ActionClickListener with this activity and the code 6,
            // then forwards the tapped view to it.
            ActionClickListener(this, 6).onClick(it)
        }
        //取消权限的点击事件
        binding!!.firstText.setOnClickListener {
            ActionClickListener4(this, 4).onClick(it)
        }
    }
}
