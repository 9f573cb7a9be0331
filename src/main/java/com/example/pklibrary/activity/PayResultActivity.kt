/*
 * Shows the outcome of a payment. initIntent reads a paySuccess flag from the launching intent,
 * and initData uses it to pick the success or failure icon and texts. initData also sends a pay
 * query for the order number held in WxPayViewModel, when one is present. The title text works as
 * the button for leaving the screen.
 */
package com.example.pklibrary.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.binding.TitledCardBinding
import app.listeners.NavigationClickListener2

import com.example.pklibrary.R
import com.example.pklibrary.base.BaseActivity
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.wxapi.WxPayViewModel

import network.ApiRequest
import app.viewmodel.BlankViewModel

class PayResultActivity : BaseActivity<ViewBinding, BlankViewModel>() {

    companion object

    /**
     * The default is false, so a missing "paySuccess" extra shows the failure view.
     */
    var paySuccess = false

    /** Whether leaving this screen opens the home screen first; no caller sets it. */
    @JvmField
    var returnHome = false

    override fun initView() {
        
    }

    override fun initData() {
        // orderNo comes from a field on WxPayViewModel, not from this screen's intent.
        val orderNo = WxPayViewModel.orderNo
        // The query is sent only for a non-empty order number and is tagged "payQuery". The
        // displayed result does not wait for it and depends on paySuccess alone.
        if (!orderNo.isNullOrEmpty()) {
            val request = ApiRequest.Builder()
            request.url("api/doufa/pay/anon/v1/payquery")
            request.addParam("data", "{\"orderNo\":\"$orderNo\"}")
            (viewModel as BlankViewModel).model.requestObject("payQuery", request.build(), String::class.java)
        }
        // This reads paySuccess, so initIntent must have run first. Otherwise the flag is still
        // false and the failure view shows.
        if (paySuccess) {
            (binding!! as TitledCardBinding).iconImage.setImageResource(com.example.pklibrary.R.mipmap.img_success)
            (binding!! as TitledCardBinding).subtitleText.text = "支付成功"
            (binding!! as TitledCardBinding).titleText.text = "开始学习"
        }else{
            (binding!! as TitledCardBinding).iconImage.setImageResource(com.example.pklibrary.R.mipmap.img_failed)
            (binding!! as TitledCardBinding).subtitleText.text = "支付失败"
            (binding!! as TitledCardBinding).titleText.text = "返回"
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_pay_result, null, false)
        // The id of the first missing view ends up in the exception message
        var id = R.id.apr_btv
        val titleText = ViewBindings.findChildViewById<TextView>(view, id)
        if (titleText != null) {
            id = R.id.apr_iv
            val iconImage = ViewBindings.findChildViewById<ImageView>(view, id)
            if (iconImage != null) {
                id = R.id.apr_tv
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, id)
                if (subtitleText != null) {
                    // The root must be a ConstraintLayout. Each lookup above sets id first, so the
                    // exception below names the first missing view.
                    return TitledCardBinding(view as ConstraintLayout, titleText, iconImage, subtitleText)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The click handler sits on the title text, which initData labels with the next action for
     * either outcome.
     */
    override fun initListener() {
        (binding!! as TitledCardBinding).titleText.setOnClickListener(NavigationClickListener2(this, 2))
    }

    override fun initIntent(intent: Intent) {
        paySuccess = intent.getBooleanExtra("paySuccess", false)
    }

    override fun getViewModelClass(): Class<BlankViewModel> {
        return BlankViewModel::class.java
    }

    /**
     * The body is empty, so errors passed to this screen cause no visible change.
     */
    override fun handleError(bean: BaseErrorBean) {

    }
}
