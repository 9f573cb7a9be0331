/*
 * Drives a WeChat app payment through two server results and reports the outcome through one
 * shared callback. A "submitOrder" result carrying an order number triggers a "getPayParams"
 * request. The WxPayBean that request returns is handed to WxUtil on the main thread.
 * WxPayResultListener then maps the payment helper's success, failure and cancel signals onto
 * callback. As a singleton, the object shares orderNo and callback with all callers, and outcomes
 * are dropped while callback is null.
 */
package com.example.pklibrary.wxapi

import android.os.Handler
import android.os.Looper
import callback.ResultListener
import com.example.pklibrary.bean.WxPayBean
import network.ApiRequest
import org.json.JSONObject
import model.BlankModel
import pay.WxPayHelper
import app.util.DispatchRunnable
import com.example.pklibrary.utils.WxUtil

object WxPayViewModel: ResultListener {
    /**
     * Created as soon as the object initializes, with this object as its listener, so every model
     * result lands in onSuccess or onError below.
     */
    @JvmField val model: BlankModel = lazy { BlankModel() }.value.also { it.listener = this }
    var orderNo: String? = null

    /**
     * 微信支付返回接口
     */
    interface PayCallback {
        fun onSuccess(message: String?)
        fun onFailure(message: String?)
    }

    /**
     * 微信支付回调
     */
    var callback: PayCallback? = null

    /**
     * 微信支付返回监听
     */
    class WxPayResultListener: WxPayHelper.PayResultListener {
        override fun onSuccess() {
            println("WxPayViewModel --> 支付成功")
            callback?.onSuccess("支付成功")
        }

        override fun onFailure(i: Int) {
            println("WxPayViewModel --> 失败${i}")
            callback?.onFailure("支付失败 --> error_code$i")
        }

        override fun onCancel() {
            println("WxPayViewModel --> 取消支付")
            callback?.onFailure("取消支付")
        }
    }

    /**
     * 微信支付是向服务器请求参数的回调
     */
    override fun onSuccess(event: String?, data: Any?) {
        // Events other than these four are ignored.
        when (event) {
            "getPayParams" -> {
                if (data is WxPayBean) {
                    // Posting to the main looper makes the hand-off to WxUtil run on the main
                    // thread, whichever thread delivered the result.
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(WxUtil, data, 1))
                } else {
                    onError(event, "0", "failed to get params of payZ")
                }
            }

            "submitOrder" -> {
                // A null, non-String or empty result ends in onError instead of a parameter
                // request.
                if (data is String && data.isNotEmpty()) {
                    orderNo = data
                    orderNo = data
                    val builder = ApiRequest.Builder()
                    builder.url("api/doufa/pay/anon/v1/pay")
                    builder.addParam(
                        "data",
                        JSONObject()
                            .put("orderNo", data)
                            .put("payType", "2")
                            .put("tradeType", "APP")
                            .toString()
                    )
                    // 获取微信支付参数
                    model.requestObject(
                        "getPayParams",
                        builder.build(),
                        WxPayBean::class.java
                    )
                } else {
                    onError(event, "0", "failed to get order number")
                }
            }


            "payQuery" -> {
                //支付成功
                callback?.onSuccess(data as String?)
            }

            "getOrder" -> {
                //获取订单
                callback?.onSuccess(data as String?)
            }
        }
    }

    /**
     * Only the message reaches the caller; type and code are dropped.
     */
    override fun onError(type: String?, code: String?, message: String?) {
        callback?.onFailure(message)
    }
}
