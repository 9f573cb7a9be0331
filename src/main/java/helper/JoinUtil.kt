package helper

import network.ApiRequest
import okhttp3.Call

/** Joins texts: paths, and the JSON "data" parameter of a request built from its parts. */
object JoinUtil {
    /** Appends each part to the builder and gives the whole text. */
    @JvmStatic
    fun join(builder: StringBuilder, vararg parts: Any?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }

    /** Adds prefix + value + suffix as the parameter `name` and builds the request. */
    @JvmStatic
    fun joinParam(prefix: String, value: String?, suffix: String, builder: ApiRequest.Builder, name: String): Call {
        builder.add(name, prefix + value + suffix)
        return builder.build()
    }

    @JvmStatic
    fun buildRequest(prefix: String, value: String?, suffix: String, builder: ApiRequest.Builder, name: String): Call =
        joinParam(prefix, value, suffix, builder, name)
}
