/*
 * Holds the learning screen's data as LiveData filled from ApiRepository results.
 * requestPdfHandout sends a tagged request, and onSuccess routes each tag to its LiveData.
 * Failures are ignored, so observers keep their previous values.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.repository.ApiRepository
import com.example.pklibrary.base.BaseModel
import com.example.pklibrary.bean.DyBean
import com.example.pklibrary.bean.LearnListBean
import com.example.pklibrary.bean.VideoAndHandout
import network.ApiRequest

class LearnViewModel(application: Application) : BaseViewModel(application) {

    private val mutableLearnList = MutableLiveData<List<LearnListBean?>?>()
    val learnList: LiveData<List<LearnListBean?>?> = mutableLearnList

    private val mutableDy = MutableLiveData<DyBean>()
    val dy: LiveData<DyBean> = mutableDy

    // pdf讲义
    private val mutablePdfHandout = MutableLiveData<VideoAndHandout>()
    val pdfHandout: LiveData<VideoAndHandout> = mutablePdfHandout

    /**
     * getLearnList keeps a nullable cast, while getDyData and getPdfHandout cast to non-null
     * types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(name: String?, data: Any?) {
        when (name) {
            "getLearnList" -> {
                mutableLearnList.postValue(data as List<LearnListBean?>?)
            }
            "getDyData" -> {
                mutableDy.postValue(data as DyBean)
            }
            "getPdfHandout" -> {
                mutablePdfHandout.postValue(data as VideoAndHandout)
            }
        }
    }

    /**
     * The zhishiId is sent as a request parameter. The response is parsed as VideoAndHandout and
     * comes back through the "getPdfHandout" tag to pdfHandout.
     */
    fun requestPdfHandout(zhishiId: String) {
        val repository = model as ApiRepository
        val builder = ApiRequest.ApiRequestBuilder()
            .path("api/doufa/knowledgenew/learn")
            .param("zhishiId", zhishiId)
        repository.requestObject("getPdfHandout", builder.build(), VideoAndHandout::class.java)
    }

    /**
     * With an empty body, a failed request posts nothing, and observers get no signal that it
     * failed.
     */
    override fun onError(name: String?, code: String?, message: String?) {

    }

    override fun createModel(): BaseModel {
        return ApiRepository()
    }
}
