package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.example.pklibrary.PkApplication
import com.example.pklibrary.activity.LoginActivity
import com.example.pklibrary.activity.ProductActivity
import com.example.pklibrary.utils.DialogUtil

/**
 * The gate of paid content. A user without a role for a law (an empty permission state) gets the
 * prompt to buy the course; the check... methods answer true when they stopped the action.
 */
object StorageHelper {

    /** True, after prompting to buy, when the user has no permission for lawId. */
    fun checkPermission(context: Context, lawId: String): Boolean {
        if (UserStore.getPermissionState(context, lawId).isNotEmpty()) return false
        requestLaw(context, lawId)
        return true
    }

    fun checkStorage(context: Context, lawId: String) = checkPermission(context, lawId)

    fun checkLawLocked(context: Context, lawId: String) = checkPermission(context, lawId)

    /** True, after sending the user to login when showLogin is set, when no one is logged in. */
    fun checkLoginRequired(context: Context, showLogin: Boolean, message: String?): Boolean {
        if (PkApplication.isLogin) return false
        if (showLogin) {
            ToastUtils.show(context, if (message.isNullOrEmpty()) "请先登录" else message)
            open(context, LoginActivity::class.java, null)
        }
        return true
    }

    fun check(context: Context, showLogin: Boolean, message: String?) = checkLoginRequired(context, showLogin, message)

    /** Login first when no one is logged in, else the prompt to buy the course of lawId. */
    fun requireLogin(context: Context, lawId: String) {
        if (!checkLoginRequired(context, true, null)) requestLaw(context, lawId)
    }

    /** Asks whether to buy the course that opens lawId, and opens the purchase on confirm. */
    fun requestLaw(context: Context, lawId: String) {
        DialogUtil.show2ButtonDialog(context, "购买课程后即可学习全部内容~", "取消", "去购买", object : DialogUtil.DialogListener {
            override fun onConfirm() = start(context, lawId)

            override fun cancel() {
            }
        })
    }

    /** Opens the purchase of the course product stored for the user (login first). */
    fun start(context: Context, lawId: String) {
        if (checkLoginRequired(context, true, null)) return
        val product = if (UserStore.getPermissionState(context, lawId) == "2") UserStore.getBigVipProduct(context)
        else UserStore.getVipProduct(context)
        if (product.isNullOrEmpty()) {
            ToastUtils.show(context, "暂无可购买的课程")
        } else {
            open(context, ProductActivity::class.java, ProductActivity.createArgs(product))
        }
    }

    private fun open(context: Context, cls: Class<*>, extras: Bundle?) {
        val intent = Intent(context, cls)
        extras?.let { intent.putExtras(it) }
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
