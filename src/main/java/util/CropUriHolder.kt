package util

import android.net.Uri

/**
 * 头像裁剪输出的媒体库地址（Android 11 起由 UserActivity 写入，裁剪结果回来时再读出）
 */
object CropUriHolder {
    @JvmField
    var uri: Uri? = null
}
