/*
 * Handles JPush custom messages and signs this device out when a message reports that the account
 * was logged in elsewhere. onMessage parses the message extra as JSON into PushMessageEntity and
 * compares its loginDeviceId with the deviceId kept in UserStore. If they differ, it shows a
 * notice and POSTs an empty form to the logout endpoint through DeviceReporter. LogoutCallback is
 * set as the reporter's listener, so it receives the reply and clears the session.
 */
package com.example.pklibrary.service

import android.content.Context
import android.text.TextUtils
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageService
import com.example.pklibrary.bean.PushMessageEntity
import network.ApiRequest
import model.DeviceReporter
import app.util.JsonUtil
import app.util.ToastUtils
import app.util.UserStore
import okhttp3.FormBody
import okhttp3.Request

class JPushReceiver : JPushMessageService() {
    override fun onMessage(context: Context, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        try {
            val extra = customMessage?.extra ?: ""
            val adapter = JsonUtil.moshi.adapter(PushMessageEntity::class.java)
            var message: PushMessageEntity? = null
            try {
                // A malformed or empty extra can throw here or yield null; either way message
                // stays null and the method does nothing further.
                message = adapter.fromJson(extra)
            } catch (e: Exception) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
            }

            // 被顶号了
            if (message != null && message.type == "2") {
                // 收到的 登录设备id
                val loginDeviceId: String = message.loginDeviceId ?: ""
                // 本机 登录设备id
                val deviceId: String? =
                    UserStore.getPreference("deviceId", "", context)
                // Both ids must be non-empty and must differ, so a device with no stored id, or a
                // push naming this same device, never triggers a logout.
                if (loginDeviceId.isNotEmpty() && deviceId?.isNotEmpty() == true && loginDeviceId != deviceId) {
                    // 收到的其他设备登录id 与 本机存储deviceId 不相同 被顶号了
                    if (TextUtils.isEmpty(message.content)) {
                        ToastUtils.showToast(context, "检测到账号在另一台设备登录\n此设备账号自动退出")
                    } else {
                        ToastUtils.showToast(context, message.content)
                    }
                    val deviceReporter = DeviceReporter()
                    // The callback gets the reporter so that it can break the listener link once
                    // logout succeeds.
                    deviceReporter.listener = LogoutCallback(context, deviceReporter)
                    // 构建退出登录请求
                    val requestBuilder = Request.Builder()
                    val formBuilder = FormBody.Builder()
                    println("HttpUtil.Builder 初始化" + (1 + 0) + "次")
                    requestBuilder.url(
                        StringBuilder().append("http://pk.acme.example/").append("api/sys/pk/anon/logout")
                            .toString()
                    )
                    // A missing client throws here and the outer catch swallows it, so the toast
                    // has already shown but no logout request is sent.
                    val client = ApiRequest.httpClient ?: throw Exception("the HttpClient is not init")
                    requestBuilder.method("POST", formBuilder.build())
                    deviceReporter.requestString(client.newCall(requestBuilder.build()), "")
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
