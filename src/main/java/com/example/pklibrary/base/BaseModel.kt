/*
 * Sends OkHttp calls asynchronously, parses each JSON body with Moshi into a BaseResultBean that
 * wraps either one value or a list, and reports the outcome to the shared listener. requestObject
 * and requestList share one path: register the call in calls, enqueue it, then in onResponse or
 * onFailure turn empty bodies, parse errors, result codes other than "1" and I/O failures into
 * onError, and finally unregister the call. requestString and request just forward to
 * requestObject. Set listener before enqueuing, because callbacks run on OkHttp dispatcher threads
 * and read it there.
 */
package com.example.pklibrary.base

import android.text.TextUtils
import android.util.SparseArray
import callback.ResultListener
import androidx.core.util.remove
import com.example.pklibrary.bean.BaseResultBean
import okhttp3.Call as HttpCall
import okhttp3.Callback as HttpCallback
import okhttp3.Response as HttpResponse
import com.squareup.moshi.Types as TypeUtils
import app.util.JsonUtil
import java.io.IOException

abstract class BaseModel {


    /**
     * Read at callback time, not at enqueue time, so swapping or clearing it while a call is in
     * flight changes who gets that call's result; null means results are dropped.
     */
    var listener: ResultListener? = null
        set(value) {
            field = value
        }

    /**
     * Holds each in-flight call keyed by its hashCode; the lazy value is read at once, so the
     * array exists from construction.
     */
    val calls: SparseArray<HttpCall> = lazy { SparseArray<HttpCall>() }.value

    /**
     * Synchronized because adds come from the requesting thread while removals come from OkHttp
     * callback threads.
     */
    @Synchronized
    fun trackCall(add: Boolean, call: HttpCall) {
        val callId = call.hashCode()
        if (add) {
            calls.put(callId, call)
        } else {
            // only drops the entry while it still holds this call
            calls.remove(callId, call)
        }
    }

    /**
     * The body's data field is parsed as a plain String; note the argument order differs from
     * requestObject.
     */
    fun requestString(call: HttpCall, requestSign: String?) {
        this.requestObject(requestSign, call, String::class.java)
    }

    /**
     * Same flow as requestObject, but data is parsed as a list whose elements are genericC.
     */
    fun <T> requestList(requestSign: String?, call: HttpCall, genericC: Class<T>) {
        trackCall(true, call)
        call.enqueue(object : HttpCallback {
            override fun onResponse(call: HttpCall, response: HttpResponse) {
                try {
                    val bodyJson = response.body?.string()
                    println("\nurl:${call.request().url} \n json:$bodyJson")
                    // A missing or empty body is reported with a null code and a fixed message,
                    // without attempting to parse.
                    if (bodyJson == null || bodyJson.isEmpty()) {
                        listener?.onError(requestSign, null, "服务器开小差啦，请稍候再试")
                    } else {
                        // For genericC = Foo this builds BaseResultBean<List<Foo>>, which Moshi
                        // needs at runtime because the generic T is erased.
                        val type = TypeUtils.newParameterizedType(
                            BaseResultBean::class.java, TypeUtils.newParameterizedType(
                                MutableList::class.java, genericC
                            )
                        )
                        val adapter = JsonUtil.jsonType.adapter<BaseResultBean<List<Any?>>>(type)
                        // A malformed body yields null here instead of throwing, so it is reported
                        // separately from network errors.
                        val result = try {
                            adapter.fromJson(bodyJson)
                        } catch (e: Exception) {
                            println("################################################")
                            e.printStackTrace()
                            println("################################################")
                            null
                        }

                        if (result == null) {
                            listener?.onError(requestSign, null, "数据错误，请重试")
                        } else if (TextUtils.equals("1", result.code)) {
                            listener?.onSuccess(
                                requestSign, result.data
                            )
                        } else {
                            listener?.onError(requestSign, result.code, result.message)
                        }
                    }
                } catch (e: Exception) {
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")
                    listener?.onError(requestSign, null, "网络故障，请稍候再试")
                }
                // Runs after every outcome of onResponse, so the entry never outlives its call.
                trackCall(false, call)
            }

            override fun onFailure(call: HttpCall, e: IOException) {
                println("\nurl:${call.request().url} \n e:${e.printStackTrace()}")
                try {
                    listener?.onError(requestSign, null, "网络故障，请稍候再试")
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")
                    // Cancels the failed call so the dispatcher does not keep working on it.
                    call.cancel()
                } catch (e: Exception) {
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")

                    listener?.onError(requestSign, null, "网络故障，请稍候再试")
                }
                // Unregisters the call after a failure, mirroring the removal in onResponse.
                trackCall(false, call)
            }
        }
        )
    }

    /**
     * Alias with the same argument order as requestObject.
     */
    fun <T> request(requestSign: String?, call: HttpCall, clazz: Class<T>) = requestObject(requestSign, call, clazz)

    fun <T> requestObject(requestSign: String?, call: HttpCall, clazz: Class<T>) {
        trackCall(true, call)
        call.enqueue(object : HttpCallback {
            override fun onResponse(call: HttpCall, response: HttpResponse) {
                try {
                    val bodyJson = response.body?.string()
                    println("\nurl:${call.request().url} \n json:$bodyJson")
                    if (bodyJson == null || bodyJson.isEmpty()) {
                        listener?.onError(requestSign, null, "服务器开小差啦，请稍候再试")
                    } else {
                        // For clazz = Foo this builds BaseResultBean<Foo>.
                        val type = TypeUtils.newParameterizedType(
                            BaseResultBean::class.java, clazz
                        )
                        val adapter = JsonUtil.jsonType.adapter<BaseResultBean<T>>(type)
                        val result = try {
                            adapter.fromJson(bodyJson)
                        } catch (e: Exception) {
                            println("################################################")
                            e.printStackTrace()
                            println("################################################")
                            null
                        }

                        if (result == null) {
                            listener?.onError(requestSign, null, "数据错误")
                        } else if (TextUtils.equals("1", result.code)) {
                            listener?.onSuccess(
                                requestSign, result.data
                            )
                        } else {
                            listener?.onError(requestSign, result.code, result.message)
                        }
                    }
                } catch (e: Exception) {
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")
                    listener?.onError(requestSign, null, "网络故障，请稍候再试")
                }
                // Runs after every outcome of onResponse, so the entry never outlives its call.
                trackCall(false, call)
            }

            override fun onFailure(call: HttpCall, e: IOException) {
                println("\nurl:${call.request().url} \n e:${e.printStackTrace()}")
                try {
                    listener?.onError(requestSign, null, "网络故障，请稍候再试")
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")
                    call.cancel()
                } catch (e: Exception) {
                    println("################################################")
                    e.printStackTrace()
                    println("################################################")
                    listener?.onError(requestSign, null, "网络故障，请稍候再试")
                }
                // Unregisters the call after a failure, mirroring the removal in onResponse.
                trackCall(false, call)
            }
        }
        )
    }


}
