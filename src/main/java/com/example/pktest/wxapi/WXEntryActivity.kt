package com.example.pktest.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.wxcallback.WxBindCallback
import app.wxcallback.WxLoginCallback
import com.example.pklibrary.R
import com.example.pklibrary.utils.WxUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import network.ApiRequest
import org.json.JSONObject

/**
 * WeChat sign-in answers land here (the OpenSDK starts this screen by its name in the app
 * package's .wxapi). The code of an accepted SendAuth goes to the bind request when it was asked
 * with the state "wechat_sdk_bind" (WxUtil.login), otherwise to the WeChat login; WxBindCallback
 * or WxLoginCallback handles the reply and closes this screen. Anything else just closes it.
 */
open class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /** The (empty) layout shown while the answer is handled. */
    protected open val layoutId = R.layout.activity_wxentry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        handleWxIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent?.let { handleWxIntent(it) }
    }

    private fun handleWxIntent(intent: Intent) {
        if (WxUtil.api == null) {
            WxUtil.register(this)
        }
        if (WxUtil.api?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish()
            return
        }
        val bind = resp.state == "wechat_sdk_bind"
        val builder = ApiRequest.Builder()
        builder.url(if (bind) "api/sys/pk/user/bind/wx" else "api/sys/pk/anon/login/wx")
        builder.addParam("data", JSONObject().put("code", resp.code).toString())
        builder.build().enqueue(if (bind) WxBindCallback(this) else WxLoginCallback(this))
    }
}
