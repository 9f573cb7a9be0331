/*
 * Turns a click into one of several screen actions chosen by the integer `action` given at
 * construction. `target` is cast to the screen type that the chosen branch expects. Each branch
 * then does one thing: it opens a screen, shows a confirm dialog, logs an event and switches page,
 * or sends a password-reset request through the activity's view model.
 */
package app.listeners

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.analytics.EventTracker
import app.model.AccountModel
import network.ApiRequest
import app.util.StorageHelper
import app.viewmodel.AccountViewModel
import app.viewmodel.HomeViewModel
import com.example.pklibrary.activity.CreateTemplateActivity
import com.example.pklibrary.activity.HomeActivity
import com.example.pklibrary.activity.JhActivity
import com.example.pklibrary.activity.PkResultActivity
import com.example.pklibrary.activity.ResetPasswordActivity
import com.example.pklibrary.activity.StudyActivity
import com.example.pklibrary.activity.TemplateModeActivity
import com.example.pklibrary.activity.UserActivity
import com.example.pklibrary.fragment.HomeFragment
import com.example.pklibrary.fragment.MineFragment
import com.example.pklibrary.utils.DialogUtil
import org.json.JSONObject

/**
 * The caller must pair each `action` with a matching `target` type, because each branch casts
 * without checking and a wrong pairing throws ClassCastException on click. Every value other than
 * 0 to 5 falls into the else branch, which expects a MineFragment.
 */
class ActionClickListener3(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as CreateTemplateActivity
                // The branch goes on only when checkLoginRequired returns false.
                if (!StorageHelper.checkLoginRequired(activity, true, "")) {
                    val bean = activity.buildTemplateBean()
                    // When buildTemplateBean returns null, the click does nothing. Otherwise the
                    // dialog text picks one of two words depending on whether `activity.type`
                    // equals "1", and PreviewConfirmCallback receives the built bean.
                    if (bean != null) {
                        DialogUtil.showConfirmDialog(
                            activity,
                            "\u786e\u5b9a" + (if (activity.type == "1") "\u6279\u6b21" else "\u5e74\u4efd") +
                                "\u8bbe\u7f6e\u5b8c\u6210\u5e76\u67e5\u770b\u9884\u89c8\u5417?",
                            "\u518d\u60f3\u60f3", "\u524d\u5f80\u67e5\u770b",
                            CreateTemplateActivity.PreviewConfirmCallback(activity, bean)
                        )
                    }
                }
            }

            1 -> {
                val activity = target as HomeActivity
                EventTracker.logEvent("home", "home_navigation_pk")
                activity.selectPage(1, false)
            }

            2 -> {
                val activity = target as ResetPasswordActivity
                // All three fields must be non-empty, or the click does nothing and shows no
                // message.
                if (activity.getPhoneInput().isNotEmpty() && activity.getPasswordInput().isNotEmpty()
                    && activity.getSmsCodeInput().isNotEmpty()
                ) {
                    activity.showLoading()
                    // currentFocus is null when no view has focus, so a newly built View is used
                    // instead to supply the windowToken argument.
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val currentFocus = activity.currentFocus
                    imm.hideSoftInputFromWindow((currentFocus ?: View(activity)).windowToken, 0)
                    val accountViewModel = activity.model as AccountViewModel
                    val mobile = activity.getPhoneInput()
                    val password = activity.getPasswordInput()
                    val smsCode = activity.getSmsCodeInput()
                    val accountModel = accountViewModel.model as AccountModel
                    // The three inputs go into one JSON string that is sent as the single "data"
                    // parameter. JSONObject escapes the values, so quotes in a password keep the
                    // JSON valid.
                    val data = JSONObject()
                        .put("mobile", mobile)
                        .put("password", password)
                        .put("code", smsCode)
                        .toString()
                    val builder = ApiRequest.Builder()
                    builder.url("api/sys/pk/anon/user/reset/pwd")
                    builder.addParam("data", data)
                    // "resetPassword" is the key the result is reported under, with a String
                    // result type. The loading indicator shown earlier is not hidden in this
                    // listener.
                    accountModel.requestObject("resetPassword", builder.build(), String::class.java)
                }
            }

            3 -> {
                val activity = target as TemplateModeActivity
                activity.selectType(true)
            }

            4 -> {
                val activity = target as UserActivity
                val bundle = Bundle()
                bundle.putString("title", "PK\u8bb0\u5f55")
                activity.launchActivity(PkResultActivity::class.java, bundle)
            }

            5 -> {
                val homeFragment = target as HomeFragment
                val homeViewModel = homeFragment.model as HomeViewModel
                // The study screen opens only when newTemplateChecked is not true (false or null)
                // and home data has loaded. In any other case the click is ignored.
                if (homeViewModel.newTemplateChecked.value != true && homeViewModel.home.value != null) {
                    val currentLearn = homeViewModel.home.value!!.currentLearn
                    EventTracker.logEventWithValue(
                        "home",
                        "home_learning_study",
                        currentLearn.zhishiId
                    )
                    homeFragment.launchActivity(
                        StudyActivity::class.java,
                        StudyActivity.createArguments(currentLearn)
                    )
                }
            }

            else -> {
                // This branch handles every action outside 0 to 5.
                val fragment = target as MineFragment
                fragment.launchActivity(JhActivity::class.java, null)
            }
        }
    }
}
