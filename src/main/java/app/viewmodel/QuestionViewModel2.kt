/*
 * Loads questions and sends collect and delete results to the UI through LiveData. Single-question
 * results have their answer fields rearranged and are wrapped in a one-element list, so the screen
 * observes only questionList for every kind of load. Errors are wrapped in a BaseErrorBean and
 * posted to errorData.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.repository.QuestionRepository
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.BaseErrorBean
import com.example.pklibrary.bean.QuestionBean

class QuestionViewModel2(application: Application) : BaseViewModel(application) {

    private val mutableQuestionList = MutableLiveData<List<QuestionBean>?>()
    val questionList: LiveData<List<QuestionBean>?> = mutableQuestionList

    private val mutableCollectResult = MutableLiveData<String?>()
    val collectResult: LiveData<String?> = mutableCollectResult

    private val mutableDeleteResult = MutableLiveData<String?>()
    val deleteResult: LiveData<String?> = mutableDeleteResult

    override fun onError(name: String?, code: String?, message: String?) {
        errorData.postValue(BaseErrorBean(name, code, message))
    }

    override fun onSuccess(name: String?, data: Any?) {
        // getQuestionList posts the list as it arrives. The two single-question tags reuse the
        // same LiveData.
        when (name) {
            "getQuestionList" -> {
                mutableQuestionList.postValue(data as List<QuestionBean>?)
            }
            "getQuestionWithId" -> {
                val bean = data as QuestionBean
                // The order is required: the correct answer has to be copied out before answer is
                // overwritten. For example, answer "A" and userAnswer "C" become questAnswer "A"
                // and answer "C".
                bean.questAnswer = bean.answer          // 正确答案
                bean.answer = bean.userAnswer           // 用户选择答案
                mutableQuestionList.postValue(listOf(bean))
            }
            "getQuestionWithId2" -> {
                val bean = data as QuestionBean
                bean.questAnswer = bean.answer          // 正确答案
                bean.answer = bean.userAnswer           // 用户选择答案
                // For beans from this tag, collection is set to 1.
                if (TextUtils.equals(
                        "getQuestionWithId2",
                        name
                    )
                ) {
                    bean.collection = 1
                }
                mutableQuestionList.postValue(listOf(bean))
            }
            "questionCollect" -> {
                mutableCollectResult.postValue(data as String?)
            }
            "questionDelete" -> {
                mutableDeleteResult.postValue(data as String?)
            }
        }
    }

    override fun createModel(): BaseModel = QuestionRepository()

}
