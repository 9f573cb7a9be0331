/*
 * Handles three different taps chosen by kind, casting target to the screen that kind belongs to,
 * so a mismatched pair fails with ClassCastException on click. Kind 3 sends a collect or uncollect
 * request for the question on the current page. Kind 4 turns the subjective question list into
 * JSON and opens ObjectQuestionActivity with it. Any other kind opens a web search for the current
 * knowledge point's name.
 */
package app.listeners

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.util.JsonUtil
import app.viewmodel.QuestionListViewModel
import com.example.pklibrary.activity.ObjectQuestionActivity
import com.example.pklibrary.activity.SelectQuestionActivity
import com.example.pklibrary.activity.StudyKindActivity
import com.example.pklibrary.bean.QuestionDataBean
import com.squareup.moshi.Types
import network.ApiRequest
import org.json.JSONObject

/**
 * kind 3: ObjectQuestionActivity's star, collects or uncollects the question shown; kind 4:
 * SelectQuestionActivity, answers the subjective questions; any other kind: StudyKindActivity's
 * "百度" menu, searches the knowledge point on the web. The target must match the kind.
 */
class ClickListenerF(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> with(target as ObjectQuestionActivity) {
                // If there is no question at the current page, the click ends with no request;
                // mBinding must be set, or !! throws.
                val question = model.questionAt(mBinding!!.aoqVp.currentItem) ?: return
                val learn = model.currentLearn
                // The tag tells the view model which of the two answers arrived.
                val cancel = question.isCollect == "1"
                showLoading()
                val builder = ApiRequest.Builder()
                // An already collected question (isCollect "1") goes to the delete endpoint, and
                // any other value goes to the add one.
                builder.url(if (cancel) "api/doufa/aiUserCollectionsQt/delete" else "api/doufa/aiUserCollectionsQt/add")
                // Missing learn data sends empty strings for lawId and zhshiId rather than leaving
                // those keys out.
                builder.addParam("data", JSONObject().put("qtId", question.id).put("lawId", learn?.lawId ?: "")
                    .put("zhshiId", learn?.zhishiId ?: "").toString())
                model.repository.requestObject(
                    if (cancel) "COLLECT_QUESTION_DATA_CANCEL" else "COLLECT_QUESTION_DATA", builder.build(), String::class.java
                )
            }

            4 -> with(target as SelectQuestionActivity) {
                val questions = (model as QuestionListViewModel).typeFiveQuestions
                if (questions.isEmpty()) {
                    showToast("暂无主观题")
                } else {
                    // Moshi needs the List<QuestionDataBean> type spelled out at runtime, since
                    // generics are erased; the JSON goes into the bundle under "json".
                    val type = Types.newParameterizedType(List::class.java, QuestionDataBean::class.java)
                    val bundle = Bundle()
                    bundle.putString("json", JsonUtil.toJson(JsonUtil.moshi.adapter<List<QuestionDataBean>>(type), questions))
                    launchActivity(ObjectQuestionActivity::class.java, bundle)
                }
            }

            else -> with(target as StudyKindActivity) {
                // Uri.encode percent-encodes the name, so spaces, & or non-ASCII characters stay
                // inside the query; a null name gives an empty search.
                openWebPage("https://www.baidu.com/s?wd=" + Uri.encode(currentLearn?.zhishiName ?: ""), true)
            }
        }
    }
}
