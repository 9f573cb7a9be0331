/*
 * Receives the result of the logout request that JPushReceiver sends. On success it wipes the
 * local session and returns the user to HomeActivity; errors are ignored and leave the session as
 * it was.
 */
package com.example.pklibrary.service

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.example.pklibrary.PkApplication
import com.example.pklibrary.activity.HomeActivity
import network.ApiRequest
import callback.ResultListener
import model.DeviceReporter
import app.util.UserStore

class LogoutCallback(var context: Context, var deviceReporter: DeviceReporter?) :
    ResultListener {
    override fun onError(p0: String?, p1: String?, p2: String?) {

    }

    override fun onSuccess(p0: String?, p1: Any?) {
        //删除JPush的alias
        JPushInterface.deleteAlias(context, 3)
        //清除UserStore中数据
        synchronized(UserStore) {
            PkApplication.token = ""
            PkApplication.isLogin = false
            PkApplication.hasUserInfo = false
            val editor = UserStore.preferences!!.edit()
            editor.clear()
            editor.apply()
        }
        //清除缓存数据
        ApiRequest.cache?.let { cache ->
            synchronized(cache) {
                cache.entries.clear()
                cache.keys.clear()
            }
        }

        val intent = Intent(context, HomeActivity::class.java)
        // NEW_TASK is required because the context may not be an Activity, and CLEAR_TOP drops any
        // screens above an existing HomeActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        // Breaking the link between reporter and listener lets both objects be collected.
        deviceReporter?.listener = null
        deviceReporter = null
    }
}
