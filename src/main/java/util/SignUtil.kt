package util

import app.util.MathUtil

/**
 * Signs a request: the MD5 of its parameters sorted by name as "name=value&...", followed by
 * "T=<time>", the same time that is sent as T.
 */
object SignUtil {
    @JvmStatic
    fun sign(params: Map<String, String?>, time: Long): String {
        val text = StringBuilder()
        for (name in params.keys.sorted()) {
            text.append(name).append('=').append(params[name] ?: "").append('&')
        }
        text.append("T=").append(time)
        return MathUtil.md5(text.toString())
    }
}
