/*
 * Handles clicks for four screens, with the action number choosing the branch. The branches submit
 * a new template, jump to the first home page, toggle password visibility, or open a nickname edit
 * dialog. Each branch casts the activity to the screen its action expects and works through that
 * screen's binding, model and fields. Any action other than 0, 1 or 2 is treated as the nickname
 * dialog for UserActivity.
 */
package app.listeners

import android.app.Dialog
import android.content.res.Configuration
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.binding.ConstraintFormBinding
import app.binding.ProfileBinding
import app.binding.RadioPagerBinding
import app.dialog.EditConfirmListener
import network.ApiRequest
import app.util.JsonUtil
import app.util.StorageHelper
import util.StatusBarUtil
import com.example.pklibrary.R
import com.example.pklibrary.activity.CreateTemplateActivity
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.activity.ResetPasswordActivity
import com.example.pklibrary.activity.UserActivity
import com.example.pklibrary.base.BaseActivity

/**
 * 0.CreateTemplateActivity - 创建模板 - 提交
 * 1.HomeActivity - 切换到第一页
 * 2.ResetPasswordActivity - 输入框右侧密码可视化
 * 其他.UserActivity - 修改用户 - 昵称
 */
class DialogClickListener(private val activity: BaseActivity<*, *>, private val action: Int): View.OnClickListener {

    override fun onClick(v: View?): Unit = when (action) {
        0 -> (activity as CreateTemplateActivity).run {
            // Submission goes ahead only when StorageHelper.check returns false and
            // buildTemplateBean yields a non-null bean.
            if (!StorageHelper.check(this, true, "")) {
                buildTemplateBean()?.run {
                    showLoading(R.mipmap.custom_loading)
                    val repository = model.repository
                    val builder = ApiRequest.Builder()
                    builder.url("api/doufa/userTemplate/templateAdd")
                    // The bean is serialized with a JSON adapter for Any and sent as the data
                    // field; the reply is delivered under addTemplate.
                    builder.add("data", JsonUtil.toJson(JsonUtil.parser.adapter(Any::class.java), this))
                    repository.request("addTemplate", builder.build(), Any::class.java)
                }
            }
        }
        1 -> (activity as HomeActivity).run {
            // Status bar fitting is applied to the root first, then page 0 is shown without
            // animation.
            StatusBarUtil.fitStatusBar((binding!! as RadioPagerBinding).root, true)
            (binding!! as RadioPagerBinding).viewPager.setCurrentItem(0, false)
        }
        2 -> (activity as ResetPasswordActivity).run {
            // The toggled flag picks both the transformation method and the eye icon, and the
            // cursor is then placed after the last character.
            showPassword = !showPassword
            with(binding!! as ConstraintFormBinding) {
                firstEdit.transformationMethod = if (showPassword) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
                iconView.setImageResource(if (showPassword) R.mipmap.login_close_eye else R.mipmap.login_open_eye)
            }
            (binding as ConstraintFormBinding?)?.firstEdit?.setSelection((binding!! as ConstraintFormBinding).firstEdit.text.length)
        }
        else -> (activity as UserActivity).run {
            // The current name is read from coinText and used as the input hint; when it is null,
            // the hint is left as it is.
            val currentName = (binding as ProfileBinding?)?.coinText?.text?.toString()
            val callback =  NicknameUpdateCallback(this)

            // 显示对话框
            val dialog = Dialog(this@run, R.style.DialogStyle).apply {
                // Cancelable, so the back key also closes the dialog.
                setCancelable(true)
            }
            /**通过LayoutInflater加载布局*/
            val dialogView = LayoutInflater.from(this@run).inflate(R.layout.dialog_edittext, null).apply {
                findViewById<TextView>(R.id.point).text = "请输入新的名字"
                if (currentName != null) findViewById<EditText>(R.id.toast).hint = currentName
                // The ok button is hidden and the divider shown, though ok still gets a listener
                // below.
                findViewById<View>(R.id.ok).visibility = View.GONE
                findViewById<View>(R.id.divider).visibility = View.VISIBLE
                // Cancel closes through NavClickListener2 with code 11.
                findViewById<View>(R.id.cancel).setOnClickListener(NavClickListener2(dialog, 11))

                // Confirm passes the dialog, the nickname callback and the input field to
                // EditConfirmListener with mode 1.
                findViewById<View>(R.id.confirm).setOnClickListener(EditConfirmListener(dialog, callback, findViewById<EditText>(R.id.toast), 1))
                findViewById<View>(R.id.ok).setOnClickListener(ItemClickListener2(dialog, callback, findViewById<EditText>(R.id.toast), 3))
            }
            dialog.setContentView(dialogView)

            // 设置对话框尺寸
            val params = dialog.window!!.attributes
            // The dialog width is 80% of the height in landscape and of the width in portrait,
            // with integer division first, e.g. 1080 / 10 * 8 = 864, and 1085 also gives 864.
            with(this@run) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏设置
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    params.width = displayMetrics.heightPixels / 10 * 8
                }
                else { //竖屏设置
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    params.width = displayMetrics.widthPixels / 10 * 8
                }
            }
            // The attributes are written back before show so the new width takes effect.
            dialog.window!!.attributes = params
            dialog.show()
        }
    }
}
