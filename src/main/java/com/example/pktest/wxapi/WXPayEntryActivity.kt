package com.example.pktest.wxapi

import app.wxcallback.WxPayLoginCallback
import com.example.pklibrary.R
import com.example.pklibrary.wxapi.WxPayViewModel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import network.ApiRequest
import org.json.JSONObject

/**
 * WeChat Pay answers land here (the OpenSDK starts this screen by its name in the app package's
 * .wxapi): success, cancel or the error code go to WxPayViewModel's result listener, and the
 * screen closes. An accepted sign-in handed to this screen logs in through WxPayLoginCallback.
 */
class WXPayEntryActivity : WXEntryActivity() {

    override val layoutId = R.layout.activity_wxpay_call_back

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val builder = ApiRequest.Builder()
            builder.url("api/sys/pk/anon/login/wx")
            builder.addParam("data", JSONObject().put("code", resp.code).toString())
            builder.build().enqueue(WxPayLoginCallback(this))
            return
        }
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val listener = WxPayViewModel.WxPayResultListener()
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> listener.onSuccess()
                BaseResp.ErrCode.ERR_USER_CANCEL -> listener.onCancel()
                else -> listener.onFailure(resp.errCode)
            }
        }
        finish()
    }
}
