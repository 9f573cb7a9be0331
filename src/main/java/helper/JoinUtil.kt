package helper

import network.ApiRequest
import okhttp3.Call

/** Builds a call whose form field name holds prefix + value + suffix (e.g. a one-key JSON). */
object JoinUtil {
    @JvmStatic
    fun joinParam(prefix: String, value: String?, suffix: String, builder: ApiRequest.Builder, name: String): Call =
        builder.param(name, prefix + value + suffix).build()

    @JvmStatic
    fun buildRequest(prefix: String, value: String?, suffix: String, builder: ApiRequest.Builder, name: String): Call =
        joinParam(prefix, value, suffix, builder, name)
}
