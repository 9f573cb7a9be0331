/*
 * Handles WeChat login through the OpenSDK. register creates the shared IWXAPI and registers the
 * app id, creates the payment helper once and installs a refresh receiver once; login registers
 * lazily if needed, checks that WeChat is installed and then sends an authorization request. The
 * api field is shared by both methods and by the receiver.
 */
package com.example.pklibrary.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import app.util.ToastUtils

import pay.WxPayHelper as WxHolder

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxUtil {
    @JvmField
    var api: IWXAPI? = null

    private var refreshReceiver: BroadcastReceiver? = null

    // 微信登录
    @JvmStatic
    fun login(context: Context) {
        // Registration happens lazily on the first login; the api!! calls below rely on register
        // having set the field.
        if (api == null) {
            register(context)
        }
        println("asda --> wxapi == null :  " + (api == null))
        println("asda --> isWXAppInstalled = " + api!!.isWXAppInstalled)
        // When WeChat is not installed, a toast is shown and no request is sent.
        if (!api!!.isWXAppInstalled) {
            ToastUtils.showToast(context, "您还未安装微信客户端")
            return
        }

        val req = SendAuth.Req()
        // Requests the snsapi_userinfo scope; the state string is returned with the response so
        // that it can be matched to this request.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_bind"
        api!!.sendReq(req)
        println("ready login")
    }

    @JvmStatic
    fun register(context: Context) {
        println("start create wxapi")
        // Each call replaces api, while the helper and receiver are created only once; the
        // receiver reads the field when a broadcast arrives, so it re-registers the current
        // instance.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)

        api?.registerApp("YOUR_WX_APP_ID")

        if (WxHolder.instance == null) {
            WxHolder.instance = WxHolder(context)
        }

        // A single receiver is kept on the application context. It re-registers the app when the
        // refresh broadcast arrives.
        if (refreshReceiver == null) {
            refreshReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    api?.registerApp("YOUR_WX_APP_ID")
                    println("create end,wxapi:" + api)
                }
            }
            context.applicationContext.registerReceiver(refreshReceiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        }
    }
}
