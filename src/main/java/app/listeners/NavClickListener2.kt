/*
 * Dispatches clicks from many screens by the integer `action`, casting `target` to the type each
 * branch expects. Most branches forward to a method on that screen, open another activity, or show
 * a dialog whose listener handles the answer. Other branches build data first: a JSON list of
 * chosen questions, a mini-program launch request through the WeChat open SDK, a choice between
 * one law document and a law list, or the next motto sentence. Values above 11 or below 0 fall
 * into the SocketActivity branch.
 */
package app.listeners

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.analytics.EventTracker
import app.util.JsonUtil
import app.util.StorageHelper
import app.util.ToastUtils
import app.util.UserStore
import app.viewmodel.SettingViewModel as MineViewModel
import app.viewmodel.QuestionListViewModel
import app.viewmodel.VideoListViewModel
import com.example.pklibrary.activity.CxqxActivity
import com.example.pklibrary.activity.FightingActivity
import com.example.pklibrary.activity.InformationActivity
import com.example.pklibrary.activity.LawsAndRegulationsActivity
import com.example.pklibrary.activity.LoginActivity
import com.example.pklibrary.activity.ObjectQuestionActivity
import com.example.pklibrary.activity.PdfActivity
import com.example.pklibrary.activity.ResetPasswordActivity
import com.example.pklibrary.activity.SelectQuestionActivity
import com.example.pklibrary.activity.UserActivity
import com.example.pklibrary.bean.LawsAndRegulationsBean
import com.example.pklibrary.fragment.HandoutListFragment
import com.example.pklibrary.fragment.KnowledgePointsFragment
import com.example.pklibrary.fragment.MineFragment
import com.example.pklibrary.fragment.VideoListFragment
import com.example.pklibrary.utils.DialogUtil
import com.example.pklibrary.viewmodel.MediaVideoViewModel
import com.example.pktest.SocketActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class NavClickListener2(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as CxqxActivity
                activity.submitPhone()
            }

            1 -> {
                val activity = target as FightingActivity
                // The option labels are passed in list order, and ShareDialogListener acts on the
                // one the user picks.
                DialogUtil.showOptionDialog(
                    activity, "\u60a8\u786e\u5b9a\u5206\u4eab\u5230\u5fae\u4fe1\u5417?",
                    arrayListOf("\u53d6\u6d88", "\u786e\u5b9a"), FightingActivity.ShareDialogListener(activity)
                )
            }

            2 -> {
                val activity = target as InformationActivity
                activity.onAnswered(false)
            }

            3 -> {
                val activity = target as LoginActivity
                activity.startActivity(Intent(activity, ResetPasswordActivity::class.java))
            }

            4 -> {
                val activity = target as ObjectQuestionActivity
                // The loading indicator is shown before the confirm dialog opens, and
                // DeleteConfirmListener handles the user's answer.
                activity.showLoading()
                DialogUtil.showConfirmDialog(
                    activity,
                    "\u63d0\u793a\n\u786e\u5b9a\u5c06\u672c\u9898\u79fb\u51fa\u9519\u9898\u672c\u5417\uff1f",
                    "", "", ObjectQuestionActivity.DeleteConfirmListener(activity)
                )
            }

            5 -> {
                val activity = target as SelectQuestionActivity
                val viewModel = activity.model as QuestionListViewModel
                // `json` stays empty when no questions are selected, so the toast branch runs
                // instead of opening ObjectQuestionActivity. An empty string returned by toJson
                // has the same effect.
                var json = ""
                if (viewModel.typeOneToThreeQuestions.isNotEmpty()) {
                    json = JsonUtil.toJson(JsonUtil.moshi.adapter(Any::class.java), viewModel.typeOneToThreeQuestions)
                }
                if (json.isEmpty()) {
                    activity.showToast("\u6682\u65e0\u9009\u62e9")
                } else {
                    val bundle = Bundle()
                    bundle.putString("json", json)
                    activity.launchActivity(ObjectQuestionActivity::class.java, bundle)
                }
            }

            6 -> {
                val activity = target as UserActivity
                activity.launchActivity(ResetPasswordActivity::class.java, null)
            }

            7 -> {
                val fragment = target as HandoutListFragment
                val xiaoCe = (fragment.model as MediaVideoViewModel).xiaoCeData.value
                val context = fragment.requireContext()
                // The `!!` throws if xiaoCeData has no value yet, before any check on appletId.
                val appletId = xiaoCe!!.appletId
                val appletLink = xiaoCe.appletLink
                // An empty appletId shows a toast and sends nothing. The path is set only when
                // appletLink is non-empty, so a request without a link carries only userName and
                // miniprogramType.
                if (TextUtils.isEmpty(appletId)) {
                    ToastUtils.show(context, "\u53c2\u6570\u5f02\u5e38")
                } else {
                    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = appletId
                    if (!TextUtils.isEmpty(appletLink)) {
                        req.path = appletLink
                    }
                    req.miniprogramType = 0
                    api.sendReq(req)
                }
            }

            8 -> {
                val fragment = target as KnowledgePointsFragment
                try {
                    // Size falls back to 1 when the view model, the LiveData or its value is null,
                    // which sends that case into the single-document branch.
                    val size = fragment.lawsViewModel?.lawsData?.value?.size ?: 1
                    if (size == 1) {
                        val context = v.context
                        // Without permission, a toast shows when neither userId nor account is
                        // stored. When either one exists, requireLogin runs with the fragment's
                        // lawId, or an empty string if lawId is null.
                        if (UserStore.getPermissionState(context, fragment.lawId ?: "").isEmpty()) {
                            val userId = UserStore.getUserId(fragment.requireContext())
                            val account = UserStore.getAccount(fragment.requireContext())
                            if (userId.isNullOrEmpty() && account.isNullOrEmpty()) {
                                fragment.showToast("\u65e0\u6743\u9650")
                            } else {
                                StorageHelper.requireLogin(fragment.requireContext(), fragment.lawId ?: "")
                            }
                        } else {
                            // With exactly one entry, the PDF of element 0 opens directly instead
                            // of the list screen.
                            val bean = fragment.lawsViewModel?.lawsData?.value?.get(0) as LawsAndRegulationsBean
                            fragment.launchActivity(
                                PdfActivity::class.java,
                                PdfActivity.createBundleWithoutZhishiId(bean.url, bean.name)
                            )
                        }
                    } else {
                        // Any size other than 1, including 0, opens the list screen for lawId.
                        // Exceptions from this `!!`, the earlier cast or the launches are caught
                        // below and only printed, so the click then does nothing visible.
                        val lawId = fragment.lawId!!
                        val bundle = Bundle()
                        bundle.putString("lawId", lawId)
                        fragment.launchActivity(LawsAndRegulationsActivity::class.java, bundle)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            9 -> {
                val fragment = target as MineFragment
                EventTracker.logEvent("my", "my_motto")
                val viewModel = fragment.model as MineViewModel
                val sentences = viewModel.sentences.value
                if (!sentences.isNullOrEmpty()) {
                    // With a single sentence, nothing changes. Otherwise the index moves forward
                    // and wraps: with 3 sentences, index 2 becomes 3, which is reset to 0.
                    if (viewModel.sentences.value!!.size != 1) {
                        // Advance to the next sentence, wrapping around at the end
                        if (++fragment.sentenceIndex >= viewModel.sentences.value!!.size) {
                            fragment.sentenceIndex = 0
                        }
                        val content = viewModel.sentences.value!![fragment.sentenceIndex].content
                        fragment.sentence = content ?: ""
                        // Clearing the handler drops any pending update before the new
                        // SentenceUpdater is posted, so an earlier one cannot overwrite the new
                        // sentence.
                        fragment.textHandler.removeCallbacksAndMessages(null)
                        fragment.textHandler.post(fragment.SentenceUpdater(fragment.sentence!!))
                    }
                }
            }

            10 -> {
                val fragment = target as VideoListFragment
                fragment.model.loadVideoMenu()
            }

            11 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }

            else -> {
                val activity = target as SocketActivity
                // BackgroundTask runs with code 1 on a new thread, so it runs off the main thread.
                Thread(BackgroundTask(activity, 1)).start()
            }
        }
    }
}
