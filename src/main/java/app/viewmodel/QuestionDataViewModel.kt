/*
 * Publishes question lists from QuestionDataRepository results as LiveData, keyed by request name.
 * Errors are ignored, so a failed load leaves the previous values in place.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.repository.QuestionDataRepository
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.CSQuestionBean
import com.example.pklibrary.bean.QuestionDataBean

class QuestionDataViewModel(application: Application) : BaseViewModel(application) {

    private val mutableCsQuestions = MutableLiveData<ArrayList<CSQuestionBean>>()
    val csQuestions: LiveData<ArrayList<CSQuestionBean>> = mutableCsQuestions

    private val mutableQuestionData = MutableLiveData<List<QuestionDataBean>>()
    val questionData: LiveData<List<QuestionDataBean>> = mutableQuestionData


    override fun onSuccess(name: String?, data: Any?) {
        // Both tags post to csQuestions, so an observer cannot tell which request produced a list.
        // The later result replaces the earlier one.
        when (name) {
            "getScbData", "getCtbData" -> {
                mutableCsQuestions.postValue(data as ArrayList<CSQuestionBean>)
            }
            "getQuestionData" -> {
                mutableQuestionData.postValue(data as List<QuestionDataBean>)
            }
        }
    }

    override fun onError(name: String?, code: String?, message: String?) {

    }

    override fun createModel(): BaseModel {
        return QuestionDataRepository()
    }
}
