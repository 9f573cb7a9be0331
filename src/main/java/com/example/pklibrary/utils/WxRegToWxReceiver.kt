package com.example.pklibrary.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Registers the app with WeChat again when WeChat asks for it (ACTION_REFRESH_WXAPP). */
class WxRegToWxReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WxUtil.api?.registerApp("YOUR_WECHAT_APP_ID")
    }
}
